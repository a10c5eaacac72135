/*
 * Converts a start/end point search response message into a StartEndQueryResult and then patches
 * it from the request that produced it. convertPBResult maps the status to a code and message. It
 * converts the start, end and first via lists through getPoiList and collects lost-id notices
 * through getUidLoseInfos. mergeRequest reads the attached request, so the caller must set that
 * first. For a start or end requested by uid, coordinate or data id that comes back as exactly one
 * Poi, mergeRequest fills in what the reply left out.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

class StartEndDataConverter {
	/**
	 * 起终点搜索结果转换.
	 * @param input 输入结果
	 * @return 返回起终点搜索结果
	 */
	static StartEndQueryResult convertPBResult(NavigationPoiSearchResultMessage.NavigationPoiSearchResponse input) {
		StartEndQueryResult ret = null;
		
		// The code is 0 on OK. Otherwise it is the error id when that parses as an integer, else
		// 1: an id of "42" gives 42, while "abc" keeps 1.
		int code = 0;
		String msg = "";
		if (input.getStatus() == NavigationPoiSearchResultMessage.Status.OK) {
			code = 0;
			msg = "";
		} else {
			code = 1;
			try {
				code = Integer.valueOf(input.getError().getId());
			} catch (Exception e) {
			}
			msg = input.getError().getMsg();
		}
		ret = new StartEndQueryResult(code, msg);
		
		ret.setStartList(getPoiList(input.getResult().getStartPoiList()));
		ret.setEndList(getPoiList(input.getResult().getEndPoiList()));
		ret.setUidLoseInfoLocals(getUidLoseInfos(input.getResult()));
		// Only the first pass-point list becomes the via list. When there is none, the via list is
		// left unset.
		if(input.getResult().getPassPoiListList() != null && input.getResult().getPassPoiListList().size() > 0)
		    ret.setViaList(getPoiList(input.getResult().getPassPoiListList().get(0)));
		return ret;
	}
	/**
	 * 获取POI列表
	 * @param list 输入列表
	 * @return 返回存储列表
	 */
	private static StartEndQueryResult.PoiList getPoiList(NavigationPoiSearchResultMessage.NavigationPoiList list) {
		// Copies the paging fields as given, then builds one Poi per item with its category, data
		// id, address, type, description and nearby stops.
		StartEndQueryResult.PoiList poiList = new StartEndQueryResult.PoiList();
		
		poiList.setPageSize(list.getPageSize());
		poiList.setPageCount(list.getPageCount());
		poiList.setPage(list.getPage());
		poiList.setTotalCount(list.getTotalCount());
		poiList.setChosen(list.getChosen());
		
		List<Poi> pois = new ArrayList<Poi>();
		for (NavigationPoiSearchResultMessage.NavigationPoiInfo info : list.getItemsList()) {
			// Coordinates are narrowed to float here.
			Poi poi = new Poi(info.getCaption(), info.getUid(), (float)info.getX(), (float)info.getY());
			poi.setCategory(info.getCategory());
			poi.setSubCategory(info.getSubcategory());
			poi.setDataId(info.getDataid());
			poi.setAddress(new Address(info.getProvince(), info.getCity(), info.getCounty(), info.getAddress()));
			poi.setType(DataConverter.poiTypeFromProto(info.getDataType()));
			poi.setDesc(info.getPoiDesc());
			poi.setAroundStops(DataConverter.aroundStopsFromProto(info.getAroundStopsList()));
			
			pois.add(poi);
		}
		poiList.setPois(pois);
		
		return poiList;
	}
	/**
	 * 获取失效ID信息列表
	 * @param result pb解析结果
	 * @return 返回失效ID信息列表
	 */
	private static List<UidLoseInfoLocal> getUidLoseInfos(
			NavigationPoiSearchResultMessage.NavigationPoiSearchResult result) {
		// Never returns null: a null result or no lost-id entries gives an empty list.
		List<UidLoseInfoLocal> list = new ArrayList<UidLoseInfoLocal>();
		if (result == null || result.getUidLoseInfoList() == null
				|| result.getUidLoseInfoList().size() == 0) {
			return list;
		}

		List<NavigationPoiSearchResultMessage.UidLoseInfo> pbList = result.getUidLoseInfoList();

		for (NavigationPoiSearchResultMessage.UidLoseInfo pb : pbList) {
			UidLoseInfoLocal local = new UidLoseInfoLocal();
			local.setUidLoseMessage(pb.getUidLoseMessage());
			local.setUidLoseTypeStr(pb.getUidLoseType());
			local.setOldUid(pb.getOldId());
			// START, END and PASS map to START, END and VIA. An entry of any other type is still
			// added, but with no type set.
			if (pb.getType() == NavigationPoiSearchResultMessage.UidLoseInfo.Type.START) {
				local.setType(UidLoseInfoLocal.Type.START);
			} else if (pb.getType() == NavigationPoiSearchResultMessage.UidLoseInfo.Type.END) {
				local.setType(UidLoseInfoLocal.Type.END);
			} else if (pb.getType() == NavigationPoiSearchResultMessage.UidLoseInfo.Type.PASS) {
				local.setType(UidLoseInfoLocal.Type.VIA);
			}
			list.add(local);
		}
		return list;
	}
	/**
	 * 合并原始请求
	 * @param result 底层返回结果
	 */
	static void mergeRequest(StartEndQueryResult result) {
		// The request must already be attached. The start and end blocks below are independent and
		// only touch the single returned Poi.
		StartEndQueryParams params = result.getRequest();
		
		//直接根据uid/coord/data_id搜索单个起点，将name填充为请求值
		if (isUniquePoi(params.getStart()) && result.getStartList().getPois().size() == 1) {
			Poi start = params.getStart();
			Poi poi = result.getStartList().getPois().get(0);
			if (NullUtils.isNull(poi.getName())) {
				poi.setName(start.getName());
			}
			if (NullUtils.isNull(poi.getUid())) {
				poi.setUid(null);//空字符串统一置为null，避免之后的错误
			}
			if (NullUtils.isNull(poi.getDataId())) {
				poi.setDataId(null);
			}
			// A missing coordinate is taken from the request, so a coordinate-only request keeps
			// its position.
			if (poi.getCoord() == null) {
				poi.setCoord(start.getCoord());
			}
		}
		
		//直接根据uid/coord/data_id搜索单个终点，将name填充为请求值
		if (isUniquePoi(params.getEnd()) && result.getEndList().getPois().size() == 1) {
			Poi end = params.getEnd();
			Poi poi = result.getEndList().getPois().get(0);
			if (NullUtils.isNull(poi.getName())) {
				poi.setName(end.getName());
			}
			if (NullUtils.isNull(poi.getUid())) {
				poi.setUid(null);//空字符串统一置为null，避免之后的错误
			}
			if (NullUtils.isNull(poi.getDataId())) {
				poi.setDataId(null);
			}
			if (poi.getCoord() == null) {
				poi.setCoord(end.getCoord());
			}
		}
	}
	/**
	 * 是否为单个Poi
	 */
	private static boolean isUniquePoi(Poi poi) {
		// A Poi counts as unique when it has a non-empty uid, any coordinate or a non-empty data
		// id; a name alone is not enough.
		if (poi == null) {
			return false;
		}
		if (!NullUtils.isNull(poi.getUid()) || poi.getCoord() != null || !NullUtils.isNull(poi.getDataId())) {
			return true;
		}
		return false;
	}
}
