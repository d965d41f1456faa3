/*
 * Dialog button listener that forwards every click to TwoFragment.onDialogClick for the fragment
 * it was built with. The clicked view is ignored.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.TwoFragment;

import app.dialog.listener.DialogClickListener;

public class TwoFragmentClickListener implements DialogClickListener {

    private final TwoFragment fragment;

    public TwoFragmentClickListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TwoFragment.onDialogClick(fragment);

    }
}
