package com.evrovan.map.mobile.datacollect;

/**
 * An advertised phrase and the time span it is shown in.
 */
public class Advertise {
    public String corpus;
    public long startTime;
    public long endTime;
}
