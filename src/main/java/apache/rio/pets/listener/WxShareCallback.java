/*
 * WeChat callback for sharing from the goods detail screen. A failure toasts that sharing failed
 * and logs the message. Any status report, after the parent's handling, is logged and toasted as a
 * success.
 */
package apache.rio.pets.listener;

import app.wx.WXLoginCallback;

import apache.rio.pets.ui.GoodsDetailActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class WxShareCallback extends WXLoginCallback {
    public final GoodsDetailActivity activity;
    public WxShareCallback(GoodsDetailActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show("分享失败");
        AppLogger.info(GoodsDetailActivity.getTag(), "wxshare,onFailed :" + e.getMessage());
    }

    @Override
    public void onStatus(String status) {
        // Whatever status arrives is treated as success; its value only goes to the log.
        super.onStatus(status);
        AppLogger.info(GoodsDetailActivity.getTag(), "wxshare,onSuccess :" + status);
        ToastUtil.show("分享成功");

    }

}
