/*
 * Landing-page details attached to a category by parseCategories from its webInfo object: local
 * page id, type, remote URL, display text and that text's colour. showDesc starts as an empty
 * string, not null. clone gives a shallow copy, which shares nothing mutable because every field
 * is a String or a long.
 */
package com.evrovan.map.android.sogounav.nearby;

import java.io.Serializable;

/**
 * 地图导航一级分类落地页信息
 */
public class OpWebInfo implements Serializable,Cloneable {
	
    /**
     * 本地落地页ID
     */
    private String localPageId;
    
    /**
     * 落地页类型
     */
    private String type;
    
    /**
     * 落地页远程地址
     */
    private String webUrl;
	/**
	 * 显示内容
	 */
	private String showDesc = "";

	private long descColor;

	public String getLocalPageId() {
		return localPageId;
	}
	public String getType() {
		return type;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setLocalPageId(String localPageId) {
		this.localPageId = localPageId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	public String getShowDesc() {
		return showDesc;
	}
	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}
	public long getDescColor() {
		return descColor;
	}
	public void setDescColor(long descColor) {
		this.descColor = descColor;
	}

	@Override
	protected OpWebInfo clone() {
		try {
			return (OpWebInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable; the fallback hands back the same
			// instance.
			return this;
		}
	}
	
}
