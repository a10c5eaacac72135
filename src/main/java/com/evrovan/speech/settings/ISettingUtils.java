package com.evrovan.speech.settings;

/**
 * Settings shared by the recognizer's tasks: the size of one HTTP audio package (bytes) and the
 * longest recording (seconds). CoreControl sets them from the chosen network speed.
 */
public abstract class ISettingUtils {
    public static int HTTP_PACKAGE_SIZE = 1500;
    public static int MAX_AUDIO_TIME = 30;

    /** The encrypted S-COOKIE sent with each request; the main process keeps it. */
    public String getEncScookie() {
        return null;
    }

    public void setEncScookie(String scookie) {
    }
}
