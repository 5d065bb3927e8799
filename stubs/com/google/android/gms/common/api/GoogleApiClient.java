/*
 * Stand-in for the Play services client (play-services-base), which signs in to Google's servers.
 * An auto-managed client connects on the main thread after it is built: it connects while the
 * device reports a connected network and fails with NETWORK_ERROR otherwise. One client id can be
 * auto-managed only once per activity at a time.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class GoogleApiClient {
    private static final Map<FragmentActivity, Set<Integer>> managedIds = new WeakHashMap<>();

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final int clientId;
    private boolean connected;

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener, int clientId) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.clientId = clientId;
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;
        private FragmentActivity managingActivity;
        private int clientId;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The API is ignored here, unlike Play services, which records each added API and its
         * scopes for the connection.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * The activity is kept only to reserve the client id; unlike Play services, where an
         * auto-managed client connects and disconnects with the activity's start and stop, this
         * stub connects once after build and never disconnects on its own.
         */
        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            this.managingActivity = activity;
            this.clientId = clientId;
            this.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(context, callbacks, failedListener, clientId);
            if (managingActivity != null) {
                synchronized (managedIds) {
                    Set<Integer> ids = managedIds.get(managingActivity);
                    if (ids == null) {
                        ids = new HashSet<>();
                        managedIds.put(managingActivity, ids);
                    }
                    if (!ids.add(clientId)) {
                        throw new IllegalStateException("Already managing a GoogleApiClient with id " + clientId);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        client.connect();
                    }
                });
            }
            return client;
        }
    }

    /**
     * Unlike Play services, which connects in the background and calls back later, this stub
     * decides at once from the active network and calls the listeners before returning.
     */
    public void connect() {
        if (connected) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            connected = true;
            if (callbacks != null) {
                callbacks.onConnected(null);
            }
        } else if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR));
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Only the id is freed here, whereas Play services also disconnects the client.
     */
    public void stopAutoManage(FragmentActivity activity) {
        synchronized (managedIds) {
            Set<Integer> ids = managedIds.get(activity);
            if (ids != null) {
                ids.remove(clientId);
            }
        }
    }
}
