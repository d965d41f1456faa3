/*
 * Click handler that dismisses a dialog opened by AddXizaoDialogListener. AddXizaoConvertListener
 * attaches it to the dialog image, and the model being built is left unsaved.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.listener.AddXizaoDialogListener.AddXizaoConvertListener;

import com.common.nicedialog.BaseNiceDialog;

public class DialogDismissListener implements View.OnClickListener {
    private final AddXizaoConvertListener holder;
    private final BaseNiceDialog dialog;

    public DialogDismissListener(AddXizaoConvertListener holder, BaseNiceDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
