package com.common.view.indicator;

import com.common.view.indicator.slidebar.ScrollBar;
import com.common.view.indicator.transition.OnTransitionTextListener;

/** A row of tabs with a slide bar under (or behind) the selected one. */
public interface Indicator {

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setOnItemSelectListener(OnItemSelectListener listener);

    void setCurrentItem(int position);
}
