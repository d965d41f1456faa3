/*
 * Decides what to show after the app update check. A successful answer with a version code above
 * the installed one leads to a download or an update dialog; otherwise the version dialog is
 * shown.
 */
package apache.rio.pets.listener2;

import app.core.common.util.AppInfo;
import app.network.BaseObserver;

import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.bean.DataModel;
import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;

public class UpdateCheckCallback extends BaseObserver<DataModel<AppBean>> {

    public final MineFragment fragment;

    public UpdateCheckCallback(MineFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onNext(DataModel<AppBean> model) {

        // An unsuccessful model does nothing; null data is logged and ignored.
        if (model.isSuccess()) {
            AppBean bean = model.getData();
            AppLogger.info(MineFragment.getLogTag(), "update bean :" + bean);
            if (bean == null) {
                return;
            }
            int code = bean.getVersionCode();
            int curVersion = AppInfo.getVersionCode();
            AppLogger.info(MineFragment.getLogTag(), "verisonCode :" + code + ",curVersion : " + curVersion);
            // Example: a server code of 12 against an installed 11 takes the newer-version branch,
            // and a server code of 11 or lower shows the version dialog.
            if (code > curVersion) {
                String isUpdate = bean.getIsUpdate();
                String isOut = bean.getIsOut();
                AppLogger.info(MineFragment.getLogTag(), "isupdate :" + isUpdate + ",isOut : " + isOut);
                // An isUpdate of "1" starts the download at once, and any other value, null
                // included, shows the update dialog; isOut is only logged.
                if ("1".equalsIgnoreCase(isUpdate)) {
                    MineFragment.callOpenDownload(fragment, bean);

                } else {
                    MineFragment.callShowUpdateDialog(fragment, bean);
                }
            } else {
                MineFragment.callShowVersionDialog(fragment);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        AppLogger.error(MineFragment.getLogTag(), "update e: :" + throwable.getMessage());
    }

}
