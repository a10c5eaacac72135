// Robolectric shadow standing in for the native map-package checks of libmap (not rebuilt): DataManager.isPkgValid and
// DataManager.getMapPackageInfo.
package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The engine's package checks, answered plainly: a map package is valid when its file is there and
 * holds data, and its header is its first line, "id:version".
 */
@Implements(DataManager.class)
public class ShadowDataManager {

    @Implementation
    protected static boolean nativeIsPkgValid(String mapPackage) {
        return mapPackage != null && new File(mapPackage).length() > 0;
    }

    @Implementation
    protected static int nativeGetMapPackageInfo(String mapPackage, MapPackageInfo info) {
        String header;
        try (BufferedReader in = new BufferedReader(new FileReader(mapPackage))) {
            header = in.readLine();
        } catch (IOException e) {
            return DataManager.DE_ERR_PKG_CANT_OPEN;
        }
        if (header == null || header.indexOf(':') < 0) {
            return DataManager.DE_ERR_PKG_CANT_OPEN;
        }
        ReflectionHelpers.setField(info, "subversion", header.substring(header.indexOf(':') + 1));
        return 0;
    }
}
