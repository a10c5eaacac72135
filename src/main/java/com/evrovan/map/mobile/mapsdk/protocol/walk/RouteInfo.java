/*
 * Holds one computed walking route, with its start, end and via points, per-segment walk details,
 * guidance points, time, length and taxi cost, filled through package-private and public setters.
 * getWalkStepCenter picks a focus coordinate for one segment, and getLineString joins the
 * polylines of all segments into one cached line with a display layer per point. clone gives a
 * copy whose lists hold clones of the original elements, so editing the copy's lists leaves the
 * original's untouched.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteInfo implements Serializable,Cloneable {
    private static final long serialVersionUID = 1L;
    private List<Walk.WalkVia> mWalkVias;

    private int mTime;
    private int mLength;
    private float mTaxiCost;
    private List<Walk> mWalkDetails;
    private Poi mStart;
    private Poi mEnd;
    private List<Poi> mViaPoints;
    /**
     * Built on the first getLineString call and reused afterwards; replacing the walk details
     * through setWalkDetails does not clear it, and clone shares it with the copy.
     */
    private PreparedLineString mLineString;
    private String mStartDirection;
    private List<WalkNavPoint> mWalkNavPointList;

    /**
     * super.clone copies fields shallowly, so the start and end Poi and each of the four lists are
     * replaced by clones, the lists holding element clones; strings, numbers and the cached line
     * stay shared, and null fields stay null.
     */
    @Override
    public RouteInfo clone() {
        try {
            RouteInfo clone = (RouteInfo) super.clone();
            if (mStart != null) {
                clone.mStart = mStart.clone();
            }
            if (mEnd != null) {
                clone.mEnd = mEnd.clone();
            }
            if (mViaPoints != null) {
                clone.mViaPoints = new ArrayList<Poi>(mViaPoints.size());
                for (Poi poi : mViaPoints) {
                    clone.mViaPoints.add(poi.clone());
                }
            }
            if (mWalkDetails != null) {
                clone.mWalkDetails = new ArrayList<Walk>(mWalkDetails.size());
                for (Walk walk : mWalkDetails) {
                    clone.mWalkDetails.add(walk.clone());
                }
            }
            if(mWalkNavPointList != null){
            	clone.mWalkNavPointList = new ArrayList<WalkNavPoint>(mWalkNavPointList.size());
            	for(WalkNavPoint walkNavPoint:mWalkNavPointList){
            		clone.mWalkNavPointList.add(walkNavPoint.clone());
            	}            	
            }
            
            if (mWalkVias != null) {
                clone.mWalkVias = new ArrayList<Walk.WalkVia>(mWalkVias
                        .size());
                for (Walk.WalkVia walkVia : mWalkVias) {
                    clone.mWalkVias.add(walkVia.clone());
                }
            }
            
            return clone;
        } catch (CloneNotSupportedException e) {

        }
        // Reached only if super.clone throws, in which case the original object itself is
        // returned.
        return this;
    }

    /**
     * 预计时间
     */
    public int getTime() {
        return mTime;
    }

    /**
     * Package-private, like the other core setters, so only code in this package fills in these
     * route values.
     */
    void setTime(int time) {
        this.mTime = time;
    }

    /**
     * 路径长度
     */
    public int getLength() {
        return mLength;
    }

    void setLength(int length) {
        this.mLength = length;
    }
    
    public List<WalkNavPoint> getWalkNavPointList() {
		return mWalkNavPointList;
	}

	/**
	 * Stores the given list itself, so later changes to it show through getWalkNavPointList.
	 */
	public void setWalkNavPointList(List<WalkNavPoint> mWalkNavPointList) {
		this.mWalkNavPointList = mWalkNavPointList;
	}

	/**
     * 每一个子项代表一个到下个地点的信息。
     */
    public List<Walk> getWalkDetails() {
        return mWalkDetails;
    }

    void setWalkDetails(List<Walk> walkDetails) {
        this.mWalkDetails = walkDetails;
    }

    /**
     * 起点
     */
    public Poi getStart() {
        return mStart;
    }

    void setStart(Poi start) {
        this.mStart = start;

    }

    /**
     * 终点
     */
    public Poi getEnd() {
        return mEnd;
    }

    void setEnd(Poi end) {
        this.mEnd = end;

    }

    /**
     * 途径点
     */
    public List<Poi> getViaPoints() {
        return mViaPoints;
    }

    void setViaPoints(List<Poi> viaPoints) {
        this.mViaPoints = viaPoints;
    }

    /**
     * 得到某段子路线的徒步引导专用的中心点
     *
     * @param walkDetailIndex 路线中某段的下标（从0开始）
     * @return 中心点。如果方法调用参数错误则返回null
     */
    public Coordinate getWalkStepCenter(int walkDetailIndex) {
        // Example with three segments: index 2 returns the end point's coordinate when it has one;
        // index 0 with turning point index 4 on a 10-point line returns point 4, and with turning
        // index -1 or 10 falls back to point 9. A negative or too large index, or absent details,
        // gives null.
        final List<Walk> walkDetails = mWalkDetails;
        if (walkDetails != null && walkDetailIndex >= 0 && walkDetailIndex < mWalkDetails.size()) {
            final Walk walkDetail = mWalkDetails.get(walkDetailIndex);
            final LineString fragLine = walkDetail.getLineString();
            // The last segment is centred on the route's end rather than on a turning point.
            if (mWalkDetails.size() - 1 == walkDetailIndex) {
                if (mEnd.getCoord() != null) {
                    return mEnd.getCoord();
                }
            } else {
                final int turingPointIndex = walkDetail.getTuringPointIndex();
                if (fragLine != null && turingPointIndex >= 0
                        && turingPointIndex < fragLine.size()) {
                    return fragLine.getCoordinate(turingPointIndex);
                }
            }

            // Shared fallback for both branches: the segment's last coordinate, then the centre of
            // the line's bounding box.
            if (fragLine != null && fragLine.getCoordinate(fragLine.size() - 1) != null) {
                return fragLine.getCoordinate(fragLine.size() - 1);
            }

            return fragLine.getBound().getCenter();
        }
        return null;
    }

    /**
     * 返回路径对应的折线
     */
    public PreparedLineString getLineString() {
        // Locks on this so concurrent callers build the merged line once and all get the same
        // instance; walk details must be set and each must have a line string.
        synchronized (this) {
            if (mLineString == null) {
                // Counts points to allocate: the first segment contributes all its points, each
                // later one all but its first point, which the copy loop below also skips.
                // Segments of 5, 3 and 1 points give 5 + 2 + 0 = 7.
                int totalLength = 0;
                for (int i = 0; i < mWalkDetails.size(); ++i) {
                    final int partLength = mWalkDetails.get(i).getLineString().size();
                    if (i == 0) {
                        totalLength += partLength;
                    } else {
                        if (partLength > 1) {
                            totalLength += partLength - 1;
                        }
                    }
                }
                final List<Coordinate> coordinateList = new ArrayList<Coordinate>(totalLength);
                final int[] displayLayer = new int[totalLength];
                int linkNum = 0;

                // fromIndex is 0 for the first segment and 1 afterwards, matching the count above,
                // while linkNum indexes both merged arrays.
                for (int i = 0, fromIndex = 0; i < mWalkDetails.size(); ++i, fromIndex = 1) {
                    final Walk detail = mWalkDetails.get(i);
                    final PreparedLineString lineString = detail.getLineString();
                    final int[] displayLayers = lineString.getDisplayLayer();
                    for (int j = fromIndex; j < lineString.size(); ++j, ++linkNum) {
                        coordinateList.add(lineString.getCoordinate(j));
                        // A segment whose display-layer array is shorter than its point list gets
                        // layer 0 for the points it does not cover.
                        if (j < displayLayers.length) {
                            displayLayer[linkNum] = displayLayers[j];
                        } else {
                            displayLayer[linkNum] = 0;
                        }
                    }
                }
                mLineString = new PreparedLineString(LineString.createFromList(coordinateList), displayLayer);
            }
            return mLineString;
        }
    }

    public float getTaxiCost() {
        return mTaxiCost;
    }

    public void setTaxiCost(float taxiCost) {
        this.mTaxiCost = taxiCost;
    }

    public List<Walk.WalkVia> getWalkVias() {
        return this.mWalkVias;
    }

    public void setWalkVias(List<Walk.WalkVia> walkVias) {
        this.mWalkVias = walkVias;
    }

    public String getStartDirection() {
        return this.mStartDirection;
    }

    public void setStartDirection(String startDirection) {
        this.mStartDirection = startDirection;
    }
}
