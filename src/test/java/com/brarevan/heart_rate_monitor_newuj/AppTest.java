/*
 * Robolectric tests of the main tab screen, with helpers that the other tests reuse. start builds
 * TabHostActivity through setup, tabs finds its host, and open switches tabs, runs the main looper
 * and returns the fragment shown in realtabcontent. The test checks the five tabs, their fragments
 * and title colours, the two trackers, the ad fragment and the first AppIndex log entry.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup drives the activity through create, start and resume, so the first tab is already
     * shown.
     */
    static TabHostActivity start() {
        return Robolectric.buildActivity(TabHostActivity.class).setup().get();
    }

    static TabHost tabs(TabHostActivity activity) {
        return (TabHost) activity.findViewById(android.R.id.tabhost);
    }

    /** Switches to the tab and returns the fragment it shows. */
    static Fragment open(TabHostActivity activity, int tab) {
        tabs(activity).setCurrentTab(tab);
        // The tab switch commits a fragment transaction that runs only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    private static int titleColor(TabHost tabHost, int tab) {
        return ((TextView) tabHost.getTabWidget().getChildAt(tab).findViewById(android.R.id.title)).getCurrentTextColor();
    }

    @Test
    public void startsOnMeasureAndSwitchesEveryTab() {
        TabHostActivity activity = start();
        TabHost tabHost = tabs(activity);
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        assertEquals(2, tabHost.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HeartRateMonitor);
        // The selected title is drawn in #2196f3 and every other title in #ef9a9a.
        assertEquals(Color.parseColor("#2196f3"), titleColor(tabHost, 2));
        assertEquals(Color.parseColor("#ef9a9a"), titleColor(tabHost, 0));

        // Index equals tab number: 0 target rate, 1 history, 2 measure, 3 result, 4 settings.
        Class<?>[] fragments = { TargetHeartRateFragment.class, History.class, HeartRateMonitor.class, Result.class, SettingsFragment.class };
        for (int tab = 0; tab < 5; tab++) {
            Fragment shown = open(activity, tab);
            assertEquals(fragments[tab], shown.getClass());
            assertNotNull(shown.getView());
            // After each switch only the current tab's title keeps the selected colour.
            for (int other = 0; other < 5; other++) {
                assertEquals(Color.parseColor(other == tab ? "#2196f3" : "#ef9a9a"), titleColor(tabHost, other));
            }
        }

        // trackers, the ad and the app-indexing start report
        MyApplication app = (MyApplication) activity.getApplication();
        assertEquals(2, app.trackers.size());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ad").getView().findViewById(R.id.adView));
        assertTrue(ShadowLog.getLogsForTag("AppIndex").get(0).msg.startsWith("start http://schema.org/ViewAction"));
    }
}
