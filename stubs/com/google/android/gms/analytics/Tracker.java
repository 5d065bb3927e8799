/*
 * Stand-in for a Google Analytics tracker: it keeps the settings of its configuration and sends
 * nothing.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    final Map<String, String> settings = new HashMap<>();
}
