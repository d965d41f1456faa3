/*
 * Reports payment results to the OrderConfirmActivity. A failure is logged and its message shown
 * as a toast. Any status code, after the base class handles it, opens the pay-success dialog.
 */
package apache.rio.pets.listener;

import app.wx.WXLoginCallback;

import apache.rio.pets.ui.OrderConfirmActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class PayResultCallback extends WXLoginCallback {
    public final OrderConfirmActivity activity;

    public PayResultCallback(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.debug("wxpay,onFailed :"+e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onStatus(String code) {
        super.onStatus(code);
        OrderConfirmActivity.invokeShowPaySuccessDialog(activity);
    }
}
