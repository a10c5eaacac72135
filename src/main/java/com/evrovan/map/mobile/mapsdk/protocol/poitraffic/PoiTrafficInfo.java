/*
 * Holds one real-time traffic section as filled by PoiTrafficJsonParser: its path class, an
 * absolute line width with per-zoom width ratios, its traffic segments, and prepared line strings
 * keyed by show-level string. The setters store the given array, list and map as they are.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 实时交通的路段数据
 */
public final class PoiTrafficInfo extends AbstractBaseObject implements Serializable, Cloneable{

    private static final long serialVersionUID = 1L;
    
    /**
     * When filled by the parser, holds one ratio per zoom level 0 to 18, each divided by the
     * highest listed level's width, so that top level is 1.0.
     */
    private float[] mLevelsWidthRate;
    private int mPathLevel;
    /**
     * The absolute width of the highest listed level, which the ratios were divided by.
     */
    private float mLineWidth;
    private List<TrafficSegment> mTrafficInfoSegmentList;
    
    private HashMap<String,PreparedLineString> mLineStrings;
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public PoiTrafficInfo clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the width array, segment list
            // and line-string map with this object.
            return (PoiTrafficInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public void setPathLevel(int pathLevel){
        this.mPathLevel = pathLevel;
    }
    
    public int getPathLevel(){
        return mPathLevel;
    }
   
    public void setLevelsWidth(float[] levelsWidthRate){
        this.mLevelsWidthRate = levelsWidthRate;
    }
    
    public float[] getLevelsWidthRate(){
        return this.mLevelsWidthRate;
    }
    
    
    
    public void setTrafficInfoSegmentList(List<TrafficSegment> trafficInfoSegmentList){
        this.mTrafficInfoSegmentList = trafficInfoSegmentList;
    }
    
    public List<TrafficSegment> getTrafficInfoSegmentList(){
        return this.mTrafficInfoSegmentList;
    }
    
    
    public void setPrepareLineString(HashMap<String,PreparedLineString> map){
        this.mLineStrings = map;
    }
    
    public HashMap<String,PreparedLineString> getLineStrings(){
        return this.mLineStrings;
    }
    
    public static class TrafficSegment {
        /**
         * Both indices are offsets from the previous section's last end, as computed in the
         * parser.
         */
        public int beginIndex;
        public int endIndex;
        public int trafficValue;
    }

    public void setLineWidth(float width) {
        this.mLineWidth = width;
    }
    
    public float getLineWidth(){
        return this.mLineWidth;
    }
    
}
