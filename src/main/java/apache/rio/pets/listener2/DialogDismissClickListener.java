/*
 * Closes the dialog it was built with when the view it is attached to is tapped. Because the
 * dialog is bound at construction, each dialog needs its own instance.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.ExpressDialogListener;

import com.common.nicedialog.BaseNiceDialog;

public class DialogDismissClickListener implements View.OnClickListener {

    private final ExpressDialogListener listener;
    private final BaseNiceDialog dialog;

    public DialogDismissClickListener(ExpressDialogListener listener, BaseNiceDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
