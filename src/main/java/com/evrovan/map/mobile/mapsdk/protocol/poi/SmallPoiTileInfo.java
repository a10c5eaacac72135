/*
 * Groups the POIs returned for one tile under that tile's id. The constructor keeps the given list
 * as is, the getter hands out a read-only view, clone gives the copy its own list of cloned Poi
 * objects, and isNull is true when the list is null or empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @class description 小窗口Poi返回结果按不同的tileId封装
 */
public final class SmallPoiTileInfo extends AbstractBaseObject {

	private static final long serialVersionUID = 1L;
	private String mTileId = "";
	private List<Poi> mPoiDatas;
	
	public SmallPoiTileInfo(String tileId, List<Poi> poiDatas) {
		this.mTileId = tileId;
		this.mPoiDatas = poiDatas;
	}
	
	@Override
	public SmallPoiTileInfo clone() {
		try {
			SmallPoiTileInfo result = (SmallPoiTileInfo)super.clone();
			if(mPoiDatas != null) {
				result.mPoiDatas = new ArrayList<Poi>(mPoiDatas.size());
				for(Poi tmp : mPoiDatas) {
					result.mPoiDatas.add(tmp.clone());
				}
			}
			return result;
		} catch (CloneNotSupportedException ex) {
			// If cloning is refused, the same object comes back, sharing all its state.
			return this;
		}
	}

	public String getTileId() {
		return mTileId;
	}

	public List<Poi> getPoiDatas() {
		return mPoiDatas != null ? Collections.unmodifiableList(mPoiDatas) : null;
	}

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mPoiDatas) || mPoiDatas.size() == 0;
	}

}
