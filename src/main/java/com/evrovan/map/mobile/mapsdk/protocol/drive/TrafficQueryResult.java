/*
 * Holds a traffic query's status together with the request params, one TrafficInfo per route, the
 * raw protobuf reply and the route update rules. clone produces a copy whose lists and request can
 * be changed without touching the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.naviservice.protoc.TrafficProtoc;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 路况查询结果VO类
 * 
 *
 */
public final class TrafficQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * 该次查询的参数
     */
    private TrafficQueryParams mRequest;

    /**
     * 路线的路况列表。
     */
    private List<TrafficInfo> mTraffics;

    /**
     * PB结果
     */
    private TrafficProtoc.TrafficResult mPBResult;

    private List<TrafficProtoc.RouteUpdateRule> routeUpdateRuleList;

    TrafficQueryResult(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public TrafficQueryResult clone() {
        // The request and each TrafficInfo are cloned, but this method does not copy the raw
        // protobuf result.
        TrafficQueryResult ret = (TrafficQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        if (mTraffics != null) {
            ret.mTraffics = new ArrayList<TrafficInfo>(mTraffics.size());
            for (TrafficInfo trafficInfo : mTraffics) {
                ret.mTraffics.add(trafficInfo.clone());
            }
        }

        if(this.routeUpdateRuleList != null){
            // Update rules go into a new list, but the rule messages themselves are shared;
            // protobuf messages cannot be changed once built.
            ret.routeUpdateRuleList = new ArrayList<TrafficProtoc.RouteUpdateRule>(routeUpdateRuleList.size());
            for(TrafficProtoc.RouteUpdateRule trafficInfo : routeUpdateRuleList){
                ret.routeUpdateRuleList.add(trafficInfo);
            }
        }
        return ret;
    }

    public TrafficQueryParams getRequest() {
        // A copy of the params is returned, so callers cannot change the stored request.
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(TrafficQueryParams request) {
        mRequest = request;
    }

    /**
     * 获取路况信息。
     * 
     * @return 路况路段列表
     */
    public List<TrafficInfo> getTraffics() {
        // Unlike getRequest, this returns the live list, so changes made by the caller reach this
        // result.
        return mTraffics;
    }

    void setTraffics(List<TrafficInfo> traffics) {
        this.mTraffics = traffics;
    }

    /**
     * 获取PBResult.
     * 
     * @return the PB result
     */
    public TrafficProtoc.TrafficResult getPBResult() {
        return mPBResult;
    }

    /**
     * 设置PBResult
     * 
     * @param result
     *            the new PB result
     */
    void setPBResult(TrafficProtoc.TrafficResult result) {
        this.mPBResult = result;
    }

    public List<TrafficProtoc.RouteUpdateRule> getRouteUpdateRuleList() {
        return routeUpdateRuleList;
    }

    /**
     * Unlike the other setters this one is public, so code outside the package can replace the
     * rules.
     */
    public void setRouteUpdateRuleList(List<TrafficProtoc.RouteUpdateRule> routeUpdateRuleList) {
        this.routeUpdateRuleList = routeUpdateRuleList;
    }
}
