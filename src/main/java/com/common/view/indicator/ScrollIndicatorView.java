/*
 * Horizontally scrolling row of tabs built from an IndicatorPagerAdapter, with one selected index
 * kept in current. setCurrentItem marks the selection on every tab, applies the text transition,
 * scrolls the chosen tab toward the centre and asks for a redraw. dispatchDraw then paints the
 * ScrollBar drawable at that tab, either behind or in front of the tabs depending on its gravity.
 */
package com.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.common.view.indicator.slidebar.ScrollBar;
import com.common.view.indicator.transition.OnTransitionTextListener;

/** Tabs in a row that scrolls sideways when they don't fit; the slide bar is drawn at the selected tab. */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    private OnItemSelectListener listener;
    private int current;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the full width when the tabs fit, and weight 1
        // gives each tab an equal share of the leftover space.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transition = listener;
        // Re-applies the current selection so existing tabs take the new colours and sizes at
        // once.
        setCurrentItem(current);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, tabs);
            tab.setOnClickListener(v -> {
                setCurrentItem(position);
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old index when it is still in range; with current 5 and 3 tabs it becomes 2.
        setCurrentItem(Math.min(current, Math.max(adapter.getCount() - 1, 0)));
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transition != null) {
                transition.onTransition(tab, i == position);
            }
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab with left 400 and width 100 in a 600-wide view gives scroll x
            // 400 - 250 = 150. HorizontalScrollView clamps values beyond its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = tabs.getChildAt(current);
        if (scrollBar == null || tab == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(tab.getHeight());
        // The canvas here is in scrolled content coordinates, so the bar moves with the tabs.
        // Example: tab left 200, width 120 and bar width 60 give left 200 + 30 = 230 when the row
        // sits at 0.
        int left = tabs.getLeft() + tab.getLeft() + (tab.getWidth() - width) / 2;
        int top = tabs.getTop() + (scrollBar.getGravity() == ScrollBar.Gravity.BOTTOM
                ? tab.getBottom() - height : tab.getTop() + (tab.getHeight() - height) / 2);
        Drawable bar = scrollBar.getDrawable();
        bar.setBounds(left, top, left + width, top + height);
        // A background bar is drawn before the children so the tabs paint over it; a bottom bar is
        // drawn after them.
        if (scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND) {
            bar.draw(canvas);
            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
            bar.draw(canvas);
        }
    }
}
