/*
 * Stand-in for a Play services API handle: the service a client asks for. The client stand-in
 * connects to no service, so a handle holds nothing.
 */
package com.google.android.gms.common.api;

public final class Api {
}
