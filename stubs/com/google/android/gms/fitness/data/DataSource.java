/*
 * Stand-in for a Google Fit data source: which app produced the points, of which type.
 */
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    final String packageName;
    final DataType dataType;
    final String name;
    final int type;

    private DataSource(Builder builder) {
        packageName = builder.packageName;
        dataType = builder.dataType;
        name = builder.name;
        type = builder.type;
    }

    public static final class Builder {
        private String packageName;
        private DataType dataType;
        private String name;
        private int type;

        public Builder setAppPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            return new DataSource(this);
        }
    }
}
