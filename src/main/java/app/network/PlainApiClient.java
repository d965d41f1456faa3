/*
 * Holds one Retrofit instance, built lazily by getInstance under a class lock. Its client has 5 s
 * connect, 20 s read and 60 s write timeouts and only the common-params interceptor, which adds
 * session and app values and noAes=1 to each URL. No logging interceptor is added.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PlainApiClient {
    public final Retrofit retrofit;
    public static PlainApiClient instance = null;
    public static PlainApiClient getInstance(){
        if(instance == null){
            synchronized (PlainApiClient.class){
                if(instance == null){
                    instance = new PlainApiClient();
                }
            }
        }
        return instance;
    }

    public PlainApiClient(){

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时5s
                .readTimeout(20, TimeUnit.SECONDS)//读超时
                .writeTimeout(60, TimeUnit.SECONDS)//写超时
                .addInterceptor(CommonInterceptors.createCommonParamsInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pets.api.base", "https://api.example"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(EncryptConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
