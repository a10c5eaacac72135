/*
 * Models one tile of trace data, a tile id with a list of LightPoint entries. Each point carries a
 * level, x and y coordinates and a type. Cloning a tile builds a new point list that holds a clone
 * of each point, so the copy shares no point objects with the original. LightPoint orders points
 * by level alone, so points with equal levels compare as equal whatever their coordinates or type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tracemap;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 瓦片轨迹数据封装类
 */
public final class TraceTile extends AbstractBaseObject {

	private String mTileId;
	private List<LightPoint> mLightPoint;
	
	private static final long serialVersionUID =1l;

	/**
	 * 默认构造方法
	 */
	public TraceTile() {
		// The id starts as an empty string rather than null, while the point list stays null until
		// setLightPoint is called.
		mTileId = "";
	}

	/**
	 * 获取瓦片ID
	 * 
	 * @return
	 */
	public String getTileId() {
		return mTileId;
	}

	/**
	 * 获取瓦片数据列表
	 * 
	 * @return
	 */
	public List<LightPoint> getLightPoint() {
		return mLightPoint;
	}

	/**
	 * 设置瓦片ID
	 * 
	 * @param tileId
	 */
	public void setTileId(String tileId) {
		mTileId = tileId;
	}

	/**
	 * 设置瓦片数据列表
	 * 
	 * @param lightPoint
	 */
	public void setLightPoint(List<LightPoint> lightPoint) {
		mLightPoint = lightPoint;
	}

	@Override
	public TraceTile clone() {
		try {
			TraceTile ret = (TraceTile) super.clone();
			// A null point list stays null in the copy.
			if (mLightPoint != null) {
				ret.mLightPoint = new ArrayList<TraceTile.LightPoint>(
						mLightPoint.size());
				for (LightPoint lp : mLightPoint) {
					ret.mLightPoint.add(lp.clone());
				}
			}
			return ret;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	/**
	 * 点封装类
	 */
	public static class LightPoint extends AbstractBaseObject
			implements
				Comparable<LightPoint> {

		private int level;
		private float x;
		private float y;
		private int type;
		
		private static final long serialVersionUID =1l;
		/**
		 * 获取x坐标
		 * 
		 * @return
		 */
		public float getX() {
			return x;
		}

		/**
		 * 获取y坐标
		 * 
		 * @return
		 */
		public float getY() {
			return y;
		}

		/**
		 * 获取该点level
		 * 
		 * @return
		 */
		public int getLevel() {
			return level;
		}

		/**
		 * 设置x坐标
		 * 
		 * @param x
		 */
		public void setX(float x) {
			this.x = x;
		}

		/**
		 * 设置y坐标
		 * 
		 * @param y
		 */
		public void setY(float y) {
			this.y = y;
		}

		/**
		 * 设置该点level
		 * 
		 * @param level
		 */
		public void setLevel(int level) {
			this.level = level;
		}

		/**
		 * 获取type
		 * 
		 * @return
		 */
		public int getType() {
			return type;
		}

		/**
		 * 设置type
		 * 
		 * @param type
		 */
		public void setType(int type) {
			this.type = type;
		}

		@Override
		public LightPoint clone() {
			try {
				return (LightPoint) super.clone();
			} catch (CloneNotSupportedException e) {
				// As with the tile, a refused clone returns this same point instead of a copy.
				return this;
			}
		}

		@Override
		public int compareTo(LightPoint another) {
			// Only level is compared. For example, level 3 against level 5 gives -1, and 5 against
			// 3 gives 1. Two points at level 4 give 0 even when their x, y or type differ.
			if(level < another.level){
				return -1;
			}else if(level > another.level){
				return 1;
			}else{
				return 0;
			}
		}
	}
}
