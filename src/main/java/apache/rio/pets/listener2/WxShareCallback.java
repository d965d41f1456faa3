/*
 * Receives WeChat share results for the mine fragment; both failures and status strings are logged
 * at info level and shown to the user in a toast.
 */
package apache.rio.pets.listener2;

import app.wx.WXLoginCallback;

import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class WxShareCallback extends WXLoginCallback {

    public final MineFragment fragment;

    public WxShareCallback(MineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(Exception e) {
        AppLogger.info(MineFragment.getLogTag(), "wxshare,onFailed :" + e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onStatus(String s) {
        // The base status handling runs before the log and the toast.
        super.onStatus(s);
        AppLogger.info(MineFragment.getLogTag(), "wxshare,onSuccess :" + s);
        ToastUtil.show(s);
    }
}
