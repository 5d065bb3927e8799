/*
 * Stand-in for the chart library's colour templates.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(30, 136, 229), Color.rgb(67, 160, 71),
            Color.rgb(251, 140, 0), Color.rgb(142, 36, 170)
    };
}
