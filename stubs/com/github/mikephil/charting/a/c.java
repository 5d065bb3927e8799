/*
 * Stand-in for a bar entry of the chart library.
 */
package com.github.mikephil.charting.a;

public class c extends l {
    public c(float value, int xIndex) {
        super(value, xIndex);
    }
}
