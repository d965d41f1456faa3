package apache.rio.pets.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import apache.rio.kluas_base.base.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen, one fragment per bottom tab.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
