/*
 * Forwards a dialog click to MineFragment.callOpenVip with the fragment given at construction. The
 * public final field keeps that fragment for as long as the listener lives.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog click that opens the VIP screen.
 */
public class OpenVipClickListener implements DialogClickListener {
    public final MineFragment fragment;

    public OpenVipClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MineFragment.callOpenVip(fragment);
    }
}
