package com.evrovan.map.mobile.datacollect.weblognew;

/**
 * The three upload queues of the web log: exceptions, real-time logs and common logs.
 */
public enum LogType {
    EXCEPTION, REAL_TIME, COMMON
}
