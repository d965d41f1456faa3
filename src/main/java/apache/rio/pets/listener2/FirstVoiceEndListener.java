package apache.rio.pets.listener2;

import android.media.MediaPlayer;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

/**
 * Completion listener that passes only the fixed completion text to Xa.b and leaves the player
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
