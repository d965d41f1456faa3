/*
 * Dialog button listener that forwards a press to MineFragment.callLogout for the fragment it was
 * created with, keeping no other state.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog click that starts logout.
 */
public class LogoutClickListener implements DialogClickListener {

    public final MineFragment fragment;

    public LogoutClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MineFragment.callLogout(fragment);
    }
}
