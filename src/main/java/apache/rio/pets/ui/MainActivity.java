/*
 * Hosts the main screen: four fragments sit in a view pager that cannot be swiped and is switched
 * by a bottom bar. Startup work waits for permission approval, after which a stored launch counter
 * is increased, then the network check, device info gathering, encrypted launch log upload, update
 * check and customer info request run in that order. Static forwarders expose the private update
 * dialog and download steps to other classes. An encrypted preference store holding the AES key
 * value is prepared during initViews.
 */
package apache.rio.pets.ui;

import app.core.common.util.AppInfo;
import apache.rio.common.util.DeviceUtil;
import app.session.UserSession;
import app.core.pets.data.crypto.AesEncryptor;
import app.core.update.api.UpdateApi;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener.AppUpdateClickListener;
import apache.rio.pets.listener.AppUpdateObserver;
import apache.rio.pets.listener.CustomerInfoObserver;
import apache.rio.pets.listener.LaunchLogObserver;
import apache.rio.pets.listener.MainTabSelectListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.bean.LogParamsBean;
import apache.rio.kluas_update.ui.DownloadActivity;
import apache.rio.pets.R;
import apache.rio.pets.adapter.MainTabAdapter;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.ui.fragment.FirstFragment;
import apache.rio.pets.ui.fragment.MineFragment;
import apache.rio.pets.ui.fragment.NormalFragment;
import apache.rio.pets.ui.fragment.TwoFragment;

import lib.common.app.util.AppLogger;

import cn.devices.get.common.DevicesTool;

import com.common.bottomBarLayout.BottomBarLayout;
import com.common.nicedialog.TipMessageDialog;
import com.common.widget.viewpager.CustomViewPager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 主页面
 ***/
public class MainActivity extends RootActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    public BottomBarLayout bottomBar;

    public CustomViewPager viewPager;

    public MainTabAdapter tabAdapter;
    public List<BaseFragment> fragments;

    /**
     * 当前处于第几页
     */
    public int currentTab = 0;
    /**
     * Read once in initData through applyStatusBarMode; later changes take effect only if that
     * method runs again.
     */
    public boolean statusBarDark = false;

    public ImageView tabIconOne;
    public ImageView tabIconTwo;

    public String aesKeyName = "aes_key";
    /**
     * Null until initCache runs, and getCachedAesKey returns null before then.
     */
    public EncryptedPreferences cache;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.it_vp);
        bottomBar = findViewById(R.id.bottom_bar);

        // Runs during view setup, so the cache exists before initData and the later launch work.
        initCache();
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE,
                Manifest.permission.RECORD_AUDIO
        };
    }

    @Override
    public void initListeners() {
        viewPager.setCurrentItem(0, true);

        // The tab listener is given this activity.
        bottomBar.setOnItemSelectedListener(new MainTabSelectListener(this));
    }


    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Launch work starts only after the base class reports permissions granted; a denial
        // finishes the activity instead.
        initLaunch();
    }

    /**
     * 监听权限被拒绝事件
     *
     * @param permission 被拒绝的权限
     */
    @Override
    public void onPermissionDenied(List<String> permission) {
        // Any denial finishes the activity without calling super.
        finish();
    }

    @Override
    public void onBackPressed() {
        // When checkNetworkOrTip returns false, the press is consumed and the activity stays open.
        if (!checkNetworkOrTip()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // Insertion order sets the page index: 0 First, 1 Two, 2 Normal, 3 Mine.
        fragments.add(new FirstFragment());
        fragments.add(new TwoFragment());
        fragments.add(new NormalFragment());
        fragments.add(new MineFragment());

        tabAdapter = new MainTabAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // The offscreen limit equals the fragment count, so loaded pages are kept rather than
        // recreated; scrolling is disabled, so only the bottom bar changes pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCanScroll(false);

        bottomBar.setViewPager(viewPager);

        checkIntentExtras();

        applyStatusBarMode();

    }

    private void initLaunch() {
        // The counter reads 0 when absent; on the third launch, for example, it reads 2 and stores
        // 3, which reportLaunchLog reads back.
        int launchNum = (Integer) UserSession.get(this, "LAUNCH_NUM", 0);
        UserSession.put(this, "LAUNCH_NUM", launchNum + 1);
        checkNetworkOrWarn();
        gatherDeviceInfo();
        // Runs after the increment, so the uploaded launch count includes this launch.
        reportLaunchLog();
        checkUpdate();
        loadCustomerInfo();
    }

    private void checkUpdate() {
        AppLogger.debug(TAG, "checkUpdate !");
        HashMap<String, String> params = new HashMap<>();
        params.put("appname", AppInfo.getAppName());
        // The channel comes from a string resource, the same one reportLaunchLog sends.
        params.put("channel", getResources().getString(R.string.channel));
        UpdateApi.checkUpdate(
                params,
                new AppUpdateObserver(this));
    }

    private void checkIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

            }
        }
    }

    private void gatherDeviceInfo() {
        DevicesTool tool = DevicesTool.getInstance(activity);
        tool.gather();
        AppLogger.debug(TAG, "get params ");
    }

    /**
     * 上传运行日志
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void reportLaunchLog() {
        String appname = AppInfo.getAppName();
        String channel = getResources().getString(R.string.channel);
        // The version and launch count are sent as strings, built by concatenating with "".
        String version = "" + AppInfo.getVersionCode();
        String token = UserSession.getToken();
        String aid = DeviceUtil.getUniqueId(this);
        int launchnum = (Integer) UserSession.get(this, "LAUNCH_NUM", 0);
        LogParamsBean paramsBean = new LogParamsBean(
                appname,
                channel,
                version,
                token,
                aid,
                "" + launchnum);
        AppLogger.debug(TAG, "bean:" + paramsBean.toString());
        Gson gson = new Gson();
        // The bean's JSON is encrypted with AesEncryptor.KEY, not with the value in cache, and is
        // sent as stringEntity together with code=1.
        String encrypted = AesEncryptor.encrypt(gson.toJson(paramsBean), AesEncryptor.KEY);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "1");
        params.put("stringEntity", encrypted);
        UpdateApi.uploadLaunchLog(
                params,
                new LaunchLogObserver(this));
    }


    private void applyStatusBarMode() {
        if (statusBarDark) {
            // Both branches pass the flag straight through, the same as setStatusBarDark(this,
            // statusBarDark).
            UserSession.setStatusBarDark(this, true);
        } else {
            UserSession.setStatusBarDark(this, false);
        }
    }

    private void loadCustomerInfo(){
        AddressApi.getCustomerInfo(
                new CustomerInfoObserver(this)
        );
    }

    private void showUpdateDialog(AppBean appBean) {
        // The negative button has no listener; the positive button's AppUpdateClickListener holds
        // this activity and appBean.
        TipMessageDialog
                .newInstance("版本升级", "检测到新版本，是否更新?")
                .setWidth(314)
                .setOutCancel(true)
                .setNegativeButton("我再想想", null)
                .setPositiveButton("确定更新", new AppUpdateClickListener(this, appBean))
                .show(getSupportFragmentManager());
    }

    private void openDownloadPage(AppBean appBean) {
        // A null or empty URL stops here with no page opened; otherwise the four fields go to
        // DownloadActivity under the keys Version, Description, AppUrl and VersionTime.
        if (TextUtils.isEmpty(appBean.getAppUrl())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Version", appBean.getVersion());
        bundle.putString("Description", appBean.getDescription());
        bundle.putString("AppUrl", appBean.getAppUrl());
        bundle.putString("VersionTime", appBean.getVersionTime());
        AppLogger.debug(TAG, "go download");
        openActivity(DownloadActivity.class, bundle);
    }

    public static String getTag() {
        return TAG;
    }

    public static void forwardShowUpdateDialog(MainActivity instance, AppBean appBean) {
        instance.showUpdateDialog(appBean);
    }

    public static void forwardOpenDownload(MainActivity instance, AppBean appBean) {
        instance.openDownloadPage(appBean);
    }

    public static Activity getBaseActivity(MainActivity instance) {
        // Returns the base-class activity field, not the instance itself.
        return instance.activity;
    }

    /**
     * 获取存储的key值
     */
    public String getCachedAesKey() {
        // Null before initCache; after it, the value initCache wrote, which also matches the
        // default passed here.
        if (cache == null) {
            return null;
        }
        return cache.getString(aesKeyName, "YOUR_AES_KEY");
    }

    /**
     * 初始化缓存
     * 设置当前key值
     */
    public void initCache() {
        if (cache == null) {
            // Built once per activity with a fixed encryption password.
            cache = new EncryptedPreferences.Builder(this).withEncryptionPassword("catanddog").build();
        }
        // Rewritten on every call, so each initViews resets the stored key value.
        cache.edit().putString(aesKeyName, "YOUR_AES_KEY").apply();
        // 不把密钥值写入日志
        Log.d("BaseActivity", aesKeyName + " => " + (cache.getString(aesKeyName, aesKeyName) != null ? "***" : "null"));
    }
 }
