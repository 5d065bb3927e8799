package com.brarevan.heart_rate_monitor_newuj;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.a.e;
import com.google.android.gms.a.i;

import java.util.HashMap;

public class MyApplication extends Application{
	
	public enum TrackerName {
		APP_TRACKER, 
		GLOBAL_TRACKER, 
		ECOMMERCE_TRACKER, 
	}
	
	HashMap<TrackerName, i> trackers = new HashMap<TrackerName,i>();

	

	 /**
	  * Creates at most one instance per TrackerName and caches it. It is synchronized so
	  * concurrent first requests cannot both create one.
	  */
	 synchronized i getTracker(TrackerName trackerId) {
		    if (!trackers.containsKey(trackerId)) {
		    	e analytics = e.a((Context)this);
		      i t =null;
		      if (trackerId == TrackerName.APP_TRACKER){
		    	  t = analytics.a(R.xml.app_tracker);
		      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
		    	  t = analytics.a(R.xml.global_tracker);
		      }else
		    	  t = analytics.a(R.xml.ecommerce_tracker);
		      trackers.put(trackerId, t);
		    }
		    return trackers.get(trackerId);
		 
		  }
}
