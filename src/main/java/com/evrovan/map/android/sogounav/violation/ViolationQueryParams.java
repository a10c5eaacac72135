/*
 * Pairs a traffic violation query's parameters with two public ints, index and count, which start
 * at zero.
 */
package com.evrovan.map.android.sogounav.violation;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;

public class ViolationQueryParams {
    public  TrafficViolationsParams params;
    public  int index;
    public  int count;

    public ViolationQueryParams(TrafficViolationsParams params) {
        this.params = params;
    }
}
