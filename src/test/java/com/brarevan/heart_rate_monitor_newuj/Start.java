package com.brarevan.heart_rate_monitor_newuj;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, standing in for the device, creates MyApplication and launches
 * TabHostActivity (create, start, resume), then this prints the tab titles and the current tab.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            System.out.println(title.getText() + (i == tabHost.getCurrentTab() ? "  <- current" : ""));
        }
    }
}
