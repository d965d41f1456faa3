// Stand-in for the pay providers' server-to-server paid notice: tells the stub server (pets.api.base) that an order was paid.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PaidNotice {
    /** payType "wx": ref is the prepayid; "ali": ref is the order string holding out_trade_no. */
    public static boolean send(String payType, String ref) {
        String tradeNo = ref;
        if ("ali".equals(payType)) {
            for (String pair : ref.split("&")) {
                if (pair.startsWith("out_trade_no=")) tradeNo = okhttp3.HttpUrl.get("http://x/?" + pair).queryParameter("out_trade_no");
            }
        }
        String base = System.getProperty("pets.api.base", "https://api.example/");
        Request request = new Request.Builder().url(base + (base.endsWith("/") ? "" : "/") + "pay/notify")
                .post(new FormBody.Builder().add("order_sn", tradeNo).add("pay_type", payType).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.get("code").getAsInt() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
