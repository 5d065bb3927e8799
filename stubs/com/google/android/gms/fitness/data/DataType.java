/*
 * Stand-in for a Google Fit data type: a name and the field its points carry.
 */
package com.google.android.gms.fitness.data;

public final class DataType {
    /** Heart rate in beats per minute. */
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate.bpm", Field.FIELD_BPM);

    private final String name;
    final Field field;

    private DataType(String name, Field field) {
        this.name = name;
        this.field = field;
    }

    @Override
    public String toString() {
        return name;
    }
}
