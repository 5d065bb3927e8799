/*
 * Tests the Result tab, which AppTest opens as tab 3, against readings written straight into
 * HeartRateStore before the tab opens. store() builds a time daysAgo days back at a whole hour and
 * inserts it with a bpm and a state. text() and bars() read the shown labels and the bar values of
 * the first data set. The three tests cover the latest-reading summary and its buttons, the zone
 * boundaries and the life of the slider thread, and the week, month and year charts chosen by the
 * numberofhistory preference.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** Stores a reading taken daysAgo days before now at the given hour. */
    static void store(Context context, int daysAgo, int hour, int bpm, String state) {
        Calendar time = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries into the month and year, so 200 days back lands several
        // months earlier, which the year chart test relies on.
        time.add(Calendar.DAY_OF_YEAR, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        // The stored time text looks like 2020-06-10 12:00:00.
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time.getTime());
        // Only the time, bpm and state are given; the five other fields are empty strings.
        new HeartRateStore(context).insertRecord(text, String.valueOf(bpm), "", "", "", "", state, "");
    }

    private static String text(TabHostActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Float> bars(TabHostActivity activity) {
        BarData data = ((BarChart) activity.findViewById(R.id.chart1)).getData();
        List<Float> values = new ArrayList<>();
        // Only data set 0 is read, so each chart checked here is expected to hold one set.
        for (BarEntry entry : data.getDataSets().get(0).getYVals()) {
            values.add(entry.getVal());
        }
        return values;
    }

    /** The live threads that run code of Result's inner classes. */
    private static List<Thread> resultThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // A thread with several such frames is still added only once.
                if (frame.getClassName().startsWith(Result.class.getName() + "$") && !threads.contains(thread.getKey())) {
                    threads.add(thread.getKey());
                }
            }
        }
        return threads;
    }

    @Test
    public void showsTheLatestReadingSummaryAndChart() {
        TabHostActivity activity = AppTest.start();
        store(activity, 0, 0, 60, "Rest");
        store(activity, 0, 0, 80, "General");
        store(activity, 0, 0, 150, "Exercising");
        // Three readings at the same time: the latest shown is 150, Exercising, with min 60 and
        // max 150. The average of (60 + 80 + 150) / 3 = 96.67 shows as 96, so it is cut off rather
        // than rounded.
        AppTest.open(activity, 3);

        assertEquals("150", text(activity, R.id.textView2));
        assertEquals("Exercising", text(activity, R.id.textView7));
        // With no birthday, age 30 is assumed; the expected 78% matches 150 / (220 - 30) = 78.9%
        // cut to a whole number.
        assertEquals("78%", text(activity, R.id.textView8));
        assertEquals("Target heart rate zone", text(activity, R.id.textView13));
        assertEquals("Age 30 assumed. Tap Set age to change it.", text(activity, R.id.textView9));
        assertEquals("60", text(activity, R.id.min));
        assertEquals("150", text(activity, R.id.max));
        assertEquals("96", text(activity, R.id.avg));
        assertEquals(List.of(60f, 80f, 150f), bars(activity));
        // Only the last bar is labelled New; the earlier bars have empty labels.
        assertEquals(List.of("", "", "New"), ((BarChart) activity.findViewById(R.id.chart1)).getData().getXVals());

        // the category spinner refilters the chart
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner1);
        // Position 2 keeps only the Rest reading, leaving one bar of 60. The selection callback is
        // posted, hence the idle.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(60f), bars(activity));

        // the birthday dialog stores the birthday and redraws with the age at the reading's date
        activity.findViewById(R.id.button2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Born 40 years ago plus one day, the person turns 40 tomorrow, so the age is 39. 150 /
        // (220 - 39) = 82.9% then shows as 82%.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -40);
        birthday.add(Calendar.DAY_OF_YEAR, 1);
        ((DatePicker) shadowOf(dialog).getView()).updateDate(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Age used: 39", text(activity, R.id.textView9));
        assertEquals("82%", text(activity, R.id.textView8));

        // share, and the zone text opens the Info tab
        activity.findViewById(R.id.button1).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must begin with the gsharestring resource.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.gsharestring)));
        activity.findViewById(R.id.textView13).performClick();
        // Clicking the zone text must switch to tab 0, the Info tab.
        assertEquals(0, AppTest.tabs(activity).getCurrentTab());
    }

    @Test
    public void zonesAndFitnessLevelFollowThePercentOfMaximum() throws InterruptedException {
        TabHostActivity activity = AppTest.start();
        store(activity, 0, 0, 70, "Rest");
        // Threads already running Result code are noted first, so only a thread started by this
        // open counts as the slider.
        List<Thread> earlier = resultThreads();
        Result result = (Result) AppTest.open(activity, 3);
        List<Thread> slider = new ArrayList<>();
        // The thread starts on its own, so this polls up to 100 times, 10 ms apart, about one
        // second.
        for (int i = 0; i < 100 && slider.isEmpty(); i++) {
            Thread.sleep(10);
            slider = resultThreads();
            slider.removeAll(earlier);
        }
        assertEquals(1, slider.size());
        assertEquals("Fitness level", text(activity, R.id.textView3));
        assertEquals(40, ((android.widget.ProgressBar) activity.findViewById(R.id.slider)).getProgress());

        // age 30: maximum 190
        int[] bpm = { 95, 96, 123, 124, 161, 162 };
        int[] zone = { R.string.recoveryzone, R.string.fatburningzone, R.string.fatburningzone,
                R.string.targethrzone, R.string.targethrzone, R.string.maxHrZone };
        // Each pair straddles a boundary of the 190 maximum: 95 is exactly 50% and stays in
        // recovery, while 96 is above it. 123 and 124 sit either side of 65% (123.5), and 161 and
        // 162 either side of 85% (161.5).
        for (int i = 0; i < bpm.length; i++) {
            HeartRateRecord reading = new HeartRateRecord();
            // The record's setters carry other data here: the name holds the time, the url the bpm
            // and datePublished the state.
            reading.setName("2020-06-10 12:00:00");
            reading.setUrl(String.valueOf(bpm[i]));
            reading.setDatePublished("Post Workout");
            result.showRecord(reading);
            assertEquals(activity.getString(zone[i]), text(activity, R.id.textView13));
        }

        // the slider thread ends with the view when another tab is opened
        AppTest.open(activity, 1);
        // Leaving the tab must end the slider thread; join waits up to one second before the
        // check.
        slider.get(0).join(1000);
        assertFalse(slider.get(0).isAlive());
    }

    @Test
    public void periodChartsAverageEachDayOrMonthWithTodayLast() {
        TabHostActivity activity = AppTest.start();
        store(activity, 6, 10, 60, "Rest");
        store(activity, 2, 10, 70, "Rest");
        store(activity, 2, 11, 81, "Rest");
        store(activity, 0, 0, 90, "Rest");
        Context app = activity.getApplicationContext();
        // numberofhistory 4 gives the week chart of seven daily averages, oldest first and today
        // last. Days 6 and 0 give 60 and 90, and day 2 gives (70 + 81) / 2 = 75.5, shown as 75.
        // Days with no reading give 0.
        app.getSharedPreferences("MyPref", 0).edit().putInt("numberofhistory", 4).commit();
        AppTest.open(activity, 3);
        assertEquals(List.of(60f, 0f, 0f, 0f, 75f, 0f, 90f), bars(activity));
        String[] names = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
        // The last x label is today's weekday, looked up with DAY_OF_WEEK - 1 since Sunday is 1.
        assertEquals(names[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], ((BarChart) activity.findViewById(R.id.chart1)).getData().getXVals().get(6));
        // Min and max come from the readings, so the zero bars of empty days don't lower the
        // minimum.
        assertEquals("60", text(activity, R.id.min));
        assertEquals("90", text(activity, R.id.max));

        app.getSharedPreferences("MyPref", 0).edit().putInt("numberofhistory", 5).commit();
        // Going to tab 1 and back makes the Result tab reload, so it picks up the new history
        // setting.
        AppTest.open(activity, 1);
        AppTest.open(activity, 3);
        // With setting 5 there is one bar per day ending today, so 2 days back is third from the
        // end and 6 days back is seventh.
        List<Float> month = bars(activity);
        List<String> days = ((BarChart) activity.findViewById(R.id.chart1)).getData().getXVals();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), days.get(days.size() - 1));
        assertEquals(90f, month.get(month.size() - 1), 0f);
        assertEquals(75f, month.get(month.size() - 3), 0f);
        assertEquals(60f, month.get(month.size() - 7), 0f);

        // the year chart averages each month, this month last
        store(activity, 200, 10, 100, "Rest");
        // With setting 6 there are 13 monthly bars ending with this month, labelled by month
        // number. The reading from 200 days back is alone in its month, so its average is exactly
        // 100.
        app.getSharedPreferences("MyPref", 0).edit().putInt("numberofhistory", 6).commit();
        AppTest.open(activity, 1);
        AppTest.open(activity, 3);
        List<Float> year = bars(activity);
        List<String> months = ((BarChart) activity.findViewById(R.id.chart1)).getData().getXVals();
        assertEquals(13, year.size());
        assertTrue(year.contains(100f));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), months.get(12));
    }
}
