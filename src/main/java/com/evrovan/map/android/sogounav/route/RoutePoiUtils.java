/*
 * Converts and classifies route endpoints, builds search-suggestion entries from map POIs, and
 * reads or writes the start, end and via points held in the shared drive-route state. Most methods
 * fetch that state from the RouteManager singleton, and several return early when MapUtils reports
 * no main activity. The first via point doubles as the "current" POI: setCurrentPoi writes it, and
 * hasCurrentPoi and getCurrentPoi read it back. refreshEndPoiAsync runs later on a handler thread,
 * fills gaps in the end POI from the selected route, and uploads it to history. A bus or subway
 * stop suffix is appended by fromPoi, and appendStopSuffix strips and re-adds it so the name never
 * carries two suffixes.
 */
package com.evrovan.map.android.sogounav.route;

import android.content.DialogInterface;
import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoutePoiUtils {
    
    public static boolean pendingFlag = false;
    /**
     * Both suffix labels are resolved once, when the class is first initialized; appendStopSuffix
     * strips and appends exactly these strings.
     */
    public static final String busStopTip = MapUtils.getStringById(R.string.sogounav_tips_bus_stop);
    public static final String subwayStopTip = MapUtils.getStringById(R.string.sogounav_tips_subway_stop);
    /**
     * 判断是否是,地图点选 我的位置 我的家 我的公司 标记位置
     * @param poi
     */
    public static boolean isNotSpecialLocation(InputPoi poi){
        if(poi == null){
            return true;
        }else{
            String myPos = MapUtils.getStringById(R.string.sogounav_common_my_position);
            String myHome = MapUtils.getStringById(R.string.sogounav_my_home);
            String myCompany = MapUtils.getStringById(R.string.sogounav_my_company);
            String myMark = MapUtils.getStringById(R.string.sogounav_common_mark);
            String pointOnMap = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
            
            InputPoi.Type type = poi.getType();
            String poiName = poi.getName();
            // && binds tighter than ||, so there are three independent cases: a Location named as
            // my position, a Favor or Mark named home or company, or a Mark named as the mark or
            // point-on-map label. Any match returns false, and a null poi counts as not special.
            if((type == InputPoi.Type.Location && myPos.equalsIgnoreCase(poiName))
                    || (type == InputPoi.Type.Favor || type == InputPoi.Type.Mark) 
                        && (myHome.equalsIgnoreCase(poiName) || myCompany.equalsIgnoreCase(poiName)) 
                    || (type == InputPoi.Type.Mark) 
                        && (myMark.equalsIgnoreCase(poiName) || pointOnMap.equalsIgnoreCase(poiName))){
                return false;
            }else{
                return true;
            }
        }
    }

    /**
     * Returns -1 when the type or name is missing, and otherwise a category code. An explicit
     * position of 8 or any non-negative position wins over the type. For example, a Favor named
     * like the home label with position -1 yields 1.
     */
    public static int getPoiCategory(InputPoi poi) {
        if (poi == null || poi.getType() == null || poi.getName() == null) {
            return -1;
        }
        // 7 remains the result for any type the switch below has no case for.
        int category = 7;
        if (poi.getPosition() == 8) {
            category = 8;
        } else if (poi.getPosition() > -1) {
            category = poi.getPosition();
        } else {

            String myHome = MapUtils.getStringById(R.string.sogounav_my_home);
            String myCompany = MapUtils.getStringById(R.string.sogounav_my_company);
            switch (poi.getType()) {
                case Location:
                    category = 0;
                    break;
                case Favor:
                    if (poi.getName().equals(myHome)) {
                        category = 1;
                    } else if (poi.getName().equals(myCompany)) {
                        category = 2;
                    } else
                        category = 3;
                    break;
                case Uid:
                    category = 5;
                    break;
                case Mark:
                    category = 4;
                    break;
                case Name:
                    // Only positions of -1 or below reach this branch, so -1 maps to 7 and a lower
                    // value such as -2 is returned as is.
                    if (poi.getPosition() == -1)
                        category = 7;
                    else
                        category = poi.getPosition();
                    break;
            }
        }
        return category;
    }

    public static InputPoi fromPoi(Poi poi) {
        // The copy is typed Uid with position 5, which getPoiCategory later returns directly
        // because the position is non-negative.
        InputPoi newPoi = new InputPoi(poi);
        newPoi.setType(InputPoi.Type.Uid);
        // The uid prefers the data id and falls back to the POI's own uid; the data id field
        // itself is copied unchanged either way.
        String uid = poi.getDataId();
        if (EmptyUtils.isEmpty(uid)) {
            uid = poi.getUid();
        }
        newPoi.setUid(uid);
        newPoi.setPosition(5);
        newPoi.setDataId(poi.getDataId());
        newPoi.setDesc(poi.getDesc());
        newPoi.setPoiType(poi.getType());
        
        String stopTag = "";
        if(newPoi.getPoiType() == Poi.PoiType.STOP){
            stopTag = MapUtils.getStringById(R.string.sogounav_tips_bus_stop);
        }else if(newPoi.getPoiType() == Poi.PoiType.SUBWAY_STOP){
            stopTag = MapUtils.getStringById(R.string.sogounav_tips_subway_stop);
        }
        
        // A stop gets the bus or subway label appended to its name, and appendStopSuffix can later
        // strip that label again.
        newPoi.setName(poi.getName() + stopTag);
        return newPoi;
    }

    /**
     * 
     * @param poi - 不要修改传入的Poi对象的字段值
     * @param isBus
     * @return
     */
    public static SuggestionText toSuggestionText(Poi poi, boolean isBus) {
        if (poi == null) {
            return null;
        }
        SuggestionText item = new SuggestionText();
        item.type = SuggestionText.Type_Tip;
        item.title = poi.getName();
        item.coord = poi.getCoord();
        // The query id prefers the uid and falls back to the data id. It is kept only if it passes
        // isValidHistoryKey, so favorite-derived keys leave queryId unset.
        String queryId = poi.getUid();
        if (EmptyUtils.isEmpty(queryId)) {
            queryId = poi.getDataId();
        }
        if (isValidHistoryKey(queryId)) {
            item.queryId = queryId;
        }
        item.dis = poi.getDis();
        item.dataId = poi.getDataId();
        if (poi instanceof Poi) {
            item.passby = poi.getDesc();
            item.cluster = poi.getType();
        }
        if (poi.getAddress() != null) {
            if (!EmptyUtils.isEmpty(poi.getAddress().getAddress())) {// 如果直接有地址，则使用这个地址
                if (!isBus) {
                    item.describe = poi.getAddress().getAddress();
                }
            } else {
                // With no full address, the parts are joined with no separator and empty parts are
                // skipped. For example, province "A", an empty city and district "C" give "AC".
                String prov = poi.getAddress().getProvince();
                String city = poi.getAddress().getCity();
                String cou = poi.getAddress().getDistrict();

                String fullAdds = "";

                if (!EmptyUtils.isEmpty(prov)) {
                    fullAdds += prov;
                }

                if (!EmptyUtils.isEmpty(city)) {
                    fullAdds += city;
                }

                if (!EmptyUtils.isEmpty(cou)) {
                    fullAdds += cou;
                }

                // In bus mode describe stays unset in both branches, so bus suggestions show no
                // address line.
                if (!isBus) {
                    item.describe = fullAdds;
                }
            }
        }

        // Known POI types map to keyword types 3 to 8; a null type or any other type falls back to
        // 1.
        if (poi.getType() != null) {
            switch (poi.getType()) {
                case NORMAL:// 普通的poi点，一般是正常的地址点
                    item.keywordType = 3;
                    break;
                case STOP:// 公交站
                    item.keywordType = 4;
                    break;
                case SUBWAY_STOP:// 地铁站
                    item.keywordType = 5;
                    break;
                case LINE:// 公交线路
                    item.keywordType = 6;
                    break;
                case SUBWAY_LINE:// 地铁线路
                    item.keywordType = 7;
                    break;
                case ROAD:// 街道路名
                    item.keywordType = 8;
                    break;
                default:
                    item.keywordType = 1;
                    break;
            }
        } else {
            item.keywordType = 1;
        }

        return item;
    }

    /**
     * Runs about 100 ms later on a handler thread and does nothing if the main activity is gone by
     * then. The end POI is changed in place, so every holder of that object sees the filled-in
     * fields.
     */
    public static void refreshEndPoiAsync(final boolean uploadCurrentEnd) {

        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (MapUtils.getMainActivity() == null) {
                    return;
                }

                DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
                InputPoi end = state.getEndPoi();
                if (end != null) {
                    // 终点缺少坐标、uid或dataId时，用当前选中路线的终点补齐
                    if (end.getCoord() == null || (end.getCoord().getX() == 0.0F && end.getCoord().getY() == 0.0F)) {
                        if (state.getSelectedRoute() != null && state.getSelectedRoute().getEnd() != null)
                            end.setCoord(state.getSelectedRoute().getEnd().getCoord());
                    }

                    if (EmptyUtils.isEmpty(end.getUid())) {
                        if (state.getSelectedRoute() != null && state.getSelectedRoute().getEnd() != null)
                            end.setUid(state.getSelectedRoute().getEnd().getUid());
                    }

                    if (EmptyUtils.isEmpty(end.getDataId())) {
                        if (state.getSelectedRoute() != null && state.getSelectedRoute().getEnd() != null)
                            end.setDataId(state.getSelectedRoute().getEnd().getDataId());
                    }
                }
                // Special endpoints such as home, company or a map-picked point are never
                // uploaded. A null end passes this check, and the null test below then stops it.
                if (!RoutePoiUtils.isNotSpecialLocation(end))
                    return;
                if (end != null && end.getType() != InputPoi.Type.Location) {
                    // Location-type ends, such as the user's own position, are excluded, and the
                    // rest are uploaded to history with category 5.
                    HistoryTools.uploadPoi(end, 5);
                    if (uploadCurrentEnd) {
                        doNothingWithPois(null, end, null);
                    }
                }
            }
        };

        HandlerThreads.postDelayed(run, 100L);
    }

    /**
     * Logs a show event with type 3 after the dialog appears, and logs each button press with the
     * button's label as key. Nothing is shown when there is no main activity.
     */
    public static void showClearHistoryDialog(final OnClearListener listener) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return;
        }

        CommonDialog commonDialog = new CommonDialog.Builder(activity).setMessage(R.string.sogounav_search_history_clear_confirm)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UiLogEntry uiLog = UiLogEntry.create().setResId(
                                R.id.sogounav_info_dialog_click);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", String.valueOf(3));
                        map.put("key", MapUtils.getMainActivity().getString(R.string.sogounav_common_cancel));
                        uiLog.setExtras(map);
                        LogProcess.postUiLog(uiLog);
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.sogounav_clear_history_common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs before the click is logged and the dialog is
                        // dismissed, so a listener that throws skips both of those steps.
                        if (listener != null) {
                            listener.onClear();
                        }
                        UiLogEntry uiLog = UiLogEntry.create().setResId(
                                R.id.sogounav_info_dialog_click);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", String.valueOf(3));
                        map.put("key", MapUtils.getMainActivity().getString(R.string.sogounav_clear_history_common_confirm));
                        uiLog.setExtras(map);
                        LogProcess.postUiLog(uiLog);
                        dialog.dismiss();
                    }
                }).create();
        commonDialog.show();
        UiLogEntry uiLog = UiLogEntry.create().setResId(
                R.id.sogounav_info_dialog_show);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(3));
        uiLog.setExtras(map);
        LogProcess.postUiLog(uiLog);
    }

    public interface OnClearListener {
        void onClear();
    }

    /**
     * Rejects empty keys and keys that come from favorites, marks or settings. For example,
     * "favor.poi_12" is rejected, while a plain uid is accepted.
     */
    public static boolean isValidHistoryKey(String type) {
        if (EmptyUtils.isEmpty(type)
                || type.startsWith("favor.mark_")
                || type.startsWith("favor.setting_")
                || type.startsWith("favor.poi_")) {
            return false;
        }
        return true;
    }

    /**
     * Maps route mode 2 to "3" and mode 3 to "4"; every other mode, including the default, yields
     * "2".
     */
    public static String getRouteTypeCode() {
        String ret;
        switch (RouteModeStore.getInstance().getRouteMode()) {
            case 2:
                ret = "3";
                break;
            case 3:
                ret = "4";
                break;
            default:
                ret = "2";
                break;
        }
        return ret;
    }

    /**
     * True only when the first via point exists and has a non-empty name, which matches the
     * condition getCurrentPoi uses to return that point.
     */
    public static boolean hasCurrentPoi() {
        if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
            return false;
        }
        List<InputPoi> viaPoilist = RouteManager.getInstance().getDriveRouteState().getViaPoiList();
        if (viaPoilist == null || viaPoilist.size() == 0 || EmptyUtils.isEmpty(viaPoilist.get(0)))
            return false;
        String msg = viaPoilist.get(0).getName();
        return !EmptyUtils.isEmpty(msg);
    }

    /**
     * Clears the state's own via list in place, so any earlier via points are lost and the list
     * holds exactly this one POI afterwards. A fresh list of capacity 1 is used only when the
     * state has none.
     */
    public static void setCurrentPoi(InputPoi poi) {
        if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
            return;
        }
        List<InputPoi> viaPois = RouteManager.getInstance().getDriveRouteState().getViaPoiList();
        if (viaPois == null)
            viaPois = new ArrayList<InputPoi>(1);
        viaPois.clear();
        viaPois.add(poi);
        RouteManager.getInstance().getDriveRouteState().setViaPoiList(viaPois);
    }

    public static InputPoi getCurrentPoi() {
        if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
            // Returns an empty InputPoi rather than null, so callers can read it without a null
            // check but must test its name to know whether it is real.
            return new InputPoi();
        }
        List<InputPoi> viaPois = RouteManager.getInstance().getDriveRouteState().getViaPoiList();
        if (viaPois == null || viaPois.size() == 0 || EmptyUtils.isEmpty(viaPois.get(0))
                || EmptyUtils.isEmpty(viaPois.get(0).getName()))
            return new InputPoi();
        return viaPois.get(0);
    }
    
    /**
     * Returns the input untouched when either argument is empty. Otherwise it first strips any
     * existing bus or subway suffix, then appends the suffix for the category.
     */
    public static String appendStopSuffix(String endName, String endCategory) {
        if(EmptyUtils.isEmpty(endCategory))
            return endName;
        if(EmptyUtils.isEmpty(endName))
            return endName;
        //巴士站、地铁站,已添加设置过的不再添加
        String busStop = "";
        String subwayStop = "";
        
        // Stripping both suffixes first means a name ending in the bus label but given the subway
        // category ends up with only the subway label.
        String end = endName.replace(busStopTip, "");
        end = end.replace(subwayStopTip, "");
        if (endCategory.equals("公交车站") || endCategory.equals("公交站")) {
            busStop = end + busStopTip;
            return busStop;
        }else if(endCategory.equals("地铁站") ){
            subwayStop = end + subwayStopTip;
            return subwayStop;
        }
        // An unrecognized category returns the name with both stop suffixes removed.
        return end;
    }

    public static boolean isEndAtHomeOrCompany() {
        if (MapUtils.getMainActivity() == null) {
            return false;
        }
        // Compares the selected route's end alias against the home and company labels; an empty
        // alias or no selected route gives false.
        RouteInfo selRoute = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        if(selRoute == null || EmptyUtils.isEmpty(selRoute.getEndAlias())){
            return false;
        }
        String homeStart = MapUtils.getStringById(R.string.sogounav_my_home);
        String companyWork = MapUtils.getStringById(R.string.sogounav_my_company);
        Logger2.verbose("navi", "isEndHomeOrComPany..." + selRoute.getEndAlias());
        return homeStart.equals(selRoute.getEndAlias()) || companyWork.equals(selRoute.getEndAlias());
    }
    
    public static void saveLastPageName(Bundle arg) {
        // A null bundle also skips the delayed map-select finish below.
        if (arg == null)
            return;

        Page page = MapUtils.getCurrentPage();
        int pageType = 0;
        // Only the drive detail page is recorded as 1; every other page, including none, is stored
        // as 0 under the route.last.page.name key.
        if (page != null && page instanceof RouteDriveDetailPage) {
            pageType = 1;
        }
        if (page != null && page instanceof MapSelectPage) {
            final MapSelectPage mapPage = (MapSelectPage) page;
            // The page is finished after 1 s, and anything it throws is discarded.
            UiThread2.runDelayed(new Runnable() {
                
                @Override
                public void run() {
                    try {
                        mapPage.finishPage();
                    } catch (Throwable e) {
                    }
                }
            }, 1000L);
        } 
        arg.putInt("route.last.page.name", pageType);
    }
    
    /**
     * Falls back in order from the end POI's name to the end name of the last query request, and
     * then to the point-on-map label, so the result is never empty.
     */
    public static String getEndPlaceName() {
        MainActivity activity = MapUtils.getMainActivity();
        String name = null;
        if (activity != null) {
            DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
            if (state.getEndPoi() != null && !EmptyUtils.isEmpty(state.getEndPoi().getName())) {
                name = state.getEndPoi().getName();
            }
            if(EmptyUtils.isEmpty(name) && state.getQueryResult() != null && state.getQueryResult().getRequest() != null && !EmptyUtils.isEmpty(state.getQueryResult().getRequest().getEndName())){
                name = state.getQueryResult().getRequest().getEndName();
            }
        }
        if (EmptyUtils.isEmpty(name))
            name = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
        return name;
    }

    public static void doNothing() {
    }

    public static void doNothingWithPois(InputPoi start, InputPoi end, InputPoi waypoint) {
    }

    /**
     * Each of the three setters below does nothing when the route manager has no drive state.
     */
    public static void setStartPoi(InputPoi poi) {
        DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
        if (state != null) {
            state.setStartPoi(poi);
        }
    }

    public static void setEndPoi(InputPoi poi) {
        DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
        if (state != null)
            state.setEndPoi(poi);
    }

    public static void setPoiList(List<InputPoi> poiList) {
        DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
        if (state != null)
            state.setViaPoiList(poiList);
    }
    
}
