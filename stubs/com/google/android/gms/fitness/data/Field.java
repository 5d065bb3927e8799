/*
 * Stand-in for a Google Fit data field.
 */
package com.google.android.gms.fitness.data;

public final class Field {
    /** Beats per minute. */
    public static final Field j = new Field("bpm");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
