/*
 * Fetches road-condition hints by posting the params' own HTTP entity to the given URL. The reply
 * bytes are decoded as a RoadSuggest.RoadSuggestResult protobuf, whose response field is a JSON
 * string that is then parsed into a tree of model objects. parseResult builds the RoadSuggestInfo
 * and its roads, and parseLinkList builds each road's links with their cameras, traffic, speed
 * limits, forbids and warnings. parseCross and parseBroadList fill the crossing and broadcast
 * entries used inside those lists. JSON errors become ParseException, while I/O errors, protobuf
 * decoding errors and IllegalStateException are logged and give a null result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.protos.RoadSuggest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路况提示查询实现层
 */
public class RoadSuggestQueryImpl extends
		AbstractQuery<RoadSuggestQueryResult> {

	/**
	 * These are the JSON keys of the response string. The type key is read for links, cameras and
	 * crossings, and broadList for cameras, traffic, speed limits, forbids and warnings.
	 */
	private static final String S_KEY_LEFT_TIME = "leftTime";
	private static final String S_KEY_OTHER_INFOS = "otherInfos";
	private static final String S_KEY_ROAD_LIST = "roadList";
	private static final String S_KEY_BOUND = "bound";
	private static final String S_KEY_LINK_LIST = "linkList";

	private static final String S_KEY_ID = "id";
	private static final String S_KEY_LENGTH = "length";
	private static final String S_KEY_TYPE = "type";

	private static final String S_KEY_LINK_ID_LIST = "linkIdList";
	private static final String S_KEY_POINT_LEVEL_LIST = "pointLevelList";

	private static final String S_KEY_CAMERA_LIST = "cameraList";
	private static final String S_KEY_LOCATION = "location";
	private static final String S_KEY_DISTANCE = "distance";
	private static final String S_KEY_DEAD_MAN = "deadMan";
	private static final String S_KEY_SPEED_LIMIT = "speedLimit";

	private static final String S_KEY_BROAD_LIST = "broadList";
	private static final String S_KEY_LEVEL = "level";
	private static final String S_KEY_TRIGGER_DISTANCE = "triggerDistance";
	private static final String S_KEY_INVALID_DISTANCE = "invalidDistance";
	private static final String S_KEY_CONTENT = "content";
	private static final String S_KEY_SIMPLE_CONTENT = "simpleContent";

	private static final String S_KEY_TRAFFIC_LIST = "trafficList";
	private static final String S_KEY_STATUS = "status";
	private static final String S_KEY_SPEED = "speed";

	private static final String S_KEY_SPEED_LIMIT_LIST = "speedLimitList";
	private static final String S_KEY_LIMIT = "limit";

	private static final String S_KEY_FORBID_LIST = "forbidList";

	private static final String S_KEY_WARNING_LIST = "warningList";

	private static final String S_KEY_CROSS_INFO = "crossInfo";
	private static final String S_KEY_POINT_LIST = "pointList";
	private static final String S_KEY_SIGNAL_LINK_ID = "signalLinkId";

    private ArrayList<String> noDuplicatesList = new ArrayList<String>();
	
	public RoadSuggestQueryImpl(String baseUrl) {
		super(baseUrl);
	}

	@Override
	protected RoadSuggestQueryResult doQuery(AbstractQueryParams params,
			String resUrl) throws HttpException, ParseException {
		SogouMapLog.v("Query", "RoadSuggestQueryImpl url:" + resUrl);
		try {
			// Unlike the rescue queries, this uses the url passed in and the entity built by the
			// params, and reads the reply as raw bytes instead of text.
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			RoadSuggestParams rp = (RoadSuggestParams) params;
			HttpEntity entity = rp.getHttpEntity();
			byte[] data = mNetUtil.httpPostBytes(resUrl, entity);
			// A body that is not a valid message throws InvalidProtocolBufferException, which is
			// an IOException, so it ends in the null return below rather than a ParseException.
			RoadSuggest.RoadSuggestResult result = RoadSuggest.RoadSuggestResult
					.parseFrom(data);
            RoadSuggestQueryResult res = parseResult(result);
            if(params instanceof RoadSuggestParams){
                // The result keeps a clone of the params, not the caller's object.
                res.setRequest((RoadSuggestParams)params.clone());
            }
			return res;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析路况提示结果，response 字段为 JSON 格式的道路信息
	 * 
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	private RoadSuggestQueryResult parseResult(RoadSuggest.RoadSuggestResult result) throws JSONException {
		int code = result.getCode();
		String roadSuggestInfoStr = result.getResponse();
		String msg = result.getMsg();
		
		RoadSuggestQueryResult rsqr = new RoadSuggestQueryResult(code, msg);
		// 成功
		if (code == 0) {
			JSONObject json = new JSONObject(roadSuggestInfoStr);
			RoadSuggestInfo rsi = new RoadSuggestInfo();
			// The info and its road list are attached before they are filled, so a zero-code
			// result always has a road list, which is empty when roadList is missing or empty.
			rsqr.setRoadSuggestInfo(rsi);
			// The opt getters read missing ints as 0 and missing strings as empty text.
			rsi.setLeftTime(json.optInt(S_KEY_LEFT_TIME));
			rsi.setOtherInfos(json.optString(S_KEY_OTHER_INFOS));
			List<Road> roadList = new ArrayList<Road>();
			rsi.setRoadList(roadList);
			JSONArray roadArray = json.optJSONArray(S_KEY_ROAD_LIST);
			if (roadArray != null && roadArray.length() > 0) {
				for (int i = 0; i < roadArray.length(); i++) {
					JSONObject jRoadObject = roadArray.optJSONObject(i);
					Road road = new Road();
					// Each road keeps its signal link id and bound as raw strings; its links are
					// parsed by parseLinkList in array order.
					road.setSignalLinkId(jRoadObject
							.optString(S_KEY_SIGNAL_LINK_ID));
					road.setBound(jRoadObject.optString(S_KEY_BOUND));
					JSONArray linkArray = jRoadObject
							.optJSONArray(S_KEY_LINK_LIST);
					List<Link> linkList = parseLinkList(linkArray);
					road.setLinkList(linkList);
					roadList.add(road);
				}
			}
		}

		return rsqr;
	}

	private List<Link> parseLinkList(JSONArray linkArray) {
		// The returned list is never null; it is empty when linkArray is null or empty, and links
		// keep the array order.
		List<Link> linkList = new ArrayList<Link>();
		if (linkArray != null && linkArray.length() > 0) {
			for (int j = 0; j < linkArray.length(); j++) {
				JSONObject jLinkObject = linkArray.optJSONObject(j);
				Link link = new Link();
				link.setId(jLinkObject.optString(S_KEY_ID));
				// optDouble gives NaN for a missing length, unlike optInt, which gives 0.
				link.setLength(jLinkObject.optDouble(S_KEY_LENGTH));
				link.setType(jLinkObject.optInt(S_KEY_TYPE));
				link.setCrossInfo(parseCross(jLinkObject
						.optJSONObject(S_KEY_CROSS_INFO)));
				// The point list and point level list are stored as the raw strings from the
				// reply, not split here.
				link.setPointList(jLinkObject.optString(S_KEY_POINT_LIST));
				link.setPointLevelList(jLinkObject
						.optString(S_KEY_POINT_LEVEL_LIST));

				// cameraList
				JSONArray cameraArray = jLinkObject
						.optJSONArray(S_KEY_CAMERA_LIST);
				// Camera, traffic, speed limit, forbid and warning lists are set on the link only
				// when their array has entries, so an absent or empty array leaves that list unset
				// instead of empty.
				if(cameraArray!=null && cameraArray.length()>0){
				    List<Camera> cameraList = new ArrayList<Camera>();
				    link.setCameraList(cameraList);
	                for (int k = 0; k < cameraArray.length(); k++) {
	                    
	                    JSONObject jCameraObject = cameraArray.optJSONObject(k);
	                    Camera ci = new Camera();
	                    ci.setLocation(jCameraObject.optString(S_KEY_LOCATION));
	                    ci.setDistance(jCameraObject.optDouble(S_KEY_DISTANCE));
	                    ci.setType(jCameraObject.optInt(S_KEY_TYPE));
	                    ci.setDeadMan(jCameraObject.optInt(S_KEY_DEAD_MAN));
	                    ci.setSpeedLimit(jCameraObject.optInt(S_KEY_SPEED_LIMIT));
	                    
	    				// broadList
	    				JSONArray broadArray = jCameraObject.optJSONArray(S_KEY_BROAD_LIST);
	    				// parseBroadList always returns a list, so each camera gets a broad list
	    				// even when it has no broadList key.
	    				List<Broad> broadList = parseBroadList(broadArray);
	    				ci.setBroadList(broadList);
	    				cameraList.add(ci);
	    			}
				}

				// trafficList
				JSONArray trafficArray = jLinkObject
						.optJSONArray(S_KEY_TRAFFIC_LIST);
				if (trafficArray != null && trafficArray.length() > 0) {
					List<Traffic> trafficList = new ArrayList<Traffic>();
					link.setTrafficList(trafficList);
					for (int k = 0; k < trafficArray.length(); k++) {
						JSONObject jTrafficObject = trafficArray
								.optJSONObject(k);
						Traffic ti = new Traffic();
						// Each traffic entry keeps status and speed as ints, which are 0 when
						// missing.
						ti.setStatus(jTrafficObject.optInt(S_KEY_STATUS));
						ti.setSpeed(jTrafficObject.optInt(S_KEY_SPEED));

						// broadList
						JSONArray broadArray = jTrafficObject
								.optJSONArray(S_KEY_BROAD_LIST);
						List<Broad> broadList = parseBroadList(broadArray);
						ti.setBroadList(broadList);

						trafficList.add(ti);
					}
				}

				// speedLimitList
				JSONArray speedLimitListArray = jLinkObject
						.optJSONArray(S_KEY_SPEED_LIMIT_LIST);
				if (speedLimitListArray != null
						&& speedLimitListArray.length() > 0) {
					List<SpeedLimit> speedLimitList = new ArrayList<SpeedLimit>();
					link.setSpeedLimitList(speedLimitList);
					for (int k = 0; k < speedLimitListArray.length(); k++) {
						JSONObject jSpeedLimitObject = speedLimitListArray
								.optJSONObject(k);
						SpeedLimit sl = new SpeedLimit();
						sl.setLimit(jSpeedLimitObject.optInt(S_KEY_LIMIT));

						// broadList
						JSONArray broadArray = jSpeedLimitObject
								.optJSONArray(S_KEY_BROAD_LIST);
						List<Broad> broadList = parseBroadList(broadArray);
						sl.setBroadList(broadList);
						speedLimitList.add(sl);
					}
				}

				// forbidList
				JSONArray forbidListArray = jLinkObject
						.optJSONArray(S_KEY_FORBID_LIST);
				if (forbidListArray != null && forbidListArray.length() > 0) {
					List<Forbid> forbidList = new ArrayList<Forbid>();
					link.setForbidList(forbidList);
					for (int k = 0; k < forbidListArray.length(); k++) {
						JSONObject jForbidObject = forbidListArray
								.optJSONObject(k);
						// Forbid and warning entries carry nothing but their broadcast list.
						Forbid fi = new Forbid();
						// broadList
						JSONArray broadArray = jForbidObject
								.optJSONArray(S_KEY_BROAD_LIST);
						List<Broad> broadList = parseBroadList(broadArray);
						fi.setBroadList(broadList);
						forbidList.add(fi);
					}
				}

				// warningList
				JSONArray warningListArray = jLinkObject
						.optJSONArray(S_KEY_WARNING_LIST);
				if (warningListArray != null && warningListArray.length() > 0) {
					List<Warning> warningList = new ArrayList<Warning>();
					link.setWarningList(warningList);
					for (int k = 0; k < warningListArray.length(); k++) {
						JSONObject jWarningObject = warningListArray
								.optJSONObject(k);
						Warning wi = new Warning();
						// broadList
						JSONArray broadArray = jWarningObject
								.optJSONArray(S_KEY_BROAD_LIST);
						List<Broad> broadList = parseBroadList(broadArray);
						wi.setBroadList(broadList);
						warningList.add(wi);
					}
				}

				linkList.add(link);
			}
		}
		return linkList;
	}

	/**
	 * A missing type reads as 0; the id list is set only when linkIdList has entries.
	 */
	private Cross parseCross(JSONObject json) {
		Cross cross = new Cross();
		cross.setType(json.optInt(S_KEY_TYPE));
		JSONArray idListArray = json.optJSONArray(S_KEY_LINK_ID_LIST);
		if (idListArray != null && idListArray.length() > 0) {
			List<Integer> list = new ArrayList<Integer>();
			cross.setLinkIdList(list);
			for (int i = 0; i < idListArray.length(); i++) {
				// optInt turns a non-numeric entry into 0, so [3,"x",5] becomes [3,0,5].
				list.add(idListArray.optInt(i));
			}
		}
		return cross;
	}

	private List<Broad> parseBroadList(JSONArray broadArray) {
		// Entries keep array order; trigger and invalid distances read as NaN when missing, level
		// as 0, and both texts as empty strings.
		List<Broad> broadList = new ArrayList<Broad>();
		if (broadArray != null && broadArray.length() > 0) {
			for (int i = 0; i < broadArray.length(); i++) {
				JSONObject json = broadArray.optJSONObject(i);
				Broad broad = new Broad();
				broad.setLevel(json.optInt(S_KEY_LEVEL));
				broad.setTriggerDistance(json.optDouble(S_KEY_TRIGGER_DISTANCE));
				broad.setInvalidDistance(json.optDouble(S_KEY_INVALID_DISTANCE));
				broad.setContent(json.optString(S_KEY_CONTENT));
				broad.setSimpleContent(json.optString(S_KEY_SIMPLE_CONTENT));
				broadList.add(broad);
			}
		}
		return broadList;
	}
}
