/*
 * Creates the OkHttp interceptors used by the API clients. createEncryptInterceptor packs session
 * values, app info and the URL's query parameters into JSON, AES-encrypts it and sends it as the
 * APIDATA field of a POST form. createQueryParamsInterceptor instead appends the same values to
 * the query string, together with noAes=1. The remaining interceptors log request lines, log
 * headers and form fields, or add app and session headers.
 */
package app.network;

import app.core.common.util.AppInfo;
import app.session.UserSession;
import app.core.pets.data.crypto.AesEncryptor;

import lib.common.app.util.AppLogger;

import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorFactory {
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");


    public static HttpLoggingInterceptor createLoggingInterceptor(){
        // BASIC logs request and response lines only, without headers or bodies, and each message
        // gets a prefix before going to AppLogger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> AppLogger.debug("LgInterceptor() called :"+message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    public static Interceptor createRequestParamsLogger(){
        return chain -> {
            Request request = chain.request();
            // the token header stays out of the log
            AppLogger.debug("| RequestHeaders:{"+request.headers().newBuilder().removeAll("token").build().toString()+"}");
            // Only POST bodies of type FormBody are listed; other methods and body types log the
            // headers alone.
            if ("POST".equals(request.method())) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    if (sb.length() > 0) {
                        // The last comma is removed, so fields a=1 and b=2 log as "a=1,b=2".
                        // Values stay URL-encoded as sent.
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    String params = sb.toString();
                    AppLogger.debug("| RequestParams:{" + params + "}");
                }
            }
            return chain.proceed(request);
        };
    }

    public static Interceptor createHeaderInterceptor(){
        return chain -> {
            Request originalRequest = chain.request();
            String packageName = AppInfo.getPackageName();
            // The header carries the version name, while the query and JSON forms of version use
            // the version code.
            String version = AppInfo.getVersionName();
            String channel = AppInfo.getMetaData("UMENG_CHANNEL");
            String token = UserSession.getToken();
            // addHeader appends, so an existing header with the same name is kept alongside the
            // new one.
            Request request = originalRequest.newBuilder()
                    .addHeader("package", packageName)
                    .addHeader("version", version)
                    .addHeader("channel", channel)
                    .addHeader("token", token)
                    .build();
            return chain.proceed(request);
        };
    }

    public static Interceptor createEncryptInterceptor(){
        return chain -> {
            String uId = UserSession.getUserId();
            String token = UserSession.getToken();
            Request originalRequest = chain.request();

            // form表单的body，上传之前是key/value的形式
            FormBody.Builder formBody = null;
            HttpUrl httpUrl = originalRequest.url();
            Set<String> queryNames = httpUrl.queryParameterNames();
            String cipherTxt = null;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id",uId);
                jsonObject.put("token",token);
                jsonObject.put("package_name",AppInfo.getPackageName());
                jsonObject.put("version",""+AppInfo.getVersionCode());
                jsonObject.put("channel",AppInfo.getMetaData("UMENG_CHANNEL"));
                // Query parameters are put after the fixed fields, so a query parameter named
                // user_id or token replaces the session value. Only the first value of a repeated
                // name is kept.
                for (String queryName : queryNames) {
                    jsonObject.put(queryName,httpUrl.queryParameter(queryName));
                }
                // the token stays out of the log
                JSONObject loggedJson = new JSONObject(jsonObject.toString());
                loggedJson.remove("token");
                AppLogger.debug(("result ======" +loggedJson.toString()));
                AesEncryptor aesEncryptor = new AesEncryptor();
                //加密
                cipherTxt = aesEncryptor.encrypt(jsonObject.toString().getBytes());
                AppLogger.debug("----加密后的数据----",cipherTxt);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppLogger.debug("host:",originalRequest.url().toString());
            formBody = new FormBody.Builder();
            formBody.add("APIDATA", cipherTxt);
            // The new request keeps only the original URL, query string included. Its method
            // becomes POST with the APIDATA form as the body, and the original headers and body
            // are not copied.
            Request newRequest = new Request.Builder()
                    .url(originalRequest.url())
                    .post(formBody.build())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    public static Interceptor createQueryParamsInterceptor() {
        return chain -> {
            String uId = UserSession.getUserId();
            String token = UserSession.getToken();
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            // The query is cleared and every value of every name is added back, so repeated
            // parameters survive. For example, a=1&a=2 stays a=1&a=2, and the session and app
            // parameters follow after it.
            HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder().query(null);
            Set<String> names = originalHttpUrl.queryParameterNames();
            for (String name : names) {
                for (String value : originalHttpUrl.queryParameterValues(name)) {
                    urlBuilder.addQueryParameter(name, value);
                }
            }

            urlBuilder.addQueryParameter("user_id", uId)
                    .addQueryParameter("token", token)
                    .addQueryParameter("package_name", AppInfo.getPackageName())
                    .addQueryParameter("version", ""+AppInfo.getVersionCode())
                    .addQueryParameter("channel",AppInfo.getMetaData("UMENG_CHANNEL"))
                    .addQueryParameter("noAes", "1");

            Request.Builder requestBuilder = originalRequest.newBuilder();
            // Method, body and headers carry over from the original request; only the URL changes.
            Request request = requestBuilder.method(originalRequest.method(), originalRequest.body())
                    .url(urlBuilder.build())
                    .build();
            return chain.proceed(request);
        };
    }


    /**
     * Rebuilds the request from a builder of its own unchanged URL, so the result has the same
     * method, body, URL and headers as the input.
     */
    private Request rebuildRequest(Request request) {
        HttpUrl oldHttpUrl = request.url();
        HttpUrl.Builder urlBuilder = oldHttpUrl.newBuilder();
        Request.Builder requestBuilder = request.newBuilder();
        request = requestBuilder.method(request.method(), request.body())
                .url(urlBuilder.build())
                .build();
        return request;
    }

    /**
     * The body of consumeBody is empty, so it does nothing with the given RequestBody.
     */
    private void consumeBody(RequestBody body) {
    }
}
