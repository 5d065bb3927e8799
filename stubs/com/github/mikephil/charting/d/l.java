/*
 * Stand-in for the chart library's x-axis labels: where they stand, their typeface, and whether
 * the first and last label are kept inside the chart.
 */
package com.github.mikephil.charting.d;

import android.graphics.Typeface;

public class l {
    public enum a {
        TOP, BOTTOM
    }

    public boolean avoidFirstLastClipping;
    public a position = a.TOP;
    public Typeface typeface;

    public void a(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void a(a position) {
        this.position = position;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }
}
