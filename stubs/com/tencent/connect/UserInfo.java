// Stand-in for the QQ SDK's profile request: answers with the stand-in account's profile.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token.accessToken == null) {
                listener.onError(new UiError(100030, "not signed in", null));
                return;
            }
            try {
                // A fixed profile with empty avatar URLs, not one fetched from QQ's server as the
                // SDK does.
                listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户")
                        .put("gender", "男").put("figureurl_qq_1", "").put("figureurl_qq_2", ""));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
