/*
 * Result of a reverse geocode. It holds the main Poi for the coordinate, a list of nearby notable
 * Pois and a copy of the request. clone copies the request, the Poi and each list entry, so the
 * clone shares none of them with the original. The Poi and list getters return the stored objects
 * directly, while getRequest returns a copy. isNull judges emptiness by the main Poi alone.
 */
package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReGeocodeQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private ReGeocodeQueryParams mRequest;
    private Poi mPoi;
    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter is given
     * null.
     */
    private List<Poi> mRecentFamousPois = new ArrayList<Poi>();

    protected ReGeocodeQueryResult() {
        super();
    }

    protected ReGeocodeQueryResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    @Override
    public ReGeocodeQueryResult clone() {
        ReGeocodeQueryResult item = (ReGeocodeQueryResult) super.clone();
        if(null != mRequest) {
            item.mRequest = (ReGeocodeQueryParams) mRequest.clone();
        }
        if(null != mPoi) {
            item.mPoi = mPoi.clone();
        }

        // If the list is null, the clone keeps the null copied by super.clone.
        List<Poi> pois = mRecentFamousPois;
        if(null != pois) {
            List<Poi> tmp = new ArrayList<Poi>();
            for(Poi p : pois) {
                tmp.add(p.clone());
            }
            // This replaces the list reference copied by super.clone, which would otherwise be
            // shared with the original.
            item.setRecentFamousPois(tmp);
        }
        return item;
    }

    public ReGeocodeQueryParams getRequest() {
        return (null == mRequest) ? null : (ReGeocodeQueryParams) mRequest.clone();
    }

    protected void setRequest(ReGeocodeQueryParams request) {
        mRequest = request;
    }

    public Poi getPoi() {
        return mPoi;
    }

    protected void setPoi(Poi poi) {
        mPoi = poi;
    }

    public List<Poi> getRecentFamousPois() {
        return mRecentFamousPois;
    }

    protected void setRecentFamousPois(List<Poi> recentFamousPois) {
        mRecentFamousPois = recentFamousPois;
    }

    @Override
    public boolean isNull() {
        // The nearby Poi list is ignored here: a result with an empty main Poi counts as null even
        // if that list has entries.
        return EmptyUtils.isEmpty(mPoi);
    }
}
