package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog click that starts logout.
 */
public class MineOptionClickListener implements DialogClickListener {

    public final MineFragment fragment;

    public MineOptionClickListener(MineFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onClick(View view) {
        MineFragment.callLogout(fragment);
    }
}
