/*
 * One node of the nearby-category menu, filled by NearbyCategoryService.parseCategories from
 * stored JSON: name, colour, picture URL, action name, an optional category type and an optional
 * OpWebInfo landing page. Children are kept as a list of the same type. parseCategories builds
 * only one level of them, so sub-items keep a null child list. The class is Serializable with a
 * pinned serialVersionUID.
 */
package com.evrovan.map.android.sogounav.nearby;

import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult;

import java.io.Serializable;
import java.util.List;

/**
 * 一个分类可能包含一个以上的子分类
 */
public class NearbyCategoryItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Held as a long and read with getLong, so JSON values above Integer.MAX_VALUE still fit.
	 */
	private long color;
	private String pictureUrl;

	private SearchWordsQueryResult.SearchWord.CagtegoryType cagtegoryType;
	/**
	 * parseCategories sets this from its isHiddenCategory argument on top-level items only;
	 * sub-items keep false.
	 */
	private boolean isBig = false;

	public boolean isBig() {
		return isBig;
	}

	public void setBig(boolean isBig) {
		this.isBig = isBig;
	}

	private String actionName;
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setColor(long color) {
		this.color = color;
	}
	public long getColor() {
		return color;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	private OpWebInfo opWebInfo = null;

	/**
	 * 设置运营类分类对应的落地页
	 */
	public void setOpWebInfo(OpWebInfo opWebInfo) {
		this.opWebInfo = opWebInfo;
	}

	/**
	 * 获取落地页信息
	 */
	public OpWebInfo getOpWebInfo() {
		return opWebInfo;
	}

	private List<NearbyCategoryItem> subCategoryList;
	
	/**
	 * 设置子分类
	 */
	public void setSubCategory(List<NearbyCategoryItem> subCategoryList) {
		this.subCategoryList = subCategoryList;
	}

	/**
	 * 获取子分类列表
	 */
	public List<NearbyCategoryItem> getSubCategory(){
		return subCategoryList;
	}

	public SearchWordsQueryResult.SearchWord.CagtegoryType getCagtegoryType() {
		return cagtegoryType;
	}

	public void setCagtegoryType(SearchWordsQueryResult.SearchWord.CagtegoryType cagtegoryType) {
		this.cagtegoryType = cagtegoryType;
	}
}
