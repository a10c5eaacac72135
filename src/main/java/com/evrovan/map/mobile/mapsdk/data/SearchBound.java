/*
 * Wraps a search area that is either a rectangle Bound or a Polygon, both kept in one Geometry
 * field. The typed getters pick it back out by the geometry's type tag, and clone() copies the
 * geometry.
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.Polygon;

import java.io.Serializable;

/**
 * 搜索区域
 */
public class SearchBound implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 矩形区域
	 */
	public SearchBound(Bound bound){
		mBound = bound;
	}
	
	/**
	 * 多边形区域
	 */
	public SearchBound(Polygon polygon){
		mBound = polygon;
	}
	
	/**
	 * 搜索区域
	 */
	private Geometry mBound;
	
	public SearchBound clone() {
		try {
			SearchBound object = (SearchBound) super.clone();
			if(mBound != null){
				object.mBound = mBound.clone();
			}
			
			return object;
		} catch(CloneNotSupportedException e) {
			return this;
		}
	}

	public Bound getBound(){
		// Returns null for a polygon area, so at most one of getBound and getPolygon yields a
		// value.
		if(mBound != null && mBound.getType() == Geometry.Type.BOUND)
			return (Bound)mBound;
		else
			return null;
	}
	
	public Polygon getPolygon(){
		if(mBound != null && mBound.getType() == Geometry.Type.POLYGON)
			return (Polygon)mBound;
		else
			return null;
	}
	
}
