/*
 * Stand-in for the bar data of the chart library: the x labels and the data sets.
 */
package com.github.mikephil.charting.a;

import java.util.List;

public class a {
    private final List<String> xVals;
    private final List<b> dataSets;

    public a(List<String> xVals, List<b> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<b> getDataSets() {
        return dataSets;
    }
}
