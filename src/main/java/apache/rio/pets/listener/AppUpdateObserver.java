/*
 * Handles the server's update check response for MainActivity. On a successful response with a
 * non-null AppBean, it compares the server's version code with the installed one. Only when the
 * server's code is strictly higher does it either show the update dialog or open the download
 * directly. Errors go to BaseObserver first and are then logged.
 */
package apache.rio.pets.listener;

import app.core.common.util.AppInfo;
import app.network.BaseObserver;

import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.bean.DataModel;
import apache.rio.pets.ui.MainActivity;

import lib.common.app.util.AppLogger;

public class AppUpdateObserver extends BaseObserver<DataModel<AppBean>> {
    public final MainActivity activity;

    public AppUpdateObserver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNext(DataModel<AppBean> dataModel) {
        if (dataModel.isSuccess()) {
            AppBean bean = dataModel.getData();
            AppLogger.info(MainActivity.getTag(), "update bean :" + bean);
            if (bean == null) {
                return;
            }
            int versionCode = bean.getVersionCode();
            int curVersion = AppInfo.getVersionCode();
            AppLogger.info(MainActivity.getTag(), "verisonCode :" + versionCode + ",curVersion : " + curVersion);
            // The comparison is strictly greater: server 12 against installed 11 offers the
            // update, while 11 against 11, or 10 against 11, does nothing.
            if (versionCode > curVersion) {
                String isUpdate = bean.getIsUpdate();
                String isOut = bean.getIsOut();
                AppLogger.info(MainActivity.getTag(), "isupdate :" + isUpdate + ",isOut : " + isOut);
                // An isUpdate of "1" in any letter case shows the dialog; any other value,
                // including null, goes straight to the download. isOut is only logged.
                if ("1".equalsIgnoreCase(isUpdate)) {
                    MainActivity.forwardShowUpdateDialog(activity, bean);
                } else {
                    MainActivity.forwardOpenDownload(activity, bean);
                }
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLogger.error(MainActivity.getTag(), "update e: :" + e.getMessage());
    }
}
