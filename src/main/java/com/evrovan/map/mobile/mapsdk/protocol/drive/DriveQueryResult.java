/*
 * Result of a driving-route query. It holds the raw protobuf path result, the parsed routes,
 * recommendations, unmatched points, data and picture versions, the start, end and via points from
 * the request, the traffic-update strategy, road events, a separate protobuf status, admin regions
 * and a license city name. Getters for routes and recommendations return read-only views; most
 * other getters return the stored objects as they are. clone copies the request, the protobuf
 * result and the routes, recommendations, via points, endpoints and road events element by
 * element, and shares the remaining references.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自驾导航结果。
 */
public final class DriveQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    /**
     * Package code fills this after the query; getRequest returns only clones of it.
     */
    private DriveQueryParams mRequest;

    /**
     * Raw protobuf path result; getDrivePBByteArray and getTemplate serialise from it.
     */
    private RouteProtoc.PathResult nDrivePBResult;

    private RouteProtoc.ReqSourceType mSourceType;

    private AbstractQueryResult.Type mType;

    private List<RouteInfo> mRoutes;

    /**
     * Recommendation entries returned next to the routes; exposed read-only by getMiddleResults.
     */
    private List<RecommondInfo> mMiddleResults;
    
    //路径中路线未匹配到的点
    private List<UidLoseInfoLocal>  mUidLoseInfoLocals;

    private String mDataVersion;
    private String mPicVersion;

    // 请求参数中的start点
    private Poi mStart;
    // 请求参数中的end点
    private Poi mEnd;
    // 请求参数中的viapoi点
    List<Poi> mViaPoints;
    // 策略控制参数
    private NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy mRouteUpdateStrategy;
    // 路况事件
    private List<RouteInfo.RoadEvent> mRoadEvent;
    
    /**
     * Status carried with the protobuf result, kept apart from the base-class status.
     */
    private int PBStatus;
    
    private List<RouteProtoc.AdminRegion> StaticRouteRegionList;
    private String licenseCityName;
    

    public DriveQueryResult(int status, String error) {
        super(status, error);
    }

    public DriveQueryResult clone() {
        // Lists that are not rebuilt here (the unmatched-point list and the admin region list)
        // stay shared with the copy, as do the strategy, type, source type and the strings.
        DriveQueryResult another = (DriveQueryResult) super.clone();
        if (mRequest != null) {
            another.mRequest = mRequest.clone();
        }
        if (nDrivePBResult != null) {
            // Protobuf messages are immutable; toBuilder().build() yields an equal, separate
            // message object.
            another.nDrivePBResult = nDrivePBResult.toBuilder().build();
        }
        if (mMiddleResults != null) {
            // Each recommendation is cloned, so edits to the copy's items do not reach this
            // result.
            another.mMiddleResults = new ArrayList<RecommondInfo>(
                    mMiddleResults.size());
            for (RecommondInfo info : mMiddleResults) {
                another.mMiddleResults.add(info.clone());
            }
        }
        if (mRoutes != null) {
            // Routes are cloned one by one, for the same reason as the recommendations.
            another.mRoutes = new ArrayList<RouteInfo>(mRoutes.size());
            for (RouteInfo route : mRoutes) {
                another.mRoutes.add(route.clone());
            }
        }
        if (mViaPoints != null) {
            another.mViaPoints = new ArrayList<Poi>(mViaPoints.size());
            for (Poi info : mViaPoints) {
                another.mViaPoints.add(info.clone());
            }
        }
        if (mStart != null) {
            another.mStart = mStart.clone();
        }
        if (mEnd != null) {
            another.mEnd = mEnd.clone();
        }
        if (mRoadEvent != null) {
            // Road events are cloned individually; the list capacity matches the source size.
            another.mRoadEvent = new ArrayList<RouteInfo.RoadEvent>(mRoadEvent.size());
            for (RouteInfo.RoadEvent event : mRoadEvent) {
                another.mRoadEvent.add(event.clone());
            }
        }
        another.PBStatus = PBStatus;
        return another;
    }

    public DriveQueryParams getRequest() {
        // Returns a clone on every call, or null when no request was set.
        return mRequest == null ? null : mRequest.clone();
    }

    public void setRequest(DriveQueryParams requestParams) {
        mRequest = requestParams;
    }

    public byte[] getDrivePBByteArray() {
        // Serialises the protobuf on each call; returns null when no result is stored.
        return nDrivePBResult == null ? null : nDrivePBResult.toByteArray();
    }

    public RouteProtoc.PathResult getDrivePBResult() {
        return nDrivePBResult;
    }

    void setDrivePBResult(RouteProtoc.PathResult dlResult) {
        nDrivePBResult = dlResult;
    }

    public AbstractQueryResult.Type getType() {
        return mType;
    }

    public void setType(AbstractQueryResult.Type type) {
        mType = type;
    }

    /**
     * 返回导航的推荐信息。
     */
    public List<RecommondInfo> getMiddleResults() {
        // Wraps the stored list without copying: its structure cannot be changed through the view,
        // but the elements are the stored objects themselves.
        return mMiddleResults == null ? null : Collections
                .unmodifiableList(mMiddleResults);
    }

    void setMiddleResults(List<RecommondInfo> recommondInfos) {
        mMiddleResults = recommondInfos;
    }

    /**
     * 获取驾车路线。
     */
    /**
     * Where the routes came from (online, segment by segment...); each route carries it too.
     */
    void setSourceType(RouteProtoc.ReqSourceType sourceType) {
        mSourceType = sourceType;
    }

    public List<RouteInfo> getRoutes() {
        // Same read-only view as getMiddleResults; the RouteInfo objects inside are not copied.
        return mRoutes == null ? null : Collections.unmodifiableList(mRoutes);
    }

    public void setRoutes(List<RouteInfo> routes) {
        mRoutes = routes;
    }
    
    
    public List<UidLoseInfoLocal> getUidLoseInfoLocals() {
		// Returns the stored list itself, so callers can change it, unlike getRoutes.
		return mUidLoseInfoLocals;
	}

	void setUidLoseInfoLocals(List<UidLoseInfoLocal> loseInfos) {
		mUidLoseInfoLocals = loseInfos;
	}

	public byte[] getTemplate() {
        // Serialises only the template part of the stored result; returns null only when no
        // protobuf result is held.
        return nDrivePBResult == null ? null : nDrivePBResult.getTemplate().toByteArray();
    }

    /**
     * 获取数据版本号
     */
    public String getDataVersion() {
        return mDataVersion;
    }

    void setDataVersion(String dVersion) {
        mDataVersion = dVersion;
    }

    /**
     * 获取图版本号
     */
    public String getPicVersion() {
        return mPicVersion;
    }

    void setPicVersion(String pVersion) {
        mPicVersion = pVersion;
    }

    public Poi getStart() {
        return mStart;
    }

    public void setStart(Poi start) {
        this.mStart = start;
    }

    public Poi getEnd() {
        return mEnd;
    }

    public void setEnd(Poi end) {
        this.mEnd = end;
    }

    public List<Poi> getViaPoints() {
        // Returns the live list, so changes made by callers change this result.
        return mViaPoints;
    }

    public void setViaPoints(List<Poi> viaPoints) {
        this.mViaPoints = viaPoints;
    }

    public NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy getRouteUpdateStrategy() {
        return mRouteUpdateStrategy;
    }

    public void setRouteUpdateStrategy(NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy strategy) {
        mRouteUpdateStrategy = strategy;
    }
    
    public List<RouteInfo.RoadEvent> getRoadEvent() {
        return mRoadEvent;
    }

    public void setRoadEvent(List<RouteInfo.RoadEvent> roadEvent) {
        mRoadEvent = roadEvent;
    }

	public void setPBStatus(int status) {
		// Stored as given; the base-class status is not touched.
		PBStatus = status;
	}
	
	public int getPBStatus() {
		return PBStatus;
	}

    public void setStaticRouteRegionList(List<RouteProtoc.AdminRegion> StaticRouteRegionList) {
        this.StaticRouteRegionList = StaticRouteRegionList;
    }

    public List<RouteProtoc.AdminRegion> getStaticRouteRegionList() {
        return StaticRouteRegionList;
    }

    public void setLicenseCityName(String licenseCityName) {
        this.licenseCityName = licenseCityName;
    }

    public String getLicenseCityName() {
        return licenseCityName;
    }

}
