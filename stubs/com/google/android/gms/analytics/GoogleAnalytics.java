/*
 * Stand-in for the Google Analytics entry point, which needs Google's servers. It builds a tracker
 * from a tracker configuration XML resource and sends nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads each named setting of the tracker XML into the new tracker. */
    public Tracker newTracker(int xmlRes) {
        Tracker tracker = new Tracker();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    tracker.settings.put(name, parser.getText().trim());
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            throw new IllegalArgumentException("Bad tracker configuration " + xmlRes, ex);
        } finally {
            parser.close();
        }
        return tracker;
    }
}
