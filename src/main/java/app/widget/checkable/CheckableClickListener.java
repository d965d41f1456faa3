/*
 * Click handler for a recycler row that applies the adapter's choice mode before it passes the
 * click on. In single mode it unchecks the one item checked before and checks the tapped one; in
 * multiple mode it flips the tapped item. Both modes keep the adapter's position-to-checked map,
 * its checked count and the Checkable item in step, then refresh the rows that changed.
 */
package app.widget.checkable;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;

import com.common.widget.recyclerview.adpter.AbsRecycleAdapter;

public class CheckableClickListener implements View.OnClickListener {

    public final AbsRecycleAdapter adapter;
    public final AbsRecycleAdapter.VH holder;

    public CheckableClickListener(final AbsRecycleAdapter adapter, final AbsRecycleAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // The holder's adapter position is read at click time, so it reflects inserts and moves
        // made after binding.
        final int position = holder.getAdapterPosition();

        // choice mode: 0 = none, 1 = single, 2 = multiple
        if (AbsRecycleAdapter.getChoiceMode(adapter) != AbsListView.CHOICE_MODE_NONE
                && AbsRecycleAdapter.getItems(adapter).get(position) instanceof Checkable) {

            if (AbsRecycleAdapter.getChoiceMode(adapter) == AbsListView.CHOICE_MODE_SINGLE) {
                //单选

                boolean checked = AbsRecycleAdapter.getCheckedStates(adapter).get(position, false);

                // A tap on the item that is already checked changes nothing, and the early return
                // also skips the item click listener.
                if (checked) {
                    return;
                }
                checked = !checked;

                // Example: item 2 is checked and item 5 is tapped. Item 2 is unchecked and
                // refreshed, the map becomes {5: true}, and the count stays 1.
                if (AbsRecycleAdapter.getCheckedCount(adapter) == 1) {
                    if (AbsRecycleAdapter.getCheckedStates(adapter).valueAt(0)) {
                        final int previousPosition = AbsRecycleAdapter.getCheckedStates(adapter).keyAt(0);

                        final Checkable checkableObject = (Checkable) AbsRecycleAdapter.getItems(adapter).get(previousPosition);

                        checkableObject.setChecked(false);

                        adapter.notifyItemChanged(previousPosition);
                    }
                }

                if (checked) {

                    AbsRecycleAdapter.getCheckedStates(adapter).clear();
                    AbsRecycleAdapter.getCheckedStates(adapter).put(position, true);
                    AbsRecycleAdapter.setCheckedCount(adapter, 1);

                    ((Checkable) AbsRecycleAdapter.getItems(adapter).get(position)).setChecked(true);
                } else {

                    AbsRecycleAdapter.getCheckedStates(adapter).clear();
                    AbsRecycleAdapter.setCheckedCount(adapter, 0);
                }

            } else if (AbsRecycleAdapter.getChoiceMode(adapter) == AbsListView.CHOICE_MODE_MULTIPLE) {
                //多选

                final boolean checked = !AbsRecycleAdapter.getCheckedStates(adapter).get(position, false);
                // The map entry, the item and the count are flipped together so they agree; an
                // unchecked entry stays in the map as false.
                AbsRecycleAdapter.getCheckedStates(adapter).put(position, checked);

                ((Checkable) AbsRecycleAdapter.getItems(adapter).get(position)).toggle();
                if (checked) {
                    AbsRecycleAdapter.incrementCheckedCount(adapter);
                } else {
                    AbsRecycleAdapter.decrementCheckedCount(adapter);
                }
            }

            adapter.notifyItemChanged(position);
        }

        // The item listener runs on every click except the early return, whatever the choice mode.
        if (AbsRecycleAdapter.getOnItemClickListener(adapter) != null) {
            AbsRecycleAdapter.getOnItemClickListener(adapter).onItemClick(position, v);
        }
    }
}
