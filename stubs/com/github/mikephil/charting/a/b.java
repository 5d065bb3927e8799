/*
 * Stand-in for a bar data set of the chart library: its entries, label, the space between bars (a
 * percentage of each slot) and the bar colours. The chart draws no selection, so the highlight
 * colour is not kept.
 */
package com.github.mikephil.charting.a;

import java.util.List;

public class b {
    private final List<c> entries;
    private final String label;
    private float barSpacePercent;
    private int[] colors = {0xFF888888};

    public b(List<c> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    public void a(int[] colors) {
        this.colors = colors;
    }

    public void a(int highlightColor) {
    }

    public List<c> getYVals() {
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
