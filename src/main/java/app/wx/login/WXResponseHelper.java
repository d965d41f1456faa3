/*
 * Maps a WeChat SDK answer onto a WXLoginCallback. A successful login code is exchanged on a
 * worker thread in two HTTP steps: first the code for an access token and openid, then those for
 * the profile. Those results are posted back to the main thread. Pay and share answers are
 * reported directly on the calling thread.
 */
package app.wx.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import apache.rio.kluas_third.wx.bean.WXUserInfo;
import app.wx.WXLoginCallback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a WeChat answer into a callback: a login code is exchanged for the user's profile
 * (onSuccess), a completed pay or share gives onStatus, anything else onFailure.
 */
public class WXResponseHelper {
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    public static void handleResponse(BaseResp resp, WXLoginCallback callback) {
        // The request kind (pay, login, or anything else treated as share) names the action in the
        // status and failure texts.
        String what = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? "支付"
                : resp.getType() == ConstantsAPI.COMMAND_SENDAUTH ? "登录" : "分享";
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Cancellation and other errors get different wording, but WeChat's own errStr is used
            // whenever it is present.
            String reason = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消" : "失败";
            callback.onFailure(new Exception(TextUtils.isEmpty(resp.errStr) ? what + reason : resp.errStr));
        } else if (resp instanceof SendAuth.Resp) {
            // Only a successful auth answer carries the one-time code exchanged below.
            fetchUser(((SendAuth.Resp) resp).code, callback);
        } else {
            callback.onStatus(what + "成功");
        }
    }

    private static void fetchUser(String code, WXLoginCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // WeChat's web API; the system property points it at another host.
        String base = System.getProperty("wx.api.base", "https://api.weixin.qq.com").replaceAll("/+$", "");
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient();
                // Step one trades the code for access_token and openid; a missing field throws and
                // ends in onFailure.
                JsonObject token = get(client, HttpUrl.get(base + "/sns/oauth2/access_token").newBuilder()
                        .addQueryParameter("appid", WXRequestHelper.APP_ID).addQueryParameter("secret", APP_SECRET)
                        .addQueryParameter("code", code).addQueryParameter("grant_type", "authorization_code").build());
                // Step two sends both values to fetch the profile JSON.
                JsonObject user = get(client, HttpUrl.get(base + "/sns/userinfo").newBuilder()
                        .addQueryParameter("access_token", token.get("access_token").getAsString())
                        .addQueryParameter("openid", token.get("openid").getAsString()).build());
                WXUserInfo info = new Gson().fromJson(user, WXUserInfo.class);
                // Both outcomes are posted to the main looper, so callbacks may touch views.
                main.post(() -> callback.onSuccess(info));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static JsonObject get(OkHttpClient client, HttpUrl url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // The body is parsed as a generic JSON object whatever the HTTP status, because WeChat
            // reports errors inside the body.
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            // A non-zero errcode becomes an exception carrying errmsg; an answer without errcode
            // counts as success.
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new Exception(json.get("errmsg").getAsString());
            }
            return json;
        }
    }
}
