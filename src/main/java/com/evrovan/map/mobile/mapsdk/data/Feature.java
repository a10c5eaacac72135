package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * A named place on the map: name, ids, coordinate, and the distance and description texts of a
 * search result. clone copies the coordinate, so a clone can be moved without moving the original.
 */
public class Feature extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;

	private String mName;
	private String mUid;
	private String mDataId;
	private Coordinate mCoord;
	private String mDis;
	private String mDesc;
	/** How a tip was corrected: 0 none, -1 unknown (offline tips). */
	private int mRegretStruct;

	public Feature() {
	}

	public Feature(String name) {
		mName = name;
	}

	public Feature(String name, Coordinate coord) {
		mName = name;
		mCoord = coord;
	}

	@Override
	public Feature clone() {
		try {
			Feature feature = (Feature) super.clone();
			if (mCoord != null) {
				feature.mCoord = new Coordinate(mCoord);
			}
			return feature;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getDataId() {
		return mDataId;
	}

	public void setDataId(String dataId) {
		mDataId = dataId;
	}

	public Coordinate getCoord() {
		return mCoord;
	}

	public void setCoord(Coordinate coord) {
		mCoord = coord;
	}

	public void setCoord(float x, float y) {
		mCoord = new Coordinate(x, y);
	}

	public String getDis() {
		return mDis;
	}

	public void setDis(String dis) {
		mDis = dis;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		mDesc = desc;
	}

	public int getmRegretStruct() {
		return mRegretStruct;
	}

	public void setmRegretStruct(int regretStruct) {
		mRegretStruct = regretStruct;
	}

	/** Null while it has neither a name, an id nor a coordinate. */
	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mName) && EmptyUtils.isEmpty(mUid) && EmptyUtils.isEmpty(mDataId)
				&& mCoord == null;
	}
}
