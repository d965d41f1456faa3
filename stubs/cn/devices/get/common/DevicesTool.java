// Stand-in for the device-fingerprint SDK: gathers the device's build fields and logs them.
package cn.devices.get.common;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class DevicesTool {
    private static DevicesTool instance;
    private final Context context;

    private DevicesTool(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DevicesTool getInstance(Context context) {
        if (instance == null) {
            instance = new DevicesTool(context);
        }
        return instance;
    }

    public void gather() {
        Log.i("DevicesTool", context.getPackageName() + " on " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE);
    }
}
