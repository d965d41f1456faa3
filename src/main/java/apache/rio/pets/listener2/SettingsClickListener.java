package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog click that loads the app configuration.
 */
public class SettingsClickListener implements DialogClickListener {
    public final MineFragment fragment;

    public SettingsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MineFragment.callLoadAppConfig(fragment);
    }
}
