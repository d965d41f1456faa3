/*
 * Turns a press on the layout into a MediaRecorder session that writes an AMR file into the app
 * cache. canRecord is the gate checked on each press, and RecordLinearlayout overrides it. The
 * recorder field also serves as the recording flag: startRecording leaves it set only on success,
 * and both stopRecording and a failed start clear it. A release without a running recording
 * therefore reports nothing.
 */
package com.custom.record.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.io.File;

/** Hold to record: ACTION_DOWN starts the microphone, ACTION_UP stops it and reports seconds and file. */
public class RecordLinearlayoutEx extends LinearLayout {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private boolean hasRecordPermission = true;
    private MediaRecorder recorder;
    private String filePath;

    public RecordLinearlayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        this.hasRecordPermission = hasRecordPermission;
    }

    /**
     * The default gate is just the permission flag, asked once per ACTION_DOWN.
     */
    protected boolean canRecord() {
        return hasRecordPermission;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (canRecord()) {
                    // Keeps a scrolling parent from taking over the gesture partway through and
                    // cancelling the recording.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    startRecording();
                }
                // Returns true even when recording was refused, so this view keeps receiving the
                // rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    stopRecording();
                    // A cancel stops the recording without a report; only a real release reports.
                    // The seconds are the length of the press: down at 1000 ms and up at 3350 ms
                    // gives 2.35.
                    if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                        listener.onFinished((event.getEventTime() - event.getDownTime()) / 1000f, filePath);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "record");
        dir.mkdirs();
        // The file is named by the current millisecond, so each recording gets a new file under
        // cache/record.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            setPressed(true);
        } catch (Exception e) {
            // On any failure the recorder is released and cleared, so the release that ends this
            // press is ignored.
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when the press was too short to capture any audio
        }
        // The release and clearing run whether or not stop threw, so a very short press still
        // frees the recorder.
        recorder.release();
        recorder = null;
        setPressed(false);
    }
}
