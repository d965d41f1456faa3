// Stand-in for the QQ SDK: login and share are answered on the main thread through the listener, as the SDK does without the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The open id is dropped, whereas the SDK stores it in the QQ token.
     */
    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // Reports success at once with no QQ login screen, an open id built from the app id and an
        // access token taken from the clock.
        post(listener, () -> new JSONObject().put("ret", 0).put("openid", "standin-" + token.appId)
                .put("access_token", Long.toHexString(System.nanoTime())).put("expires_in", "7776000"));
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (TextUtils.isEmpty(params.getString("targetUrl"))) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-6, "targetUrl is empty", null)));
            return;
        }
        post(listener, () -> new JSONObject().put("ret", 0));
    }

    private interface Answer {
        JSONObject get() throws JSONException;
    }

    private void post(IUiListener listener, Answer answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(answer.get());
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
