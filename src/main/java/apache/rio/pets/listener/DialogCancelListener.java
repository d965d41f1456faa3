/*
 * Click handler that dismisses the given dialog without touching the callback's model, so nothing
 * is saved.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.AddXizaoDialogCallback;

import com.common.nicedialog.BaseNiceDialog;

public class DialogCancelListener implements View.OnClickListener {
    private final AddXizaoDialogCallback holder;
    private final BaseNiceDialog dialog;

    public DialogCancelListener(AddXizaoDialogCallback holder, BaseNiceDialog dialog) {

        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
