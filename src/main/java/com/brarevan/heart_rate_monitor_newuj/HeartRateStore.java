/*
 * Reads and writes heart-rate rows in the HeartRates table through HeartRateDbHelper, turning each
 * row into a HeartRateRecord with readRecord. Every public query or write gets the writable
 * database and closes it before returning, so no connection stays open between calls. Queries
 * carry no ORDER BY and are walked backward from the last row, which treats later rows as newer. A
 * record's timestamp field holds the row _id, and updateRecord and deleteRecord use it to find the
 * row again.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeartRateStore {
    // Database fields
    private SQLiteDatabase database;
    private HeartRateDbHelper dbHelper;
    /**
     * This order sets the cursor indexes readRecord uses, and it differs from the table's order:
     * state is 5, weekDay 6, weekNumber 7 and hour 8. A change here needs a matching change in
     * readRecord.
     */
    private String[] columns = {"_id", "time", "heartRate", "year", "month", "state", "weekDay", "weekNumber", "hour"};

    public HeartRateStore(Context context) {
        dbHelper = new HeartRateDbHelper(context);
    }

    /**
     * The cursor must sit on a row. _id goes to timestamp, time to name, heartRate to url, year to
     * description and state to type.
     */
    private HeartRateRecord readRecord(Cursor cursor) {
        HeartRateRecord comment = new HeartRateRecord();
        comment.setTimestamp(cursor.getLong(0));
        comment.setName(cursor.getString(1));
        comment.setUrl(cursor.getString(2));
        comment.setDescription(cursor.getString(3));
        comment.setAuthor(cursor.getString(6)); //weekday
        comment.setImageUrl(cursor.getString(4)); //month
        comment.setHeadline(cursor.getString(7)); //weeknumber
        comment.setDatePublished(cursor.getString(8)); //hour
        comment.setType(cursor.getString(5));
        return comment;
    }

    public void open() {

    }

    /**
     * The date argument is stored in the hour column.
     */
    public HeartRateRecord insertRecord(String time, String heartRate, String year, String month, String weekday, String weeknumber, String date, String state) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("heartRate", heartRate);
        values.put("year", year);
        values.put("month", month);
        values.put("weekDay", weekday);
        values.put("weekNumber", weeknumber);
        values.put("state", state);
        values.put("hour", date);

        database = dbHelper.getWritableDatabase();
        // insert returns the new row's _id, and reading that row back gives the caller a record
        // carrying its id.
        long insertId = database.insert("HeartRates", null, values);

        Cursor cursor = database.query("HeartRates", columns, "_id = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        HeartRateRecord newComment = readRecord(cursor);
        cursor.close();
        database.close();
        return newComment;
    }

    //add number of lists we want to have for historylist
    public List<HeartRateRecord> getRecent(int numberdays, String state) {
        // Returns up to numberdays records, newest first; for example, 3 over a five-row table
        // gives rows 5, 4 and 3. A count below 1 or an empty table yields an empty list, since
        // isBeforeFirst is true on an empty cursor.
        List<HeartRateRecord> hrs = new ArrayList<>();
        database = dbHelper.getWritableDatabase();

        Cursor cursor;
        // A null state or "All" skips filtering; any other value selects rows whose hour column
        // equals it, passed as a bound argument.
        if (state != null && !state.equals("All")) {
            String[] mSelectionArgs = {state};
            cursor = database.query("HeartRates", columns, "hour=?", mSelectionArgs, null, null, null);
        } else {
            cursor = database.query("HeartRates", columns, null, null, null, null, null);
        }
        cursor.moveToLast();
        while (!cursor.isBeforeFirst() && numberdays >= 1) {
            HeartRateRecord comment = readRecord(cursor);
            numberdays--;
            hrs.add(comment);
            cursor.moveToPrevious();
        }

        // make sure to close the cursor
        cursor.close();
        database.close();
        return hrs;
    }

    public List<HeartRateRecord> getRecentByPeriod(String filter, String state) throws ParseException {
        List<HeartRateRecord> hrs = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        Cursor cursor;
        if (state != null && !state.equals("All")) {
            String[] mSelectionArgs = {state};
            cursor = database.query("HeartRates", columns, "hour=?", mSelectionArgs, null, null, null);
        } else {
            cursor = database.query("HeartRates", columns, null, null, null, null, null);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // week, month and year move the start back one unit and then forward one day, and the
        // lines below set it to midnight. On 10 March, week gives 4 March 00:00:00, a span of
        // seven calendar days including today. Any other filter leaves the start at today's
        // midnight.
        if (filter.equals("week")) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        } else if (filter.equals("month")) {
            calendar.add(Calendar.MONTH, -1);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        if (filter.equals("year")) {
            calendar.add(Calendar.YEAR, -1);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startTime = calendar.getTimeInMillis();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        cursor.moveToLast();
        String today;
        Date date = new Date();
        today = s.format(date);
        // Each time must parse as yyyy-MM-dd HH:mm:ss. On failure, calendar keeps its last value,
        // which for the first row is the period start and so ends the loop.
        while (!cursor.isBeforeFirst()) {
            HeartRateRecord comment = readRecord(cursor);
            try {
                Date d = s.parse(comment.getName());
                calendar.setTime(d);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The scan stops at the first row at or before the start, so rows further back are
            // never checked.
            if (startTime >= calendar.getTimeInMillis()) {
                break;
            }

            hrs.add(comment);
            cursor.moveToPrevious();
        }

        // make sure to close the cursor
        cursor.close();
        database.close();
        return hrs;
    }

    /**
     * Deletes the row at this zero-based position of an unordered full query. A position outside
     * the row count leaves the cursor off any row, so readRecord throws.
     */
    public void deleteAt(int position) {
        List<HeartRateRecord> comments = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("HeartRates", columns,
                null, null, null, null, null);
        cursor.moveToPosition(position);
        deleteRecord(readRecord(cursor));
        cursor.close();
        database.close();
    }

    /**
     * Overwrites every column of the row whose _id equals the record's timestamp. The
     * field-to-column pairing mirrors readRecord, so both must change together.
     */
    public void updateRecord(HeartRateRecord comment) {
        // Values
        ContentValues values = new ContentValues();
        values.put("time", comment.getName());
        values.put("heartRate", comment.getUrl());
        values.put("year", comment.getDescription());
        values.put("month", comment.getImageUrl());
        values.put("weekDay", comment.getAuthor());
        values.put("weekNumber", comment.getHeadline());
        values.put("state", comment.getType());
        values.put("hour", comment.getDatePublished());
        database = dbHelper.getWritableDatabase();
        database.update("HeartRates", values, "_id = " + comment.getTimestamp(), null);
        database.close();
    }

    /**
     * Runs the same full query as getAll, so position n matches element n of that list while the
     * table is unchanged.
     */
    public HeartRateRecord getRecordAt(int position) {
        List<HeartRateRecord> comments = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("HeartRates", columns,
                null, null, null, null, null);
        cursor.moveToPosition(position);
        HeartRateRecord comment = readRecord(cursor);
        cursor.close();
        database.close();
        return comment;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Matches by _id only; the record's other fields are ignored.
     */
    public void deleteRecord(HeartRateRecord record) {
        long timestamp = record.getTimestamp();
        System.out.println("Comment deleted with id: " + timestamp);
        database = dbHelper.getWritableDatabase();
        database.delete("HeartRates", "_id = " + timestamp, null);
        database.close();
    }

    public List<HeartRateRecord> getAll() {
        List<HeartRateRecord> comments = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("HeartRates", columns,
                null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HeartRateRecord comment = readRecord(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        database.close();
        return comments;
    }

    /**
     * Returns the last row of the cursor, or null when the table is empty.
     */
    public HeartRateRecord getLatest() {
        HeartRateRecord comment = null;
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("HeartRates", columns,
                null, null, null, null, null);
        cursor.moveToLast();
        if (!cursor.isBeforeFirst()) {
            comment = readRecord(cursor);
        }

        cursor.close();
        database.close();
        return comment;
    }
    //getToday
    public List<HeartRateRecord> getToday() {
        // Keeps records from the last row back while their parsed time has today's year, month and
        // day. It stops at the first that does not, so only a trailing run of today's rows is
        // returned, newest first.
        List<HeartRateRecord> hrs = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("HeartRates", columns, null, null, null, null, null);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        cursor.moveToLast();
        String today;
        Date date = new Date();
        today = s.format(date);
        while (!cursor.isBeforeFirst()) {
            HeartRateRecord comment = readRecord(cursor);
            // A time that fails to parse leaves calendar on its previous value; for the first row
            // that is now, so that row counts as today.
            try {
                Date d = s.parse(comment.getName());
                calendar.setTime(d);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (year != calendar.get(Calendar.YEAR) || month != calendar.get(Calendar.MONTH) || day != calendar.get(Calendar.DAY_OF_MONTH)) {
                break;
            }

            hrs.add(comment);
            cursor.moveToPrevious();
        }

        // make sure to close the cursor
        cursor.close();
        database.close();
        return hrs;
    }


}
