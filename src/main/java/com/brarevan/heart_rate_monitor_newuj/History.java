/*
 * Lists stored heart-rate records newest first and lets the user edit or delete one through a
 * dialog. createAdapter reads every record from HeartRateStore into string maps and installs a
 * fresh adapter; onResume reopens the store and rebuilds it, and onPause closes the store. A click
 * turns the list position back into a store index and fills the dialog from that record. Save
 * writes the edited note and state back. Delete removes the record, first sending a delete through
 * FitSync when the isFitEnabled preference is set.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.SimpleAdapter.ViewBinder;
import android.widget.TextView;

import com.brarevan.heart_rate_monitor_newuj.analytics.FitSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class History extends ListFragment {
	SimpleAdapter adapter;
	LayoutInflater inflater;
	ListView listView;
	List<Map<String, String>> rows;
	ViewGroup dialogContainer;
	/**
	 * Set by the delete handler; the runnable posted in onCreateView clears it and then calls
	 * notifyDataSetChanged.
	 */
	boolean needsRefresh = false;

	private HeartRateStore database;

	/**
	 * Re-reads the whole store on every call and replaces both rows and the list adapter, so
	 * callers receive a new adapter rather than an updated one.
	 */
	public SimpleAdapter createAdapter() {
		List<HeartRateRecord> list = database.getAll();
		rows = new ArrayList<>();
		// newest records first
		for (int i = list.size(); i > 0; i--) {
			Map<String, String> map = new HashMap<>();
			map.put("id", Integer.toString((int) list.get(i - 1).getTimestamp()));
			map.put("time", list.get(i - 1).getName());
			map.put("heartRate", list.get(i - 1).getUrl());
			map.put("year", list.get(i - 1).getDescription());
			map.put("month", list.get(i - 1).getImageUrl());
			map.put("weekDay", list.get(i - 1).getAuthor());
			map.put("weekNumber", list.get(i - 1).getHeadline());
			map.put("state", list.get(i - 1).getDatePublished());
			map.put("hour", list.get(i - 1).getType());
			rows.add(map);
		}

		// Only the time, heartRate, weekDay and state keys are displayed; the other keys stay in
		// each row map unbound.
		SimpleAdapter sAdap = new SimpleAdapter(getActivity(), rows, R.layout.custom_list_item,
				new String[] { "time", "heartRate", "weekDay", "state" }, new int[] { R.id.firstLine, R.id.textView2, R.id.textView1, R.id.textView3 });
		ViewBinder vb = new ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String s) {
				boolean flag = false;
				// Only the state view is handled here, mapping the stored English state names to
				// localized strings; returning false for any other view lets SimpleAdapter bind it
				// as plain text.
				if (view.getId() == R.id.textView3) {
					String str = (String) data;
					if (str.equals("Rest")) {
						((TextView) view).setText(R.string.rest);
					} else if (str.contentEquals("Exercising")) {
						((TextView) view).setText(R.string.exercising);
					} else if (str.contentEquals("Post Workout")) {
						((TextView) view).setText(R.string.postWorkout);
					} else if (str.contentEquals("General")) {
						((TextView) view).setText(R.string.general);
					}
					// A state outside the four names leaves the view's text as it was, yet it is
					// still reported as handled.
					flag = true;
				}
				return flag;
			}
		};
		sAdap.setViewBinder(vb);
		setListAdapter(sAdap);
		return sAdap;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflater = inflater;

		View v = inflater.inflate(R.layout.history, container, false);
		listView = (ListView) v.findViewById(android.R.id.list);
		listView.setBackgroundColor(Color.rgb(32, 32, 32));
		database = new HeartRateStore(getActivity());
		// Opened here and again in onResume(), and closed in onPause().
		database.open();

		dialogContainer = (ViewGroup) v.findViewById(R.id.singledialog);

		// Reads from the store opened just above; createAdapter has already made this the list
		// adapter.
		adapter = createAdapter();
		setListAdapter(adapter);
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (needsRefresh) {
					needsRefresh = false;
					adapter.notifyDataSetChanged();
				}

			}
		});

		return v;
	}

	@Override
	public void onListItemClick(ListView l, View v, final int position, long id) {
		// the list shows records in reverse order
		final long index = getListAdapter().getCount() - position - 1;
		Map<String, String> row = (Map<String, String>) getListAdapter().getItem(position);
		View vg = inflater.inflate(R.layout.customsinglealert, dialogContainer);

		final TextView dateText = (TextView) vg.findViewById(R.id.tvname);
		final EditText statusBox = (EditText) vg.findViewById(R.id.note);
		final TextView stateText = (TextView) vg.findViewById(R.id.textView5);
		Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_NoBackground_Light);
		HeartRateRecord theRecord = database.getRecordAt((int) index);
		final String title = theRecord.getName();

		dialog.setView(vg);

		dateText.setText(theRecord.getUrl());
		// Any state other than Rest, Exercising or General, an unknown one included, is labelled
		// as post-workout.
		if (theRecord.getDatePublished().contentEquals("Rest")) {
			stateText.setText(R.string.rest);
		} else if (theRecord.getDatePublished().contentEquals("Exercising")) {
			stateText.setText(R.string.exercising);
		} else if (theRecord.getDatePublished().contentEquals("General")) {
			stateText.setText(R.string.general);
		} else {
			stateText.setText(R.string.postWorkout);
		}
		statusBox.setText(theRecord.getType());
		final RadioGroup radioGroup = (RadioGroup) vg.findViewById(R.id.radioGroup1);
		final RadioButton generalRadio = (RadioButton) vg.findViewById(R.id.radio0);
		final RadioButton restRadio = (RadioButton) vg.findViewById(R.id.radio1);
		final RadioButton exercisingRadio = (RadioButton) vg.findViewById(R.id.radio2);
		final RadioButton postWorkoutRadio = (RadioButton) vg.findViewById(R.id.radio3);

		// An unrecognized state checks the General button.
		if (theRecord.getDatePublished().contentEquals("Rest")) {
			restRadio.setChecked(true);
		} else if (theRecord.getDatePublished().contentEquals("General")) {
			generalRadio.setChecked(true);
		} else if (theRecord.getDatePublished().contentEquals("Exercising")) {
			exercisingRadio.setChecked(true);
		} else if (theRecord.getDatePublished().contentEquals("Post Workout")) {
			postWorkoutRadio.setChecked(true);
		} else {
			generalRadio.setChecked(true);
		}

		TextView textViewTitle = (TextView) vg.findViewById(R.id.textViewTitle);
		textViewTitle.setText(title);

		dialog.setNegativeButton(R.string.delete, new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int different) {
				// Looks the record up again by the captured store index when the button is
				// pressed.
				HeartRateRecord theRecord = database.getRecordAt((int) index);

				SharedPreferences mSharedPreference = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
				Log.v("HeartRateMonitor", String.valueOf(mSharedPreference.getBoolean("isFitEnabled", false)));
				// Runs only when isFitEnabled is true in the MyPref preferences; the record's
				// getUrl and getName values go with the delete action.
				if (mSharedPreference.getBoolean("isFitEnabled", false))
					FitSync.connectAndUpload(getActivity(), "delete", theRecord.getUrl(), theRecord.getName());
				database.deleteAt((int) index);
				rows.remove(index);
				// Saves the first visible position and its pixel offset below the top padding, so
				// the scroll spot can be restored after the adapter is replaced.
				int index = listView.getFirstVisiblePosition();
				View v = listView.getChildAt(0);
				int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
				adapter = createAdapter();
				needsRefresh = true;
				adapter.notifyDataSetChanged();
				listView.invalidateViews();
				listView.setSelectionFromTop(index, top);

			}

		});

		dialog.setPositiveButton(R.string.save, new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int different) {
				HeartRateRecord theRecord = database.getRecordAt((int) index);
				// Falls back to Rest when no button is checked (id -1) or the id matches none of
				// the four.
				String state = "Rest";
				int id = radioGroup.getCheckedRadioButtonId();
				if (id == generalRadio.getId()) {
					state = "General";
				} else if (id == restRadio.getId()) {
					state = "Rest";
				} else if (id == exercisingRadio.getId()) {
					state = "Exercising";
				} else if (id == postWorkoutRadio.getId()) {
					state = "Post Workout";
				}

				// The note text is saved through setType and the chosen state through
				// setDatePublished before the record is written back.
				theRecord.setType(statusBox.getText().toString());
				theRecord.setDatePublished(state);
				database.updateRecord(theRecord);

				adapter = createAdapter();
				adapter.notifyDataSetChanged();

			}

		});
		AlertDialog alert = dialog.create();
		// Stretches the dialog window to fill the screen.
		alert.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		alert.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		database.open();

		// Same scroll capture as in the delete handler, so rebuilding on resume keeps the user's
		// place.
		int index = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
		// Rebuilding here shows any store changes made while the fragment was paused.
		adapter = createAdapter();
		adapter.notifyDataSetChanged();
		listView.setSelectionFromTop(index, top);
	}

	@Override
	public void onPause() {
		// Closed before super.onPause(); onResume() reopens it before rebuilding the rows.
		database.close();
		super.onPause();
	}

}
