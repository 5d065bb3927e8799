/*
 * Keeps one analytics Tracker per TrackerName. Each tracker is created from its XML configuration
 * on the first request and the cached instance is returned afterwards.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application{
	
	public enum TrackerName {
		APP_TRACKER, 
		GLOBAL_TRACKER, 
		ECOMMERCE_TRACKER, 
	}
	
	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName,Tracker>();

	

	 /**
	  * Synchronized so that concurrent first calls for the same name create only one tracker.
	  * Every name other than APP_TRACKER and GLOBAL_TRACKER uses the ecommerce configuration.
	  */
	 synchronized Tracker getTracker(TrackerName trackerId) {
		    if (!trackers.containsKey(trackerId)) {
		    	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		      Tracker t =null;
		      if (trackerId == TrackerName.APP_TRACKER){
		    	  t = analytics.newTracker(R.xml.app_tracker);
		      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
		    	  t = analytics.newTracker(R.xml.global_tracker);
		      }else
		    	  t = analytics.newTracker(R.xml.ecommerce_tracker);
		      trackers.put(trackerId, t);
		    }
		    return trackers.get(trackerId);
		 
		  }
}
