/*
 * Handles the share info response for the mine fragment: a successful answer that carries data is
 * logged and handed to callSaveShareInfo.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;

public class ShareInfoCallback extends BaseObserver<BaseEntity<Res_Share>> {

    public final MineFragment fragment;

    public ShareInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<Res_Share> response) {
        // A null or unsuccessful response is logged and dropped; a successful one with null data
        // is dropped without a log.
        if (response == null || !response.isSuccess()) {
            AppLogger.error("get share error :" + response);
            return;
        }
        Res_Share data = response.getData();
        if (data != null) {
            AppLogger.info("share info :" + data.toString());
            MineFragment.callSaveShareInfo(fragment, data);
        }
    }
}
