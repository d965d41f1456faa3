/*
 * Close button of the goods selection dialog; tapping it dismisses the dialog fragment and does
 * nothing else.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

public class GoodsDialogDismissListener implements View.OnClickListener {
    public final GoodsSelectDialogFragment fragment;

    public GoodsDialogDismissListener(GoodsSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
