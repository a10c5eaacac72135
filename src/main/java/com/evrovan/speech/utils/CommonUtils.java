package com.evrovan.speech.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The network and audio error log of the recognizer: one line per error, appended to a file
 * under the app's folder on external storage; UploadErrorLog sends it when it has grown.
 */
public class CommonUtils {
    public static String sNetworkAudioErrFilePath;

    public static void setDirPathForNetworkAudioErrFile(String rootPath, String packageName) {
        File dir = new File(rootPath, packageName);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        sNetworkAudioErrFilePath = new File(dir, "network_audio_err.txt").getPath();
    }

    public static synchronized void writeErrorLog(String path, int errorType, String imei, String startTime,
                                                  int sequenceNo, Object detail) {
        if (path == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(time + "\t" + errorType + "\t" + imei + "\t" + startTime + "\t" + sequenceNo + "\t" + detail + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
