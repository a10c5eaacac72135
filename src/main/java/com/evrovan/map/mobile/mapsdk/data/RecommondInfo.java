/*
 * Carries the POIs recommended for a route's start, end or via point. The instance owns its mDatas
 * list from construction, setDatas copies entries into it, and clone() deep-copies each Poi.
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecommondInfo extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 推荐类型
	 */
	public enum RecommondType {
		/**
		 * 起点
		 */
		START,
		/**
		 * 终点
		 */
		END,
		/**
		 * 途经点
		 */
		VIA
	}
	
	private RecommondType mType;
	
	private List<Poi> mDatas;
	
	public RecommondInfo() {
		mDatas = new ArrayList<Poi>();
	}
	
	public RecommondInfo clone() {
		try {
			RecommondInfo object = (RecommondInfo) super.clone();
			if(mDatas != null){
				object.mDatas = new ArrayList<Poi>(mDatas.size());
				for(Poi poi:mDatas){
					object.mDatas.add(poi.clone());
				}
			}
			
			return object;
		} catch(CloneNotSupportedException e) {
			// If cloning is refused, the original object is returned, so the caller gets a shared
			// instance rather than a copy.
			return this;
		}
	}

	/**
	 * 获取推荐类型
	 */
	public RecommondType getType() {
		return mType;
	}

	/**
	 * 设置推荐类型
	 */
	public void setType(RecommondType type) {
		this.mType = type;
	}

	/**
	 * 获取推荐的poi
	 */
	public List<Poi> getDatas() {
		return mDatas;
	}

	/**
	 * 设置推荐的poi
	 */
	public void setDatas(List<Poi> favDatas) {
		// Needed because calling mDatas.clear() on the same list that was passed in would empty it
		// before addAll, losing every entry.
		if(favDatas == mDatas){
			return;
		}
		mDatas.clear();
		if(favDatas != null){
			mDatas.addAll(favDatas);
		}
	}

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mDatas) || mDatas.size() == 0;
	}
	
}
