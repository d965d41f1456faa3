/*
 * QQ callback for sharing from the goods detail screen. A failure logs the error and toasts that
 * sharing failed. Any status report, after the parent's handling, logs the status and toasts that
 * sharing succeeded.
 */
package apache.rio.pets.listener;

import app.qq.QQLoginCallback;

import apache.rio.pets.ui.GoodsDetailActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class QqShareCallback extends QQLoginCallback {

    public final GoodsDetailActivity activity;
    public QqShareCallback(GoodsDetailActivity activity){
        super();
        this.activity =activity;
    }
    @Override
    public void onFailure(Exception e) {
        AppLogger.error(GoodsDetailActivity.getTag(), "qq error:" + e.getMessage());
        ToastUtil.show("分享失败");
    }

    @Override
    public void onStatus(String status) {
        // Every status string counts as success; its value is only logged.
        super.onStatus(status);
        AppLogger.error(GoodsDetailActivity.getTag(), "onSuccess :qq share result:" + status);
        ToastUtil.show("分享成功");

    }

}
