/*
 * Holds the outcome of a public-transit route search: the request, the result type, the
 * RecommondInfo transfer plans and route results, taxi, walking and address information, start and
 * end points, an optional server protobuf message, a UidLoseInfoLocal list and a tactic type.
 * Package-private setters fill it in; public getters give read-only list views, a copy of the
 * request and the stored objects themselves. clone replaces the request, both lists and the data
 * objects with copies. getBusSchemePBByteArray rewrites the stored protobuf message with the
 * current start and end names before serializing it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferPlanMessage;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.data.Taxi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公交检索-查询结果
 */
public final class TransferQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;
    
    private Type mType;
    /**
     * queryparams request
     */
    private TransferQueryParams mRequest;
    /**
     * 换乘
     */
    private List<RecommondInfo> mMiddleResults = new ArrayList<RecommondInfo>();
    /**
     * 出租车结果
     */
    private Taxi mTaxiInfo = new Taxi();
    /**
     * 线路
     */
    private List<RouteInfo> mRouteResults = new ArrayList<RouteInfo>();
    /**
     * start poi
     */
    private Poi mStart = new Poi();
    /**
     * end poi
     */
    private Poi mEnd = new Poi();
    /**
     * 步行详情
     */
    private Walk mWalkDetail = new Walk();

    /**
     * address
     */
    private Address mAddress = new Address();

    private BusTransferPlanMessage.ServiceResult resultPB;

    private List<UidLoseInfoLocal> mUidLoseInfoLocals;

    private TransferTacticsConstant.TransferTacticType mTransferPlanTactic;


    public TransferQueryResult() {
    }

    TransferQueryResult(int code, String text) {
        super(code, text);
    }
    
    @Override
    public TransferQueryResult clone() {
    	// super.clone copies fields one by one; each object below is then replaced by its own
    	// clone, and the two lists are rebuilt element by element.
    	TransferQueryResult query = (TransferQueryResult) super.clone();
		if (mRequest != null) {
			query.mRequest = mRequest.clone();
		}    	
		if (mMiddleResults != null) {
			query.mMiddleResults = new ArrayList<RecommondInfo>(mMiddleResults.size());
			for (final RecommondInfo recommend : mMiddleResults) {
				query.mMiddleResults.add(recommend.clone());
			}
		}
        if (mRouteResults != null) {
            query.mRouteResults = new ArrayList<RouteInfo>(mRouteResults.size());
            for (final RouteInfo route : mRouteResults) {
                query.mRouteResults.add(route.clone());
            }
        }
		if (mTaxiInfo != null) {
			query.mTaxiInfo = mTaxiInfo.clone();
		}
		if (mStart != null) {
			query.mStart = mStart.clone();
		}
		if (mEnd != null) {
			query.mEnd = mEnd.clone();
		}
		if (mWalkDetail != null) {
			query.mWalkDetail = mWalkDetail.clone();
		}
		if (mAddress != null) {
		    query.mAddress = mAddress.clone();
		}
        return query;
    }

    /**
     * @return a copy of the request
     */
    public TransferQueryParams getRequest() {
    	if (mRequest == null) {
    		return null;
    	}
        // A copy is returned so callers cannot alter the stored request.
        return mRequest.clone();
    }

    /**
     * @param request the request to set
     */
    public void setRequest(TransferQueryParams request) {
        // Stores the given object itself; getRequest still hands out copies.
        this.mRequest = request;
    }
    
    public Poi getStart() {
        return mStart;
    }
    
    void setStart(Poi start) {
        this.mStart = start;
    }

    public Poi getEnd() {
        return mEnd;
    }
    
    void setEnd(Poi end) {
        this.mEnd = end;
    }

    public Type getType() {
        return mType;
    }
    
    void setType(Type type) {
        this.mType = type;
    }

    /**
     * @return the mMiddleResults
     */
    public List<RecommondInfo> getMiddleResults() {
        // Returns null when the list was set to null, otherwise a read-only view over the stored
        // list.
        if (mMiddleResults == null) {
        	return null;
        }
        return Collections.unmodifiableList(mMiddleResults);
    }

    /**
     * @param middleResults the mMiddleResults to set
     */
    void setMiddleResults(List<RecommondInfo> middleResults) {
        // Keeps the caller's list itself, so later changes to it show through getMiddleResults.
        this.mMiddleResults = middleResults;
    }

    /**
     * @return the mRouteResults
     */
    public List<RouteInfo> getRouteResults() {
        if (mRouteResults == null) {
        	return null;
        }
        return Collections.unmodifiableList(mRouteResults);
    }

    /**
     * @param routeResults the mRouteResults to set
     */
    void setRouteResults(List<RouteInfo> routeResults) {
        this.mRouteResults = routeResults;
    }

    public List<UidLoseInfoLocal> getUidLoseInfoLocals() {
        return mUidLoseInfoLocals;
    }

    void setUidLoseInfoLocals(List<UidLoseInfoLocal> uidLoseInfoLocals) {
        this.mUidLoseInfoLocals = uidLoseInfoLocals;
    }

    /**
     * @return the mTaxiInfo
     */
    public Taxi getTaxiInfo() {
        return mTaxiInfo;
    }

    /**
     * @param taxiInfo the mTaxiInfo to set
     */
    void setTaxiInfo(Taxi taxiInfo) {
        this.mTaxiInfo = taxiInfo;
    }

    /**
     * @return the mWalkDetail
     */
    Walk getWalkDetail() {
        return mWalkDetail;
    }

    /**
     * @param walkDetail the mWalkDetail to set
     */
    void setWalkDetail(Walk walkDetail) {
        this.mWalkDetail = walkDetail;
    }

    /**
     * @return the mAddress
     */
    public Address getAddress() {
        return mAddress;
    }

    /**
     * @param address the mAddress to set
     */
    void setAddress(Address address) {
        this.mAddress = address;
    }
    
    public byte[] getBusSchemePBByteArray() {
        if (resultPB != null) {
			// Protobuf messages are immutable, so builders are copied from the stored result and
			// response and given the start and end names from mStart and mEnd.
			BusTransferPlanMessage.ServiceResult.Builder serverResult = BusTransferPlanMessage.ServiceResult.newBuilder(resultPB);
			BusTransferPlanMessage.ServiceResult.Response response = resultPB.getResponse();
			BusTransferPlanMessage.ServiceResult.Response.Builder responseBuilder = BusTransferPlanMessage.ServiceResult.Response.newBuilder(response);
			BusTransferPlanMessage.ServiceResult.StartEndInfo.Builder startInfo = BusTransferPlanMessage.ServiceResult.StartEndInfo.newBuilder(response.getStartEndInfo());
			startInfo.setStartname(mStart.getName());
			startInfo.setEndname(mEnd.getName());
			responseBuilder.setStartEndInfo(startInfo);
			serverResult.setResponse(responseBuilder);
			// The rebuilt message replaces resultPB, so getResultPB afterwards also shows the new
			// names; mStart and mEnd must be non-null here, as their names are read without a
			// check.
			resultPB = serverResult.build();
			byte[] bs=resultPB.toByteArray();
        	return bs;
        }
    	// Without a stored message there is nothing to serialize and null is returned.
    	return null;
    }

    /**
     * @return the resultPB
     */
    public BusTransferPlanMessage.ServiceResult getResultPB() {
        return resultPB;
    }
    
    /**
     * @param resultPB the new resultPB
     */
    void setResultPB(BusTransferPlanMessage.ServiceResult resultPB) {
        this.resultPB = resultPB;
    }

    public TransferTacticsConstant.TransferTacticType getTruetactic() {
        return mTransferPlanTactic;
    }

    /**
     * Records a tactic type separately from the tactic held in the request.
     */
    public void setTruetactic(TransferTacticsConstant.TransferTacticType plan_tactic) {
        this.mTransferPlanTactic = plan_tactic;
    }

    @Override
    public boolean isNull() {
        // Empty only when both lists are empty and taxi, start, end, address and walk detail are
        // all empty by EmptyUtils; the protobuf message and tactic type are not checked.
        return (EmptyUtils.isEmpty(mMiddleResults) || mMiddleResults.size() == 0)
                && (EmptyUtils.isEmpty(mRouteResults) || mRouteResults.size()==0)
                && EmptyUtils.isEmpty(mTaxiInfo)
                && EmptyUtils.isEmpty(mStart)
                && EmptyUtils.isEmpty(mEnd)
                && EmptyUtils.isEmpty(mAddress)
                && EmptyUtils.isEmpty(mWalkDetail);
    }
}
