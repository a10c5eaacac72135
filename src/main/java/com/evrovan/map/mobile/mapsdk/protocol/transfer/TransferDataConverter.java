/*
 * Converts public-transit transfer results between three forms: the JSON route response, the plan
 * and detail protobuf service messages, and the shared protobuf that favorites and bookmarks
 * store. To save a favorite, a convert2FavorPb overload funnels into one private builder, which
 * adds a summary (getFavorSummaryRequest plus per-segment line names, uids and timetable metadata)
 * and the full detail from convertDetailResult2PB. Reading a favorite back reverses this: the
 * detail goes through convertPB2DetailResult, the summary through getRouteInfoFromFavor, and
 * missing endpoints are filled from the route geometry. Every member is static and no state is
 * shared. The write and read sides must agree on the ":"-joined line layout and on the numeric
 * tactic strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferDetailMessage;
import com.evrovan.map.mobile.bus.view.pb.BusTransferPlanMessage;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.data.Taxi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.TransferDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and every method is static, so the conversions can be called in any order from any
 * caller. The save path and the load path stay consistent only through matching field layouts and
 * tactic codes inside this class.
 */
public class TransferDataConverter {

	/**
	 * Picks the route at index from the list result, or null when the list is missing or too
	 * short. For example, index 3 with two routes gives null, so the summary then carries only the
	 * route index. The city comes from the list result's address first, then from the detail
	 * request, and finally falls back to an empty string rather than null. Note that
	 * detailResult.getRequest() is dereferenced when the address city is unusable.
	 */
	public static SharedDataMessage.SharedBusTransferDetail.Builder convert2FavorPb(TransferQueryResult queryResult, TransferDetailQueryResult detailResult, int index, String fromUrl){
		RouteInfo info = null;
		if(queryResult.getRouteResults() != null && index < queryResult.getRouteResults().size()){
			info = queryResult.getRouteResults().get(index);
		}
		TransferQueryParams qp = queryResult.getRequest();
		String city = null;
		if(queryResult.getAddress() != null && !NullUtils.isNull(queryResult.getAddress().getCity())){
			city = queryResult.getAddress().getCity();
		}else if(!NullUtils.isNull(detailResult.getRequest().getCity())){
			city = detailResult.getRequest().getCity();
		}else{
			city = "";
		}
		// The tactic, the no-subway flag, the maximum walk and the request URL all come from the
		// original list query parameters, not from the detail result.
		return convert2FavorPb(detailResult, index, info, qp.getTacticType(), qp.isNoWubway(),qp.getMaxWalk(), qp.getRequestUrl(), city, fromUrl);
	}
	
	/**
	 * Re-encodes a favorite that was already loaded. The stored fields are mapped by position:
	 * isSelected becomes the no-subway flag, maxWalk is fixed at 0, description is the request
	 * URL, hint is the city and summary is fromUrl. This mirrors parseDetailInfoFromFavor, which
	 * puts the shared request string into description and the fromUrl into summary.
	 */
	public static SharedDataMessage.SharedBusTransferDetail.Builder convert2FavorPb(TransferDetailInfo dInfo){
		return convert2FavorPb(dInfo.getQueryResult(), dInfo.getIndex(), dInfo.getRouteInfo(),
							dInfo.getTacticType(), dInfo.isSelected(), 0,
							dInfo.getDescription(), dInfo.getHint(), dInfo.getSummary());
	}
	
	/**
	 * Builds the shared favorite message. It holds the origin URL, a request URL, a summary for
	 * the chosen route and the full detail protobuf. When info is null, the summary holds only the
	 * route index and no request, distance, time or line lists.
	 */
	private static SharedDataMessage.SharedBusTransferDetail.Builder convert2FavorPb(TransferDetailQueryResult detailResult, int index, 
								RouteInfo info, TransferTacticsConstant.TransferTacticType tacticType, boolean isNoSubway, int maxWalk,
								String requestUrl, String city, String fromUrl){
		SharedDataMessage.SharedBusTransferDetail.Builder  sharedDetailBuilder=
				SharedDataMessage.SharedBusTransferDetail.newBuilder();
		sharedDetailBuilder.setFromUrl(LineStringUtil.getValidStr(fromUrl));
		// The detail request's own URL takes priority over the list query's URL. When neither has
		// a value, the request field is left unset on the builder.
		if(detailResult.getRequest() != null && !NullUtils.isNull(detailResult.getRequest().getRequestUrl())){
			sharedDetailBuilder.setRequest(LineStringUtil.getValidStr(detailResult.getRequest().getRequestUrl()));
		}else{
			if(!NullUtils.isNull(requestUrl)){
				sharedDetailBuilder.setRequest(LineStringUtil.getValidStr(requestUrl));
			}
		}
		
		SharedDataMessage.SharedBusTransferSummary.Builder summaryBuilder = SharedDataMessage.SharedBusTransferSummary.newBuilder();
		summaryBuilder.setRouteIndex(index);
		if(info != null){
			summaryBuilder.setRequest(getFavorSummaryRequest(detailResult, tacticType, isNoSubway, maxWalk, requestUrl, city));
			
			//具体数字
			if(detailResult.getTotalLength() != 0){
				summaryBuilder.setDistance(detailResult.getTotalLength());
			}else{
				summaryBuilder.setDistance(info.getLength());
			}
			if(detailResult.getTotalTime() != 0){
				summaryBuilder.setTime(detailResult.getTotalTime());
			}else{
				summaryBuilder.setTime(info.getTime());
			}
			
			summaryBuilder.setRouteKey(LineStringUtil.getValidStr(info.getKey()));
			
			//路线简介
			List<RouteLineSegment> segs = info.getLines();//可能为空
			// Each segment always appends exactly one entry to line, uid and busMetaList, even
			// when the segment has no lines (empty strings and an empty BusMeta). This keeps the
			// three lists index-aligned so that getRouteInfoFromFavor can read them with the same
			// index i.
			if(segs != null){
				for(RouteLineSegment seg : segs){
					StringBuilder lineNameBuilder = new StringBuilder();
					StringBuilder lineUidBuilder = new StringBuilder();
					
					SharedDataMessage.SharedBusTransferSummary.BusMeta.Builder busMetaBuilder = 
							SharedDataMessage.SharedBusTransferSummary.BusMeta.newBuilder();
					if(seg.getLines() != null){
						// Alternative lines of one segment are joined with ":". For example, lines
						// named A and B with uids u1 and u2 become "A:B" and "u1:u2".
						// getRouteInfoFromFavor splits on ":" to restore them, so a name that
						// contains ":" would split into extra lines there.
						for(int i = 0; i < seg.getLines().size(); i++){
							if(i > 0){
								lineNameBuilder.append(":");
								lineUidBuilder.append(":");
							}
							lineNameBuilder.append(seg.getLines().get(i).getName());
							lineUidBuilder.append(seg.getLines().get(i).getUid());
							
							// One BusMetaValue is added per line, in the same order as the joined
							// names, so the j-th split name on load pairs with the j-th value.
							// Blank timetable strings are left unset rather than written.
							SharedDataMessage.SharedBusTransferSummary.BusMetaValue.Builder busValuebuilder=
								SharedDataMessage.SharedBusTransferSummary.BusMetaValue.newBuilder();
							
							BusLine busLine = seg.getLines().get(i);
							String beginTimer = busLine.getBeginTime();
							if(!NullUtils.isNull(beginTimer)){
								busValuebuilder.setFirstTime(beginTimer);
							}
							
							String lastTime = busLine.getLastTime();
							if(!NullUtils.isNull(lastTime)){
								busValuebuilder.setLastTime(lastTime);
							}
							String serviceTime = busLine.getServiceTime();
							if(!NullUtils.isNull(serviceTime)){
								busValuebuilder.setServiceTime(serviceTime);
							}
							
							// Any bus line type other than NORMAL, including an unset one, is
							// stored as SPECIAL_Line.
							if(busLine.getBusLineType() == BusLineType.NORMAL){
								busValuebuilder.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL);
							}else{
								busValuebuilder.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.SPECIAL_Line);
							}
							
							busMetaBuilder.addBusMetaValue(busValuebuilder);
						}
					}
					summaryBuilder.addLine(lineNameBuilder.toString());
					summaryBuilder.addUid(lineUidBuilder.toString());
					summaryBuilder.addBusMetaList(busMetaBuilder);
				}
			}
			
		}
		sharedDetailBuilder.setSummary(summaryBuilder);
		// Runs for every favorite, with or without a route. convertDetailResult2PB reads the
		// detail request, lines and walks directly.
		sharedDetailBuilder.setDetail(convertDetailResult2PB(detailResult));
		return sharedDetailBuilder;
	}
	
	/**
	 * Returns an empty request builder when the detail result has no query params, so tactic, walk
	 * limit, city and URL are also left out in that case.
	 */
	private static SharedDataMessage.BusTransferSummaryRequest.Builder getFavorSummaryRequest(TransferDetailQueryResult detailResult, TransferTacticsConstant.TransferTacticType tactic, boolean isNoSubway, int maxWalk, String url, String city){
		SharedDataMessage.BusTransferSummaryRequest.Builder request = SharedDataMessage.BusTransferSummaryRequest.newBuilder();
		TransferDetailQueryParams qp = detailResult.getRequest();
		if(qp == null){
			return request;
		}
		
		// Chooses the start point type by priority: a coordinate wins, then uid, then dataId (also
		// stored with type UID), and otherwise only NAME. The name is written independently
		// whenever it is present, whichever type was chosen.
		Poi start = qp.getStart();
		if(start != null){
			if(start.getCoord() != null){
				request.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.COORD);
				request.setFromCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder()
					.setX(start.getCoord().getX())
					.setY(start.getCoord().getY()));
			}else if(!NullUtils.isNull(start.getUid())){
				request.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
				request.setFromId(start.getUid());
			}else if(!NullUtils.isNull(start.getDataId())){
				request.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
				request.setFromId(start.getDataId());
			}else{
				request.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.NAME);
			}
			
			if(!NullUtils.isNull(start.getName())){
				request.setFromName(start.getName());
			}
		}
		
		
		// Applies the same priority to the destination: coordinate, then uid, then dataId under
		// type UID, then NAME, with the name added whenever present.
		Poi end = qp.getEnd();
		if(end != null){
			if(end.getCoord() != null){
				request.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.COORD);
				request.setToCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder()
					.setX(end.getCoord().getX())
					.setY(end.getCoord().getY()));
			}else if(!NullUtils.isNull(end.getUid())){
				request.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
				request.setToId(end.getUid());
			}else if(!NullUtils.isNull(end.getDataId())){
				request.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
				request.setToId(end.getDataId());
			}else{
				request.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.NAME);
			}
			
			if(!NullUtils.isNull(end.getName())){
				request.setToName(end.getName());
			}
		}
		
		
		// The tactic is stored as a numeric string from getFavorTacticTypeStr, and
		// getFavorTacticType parses it back on load. The subway limit and the maximum distance are
		// always written, even when they are false or 0.
		request.setTactic(getFavorTacticTypeStr(tactic));
		request.setSwLimit(isNoSubway);
		request.setMaxdist(maxWalk);
		if(!NullUtils.isNull(city)){
			request.setCity(city);
		}
		if(!NullUtils.isNull(url)){
			request.setUrl(url);
		}
		return request;
	}
	
	
	/**
	 * Rebuilds a TransferDetailInfo from a bookmark. The detail result comes from
	 * parseDetailResultFromFavor, the route summary from getRouteInfoFromFavor, and the title and
	 * subtitle from the bookmark's name and tiny URL.
	 */
	public static TransferDetailInfo parseDetailInfoFromFavor(BookmarkSyncMessage.BusTransferDetailBookmark bookmark){
		SharedDataMessage.SharedBusTransferDetail sharedDetail = bookmark.getData();
		TransferDetailInfo hInfo = new TransferDetailInfo();
		
		TransferDetailQueryResult dResult = parseDetailResultFromFavor(sharedDetail);
		hInfo.setQueryResult(dResult);
		
		// These fields are the reverse of the positional mapping in
		// convert2FavorPb(TransferDetailInfo): the shared request string goes into description and
		// fromUrl goes into summary.
		hInfo.setDescription(sharedDetail.getRequest());
		hInfo.setSummary(sharedDetail.getFromUrl());
		hInfo.setTitle(bookmark.getName());
		hInfo.setSubtitle(bookmark.getTinyurl());
		
		
		SharedDataMessage.SharedBusTransferSummary sharedSummary = sharedDetail.getSummary();
		hInfo.setIndex(sharedSummary.getRouteIndex());
		
		// Fare comes from the detail result, and the walk figures are summed from its walks. For
		// example, walks of 120, 300 and 80 give a walk of 500 and a firstWalk of 120. An empty
		// walk list leaves both at 0, but the walk list itself must be non-null.
		RouteInfo routeInfo = getRouteInfoFromFavor(sharedDetail);
		routeInfo.setFare(dResult.getFare());
		int walkLength = 0, firstWalk = 0;
		for(int i = 0; i < dResult.getWalks().size(); i ++){
			Walk w = dResult.getWalks().get(i);
			walkLength += w.getLength();	
			if(i==0)
				firstWalk = w.getLength();
		}
		routeInfo.setWalk(walkLength);
		routeInfo.setFirstWalk(firstWalk);
		
		hInfo.setRouteInfo(routeInfo);
		
		// The tactic type and the selected flag both come from the same stored tactic string. If
		// that string is not an integer, parsing throws and the selected flag falls back to false.
		hInfo.setTacticType(getFavorTacticType(sharedSummary.getRequest().getTactic()));
		try{
			hInfo.setSelected(TransferQueryParams.isNoWubway(Integer.parseInt(sharedSummary.getRequest().getTactic())));
		}catch (Exception ex) {
			hInfo.setSelected(false);
		}
		
		// The start and end POIs come from the detail result, whose missing coordinates
		// parseDetailResultFromFavor has already filled from the summary or the route geometry.
		hInfo.setStartPoi(dResult.getStart());
		hInfo.setEndPoi(dResult.getEnd());
		
		return hInfo;
	}
	
	/**
	 * Rebuilds a single-route list result of type FINAL from a favorite. Its query params are
	 * restored from the summary request: tactic with subway limit, maximum walk, URL and city.
	 */
	public static TransferQueryResult parseListResultFromFavor(SharedDataMessage.SharedBusTransferDetail sharedDetail){
		TransferQueryResult queryResult = new TransferQueryResult();
		queryResult.setType(AbstractQueryResult.Type.FINAL);
		
		TransferQueryParams qp = new TransferQueryParams();
		SharedDataMessage.SharedBusTransferSummary sharedSummary = sharedDetail.getSummary();
		// The stored route index is kept on the rebuilt route as its group id.
		int index = sharedSummary.getRouteIndex();
		qp.setTactic(getFavorTacticType(sharedSummary.getRequest().getTactic()), sharedSummary.getRequest().getSwLimit());
		qp.setMaxWalk(sharedSummary.getRequest().getMaxdist());
		qp.setRequestUrl(sharedSummary.getRequest().getUrl());
		qp.setCity(sharedSummary.getRequest().getCity());
		queryResult.setRequest(qp);
		
		List<RouteInfo> routes = new ArrayList<RouteInfo>();
		// A negative stored index yields an empty route list. Any other value yields exactly one
		// route, built from the summary.
		if(index >= 0){
			routes.add(getRouteInfoFromFavor(sharedDetail));
		}
		queryResult.setRouteResults(routes);
		
		return queryResult;
	}
	
	/**
	 * Decodes the stored detail protobuf, then rebuilds a fresh request from the summary. Endpoint
	 * coordinates are taken from the saved summary when present, and otherwise from the first or
	 * last point of the route geometry.
	 */
	public static TransferDetailQueryResult parseDetailResultFromFavor(SharedDataMessage.SharedBusTransferDetail sharedDetail){
		TransferDetailQueryResult dResult = convertPB2DetailResult(sharedDetail.getDetail());
		
		TransferDetailQueryParams dp = new TransferDetailQueryParams();
		SharedDataMessage.BusTransferSummaryRequest sharedRequest = sharedDetail.getSummary().getRequest();
		Poi start = new Poi();
		// A saved coordinate is narrowed to float. Without one, the start falls back to the first
		// point of the first step's line string, whether that step is a line or a walk. If there
		// are no steps or no points, the start keeps no coordinate.
		if(sharedRequest.hasFromCoord()){
			start.setCoord((float)sharedRequest.getFromCoord().getX(), (float)sharedRequest.getFromCoord().getY());
		}else{
			List<TransferDetailQueryResult.Step> lwList = dResult.getLineAndWalkList();
			if(lwList != null && lwList.size() > 0){
				TransferDetailQueryResult.Step detail = lwList.get(0);
				if(detail.getStepType() == TransferDetailQueryResult.EStepType.LINE){
					PreparedLineString lString = detail.getLine().getLineString();
					if(lString != null && lString.size() > 0){
						start.setCoord(lString.getCoordinate(0));
					}
				}else if(detail.getStepType() == TransferDetailQueryResult.EStepType.WALK){
					PreparedLineString lString = detail.getWalk().getLineString();
					if(lString != null && lString.size() > 0){
						start.setCoord(lString.getCoordinate(0));
					}
				}
			}
		}
		// The uid and name are copied from the summary request unconditionally, so a field that
		// was never saved comes back as the protobuf default.
		start.setUid(sharedRequest.getFromId());
		start.setName(sharedRequest.getFromName());
		dp.setStart(start);
		
		
		// convertPB2DetailResult always sets a non-null start POI. A coordinate is copied into it
		// only when the stored detail had none, so a point already in the detail is never
		// overwritten.
		if(dResult.getStart().getCoord() == null){
			dResult.getStart().setCoord(start.getCoord());
		}
		
		// The city in the detail response takes priority, and the summary request's city is used
		// only when that one is blank.
		dp.setCity(sharedDetail.getDetail().getResponse().getRequestInfo().getCity());
		if(NullUtils.isNull(dp.getCity())){
			dp.setCity(sharedRequest.getCity());
		}
		
		dp.setRouteId(sharedDetail.getDetail().getResponse().getRequestInfo().getRoutekey());
		
		// The destination mirrors the start, but its fallback is the last point of the last step's
		// line string.
		Poi end = new Poi();
		if(sharedRequest.hasToCoord()){
			end.setCoord((float)sharedRequest.getToCoord().getX(), (float)sharedRequest.getToCoord().getY());
		}else{
			List<TransferDetailQueryResult.Step> lwList = dResult.getLineAndWalkList();
			if(lwList != null && lwList.size() > 0){
				TransferDetailQueryResult.Step detail = lwList.get(lwList.size() - 1);
				if(detail.getStepType() == TransferDetailQueryResult.EStepType.LINE){
					PreparedLineString lString = detail.getLine().getLineString();
					if(lString != null && lString.size() > 0){
						end.setCoord(lString.getCoordinate(lString.size() - 1));
					}
				}else if(detail.getStepType() == TransferDetailQueryResult.EStepType.WALK){
					PreparedLineString lString = detail.getWalk().getLineString();
					if(lString != null && lString.size() > 0){
						end.setCoord(lString.getCoordinate(lString.size() - 1));
					}
				}
			}
		}
		end.setUid(sharedRequest.getToId());
		end.setName(sharedRequest.getToName());
		dp.setEnd(end);
		
		if(dResult.getEnd().getCoord() == null){
			dResult.getEnd().setCoord(end.getCoord());
		}
	
		// Replaces the request that convertPB2DetailResult built with this fuller one, which
		// carries the endpoints, city and route id.
		dResult.setRequest(dp);
		
		BusTransferDetailMessage.ServiceResult.Response pbResponse = sharedDetail.getDetail().getResponse();
		dResult.setTotalTime(pbResponse.getTotalTime());
		dResult.setTotalLength(pbResponse.getTotalDistance());
		dResult.setWalkTime(pbResponse.getTotalWalkTime());
		dResult.setWalkLength(pbResponse.getTotalWalkDistance());
		return dResult;
	}

	/**
	 * Maps a stored tactic code to a tactic type. Both codes written by getFavorTacticTypeStr (80,
	 * 40, 20, 81, 22, 10) and the shorter codes 8, 4 and 2 are accepted. A null or non-numeric
	 * string is treated as 0, and 0 or any other unlisted code falls to the default
	 * TYPE_COMBINATION.
	 */
	private static TransferTacticsConstant.TransferTacticType getFavorTacticType(String tactic){
		TransferTacticsConstant.TransferTacticType type = TransferTacticsConstant.TransferTacticType.TYPE_FAST;
		int tact = 0;
		try{
			tact = Integer.parseInt(tactic);
		}catch (Exception ex) {
			// 无法解析时按 0 处理
		}
		switch (tact) {
		case 8:
			type = TransferTacticsConstant.TransferTacticType.TYPE_FAST;
			break;
		case 4:
			type = TransferTacticsConstant.TransferTacticType.TYPE_LESS_FOOT;
			break;
		case 40:
			type = TransferTacticsConstant.TransferTacticType.TYPE_LESS_FOOT;
			break;
		case 2:
			type = TransferTacticsConstant.TransferTacticType.TYPE_LESS_TRANSFER;
			break;
		case 20:
			type = TransferTacticsConstant.TransferTacticType.TYPE_LESS_TRANSFER;
			break;
		case 22:
			type = TransferTacticsConstant.TransferTacticType.TYPE_EXPRESS;
			break;
		case 81:
			type = TransferTacticsConstant.TransferTacticType.TYPE_BUS_ONLY;
			break;
		case 80:
			type = TransferTacticsConstant.TransferTacticType.TYPE_FAST;
			break;
		case 10:
			type = TransferTacticsConstant.TransferTacticType.TYPE_SUBWAY_PREFERRED;
			break;
		default:
			type = TransferTacticsConstant.TransferTacticType.TYPE_COMBINATION;
			break;
		}
		return type;
	}
	
	/**
	 * Writes the code for each tactic type so that getFavorTacticType returns the same type: for
	 * example, TYPE_LESS_FOOT becomes "40", which maps back to TYPE_LESS_FOOT. Types without a
	 * case keep "00", which parses to 0 and therefore loads as TYPE_COMBINATION.
	 */
	private static String getFavorTacticTypeStr(TransferTacticsConstant.TransferTacticType type){
		String tactic = "00";
		switch (type) {
		case TYPE_FAST:
			tactic = String.valueOf(80);
			break;
		case TYPE_LESS_FOOT:
			tactic = String.valueOf(40);
			break;
		case TYPE_LESS_TRANSFER:
			tactic = String.valueOf(20);
			break;
		case TYPE_BUS_ONLY:
			tactic = String.valueOf(81);
			break;
		case TYPE_EXPRESS:
			tactic = String.valueOf(22);
			break;
		case TYPE_SUBWAY_PREFERRED:
			tactic = String.valueOf(10);
			break;
		default:
			break;
		}
		return tactic;
	}
	
	/**
	 * list坐标转 coord
	 * 
	 * @param jsonLineString
	 * @return
	 * @throws JSONException
	 */
	private static List<Coordinate> getPointsFromLineStringJson(
			JSONObject jsonLineString) throws JSONException {
		// Returns an empty list for a null object or a missing or empty points array. Each entry
		// must be an object with numeric x and y values. getDouble throws JSONException otherwise,
		// and the exception propagates to the caller.
		List<Coordinate> points = new ArrayList<Coordinate>();
		if (jsonLineString == null) {
			return points;
		}
		JSONArray jsonArraypoints = jsonLineString.optJSONArray("points");
		if (jsonArraypoints != null && jsonArraypoints.length() > 0) {
			for (int i = 0; i < jsonArraypoints.length(); i++) {
				points.add(new Coordinate(
						(float) jsonArraypoints.optJSONObject(i).getDouble("x"),
						(float) jsonArraypoints.optJSONObject(i).getDouble("y")));
			}
		}
		return points;
	}

	/**
	 * list level信息
	 * 
	 * @param jsonLineString
	 * @return
	 */
	private static List<Integer> getLevelFromLineStringJson(
			JSONObject jsonLineString) {
		// Unlike the points helper, a null object returns null instead of an empty list. Entries
		// that are not integers become 0 through optInt, so the level count always matches the
		// array length.
		if (jsonLineString == null) {
			return null;
		}
		JSONArray jsonArraylevels = jsonLineString.optJSONArray("levels");
		List<Integer> levels = new ArrayList<Integer>();
		if (jsonArraylevels != null && jsonArraylevels.length() > 0) {
			for (int i = 0; i < jsonArraylevels.length(); i++) {
				levels.add(jsonArraylevels.optInt(i));
			}
		}
		return levels;
	}
	
	/**
	 * Parses a JSON route response into a FINAL list result, reading only the first route and only
	 * the first detail. A null input returns null. Any exception is printed and the partly filled
	 * result is still returned, so callers cannot tell a failed parse from a sparse response.
	 */
	public static TransferQueryResult convertJson2TransferResult(String result){
		if(result == null){
			return null;
		}
		TransferQueryResult queryResult = new TransferQueryResult(0, "");
		
		JSONObject obj;
		try {
			obj = new JSONObject(result);
			// If the response key is missing, obj becomes null and the next read throws. The catch
			// block then returns a result with only its type set.
			obj = obj.optJSONObject("response");
			queryResult.setType(AbstractQueryResult.Type.FINAL);
			
			JSONObject requestInfo = obj.optJSONObject("request_info");
			if(requestInfo != null){
				Address addr = new Address();
				addr.setCity(requestInfo.optString("city"));
				queryResult.setAddress(addr);
			}
			
			JSONObject startEndInfo = obj.optJSONObject("start_end_info");
			if(startEndInfo != null){
				// The start POI gets its name, an optional coordinate, and optional uid, category
				// and structured data from start_poi_data.
				Poi start = new Poi();
				start.setName(startEndInfo.optString("start_name"));
				JSONObject point = startEndInfo.optJSONObject("start_point");
				if(point != null){
					start.setCoord((float)point.optDouble("x"), (float)point.optDouble("y"));
				}
				JSONObject startPoiData = startEndInfo.optJSONObject("start_poi_data");
				if(startPoiData != null){
					start.setUid(startPoiData.optString("uid"));
					start.setCategory(startPoiData.optString("sub_category"));
					JSONObject subPoiData = startPoiData.optJSONObject("structured_data");
					if(subPoiData != null){
						Poi.StructuredData sData = new Poi.StructuredData();
						sData.setCompress_level(subPoiData.optString("compress_level"));
						sData.setCompress_sequence(subPoiData.optString("compress_sequence"));
						
						JSONObject lineString = subPoiData.optJSONObject("line_string");
						List<Coordinate> listPoints = new ArrayList<Coordinate>();
						List<Integer> listLevel = new ArrayList<Integer>();
						if (lineString != null) {
							listPoints = getPointsFromLineStringJson(lineString);
							listLevel = getLevelFromLineStringJson(lineString);
						}
						// Exactly one geometry is stored. A compressed sequence is decoded through
						// LineStringUtil when present, and otherwise the explicit points and
						// levels are used.
						List<Geometry> geometries = new ArrayList<Geometry>();
						if(!NullUtils.isNull(sData.getCompress_sequence()) 
								&& !NullUtils.isNull(sData.getCompress_level() != null)){
							geometries.add(LineStringUtil.getLineString(sData.getCompress_sequence(), sData.getCompress_level()));
						}else{
							geometries.add(LineStringUtil.getLineString(listPoints, listLevel));
						}
						sData.setLineString(geometries);
						
						// The sub-POI list is set only when the array is non-empty. Null entries
						// are skipped, so the list can be shorter than the array.
						JSONArray subPois = startPoiData.optJSONArray("sub_pois");
						List<Poi.StructuredPoi> stsData = new ArrayList<Poi.StructuredPoi>();
						if(subPois != null && subPois.length() > 0){
							for(int i=0; i<subPois.length(); i++){
								JSONObject subPoi = subPois.optJSONObject(i);
								if (subPoi != null) {
									Poi.StructuredPoi structPoi = new Poi.StructuredPoi();
									structPoi.setUid(subPoi.optString("uid"));
									structPoi.setName(subPoi.optString("name"));
									structPoi.setMainDoor(subPoi.optBoolean("is_main_door"));
									JSONObject pointObj = subPoi.optJSONObject("point");
									// A sub-POI without a point object gets no coordinate.
									Coordinate coord = pointObj == null ? null : new Coordinate((float)pointObj.optDouble("x"), (float)pointObj.optDouble("y"));
									structPoi.setVisiable(subPoi.optBoolean("is_visiable"));
									structPoi.setCoord(coord);
									stsData.add(structPoi);
								}
							}
							sData.setSubPois(stsData);
						}
						start.setStructuredData(sData);
					}
				}
				queryResult.setStart(start);
				
				// The end POI follows the same steps as the start POI, but parses its line string
				// points inline instead of through the helpers.
				Poi end = new Poi();
				end.setName(startEndInfo.optString("end_name"));
				JSONObject endpoint = startEndInfo.optJSONObject("end_point");
				if(endpoint != null){
					end.setCoord((float)endpoint.optDouble("x"), (float)endpoint.optDouble("y"));
				}
				JSONObject endPoiData = startEndInfo.optJSONObject("end_poi_data");
				if(endPoiData != null){
					end.setUid(endPoiData.optString("uid"));
					end.setCategory(endPoiData.optString("sub_category"));
					JSONObject structuredData = endPoiData.optJSONObject("structured_data");
					if(structuredData != null){
						Poi.StructuredData sData = new Poi.StructuredData();
						sData.setCompress_level(structuredData.optString("compress_level"));
						sData.setCompress_sequence(structuredData.optString("compress_sequence"));
						
						JSONObject lineString = structuredData.optJSONObject("line_string");
						List<Coordinate> points = new ArrayList<Coordinate>();
						List<Integer> levels = new ArrayList<Integer>();
						if(lineString != null){
							// Here a missing levels array leaves an empty list. In the start
							// branch, getLevelFromLineStringJson returns an empty list for that
							// case too.
							JSONArray jPoints = lineString.optJSONArray("points");
							if(jPoints != null && jPoints.length() > 0){
								for(int i = 0; i < jPoints.length(); i++){
									points.add(new Coordinate((float)jPoints.optJSONObject(i).getDouble("x"),
										(float)jPoints.optJSONObject(i).getDouble("y")));
								}
							}
							JSONArray jLevles = lineString.optJSONArray("levels");
							if(jLevles != null && jLevles.length() > 0){
								for(int i = 0; i < jLevles.length(); i++){
									levels.add(jLevles.optInt(i));
								}
							}
						}
						List<Geometry> geometries = new ArrayList<Geometry>();
						// A non-blank compressed sequence always wins over explicit points for the
						// destination's structured geometry.
						if(!NullUtils.isNull(sData.getCompress_sequence())){
							geometries.add(LineStringUtil.getLineString(sData.getCompress_sequence(), sData.getCompress_level()));
						}else{
							geometries.add(LineStringUtil.getLineString(points, levels));
						}
						sData.setLineString(geometries);
						
						JSONArray subPois = endPoiData.optJSONArray("sub_pois");
						List<Poi.StructuredPoi> sPois = new ArrayList<Poi.StructuredPoi>();
						if(subPois != null && subPois.length() > 0){
							for(int i = 0; i < subPois.length(); i++){
								JSONObject subPoi = subPois.optJSONObject(i);
								if(subPoi != null){
									Poi.StructuredPoi sPoi = new Poi.StructuredPoi();
									sPoi.setUid(subPoi.optString("uid"));
									sPoi.setName(subPoi.optString("name"));
									sPoi.setMainDoor(subPoi.optBoolean("is_main_door"));
									JSONObject jCoord = subPoi.optJSONObject("point");
									Coordinate coord = jCoord == null ? null : new Coordinate((float)jCoord.optDouble("x"), (float)jCoord.optDouble("y"));
									sPoi.setVisiable(subPoi.optBoolean("is_visiable"));
									sPoi.setCoord(coord);
									sPois.add(sPoi);
								}
							}
							sData.setSubPois(sPois);
						}
						end.setStructuredData(sData);
					}
				}
				queryResult.setEnd(end);
			}
			
			// Only routes[0] is converted, so the result holds at most one route. An empty or
			// missing array leaves an empty list.
			JSONArray routes = obj.optJSONArray("routes");
			List<RouteInfo> riList = new ArrayList<RouteInfo>();
			if(routes != null && routes.length() > 0){
				JSONObject route = routes.getJSONObject(0);
				RouteInfo routeInfo = new RouteInfo();
				routeInfo.setKey(route.optString("key"));
				routeInfo.setTime(route.optInt("time"));
				routeInfo.setLength(route.optInt("distance"));
				routeInfo.setFare(route.optInt("busfare"));
				routeInfo.setFirstWalk(route.optInt("pre_walk"));
				routeInfo.setOnName(route.optString("on_name"));
				// Any on_type other than SUBWAY, including a missing one, becomes BUS.
				if("SUBWAY".equals(route.optString("on_type"))){
					routeInfo.setOnType(EBusType.SUBWAY);
				}else{
					routeInfo.setOnType(EBusType.BUS);
				}
				// Recognized tactic names are mapped to route tactic types. Unknown names are
				// dropped without error.
				List<RouteInfo.TacticType> tactics = new ArrayList<RouteInfo.TacticType>();
				JSONArray tactic_type = route.optJSONArray("tactic_type");
				if(tactic_type != null && tactic_type.length() > 0){
					for(int i = 0; i < tactic_type.length(); i++){
						if("FAST".equals(tactic_type.getString(i))){
							tactics.add(RouteInfo.TacticType.FAST);
						}else if("LESS_FOOT".equals(tactic_type.getString(i))){
							tactics.add(RouteInfo.TacticType.LESS_FOOT);
						}else if("NO_SUBWAY".equals(tactic_type.getString(i))){
							tactics.add(RouteInfo.TacticType.NO_SUBWAY);
						}else if("NO_TRANSFER".equals(tactic_type.getString(i))){
							tactics.add(RouteInfo.TacticType.NO_TRANSFER);
						}else if("CHEAPEST".equals(tactic_type.getString(i))){
							tactics.add(RouteInfo.TacticType.CHEAPEST);
						}
					}
				}
				routeInfo.setTacticTypes(tactics);
				// The mere presence of a line_status object sets the status to NORMAL, whatever
				// the object contains. Without that object, the route has no status.
				if(route.optJSONObject("line_status") != null){
					LineStatus status = new LineStatus();
					status.lineType = LineStatus.LineType.NORMAL;
					routeInfo.setLineStatus(status);
				}
				// Each segment reads three arrays by the same index j: line_ids, line_names and
				// line_infos. The uid array drives the count, so the name and info arrays must be
				// at least as long. Otherwise getString or getJSONObject throws, and the top-level
				// catch abandons the rest of the parse.
				JSONArray lines = route.optJSONArray("line");
				if(lines != null && lines.length() > 0){
					List<RouteLineSegment> segments = new ArrayList<RouteLineSegment>();
					for(int i = 0; i < lines.length(); i++){
						JSONObject line = lines.getJSONObject(i);
						RouteLineSegment segment = new RouteLineSegment();
						segment.setLength(line.optInt("length"));
						segment.setPassStopCnt(line.optInt("pass"));
						List<BusLine> buslines = new ArrayList<BusLine>();
						JSONArray lineids = line.optJSONArray("line_ids");
						JSONArray linenames = line.optJSONArray("line_names");
						JSONArray lineinfos = line.optJSONArray("line_infos");
						if(lineids != null && lineids.length() > 0){
							for(int j = 0; j < lineids.length(); j++){
								BusLine bLine = new BusLine();
								bLine.setUid(lineids.getString(j));
								bLine.setName(linenames.getString(j));
								JSONObject lineinfoJsonObject = lineinfos.getJSONObject(j);
								bLine.setBeginTime(lineinfoJsonObject.optString("begin_time"));
								bLine.setLastTime(lineinfoJsonObject.optString("end_time"));
								bLine.setServiceTime(lineinfoJsonObject.optString("service_time"));
								// opt returns the raw value, so only the exact string NORMAL
								// matches. A missing or different value becomes SPECIAL_Line.
								if("NORMAL".equals(lineinfoJsonObject.opt("bus_line_type"))){
									bLine.setBusLineType(BusLineType.NORMAL);
								}else{
									bLine.setBusLineType(BusLineType.SPECIAL_Line);
								}
								buslines.add(bLine);
							}
							segment.setLines(buslines);
						}
						segments.add(segment);
					}
					routeInfo.setLines(segments);
				}
				// Details are read from the response object, not from the route, and only
				// details[0] is used. It is assumed to belong to the single route parsed above.
				JSONArray details = obj.optJSONArray("details");
				if(details != null && details.length() > 0){
					List<RouteLineInfo> lineInfos = new ArrayList<RouteLineInfo>();
					JSONObject detail = details.getJSONObject(0);
					JSONArray busLines = detail.optJSONArray("bus_line");
					if(busLines != null && busLines.length() > 0){
						for(int i = 0; i < busLines.length(); i++){
							JSONObject busLine = busLines.getJSONObject(i);
							RouteLineInfo info = new RouteLineInfo();
							info.setUid(busLine.optString("line_uid"));
							info.setLength(busLine.optInt("distance"));
							info.setName(busLine.optString("line_name"));
							info.setLineColor(busLine.optInt("lineColor"));
							if("NORMAL".equals(busLine.optString("bus_line_type"))){
								info.setBusLineType(BusLineType.NORMAL);
							}else{
								info.setBusLineType(BusLineType.SPECIAL_Line);
							}
							// A line_type other than BUS or SUBWAY leaves the bus type unset on
							// this line.
							if("BUS".equals(busLine.opt("line_type"))){
								info.setBusType(EBusType.BUS);
							}else if("SUBWAY".equals(busLine.opt("line_type"))){
								info.setBusType(EBusType.SUBWAY);
							}
							info.setTime(busLine.optInt("time"));
							info.setBusStopCount(busLine.optInt("pass"));
							info.setLineDirection(busLine.optString("line_direction"));
							info.setBeginTime(busLine.optString("begin_time"));
							info.setLastTime(busLine.optString("end_time"));
							info.setServiceTime(busLine.optString("service_time"));
							info.setCompress_level(busLine.optString("compress_level"));
							info.setCompress_sequence(busLine.optString("compress_sequence"));
							
							JSONObject lineString = busLine.optJSONObject("line_string");
							List<Coordinate> points = new ArrayList<Coordinate>();
							List<Integer> levels = new ArrayList<Integer>();
							if(lineString != null){
								points = getPointsFromLineStringJson(lineString);
								levels = getLevelFromLineStringJson(lineString);
							}
							// A non-blank compressed sequence is preferred over the explicit
							// points and levels, as it is for the POI geometries.
							if(!NullUtils.isNull(info.getCompress_sequence())){
								info.setLineString(LineStringUtil.getLineString(info.getCompress_sequence(), info.getCompress_level()));
							}else{
								info.setLineString(LineStringUtil.getLineString(points,levels));
							}
							
							BusStop onStop = new BusStop();
							onStop.setName(busLine.optString("on_name"));
							if(busLine.optJSONObject("on_point") != null){
								onStop.setCoord((float)busLine.optJSONObject("on_point").optDouble("x"), 
									(float)busLine.optJSONObject("on_point").optDouble("y"));
							}
							info.setOnStop(onStop);
							info.setOnseq(busLine.optInt("on_seq"));
							
							BusStop offStop = new BusStop();
							offStop.setName(busLine.optString("off_name"));
							if(busLine.optJSONObject("off_point") != null){
								offStop.setCoord((float)busLine.optJSONObject("off_point").optDouble("x"), 
									(float)busLine.optJSONObject("off_point").optDouble("y"));
							}
							info.setOffStop(offStop);
							info.setOffseq(busLine.optInt("off_seq"));
							
							// The subway entrance gets a name and an optional point. The exit
							// below gets only a point, because the JSON parsed here supplies no
							// name for it.
							Poi subwayIn = new Poi();
							subwayIn.setName(busLine.optString("subway_in"));
							if(busLine.optJSONObject("subway_in_point") != null){
								subwayIn.setCoord((float)busLine.optJSONObject("subway_in_point").optDouble("x"), 
									(float)busLine.optJSONObject("subway_in_point").optDouble("y"));
							}
							info.setSubwayIn(subwayIn);
							
							Poi subwayOut = new Poi();
							if(busLine.optJSONObject("subway_out_point") != null){
								subwayOut.setCoord((float)busLine.optJSONObject("subway_out_point").optDouble("x"), 
									(float)busLine.optJSONObject("subway_out_point").optDouble("y"));
							}
							
							info.setSubwayOut(subwayOut);
							// The city comes from the detail's own request_info, and each line
							// gets its own Address instance.
							JSONObject requestInf = detail.optJSONObject("request_info");
							if(requestInf != null){
								Address addr = new Address();
								addr.setCity(requestInf.optString("city"));
								info.setAddress(addr);
							}
							
							JSONArray busStops = busLine.optJSONArray("bus_stop");
							if(busStops != null && busStops.length() > 0){
								List<BusStop> bStops = new ArrayList<BusStop>();
								for(int j = 0; j < busStops.length(); j++){
									JSONObject busStop = busStops.getJSONObject(j);
									BusStop bStop = new BusStop();
									bStop.setUid(busStop.optString("uid"));
									bStop.setName(busStop.optString("name"));
									if(busStop.optJSONObject("point") != null){
										bStop.setCoord((float)busStop.optJSONObject("point").optDouble("x"), 
											(float)busStop.optJSONObject("point").optDouble("y"));
									}
									bStops.add(bStop);
								}
								info.setBusStops(bStops);
							}
							lineInfos.add(info);
						}
						routeInfo.setLineDetails(lineInfos);
					}
					
					//步行
					List<Walk> walkList = new ArrayList<Walk>();					
					// Each walk segment keeps its distance, time, compressed fields and geometry.
					// A compressed sequence again takes priority over explicit points.
					JSONArray walkLines = detail.optJSONArray("walk_line");
					if(walkLines != null && walkLines.length() > 0){
						for(int h=0; h < walkLines.length(); h++){
							JSONObject walkLine = walkLines.getJSONObject(h);
							Walk walk = new Walk();
							walk.setLength(walkLine.optInt("distance"));
							walk.setTime(walkLine.optInt("time"));
							walk.setCompress_level(walkLine.optString("compress_level"));
							walk.setCompress_sequence(walkLine.optString("compress_sequence"));
							
							JSONObject line_string = walkLine.optJSONObject("line_string");
							List<Coordinate> lineCoords = new ArrayList<Coordinate>();
							List<Integer> lineLevels = new ArrayList<Integer>();
							if(line_string != null){
								lineCoords = getPointsFromLineStringJson(line_string);
								lineLevels = getLevelFromLineStringJson(line_string);
							}
							if (!NullUtils.isNull(walk.getCompress_sequence())) {
								walk.setLineString(LineStringUtil.getLineString(
								walk.getCompress_sequence(),
								walk.getCompress_level()));
							} else {
								walk.setLineString(LineStringUtil.getLineString(
								lineCoords, lineLevels));
							}
							
							//walk_via
							JSONArray vias = walkLine.optJSONArray("vias");
							// via_type is compared with the enum constant names. An unrecognized
							// value leaves the via without a type, but its point is still kept.
							if(vias != null && vias.length() > 0){
								ArrayList<Walk.WalkVia> wVias = new ArrayList<Walk.WalkVia>();
								for(int j=0; j < vias.length(); j++){
									JSONObject via = vias.getJSONObject(j);
									Walk.WalkVia wVia = new Walk.WalkVia();
									if(Walk.WalkVia.ViaType.NONE.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.NONE);
									}else if(Walk.WalkVia.ViaType.OVERPASS.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.OVERPASS);
									}else if(Walk.WalkVia.ViaType.SQUARE.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.SQUARE);
									}else if(Walk.WalkVia.ViaType.UNDERPASS.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.UNDERPASS);
									}else if(Walk.WalkVia.ViaType.CROSSWALK.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.CROSSWALK);
									}else if(Walk.WalkVia.ViaType.LADDER.name().equals(via.optString("via_type"))){
										wVia.setType(Walk.WalkVia.ViaType.LADDER);
									}
									
									JSONObject viaPoint = via.optJSONObject("point");
									if(viaPoint != null){
										float x = (float)viaPoint.optDouble("x");
										float y = (float)viaPoint.optDouble("y");
										wVia.setPoint(new Coordinate(x, y));
									}
									wVias.add(wVia);
								}
								walk.setVias(wVias);
							}
							walkList.add(walk);
						}
						// Walk details are attached only when walk_line is a non-empty array.
						// Otherwise the route keeps whatever walk details it had by default.
						routeInfo.setWalkDetails(walkList);
					}
				}
				riList.add(routeInfo);
			}
			queryResult.setRouteResults(riList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return queryResult;
	}
	
	//pb->bean
	public static TransferQueryResult convertPB2TransferResult(BusTransferPlanMessage.ServiceResult serviceResult){
		// Keeps the raw protobuf on the result alongside the converted fields. The true tactic
		// number is turned into a string and decoded with the same table used for favorites.
		TransferQueryResult result = new TransferQueryResult(Integer.valueOf(serviceResult.getRet()), serviceResult.getMsg());
		result.setResultPB(serviceResult);
		result.setTruetactic(getFavorTacticType(String.valueOf(serviceResult.getResponse().getTruetactic())));
		
		BusTransferPlanMessage.ServiceResult.Response response = serviceResult.getResponse();
		// Any response type other than FINAL is treated as MIDDLE.
		if(response.getType() == BusTransferPlanMessage.ServiceResult.Response.Type.FINAL){
			result.setType(AbstractQueryResult.Type.FINAL);
		}else{
			result.setType(AbstractQueryResult.Type.MIDDLE);
		}
		
		List<RecommondInfo> recommondInfos = null;
		// Middle results and uid-loss entries are set only when their lists are non-empty.
		// Otherwise those fields are never assigned.
		if(response.getMiddleList().size() > 0){
			recommondInfos = getMiddleResult(response);
			result.setMiddleResults(recommondInfos);
		}
		
		List<UidLoseInfoLocal> uidLoseInfos = null;
		if(response.getUidLoseInfoList() != null && response.getUidLoseInfoList().size() > 0){
			uidLoseInfos = getUidLoseInfos(response);
			result.setUidLoseInfoLocals(uidLoseInfos);
		}
		
		List<RouteInfo> riList = null;
		// A failure while converting routes is printed and leaves the route results unassigned,
		// while start, end, taxi and address are still filled in.
		try{
			riList = getRoutes(response);
			result.setRouteResults(riList);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		if(response.hasTaxi()){
			Taxi taxi = null;
			taxi = getTaxi(response.getTaxi());
			result.setTaxiInfo(taxi);
		}
		
		BusTransferPlanMessage.ServiceResult.StartEndInfo pbSeInfo = response.getStartEndInfo();
		// The start is taken from the full POI data when present, then from the bare point with
		// the start name, and finally from the name alone. The end is resolved the same way.
		if(pbSeInfo.hasStartPoiData()){
			result.setStart(DataConverter.poiFromProto(pbSeInfo.getStartPoiData(), DataConverter.SubPoisType.Top));
		}else{
			if(pbSeInfo.hasStartPoint()){
				result.setStart(new Poi(pbSeInfo.getStartname(), pbSeInfo.getStartPoint().getLon(), pbSeInfo.getStartPoint().getLat()));
			}else{
				result.setStart(new Poi(pbSeInfo.getStartname()));
			}
		}
		if(pbSeInfo.hasEndPoiData()){
			result.setEnd(DataConverter.poiFromProto(pbSeInfo.getEndPoiData(), DataConverter.SubPoisType.Top));
		}else{
			if(pbSeInfo.hasEndPoint()){
				result.setEnd(new Poi(pbSeInfo.getEndname(), pbSeInfo.getEndPoint().getLon(), pbSeInfo.getEndPoint().getLat()));
			}else{
				result.setEnd(new Poi(pbSeInfo.getEndname()));
			}
		}
		// Only the city of the address is known here, so the other three Address fields are empty
		// strings.
		result.setAddress(new Address("", response.getRequestInfo().getCity(), "", ""));
		
		return result;
	}
	
	
	/**
	 * Encodes a detail result into the detail protobuf that favorites embed. The request, lines
	 * and walks are dereferenced without null checks, and convertPB2DetailResult reads the same
	 * fields back.
	 */
	static BusTransferDetailMessage.ServiceResult convertDetailResult2PB(TransferDetailQueryResult detailQueryResult){
		BusTransferDetailMessage.ServiceResult.Builder serviceResult = BusTransferDetailMessage.ServiceResult.newBuilder();
		BusTransferDetailMessage.ServiceResult.RequestInfo.Builder requestInfoBuilder = BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder();
		if(!NullUtils.isNull(detailQueryResult.getRequest().getCity())){
			requestInfoBuilder.setCity(detailQueryResult.getRequest().getCity());
		}
		if(!NullUtils.isNull(detailQueryResult.getRequest().getRouteId())){
			requestInfoBuilder.setRoutekey(detailQueryResult.getRequest().getRouteId());
		}
		BusTransferDetailMessage.ServiceResult.Response.Builder response = BusTransferDetailMessage.ServiceResult.Response.newBuilder();
		response.setRequestInfo(requestInfoBuilder);
		
		BusTransferDetailMessage.ServiceResult.StartEndInfo.Builder startEndInfoBuilder = BusTransferDetailMessage.ServiceResult.StartEndInfo.newBuilder();
		Poi start = detailQueryResult.getStart();
		if(start != null){
			if(!NullUtils.isNull(start.getName())){
				startEndInfoBuilder.setStartname(start.getName());
			}
			if(!NullUtils.isNull(start.getUid())){
				startEndInfoBuilder.setStartUid(start.getUid());
			}
			if(start.getCoord() != null){
				startEndInfoBuilder.setStartPoint(getPointPB(start.getCoord().getX(), start.getCoord().getY()).build());
			}
			// The POI type is written whenever the endpoint exists, even if it has no name, uid or
			// coordinate.
			startEndInfoBuilder.setStartPoiType(DataConverter.poiDataTypeFromPoiType(start.getType()));
		}
		Poi end = detailQueryResult.getEnd();
		if(end != null){
			if(!NullUtils.isNull(end.getName())){
				startEndInfoBuilder.setEndname(end.getName());
			}
			if(!NullUtils.isNull(end.getUid())){
				startEndInfoBuilder.setEndUid(end.getUid());
			}
			if(end.getCoord() != null){
				startEndInfoBuilder.setEndPoint(getPointPB(end.getCoord().getX(), end.getCoord().getY()).build());
			}
			startEndInfoBuilder.setEndPoiType(DataConverter.poiDataTypeFromPoiType(end.getType()));
		}
		
		response.setStartEndInfo(startEndInfoBuilder);
		
		// Lines and walks are written in list order, and that order determines how they come back
		// on load.
		List<RouteLineInfo> lines = detailQueryResult.getLines();
		for(RouteLineInfo info : lines){
			response.addBusLine(getLineDetail2PB(info));
		}
		List<Walk> walkDes = detailQueryResult.getWalks();
		for(Walk de : walkDes){
			response.addWalkLine(getWalkDetail2PB(de));
		}
		response.setBusfare(detailQueryResult.getFare());
		response.setTotalDistance(detailQueryResult.getTotalLength());
		response.setTotalTime(detailQueryResult.getTotalTime());
		response.setTotalWalkDistance(detailQueryResult.getWalkLength());
		response.setTotalWalkTime(detailQueryResult.getWalkTime());
		
		serviceResult.setResponse(response);
		return serviceResult.build();
	}
	

	//公交详情 PB->bean
	static TransferDetailQueryResult convertPB2DetailResult(BusTransferDetailMessage.ServiceResult serviceResult){
		TransferDetailQueryResult transferDetailQueryResult = new TransferDetailQueryResult(
				Integer.valueOf(serviceResult.getRet()),serviceResult.getMsg());
		transferDetailQueryResult.setRequest(getRequestFromPb(serviceResult));
		BusTransferDetailMessage.ServiceResult.Response response = serviceResult.getResponse();
		
		transferDetailQueryResult.setFare(response.getBusfare());			
		transferDetailQueryResult.setTotalLength(response.getTotalDistance());
		transferDetailQueryResult.setTotalTime(response.getTotalTime());
		transferDetailQueryResult.setWalkLength(response.getTotalWalkDistance());
		transferDetailQueryResult.setWalkTime(response.getTotalWalkTime());
		
		
		BusTransferDetailMessage.ServiceResult.StartEndInfo seInfo = response.getStartEndInfo();
		// With a point, the endpoint keeps its name, coordinate, uid and POI type. Without one,
		// only the name survives, so the uid and type are dropped.
		if(seInfo.hasStartPoint()){
			Poi start = new Poi(seInfo.getStartname(), seInfo.getStartPoint().getLon(), seInfo.getStartPoint().getLat());
			start.setUid(seInfo.getStartUid());
			start.setType(DataConverter.poiTypeFromProto(seInfo.getStartPoiType()));
			transferDetailQueryResult.setStart(start);
		}else{
			transferDetailQueryResult.setStart(new Poi(seInfo.getStartname()));
		}
		
		if(seInfo.hasEndPoint()){
			Poi end = new Poi(seInfo.getEndname(), seInfo.getEndPoint().getLon(), seInfo.getEndPoint().getLat());
			end.setUid(seInfo.getEndUid());
			end.setType(DataConverter.poiTypeFromProto(seInfo.getEndPoiType()));
			transferDetailQueryResult.setEnd(end);
		}else{
			transferDetailQueryResult.setEnd(new Poi(seInfo.getEndname()));
		}
		
		List<BusTransferDetailMessage.ServiceResult.BusLineDetail> lineDes = response.getBusLineList();
		List<RouteLineInfo> lines = new ArrayList<RouteLineInfo>();
		for(BusTransferDetailMessage.ServiceResult.BusLineDetail lineDe : lineDes){
			lines.add(getLineDetailFromPB(lineDe));
		}
		transferDetailQueryResult.setLines(lines);
		
		List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> walkDes = response.getWalkLineList();
		List<Walk> walks = new ArrayList<Walk>();
		for(BusTransferDetailMessage.ServiceResult.WalkLineDetail walkDe : walkDes){
			walks.add(getWalkDetailFromPB(walkDe));
		}
		transferDetailQueryResult.setWalks(walks);
		
		
		return transferDetailQueryResult;
	}
	
	/**
	 * The request built here holds only the city and route key. Callers that need endpoints
	 * replace it, as parseDetailResultFromFavor does.
	 */
	private static TransferDetailQueryParams getRequestFromPb(BusTransferDetailMessage.ServiceResult serviceResult){
		TransferDetailQueryParams request = new TransferDetailQueryParams();
		BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo = serviceResult.getResponse().getRequestInfo();
		
		request.setCity(requestInfo.getCity());
		request.setRouteId(requestInfo.getRoutekey());
		return request;
	}
	
	
	/**
	 * Each middle result becomes one recommendation group. Any type other than START is treated as
	 * END. Candidates with a position get the uid through the constructor, and those without one
	 * get it set separately.
	 */
	private static List<RecommondInfo> getMiddleResult(BusTransferPlanMessage.ServiceResult.Response response){
		List<RecommondInfo> recommondInfos = new ArrayList<RecommondInfo>();
		for(BusTransferPlanMessage.ServiceResult.MiddleResult mResult : response.getMiddleList()){
			RecommondInfo recommondInfo = new RecommondInfo();
			if(mResult.getType() == BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START){
				recommondInfo.setType(RecommondInfo.RecommondType.START);
			}else{
				recommondInfo.setType(RecommondInfo.RecommondType.END);
			}
			List<Poi> datas = new ArrayList<Poi>();
			List<BusTransferPlanMessage.ServiceResult.Recommend> reds = mResult.getRecommendList();
			for(BusTransferPlanMessage.ServiceResult.Recommend red : reds){
				Poi poi = null;
				if(red.hasPosition()){
					poi = new Poi(red.getName(), red.getUid(), red.getPosition().getLon(), red.getPosition().getLat());
				}else{
					poi = new Poi(red.getName());
					poi.setUid(red.getUid());
				}
				poi.setType(DataConverter.poiTypeFromProto(red.getPoiType()));
				poi.setSubCategory(red.getSubcategory());
				poi.setAddress(new Address("", red.getCity(), red.getDistrict(), red.getAddress()));
				poi.setDesc(red.getPoiDesc());
				datas.add(poi);
			}
			recommondInfo.setDatas(datas);
			recommondInfos.add(recommondInfo);
		}
		return recommondInfos;
	}
	
	/**
	 * A loss type other than START or END leaves the local type unset, though the message and type
	 * string are still copied.
	 */
	private static List<UidLoseInfoLocal> getUidLoseInfos(BusTransferPlanMessage.ServiceResult.Response response){
		List<UidLoseInfoLocal> uidLoseInfoLocals = new ArrayList<UidLoseInfoLocal>();
		for(BusTransferPlanMessage.ServiceResult.UidLoseInfo loseInfo : response.getUidLoseInfoList()){
			UidLoseInfoLocal infoLocal = new UidLoseInfoLocal();
			infoLocal.setUidLoseMessage(loseInfo.getUidLoseMessage());
			infoLocal.setUidLoseTypeStr(loseInfo.getUidLoseType());
			if(loseInfo.getType() == BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START){
				infoLocal.setType(UidLoseInfoLocal.Type.START);
			}else if(loseInfo.getType() == BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.END){
				infoLocal.setType(UidLoseInfoLocal.Type.END);
			}
			uidLoseInfoLocals.add(infoLocal);
		}
		return uidLoseInfoLocals;
	}
	
	/**
	 * The taxi estimate keeps the distance, time and fare. Its first constructor argument is an
	 * empty string.
	 */
	private static Taxi getTaxi(BusTransferPlanMessage.ServiceResult.Taxi tx){
		return new Taxi("", tx.getDistance(), tx.getTime(), tx.getFare());
	}
	
	/**
	 * Reverses the summary part of convert2FavorPb. Line entry i is split on ":" into alternative
	 * lines, and uid entry i and BusMeta i are matched to them by the same index. Each lookup is
	 * bounded by its list's count, so older saves with fewer uid or meta entries still load.
	 */
	private static RouteInfo getRouteInfoFromFavor(SharedDataMessage.SharedBusTransferDetail sharedDetail){
		
		SharedDataMessage.SharedBusTransferSummary sharedSummary = sharedDetail.getSummary();
		RouteInfo routeInfo = new RouteInfo();
		routeInfo.setKey(sharedSummary.getRouteKey());//routeKey
		routeInfo.setLength(sharedSummary.getDistance());//distance
		routeInfo.setTime(sharedSummary.getTime());//time
		routeInfo.setGroupId(sharedSummary.getRouteIndex());//RouteIndex
		
		List<RouteLineSegment> list = new ArrayList<RouteLineSegment>();
		for(int i = 0; i < sharedSummary.getLineCount(); i++){//line
			String lineinfo = sharedSummary.getLine(i);
			String lineuid = null;
			int uidCount = sharedSummary.getUidCount();
			String[] uidSplits = null;
			if(i < uidCount){
				lineuid = sharedSummary.getUid(i);//uid 原先保存的时候可能没有值
				if(!NullUtils.isNull(lineuid)){
					uidSplits = lineuid.split(":");
				}
			}
			SharedDataMessage.SharedBusTransferSummary.BusMeta busMetss = null;
			if(i < sharedSummary.getBusMetaListCount()){
				busMetss = sharedSummary.getBusMetaList(i);
			}
			
			// Blank line entries are skipped without shifting the other indexes. For example,
			// stored lines ["A:B", "", "C"] yield two segments: A/B and C.
			String[] lineinfos = lineinfo.split(":");
			if(!NullUtils.isNull(lineinfo)){
				RouteLineSegment lines = new RouteLineSegment();
				List<BusLine> lineLists = new ArrayList<BusLine>();
				for(int j = 0; j < lineinfos.length; j++){
					BusLine busLine = new BusLine();
					busLine.setName(lineinfos[j]);
					// The j-th uid pairs with the j-th name. If there are fewer uids than names,
					// the later lines get no uid.
					if(uidSplits != null && j < uidSplits.length){
						busLine.setUid(uidSplits[j]);
					}
					
					if(busMetss !=null){
						List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> busList = busMetss.getBusMetaValueList();
						if(busList != null){
							if(j < busList.size()){
								SharedDataMessage.SharedBusTransferSummary.BusMetaValue buslineValue = busList.get(j);
								if(buslineValue != null){
									busLine.setBeginTime(buslineValue.getFirstTime());
									busLine.setLastTime(buslineValue.getLastTime());
									busLine.setServiceTime(buslineValue.getServiceTime());
									// Mirrors the save side: NORMAL maps back to NORMAL, and every
									// other stored value becomes SPECIAL_Line.
									BusLineType linetype = BusLineType.NORMAL;
									BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType pBlineType = buslineValue.getBusLineType();
									if(pBlineType != BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL){
										linetype = BusLineType.SPECIAL_Line;
									}
									busLine.setBusLineType(linetype);
								}
							}
						}
					}
					
					lineLists.add(busLine);
				}
				lines.setLines(lineLists);
				list.add(lines);
			}
		}
		routeInfo.setLines(list);
		return routeInfo;
	}
	
	//路线PB转本地,列表
	private static List<RouteInfo> getRoutes(BusTransferPlanMessage.ServiceResult.Response response){
		List<RouteInfo> riList = new ArrayList<RouteInfo>();
		
		for (int i = 0; i < response.getRouteCount(); i++) {
			if(response.getRouteList() == null || 
					response.getRouteList().size() ==0){
				return riList;
			}
			//路线简介
			BusTransferPlanMessage.ServiceResult.Route route = response.getRoute(i);
			//路线名称，起始点
			BusTransferDetailMessage.ServiceResult.StartEndInfo seInfo = i < response.getDetailCount() ? response.getDetail(i).getDetail().getStartEndInfo() : null;
			
			RouteInfo r = new RouteInfo();
			if(seInfo != null){
				if(seInfo.getStartPoint() != null){
					r.setStart(new Poi(seInfo.getStartname(), seInfo.getStartUid(),
						seInfo.getStartPoint().getLon(), seInfo.getStartPoint().getLat()));
				}
				if(seInfo.getEndPoint() != null){
					r.setEnd(new Poi(seInfo.getEndname(), seInfo.getEndUid(),
							seInfo.getEndPoint().getLon(), seInfo.getEndPoint().getLat()));
				}
			}
			r.setKey(route.getKey());
			r.setTime(route.getTime());
			r.setLength(route.getDistance());
			r.setWalk(route.getWalk());
			r.setFare(route.getBusfare());
			// Segments are built together with the start-station flags string, which
			// getLineSegments spreads across all segments in order.
			r.setLines(getLineSegments(route.getLineList(), route.getStartStationLine()));
			r.setGroupId(route.getGroup());
			r.setFirstWalk(route.getPreWalk());
			r.setOnName(route.getOnname());
			if(route.getOntype() == BusTransferPlanMessage.ServiceResult.Route.StopType.SUBWAY){
				r.setOnType(EBusType.SUBWAY);
			}else{
				r.setOnType(EBusType.BUS);
			}
			
			//添加线路状态/lineStatus
			LineStatus lineStatus = new LineStatus();
			if(route.getLineStatus() != null){
				if(route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL){
					lineStatus.lineType = LineStatus.LineType.NORMAL;
				}else if(route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.HAS_STOPED){
					lineStatus.lineType = LineStatus.LineType.HAS_STOPED;
				}else if(route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NOT_START){
					lineStatus.lineType = LineStatus.LineType.NOT_START;
				}else if(route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.POSSIBLY_MISS){
					lineStatus.lineType = LineStatus.LineType.POSSIBLY_MISS;
				}
				if(route.getLineStatus().getLineNamesList() != null && route.getLineStatus().getLineNamesList().size() > 0){
					lineStatus.lineNames = new ArrayList<String>();
					for(String str : route.getLineStatus().getLineNamesList()){
						lineStatus.lineNames.add(str);
					}
				}
			}
			r.setLineStatus(lineStatus);
			
			
			List<RouteInfo.TacticType> tacticTypes = new ArrayList<RouteInfo.TacticType>();
			// Protobuf tactic values are mapped one by one. Values without a matching route tactic
			// are skipped.
			for(BusTransferPlanMessage.ServiceResult.TacticType tacticType : route.getTacticTypeList()){
				if(tacticType == BusTransferPlanMessage.ServiceResult.TacticType.FAST){
					tacticTypes.add(RouteInfo.TacticType.FAST);
				}else if(tacticType == BusTransferPlanMessage.ServiceResult.TacticType.LESS_FOOT){
					tacticTypes.add(RouteInfo.TacticType.LESS_FOOT);
				}else if(tacticType == BusTransferPlanMessage.ServiceResult.TacticType.NO_SUBWAY){
					tacticTypes.add(RouteInfo.TacticType.NO_SUBWAY);
				}else if(tacticType == BusTransferPlanMessage.ServiceResult.TacticType.NO_TRANSFER){
					tacticTypes.add(RouteInfo.TacticType.NO_TRANSFER);
				}else if(tacticType == BusTransferPlanMessage.ServiceResult.TacticType.CHEAPEST){
					tacticTypes.add(RouteInfo.TacticType.CHEAPEST);
				}
			}
			r.setTacticTypes(tacticTypes);
			
			//公交路线详情
			if(i < response.getDetailCount()){
				List<RouteLineInfo> lineDetails = new ArrayList<RouteLineInfo>();
				List<BusTransferDetailMessage.ServiceResult.BusLineDetail> linesDe = response.getDetail(i).getDetail().getBusLineList();
				for(BusTransferDetailMessage.ServiceResult.BusLineDetail lineDe :linesDe){
					lineDetails.add(getLineDetailFromPB(lineDe));
				}
				r.setLineDetails(lineDetails);
				
				//walk details
				List<Walk> walkDetails = new ArrayList<Walk>();
				List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> walksDe = response.getDetail(i).getDetail().getWalkLineList();
				for(BusTransferDetailMessage.ServiceResult.WalkLineDetail walkDe : walksDe){
					walkDetails.add(getWalkDetailFromPB(walkDe));
				}
				r.setWalkDetails(walkDetails);
			}
			
			riList.add(r);
		}

		return riList;
	}
		
	
	//线路转换,详情
	private static List<RouteLineSegment> getLineSegments(List<BusTransferPlanMessage.ServiceResult.Line> oldLines, String startStationLine){
		List<RouteLineSegment> lineSegments = new ArrayList<RouteLineSegment>();
	    String[] startStations = null;
		if(startStationLine != null){
			startStations=startStationLine.split(",");
		}
		
		int ilinename = 0;
		for(BusTransferPlanMessage.ServiceResult.Line oldLine : oldLines){
			RouteLineSegment rls = new RouteLineSegment();
			rls.setLength(oldLine.getLength());
			rls.setPassStopCnt(oldLine.getPass());
			List<BusLine> busLines = new ArrayList<BusLine>();
			for(int i = 0; i < oldLine.getLinenameCount(); i++){
				BusLine busLine = new BusLine();
				if(startStations!=null)
				{
					if(ilinename<startStations.length)
					{
						busLine.setStartStation(Boolean.valueOf(startStations[ilinename]));
					}
				}
				busLine.setName(oldLine.getLinename(i));
				// The uid and timetable info are read only while index i is within their repeated
				// counts, so shorter lists leave the later lines without them.
				if(i < oldLine.getLineidCount()){
					busLine.setUid(oldLine.getLineid(i));
				}
				if (i < oldLine.getLineInfoCount()){
					busLine.setBeginTime(oldLine.getLineInfo(i).getBeginTime());
					busLine.setLastTime(oldLine.getLineInfo(i).getEndTime());
					busLine.setServiceTime(oldLine.getLineInfo(i).getServiceTime());
					BusLineType busLineType = BusLineType.NORMAL;
					BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType oldBusLineType = oldLine.getLineInfo(i).getBusLineType();
					if(oldBusLineType != BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL){
						busLineType = BusLineType.SPECIAL_Line;
					}
					busLine.setBusLineType(busLineType);
				}
				busLines.add(busLine);
				ilinename++;
			}
			rls.setLines(busLines);
			lineSegments.add(rls);
		}
		
		return lineSegments;
	}
	
	/**
	 * Encodes one line detail. The on stop, off stop, subway in, subway out and line string are
	 * dereferenced without null checks, and getLineDetailFromPB always creates them when decoding.
	 */
	private static BusTransferDetailMessage.ServiceResult.BusLineDetail getLineDetail2PB(RouteLineInfo info){
		BusTransferDetailMessage.ServiceResult.BusLineDetail.Builder busLineDetail = BusTransferDetailMessage.ServiceResult.BusLineDetail.newBuilder();
		
		if(!NullUtils.isNull(info.getUid())){
			busLineDetail.setLineuid(info.getUid());
		}
		if(info.getBusType() == EBusType.SUBWAY){
			busLineDetail.setLinetype(BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.SUBWAY);
		}else{
			busLineDetail.setLinetype(BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS);
		}
		busLineDetail.setLineDirection(info.getLineDirection());
		if(!NullUtils.isNull(info.getName())){
			busLineDetail.setLinename(info.getName());
		}
		busLineDetail.setDistance(info.getLength());
		busLineDetail.setTime(info.getTime());
		// The pass count comes from the stop list when one exists. For example, 6 stops give a
		// pass of 5 and a single stop gives 1. Without stops, the stored bus stop count is written
		// instead.
		if(info.getBusStops().size() <= 0){
			busLineDetail.setPass(info.getBusStopCount());
		}else{
			int busStopCount = info.getBusStops().size();
			if(busStopCount > 1){
				busLineDetail.setPass(busStopCount - 1);
			}else{
				busLineDetail.setPass(busStopCount);
			}
		}
		
		if(!NullUtils.isNull(info.getOnStop().getName())){
			busLineDetail.setOnname(info.getOnStop().getName());
		}
		busLineDetail.setOnseq(info.getOnseq());
		if(info.getOnStop().getCoord()!=null){
			Coordinate onpoint = info.getOnStop().getCoord();
			busLineDetail.setOnpoint(getPointPB(onpoint.getX(), onpoint.getY()).build());
		}
		if(!NullUtils.isNull(info.getOffStop().getName())){
			busLineDetail.setOffname(info.getOffStop().getName());
		}
		busLineDetail.setOffseq(info.getOffseq());
		if(info.getOffStop().getCoord() != null){
			Coordinate offPoint = info.getOffStop().getCoord();
			busLineDetail.setOffpoint(getPointPB(offPoint.getX(), offPoint.getY()).build());
		}
		
		// Writes the explicit points and the display levels of the line string. The compressed
		// fields below are added only when non-blank.
		for (int j = 0; j < info.getLineString().size(); j++) {
			Coordinate coord = info.getLineString().getCoordinate(j);
			busLineDetail.addPoint(getPointPB(coord.getX(), coord.getY()));
		}

		for (int j : info.getLineString().getDisplayLayer()) {
			busLineDetail.addLevel(j);
		}
		
		if(info.getBusStops() != null){
			for(BusStop busStop : info.getBusStops()){
				BusTransferDetailMessage.ServiceResult.BusStop.Builder stop = BusTransferDetailMessage.ServiceResult.BusStop.newBuilder();
				if(!NullUtils.isNull(busStop.getName())){
					stop.setName(busStop.getName());
				}
				if(!NullUtils.isNull(busStop.getUid())){
					stop.setUid(busStop.getUid());
				}
				if(busStop.getCoord() != null){
					stop.setPoint(getPointPB(busStop.getCoord().getX(), busStop.getCoord().getY()).build());
				}
				busLineDetail.addBusStop(stop);
			}
		}
		
		Poi onsubwayPoi = info.getSubwayIn();
		if(!NullUtils.isNull(onsubwayPoi.getName())){
			busLineDetail.setSubwayin(onsubwayPoi.getName());
		}
		
		if(onsubwayPoi.getCoord() != null){
			busLineDetail.setSubwayinPoint(getPointPB(onsubwayPoi.getCoord().getX(), onsubwayPoi.getCoord().getY()).build());
		}
		
		Poi outsubwayPoi = info.getSubwayOut();
		if(!NullUtils.isNull(outsubwayPoi.getName())){
			busLineDetail.setSubwayout(outsubwayPoi.getName());
		}
		if(outsubwayPoi.getCoord() != null){
			busLineDetail.setSubwayoutPoint(getPointPB(outsubwayPoi.getCoord().getX(), outsubwayPoi.getCoord().getY()).build());
		}

		if (!NullUtils.isNull(info.getBeginTime())) {
			busLineDetail.setBeginTime(info.getBeginTime());
		}

		if (!NullUtils.isNull(info.getLastTime())) {
			busLineDetail.setLastTime(info.getLastTime());
		}
		
		if (!NullUtils.isNull(info.getServiceTime())) {
			busLineDetail.setServiceTime(info.getServiceTime());
		}
		if (info.getBusLineType() == BusLineType.NORMAL) {
			busLineDetail.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL);
		}else {
			busLineDetail
					.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.SPECIAL_Line);
		}
		if(!NullUtils.isNull(info.getCompress_level())) {
		busLineDetail.setCompressLevel(info.getCompress_level());
		}
		if(!NullUtils.isNull(info.getCompress_sequence())) {
		busLineDetail.setCompressSequence(info.getCompress_sequence());
		}
		
		busLineDetail.setLinecolour(info.getLineColor());
		return busLineDetail.build();
	}
	
	/**
	 * Decodes one line detail. A non-blank compressed sequence is decoded in preference to the
	 * explicit point and level lists. Every stop inherits the line's bus or subway type.
	 */
	private static  RouteLineInfo getLineDetailFromPB(BusTransferDetailMessage.ServiceResult.BusLineDetail lineDetail){
		RouteLineInfo busline = new RouteLineInfo();
		busline.setUid(lineDetail.getLineuid());
		if(lineDetail.getLinetype() == BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.SUBWAY){
			busline.setBusType(EBusType.SUBWAY);
		}else{
			busline.setBusType(EBusType.BUS);
		}
		busline.setName(lineDetail.getLinename());
		busline.setLength(lineDetail.getDistance());
		busline.setTime(lineDetail.getTime());
		
		BusStop onStopP = new BusStop();
		onStopP.setName(lineDetail.getOnname());
		if(lineDetail.hasOnpoint()){
			onStopP.setCoord(lineDetail.getOnpoint().getLon(), lineDetail.getOnpoint().getLat());
		}
		busline.setOnStop(onStopP);
		busline.setOnseq(lineDetail.getOnseq());
		
		BusStop offStopP = new BusStop();
		offStopP.setName(lineDetail.getOffname());
		if(lineDetail.hasOffpoint()){
			offStopP.setCoord(lineDetail.getOffpoint().getLon(), lineDetail.getOffpoint().getLat());
		}
		busline.setOffStop(offStopP);
		busline.setOffseq(lineDetail.getOffseq());
		
		if(!NullUtils.isNull(lineDetail.getCompressSequence())) {
			busline.setCompress_sequence(lineDetail.getCompressSequence());
			busline.setCompress_level(lineDetail.getCompressLevel());
		busline.setLineString(LineStringUtil.getLineString(lineDetail.getCompressSequence(), lineDetail.getCompressLevel()));
		}else{
			busline.setLineString(LineStringUtil.getLineString(getCoords(lineDetail.getPointList()), lineDetail.getLevelList()));
		}
		
		List<BusStop> busStop = new ArrayList<BusStop>();
		for(BusTransferDetailMessage.ServiceResult.BusStop stop : lineDetail.getBusStopList()){
			BusStop busstop = new BusStop();
			busstop.setName(stop.getName());
			busstop.setUid(stop.getUid());
			if(stop.hasPoint()){
				busstop.setCoord(stop.getPoint().getLon(), stop.getPoint().getLat());
			}
			busstop.setBusType(busline.getBusType());
			busStop.add(busstop);
		}
		busline.setBusStops(busStop);
		// The pass value is used as the stop count only when the message lists no stops and pass
		// is positive. This pairs with getLineDetail2PB, which writes stops minus one as pass when
		// stops exist.
		if(lineDetail.getBusStopCount()<=0&&lineDetail.getPass() > 0){
			busline.setBusStopCount(lineDetail.getPass());
		}
		// The subway entrance and exit POIs are always created, even when the message has no
		// point, in which case they take the default point's values.
		busline.setSubwayIn(new Poi(lineDetail.getSubwayin(), lineDetail.getSubwayinPoint().getLon(),
				lineDetail.getSubwayinPoint().getLat()));
		busline.setSubwayOut(new Poi(lineDetail.getSubwayout(), lineDetail.getSubwayoutPoint().getLon(),
				lineDetail.getSubwayoutPoint().getLat()));
		busline.setBeginTime(lineDetail.getBeginTime());
		busline.setLastTime(lineDetail.getLastTime());
		busline.setLineDirection(lineDetail.getLineDirection());
		busline.setServiceTime(lineDetail.getServiceTime());
		
		//添加详情线路状态/lineStatus
		LineStatus lineDetailStatus = new LineStatus();
		// An unrecognized status leaves the line type of the status unset, but the status object
		// is still attached.
		if(lineDetail.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL){
			lineDetailStatus.lineType = LineStatus.LineType.NORMAL;
		}else if(lineDetail.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NOT_START){
			lineDetailStatus.lineType = LineStatus.LineType.NOT_START;
		}else if(lineDetail.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.POSSIBLY_MISS){
			lineDetailStatus.lineType = LineStatus.LineType.POSSIBLY_MISS;
		}else if(lineDetail.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.HAS_STOPED){
			lineDetailStatus.lineType = LineStatus.LineType.HAS_STOPED;
		}
		busline.setLineStatus(lineDetailStatus);
		
		BusLineType busLineType = BusLineType.NORMAL;
		if(lineDetail.getBusLineType() != BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL){
			busLineType = BusLineType.SPECIAL_Line;
		}
		busline.setBusLineType(busLineType);
		busline.setLineColor(lineDetail.getLinecolour());
		return busline;
	}
	
	/**
	 * Decodes a walk segment and calls itself for every sub-step, so nested walks keep their
	 * depth. Unrecognized via types become NONE, and tags keep only their start and end indexes.
	 */
	private static Walk getWalkDetailFromPB(BusTransferDetailMessage.ServiceResult.WalkLineDetail walkLineDetail){
		Walk walk = new Walk();
		walk.setLength(walkLineDetail.getDistance());
		walk.setTime(walkLineDetail.getTime());
		walk.setCompress_sequence(walkLineDetail.getCompressSequence());
		walk.setCompress_level(walkLineDetail.getCompressLevel());
		if(!NullUtils.isNull(walkLineDetail.getCompressSequence()))
			walk.setLineString(LineStringUtil.getLineString(walkLineDetail.getCompressSequence(), walkLineDetail.getCompressLevel()));
		else
			walk.setLineString(LineStringUtil.getLineString(getCoords(walkLineDetail.getPointList()), walkLineDetail.getLevelList()));
		List<Walk.WalkVia> walkVias = new ArrayList<Walk.WalkVia>();
		for(BusTransferDetailMessage.ServiceResult.WalkVia walkVia : walkLineDetail.getViaList()){
			Walk.WalkVia via = new Walk.WalkVia();
			if(walkVia.hasPoint()){
				via.setPoint(new Coordinate(walkVia.getPoint().getLon(), walkVia.getPoint().getLat()));
			}
			if(walkVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.OVERPASS){
				via.setType(Walk.WalkVia.ViaType.OVERPASS);
			}else if(walkVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.SQUARE){
				via.setType(Walk.WalkVia.ViaType.SQUARE);
			}else if(walkVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.UNDERPASS){
				via.setType(Walk.WalkVia.ViaType.UNDERPASS);
			}else if(walkVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.CROSSWALK){
				via.setType(Walk.WalkVia.ViaType.CROSSWALK);
			}else if(walkVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.LADDER){
				via.setType(Walk.WalkVia.ViaType.LADDER);
			}else{
				via.setType(Walk.WalkVia.ViaType.NONE);
			}
			walkVias.add(via);
		}
		walk.setVias(walkVias);
		
		//desc
		walk.setDesc(walkLineDetail.getCaption());
		
		//tag
		List<Walk.TagInfo> infos = new ArrayList<Walk.TagInfo>();
		for(BusTransferDetailMessage.ServiceResult.TagInfo tagDetail : walkLineDetail.getTagsList()){
			Walk.TagInfo info = new Walk.TagInfo();
			info.setStartIndex(tagDetail.getStartIndex());
			info.setEndIndex(tagDetail.getEndIndex());
			infos.add(info);
		}
		walk.setTags(infos);
		
		//子路线
		List<Walk> subSteps = new ArrayList<Walk>();
		for(BusTransferDetailMessage.ServiceResult.WalkLineDetail subStep : walkLineDetail.getSubStepsList()){
			subSteps.add(getWalkDetailFromPB(subStep));
		}
		walk.setSubSteps(subSteps);
		return walk;
	}
	
	/**
	 * A null list returns null. Otherwise points are converted in order, with lon as x and lat as
	 * y.
	 */
	private static List<Coordinate> getCoords(List<BusTransferDetailMessage.ServiceResult.Point> oldPs){
		if(oldPs == null){
			return null;
		}
		List<Coordinate> coords = new ArrayList<Coordinate>(oldPs.size());
		for(BusTransferDetailMessage.ServiceResult.Point point : oldPs){
			coords.add(new Coordinate(point.getLon(), point.getLat()));
		}
		return coords;
	}
	
	/**
	 * x is written to lon and y to lat. Every encoder in this class uses this single mapping, and
	 * getCoords reverses it.
	 */
	private static BusTransferDetailMessage.ServiceResult.Point.Builder getPointPB(float x, float y){
		BusTransferDetailMessage.ServiceResult.Point.Builder point = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
		point.setLon(x);
		point.setLat(y);
		return point;
	}
	
	/**
	 * A null line string gives an empty list rather than null. Points follow the iteration order
	 * of the line string.
	 */
	public static List<BusTransferDetailMessage.ServiceResult.Point> convertCoordinateToPoint(PreparedLineString lString){
		Iterator<Coordinate> iterator=null;
		List<BusTransferDetailMessage.ServiceResult.Point> list = new ArrayList<BusTransferDetailMessage.ServiceResult.Point>();
		if(lString!=null){
			iterator = lString.iterator();
		}
		
		if(iterator!=null){
			while(iterator.hasNext()){
				Coordinate coord = iterator.next();
				BusTransferDetailMessage.ServiceResult.Point point = BusTransferDetailMessage.ServiceResult.Point.newBuilder().setLon(coord.getX()).setLat(coord.getY()).build();
				list.add(point);
			}
		}
		return list;
	}
	
	/**
	 * Encodes a walk with explicit points and levels only, so decoding rebuilds its geometry from
	 * those points. It recurses into sub-steps, maps unknown via types to NONE, and always writes
	 * the turning point index. The line string must be non-null.
	 */
	private static BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder getWalkDetail2PB(Walk walkDetail){
		BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder walkLine = BusTransferDetailMessage.ServiceResult.WalkLineDetail.newBuilder();
		walkLine.setDistance(walkDetail.getLength());
		walkLine.setTime(walkDetail.getTime());

		for (int j = 0; j < walkDetail.getLineString().size(); j++) {
			Coordinate coord = walkDetail.getLineString().getCoordinate(j);
			walkLine.addPoint(getPointPB(coord.getX(), coord.getY()));
		}

		for (int j : walkDetail.getLineString().getDisplayLayer()) {
			walkLine.addLevel(j);
		}

		if(walkDetail.getVias() != null){
			for(Walk.WalkVia via : walkDetail.getVias()){
				BusTransferDetailMessage.ServiceResult.WalkVia.Builder pbVia = BusTransferDetailMessage.ServiceResult.WalkVia.newBuilder();
				if(Walk.WalkVia.ViaType.OVERPASS == via.getType()){
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.OVERPASS);
				}else if(Walk.WalkVia.ViaType.SQUARE == via.getType()){
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.SQUARE);
				}else if(Walk.WalkVia.ViaType.UNDERPASS == via.getType()){
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.UNDERPASS);
				}else if(Walk.WalkVia.ViaType.CROSSWALK == via.getType()){
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.CROSSWALK);
				}else if(Walk.WalkVia.ViaType.LADDER == via.getType()){
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.LADDER);
				}else{
					pbVia.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE);
				}
				if(via.getPoint() != null){
					pbVia.setPoint(getPointPB(via.getPoint().getX(), via.getPoint().getY()).build());
				}
				walkLine.addVia(pbVia);
			}
		}
		
		if(!NullUtils.isNull(walkDetail.getDesc())){
			walkLine.setCaption(walkDetail.getDesc());
		}
		
		if(walkDetail.getTags() != null){
			for(Walk.TagInfo tagInfo : walkDetail.getTags()){
				BusTransferDetailMessage.ServiceResult.TagInfo.Builder tag = BusTransferDetailMessage.ServiceResult.TagInfo.newBuilder();
				tag.setStartIndex(tagInfo.getStartIndex());
				tag.setEndIndex(tagInfo.getEndIndex());
				walkLine.addTags(tag);
			}
		}
		
		if(walkDetail.getSubSteps() != null){
			for(Walk subStep : walkDetail.getSubSteps()){
				walkLine.addSubSteps(getWalkDetail2PB(subStep));
			}
		}
		walkLine.setTurningPointIndex(walkDetail.getTuringPointIndex());
		return walkLine;
	}
	
}
