package com.custom.record.manager;

/** Told by a RecordLinearlayout why a press did not start recording. */
public interface RecordCallback {
    void onNeedLogin();

    void onNeedVip();
}
