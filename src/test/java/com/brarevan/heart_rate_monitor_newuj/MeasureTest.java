/*
 * Robolectric tests of the measure tab. frame builds NV21 preview frames of a given brightness and
 * red. Before each test any camera left open is released; waitForCamera then polls until the
 * camera thread has opened the camera and started its preview. measure pushes frames through
 * ShadowCamera's callback while advancing the clock, so the brightness pulse yields beats, until
 * the Result tab opens. The tests check the stored rate, the reset on a frame without red, and
 * YuvFrameDecoder's levels.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    private static final int FRAME_MILLIS = 40;

    /** An NV21 frame of a red image whose brightness is luma. */
    static byte[] frame(int width, int height, int luma, int cr) {
        // NV21 layout: width * height luma bytes, then half as many chroma bytes, so 3/2 bytes per
        // pixel.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, 0, width * height, (byte) luma);
        // Chroma comes in pairs, V first then U.
        for (int i = width * height; i < data.length; i += 2) {
            data[i] = (byte) cr;      // V
            data[i + 1] = (byte) 128; // U
        }
        return data;
    }

    @Before
    public void releaseACameraLeftOpenByAnEarlierTest() throws InterruptedException {
        // The camera and its thread are static, so without this an earlier test's camera would
        // carry over.
        HeartRateMonitor.quitCameraThread();
    }

    private static Camera waitForCamera() throws InterruptedException {
        // The camera opens on its own thread, so this really sleeps, up to 500 times 10 ms.
        for (int i = 0; i < 500 && (HeartRateMonitor.camera == null || !shadowOf(HeartRateMonitor.camera).isPreviewing()); i++) {
            Thread.sleep(10);
        }
        return HeartRateMonitor.camera;
    }

    /** Feeds frames whose brightness pulses at the given rate until the result tab opens. */
    private static void measure(TabHostActivity activity, int bpm) throws InterruptedException {
        ShadowCamera camera = shadowOf(waitForCamera());
        Camera.Size size = HeartRateMonitor.camera.getParameters().getPreviewSize();
        // Example: 60 bpm gives a 1000 ms period, luma 80 for the first 500 ms and 60 for the
        // rest; each drop below the mean counts one beat.
        long periodMillis = 60000 / bpm;
        // A cap of 30 s of clock time in case the result tab never opens.
        long end = SystemClock.elapsedRealtime() + 30000;
        while (AppTest.tabs(activity).getCurrentTab() == 2 && SystemClock.elapsedRealtime() < end) {
            // the host's clock also moves while the looper runs, so the pulse follows the clock
            int luma = (SystemClock.elapsedRealtime() % periodMillis) < periodMillis / 2 ? 80 : 60;
            camera.invokePreviewCallback(frame(size.width, size.height, luma, 200));
            // 40 ms per frame is 25 frames per second.
            ShadowSystemClock.advanceBy(FRAME_MILLIS, TimeUnit.MILLISECONDS);
            // Runs the posted UI work, including the switch to tab 3.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pulsingFramesStoreTheRateAndShowItOnResult() throws Exception {
        TabHostActivity activity = AppTest.start();
        HeartRateStore store = new HeartRateStore(activity);
        int[] rates = { 60, 96 };
        for (int n = 0; n < rates.length; n++) {
            // Reopening tab 2 resumes the fragment, which starts a fresh camera thread.
            AppTest.open(activity, 2);
            measure(activity, rates[n]);
            assertEquals(3, AppTest.tabs(activity).getCurrentTab());
            // leaving the measure tab ended the camera thread and released the camera
            assertNull(HeartRateMonitor.camera);

            List<HeartRateRecord> all = store.getAll();
            assertEquals(n + 1, all.size());
            HeartRateRecord reading = all.get(n);
            // Allows 10 percent: 60 may be stored as 54 to 66.
            assertEquals(rates[n], Integer.parseInt(reading.getUrl()), rates[n] * 0.1);
            // No defaultstate is saved, so index 0 gives "General".
            assertEquals("General", reading.getDatePublished());
            assertEquals("", reading.getType());
            TextView bpm = (TextView) activity.findViewById(R.id.textView2);
            assertEquals(reading.getUrl(), bpm.getText().toString());
        }
    }

    @Test
    public void frameWithoutRedResetsAndStoresNothing() throws Exception {
        TabHostActivity activity = AppTest.start();
        ShadowCamera camera = shadowOf(waitForCamera());
        Camera.Size size = HeartRateMonitor.camera.getParameters().getPreviewSize();
        // 9000 ms stays under the 10000 ms window, so no result is due yet.
        for (int t = 0; t < 9000; t += FRAME_MILLIS) {
            camera.invokePreviewCallback(frame(size.width, size.height, t % 1000 < 500 ? 80 : 60, 200));
            ShadowSystemClock.advanceBy(FRAME_MILLIS, TimeUnit.MILLISECONDS);
        }
        // a grey frame: the finger is gone, so the measurement starts over
        camera.invokePreviewCallback(frame(size.width, size.height, 120, 128));
        for (int t = 0; t < 9000; t += FRAME_MILLIS) {
            camera.invokePreviewCallback(frame(size.width, size.height, t % 1000 < 500 ? 80 : 60, 200));
            ShadowSystemClock.advanceBy(FRAME_MILLIS, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppTest.tabs(activity).getCurrentTab());
        assertTrue(new HeartRateStore(activity).getAll().isEmpty());
        // The last frames, from 8500 to 8960 ms, all have luma 60, so the level equals the mean
        // and is not below it: GREEN.
        assertEquals(HeartRateMonitor.BeatColor.GREEN, HeartRateMonitor.getDisplayColor());

        // Pausing the activity pauses the fragment, whose onPause releases the camera.
        activity.onPause();
        assertNull(HeartRateMonitor.camera);
    }

    @Test
    public void redLevelCountsOnlyWhenRedDominates() {
        // Strong red (cr 200) gives a positive level, while neutral chroma (128) and null data
        // give 0.
        assertTrue(YuvFrameDecoder.getAverage(frame(4, 4, 60, 200), 4, 4) > 0);
        assertEquals(0f, YuvFrameDecoder.getAverage(frame(4, 4, 120, 128), 4, 4), 0f);
        assertEquals(0f, YuvFrameDecoder.getAverage(null, 4, 4), 0f);
        // At the same red, luma 80 gives a higher level than 60, which is what lets the luma pulse
        // in measure produce beats.
        assertFalse(YuvFrameDecoder.getAverage(frame(4, 4, 80, 200), 4, 4) <= YuvFrameDecoder.getAverage(frame(4, 4, 60, 200), 4, 4));
    }
}
