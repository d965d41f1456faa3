/*
 * Lets the user pick a VIP price plan and pay for it with WeChat Pay or Alipay. initData sets up a
 * three-column single-choice grid and requests the plan list. showPriceList fills the shared
 * brands list, and onItemClick stores the tapped index in zhifuPositon. The pay button sends that
 * plan's config_id with the order request for whichever payment box is checked. Results arrive as
 * EventBus events on the main thread, and re-fetched user info goes through saveUserInfo into
 * UserSession.
 */
package apache.rio.pets.ui;

import app.session.UserSession;
import apache.rio.kluas_third.alipay.PayResult;
import app.wx.WXLoginCallback;
import app.wx.login.WXResponseHelper;
import apache.rio.pets.net.api.AddressApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.kluas_base.bean.response.Res_vipConfig;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.pets.R;
import apache.rio.pets.adapter.ZhifuBrandAdapter;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.listener.AliPaySubscriber;
import apache.rio.pets.listener.VipCloseListener;
import apache.rio.pets.listener.VipConfigSubscriber;
import apache.rio.pets.listener.VipUserInfoSubscriber;
import apache.rio.pets.listener.WxPayCallback;
import apache.rio.pets.listener.WxPaySubscriber;
import apache.rio.pets.listener.state.UserStateChangedEvent;

import lib.common.app.util.ToastUtil;
import lib.common.app.util.AppLogger;

import com.common.nicedialog.TipMessageDialog;
import com.common.widget.recyclerview.adpter.AbsRecycleAdapter;
import com.common.widget.recyclerview.itemdecoration.SpaceItemDecoration;
import com.common.widget.recyclerview.model.entity.Brand;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐页面，选择套餐后进入支付
 */
public class VipActivity extends RootActivity implements AbsRecycleAdapter.OnItemClickListener {

    /**
     * Pay-type values passed as the first argument of the order requests: wxPay sends PAY_WX and
     * aliPay sends PAY_ALI.
     */
    public static final String PAY_WX = "wx";
    public static final String PAY_ALI = "ali";

    /**
     * Set to this activity in initViews, so saveUserInfo and getPayContext only work after
     * initViews has run.
     */
    public Context context;

    public RecyclerView recyclerView;
    public ZhifuBrandAdapter brandAdapter;
    public List<Brand> brands;
    public ImageView topbar;
    public TextView title;
    public View zfbRelative, wxRelative;
    public CheckBox zfbCheckbox, wxCheckbox;
    /**
     * Index into brands of the chosen plan; 0 matches the first item that showPriceList checks,
     * and each tap in onItemClick overwrites it.
     */
    public int zhifuPositon = 0;
    public Button payButton;


    /**
     * Built by the field initializer, so it exists before onCreate runs; onReceiveWxEvent hands it
     * to WXResponseHelper with every WeChat response.
     */
    public WXLoginCallback callback = new WxPayCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }


    private void getPriceList() {
        AddressApi.getVipConfig("price", new VipConfigSubscriber(this));
    }

    private void getUserInfo() {
        AddressApi.getUserInfo(new VipUserInfoSubscriber(this));
    }

    private void aliPay() {

        // Reads brands at zhifuPositon, so the list must be non-empty and the index below its
        // size; the pay button's empty check covers the first condition.
        AddressApi.aliPayOrder(PAY_ALI, brands.get(zhifuPositon).getConfig_id(), new AliPaySubscriber(this));
    }

    private void wxPay() {

        AddressApi.wxPayOrder(PAY_WX, brands.get(zhifuPositon).getConfig_id(), new WxPaySubscriber(this));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        topbar = findViewById(R.id.as_iv_bask);
        title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.it_lyt_recyclerView);
        zfbRelative = findViewById(R.id.ali_rela);
        wxRelative = findViewById(R.id.wx_rela);
        zfbCheckbox = findViewById(R.id.cb_ali);
        wxCheckbox = findViewById(R.id.cb_wx);
        payButton = findViewById(R.id.as_btn_logot);

        context = this;
        // Lets the two @Subscribe methods receive payment events; onDestroy unregisters, so a
        // finished activity gets no more events.
        EventBus.getDefault().register(this);

    }

    private void changeTitle() {

        if (UserSession.isVip())
            title.setText(R.string.vip_title_1);
        else
            title.setText(R.string.vip_title);
    }


    @Override
    public void initData() {
        // The adapter receives this same list object, and showPriceList clears and refills it, so
        // the grid and the pay code read one list.
        brands = new ArrayList<>();
        brandAdapter = new ZhifuBrandAdapter();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        brandAdapter.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        recyclerView.setAdapter(brandAdapter);

        brandAdapter.setItems(brands);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 15));
        brandAdapter.setOnItemClickListener(this);

        changeTitle();

        // Requested after the title is set; until showPriceList fills brands, a pay tap only shows
        // the empty-list toast.
        getPriceList();

    }

    @Override
    public void initListeners() {
        topbar.setOnClickListener(v -> {
            finish();
        });
        topbar.setOnClickListener(view -> finish());

        //界面两个地方都可以点击选中对应的支付方式
        wxRelative.setOnClickListener(view -> {
            // Tapping a row that is already checked returns early, so a row can select its method
            // but never clear it; with wx unchecked and zfb checked, a wx tap sets wx to true and
            // zfb to false.
            boolean wxselect = wxCheckbox.isChecked();
            if (wxselect) return;
            wxCheckbox.setChecked(!wxselect);
            zfbCheckbox.setChecked(wxselect);
        });

        zfbRelative.setOnClickListener(view -> {
            boolean zfbselect = zfbCheckbox.isChecked();
            if (zfbselect) return;
            zfbCheckbox.setChecked(!zfbselect);
            wxCheckbox.setChecked(zfbselect);
        });

        payButton.setOnClickListener(v -> {
            if (!isLoggedIn()) {
                ToastUtil.show("请登录后再体验");
                openActivity(LoginActivity.class);
                return;
            }

            if (brands == null || brands.isEmpty()) {
                AppLogger.debug("product list is empty!");

                ToastUtil.show("暂无可选套餐，请稍后再试！");
                return;
            }

            // WeChat is tried first; if neither box is checked, the tap does nothing.
            if (wxCheckbox.isChecked()) {
                wxPay();
            } else if (zfbCheckbox.isChecked()) {
                aliPay();
            }


        });

    }

    private boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    /**
     * Merges the fresh user info into the login_info JSON kept in UserSession and writes it back.
     * It then posts UserStateChangedEvent, which FirstFragment uses to refresh login and VIP state on its
     * record views.
     */
    private void saveUserInfo(Res_UserInfo userInfo) {

        AppLogger.debug("userInfo:" + userInfo);

        // The default is a new LoginBean's string form, so when nothing is stored yet Gson parses
        // that and the update starts from a fresh bean.
        String str = (String) UserSession.get(context, "login_info", new LoginBean().toString());

        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(str, LoginBean.class);
        loginBean.updateUserInfo(userInfo);

        //写入
        UserSession.put(context, "login_info", loginBean.toString());
        //用于刷新首页ui

        EventBus.getDefault().post(new UserStateChangedEvent());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    //ali pay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent payEvent) {
        // ThreadMode.MAIN lets this handler update views and show dialogs. Only resultStatus
        // "9000" re-fetches user info; any other status, including a cancel, shows the failure
        // dialog.
        Map<String, String> result = payEvent.getResult();
        PayResult payResult = new PayResult(result);
        /*对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
        payResult.getResult(); // 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            AppLogger.debug(" payResult :" + payResult);
            getUserInfo();
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。// 判断resultStatus 为非"9000"则代表可能支付失败, 支付被取消或者支付中
            AppLogger.debug(" payResult :" + payResult);
            showPayTip("支付失败", getResources().getString(R.string.pay_failed));
        }
    }

    //wx pay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg payMsg) {
        AppLogger.debug("onReceiveWxEvent data:" + payMsg.getResp());
        // The branching on the WeChat response happens inside WXResponseHelper and the
        // WxPayCallback, not here.
        WXResponseHelper.handleResponse(payMsg.getResp(), callback);
    }


    private void showPayTip(String title, String tip) {

        // Outside taps cancel the dialog, and its one button runs VipCloseListener with this
        // activity.
        TipMessageDialog.newInstance(title, tip)
                .setWidth(314)
                .setOutCancel(true)
                .setPositiveButton("我知道了", new VipCloseListener(this))
                .show(getSupportFragmentManager());
    }

    private void showPriceList(List<Res_vipConfig> data) {

        // Clearing first makes a new response replace the old plans instead of adding to them;
        // each Res_vipConfig becomes one Brand.
        brands.clear();

        for (Res_vipConfig config : data) {
            Brand brand = new Brand(config.getConfig_id(), config.getTitle(), config.getPrice(), config.getOrigin_price(), config.getSub_title());
            brands.add(brand);
        }
        brandAdapter.setItems(brands);
        // Highlights the first plan so that the visible choice matches zhifuPositon's default of
        // 0.
        brandAdapter.setItemChecked(0, true);
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View v) {//套餐选中
        // Only stores the index; the order request reads it when the pay button is tapped.
        zhifuPositon = position;
    }

    /**
     * Static entry points for code that holds a VipActivity; each forwards to one private step or
     * field of that instance.
     */
    public static void setVipConfigs(VipActivity activity, List<Res_vipConfig> data) {
        activity.showPriceList(data);
    }

    public static void setUserInfo(VipActivity activity, Res_UserInfo userInfo) {
        activity.saveUserInfo(userInfo);
    }

    public static void showResultDialog(VipActivity activity, String title, String tip) {
        activity.showPayTip(title, tip);
    }

    public static void handlePaySuccess(VipActivity activity) {
        activity.getUserInfo();
    }

    public static Context getPayContext(VipActivity activity) {
        return activity.context;
    }

    public static WXLoginCallback getPayCallback(VipActivity activity) {
        return activity.callback;
    }


}
