/*
 * Shows an about screen. initViews binds the views, initData writes the app's version name into
 * the version label, and initListeners wires the back button, two privacy pages and a
 * customer-service prompt. The version comes from PackageManager for this app's own package, and
 * an empty or missing name falls back to a fixed unknown-version string. initData writes into
 * ab_tv_version, so it relies on initViews having bound that view first.
 */
package apache.rio.pets.ui;

import apache.rio.pets.listener.AboutUsClickListener;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;

import com.common.nicedialog.TipMessageDialog;

/**
 * 描述: 关于我们
 */
public class AboutUsActivity extends RootActivity {

    public static final String TAG = "AboutUsActivity";

    public ImageView as_iv_bask;
    public TextView ab_tv_desc, ab_tv_version, abu_tv_kefu, abu_tv_privacy;
    public View abu_tv_user_privacy;


    @Override
    public void initViews(Bundle save) {
        ab_tv_desc = findViewById(R.id.ab_tv_desc);
        ab_tv_version = findViewById(R.id.ab_tv_version);
        abu_tv_kefu = findViewById(R.id.abu_tv_kefu);
        abu_tv_user_privacy = findViewById(R.id.abu_tv_user_privacy);
        abu_tv_privacy = findViewById(R.id.abu_tv_privacy);
        as_iv_bask = findViewById(R.id.as_iv_bask);

    }

    @Override
    public void initData() {
        initStatusBar();
        // The application context is enough here because only the package manager and the package
        // name are read from it.
        String appversion = getAppVersionName(getApplicationContext());
        // TextUtils.isEmpty treats both null and "" as empty. A failed lookup in getAppVersionName
        // returns null, so it lands on the unknown-version text instead of being formatted.
        if (TextUtils.isEmpty(appversion)) {
            ab_tv_version.setText(R.string.about_text_version_unknown);
        } else {
            // The version name fills the format specifier in about_text_version; with a
            // versionName of "1.0.3" the label shows that text with "1.0.3" put in place of the
            // specifier.
            ab_tv_version.setText(String.format(getResources().getString(R.string.about_text_version), appversion));
        }
    }

    @Override
    public void initListeners() {
        as_iv_bask.setOnClickListener(view -> finish());
        abu_tv_user_privacy.setOnClickListener(view -> openActivity(UserPrivacyActivity.class));
        abu_tv_privacy.setOnClickListener(view -> openActivity(PrivacyActivity.class));
        abu_tv_kefu.setOnClickListener(view -> {
            showKefuDialog();
        });
    }

    /**
     * 显示联系客服提示框
     */
    private void showKefuDialog() {
        // Builds the contact prompt from the service title and the service-hours strings. The
        // positive button passes control to AboutUsClickListener with this activity; the negative
        // button has no listener and only closes the prompt.
        TipMessageDialog.newInstance(
                getResources().getString(R.string.me_setting_kefu),
                getResources().getString(R.string.customer_time))
                .setWidth(314).setOutCancel(true).setPositiveButton("立即联系", new AboutUsClickListener(this))
                .setNegativeButton("取消", null).show(getSupportFragmentManager());
    }


    /**
     * 获取当前应用的版本名称
     */
    private String getAppVersionName(Context context) {
        String versionName = null;
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks only for the basic PackageInfo, which already carries versionName. The
            // catch only logs, so in that case the method returns null.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
