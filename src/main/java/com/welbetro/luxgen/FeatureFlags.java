/*
 * Holds private static boolean switches, and only enabled is exposed; nothing here reassigns it,
 * so isEnabled returns true.
 */
package com.welbetro.luxgen;

public class FeatureFlags {
    private static final String TAG = "a";

    private static boolean enabled = true;
    private static boolean verbose = true;
    private static boolean traceEnabled = true;
    private static boolean strictMode = false;
    private static boolean logToFile = false;
    private static boolean ready = false;

    public static boolean isEnabled() { return enabled; }
}
