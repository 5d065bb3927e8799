/*
 * Stand-in for the chart library's x-axis labels: where they stand, their typeface, and whether
 * the first and last label are kept inside the chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    public boolean avoidFirstLastClipping;
    public XLabelPosition position = XLabelPosition.TOP;
    public Typeface typeface;

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
