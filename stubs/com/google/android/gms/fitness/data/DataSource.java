/*
 * Stand-in for a Google Fit data source. Only its data type is used: the app, name and type it is
 * given identify a source on Google's servers, which this stand-in has none of.
 */
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
