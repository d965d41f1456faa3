/*
 * Dialog button listener that, when pressed, asks its fragment to cancel the account through the
 * static callCancelAccount; it keeps no state besides the fragment.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog click ("残忍注销") that cancels the account.
 */
public class CancelAccountClickListener implements DialogClickListener {
    public final MineFragment fragment;

    public CancelAccountClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MineFragment.callCancelAccount(fragment);
    }
}
