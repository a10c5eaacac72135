/*
 * Queries weather for a city and/or a position and passes the outcome to every registered
 * listener: success, failure or cancel. On success, needSpeek is always false, and the result is
 * kept in mResult after all listeners have been called. Listeners are added without duplicates and
 * can be removed at any time outside a callback.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气查询任务
 *
 */
public class GetWeatherTask extends SogouMapTask<Void,Void,WeatherQueryResult>{
    /**
     * Hides the base task's mParams in this class; the query always uses this object.
     */
    private WeatherQueryParams mParams = new WeatherQueryParams();
    private List<GetWeatherListener> mListenerList = new ArrayList<GetWeatherListener>();
    
    public WeatherQueryResult mResult;
    
    public GetWeatherTask(Context context,String city,Coordinate coord){
        super(context, false, true);
        // The city is set only when it is not empty; the position is always set, even when coord
        // is null.
        if(!NullUtils.isNull(city)){
            mParams.setCity(city);
        }
        mParams.setCurPosition(coord);
    }
	@Override
	protected WeatherQueryResult executeInBackground(Void... params) throws Throwable {
		return (WeatherQueryResult) ComponentHolder.getWeatherQueryImpl().query(mParams);
	}
    
	@Override
	protected void onSuccess(WeatherQueryResult result) {
	    super.onSuccess(result);
	    if(mListenerList != null){
	        // Loops over the live list, so a listener must not add or remove listeners from inside
	        // its callback.
	        for(GetWeatherListener listener:mListenerList){
	            listener.onSuccess(result,false);
	        }
	    }
	    // Assigned after the callbacks, so a listener reading mResult during onSuccess still sees
	    // the previous value, which is null on the first run.
	    mResult = result;
	}
	
	@Override
	protected void onFailed(Throwable e) {
	    super.onFailed(e);
        if(mListenerList != null){
            for(GetWeatherListener listener:mListenerList){
                listener.onFailed(e);
            }
        }
	}
	
	@Override
	protected void onCancelled() {
	    super.onCancelled();
        if(mListenerList != null){
            for(GetWeatherListener listener:mListenerList){
                listener.onCanclled();
            }
        }
	}
	
	/**
	 * Duplicates are detected by equals through contains, so adding the same listener twice
	 * registers it once.
	 */
	public void addListener(GetWeatherListener listener){
        if(mListenerList == null){
            mListenerList = new ArrayList<GetWeatherListener>();
        }
        if(!mListenerList.contains(listener)){
            mListenerList.add(listener);
        }
	}
	
	public void removeListener(GetWeatherListener listener){
        if(mListenerList != null){
            if(mListenerList.contains(listener)){
                mListenerList.remove(listener);
            }
        }
	}

	
	public interface GetWeatherListener{
		public void onSuccess(WeatherQueryResult result, boolean needSpeek);
		public void onFailed(Throwable e);
		public void onCanclled();
	}
}
