package com.brarevan.heart_rate_monitor_newuj;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tab specs in a list and adds no tab views, so the tab
 * titles that TabHostActivity colours would not exist. These empty shadows, registered in
 * robolectric.properties, take its place and let the framework's real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
