/*
 * Keeps link navigation inside the user privacy WebView. Each requested URL is loaded into the
 * same view and true is returned, so the view does not hand the URL on elsewhere.
 */
package apache.rio.pets.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import apache.rio.pets.ui.UserPrivacyActivity;

public class UserPrivacyWebViewClient extends WebViewClient {
    private final UserPrivacyActivity activity;

    public UserPrivacyWebViewClient(UserPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
