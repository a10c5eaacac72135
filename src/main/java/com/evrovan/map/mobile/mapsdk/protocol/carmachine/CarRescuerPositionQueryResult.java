/*
 * Holds the rescuer position reply. The constructor turns the coordinate strings into a Poi and
 * keeps the server code, message and request id. The query sets the request params after
 * construction, and getRequest and clone hand out mRequest.clone() instead of the stored
 * reference.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class CarRescuerPositionQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private Poi mRescuerPoi;
    private int mRescuerResultCode ;
    private String mRescuerResultReqid;
    private String mServerMsg;
    
    private CarRescuerPositionQueryParams mRequest;

    public Poi getRescuerPoi() {
        return mRescuerPoi;
    }
    
    public int getRescuerResultCode() {
        return mRescuerResultCode;
    }
    
    public String getRescuerResultMsg() {
        return mServerMsg;
    }

    protected CarRescuerPositionQueryResult(String rescuerResultReqid,
            String longitude, String latitude, String address,
            String serverMsg, int rescuerResultCode) {
        super();
        // The Poi is built only when both coordinates are non-empty, so getRescuerPoi returns null
        // otherwise. Float.valueOf throws NumberFormatException on text such as "abc", and nothing
        // here catches it. Longitude is passed before latitude.
        if (EmptyUtils.isNotEmpty(longitude) && EmptyUtils.isNotEmpty(latitude)) {
            mRescuerPoi = new Poi(address, Float.valueOf(longitude), Float.valueOf(latitude));
        }
        this.mRescuerResultCode = rescuerResultCode;
        this.mRescuerResultReqid = rescuerResultReqid;
        this.mServerMsg = serverMsg;
    }
    
    @Override
    public CarRescuerPositionQueryResult clone() {
        // The copy gets its own request from mRequest.clone() instead of the reference carried
        // over by super.clone().
        CarRescuerPositionQueryResult c = (CarRescuerPositionQueryResult) super.clone();

        if (mRequest != null) {
            c.mRequest = mRequest.clone();
        }
        return c;
    }
    
    public CarRescuerPositionQueryParams getRequest() {
        if (mRequest == null) {
            return null;
        }

        return mRequest.clone();
    }

    protected void setRequest(CarRescuerPositionQueryParams request) {
        mRequest = request;
    }
    
    
}
