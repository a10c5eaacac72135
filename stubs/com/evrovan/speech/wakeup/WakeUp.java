package com.evrovan.speech.wakeup;

/**
 * Stand-in for the wake-word engine library (kws), which is not rebuilt. It keeps the handle and
 * settings the callers pass, and it wakes when a run says so: while the system property
 * "kws.wake.word" holds a keyword, the next packet handed to wakeup_process wakes with that
 * keyword (the property is then cleared); every other packet is no hit (null).
 */
public class WakeUp {
    public static final String WAKE_PROPERTY = "kws.wake.word";

    private static long nextHandle = 1;

    public static int wakeup_set_data_path(String path) {
        return path == null ? -1 : 0;
    }

    public static int wakeup_set_model_path(String path) {
        return path == null ? -1 : 0;
    }

    public static int wakeup_build_net(String keywordsFile) {
        return keywordsFile == null ? -1 : 0;
    }

    public static synchronized long wakeup_init(String modelFile) {
        return modelFile == null ? 0 : nextHandle++;
    }

    public static String wakeup_get_version() {
        return "stand-in";
    }

    public static String wakeup_get_model_version(long handle) {
        return "stand-in";
    }

    public static synchronized String wakeup_process(long handle, int packId, short[] data, int len, int[] retVals) {
        String word = System.getProperty(WAKE_PROPERTY);
        if (handle == 0 || word == null || word.isEmpty()) {
            return null;
        }
        System.clearProperty(WAKE_PROPERTY);
        retVals[0] = 1;
        return "{\"keyword\":\"" + word + "\",\"confid\":1.0}";
    }

    public static void wakeup_release(long handle) {
    }

    public static int wakeup_set_keyword_score(long handle, float score) {
        return 0;
    }

    public static int wakeup_set_thread_num(long handle, int num) {
        return 0;
    }

    public static int wakeup_set_packet_len(long handle, int len) {
        return 0;
    }

    public static int wakeup_use_agc(long handle, boolean use) {
        return 0;
    }

    public static int wakeup_set_garbage_score(long handle, int score) {
        return 0;
    }
}
