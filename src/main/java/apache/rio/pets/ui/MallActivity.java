/*
 * Shows store categories as tabs over a view pager. initData reads cate_id from the intent and
 * requests the category list, giving this activity to CateListObserver. Nothing here fills the
 * fragment and title lists; static accessors give other classes those lists, the pager, the tab
 * layout, the adapter and the current page. MallPagerAdapter reads both lists directly each time
 * it is asked.
 */
package apache.rio.pets.ui;

import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener.CateListObserver;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class MallActivity extends RootActivity {
    public ImageView backIcon;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MallPagerAdapter pagerAdapter;

    /**
     * Parallel lists: index i holds both a fragment and its tab title, so if tabTitles is shorter
     * than mFragments, getPageTitle throws IndexOutOfBoundsException.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Stays 0 when the intent has no cate_id.
     */
    public int cateId;

    public int currentPage = 0;

    /**
     * 设置布局, 返回布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    /**
     * 初始化视图, findViewById()一类的操作, 也可以进行一些简单的调用
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        backIcon = findViewById(R.id.as_iv_bask);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * 初始化数据, 请求数据的操作
     */
    @Override
    public void initData() {
        cateId = getIntent().getIntExtra("cate_id", 0);

        // Always requests with 0, not cateId; cateId is only exposed through getCateId.
        AddressApi.getCateList(0, new CateListObserver(this));
    }

    /**
     * 初始化监听器, 点击事件的监听
     */
    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> finish());
    }


    public static int getCateId(MallActivity a) {
        return a.cateId;
    }

    public static void setCurrentPage(MallActivity a, int page) {
        a.currentPage = page;
    }

    public static int getCurrentPage(MallActivity a) {
        return a.currentPage;
    }

    public static List<Fragment> getFragments(MallActivity a) {
        return a.mFragments;
    }

    public static List<String> getTabTitles(MallActivity a) {
        return a.tabTitles;
    }

    public static void setPagerAdapter(MallActivity a, MallPagerAdapter adapter) {
        a.pagerAdapter = adapter;
    }

    public static MallPagerAdapter getPagerAdapter(MallActivity a) {
        return a.pagerAdapter;
    }

    public static ViewPager getViewPager(MallActivity a) {
        return a.viewPager;
    }

    public static TabLayout getTabLayout(MallActivity a) {
        return a.tabLayout;
    }

    /**
     * Being an inner class, it needs a MallActivity to construct and reads that activity's lists
     * live, so changes after it is attached need notifyDataSetChanged.
     */
    public class MallPagerAdapter extends FragmentPagerAdapter {

        public MallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments alone.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }
}
