/*
 * Drives the user's profile page: login and VIP display, feature menus, sharing, update checks,
 * feedback, customer service, logout and account cancellation. Login data is kept in UserSession
 * as a string under "login_info", parsed with Gson. refreshLoginState and updateVipViews rebuild
 * the screen from that session data. Server calls go through AddressApi and UpdateApi with
 * callback and click-listener objects built with this fragment. The static call and accessor
 * methods at the end expose private steps to those objects. The fragment registers on EventBus in
 * initViews and unregisters in onDestroyView, and routes WeChat responses to the share callback.
 */
package apache.rio.pets.ui.fragment;

import app.core.common.util.AppInfo;
import app.session.UserSession;
import app.qq.QQLoginCallback;
import app.qq.QQLoginHelper;
import app.wx.WXLoginCallback;
import app.wx.login.WXResponseHelper;
import app.core.update.api.UpdateApi;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener2.AppUpdateClickListener;
import apache.rio.pets.listener2.ShareInfoCallback;
import apache.rio.pets.listener2.UserInfoCallback;
import apache.rio.pets.listener2.VipInfoCallback;
import apache.rio.pets.listener2.OpenVipClickListener;
import apache.rio.pets.listener2.ShareDialogListener;
import apache.rio.pets.listener2.QqShareCallback;
import apache.rio.pets.listener2.WxShareCallback;
import apache.rio.pets.listener2.CancelAccountCallback;
import apache.rio.pets.listener2.CancelAccountClickListener;
import apache.rio.pets.listener2.OpenQqClickListener;
import apache.rio.pets.listener2.LogoutClickListener;
import apache.rio.pets.listener2.UpdateCheckCallback;
import apache.rio.pets.listener.state.UserStateChangedEvent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.ui.DownloadActivity;
import apache.rio.pets.R;
import apache.rio.pets.ui.AboutUsActivity;
import apache.rio.pets.ui.AddNotesActivity;
import apache.rio.pets.ui.AddXizaoActivity;
import apache.rio.pets.ui.LoginActivity;
import apache.rio.pets.ui.MyOrdersActivity;
import apache.rio.pets.ui.SuggestionActivity;
import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.ToastUtil;
import lib.common.app.util.AppLogger;
import com.common.widget.pay.PayDialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.nicedialog.TipDialog;
import com.common.nicedialog.TipMessageDialog;
import com.common.widget.ImageTextButton;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment{
    /*-----------------主页面内容------------------*/
    public TextView nameText;
    public TextView userTypeText;
    public LinearLayout normalLayout;
    /*-----------------vip功能区域------------------*/
    public LinearLayout vipLayout;
    public TextView vipDateText;
    public ImageView goVipButton;
    public ImageView headerVipImage;

    public ImageView headerImage;
    public ImageView openVipImage;
    public ImageTextButton ordersMenu;
    public ImageTextButton notesMenu;
    public ImageTextButton xizaoMenu;
    public LinearLayout shareMenu;
    public LinearLayout updateMenu;
    public LinearLayout feedbackMenu;
    public LinearLayout kefuMenu;
    public LinearLayout aboutMenu;
    public LinearLayout cancellationMenu;
    public static final String TAG = "MineFragment";
    /**
     * Captured in initViews from getContext and handed out through contextOf.
     */
    public Context context;
    public Button logoutButton;//退出

    public final int imageCount = 5;
    public ImageView[] imageViews = new ImageView[imageCount];
    /**
     * Login data parsed by refreshLoginState; it is only assigned while the user is logged in.
     */
    public LoginBean loginBean;


    /*------------------------------------------------------------------------------*/
    /*-----------------生命周期----------------*/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initViews(View mRootView) {
        logoutButton = mRootView.findViewById(R.id.tv_logout);
        nameText = mRootView.findViewById(R.id.tv_name);
        userTypeText = mRootView.findViewById(R.id.tv_user_type);
        normalLayout = mRootView.findViewById(R.id.it_normal);
        vipLayout = mRootView.findViewById(R.id.vip_linear);
        vipDateText = mRootView.findViewById(R.id.tv_date);
        goVipButton = mRootView.findViewById(R.id.btn_go_vip);
        headerVipImage = mRootView.findViewById(R.id.iv_header_vip);
        headerImage = mRootView.findViewById(R.id.iv_header);
        openVipImage = mRootView.findViewById(R.id.iv_open_vip);

        ordersMenu = mRootView.findViewById(R.id.menu_orders);
        notesMenu = mRootView.findViewById(R.id.menu_notes);
        xizaoMenu = mRootView.findViewById(R.id.menu_xizao);

        updateMenu = mRootView.findViewById(R.id.menu_update);
        shareMenu = mRootView.findViewById(R.id.menu_share);
        aboutMenu = mRootView.findViewById(R.id.menu_about_me);
        feedbackMenu = mRootView.findViewById(R.id.menu_feedback);
        cancellationMenu = mRootView.findViewById(R.id.menu_cancellation);
        kefuMenu = mRootView.findViewById(R.id.menu_kefu);
        context = getContext();

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced per view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Builds the page from stored login data first, then requests share info so it is cached
        // for later sharing.
        refreshLoginState();
        loadShareInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the server for fresh user info on every resume; the reply goes to a
        // UserInfoCallback holding this fragment.
        loadUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initListeners() {

        // The header only acts when logged out; refreshLoginState also disables it while logged
        // in.
        headerImage.setOnClickListener(v -> openLogin());

        openVipImage.setOnClickListener(v -> openVip());
        goVipButton.setOnClickListener(v -> openVip());
        logoutButton.setOnClickListener(v -> showLogoutDialog());

        ordersMenu.setOnClickListener(view -> openOrders());
        notesMenu.setOnClickListener(v -> openNotes());
        xizaoMenu.setOnClickListener(view -> openXizao());

        updateMenu.setOnClickListener(v -> checkUpdate());
        shareMenu.setOnClickListener(v -> showShareChooser());
        aboutMenu.setOnClickListener(v -> openActivity(AboutUsActivity.class));
        // Feedback needs a login; otherwise a toast asks the user to log in.
        feedbackMenu.setOnClickListener(v -> {
            if (isLoggedIn()) {
                openActivity(SuggestionActivity.class);
            } else {
                ToastUtil.show("请登录后再反馈");
            }
        });
        kefuMenu.setOnClickListener(v -> showKefuDialog());
        cancellationMenu.setOnClickListener(view -> showCancelAccountDialog());
    }

    /**
     * 刷新登陆状态
     * 根据登陆状态显示不同的页面
     */
    private void refreshLoginState() {
        // When logged in, the stored bean decides the display. With no token the default login
        // text shows. Otherwise the name is a masked mobile, else the nickname, else "------"; the
        // literal text "null" counts as missing. When logged out, the header, VIP badge, button
        // image and name go back to defaults. updateVipViews runs in both cases.
        boolean loginStatus = isLoggedIn();
        if (loginStatus) {
            /*-----------------------登录显示------------------------*/
            String loginInfo = (String) UserSession.get(activity, "login_info", new LoginBean().toString());
            loginBean = new Gson().fromJson(loginInfo, LoginBean.class);
            if (TextUtils.isEmpty(loginBean.getToken())) {
                nameText.setText(R.string.me_setting_login_default);
            }else {
                String mobile = loginBean.getMobile();
                if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile)){
                    // Masks the middle four digits of an 11-digit run: "13812345678" becomes
                    // "138****5678". A mobile with no such run is shown unchanged.
                    String phoneNum = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                    nameText.setText(phoneNum);
                } else {
                    if (!TextUtils.isEmpty(loginBean.getNickname()) && !"null".equals(loginBean.getNickname())){
                        nameText.setText(loginBean.getNickname());
                    } else {
                        nameText.setText("------");
                    }
                }
                boolean isVip = loginBean.getIsVip();
                updateVipUi(isVip);

                String head = loginBean.getAvatar();
                if (!TextUtils.isEmpty(head)){
                    Glide.with(this).load(loginBean.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(headerImage);
                }

            }
            logoutButton.setVisibility(View.VISIBLE);
            userTypeText.setVisibility(View.VISIBLE);
            // Badge and join/renew image follow the inherited isVip(), while the type text, name
            // colour and banner follow the stored bean's VIP flag.
            if (isVip()){
                headerVipImage.setVisibility(View.VISIBLE);
                goVipButton.setImageResource(R.mipmap.user_img_renew);
            } else {
                headerVipImage.setVisibility(View.GONE);
                goVipButton.setImageResource(R.mipmap.user_img_join);
            }
        } else {
            /*-----------------------退出登录显示----------------------*/
            headerImage.setImageResource(R.mipmap.me_img_headportrait);
            headerVipImage.setVisibility(View.GONE);
            goVipButton.setImageResource(R.mipmap.user_img_join);

            logoutButton.setVisibility(View.GONE);
            nameText.setText(R.string.me_setting_login_default);
            nameText.setTextColor(getResources().getColor(R.color.black_33));
            userTypeText.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);

        }
        // The header only works as a login button while logged out.
        headerImage.setClickable(!loginStatus);
        headerImage.setEnabled(!loginStatus);
        updateVipViews();

    }

    /**
     * 页面操作
     */

    private void openLogin() {
        // Besides opening the login screen, this finishes the host activity.
        if (!isLoggedIn()) {
            //未登录，直接前往登录界面
            openActivity(LoginActivity.class);
            getActivity().finish();
        }
    }

    private void openVip() {
        if (isLoggedIn()) {
            openActivity(VipActivity.class);
        } else {
            ToastUtil.show("请登录后再体验");
        }
    }

    /**
     * Notes need both a login and VIP status; a logged-in non-VIP user gets the VIP dialog
     * instead.
     */
    private void openNotes() {
        if (!isLoggedIn()) {
            ToastUtil.show("请登录后再体验");
            return;
        }
        if (!isVip()) {
            showVipDialog();
            return;
        }
        openActivity(AddNotesActivity.class);
    }

    /**
     * Same login and VIP gate as openNotes.
     */
    private void openXizao() {
        if (!isLoggedIn()) {
            ToastUtil.show("请登录后再体验");
            return;
        }
        if (!isVip()) {
            showVipDialog();
            return;
        }
        openActivity(AddXizaoActivity.class);
    }

    private void openOrders() {
        if (isLoggedIn()) {
            openActivity(MyOrdersActivity.class);
        } else {
            ToastUtil.show("请登录后再体验");
        }
    }

    /**
     * 更新vip的界面相关信息，与会话保持同步
     */
    private void updateVipViews() {
        // Reads the session's bean through UserSession.getLoginBean, not the loginBean field.
        // INVISIBLE hides the VIP area but keeps its space. A missing, empty or "null" order count
        // shows as "0". The cancellation menu shows only when logged in.
        LoginBean loginBean = UserSession.getLoginBean();
        if (loginBean != null && loginBean.getIsVip()) {
            vipLayout.setVisibility(View.VISIBLE);
            vipDateText.setText(loginBean.getVipExpireDate());
        } else {
            vipLayout.setVisibility(View.INVISIBLE);
        }

        String orderCount = loginBean != null ? loginBean.getOrderCount() : null;
        ordersMenu.setText((TextUtils.isEmpty(orderCount) || "null".equals(orderCount)) ? "0" : orderCount);

        cancellationMenu.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据是否vip切换用户类型文字、名字颜色和横幅图片
     */
    private void updateVipUi(boolean isVip) {
        // Each of the three views has one resource for VIP and one for normal users.
        userTypeText.setText(isVip ? R.string.mine_user_vip : R.string.mine_user_normal);
        nameText.setTextColor(getResources().getColor(isVip ? R.color.vip_color : R.color.black_33));
        openVipImage.setImageResource(isVip ? R.mipmap.me_banner_vip_2 : R.mipmap.me_banner_vip_1);
    }

    private void loadVipInfo() {
        AddressApi.getVipInfo(new VipInfoCallback(this));
    }

    private void logout() {
        //请求退出接口，前端页面信息先行清空
        AddressApi.logout();
        AppLogger.debug(TAG, "goLogout");
        // The local clearing runs right after the request is sent; it is not started by a response
        // callback.
        onLogoutDone();
    }


    /*-----------------选择弹窗---------------*/
    /**
     * 退出登录的弹窗
     */
    private void showLogoutDialog() {
        // Dialog 314 wide that can't be dismissed by tapping outside; only "确定" triggers the
        // logout listener.
        TipMessageDialog.newInstance("退出应用登录", getResources().getString(R.string.enter_open_logout))
                .setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("确定", new LogoutClickListener(this))
                .setNegativeButton("取消", null)
                .show(getFragmentManager());

    }

    /**
     * 注销账户的弹窗
     */
    private void showCancelAccountDialog() {
        // The buttons are swapped here: the positive "我再想想" only closes the dialog, and the
        // negative "残忍注销" runs CancelAccountClickListener.
        TipMessageDialog.newInstance("注销账户", getResources().getString(R.string.cancel_login))
                .setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("我再想想", null)
                .setNegativeButton("残忍注销", new CancelAccountClickListener(this))
                .show(getFragmentManager());

    }

    /**
     * 成为vip的弹窗
     */
    private void showVipDialog() {
        // The positive button hands this fragment to OpenVipClickListener; giving up just closes
        // the dialog.
        TipDialog.newInstance(R.mipmap.icon_vip, "该功能是vip功能，您可以成为我们的vip用户，精确记录爱宠生活！")
                .setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("立即体验", new OpenVipClickListener(this))
                .setNegativeButton("放弃体验", null)
                .show(getFragmentManager());
    }

    /**
     * 分享方式选择窗口
     */
    private void showShareChooser() {
        // Four share targets, each with its icon; the choice is handled by a ShareDialogListener
        // holding this fragment.
        PayDialogHelper.getInstance().createShareDialog(activity,
                R.mipmap.share_icon_weixin, R.mipmap.share_icon_friend,
                R.mipmap.share_icon_qq, R.mipmap.share_icon_kongjian,
                new ShareDialogListener(this)).show();
    }

    /**
     *  更新提示弹窗
     */
    private void showVersionDialog() {
        // Informational only: "知道了" just closes it, and tapping outside also dismisses it.
        TipMessageDialog.newInstance("版本升级", getResources().getString(R.string.setting_update_version))
                .setWidth(314)
                .setOutCancel(true)
                .setPositiveButton("知道了", null)
                .show(getFragmentManager());

    }





    /*------------------------------------------用作界面显示及跳转----------------------------------------------------*/
    /**
     * 保存分享信息
     */
    private void saveShareInfo(Res_Share info) {
        // Stored under "share_info", the key shareToQq reads back and parses with Gson.
        UserSession.put(activity, "share_info", info.toString());
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(Res_UserInfo info) {
        // Merges server user info into the stored login bean and writes it back under
        // "login_info". It doesn't refresh the screen; callRefreshLoginState does that.
        AppLogger.debug( "userInfo:" + info);
        String loginIn = (String) UserSession.get(activity, "login_info", new LoginBean().toString());
        LoginBean loginInfo = new Gson().fromJson(loginIn, LoginBean.class);
        loginInfo.updateUserInfo(info);
        UserSession.put(activity, "login_info", loginInfo.toString());
    }

    /**
     * 退出登陆
     */
    private void onLogoutDone() {
        // Replaces the stored login with an empty bean before refreshLoginState runs, so the page
        // is rebuilt from the cleared data.
        ToastUtil.show(getResources().getString(R.string.me_setting_logout_ok));
        UserSession.put(activity.getApplicationContext(), "login_info", new LoginBean().toString());
        refreshLoginState();
        // Posts a UserStateChangedEvent on the bus after logging out.
        EventBus.getDefault().post(new UserStateChangedEvent());
    }

    /*---------------------------------------------------------------------------------------------------*/
    /*----------------------------------------接口请求------------------------------------------*/

    private void loadUserInfo() {
        AddressApi.getUserInfo(new UserInfoCallback(this));
    }

    private void loadShareInfo() {
        AddressApi.getShareInfo(new ShareInfoCallback(this));
    }

    private void cancelAccount() {
        AddressApi.cancelAccount(new CancelAccountCallback(this));
    }

    /*------------------------------------------更新检查----------------------------------------------------*/

    private void checkUpdate() {
        AppLogger.debug(TAG, "checkUpdate !");
        // The update query sends the app name and the channel string from resources; the result
        // goes to an UpdateCheckCallback holding this fragment.
        HashMap<String, String> params = new HashMap<>();
        params.put("appname", AppInfo.getAppName());
        params.put("channel", getResources().getString(R.string.channel));
        UpdateApi.checkUpdate(params, new UpdateCheckCallback(this));
    }

    /*------------------------------------------客服提示----------------------------------------------------*/

    /**
     * 客服窗口
     */
    private void showKefuDialog() {
        // Title and service-hours text come from resources; "立即联系" runs OpenQqClickListener.
        TipMessageDialog.newInstance(getResources().getString(R.string.me_setting_kefu), getResources().getString(R.string.customer_time))
                .setWidth(314)
                .setOutCancel(true)
                .setPositiveButton("立即联系",new OpenQqClickListener(this))
                .setNegativeButton("取消", null)
                .show(getFragmentManager());

    }

    /*-----------------------------------------更新窗口----------------------------------------------------*/
    private void openDownload(AppBean appInfo) {
        // Without a download URL nothing opens. Otherwise the version, description, URL and
        // version time go to DownloadActivity under the keys below.
        if (TextUtils.isEmpty(appInfo.getAppUrl())) return;
        Bundle data = new Bundle();
        data.putString("Version", appInfo.getVersion());
        data.putString("Description", appInfo.getDescription());
        data.putString("AppUrl", appInfo.getAppUrl());
        data.putString("VersionTime", appInfo.getVersionTime());
        AppLogger.debug(TAG, "go download");
        openActivity(DownloadActivity.class, data);
    }

    /**
     * Confirming hands the same AppBean to AppUpdateClickListener; "我再想想" or an outside tap just
     * closes it.
     */
    private void showUpdateDialog(AppBean appInfo) {
        TipMessageDialog.newInstance("版本升级", "检测到新版本，是否更新?")
                .setWidth(314)
                .setOutCancel(true)
                .setNegativeButton("我再想想", null)
                .setPositiveButton("确定更新", new AppUpdateClickListener(this, appInfo))
                .show(getFragmentManager());
    }

    /*------------------------------------------------------------------------------------------------*/
    /*------------------------------------------接收事件------------------------------------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.debug(TAG, "onDestroyView");
        // Ends the registration made in initViews, so no bus events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers on the main thread. Every WxMsg is handled as a share reply through
     * wxShareCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxMsg wxMsg) {
        WXResponseHelper.handleResponse(wxMsg.getResp(),
                wxShareCallback);
    }

    /*---------------------------------------------------------------------------------*/
    /*-----------------------------------分享----------------------------*/

    /**
     * 微信回调
     */
    public WXLoginCallback wxShareCallback = new WxShareCallback(this);

    /**
     * QQ分享回调
     */
    public QQLoginCallback qqShareCallback = new QqShareCallback(this);



    /**
     * Builds a QQ share from the cached share info and does nothing if that info is empty. cflag
     * is passed through unchanged, and the reply goes to qqShareCallback.
     */
    private void shareToQq(int cflag) {
        Bundle data = new Bundle();
        // Reads the value saved by saveShareInfo; if nothing is saved, an empty Res_Share's string
        // is parsed instead.
        String share = (String) UserSession.get(activity, "share_info", new Res_Share().toString());
        Res_Share res_share = new Gson().fromJson(share, Res_Share.class);
        Log.d(TAG, "showShareDialog  info :" + res_share.toString());
        if (res_share.isEmpty()) return;
        data.putInt("req_type", 1);
        data.putString("title", res_share.getTitle());
        data.putString("summary", res_share.getDescription());
        data.putString("targetUrl", res_share.getUrl());
        data.putString("imageUrl", res_share.getIcon());
        data.putString("appName", getString(R.string.app_name));
        data.putInt("cflag", cflag);
        QQLoginHelper.share(getActivity(), qqShareCallback, data);
    }


    /**
     * Static bridges that let callback and listener objects, which only hold the fragment, reach
     * its private fields and steps.
     */
    public static Activity hostActivity(MineFragment instance) {
        return instance.activity;
    }

    public static Context contextOf(MineFragment instance) {
        return instance.context;
    }

    /**
     * Only saves to the session; pair with callRefreshLoginState to update the screen.
     */
    public static void callSaveUserInfo(MineFragment instance, Res_UserInfo userInfo) {
        instance.saveUserInfo(userInfo);
    }

    public static void callRefreshLoginState(MineFragment instance) {
        instance.refreshLoginState();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void callSaveShareInfo(MineFragment instance, Res_Share shareInfo) {
        instance.saveShareInfo(shareInfo);
    }

    public static void callOpenDownload(MineFragment instance, AppBean appInfo) {
        instance.openDownload(appInfo);
    }

    public static void callLogout(MineFragment instance) {
        instance.logout();
    }

    public static void callOpenVip(MineFragment instance) {
        instance.openVip();
    }

    public static void callShareToQq(MineFragment instance, int cflag) {
        instance.shareToQq(cflag);
    }

    public static void callShowVersionDialog(MineFragment instance) {
        instance.showVersionDialog();
    }

    public static void callShowUpdateDialog(MineFragment instance, AppBean appInfo) {
        instance.showUpdateDialog(appInfo);
    }

    public static WXLoginCallback wxShareCallbackOf(MineFragment instance) {
        return instance.wxShareCallback;
    }

    public static QQLoginCallback qqShareCallbackOf(MineFragment instance) {
        return instance.qqShareCallback;
    }

    /**
     * Clears the stored login, rebuilds the page and posts the state event without contacting the
     * server, unlike callLogout.
     */
    public static void callOnLogoutDone(MineFragment instance) {
        instance.onLogoutDone();
    }

    public static void callCancelAccount(MineFragment instance) {
        instance.cancelAccount();
    }

}
