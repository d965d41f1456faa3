/*
 * Adapts a list of items to a RecyclerView. It inflates the subclass's layout and leaves each bind
 * to the subclass, while keeping a map of checked positions and a checked count for the choice
 * mode. Each holder's row gets a CheckableClickListener when it is created. The public static
 * accessors expose the private mode, items, checked map, count and item click listener to code
 * outside the class. setItemChecked keeps the map, each Checkable item's own flag and the count in
 * step; setItems resets the map and the count.
 */
package com.common.widget.recyclerview.adpter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.widget.checkable.CheckableClickListener;

/**
 * A list adapter with an AbsListView choice mode (none, single or multiple) over Checkable items.
 */
public abstract class AbsRecycleAdapter<T> extends RecyclerView.Adapter<AbsRecycleAdapter.VH> {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked, so asking for the wrong view type fails with ClassCastException
         * where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            return (V) itemView.findViewById(id);
        }
    }

    private List<T> items = new ArrayList<>();
    /**
     * Starts at 0, which is AbsListView.CHOICE_MODE_NONE; only CHOICE_MODE_SINGLE changes how
     * setItemChecked behaves here.
     */
    private int choiceMode;
    /**
     * Keys are positions in items. An unchecked position can stay in the map as false, so
     * checkedCount, not size(), gives how many are checked.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    private int checkedCount;
    private OnItemClickListener onItemClickListener;

    public abstract int getLayoutId();

    public abstract void bind(VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
        // The listener is attached once for each holder when it is created, not on every bind.
        holder.itemView.setOnClickListener(new CheckableClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setChoiceMode(int mode) {
        choiceMode = mode;
    }

    /** Keeps the given list itself, so a caller that refills it and notifies needs no new call. */
    public void setItems(List<T> list) {
        items = list;
        // Checks from the old list are dropped, but the items' own Checkable flags are left as
        // they were.
        checkedStates.clear();
        checkedCount = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setItemChecked(int position, boolean checked) {
        // Out-of-range positions are ignored without a redraw, and on an empty list that means
        // every position.
        if (position < 0 || position >= items.size()) return;
        // Single mode clears only when checking. Every earlier entry's item is unchecked first, so
        // those keys must still be valid positions in items. Example: with 2 checked,
        // setItemChecked(5, true) unchecks item 2 and leaves {5: true}.
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE && checked) {
            for (int i = 0; i < checkedStates.size(); i++) {
                T old = items.get(checkedStates.keyAt(i));
                if (old instanceof Checkable) ((Checkable) old).setChecked(false);
            }
            checkedStates.clear();
        }
        checkedStates.put(position, checked);
        T item = items.get(position);
        if (item instanceof Checkable) ((Checkable) item).setChecked(checked);
        // The count is rebuilt from the map rather than moved by one, so unchecking a position
        // that is already unchecked cannot push it below zero. Example in multiple mode: {2: true,
        // 4: false} gives 1.
        checkedCount = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) checkedCount++;
        }
        notifyDataSetChanged();
    }

    public static int getChoiceMode(AbsRecycleAdapter<?> adapter) {
        return adapter.choiceMode;
    }

    public static List<?> getItems(AbsRecycleAdapter<?> adapter) {
        return adapter.items;
    }

    public static SparseBooleanArray getCheckedStates(AbsRecycleAdapter<?> adapter) {
        return adapter.checkedStates;
    }

    public static int getCheckedCount(AbsRecycleAdapter<?> adapter) {
        return adapter.checkedCount;
    }

    /**
     * These helpers change only the count, not checkedStates; the next setItemChecked recounts
     * from the map and overwrites the value.
     */
    public static void setCheckedCount(AbsRecycleAdapter<?> adapter, int count) {
        adapter.checkedCount = count;
    }

    public static void incrementCheckedCount(AbsRecycleAdapter<?> adapter) {
        adapter.checkedCount++;
    }

    public static void decrementCheckedCount(AbsRecycleAdapter<?> adapter) {
        adapter.checkedCount--;
    }

    public static OnItemClickListener getOnItemClickListener(AbsRecycleAdapter<?> adapter) {
        return adapter.onItemClickListener;
    }
}
