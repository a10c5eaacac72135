/*
 * Describes one app version from the update reply: its name, change log, size, update time,
 * version code and name, and download URL. All strings and the list start empty. Only code in this
 * package can construct it, and only code in this package or a subclass can call the protected
 * setters that AppUpdateQuery uses while parsing.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfo extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;
	
	private String mName = "";
	private List<String> mChangeLog = new ArrayList<String>();
	private String mSize = "";
	private String mUpdateTime="";
	private int mVersionCode;
	private String mVersionName="";
	private String mUrl = "";
	
	ApplicationInfo() {
		
	}
	
	@Override
	public ApplicationInfo clone() {
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = (ApplicationInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// If the inherited clone refuses, the same instance is returned, so the caller then
			// shares that object instead of getting a copy.
			applicationInfo = this;
		}
		return applicationInfo;
	}
	
	public String getName() {
		return this.mName;
	}
	
	protected void setName(String name) {
		this.mName = name;
	}
	
	public List<String> getChangeLog() {
		return mChangeLog;
	}
	
	protected void setChangeLog(List<String> changeLog) {
		this.mChangeLog = changeLog;
	}
	
	public String getSize() {
		return mSize;
	}
	
	protected void setSize(String size) {
		this.mSize = size;
	}
	
	public String getUpdateTime() {
		return mUpdateTime;
	}
	
	protected void setUpdateTime(String updateTime) {
		this.mUpdateTime = updateTime;
	}
	
	public int getVersionCode() {
		return mVersionCode;
	}
	
	protected void setVersionCode(int versionCode) {
		this.mVersionCode = versionCode;
	}
	
	public String getVersionName() {
		return mVersionName;
	}
	
	protected void setVersionName(String versionName) {
		this.mVersionName = versionName;
	}
	
	public String getUrl() {
		return mUrl;
	}
	
	protected void setUrl(String url) {
		mUrl = url;
	}
	
	@Override
	public boolean isNull() {
		// True only when every string field is empty according to EmptyUtils and the change log is
		// empty; the version code is not checked, so an entry that has only a code still counts as
		// empty.
		return (
				EmptyUtils.isEmpty(this.mName)&&
				(EmptyUtils.isEmpty(this.mChangeLog)||this.mChangeLog.size()==0)&&
				EmptyUtils.isEmpty(this.mSize)&&
				EmptyUtils.isEmpty(this.mVersionName)&&
				EmptyUtils.isEmpty(this.mUrl)&&
				EmptyUtils.isEmpty(this.mVersionName)&&
				EmptyUtils.isEmpty(this.mUpdateTime)
		);
	}
}
