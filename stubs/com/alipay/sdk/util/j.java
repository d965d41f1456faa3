// Stand-in for an Alipay SDK internal that StatisticRecordTask calls: a small preference store.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class j {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("alipay_standin", Context.MODE_PRIVATE);
    }

    public static String b(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void b(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
