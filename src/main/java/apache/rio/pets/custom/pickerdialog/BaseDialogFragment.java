/*
 * Abstract base for picker dialogs built on the framework DialogFragment. Subclasses build the
 * picker view in createView, and onCreateDialog wraps it in an AlertDialog whose confirm and
 * cancel buttons pass this fragment to the listener, so the listener can read the subclass's
 * selection.
 */
package apache.rio.pets.custom.pickerdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.area.model.PickerListener;

/**
 * A picker in a dialog with confirm and cancel buttons that report to the PickerListener.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Must be set before a button is pressed, because the button lambdas call it without a null
     * check.
     */
    public PickerListener listener;

    /**
     * Called from each onCreateDialog, with the activity as the context.
     */
    public abstract View createView(Context context);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setView(createView(getActivity()))
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm(this))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel(this))
                .create();
    }
}
