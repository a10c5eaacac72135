/*
 * Holds the response to a walking-route query: the request that produced it, the response type,
 * suggestion results, routes, lost-uid data, start and end subcategories and the raw protobuf
 * result. Code in this package fills most fields through package-private setters, and callers read
 * them through getters that guard the request and the two result lists against outside changes.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.protos.WalkRouteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询结果
 * 
 * @see com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult
 */
public final class WalkQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * 查询请求
     */
    private WalkQueryParams mRequest;

    /**
     * 查询响应类型
     */
    private Type mType;

    /**
     * 联想词结果
     */
    private List<RecommondInfo> mMiddleResults;

    /**
     * 路径结果
     */
    private List<RouteInfo> mRouteResults;

    /**
     * Uid失效后的坏点信息
     */

    private List<UidLoseInfoLocal> mUidLoseInfoLocals;

    private String mStartPoiSubCateory;

    private String mEndPoiSubCateory;
    /**
     * Raw protobuf response, stored and returned as the same object and shared by clones.
     */
    private WalkRouteMessage.ServiceResult mWalkPBResult;
    /**
     * 应用程序内部调用构造方法
     */
    WalkQueryResult(int errCode, String errMsg) {
        super(errCode, errMsg);
    }

    /**
     * The request, suggestion results and routes become fresh copies with cloned elements; the
     * lost-uid list, type, subcategory strings and protobuf result stay shared with the original.
     */
    @Override
    public WalkQueryResult clone() {
        WalkQueryResult cloned = (WalkQueryResult) super.clone();
        if (mRequest != null) {
            cloned.mRequest = mRequest.clone();
        }
        if (mMiddleResults != null) {
            cloned.mMiddleResults = new ArrayList<RecommondInfo>(mMiddleResults.size());
            for (RecommondInfo recommondInfo : mMiddleResults) {
                cloned.mMiddleResults.add(recommondInfo.clone());
            }
        }
        if (mRouteResults != null) {
            cloned.mRouteResults = new ArrayList<RouteInfo>(mRouteResults.size());
            for (RouteInfo route : mRouteResults) {
                cloned.mRouteResults.add(route.clone());
            }
        }
        return cloned;
    }

    /**
     * 获取查询请求
     * 
     * @see com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryParams
     * @return 查询请求
     */
    public WalkQueryParams getRequest() {
        // Returns a new clone on each call, so changes by the caller never reach the stored
        // request; each call pays for copying its points.
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(WalkQueryParams request) {
        this.mRequest = request;
    }

    /**
     * 获取查询结果类型
     * 
     * @return 查询结果类型
     */
    public Type getType() {
        return mType;
    }

    void setType(Type type) {
        this.mType = type;
    }

    /**
     * 联想词结果
     * 
     * @return 联想词结果
     */
    public List<RecommondInfo> getMiddleResults() {
        // An unmodifiable view: the list cannot be changed through it, but changes made to the
        // stored list show through it, and its elements are the stored objects themselves.
        return mMiddleResults == null ? null : Collections.unmodifiableList(mMiddleResults);
    }

    void setMiddleResults(List<RecommondInfo> middleResults) {
        this.mMiddleResults = middleResults;
    }

    /**
     * 路径结果
     * 
     * @return 路径结果
     */
    public List<RouteInfo> getRouteResults() {
        // Same view rule as the suggestion results: nothing can be added or removed through it,
        // but each RouteInfo is the stored one and can still be modified.
        return mRouteResults == null ? null : Collections.unmodifiableList(mRouteResults);
    }

    void setRouteResults(List<RouteInfo> routeResults) {
        this.mRouteResults = routeResults;
    }

    /**
     * 获取uid失效后的坏点信息
     */

    public List<UidLoseInfoLocal> getUidLoseInfoLocals() {
        // Unlike the two result lists, this returns the stored list itself, so callers can change
        // it.
        return mUidLoseInfoLocals;
    }

    /**
     * 设置uid失效后的坏点信息
     */
    void setUidLoseInfoLocals(List<UidLoseInfoLocal> uidLoseInfoLocals) {
        this.mUidLoseInfoLocals = uidLoseInfoLocals;
    }

    /**
     * 获取搜索请求的起点小类
     */

    public String getStartPoiSubCateory() {
        return mStartPoiSubCateory;
    }

    /**
     * 设置搜索请求的起点小类
     */
    public void setStartPoiSubCateory(String startSubCategory) {
        this.mStartPoiSubCateory = startSubCategory;
    }

    /**
     * 获取搜索请求的终点小类
     */
    public String getEndPoiSubCateory() {
        return mEndPoiSubCateory;
    }

    /**
     * 设置搜索请求的终点小类
     */

    public void setEndPoiSubCateory(String enSubCategory) {
        this.mEndPoiSubCateory = enSubCategory;
    }

    public void setPbResult(WalkRouteMessage.ServiceResult pbResult) {
        mWalkPBResult = pbResult;
    }

    public WalkRouteMessage.ServiceResult getWalkPBResult() {
        return mWalkPBResult;
    }
}
