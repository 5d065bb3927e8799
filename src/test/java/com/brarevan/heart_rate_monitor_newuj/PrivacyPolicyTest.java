/*
 * Launches the PrivacyPolicy activity under Robolectric and checks, in order, that its WebView was
 * pointed at the bundled privacyPolicy.html asset, that this asset's text mentions Google Fit, and
 * that the back button finishes the activity.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void loadsThePolicyFromAssetsAndBackCloses() throws Exception {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The shadow only records the URL passed to the WebView and renders nothing, so the page
        // text is checked separately from the assets.
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf((WebView) activity.findViewById(R.id.aboutWebView)).getLastLoadedUrl());
        assertTrue(new String(activity.getAssets().open("privacyPolicy.html").readAllBytes()).contains("Google Fit"));
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
