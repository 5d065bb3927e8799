/*
 * Stand-in for the Play services delegate type that com.google.firebase.a.a wraps; nothing is
 * called on it.
 */
package com.google.android.gms.d;

public interface fi {
}
