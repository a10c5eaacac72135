/*
 * Plain data holder for one gas station: its name, map coordinate, overlay point, two integer
 * indexes and a double distance to the next item. It only stores and returns values and never
 * computes or checks them. Callers that set the indexes and the distance therefore decide what
 * those values count from and must keep them consistent.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * 加油站点信息
 */
public class GasStationInfo {
    private int mPointIndex;
    private Coordinate mCoordinate;
    private OverPoint mPointFeature;
    private String mName;
    private int mIndex;
    private double mNextDis;

    public OverPoint getPointFeature() {
        return mPointFeature;
    }

    public void setPointFeature(OverPoint mPointFeature) {
        this.mPointFeature = mPointFeature;
    }

    public int getPointIndex() {
        return mPointIndex;
    }

    public void setPointIndex(int mPointIndex) {
        this.mPointIndex = mPointIndex;
    }

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public Coordinate getCoordinate() {
		return mCoordinate;
	}

	public void setCoordinate(Coordinate mCoordinate) {
		this.mCoordinate = mCoordinate;
	}

	public double getNextDis() {
		return mNextDis;
	}

	public void setNextDis(double mNextDis) {
		this.mNextDis = mNextDis;
	}
}
