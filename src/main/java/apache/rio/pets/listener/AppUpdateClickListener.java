/*
 * Update dialog button that asks MainActivity to open the download for the AppBean given at
 * construction; the bean is fixed when the dialog is built.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.kluas_update.bean.AppBean;
import apache.rio.pets.ui.MainActivity;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog button that opens the download page for the bean.
 */
public class AppUpdateClickListener implements DialogClickListener{
    public final MainActivity activity;
    public final AppBean bean;
    public AppUpdateClickListener(MainActivity activity, AppBean bean){
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        MainActivity.forwardOpenDownload(activity,bean);
    }
}
