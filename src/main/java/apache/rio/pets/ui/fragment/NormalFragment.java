/*
 * Fills the normal goods area inside a swipe-to-refresh layout: a banner of goods, a sideways row
 * of categories and a vertical list of goods. initViews finds the views and attaches two empty
 * adapters, then initData calls loadData, which issues three AddressApi requests, each with a
 * callback object built on this fragment. Those callbacks and the click listeners are separate
 * classes, so the fragment exposes its views, adapters and private steps through static getters
 * and invoke methods that take the fragment as first argument.
 */
package apache.rio.pets.ui.fragment;

import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener2.BannerGoodsItemBinder;
import apache.rio.pets.listener2.BannerItemClickListener;
import apache.rio.pets.listener2.CateItemClickListener;
import apache.rio.pets.listener2.CateListCallback;
import apache.rio.pets.listener2.GoodsHotItemClickListener;
import apache.rio.pets.listener2.BannerGoodsCallback;
import apache.rio.pets.listener2.HotGoodsCallback;
import apache.rio.pets.listener2.NormalRefreshListener;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.pets.R;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.bean.GoodsInfo;
import apache.rio.pets.ui.GoodsDetailActivity;
import apache.rio.pets.ui.MallActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * des 普通区域
 */

public class NormalFragment extends BaseFragment {

    public static final String TAG = "NormalFragment";

    public GoodsTypeAdapter typeAdapter;
    public GoodsHotAdapter hotAdapter;

    public ImageView mallIcon;
    public RecyclerView typeRecycler;
    public RecyclerView hotRecycler;

    public SwipeRefreshLayout refreshLayout;
    public XBanner bannerTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal;
    }




    @Override
    public void initViews(View v) {
        mallIcon = v.findViewById(R.id.iv_go_mall);
        refreshLayout = v.findViewById(R.id.swipe_layout);
        bannerTop = v.findViewById(R.id.banner_top);
        typeRecycler = v.findViewById(R.id.rv_goods_type);
        hotRecycler = v.findViewById(R.id.rv_goods_hot);

        refreshLayout.setColorSchemeColors(Color.parseColor("#FFF2AA43"));
        // The spinner is turned on before any request starts; nothing in this class turns it off,
        // so that is left to code that reaches the layout through getRefreshLayout.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new NormalRefreshListener(this));


        // Categories scroll sideways; reverseLayout false keeps the first category at the start
        // edge.
        typeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Both adapters start with no data; rows appear only once other code fills them through
        // getTypeAdapter and getHotAdapter.
        typeAdapter = new GoodsTypeAdapter();
        typeRecycler.setAdapter(typeAdapter);

        hotRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hotAdapter = new GoodsHotAdapter();
        hotRecycler.setAdapter(hotAdapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListeners() {
        mallIcon.setOnClickListener(v -> NormalFragment.this.startActivity(new Intent(NormalFragment.this.getActivity(), MallActivity.class)));

    }

    private void loadData() {
        // The "top" goods fill the banner and the "bottom" goods the hot list.
        AddressApi.getGoodsList("top", new BannerGoodsCallback(this));

        AddressApi.getGoodsList("bottom", new HotGoodsCallback(this));

        // loadData is also the reload path through invokeLoadData, so every call sends all three
        // requests again.
        AddressApi.getCateList(1, new CateListCallback(this));
    }

    /**
     * Turns each GoodsBean into a GoodsInfo page and adds one trailing page of its own, so three
     * beans give four pages and an empty list gives a banner with only the trailing page; the list
     * must not be null, as the loop reads it directly.
     */
    private void showBannerGoods(List<GoodsBean> beans) {
        List<GoodsInfo> infos = new ArrayList<>();

        for(GoodsBean bean: beans) {
            infos.add(new GoodsInfo(bean));
        }

        GoodsBean lastBean = new GoodsBean();
        lastBean.setGoods_name("更多商品");
        // The id -1 sets the trailing page apart from the server goods; only its name is set.
        lastBean.setGoods_id(-1);

        infos.add(new GoodsInfo(lastBean));

        // Data is set before the binder and click listener are installed; each call replaces the
        // banner pages and installs new binder and listener objects.
        bannerTop.setBannerData(R.layout.item_banner_goods_top, infos);


        bannerTop.loadImage(new BannerGoodsItemBinder(this));

        bannerTop.setOnItemClickListener(new BannerItemClickListener(this));
    }

    private void openGoodsDetail(GoodsBean bean) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("GoodsBean", bean);
        NormalFragment.this.getActivity().startActivity(intent);
    }

    /**
     * The invoke methods are how code outside this class reaches the private steps
     * showBannerGoods, openGoodsDetail and loadData; the getters return the same objects as the
     * public fields.
     */
    public static SwipeRefreshLayout getRefreshLayout(NormalFragment f) {
        return f.refreshLayout;
    }

    public static GoodsTypeAdapter getTypeAdapter(NormalFragment f) {
        return f.typeAdapter;
    }

    public static GoodsHotAdapter getHotAdapter(NormalFragment f) {
        return f.hotAdapter;
    }

    public static XBanner getBannerTop(NormalFragment f) {
        return f.bannerTop;
    }

    public static void invokeShowBannerGoods(NormalFragment f, List<GoodsBean> beans) {
        f.showBannerGoods(beans);
    }

    public static void invokeOpenGoodsDetail(NormalFragment f, GoodsBean bean) {
        f.openGoodsDetail(bean);
    }

    public static void invokeLoadData(NormalFragment f) {
        f.loadData();
    }

    /**
     * Inner class, so each adapter holds its fragment; the fragment field exposes that fragment to
     * CateItemClickListener, which receives the adapter.
     */
    public class GoodsTypeAdapter extends BaseQuickAdapter<CateListBean, BaseViewHolder> {
        public final NormalFragment fragment = NormalFragment.this;

        public GoodsTypeAdapter() {
            super(R.layout.item_goods_type);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, CateListBean bean) {
            Glide.with(NormalFragment.this.getContext()).load(bean.getPic()).placeholder(R.mipmap.icon_defaultalbum).into((ImageView) helper.getView(R.id.iv_cate_pic));
            helper.setText(R.id.tv_cate_name, bean.getCate_name());
            // A new listener is set on every bind because rows are recycled, and the listener must
            // carry the bean now shown in this row.
            helper.getView(R.id.ll_item_goods_type).setOnClickListener(new CateItemClickListener(this, bean));
        }
    }

    public class GoodsHotAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        public final NormalFragment fragment = NormalFragment.this;

        public GoodsHotAdapter() {
            super(R.layout.item_goods_hot);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
            // Price and monthly sales are joined to fixed text, e.g. price 12.5 shows as 12.5元 and
            // sales 30 as 月销量：30个.
            helper.setText(R.id.tv_goods_name, item.getGoods_name())
                    .setText(R.id.tv_goods_price, item.getPrice() + "元")
                    .setText(R.id.tv_goods_sales_num, "月销量：" + item.getSales_num() + "个");

            Glide.with(NormalFragment.this.getContext()).load(item.getCover()).placeholder(R.mipmap.icon_defaultalbum).into((ImageView) helper.getView(R.id.iv_goods_pic));

            helper.getView(R.id.ll_item_goods_hot).setOnClickListener(new GoodsHotItemClickListener(this, item));
        }
    }


}
