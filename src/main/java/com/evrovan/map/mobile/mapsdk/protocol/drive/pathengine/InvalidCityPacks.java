/*
 * Carries the invalid city pack numbers that PathAssemblyTask copies into it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine;

public class InvalidCityPacks {
    public int[] cityPacks;
}
