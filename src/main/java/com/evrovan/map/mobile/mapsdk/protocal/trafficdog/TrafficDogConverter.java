/*
 * Turns a traffic-dog protobuf ServiceResult into a TrafficDogQueryResult. The code and msg are
 * copied directly, and the response field, when present, is JSON text read by hand with org.json.
 * Parsing goes from the root to roads, then links, then each link's lists (cameras, traffic,
 * Exist, Common, speed limits, forbids, warnings), then their Broad lists, and outlinks recurse
 * back into link parsing. Every key is optional and is read only when present, so a missing key
 * leaves the result's default. A value of the wrong type throws JSONException, which stops the
 * whole parse at that point but keeps the fields already set.
 */
package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.trafficservice.protoc.TrafficDogProtoc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * trafficdog result 转换生成类
 */
public class TrafficDogConverter {

    /**
     * Returns null only for a null input. Otherwise the result always carries code and msg. The
     * JSON response is parsed only when NullUtils does not report it as null, and a JSONException
     * from that parse is printed and swallowed. Callers therefore get a partly filled result
     * rather than an error.
     */
    public static TrafficDogQueryResult parseTrafficResult(TrafficDogProtoc.ServiceResult serviceResult) throws InvalidProtocolBufferException {
        if (serviceResult == null) {
            return null;
        }

        TrafficDogQueryResult queryResult = null;

        if (serviceResult != null) {
            queryResult = new TrafficDogQueryResult(serviceResult.getCode(), serviceResult.getMsg());
            String responseString = serviceResult.getResponse();
            if (!NullUtils.isNull(responseString)) {
                try {
                    convertRoadSuggest(queryResult, responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return queryResult;
    }

    /**
     * Stores the raw response before parsing, so it is kept even when the text is not valid JSON.
     * Top-level keys are read in a fixed order, and if one throws, every key after it stays unset.
     * An absent or empty array leaves the matching list unset rather than set to an empty list.
     */
    private static void convertRoadSuggest(TrafficDogQueryResult queryResult,
                                           String responseString) throws JSONException {
        queryResult.setResponse(responseString);
        JSONObject root = new JSONObject(responseString);

        if (!NullUtils.isNull(root)) {

            if (root.has("hasTraffic")) {
                queryResult.setIsHasTraffic(root.getBoolean("hasTraffic"));
            }

            if (root.has("city")) {
                queryResult.setCurrentCity(root.getString("city"));
            }

            if (root.has("leftTime")) {
                queryResult.setLeftTime(root.getInt("leftTime"));
            }

            if (root.has("otherInofs")) {
                queryResult.setOtherInfos(root.getString("otherInofs"));
            }

            if (root.has("roadlist")) {
                JSONArray roadArray = root.getJSONArray("roadlist");
                // An empty roadlist skips setRoadList entirely, so the road list keeps its default
                // instead of becoming an empty list.
                if (roadArray != null && roadArray.length() > 0) {
                    int roadSize = roadArray.length();
                    List<TrafficDogQueryResult.Road> roadList = new ArrayList<TrafficDogQueryResult.Road>(roadSize);
                    for (int i = 0; i < roadSize; i++) {
                        // getJSONObject throws JSONException when an element is not an object.
                        // That ends the whole parse, so rules, broadList and intervals are also
                        // left unset.
                        JSONObject roadJson = roadArray.getJSONObject(i);
                        TrafficDogQueryResult.Road road = convertRoadInfo(roadJson);
                        if (road != null) {
                            roadList.add(road);
                        }
                    }
                    queryResult.setRoadList(roadList);
                }
            }
            if (root.has("rules")) {
                JSONArray rulesArray = root.getJSONArray("rules");
                if (rulesArray != null && rulesArray.length() > 0) {
                    int ruleSize = rulesArray.length();
                    List<TrafficDogQueryResult.Rule> ruleList = new ArrayList<TrafficDogQueryResult.Rule>(ruleSize);
                    for (int i = 0; i < ruleSize; i++) {
                        JSONObject ruleJson = rulesArray.getJSONObject(i);
                        TrafficDogQueryResult.Rule rule = convertRuleInfo(ruleJson);
                        if (rule != null) {
                            ruleList.add(rule);
                        }
                    }
                    queryResult.setRulesList(ruleList);
                }
            }
            // The top-level Broad list is parsed with isCamera false, so any addtexts inside it
            // are ignored. An empty array stores null.
            if (root.has("broadList")) {
                JSONArray mainBranchBroadListJson = root.getJSONArray("broadList");
                List<TrafficDogQueryResult.Broad> broadList = convertBroadList(mainBranchBroadListJson, false);
                queryResult.setMainBrachBroadList(broadList);
            }
            if (root.has("intervals")) {
                JSONArray intervalsJson = root.getJSONArray("intervals");
                if (intervalsJson != null && intervalsJson.length() > 0) {
                    // Only the first interval is kept: for intervals [30, 60] the main-branch
                    // interval becomes 30 and 60 is dropped. An empty array leaves the interval at
                    // its default.
                    queryResult.setMainBranchIntervals(intervalsJson.getInt(0));
                }
            }
        }
    }

    /**
     * Returns null only for a null object. intervals and levels are copied in full, and their
     * first element is also stored on its own. For intervals [5, 10, 20], mIntervals is [5, 10,
     * 20] and mFirstInterval is 5. An empty array leaves both the list and the first value at
     * their defaults.
     */
    private static TrafficDogQueryResult.Rule convertRuleInfo(JSONObject ruleJson) throws JSONException {
        TrafficDogQueryResult.Rule rule = null;
        if (ruleJson != null) {
            rule = new TrafficDogQueryResult.Rule();
            if (ruleJson.has("content")) {
                rule.mContent = ruleJson.getString("content");
            }
            if (ruleJson.has("intervals")) {
                JSONArray intervalsArray = ruleJson.getJSONArray("intervals");
                if (intervalsArray != null && intervalsArray.length() > 0) {
                    int intervalSize = intervalsArray.length();
                    List<Integer> intervals = new ArrayList<Integer>(intervalSize);
                    for (int j = 0; j < intervalSize; j++) {
                        intervals.add(intervalsArray.getInt(j));
                        if (j == 0) {
                            rule.mFirstInterval = intervalsArray.getInt(0);
                        }
                    }
                    rule.mIntervals = intervals;
                }
            }
            if (ruleJson.has("levels")) {
                JSONArray levelsArray = ruleJson.getJSONArray("levels");
                if (levelsArray != null && levelsArray.length() > 0) {
                    int levelSize = levelsArray.length();
                    List<Integer> levels = new ArrayList<Integer>(levelSize);
                    for (int k = 0; k < levelSize; k++) {
                        levels.add(levelsArray.getInt(k));
                        if (k == 0) {
                            rule.mFirstLevel = levelsArray.getInt(0);
                        }
                    }
                    rule.mLevels = levels;
                }
            }
            if (ruleJson.has("retries")) {
                rule.mRetryCount = ruleJson.getInt("retries");
            }
            if (ruleJson.has("ruleid")) {
                rule.mRouleId = ruleJson.getInt("ruleid");
            }
        }

        return rule;
    }

    /**
     * Returns null only for a null object. Each linkList element goes through converLinkInfo, and
     * mLinkList is set only when the array is non-empty.
     */
    private static TrafficDogQueryResult.Road convertRoadInfo(JSONObject roadJson) throws JSONException {
        TrafficDogQueryResult.Road road = null;
        if (roadJson != null) {
            road = new TrafficDogQueryResult.Road();
            if (roadJson.has("bound")) {
                road.mBound = roadJson.getString("bound");
            }
            if (roadJson.has("signalLinkId")) {
                road.mSignalLinkId = roadJson.getString("signalLinkId");
            }

            if (roadJson.has("linkList")) {
                JSONArray linkArray = roadJson.getJSONArray("linkList");
                if (linkArray != null && linkArray.length() > 0) {
                    int linkSize = linkArray.length();
                    List<TrafficDogQueryResult.Link> linkList = new ArrayList<TrafficDogQueryResult.Link>(linkSize);
                    for (int j = 0; j < linkSize; j++) {
                        JSONObject linkJson = linkArray.getJSONObject(j);
                        if (linkJson != null) {
                            TrafficDogQueryResult.Link link = converLinkInfo(linkJson);
                            if (link != null) {
                                linkList.add(link);
                            }
                        }
                    }
                    road.mLinkList = linkList;
                }
            }
        }

        return road;
    }

    /**
     * Builds one Link and everything attached to it, and field order matters in two places. id
     * must be read before commonList, because each Common copies the link id. pointList must be
     * read before forbidList, because each Forbid takes its coordinate from the decoded points.
     * outlinkList entries are converted by calling this method again, so the nesting depth follows
     * the JSON.
     */
    private static TrafficDogQueryResult.Link converLinkInfo(JSONObject linkJson) throws JSONException {
        TrafficDogQueryResult.Link link = null;
        if (linkJson != null) {
            link = new TrafficDogQueryResult.Link();
            if (linkJson.has("navid")) {
                link.mid = linkJson.getInt("navid");
            }
            if (linkJson.has("id")) {
                link.mlinkId = linkJson.getInt("id");
            }
            if (linkJson.has("length")) {
                link.mLength = linkJson.getDouble("length");
            }
            if (linkJson.has("type")) {
                link.mType = linkJson.getString("type");
            }
            if (linkJson.has("grade")) {
                link.mGrade = linkJson.getInt("grade");
            }
            if (linkJson.has("name")) {
                link.mName = linkJson.getString("name");
            }
            if (linkJson.has("direction")) {
                link.mDirection = linkJson.getInt("direction");
            }
            if (linkJson.has("startNodeId")) {
                link.mStartNodeId = linkJson.getInt("startNodeId");
            }
            if (linkJson.has("endNodeId")) {
                link.mEndNodeId = linkJson.getInt("endNodeId");
            }
            if (linkJson.has("crossInfo")) {
                // A Cross is attached whenever crossInfo is present, even without a type; in that
                // case its mType stays at its default.
                TrafficDogQueryResult.Cross crossInfo = new TrafficDogQueryResult.Cross();
                JSONObject crossJson = linkJson.getJSONObject("crossInfo");
                if (crossJson != null && crossJson.has("type"))
                    crossInfo.mType = crossJson.getInt("type");
                link.mCrossInfo = crossInfo;
            }
            if (linkJson.has("pointList")) {
                // Both the encoded string and its decoded coordinates are kept, and forbidList
                // below reads the decoded list.
                link.mPointList = linkJson.getString("pointList");
                link.mCoordinateList = LineStringUtil.decodePoints(link.mPointList);
            }
            if (linkJson.has("pointLevelList")) {
                link.mPointLevelList = linkJson.getString("pointLevelList");
            }
            if (linkJson.has("cameraList")) {
                JSONArray cameraArray = linkJson.getJSONArray("cameraList");
                if (cameraArray != null && cameraArray.length() > 0) {
                    int cameraSize = cameraArray.length();
                    List<TrafficDogQueryResult.Camera> cameraList = new ArrayList<TrafficDogQueryResult.Camera>(cameraSize);
                    for (int k = 0; k < cameraSize; k++) {
                        TrafficDogQueryResult.Camera camera = new TrafficDogQueryResult.Camera();
                        JSONObject cameraObject = cameraArray.getJSONObject(k);
                        if (cameraObject.has("location")) {
                            camera.mLocation = cameraObject.getString("location");
                            try {
                                // location is split on a comma as "x,y", so "116.3,39.9" gives X
                                // 116.3 and Y 39.9. The Coordinate is created before parsing, so
                                // malformed input still leaves a Coordinate in place. For example,
                                // "116.3" sets X and then fails on the missing second item,
                                // leaving Y unset. The error is ignored and the camera is still
                                // added.
                                String[] items = camera.mLocation.split(",");
                                camera.mCoordinate = new Coordinate();
                                camera.mCoordinate.setX(Float.parseFloat(items[0]));
                                camera.mCoordinate.setY(Float.parseFloat(items[1]));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        if (cameraObject.has("distance")) {
                            camera.mDistance = cameraObject.getDouble("distance");
                        }
                        if (cameraObject.has("type")) {
                            camera.mType = cameraObject.getInt("type");
                        }
                        if (cameraObject.has("deadMan")) {
                            camera.mDeadMan = cameraObject.getInt("deadMan");
                        }
                        if (cameraObject.has("speedLimit")) {
                            camera.mSpeedLimit = cameraObject.getInt("speedLimit");
                        }
                        if (cameraObject.has("broadList")) {
                            JSONArray cameraBroadListJson = cameraObject.getJSONArray("broadList");
                            // Camera Broad lists are parsed with isCamera true, so these are the
                            // lists that pick up addtexts.
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(cameraBroadListJson, true);
                            camera.mBroadList = broadList;
                        }
                        // Each array element yields one camera, even one with none of the known
                        // keys.
                        cameraList.add(camera);
                    }
                    link.mCameraList = cameraList;
                }
            }
            if (linkJson.has("trafficList")) {
                JSONArray trafficArray = linkJson.getJSONArray("trafficList");
                if (trafficArray != null && trafficArray.length() > 0) {
                    int trafficSize = trafficArray.length();
                    List<TrafficDogQueryResult.Traffic> trafficList = new ArrayList<TrafficDogQueryResult.Traffic>(trafficSize);
                    for (int k = 0; k < trafficSize; k++) {
                        JSONObject trafficJson = trafficArray.getJSONObject(k);
                        TrafficDogQueryResult.Traffic traffic = new TrafficDogQueryResult.Traffic();
                        if (trafficJson.has("status")) {
                            traffic.mStatus = trafficJson.getInt("status");
                        }
                        if (trafficJson.has("segStatus")) {
                            traffic.mSegStatus = trafficJson.getInt("segStatus");
                        }
                        if (trafficJson.has("speed")) {
                            traffic.mSpeed = trafficJson.getDouble("speed");
                        }
                        if (trafficJson.has("broadList")) {
                            JSONArray broadListJson = trafficJson.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            traffic.mBroadList = broadList;
                        }
                        // Each traffic entry is added whether or not it has status, segStatus or
                        // speed.
                        trafficList.add(traffic);
                    }
                    link.mTrafficList = trafficList;
                }
            }
            if (linkJson.has("existList")) {
                JSONArray existArray = linkJson.getJSONArray("existList");
                if (existArray != null && existArray.length() > 0) {
                    int existSize = existArray.length();
                    List<TrafficDogQueryResult.Exist> existList = new ArrayList<TrafficDogQueryResult.Exist>(existSize);
                    for (int m = 0; m < existSize; m++) {
                        JSONObject existJson = existArray.getJSONObject(m);
                        TrafficDogQueryResult.Exist exist = new TrafficDogQueryResult.Exist();
                        if (existJson.has("type")) {
                            exist.mType = existJson.getString("type");
                        }
                        if (existJson.has("broadList")) {
                            JSONArray broadListJson = existJson.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            exist.mBroadList = broadList;
                        }
                        existList.add(exist);
                    }
                    link.mExist = existList;
                }
            }
            if (linkJson.has("commonList")) {
                JSONArray commonArray = linkJson.getJSONArray("commonList");
                if (commonArray != null && commonArray.length() > 0) {
                    int commonSize = commonArray.length();
                    List<TrafficDogQueryResult.Common> commonList = new ArrayList<TrafficDogQueryResult.Common>(commonSize);
                    for (int n = 0; n < commonSize; n++) {
                        JSONObject commonJson = commonArray.getJSONObject(n);
                        TrafficDogQueryResult.Common common = new TrafficDogQueryResult.Common();
                        if (commonJson.has("location")) {
                            common.mLocation = commonJson.getString("location");
                            try {
                                String[] items = common.mLocation.split(",");
                                common.mCoordinate = new Coordinate();
                                common.mCoordinate.setX(Float.parseFloat(items[0]));
                                common.mCoordinate.setY(Float.parseFloat(items[1]));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        if (commonJson.has("imageUrl")) {
                            common.mImageUrl = commonJson.getString("imageUrl");
                        }
                        if (commonJson.has("type")) {
                            common.mType = commonJson.getString("type");
                        }
                        if (commonJson.has("broadList")) {
                            JSONArray broadListJson = commonJson.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            common.mBroadList = broadList;
                        }
                        if (commonJson.has("anchor")) {
                            try {
                                // anchor uses the same "x,y" format as location and gives the same
                                // partial result on malformed input.
                                String[] items = commonJson.getString("anchor").split(",");
                                common.mAnchorPoint = new Coordinate();
                                common.mAnchorPoint.setX(Float.parseFloat(items[0]));
                                common.mAnchorPoint.setY(Float.parseFloat(items[1]));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        if (commonJson.has("distance")) {
                            common.mDistance = commonJson.getDouble("distance");
                        }
                        // Copies the id already read from this link's id key. If that key was
                        // absent, the link's default id is copied.
                        common.mLinkid = link.mlinkId;
                        commonList.add(common);
                    }
                    link.mCommonList = commonList;
                }
            }

            if (linkJson.has("speedLimitList")) {
                JSONArray speedLimitArray = linkJson.getJSONArray("speedLimitList");
                if (speedLimitArray != null && speedLimitArray.length() > 0) {
                    int speedLimitSize = speedLimitArray.length();
                    List<TrafficDogQueryResult.SpeedLimit> speedLimitList = new ArrayList<TrafficDogQueryResult.SpeedLimit>(speedLimitSize);
                    for (int l = 0; l < speedLimitSize; l++) {
                        JSONObject speedLimitJson = speedLimitArray.getJSONObject(l);
                        TrafficDogQueryResult.SpeedLimit speedLimit = new TrafficDogQueryResult.SpeedLimit();
                        if (speedLimitJson.has("limit")) {
                            speedLimit.mLimit = speedLimitJson.getInt("limit");
                        }
                        if (speedLimitJson.has("broadList")) {
                            JSONArray broadListJson = speedLimitJson.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            speedLimit.mBroadList = broadList;
                        }
                        speedLimitList.add(speedLimit);
                    }
                    link.mSpeedLimitList = speedLimitList;
                }
            }

            if (linkJson.has("forbidList")) {
                JSONArray forbidArray = linkJson.getJSONArray("forbidList");
                if (forbidArray != null && forbidArray.length() > 0) {
                    int forbidSize = forbidArray.length();
                    List<TrafficDogQueryResult.Forbid> forbidList = new ArrayList<TrafficDogQueryResult.Forbid>(forbidSize);
                    for (int l = 0; l < forbidSize; l++) {
                        JSONObject forbidJson = forbidArray.getJSONObject(l);
                        TrafficDogQueryResult.Forbid forbid = new TrafficDogQueryResult.Forbid();
                        if (forbidJson.has("broadList")) {
                            JSONArray broadListJson = forbidJson.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            forbid.mBroadList = broadList;
                        }
                        if (forbidJson.has("type")) {
                            forbid.type = forbidJson.getInt("type");
                        }
                        try {
                            // Every Forbid on the link gets the last point of the decoded
                            // pointList, which is the same Coordinate object held in
                            // mCoordinateList. For points A, B and C, each forbid's coordinate is
                            // C. With no points, the coordinate stays unset.
                            if (link.mCoordinateList != null && link.mCoordinateList.size() > 0)
                                forbid.mCoordinate = link.mCoordinateList.get(link.mCoordinateList.size() - 1);
                        } catch (Exception e) {
                        }

                        forbidList.add(forbid);
                    }
                    link.mForbidList = forbidList;
                }
            }

            if (linkJson.has("warningList")) {
                JSONArray warningArray = linkJson.getJSONArray("warningList");
                if (warningArray != null && warningArray.length() > 0) {
                    int warningSize = warningArray.length();
                    List<TrafficDogQueryResult.Warning> warningList = new ArrayList<TrafficDogQueryResult.Warning>(warningSize);
                    for (int l = 0; l < warningSize; l++) {
                        JSONObject warningJason = warningArray.getJSONObject(l);
                        TrafficDogQueryResult.Warning warning = new TrafficDogQueryResult.Warning();
                        if (warningJason.has("broadList")) {
                            JSONArray broadListJson = warningJason.getJSONArray("broadList");
                            List<TrafficDogQueryResult.Broad> broadList = convertBroadList(broadListJson, false);
                            warning.mBroadList = broadList;
                        }

                        if (warningJason.has("type")) {
                            warning.mWarningType = warningJason.getInt("type");
                        }

                        warningList.add(warning);
                    }
                    link.mWarningList = warningList;
                }
            }
        }

        // Outlinks are parsed recursively through converLinkInfo and stored in mLinkList. Each
        // nested link is parsed in full, including its own outlinks.
        if (linkJson.has("outlinkList")) {
            JSONArray linksArray = linkJson.getJSONArray("outlinkList");
            if (linksArray != null && linksArray.length() > 0) {
                int linksSize = linksArray.length();
                List<TrafficDogQueryResult.Link> linksList = new ArrayList<TrafficDogQueryResult.Link>(linksSize);
                for (int j = 0; j < linksSize; j++) {
                    JSONObject lJson = linksArray.getJSONObject(j);
                    if (lJson != null) {
                        TrafficDogQueryResult.Link lLink = converLinkInfo(lJson);
                        if (lLink != null) {
                            linksList.add(lLink);
                        }
                    }
                }
                link.mLinkList = linksList;
            }
        }
        return link;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty, and callers store that
     * null as is. Every field of a Broad is optional, and addtexts is read only when isCamera is
     * true.
     */
    private static List<TrafficDogQueryResult.Broad> convertBroadList(JSONArray mainBranchBroadListJson, boolean isCamera) throws JSONException {
        List<TrafficDogQueryResult.Broad> broadList = null;
        if (mainBranchBroadListJson != null && mainBranchBroadListJson.length() > 0) {
            int broadListSize = mainBranchBroadListJson.length();
            broadList = new ArrayList<TrafficDogQueryResult.Broad>(broadListSize);
            for (int i = 0; i < broadListSize; i++) {
                JSONObject broadJson = mainBranchBroadListJson.getJSONObject(i);
                TrafficDogQueryResult.Broad broad = new TrafficDogQueryResult.Broad();
                if (broadJson.has("level")) {
                    broad.mLevel = broadJson.getInt("level");
                }
                if (broadJson.has("triggerDistance")) {
                    broad.mTriggerDistance = broadJson.getDouble("triggerDistance");
                }
                if (broadJson.has("invalidDistance")) {
                    broad.mInvalidDistance = broadJson.getDouble("invalidDistance");
                }
                if (broadJson.has("content")) {
                    broad.mContent = broadJson.getString("content");
                }
                if (broadJson.has("simpleContent")) {
                    broad.mSimpleContent = broadJson.getString("simpleContent");
                }
                if (isCamera && broadJson.has("addtexts")) {
                    JSONArray addTextsJason = broadJson.getJSONArray("addtexts");
                    if (addTextsJason != null && addTextsJason.length() > 0) {
                        int addSize = addTextsJason.length();
                        List<String> textList = new ArrayList<String>(addSize);
                        List<String> textStateList = new ArrayList<String>(addSize);
                        for (int i1 = 0; i1 < addSize; i1++) {
                            JSONObject addText = addTextsJason.getJSONObject(i1);
                            // An entry missing either text or state is skipped as a pair, so
                            // textList and textStateList stay the same length and line up by
                            // index. For [{text:a,state:1},{text:b}], the lists are [a] and [1].
                            if (addText.has("text") && addText.has("state")) {
                                textList.add(addText.getString("text"));
                                textStateList.add(addText.getString("state"));
                            }
                        }

                        broad.mAddTextList = textList;
                        broad.mAddTextStateList = textStateList;
                    }
                }
                broadList.add(broad);
            }
        }
        return broadList;
    }

}
