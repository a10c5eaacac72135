package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;

/**
 * 提示信息
 */
public final class TipsInfo extends AbstractBaseObject implements Serializable, Cloneable{

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * 提示信息类型
     */
    public enum TipsInfoType{
    	/**
    	 * POI信息
    	 */
    	POI,
    	/**
    	 * 线路信息
    	 */
		LINE,
		/**
		 * 城市信息
		 */
		TCITY,
		
		/**
		 * 分类
		 */
		CATEGORY,
		
		/**
		 * 驾车
		 */
		DRIVE;
    }
    
	/**
	 * id
	 */
	private int id = -1;

	/**
	 * 行政区域码
	 */
	private int admincode = -1;

	/**
	 * 提示信息类型
	 */
	private TipsInfoType mType;

	/**
	 * 数据
	 */
	private Feature mData;

	
	@Override
	public TipsInfo clone() {
		try {
			// The shallow copy already carries id, admincode and the enum type; only mData needs
			// its own clone.
			TipsInfo ti = (TipsInfo) super.clone();

			// 深拷贝
			if (mData != null)
				ti.mData = mData.clone();

			return ti;
		} catch (CloneNotSupportedException ex) {
			// If cloning is refused, the same instance comes back, so a caller cannot count on a
			// separate object.
			return this;
		}
	}	

	/**
	 * 设置id
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * 获取id
	 * @return  id
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * 获取行政区域码
	 * @return 行政区域码
	 */
	public int getAdmincode() {
		return admincode;
	}

	/**
	 * 设置行政区域码
	 * @param admincode  行政区域码
	 */
	public void setAdmincode(int admincode) {
		this.admincode = admincode;
	}
	
	/**
	 * 获取提示信息类型
	 * @return 提示信息类型
	 */
	public TipsInfoType getType() {
		return mType;
	}
    
	/**
	 * 设置提示信息类型
	 * @param type  提示信息类型
	 */
	public void setType(TipsInfoType type) {
		this.mType = type;
	}
	
	/**
	 * 获取数据
	 * @return 数据
	 */
	public Feature getData() {
		// Returns the stored Feature itself; changes to it affect this entry.
		return mData;
	}
    
	/**
	 * 设置数据
	 * @param data  数据
	 */
	public void setData(Feature data) {
		this.mData = data;
	}


	/**
	 * 返回当前对象是否为空对象
	 * @return 是否为空对象：true该对象为空，false该对象不为空
	 */
	public boolean isNull(){
		// An entry counts as null when its data is empty, whatever its id, admincode or type hold.
		return EmptyUtils.isEmpty(mData);
	}
}
