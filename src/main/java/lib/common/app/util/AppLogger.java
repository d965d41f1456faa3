/*
 * Logs under one fixed tag and joins any number of arguments with single spaces. A null array
 * gives an empty message, and each null element prints as "null". Example: error("readAsset",
 * "a.json", e) logs "readAsset a.json " followed by the exception's toString.
 */
package lib.common.app.util;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "pets";

    public static void debug(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void info(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(msg));
    }

    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
