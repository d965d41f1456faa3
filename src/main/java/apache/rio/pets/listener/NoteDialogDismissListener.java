/*
 * Dismisses the given NiceDialog when the view is clicked. The ViewConvertListener stored beside
 * it is never read by onClick.
 */
package apache.rio.pets.listener;

import android.view.View;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.ViewConvertListener;

public class NoteDialogDismissListener implements View.OnClickListener {
    public final ViewConvertListener owner;
    public final BaseNiceDialog dialog;

    public NoteDialogDismissListener(ViewConvertListener viewConvertListener, BaseNiceDialog baseNiceDialog) {
        this.owner = viewConvertListener;
        this.dialog = baseNiceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
