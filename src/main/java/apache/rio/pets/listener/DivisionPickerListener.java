/*
 * Click handler that opens a DivisionPickerDialog with the activity's listener, whose onConfirm
 * fills in the address area. The dialog is shown through the platform fragment manager.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.custom.pickerdialog.DivisionPickerDialog;
import apache.rio.pets.ui.AddressEditActivity;

public class DivisionPickerListener implements View.OnClickListener {
    private final AddressEditActivity activity;

    public DivisionPickerListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DivisionPickerDialog.newInstance(0, activity.listener).show(activity.getFragmentManager(), "view");
    }
}
