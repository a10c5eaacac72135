/*
 * Extends the app version record with a title, a description, a default-selection flag and a
 * package name for an app recommended in the update reply.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class RecommendApplicationInfo extends ApplicationInfo {
	private static final long serialVersionUID = 1L;
	
	private String mTitle="";
	private String mDesc = "";
	private boolean mChecked;
	private String mPackageName="";

	public String getTitle() {
		return mTitle;
	}

	protected void setTitle(String title) {
		this.mTitle = title;
	}

	public String getDesc() {
		return mDesc;
	}

	protected void setDesc(String desc) {
		this.mDesc = desc;
	}

	public boolean isChecked() {
		return mChecked;
	}

	protected void setChecked(boolean checked) {
		this.mChecked = checked;
	}

	public String getPackageName() {
		return mPackageName;
	}

	protected void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}
	
	@Override
	public boolean isNull() {
		// Empty only when the parent fields are empty and the package name, description and title
		// are empty as well; the checked flag plays no part.
		return super.isNull()&&EmptyUtils.isEmpty(this.mPackageName)&&EmptyUtils.isEmpty(this.mDesc)&&EmptyUtils.isEmpty(this.mTitle);
	}
}
