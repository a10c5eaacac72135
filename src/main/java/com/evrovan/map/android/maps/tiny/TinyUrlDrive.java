/*
 * Shortens a driving route for sharing. getUrl gathers four things into TinyQueryParams: a
 * query-string request from getTinyRequestUrl, a JSON snapshot of the RouteInfo from
 * getResponseStr, the from-url and the type "nav". It sends them through the shared
 * TinyUrlQueryImpl to the configured drive create URL and returns the short URL from the result.
 * The snapshot is built by a tree of createXxx helpers, each returning a possibly partial object
 * when something fails. When a DriveQueryParams was given to the constructor, mDriveParams takes
 * priority over the route's own start, end and tactic in getRequestParams and getTinyRequestUrl.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.route.drive.DriveTextParseTool;
import com.evrovan.map.android.sogounav.route.drive.DriveTransferTools;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveRoute;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveSegment;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveWayPoint;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyContentType;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlForRestoreResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TinyUrlDrive extends TinyUrlTraffic {
	private static String TAG = "TinyUrlDrive";
	
	/**
	 * Route being shared. Every builder reads it, and the constructors set it once.
	 */
	private RouteInfo mDriveScheme= null;
	/**
	 * Stays null with the two-argument constructor. That null selects the fallback paths that
	 * rebuild start and end from mDriveScheme.
	 */
	private DriveQueryParams mDriveParams = null;
	private String mCreateUrl = null;
	
	public TinyUrlDrive(Context c, RouteInfo ds) {
		super(c);
		mDriveScheme = ds;
	}
	
	/**
	 * The setters below act on the clone or a new instance, never on the caller's params object.
	 * Start, end and tactic are always overwritten from the route.
	 */
	public TinyUrlDrive(Context c, RouteInfo ds, DriveQueryParams params) {
		
		super(c);
		mDriveScheme = ds;


		DriveQueryParams tmpParams;
		if (params != null) {
			tmpParams = params.clone();
		}
		else {
			tmpParams = new DriveQueryParams();
		}

		// This constructor needs a route with non-null start and end, since both are dereferenced
		// here without a check.
		Coordinate geoStart = mDriveScheme.getStart().getCoord();
		Coordinate geoEnd = mDriveScheme.getEnd().getCoord();
		
		// These Poi objects carry only name and coordinate, not the uid that the fallback in
		// getRequestParams passes.
		tmpParams.setStart(new Poi(mDriveScheme.getStart().getName(), geoStart));
		tmpParams.setEnd(new Poi(mDriveScheme.getEnd().getName(), geoEnd));
		tmpParams.setTactic(mDriveScheme.getTactic());
		
		mDriveParams = tmpParams;
	}
	
	@Override
	protected String getRequestParams() {
		if (mDriveParams != null) {
			return getRequestParams(mDriveParams);
		}
		// Fallback uses the start and end aliases as names and the uid rather than the dataId. A
		// missing start or end is skipped, not rejected.
		DriveQueryParams params = new DriveQueryParams();
		//使用uid，而不是dataId
		if (mDriveScheme.getStart() != null) {
			params.setStart(new Poi(mDriveScheme.getStartAlias(), mDriveScheme.getStart().getUid(), mDriveScheme.getStart().getCoord()));
		}
		if (mDriveScheme.getEnd() != null) {
			params.setEnd(new Poi(mDriveScheme.getEndAlias(), mDriveScheme.getEnd().getUid(), mDriveScheme.getEnd().getCoord()));
		}
		
		params.setTactic(mDriveScheme.getTactic());
		return getRequestParams(params);
	}

	/**
	 * Joins "!!key==value" pairs. Each endpoint is four pipe-separated fields: name (escaped
	 * twice), coordinate description, uid, type. The type decides where getStartDesc goes: "coord"
	 * puts it in field two, "uid" in field three, and "name" leaves both empty. For example, type
	 * "uid" with escaped name N and desc D gives "N||D|uid", so the pair reads "!!from==N||D|uid".
	 * Any other type leaves the buffer empty, giving "!!from==".
	 */
	private String getRequestParams(DriveQueryParams params) {
		StringBuffer from = new StringBuffer();
		// 格式: 名称(双重escape)|坐标描述|uid|类型
		
		//from
		if ("name".equals(params.getStartType())) {
		    from.append(URLEscape.escapeTwice(params.getStartName()) + "|||" + params.getStartType());
		} else if ("coord".equals(params.getStartType())) {
			from.append(URLEscape.escapeTwice(params.getStartName()) + "|" + params.getStartDesc() + "||" + params.getStartType());
		} else if ("uid".equals(params.getStartType())) {
			from.append(URLEscape.escapeTwice(params.getStartName()) + "||" + params.getStartDesc() + "|" + params.getStartType());
		}

		String fromp = "!!from==" + from.toString();
		
		StringBuffer to = new StringBuffer();
		
		if ("name".equals(params.getEndType())) {
			to.append(URLEscape.escapeTwice(params.getEndName()) + "|||" + params.getEndType());
		} else if ("coord".equals(params.getEndType())) {
			to.append(URLEscape.escapeTwice(params.getEndName()) + "|" + params.getEndDesc() + "||" + params.getEndType());
		} else if ("uid".equals(params.getEndType())) {
			to.append(URLEscape.escapeTwice(params.getEndName()) + "||" + params.getEndDesc() + "|" + params.getEndType());
		}
		
		StringBuffer via0 = new StringBuffer();
		
		// The waypoint uses the same four-field layout as start and end.
		if ("name".equals(params.getWayPointType())) {
			via0.append(URLEscape.escapeTwice(params.getwayPointName()) + "|||" + params.getWayPointType());
		} else if ("coord".equals(params.getWayPointType())) {
			via0.append(URLEscape.escapeTwice(params.getwayPointName()) + "|" + params.getwayPointDesc() + "||" + params.getWayPointType());
		} else if ("uid".equals(params.getWayPointType())) {
			via0.append(URLEscape.escapeTwice(params.getwayPointName()) + "||" + params.getwayPointDesc() + "|" + params.getWayPointType());
		}
		
		StringBuffer param = new StringBuffer();
		param.append(fromp);
		param.append("!!to==" + to.toString());
		// via0 is empty unless the waypoint type is one of the three known values. In that case
		// neither via0 nor via0idx is written.
		if(!NullUtils.isNull(via0.toString())){
			param.append("!!via0==" + via0.toString());
			param.append("!!via0idx==1");
		}
		// These index, tactic, mode and exactroute pairs are always appended, whatever the
		// endpoint types.
		param.append("!!fromidx==0");
		param.append("!!toidx==0");
		param.append("!!tactic==" + params.getTactic());
		param.append("!!mode==1");
		param.append("!!exactroute==1");
		
        return param.toString();
	}

	@Override
	protected String getPreText() {
		// The trailing ", " separates this sentence from the URL. With the base class's default
		// suffix the result reads "sentence, shortUrl  [app name]".
		return new DriveTextParseTool(mContext).parseShareString(mDriveScheme, mDriveParams)+ ", ";
	}
    
	@Override
	protected String getUrl() throws HttpException, JSONException {
		
		// The request string also reads the live map bound and zoom (see getTinyRequestUrl), so it
		// reflects the current map view.
		String request = this.getTinyRequestUrl();
		String response = getResponseStr(mDriveScheme);
		
		String fromUrl = getTinyFromUrl();
		String createUrl = MapConfig.getConfig().getTinyUrlInfo().getCreateDriveTinyUrl();
		
		TinyQueryParams params = new TinyQueryParams();
		params.setTinyContentType(TinyContentType.DRIVE);
		params.setType(getType());
		params.setTinyRequest(request);
		params.setResponse(response);
		params.setFromurl(fromUrl);
		params.setTinyUrlPrefix(MapConfig.getConfig().getTinyUrlInfo().getDriveTinyPrefix());
		
		// The query component comes from ComponentHolder, and its URL is set to the drive create
		// endpoint before each query.
		TinyUrlQueryImpl tinyimpl = ComponentHolder.getTinyUrlQueryImpl();
		
	    tinyimpl.setUrl(createUrl);
	    
	    // Starting with a fresh result means that when the query throws one of the caught
	    // exceptions, the method still returns getTinyUrl() of this empty object instead of
	    // throwing.
	    TinyUrlForRestoreResult cResult = new TinyUrlForRestoreResult();
	    
	    try {
	    	cResult = (TinyUrlForRestoreResult) tinyimpl.query(params);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AbstractQuery.ParseException e) {
			// A ParseException is only printed here.
			e.printStackTrace();
		} catch (HttpException e) {
			// HttpException is caught here, so it never reaches the catch in
			// TinyUrlBase.getUrlWithText. Instead a toast with the HTTP error string is shown on
			// the main activity.
			e.printStackTrace();
			SogouMapToast.makeText(SysUtils.getMainActivity(),R.string.sogounav_error_http,1).show();
		}
		
		return cResult.getTinyUrl();
	}
	
	/**
	 * 拼装currentRespose
	 * @param vo
	 * @return
	 */
	private String getResponseStr(RouteInfo vo) {
		
		// Wraps the route dictionary under "response" with a "status" of "ok" or "error". Any
		// exception while building leaves the return value null.
		String currentRespose = null;
		try {
			JSONObject resObj = new JSONObject();

			JSONObject dictObj = createResponseDictFromDriveScheme(vo);
			resObj.put("response", dictObj);
			
			String status = "error";
			if (vo != null) { // 成功 
				status = "ok";
			}
			resObj.put("status", status);
			
			if (resObj != null) {
				currentRespose = resObj.toString();
			}
			
			SogouMapLog.i(TAG,"response" + currentRespose);
		} catch (Exception e) {
			e.printStackTrace();
			SogouMapLog.e(TAG,e.getMessage());
		}
		return currentRespose;
	}
	
	/**
	 * Only JSONException is caught in this method. Other runtime exceptions, such as a null vo or
	 * a null line string, go up to getResponseStr, which then returns null.
	 */
	private JSONObject createResponseDictFromDriveScheme(RouteInfo vo) {

		JSONObject dictObj = new JSONObject();

		try {

			JSONObject endObj = createPointDictFromDriveScheme(vo.getEnd(), vo.getEndAlias());
			dictObj.put("End", endObj);

			JSONObject startObj = createPointDictFromDriveScheme(vo.getStart(), vo.getStartAlias());
			dictObj.put("Start", startObj);
			
			JSONArray wayArray = createWayPointsDictFromDriveScheme(vo);
			JSONObject wayObj = new JSONObject();
			wayObj.put("Waypoint", wayArray);
			dictObj.put("Waypoints", wayObj);

			// "time-ms" keeps the raw milliseconds. The "time" field below holds the same value
			// converted to a display string.
			dictObj.put("time-ms", vo.getTimeMS());
			dictObj.put("tactic", vo.getTactic());
			dictObj.put("type",vo.getType());
			dictObj.put("mapservice", "nav5.Navigation");
			dictObj.put("mode",vo.getMode());
			
			Bound bound = vo.getLineString().getBound();
			if (bound != null) {
				// The order here is maxX,maxY,minX,minY, the reverse of the min-first order
				// getTinyRequestUrl uses for its bounds parameter.
				dictObj.put("bounds", bound.getMaxX() + "," + bound.getMaxY() + "," + bound.getMinX() + "," + bound.getMinY());
			}
			
			dictObj.put("distance", vo.getLength());
			
			String timeStr = "0";
			try {
				// The milliseconds are divided by 60000 to get minutes: 3,600,000 ms becomes 60.
				// If the conversion throws, "time" stays "0".
				timeStr = DriveTransferTools.convertMinuteTimeToStringTime(vo.getTimeMS() / 60000);
			} catch (Exception e) {

			}
			dictObj.put("time", timeStr);
			// The same charge is also written later under the key "coast".
			dictObj.put("price",vo.getCharge());

			JSONObject stepsObj = createStepsDictFromDriveScheme(vo);
			dictObj.put("Steps", stepsObj);

			JSONArray viaArr = createViaFromDriveScheme(vo);
			// The via and characteristic helpers return null when there is nothing to add, so
			// these keys appear only for non-empty lists.
			if (viaArr != null && viaArr.length() > 0) {
				dictObj.put("Via", viaArr);
			}

			JSONArray characteristiArr = createCharacteristic(vo);
			if (characteristiArr != null && characteristiArr.length() > 0) {
				dictObj.put("characteristic", characteristiArr);

			}

			dictObj.put("coast",vo.getCharge());

			JSONObject routesObj = createRoutesDictFromDriveScheme(vo);
			dictObj.put("Routes", routesObj);
			
			// The routeId and cloudId keys are omitted when NullUtils reports them as null.
			if (! NullUtils.isNull(vo.getRouteId())) {
				dictObj.put("routeId", vo.getRouteId());
			}
			
			String trafficLightCount = String.valueOf(vo.getTrafficLightCount());
			if (! NullUtils.isNull(trafficLightCount)) {
				dictObj.put("trafficLightCount", trafficLightCount);
			}
			
			if (! NullUtils.isNull(vo.getCloundId())) {
				dictObj.put("cloudId", vo.getCloundId());
			}

		} catch (JSONException e) {
			e.printStackTrace();
			SogouMapLog.e(TAG,e.getMessage());
		}

		return dictObj;
	}

	/**
	 * 拼装点信息
	 * 
	 * @param vo
	 *            Poi
	 * @param capt
	 *            名称
	 * @return
	 */
	private JSONObject createPointDictFromDriveScheme(Poi vo, String capt) {

		// Fields are added in order inside one try. If one fails, for example a null address at
		// "city", the dict keeps only the keys put before it, here just "caption".
		JSONObject dictObj = new JSONObject();

		try {

			String captStr = capt;
			// An empty alias falls back to the Poi's own name, which is how
			// createViaFromDriveScheme fills captions by passing null.
			if (NullUtils.isNull(captStr)) {
				captStr = vo.getName();
			}
			dictObj.put("caption", captStr);

			dictObj.put("city", vo.getAddress().getCity());

			dictObj.put("x", vo.getCoord().getX());
			dictObj.put("y", vo.getCoord().getY());

			String uid = vo.getUid();
			// The uid falls back to dataId. If both are null, put with a null value removes the
			// "uid" mapping in org.json, so the key is absent rather than null.
			if (NullUtils.isNull(uid)) {
				uid = vo.getDataId();
			}
			if (!NullUtils.isNull(uid)) {
			   dictObj.put("uid", uid);
			} else {
				dictObj.put("uid", null);
			}

			dictObj.put("type", vo.getType());
			dictObj.put("level", 0);

		} catch (Exception e) {
			e.printStackTrace();
			SogouMapLog.e(TAG,e.getMessage());
		}

		return dictObj;
	}

	/**
	 * 拼装路径途经点信息
	 * @param vo
	 * @return
	 */
	private JSONArray createWayPointsDictFromDriveScheme(RouteInfo vo) {

		JSONArray dictArray = new JSONArray();
		if (vo != null) {
			try {
				// getWayPoints() is not null-checked. A null list throws here, is caught, and
				// leaves an empty array.
				if (vo.getWayPoints().size() > 0) {
					List<DriveWayPoint> wayPoints = vo.getWayPoints();

					for (DriveWayPoint segment : wayPoints) {
						JSONObject obj = new JSONObject();
						obj.put("id", segment.uid);
						obj.put("via",segment.isviapoint);
						obj.put("pct",segment.pct);
						obj.put("caption", segment.caption);
						obj.put("x", segment.geo.getX());
						obj.put("y", segment.geo.getY());
						dictArray.put(obj);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}

		}

		return dictArray;
	}

	/**
	 * 拼装路径步骤信息
	 * 
	 * @param vo
	 *            RouteInfo
	 * @return
	 */
	private JSONObject createStepsDictFromDriveScheme(RouteInfo vo) {

		JSONObject dictObj = new JSONObject();
		JSONArray dictArray = new JSONArray();

		// When there are no steps the returned object has no "Step" key at all, and the caller
		// still stores it under "Steps".
		if (vo != null && vo.getOrginDrivesteps() != null) {
			try {
				int len = vo.getOrginDrivesteps().size();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						DriveStep vo_obj = (DriveStep) vo.getOrginDrivesteps().get(i);
						JSONObject obj = new JSONObject();
						obj.put("id", vo_obj.id);
						obj.put("Desc", vo_obj.desc);
						List<DriveStep> steps = vo_obj.steps;
						if(steps!=null && steps.size()>0){
							// Sub-steps sit under the same "Steps"/"Step" key shape as the top
							// level, plus a "count".
							JSONObject subSteps = this.createSubStepsDictFromSteps(steps);
							obj.put("Steps", subSteps);
						}
						//仅在最后一步添加时间字段和距离字段
						if(i==(len-1)) {
							String t = "0";
							try {
								// Same minute conversion as the route-level "time" field, with "0"
								// if it throws.
								t = DriveTransferTools.convertMinuteTimeToStringTime(vo.getTimeMS() / 60000);
							} catch (Exception e) {

							}
							obj.put("time", t);
							obj.put("distance", vo.getLength());
						}
						dictArray.put(obj);
					}
					
					dictObj.put("Step", dictArray);
				}

			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}

		}

		return dictObj;
	}
	/**
	 * 生成附属信息虚拟Step
	 * @param steps
	 * @return
	 */
	private JSONObject createSubStepsDictFromSteps(List<DriveStep> steps){
		// Produces {"Step":[{id,Desc},...],"count":n} when n > 0, and an empty object otherwise.
		// Only one level is read: nested steps of these sub-steps are not written.
		JSONObject dictObj = new JSONObject();
		JSONArray dictArray = new JSONArray();
		if(steps!=null){
			try {
				int len = steps.size();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						DriveStep vo_obj = steps.get(i);
						JSONObject obj = new JSONObject();
						obj.put("id", vo_obj.id);
						obj.put("Desc", vo_obj.desc);
						dictArray.put(obj);
					}
					dictObj.put("Step", dictArray);
					dictObj.put("count", len);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}
		return dictObj;
	}
	

	/**
	 * 拼装途经点信息
	 * 
	 * @param vo
	 *            RouteInfo
	 * @return
	 */
	private JSONArray createViaFromDriveScheme(RouteInfo vo) {
		// Returns null rather than an empty array when the route has no via points, which tells
		// the caller to skip the "Via" key.
		JSONArray dictArr = null;

		try {
			if (vo != null && vo.getViaPoints() != null
					&& vo.getViaPoints().size() > 0) {
				dictArr = new JSONArray();

				List<Poi> vias = vo.getViaPoints();

				for (Poi segment : vias) {
					JSONObject obj = this.createPointDictFromDriveScheme(
							segment, null);
					if (obj != null) {
						dictArr.put(obj);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			SogouMapLog.e(TAG,e.getMessage());
		}

		return dictArr;
	}

	/**
	 * 拼装路线特征信息
	 * 
	 * @param vo
	 *            RouteInfo
	 * @return
	 */
	private JSONArray createCharacteristic(RouteInfo vo) {
		JSONArray dictArr = null;

		try {
			if (vo != null && vo.getCharacteristicList() != null
					&& vo.getCharacteristicList().size() > 0) {
				dictArr = new JSONArray();

				List<RouteProtoc.RouteCharacteristic> list = vo.getCharacteristicList();

				for (RouteProtoc.RouteCharacteristic segment : list) {
					// Each characteristic is written as its enum ordinal. Reordering the
					// RouteCharacteristic constants therefore changes the numbers sent.
					dictArr.put(segment.ordinal());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			SogouMapLog.e(TAG,e.getMessage());
		}

		return dictArr;
	}

	/**
	 * 生成路径线路信息
	 * 
	 * @param vo
	 * @return
	 */
	private JSONObject createRoutesDictFromDriveScheme(RouteInfo vo) {
		// Produces {"Route":[{id,time,distance,Segments},...]}, and an empty object when there are
		// no routes.
		JSONObject dictObj = new JSONObject();
		JSONArray dictArray = new JSONArray();
		if (vo != null && vo.getOrginDriveRoutes() != null) {
			try {
				int len = vo.getOrginDriveRoutes().size();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						JSONObject obj = new JSONObject();
						DriveRoute driveRoute = (DriveRoute) vo.getOrginDriveRoutes().get(i);
						obj.put("id", driveRoute.id);
						obj.put("time", driveRoute.time);
						obj.put("distance", driveRoute.distance);
						JSONObject segmentsObj = this.createSegmentsDictFromRoute(driveRoute);
						obj.put("Segments", segmentsObj);
						dictArray.put(obj);
					}
					dictObj.put("Route", dictArray);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}
		return dictObj;
	}

	/**
	 * 生成段路信息
	 * 
	 * @param vo
	 * @return
	 */
	private JSONObject createSegmentsDictFromRoute(DriveRoute vo) {
		// Each segment gets its road info, geometry feature, turning point index and one nested
		// level of sub-segments.
		JSONObject dictObj = new JSONObject();
		JSONArray dictArray = new JSONArray();
		if (vo != null && vo.segments != null) {
			try {
				int len = vo.segments.size();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						JSONObject segObj = new JSONObject();
						DriveSegment segement = vo.segments.get(i);
						segObj.put("id", segement.id);
						segObj.put("distance", segement.distance);
						JSONObject wayObj = this.createWayDictFromSegment(segement);
						segObj.put("Way", wayObj);
						JSONObject featObj = this.createFeatureDictFromSegment(segement);
						segObj.put("Feature", featObj);
						
						segObj.put("turningPointIndex",  segement.turningPointIndex);
						// createSubSegmentsFromSegment writes the same fields but does not
						// recurse. Segments nested deeper than one level are left out.
						JSONObject subObj = this.createSubSegmentsFromSegment(segement);
						segObj.put("Segments", subObj);
						dictArray.put(segObj);
					}
					dictObj.put("Segment", dictArray);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}
		return dictObj;
	}

	/**
	 * 生成道路等级信息
	 * @param vo
	 * @return
	 */
	private JSONObject createWayDictFromSegment(DriveSegment vo) {
		JSONObject obj = new JSONObject();
		if (vo != null) {
			try {
				obj.put("level", vo.wayLevel);
				obj.put("name", vo.wayName);
			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}

		return obj;
	}

	private JSONObject createFeatureDictFromSegment(DriveSegment vo) {
		JSONObject featObj = new JSONObject();

		// The segment's feature must carry a bound. A null bound throws inside the try, so the
		// result keeps only "id" and "type".
		if (vo != null && vo.feature != null) {
			try {
				featObj.put("id", vo.feature.id);
				featObj.put("type", vo.feature.type);

				JSONObject boundObj = new JSONObject();
				boundObj.put("maxx", vo.feature.bound.getMaxX());
				boundObj.put("maxy", vo.feature.bound.getMaxY());
				boundObj.put("minx", vo.feature.bound.getMinX());
				boundObj.put("miny", vo.feature.bound.getMinY());
				featObj.put("Bounds", boundObj);

				JSONObject pointsObj = new JSONObject();
				pointsObj.put("precision", vo.feature.pointsPrecision);
				pointsObj.put("count", vo.feature.pointsCount);
				pointsObj.put("levels", vo.feature.pointsLevels);
				pointsObj.put("type", vo.feature.pointsType);
				pointsObj.put("txt", vo.feature.pointsTxt);
				pointsObj.put("index", vo.feature.pointsIndex);
				featObj.put("Points", pointsObj);
			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}
		return featObj;
	}

	/**
	 * 生成导航段子段
	 * @param vo
	 * @return
	 */
	private JSONObject createSubSegmentsFromSegment(DriveSegment vo) {
		// Mirrors a segment entry without its own "Segments" key, so the output stops at this
		// depth.
		JSONObject dictObj = new JSONObject();
		JSONArray dictArray = new JSONArray();

		if (vo != null && vo.segments != null) {
			try {
				int len = vo.segments.size();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						JSONObject obj = new JSONObject();
						DriveSegment segment = vo.segments.get(i);
						obj.put("id", segment.id);
						obj.put("distance", segment.distance);
						JSONObject wayObj = this.createWayDictFromSegment(segment);
						obj.put("Way", wayObj);
						
						obj.put("turningPointIndex",  segment.turningPointIndex);
						JSONObject featObj = this.createFeatureDictFromSegment(segment);
						obj.put("Feature", featObj);
						dictArray.put(obj);
					}

					dictObj.put("Segment", dictArray);
				}

			} catch (Exception e) {
				e.printStackTrace();
				SogouMapLog.e(TAG,e.getMessage());
			}
		}
		return dictObj;
	}
	
	/**
	 * 获取传给服务器存放小分类型分享的路径特殊参数，直接拼好
	 */
	public String getTinyRequestUrl() {
		
		// Result has the form
		// prefix?tactic=T&from=desc;type&to=desc;type&bounds=minX,minY,maxX,maxY&level=Z. Start
		// and end come from mDriveParams when set, otherwise from the route, with the alias
		// preferred over the name.
		StringBuffer buffer = new StringBuffer();
		buffer.append(MapConfig.getConfig().getTinyUrlInfo().getDriveTinyRequestPrefix());
		
		DriveQueryParams params = new DriveQueryParams();
		if (mDriveParams == null) {
			params.setTactic(mDriveScheme.getTactic());
			if (mDriveScheme.getStart() != null) {
				Poi start = mDriveScheme.getStart();
				String startName = mDriveScheme.getStartAlias();
				if (NullUtils.isNull(startName)) {
					startName = start.getName();
				}
				params.setStart(new Poi(startName, start.getUid(), start.getCoord()));
			}
			if (mDriveScheme.getEnd() != null) {
				Poi end = mDriveScheme.getEnd();
				String endName = mDriveScheme.getEndAlias();
				if (NullUtils.isNull(endName)) {
					endName = end.getName();
				}
				params.setEnd(new Poi(endName, end.getUid(), end.getCoord()));
			}
		} else {
			// mDriveParams is used as is. This method only reads from it.
			params = mDriveParams;
		}
		
		buffer.append("?" + "tactic=" + params.getTactic());
		buffer.append("&from=" + params.getStartDesc() + ";" + params.getStartType());
		buffer.append("&to=" + params.getEndDesc() + ";" + params.getEndType());
		
		
		
		try {
			// The bounds come from the map currently on screen, not from the route. If reading
			// them fails, the bounds parameter is simply left out.
			Bound b = SysUtils.getMapCtrl().getBound();
			buffer.append("&bounds=" + b.getMinX() + "," + b.getMinY() + "," + b.getMaxX() + "," + b.getMaxY());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This call is outside the try above, so a failure to get the map control or zoom here
		// throws to the caller.
		buffer.append("&level="+ SysUtils.getMapCtrl().getZoom());
		
		return buffer.toString();
	}

	@Override
	protected String getType() {
		
		return "nav";
	}
    
	
}
