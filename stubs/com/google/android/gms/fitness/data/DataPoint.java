/*
 * Stand-in for a Google Fit data point: a time and the value of its data type's field. A value is
 * set only in its field's format.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Value value;
    private long timestampNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        // A data type has exactly one field in this stub, while Google Fit types can have several.
        value = new Value(dataSource.dataType.field.format);
    }

    public static final class Value {
        private final int format;
        private float number;

        Value(int format) {
            this.format = format;
        }

        public void setFloat(float number) {
            if (format != Field.FORMAT_FLOAT) {
                throw new IllegalStateException("Attempting to set a float value to a field that is not in FLOAT format.");
            }
            this.number = number;
        }

        public void setInt(int number) {
            if (format != Field.FORMAT_INT32) {
                throw new IllegalStateException("Attempting to set an int value to a field that is not in INT32 format.");
            }
            this.number = number;
        }

        /**
         * Unlike Google Fit, which refuses a float read of a field in another format, this stub
         * returns the stored number for any format.
         */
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
