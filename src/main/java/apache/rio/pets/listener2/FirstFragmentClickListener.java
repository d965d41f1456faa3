/*
 * Dialog button listener that forwards every click to FirstFragment.onDialogClick for the fragment
 * it was built with. The clicked view is not passed on.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.FirstFragment;

import app.dialog.listener.DialogClickListener;

public class FirstFragmentClickListener implements DialogClickListener {

    private final FirstFragment fragment;

    public FirstFragmentClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirstFragment.onDialogClick(fragment);
    }
}
