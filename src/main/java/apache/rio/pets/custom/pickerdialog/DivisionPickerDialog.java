/*
 * Picker dialog for administrative divisions. createView builds a DivisionPickerView filled from
 * AreaRepository, and once confirm fires, the listener can call getSelectedDivision to read the
 * choice.
 */
package apache.rio.pets.custom.pickerdialog;

import android.content.Context;
import android.view.View;

import app.area.model.AreaRepository;
import app.area.model.PickerListener;
import widget.picker.division.DivisionItem;
import widget.picker.division.DivisionPickerView;

/**
 * Province / city / district picker fed from the area.json asset.
 */
public class DivisionPickerDialog extends BaseDialogFragment {
    public DivisionPickerView pickerView;

    public static DivisionPickerDialog newInstance(int type, PickerListener listener) {
        DivisionPickerDialog dialog = new DivisionPickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View createView(Context context) {
        pickerView = new DivisionPickerView(context);
        // The areas are loaded again each time the dialog view is built.
        pickerView.setDivisions(AreaRepository.loadAreas(context));
        return pickerView;
    }

    public DivisionItem getSelectedDivision() {
        // Works only after createView has run; before that, pickerView is null.
        return pickerView.getSelectedDivision();
    }
}
