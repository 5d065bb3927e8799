/*
 * Stand-in for the Play services client that app indexing reports through. It reaches no server:
 * connecting and disconnecting are only logged.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class c {
    public static class a {
        public a(Context context) {
        }

        public a a(Api api) {
            Log.i("AppIndexClient", "api " + api.name);
            return this;
        }

        public c b() {
            return new c();
        }
    }

    public void e() {
        Log.i("AppIndexClient", "connect");
    }

    public void g() {
        Log.i("AppIndexClient", "disconnect");
    }
}
