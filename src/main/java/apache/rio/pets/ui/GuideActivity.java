/*
 * Shows a three-page guide. initData creates GuideOne, GuideTwo and GuideThree in that order and
 * attaches a GuidePagerAdapter built with this activity and the support FragmentManager.
 * initListeners adds a GuidePageChangeListener that also receives this activity. getFragments
 * exposes the page list to outside classes.
 */
package apache.rio.pets.ui;

import apache.rio.pets.listener.GuidePagerAdapter;
import apache.rio.pets.listener.GuidePageChangeListener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.ui.fragment.GuideOne;
import apache.rio.pets.ui.fragment.GuideThree;
import apache.rio.pets.ui.fragment.GuideTwo;

import com.common.widget.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 引导页
 */
public class GuideActivity extends RootActivity {

    public static final String TAG = "GuideActivity";
    //当前页卡编号
    public int currentPage = 0;
    public CustomViewPager viewPager;

    //存放Fragment的列表
    public List<Fragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle save) {
        viewPager = findViewById(R.id.id_view_pager);
    }

    @Override
    public void initData() {
        // The list is filled before the adapter is created, so all three pages are in place by the
        // time the adapter is given this activity.
        fragments = new ArrayList<Fragment>();
        fragments.add(new GuideOne());
        fragments.add(new GuideTwo());
        fragments.add(new GuideThree());
        viewPager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    public static List<Fragment> getFragments(GuideActivity instance) {
        return instance.fragments;
    }


}
