/*
 * Fetches keyword suggestions (tips) in the background and reports them through a
 * CommonTaskCallback. Before querying, it fills a TipsQueryParams from the task's fields and live
 * state. That state covers the city (looked up from the bound when none was given), the map's zoom
 * at run time, the optional bound, the current location and the app's sign data. The callback's
 * onPre, onSuccess and onException run from the matching task hooks, and each call is skipped when
 * no callback was supplied.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.CommonTaskCallback;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.data.SignServiceData;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.utils.PointUtils;

public class SearchTipsTask extends SogouMapTask<String, Integer, TipsQueryResult> {

    /**
     * May be null; each use is guarded.
     */
    private CommonTaskCallback<TipsQueryResult> mListener;
    private static final String TAG = "SearchTipsTask";
    private String mKeyword;
    private TipsQueryParams.TipsQueryMod mTipMode=TipsQueryParams.TipsQueryMod.SEARCH;
    /**
     * Set only by the seven-argument constructor. The shorter constructor leaves it null, so no
     * search bound is sent and a city lookup gets a null bound.
     */
    private Bound mBound;
    private String mCurrentCity;
    private TipsQueryParams mTipParam;
    /**
     * Sent as the params' has-A-to-B flag; the shorter constructor leaves it false.
     */
    private boolean autonav=false;

    public SearchTipsTask(Context ctx, CommonTaskCallback<TipsQueryResult> listener, String currentCity,
            Bound bound, String keyword, TipsQueryParams.TipsQueryMod mod,boolean autonav) {
        super(ctx, false, true);
        mCurrentCity = currentCity;
        mKeyword = keyword;
        mTipMode=mod;
        mBound=bound;
        mListener = listener;
        mTipParam=new TipsQueryParams();
        this.autonav=autonav;
    }

    public SearchTipsTask(Context ctx, CommonTaskCallback<TipsQueryResult> listener, String currentCity,
                          String keyword, TipsQueryParams.TipsQueryMod mod) {
        super(ctx, false, true);
        mCurrentCity = currentCity;
        mKeyword = keyword;
        mTipMode=mod;
        mListener = listener;
        mTipParam=new TipsQueryParams();
    }

    @Override
    protected void beforeExecute() {
        if (mListener != null) {
            mListener.onPre();
        }
    }

    @Override
    protected void canceled() {
        super.canceled();
    }

    @Override
    protected TipsQueryResult executeInBackground(String... params) throws Throwable {
        MapWrapperController mapCtrl= SysUtils.getMapCtrl();
        // Without a map controller there is no zoom level to send, so the task ends with a null
        // result and does not query.
        if(mTipParam==null || mapCtrl==null){
            return null;
        }
        // A null or empty keyword also yields a null result without calling the service.
        if (NullUtils.isNull(mKeyword)) {
            return null;
        }

        // When no city was given, one is looked up from the bound. Any failure is logged and
        // swallowed so that the tips query still runs.
        if (NullUtils.isNull(mCurrentCity)) {
            try {
                CityByBoundQueryParams cityParam = new CityByBoundQueryParams();
                cityParam.setBound(mBound);
                CityByBoundQueryResult cityResult = ComponentHolder.getCityByBoundQueryService().query(cityParam);
                mCurrentCity = cityResult.getCityName();
                SogouMapLog.w("test", "city is null");
            } catch (Throwable t) {
                SogouMapLog.e(TAG, t.toString());
            }
        }
        // Only a warning is logged here, and mCurrentCity is passed on unchanged, even if empty.
        if(NullUtils.isNull(mCurrentCity)){
            SogouMapLog.w(TAG, "Failed to get city by bound. set city to 全国");
        }

        SogouMapLog.i(TAG, "Query tips in: " + mCurrentCity);


        mTipParam.setCity(mCurrentCity);
        mTipParam.setKeyword(mKeyword);
        // The zoom is read when the task executes, not when it was constructed.
        mTipParam.setLevel(mapCtrl.getZoom());
        mTipParam.setMod(mTipMode);
        mTipParam.setHasAtoB(autonav);
        if (mBound != null) {
            SearchBound sb = new SearchBound(mBound);
            mTipParam.setBound(sb);
        }

        // The position is optional: without a location fix, setCurPosition is never called.
        Coordinate curPos = null;
        LocationInfo info = LocationController.getCurrentLocationInfo();
        if (info != null) {
            // Converts the engine-side location into the geometry coordinate type that the tips
            // params take.
            curPos = PointUtils.transEngineCoordToGeometryCoord(info.getLocation());
        }
        if(curPos!=null){
            mTipParam.setCurPosition(curPos);
        }

        // Signs the request with the app id and key from MapConfig.
        SignServiceData data = new SignServiceData();
        data.setAppId(MapConfig.getAppId());
        data.setAppKey(MapConfig.getAppKey());
        mTipParam.setSign(data);
        // This setter is called on the class, so the getter is shared by every TipsQueryParams and
        // not only this task's.
        TipsQueryParams.setConmmonParamsGetter(SogouQueryParams.getInstance());
        return ComponentHolder.getTipsQueryImpl().query(mTipParam);
    }

    @Override
    protected void onSuccess(TipsQueryResult suggestResult) {
        if (mListener != null) {
            mListener.onSuccess(suggestResult);
        }
    }

    @Override
    protected void onFailed(Throwable t) {
        if (mListener != null) {
            mListener.onException(t);
        }
    }
}
