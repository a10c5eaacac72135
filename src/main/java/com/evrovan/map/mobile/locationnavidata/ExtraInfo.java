/*
 * Plain holder for a road-type array and an integer probability.
 */
package com.evrovan.map.mobile.locationnavidata;

public class ExtraInfo {

    public int[] mRoadType;
    public int probability;
}
