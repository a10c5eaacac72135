/*
 * Holds the parsed traffic response: sections, map center, bounds, expiry and the request that
 * produced it. getRequest returns a clone and getPoiTrafficInfos a read-only view. clone copies
 * the request and rebuilds the section list from each section's own shallow clone.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiTrafficQueryResult extends AbstractQueryResult{

    private static final long serialVersionUID = 1L;
    
    private PoiTrafficQueryParams mRequest;
    /**
     * Starts empty, but setPoiTrfficInfos can make it null, for example when the parser finds no
     * sections. clone and getPoiTrafficInfos check for that.
     */
    private List<PoiTrafficInfo> mPoiTraffics = new ArrayList<PoiTrafficInfo>();
    /**
     * Set from the JSON "expiredtime", then possibly overwritten by the Cache-Control max-age in
     * milliseconds.
     */
    private long mExpiredTime;
    private Coordinate mCenter;
    private Bound mBound;
    
    public PoiTrafficQueryResult(int state, String msg) {
        super(state, msg);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public PoiTrafficQueryResult clone() {
        PoiTrafficQueryResult aqr = (PoiTrafficQueryResult) super.clone();
        if (mRequest != null) {
            aqr.mRequest = mRequest.clone();
        }
        if (mPoiTraffics != null) {
            aqr.mPoiTraffics = new ArrayList<PoiTrafficInfo>(mPoiTraffics.size());
            for (PoiTrafficInfo bs : mPoiTraffics) {
                aqr.mPoiTraffics.add(bs.clone());
            }
        }
        return aqr;
    }

    public PoiTrafficQueryParams getRequest() {
        return mRequest == null ? null : this.mRequest.clone();
    }

    public void setRequest(PoiTrafficQueryParams request) {
        this.mRequest = request;
    }

    public List<PoiTrafficInfo> getPoiTrafficInfos() {
        // Returns a read-only view over the current list, not a copy; it blocks writes only
        // through the view itself.
        return mPoiTraffics == null ? null : Collections.unmodifiableList(mPoiTraffics);
    }

    public void setPoiTrfficInfos(List<PoiTrafficInfo> list){
        this.mPoiTraffics = list;
    }

    public void setMapCenter(Coordinate center){
        this.mCenter = center;
    }
    
    public Coordinate getMapCenter(){
        return this.mCenter;
    }
    
    public void setBound( Bound bound){
        this.mBound = bound;
    }
    
    public Bound getMapBound(){
        return this.mBound;
    }
    
    public void setExpiredTime(long time){
        this.mExpiredTime = time;
    }
    
    public long getExpiredTime(){
        return this.mExpiredTime;
    }
    
    @Override
    public boolean isNull() {
        // Treats a result with no sections as null.
        return NullUtils.isEmpty(mPoiTraffics)
                || mPoiTraffics.size() == 0;
    }

}
