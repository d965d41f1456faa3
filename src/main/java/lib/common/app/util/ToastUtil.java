/*
 * Shows a short toast on the main thread; a call from any other thread is posted to the main
 * looper and checked again there. Null text or a missing app context shows nothing.
 */
package lib.common.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import apache.rio.kluas_base.base.App;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence msg) {
        if (msg == null || App.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(msg));
        }
    }
}
