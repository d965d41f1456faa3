/*
 * Turns the server's WeChat pay order into a payment request using the pay context and pay
 * callback that VipActivity supplies.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import app.wx.login.WXRequestHelper;

import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.AppLogger;

/**
 * Hands a successful WeChat pay order to WXRequestHelper. Unsuccessful responses and errors are only
 * logged.
 */
public class WxPaySubscriber extends BaseObserver<BaseEntity<WxPayBean>> {
    private final VipActivity activity;

    public WxPaySubscriber(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<WxPayBean> value) {
        if (value.isSuccess()) {
            WxPayBean data = value.getData();
            AppLogger.debug("WxPay bean:" + data.toString());
            // The context and callback are fetched from the activity at the moment of paying, not
            // stored in this observer, so the result goes to whatever callback the activity holds
            // then.
            WXRequestHelper.pay(VipActivity.getPayContext(activity), data, VipActivity.getPayCallback(activity));
        } else {
            AppLogger.debug("WxPay :" + value.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only logged after the base class handling; no toast appears and the screen does not
        // change.
        AppLogger.debug("WxPay error :" + e.getMessage());
    }
}
