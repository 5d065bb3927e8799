/*
 * Stand-in for the chart library's listener of value selection.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, int dataSetIndex);

    void onNothingSelected();
}
