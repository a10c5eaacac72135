/*
 * Holds the parameters of a pending violation query with two sleep counters; sleepTotal is set by
 * neither constructor, so it stays 0 until assigned.
 */
package com.evrovan.map.android.sogounav.violation;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;

/**
 * 记录待执行查询任务信息
 */
public class QueryJob {
    public TrafficViolationsParams params;
    public int sleep;           //睡眠时间
    public int sleepTotal;      //总共要睡眠时间

    public QueryJob(TrafficViolationsParams paramsArg) {
        params = paramsArg;
    }

    public QueryJob(TrafficViolationsParams paramsArg, int sleepArg) {
        params = paramsArg;
        sleep = sleepArg;
    }
}
