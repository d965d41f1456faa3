/*
 * Page listener that writes the index of each newly selected ViewPager page into the guide
 * activity's public currentPage field, so other code in the activity can read it.
 */
package apache.rio.pets.listener;

import androidx.viewpager.widget.ViewPager;

import apache.rio.pets.ui.GuideActivity;

/**
 * Keeps GuideActivity.currentPage on the page shown.
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection updates the field; partial scrolling leaves the old index in
        // place.
        activity.currentPage = position;
    }
}
