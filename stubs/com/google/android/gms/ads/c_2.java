/*
 * Stand-in for an ad request of the Google Mobile Ads SDK, which needs Google's ad servers.
 */
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
