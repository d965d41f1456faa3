package apache.rio.pets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import apache.rio.pets.ui.MainActivity;

import app.session.UserSession;
import app.splash.PrivacyDialogListener;
import app.splash.SplashRunnable;

import com.common.widget.pay.PayDialogHelper;

/**
 * Launcher: asks for the privacy terms until they are accepted, then routes through SplashRunnable.
 */
public class SplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((Boolean) UserSession.get(this, "show_policy", true)) {
            PayDialogHelper.getInstance().createPrivacyDialog(this, new PrivacyDialogListener(this)).show();
        } else {
            continueAfterPolicy(this);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void continueAfterPolicy(SplashActivity instance) {
        instance.handler.postDelayed(new SplashRunnable(instance), 1000);
    }

    public static void exitApp(SplashActivity instance) {
        instance.finish();
    }

    public static void openPage(SplashActivity instance, Class<?> page) {
        instance.startActivity(new Intent(instance, page));
    }

    public static void navigateTo(SplashActivity instance, Class<?> page) {
        instance.startActivity(new Intent(instance, page));
        instance.finish();
    }

    public static void navigateToMain(SplashActivity instance) {
        navigateTo(instance, MainActivity.class);
    }
}
