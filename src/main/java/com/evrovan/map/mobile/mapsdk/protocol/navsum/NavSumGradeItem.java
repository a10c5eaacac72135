package com.evrovan.map.mobile.mapsdk.protocol.navsum;

/**
 * Declares no fields or methods; it is only the element type above.
 */
public class NavSumGradeItem {
}
