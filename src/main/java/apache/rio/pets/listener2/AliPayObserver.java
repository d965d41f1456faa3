/*
 * Handles the server's reply to an Alipay order request from the orders list. On a successful
 * reply, the payload's link goes to AliPayHelper.pay together with the fragment's activity at that
 * moment, which starts the payment. On a network error, the base observer's handling runs first
 * and the message is then logged.
 */
package apache.rio.pets.listener2;

import apache.rio.third.alipay.AliPayHelper;

import app.network.BaseObserver;

import apache.rio.pets.bean.AliPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.AppLogger;

public class AliPayObserver extends BaseObserver<BaseEntity<AliPayBean>> {

    private final OrdersListLayerFragment fragment;

    public AliPayObserver(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<AliPayBean> data) {
        // Only a successful reply reads getData, so the payload is never touched when isSuccess is
        // false.
        if(data.isSuccess()) {
            AliPayBean aliPayBean = data.getData();
            AppLogger.debug("ali pay bean:"+aliPayBean.toString());
            AliPayHelper.pay(aliPayBean.getLink(),fragment.getActivity());
        }else {
            // On an unsuccessful response no payment starts, and the whole response is only
            // logged.
            AppLogger.debug(data.toString());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base error handling runs before the message is logged.
        super.onError(throwable);
        AppLogger.error("error :" + throwable.getMessage());
    }
}
