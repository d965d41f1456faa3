/*
 * Relays download events to a DownloadActivity. Progress updates that activity's text and bar on
 * the UI thread. Success marks the text as finished and passes the file path to installation.
 * Close and failure both finish the activity.
 */
package app.download.ui;

import app.download.DownloadListener;

import android.util.Log;
import android.view.View;

import apache.rio.kluas_update.ui.DownloadActivity;

/**
 * 下载监听器
 */
public class DownloadCallback implements DownloadListener {
    public final DownloadActivity activity;
    
    public DownloadCallback(DownloadActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 关闭下载界面
     */
    @Override
    public void closeActivity(){
        activity.finish();
    }

    /**
     * 下载进度更新
     * @param progress 当前进度百分比
     */
    @Override
    public void updateProgress(int progress) {
        // The views are updated inside runOnUiThread, so this callback may be invoked from a
        // background thread.
        activity.runOnUiThread(() -> {
            DownloadActivity.getProgressText(activity).setText(progress + "%");
            DownloadActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            DownloadActivity.getProgressBar(activity).setProgress(progress);
        });
    }

    /**
     * 下载成功回调
     */
    @Override
    public void onDownloadSuccess(String path) {
        Log.d(DownloadActivity.getTag(), "download success !");
        // Unlike updateProgress, this sets the text directly, so it must be called on the UI
        // thread.
        DownloadActivity.getProgressText(activity).setText("下载完成");
        // The same path reported by the downloader is passed on to the install step.
        DownloadActivity.installApk(activity, path);
    }

    /**
     * 下载失败回调
     * @param error 错误信息
     */
    @Override
    public void onDownloadError(String error) {
        Log.e(DownloadActivity.getTag(), "download error :" + error);
        Log.d(DownloadActivity.getTag(), "download error," + "url :" + DownloadActivity.getDownloadUrl(activity));
        // Failure closes the screen without attempting an install.
        activity.finish();
    }
}
