/*
 * Stand-in for a Play services API handle, which names the service a client asks for.
 */
package com.google.android.gms.common.api;

public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
