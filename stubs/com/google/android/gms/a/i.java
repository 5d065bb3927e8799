/*
 * Stand-in for a Google Analytics tracker: it keeps the settings of its configuration and sends
 * nothing.
 */
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class i {
    final Map<String, String> settings = new HashMap<>();
}
