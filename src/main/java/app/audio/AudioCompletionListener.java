package app.audio;

import android.media.MediaPlayer;

import apache.rio.pets.adapter.CDListAdapter;
import apache.rio.pets.bean.VoiceBean;

import lib.common.app.util.ToastUtil;

/**
 * position must be voice's row index when playback started; it is reused unchanged when playback
 * ends.
 */
public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CDListAdapter adapter;
    public final VoiceBean voice;
    public final int position;

    public AudioCompletionListener(CDListAdapter adapter, VoiceBean voice, int position) {
        this.adapter = adapter;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ToastUtil.show("播放完成");
        // Completion empties the whole list of playing voices, but only this row's flag is
        // cleared and redrawn.
        CDListAdapter.getPlayingVoices(adapter).clear();
        voice.setPlaying(false);
        adapter.notifyItemChanged(position);
    }
}
