/*
 * Contract a host implements to supply common log fields: account name and type, a Context,
 * current location, map center text and a footmark flag.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.Context;

import com.evrovan.map.mobile.geometry.Coordinate;

public interface ICommonLogGetter {

    public String getAccountName();

    public String getAccountType();

    public Context getContext();

    public Coordinate getCurrentLocation();

    public String getCurrentMapCenter();
    
    public boolean getFootmark();
}
