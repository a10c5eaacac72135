/*
 * Records the uid status of a point: its type of start, end or via, a status enum, the same status
 * as text, a message and the previous uid. The text setter also updates the enum, but setting the
 * enum leaves the text unchanged, so the two can disagree.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 本地封装的数据
 * UID 失效信息
 */
public class UidLoseInfoLocal extends AbstractBaseObject{

	/**
	 * 点类型
	 */
	public enum Type{
		START,END,VIA
	}
	
	private Type type;
	
	/**UID失效类型*/
	public enum UidLoseType{
		VALID,//  = 0  有效
		CHANGE,//  = 1  变化
		INVALID //  = 2  无效
	}
	private UidLoseType uidLoseType = UidLoseType.VALID;
	/**无效或者变化,uid无效或者变化时提供的提示信息*/
	private String uidLoseMessage = "";
	/**无效或者变化 , 0 ： 有效，1：变化，2：无效*/
	private String uidLoseTypeStr = "0";
	/**变化前的uid*/
	private String  oldUid = "";
	
	public Type getType() {
		return type;
	}
	public void setType(Type type) {
		this.type = type;
	}
	public UidLoseType getUidLoseType() {
		return uidLoseType;
	}
	public void setUidLoseType(UidLoseType uidLoseType) {
		this.uidLoseType = uidLoseType;
	}
	public String getUidLoseMessage() {
		return uidLoseMessage;
	}
	public void setUidLoseMessage(String uidLoseMessage) {
		this.uidLoseMessage = uidLoseMessage;
	}
	public String getUidLoseTypeStr() {
		return uidLoseTypeStr;
	}
	public void setUidLoseTypeStr(String uidLoseType) {
		this.uidLoseTypeStr = uidLoseType;
		// Only "0", "1" and "2" change the enum, to VALID, CHANGE and INVALID; for example "3" or
		// an empty string is stored as text while the enum keeps its previous value.
		if(EmptyUtils.isNotEmpty(uidLoseType)){
			if(uidLoseType.equals("0")){
				setUidLoseType(UidLoseType.VALID);
			}else if(uidLoseType.equals("1")){
				setUidLoseType(UidLoseType.CHANGE);
			}else if(uidLoseType.equals("2")){
				setUidLoseType(UidLoseType.INVALID);
			}
		}
	}
	public String getOldUid() {
		return oldUid;
	}
	public void setOldUid(String oldUid) {
		this.oldUid = oldUid;
	}
	
}
