/*
 * Pairs a route gas station with an order value; compareTo ranks entries by ascending order and
 * throws ClassCastException when given any other type.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

public class GasStationEntry implements Comparable<Object> {
    
    public RouteInfo.GasStation station;
    
    public int order;
    
    @Override
    public int compareTo(Object o) {
        GasStationEntry gasEntry = (GasStationEntry) o;
        if (order < gasEntry.order) {
            return -1;
        } else if (order > gasEntry.order) {
            return 1;
        }
        return 0;
    }
}
