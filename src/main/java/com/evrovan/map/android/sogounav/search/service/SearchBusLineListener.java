/*
 * Callback for a bus line query: a result, a failure with its cause, or cancellation.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.line.BusLineQueryResult;

public interface SearchBusLineListener{
    
    public void onSearchResult(BusLineQueryResult data);
    public void onSearchFail(Throwable e);
    public void onCanceled();

}
