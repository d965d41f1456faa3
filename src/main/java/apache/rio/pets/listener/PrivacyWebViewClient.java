/*
 * Keeps link navigation inside the privacy WebView. Each requested URL is loaded into the same
 * view and true is returned, so the view does not hand the URL on elsewhere.
 */
package apache.rio.pets.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import apache.rio.pets.ui.PrivacyActivity;

public class PrivacyWebViewClient extends WebViewClient {
    private final PrivacyActivity activity;

    public PrivacyWebViewClient(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
