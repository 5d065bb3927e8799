/*
 * Stand-in for the chart library's listener of value selection.
 */
package com.github.mikephil.charting.b;

import com.github.mikephil.charting.a.l;

public interface b {
    void a(l entry, int dataSetIndex);

    void a();
}
