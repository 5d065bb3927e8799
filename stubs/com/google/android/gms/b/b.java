/*
 * Stand-in for the app indexing API, which reports to Google's servers. Starting and ending an
 * action are logged.
 */
package com.google.android.gms.b;

import android.util.Log;

import com.google.android.gms.common.api.Api;

public final class b {
    public static final Api a = new Api("AppIndex");

    public static final class c {
        public static void a(com.google.android.gms.common.api.c client, com.google.android.gms.b.a action) {
            Log.i("AppIndex", "start " + action);
        }

        public static void b(com.google.android.gms.common.api.c client, com.google.android.gms.b.a action) {
            Log.i("AppIndex", "end " + action);
        }
    }
}
