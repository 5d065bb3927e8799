package com.brarevan.heart_rate_monitor_newuj;

import android.os.Bundle;
import android.support.v4.a.r;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TargetHeartRateFragment extends r{
	LayoutInflater inflater;
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.a(savedInstanceState);
		this.inflater = inflater;
		// attachToRoot is false, so only the returned view is attached to the container.
		View view=inflater.inflate(R.layout.targethr, container,false);

		return view;
}

}
