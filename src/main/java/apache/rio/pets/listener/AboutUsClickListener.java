/*
 * Handles a dialog button click by passing the stored AboutUsActivity to QQLoginHelper.openQQ; the
 * clicked view itself is not used.
 */
package apache.rio.pets.listener;

import app.qq.QQLoginHelper;

import android.view.View;

import apache.rio.pets.ui.AboutUsActivity;

import app.dialog.listener.DialogClickListener;

public class AboutUsClickListener implements DialogClickListener {

    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void onClick(View v) {
        QQLoginHelper.openQQ(activity);
    }
}
