/*
 * Alias of the real play-services-basement Preconditions
 * (com.google.android.gms:play-services-basement:18.1.0) under the short name the app code calls.
 */
package com.google.android.gms.common.internal;

public final class c {
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
