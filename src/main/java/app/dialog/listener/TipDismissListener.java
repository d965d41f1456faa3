/*
 * Click handler that only dismisses the nice dialog. Unlike the tip positive and negative
 * handlers, it calls no TipDialog listener.
 */
package app.dialog.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.TipDialog;

public class TipDismissListener implements View.OnClickListener {

    public final TipDialog dialog;
    public final BaseNiceDialog niceDialog;

    public TipDismissListener(TipDialog dialog, BaseNiceDialog niceDialog) {
        this.dialog = dialog;
        this.niceDialog = niceDialog;
    }

    @Override
    public void onClick(View v) {
        niceDialog.dismiss();
    }
}
