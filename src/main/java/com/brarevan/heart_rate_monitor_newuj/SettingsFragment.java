/*
 * Builds the settings screen from the setting layout and keeps its choices in the MyPref shared
 * preferences. Two spinners save their selected positions under defaultstate and numberofhistory.
 * A checkbox toggles the isFitEnabled flag and calls FitSync when switched on, and the Fit row is
 * hidden when Google Play services are unavailable. The export button reads every record through
 * HeartRateStore, writes them as CSV into the app's files directory and shares the file through a
 * FileProvider content URI, while a privacy policy row opens the PrivacyPolicy activity.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brarevan.heart_rate_monitor_newuj.analytics.FitSync;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SettingsFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private String timerOnValue;
    private HeartRateStore helper;
    private LinearLayout stateSettingLayout, graphSettingLayout;
    private CheckBox fitCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.setting, container, false);
        // All settings live in the private MyPref file, which onItemSelected, the Fit checkbox
        // listener and onResume read and write as well.
        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        timerOnValue = settings.getString("timerOn", "false");
        stateSettingLayout = (LinearLayout) view.findViewById(R.id.statesetting);

        graphSettingLayout = (LinearLayout) view.findViewById(R.id.graphsetting);
        LinearLayout privacyPolicy = (LinearLayout) view.findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(i);
            }
        });
        Button exportButton = (Button) view.findViewById(R.id.export);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All records are loaded before the file is written.
                helper = new HeartRateStore(getActivity());
                helper.open();
                List<HeartRateRecord> records = helper.getAll();
                helper.close();
                CSVWriter csvWriter = null;
                Calendar calendar = Calendar.getInstance();
                java.text.SimpleDateFormat dateTimeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                // The name carries the current time to the second, so exports in different seconds
                // get separate files and two in the same second reuse one name.
                String fileName = "myHeartRateHistory" + dateTimeFormat.format(calendar.getTime()) + ".csv";
                File myFile = new File(getContext().getFilesDir(), fileName);
                String[] row;
                // An existing file is overwritten, since FileWriter is opened with append false;
                // both branches write the same header and rows.
                if (myFile.exists() && !myFile.isDirectory()) {
                    FileWriter mFileWriter = null;
                    try {
                        mFileWriter = new FileWriter(myFile, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    csvWriter = new CSVWriter(mFileWriter);
                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    row = new String[]{"Time", "HeartRate", "State", "comment"};
                    csvWriter.writeNext(row);
                    for (HeartRateRecord info : records) {
                        // Cells come from the time, heartRate, hour and state columns in that
                        // order, under the headers Time, HeartRate, State and comment.
                        row = new String[]{info.getName(), info.getUrl(), info.getDatePublished(), info.getType()};
                        csvWriter.writeNext(row);
                    }
                } else {
                    try {
                        FileWriter mFileWriter = new FileWriter(myFile, false);
                        csvWriter = new CSVWriter(mFileWriter);
                        row = new String[]{"Time", "HeartRate", "State", "comment"};
                        csvWriter.writeNext(row);
                        for (HeartRateRecord info : records) {
                            row = new String[]{info.getName(), info.getUrl(), info.getDatePublished(), info.getType()};
                            csvWriter.writeNext(row);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                }
                // Closing also writes out the rows. A file that could not be written is not shared.
                try {
                    if (csvWriter != null) {
                        csvWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The file sits in private app storage, so the receiving app gets a content URI
                // with a read grant rather than a file path.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/comma_separated_values/csv");
                // The authority string must match the FileProvider authority declared for the app,
                // or getUriForFile fails.
                Uri U = FileProvider.getUriForFile(getContext(), "com.brarevan.heart_rate_monitor_newuj.fileprovider", new File(getContext().getFilesDir(), fileName));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, U);
                getContext().startActivity(Intent.createChooser(intent, "Export file"));
            }
        });
        Spinner statespinner = (Spinner) view.findViewById(R.id.spinner1);
        Spinner graphspinner = (Spinner) view.findViewById(R.id.spinner2);

        ArrayAdapter<CharSequence> graphadapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.numberOfHistory, android.R.layout.simple_spinner_item);
        graphadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Spinners store the selected position, not the item text, so reordering the array
        // resources changes what saved values mean. numberofhistory defaults to position 1, the
        // second entry.
        int userNum = settings.getInt("numberofhistory", 1);
        graphspinner.setAdapter(graphadapter);
        // The saved position is applied before the listener is attached, and onItemSelected writes
        // positions back under the same keys.
        graphspinner.setSelection(userNum);
        graphspinner.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> stateadapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.stateselect, android.R.layout.simple_spinner_item);
        stateadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // defaultstate defaults to position 0, the first entry of stateselect.
        int defState = settings.getInt("defaultstate", 0);
        SharedPreferences.Editor editor = settings.edit();

        statespinner.setAdapter(stateadapter);
        statespinner.setSelection(defState);
        statespinner.setOnItemSelectedListener(this);

        fitCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        //hide option if play services is not installed

        LinearLayout sendToGoogleFit = (LinearLayout) view.findViewById(R.id.sendToGoogleFit);
        View seperateLine5 = (View) view.findViewById(R.id.seperateLine5);
        // 0 means Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
            editor.putBoolean("play_support", true);
            editor.commit();
        } else {
            editor.putBoolean("play_support", false);
            editor.commit();
        }
        // play_support was committed just above, so this reads the result of this check. Without
        // Play services, the Fit row and its separator line are hidden.
        if (!settings.getBoolean("play_support", false)) {
            sendToGoogleFit.setVisibility(View.GONE);
            seperateLine5.setVisibility(View.GONE);
        }

        // The checkbox starts from the stored isFitEnabled flag, not from its own earlier state.
        boolean checkVal = settings.getBoolean("isFitEnabled", false);
        fitCheckBox.setChecked(checkVal);
        fitCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // The toggle is decided from the stored flag rather than from the checkbox, so the
                // preferences, not the click's own check change, set the outcome.
                boolean isEnable = settings.getBoolean("isFitEnabled", false);
                boolean isAlreadyUploaded = settings.getBoolean("isUploadAllDone", false);
                if (!isEnable) {
                    // Turning Fit on calls FitSync.connectAndUpload with the insertall action
                    // before the flag is saved, then sets the checkbox to match.
                    FitSync.connectAndUpload(getActivity(), "insertall", null, null);
                    editor.putBoolean("isFitEnabled", true);
                    editor.commit();
                    fitCheckBox.setChecked(true);
                } else {
                    // Turning it off clears both isFitEnabled and isUploadAllDone in one commit.
                    editor.putBoolean("isFitEnabled", false);
                    editor.putBoolean("isUploadAllDone", false);
                    editor.commit();
                    fitCheckBox.setChecked(false);
                }
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Both spinners share this listener and are told apart by view id. commit writes
        // synchronously, so the value is stored when the call returns.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.spinner1) {
            SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
            editor.putInt("defaultstate", position);


            editor.commit();
        } else if (spinner.getId() == R.id.spinner2) {
            SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
            editor.putInt("numberofhistory", position);


            editor.commit();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences mPrefs = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Re-reads isFitEnabled on every resume, so the checkbox reflects changes made while the
        // fragment was not showing.
        boolean val = mPrefs.getBoolean("isFitEnabled", false);
        Log.v("HeartRateMonitor", String.valueOf(val));
        fitCheckBox.setChecked(val);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
