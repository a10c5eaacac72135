package com.evrovan.speech.wakeupkws.util;

import java.io.File;

/**
 * Paths shared by the wake-up engine: its config and model files live in DATA_FILE_DIR.
 */
public interface ISettingConstant {
    String FILE_SEP = File.separator;
    String DATA_FILE_DIR = SpeechConstant.SAVE_RECORD_PATH + FILE_SEP + "kws";
}
