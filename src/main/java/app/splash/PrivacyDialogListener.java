package app.splash;

import app.session.UserSession;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.SplashActivity;
import apache.rio.pets.ui.PrivacyActivity;
import apache.rio.pets.ui.UserPrivacyActivity;

import c.e.e.a.v;

/**
 * The two dialog callbacks act and then dismiss the dialog; the no-argument ones only open a page.
 */
public class PrivacyDialogListener implements v.e_2 {
    public final SplashActivity activity;
    
    public PrivacyDialogListener(SplashActivity activity) {
        this.activity = activity;
    }
    
    // 同意隐私政策
    @Override
    public void a(AlertDialog dialog) {
        // Storing false under "show_policy" before continuing records the acceptance.
        UserSession.put(activity, "show_policy", false);
        SplashActivity.continueAfterPolicy(activity);
        dialog.dismiss();
    }
    
    // 拒绝隐私政策
    @Override
    public void b(AlertDialog dialog) {
        // Declining exits without touching "show_policy".
        SplashActivity.exitApp(activity);
        dialog.dismiss();
    }
    
    // 打开用户协议页面
    @Override
    public void b() {
        SplashActivity.openUserPrivacyPage(activity, UserPrivacyActivity.class);
    }
    
    // 打开隐私政策页面
    @Override
    public void a() {
        SplashActivity.openPrivacyPage(activity, PrivacyActivity.class);
    }
}
