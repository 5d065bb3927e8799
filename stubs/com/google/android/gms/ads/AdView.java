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

    public void a(c_2 adRequest) {
        if (!destroyed) {
            setBackgroundColor(Color.LTGRAY);
        }
    }

    /** Resume: nothing runs in the background to restart. */
    public void a() {
    }

    /** Pause: nothing runs in the background to stop. */
    public void b() {
    }

    public void c() {
        destroyed = true;
        setBackgroundColor(Color.TRANSPARENT);
    }
}
