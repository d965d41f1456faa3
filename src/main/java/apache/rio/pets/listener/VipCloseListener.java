/*
 * Dialog click handler that closes the VIP screen by finishing its activity, and does nothing
 * else.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.VipActivity;

import app.dialog.listener.DialogClickListener;

public class VipCloseListener implements DialogClickListener {
    private final VipActivity activity;

    public VipCloseListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
