/*
 * Dialog button handler that starts the download of the app version described by the held AppBean,
 * through the fragment.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.kluas_update.bean.AppBean;
import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

public class AppUpdateClickListener implements DialogClickListener {

    public final MineFragment fragment;
    public final AppBean appBean;

    public AppUpdateClickListener(MineFragment fragment, AppBean appBean) {
        this.fragment = fragment;
        this.appBean = appBean;
    }

    @Override
    public void onClick(View view) {
        // UpdateCheckCallback makes this same call directly when isUpdate is "1".
        MineFragment.callOpenDownload(fragment, appBean);
    }
}
