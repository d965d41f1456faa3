/*
 * Receives the WeChat pay outcome for the orders list. A failure logs the exception's message and
 * shows it as a toast. A status report runs the base handling, shows a paid toast and the loading
 * dialog, and after one second sends message 2 to the fragment's handler.
 */
package apache.rio.pets.listener2;

import app.wx.WXLoginCallback;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.ToastUtil;
import lib.common.app.util.AppLogger;

public class WxPayCallback extends WXLoginCallback {

    private final OrdersListLayerFragment fragment;

    public WxPayCallback(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.debug("wxpay,onFailed :"+e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onStatus(String code) {
        // Every status code, whatever its value, takes this success path.
        super.onStatus(code);
        AppLogger.debug("wxpay,onSuccess :"+code);
        ToastUtil.show("支付成功");
        OrdersListLayerFragment.invokeShowLoading(fragment);
        OrdersListLayerFragment.getHandler(fragment).sendEmptyMessageDelayed(2,1000L);
    }
}
