/*
 * Reads only successful replies to the WeChat pay order request. An unsuccessful reply does
 * nothing, not even a log line. The context is taken from the fragment when the reply arrives.
 * Errors run the base handling before the message is logged.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;
import app.wx.login.WXRequestHelper;

import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.AppLogger;

/**
 * Takes the server's WeChat pay order and hands it to WXRequestHelper, with the fragment's pay
 * callback for the outcome.
 */
public class WxPayObserver extends BaseObserver<BaseEntity<WxPayBean>> {

    private final OrdersListLayerFragment fragment;

    public WxPayObserver(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<WxPayBean> data) {
        if(data.isSuccess()) {
            WxPayBean wxPayBean = data.getData();
            AppLogger.debug("WxPay bean:"+wxPayBean.toString());
            WXRequestHelper.pay(fragment.getContext(),wxPayBean, OrdersListLayerFragment.getPayCallback(fragment));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Only the message is logged; no toast or dialog change follows.
        AppLogger.debug("WxPay error :" +throwable.getMessage());
    }
}
