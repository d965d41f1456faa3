package com.custom.record;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.record.main.OpenExampleListener;

/**
 * The record library's sample start screen: one button opens the voice message example.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_main);
        findViewById(R.id.btn_open_example).setOnClickListener(new OpenExampleListener(this));
    }
}
