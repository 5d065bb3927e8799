/*
 * Stand-in for the Play services availability check: the services are taken as present, so the
 * check answers 0 (success).
 */
package com.google.android.gms.common;

import android.content.Context;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public int a(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
