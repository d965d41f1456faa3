package apache.rio.pets.listener2;

import android.media.MediaPlayer;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

/**
 * Runs when FirstFragment's player finishes. It only shows a fixed completion toast and
 * neither resets nor releases the player.
 */
public class FirstVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    private final FirstFragment fragment;
    public FirstVoiceCompletionListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ToastUtil.show("播放完成");
    }
}
