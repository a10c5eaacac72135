/*
 * Turns a short map link into a restored result, such as a drive, transfer, POI, marked point or
 * trace, by fetching what the link stands for and replaying it through sub-queries. fetch hands
 * the params to parseTinyUrl, which calls resolveUrl to choose a path. If the link starts with a
 * known prefix, DriectQuery asks tinyConfig.baseUrl for stored JSON content and dispatches on its
 * type. Otherwise TinyResultParser fetches the link, cuts the location.replace target out of the
 * body and rebuilds drive, transfer or POI params from it. Both paths share the sub-query objects
 * that configure builds, and the constructor runs configure before any query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams.ETrafficType;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.track.DriveTrackDetailInfoQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.track.DriveTrackDetailInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryResult.TinyType;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQuery;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferPlanQuery;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferTacticsConstant.TransferTacticType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 短Url解析查询服务类
 */
public final class TinyParseQueryImpl extends AbstractQuery {

	/**
	 * Endpoint settings; DriectQuery reads baseUrl from it at query time, so a later configure
	 * call also changes where ids are looked up.
	 */
	private TinyQueryConfig tinyConfig;
	
	private static final String[] urlPrefixes = {"http://maps.example/t/~","http://maps.example/t/","http://maps-alt.example/t/"};
	/**
	 * Built by configure and used by both resolve paths; calling configure again replaces all
	 * five.
	 */
	private PoiQueryImpl poiQuery;
	private TransferPlanQuery transferQuery;
	private TransferDetailQuery transferDetailQuery;
	private DriveQueryImpl driveQuery;
	private DriveTrackDetailInfoQuery navTraceQuery;
	
	public TinyParseQueryImpl(TinyQueryConfig queryConfig) {
		// The base URL is empty because every request goes through the sub-queries or
		// tinyConfig.baseUrl.
		super("");
		
		configure(queryConfig);
	}
	
	@Override
	protected Object fetch( AbstractQueryParams params, String originalString) {
		return parseTinyUrl(params, originalString);
	}
	
	@SneakyThrows
	protected TinyParseQueryResult parseTinyUrl( AbstractQueryParams params, String originalString)
	{
		Logger.verbose("Query", "TinyParseQueryImpl url:"+originalString);
		
		// The cast assumes the caller passed TinyParseQueryParams; any other params type throws
		// ClassCastException.
		TinyParseQueryParams tinyParams = (TinyParseQueryParams)params;
		
		try {
			//闪轮回放接口返回的是JSONObject
			//原始接口返回的是location.replace重定向
			
			TinyParseQueryResult result = resolveUrl(tinyParams.getTinyUrl());
			// resolveUrl returns null only for a null or empty link; both resolvers return a
			// result or throw.
			if (result == null) {
				throw new ParseException("tiny url empty");
			}
			// The result keeps a clone() of the params rather than the caller's object.
			result.setRequest((TinyParseQueryParams)tinyParams.clone());
			
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	
	/**
	 * Builds a fresh sub-query for each endpoint from the given config; the drive query takes four
	 * URLs (route, summary, traffic, bound).
	 */
	public void configure(TinyQueryConfig queryConfig) {
		tinyConfig = queryConfig;
		
		poiQuery = new PoiQueryImpl(queryConfig.poiUrl);
		transferQuery = new TransferPlanQuery(queryConfig.transferUrl);
		transferDetailQuery = new TransferDetailQuery(queryConfig.transferDetailUrl);
		driveQuery = new DriveQueryImpl(queryConfig.driveUrl, queryConfig.driveSummaryUrl, queryConfig.driveTrafficUrl, queryConfig.driveBoundUrl);
		navTraceQuery = new DriveTrackDetailInfoQuery(queryConfig.navTraceUrl);
	}
	
	/**
	 * 短Url带已知前缀时直接查询，否则按重定向内容解析
	 */
	private TinyParseQueryResult resolveUrl(String tinyUrl) throws ParseException, JSONException {
		if (EmptyUtils.isEmpty(tinyUrl)) {
			return null;
		}
		for (String prefix : urlPrefixes) {
			// The length check sends a bare prefix with no id on to the redirect path instead of
			// querying with an empty id.
			if (tinyUrl.startsWith(prefix) && tinyUrl.length() > prefix.length()) {
				return new DriectQuery().query(tinyUrl.substring(prefix.length()));
			}
		}
		return new TinyResultParser().resolve(tinyUrl);
	}
	
	/**
	 * Carries the stored fromurl, request URL and JSON text into navTraceQuery, with traceType set
	 * by DriectQuery to "trace" or "walktrace". The private constructor can still be called from
	 * the outer class.
	 */
	public static final class TinyNavTraceQueryParams extends DriveTrackDetailInfoQueryParams {
		private static final long serialVersionUID = 1L;
		
		private String mFromurl;
		private String mJsonStr;
		private String traceType;
		
		private TinyNavTraceQueryParams(String fromurl, String requestUrl, String jsonStr, String traceType) {
			super();
			setRequestUrl(requestUrl);
			mFromurl = fromurl;
			mJsonStr = jsonStr;
			this.traceType = traceType;
		}
		
		public String getFromUrl() {
			return mFromurl; 
		}
		
		public String getJsonStr() {
			return mJsonStr;
		}
		
		public String getTraceType() {
			return traceType;
		}
		
		public void setTraceType(String traceType) {
			this.traceType = traceType;
		}
	}
	
	/**
	 * Carries the stored fromurl, request URL and JSON text from DriectQuery into driveQuery.
	 */
	public static final class TinyDriveQueryParams extends DriveQueryParams {
		private static final long serialVersionUID = 1L;
		
		private String mFromurl;
		private String mJsonStr;
		
		private TinyDriveQueryParams(String fromurl, String requestUrl, String jsonStr) {
			super();
			setRequestUrl(requestUrl);
			mFromurl = fromurl;
			mJsonStr = jsonStr;
		}
		
		public String getFromUrl() {
			return mFromurl; 
		}
		
		public String getJsonStr() {
			return mJsonStr;
		}
	}
	
	/**
	 * Carries the stored fromurl, request URL and JSON text from DriectQuery into transferQuery.
	 */
	public static final class TinyTransferQueryParams extends TransferQueryParams {
		private static final long serialVersionUID = 1L;
		
		private String mFromurl;
		private String mJsonStr;
		
		private TinyTransferQueryParams(String fromurl, String requestUrl, String jsonStr) {
			super();
			setRequestUrl(requestUrl);
			mFromurl = fromurl;
			mJsonStr = jsonStr;
		}
		
		public String getFromUrl() {
			return mFromurl; 
		}
		
		public String getJsonStr() {
			return mJsonStr;
		}

		/**
		 * Always reports valid, so these params are never rejected for lacking a start or end set
		 * by a caller.
		 */
		@Override
		protected boolean checkParamsValid() {
			return true;
		}
	}

	/**
	 * Plain holder of endpoint URLs; the outer class reads its private fields directly in
	 * configure and DriectQuery.
	 */
	public static class TinyQueryConfig{
		private String baseUrl; //闪轮回查询接口
		private String poiUrl;
		private String transferUrl;
		private String transferDetailUrl;
		private String driveUrl;
        private String driveTrafficUrl;
		private String driveDetailUrl;
        private String driveSummaryUrl;
		private String  driveBoundUrl;
		private String  navTraceUrl;
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
		
		public void setPoiUrl(String poiUrl) {
			this.poiUrl = poiUrl;
		}
		
		public void setTransferUrl(String transferUrl) {
			this.transferUrl = transferUrl;
		}
		
		public void setTransferDetailUrl(String transDetailUrl) {
			this.transferDetailUrl = transDetailUrl;
		}
		
		public void setDriveUrl(String driveUrl) {
			this.driveUrl = driveUrl;
		}

        public void setDriveTrafficUrl(String driveTrafficUrl) {
			this.driveTrafficUrl = driveTrafficUrl;
		}
		
		public void setDriveDetailUrl(String driveDetailUrl) {
			this.driveDetailUrl = driveDetailUrl;
		}

        public void setDriveSummaryUrl(String driveSummaryUrl) {
			this.driveSummaryUrl = driveSummaryUrl;
		}

	}

	/**
	 * 是否有起点终点信息
	 */
	public static boolean hasStartEndInfo(String content) {
		// A plain substring test on the raw text, with no JSON parsing; null or empty content
		// gives false.
		if (EmptyUtils.isEmpty(content)) {
			return false;
		}
		return content.contains("start_end_info");
	}

	/**
	 * Inner, non-static class, so it uses the outer instance's config and sub-queries.
	 */
	private class TinyResultParser {

		/**
		 * 解析短URL内容
		 */
		TinyParseQueryResult resolve(String shortUrl) throws ParseException {
			// Keeps the text between the first "location.replace('" and the first "');". For a
			// body of "location.replace('X?a=1');" this gives "X?a=1". If a marker is missing,
			// substring throws StringIndexOutOfBoundsException.
			String tinyUrl = config.httpGet(shortUrl);
			int headerLength = "location.replace('".length();
			tinyUrl = tinyUrl.substring(tinyUrl.indexOf("location.replace('") + headerLength, tinyUrl.indexOf("');"));
			
			TinyUrlParser urlParser = new TinyUrlParser();
			ParamMap paramMap = urlParser.parseParams(tinyUrl);
			
			TinyParseQueryResult result = new TinyParseQueryResult(0, "");
			
			// "tip" marks one point as "name,x,y", e.g. "abc,116.3,39.9" gives the coordinate
			// (116.3, 39.9) and a name from DataIdUtils.decode("abc"). Any count of parts other
			// than three throws.
			String name = paramMap.getString("tip");
			if(name != null) {
				String arrs[] = name.split(",");
				if(arrs.length != 3) {
					throw new ParseException("poi data err");
				} else {
					Coordinate coord = new Coordinate(Float.parseFloat(arrs[1]),Float.parseFloat(arrs[2]));
					Poi poi = new Poi();
					poi.setCoord(coord);
					name = DataIdUtils.decode(arrs[0]);
					poi.setName(name);
					
					//poi的mark点，只有一个，已poi形式返回
					PoiMarkResult poiMarkResult = new PoiMarkResult(0, "");
					List<Poi> poiList = new ArrayList<Poi>();
					poiList.add(poi);
					poiMarkResult.setPoiDatas(poiList);
					result.setType(TinyType.MARK_POIS);
					result.setRestoreResult(poiMarkResult);
					return result;
				}
			} else {
				// Travel mode 1 rebuilds a transfer, 2 a drive and 3 a POI search; any other value
				// throws.
				switch(paramMap.getTravelMode()) {
				case 1:
					result.setType(TinyType.TRANSFER);
					result.setRestoreResult(buildTransferResult(paramMap));
					return result;
					
				case 2:
					result.setType(TinyType.DRIVE);
					result.setRestoreResult(buildDriveResult(paramMap));
					return result;
					
				case 3:
					result.setType(TinyType.POI);
					AbstractQueryResult r = buildPoiResult(paramMap);
					// buildPoiResult returns a PoiMarkResult only when the POI search failed but
					// "insinfo" supplied a point, and then the type changes to MARK_POIS.
					if(r != null && r instanceof PoiMarkResult) {
						result.setType(TinyType.MARK_POIS);
						result.setRestoreResult((PoiMarkResult)r);
					} else {
						result.setRestoreResult((PoiQueryResult)r);
					}
					return result;
					
				default:
					throw new ParseException("unknown tiny type");
				}
			}
		}
		
		/**
		 * Each end is built the same way. The decoded "start"/"end" text becomes the POI name, and
		 * the decoded "from"/"to" value is read by its type: "coord" as "x,y", "uid" as an id, and
		 * "name" only when the tip name is empty. Any other type leaves just the tip name.
		 */
		private DriveQueryResult buildDriveResult(ParamMap param) {
			String fromStr = param.getString("fromtype");
			String value = param.getString("from");
			value = DataIdUtils.decode(value);
			
			String tipName = param.getString("start");
			tipName = DataIdUtils.decode(tipName);
			Poi start = new Poi(tipName);
			String fromArrs[] = value.split(",");
			if("coord".equalsIgnoreCase(fromStr) && fromArrs != null && fromArrs.length >= 2) {
				start.setCoord(Float.parseFloat(fromArrs[0]),Float.parseFloat(fromArrs[1]));
			}else if("uid".equalsIgnoreCase(fromStr)) {
				start.setUid(value);
			}else if("name".equalsIgnoreCase(fromStr) && EmptyUtils.isEmpty(tipName)) {
				start.setName(value);
			}
			
			fromStr = param.getString("totype");
			value = param.getString("to");
			value = DataIdUtils.decode(value);
			
			tipName = param.getString("end");
			tipName = DataIdUtils.decode(tipName);
			Poi end = new Poi(tipName);
			String toArrs[] = value.split(",");
			if("coord".equalsIgnoreCase(fromStr) && toArrs != null && toArrs.length >= 2) {
				end.setCoord(Float.parseFloat(toArrs[0]),Float.parseFloat(toArrs[1]));
			}else if("uid".equalsIgnoreCase(fromStr)) {
				end.setUid(value);
			}else if("name".equalsIgnoreCase(fromStr) && EmptyUtils.isEmpty(tipName)) {
				end.setName(value);
			}
			
			DriveQueryParams driveParams = new DriveQueryParams();
			driveParams.setStart(start);
			driveParams.setEnd(end);
			driveParams.setTrafficType(ETrafficType.TRAFFIC_SUMMARY);
			// A missing or non-numeric "tactic" makes Integer.parseInt throw
			// NumberFormatException.
			int tactic = Integer.parseInt(param.getString("tactic"));
			driveParams.setTactic(tactic);
			
			//构建边界范围
			if(start.getCoord() != null) {
				driveParams.setBound(new Bound(start.getCoord().getX(),
											   start.getCoord().getY(),
											   start.getCoord().getX()+1,
											   start.getCoord().getY()+1 
											   ));
			} else if(end.getCoord() != null) {
				driveParams.setBound(new Bound(end.getCoord().getX(),
						   					   end.getCoord().getY(),
						   					   end.getCoord().getX()+1,
						   					   end.getCoord().getY()+1 
						   				));
			}
			
			return (DriveQueryResult) driveQuery.execute(driveParams);
		}
		
		/**
		 * "insinfo" is comma-split and used only with at least five fields: 0 and 1 give the
		 * coordinate, 3 the name and 4 the address, and field 2 is not read. That point seeds the
		 * search origin and keyword and becomes the fallback mark.
		 */
		private AbstractQueryResult buildPoiResult(ParamMap param) {
			String uids = param.getString("uids");
			String insinfo = param.getString("insinfo");
			PoiQueryParams poiParams = new PoiQueryParams();
			PoiMarkResult poiMarkResult = null;
			
			if(EmptyUtils.isNotEmpty(insinfo)) {
				String namearrs[] = insinfo.split(",");
				if(namearrs.length < 5) {
				} else {
					Poi poi = new Poi();
					if(EmptyUtils.isNotEmpty(namearrs[0]) && EmptyUtils.isNotEmpty(namearrs[1]))
						poi.setCoord(new Coordinate(Float.valueOf(namearrs[0]), Float.valueOf(namearrs[1])));
					
					poi.setName(DataIdUtils.decode(namearrs[3]));
					Address address = new Address("","","",DataIdUtils.decode(namearrs[4]));
					poi.setAddress(address);
					poiMarkResult = new PoiMarkResult(0,"");
					List<Poi> poilist = new ArrayList<Poi>();
					poilist.add(poi);
					poiMarkResult.setPoiDatas(poilist);
					poiParams.setOriCoord(poi.getCoord());
					poiParams.setSearchKeyword(poi.getName());
				}
			}
			// The "uids" value serves as both the range argument (with 2000) and the search id.
			poiParams.setRange(uids, 2000, false);
			poiParams.setSearchId(uids, null);
			PoiQueryResult result = (PoiQueryResult) poiQuery.execute(poiParams);
			// Status 0 or no fallback returns the search result; a failed search with a fallback
			// returns the single marked point.
			if(result.getStatus() == 0 || poiMarkResult == null) {
				return result;
			} else {
				return poiMarkResult;
			}
		}
		
		/**
		 * "geo" must hold a Coordinate, which anchors a 1-by-1 search bound; if it is missing,
		 * coord.getX() throws NullPointerException.
		 */
		public TinyTransferResult buildTransferResult(ParamMap param) {
			Coordinate coord = (Coordinate)param.getObject("geo");
			TransferQueryParams transParams = new TransferQueryParams();
			transParams.setGetDetail(true);
			SearchBound bound = new SearchBound(new Bound(coord.getX()
	        								,coord.getY()
	        								,coord.getX()+1
	        								,coord.getY()+1));
			transParams.setBound(bound);
			
			Poi start = new Poi();
			String v = DataIdUtils.decode(param.getString("start"));
			start.setName(v);
			
			String type = param.getString("fromtype");
			// "fromtype" and "totype" are required; a missing value throws NullPointerException
			// here. The start is named from "from" only when the tip name is empty. The end
			// takes "to" as its name whenever its type is neither coord nor uid.
			if(type.equals("coord")) {
				String fromarrs[] = param.getString("from").split(",");
				start.setCoord(Float.parseFloat(fromarrs[0])
						, Float.parseFloat(fromarrs[1]));
			}else if(param.getString("fromtype").equals("uid")) {
				start.setUid(param.getString("from"));
			}else if (EmptyUtils.isEmpty(start.getName())) {
				start.setName(DataIdUtils.decode(param.getString("from")));
			}
			transParams.setStart(start);
			
			Poi end = new Poi();
			end.setName(DataIdUtils.decode(param.getString("end")));
			type = param.getString("totype");
			if(type.equals("coord")) {
				String toarrs[] = param.getString("to").split(",");
				end.setCoord(Float.parseFloat(toarrs[0])
						, Float.parseFloat(toarrs[1]));
			}else if(type.equals("uid")) {
				end.setUid(param.getString("to"));
			}else{
				end.setName(DataIdUtils.decode(param.getString("to")));
			}
			transParams.setEnd(end);
			
			// 0 selects COMBINATION, 2 LESS_TRANSFER, 4 LESS_FOOT and 8 FAST. Any other value sets
			// no tactic, leaving the params' own default.
			String strTactic = param.getString("tactic");
			int tactic = Integer.parseInt(strTactic);
			if (tactic != 0) {				
		        if (tactic == 2) {
		        	transParams.setTactic(TransferTacticType.TYPE_LESS_TRANSFER, false);
		        }
		        else if (tactic == 4) {
		        	transParams.setTactic(TransferTacticType.TYPE_LESS_FOOT, false);
		        }
		        else if (tactic == 8) {
		        	transParams.setTactic(TransferTacticType.TYPE_FAST, false);
		        }
			}
			else {
				transParams.setTactic(TransferTacticType.TYPE_COMBINATION, false);
			}
			
			TinyTransferResult result = new TinyTransferResult();
			TransferQueryResult transResult = (TransferQueryResult) transferQuery.execute(transParams);
			// Ends the service returned without names take the names rebuilt from the link.
			if(transResult.getStart() != null && EmptyUtils.isEmpty(transResult.getStart().getName())) {
				transResult.getStart().setName(start.getName());
			}
			if(transResult.getEnd() != null && EmptyUtils.isEmpty(transResult.getEnd().getName())) {
				transResult.getEnd().setName(end.getName());
			}
			// Middle results hold candidate lists for an ambiguous start or end. "fromidx"/"toidx"
			// (default 0) pick one, and the plan is queried again. An index past the list makes
			// List.get throw.
			if(transResult.getMiddleResults() != null && transResult.getMiddleResults().size() > 0) {
				for(RecommondInfo recommond : transResult.getMiddleResults()) {
					if(recommond.getType() == RecommondInfo.RecommondType.START) {
						transParams.setStart(recommond.getDatas().get(param.getInt("fromidx",0)));
					} else if(recommond.getType() == RecommondInfo.RecommondType.END) {
						transParams.setEnd(recommond.getDatas().get(param.getInt("toidx",0)));
					}
				}
				transResult = (TransferQueryResult) transferQuery.execute(transParams);
			}
			// Anything short of a FINAL plan yields a null restore result.
			if(transResult == null || transResult.getType() != AbstractQueryResult.Type.FINAL) {
				return null;
			}
			// An out-of-range "schemaidx" falls back to 0: with 3 routes, 5 becomes 0. An empty
			// route list makes get(0) throw.
			int idx = param.getInt("schemaidx", 0);
			if(idx < 0 || idx >= transResult.getRouteResults().size())
				idx = 0;
			RouteInfo route = transResult.getRouteResults().get(idx);
			// The detail query reuses the plan's city, start, end and the chosen route key, and
			// the result keeps the plan, the chosen index and the detail.
			TransferDetailQueryParams detailParams = new TransferDetailQueryParams();
			detailParams.setCity(transResult.getAddress().getCity());
			detailParams.setStart(transResult.getStart());
			detailParams.setEnd(transResult.getEnd());
			detailParams.setRouteId(route.getKey());
			result.setPlanResult(transResult);
			result.setDetailIndexAtPlan(idx);
			TransferDetailQueryResult detailResult = (TransferDetailQueryResult) transferDetailQuery.execute(detailParams);
			result.setDetailResult(detailResult);
			return result;
		}
	}

	/**
	 * Looks up a prefixed link's id at tinyConfig.baseUrl and replays the stored content according
	 * to its type.
	 */
	public class DriectQuery {
		/**
		 * 直接查询
		 */
		TinyParseQueryResult query(String url) throws ParseException,JSONException {
			
			TinyParseQueryResult result = new TinyParseQueryResult(0, "");
			
			// The id is appended as is; base "B" and id "abc" give "B?id=abc".
			String queryUrl = tinyConfig.baseUrl + "?id=" + url;
			String str = config.httpGet(queryUrl);
			TinyContent content = fetchContent(str);
			result.setTinyContent(content);
			
			
			// TYPE_REDIRECT and TYPE_UNKNOWN match no case and reach the ParseException below.
			switch(content.mType){
			case TinyContent.TYPE_DRIVE:
				result.setType(TinyType.DRIVE);
				// Replays the drive from the stored fromurl, request and response.
				AbstractQueryResult driveResult = (AbstractQueryResult) driveQuery.execute(new TinyDriveQueryParams(content.mFromurl, content.mRequest, content.mResponse));
				result.setRestoreResult(driveResult);
				
				return result;
				
			// LUSHU, like NAVISUMMARY, sets only the type and no restore result.
			case TinyContent.TYPE_LUSHU:
				result.setType(TinyType.LUSHU);
				return result;
				
			case TinyContent.TYPE_BUS:
				result.setType(TinyType.TRANSFER);
				
				TinyTransferResult tinyTransferResult = new TinyTransferResult();
				TinyTransferQueryParams tinyTransferQueryParams = new TinyTransferQueryParams(content.mFromurl, content.mRequest, content.mResponse);
				
				// A response with start_end_info goes to transferQuery inside the params.
				// Otherwise fromurl is parsed as on the redirect path, and a "tip" there leaves a
				// TRANSFER result with no restore result.
				if (hasStartEndInfo(content.mResponse)) {//直接解析json数据
					TransferQueryResult transferQueryResult = (TransferQueryResult) transferQuery.execute(tinyTransferQueryParams);
					tinyTransferResult.setPlanResult(transferQueryResult);
					result.setRestoreResult(tinyTransferResult);
				} else {//按旧逻辑解析返回url
					TinyUrlParser urlParser = new TinyUrlParser();
					ParamMap paramMap = urlParser.parseParams(content.mFromurl);
					
					String name = paramMap.getString("tip");
					if(name == null) {
						result.setType(TinyType.TRANSFER);
						result.setRestoreResult(new TinyResultParser().buildTransferResult(paramMap));
					}
				}
				
				return result;
				
			case TinyContent.TYPE_NAVISUMMARY:
				result.setType(TinyType.NAVI_SUMMARY);
				return result;
				
			// Same "tip" handling as TinyResultParser.resolve; without "tip" the POI search is
			// rebuilt from fromurl.
			case TinyContent.TYPE_POI:
                TinyUrlParser urlParser = new TinyUrlParser();
				ParamMap paramMap = urlParser.parseParams(content.mFromurl);
				
				String name = paramMap.getString("tip");
				if(name != null) {
					String arrs[] = name.split(",");
					if(arrs.length != 3) {
						throw new ParseException("poi data err");
					} else {
						Coordinate coord = new Coordinate(Float.parseFloat(arrs[1]),Float.parseFloat(arrs[2]));
						Poi poi = new Poi();
						poi.setCoord(coord);
						name = DataIdUtils.decode(arrs[0]);
						poi.setName(name);
						
						//poi的mark点，只有一个，以poi形式返回
						PoiMarkResult markResult = new PoiMarkResult(0, "");
						List<Poi> poiList = new ArrayList<Poi>();
						poiList.add(poi);
						markResult.setPoiDatas(poiList);
						result.setType(TinyType.MARK_POIS);
						result.setRestoreResult(markResult);
						return result;
					}
				}else {
					result.setType(TinyType.POI);
					result.setRestoreResult(new TinyResultParser().buildPoiResult(paramMap));			
					return result;
				}
			case TinyContent.TYPE_WALKTRACE:
			case TinyContent.TYPE_TRACE:
				// Both trace types share this path; the type code picks the result type and the
				// traceType string.
				if(TinyContent.TYPE_TRACE==content.mType) {
					result.setType(TinyType.NAVI_TRACE);
				}else {
					result.setType(TinyType.NAVI_WALKTRACE);
				}
				TinyNavTraceQueryParams tinyNavTraceQueryParams = new TinyNavTraceQueryParams(content.mFromurl, content.mRequest, content.mResponse, TinyContent.TYPE_TRACE==content.mType ? "trace" : "walktrace");
				AbstractQueryResult navTraceQueryResult = (AbstractQueryResult) navTraceQuery.execute(tinyNavTraceQueryParams);
				result.setRestoreResult(navTraceQueryResult);
				return result;
			}

			throw new ParseException("unknown tiny type");
		}
		
		/**
		 * 解析url返回的内容
		 * @param str
		 * @return
		 * @throws ParseException
		 * @throws JSONException
		 */
		private TinyContent fetchContent(String str) throws ParseException, JSONException {
			// Null input or text with no braces yields TYPE_UNKNOWN (0). After trimming, a
			// location.replace body is marked TYPE_REDIRECT.
			TinyContent tc = new TinyContent();
			
			if(str != null) {
				str = str.trim();
				
				String prefix = "location.replace('";
				if(str.startsWith(prefix)){
					tc.mType = TinyContent.TYPE_REDIRECT;
					return tc;
				}
				
				// Keeps the first "{" through the last "}", so "cb({...})" becomes "{...}".
				int beginpos = str.indexOf("{");
				int endpos = str.lastIndexOf("}") + 1;
				if(beginpos >= 0 && endpos > beginpos) {
					str = str.substring(beginpos, endpos);
					// Error payloads throw here, before any type is read.
					checkError(str);
					JSONObject json = new JSONObject(str);
					// optString gives "" for a missing key; "" matches no type name and leaves
					// TYPE_UNKNOWN.
					String typestr = json.optString("type");
					String response = json.optString("response");
					tc.mFromurl = json.optString("fromurl");
					tc.mRequest = json.optString("request");
					tc.mResponse = response;

					if(typestr != null) {
						// Upper-casing makes the match case-insensitive, and both "SEARCH" and
						// "POI" map to TYPE_POI.
						typestr = typestr.trim().toUpperCase();
						if("NAV".equals(typestr)) {
							tc.mType = TinyContent.TYPE_DRIVE;
						} else if("LUSHU".equals(typestr)) {
							tc.mType = TinyContent.TYPE_LUSHU;
						} else if("BUS".equals(typestr)) {
							tc.mType = TinyContent.TYPE_BUS;
						} else if("SEARCH".equals(typestr) || "POI".equals(typestr)) {
							tc.mType = TinyContent.TYPE_POI;
						} else if("TRACE".equals(typestr)) {
							tc.mType = TinyContent.TYPE_TRACE;
						} else if("NAVISUMMARY".equals(typestr)) {
							tc.mType = TinyContent.TYPE_NAVISUMMARY;
						} else if("WALKTRACE".equals(typestr)) {
							tc.mType = TinyContent.TYPE_WALKTRACE;
						}
					}
				}
			}
			
			return tc;
		}
		
		/**
		 * A non-empty top-level "ErrorMessage" throws with that text. Otherwise an "Error" or
		 * "error" object inside a "response" object throws with its "msg". A "response" that is a
		 * string is not inspected.
		 */
		private void checkError(String content) throws ParseException, JSONException {
			JSONObject object = new JSONObject(content);
			String msg = object.optString("ErrorMessage");
			if(!EmptyUtils.isEmpty(msg)){
				throw new ParseException(msg);
			} else {
				object = object.optJSONObject("response");
				if(object != null) {
					JSONObject error = object.optJSONObject("Error");
					if(error == null) {
						error = object.optJSONObject("error");
					}
					if(error != null) {
						msg = error.optString("msg");
						throw new ParseException(msg);
					}
				}
			}
		}
		
		/**
		 * Holder for parsed content: mType takes one of the TYPE_ codes below and starts at
		 * TYPE_UNKNOWN. The three strings come from the JSON "response", "fromurl" and "request"
		 * keys.
		 */
		public class TinyContent extends AbstractBaseObject {
			
			static final int TYPE_UNKNOWN		= 0;
			static final int TYPE_REDIRECT	= 1;
			static final int TYPE_DRIVE 		= 2;
			static final int TYPE_LUSHU		= 3;
			static final int TYPE_BUS   		= 4;
			static final int TYPE_POI			= 5;
			static final int TYPE_TRACE		= 6;
			static final int TYPE_NAVISUMMARY = 7;
			static final int TYPE_WALKTRACE = 8;
			public int 		mType 		= 0;
			public String 	mResponse 	= null;
			public String 	mFromurl 	= null;
			public String 	mRequest 	= null;

			TinyContent() {}
		}
	}
}
