/*
 * Shows one product. initData takes a GoodsBean from the Intent and, if one is present, shows a
 * loading indicator and requests the detail through AddressApi with a GoodsDetailSubscriber.
 * renderDetail fills the name, price and sales labels, loads the detail images into a WebView as
 * generated HTML, and sets up the banner carousel. The back, customer-service, share and buy
 * controls are wired to listener classes built with this activity. The public static methods at
 * the end let outside classes call the private render, dialog and share methods and read or set
 * the stored beans.
 */
package apache.rio.pets.ui;

import app.session.UserSession;
import app.qq.QQLoginCallback;
import app.qq.QQLoginHelper;
import app.wx.WXLoginCallback;
import apache.rio.pets.listener.GoodsDetailSubscriber;
import apache.rio.pets.listener.GoodsDetailBackListener;
import apache.rio.pets.listener.GoodsKefuClickListener;
import apache.rio.pets.listener.GoodsShareClickListener;
import apache.rio.pets.listener.GoodsBuyClickListener;
import apache.rio.pets.listener.GoodsKefuContactListener;
import apache.rio.pets.listener.QqShareCallback;
import apache.rio.pets.listener.WxShareCallback;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.base.RootApp;
import apache.rio.pets.bean.BannerImageInfo;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.bean.GoodsDetailBean;

import com.bumptech.glide.Glide;
import com.common.nicedialog.TipMessageDialog;
import com.google.gson.Gson;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import apache.rio.pets.net.api.AddressApi;

/**
 * app 商品详情页
 */

public class GoodsDetailActivity extends RootActivity {
    public static final String TAG = "GoodsDetailActivity";

    public ImageView as_iv_bask;
    public XBanner banner;
    public TextView tv_goods_name, tv_goods_price, tv_sales_volume, tv_confirm;
    public LinearLayout ll_kefu, ll_share;
    public WebView iv_goods_pic;

    public GoodsBean goodsBean;
    public GoodsDetailBean detailBean;


    /**
     * Both share callbacks are created as field initializers around this activity, so they exist
     * before any view is bound.
     */
    public QQLoginCallback qqShareListener = new QqShareCallback(this);
    public WXLoginCallback wxShareListener = new WxShareCallback(this);

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where the banner has not been bound yet. Autoplay stops
        // while the activity is paused, and onResume starts it again.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void initViews(Bundle save) {
        as_iv_bask = findViewById(R.id.as_iv_bask);
        banner = findViewById(R.id.banner);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_sales_volume = findViewById(R.id.tv_sales_volume);
        iv_goods_pic = findViewById(R.id.iv_goods_pic);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_kefu = findViewById(R.id.ll_kefu);
        ll_share = findViewById(R.id.ll_share);
    }

    @Override
    public void initData() {
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("GoodsBean");
        // Without a GoodsBean, no request is made and the page keeps its layout defaults.
        if (goodsBean != null) {
            loadGoodsDetail(goodsBean.getGoods_id());
        }
    }

    @Override
    public void initListeners() {

        as_iv_bask.setOnClickListener(new GoodsDetailBackListener(this));

        ll_kefu.setOnClickListener(new GoodsKefuClickListener(this));

        ll_share.setOnClickListener(new GoodsShareClickListener(this));

        tv_confirm.setOnClickListener(new GoodsBuyClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    private void renderDetail(GoodsDetailBean detailBean) {
        tv_goods_name.setText(detailBean.getGoods_name());
        // Prefix and value are joined as text: a price of 29.9 and a sales_num of 120 give "¥29.9"
        // and "销量：120".
        tv_goods_price.setText("¥" + detailBean.getPrice());
        tv_sales_volume.setText("销量：" + detailBean.getSales_num());
        String body = buildDetailHtml(detailBean.getDetail_img());
        // The generated page is passed to the WebView as a string with the text/html mime type and
        // UTF-8 encoding.
        iv_goods_pic.loadData(body, "text/html", "UTF-8");
        setupBanner(detailBean);
    }

    /**
     * QQ分享
     */
    private void shareToQq(int cflag) {
        Bundle params = new Bundle();
        // Reads the saved share JSON stored under "share_info", falling back to the toString of a
        // fresh Res_Share, and parses the result back with Gson. activity is an inherited member,
        // not declared here.
        String json = (String) UserSession.get(activity, "share_info", new Res_Share().toString());
        Res_Share info = new Gson().fromJson(json, Res_Share.class);
        Log.d(TAG, "showShareDialog  info :" + info.toString());
        // When the share info is empty, the method ends before any bundle key is set, so nothing
        // is handed to QQLoginHelper.
        if (info.isEmpty()) {
            return;
        }
        // req_type 1 and the text fields go straight into the bundle for QQLoginHelper.share.
        // cflag is passed through unchanged from whoever called shareToQqFor.
        params.putInt("req_type", 1);
        params.putString("title", info.getTitle());
        params.putString("summary", info.getDescription());
        params.putString("targetUrl", info.getUrl());
        params.putString("imageUrl", info.getIcon());
        params.putString("appName", getString(R.string.app_name));
        params.putInt("cflag", cflag);
        QQLoginHelper.share(GoodsDetailActivity.this, qqShareListener, params);
    }

    /**
     * 显示联系客服提示框
     */
    private void showKefuDialog() {
        TipMessageDialog.newInstance(
                getResources().getString(R.string.me_setting_kefu),
                getResources().getString(R.string.customer_time))
                .setWidth(314).setOutCancel(true).setPositiveButton("立即联系", new GoodsKefuContactListener(this))
                .setNegativeButton("取消", null).show(getSupportFragmentManager());
    }

    /**
     * 加载商品详情&Banner
     */
    private void loadGoodsDetail(int goodsId) {

        // The indicator is raised before the request is sent.
        RootApp.showLoading(GoodsDetailActivity.this, "获取商品详情...", true);

        // The response is delivered to GoodsDetailSubscriber, which holds this activity.
        AddressApi.getGoodsDetail(goodsId,new GoodsDetailSubscriber(this));

    }

    /**
     * 构造商品详情排版
     */
    private String buildDetailHtml(List<String> list) {
        // For a list ["a.jpg","b.jpg"] the result is "<html><body><img src='a.jpg'
        // width='100%'/><img src='b.jpg' width='100%'/></body></html>". A null list gives just
        // "<html><body></body></html>".
        StringBuffer body = new StringBuffer();
        body.append("<html><body>");

        if (list != null) {
            for (String content : list) {
                body.append("<img src='" + content + "' width='100%'/>");
            }
        }
        body.append("</body></html>");
        return body.toString();
    }


    /**
     * 设置Banner
     */
    private void setupBanner(GoodsDetailBean detailBean) {
        // The loader is registered before the data is set. It casts each model to BannerImageInfo,
        // which matches what the list below holds, and Glide loads that URL into the item's
        // ImageView.
        banner.loadImage((xBanner, model, view, position) -> {
            String url = ((BannerImageInfo) model).getXBannerUrl();
            Glide.with(view.getContext()).load(url).into((ImageView) view);
        });

        List<BannerImageInfo> list = new ArrayList<>();
        // A null or empty banner list still produces an empty list, which is passed on to
        // setBannerData.
        if (detailBean.getBanner() != null && detailBean.getBanner().size() > 0) {
            for (String url : detailBean.getBanner()) {
                list.add(new BannerImageInfo(url));
            }
        }

        banner.setBannerData(list);
        banner.startAutoPlay();
    }

    /**
     * Read and write access to the detail bean, which is stored separately from the one passed to
     * renderDetail.
     */
    public static GoodsDetailBean getDetailBean(GoodsDetailActivity a) {
        return a.detailBean;
    }

    public static void setDetailBean(GoodsDetailActivity a, GoodsDetailBean bean) {
        a.detailBean = bean;
    }

    public static GoodsBean getGoodsBean(GoodsDetailActivity a) {
        return a.goodsBean;
    }

    public static void renderDetailFor(GoodsDetailActivity a, GoodsDetailBean bean) {
        a.renderDetail(bean);
    }

    public static void showKefuDialogFor(GoodsDetailActivity a) {
        a.showKefuDialog();
    }

    public static void shareToQqFor(GoodsDetailActivity a, int cflag) {
        a.shareToQq(cflag);
    }

    /**
     * Returns the same object typed as a plain Activity, for callers that need only that type.
     */
    public static Activity getHostActivity(GoodsDetailActivity a) {
        return a;
    }

    public static WXLoginCallback getWxShareListener(GoodsDetailActivity a) {
        return a.wxShareListener;
    }

    public static String getTag() {
        return TAG;
    }
}
