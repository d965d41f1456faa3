/*
 * Shows one goods category as a paged two-column grid with pull-to-refresh and load-more. initData
 * reads the category passed by newInstance, turns the refresh spinner on and requests page 1. Each
 * reply is meant to reach updateGoods, which fills or extends the adapter and moves pageIndex
 * forward. The static accessors expose the private loader, updater, pageIndex and refresh layout
 * to classes outside the fragment; the listener and callback objects are each handed this
 * fragment. initData uses views and the adapter built in initViews, so it has to run after
 * initViews.
 */
package apache.rio.pets.ui.fragment;

import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener2.MallLoadMoreListener;
import apache.rio.pets.listener2.MallRefreshListener;
import apache.rio.pets.listener2.MallGoodsCallback;
import apache.rio.pets.listener2.GoodsItemClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.pets.R;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.bean.GoodsBean;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类：商品列表
 */
public class MallTypeFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page size sent with every request; it is also the threshold: a reply with fewer than 8 items
     * ends load-more.
     */
    public static final int PAGE_SIZE = 8;
    public RecyclerView goodsRecyclerView;
    public GoodsListAdapter goodsAdapter;
    public List<GoodsBean> goods = new ArrayList<>();
    /**
     * Page number used for requests; it starts at 1 and rises by one after every handled reply, so
     * after page 1 arrives it holds 2, the next page to fetch.
     */
    public int pageIndex = 1;
    public CateListBean cateListBean;

    public MallTypeFragment() {
    }

    /**
     * Creates the fragment with the category stored under "CateListBean", the same key initData
     * reads, so the fragment has to be built through this method.
     */
    public static MallTypeFragment newInstance(CateListBean bean) {
        MallTypeFragment fragment = new MallTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("CateListBean",bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_type;
    }

    @Override
    public void initViews(View view) {
        goodsRecyclerView = view.findViewById(R.id.rv_goods_list);
        refreshLayout = view.findViewById(R.id.swipe_layout);
        // Two columns, so each row shows two goods.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        goodsRecyclerView.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsListAdapter();
        goodsRecyclerView.setAdapter(goodsAdapter);

        // The adapter calls this listener when the list is scrolled to its end; it is bound to
        // goodsRecyclerView so the adapter can watch that view's scrolling.
        goodsAdapter.setOnLoadMoreListener(new MallLoadMoreListener(this), goodsRecyclerView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Requires the arguments set by newInstance; cateListBean must be set before loadGoods
        // reads its category id.
        cateListBean = (CateListBean) getArguments().getSerializable("CateListBean");
        refreshLayout.setColorSchemeColors(Color.parseColor("#FFF2AA43"));
        refreshLayout.setRefreshing(true);
        // Resets to the first page before the initial load.
        pageIndex = 1;
        loadGoods(pageIndex);
        refreshLayout.setOnRefreshListener(new MallRefreshListener(this));
    }
    /**
     * Fetches one page of PAGE_SIZE goods for this category; the reply goes to a MallGoodsCallback
     * that holds this fragment.
     */
    private void loadGoods(int page) {
        AddressApi.getGoodsList(page, PAGE_SIZE, cateListBean.getCate_id(), new MallGoodsCallback(this));
    }

    /**
     * Replaces the list on refresh and appends on load-more, then tells the adapter whether more
     * pages exist. Example: load-more returning 3 items appends them, and 3 < 8 calls
     * loadMoreEnd(false). A refresh returning 8 items replaces the data and calls
     * loadMoreComplete. A null list counts as size 0.
     */
    private void updateGoods(boolean isRefresh, List<GoodsBean> goods) {
        pageIndex = pageIndex  + 1;
        int size = goods == null ? 0 : goods.size();
        if (isRefresh) {
            goodsAdapter.setNewData(goods);
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                goodsAdapter.addData(goods);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    public static int pageIndexOf(MallTypeFragment fragment) {
        return fragment.pageIndex;
    }

    public static void callLoadGoods(MallTypeFragment fragment, int page) {
        fragment.loadGoods(page);
    }

    /**
     * Sets the page counter and returns the same value.
     */
    public static int setPageIndex(MallTypeFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static SwipeRefreshLayout refreshLayoutOf(MallTypeFragment fragment) {
        return fragment.refreshLayout;
    }

    public static void callUpdateGoods(MallTypeFragment fragment, boolean isRefresh, List<GoodsBean> goods) {
        fragment.updateGoods(isRefresh, goods);
    }

    public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * The enclosing fragment, reachable by code that only holds the adapter, such as the click
         * listener below.
         */
        public final MallTypeFragment fragment = MallTypeFragment.this;

        public GoodsListAdapter() {
            super(R.layout.item_goods_list);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
            // Binds one goods item: name, price with a "¥" prefix, cover image with a
            // launcher-icon placeholder, and a click listener that is set again on each bind,
            // replacing the old one on a recycled row.
            helper.setText(R.id.tv_goods_name, item.getGoods_name())
                    .setText(R.id.tv_goods_price, "¥" + item.getPrice());
            //加载图片
            Glide.with(getActivity()).load(item.getCover())
                    .placeholder(R.mipmap.ic_launcher)
                    .into((ImageView) helper.getView(R.id.iv_goods_pic));

            //设置item的点击事件
            helper.getView(R.id.ll_item).setOnClickListener(new GoodsItemClickListener(this,item));
        }
    }


}
