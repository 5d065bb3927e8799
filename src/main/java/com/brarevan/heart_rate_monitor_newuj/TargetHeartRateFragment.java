/*
 * Shows the targethr layout as a fragment, with no behaviour beyond inflating it.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TargetHeartRateFragment extends Fragment{
	LayoutInflater inflater;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflater = inflater;
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view=inflater.inflate(R.layout.targethr, container,false);

		return view;
}

}
