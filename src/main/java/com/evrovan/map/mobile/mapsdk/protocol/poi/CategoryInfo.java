/*
 * Carries category data for a poi query: a category flag, a small-point flag, a city alias, a qid
 * and a new-api flag. toString renders all five on one comma-separated line, and isNull judges the
 * object by its two strings only.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * category detail
 * 
 */
public final class CategoryInfo extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;

	private boolean mCategory;
	private boolean mSmallPoint;
	private String mCityAlias = "";
	private String mQid = "";
	private boolean mUseNewApi;

	@Override
	public CategoryInfo clone() {
		// On CloneNotSupportedException the original instance is returned instead of a copy.
		try {
			return (CategoryInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	@Override
	public String toString() {
		// Fields appear in the order category, smallPoint, cityAlias, qid, useNewApi, so a fresh
		// object prints as "false,false,,,false".
		return mCategory + "," + mSmallPoint + "," + mCityAlias + "," + mQid
				+ "," + mUseNewApi;
	}

	/**
	 * true if is category
	 * 
	 * @return true if is category
	 */
	public boolean isCategory() {
		return mCategory;
	}

	/**
	 * set category flag
	 * 
	 * @param category
	 *            category flag
	 */
	public void setCategory(boolean category) {
		mCategory = category;
	}

	public boolean hasSmallPoint() {
		return mSmallPoint;
	}

	public void setSmallPoint(boolean smallPoint) {
		mSmallPoint = smallPoint;
	}

	public String getCityAlias() {
		return mCityAlias;
	}

	public void setCityAlias(String cityAlias) {
		mCityAlias = cityAlias;
	}

	public String getQid() {
		return mQid;
	}

	public void setQid(String qid) {
		mQid = qid;
	}

	public boolean isUseNewApi() {
		return mUseNewApi;
	}

	public void setUseNewApi(boolean useNewApi) {
		mUseNewApi = useNewApi;
	}

    /**
     * The boolean flags are ignored here, so an object with the category flag set but an empty
     * alias and qid still counts as null.
     */
    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(mCityAlias)
                && EmptyUtils.isEmpty(mQid);
    }
}
