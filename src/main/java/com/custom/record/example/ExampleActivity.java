/*
 * Loads the saved voice messages from the database into a list and shows them through
 * RecordAdapter. It asks for microphone permission through PermissionHelper with a
 * RecordPermissionCallback, and the result returns through onRequestPermissionsResult to that same
 * helper. The records list is a public field shared with the adapter. The database, record button
 * and list view are handed to other classes through getters, and on destroy the shared player and
 * the database are released.
 */
package com.custom.record.example;

import android.Manifest;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.custom.record.R;
import com.custom.record.manager.AudioPlayer;
import com.custom.record.manager.RecordLinearlayoutEx;

import app.record.main.example.Record;
import app.record.main.example.RecordAdapter;
import app.record.main.example.RecordPermissionCallback;
import app.record.main.util.PermissionHelper;

import java.util.List;

/**
 * Voice message sample: hold the button to record a message, tap a message to play it.
 */
public class ExampleActivity extends AppCompatActivity {
    public List<Record> records;
    public RecordAdapter recordAdapter;
    private ListView listView;
    private RecordLinearlayoutEx recordButton;
    private RecordDatabase recordDatabase;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        listView = findViewById(R.id.example_list);
        recordButton = findViewById(R.id.example_record);
        // The database has to exist before loadRecords runs; the adapter then receives that same
        // list object.
        recordDatabase = new RecordDatabase(this);
        records = recordDatabase.loadRecords();
        recordAdapter = new RecordAdapter(this, records);
        listView.setAdapter(recordAdapter);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions(new RecordPermissionCallback(this), Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper only sees permission results through this forward.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The player is static and would outlive the activity, so it is released here before the
        // database closes.
        AudioPlayer.release();
        recordDatabase.close();
        super.onDestroy();
    }

    public RecordDatabase getRecordDatabase() {
        return recordDatabase;
    }

    public static RecordLinearlayoutEx getRecordButton(ExampleActivity activity) {
        return activity.recordButton;
    }

    public static ListView getListView(ExampleActivity activity) {
        return activity.listView;
    }
}
