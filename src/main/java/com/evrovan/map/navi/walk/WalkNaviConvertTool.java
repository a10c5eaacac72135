/*
 * Turns one walking route into the per-point feature records and spoken guidance entries that
 * navigation data uses. ProcessNaviPoint walks the route's navigation points in order and builds
 * one feature per point. Distances to the end and to the next point come from each point's
 * remaining distance, the road name comes from the previous point, and the guidance text is handed
 * to the driving converter along with a broadcast template. The private helpers build guidance
 * entries with trigger distances: for a step between two points, for the final walk segment, for a
 * route with a single segment, and for copying protobuf guidance elements. The class shares no
 * state other than its distance constants.
 */
package com.evrovan.map.navi.walk;

import android.util.Log;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.walk.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkNavPoint;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.NaviGuidance;
import com.evrovan.map.mobile.navidata.NaviGuidanceElement;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.navi.drive.NaviConvertTool;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WalkNaviConvertTool {
    public static final String TAG = "swalk_tag";
    /**
     * Step-length threshold that decides whether a step gets a separate early prompt as well as a
     * near-arrival prompt; for example, an 80 m step gets two entries, while a 50 m step gets one.
     */
    private static final int TRAIGER_PRE_STEP_BD_DIS = 55; // 下一步距离小于这个值就语音播报提示
    /**
     * Trigger distance, in the same units as step lengths, given to every "approaching the point
     * or end" entry the helpers build.
     */
    private static final int TRIGER_ARRAIL_BD_DIS = 40; //距离当前点这么近，播报到达点
    /**
     * Minimum final-segment length for the approaching-end entry in processLastPointGuidanceList;
     * a 35 m last walk gets it, a 25 m one does not.
     */
    private static final int TEIGER_END_ARRAIL_DIS = 30; //距离终点这么近，播报即将到达终点
    /**
     * Assigned to mGuideType on only some entries; the rest keep NaviGuidance's default.
     */
    private static final int GUIDE_TYPE = 2;
    /**
     * Produces one feature per navigation point, in list order, with a capacity sized to the point
     * count.
     */
    public static ArrayList<NaviPointFeature> ProcessNaviPoint(RouteInfo routeInfo, BroadcastTemplate template) throws JSONException{
        Log.e(TAG, "ProcessNaviPoint.begin....");
        // Null route info or null lists give null rather than an empty list, so callers receive
        // null in that case.
        if (routeInfo == null || routeInfo.getWalkDetails() == null || routeInfo.getWalkDetails().size() < 0
                || routeInfo.getWalkNavPointList() == null || routeInfo.getWalkNavPointList().size() < 0) {
            return null;
        }
        int pointCount = routeInfo.getWalkNavPointList().size();
        WalkNavPoint last = null;
        ArrayList<NaviPointFeature> naviPoints = new ArrayList<NaviPointFeature>(pointCount);
        for (int i = 0; i < pointCount; ++i) {
            WalkNavPoint point = routeInfo.getWalkNavPointList().get(i);
            SogouMapLog.i(TAG, String.format("Java navi point index (%d)-pointindex(%d)", i, point.getPointIndex()));
            NaviPointFeature naviPointFeature = new NaviPointFeature();
            naviPointFeature.mFeatureType = 6;
            naviPointFeature.mPointIndex = point.getPointIndex();
            naviPointFeature.mGotoRoad = point.getGotoRoad();
            naviPointFeature.mTurnTo = point.getTurnTo();
            // Both the tail distance and the left distance take the point's remaining distance to
            // the route end.
            naviPointFeature.mDistanceToTail =  point.getDisToEnd();
            naviPointFeature.mLeftDistance = point.getDisToEnd();
            // The next-point distance is the drop in remaining distance, e.g. 500 − 320 = 180. The
            // last point has no successor and keeps the field's default.
            if (i < pointCount - 1){
                naviPointFeature.mDistanceToNext = point.getDisToEnd() - routeInfo.getWalkNavPointList().get(i + 1).getDisToEnd();
            }

            // The first point has no predecessor, so its mRoadName stays unset.
            if(last != null){ //当前点的道路名取上一点的进入道路
                naviPointFeature.mRoadName = last.getGotoRoad();
            }

            // Guidance for each point comes from the driving converter, fed with the point's own
            // guidance data and the caller's template.
            naviPointFeature.mGuidance = NaviConvertTool.processGuidanceList(point.getGuidance(), template);

            // Dumps each feature and its guidance entries, in debug builds only.
            if (Global.DEBUG){
                Log.e(TAG, "NaviPointFeature.info...mPointIndex is.." + naviPointFeature.mPointIndex +
                        "  mGotoRoad.. " + naviPointFeature.mGotoRoad +
                        "  mTurnTo.." + naviPointFeature.mTurnTo +
                        "  mDistanceToTail.. " + naviPointFeature.mDistanceToTail +
                        "  mLeftDistance.." + naviPointFeature.mLeftDistance +
                        "  mDistanceToNext.." + naviPointFeature.mDistanceToNext +
                        "  mRoadName.." + naviPointFeature.mRoadName);
                if (naviPointFeature.mGuidance != null){
                    for (NaviGuidance guidance : naviPointFeature.mGuidance){
                        Log.e(TAG, "text is..." + guidance.mText +
                                "  triggerDistance.. " + guidance.triggerDistance +
                                "  invalid diatance.. " + guidance.invalidDistance +
                                "  mGuideType.." + guidance.mGuideType);
                    }
                }
            }

            // The content holds the point's list position as text, e.g. "0" for the first point.
            naviPointFeature.mContent = String.valueOf(i);
            naviPoints.add(naviPointFeature);
            // 记录点数据，用于生成数据
            last = point;

        }

        return naviPoints;
    }

    /**
     * Builds the one or two guidance entries for reaching `next`; a null `last` means the route
     * start. It returns null when routeInfo or next is null, and the start case needs a line
     * string with at least one coordinate.
     */
    private static NaviGuidance[] processGuidanceList(RouteInfo routeInfo, WalkNavPoint last, WalkNavPoint next) {
            if (routeInfo == null || next == null){
                return null;
            }
            ArrayList<NaviGuidance> guidances = new ArrayList<NaviGuidance>(2);
            String gotoRoad = next.getGotoRoad();

            if (last == null) { //开始点
                NaviGuidance guidance = new NaviGuidance();
                guidance.triggerDistance = next.getLength(); // 距离最近点开始提前提示
                guidance.invalidDistance = 0;
                // The heading uses the first two line-string coordinates; with a single
                // coordinate, the angle is taken from that point to itself.
                Coordinate firstCoordinate = routeInfo.getLineString().getCoordinate(0);
                Coordinate secondCoordinate = null;
                if (routeInfo.getLineString().size() >= 2){
                    secondCoordinate = routeInfo.getLineString().getCoordinate(1);
                }
                int angle = WalkNavParseUtils.getAngle(firstCoordinate,
                        secondCoordinate == null ? firstCoordinate : secondCoordinate);
                String startDirection = routeInfo.getStartDirection(); //如果为空 客户端自己根据方向计算
                // This fallback runs only when the route gives no start direction.
                if (NullUtils.isNull(startDirection)){
                    startDirection = WalkNavParseUtils.getCompassString(angle);
                }

                String roadName = routeInfo.getWalkDetails().get(0).getCurrentRoadName();
                // A step walked by shape gets a single entry that names the outgoing road, or
                // ferry text when there is no road name, typed and triggered over the whole step.
                if (WalkNavParseUtils.isWalkByShape(next)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("从起点向").append(startDirection).append("出发,");
                    if (!NullUtils.isNull(gotoRoad)) {
                        sb.append("乘").append(gotoRoad);
                    } else {
                        sb.append("乘轮渡");
                    }
                    guidance.mText = sb.toString();
                    guidance.strTemplate = guidance.mText;
                    guidance.mGuideType = GUIDE_TYPE;
                    guidances.add(guidance);

                } else {
                    // A normal start builds the text from the start direction, the current road if
                    // known, the step length, the turn, and the next road only when it differs
                    // from the current one.
                    StringBuilder sb = new StringBuilder();
                    sb.append("从起点向").append(startDirection).append("出发,");
                    if (!NullUtils.isNull(roadName)) {
                        sb.append("沿").append(roadName);
                    }
                    sb.append("走").append(WalkNavParseUtils.getLengthString(next.getLength())).append(",");
                    sb.append(WalkNavParseUtils.getDirectionStr(next));
                    if (!NullUtils.isNull(gotoRoad) && !gotoRoad.equals(roadName)) {
                        sb.append(",进入" + gotoRoad);
                    }
                    guidance.mText = sb.toString();
                    guidance.strTemplate = guidance.mText;
                    guidance.triggerDistance = next.getLength();
                    // A step of 55 or less gets only this entry and it is typed; longer steps
                    // leave it untyped and add a second entry below.
                    if (next.getLength() <= TRAIGER_PRE_STEP_BD_DIS) {
                        guidance.mGuideType = GUIDE_TYPE;
                    }
                    guidances.add(guidance);

                    // The second entry fires 40 away from the point and repeats the turn with the
                    // arrival lead-in text.
                    if (next.getLength() > TRAIGER_PRE_STEP_BD_DIS) {
                        guidance = new NaviGuidance();
                        guidance.triggerDistance = TRIGER_ARRAIL_BD_DIS;
                        guidance.invalidDistance = 0;
                        sb = new StringBuilder();
                        sb.append(WalkNavParseUtils.getArrailPreText(next));
                        sb.append(WalkNavParseUtils.getDirectionStr(next));
                        if (!NullUtils.isNull(gotoRoad) && !gotoRoad.equals(roadName)) {
                            sb.append(",进入" + next.getGotoRoad());
                        }
                        guidance.mGuideType = GUIDE_TYPE;
                        // The "当~" prefix is prepended only when the point calls for a turn hint
                        // sound.
                        guidance.mText = (WalkNavParseUtils.shouldAddTurnHintSound(next) ? "当~" : "") + sb.toString();
                        guidance.strTemplate = guidance.mText;
                        guidances.add(guidance);
                    }
                }
            } else {
                NaviGuidance guidance = null;
                // After a step walked by shape, the text names the previous point's outgoing road,
                // replacing `next`'s road for this entry.
                if (WalkNavParseUtils.isWalkByShape(last)) {
                    guidance = new NaviGuidance();
                    gotoRoad = last.getGotoRoad();
                    guidance.invalidDistance = 0;
                    guidance.triggerDistance = next.getLength(); // 距离最近点开始提前提示
                    if (!NullUtils.isNull(gotoRoad)) {
                        guidance.mText = "乘" + gotoRoad;
                    } else {
                        guidance.mText = "乘轮渡";
                    }
                    guidance.strTemplate = guidance.mText;
                    guidance.mGuideType = GUIDE_TYPE;
                    guidances.add(guidance);
                }else{
                    StringBuilder sb = new StringBuilder();
                    String lastGotoRoad = last.getGotoRoad();

                    // Here a step of exactly 55 already gets the early entry, unlike the start
                    // branch, where 55 yields a single entry.
                    if (next.getLength() >= TRAIGER_PRE_STEP_BD_DIS) {
                        guidance = new NaviGuidance();
                        String roadName = last.getCurrentRoadName();
                        if (!NullUtils.isNull(lastGotoRoad)) {
                            // The text says "along" when the previous step's current road differs
                            // from (or lacks) its outgoing road, and "continue along" when they
                            // match.
                            if (NullUtils.isNull(roadName) || !roadName.equals(lastGotoRoad)) {
                                sb.append("沿").append(lastGotoRoad).append("走")
                                        .append(WalkNavParseUtils.getLengthString(next.getLength())).append(",")
                                        .append(WalkNavParseUtils.getDirectionStr(next));
                                if (!NullUtils.isNull(gotoRoad) && !lastGotoRoad.equals(gotoRoad)) {
                                    sb.append(",进入" + gotoRoad);
                                }
                            } else {
                                sb.append("继续沿").append(lastGotoRoad).append("走")
                                        .append(WalkNavParseUtils.getLengthString(next.getLength())).append(",")
                                        .append(WalkNavParseUtils.getDirectionStr(next));
                                if (!NullUtils.isNull(gotoRoad) && !lastGotoRoad.equals(gotoRoad)) {
                                    sb.append(",进入" + gotoRoad);
                                }
                            }
                        } else {
                            // With no known previous road, the text gives only the length, the
                            // turn and the next road if any.
                            sb.append("走").append(WalkNavParseUtils.getLengthString(next.getLength()))
                                    .append(",").append(WalkNavParseUtils.getDirectionStr(next));
                            if (!NullUtils.isNull(gotoRoad)) {
                                sb.append(",进入" + gotoRoad);
                            }
                        }
                        guidance.mText = sb.toString();
                        guidance.strTemplate = guidance.mText;
                        // 距离最近点开始提前提示
                        guidance.triggerDistance = next.getLength();
                        guidance.invalidDistance = 0;
                        guidances.add(guidance);
                    }

                    // The near-arrival entry is always added in this branch, whatever the step
                    // length.
                    guidance = new NaviGuidance();
                    guidance.triggerDistance = TRIGER_ARRAIL_BD_DIS;
                    guidance.invalidDistance = 0;
                    sb = new StringBuilder();
                    sb.append(WalkNavParseUtils.getArrailPreText(next));
                    sb.append(WalkNavParseUtils.getDirectionStr(next));
                    // The next road is mentioned only when it differs from the road being left.
                    if (!NullUtils.isNull(gotoRoad) && !gotoRoad.equals(lastGotoRoad)) {
                        sb.append(",进入" + gotoRoad);
                    }
                    guidance.mText = (WalkNavParseUtils.shouldAddTurnHintSound(next) ? "当~" : "") + sb.toString();
                    guidance.strTemplate = guidance.mText;
                    guidance.mGuideType = GUIDE_TYPE;
                    guidances.add(guidance);
                }
            }

        return guidances.toArray(new NaviGuidance[0]);
    }

    /**
     * Builds up to two entries from the final walk detail and returns an empty array when there
     * are none. For example, a 45 m last walk gets only the approaching-end entry, an 80 m one
     * gets both, and a 20 m one gets neither.
     */
    private static NaviGuidance[] processLastPointGuidanceList(RouteInfo routeInfo) {
        ArrayList<NaviGuidance> guidances = new ArrayList<NaviGuidance>(2);
        if(routeInfo.getWalkDetails() != null && routeInfo.getWalkDetails().size() > 0){
            Walk last = routeInfo.getWalkDetails().get(routeInfo.getWalkDetails().size() - 1);
            if (last.getLength() >= TRAIGER_PRE_STEP_BD_DIS) {
                NaviGuidance guidance = new NaviGuidance();
                if (!NullUtils.isNull(last.getCurrentRoadName())) {
                    guidance.mText = "沿" + last.getCurrentRoadName()
                            + "走" + WalkNavParseUtils.getLengthString(last.getLength()) + ",到达终点";
                } else {
                    guidance.mText = "走"
                            + WalkNavParseUtils.getLengthString(last.getLength()) + ","
                            + "到达终点";
                }
                guidance.strTemplate = guidance.mText;
                guidance.triggerDistance = last.getLength();
                guidance.invalidDistance = 0;
                guidances.add(guidance);
            }

            if (last.getLength() >= TEIGER_END_ARRAIL_DIS) {
                NaviGuidance guidance = new NaviGuidance();
                guidance.mText = "当~前方即将到达终点";
                guidance.strTemplate = guidance.mText;
                guidance.triggerDistance = TRIGER_ARRAIL_BD_DIS;
                guidance.invalidDistance = 0;
                guidance.mGuideType = GUIDE_TYPE;
                guidances.add(guidance);
            }

        }

        return guidances.toArray(new NaviGuidance[0]);
    }

    /**
     * Builds guidance for a route spoken as one segment: start direction, road, length and arrival
     * in one entry, using the last walk detail's length and road name.
     */
    private static NaviGuidance[] addOnePointGuidanceList(RouteInfo routeInfo) {
        ArrayList<NaviGuidance> guidances = new ArrayList<NaviGuidance>(2);
        if(routeInfo.getWalkDetails() != null && routeInfo.getWalkDetails().size() > 0){
            Walk last = routeInfo.getWalkDetails().get(routeInfo.getWalkDetails().size() - 1);
            NaviGuidance guidance = new NaviGuidance();
            Coordinate firstCoordinate = routeInfo.getLineString().getCoordinate(0);
            Coordinate secondCoordinate = null;
            if (routeInfo.getLineString().size() >= 2){
                secondCoordinate = routeInfo.getLineString().getCoordinate(1);
            }
            int angle = WalkNavParseUtils.getAngle(firstCoordinate,
                    secondCoordinate == null ? firstCoordinate : secondCoordinate);
            String startDirection = routeInfo.getStartDirection();
            if (NullUtils.isNull(startDirection)){
                startDirection = WalkNavParseUtils.getCompassString(angle);
            }
            startDirection = "从起点向" + startDirection + "出发,";
            if (!NullUtils.isNull(last.getCurrentRoadName())) {
                guidance.mText = startDirection + "沿" + last.getCurrentRoadName()
                        + "走" + WalkNavParseUtils.getLengthString(last.getLength()) + ",到达终点";
            } else {
                guidance.mText = startDirection + "走"
                        + WalkNavParseUtils.getLengthString(last.getLength()) + ","
                        + "到达终点";
            }
            guidance.strTemplate = guidance.mText;
            guidance.triggerDistance = last.getLength();
            guidance.invalidDistance = 0;

            // A segment shorter than 55 gets a single typed entry; a longer one keeps the first
            // entry untyped and adds an approaching-end entry at 40.
            if (last.getLength() < TRAIGER_PRE_STEP_BD_DIS){
                guidance.mGuideType = GUIDE_TYPE;
            }
            guidances.add(guidance);

            if (last.getLength() >= TRAIGER_PRE_STEP_BD_DIS) {
                guidance = new NaviGuidance();
                guidance.mText = "当~前方即将到达终点";
                guidance.strTemplate = guidance.mText;
                guidance.triggerDistance = TRIGER_ARRAIL_BD_DIS;
                guidance.invalidDistance = 0;
                guidance.mGuideType = GUIDE_TYPE;
                guidances.add(guidance);
            }
        }

        return guidances.toArray(new NaviGuidance[0]);
    }

    /**
     * Copies protobuf guidance elements into navigation elements. An empty list gives null, and a
     * null list fails on the size call.
     */
    private static NaviGuidanceElement[] processNaviGuidanceElementList(List<GuidanceProtoc.GuidanceElement> elements){
        if(elements.size() == 0){
            return null;
        }else{
            ArrayList<NaviGuidanceElement> list = new ArrayList<NaviGuidanceElement>();
            for (GuidanceProtoc.GuidanceElement current : elements){
                NaviGuidanceElement e = new NaviGuidanceElement();
                e.templateID = current.getTemplateID();
                // Optional fields are copied only when present, so absent ones keep the element's
                // defaults.
                if(current.hasVarConstantId()){
                    e.varConstantId = current.getVarConstantId();
                }
                if (current.hasVarType()){
                    // The enum is stored as its protobuf number.
                    e.varType = current.getVarType().getNumber();
                }
                if (current.hasVariable()){
                    e.variable = current.getVariable();
                }
                SogouMapLog.i(TAG, String.format("Java processGuidanceElementList, template(%d)," +
                        "const(%d),varType(%d),varable(%s)", e.templateID, e.varConstantId, e.varType, e.variable));
                list.add(e);
            }
            return list.toArray(new NaviGuidanceElement[0]);
        }
    }
}
