/*
 * Holds the result of a car brand query: the request that produced it, a total count and the list
 * of brands returned. The brand list starts as a new empty list, and isNull looks only at that
 * list, never at sum. clone copies the request and clones each brand into a new list. getRequest
 * returns a copy of the stored request, while the brand list is returned as the stored object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车品牌封装类
 */
public final class CarBrandQueryResult extends AbstractQueryResult {

	 /**请求参数*/
    private CarBrandParams mRequest;

    /***
     * 此brand总共的数量
     *  */
    private int sum = 0;

    /***
     * 此brand封装列表
     *  */
    private List<CarBrand> carBrands = new ArrayList<CarBrand>();

	/**
	 * 带返回code以及message的构造方法
	 *
	 * @param code
	 * @param message
	 */
	protected CarBrandQueryResult(final int code, final String message) {
		super(code, message);
	}


	/**
     * 获取总数量
     *
     * @return 总数量
     */
    public int getSum() {
        return sum;
    }

    /**
     * 设置总数量
     *
     * @param sum
     */
    void setSum(int sum) {
        // Package-private, so only code in this package sets the count and the brand list.
        this.sum = sum;
    }

    /**
     * 获取车型品牌对象
     *
     * @return 车型品牌对象
     */
    public List<CarBrand> getCarBrand() {
        return carBrands;
    }

    /**
     * 设置车型品牌对象
     *
     * @param carBrands
     */
    void setCarBrand(List<CarBrand> carBrands) {
        this.carBrands = carBrands;
    }

    /**获取本次对应请求的请求参数*/
    public CarBrandParams getRequest() {
        // A copy, so callers cannot change the request recorded in this result.
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(CarBrandParams mRequest) {
        this.mRequest = mRequest;
    }

	@Override
	public CarBrandQueryResult clone() {
		CarBrandQueryResult ret = (CarBrandQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        if (carBrands != null) {
            ret.carBrands = new ArrayList<CarBrand>(carBrands.size());
            for (CarBrand cb : carBrands) {
                // When a brand refuses to clone, the stack trace is printed and that brand is left
                // out. The copy's list can then be shorter than the original's.
                try {
					ret.carBrands.add(cb.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
            }
        }
		return ret;
	}

	@Override
	public boolean isNull() {
		// A result with a non-zero sum but no brands still counts as null.
		return EmptyUtils.isEmpty(carBrands) || carBrands.size() == 0;
	}
}
