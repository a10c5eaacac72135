/*
 * Adds a brand id to the base car query parameters. getQueryParams appends "&brandId=" plus the id
 * after whatever the parent writes, and only when EmptyUtils does not report the id empty.
 * checkParamsValid passes brandId to unNullCheck.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class CarModelParams extends CarBaseParams {
    private static final long serialVersionUID = 1L;
	private String brandId;
	private static final String S_KEY_BRAND_ID = "brandId";

    @Override
    protected String getQueryParams() {
        StringBuffer ret = new StringBuffer();
        ret.append(super.getQueryParams());
        if (!EmptyUtils.isEmpty(brandId)) {
            ret.append("&" + S_KEY_BRAND_ID + "=" + brandId);
        }
        return ret.toString();
    }

	@Override
	protected boolean checkParamsValid() {
		// Validation here covers brandId only, and super.checkParamsValid is not invoked.
		unNullCheck(brandId, S_KEY_BRAND_ID);
		return true;
	}

	/**
     * 设置品牌ID
     *
     * @param brandId
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * 获取品牌ID
     *
     * @return brandId
     */
    public String getBrandId() {
        return brandId;
    }

    @Override
    public CarModelParams clone() {
        // A field-by-field copy; brandId is an immutable string, so sharing it is enough.
        return (CarModelParams)super.clone();
    }
}
