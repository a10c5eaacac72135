package com.evrovan.map.mobile.utils;

import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;

/**
 * CoordinateConvertor (LL2Mer, Mer2LL, DistanceMer) under the name some callers use.
 */
public class ConvertorLLMer extends CoordinateConvertor {
}
