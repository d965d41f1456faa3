package apache.rio.pets.listener2;

import android.media.MediaPlayer;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

/**
 * Completion listener that shows only the fixed completion toast and leaves the player
 * untouched.
 */
public class FirstVoiceEndListener  implements MediaPlayer.OnCompletionListener {
    private final FirstFragment fragment;
    public FirstVoiceEndListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ToastUtil.show("播放完成");
    }
}
