/*
 * Holds the result of a car model query: the request that produced it, a total count and the list
 * of models returned. The model list starts as a new empty list, and isNull looks only at that
 * list, never at sum. clone copies the request and clones each model into a new list. getRequest
 * hands out a copy of the stored request, and setRequest is package-private.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型封装类
 */
public class CarModelQueryResult extends AbstractQueryResult {

	 /**请求参数*/
    private CarModelParams mRequest;

    /***
     * 此model总共的数量
     *  */
    private int sum = 0;

    /***
     * 此model封装列表
     *  */
    private List<CarModel> carModels = new ArrayList<CarModel>();

	/**
	 * 带返回code以及message的构造方法
	 *
	 * @param code
	 * @param message
	 */
	protected CarModelQueryResult(final int code, final String message) {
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
        // Package-private, so only code in this package sets the count and the model list.
        this.sum = sum;
    }

    /**
     * 获取车型对象
     *
     * @return 车型对象
     */
    public List<CarModel> getCarModel() {
        return carModels;
    }

    /**
     * 设置车型对象
     *
     * @param carModels
     */
    void setCarModel(List<CarModel> carModels) {
        this.carModels = carModels;
    }

    /**获取本次对应请求的请求参数*/
    public CarModelParams getRequest() {
        // A copy, so callers cannot change the request recorded in this result.
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(CarModelParams mRequest) {
        this.mRequest = mRequest;
    }

	@Override
	public CarModelQueryResult clone() {
		CarModelQueryResult ret = (CarModelQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        if (carModels != null) {
            ret.carModels = new ArrayList<CarModel>(carModels.size());
            for (CarModel rcm : carModels) {
                // When a model refuses to clone, the stack trace is printed and that model is left
                // out. The copy's list can then be shorter than the original's.
                try {
					ret.carModels.add(rcm.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
            }
        }
		return ret;
	}

	@Override
	public boolean isNull() {
		// A result with a non-zero sum but no models still counts as null.
		return EmptyUtils.isEmpty(carModels) || carModels.size() == 0;
	}
}
