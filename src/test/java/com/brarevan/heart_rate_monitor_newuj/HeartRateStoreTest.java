/*
 * Robolectric test of the HeartRateStore queries. Five readings with rates 50 to 90 are stored
 * through ResultTest.store, and each query is checked by the rates it returns: the getRecent,
 * getToday and getRecentByPeriod calls list the newest first, getAll lists the oldest first, and
 * getRecordAt and deleteAt index in getAll order.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartRateStoreTest {

    /**
     * getUrl returns the stored rate string.
     */
    private static List<String> rates(List<HeartRateRecord> readings) {
        List<String> rates = new ArrayList<>();
        for (HeartRateRecord reading : readings) {
            rates.add(reading.getUrl());
        }
        return rates;
    }

    @Test
    public void queriesKeepTheRightRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HeartRateStore store = new HeartRateStore(context);
        // An empty store has no latest reading.
        assertNull(store.getLatest());

        ResultTest.store(context, 400, 10, 50, "Rest");
        ResultTest.store(context, 20, 10, 60, "General");
        ResultTest.store(context, 3, 10, 70, "Rest");
        ResultTest.store(context, 0, 0, 80, "Exercising");
        ResultTest.store(context, 0, 0, 90, "Rest");

        assertEquals(List.of("90", "80", "70"), rates(store.getRecent(3, "All")));
        assertEquals(List.of("90", "70", "50"), rates(store.getRecent(30, "Rest")));
        // A count of 0 yields an empty list.
        assertEquals(List.of(), rates(store.getRecent(0, null)));
        assertEquals(List.of("90", "80"), rates(store.getToday()));
        assertEquals(List.of("90", "80", "70"), rates(store.getRecentByPeriod("week", "All")));
        assertEquals(List.of("90", "70"), rates(store.getRecentByPeriod("month", "Rest")));
        // A null state filters nothing, like "All".
        assertEquals(List.of("90", "80", "70", "60"), rates(store.getRecentByPeriod("year", null)));
        assertEquals("90", store.getLatest().getUrl());

        HeartRateRecord reading = store.getRecordAt(1);
        // The state is held in datePublished and the note in type.
        reading.setDatePublished("Post Workout");
        reading.setType("note");
        store.updateRecord(reading);
        assertEquals(List.of("60"), rates(store.getRecent(5, "Post Workout")));
        assertEquals("note", store.getRecordAt(1).getType());

        store.deleteAt(1);
        // Index 1 in oldest-first order was the 60 reading.
        assertEquals(List.of("50", "70", "80", "90"), rates(store.getAll()));
    }
}
