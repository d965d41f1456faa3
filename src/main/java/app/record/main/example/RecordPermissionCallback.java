/*
 * Reacts to the record-permission result. When permission is granted, it enables the record button
 * and registers a finish callback: each finished recording becomes an unheard Record, which is
 * appended, scrolled into view and saved. When permission is denied, it disables recording and
 * shows a short toast.
 */
package app.record.main.example;

import android.widget.Toast;

import com.custom.record.example.ExampleActivity;

import app.record.main.util.PermissionHelper;

public class RecordPermissionCallback implements PermissionHelper.PermissionCallback {

    public final ExampleActivity activity;

    public RecordPermissionCallback(final ExampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(String... permissions) {
        ExampleActivity.getRecordButton(activity).setHasRecordPermission(true);
        ExampleActivity.getRecordButton(activity).setAudioFinishRecorderListener((seconds, filePath) -> {
            final Record record = new Record();

            // The cast binds before the comparison, so 2.7 seconds stores 2, and anything below 1
            // stores 1.
            record.setSeconds((int) seconds <= 0 ? 1 : (int) seconds);
            record.setPath(filePath);
            record.setPlayed(false);

            activity.records.add(record);
            activity.recordAdapter.notifyDataSetChanged();
            ExampleActivity.getListView(activity).setSelection(activity.records.size() - 1);

            activity.getRecordDatabase().saveRecord(record);
        });
    }

    @Override
    public void onDenied(String... permissions) {
        ExampleActivity.getRecordButton(activity).setHasRecordPermission(false);
        Toast.makeText(activity, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
    }
}
