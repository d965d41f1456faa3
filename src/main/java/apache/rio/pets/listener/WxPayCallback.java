/*
 * Receives the WeChat pay outcome for VipActivity. A failure is logged and its message shown as a
 * toast, while a status report runs the base handling first and then VipActivity.handlePaySuccess.
 */
package apache.rio.pets.listener;

import app.wx.WXLoginCallback;

import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class WxPayCallback extends WXLoginCallback {
    private final VipActivity activity;

    public WxPayCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.debug("wxpay,onFailed :" + e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onStatus(String value) {
        super.onStatus(value);
        // Any status value leads to the success handling; the string itself is only logged.
        AppLogger.debug("wxpay,onSuccess :" + value);
        VipActivity.handlePaySuccess(activity);
    }
}
