/*
 * Builds three PickerView columns of equal width, each 200 dp tall converted to pixels. Filling a
 * level sets its items and then fills the next level with the first item's children, so a new list
 * always shows a full default chain; a pick does the same starting from the picked item. Example:
 * provinces go in column 0, the first province's cities in column 1, and that city's districts in
 * column 2.
 */
package widget.picker.division;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import top.defaults.view.PickerView;

/**
 * Three linked columns: picking a division fills the next column with its children.
 */
public class DivisionPickerView extends LinearLayout {
    public final PickerView[] columns = new PickerView[3];

    public DivisionPickerView(Context context) {
        super(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < columns.length; i++) {
            int next = i + 1;
            columns[i] = new PickerView(context);
            // next is a fixed copy of i for the lambda. A pick in the last column calls fill(3,
            // ...), which returns at once.
            columns[i].setOnItemPickedListener(item -> fill(next, ((DivisionItem) item).getChildren()));
            addView(columns[i], new LayoutParams(0, height, 1));
        }
    }

    public void setDivisions(List<? extends DivisionItem> divisions) {
        fill(0, divisions);
    }

    private void fill(int level, List<? extends DivisionItem> divisions) {
        if (level >= columns.length) return;
        columns[level].setItems(divisions);
        // A null or empty level passes null on, so every deeper column gets null too.
        fill(level + 1, divisions == null || divisions.isEmpty() ? null : divisions.get(0).getChildren());
    }

    public DivisionItem getSelectedDivision() {
        DivisionItem selected = null;
        for (PickerView column : columns) {
            PickerView.PickerItem item = column.getPickedItem();
            // Stops at the first column with no pick, so the result is the deepest division picked
            // in an unbroken chain, or null when the first column has none.
            if (item == null) break;
            selected = (DivisionItem) item;
        }
        return selected;
    }
}
