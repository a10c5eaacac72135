/*
 * Callback for a bus stop query: a result, a failure with its cause, or cancellation.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.busstop.BusStopQueryResult;

public interface SearchPassBusLineListener {
    
    public void onSearchResult(BusStopQueryResult data);
    public void onSearchFail(Throwable e);
    public void onCanceled();

}
