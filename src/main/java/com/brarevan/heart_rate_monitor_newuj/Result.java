/*
 * Shows the latest heart-rate reading as a gauge, summary stats and a bar chart of past readings,
 * all read from a HeartRateStore that this fragment opens in onCreateView and onResume and closes
 * in onPause. onCreateView wires the views, may show a review prompt and may upload the latest
 * record with FitSync. It then calls showRecord for the gauge and buildChartData for the chart.
 * buildChartData reads the history setting from the MyPref preferences, fills the min, max and
 * average labels, and returns per-reading bars or per-day or per-month averages. showRecord only
 * sets a target slider value and a flag; a background thread polls that flag and moves the slider
 * on the UI thread until onDestroyView interrupts it.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.brarevan.heart_rate_monitor_newuj.analytics.FitSync;
import com.google.android.gms.plus.PlusShare;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is registered as its spinner's item listener in onCreateView; the SeekBar and chart
 * callbacks it implements have empty bodies.
 */
@SuppressLint("NewApi")
public class Result extends Fragment implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener{

	/**
	 * Static view references are shared by all instances of this fragment; each onCreateView call
	 * overwrites them with the newest view's widgets, and showRecord writes through them.
	 */
	private static TextView bpmText;
	private static TextView bpmUnitText;
	private TextView minText;
	private TextView maxText;
	private TextView avgText;
	private TextView minTimeText;
	private TextView maxTimeText;
	private TextView avgTimeText;
	private static TextView fitnessLevelText;
	private static TextView percentText;
	private static TextView maxHrLabel;
	private static TextView ageHintText;
	/**
	 * Gauge for Rest and General readings, with range 0 to 100.
	 */
	ProgressBar primarySlider;
	/**
	 * Gauge for percent of max heart rate in the other categories, with range 0 to 60 standing for
	 * 40% to 100%.
	 */
	ProgressBar secondarySlider;
	private static TextView goodLabel;
	private static TextView fairLabel;
	private static TextView zoneText;

	private static Button ageButton;
	private static TextView categoryText;
	ViewGroup container;
	private View recordsView;
	private static LayoutInflater layoutInflater;
	/**
	 * The store must be open for getLatest, getRecent and getRecentByPeriod; it is opened in
	 * onCreateView and onResume and closed in onPause.
	 */
	private static HeartRateStore mRecordStore;
	private static BarChart mChart;
	private Typeface tf;
	private Spinner spinner;
	/**
	 * showRecord sets this on the UI thread and sliderThread clears it; volatile so the polling
	 * thread sees the write.
	 */
	volatile boolean needsProgressUpdate = false;
	// variables needed for slider
	private int progressValue=0;
	/**
	 * Created on the UI thread in onCreateView, so runnables that sliderThread posts through it
	 * run there and may touch the sliders and progressValue.
	 */
	private Handler handler;
	private Thread sliderThread;
	private static boolean useAmazonStore =false;
	/**
	 * Category key passed to the store; onItemSelected changes it and onResume reuses it.
	 */
	private String selectedCategory = "All";

	private View separatorLine3View;
	private View separatorLine2View;
	/**
	 * Builds the chart bars and also fills the min, max and average labels and their times.
	 * History settings 0 to 3 replace numberOfRecords with 7, 30, 100 or 365; settings 4 to 6 pick
	 * a week, month or year of records and chart averages; any other value keeps the passed count.
	 * The stored setting defaults to 1, giving 30.
	 */
	private BarData buildChartData(int numberOfRecords, String selectedCategory) {
		
		ArrayList<BarEntry> vals = new ArrayList<BarEntry>();
		
		SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
		int historyTime = prefs.getInt("numberofhistory",1);
		
		String selectedPeriod = "";
		if(historyTime==0){
			numberOfRecords = 7;
		}else if(historyTime==1){
			numberOfRecords = 30;
		}else if(historyTime==2){
			numberOfRecords = 100;
		}else if(historyTime==3){
			numberOfRecords = 365;
		}else if(historyTime==4){
			selectedPeriod= "week";
		}else if(historyTime==5){
			selectedPeriod= "month";
		}else if(historyTime==6){
			selectedPeriod= "year";
		}
		
		// The count-based list is fetched first and is kept if the period query throws
		// ParseException, so the stats and bars then use it.
		List<HeartRateRecord> records = mRecordStore.getRecent(numberOfRecords, selectedCategory);
		if(historyTime>3 && historyTime < 7){
			try {
				records = mRecordStore.getRecentByPeriod(selectedPeriod, selectedCategory);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// calculate my min max and ave
		int minValue = 1000;
		int maxValue = 0;
		int aveValue = 0;
		int count = 0;
		String recordMinDate =  "";
		String recordMaxDate =  "";
		// As this code uses them, getUrl() holds the pulse as a decimal string and getName() the
		// time as yyyy-MM-dd HH:mm:ss. Comparisons are strict, so on ties the first record in list
		// order supplies the time. minValue starts at 1000, so any lower pulse replaces it.
		for(HeartRateRecord r : records){
			count++;
			int pulse = Integer.parseInt(r.getUrl());
			aveValue+=pulse;
			if(maxValue<pulse){
				maxValue = pulse;
				recordMaxDate = r.getName();
			}
			if(minValue>pulse){
				minValue = pulse;
				recordMinDate = r.getName();
			}				
		}
		// With no records the summary row is hidden and its labels keep their old text. Otherwise
		// the average uses integer division: pulses 60, 75 and 80 sum to 215, and 215/3 shows 71.
		if(count==0){
			recordsView.setVisibility(View.GONE);
		}else{
			recordsView.setVisibility(View.VISIBLE);
			maxText.setText(String.valueOf(maxValue));
			minText.setText(String.valueOf(minValue));
			avgText.setText(String.valueOf(aveValue/(count)));
			
			// set min and max dates
      SimpleDateFormat formatter2 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault() );
      SimpleDateFormat formatter3 = new SimpleDateFormat( "HH:mm",Locale.getDefault() );
      SimpleDateFormat formatter4 = new SimpleDateFormat( "MM-dd HH:mm",Locale.getDefault() );
      Date dt = new Date();
			
			// The week setting shows weekday and clock time, such as TUE 08:30; the others show
			// month, day and time. A parse failure stops at the label that failed.
			if(historyTime==4){
				try {
  				dt = formatter2.parse(recordMaxDate);
  				Calendar calendar = Calendar.getInstance();
  				calendar.setTime( dt );
  				maxTimeText.setText(" "+weekdayName(calendar .get(Calendar.DAY_OF_WEEK))+" "+formatter3.format(dt));
  				
  				dt = formatter2.parse(recordMinDate);
  				calendar.setTime(dt);
  				minTimeText.setText(" "+weekdayName(calendar .get(Calendar.DAY_OF_WEEK))+" "+formatter3.format(dt));
  			} catch (ParseException e) {
  				e.printStackTrace();
  			}
			}else{
				try {
  				Date dt1 = formatter2.parse(recordMaxDate);
  				Calendar calendar = Calendar.getInstance();
  				calendar.setTime( dt1 );
  				maxTimeText.setText(formatter4.format(dt1));
  				
  				Date dt2 = formatter2.parse(recordMinDate);
  				calendar.setTime(dt2);
  				minTimeText.setText(formatter4.format(dt2));
  			} catch (ParseException e) {
  				e.printStackTrace();
  			}
			}
			
		}
		
		// add dates to the bottom
		ArrayList<String> xVals = new ArrayList<String>();
		
		int i =0 ;
		int upperBound = 0;
		int lowerBound = 0;
		// Bars cover at most the last numberOfRecords entries of the list. With 10 records and
		// numberOfRecords 7, lowerBound is 3 and upperBound is 9.
		if(records.size()<numberOfRecords){
			upperBound = records.size()-1;	
		}else{
			lowerBound = records.size()-numberOfRecords;
			upperBound = records.size()-1;
		}
		
		if(historyTime<4){
  		if(!records.isEmpty()){
  			// Walks the list backwards, so index upperBound becomes bar 0 and lowerBound the last
  			// bar, the only one labelled New. In the example, index 9 is bar 0 and index 3 is bar
  			// 6.
  			for(i=upperBound; i>=lowerBound; i--){
  				vals.add(new BarEntry(Float.valueOf(records.get(i).getUrl()), (upperBound-i)));
  				if(i==lowerBound){
  					xVals.add(getResources().getString(R.string.New));
  				}else{
  					xVals.add("");
  				}
  			}	
  		}else{
  			
  			for(i=0; i<upperBound; i++){
  				vals.add(new BarEntry(0, i));
  				xVals.add("");
  			}
  		}
		}else if(historyTime>3 && historyTime < 7){
			// find the day. So we know that is the new.
			Calendar date = Calendar.getInstance();
    	date.setTime(new Date());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; todayDate and dayofweek2 both
			// hold today's day of the month.
			int dayofweek = date.get(Calendar.DAY_OF_WEEK);
			int todayDate = date.get(Calendar.DATE);
			int dayofweek2 = date.get(Calendar.DATE);
			int end = date.getActualMaximum(Calendar.DAY_OF_MONTH);
			
			if(selectedPeriod.equals("week")){
				List<List<Float>> listofval = new ArrayList<List<Float>>();
				Date dt = new Date();
				SimpleDateFormat formatter2 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.getDefault() );
				
				// Row d stands for Calendar weekday d+1, so row 0 is Sunday; column 0 sums pulses
				// and column 1 counts readings.
				int [][] bpmOneDay = {
						{0,0},
						{0,0},
						{0,0},
						{0,0},
						{0,0},
						{0,0},
						{0,0},
				};
    		for(HeartRateRecord r : records){
  				try {
  					dt = formatter2.parse(r.getName());
  				} catch (ParseException e) {
  					e.printStackTrace();
  				}
  				
  				Calendar calendar = Calendar.getInstance();
  				calendar.setTime( dt );
  				
  				
    			bpmOneDay[calendar .get(Calendar.DAY_OF_WEEK)-1][0]=bpmOneDay[calendar .get(Calendar.DAY_OF_WEEK)-1][0]+Integer.parseInt(r.getUrl());
    			   			
    			bpmOneDay[calendar .get(Calendar.DAY_OF_WEEK)-1][1]++;
    		}
    		
    		int sum = 0;
    		
    		
    		int weekdayInt = 0;
    		int dayCount = 0;
    		// Starts at row dayofweek, the weekday after today, and wraps past 6, so today is the
    		// last bar. On a Wednesday (4) the rows are 4, 5, 6, 0, 1, 2, 3, labelled THU through
    		// WED. Days with no readings get a 0 bar, and averages use integer division.
    		for(int w=dayofweek; w<dayofweek+7;w++){
    			if( w>=7){
    				weekdayInt = w-7;
    			}else{
    				weekdayInt = w;
    			}
    			
    			if(bpmOneDay[weekdayInt][1]==0){
    				sum=0;
    			}else{
    				sum = bpmOneDay[weekdayInt][0]/(bpmOneDay[weekdayInt][1]);
    			}
    			
    				vals.add(new BarEntry(Float.valueOf(sum), dayCount));
    				xVals.add(weekdayName(weekdayInt+1));
    			dayCount++;
				}
			}
			if(selectedPeriod.equals("month")){
				
				List<List<Float>> listofval = new ArrayList<List<Float>>();
				Date dt = new Date();
				SimpleDateFormat formatter2 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault() );
				
				// The month window starts one day after the same date a month ago; the length of
				// that month sets how many daily bars are drawn.
				date.setTime(new Date());
				date.add(Calendar.MONTH, -1);
				date.add(Calendar.DATE, 1);
				int dayOfMonthEnd = date.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				// Indexed by day of month minus one; 32 rows cover any date.
				int [][] bpmOneDay = new int [32][2];
				for(int w=0;w<dayOfMonthEnd;w++){
					bpmOneDay[w][0] = 0;
					bpmOneDay[w][1] = 0;
				}
				
				
    		for(HeartRateRecord r : records){
  				try {
  					dt = formatter2.parse(r.getName());
  				} catch (ParseException e) {
  					e.printStackTrace();
  				}
  				
  				Calendar calendar = Calendar.getInstance();
  				calendar.setTime( dt );
  				
  				
			bpmOneDay[calendar .get(Calendar.DATE)-1][0]=bpmOneDay[calendar .get(Calendar.DATE)-1][0]+Integer.parseInt(r.getUrl());
  				   			
			bpmOneDay[calendar .get(Calendar.DATE)-1][1]++;
    		}
    		
    		int sum = 0;
    		
    		
    		int weekdayInt = 0;
    		int dayCount = 0;
    		// Starts at row todayDate, the day after today, and wraps at dayOfMonthEnd. On the
    		// 15th, with a 30-day previous month, the rows run 15 to 29 then 0 to 14, labelled 16
    		// to 30 then 1 to 15, so today ends the chart.
    		for(int w=dayofweek2; w<dayofweek2+dayOfMonthEnd;w++){
    			if( w>=dayOfMonthEnd){
    				weekdayInt = w-dayOfMonthEnd;
    			}else{
    				weekdayInt = w;
    			}
    			
    			if(bpmOneDay[weekdayInt][1]==0){
    				sum=0;
    			}else{
    				sum = bpmOneDay[weekdayInt][0]/(bpmOneDay[weekdayInt][1]);
    			}
    			
    				vals.add(new BarEntry(Float.valueOf(sum), dayCount));
    				xVals.add(String.valueOf(weekdayInt+1));
    			dayCount++;
				}
				
				
			}
			if(selectedPeriod.equals("year")){
				Date dt = new Date();
				SimpleDateFormat formatter2 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault() );
				
				// Row 0 is this month and row 12 the same month a year ago, whose days after today's
				// date open the period. Column 0 sums the pulses and column 1 counts the readings.
				int thisMonth = date.get(Calendar.YEAR)*12+date.get(Calendar.MONTH);
				int [][] bpmOneMonth = new int [13][2];
    		for(HeartRateRecord r : records){
  				try {
  					dt = formatter2.parse(r.getName());
  				} catch (ParseException e) {
  					e.printStackTrace();
  				}
  				
  				Calendar calendar = Calendar.getInstance();
  				calendar.setTime( dt );
  				// Counts whole calendar months back from this one, so a reading from this month
  				// lands in row 0 and one from last month lands in row 1.
  				int monthsAgo = thisMonth-(calendar.get(Calendar.YEAR)*12+calendar.get(Calendar.MONTH));
  				bpmOneMonth[monthsAgo][0]=bpmOneMonth[monthsAgo][0]+Integer.parseInt(r.getUrl());
  				bpmOneMonth[monthsAgo][1]++;
    		}
    		
    		// Oldest month first, so this month is the last bar. Each bar is labelled 1..12 by its month.
    		for(int w=12; w>=0; w--){
    			int sum = 0;
    			if(bpmOneMonth[w][1]!=0){
    				sum = bpmOneMonth[w][0]/(bpmOneMonth[w][1]);
    			}
    				vals.add(new BarEntry(Float.valueOf(sum), 12-w));
    				// thisMonth is year*12 plus a zero-based month, so (thisMonth - w) % 12 + 1 is
    				// the month number; if this month is March, w = 12 and w = 0 both show 3.
    				xVals.add(String.valueOf((thisMonth-w)%12+1));
				}
			}
		}
					
    // One data set holds all the bars; xVals gets one label for each BarEntry added above, in the
    // same order.
    BarDataSet set1 = new BarDataSet(vals, "AVG BMP per day, per month or per measurement.");
    set1.setBarSpacePercent(20f);
    set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
    set1.setHighLightColor(Color.rgb(203, 203, 203));
    
    

    ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
    dataSets.add(set1);

    BarData data = new BarData(xVals, dataSets);
    return data;
	}
	/**
	 * Maps a Calendar.DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday, to a three-letter English
	 * name; any other value gives MON.
	 */
	private String weekdayName(int day){
		String dayName = "";
		switch (day) {
      case Calendar.SUNDAY:
          dayName = "SUN";
          break;
      case Calendar.MONDAY:
          dayName = "MON";
          break;
      case Calendar.TUESDAY:
          dayName = "TUE";
          break;
      case Calendar.WEDNESDAY:
          dayName = "WED";
          break;
      case Calendar.THURSDAY:
          dayName = "THU";
          break;
      case Calendar.FRIDAY:
          dayName = "FRI";
          break;
      case Calendar.SATURDAY:
          dayName = "SAT";
          break;
      default:
          dayName = "MON";
          break;
		}
		return dayName;
	}
	
	
	/**
	 * Wires the views, opens the store and reads the latest record, then shows that record and
	 * builds the first chart with the All category. The record is read once here, so the age
	 * dialog later redraws this same record.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.container = container;
		layoutInflater = inflater;
		final View rootView = inflater.inflate(
				R.layout.heartrateconfirm, container, false);

		mRecordStore = new HeartRateStore(this.getActivity());
		mRecordStore.open();
		
		bpmText = (TextView)rootView.findViewById(R.id.textView2);
		bpmUnitText = (TextView) rootView.findViewById(R.id.textView6);
		bpmUnitText.setText("BPM");
		
		recordsView = rootView.findViewById(R.id.records);
		maxText = (TextView) recordsView.findViewById(R.id.max);
		minText = (TextView) recordsView.findViewById(R.id.min);
		avgText = (TextView) recordsView.findViewById(R.id.avg);
		minTimeText = (TextView) recordsView.findViewById(R.id.mintime);
		avgTimeText = (TextView) recordsView.findViewById(R.id.avgtime);
		maxTimeText = (TextView) recordsView.findViewById(R.id.maxtime);
		
		fitnessLevelText = (TextView) rootView.findViewById(R.id.textView3);
		percentText = (TextView) rootView.findViewById(R.id.textView8);
		maxHrLabel=(TextView) rootView.findViewById(R.id.textView10);
		ageHintText = (TextView) rootView.findViewById(R.id.textView9);
		goodLabel = (TextView) rootView.findViewById(R.id.textView11);
		fairLabel = (TextView) rootView.findViewById(R.id.textView12);
		zoneText = (TextView) rootView.findViewById(R.id.textView13);
		ageButton = (Button)rootView.findViewById(R.id.button2);
		
		primarySlider = (ProgressBar)rootView.findViewById(R.id.slider);
		secondarySlider = (ProgressBar)rootView.findViewById(R.id.slider2);
		separatorLine3View = rootView.findViewById(R.id.seperateLine3);
		separatorLine2View = rootView.findViewById(R.id.seperateLine2);
		// get latest as the current record
		
		
		HeartRateRecord record = mRecordStore.getLatest();
		
		// Loaded from the app assets and applied below to chart values and axis labels.
		tf= Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
		
		// Tapping the zone text switches the host activity's tab host to its first tab.
		zoneText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				TabHost tabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
				tabHost.setCurrentTab(0);
				
			}
		});
		SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);		
		SharedPreferences.Editor editor=prefs.edit();
		
		boolean never=prefs.getBoolean("Never", false);
		int n_numberOfOpen=prefs.getInt("numberOfOpen", 0);
		// The review prompt appears unless Never is set, when the stored open count is 10 or one
		// short of a multiple of ten (9, 19, 29 and so on). The count is advanced and committed
		// before the dialog shows, so the same count does not prompt twice.
		if(!never && (n_numberOfOpen==10 || (n_numberOfOpen+1)%10==0)){
			editor.putInt("numberOfOpen", n_numberOfOpen+1);
			editor.commit();
			
			AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.reviewneeded);
			builder.setPositiveButton(R.string.review, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=prefs.edit();
					// Review and Never both set Never so the prompt stops; Later changes nothing
					// beyond the count already advanced.
					editor.putBoolean("Never", true);
					editor.commit();
					
					  
					// Without an app store to open the page, the exception is caught and a toast is
					// shown.
					try{
			        if(useAmazonStore){
					        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="+"com.example.heartratemonitor")); 
					        startActivity(intent);
			        }else{
					        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+"com.example.heartratemonitor")); 
					        startActivity(intent);

			        }
					}catch(ActivityNotFoundException ex){
						Toast.makeText(getActivity(), "You haven't installed an app store on your device", Toast.LENGTH_SHORT).show();
					}
				}
			});

			builder.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			builder.setNegativeButton(R.string.never, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=prefs.edit();
					editor.putBoolean("Never", true);
					editor.commit();
				}
			});
			builder.show();
		}		
		
		Log.v("HeartRateMonitor",String.valueOf(prefs.getBoolean("isFitEnabled", false)));
		    
		// Only the latest record is uploaded, and only when isFitEnabled is set; its pulse and
		// time strings are passed as stored.
		if(prefs.getBoolean("isFitEnabled", false) && record!=null){
			FitSync.connectAndUpload(getActivity(), "insert", record.getUrl(), record.getName());
		}		
		
		
		
		// button21 is found by the same id as ageButton, so this handler belongs to the age
		// button.
		Button button21 = (Button)rootView.findViewById(R.id.button2);
		button21.setOnClickListener(new View.OnClickListener() {	
			
		@Override
		public void onClick(View v) {
			
			AlertDialog.Builder alert =new AlertDialog.Builder(getActivity());
			
			alert.setTitle(R.string.setAge);
			    		 
			SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
			
			
			// The picker defaults to the stored birthday and falls back to the preset date when
			// none is stored. Calendar months start at 0, so month 1 here is February.
			Calendar calDefaultDate = Calendar.getInstance();
			calDefaultDate.set(1985, 1, 1);
			calDefaultDate.setTimeInMillis(prefs.getLong("birthday", calDefaultDate.getTimeInMillis()));
			
			
			final DatePicker picker = new DatePicker(getActivity());
			picker.init(calDefaultDate.get(Calendar.YEAR), calDefaultDate.get(Calendar.MONTH),calDefaultDate.get(Calendar.DAY_OF_MONTH),null);
			
			final String[] arrayAge=new String[100];
			for(int n=0;n<arrayAge.length;n++) arrayAge[n]=Integer.toString(n);
			
			// calendar first yields the picker's upper and lower bounds and is then reused in the
			// OK handler to hold the chosen day.
			final Calendar calendar= Calendar.getInstance();
			calendar.set(2010, 1, 1); 
		          long maxDate = calendar.getTimeInMillis();
		          calendar.set(1930, 1, 1); 
		          long minDate = calendar.getTimeInMillis();
	        
			picker.setMaxDate(maxDate);
			picker.setMinDate(minDate);
			
			alert.setView(picker);
			
			alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					int day, month, year;
					day = picker.getDayOfMonth();
					month = picker.getMonth();
					year = picker.getYear();
					// The chosen birthday is saved as epoch millis, then showRecord recomputes age
					// and percentage for the record captured when the view was created.
					calendar.set(year, month, day);
					SharedPreferences prefs=getActivity().getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=prefs.edit();
					editor.putLong("birthday", calendar.getTimeInMillis());
					editor.commit();
					showRecord(record);
				}
			});
			
			alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});
			
			alert.show();
		}
	});
		
		categoryText = ((TextView) rootView.findViewById(R.id.textView7));
		// categoryText has to be found before this call, since showRecord writes to it.
		showRecord(record);
		
		spinner = (Spinner) rootView.findViewById(R.id.spinner1);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
		        R.array.state, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter.createFromResource(getActivity(),
		        R.array.numberOfHistory, android.R.layout.simple_spinner_item).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// Android also calls onItemSelected for the initial position once the spinner is laid out,
		// which rebuilds the chart with that category.
		spinner.setOnItemSelectedListener(this);
		
		
		Button button1 = (Button)rootView.findViewById(R.id.button1);
		// Shares a link to the app through Google+.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent shareIntent = new PlusShare.Builder(getActivity())
				.setType("text/plain")
				.setText(getResources().getString(R.string.gsharestring))
				.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.heartratemonitor"))
				.getIntent();
				try{
					startActivityForResult(shareIntent, 0);
				}catch(ActivityNotFoundException ex){
					Toast.makeText(getActivity(), "You haven't installed google+ on your device", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		mChart = (BarChart) rootView.findViewById(R.id.chart1);
		mChart.setValueTypeface(tf);
     
     mChart.setDescription("");
     mChart.setDrawVerticalGrid(false);
     mChart.setDrawGridBackground(false);

     mChart.setValueTextColor(Color.WHITE);
		
     XLabels xAxis = mChart.getXLabels();
     xAxis.setAvoidFirstLastClipping(true);
     xAxis.setPosition(XLabels.XLabelPosition.BOTTOM);
     xAxis.setTypeface(tf);

     YLabels leftAxis = mChart.getYLabels();
     leftAxis.setTypeface(tf);
     leftAxis.setLabelCount(5);

     // Must be created here on the UI thread so that slider steps posted from sliderThread run on
     // it.
     handler = new Handler();
     
    // The first chart uses All; the spinner's choice replaces it when onItemSelected or onResume
    // rebuilds the chart.
    BarData data2 = buildChartData(366,"All");
    
    mChart.setData(data2);
    mChart.animateY(700);
    mChart.invalidate();
	

    // Polls every 100 ms. When showRecord sets needsProgressUpdate, it posts one step to the UI
    // thread through handler, clearing the flag first so each request draws once. The loop ends
    // when onDestroyView interrupts it, so each view has one thread.
    sliderThread = new Thread(new Runnable() {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }

                // update the sliders on the UI thread
                if (needsProgressUpdate) {
                    needsProgressUpdate = false;
                    handler.post(new Runnable() {
                        public void run() { 
                       
                    		 // The step reads progressValue when it runs, not when posted. Above
                    		 // 97 it pins to 100; below 3 it sets 2; otherwise it adds 2 and
                    		 // leaves the secondary progress two behind, so from 42 it shows 44
                    		 // over 42. Both bars get the same values, though only one is visible.
                    		 if ( progressValue > 97 ) {
                    			 progressValue = 100;
                    			 secondarySlider.setProgress(progressValue);
                    			 secondarySlider.setSecondaryProgress(98);
                                 primarySlider.setProgress(progressValue);
                                 primarySlider.setSecondaryProgress(98);
                    		 }else if( progressValue < 3 ){
                    			 progressValue = 2;
                    			 secondarySlider.setProgress(progressValue);
                    			 secondarySlider.setSecondaryProgress(0);
                                 primarySlider.setProgress(progressValue);
                                 primarySlider.setSecondaryProgress(0);
                    		 }else{
                        		 progressValue += 2;
                    		 	 secondarySlider.setProgress(progressValue);
                    		 	 secondarySlider.setSecondaryProgress(progressValue - 2);
                    			 primarySlider.setProgress(progressValue);
                    			 primarySlider.setSecondaryProgress(progressValue - 2);
                    		 }
                         
                        }
                    });
                }
            } while (true);
        }
    });
    
    // Started once for each onCreateView call; onDestroyView stops it.
    sliderThread.start();

		return rootView;

	}

	/**
	 * Chart value callbacks do nothing.
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex) {
	}

	@Override
	public void onNothingSelected() {

	}
	
	/**
	 * Updates the reading display for record, or hides it when record is null. Age is computed
	 * from the stored birthday at the record's time and defaults to 30. The gauge target goes into
	 * progressValue with needsProgressUpdate set, and sliderThread then applies one step on the UI
	 * thread.
	 */
	public void showRecord(HeartRateRecord record){
		// calculate my age will need it later.
		SharedPreferences prefs= this.getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		
		boolean applytoAge=true;
		
		int applyAge=30;
		// 256 serves as the not-set marker: a stored value equal to it leaves the age at 30 and
		// applytoAge false.
		long nothing=256;
		long millis=prefs.getLong("birthday",nothing);
		if(millis==nothing){
			applytoAge=false;
		}else if(record!=null){
			Calendar c=Calendar.getInstance();
			c.setTimeInMillis(millis);
			Calendar now=Calendar.getInstance();
			String dateString = record.getName();
			SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
			Date dt = null;
			try {
				dt = formatter.parse(dateString);
				System.out.println(dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
			now.setTime( dt );
			// Age at the time of the reading is the year difference, less one when the birthday's
			// month and day fall later in that year. Born in June and measured in May 40 years on
			// gives 39.
			applyAge=now.get(Calendar.YEAR)-c.get(Calendar.YEAR);
			if(now.get(Calendar.MONTH)<c.get(Calendar.MONTH)){
				applyAge--;				
			}else if(now.get(Calendar.MONTH)==c.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH)<c.get(Calendar.DAY_OF_MONTH)){
				applyAge--;
			}
		}
		
		if(record!=null){
			// set my category string
			categoryText.setVisibility(View.VISIBLE);
			// getDatePublished() holds the category key here; a value matching none of the four
			// leaves categoryText unchanged.
			if(record.getDatePublished().contentEquals("Rest")){
				categoryText.setText(R.string.rest);
			}else if(record.getDatePublished().contentEquals("General")){
				categoryText.setText(R.string.general);
			}else if(record.getDatePublished().contentEquals("Exercising")){
				categoryText.setText(R.string.exercising);
			}else if(record.getDatePublished().contentEquals("Post Workout")){
				categoryText.setText(R.string.postWorkout);
			}
			bpmText.setText(record.getUrl());
			// Rest and General show a fitness gauge; the other categories show percent of max
			// heart rate and a training zone.
			if(record.getDatePublished().contentEquals("Rest") || record.getDatePublished().contentEquals("General")){
			
				//displaying fitness level
				fitnessLevelText.setText(R.string.fitnesslevel);
				percentText.setVisibility(View.GONE);
				percentText.setTextSize(12);
				maxHrLabel.setVisibility(View.GONE);
				ageButton.setVisibility(View.GONE);
				ageHintText.setVisibility(View.INVISIBLE);
				secondarySlider.setVisibility(View.INVISIBLE);
				primarySlider.setVisibility(View.VISIBLE);
				
				primarySlider.setMax(0);
				primarySlider.setMax(100);
				goodLabel.setText(R.string.good);
				fairLabel.setText(R.string.fair);
				zoneText.setVisibility(View.INVISIBLE);
				zoneText.setTextSize(10);
				// offset the pulse by 30 and clamp to the slider range
				int localprogressValue = Integer.parseInt(record.getUrl())-30;
				if(localprogressValue<0){
					localprogressValue=0;
				}else if(localprogressValue>100){
					localprogressValue=100;
				}
				primarySlider.setIndeterminate(false);
				goodLabel.setVisibility(View.VISIBLE);
				fairLabel.setVisibility(View.VISIBLE);
				primarySlider.setProgress(0);
				// sliderThread then posts one step, so a target of 42 ends as 44 over a secondary
				// 42.
				needsProgressUpdate = true;
				progressValue = localprogressValue;
				primarySlider.setProgress(localprogressValue);

				primarySlider.refreshDrawableState();
				
				primarySlider.setIndeterminate(false);
				separatorLine3View.setVisibility(View.VISIBLE);
				separatorLine2View.setVisibility(View.INVISIBLE);
				
				
			}else{
				//show percentage of max heart rate (220 - age)
				fitnessLevelText.setText("");
				percentText.setVisibility(View.VISIBLE);
				percentText.setTextSize(48);
				primarySlider.setVisibility(View.INVISIBLE);
				secondarySlider.setVisibility(View.VISIBLE);
				
				secondarySlider.setMax(0);
				secondarySlider.setIndeterminate(false);
				
				// For example, pulse 150 at age 30 gives 150/190*100 = 78.9, shown as 78% because
				// the cast truncates.
				float percentage = (((float) Integer.parseInt(record.getUrl()))/(220 - applyAge) * 100);
				
				percentText.setText(Integer.toString((int) (percentage))	+ "%");

				maxHrLabel.setVisibility(View.VISIBLE);
				maxHrLabel.setText(R.string.maxheartrate);
				ageButton.setVisibility(View.VISIBLE);

				if (!applytoAge) {
						ageHintText.setVisibility(View.VISIBLE);
						ageHintText.setText(R.string.assume30);
				} else {
						ageHintText.setVisibility(View.VISIBLE);
						ageHintText.setText(getResources().getString(R.string.applyto1)+applyAge);
				}
				
				secondarySlider.setMax(60);
				secondarySlider.setProgress(0);
				
				goodLabel.setText("<40%");
				goodLabel.setVisibility(View.GONE);
				fairLabel.setVisibility(View.GONE);
				
				// The slider maps 40% to 100% onto 0 to 60: 78% gives 38, and the posted step then
				// shows 40.
				int localProgress = ((int) (percentage)) - 40;
				if(localProgress<0) localProgress = 0;
				if(localProgress>60) localProgress = 60;
				secondarySlider.setIndeterminate(false);
				needsProgressUpdate = true;
				progressValue = localProgress;
				secondarySlider.setProgress(localProgress);
				secondarySlider.refreshDrawableState();
				
				separatorLine3View.setVisibility(View.INVISIBLE);
				separatorLine2View.setVisibility(View.VISIBLE);
				
				zoneText.setTextSize(24);
				zoneText.setVisibility(View.VISIBLE);
				// Bands: up to 50 is recovery, above 50 to 65 fat burning, above 65 to 85 target,
				// above 85 max; 78.9 picks target.
				if (percentage <= 50) {
					zoneText.setText(R.string.recoveryzone);
				}
				if (percentage > 50 && percentage <= 65) {
					zoneText.setText(R.string.fatburningzone);
				}
				if (percentage > 65 && percentage <= 85) {
					zoneText.setText(R.string.targethrzone);
				}
					if (percentage > 85) {
						zoneText.setText(R.string.maxHrZone);
					}
				
			}			
		}else{
			// hide the data as we are showing no data
			primarySlider.setVisibility(View.INVISIBLE);
			secondarySlider.setVisibility(View.INVISIBLE);

			categoryText.setVisibility(View.INVISIBLE);
			percentText.setVisibility(View.INVISIBLE);
			percentText.setTextSize(12);
			maxHrLabel.setVisibility(View.INVISIBLE);
			ageButton.setVisibility(View.INVISIBLE);
			ageHintText.setVisibility(View.INVISIBLE);
			secondarySlider.setVisibility(View.INVISIBLE);
			// primarySlider ends visible and keeps its last progress, while the labels around it
			// are hidden.
			primarySlider.setVisibility(View.VISIBLE);
			zoneText.setVisibility(View.INVISIBLE);
			goodLabel.setVisibility(View.INVISIBLE);
			fairLabel.setVisibility(View.INVISIBLE);
		}
		
				
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only spinner1 rebuilds the chart; the animation and redraw run for any spinner that
		// reports a selection.
		if( ((Spinner) parent).getId() == R.id.spinner1 ){
			// Update the chart for the selected category
			String selectedCategory = parent.getItemAtPosition(position).toString();
			// Positions 0 to 4 map to the store's category keys; other positions keep the item's
			// displayed text.
			if(position==0){
				selectedCategory = "All";
			}else if(position==1){
				selectedCategory = "General";
			}else if(position==2){
				selectedCategory = "Rest";
			}else if(position==3){
				selectedCategory = "Exercising";
			}else if(position==4){
				selectedCategory = "Post Workout";
			}
			// Kept so onResume() can rebuild the chart with the same filter.
			this.selectedCategory = selectedCategory;
			mChart.setData(buildChartData(366, selectedCategory));
			
		}
		mChart.animateY(700);
    mChart.invalidate();

	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * onPause() closes the store, so it must be reopened here before the chart is rebuilt from it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mRecordStore.open();
		mChart.setData(buildChartData(366, selectedCategory));
	}
	@Override
	public void onPause() {
		super.onPause();
		// Reads from the store can't run while it is closed; onResume reopens it before rebuilding
		// the chart.
		mRecordStore.close();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// If the interrupt arrives between sleeps, the next Thread.sleep throws at once, so the
		// loop still ends.
		sliderThread.interrupt();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
