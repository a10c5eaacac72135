package com.evrovan.map.android.maps.log;

/**
 * One entry for LogProcess: a UI event or a query. A time of 0 means LogProcess stamps it.
 */
public abstract class LogUnit {
    public long time;
}
