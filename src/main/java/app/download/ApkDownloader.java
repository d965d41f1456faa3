/*
 * Streams a URL's body into a file on a new thread. Progress is reported from that worker thread,
 * while the final success or error is posted to the main thread through a Handler.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a URL into a local file off the main thread, reporting progress in percent. */
public class ApkDownloader {
    public static void download(String url, File file, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // Any non-2xx status is treated as an error whose message is the HTTP code.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                // contentLength is -1 when the server sends no length; progress then stays 0 until
                // the final 100.
                long total = response.body().contentLength();
                int last = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Whole percent of bytes written: 4096 of 8192 gives 50.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Only changed values are reported, so there is about one call per percent
                        // rather than one per 8 KB buffer.
                        if (progress != last) listener.updateProgress(last = progress);
                    }
                }
                // Guarantees a closing 100 when the length was unknown or the body size differed
                // from the announced length.
                if (last != 100) listener.updateProgress(100);
                main.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                // A null exception message is sent as the text "null".
                main.post(() -> listener.onDownloadError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
