/*
 * Handles a click on a tip dialog's positive button. It calls the TipDialog's positive listener if
 * one is set. It then dismisses the nice dialog in every case.
 */
package app.dialog.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.TipDialog;

public class TipPositiveClickListener implements View.OnClickListener {

    public final TipDialog dialog;
    public final BaseNiceDialog niceDialog;

    public TipPositiveClickListener(TipDialog dialog, BaseNiceDialog niceDialog) {
        this.dialog = dialog;
        this.niceDialog = niceDialog;
    }

    @Override
    public void onClick(View v) {
        if (TipDialog.getPositiveListener(dialog) != null) {
            TipDialog.getPositiveListener(dialog).onClick(v);
        }
        niceDialog.dismiss();
    }
}
