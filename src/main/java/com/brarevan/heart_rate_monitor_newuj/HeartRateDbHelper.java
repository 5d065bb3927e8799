/*
 * Creates and versions the SQLite file holding the HeartRates table, which HeartRateStore reads
 * and writes. Every column besides the autoincrement _id is text, including the heart rate and the
 * date parts.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HeartRateDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "heartrates.db";
    /**
     * Raising this number makes onUpgrade drop and recreate the table on existing installs.
     */
    private static final int DATABASE_VERSION = 6;

    public HeartRateDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table HeartRates(_id integer primary key autoincrement, time text not null,heartRate text not null,year text not null,month text not null,weekDay text not null,weekNumber text not null,state text not null,hour text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(HeartRateDbHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Drops all stored readings before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS HeartRates");
        onCreate(db);
    }
}
