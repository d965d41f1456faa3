/*
 * Keeps user settings and the login record in one private preferences file. put and get choose the
 * typed accessor from the runtime class of the value or default, so a key must be read with a
 * default of the type it was written with. The login record is JSON text that is decoded afresh by
 * every token, user-id, login and VIP check. Status-bar and permission checks also live here.
 */
package app.session;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBean;

/** One SharedPreferences file for every setting; the login state is the "login_info" JSON. */
public class UserSession {
    public static final String FILE_NAME = "pets_session";
    public static final String LOGIN_INFO = "login_info";

    private static SharedPreferences prefs(Context context) {
        // The application context ties the preferences to no single activity.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Integer, Boolean, Long and Float get typed entries; anything else, such as a Double 1.5,
        // is stored as its text "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, while the new value is readable from memory at
        // once.
        editor.apply();
    }

    /** The type of the stored value is the type of the default. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default reads a string, so a value put as Integer 5 and read with default "0"
        // throws ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** The stored login, or null when nothing (readable) is stored. */
    public static LoginBean getLoginBean() {
        Context context = App.getContext();
        // A missing App context and an empty stored string both end in null below.
        String json = context == null ? null : (String) get(context, LOGIN_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LoginBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getToken() {
        LoginBean bean = getLoginBean();
        // A missing login or a null token gives "", which isLogin treats as logged out.
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }

    public static String getUserId() {
        LoginBean bean = getLoginBean();
        return bean == null || bean.getUserId() == null ? "" : bean.getUserId();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isVip() {
        LoginBean bean = getLoginBean();
        // With no stored login the user is not VIP.
        return bean != null && bean.getIsVip();
    }

    /** dark: dark status-bar icons on a light bar. */
    public static void setStatusBarDark(Context context, boolean dark) {
        // Needs an activity window, and the light-status-bar flag exists only from API 23;
        // otherwise nothing changes.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared, so the other visibility flags stay as
        // they were.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static boolean hasStoragePermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    private static boolean granted(String permission) {
        // Checked against the App context; true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(App.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
