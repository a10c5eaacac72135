/*
 * Carries the road-condition answer for one suggestion request together with the request that
 * produced it, and reports itself as null when the suggestion info is empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadSuggestQueryResult extends AbstractQueryResult {

    private RoadSuggestParams mRequest;
    private RoadSuggestInfo roadSuggestInfo;    //路况结果

    protected RoadSuggestQueryResult(int ret, String message) {
        super(ret, message);
    }

    public RoadSuggestInfo getRoadSuggestInfo() {
        return roadSuggestInfo;
    }

    public void setRoadSuggestInfo(RoadSuggestInfo roadSuggestInfo) {
        this.roadSuggestInfo = roadSuggestInfo;
    }

    /**
     * 查询本结果对应的请求。
     */
    public RoadSuggestParams getRequest(){
        // Returns a clone so a caller cannot change the stored request; a missing request stays
        // null.
        return mRequest==null?null:mRequest.clone();
    }

    /**
     * Package-private, and stores the given reference without copying it; copies are made only by
     * getRequest and clone.
     */
    void setRequest(RoadSuggestParams request){
        this.mRequest=request;
    }

    @Override
    public RoadSuggestQueryResult clone() {
        RoadSuggestQueryResult c=(RoadSuggestQueryResult)super.clone();
        if(mRequest!=null){
            c.mRequest=mRequest.clone();
        }
        return c;
    }

    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(roadSuggestInfo);
    }
}
