/*
 * Stand-in for the chart library's y-axis labels: their typeface and how many are drawn.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class YLabels {
    public Typeface typeface;
    public int labelCount = 6;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }
}
