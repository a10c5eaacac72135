/*
 * Checks that the native library directory reported by the app-state singleton exists and contains
 * a lib<name>.so file for each requested name, and throws NativeLibraryCheckException naming the
 * missing directory or library otherwise.
 */
package com.evrovan.map.android.maps.util.nativelibcheck;

import android.app.Activity;

import com.evrovan.map.android.sogounav.SogouNavAppStateProcessor;

import java.io.File;
import java.util.List;

public class NativeLibraryChecker {
    private static final String SHORT_PATH_LIB_DIR = "lib";
    private static final String LIB_NAME_PREFIX = "lib";
    private static final String LIB_NAME_SUFFIX = ".so";

    private static final String LIB_NAME_CPLUSCPLUS = "gnustl_shared";
    private static final String LIB_NAME_FRAMEWORK = "framework";

    public static void checkActivityPrepared(Activity activity, final List<String> neededLibs) throws NativeLibraryCheckException {
        final SogouNavAppStateProcessor appStateProcessor = SogouNavAppStateProcessor.getInstance();
        final String strLibDir = appStateProcessor.getNativeLibraryDir("");

        File LibDir = new File(strLibDir);
        if (!LibDir.exists()) {
            throw new NativeLibraryCheckException(strLibDir + " does not exist!");
        }

        // The first missing library ends the check with an exception, so later names are never
        // examined.
        for (final String libName : neededLibs) {
            CheckLibExists(LibDir, libName);
        }
    }

    private static void CheckLibExists(File libDir, final String libName) throws NativeLibraryCheckException {
        // Example: the name framework is looked up as libframework.so directly inside the
        // directory.
        File file = new File(libDir, LIB_NAME_PREFIX + libName + LIB_NAME_SUFFIX);
        if (!file.exists()) {
            throw new NativeLibraryCheckException(libName + " does not exist!");
        }
    }
}
