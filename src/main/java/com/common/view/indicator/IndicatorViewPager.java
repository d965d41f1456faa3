/*
 * Connects a tab indicator and a ViewPager so each follows the other. The constructor wires both
 * directions: selecting a tab pages the pager with smooth scrolling, and the pager's page-selected
 * callback moves the indicator. An IndicatorPagerAdapter supplies the tab views and, through one
 * of its two nested forms, a PagerAdapter whose pages are plain views or fragments. setAdapter
 * hands each side its part.
 */
package com.common.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Joins an Indicator to a ViewPager: a tab tap turns the page, a page turn selects the tab. */
public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // This does not loop: ScrollIndicatorView.setCurrentItem does not call the select
        // listener, so a tab tap ends once the pager reports the page back.
        indicator.setOnItemSelectListener(position -> viewPager.setCurrentItem(position, true));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicator.setAdapter(adapter);
        // The pager gets its adapter first, so the new tabs are synced to the pager's current item
        // under that adapter.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public abstract static class IndicatorPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED keeps existing pages when the data set changes; override it to
            // return POSITION_NONE for pages that must be rebuilt.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Package-private and abstract, so classes outside this package cannot implement it and
         * must extend one of the two nested adapters.
         */
        abstract PagerAdapter getPagerAdapter();
    }

    /** Pages are views. */
    public abstract static class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // convertView is always null, so getViewForPage builds a new page each time; the
                // page view itself is the key object, which isViewFromObject compares by identity.
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    /** Pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // FragmentPagerAdapter calls getItem only for positions whose fragment the manager
            // does not already hold, so getFragmentForPage is expected to create a new fragment.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }
}
