/*
 * Playback-finished callback for one voice row: it rewinds the row's frame animation to its first
 * frame, stops it and clears the adapter's selection.
 */
package app.record.main.example;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

public class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    public final RecordClickListener clickHandler;
    public final AnimationDrawable drawable;

    public PlayCompletionListener(final RecordClickListener clickHandler, final AnimationDrawable drawable) {

        this.clickHandler = clickHandler;
        this.drawable = drawable;

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        drawable.selectDrawable(0);
        drawable.stop();
        // With -1 stored, the next tap on this row starts playback again instead of being treated
        // as a stop.
        clickHandler.adapter.selectedPosition = -1;
    }
}
