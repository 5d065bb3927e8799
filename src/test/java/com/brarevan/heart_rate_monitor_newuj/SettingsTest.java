/*
 * Drives tab 4, the settings tab, under Robolectric. The first test sets both spinners and checks
 * that their positions are stored in MyPref as defaultstate and numberofhistory. It then reopens
 * the tab to see them restored and checks that the privacy row launches PrivacyPolicy. The second
 * test stores two readings, taps export, and reads the shared file back through the content
 * resolver to check its CSV lines.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void spinnersStoreTheirPositionsAndPrivacyRowOpensThePolicy() {
        TabHostActivity activity = AppTest.start();
        AppTest.open(activity, 4);
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(5);
        // Spinner selection callbacks are posted to the main looper, so it must be idled before
        // the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = activity.getSharedPreferences("MyPref", 0);
        assertEquals(2, prefs.getInt("defaultstate", -1));
        assertEquals(5, prefs.getInt("numberofhistory", -1));

        // Leaving the tab and coming back means the selections shown must come from the stored
        // values.
        AppTest.open(activity, 1);
        AppTest.open(activity, 4);
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(5, ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItemPosition());

        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportWritesEveryReadingAndSharesTheFile() throws Exception {
        TabHostActivity activity = AppTest.start();
        HeartRateStore store = new HeartRateStore(activity);
        store.insertRecord("2026-01-02 03:04:05", "64", "2026", "1", "Friday", "1", "Rest", "after sleep");
        store.insertRecord("2026-01-03 09:00:00", "120", "2026", "1", "Saturday", "1", "Exercising", "");
        AppTest.open(activity, 4);
        activity.findViewById(R.id.export).performClick();

        // The export is wrapped in a chooser; the ACTION_SEND itself is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read grant, the app that receives the content URI could not open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the app's fileprovider authority, not as a
        // file path.
        assertEquals("com.brarevan.heart_rate_monitor_newuj.fileprovider", uri.getAuthority());
        List<String> lines;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri)))) {
            lines = reader.lines().collect(Collectors.toList());
        }
        // Every field is double-quoted, even an empty comment. Only time, heart rate, state and
        // comment are exported; the other four inserted fields are not.
        assertEquals(List.of("\"Time\",\"HeartRate\",\"State\",\"comment\"",
                "\"2026-01-02 03:04:05\",\"64\",\"Rest\",\"after sleep\"",
                "\"2026-01-03 09:00:00\",\"120\",\"Exercising\",\"\""), lines);
    }
}
