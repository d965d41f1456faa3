/*
 * WebChromeClient for the user privacy screen. Its progress and title callbacks only pass through
 * to the base class, so page progress and page titles change nothing in the activity.
 */
package apache.rio.pets.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import apache.rio.pets.ui.UserPrivacyActivity;

public class UserPrivacyWebChromeClient extends WebChromeClient {
    private final UserPrivacyActivity activity;

    public UserPrivacyWebChromeClient(UserPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
