/*
 * Tap handler for one voice row. It marks the clip heard, saves that, and toggles playback: a tap
 * on the row that is playing stops it, and any other tap stops the current audio and plays this
 * clip.
 */
package app.record.main.example;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.custom.record.manager.AudioPlayer;

import com.custom.record.example.ExampleActivity;

public class RecordClickListener implements View.OnClickListener {
    public final RecordAdapter adapter;
    public final Record record;
    public final LinearLayout layout;
    public final int position;

    public RecordClickListener(final RecordAdapter adapter,
                                final Record record,
                                final LinearLayout layout,
                                final int position) {

        this.adapter = adapter;
        this.record = record;
        this.layout = layout;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        record.setPlayed(true);
        adapter.notifyDataSetChanged();

        ((ExampleActivity) adapter.context).getRecordDatabase().updateRecord(record);

        final AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();

        // This resets every tracked animation, this one included, so start() has to follow; a
        // previously tapped row's animation stops here.
        RecordAdapter.trackAnimation(adapter, animationDrawable);

        animationDrawable.start();

        // A tap on the same row while it plays stops it and returns; a tap on the same row after a
        // stop falls through and plays it again.
        if (adapter.selectedPosition == position) {

            if (record.isPlaying()) {
                record.setPlaying(false);

                AudioPlayer.stop();
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
                return;
            }

            record.setPlaying(true);
        }

        adapter.selectedPosition = position;
        record.setPlaying(true);

        // Stopping first keeps only one clip playing, and the completion listener later rewinds
        // this row's animation.
        AudioPlayer.stop();
        AudioPlayer.play(record.getPath(), new PlayCompletionListener(this, animationDrawable));
    }
}
