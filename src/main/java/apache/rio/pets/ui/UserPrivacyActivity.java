/*
 * Shows the bundled user-privacy HTML page in a WebView. setupWindow runs before the views are
 * found, configureWebView loads the asset page and applies the settings, and the back icon
 * finishes the activity.
 */
package apache.rio.pets.ui;

import apache.rio.pets.listener.UserPrivacyWebChromeClient;
import apache.rio.pets.listener.UserPrivacyWebViewClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;

public class UserPrivacyActivity extends RootActivity {

    public static final String TAG = "UserPrivacyActivity";
    public static final String USER_PRIVACY_URL = "file:///android_asset/user_privacy.html";

    public ImageView backIcon;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupWindow();
        backIcon = findViewById(R.id.as_iv_bask);
        webView = findViewById(R.id.it_webview);
    }

    @Override
    public void initData() {
        configureWebView();
    }


    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> finish());
    }

    /**
     * The URL is requested first, and the settings and clients are applied afterward in the same
     * method. Both clients are created with this activity.
     */
    private void configureWebView() {
        webView.loadUrl(USER_PRIVACY_URL);
        // 通过WebSettings对象设置WebView支持的功能特性
        // 获取WebSettings设置对象，以对WebView进行设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);                      // 是否支持Js
        settings.setSupportZoom(true);                      // 支持缩放控制
        settings.setBuiltInZoomControls(true);               // 启用内置缩放装置
        settings.setDisplayZoomControls(false);               // 禁用屏幕缩放控制器
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);              // 优先使用缓存加载
        // Keeps file URLs readable, which the asset page above is loaded from.
        settings.setAllowFileAccess(true);       // 是否可访问本地文件
        //是否允许通过javascript脚本打开新的windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);               //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");             // 设置编码格式

        // 设置Web视图客户端对象
        webView.setWebViewClient(new UserPrivacyWebViewClient(this));
        // 设置webChrome对象
        webView.setWebChromeClient(new UserPrivacyWebChromeClient(this));
    }
}
