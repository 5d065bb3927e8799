package com.brarevan.heart_rate_monitor_newuj;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The fragment tab host of the main screen: a(Context, FragmentManager, int) sets it up and
 * a(TabSpec, Class, Bundle) adds a tab.
 */
public class MyTabHost extends FragmentTabHost {

	public MyTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(Context context, FragmentManager manager, int containerId) {
		setup(context, manager, containerId);
	}

	public void a(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
		addTab(tabSpec, fragmentClass, args);
	}
}
