/*
 * Wraps two server calls, an update check and a launch-log upload, as Retrofit services built from
 * the plain client. Each static method subscribes on the IO scheduler and delivers to the observer
 * on the main thread, so observers may update views directly.
 */
package app.core.update.api;

import java.util.HashMap;
import java.util.Map;

import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.bean.DataModel;
import apache.rio.kluas_update.bean.LogBean;
import app.network.PlainApiClient;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** Update check and launch log, through the plain client (the log payload is encrypted by the caller). */
public class UpdateApi {

    public interface Service {
        /**
         * Each map entry becomes one URL query parameter.
         */
        @GET("app/update")
        Observable<DataModel<AppBean>> checkUpdate(@QueryMap Map<String, String> params);

        /**
         * Form-encoded POST: each map entry is sent as one form field.
         */
        @FormUrlEncoded
        @POST("app/log")
        Observable<LogBean<Object>> uploadLaunchLog(@FieldMap Map<String, String> params);
    }

    private static Service api() {
        // A service proxy is created on every call rather than cached.
        return PlainApiClient.getInstance().createService(Service.class);
    }

    public static void checkUpdate(HashMap<String, String> params, Observer<DataModel<AppBean>> observer) {
        api().checkUpdate(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void uploadLaunchLog(HashMap<String, String> params, Observer<LogBean<Object>> observer) {
        api().uploadLaunchLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
