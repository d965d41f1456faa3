/*
 * Builds WeChat SDK requests for login, payment and webpage sharing, and hands each one to send,
 * which registers the app id and dispatches it. Pay fields are copied unchanged from the
 * WxPayBean. Share content comes from the JSON stored under "share_info".
 */
package app.wx.login;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import app.session.UserSession;
import app.wx.WXLoginCallback;

/**
 * Sends login, pay and share requests to WeChat. WeChat answers through the wxapi entry
 * activities; the callback here only hears of a request WeChat did not take.
 */
public class WXRequestHelper {
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static void send(Context context, BaseReq req, WXLoginCallback callback) {
        // A new API handle is created and registered for every request; true turns on the SDK's
        // signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        // sendReq returns false when the request could not be handed to WeChat; only then does
        // this class call the callback.
        if (!api.sendReq(req)) {
            callback.onFailure(new Exception("请先安装微信"));
        }
    }

    public static void login(Activity activity, WXLoginCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope lets the returned code be exchanged for the user's profile,
        // and state comes back with the answer.
        req.scope = "snsapi_userinfo";
        req.state = "pets_login";
        send(activity, req, callback);
    }

    public static void pay(Context context, WxPayBean bean, WXLoginCallback callback) {
        PayReq req = new PayReq();
        // Each field is taken as is from the prepared order; pay needs no Activity, so any Context
        // works.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackage();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        send(context, req, callback);
    }

    /** Shares the app page kept in "share_info" to SendMessageToWX.Req.WXSceneSession (chat) or WXSceneTimeline (moments). */
    public static void share(Activity activity, int scene, WXLoginCallback callback) {
        String json = (String) UserSession.get(activity, "share_info", new Res_Share().toString());
        Res_Share info = new Gson().fromJson(json, Res_Share.class);
        // A share record that reports isEmpty ends here with onFailure, and no request is sent.
        if (info.isEmpty()) {
            callback.onFailure(new Exception("暂无分享内容"));
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = info.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = info.getTitle();
        message.description = info.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction tag differ from call to call.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // scene chooses chat or moments, as the method's comment lists.
        req.scene = scene;
        send(activity, req, callback);
    }
}
