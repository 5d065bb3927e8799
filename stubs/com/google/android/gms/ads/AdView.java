/*
 * Stand-in for the Google Mobile Ads banner view, which needs Google's ad servers. It loads no ad:
 * it shows a plain grey banner once a request is given, until it is destroyed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        if (!destroyed) {
            setBackgroundColor(Color.LTGRAY);
        }
    }

    /** Nothing runs in the background to restart. */
    public void resume() {
    }

    /** Nothing runs in the background to stop. */
    public void pause() {
    }

    public void destroy() {
        destroyed = true;
        setBackgroundColor(Color.TRANSPARENT);
    }
}
