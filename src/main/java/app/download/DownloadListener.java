package app.download;

/** Hears a download's progress (any thread) and its end (main thread). */
public interface DownloadListener {
    void closeActivity();

    void updateProgress(int progress);

    void onDownloadSuccess(String path);

    void onDownloadError(String error);
}
