/*
 * Callback pair that a picker dialog calls, passing itself, on confirm or on cancel.
 */
package app.area.model;

import apache.rio.pets.custom.pickerdialog.BaseDialogFragment;

public interface PickerListener {
    void onConfirm(BaseDialogFragment fragment);

    void onCancel(BaseDialogFragment fragment);
}
