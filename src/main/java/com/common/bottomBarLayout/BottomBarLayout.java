/*
 * Keeps a horizontal row of BottomBarItem children in sync with one selected position.
 * onFinishInflate collects the items in child order and wires each tap to onTap. With a ViewPager
 * attached, a tap only turns the page, and the pager's page-selected callback then makes the
 * selection, so both paths end in select. select flips the status of the old and new items,
 * updates currentItem and notifies the listener.
 */
package com.common.bottomBarLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarItem children; a tap or a page change selects one and tells the listener.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    /**
     * Holds only the children that are BottomBarItem, in layout order; an item's index here is the
     * position used by select, the listener and getBottomItem.
     */
    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                // The position is read before the add, so it counts only earlier items; any other
                // view between two items does not shift their positions.
                int position = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(v -> onTap(position));
            }
        }
        if (!items.isEmpty()) {
            items.get(0).setStatus(true);
        }
    }

    private void onTap(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        // Re-selecting the current item does nothing, so the listener fires only on a real change;
        // the first item, marked selected at inflate, is not reported until another item is
        // chosen.
        if (position == currentItem) {
            return;
        }
        int previous = currentItem;
        items.get(previous).setStatus(false);
        items.get(position).setStatus(true);
        currentItem = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), previous, position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return items.get(position);
    }
}
