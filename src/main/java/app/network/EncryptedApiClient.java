/*
 * Holds one Retrofit instance, created lazily by getInstance under a class lock. Its client always
 * rewrites requests with the encrypt interceptor, and its converter factory is created with
 * encryption on. Timeouts are 5 s connect, 10 s read and 60 s write. The base URL comes from the
 * pets.api.base system property, with a fallback.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class EncryptedApiClient {
    public final Retrofit retrofit;
    public static EncryptedApiClient instance = null;
    public static EncryptedApiClient getInstance(){
        if(instance == null){
            synchronized (EncryptedApiClient.class){
                if(instance == null){
                    instance = new EncryptedApiClient();
                }
            }
        }
        return instance;
    }

    public EncryptedApiClient(){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时5s
                .readTimeout(10, TimeUnit.SECONDS)//读超时
                .writeTimeout(60, TimeUnit.SECONDS)//写超时
                .addInterceptor(InterceptorFactory.createEncryptInterceptor())
                .addInterceptor(InterceptorFactory.createLoggingInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pets.api.base", "https://api.example"))
                .addConverterFactory(EncryptConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
