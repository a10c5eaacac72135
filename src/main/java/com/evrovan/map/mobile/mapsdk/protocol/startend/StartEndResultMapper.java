/*
 * Converts a protobuf NavigationPoiSearchResponse into a StartEndQueryResult, then patches
 * single-match start and end entries from the request. toQueryResult sets the return code and
 * builds the start, end and first pass point lists through toPoiList. It builds the uid-expiry
 * entries through toUidLoseInfos. fillFromRequest expects the request to be set on the result
 * already, because it reads it back from there.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiInfo;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.UidLoseInfo;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryResult.PoiList;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将通过查询服务返回的各种结果对象转换成客户端的结果对象
 *  
 */
class StartEndResultMapper {
	static StartEndQueryResult toQueryResult(NavigationPoiSearchResultMessage.NavigationPoiSearchResponse result) {
		// 先看有没有返回值
		int returnCode;
		String returnMsg;
		// An OK status gives code 0 and an empty message. Any other status takes both values from
		// the error part of the response.
		if (result.getStatus() == NavigationPoiSearchResultMessage.Status.OK) {
			returnCode = 0;
			returnMsg = "";
		} else {
			returnCode = 1;// 默认为1
			// The code starts at 1 and becomes the error id only when converting that id to an
			// Integer succeeds. If the conversion throws, the code stays 1.
			try {
				returnCode = Integer.valueOf(result.getError().getId());
			} catch (Exception e) {
			}
			returnMsg = result.getError().getMsg();
		}

		StartEndQueryResult qr = new StartEndQueryResult(returnCode, returnMsg);

		// The lists are built even for a non-OK status. Protobuf returns default instances for
		// unset messages, so such lists are simply empty.
		qr.setStartList(toPoiList(result.getResult().getStartPoiList()));
		qr.setEndList(toPoiList(result.getResult().getEndPoiList()));
		qr.setUidLoseInfoLocals(toUidLoseInfos(result.getResult()));
		
		// Only the first pass point list is mapped. With no pass point lists, the via list stays
		// null.
		if(result.getResult().getPassPoiListList() != null && result.getResult().getPassPoiListList().size() > 0){
			//目前只支持一次途经点
			qr.setViaList(toPoiList(result.getResult().getPassPoiListList().get(0)));
		}

		return qr;
	}

	/**
	 * 从protobuf对象转换到本地向外使用的对象
	 * 
	 * @param poilist
	 *  
	 */
	private static PoiList toPoiList(NavigationPoiList poilist) {
		PoiList list = new StartEndQueryResult.PoiList();

		list.setPageSize(poilist.getPageSize());
		list.setPageCount(poilist.getPageCount());
		list.setPage(poilist.getPage());
		list.setTotalCount(poilist.getTotalCount());
		list.setChosen(poilist.getChosen());

		List<Poi> pois = new ArrayList<Poi>();
		for (NavigationPoiInfo info : poilist.getItemsList()) {
			// The protobuf x and y are cast to float for the Poi.
			Poi poi = new Poi(info.getCaption(), info.getUid(), (float) info.getX(), (float) info.getY());
			poi.setCategory(info.getCategory());
			poi.setSubCategory(info.getSubcategory());
			poi.setDataId(info.getDataid());
			poi.setAddress(new Address(info.getProvince(), info.getCity(), info.getCounty(), info.getAddress()));
			poi.setType(DataConverter.poiTypeFromProto(info.getDataType()));
			poi.setDesc(info.getPoiDesc());
			poi.setAroundStops(DataConverter.aroundStopsFromProto(info.getAroundStopsList()));
			pois.add(poi);
		}
		list.setPois(pois);
		return list;
	}

	/**
	 * 构造uidLose过期信息
	 * 
	 * @param poiSearchResult
	 */
	private static List<UidLoseInfoLocal> toUidLoseInfos(NavigationPoiSearchResult poiSearchResult) {
		List<UidLoseInfoLocal> list = new ArrayList<UidLoseInfoLocal>();
		// Always returns a list, which is empty when there is nothing to convert.
		if(poiSearchResult == null || poiSearchResult.getUidLoseInfoList() == null
				|| poiSearchResult.getUidLoseInfoList().size() == 0) {
			return list;
		}
		for (UidLoseInfo info : poiSearchResult.getUidLoseInfoList()) {
			UidLoseInfoLocal infoLocal = new UidLoseInfoLocal();
			infoLocal.setUidLoseMessage(info.getUidLoseMessage());
			infoLocal.setUidLoseTypeStr(info.getUidLoseType());
			infoLocal.setOldUid(info.getOldId());
			// PASS maps to VIA. Any other type leaves the local type unset, but the entry is still
			// added.
			if (info.getType() == UidLoseInfo.Type.START) {
				infoLocal.setType(UidLoseInfoLocal.Type.START);
			} else if (info.getType() == UidLoseInfo.Type.END) {
				infoLocal.setType(UidLoseInfoLocal.Type.END);
			} else if (info.getType() == UidLoseInfo.Type.PASS) {
				infoLocal.setType(UidLoseInfoLocal.Type.VIA);
			}
			list.add(infoLocal);
		}
		return list;

	}

	/**
	 * 当起点或终点只有一个结果的时候，根据请求参数补全回复中缺少的名称和坐标
	 * 
	 * @param result
	 *  
	 */
	static void fillFromRequest(StartEndQueryResult result) {
		StartEndQueryParams params = result.getRequest();

		// Patching happens only when the requested start has a uid, coord or dataId and the
		// response holds exactly one candidate. An empty uid or dataId becomes null, and a missing
		// name or coord is taken from the request.
		if (hasLocation(params.getStart()) && result.getStartList().getPois().size() == 1) {
			Poi reqPoi = params.getStart();
			Poi result1 = result.getStartList().getPois().get(0);
			if (EmptyUtils.isEmpty(result1.getName())) {
				result1.setName(reqPoi.getName());
			}
			if (EmptyUtils.isEmpty(result1.getUid())) {
				result1.setUid(null);
			}
			if (EmptyUtils.isEmpty(result1.getDataId())) {
				result1.setDataId(null);
			}
			if (result1.getCoord() == null) {
				result1.setCoord(reqPoi.getCoord());
			}
		}
		// Same patching as for the start, applied to the end list and the requested end point.
		if (hasLocation(params.getEnd()) && result.getEndList().getPois().size() == 1) {
			Poi reqPoi = params.getEnd();
			Poi result1 = result.getEndList().getPois().get(0);
			if (EmptyUtils.isEmpty(result1.getName())) {
				result1.setName(reqPoi.getName());
			}
			if (EmptyUtils.isEmpty(result1.getUid())) {
				result1.setUid(null);
			}
			if (EmptyUtils.isEmpty(result1.getDataId())) {
				result1.setDataId(null);
			}
			if (result1.getCoord() == null) {
				result1.setCoord(reqPoi.getCoord());
			}
		}
	}

	/**
	 * A POI that has only a name counts as having no location, so its single match is left
	 * untouched.
	 */
	private static boolean hasLocation(Poi po) {
		return po != null
				&& (!EmptyUtils.isEmpty(po.getUid()) || po.getCoord() != null || !EmptyUtils.isEmpty(po.getDataId()));
	}
}
