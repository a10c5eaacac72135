package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

/**
 * A category suggestion ("gas station", "parking"...): its shown name, how its search is shown,
 * and the subcategories it offers.
 */
public class Category extends Poi {
	private static final long serialVersionUID = 1L;

	private String mShowName;
	private String mShowNameTag;
	private String mSearchShowType;
	private SubCategoryData mSubCategoryData;

	public String getShowName() {
		return mShowName;
	}

	public void setShowName(String showName) {
		mShowName = showName;
	}

	public String getShowNameTag() {
		return mShowNameTag;
	}

	public void setShowNameTag(String showNameTag) {
		mShowNameTag = showNameTag;
	}

	public String getSearchShowType() {
		return mSearchShowType;
	}

	public void setSearchShowType(String searchShowType) {
		mSearchShowType = searchShowType;
	}

	public SubCategoryData getSubCategoryData() {
		return mSubCategoryData;
	}

	public void setSubCategoryData(SubCategoryData subCategoryData) {
		mSubCategoryData = subCategoryData;
	}

	/**
	 * One subcategory of a category suggestion.
	 */
	public static class SubCategory extends Category {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * The subcategories of a category suggestion.
	 */
	public static class SubCategoryData extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private List<SubCategory> mSubCategorys;

		public List<SubCategory> getSubCategorys() {
			return mSubCategorys;
		}

		public void setSubCategorys(List<SubCategory> subCategorys) {
			mSubCategorys = subCategorys;
		}

		public boolean isNull() {
			return mSubCategorys == null || mSubCategorys.isEmpty();
		}
	}
}
