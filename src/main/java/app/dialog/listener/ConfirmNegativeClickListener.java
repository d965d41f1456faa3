/*
 * Handles a click on a confirm dialog's negative button. It forwards the click to the negative
 * listener held by the ConfirmDialog when one is set. It then dismisses the nice dialog whether or
 * not a listener ran.
 */
package app.dialog.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.ConfirmDialog;

public class ConfirmNegativeClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public final BaseNiceDialog niceDialog;

    public ConfirmNegativeClickListener(ConfirmDialog dialog, BaseNiceDialog niceDialog) {
        this.dialog = dialog;
        this.niceDialog = niceDialog;
    }

    @Override
    public void onClick(View v) {
        if (ConfirmDialog.getNegativeListener(dialog) != null) {
            ConfirmDialog.getNegativeListener(dialog).onClick(v);
        }
        niceDialog.dismiss();
    }
}
