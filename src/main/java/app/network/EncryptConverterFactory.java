/*
 * Acts as a Retrofit response converter that parses each body with Gson into the method's declared
 * return type. When built with decrypt set, it first decrypts the body with the default-key
 * AesEncryptor. The same converter is returned for every type and annotation set.
 */
package app.network;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.core.pets.data.crypto.AesEncryptor;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the JSON answer into the declared (generic) type; with decrypt, the body is the AES text
 * of that JSON.
 */
public class EncryptConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final boolean decrypt;

    private EncryptConverterFactory(boolean decrypt) {
        this.decrypt = decrypt;
    }

    public static EncryptConverterFactory create(boolean decrypt) {
        return new EncryptConverterFactory(decrypt);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                String text = body.string();
                return gson.fromJson(decrypt ? new AesEncryptor().decrypt(text) : text, type);
            } finally {
                // The body is closed even when decryption or parsing throws.
                body.close();
            }
        };
    }
}
