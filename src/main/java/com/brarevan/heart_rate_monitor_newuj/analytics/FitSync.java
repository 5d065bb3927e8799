/*
 * Mirrors locally stored heart-rate readings into the Google Fit History API. connectAndUpload is
 * the only method that builds or reuses the shared static GoogleApiClient. It packs each request
 * into a three-entry list of operation, value and date, and an InsertTask hands that list to the
 * matching static method off the main thread. Each of those methods builds a heart-rate BPM data
 * set or delete request and blocks for up to one minute on the result, so it needs a background
 * thread and a connected client. The static context set by the latest connectAndUpload call serves
 * every method for the local store, the data source and the "MyPref" preferences, whose
 * isUploadAllDone flag decides whether a single insert can be sent alone.
 */
package com.brarevan.heart_rate_monitor_newuj.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.brarevan.heart_rate_monitor_newuj.HeartRateRecord;
import com.brarevan.heart_rate_monitor_newuj.HeartRateStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, so the whole app shares one client, one context and one connection flag.
 */
public class FitSync {
    /**
     * Null until the first connectAndUpload call; disconnect leaves it set.
     */
    public static GoogleApiClient client = null;
    private static DataType dataType = null;
    /**
     * Replaced on every connectAndUpload call. It must be a FragmentActivity while a client is
     * built or torn down, because it is cast for enableAutoManage and stopAutoManage.
     */
    private static Context context;
    private static boolean syncEnabled = false;
    /**
     * Set to 1 in onConnected and back to 0 on suspension or failure.
     */
    private static int connectionState = 0;


    /**
     * Three paths. The first call builds the client and runs the requested operation once it
     * connects. A connected client runs it at once. A client that exists but is not connected is
     * torn down and rebuilt, and uploads the whole local store once it connects, followed by the
     * requested operation unless that is an insert, which the upload carries. currContext must be
     * a FragmentActivity, because enableAutoManage needs one.
     */
    public static void connectAndUpload(final Context currContext, final String operation, final String value, final String date){
        context = currContext;
        // Each call gets a fresh list, which the callbacks below capture, so the request still
        // reaches onConnected after connecting finishes and this method has returned.
        ArrayList<String> operations = new ArrayList<>();
        if (client == null) {
            operations.add(operation);
            operations.add(value);
            operations.add(date);

                // enableAutoManage connects the client itself when the activity starts and
                // disconnects it when the activity stops, so there is no explicit connect call.
                client = new GoogleApiClient.Builder(context)
                        .addApi(Fitness.h)
                        .addApi(Fitness.l)
                        .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle arg0) {
                                // Now you can make calls to the Fitness APIs.
                                Log.i("ContentValues", "Connected!!!");

                                // The list is emptied once its operation is handed on, so a later
                                // reconnect of this auto-managed client runs nothing again.
                                new InsertTask().execute(new ArrayList<>(operations));
                                operations.clear();
                                connectionState = 1;
                            }

                            @Override
                            public void onConnectionSuspended(int cause) {
                                connectionState = 0;
                                // Only network loss and service disconnection show a toast; any
                                // other cause just resets connectionState.
                                if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                    Toast.makeText(context, "Connection Network Lost", Toast.LENGTH_SHORT).show();
                                    Log.i("ContentValues",
                                            "Connection lost.  Cause: Network Lost.");
                                } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                    Toast.makeText(context, "Serice Disonnected", Toast.LENGTH_SHORT).show();
                                    Log.i("ContentValues",
                                            "Connection lost.  Reason: Service Disconnected");
                                }
                            }
                        })
                        .enableAutoManage((FragmentActivity) context, 0, new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult result) {
                                Log.i("ContentValues",
                                        "Google Play services connection failed. Cause: " +
                                                result.toString());
                                connectionState = 0;
                                // A failed first connection switches the isFitEnabled preference
                                // off; the rebuilt client's failure listener further down leaves
                                // it alone.
                                final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("isFitEnabled", false);
                                editor.commit();
                                Toast.makeText(context, "Serice connection failed, cause " + result.toString(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build();
        } else if (client.isConnected()) {
            operations.add(operation);
            operations.add(value);
            operations.add(date);
            // The client is already connected, so the list goes straight to a background task;
            // nothing else holds this list, so no copy is made.
            new InsertTask().execute(operations);
        }
        else{
            // The old client is detached from the activity before a new auto-managed client
            // registers under the same client id 0, which a second registration under a live id
            // would not allow.
            client.stopAutoManage((FragmentActivity) context);
            client.disconnect();
            client = null;

            // reconnect with a fresh client and upload everything stored locally
            operations.add("insertall");
            operations.add(null);
            operations.add(null);
            // A requested delete or update is not carried by that upload, so it runs after it.
            final ArrayList<String> requested = new ArrayList<>();
            // Both "insert" and "insertall" start with "insert", so they leave requested empty and
            // the second task gets a list that runOperation ignores. A "deleteall" request, by
            // contrast, is queued after the upload.
            if (!operation.startsWith("insert")) {
                requested.add(operation);
                requested.add(value);
                requested.add(date);
            }

            client = new GoogleApiClient.Builder(context)
                    .addApi(Fitness.h)
                    .addApi(Fitness.l)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle arg0) {
                            // Now you can make calls to the Fitness APIs.
                            Log.i("ContentValues", "Connected!!!");

                            // Tasks run one after another, so the request follows the upload.
                            new InsertTask().execute(new ArrayList<>(operations));
                            new InsertTask().execute(new ArrayList<>(requested));
                            operations.clear();
                            requested.clear();
                            connectionState = 1;
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                            connectionState = 0;
                            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                Toast.makeText(context, "Connection Network Lost", Toast.LENGTH_SHORT).show();
                                Log.i("ContentValues",
                                        "Connection lost.  Cause: Network Lost.");
                            } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                Toast.makeText(context, "Serice Disonnected", Toast.LENGTH_SHORT).show();
                                Log.i("ContentValues",
                                        "Connection lost.  Reason: Service Disconnected");
                            }
                        }
                    })
                    .enableAutoManage((FragmentActivity) context, 0, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            Log.i("ContentValues",
                                    "Google Play services connection failed. Cause: " +
                                            result.toString());
                            connectionState = 0;
                            Toast.makeText(context, "Serice connection failed, cause " + result.toString(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
        }
    }

    /**
     * Runs one packed request off the main thread, which the blocking await calls in the upload
     * methods require.
     */
    private static class InsertTask extends AsyncTask<ArrayList<String>,Void, Void>{

        protected Void runOperation(final ArrayList<String>... params){

            final ArrayList<String> operations = params[0];
            String operation;
            String value;
            String date;
            // A list with fewer than three entries, such as the empty one queued after an insert,
            // leaves all three null, and the task then does nothing.
            if(operations.size() >= 3) {
                 operation = operations.get(0);
                 value = operations.get(1);
                 date = operations.get(2);
            } else {
                operation = null;
                value = null;
                date = null;
            }
            // A non-null value selects a per-reading operation, and a null value selects a
            // whole-store one. For example, ["delete", "72", date] calls deleteReading, and
            // ["deleteall", null, null] reaches deleteAll. An unrecognised operation does nothing.
            if(value != null){
                if(operation.equals("insert")){
                    insertReading(value, date);
                } else if (operation.equals("update")){
                    updateReading(value,date);
                } else if (operation.equals("delete")){
                    deleteReading(value, date);
                }
            } else if (operation != null && operation.equals("insertall")){
                insertAll();
            } else if(operation != null && operation.equals("deleteall")){
                deleteAll();
            }
            return null;
        }

        @Override
        protected Void doInBackground(final ArrayList<String>... params) {
            // The result is always null; success or failure of an upload is only logged.
            return runOperation(params);
        }
    }

    /**
     * Uploads every stored reading as one data set in a single insert call. The store is read and
     * closed before any network work starts.
     */
    public static boolean insertAll(){

        HeartRateStore db;
        db = new HeartRateStore(context);
        db.open();
        List<HeartRateRecord> articles = db.getAll();
        db.close();
        // An empty store returns true without contacting Fit and without setting isUploadAllDone,
        // so the next single insert comes back here.
        if(articles==null||articles.size()==0){
            return true;
        }

        HeartRateRecord article;
        String value;
        String date;
        boolean mValuesInserted = false;
        // setType(0) marks the source as raw data. Every method in this class builds a source with
        // the same package, type and name.
        DataSource dataSource = new DataSource.Builder().setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setName("Heart Rate in BPM").setType(0).build();
        // SimpleDateFormat keeps state per instance, so a formatter created inside the method is
        // only ever used by the one task thread running it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date inputDate = null;
        DataSet dataSet = DataSet.create(dataSource);

        Iterator<HeartRateRecord> iterator = articles.iterator();
        while(iterator.hasNext()){
            article = iterator.next();
            // Each record holds the reading's timestamp text in its name field and its BPM as
            // integer text in its url field. For example, a url of "72" becomes the float 72.0,
            // stamped at the parsed time in milliseconds.
            date = article.getName();
            value = article.getUrl();
            try {
                // The text is read in the device's default time zone, so the same stored string
                // maps to different instants on devices set to different zones.
                inputDate = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DataPoint dataPoint = dataSet.createDataPoint().setTimestamp(inputDate.getTime(), TimeUnit.MILLISECONDS);
            dataPoint.getValue(Field.FIELD_BPM)
                    .setFloat((float) Integer.parseInt(value));

            dataSet.add(dataPoint);
        }
        // Then, invoke the History API to insert the data.
        Log.i("ContentValues", "Inserting the dataset in the History API.");
        // This blocks the background thread for up to one minute; a timeout yields a non-success
        // status, and the method then returns false.
        mValuesInserted = Fitness.HistoryApi.insertData(client, dataSet)
                .await(1, TimeUnit.MINUTES).isSuccess();

        if (!mValuesInserted) {
            Log.i("ContentValues", "There was a problem inserting the dataset.");
            return false;
        }else{
            // Recording the successful full upload lets insertReading send later readings one at a
            // time.
            final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isUploadAllDone", true);
            editor.commit();
            Log.i("ContentValues", "Data insert was successful!");
            return true;
        }
    }

    /**
     * Returns whether Fit accepted the insert, but InsertTask discards that result.
     */
    public static boolean insertReading(String value, String date){

        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Until a full upload has succeeded, a single insert sends the whole store, which holds
        // this reading too, and value and date are not used.
        if(prefs.getBoolean("isUploadAllDone", false) == false){
            return insertAll();
        }

        boolean mValuesInserted = false;
        DataSource dataSource = new DataSource.Builder().setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setName("Heart Rate in BPM").setType(0).build();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date inputDate = null;
        DataSet dataSet = DataSet.create(dataSource);
        try {
            // The date must follow the same yyyy-MM-dd HH:mm:ss pattern as stored records, read in
            // the default time zone.
            inputDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DataPoint dataPoint = dataSet.createDataPoint().setTimestamp(inputDate.getTime(), TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_BPM)
                .setFloat((float) Integer.parseInt(value));

        dataSet.add(dataPoint);

        // Then, invoke the History API to insert the data.
        Log.i("ContentValues", "Inserting the dataset in the History API.");
        mValuesInserted = Fitness.HistoryApi.insertData(client, dataSet)
                .await(1, TimeUnit.MINUTES).isSuccess();

        if (!mValuesInserted) {
            Log.i("ContentValues", "There was a problem inserting the dataset.");
            return false;
        }else{
            Log.i("ContentValues", "Data insert was successful!");
            return true;
        }
    }

    /**
     * The client reference is kept, so the next connectAndUpload sees a non-null client that is
     * not connected, rebuilds it and uploads the whole store.
     */
    public static void disconnect(){
        if(client!=null){
            client.stopAutoManage((FragmentActivity) context);
            client.disconnect();
        }
    }

    /**
     * Sends the new value as another data point at the reading's timestamp through insertData.
     * Nothing is deleted first, and the returned status is not checked.
     */
    public static void updateReading(String value, String date) {
        DataSource dataSource = new DataSource.Builder().setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setName("Heart Rate in BPM").setType(0).build();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // If the date does not parse, dateLong stays 0 and the point is stamped at the epoch.
        long dateLong = 0;
        try {
            Date inputDate = formatter.parse(date);
            dateLong = inputDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DataSet dataSet = DataSet.create(dataSource);
        DataPoint dataPoint = dataSet.createDataPoint().setTimestamp(dateLong, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_BPM)
                .setFloat((float) Integer.parseInt(value));
        dataSet.add(dataPoint);
        Fitness.HistoryApi.insertData(client, dataSet)
                .await(1, TimeUnit.MINUTES);
    }

    /**
     * Deletes heart-rate BPM data in the window that runs from three years before now up to now.
     * The delete's status is not checked.
     */
    public static void deleteAll() {
        DataSource dataSource = new DataSource.Builder().setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setName("Heart Rate in BPM").setType(0).build();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DataSet dataSet = DataSet.create(dataSource);
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        // calendar.add steps back three calendar years from the end time. Points older than that
        // window are untouched.
        calendar.add(Calendar.YEAR, -3);
        long startTime = calendar.getTimeInMillis();
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .addDataType(DataType.TYPE_HEART_RATE_BPM)
                .build();
        Fitness.HistoryApi.deleteData(client, request)
                .await(1, TimeUnit.MINUTES);
    }

    /**
     * Matches by timestamp alone; value plays no part in choosing what is deleted.
     */
    public static void deleteReading(String value, String date) {
        DataSource dataSource = new DataSource.Builder().setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setName("Heart Rate in BPM").setType(0).build();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DataSet dataSet = DataSet.create(dataSource);
        // As in updateReading, a date that fails to parse leaves dateLong at 0, so the delete
        // targets the epoch.
        long dateLong = 0;
        try {
            Date inputDate = formatter.parse(date);
            dateLong = inputDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(dateLong, dateLong + 1 , TimeUnit.MILLISECONDS) // one-millisecond interval at the reading's time
                .addDataType(DataType.TYPE_HEART_RATE_BPM)
                .build();
        // The status is discarded here as well, so a failed or timed-out delete is not reported.
        Fitness.HistoryApi.deleteData(client, request).await(1, TimeUnit.MINUTES);
    }
}
