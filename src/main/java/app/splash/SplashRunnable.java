/*
 * Runnable that leaves the splash screen for either the guide or the main page, based on a stored
 * first-open flag.
 */
package app.splash;

import app.session.UserSession;

import apache.rio.pets.SplashActivity;
import apache.rio.pets.ui.GuideActivity;

public class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    
    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Defaults to true, so a fresh install with no stored value goes to the guide.
        boolean isFirstOpen = (Boolean) UserSession.get(activity, "is_first", true);
        if (isFirstOpen) {
            SplashActivity.navigateTo(activity, GuideActivity.class);
        } else {
            SplashActivity.navigateToMain(activity);
        }
    }
}
