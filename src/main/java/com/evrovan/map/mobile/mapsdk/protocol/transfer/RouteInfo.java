/*
 * One transit route plan: start and end points, a key, time, length, walking and fare numbers,
 * line segments, tactic types, a group id, a first-walk value, a boarding stop name and type, a
 * line status, and per-line and walking details. clone gives the copy its own segment, line detail
 * and walk lists, each holding clones of the source's items. Start, end, tactic list and line
 * status are still shared with the source. isNull counts the route as null only when every object
 * field it checks is empty at once.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class RouteInfo extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    private Poi mStart = new Poi();

    private Poi mEnd = new Poi();
    
    private String mId = "";
    
    private int mTime;
    
    private int mLength;
    
    private int mWalk;
    
    private float mFare;
    
    private List<RouteLineSegment> mLines = new ArrayList<RouteLineSegment>();
    
    private List<TacticType> mTacticTypes = new ArrayList<TacticType>();
    
    private int mGroupId;
    
    private int mFirstWalk;

    private String mOnStopName = "";
    /**
     * This has no default, so getOnType returns null until setOnType is called.
     */
    private EBusType mOnStopType;
    private LineStatus mLineStatus = new LineStatus();
    private List<RouteLineInfo> mLineDetails = new ArrayList<RouteLineInfo>();
    private List<Walk> mWalkDetails = new ArrayList<Walk>();
    
    @Override
    public RouteInfo clone() {
        RouteInfo obj = null;
        
        try {
            obj = (RouteInfo) super.clone();
            
            // When a list is null, the copy keeps the null it got from super.clone.
            if (mLines != null) {
                obj.mLines = new ArrayList<RouteLineSegment>(mLines.size());
                for(RouteLineSegment item : mLines) {
                    // A null item in the list would throw NullPointerException here.
                    obj.mLines.add(item.clone());
                }
            }
            
            if (mLineDetails != null) {
                obj.mLineDetails = new ArrayList<RouteLineInfo>(mLineDetails.size());
                for(RouteLineInfo item : mLineDetails) {
                    obj.mLineDetails.add(item.clone());
                }
            }
            
            if (mWalkDetails != null) {
                obj.mWalkDetails = new ArrayList<Walk>(mWalkDetails.size());
                for(Walk item : mWalkDetails) {
                    obj.mWalkDetails.add(item.clone());
                }
            }
           
            
        } catch (CloneNotSupportedException ex) {
            // On failure the method returns this same object rather than a copy, so changing the
            // result also changes the original, and any partly built copy is dropped.
            obj = this;
        }
        
        return obj;
    }

    public enum TacticType {
        FAST,       //最快
        NO_SUBWAY,  //不坐地铁
        NO_TRANSFER,//少换乘
        LESS_FOOT,  //少步行
        CHEAPEST    //最省钱
    }

	public Poi getStart() {
		return mStart;
	}

	public void setStart(Poi start) {
		this.mStart = start;
	}

	public Poi getEnd() {
		return mEnd;
	}

	public void setEnd(Poi end) {
		this.mEnd = end;
	}

	/**
	 * The key is stored in mId; getKey and setKey are its only accessors.
	 */
	public String getKey() {
		return mId;
	}

	public void setKey(String key) {
		this.mId = key;
	}

	public int getTime() {
		return mTime;
	}

	public void setTime(int time) {
		this.mTime = time;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public int getWalk() {
		return mWalk;
	}

	public void setWalk(int walk) {
		this.mWalk = walk;
	}

	public float getFare() {
		return mFare;
	}

	public void setFare(float fare) {
		this.mFare = fare;
	}

	/**
	 * This returns the live list, so a caller that edits it edits this route.
	 */
	public List<RouteLineSegment> getLines() {
		return mLines;
	}

	public void setLines(List<RouteLineSegment> lines) {
		this.mLines = lines;
	}

	public List<TacticType> getTacticTypes() {
		return mTacticTypes;
	}

	public void setTacticTypes(List<TacticType> tacticTypes) {
		this.mTacticTypes = tacticTypes;
	}

	public int getGroupId() {
		return mGroupId;
	}

	public void setGroupId(int groupId) {
		this.mGroupId = groupId;
	}

	public int getFirstWalk() {
		return mFirstWalk;
	}

	public void setFirstWalk(int firstWalk) {
		this.mFirstWalk = firstWalk;
	}

    public String getOnName() {
        return mOnStopName;
    }

    public void setOnName(String name) {
        this.mOnStopName = name;
    }

    public EBusType getOnType() {
        return mOnStopType;
    }

    public void setOnType(EBusType type) {
        this.mOnStopType = type;
    }

    public LineStatus getLineStatus() {
        return mLineStatus;
    }

    public void setLineStatus(LineStatus lineStatus) {
        this.mLineStatus = lineStatus;
    }

    public List<RouteLineInfo> getLineDetails() {
        return mLineDetails;
    }

    public void setLineDetails(List<RouteLineInfo> detailList) {
        this.mLineDetails = detailList;
    }

    public List<Walk> getWalkDetails() {
        return mWalkDetails;
    }

    public void setWalkDetails(List<Walk> walkDetails) {
        this.mWalkDetails = walkDetails;
    }

    @Override
    public boolean isNull() {
        // Numeric fields and mOnStopType are not checked. For example, a route with mTime 30 and
        // mFare 2.0 but all object fields empty still counts as null.
        return EmptyUtils.isEmpty(mStart) && EmptyUtils.isEmpty(mEnd) &&  EmptyUtils.isEmpty(mOnStopName) &&
               EmptyUtils.isEmpty(mId) && (EmptyUtils.isEmpty(mLines)||mLines.size()==0) &&
               (EmptyUtils.isEmpty(mTacticTypes)||mTacticTypes.size()==0) &&
               (EmptyUtils.isEmpty(mLineDetails)||mLineDetails.size()==0) &&
               (EmptyUtils.isEmpty(mWalkDetails)||mWalkDetails.size()==0) &&
               EmptyUtils.isEmpty(mLineStatus);
    }
}
