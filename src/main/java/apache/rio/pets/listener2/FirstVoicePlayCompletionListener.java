package apache.rio.pets.listener2;

import android.media.MediaPlayer;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

/**
 * Completion listener for FirstFragment's player. It only shows the fixed completion toast
 * and leaves the player as it is.
 */
public class FirstVoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    private final FirstFragment fragment;
    public FirstVoicePlayCompletionListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ToastUtil.show("播放完成");
    }
}
