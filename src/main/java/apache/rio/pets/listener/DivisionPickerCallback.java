/*
 * Takes the result of the division picker opened by DivisionPickerListener and writes it into
 * AddressEditActivity. The picked node and up to two of its ancestors give countryId, cityId and
 * provinceId and a combined area name, which is then shown in the area text. A cancel leaves the
 * activity unchanged.
 */
package apache.rio.pets.listener;

import app.area.model.PickerListener;
import app.area.model.AreaNode;

import apache.rio.pets.custom.pickerdialog.BaseDialogFragment;
import apache.rio.pets.custom.pickerdialog.DivisionPickerDialog;
import apache.rio.pets.ui.AddressEditActivity;

import widget.picker.division.DivisionItem;

import top.defaults.view.PickerView;

public class DivisionPickerCallback implements PickerListener {
    private final AddressEditActivity activity;

    public DivisionPickerCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialogFragment fragment) {

    }

    /**
     * Ancestor texts are prepended, so the name reads from the top level down. Picking C under B
     * under A gives "ABC", with countryId from C, cityId from B and provinceId from A.
     */
    @Override
    public void onConfirm(BaseDialogFragment fragment) {
        // Results from other fragment types are ignored, so they change nothing.
        if (fragment instanceof DivisionPickerDialog) {
            DivisionPickerDialog picker = (DivisionPickerDialog) fragment;
            DivisionItem node = picker.getSelectedDivision();
            if (node instanceof AreaNode) {
                activity.areaName = node.getText();
                activity.countryId = ((AreaNode) node).areaId;
            }
            if (node.getParent() != null) {
                // node is reassigned to the parent here, so the next block reads the grandparent
                // of the picked item.
                node = node.getParent();
                if (node instanceof AreaNode) {
                    activity.cityId = ((AreaNode) node).areaId;
                    activity.areaName = node.getText() + activity.areaName;
                }
            }
            // If the picked item had no parent, node is still that item and this test is false as
            // well. A top-level pick therefore sets only countryId and the name.
            if (node.getParent() != null) {
                // Only three levels are read, and any higher ancestors are ignored.
                PickerView.PickerItem grandparent = node.getParent();
                if (grandparent instanceof AreaNode) {
                    activity.provinceId = ((AreaNode) grandparent).areaId;
                    activity.areaName = grandparent.getText() + activity.areaName;
                }
            }

            // The combined name shown here is the text that AddressSaveListener checks before
            // saving.
            AddressEditActivity.getAreaText(activity).setText(activity.areaName);

        }
    }
}
