package com.evrovan.speech.utils;

import java.io.File;

public class FileOperator {
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
