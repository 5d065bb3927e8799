package com.brarevan.heart_rate_monitor_newuj;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The fragment tab host of the main screen.
 */
public class MyTabHost extends FragmentTabHost {

	public MyTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
