package com.evrovan.map.mobile.location;

/**
 * One location request as a source sees it: its token, interval, type (priority), minimum
 * distance, the time it is next due and the last fix sent to it.
 */
public interface LocationObserver {

    int getToken();

    int getInterval();

    int getType();

    float getMinDistance();

    long getNextTime();

    void setNextTime(long nextTime);

    Location getLastLocation();
}
