// Stand-in for WeChat's web API (sns/oauth2/access_token, sns/userinfo), mounted on the stub server; the app finds it through the system property wx.api.base.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Any non-null code with an appid is accepted and the secret and grant_type are ignored, unlike
 * WeChat, which checks the code and app secret and takes each code only once.
 */
public class WxWebApi implements HttpHandler {
    /** The stand-in WeChat account: one per app id. */
    private static String openId(String appId) {
        return "standin-" + appId;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        JsonObject out = new JsonObject();
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/oauth2/access_token") && q.get("code") != null && q.get("appid") != null) {
            out.addProperty("access_token", "at-" + openId(q.get("appid")));
            out.addProperty("expires_in", 7200);
            out.addProperty("openid", openId(q.get("appid")));
            out.addProperty("scope", "snsapi_userinfo");
        } else if (path.endsWith("/userinfo") && ("at-" + q.get("openid")).equals(q.get("access_token"))) {
            out.addProperty("openid", q.get("openid"));
            out.addProperty("nickname", "微信用户");
            out.addProperty("headimgurl", "");
        } else {
            out.addProperty("errcode", 40029);
            out.addProperty("errmsg", "invalid code");
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
