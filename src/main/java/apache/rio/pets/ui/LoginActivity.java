/*
 * Drives the login screen, where a phone number and SMS code are checked locally and then either
 * sent to the SMS SDK for verification or, for the account named by two system properties, sent
 * straight to the mobile login API. The WeChat and QQ buttons hand off to their helper classes
 * with listener objects built around this activity, and WeChat replies come back through EventBus
 * into onReceiveWxEvent. Listener classes reach the private login-success, save and navigation
 * steps through the static forward methods. After a login succeeds, the stored login record is
 * updated, user info is requested and a delayed handler message is posted. The EventBus and SMS
 * registrations made here are released in onDestroy.
 */
package apache.rio.pets.ui;

import apache.rio.common.util.DeviceUtil;
import lib.common.app.util.AppLogger;
import app.session.UserSession;
import app.qq.QQLoginCallback;
import app.qq.QQLoginHelper;
import app.wx.WXLoginCallback;
import app.wx.login.WXResponseHelper;
import app.wx.login.WXRequestHelper;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.utils.PhoneUtils;
import apache.rio.pets.listener.LoginHandler;
import apache.rio.pets.listener.MobileLoginObserver;
import apache.rio.pets.listener.QqLoginListener;
import apache.rio.pets.listener.SmsEventHandler;
import apache.rio.pets.listener.UserInfoObserver;
import apache.rio.pets.listener.WxLoginListener;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;

import cn.smssdk.SMSSDK;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.List;

/************
 Description : 登录页面
 *********/
public class LoginActivity extends RootActivity {


    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * outside the 2000 ms window.
     */
    public long lastBackPressTime = 0;
    public static final String TAG = LoginActivity.class.getSimpleName();

    public TextView btnCode; //获取验证码
    public TextView tvJump; // 跳过登录
    public TextView tvMainPrivacy, tvPrivacy; // 隐视协议
    public EditText etPhone;
    public EditText etPassword;    //登录密码
    public Button btnLogin;

    public ImageView imgWx;
    public ImageView imgQq;
    public BaseNiceDialog loadingDialog;

    /**
     * Built at construction with a reference to this activity; qqCallback goes to QQLoginHelper,
     * and wxCallback goes both to WXRequestHelper and to WXResponseHelper when the WeChat reply
     * arrives.
     */
    public QQLoginCallback qqCallback = new QqLoginListener(this);
    public WXLoginCallback wxCallback = new WxLoginListener(this);
    /**
     * onLoginSuccess posts message 1 to this handler with a 1500 ms delay.
     */
    public Handler handler = new LoginHandler(this);
    /**
     * Registered only inside sendVerificationCode and unregistered in onDestroy.
     */
    public SmsEventHandler smsHandler = new SmsEventHandler(this);

    @Override
    public int getLayoutId() {
        AppLogger.error("qqqqq onCreate " + getTaskId());
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        btnCode = findViewById(R.id.al_btn_code);
        tvJump = findViewById(R.id.it_tv_jump);
        tvMainPrivacy = findViewById(R.id.login_main_privacy);
        tvPrivacy = findViewById(R.id.login_privacy);
        etPhone = findViewById(R.id.al_et_phone);
        etPassword = findViewById(R.id.al_et_psw);
        btnLogin = findViewById(R.id.al_btn_login);

        imgWx = findViewById(R.id.it_img_wx);
        imgQq = findViewById(R.id.it_img_qq);

        // activity is a base-class field; it is set here so the click lambdas and loginWithWx use
        // this instance.
        activity = this;
        // Registering here, before any WeChat login can start, lets the non-sticky WxMsg reach
        // onReceiveWxEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        // Checks run in order (phone present, phone format valid, code present), and the first
        // failure sets an error on its field and stops the click.
        btnLogin.setOnClickListener((view) -> {
            if (TextUtils.isEmpty(etPhone.getText())) {
                etPhone.setError("手机号不可为空");
                return;
            }
            if (!PhoneUtils.isValidPhone(etPhone.getText().toString())) {
                etPhone.setError("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(etPassword.getText())) {
                etPassword.setError("验证码不可为空");
                return;
            }

            // 跳过验证: 只对设置 pets.review.phone 与 pets.review.code 给出的账号，默认没有
            if (etPhone.getText().toString().trim().equalsIgnoreCase(System.getProperty("pets.review.phone"))
                    && etPassword.getText().toString().trim().equalsIgnoreCase(System.getProperty("pets.review.code"))) {
                // Taken only when both system properties are set and match the trimmed input,
                // ignoring case; an unset property gives null, equalsIgnoreCase(null) is false,
                // and the SMS check below runs instead.
                loginWithCode();
                return;
            }

            // Country code 86, phone and code go to the SMS SDK; no result is handled here, and
            // smsHandler is only registered once the code button has been pressed.
            SMSSDK.submitVerificationCode("86", etPhone.getText().toString(), etPassword.getText().toString());
        });

        // Unlike the login button, this button reports problems as toasts rather than as field
        // errors.
        btnCode.setOnClickListener((view) -> {
            AppLogger.log(TAG, "run here");
            if (etPhone.getText().toString().equals("")) {
                Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else {
                if (!PhoneUtils.isValidPhone(etPhone.getText().toString())) {
                    Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 倒计时时间 60S
                    PhoneUtils.startCountdown(new WeakReference<TextView>(btnCode), "获取验证码", 60, 1);
                    // The countdown line above holds btnCode through a WeakReference, so the timer
                    // does not keep the button reachable; the request itself goes out after the
                    // countdown starts.
                    sendVerificationCode(etPhone.getText().toString());
                    // Moves focus to the code field and empties it so an earlier code is not
                    // submitted with the new request.
                    etPassword.setFocusable(true);
                    etPassword.setFocusableInTouchMode(true);
                    etPassword.requestFocus();
                    etPassword.getText().clear();
                    etPassword.setSelection(0);
                }

            }
        });
        tvJump.setOnClickListener((view) -> {
            // Skipping login goes straight to MainActivity.
            openActivityAndFinish(MainActivity.class);
        });

        imgWx.setOnClickListener(view -> loginWithWx());
        imgQq.setOnClickListener(view -> loginWithQq());

        tvMainPrivacy.setOnClickListener((view) -> openActivity(UserPrivacyActivity.class));
        tvPrivacy.setOnClickListener((view) -> openActivity(PrivacyActivity.class));
    }

    /**
     * 监听权限被拒绝事件
     *
     * @param permission 被拒绝的权限
     */
    @Override
    public void onPermissionDenied(List<String> permission) {
        super.onPermissionDenied(permission);
        // Any denied permission from getPermissions closes this screen after the base handling.
        finish();
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE
        };
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a first press at t=10000 shows the toast
        // and records 10000; a second at t=11500 gives 1500, which is not over 2000, so the exit
        // branch runs, while at t=12500 the gap of 2500 shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "请再次点击退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            //安卓2.2及以上：回到桌面并退出进程
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                Intent myIntent = new Intent(Intent.ACTION_MAIN);
                myIntent.addCategory(Intent.CATEGORY_HOME);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                System.exit(0);
            } else {
                //支持2.2以下版本
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                activityManager.restartPackage(getPackageName());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregisters the SMS handler even if no code was ever requested.
        SMSSDK.unregisterEventHandler(smsHandler);
    }

    private void loginWithWx() {
        // 微信登录
        WXRequestHelper.login(activity, wxCallback);
    }

    private void loginWithQq() {
        // QQ登录
        QQLoginHelper.login(this, qqCallback);
    }

    /**
     * 信任游客验证码登录
     */
    private void loginWithCode() {
        // Reached from the review-account branch and from forwardLoginWithCode; the request
        // carries the phone field, the device id and the fixed code value "mobile", and the
        // observer is given both this activity and the request.
        Req_login req = new Req_login();
        req.setMobile(etPhone.getText().toString());
        req.setDevice_id(DeviceUtil.getDeviceId());
        req.setCode("mobile");

        AddressApi.loginByMobile(
                req,
                new MobileLoginObserver(this, req));
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber 电话号码
     */
    public void sendVerificationCode(String phoneNumber) {
        // 注册短信回调
        SMSSDK.unregisterEventHandler(smsHandler);
        // Unregistering first means repeated presses leave a single registration of smsHandler.
        SMSSDK.registerEventHandler(smsHandler);

        // Uses the same country code 86 as the submit on the login button.
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    /**
     * ThreadMode.MAIN delivers the WxMsg on the UI thread whatever thread posted it; the raw
     * response is routed to wxCallback by WXResponseHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxMsg event) {
        AppLogger.error(TAG, "onReceiveWxEvent :" + event.getResp());
        WXResponseHelper.handleResponse(event.getResp(), wxCallback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 登录之后有一些操作
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 更新本地缓存的用户信息
     * 前往主页
     */
    private void onLoginSuccess(Res_login resLogin, String mobile) {
        AppLogger.debug("login info:" + resLogin);
        // Both the stored value and the fallback are LoginBean.toString output, which is parsed
        // back with Gson, so the first login starts from an empty bean.
        String loginInfo = (String) UserSession.get(App.getInstance(), "login_info", new LoginBean().toString());
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(loginInfo, LoginBean.class);
        loginBean.updateLogin(resLogin, mobile);
        // VIP is true only when the status is exactly "2"; a null status gives false.
        loginBean.setIsVip("2".equals(resLogin.getStatus()));
        loginBean.setOrderCount(resLogin.getOrder_count());
        loginBean.setVipExpireDate(resLogin.getExpire_date());
        // Expire date and expire text both receive the same raw expire_date value.
        loginBean.setVipExpireText(resLogin.getExpire_date());
        UserSession.put(activity, "login_info", loginBean.toString());
        AppLogger.log("LoginActivity", loginBean.toString());

        // The dialog is kept in loadingDialog for getLoadingDialog, the user-info request starts,
        // and message 1 follows 1500 ms later.
        showLoadingDialog();
        loadUserInfo();
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    private void saveLoginBean(LoginBean bean) {
        AppLogger.debug(TAG, "login info:" + bean);
        // Overwrites the stored record; other classes reach this through forwardSaveLoginBean.
        UserSession.put(activity, "login_info", bean.toString());
    }

    private void loadUserInfo() {
        AddressApi.getUserInfo(
                new UserInfoObserver(this));
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static forwarders let listener classes call private members; each needs a live instance, and
     * a null one throws NullPointerException.
     */
    public static void forwardLoginResult(LoginActivity instance, Res_login resLogin, String mobile) {
        instance.onLoginSuccess(resLogin, mobile);
    }

    public static void forwardLoginWithCode(LoginActivity instance) {
        instance.loginWithCode();
    }

    public static void forwardSaveLoginBean(LoginActivity instance, LoginBean bean) {
        instance.saveLoginBean(bean);
    }

    public static BaseNiceDialog getLoadingDialog(LoginActivity instance) {
        // Null until showLoadingDialog has run.
        return instance.loadingDialog;
    }

    public static void forwardOpenActivityAndFinish(LoginActivity instance, Class<?> page) {
        instance.openActivityAndFinish(page);
    }

    private void showLoadingDialog() {
        // Builds a 100 by 100 dialog with no dim behind it and shows it through the support
        // fragment manager.
        loadingDialog = NiceDialog.init().setLayoutId(R.layout.loading_layout).setDialogStyle(R.style.MyDialog).setWidth(100).setHeight(100).setDimAmount(0.0F).show(getSupportFragmentManager());
    }


}
