/*
 * Keeps one table of voice messages in a local SQLite file. saveRecord inserts a row and writes
 * the new row id back onto the Record. updateRecord later changes only the played flag of the row
 * with that id, and loadRecords rebuilds every row in the order it was inserted.
 */
package com.custom.record.example;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.record.main.example.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample's store of voice messages: seconds, file path and whether each was played.
 */
public class RecordDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "record";

    public RecordDatabase(Context context) {
        super(context, "record_example.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order is what loadRecords reads by index: _id is 0, seconds 1, path 2 and
        // played 3.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, seconds INTEGER, path TEXT, played INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveRecord(Record record) {
        ContentValues values = new ContentValues();
        values.put("seconds", record.getSeconds());
        values.put("path", record.getPath());
        // The boolean is stored as 1 or 0 in an INTEGER column and read back as non-zero.
        values.put("played", record.isPlayed() ? 1 : 0);
        // insert returns the new row id, or -1 on failure, so a failed save leaves the record's id
        // as "-1".
        record.setId(String.valueOf(getWritableDatabase().insert(TABLE, null, values)));
    }

    public void updateRecord(Record record) {
        ContentValues values = new ContentValues();
        // Only played is written; seconds and path never change after the insert.
        values.put("played", record.isPlayed() ? 1 : 0);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{record.getId()});
    }

    public List<Record> loadRecords() {
        List<Record> records = new ArrayList<>();
        // Passing null for the columns selects all of them in table order, and ordering by _id
        // puts the oldest first because AUTOINCREMENT ids only grow. Try-with-resources closes the
        // cursor even if a read throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                Record record = new Record();
                record.setId(c.getString(0));
                record.setSeconds(c.getInt(1));
                record.setPath(c.getString(2));
                record.setPlayed(c.getInt(3) != 0);
                records.add(record);
            }
        }
        return records;
    }
}
