/*
 * Converts route and guidance protocol-buffer messages into the navigation engine's feature
 * objects, all through static methods with no shared state beyond a log tag. Each feature
 * converter copies the point index, distance and optional fields, writes a fixed feature type
 * code, and passes its guidance list to convertGuidanceList. When a BroadcastTemplate is given,
 * guidance elements are rendered straight into text from its template and constant tables. When it
 * is null, the raw elements are kept through convertGuidanceElements instead. convertTemplate
 * builds that BroadcastTemplate, so it has to run before the other converters if rendered text is
 * wanted.
 */
package com.evrovan.map.navi.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.CameraFeature;
import com.evrovan.map.mobile.navidata.CameraTime;
import com.evrovan.map.mobile.navidata.DayTime;
import com.evrovan.map.mobile.navidata.NaviAdminRegionFeature;
import com.evrovan.map.mobile.navidata.NaviGuidance;
import com.evrovan.map.mobile.navidata.NaviGuidanceElement;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;
import com.evrovan.map.mobile.navidata.NaviServiceAreaFeature;
import com.evrovan.map.mobile.navidata.NaviTollGateFeature;
import com.evrovan.map.mobile.navidata.NaviTrafficSignFeature;
import com.evrovan.map.mobile.navidata.NaviViaPoint;
import com.evrovan.map.mobile.navidata.NaviWayPoint;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.GuidanceProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线协议数据到导航数据的转换
 */
public class NaviDataConverter {
    /**
     * Tag passed to every Logger2.info call in this class.
     */
    private static final String TAG = "com.example.navienginedemo.NaviConvertTool";
    /**
     * Turns the path's main navigation points into NaviPointFeature objects, one per point in
     * source order; a path with no points yields an empty list. A JSONException from the JSON
     * calls inside the loop propagates out and ends the whole conversion.
     */
    public static ArrayList<NaviPointFeature> convertNaviPoints(RouteProtoc.Path path, BroadcastTemplate engParameter)
            throws JSONException {

        ArrayList<NaviPointFeature> naviPoints = new ArrayList<NaviPointFeature>();

        for (int index = 0; index < path.getNaviPointsCount(); index++) { // 顺序遍历naviPoints

            final int index_save = index;
            RouteProtoc.NaviPoint naviPointInfo = path.getNaviPoints(index_save);

            Logger2.info(TAG,
                    String.format("Java navi point index (%d)-pointindex(%d)", index_save, naviPointInfo.getPointIndex()));

            NaviPointFeature naviPoint = new NaviPointFeature();
            // Feature type code for navigation points, the same one convertSecondaryNaviPoints
            // writes; each of the other feature converters writes its own constant.
            naviPoint.mFeatureType = 6;
            naviPoint.mPointIndex = naviPointInfo.getPointIndex();
            naviPoint.mNaviPointType = naviPointInfo.getType();
            // Optional protobuf fields are copied only when present, so absent ones keep whatever
            // NaviPointFeature gives them by default.
            if (naviPointInfo.hasTurnTo()) {
                naviPoint.mTurnTo = naviPointInfo.getTurnTo();
            }
            if (naviPointInfo.hasRoadLevel()) {
                naviPoint.mRoadLevel = naviPointInfo.getRoadLevel();
            }
            if (naviPointInfo.hasName()) {
                naviPoint.mName = naviPointInfo.getName();
            }
            if (naviPointInfo.hasDirection()) {
                naviPoint.mDirection = naviPointInfo.getDirection();
            }
            if (naviPointInfo.hasForkRoad()) {
                naviPoint.mForkRoad = naviPointInfo.getForkRoad();
                // The fork string is read as two comma-separated integers, count then exit: "3,2"
                // sets mForkNum 3 and mForkExit 2. With fewer than two parts, both fields stay
                // unset, and parts after the second are ignored.
                String[] forkSplit = naviPoint.mForkRoad.split(",");
                String forkNum, forkExit;
                if (forkSplit != null && forkSplit.length >= 2) {
                    forkNum = forkSplit[0];
                    forkExit = forkSplit[1];

                    // A part that does not parse is swallowed here: with "x,2" neither field is
                    // set, and with "3,x" only mForkNum is.
                    try {
                        naviPoint.mForkNum = Integer.valueOf(forkNum);
                        naviPoint.mForkExit = Integer.valueOf(forkExit);
                    } catch (Exception e) {
                    }
                }
            }
            if (naviPointInfo.hasGotoRoad()) {
                naviPoint.mGotoRoad = naviPointInfo.getGotoRoad();
            }
            if (naviPointInfo.hasGotoRoadType()) {
                naviPoint.mGotoRoadType = naviPointInfo.getGotoRoadType();
            }
            // The same distance-to-tail value also feeds mLeftDistance, which the other converters
            // fill from their distance-to-end fields.
            if (naviPointInfo.hasDistanceToTail()) {
                naviPoint.mDistanceToTail = naviPointInfo.getDistanceToTail();
                naviPoint.mLeftDistance = naviPointInfo.getDistanceToTail();
            }
            if (naviPointInfo.hasDistanceToNext()) {
                naviPoint.mDistanceToNext = naviPointInfo.getDistanceToNext();
            }

            naviPointInfo.hasPicSrc();

            naviPointInfo.hasGarmin();

            if (naviPointInfo.hasPicInfo()) {
                RouteProtoc.PictureInfo picInfo = naviPointInfo.getPicInfo();

                JSONObject picPositionInfo = new JSONObject();
                if (picInfo.hasLength()) {
                    picPositionInfo.put("length", picInfo.getLength());
                }

                if (picInfo.hasHeight()) {
                    picPositionInfo.put("height", picInfo.getHeight());

                }
                if (picInfo.hasWidth()) {
                    picPositionInfo.put("width", picInfo.getWidth());
                }

                int posCount = picInfo.getPositionCount();
                if (posCount > 0) {

                    JSONArray picJsonArray = new JSONArray();

                    for (int i = 0; i < posCount; i++) {
                        RouteProtoc.PictureInfo.Position pos = picInfo.getPosition(i);
                        JSONObject position = new JSONObject();

                        position.put("x", pos.getX());
                        position.put("y", pos.getY());

                        picJsonArray.put(i, position);
                    }

                    picPositionInfo.put("posion", picJsonArray);
                }
            }

            // 处理Guidance

            naviPoint.mGuidance = convertGuidanceList(naviPointInfo.getGuidanceList(), engParameter);

            // The serialized message bytes are kept as a string through ISO-8859-1. That charset
            // maps each byte 0–255 to exactly one char, so getBytes with the same charset returns
            // the exact message bytes. Every Java platform must support this charset, so the catch
            // is not expected to run; if it did, mContent would stay unset.
            try {
                naviPoint.mContent = new String(naviPointInfo.toByteArray(),
                         "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            naviPoints.add(naviPoint);

        }

        return naviPoints;
    }

    /**
     * Converts guidance messages into NaviGuidance objects in order. A null or empty list yields
     * null rather than an empty array, so anything reading mGuidance has to handle null.
     */
    public static NaviGuidance[] convertGuidanceList(
            List<GuidanceProtoc.Guidance> guidanceList, BroadcastTemplate engParameter) {

        if (guidanceList == null || guidanceList.size() == 0)
        {
            return null;
        }

        ArrayList<NaviGuidance> ar = new ArrayList<NaviGuidance>();

        NaviGuidance guidance = null;
            for (GuidanceProtoc.Guidance g_i : guidanceList) {

                // The guidance type is stored as the enum's numeric wire value, not as the enum
                // object.
                int guiType = g_i.getType().getNumber();

                guidance = new NaviGuidance();

                guidance.mGuideType = guiType;
                if (g_i.hasText()) {
                    guidance.mText = g_i.getText();
                }
                if (g_i.hasTriggerDistance()) {
                    guidance.triggerDistance = g_i.getTriggerDistance();

                }

                if (g_i.hasInvalidDistance()) {
                    guidance.invalidDistance = g_i.getInvalidDistance();
                }

                // -------------处理guidanceElements-----------
                int elementsCount = g_i.getGuidanceElementsCount();
                // When elements are present, they become either rendered text or raw element
                // copies. When there are none, the guidance's own text is used as strTemplate,
                // whatever mText holds.
                if (elementsCount > 0)
                {
                    List<GuidanceProtoc.GuidanceElement> lsElements = g_i.getGuidanceElementsList();
                    if (engParameter != null)
                    {
                        // 有模板时直接拼出播报文本，否则保留原始元素
                        StringBuilder sbBuilder = new StringBuilder();
                        // Elements are rendered in order and concatenated. For example, if
                        // template 7 is "in *a meters" and a NORMAL_DATA element has variable
                        // "300", the piece is "in 300 meters". A CONSTANT element instead fills *a
                        // from the constant table, looked up by its varConstantId.
                        for (int j = 0; j < lsElements.size(); j++) {
                            GuidanceProtoc.GuidanceElement curentElement = lsElements.get(j);

                            int templateId = curentElement.getTemplateID();
                            int variableConstantId = curentElement.getVarConstantId();
                            String variableStr = curentElement.getVariable();

                            // Both lookups use the element's ids as keys; for NOT_DATA and
                            // CONSTANT, an absent template or constant becomes an empty string.
                            String templateStr = engParameter.mTemplate.get(templateId);
                            String variableConstantStr = engParameter.mVariableConstant.get(variableConstantId);

                            switch (curentElement.getVarType()) {
                            case NOT_DATA:
                                sbBuilder.append(templateStr == null ? "" : templateStr);
                                break;
                            case CONSTANT:
                                // String.replace substitutes every occurrence of "*a", not only
                                // the first.
                                String constStr = templateStr == null ? "" : templateStr.replace("*a", variableConstantStr == null ? "" : variableConstantStr);
                                sbBuilder.append(constStr);
                                break;
                            case NORMAL_DATA:
                                String temp = templateStr.replace("*a",variableStr);
                                sbBuilder.append(temp);
                                break;
                            // Elements with any other variable type add nothing to the text.
                            default:
                                break;
                            }
                        }
                        guidance.strTemplate = sbBuilder.toString();
                    }
                    else
                    {
                        // Without a template, the raw elements are kept so they can be rendered
                        // later. The log reads the array length, which exists here because
                        // elementsCount is positive.
                        guidance.guidanceElements = convertGuidanceElements(g_i.getGuidanceElementsList());
                        Logger2.info(TAG,String.format("Java processGuidanceList, type(%d),triger(%d),invalid(%d),Elements(%d)",
                        		guidance.mGuideType,guidance.triggerDistance,guidance.invalidDistance,guidance.guidanceElements.length));

                    }
                }
                else
                {
                    guidance.strTemplate = guidance.mText;
                }

                // ----------------------
                if (g_i.hasTriggerMinDistance()) {
                    guidance.minTriggerDistance = g_i.getTriggerMinDistance();
                }
                else
                {
                    // An absent minimum trigger distance is stored as -1; the maximum below
                    // follows the same rule.
                    guidance.minTriggerDistance =-1;
                }
                if (g_i.hasTriggerMaxDistance()) {
                    guidance.maxTriggerDistance = g_i.getTriggerMaxDistance();
                }
                else
                {
                    guidance.maxTriggerDistance =-1;
                }

                if (g_i.hasBriefGuidance()) {

                    guidance.strSubTemplate = g_i.getBriefGuidance();
                }

                // Simple indexes and tags are copied in order only when present; otherwise those
                // arrays keep NaviGuidance's default.
                int simple_count = g_i.getSimpleCount();
                if (simple_count > 0) {
                    guidance.simpleIndex = new int[simple_count];
                    for (int si = 0; si < simple_count; si++) {
                    	 guidance.simpleIndex[si] = (g_i.getSimple(si));
                    }
                }
                

                int tagsCount = g_i.getTagCount();
                if (tagsCount > 0) {
                    int[] tagIndexArray = new int[tagsCount];
                    for (int si = 0; si < tagsCount; si++) {
                        // Tags are stored as their enum numbers.
                        tagIndexArray[si] = g_i.getTag(si).getNumber();
                    }
                    guidance.mGuideTags   = tagIndexArray;
                }

                ar.add(guidance);
               
        }

        return ar.toArray(new NaviGuidance[0]);
    }

    /**
     * Copies each guidance element into a NaviGuidanceElement in order and logs it. An empty list
     * yields null, and the list must not be null because size() is called on it. The template id
     * is always copied; the constant id, variable type and variable only when present.
     */
    public static NaviGuidanceElement[] convertGuidanceElements(
            List<GuidanceProtoc.GuidanceElement> guidanceElementsList) {
        if (guidanceElementsList.size() == 0)
        {
            return null;
        }

        NaviGuidanceElement guidanceEle = null;
        
        ArrayList<NaviGuidanceElement> ar =new ArrayList<NaviGuidanceElement>();

        for (GuidanceProtoc.GuidanceElement element : guidanceElementsList) {
            guidanceEle = new NaviGuidanceElement();

            guidanceEle.templateID = element.getTemplateID();

            if (element.hasVarConstantId()) {
                guidanceEle.varConstantId=(element
                        .getVarConstantId());
            }
            if (element.hasVarType()) {
                guidanceEle.varType=(element
                        .getVarType().getNumber());
            }

            if (element.hasVariable()) {
                guidanceEle.variable=(element.getVariable());
            }
            
            Logger2.info(TAG,String.format("Java processGuidanceElementList, template(%d),const(%d),varType(%d),varable(%s)",
                    guidanceEle.templateID,guidanceEle.varConstantId,guidanceEle.varType,guidanceEle.variable));
            ar.add(guidanceEle);

        }
        
        return ar.toArray(new NaviGuidanceElement[0]);
    }
    
    
    /**
     * Builds a CameraFeature with type code 1, copying the index, camera type number, speed limit
     * and distance to end, plus guidance converted with the given template.
     */
    public static CameraFeature convertCamera(RouteProtoc.Camera camera
            ,BroadcastTemplate mTemplate){
        CameraFeature feature = new CameraFeature();

        feature.mFeatureType = 1;
        feature.mPointIndex = camera.getPointIndex();
        feature.mCameraType = camera.getType().getNumber();
        feature.mSpeedLimited = camera.getSpeed();
        feature.mLeftDistance = camera.getDistToEnd();

        feature.mGuidance = convertGuidanceList(camera.getGuidanceList(),mTemplate);

        // Each time zone becomes a CameraTime at the same array position, with start and end as
        // hour/minute/second DayTime values and weekdays copied as ints. A null entry leaves its
        // slot null, and feature.times is assigned only when at least one zone exists.
        if (camera.getTimeZoneCount() > 0) {
            List<CommonProtoc.TimeZone> cameraTimeList = camera.getTimeZoneList();
            CameraTime[] cameraTimes = new CameraTime[cameraTimeList.size()];
            for (int i=0; i<cameraTimeList.size(); i++) {
                CommonProtoc.TimeZone operatingTime = cameraTimeList.get(i);
                if (operatingTime != null) {
                    CameraTime cameraTime = new CameraTime();
                    CommonProtoc.HMS st = operatingTime.getStart();
                    if (st != null) {
                        DayTime startTime = new DayTime();
                        startTime.setHour(st.getHour());
                        startTime.setMinute(st.getMin());
                        startTime.setSecond(st.getSec());
                        cameraTime.setStart(startTime);
                    }
                    CommonProtoc.HMS et = operatingTime.getEnd();
                    if (et != null) {
                        DayTime endTime = new DayTime();
                        endTime.setHour(et.getHour());
                        endTime.setMinute(et.getMin());
                        endTime.setSecond(et.getSec());
                        cameraTime.setEnd(endTime);
                    }
                    if (operatingTime.getWdaysCount() > 0) {
                        List<Integer> wdays = operatingTime.getWdaysList();
                        int setSize = wdays.size();
                        int[] cameraWdays = new int[setSize];
                        for (int index = 0; index < wdays.size(); index++) {
                            cameraWdays[index] = wdays.get(index);
                        }
                        cameraTime.setWdays(cameraWdays);
                    }
                    cameraTimes[i] = cameraTime;
                }

            }
            feature.times = cameraTimes;
        }

        // Keeps the raw message bytes the same way convertNaviPoints does.
        try {
            feature.mContent = new String(camera.toByteArray(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return feature;
    }
    
    /**
     * Traffic sign conversion with type code 4. The index and distance to end are always set;
     * name, sign type number and length only when present.
     */
    public static NaviTrafficSignFeature convertTrafficSign(RouteProtoc.TrafficSign sign,BroadcastTemplate mTemplate){
        NaviTrafficSignFeature feature = new NaviTrafficSignFeature();
        feature.mFeatureType = 4;
        feature.mPointIndex = sign.getPointIndex();
        feature.mLeftDistance = sign.getDistanceToEnd();
        if (sign.hasName())
            feature.mName = sign.getName();
        if (sign.hasType())
            feature.mTrafficSignType = sign.getType().getNumber();
        if (sign.hasLength())
            feature.mLength = sign.getLength();
        feature.mGuidance = convertGuidanceList(sign.getGuidanceList(),mTemplate);

        try {
            feature.mContent = new String(sign.toByteArray(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return feature;
    }
    
    /**
     * Service area conversion with type code 2. The name is copied only when present, while the
     * distance, index and next flag are always copied.
     */
    public static NaviServiceAreaFeature convertServiceArea(RouteProtoc.ServiceArea api,BroadcastTemplate mTemplate){
        NaviServiceAreaFeature feature = new NaviServiceAreaFeature();
        feature.mFeatureType = 2;
        if (api.hasName())
            feature.mName = api.getName();
        feature.mLeftDistance = api.getDistToEnd();
        feature.mPointIndex = api.getPointIndex();
        feature.mHasNext = api.getHasNext();
        feature.mGuidance = convertGuidanceList(api.getGuidanceList(),mTemplate);
        try {
            feature.mContent = new String(api.toByteArray(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return feature;
    }

    /**
     * Copies a way point, putting the matched point's longitude into x and its latitude into y.
     * Caption, via flag and pct are copied only when present.
     */
    public static NaviWayPoint convertWayPoint(RouteProtoc.WayPoint way) {
    	NaviWayPoint wayPoint = new NaviWayPoint();
        wayPoint.mID = way.getId();
        wayPoint.mPointIndex = way.getPointIndex();
        wayPoint.mMatchedPoint.x= way.getMatchedPoint().getLon();
        wayPoint.mMatchedPoint.y = way.getMatchedPoint().getLat();
        if(way.hasCaption())
            wayPoint.mCaption = way.getCaption();
        if(way.hasIsViaPoint())
            wayPoint.mIsViaPoint = way.getIsViaPoint();
        if(way.hasPct())
            wayPoint.mPct = way.getPct();
        return wayPoint;
    }
    
    /**
     * Builds a via point whose index comes from the way point and whose location and descriptive
     * fields come from the target point. Each optional target field is copied only when present,
     * and mIsPass always starts false.
     */
    public static NaviViaPoint convertViaPoint(CommonProtoc.Point target,RouteProtoc.WayPoint way) 
    {
    	NaviViaPoint viaPoint = new NaviViaPoint();
    	viaPoint.mPointIndex = way.getPointIndex();
    	if(target.hasLonlat())
    	{
    		viaPoint.mLonLat.x = target.getLonlat().getLon();
    		viaPoint.mLonLat.y = target.getLonlat().getLat();
    	}
        if(target.hasCaption())
        {
            viaPoint.mCaption = target.getCaption();
        }
        if(target.hasType())
        {
            viaPoint.mType = target.getType();
        }
        if(target.hasUid())
        {
            viaPoint.mUid = target.getUid();
        }
        if(target.hasLevel())
        {
            viaPoint.mLevel = target.getLevel();
        }
        if(target.hasCity())
        {
            viaPoint.mCity = target.getCity();
        }
        viaPoint.mIsPass=false;
        return viaPoint;
    }
    
    /**
     * Toll gate conversion with type code 3. The name is copied only when present, and the raw
     * message bytes are kept in mContent.
     */
    public static NaviTollGateFeature convertTollGate(RouteProtoc.TollGate api,BroadcastTemplate mTemplate){
        NaviTollGateFeature feature = new NaviTollGateFeature();
        feature.mFeatureType = 3;
        feature.mPointIndex = api.getPointIndex();
        feature.mLeftDistance = api.getDistToEnd();
        if (api.hasName())
            feature.mName = api.getName();
        feature.mGuidance = convertGuidanceList(api.getGuidanceList(),mTemplate);
        try {
            feature.mContent = new String(api.toByteArray(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        return feature;
    }
    
    /**
     * Admin region conversion with type code 5. The name is copied without a presence check, and
     * unlike the other feature converters, this one does not store the raw bytes in mContent.
     */
    public static NaviAdminRegionFeature convertAdminRegion(RouteProtoc.AdminRegion api,BroadcastTemplate mTemplate){
        NaviAdminRegionFeature feature = new NaviAdminRegionFeature();
        feature.mFeatureType = 5;
        feature.mPointIndex = api.getPointIndex();
        feature.mLeftDistance = api.getDistToEnd();
        feature.mName = api.getName();

        // The code becomes mAdminCode only when it is non-empty and made only of digits: "110105"
        // is parsed, while "" or "11A" leaves the field unset.
        if (!TextUtils.isEmpty(api.getCode()) && TextUtils.isDigitsOnly(api.getCode()))
            feature.mAdminCode = Integer.parseInt(api.getCode());

        feature.mGuidance = convertGuidanceList(api.getGuidanceList(),mTemplate);

        return feature;
    }
    
    /**
     * Builds the lookup tables convertGuidanceList renders from: templates and variable constants
     * keyed by id. Entries lacking either an id or a value are skipped, and the version defaults
     * to 0 when absent.
     */
    public static BroadcastTemplate convertTemplate(GuidanceProtoc.GuidanceTemplate template){
        BroadcastTemplate mNaviTemplate = new BroadcastTemplate();
        if (template.hasVersion()){
            mNaviTemplate.mVersion = template.getVersion();
        }else{
            mNaviTemplate.mVersion = 0;
        }
        List<GuidanceProtoc.Template> templates = template.getTemplatesList();
        for (GuidanceProtoc.Template element: templates){
            if (element.hasId() && element.hasValue()){
                mNaviTemplate.mTemplate.put(element.getId(), element.getValue());
            }
        }
        List<GuidanceProtoc.VariableConstant> constants = template.getVarConstantsList();
        for (GuidanceProtoc.VariableConstant element: constants){
            if (element.hasId() && element.hasValue()){
                mNaviTemplate.mVariableConstant.put(element.getId(), element.getValue());
            }
        }
        
        return mNaviTemplate;
    }
    
    /**
     * Decodes an encoded polyline string and reads the float array as consecutive x, y pairs:
     * [1.5, 2.5, 3.5, 4.5] gives junctions (1.5, 2.5) and (3.5, 4.5). A null or empty decode
     * result yields an empty list, never null.
     */
    public static ArrayList<NaviRouteJunction> parseRouteJunctions(String js){
         ArrayList<NaviRouteJunction> ar =new ArrayList<NaviRouteJunction>();
         float[] pointArray = PolylineCodec.decodeFloats(js);
         if(pointArray !=null &&pointArray.length>0)
          { 
              // 坐标按 x、y 成对存放
              for(int i=0;i< pointArray.length;i=i+2)
              {
                  NaviRouteJunction routeJunc = new NaviRouteJunction();
                  routeJunc.x = pointArray[i];
                  routeJunc.y = pointArray[i+1];
                  ar.add(routeJunc);
              }
              
              return ar;
          }
         else
         {
             return ar;
         }
    }
    
    /**
     * Performs the same conversion as convertNaviPoints on the path's secondary navigation points,
     * with one addition: turn tags are copied as enum numbers.
     */
    public static ArrayList<NaviPointFeature> convertSecondaryNaviPoints(RouteProtoc.Path path, BroadcastTemplate engParameter)
            throws JSONException {

        ArrayList<NaviPointFeature> naviPoints = new ArrayList<NaviPointFeature>();

        for (int index = 0; index < path.getSecondaryNaviPointCount(); index++) { // 顺序遍历naviPoints

            final int index_save = index;
            RouteProtoc.NaviPoint naviPointInfo = path.getSecondaryNaviPoint(index_save);

            Logger2.info(TAG,
                    String.format("Java navi point index (%d)-pointindex(%d)", index_save, naviPointInfo.getPointIndex()));

            NaviPointFeature naviPoint = new NaviPointFeature();
            naviPoint.mFeatureType = 6;
            naviPoint.mPointIndex = naviPointInfo.getPointIndex();
            naviPoint.mNaviPointType = naviPointInfo.getType();
            if (naviPointInfo.hasTurnTo()) {
                naviPoint.mTurnTo = naviPointInfo.getTurnTo();
            }
            if (naviPointInfo.hasRoadLevel()) {
                naviPoint.mRoadLevel = naviPointInfo.getRoadLevel();
            }
            if (naviPointInfo.hasName()) {
                naviPoint.mName = naviPointInfo.getName();
            }
            
            // mTurnTag is allocated to the tag count and filled in order; with no tags it keeps
            // its default.
            if(naviPointInfo.getTurnTagCount()>0) {
            	
                int len = naviPointInfo.getTurnTagCount();
            	naviPoint.mTurnTag = new int[len];
                for (int per = 0; per < naviPointInfo.getTurnTagCount(); per++) {
                    int numberTagI = naviPointInfo.getTurnTag(per).getNumber();
                    naviPoint.mTurnTag[per] = numberTagI;
                }
            }
            
            if (naviPointInfo.hasDirection()) {
                naviPoint.mDirection = naviPointInfo.getDirection();
            }
            if (naviPointInfo.hasForkRoad()) {
                naviPoint.mForkRoad = naviPointInfo.getForkRoad();
                String[] forkSplit = naviPoint.mForkRoad.split(",");
                String forkNum, forkExit;
                if (forkSplit != null && forkSplit.length >= 2) {
                    forkNum = forkSplit[0];
                    forkExit = forkSplit[1];

                    try {
                        naviPoint.mForkNum = Integer.valueOf(forkNum);
                        naviPoint.mForkExit = Integer.valueOf(forkExit);
                    } catch (Exception e) {
                    }
                }
            }
            if (naviPointInfo.hasGotoRoad()) {
                naviPoint.mGotoRoad = naviPointInfo.getGotoRoad();
            }
            if (naviPointInfo.hasGotoRoadType()) {
                naviPoint.mGotoRoadType = naviPointInfo.getGotoRoadType();
            }
            if (naviPointInfo.hasDistanceToTail()) {
                naviPoint.mDistanceToTail = naviPointInfo.getDistanceToTail();
                naviPoint.mLeftDistance = naviPointInfo.getDistanceToTail();
            }
            if (naviPointInfo.hasDistanceToNext()) {
                naviPoint.mDistanceToNext = naviPointInfo.getDistanceToNext();
            }

            naviPointInfo.hasPicSrc();

            naviPointInfo.hasGarmin();

            if (naviPointInfo.hasPicInfo()) {
                RouteProtoc.PictureInfo picInfo = naviPointInfo.getPicInfo();

                JSONObject picPositionInfo = new JSONObject();
                if (picInfo.hasLength()) {
                    picPositionInfo.put("length", picInfo.getLength());
                }

                if (picInfo.hasHeight()) {
                    picPositionInfo.put("height", picInfo.getHeight());

                }
                if (picInfo.hasWidth()) {
                    picPositionInfo.put("width", picInfo.getWidth());
                }

                int posCount = picInfo.getPositionCount();
                if (posCount > 0) {

                    JSONArray picJsonArray = new JSONArray();

                    for (int i = 0; i < posCount; i++) {
                        RouteProtoc.PictureInfo.Position pos = picInfo.getPosition(i);
                        JSONObject position = new JSONObject();

                        position.put("x", pos.getX());
                        position.put("y", pos.getY());

                        picJsonArray.put(i, position);
                    }

                    picPositionInfo.put("posion", picJsonArray);
                }
            }

            // 处理Guidance

            naviPoint.mGuidance = convertGuidanceList(naviPointInfo.getGuidanceList(), engParameter);

            // Keeps the raw message bytes through ISO-8859-1, as convertNaviPoints does, so they
            // can be recovered byte for byte.
            try {

                naviPoint.mContent = new String(naviPointInfo.toByteArray(),
                         "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            naviPoints.add(naviPoint);

        }

        return naviPoints;
    }
}
