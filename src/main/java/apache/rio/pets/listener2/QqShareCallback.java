/*
 * Receives QQ share results for the mine fragment and only logs them, at error level, under the
 * fragment's tag.
 */
package apache.rio.pets.listener2;

import app.qq.QQLoginCallback;

import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;

public class QqShareCallback extends QQLoginCallback {
    public final MineFragment fragment;

    public QqShareCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.error(MineFragment.getLogTag(), "qq error:" + e.getMessage());
    }

    @Override
    public void onStatus(String s) {
        // The base status handling runs before the log line.
        super.onStatus(s);

        AppLogger.error(MineFragment.getLogTag(), "onSuccess :qq share result:" + s);
    }
}
