/*
 * Models an administrative area as a Feature with a level, an optional parent area, a polygon
 * geometry, boundary point geometries and a pinyin initial. getType() here always reports UNKNOWN,
 * and subclasses such as Province override it. clone() copies the geometry and the whole parent
 * chain, because each parent is cloned through its own clone().
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;

import java.util.List;

public class Division extends Feature {
	private static final long serialVersionUID = 1L;

	/**
	 * 地点类型
	 */
	public enum PlaceType {
		/**
		 * 未知地点
		 */
		UNKNOWN,
		/**
		 * 国家
		 */
		COUNTRY,
		/**
		 * 省
		 */
		PROVINCE,
		/**
		 * 城市
		 */
		CITY,
		/**
		 * 区县
		 */
		COUNTY
	}
	
	/**<p>级别</p>*/
	private int mLevel;
	
	/**<p>parent</p>*/
	private Division mParent;
	
	/**<p>多边形</p>*/
	private Geometry mGeometry;
	
	/**<p>边界点</p>*/
	private List<Geometry> Points;

	/**<p>拼音首字母</p>*/
	private String mFirstLetter = "";

	/**<p>地点类型</p>*/
	public PlaceType getType() {
		return PlaceType.UNKNOWN;
	};
	
	/**<p>构造函数</p>*/
	public Division() {		
	}
	
	/**<p>构造函数，根据名称和级别和经纬度坐标初始化对象</p>*/
	public Division(String name, int division, Coordinate coord) {
		this.setName(name);
		// The int argument is the level and is kept in mLevel; the name and coordinate go through
		// the inherited setters.
		this.mLevel = division;
		this.setCoord(coord);
	}

	public List<Geometry> getPoints() {
		return Points;
	}

	public void setPoints(List<Geometry> points) {
		Points = points;
	}

	public Division clone() {
		Division division = (Division) super.clone();
		
		if (mGeometry != null)
			division.setGeometry(mGeometry.clone());
		
		if (mParent != null)
			division.setParent(mParent.clone());
		
		return division;
	}

	/**<p>获得级别</p>*/
	public int getLevel() {
		return mLevel;
	}

	/**<p>设置级别</p>*/
	public void setLevel(int level) {
		this.mLevel = level;
	}

	/**<p>获得拼音首字母</p>*/
	public String getFirstLetter() {
		return mFirstLetter;
	}

	/**<p>设置拼音首字母</p>*/
	public void setFirstLetter(String firstLetter) {
		this.mFirstLetter = firstLetter;
	}

	/**<p>获得parent</p>*/
	public Division getParent() {
		return mParent;
	}

	/**<p>设置parent</p>*/
	public void setParent(Division parent) {
		this.mParent = parent;
	}

	/**<p>获得多边形表示</p>*/
	public Geometry getGeometry() {
		return mGeometry;
	}

	/**<p>设置多边形</p>*/
	public void setGeometry(Geometry geometry) {
		this.mGeometry = geometry;
	}
	
	/**<p>返回多边形的边界，mGeometry为空时返回null</p>*/
	public Bound getBound() {
		if (mGeometry != null)
			return mGeometry.getBound();
		else
			return null;
	}

	
	/**<p>部分参数为空时，</p>
	 * <p>
	 * 返回true：未做任何查询或者已经执行了查询未找到</p>
	 * <p>返回false：找到了结果</p>
	 */	
	@Override
	public boolean isNull() {
		return super.isNull();
	}

}
