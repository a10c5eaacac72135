/*
 * Holds the outcome of a bus-stop detail query in one of two shapes, chosen by mType. A FINAL
 * result carries the matched stop union with its sub-stops and their lines; otherwise a
 * RecommondStops list carries candidate stops, found either by name match or around a center.
 * Setters are protected and the class is final, so only same-package code such as the mapper fills
 * the fields. clone deep-copies the request, union and recommendations, and getPassLineByUid
 * searches the union's sub-stops for one uid.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.BusStopUnion;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *Bus stop detail information query result.
 */
public final class BusStopQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private BusStopQueryParams mRequest;

    private BusStopUnion mUnionStop;

    private RecommondStops mMiddleResults;

    private Type mType;

    protected BusStopQueryResult(){}

    protected BusStopQueryResult(int status, String msg) {
        super(status, msg);
    }

    @Override
    public BusStopQueryResult clone(){
        BusStopQueryResult c=(BusStopQueryResult)super.clone();
        if(mRequest!=null){
            c.mRequest= mRequest.clone();
        }
        if(mUnionStop!=null){
            c.mUnionStop= mUnionStop.clone();
        }
        if(mMiddleResults!=null){
            c.mMiddleResults= mMiddleResults.clone();
        }
        return c;
    }

    /**
     * Get request parameters.
     * @return
     */
    public BusStopQueryParams getRequest() {
        // Hands out a copy, so edits by the caller never reach the stored request.
        if(mRequest==null){
            return null;
        }else{
            return mRequest.clone();
        }
    }

    protected void setRequest(BusStopQueryParams request) {
        this.mRequest = request;
    }

    /**
     * get bus stop match result
     * @return
     */
    public BusStopUnion getUnionStop() {
        return mUnionStop;
    }

    protected void setUnionStop(BusStopUnion unionStop){
        this.mUnionStop = unionStop;
    }

    /**
     * Returns the recommended stops when no exact match was found.
     * @return
     */
    public RecommondStops getMiddleResults() {
        return mMiddleResults;
    }

    protected void setMiddleResults(RecommondStops mMiddleResults) {
        this.mMiddleResults = mMiddleResults;
    }

    /**
     * Returns the query result type.
     * @return
     * @see AbstractQueryResult.Type
     */
    public Type getType() {
        return mType;
    }

    protected void setType(Type mType) {
        this.mType = mType;
    }

    /**
     * Use stop id,return the bus lines passing this stop.
     * @param uid
     * @return
     */
    public List<BusLine> getPassLineByUid(String uid){
        // Returns null for an empty uid, for any type other than FINAL, and when there is no union
        // or sub-stop list. This keeps lookups off MIDDLE results, whose stops live in
        // mMiddleResults instead.
        if(EmptyUtils.isEmpty(uid)||mType!= Type.FINAL||mUnionStop==null||mUnionStop.getSubStops()==null){
            return null;
        }
        // Linear scan that returns the lines of the first sub-stop whose uid equals the argument,
        // or null when none matches.
        for(BusStop stop:mUnionStop.getSubStops()){
            if(stop.getUid().equals(uid)){
                return stop.getLines();
            }
        }
        return null;
    }

    /**
     * Recommended stops for a MIDDLE result. mType tells whether the list came from name matching
     * or an around search, and the mapper sets mAroundSearchCenter only for AROUND.
     */
    public static final class RecommondStops implements Serializable,Cloneable{
        private static final long serialVersionUID = 1L;

        private RecommondType mType;

        private List<BusStop> mDatas;

        private String mAroundSearchCenter;


        /**
         * The type of recommended results.
         */
        public static enum RecommondType {
            MATCH,AROUND
        }

        @Override
        public RecommondStops clone(){
            RecommondStops stops= null;
            try {
                stops = (RecommondStops)super.clone();
                if(mDatas!=null){
                    // Builds a fresh list of cloned BusStop objects, so the copy and the original
                    // share no stop instance.
                    stops.mDatas= new ArrayList<BusStop>(mDatas.size());
                    for(BusStop stop:mDatas){
                        stops.mDatas.add(stop.clone());
                    }
                }
                return stops;
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable and extends Object, so Object.clone does not
                // throw here and this fallback is not reached.
                return this;
            }
        }

        public RecommondStops(){
            // The list is created once and kept; setDatas replaces its contents rather than the
            // reference.
            mDatas=new ArrayList<BusStop>();
        }

        public RecommondType getType() {
            return mType;
        }

        protected void setType(RecommondType type) {
            this.mType = type;
        }

        public List<BusStop> getDatas() {
            return mDatas;
        }

        protected void setDatas(List<BusStop> datas) {
            // Copies the elements into the owned list, so later changes to the caller's list do
            // not show here; passing null just empties it.
            this.mDatas.clear();
            if(datas!=null){
                this.mDatas.addAll(datas);
            }
        }

        public String getAroundSearchCenter() {
            return mAroundSearchCenter;
        }

        protected void setAroundSearchCenter(String aroundSearchCenter) {
            this.mAroundSearchCenter = aroundSearchCenter;
        }
    }

}
