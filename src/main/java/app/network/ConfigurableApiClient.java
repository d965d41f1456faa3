/*
 * Holds one Retrofit instance for API services, created lazily by getInstance with a
 * double-checked lock on the class. Its OkHttp client uses 5 s connect, 10 s read and 60 s write
 * timeouts and adds a rewriting interceptor and then logging. The base URL comes from the
 * pets.api.base system property, with a fallback.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ConfigurableApiClient {
    public final Retrofit retrofit;
    public static ConfigurableApiClient instance = null;
    public boolean encrypt = true;
    public static ConfigurableApiClient getInstance(){
        if(instance == null){
            synchronized (ConfigurableApiClient.class){
                if(instance == null){
                    instance = new ConfigurableApiClient();
                }
            }
        }
        return instance;
    }

    public ConfigurableApiClient(){


        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时5s
                .readTimeout(10, TimeUnit.SECONDS)//读超时
                .writeTimeout(60, TimeUnit.SECONDS)//写超时
                .addInterceptor(encrypt ? InterceptorFactory.createEncryptInterceptor() : InterceptorFactory.createQueryParamsInterceptor())
                .addInterceptor(InterceptorFactory.createLoggingInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pets.api.base", "https://api.example"))
                .addConverterFactory(EncryptConverterFactory.create(encrypt))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
