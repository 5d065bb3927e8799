/*
 * Stand-in for the chart library's y-axis labels: their typeface and how many are drawn.
 */
package com.github.mikephil.charting.d;

import android.graphics.Typeface;

public class m {
    public Typeface typeface;
    public int labelCount = 6;

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(int labelCount) {
        this.labelCount = labelCount;
    }
}
