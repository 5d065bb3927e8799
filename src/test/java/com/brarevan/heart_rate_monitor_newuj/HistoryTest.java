/*
 * Robolectric test of the History tab. It stores three readings, opens tab 1, and checks that the
 * list shows the newest first with time, rate, weekday and state in their cells. It then taps a
 * row for the edit dialog, saves a new state and note through the positive button, and deletes a
 * reading through the negative one, checking both the store and the list each time. cell builds a
 * row view straight from the adapter; tap clicks a row and returns the dialog it opened.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static String cell(ListView list, int position, int id) {
        // A fresh row view each call, so it shows the adapter's data at that moment.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog tap(ListView list, int position) {
        // The position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsNewestFirstAndEditsAndDeletesAReading() {
        TabHostActivity activity = AppTest.start();
        HeartRateStore store = new HeartRateStore(activity);
        store.insertRecord("2026-01-02 03:04:05", "64", "2026", "1", "Friday", "1", "Rest", "");
        store.insertRecord("2026-01-03 09:00:00", "120", "2026", "1", "Saturday", "1", "Exercising", "");
        store.insertRecord("2026-01-04 10:00:00", "75", "2026", "1", "Sunday", "1", "General", "");
        History history = (History) AppTest.open(activity, 1);
        ListView list = history.getListView();

        assertEquals(3, list.getAdapter().getCount());
        // firstLine holds the time, textView2 the rate, textView1 the weekday and textView3 the
        // state.
        assertEquals("2026-01-04 10:00:00", cell(list, 0, R.id.firstLine));
        assertEquals("75", cell(list, 0, R.id.textView2));
        assertEquals("Sunday", cell(list, 0, R.id.textView1));
        assertEquals("Exercising", cell(list, 1, R.id.textView3));

        // edit the middle reading: new state and note
        AlertDialog dialog = tap(list, 1);
        assertEquals("120", ((TextView) dialog.findViewById(R.id.tvname)).getText().toString());
        assertEquals("2026-01-03 09:00:00", ((TextView) dialog.findViewById(R.id.textViewTitle)).getText().toString());
        // radio2 is checked for "Exercising"; radio3 stands for "Post Workout", matching the order
        // of STATES.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio2)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio3)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.note)).setText("after the run");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With three readings the middle one is index 1 in both newest-first and oldest-first
        // order.
        HeartRateRecord edited = store.getRecordAt(1);
        assertEquals("Post Workout", edited.getDatePublished());
        assertEquals("after the run", edited.getType());
        list = history.getListView();
        assertEquals("Post Workout", cell(list, 1, R.id.textView3));

        // delete the newest
        dialog = tap(list, 0);
        // Deleting the newest, 75, leaves 64 and 120 in the store and 120 at the top of the list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<HeartRateRecord> left = store.getAll();
        assertEquals(2, left.size());
        assertEquals("64", left.get(0).getUrl());
        assertEquals("120", left.get(1).getUrl());
        list = history.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("120", cell(list, 0, R.id.textView2));
    }
}
