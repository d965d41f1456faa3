/*
 * Pager adapter for the guide screen that reads GuideActivity's fragment list on every call, so
 * the page count and the pages always follow that list.
 */
package apache.rio.pets.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import apache.rio.pets.ui.GuideActivity;

public class GuidePagerAdapter extends FragmentPagerAdapter{
    public final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity =activity;
    }

    @Override
    public int getCount() {
        return GuideActivity.getFragments(activity).size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount(), and getCount() is the size of this
        // same list.
        return GuideActivity.getFragments(activity).get(position);
    }
}
