package com.evrovan.map.mobile.data.citypkg;

import com.evrovan.map.mobile.engine.core.MapPackageInfo;

/**
 * The header of an offline city package, as the native engine fills it in; the same fields as a
 * map package's.
 */
public class CityPackageInfo extends MapPackageInfo {
}
