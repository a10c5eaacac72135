/*
 * Holds one guidance point of a walking route, with point indices, turn and road data, distances,
 * tags and a list of guidance protobuf messages, all kept in plain fields behind getters and
 * setters. RouteInfo.clone copies each point through clone, which holds the only logic here.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.ArrayList;
import java.util.List;

public class WalkNavPoint extends AbstractBaseObject{

	
	private static final long serialVersionUID = 1L;
	
	private int mstartIndex;
	private int mPointIndex;
	private int mTurnTo;
	private String mGotoRoad;
	private int mDisToEnd;
	private List<Integer> mTagList;
	private int mLength;
    private String mCurrentRoadName;
    private List<GuidanceProtoc.Guidance> mGuidance;

    /**
     * Primitive and string fields come from the shallow super.clone; the tag list becomes a new
     * list of the same Integer values, and each guidance message is rebuilt through its builder
     * into an equal new message, so list edits on the copy leave the original untouched.
     */
    @Override
    protected WalkNavPoint clone() throws CloneNotSupportedException {
        WalkNavPoint obj = (WalkNavPoint) super.clone();
        if(mTagList != null){
        	obj.mTagList = new ArrayList<Integer>(mTagList.size());
        	for(Integer tag:mTagList){
        		obj.mTagList.add(tag);
        	}
        	
        }
        if(mGuidance != null){
        	obj.mGuidance = new ArrayList<GuidanceProtoc.Guidance>(mGuidance.size());
            for(GuidanceProtoc.Guidance guidance: mGuidance){
            	obj.mGuidance.add(guidance.toBuilder().build());
            }
        }

        return obj;
    }

	public int getPointIndex() {
		return mPointIndex;
	}
	
	public int getStartIndex(){
		return mstartIndex;
	}

	public void setStartIndex(int index){
		
		mstartIndex = index;
	}
	public void setPointIndex(int pointIndex) {
		this.mPointIndex = pointIndex;
	}

	public int getTurnTo() {
		return mTurnTo;
	}

	public void setTurnTo(int turnTo) {
		this.mTurnTo = turnTo;
	}

	public String getGotoRoad() {
		return mGotoRoad;
	}

	public void setGotoRoad(String gotoRoad) {
		this.mGotoRoad = gotoRoad;
	}

	public int getDisToEnd() {
		return mDisToEnd;
	}

	public void setDisToEnd(int disToEnd) {
		this.mDisToEnd = disToEnd;
	}

	public List<Integer> getTagList() {
		return mTagList;
	}

	/**
	 * Stores the caller's list as is; unlike clone, no copy is made here.
	 */
	public void setTagList(List<Integer> tagList) {
		this.mTagList = tagList;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public String getCurrentRoadName() {
		return mCurrentRoadName;
	}

	public void setCurrentRoadName(String currentRoadName) {
		this.mCurrentRoadName = currentRoadName;
	}

	public List<GuidanceProtoc.Guidance> getGuidance() {
		return mGuidance;
	}

	public void setGuidance(List<GuidanceProtoc.Guidance> guidance) {
		this.mGuidance = guidance;
	}
}
