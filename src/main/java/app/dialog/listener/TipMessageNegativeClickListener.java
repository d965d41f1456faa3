/*
 * Handles a click on a tip message dialog's negative button. It forwards the click to the negative
 * listener held by the TipMessageDialog when one is set. It then dismisses the nice dialog whether
 * or not a listener ran.
 */
package app.dialog.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.TipMessageDialog;

public class TipMessageNegativeClickListener implements View.OnClickListener {

    public final TipMessageDialog dialog;
    public final BaseNiceDialog niceDialog;

    public TipMessageNegativeClickListener(TipMessageDialog dialog, BaseNiceDialog niceDialog) {
        this.dialog = dialog;
        this.niceDialog = niceDialog;
    }

    @Override
    public void onClick(View v) {
        if (TipMessageDialog.getNegativeListener(dialog) != null) {
            TipMessageDialog.getNegativeListener(dialog).onClick(v);
        }
        niceDialog.dismiss();
    }
}
