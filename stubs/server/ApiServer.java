// Stand-in for the app's own HTTP server (which can't be had): users, shop, orders, VIP, update, in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import app.core.pets.data.crypto.AesEncryptor;
import app.network.EncryptedApiClient;
import app.network.PlainApiClient;

/**
 * The app's HTTP server on 127.0.0.1, seeded from stubs/server/data.json (read from the working
 * directory, the repo root).
 * <ul>
 * <li>Base URL: the app's three clients (app.network) read the system property {@value #BASE_PROPERTY}
 * (default "https://api.example"). Tests: {@code ApiServer s = ApiServer.start(0);
 * System.setProperty(ApiServer.BASE_PROPERTY, s.baseUrl());} before the first call (the clients are
 * singletons that read it once), or simply {@link #shared()}: one server per JVM, property set and
 * clients rebuilt; {@link #stop()} ends a server.
 * Run: {@code java -cp <classpath> server.ApiServer [port]} (default 8080).</li>
 * <li>Requests: the encrypted client POSTs form field APIDATA = AES (AesEncryptor) of the JSON
 * params; the answer is the AES text of {"code","msg","data"}. Requests with noAes=1 (plain
 * client) carry query/form/multipart params and get the plain JSON. code 200 = ok, 401 = not
 * logged in (user_id + token), others = refused.</li>
 * <li>Orders start unpaid (order_status 1). Pay notice from the billing stand-ins:
 * {@code POST /pay/notify} with form or query {@code order_sn=<trade_no>} (or {@code order_id=<id>})
 * and {@code pay_type=wx|ali} (the type the order was last priced for), plain JSON answer. The
 * WeChat prepayid is the order_sn; the Alipay link is a query string holding
 * {@code out_trade_no=<order_sn>}. A paid shop order goes to 2 (to ship); a paid VIP order makes
 * its user VIP (status "2") until its expire_date.</li>
 * <li>GET /download/app.apk: the update file; GET /img/*: a placeholder picture.</li>
 * </ul>
 */
public class ApiServer {
    public static final String BASE_PROPERTY = "pets.api.base";
    private static ApiServer shared;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> addresses = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    /** Launch logs and feedback as received (decrypted). */
    public final List<JsonObject> launchLogs = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextId = 1;
    private byte[] picture;

    static class User {
        String user_id, account, token, mobile, nickname, avatar;
        long expire;
    }

    static class Order {
        int order_id, order_status, amount;
        String trade_no, order_time, goods_name, cover, attr, contact_user, mobile, full_address;
        double total_money, postage;
        transient String userId, payType, configId;
        transient boolean vip;
        transient JsonObject express;
    }

    static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", "http://127.0.0.1:" + http.getAddress().getPort())).getAsJsonObject();
        http.createContext("/", this::handle);
        http.createContext("/sns/", new standin.WxWebApi());
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** One server for the JVM, with the base-URL property pointing at it. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(BASE_PROPERTY, shared.baseUrl());
            System.setProperty("wx.api.base", shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server on " + server.baseUrl() + "  (-D" + BASE_PROPERTY + "=" + server.baseUrl() + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        if (path.equals("download/app.apk")) {
            // A 256 KiB run of counting bytes rather than a package the system could install, so
            // an update download can be checked for size but not installed.
            byte[] apk = new byte[256 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            send(ex, "application/vnd.android.package-archive", apk);
            return;
        }
        if (path.startsWith("img/")) {
            // Every path under img/ gets the same 120 by 120 single-colour PNG, which is built
            // once and then kept in picture.
            send(ex, "image/png", picture());
            return;
        }
        Reply reply;
        try {
            Map<String, String> p = new HashMap<>(query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            p.putAll(type.startsWith("multipart/") ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                    : parseForm(new String(body, StandardCharsets.UTF_8)));
            if (p.containsKey("APIDATA")) {
                JsonObject json = JsonParser.parseString(new AesEncryptor().decrypt(p.get("APIDATA"))).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
            reply = new Reply(200, "ok", dispatch(path, p));
        } catch (Fail f) {
            reply = new Reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply = new Reply(400, "参数错误: " + e, null);
        }
        String json = gson.toJson(reply);
        boolean plain = "1".equals(query.get("noAes")) || path.equals("pay/notify");
        send(ex, "application/json; charset=utf-8", (plain ? json : new AesEncryptor().encrypt(json.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(String path, Map<String, String> p) {
        switch (path) {
            case "user/loginMobile":
                return login("mobile:" + need(p, "mobile"), p);
            case "user/login":
                if (!"wx".equals(p.get("code")) && !"qq".equals(p.get("code"))) {
                    throw new Fail(400, "不支持的登录方式");
                }
                return login(p.get("code") + ":" + need(p, "account"), p);
            case "user/info":
                return info(auth(p));
            case "user/logout":
                auth(p).token = null;
                return null;
            case "user/cancel": {
                User u = auth(p);
                users.values().remove(u);
                orders.removeIf(o -> o.userId.equals(u.user_id));
                addresses.values().removeIf(a -> a.get("user_id").getAsString().equals(u.user_id));
                return null;
            }
            case "user/vipInfo": {
                User u = auth(p);
                return isVip(u) ? "会员有效期至 " + day(u.expire) : "未开通会员";
            }
            case "app/customer":
                return data.get("customer");
            case "app/share":
                return data.get("share");
            case "app/update":
                return data.get("app");
            case "app/log":
                if (!"1".equals(p.get("code"))) {
                    throw new Fail(400, "未知日志");
                }
                launchLogs.add(JsonParser.parseString(new AesEncryptor().decrypt(need(p, "stringEntity"))).getAsJsonObject());
                return null;
            case "goods/cates": {
                JsonArray out = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("cates")) {
                    if (!"1".equals(p.get("type")) || c.getAsJsonObject().get("home").getAsBoolean()) {
                        out.add(c);
                    }
                }
                return out;
            }
            case "goods/position": {
                JsonArray out = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("position").getAsString().equals(p.get("position"))) {
                        out.add(g);
                    }
                }
                return out;
            }
            case "goods/list": {
                int page = Integer.parseInt(need(p, "page")), size = Integer.parseInt(need(p, "page_size"));
                String cate = need(p, "cate_id");
                JsonArray all = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    if (cate.equals("0") || g.getAsJsonObject().get("cate_id").getAsString().equals(cate)) {
                        all.add(g);
                    }
                }
                JsonArray pageItems = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    pageItems.add(all.get(i));
                }
                JsonObject out = new JsonObject();
                out.add("data", pageItems);
                return out;
            }
            case "goods/detail":
                return goods(need(p, "goods_id"));
            case "address/save":
                return saveAddress(auth(p), p);
            case "order/create":
                return createOrder(auth(p), p);
            case "order/list": {
                User u = auth(p);
                int status = Integer.parseInt(need(p, "status"));
                List<Order> out = new ArrayList<>();
                for (Order o : orders) {
                    if (o.userId.equals(u.user_id) && !o.vip && (status == 0 || o.order_status == status)) {
                        out.add(0, o);
                    }
                }
                return out;
            }
            case "order/cancel": {
                Order o = order(auth(p), p);
                if (o.order_status != 1) {
                    throw new Fail(400, "订单无法取消");
                }
                orders.remove(o);
                return null;
            }
            case "order/pay":
                return payInfo(order(auth(p), p), need(p, "pay_type"), new JsonObject());
            case "order/express":
                return order(auth(p), p).express;
            case "order/detail":
                return order(auth(p), p);
            case "vip/config":
                return data.get("vip");
            case "vip/order":
                return vipOrder(auth(p), p);
            case "feedback": {
                Map<String, String> f = new HashMap<>();
                f.put("user_id", p.get("user_id"));
                f.put("content", need(p, "content"));
                f.put("img", p.get("img[0]"));
                feedback.add(f);
                return null;
            }
            case "pay/notify":
                return payNotify(p);
            default:
                throw new Fail(404, "no such path: " + path);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(400, "缺少参数 " + key);
        }
        return v;
    }

    private User auth(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null || u.token == null || !u.token.equals(p.get("token"))) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private JsonObject login(String account, Map<String, String> p) {
        User u = null;
        for (User x : users.values()) {
            if (account.equals(x.account)) {
                u = x;
            }
        }
        if (u == null) {
            u = new User();
            u.user_id = "" + nextId++;
            u.account = account;
            u.mobile = p.get("mobile");
            users.put(u.user_id, u);
        }
        if (p.get("nickname") != null) {
            u.nickname = p.get("nickname");
            u.avatar = p.get("avatar");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject out = info(u);
        out.addProperty("token", u.token);
        return out;
    }

    private boolean isVip(User u) {
        return u.expire > System.currentTimeMillis();
    }

    private JsonObject info(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.user_id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("status", isVip(u) ? "2" : "1");
        o.addProperty("expire_date", u.expire == 0 ? "" : day(u.expire));
        o.addProperty("order_count", "" + orders.stream().filter(x -> x.userId.equals(u.user_id) && !x.vip).count());
        return o;
    }

    private JsonObject goods(String id) {
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goods_id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new Fail(400, "商品不存在");
    }

    private String area(int id) {
        JsonElement name = data.getAsJsonObject("areas").get("" + id);
        return name == null ? "" : name.getAsString();
    }

    /** The picked area is a district; its province is the first two digits of the code. */
    private JsonObject saveAddress(User u, Map<String, String> p) {
        int district = Integer.parseInt(need(p, "country_id"));
        if (area(district).isEmpty()) {
            throw new Fail(400, "请选择所在地区");
        }
        int id = Integer.parseInt(p.getOrDefault("address_id", "0"));
        JsonObject old = addresses.get(id);
        if (id == 0 || old == null || !old.get("user_id").getAsString().equals(u.user_id)) {
            id = nextId++;
        }
        int province = district / 10000 * 10000, city = district / 100 * 100;
        JsonObject a = new JsonObject();
        a.addProperty("address_id", id);
        a.addProperty("user_id", u.user_id);
        a.addProperty("contact", need(p, "contact"));
        a.addProperty("mobile", need(p, "mobile"));
        a.addProperty("detail", need(p, "detail"));
        a.addProperty("remark", p.get("remark"));
        a.addProperty("country_id", district);
        a.addProperty("province_id", province);
        String pcc = area(province) + (city == province || area(city).equals(area(province)) ? "" : area(city)) + (city == district ? "" : area(district));
        a.addProperty("pcc_str", pcc);
        addresses.put(id, a);
        return a;
    }

    private JsonObject createOrder(User u, Map<String, String> p) {
        JsonObject g = goods(need(p, "goods_id"));
        JsonObject a = addresses.get(Integer.parseInt(need(p, "address_id")));
        if (a == null || !a.get("user_id").getAsString().equals(u.user_id)) {
            throw new Fail(400, "请完善邮寄地址");
        }
        int amount = Integer.parseInt(need(p, "amount"));
        if (amount < 1) {
            throw new Fail(400, "数量错误");
        }
        StringBuilder attr = new StringBuilder();
        for (String pair : p.getOrDefault("attrs", "").split(",")) {
            if (!pair.isEmpty()) {
                attr.append(attrName(g, pair.split(":")[0], pair.split(":")[1])).append("   ");
            }
        }
        double postage = 0;
        int units = (int) Math.ceil(amount * g.get("weight").getAsDouble());
        for (JsonElement e : g.getAsJsonArray("postage")) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("province_id").getAsInt() == a.get("province_id").getAsInt()) {
                postage = post.get("first").getAsDouble() + Math.max(units - 1, 0) * post.get("other").getAsDouble();
            }
        }
        Order o = newOrder(u, g.get("goods_name").getAsString(), g.get("price").getAsDouble() * amount + postage);
        o.cover = g.get("cover").getAsString();
        o.attr = attr.toString().trim();
        o.amount = amount;
        o.postage = postage;
        o.contact_user = a.get("contact").getAsString();
        o.mobile = a.get("mobile").getAsString();
        o.full_address = a.get("pcc_str").getAsString() + a.get("detail").getAsString();
        JsonObject out = payInfo(o, need(p, "pay_type"), new JsonObject());
        JsonElement pkg = out.remove("package");
        if (pkg != null) {
            out.add("packagestr", pkg);
        }
        out.addProperty("order_id", o.order_id);
        out.addProperty("trade_no", o.trade_no);
        out.addProperty("total_money", o.total_money);
        return out;
    }

    private static String attrName(JsonObject goods, String attrId, String valId) {
        for (JsonElement a : goods.getAsJsonArray("attr")) {
            if (a.getAsJsonObject().get("attr_id").getAsString().equals(attrId)) {
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("attr_value")) {
                    if (v.getAsJsonObject().get("val_id").getAsString().equals(valId)) {
                        return a.getAsJsonObject().get("attr_name").getAsString() + ":" + v.getAsJsonObject().get("val_name").getAsString();
                    }
                }
            }
        }
        throw new Fail(400, "规格不存在");
    }

    private Order newOrder(User u, String name, double money) {
        Order o = new Order();
        o.order_id = nextId++;
        o.userId = u.user_id;
        o.order_status = 1;
        o.goods_name = name;
        o.total_money = Math.round(money * 100) / 100.0;
        o.order_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.trade_no = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.order_id;
        orders.add(o);
        return o;
    }

    private Order order(User u, Map<String, String> p) {
        for (Order o : orders) {
            if ((String.valueOf(o.order_id).equals(p.get("order_id")) || o.trade_no.equals(p.get("order_sn")))
                    && (u == null || o.userId.equals(u.user_id))) {
                return o;
            }
        }
        throw new Fail(400, "订单不存在");
    }

    /** What the app hands to the pay SDK for an unpaid order: WeChat's request fields or Alipay's order string. */
    private JsonObject payInfo(Order o, String payType, JsonObject out) {
        if (o.order_status != 1) {
            throw new Fail(400, "订单已支付");
        }
        JsonObject pay = data.getAsJsonObject("pay");
        String money = String.format("%.2f", o.total_money);
        if ("wx".equals(payType)) {
            String nonce = UUID.randomUUID().toString().substring(0, 16), time = "" + System.currentTimeMillis() / 1000;
            out.addProperty("appid", pay.get("wx_appid").getAsString());
            out.addProperty("partnerid", pay.get("wx_partnerid").getAsString());
            // The prepay id is the order's own trade number rather than one from WeChat Pay's
            // order call, which lets the pay notice find the order by order_sn.
            out.addProperty("prepayid", o.trade_no);
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", nonce);
            out.addProperty("timestamp", time);
            out.addProperty("sign", md5("appid=" + pay.get("wx_appid").getAsString() + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + pay.get("wx_partnerid").getAsString() + "&prepayid=" + o.trade_no + "&timestamp=" + time + "&key=" + pay.get("key").getAsString()));
        } else if ("ali".equals(payType)) {
            String order = "app_id=" + pay.get("ali_appid").getAsString() + "&out_trade_no=" + o.trade_no + "&total_amount=" + money + "&subject=" + o.goods_name;
            // Signed with an MD5 of the string followed by the key, unlike Alipay's order strings,
            // which carry an RSA signature.
            out.addProperty("link", order + "&sign=" + md5(order + pay.get("key").getAsString()));
        } else {
            throw new Fail(400, "不支持的支付方式");
        }
        o.payType = payType;
        return out;
    }

    private JsonObject vipOrder(User u, Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("vip")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("config_id").getAsString().equals(p.get("config_id"))) {
                Order o = newOrder(u, c.get("title").getAsString(), c.get("price").getAsDouble());
                o.vip = true;
                o.configId = p.get("config_id");
                return payInfo(o, need(p, "pay_type"), new JsonObject());
            }
        }
        throw new Fail(400, "套餐不存在");
    }

    /** The shop ships a paid order (the operator's part, for a test's own call): status 3 with its express. */
    public synchronized void ship(int orderId, String company, String code, String icon) {
        for (Order o : orders) {
            if (o.order_id == orderId && o.order_status == 2) {
                o.order_status = 3;
                o.express = new JsonObject();
                o.express.addProperty("company", company);
                o.express.addProperty("code", code);
                o.express.addProperty("icon", icon);
            }
        }
    }

    /**
     * The notice is a plain form that names the order and the pay type, unlike the signed notices
     * that WeChat Pay and Alipay send.
     */
    private Object payNotify(Map<String, String> p) {
        Order o = order(null, p);
        if (!need(p, "pay_type").equals(o.payType)) {
            throw new Fail(400, "支付方式不符");
        }
        if (o.order_status == 1) {
            o.order_status = 2;
            if (o.vip) {
                User u = users.get(o.userId);
                for (JsonElement e : data.getAsJsonArray("vip")) {
                    if (u != null && e.getAsJsonObject().get("config_id").getAsString().equals(o.configId)) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(Math.max(u.expire, System.currentTimeMillis()));
                        c.add(Calendar.MONTH, e.getAsJsonObject().get("months").getAsInt());
                        u.expire = c.getTimeInMillis();
                    }
                }
            }
        }
        return o.trade_no;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] picture() throws IOException {
        if (picture == null) {
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 120 * 120; i++) {
                image.setRGB(i % 120, i / 120, 0xF4B183);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            picture = out.toByteArray();
        }
        return picture;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** Text parts by name; a file part gives "<file name>:<byte count>". */
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> map = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String head = part.substring(0, split), content = part.substring(split + 4, part.length() - 2);
            String key = head.substring(name + 6, head.indexOf('"', name + 6));
            int file = head.indexOf("filename=\"");
            map.put(key, file < 0 ? new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                    : head.substring(file + 10, head.indexOf('"', file + 10)) + ":" + content.length());
        }
        return map;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
