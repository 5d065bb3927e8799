/*
 * Stand-in for the Google Fit API, whose history lives on Google's servers. The history is kept in
 * memory: inserting adds the data set's points, deleting removes the points of the requested types
 * inside the requested interval. Each call succeeds only with a connected client.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Fitness {
    public static final Api h = new Api();
    public static final Api l = new Api();
    public static final History HistoryApi = new History();

    /** The outcome of a call, ready at once. */
    public static final class Call {
        private final Status status;

        Call(int statusCode) {
            status = new Status(statusCode);
        }

        public Status await(long time, TimeUnit unit) {
            return status;
        }
    }

    public static final class History {
        private final List<DataPoint> points = new ArrayList<>();

        public synchronized Call insertData(GoogleApiClient client, DataSet dataSet) {
            if (!client.isConnected()) {
                return new Call(CommonStatusCodes.API_NOT_CONNECTED);
            }
            points.addAll(dataSet.getDataPoints());
            return new Call(CommonStatusCodes.SUCCESS);
        }

        public synchronized Call deleteData(GoogleApiClient client, DataDeleteRequest request) {
            if (!client.isConnected()) {
                return new Call(CommonStatusCodes.API_NOT_CONNECTED);
            }
            for (Iterator<DataPoint> it = points.iterator(); it.hasNext(); ) {
                DataPoint point = it.next();
                long time = point.getTimestamp(TimeUnit.MILLISECONDS);
                if (request.getDataTypes().contains(point.getDataType())
                        && time >= request.getStartTime(TimeUnit.MILLISECONDS) && time < request.getEndTime(TimeUnit.MILLISECONDS)) {
                    it.remove();
                }
            }
            return new Call(CommonStatusCodes.SUCCESS);
        }

        /** What the history holds now. */
        public synchronized List<DataPoint> getDataPoints() {
            return new ArrayList<>(points);
        }
    }
}
