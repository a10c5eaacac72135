/*
 * One merged run of route traffic: level, point-index range and length.
 */
package com.evrovan.map.android.sogounav.route.drive;

public class TrafficSegmentBlock {
    public int trafficLevel;
    public int startPoint;
    public int endPoint;
    public int length;
}
