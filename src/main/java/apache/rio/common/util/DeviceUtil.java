package apache.rio.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import apache.rio.kluas_base.base.App;
import app.session.UserSession;

public class DeviceUtil {

    public static String getDeviceId() {
        return getUniqueId(App.getContext());
    }

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) UserSession.get(context, "device_uuid", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            UserSession.put(context, "device_uuid", id);
        }
        return id;
    }
}
