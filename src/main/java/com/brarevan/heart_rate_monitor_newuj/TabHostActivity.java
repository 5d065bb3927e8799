/*
 * Main screen: builds a five-tab host whose tabs each load a fragment class, colors tab titles so
 * only the current one is blue, opens on the third tab and counts launches in shared preferences.
 * onStart connects a Google API client and starts an app-indexing view action, which onStop ends
 * before disconnecting. onPause stops the HeartRateMonitor camera thread and onDestroy disconnects
 * FitSync. Two nested fragments inflate the same ad layout; only AdFragment loads an ad and
 * forwards lifecycle calls to it.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brarevan.heart_rate_monitor_newuj.analytics.FitSync;

public class TabHostActivity extends FragmentActivity {
	private MyTabHost tabHost;	
	private MyApplication app;
	private Tracker appTracker;
	private Tracker globalTracker;
	Long timer;
    private String url;
    private String title;
    private String description;
    private String type;
    private GoogleApiClient client;
    
    /**
     * Builds a fresh action from url, title and description, which onCreate must set first;
     * onStart and onStop both call it, so the start and end reports describe the same page.
     */
    public Action buildAction(){
    	  Uri uri = Uri.parse(url);
    	  Thing thing = new Thing.Builder()
    	      .setName(title)
    	      .setDescription(description)
    	      .setUrl(uri)
    	      .build();
    	  return new Action.Builder("http://schema.org/ViewAction")
    	      .setObject(thing)
    	      .setActionStatus("http://schema.org/CompletedActionStatus")
    	      .build();
    	}
	
	@SuppressLint("ResourceAsColor") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlayout);
		int i=0;
		
		timer = System.currentTimeMillis();
		
		// Only the App Indexing API is added; the client is connected in onStart and disconnected
		// in onStop.
		client = new GoogleApiClient.Builder(this)
        .addApi(AppIndex.API)
        .build();
        
        url = "http://app.example/";
        title = "Heart Rate Monitor - Pulse Rate - measure your heart rate accurately!!!";
        description = "The Heart Rate Monitor app that helps you meaure your heart rate with your phone";
        type = "http://schema.org/Article";
	
		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
		
		tabHost = (MyTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab; it gives the host the fragment manager and the
		// container id where each tab's fragment is placed.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
		// Tab order fixes the indices used below: 0 info, 1 history, 2 measure, 3 result, 4
		// settings, so the hardcoded index 2 relies on this order.
		tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.info)).setIndicator(getResources().getString(R.string.info),
				getResources().getDrawable(R.drawable.ic_menu_info_details)), TargetHeartRateFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.history)).setIndicator(getResources().getString(R.string.history), 
				getResources().getDrawable(R.drawable.ic_menu_recent_history)), History.class, null);
		tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.measure)).setIndicator(getResources().getString(R.string.measure),
				getResources().getDrawable(R.drawable.heart12)), HeartRateMonitor.class, null);
		tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.result)).setIndicator(getResources().getString(R.string.result),
				getResources().getDrawable(R.drawable.ic_menu_zoom)), Result.class, null);
				
		tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.setting)).setIndicator(getResources().getString(R.string.setting),
				getResources().getDrawable(R.drawable.ic_menu_preferences)), SettingsFragment.class, null);
		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
		
		for(i=0;i<tabHost.getTabWidget().getChildCount();++i)
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#F44336")); // unselected
		}
		
		// All titles get the pale unselected color first, then index 2 is set to blue to match
		// setCurrentTab(2) below; moving tabs would put the blue on the wrong title.
		for(i=0;i<tabHost.getTabWidget().getChildCount();++i)
		{
		   TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
		   tv.setTextColor(Color.parseColor("#ef9a9a"));
		}
		
	    TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title); //Selected Tab
	    tv1.setTextColor(Color.parseColor("#2196f3"));
		//Customization
		
		//Base sColor: #F44336, #2196f3
			
		tabHost.getTabWidget().setStripEnabled(false);
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.getTabWidget().setBackgroundColor(getResources().getColor(R.color.colorPrimary));


		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
		
		
		//Open App on Desired Tab
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// A missing key reads as 0, so the first launch stores 1 and the tenth stores 10; commit
		// writes synchronously on the calling thread.
		prefs.edit().putInt("numberOfOpen", prefs.getInt("numberOfOpen", 0) + 1).commit();
		
		// Set before the listener is registered, so this first selection does not fire
		// onTabChanged; the manual coloring above takes its place.
		tabHost.setCurrentTab(2);
		
		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
		
		app = (MyApplication) getApplication();
		appTracker = app.getTracker(MyApplication.TrackerName.APP_TRACKER);
		globalTracker = app.getTracker(MyApplication.TrackerName.GLOBAL_TRACKER);
		
		// Runs on each later tab switch: resets every title to the pale color, then colors the
		// title at the current index blue.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				
				for(int i=0;i<tabHost.getTabWidget().getChildCount();++i)
				{
				   TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
				   tv.setTextColor(Color.parseColor("#ef9a9a"));
				}
				
				TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title); //Selected Tab
			    tv1.setTextColor(Color.parseColor("#2196f3"));
			}
	});
        
	}
	
	@Override
	protected void onDestroy() {
		FitSync.disconnect();
	    super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("HeartRateMonitortabhost", "tabhostOnPause");
		try {
			// Runs on every pause, whatever tab is showing; if the call is interrupted the stack
			// trace is printed and onPause still completes.
			HeartRateMonitor.quitCameraThread();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("HeartRateMonitortabhost", "tabhostOnResume");
	}

	
    
    @Override
    protected void onStart() {
        super.onStart();

		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
        // Connect the client.
        client.connect();
		
		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();

		// Start report for the action. It is sent after the client.connect() call, and the matching end
		// report goes out in onStop.
		AppIndex.AppIndexApi.start(client, buildAction());
		
		timer = System.currentTimeMillis() - timer;
		timer = System.currentTimeMillis();
        
    }

    @Override
    protected void onStop() {

        // The end report is built from the same fields as the start report and is sent before
        // client.disconnect(), mirroring the order in onStart.
        AppIndex.AppIndexApi.end(client, buildAction());
        client.disconnect();

	        Log.e("TabHost", "onStop");
	        
	        super.onStop();
    }
	
	/**
	 * Inflates the ad layout but never looks up or loads its AdView; setHasOptionsMenu(true) lets
	 * it add items to the options menu.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setHasOptionsMenu(true);
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			final View Fragment2 = inflater.inflate(R.layout.fragment_ad, container, false);
			return Fragment2;
		}
		
	}
	
	/**
	 * Looks up the ad view from onActivityCreated and loads one request into it. The other lifecycle
	 * callbacks forward to that view.
	 */
	public static class AdFragment extends Fragment {
		
		private AdView adView;
		
		/**
		 * Each instantiation, including re-creation by the framework, sets the outer static flag
		 * to true; no shown code sets it back to false.
		 */
		public AdFragment(){	
			adFragmentCreated = true;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			final View AdFragment = inflater.inflate(R.layout.fragment_ad, container, false);
			return AdFragment;
		}
	    /**
	     * Static, so all AdFragment instances share one reference, and whichever runs
	     * onActivityCreated last sets it.
	     */
	    static SharedPreferences prefs;
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        
			prefs = getActivity().getSharedPreferences("com.brarevan.heart_rate_monitor_newuj",MODE_PRIVATE);
			
			// getView() returns the layout inflated in onCreateView, which must contain
			// R.id.adView for this cast to succeed.
			adView = (AdView) getView().findViewById(R.id.adView);
	
		    AdRequest adRequest = new AdRequest.Builder().build();
			
			// One request is built each time onActivityCreated runs, so a re-created view loads a
			// new ad.
			adView.loadAd(adRequest);  //Google Ads
		
		}
	    
	    @Override
	    public void onResume() {
	        super.onResume();

	            // adView stays null until onActivityCreated has run, hence the null checks in these
	            // callbacks.
	            if (adView != null) {
	                adView.resume();
	            }
	    }

	    @Override
	    public void onPause() {
	            // The ad view is called before super here and in onDestroy(), but after super in onResume().
	            if (adView != null) {
	                adView.pause();
	            }
	        super.onPause();
	    }

	    @Override
	    public void onDestroy() {
	            if (adView != null) {
	                adView.destroy();
	            }
	        super.onDestroy();
	    }
		
	}
	/**
	 * Process-wide flag, false until the first AdFragment is constructed.
	 */
	private static boolean adFragmentCreated=false;
}
