// Stand-in for the PickerView library: a scrollable single-choice list of items.
package top.defaults.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ListView, unlike the library's wheel-style picker view, so items show as a plain
 * tappable list with radio marks.
 */
public class PickerView extends ListView {

    public interface PickerItem {
        String getText();
    }

    public interface OnItemPickedListener {
        void onItemPicked(PickerItem item);
    }

    private List<? extends PickerItem> items = new ArrayList<>();

    public PickerView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setItems(List<? extends PickerItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        List<String> texts = new ArrayList<>();
        for (PickerItem item : this.items) texts.add(item.getText());
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, texts));
        if (!texts.isEmpty()) setItemChecked(0, true);
    }

    public void setOnItemPickedListener(OnItemPickedListener listener) {
        setOnItemClickListener((parent, view, position, id) -> listener.onItemPicked(items.get(position)));
    }

    public PickerItem getPickedItem() {
        int position = getCheckedItemPosition();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
