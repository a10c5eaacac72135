/*
 * Reverse-geocodes one coordinate: the constructor stores the coordinate in a private params
 * object, and the background step passes that object to the address query service and returns its
 * answer.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;

public class GetAddressTask extends SogouMapTask<Void,Void,ReGeocodeQueryResult>{
    /**
     * This private field hides the base task's mParams inside this class. The query always uses
     * this object, and any arguments given to execute are ignored.
     */
    private ReGeocodeQueryParams mParams = new ReGeocodeQueryParams();
    
    /**
     * 构造函数
     * @param context 上下文运行环境
     * @param coord 逆地理编码位置
     */
	public GetAddressTask(Context context,Coordinate coord) {
		super(context, false, true);
		mParams.setCoord(coord);
	}
	@Override
	protected ReGeocodeQueryResult executeInBackground(Void... params)
			throws Throwable {
		return ComponentHolder.getAddressRecodeQueryImpl().query(mParams);
	}
	
}
