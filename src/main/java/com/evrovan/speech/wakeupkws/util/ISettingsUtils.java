package com.evrovan.speech.wakeupkws.util;

/**
 * Marker for the classes of the licence check in the wake-up engine.
 */
public interface ISettingsUtils {
}
