/*
 * Looks up a city by name in the city-pack list and moves the map to it. executeInBackground reads
 * the local citypacklist.txt listing, asks the city-pack service for a matching Pack and copies
 * its name, coordinates and level into a ResultHolder. onSuccess recenters and zooms only when the
 * pack name equals the requested name and both coordinates are positive. Any other outcome goes to
 * onFailed, which shows a not-found toast when a city name is set and mShowdialog is on.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.widget.Toast;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.external.ExternalDataUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.citypack.domain.Pack;
import com.evrovan.map.mobile.geometry.Coordinate;

public class TaskSearchCityPack extends SogouMapTask<Void, Void, TaskSearchCityPack.ResultHolder> {
    private String mCityName;
    private MainActivity mMainActivity;
    
    /**
     * Carries the search outcome. mX and mY stay 0 when no pack is found, and getCoord treats that
     * as no position.
     */
    public static class ResultHolder {
        String mKeyword;
        String mCity;
        int mX = 0;
        int mY = 0;
        int mLevel;
    
        public Coordinate getCoord() {
            // Both coordinates must be strictly positive. For example, (0, 500) yields null, so
            // onSuccess reports failure.
            if (mX > 0 && mY > 0) {
                return new Coordinate(mX, mY);
            }
            return null;
        }

        public int getLevel(){
            return mLevel;
        }

    }
    
    public TaskSearchCityPack(MainActivity mainActivity, String cityName){
        super(mainActivity, true, true);
        this.mCityName = cityName;
        this.mMainActivity = mainActivity;
    }
    
    /**
     * Unlike the two-argument constructor, this one does not set mMainActivity, so it stays null.
     */
    public TaskSearchCityPack(MainActivity mainActivity, String cityName, boolean showDialog, boolean showFailMsg, TaskListener<ResultHolder> taskListener){
        super(mainActivity, showDialog, showFailMsg, taskListener);
        this.mCityName = cityName;
    }
    
    @Override
    protected void beforeExecute() {
        if(ExternalDataUtil.isStrNotEmpty(mCityName)){
            setMessage(String.format(SogouMapApplication.getInstance().getString(
            R.string.sogounav_search_city), mCityName));
        }
    }
    
    @Override
    protected ResultHolder executeInBackground(Void... params) throws Throwable {
        ResultHolder holder = new ResultHolder();
        holder.mKeyword = mCityName;
        // An empty name skips the search and returns a holder with only the keyword set.
        if(ExternalDataUtil.isStrNotEmpty(mCityName)){
            String locationInfo = CityPackHelper.getLocalCityPackListString("citypacklist.txt", false);
            Pack pack = ComponentHolderMerge.getCityPackService().search(locationInfo, mCityName);
            if(pack != null) {
                holder.mCity = pack.getName();
                holder.mX = pack.getX();
                holder.mY = pack.getY();
                holder.mLevel = pack.getLevel();
            }
        }
        return holder;
    }
    
    @Override
    protected void onFailed(Throwable t) {
        // A thrown error and a null passed from onSuccess are handled the same way; the message
        // formats mCityName into the not-found string.
        if(ExternalDataUtil.isStrNotEmpty(mCityName)&& mShowdialog){
            String msg = String.format(SogouMapApplication.getInstance().getString(
                    R.string.sogounav_not_find_city), mCityName);
            SogouMapToast.makeText(SogouMapApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected void onSuccess(ResultHolder holder) {
        // An empty name passes this check, but its holder has zero coordinates, so it still ends
        // in onFailed. A non-empty name must equal the pack name exactly, including case.
        if(!ExternalDataUtil.isStrNotEmpty(mCityName) || mCityName.equals(holder.mCity)){
            Coordinate cor = holder.getCoord();
            if (cor != null) {
                MapWrapperController mwc = SysUtils.getMapCtrl();
                // When no map controller is available, the result is dropped without a toast.
                if(mwc != null){
                    mwc.setMapCenter(cor);
                    mwc.zoomTo(holder.getLevel(), mwc.getCenterPix(),false,0,-1,null);
                }
            } else {
                onFailed(null);
            }
        }else {
            onFailed(null);
        }
    }


	public String getCityName() {
		return mCityName;
	}


	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}
    
}
