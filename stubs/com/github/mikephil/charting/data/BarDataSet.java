/*
 * Stand-in for a bar data set of the chart library: its entries, label, the space between bars (a
 * percentage of each slot) and the bar colours. The chart draws no selection, so the highlight
 * colour is not kept.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private float barSpacePercent;
    private int[] colors = {0xFF888888};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setBarSpacePercent(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setHighLightColor(int highlightColor) {
    }

    public List<BarEntry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
