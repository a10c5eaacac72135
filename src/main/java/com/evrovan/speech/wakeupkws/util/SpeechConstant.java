/*
 * Holds shared static constants for the wake-up keyword speech code: string parameter keys,
 * negative integer error codes grouped by their source, and the directory where recorded audio is
 * written.
 */
package com.evrovan.speech.wakeupkws.util;

import android.os.Environment;

import java.io.File;

public class SpeechConstant {
    public static final String LOG_LEVEL = "log_level";
    public static final String PARAMS = "params";

    /**
     * Error codes for the wake-up engine, its service binding, validation and config file
     * handling, numbered in the -300 range so they do not overlap the audio codes.
     */
    public class VoiceWakeuperError {
        public static final int ERROR_SAVE_RAW_DATA_TO_DISK = -300;
        public static final int ERROR_START_LISTENING = -301;

        public static final int ERR_BIND_SERVICE = -305;
        public static final int ERR_PRE_AMOUNT_USED_UP = -306;
        public static final int ERR_VALIDATE_SIGN_NOT_MATCH = -307;
        public static final int ERR_WRITE_SHARED_PREFERENCE = -308;
        public static final int ERR_EMPTY_CONTEXT = -309;
        public static final int ERR_NO_VALIDATE_SIGN_OR_AVAIL_TIMES = -310;
        public static final int ERR_SERVICE_NOT_EXIST = -311;
        public static final int ERR_NO_AVAILABLE_TIMES = -312;

        public static final int ERR_COPY_CONFIG_FILES = -313;
        public static final int ERR_INITIALIZE_KWS_ENGINE = -314;
        public static final int ERR_IN_HANDLE_VALIDATION_TIMES = -315;

        public static final int ERR_IN_OUT_OF_DATE = -316;
        public static final int ERR_CANNOT_FIND_ENOUGH_CONFIG_FILE_UNDER_ASSET_FOLDER = -316;

        public static final int ERR_KEY_IS_INVALID = -304;
        public static final int ERR_NETWORK_IS_UNAVAILABLE = -303;

    }

    /**
     * Audio capture failures, numbered from -100 to -103, kept apart from the -300 range used for
     * wake-up errors.
     */
    public class AudioError {
        public static final int ERROR_AUDIO_INITIALIZE_FAIL = -100;
        public static final int ERROR_AUDIO_START_FAIL = -101;
        public static final int ERROR_AUDIO_READBUFFER_FAIL = -102;
        public static final int ERROR_AUDIO_PERMISSION_DENAIL = -103;
    }

    /**
     * Evaluated once when the class is initialized, giving a WakeupAudioRecord folder directly
     * under the external storage root.
     */
    public static final String SAVE_RECORD_PATH = Environment.getExternalStorageDirectory() + File.separator + "WakeupAudioRecord";

    /**
     * Unlike the other members this is a mutable static flag, so any code can change it at
     * runtime; it starts as true.
     */
    public static boolean IS_SAVE_DIST = true;
    public static void setSaveAudioRecord(boolean save) {
    }
}
