/*
 * Wraps one static MediaPlayer shared by all callers. Each play resets it, sets the new completion
 * listener and source, then prepares synchronously and starts. stop halts playback but keeps the
 * player; release frees it, and the next play builds a new one.
 */
package com.custom.record.manager;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/** One shared MediaPlayer: each play replaces what was playing. */
public class AudioPlayer {
    private static MediaPlayer mediaPlayer;

    public static void play(AssetFileDescriptor fd, MediaPlayer.OnCompletionListener listener) {
        try {
            // The offset and length limit playback to the asset's own byte range inside the file
            // the descriptor opens.
            reset(listener).setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        try {
            reset(listener).setDataSource(path);
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static MediaPlayer reset(MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to its idle state, which setDataSource requires before a
            // second source can be set.
            mediaPlayer.reset();
        }
        mediaPlayer.setOnCompletionListener(listener);
        return mediaPlayer;
    }

    private static void start() throws IOException {
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    public static void stop() {
        // Stops only while playing; a paused or finished player is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
