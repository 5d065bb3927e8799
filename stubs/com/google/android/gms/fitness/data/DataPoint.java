/*
 * Stand-in for a Google Fit data point: a time and the value of its data type's field.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Value value = new Value();
    private long timestampNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static final class Value {
        private float number;

        public void setFloat(float number) {
            this.number = number;
        }

        public void setInt(int number) {
            this.number = number;
        }

        public float asFloat() {
            return number;
        }
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        timestampNanos = unit.toNanos(timestamp);
        return this;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public DataType getDataType() {
        return dataSource.dataType;
    }

    public Value getValue(Field field) {
        if (field != dataSource.dataType.field) {
            throw new IllegalArgumentException(field + " is not a field of " + dataSource.dataType);
        }
        return value;
    }
}
