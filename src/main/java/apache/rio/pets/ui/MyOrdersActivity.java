/*
 * Shows the user's orders as tabs, with an indicator strip above a view pager. OrderTabAdapter
 * supplies one tab label and one OrdersListLayerFragment for each entry in OrderStatus.tabNames.
 * Each fragment receives a status code in its arguments, chosen from its tab position. The adapter
 * is attached during initViews and uses the inflater set just before it.
 */
package apache.rio.pets.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.model.entity.OrderStatus;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.AppLogger;
import com.common.view.indicator.Indicator;
import com.common.view.indicator.IndicatorViewPager;
import com.common.view.indicator.slidebar.ColorBar;
import com.common.view.indicator.transition.OnTransitionTextListener;

public class MyOrdersActivity extends RootActivity{
    public ImageView backIcon;

    public IndicatorViewPager tabHelper;
    public LayoutInflater inflater;

    /**
     * 设置布局, 返回布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_order;
    }

    /**
     * 初始化视图, findViewById()一类的操作, 也可以进行一些简单的调用
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        backIcon = findViewById(R.id.as_iv_bask);
        ViewPager mViewPager = findViewById(R.id.tab_main_viewPager);
        Indicator mIndicator = findViewById(R.id.tab_main_indicator);
        Resources resource = getResources();
        // The bar under the selected tab uses colorPrimary with a size argument of 5.
        ColorBar scrollBar = new ColorBar(getApplicationContext(), resource.getColor(R.color.colorPrimary), 5);
        mIndicator.setScrollBar(scrollBar);
        int selectedColor = resource.getColor(R.color.tab_top_text_2);
        // Selected and unselected colors come from the same resource, so tabs differ only by text
        // size, 15.6 against 13.0.
        int unSelectedColor = resource.getColor(R.color.tab_top_text_2);

        OnTransitionTextListener transitionBuilder = new OnTransitionTextListener()
                .setColor(selectedColor, unSelectedColor);
        transitionBuilder.setSize(15.6f, 13.0f);
        mIndicator.setOnTransitionListener(transitionBuilder);

        // Retains up to four pages on each side of the current one instead of recreating them.
        mViewPager.setOffscreenPageLimit(4);
        tabHelper = new IndicatorViewPager(mIndicator, mViewPager);
        // Set before the adapter is attached because getViewForTab reads it.
        inflater = LayoutInflater.from(getApplicationContext());
        tabHelper.setAdapter(new OrderTabAdapter(getSupportFragmentManager()));
    }

    /**
     * 初始化数据, 请求数据的操作
     */
    @Override
    public void initData() {
        initStatusBar();

        AppLogger.info("initData");
    }

    /**
     * 初始化监听器, 点击事件的监听
     */
    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> finish());
    }

    private class OrderTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public OrderTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is reused when given; tab_top must inflate to a TextView or the cast
            // below throws ClassCastException.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(OrderStatus.tabNames.get(position));
            return convertView;
        }

        @Override
        public int getCount() {
            // The number of tabs and pages both come from the size of OrderStatus.tabNames.
            return OrderStatus.tabNames.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is built on each call.
            OrdersListLayerFragment orderFragment = new OrdersListLayerFragment();
            Bundle bundle = new Bundle();
            int status;
            // Tab positions map to status codes out of order: 0 to 0, 1 to 3, 2 to 1, 3 to 2; any
            // other position falls to 0 through default.
            switch (position) {
                case 0:
                default:
                    status = 0;
                    break;
                case 1:
                    status = 3;
                    break;
                case 2:
                    status = 1;
                    break;
                case 3:
                    status = 2;
                    break;
            }

            // The status code is stored under the key intent_int_position.
            bundle.putInt("intent_int_position", status);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }
    }


}
