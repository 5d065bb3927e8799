/*
 * Robolectric tests of copying readings to the Fitness history through FitSync. Before each test
 * the static client is cleared, every heart-rate point is deleted through a separate client, the
 * activity starts and two readings are stored. The tests drive sync from the Settings checkbox
 * (tab 4), a History delete (tab 1), the Result tab (tab 3) and direct connectAndUpload calls, and
 * read the isFitEnabled and isUploadAllDone flags in MyPref. Uploads finish on their own schedule,
 * so waitFor polls for each outcome and fitHistory renders the points as comparable strings.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.brarevan.heart_rate_monitor_newuj.analytics.FitSync;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FitTest {
    private TabHostActivity activity;
    private SharedPreferences prefs;

    @Before
    public void startWithAnEmptyFitHistory() {
        // The client is static, so one connected by an earlier test would otherwise be reused.
        FitSync.client = null;
        GoogleApiClient cleaner = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
        cleaner.connect();
        // The interval from 0 to Long.MAX_VALUE covers every heart-rate point.
        Fitness.HistoryApi.deleteData(cleaner, new DataDeleteRequest.Builder()
                .setTimeInterval(0, Long.MAX_VALUE, TimeUnit.MILLISECONDS).addDataType(DataType.TYPE_HEART_RATE_BPM).build());
        activity = AppTest.start();
        prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        HeartRateStore store = new HeartRateStore(activity);
        store.insertRecord("2026-01-02 03:04:05", "64", "2026", "1", "Friday", "1", "Rest", "");
        store.insertRecord("2026-01-03 09:00:00", "120", "2026", "1", "Saturday", "1", "Exercising", "");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // posted callbacks run, and the assert below fails if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The Fit history as "time bpm" lines. */
    private static List<String> fitHistory() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        List<String> points = new ArrayList<>();
        for (DataPoint point : Fitness.HistoryApi.getDataPoints()) {
            // Formatted with the store's pattern so points compare as strings with stored
            // readings; the float rate is truncated to int.
            points.add(format.format(point.getTimestamp(TimeUnit.MILLISECONDS)) + " " + (int) point.getValue(Field.FIELD_BPM).asFloat());
        }
        return points;
    }

    @Test
    public void fitCheckboxUploadsEveryReadingAndHistoryDeleteRemovesIt() throws Exception {
        AppTest.open(activity, 4);
        CheckBox box = (CheckBox) activity.findViewById(R.id.checkBox);
        // Ticking sets isFitEnabled at once; the full upload later sets isUploadAllDone.
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(prefs.getBoolean("isFitEnabled", false));
        waitFor(() -> prefs.getBoolean("isUploadAllDone", false));
        assertEquals(List.of("2026-01-02 03:04:05 64", "2026-01-03 09:00:00 120"), fitHistory());

        // deleting a reading in History deletes it from Fit too
        History history = (History) AppTest.open(activity, 1);
        // History lists newest first, so position 1 is the older reading, 64.
        history.getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> fitHistory().size() == 1);
        assertEquals(List.of("2026-01-03 09:00:00 120"), fitHistory());

        // after the full upload, the Result tab sends only the new latest reading
        new HeartRateStore(activity).insertRecord("2026-01-04 10:00:00", "75", "2026", "1", "Sunday", "1", "Rest", "");
        AppTest.open(activity, 3);
        waitFor(() -> fitHistory().size() == 2);
        assertEquals(List.of("2026-01-03 09:00:00 120", "2026-01-04 10:00:00 75"), fitHistory());

        // unticking turns the sync off
        AppTest.open(activity, 4);
        activity.findViewById(R.id.checkBox).performClick();
        assertFalse(prefs.getBoolean("isFitEnabled", true));
        // Unticking clears both flags.
        assertFalse(prefs.getBoolean("isUploadAllDone", true));
    }

    @Test
    public void connectedClientRunsAtOnceAndAReconnectUploadsAll() throws Exception {
        // before any full upload, an insert sends the whole store
        FitSync.connectAndUpload(activity, "insert", "120", "2026-01-03 09:00:00");
        waitFor(() -> fitHistory().size() == 2);
        GoogleApiClient first = FitSync.client;
        assertTrue(first.isConnected());

        // Reuses the connected client (checked below) and adds one point.
        FitSync.connectAndUpload(activity, "update", "70", "2026-01-05 08:00:00");
        waitFor(() -> fitHistory().size() == 3);
        assertSame(first, FitSync.client);
        FitSync.connectAndUpload(activity, "delete", "64", "2026-01-02 03:04:05");
        waitFor(() -> fitHistory().size() == 2);
        assertEquals(List.of("2026-01-03 09:00:00 120", "2026-01-05 08:00:00 70"), fitHistory());

        // after the activity's onDestroy the next call builds a new client, which uploads all and
        // then runs the requested delete
        FitSync.disconnect();
        FitSync.connectAndUpload(activity, "delete", "70", "2026-01-05 08:00:00");
        List<String> uploadedWithoutTheDeleted = List.of("2026-01-03 09:00:00 120", "2026-01-02 03:04:05 64", "2026-01-03 09:00:00 120");
        waitFor(() -> fitHistory().equals(uploadedWithoutTheDeleted));
        assertNotSame(first, FitSync.client);
    }

    @Test
    public void failedFirstConnectionTurnsSyncOff() {
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first connection fails.
        shadowOf(network).setActiveNetworkInfo(null);
        AppTest.open(activity, 4);
        activity.findViewById(R.id.checkBox).performClick();
        // Set by the click itself; idling the looper delivers the failure, which clears it before
        // anything is uploaded.
        assertTrue(prefs.getBoolean("isFitEnabled", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("isFitEnabled", true));
        assertTrue(Fitness.HistoryApi.getDataPoints().isEmpty());
    }
}
