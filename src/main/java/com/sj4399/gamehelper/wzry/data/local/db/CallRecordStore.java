/*
 * Stores intercepted call records in a SQLite table and reads them back as PhoneInfoEntity lists
 * or a row count. A SQLiteOpenHelper built in the constructor creates the table on first open.
 * Each public method opens the database, runs one insert, query or count, and closes it again, so
 * no connection is held between calls.
 */
package com.sj4399.gamehelper.wzry.data.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sj4399.gamehelper.wzry.data.model.accessibility.PhoneInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏助手在游戏时拦截的来电记录，存于本地数据库，最新的在前。
 */
public class CallRecordStore {
    private static final String TABLE = "call_record";
    private final SQLiteOpenHelper helper;

    public CallRecordStore(Context context) {
        // Uses the application context so that the helper does not hold an Activity. The schema is
        // at version 1, and onUpgrade leaves the table as it is.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "call_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " name TEXT, number TEXT, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * @param date 来电时间，秒
     */
    public void saveCallRecord(String name, String number, long date) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        values.put("date", date);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert(TABLE, null, values);
        db.close();
    }

    public List<PhoneInfoEntity> getRecords() {
        List<PhoneInfoEntity> records = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"_id", "name", "number", "date"},
                null, null, null, null, "date DESC, _id DESC");
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection: 1 name, 2 number, 3 date, 0
            // _id. The integer date comes back as text, so 1500000000 becomes "1500000000".
            records.add(new PhoneInfoEntity(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(0)));
        }
        cursor.close();
        db.close();
        return records;
    }

    public int getRecordCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // queryNumEntries returns a long, which is narrowed to int.
        int count = (int) DatabaseUtils.queryNumEntries(db, TABLE);
        db.close();
        return count;
    }
}
