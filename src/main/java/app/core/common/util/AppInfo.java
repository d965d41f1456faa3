/*
 * Reads the app's package name, label, version and manifest meta-data through the package manager
 * of the shared App context. A failed package lookup gives an empty string, or -1 for the version
 * code, instead of an exception.
 */
package app.core.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import apache.rio.kluas_base.base.App;

public class AppInfo {

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = App.getContext();
        // loadLabel gives a CharSequence, and String.valueOf turns it into a plain String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getMetaData(String key) {
        try {
            Context context = App.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Values of any type come back as text, so an integer entry returns its digits; a
            // missing key or a missing bundle gives an empty string.
            return meta == null || meta.get(key) == null ? "" : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = App.getContext();
            // Flags 0 asks only for the basic package info, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
