/*
 * Click handler that only dismisses the nice dialog. Unlike the tip message positive and negative
 * handlers, it calls no TipMessageDialog listener first.
 */
package app.dialog.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.TipMessageDialog;

public class TipMessageDismissListener implements View.OnClickListener {

    public final TipMessageDialog dialog;
    public final BaseNiceDialog niceDialog;

    public TipMessageDismissListener(TipMessageDialog dialog, BaseNiceDialog niceDialog) {
        this.dialog = dialog;
        this.niceDialog = niceDialog;
    }

    @Override
    public void onClick(View v) {
        niceDialog.dismiss();
    }
}
