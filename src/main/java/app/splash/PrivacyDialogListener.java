/*
 * Answers the splash privacy dialog. Agreeing records that the policy need not be shown again and
 * resumes startup. Declining exits the app. The other two callbacks open the user agreement page
 * and the privacy policy page.
 */
package app.splash;

import app.session.UserSession;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.SplashActivity;
import apache.rio.pets.ui.PrivacyActivity;
import apache.rio.pets.ui.UserPrivacyActivity;

import com.common.widget.pay.PayDialogHelper;

public class PrivacyDialogListener implements PayDialogHelper.PrivacyCallback {
    public final SplashActivity activity;
    
    public PrivacyDialogListener(SplashActivity activity) {
        this.activity = activity;
    }
    
    // 同意隐私政策
    @Override
    public void onAgree(AlertDialog dialog) {
        // The flag is stored before continuing, so it is saved even if continuing finishes this
        // activity.
        UserSession.put(activity, "show_policy", false);
        SplashActivity.continueAfterPolicy(activity);
        dialog.dismiss();
    }
    
    // 拒绝隐私政策
    @Override
    public void onDecline(AlertDialog dialog) {
        SplashActivity.exitApp(activity);
        dialog.dismiss();
    }
    
    // 打开用户协议页面
    @Override
    public void openUserPrivacy() {
        SplashActivity.openPage(activity, UserPrivacyActivity.class);
    }
    
    // 打开隐私政策页面
    @Override
    public void openPrivacy() {
        SplashActivity.openPage(activity, PrivacyActivity.class);
    }
}
