package widget.picker.division;

import java.util.List;

import top.defaults.view.PickerView;

/**
 * One administrative division (province, city or district) shown by the division picker.
 */
public interface DivisionItem extends PickerView.PickerItem {
    String getName();

    List<? extends DivisionItem> getChildren();

    DivisionItem getParent();
}
