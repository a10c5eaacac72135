// Robolectric shadow standing in for the native map-package check of libmap (not rebuilt): DataManager.isPkgValid.
package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The engine's package check, answered plainly: a map package is valid when its file is there and
 * holds data.
 */
@Implements(DataManager.class)
public class ShadowDataManager {

    @Implementation
    protected static boolean nativeIsPkgValid(String mapPackage) {
        return mapPackage != null && new File(mapPackage).length() > 0;
    }
}
