/*
 * Holds the result of a traffic city lookup: the list of city entries and the request that
 * produced them. The list starts as a new empty list, and isNull is true when EmptyUtils reports
 * it empty or it has no elements. clone builds a new list of cloned entries but keeps the same
 * request object. getRequest on either the original or the copy still returns a fresh copy of that
 * request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通违章城市封装类
 */
public final class TrafficCityInfoQueryResult extends AbstractQueryResult {

	 /**请求参数*/
    private TrafficCityInfoParams mRequest;

    /***
     * 此tci封装列表
     *  */
    private List<TrafficCityInfo> trafficCityInfos = new ArrayList<TrafficCityInfo>();

	/**
	 * 带返回code以及message的构造方法
	 *
	 * @param code
	 * @param message
	 */
	protected TrafficCityInfoQueryResult(final int code, final String message) {
		super(code, message);
	}


    /**
     * 获取违章城市对象
     *
     * @return 违章城市对象
     */
    public List<TrafficCityInfo> getTrafficCityInfos() {
        return trafficCityInfos;
    }

    /**
     * 设置违章城市对象
     *
     * @param trafficCityInfos
     */
    void setTrafficCityInfos(List<TrafficCityInfo> trafficCityInfos) {
        this.trafficCityInfos = trafficCityInfos;
    }

    /**获取本次对应请求的请求参数*/
    public TrafficCityInfoParams getRequest() {
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(TrafficCityInfoParams mRequest) {
        this.mRequest = mRequest;
    }

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(trafficCityInfos) || trafficCityInfos.size() == 0;
	}

	@Override
	public TrafficCityInfoQueryResult clone() {
		// Unlike the brand and model results, mRequest is not cloned here, so the copy and the
		// original refer to one request object.
		TrafficCityInfoQueryResult ret = (TrafficCityInfoQueryResult) super.clone();
        if (trafficCityInfos != null) {
            ret.trafficCityInfos = new ArrayList<TrafficCityInfo>(trafficCityInfos.size());
            for (TrafficCityInfo tci : trafficCityInfos) {
                // When an entry refuses to clone, the stack trace is printed and that entry is
                // left out. The copy's list can then be shorter than the original's.
                try {
					ret.trafficCityInfos.add(tci.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
            }
        }
		return ret;
	}
}
