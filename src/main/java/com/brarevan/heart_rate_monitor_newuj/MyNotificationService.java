/*
 * Started service that, on each start request, posts one auto-cancelling notification with the
 * heart icon and the reminder string; tapping it opens TabHostActivity. Binding is refused, and
 * only the NotificationManager is kept between calls.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MyNotificationService extends Service {

	private NotificationManager notificationManager; 
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is driven only through start
		// requests.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
		
		Intent myIntent = new Intent(getApplicationContext(), TabHostActivity.class);
				
		Notification notification = new Notification(R.drawable.heart,getResources().getString(R.string.remindernotification),System.currentTimeMillis());
		notification.icon = R.drawable.heart;
		// If TabHostActivity is already in the task, activities above it are cleared and the
		// existing one is reused instead of stacking a new copy.
		myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated starts reuse one PendingIntent
		// and update it.
		PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pending;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 makes each start replace the earlier notification instead of adding
		// another.
		notificationManager.notify(0, notification);
	}

}
