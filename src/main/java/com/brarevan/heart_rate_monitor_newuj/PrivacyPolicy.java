/*
 * Shows a screen that loads the privacy policy HTML bundled in the app's assets into a WebView and
 * closes when its back button is tapped.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class PrivacyPolicy extends Activity {
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        
        findViewById(R.id.backButton).setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
        
        WebView wv = (WebView) findViewById(R.id.aboutWebView);
        wv.loadUrl("file:///android_asset/privacyPolicy.html");
	 }
}
