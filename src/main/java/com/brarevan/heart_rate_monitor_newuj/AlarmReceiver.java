/*
 * Responds to every broadcast it receives by starting MyNotificationService with an explicit
 * intent; the incoming intent's contents are never read.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {
	 
  @Override
  public void onReceive(Context context, Intent intent) {
	  GregorianCalendar.getInstance();
	  context.startService(new Intent(context, MyNotificationService.class));
	  
  }
}
