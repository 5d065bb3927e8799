/*
 * Checks two paths of the app under Robolectric. First, a broadcast to AlarmReceiver must start
 * MyNotificationService, and running that service must post notification 0 with the reminder text
 * and heart icon, whose tap opens TabHostActivity. Second, the review prompt, driven by the
 * numberOfOpen count in the MyPref preferences, must appear on a counted open of tab 3 and stop
 * for good once Never is stored. It must also answer a device with no app store with a toast.
 */
package com.brarevan.heart_rate_monitor_newuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndReviewTest {

    @Test
    public void alarmPostsTheReminderThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // receiver has run and its started service can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), started.getComponent().getClassName());

        // startCommand runs onStartCommand once, on a service built from the very intent the
        // receiver sent.
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.remindernotification), notification.tickerText.toString());
        assertEquals(R.drawable.heart, notification.icon);
        // getSavedIntent gives the intent inside the PendingIntent, which is what a tap on the
        // notification launches.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TabHostActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void reviewPromptComesOnTheCountedOpenAndNotAfterNever() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
        // A stored count of 7 gives no prompt on this open; the next open prompts, and later a
        // stored 8 prompts at once.
        prefs.edit().putInt("numberOfOpen", 7).commit();
        AppTest.open(AppTest.start(), 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppTest.open(AppTest.start(), 3);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reviewneeded), shadowOf(prompt).getMessage().toString());
        // The negative button must store Never, and then even a count of 18 brings no prompt.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("Never", false));

        // reset forgets the last dialog, so the null check below sees only a dialog from the next
        // open.
        ShadowAlertDialog.reset();
        prefs.edit().putInt("numberOfOpen", 18).commit();
        AppTest.open(AppTest.start(), 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Review on a device without an app store says so instead of crashing
        prefs.edit().putBoolean("Never", false).putInt("numberOfOpen", 8).commit();
        // With checkActivities(true), starting an activity that nothing resolves throws, as on a
        // device without a store. The positive button must then show the toast and still store
        // Never.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppTest.open(AppTest.start(), 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You haven't installed an app store on your device", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("Never", false));
    }
}
