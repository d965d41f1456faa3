/*
 * Drives the Tencent QQ SDK, where one lazily created Tencent instance serves login, share and the
 * customer-service chat. Login takes two steps: the login answer gives openid and token, which are
 * set on the instance before a second request fetches the user profile. Results and errors reach
 * the caller's QQLoginCallback.
 */
package app.qq;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import apache.rio.kluas_base.bean.response.Res_ServerCustomer;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import app.session.UserSession;
import lib.common.app.util.ToastUtil;

/** QQ login, share and the customer-service chat. */
public class QQLoginHelper {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private static Tencent tencent;

    private static Tencent tencent(Context context) {
        // Created on first use with the application context, so the static reference keeps no
        // activity alive.
        if (tencent == null) tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        return tencent;
    }

    public static void login(Activity activity, QQLoginCallback callback) {
        Tencent api = tencent(activity);
        api.login(activity, "all", new QQLoginCallback() {
            @Override
            public void onComplete(Object response) {
                // The login answer is read as a JSON object; optString gives "" for a missing
                // field instead of throwing.
                JSONObject json = (JSONObject) response;
                String openId = json.optString("openid");
                api.setOpenId(openId);
                // Setting openid and token first puts them into getQQToken(), which the profile
                // request below carries.
                api.setAccessToken(json.optString("access_token"), json.optString("expires_in"));
                new UserInfo(activity, api.getQQToken()).getUserInfo(new QQLoginCallback() {
                    @Override
                    public void onComplete(Object user) {
                        // The profile JSON is mapped onto QQUserInfo and passed on together with
                        // the openid from the login step.
                        callback.onSuccess(new Gson().fromJson(user.toString(), QQUserInfo.class), openId);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** params: QQShare keys (req_type, title, summary, targetUrl, imageUrl, appName, cflag). */
    public static void share(Activity activity, QQLoginCallback callback, Bundle params) {
        // The caller's callback goes straight to the SDK, so a completed share arrives through
        // onComplete in onStatus.
        tencent(activity).shareToQQ(activity, params, callback);
    }

    /** Opens a QQ chat with the customer-service number kept in "customer_info". */
    public static void openQQ(Context context) {
        // The stored customer-service record is read back; with nothing stored, the default is an
        // empty Res_ServerCustomer's toString, which Gson must be able to parse.
        String json = (String) UserSession.get(context, "customer_info", new Res_ServerCustomer().toString());
        String qq = new Gson().fromJson(json, Res_ServerCustomer.class).getQq();
        // The mqqwpa scheme asks the QQ app to open a chat with that number; NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the scheme, a toast asks the user to install QQ.
            ToastUtil.show("请先安装QQ");
        }
    }
}
