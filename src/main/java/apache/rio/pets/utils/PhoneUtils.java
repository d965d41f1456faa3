/*
 * Checks 11-digit mobile numbers and runs a resend countdown on a text view. The view is held only
 * through a WeakReference, so the running timer does not keep a closed screen alive.
 */
package apache.rio.pets.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits, with nothing before or after.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        // Surrounding spaces are trimmed before matching, so " 13800000000 " passes; null gives
        // false.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** Disables the view and shows the seconds left; the original text comes back at the end. */
    public static void startCountdown(WeakReference<TextView> ref, String text, int seconds, int stepSeconds) {
        TextView view = ref.get();
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        // Both lengths are turned into milliseconds as long values, so large second counts do not
        // overflow int.
        new CountDownTimer(seconds * 1000L, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView v = ref.get();
                if (v != null) {
                    // Rounds the remaining time up to whole seconds: 59001 ms shows "60s", not
                    // "59s".
                    v.setText((millisUntilFinished + 999) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                TextView v = ref.get();
                if (v != null) {
                    v.setText(text);
                    v.setEnabled(true);
                }
            }
        }.start();
    }
}
