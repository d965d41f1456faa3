/*
 * Observer for the launch log upload made by MainActivity. It writes a success or an error to the
 * info log under MainActivity's tag, and it ignores a response that is not successful.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.kluas_update.bean.LogBean;
import apache.rio.pets.ui.MainActivity;

import lib.common.app.util.AppLogger;

/**
 * Logs the result of the launch-log upload; it never affects the UI.
 */
public class LaunchLogObserver extends BaseObserver<LogBean<Object>> {
    public final MainActivity activity;
    public LaunchLogObserver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNext(LogBean<Object> base) {
        if (base.isSuccess()) {
            AppLogger.info(MainActivity.getTag(), "upload daylive ok!");
        }
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs first, so BaseObserver's own error handling happens before the log
        // line.
        super.onError(e);
        AppLogger.info(MainActivity.getTag(), "upload daylive error :" + e.getMessage());
    }
}
