/*
 * One dangerous-driving alarm record: alarm type, index, coordinate and map overlay point. It is
 * Serializable and Cloneable. clone gives the copy its own Coordinate but shares the OverPoint
 * with the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;

import java.io.Serializable;

/**
 * 触发危险驾驶报警记录的信息项
 */
public class DangerInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
     * 报警类型
     */
    private int mType;
    
    /**
     * 索引
     */
    private int mIndex;
    
    /**
     * 坐标点
     */
    private Coordinate mCoord;
    
    /**
     * 图元类型的点
     */
    private OverPoint mOverPoint;
    
    @Override
    public DangerInfo clone() {
        try {
            // super.clone copies the int fields and both references; the lines that follow replace
            // only the coordinate with a copy.
            DangerInfo another = (DangerInfo) super.clone();
            if (mCoord != null) {
                another.mCoord = (Coordinate) mCoord.clone();
            }
            if(mOverPoint != null){
            	// Only the reference is copied, so the original and the clone point at the same
            	// OverPoint object.
            	another.mOverPoint = mOverPoint;
            }
            return another;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; this fallback
            // would return the same instance rather than a copy.
            return this;
        }
    }

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int index) {
		this.mIndex = index;
	}

	public Coordinate getCoord() {
		return mCoord;
	}

	public void setCoord(Coordinate coord) {
		this.mCoord = coord;
	}

	public OverPoint getDangerOverPoint() {
		return mOverPoint;
	}

	public void setDangerOverPoint(OverPoint overPoint) {
		this.mOverPoint = overPoint;
	}
    
}
