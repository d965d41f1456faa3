/*
 * Builds interceptors for the plain client. The common-params interceptor copies each request's
 * URL and appends user_id and token from UserSession, the package name, version code, channel
 * metadata and noAes=1 to the existing query. It keeps the request's method, body and headers. The
 * logging interceptor forwards messages to AppLogger but sets no level.
 */
package app.network;

import app.core.common.util.AppInfo;
import app.session.UserSession;

import lib.common.app.util.AppLogger;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonInterceptors {
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    public static String TAG = "InterceptorUtil";

    public static HttpLoggingInterceptor createLoggingInterceptor(){
        // No level is set, and the default level of HttpLoggingInterceptor is NONE, so this logs
        // nothing unless a caller sets a level.
        return new HttpLoggingInterceptor(message -> AppLogger.debug(message));
    }


    public static Interceptor createCommonParamsInterceptor() {
        return chain -> {
            Request originalRequest = chain.request();
            String uId = UserSession.getUserId();
            String token = UserSession.getToken();
            HttpUrl oldHttpUrl = originalRequest.url();
            // addQueryParameter appends, so a request that already has user_id gets a second one.
            // Scheme and host are set to their current values and do not change.
            HttpUrl.Builder builder = oldHttpUrl.newBuilder()
                    .scheme(oldHttpUrl.scheme())
                    .host(oldHttpUrl.host())
                    .addQueryParameter("user_id", uId)
                    .addQueryParameter("token", token)
                    .addQueryParameter("package_name", AppInfo.getPackageName())
                    .addQueryParameter("version", ""+AppInfo.getVersionCode())
                    .addQueryParameter("channel",AppInfo.getMetaData("UMENG_CHANNEL"))
                    .addQueryParameter("noAes", "1" );
            // 新的请求
            Request newRequest = originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .url(builder.build())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    public static String extraParams = "";
}
