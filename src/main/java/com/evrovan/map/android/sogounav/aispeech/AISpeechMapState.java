/*
 * Static helpers that turn the current map, location, search and route state into strings for the
 * speech module. Each helper reads global state through SysUtils, LocationController,
 * ComponentHolder, UserManager and SogouNavDataManager, so the result depends on which page is
 * showing when it is called. getSearchExtraInfo is the largest helper. It builds one JSON object
 * from the visible bound, zoom, location and user, and adds destination, waypoint and route
 * details only on a route detail or navigation page. It gets its search range from
 * getRangeByBound, which encodes the bound's four corners and the screen center as a "scene:"
 * string. getMapBoundInfo and getSearchExtraInfo catch every exception and return "" or null
 * instead.
 */
package com.evrovan.map.android.sogounav.aispeech;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavChangeMapSrcUtils;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AISpeechMapState {
    public AISpeechMapState() {
    }

    /**
     * Scales the reported speed by 3.6, the metres-per-second to kilometres-per-hour factor, so 10
     * gives 36. Returns 0 when there is no location info or it has no location.
     */
    public static float getCurrentSpeed() {
        return LocationController.getCurrentLocationInfo() != null && LocationController.getCurrentLocationInfo().getLocation() != null?LocationController.getCurrentLocationInfo().getSpeed() * 3.6F:0.0F;
    }

    /**
     * Returns "minX,minY,maxX,maxY" of the visible map, or "" when there is no bound. Any
     * exception, such as a missing map controller, is also turned into "".
     */
    public static String getMapBoundInfo() {
        try {
            Bound bound = SysUtils.getMapCtrl().getBound();
            return bound != null?bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY():"";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Builds one string of entries separated by "#", with the fields inside an entry separated by
     * "|". Items shown on a SearchOtherResultPage come first, then the POIs held in search result
     * slot 1. The trailing "|" of each entry and the final "#" are removed at the end.
     */
    public static String getCurrentSearchContent() {
        StringBuilder sb = new StringBuilder("");
        Page currentPage = SysUtils.getCurrentPage();
        if(currentPage != null && currentPage instanceof SearchOtherResultPage) {
            SearchOtherResultPage otherResultPage = (SearchOtherResultPage)currentPage;
            List shownResults = otherResultPage.getPoiItems();
            if(shownResults != null && shownResults.size() > 0) {
                Iterator shownIterator = shownResults.iterator();

                while(shownIterator.hasNext()) {
                    SearchOtherResultPage.ResultItem otherResult = (SearchOtherResultPage.ResultItem)shownIterator.next();
                    // Tracks whether the item wrote anything. An item with neither a name nor an
                    // address adds no "#", so it leaves no empty entry.
                    boolean appended = false;
                    if(NullUtils.isNotNull(otherResult.name)) {
                        sb.append(otherResult.name);
                        sb.append("|");
                        appended = true;
                    }

                    if(NullUtils.isNotNull(otherResult.address)) {
                        sb.append(otherResult.address);
                        sb.append("|");
                        appended = true;
                    }

                    if(appended) {
                        sb.append("#");
                    }
                }
            }
        }

        SearchResultManager searchResultManager = ComponentHolder.getSearchResultManager();
        // Slot 1 of the search result manager is read independently of the current page, so both
        // sources can add to the same string.
        if(searchResultManager != null && searchResultManager.getResult(1) != null) {
            PoiQueryResult poiQueryResult = searchResultManager.getResult(1);
            if(SearchResultParser.resultPoiAvailable(poiQueryResult)) {
                PoiResults poiResults = poiQueryResult.getPoiResults();
                if(poiResults != null && poiResults.getPoiDatas().size() > 0) {
                    Iterator poiIterator = poiResults.getPoiDatas().iterator();

                    while(poiIterator.hasNext()) {
                        Poi poi = (Poi)poiIterator.next();
                        sb.append(poi.getName());
                        sb.append("|");
                        if(NullUtils.isNotNull(poi.getAddress()) && NullUtils.isNotNull(poi.getAddress().getAddress())) {
                            sb.append(poi.getAddress().getAddress());
                            sb.append("|");
                        }

                        // Only sub-POIs marked visible are added. Their names become extra "|"
                        // fields inside the parent POI's entry.
                        if(poi.getStructuredData() != null && poi.getStructuredData().getSubPois() != null && poi.getStructuredData().getSubPois().size() > 0) {
                            Iterator subPoiIterator = poi.getStructuredData().getSubPois().iterator();

                            while(subPoiIterator.hasNext()) {
                                Poi.StructuredPoi subStructuredPoi = (Poi.StructuredPoi)subPoiIterator.next();
                                if(subStructuredPoi.isVisiable()) {
                                    sb.append(subStructuredPoi.getName());
                                    sb.append("|");
                                }
                            }
                        }

                        // Unlike page items, every POI closes an entry, because its name is always
                        // appended.
                        sb.append("#");
                    }
                }
            }
        }

        String content = sb.toString();
        // Collapses the "|" before each "#". For example, "A|B|#C|#" becomes "A|B#C#", and the
        // next step strips the last "#" to give "A|B#C". Empty input stays "".
        content = content.replace("|" + "#", "#");
        if(content.endsWith("#")) {
            content = content.substring(0, content.lastIndexOf("#"));
        }

        return content;
    }

    public static String getSearchExtraInfo() {
        try {
            JSONObject extraInfo = new JSONObject();
            JSONObject search_params = new JSONObject();
            Bound bound = SysUtils.getMapCtrl().getBound();
            String range = null;
            // When this check passes, the range comes from getRangeByBound, the "scene:" form.
            if(NullUtils.isNull((String)null)) {
                range = getRangeByBound();
            }

            // Falls back to "bound:minX,minY,maxX,maxY:2" only when the scene range is null or
            // empty, for example when the shell check in getRangeByBound fails.
            String result = NullUtils.isNull(range)?"bound:" + bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY() + ":2":range;
            search_params.put("range", result);
            search_params.put("what", "");
            search_params.put("pageinfo", "1,10");
            search_params.put("submittime", 1);
            search_params.put("choicely", 1);
            search_params.put("version", "5.2");
            search_params.put("level", SysUtils.getMapCtrl().getZoom());
            search_params.put("encrypt", 1);
            LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
            // Location is sent only when it passes isValidLocation. It then fills both "loc" and
            // "lonlat" as "x,y", and the bearing is truncated to an int for "direction". Otherwise
            // "loc" is "" and the other two keys are omitted.
            if(locationInfo != null && locationInfo.getLocation() != null && LocationInfo.isValidLocation(locationInfo)) {
                search_params.put("loc", locationInfo.getLocation().getX() + "," + locationInfo.getLocation().getY());
                extraInfo.put("lonlat", locationInfo.getLocation().getX() + "," + locationInfo.getLocation().getY());
                extraInfo.put("direction", (int)locationInfo.getBearing());
            } else {
                search_params.put("loc", "");
            }

            search_params.put("bound", bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY());
            search_params.put("isSpeech", 2);
            extraInfo.put("search_params", search_params);
            extraInfo.put("deviceId", SysUtils.getUvid());
            // "userid" is added only when user data exists.
            if(UserManager.getUserData() != null) {
                extraInfo.put("userid", UserManager.getUserData().getUserId());
            }

            Page currentPage = SysUtils.getCurrentPage();
            // Route context is added only on a route detail or navigation page. The destination,
            // waypoint and route parts also need the main activity to exist.
            if(currentPage != null && (currentPage instanceof RouteDriveDetailPage || currentPage instanceof NavPage)) {
                String homeName = SysUtils.getString(R.string.sogounav_my_home);
                String companyName = SysUtils.getString(R.string.sogounav_my_company);
                if(SysUtils.getMainActivity() != null) {
                    DriveContainer driveContainer = SogouNavDataManager.getInstance().getDriveContainer();
                    // The destination is sent only when it has a coordinate and a non-empty name.
                    // Its position is formatted as "x,y".
                    if(driveContainer != null && driveContainer.getEndPoi() != null && driveContainer.getEndPoi().getCoord() != null && NullUtils.isNotNull(driveContainer.getEndPoi().getName())) {
                        InputPoi endPoi = driveContainer.getEndPoi();
                        String endName = endPoi.getName();
                        // home and company entries are sent without their uid
                        boolean isHome = homeName.equals(endName) || companyName.equals(endName);
                        JSONObject destInfo = new JSONObject();
                        if(NullUtils.isNotNull(endPoi.getUid()) && !isHome) {
                            destInfo.put("uid", endPoi.getUid());
                        }

                        destInfo.put("caption", endName);
                        destInfo.put("position", endPoi.getCoord().getX() + "," + endPoi.getCoord().getY());
                        extraInfo.put("dest_info", destInfo);
                    }

                    // Only the first waypoint is sent, wrapped in a one-element array. The array
                    // is attached only when that waypoint has a coordinate and a name.
                    if(driveContainer != null && driveContainer.getWayPoiList() != null && driveContainer.getWayPoiList().size() > 0) {
                        InputPoi poi = driveContainer.getWayPoiList().get(0);
                        JSONArray pathwayArray = new JSONArray();
                        if(poi != null && poi.getCoord() != null && NullUtils.isNotNull(poi.getName())) {
                            JSONObject pathwayInfo = new JSONObject();
                            String wayName = poi.getName();
                            boolean isHome = homeName.equals(wayName) || companyName.equals(wayName);
                            if(NullUtils.isNotNull(poi.getUid()) && !isHome) {
                                pathwayInfo.put("uid", poi.getUid());
                            }

                            pathwayInfo.put("caption", wayName);
                            pathwayInfo.put("position", poi.getCoord().getX() + "," + poi.getCoord().getY());
                            pathwayArray.put(pathwayInfo);
                            extraInfo.put("pathway_info", pathwayArray);
                        }
                    }

                    // On a navigation page, route_info carries the remaining distance and the
                    // remaining time divided by 1000. On a route detail page, it carries the
                    // scheme's length and getTimeMS divided by 1000, so 90000 becomes 90.
                    if(driveContainer != null && driveContainer.getDriveScheme() != null) {
                        JSONObject routeInfo;
                        if(currentPage instanceof NavPage) {
                            routeInfo = new JSONObject();
                            routeInfo.put("routeid", driveContainer.getDriveScheme().getRouteId());
                            routeInfo.put("distance", ((NavPage)currentPage).getLeftDistance());
                            routeInfo.put("time", ((NavPage)currentPage).getLeftTime() / 1000);
                            extraInfo.put("route_info", routeInfo);
                        } else if(currentPage instanceof RouteDriveDetailPage) {
                            routeInfo = new JSONObject();
                            routeInfo.put("routeid", driveContainer.getDriveScheme().getRouteId());
                            routeInfo.put("distance", driveContainer.getDriveScheme().getLength());
                            routeInfo.put("time", driveContainer.getDriveScheme().getTimeMS() / 1000);
                            extraInfo.put("route_info", routeInfo);
                            // On the route detail page, every scheme in the list is also described
                            // by routeid, distance and its label titles. The "tag" key is left out
                            // when a scheme has no titles, and "scheme_info" is left out when the
                            // list is null or empty.
                            JSONArray schemeArray = new JSONArray();
                            List schemeList = driveContainer.getDriveSchemeList();
                            if(schemeList != null) {
                                Iterator schemeIterator = schemeList.iterator();

                                while(schemeIterator.hasNext()) {
                                    RouteInfo scheme = (RouteInfo)schemeIterator.next();
                                    JSONObject schemeInfo = new JSONObject();
                                    schemeInfo.put("routeid", scheme.getRouteId());
                                    schemeInfo.put("distance", scheme.getLength());
                                    List labelList = scheme.getLabels();
                                    StringBuilder label_info = new StringBuilder("");
                                    if(labelList != null && labelList.size() > 0) {
                                        Iterator labelIterator = labelList.iterator();

                                        while(labelIterator.hasNext()) {
                                            RouteInfo.Label label = (RouteInfo.Label)labelIterator.next();
                                            // The first title is written without a separator, so
                                            // titles "A" and "B" give "A,B".
                                            if(NullUtils.isNull(label_info.toString())) {
                                                label_info.append(label.title);
                                            } else {
                                                label_info.append(",");
                                                label_info.append(label.title);
                                            }
                                        }
                                    }

                                    String tags = label_info.toString();
                                    if(NullUtils.isNotNull(tags)) {
                                        schemeInfo.put("tag", tags);
                                    }

                                    schemeArray.put(schemeInfo);
                                }
                            }

                            if(schemeArray.length() > 0) {
                                extraInfo.put("scheme_info", schemeArray);
                            }
                        }
                    }
                }

                // Road info comes from the navigation page's route JSON and is added only when
                // non-empty. This happens even when the main activity is absent.
                if(currentPage instanceof NavPage) {
                    JSONArray optLinkInfo = ((NavPage)currentPage).getRouteJson();
                    if(optLinkInfo != null && optLinkInfo.length() > 0) {
                        extraInfo.put("road_info", optLinkInfo);
                    }
                }
            }

            // When the emappgo data source flag is set, fixed search and route server endpoints
            // are added for the receiver to use.
            if(SogouNavChangeMapSrcUtils.isUseMapDataSrcEmappgo) {
                JSONObject searchServer = new JSONObject();
                searchServer.put("ip", "map-engine.example");
                searchServer.put("port", 80);
                searchServer.put("path", "engine_emg/api/search/mobile/pb");
                extraInfo.put("map_search_server", searchServer);
                JSONObject routeServer = new JSONObject();
                routeServer.put("ip", "map-engine.example");
                routeServer.put("port", 80);
                routeServer.put("path", "segmentic_emg/route/json");
                extraInfo.put("map_route_server", routeServer);
            }

            return extraInfo.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the visible bound as "scene:" followed by four "x,y,z," corner triples in the order
     * (minX,maxY), (maxX,maxY), (maxX,minY), (minX,minY), then the screen center as "x,y,z".
     * Returns "" when there is no bound or the polygon shell is not four 3-value points.
     */
    private static String getRangeByBound() {
        MapWrapperController mapEngine = SysUtils.getMapCtrl();
        Bound bound = mapEngine.getBound();
        if(bound != null) {
            Coordinate p1 = new Coordinate(new float[]{bound.getMinX(), bound.getMaxY()});
            Coordinate p2 = new Coordinate(new float[]{bound.getMaxX(), bound.getMaxY()});
            Coordinate p3 = new Coordinate(new float[]{bound.getMaxX(), bound.getMinY()});
            Coordinate p4 = new Coordinate(new float[]{bound.getMinX(), bound.getMinY()});
            // The screen center comes from the map engine and is converted from engine coordinates
            // to geometry coordinates before use.
            Coordinate centerCoord = PointUtils.transEngineCoordToGeometryCoord(mapEngine.getMapScreenCenter());
            LineString linestring = new LineString(3, new float[]{p1.getX(), p1.getY(), p1.getZ(), p2.getX(), p2.getY(), p2.getZ(), p3.getX(), p3.getY(), p3.getZ(), p4.getX(), p4.getY(), p4.getZ()});
            Polygon poly = new Polygon(linestring);
            // The center is rebuilt from x and y only, so its z comes from the two-value
            // constructor rather than from the converted coordinate.
            Coordinate center = new Coordinate(new float[]{centerCoord.getX(), centerCoord.getY()});
            if(poly != null && center != null) {
                // The output format assumes exactly four points of three values each. Any other
                // shell shape returns "" instead.
                if(poly.getShell() != null && poly.getShell().getStep() == 3 && poly.getShell().size() == 4) {
                    StringBuilder sb = new StringBuilder();

                    for(int result = 0; result < poly.getShell().size(); ++result) {
                        Coordinate coord = poly.getShell().getCoordinate(result);
                        sb.append(coord.getX() + "," + coord.getY() + "," + coord.getZ() + ",");
                    }

                    String scene = "scene:" + sb.append(center.getX() + "," + center.getY() + "," + center.getZ()).toString();
                    return scene;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Builds the same "scene:" string for a square 1000 units wide centred on centerCoord, with z
     * set to 0 for every corner. It also overwrites the given bound in place: center (1000,2000)
     * sets it to 500,1500,1500,2500. Returns "" when centerCoord is null.
     */
    private static String getRangeByLocation(Coordinate centerCoord, Bound bound) {
        String result = "";
        if(centerCoord != null) {
            LineString shell = new LineString(3, new float[]{centerCoord.getX() - 500.0F, centerCoord.getY() + 500.0F, 0.0F, centerCoord.getX() + 500.0F, centerCoord.getY() + 500.0F, 0.0F, centerCoord.getX() + 500.0F, centerCoord.getY() - 500.0F, 0.0F, centerCoord.getX() - 500.0F, centerCoord.getY() - 500.0F, 0.0F});
            if(bound != null) {
                bound.setMinX(centerCoord.getX() - 500.0F);
                bound.setMinY(centerCoord.getY() - 500.0F);
                bound.setMaxX(centerCoord.getX() + 500.0F);
                bound.setMaxY(centerCoord.getY() + 500.0F);
            }

            Polygon polygon = new Polygon(shell);
            if(polygon != null && centerCoord != null) {
                if(polygon.getShell() != null && polygon.getShell().getStep() == 3 && polygon.getShell().size() == 4) {
                    StringBuilder sb = new StringBuilder();

                    for(int i = 0; i < polygon.getShell().size(); ++i) {
                        Coordinate coord = polygon.getShell().getCoordinate(i);
                        sb.append(coord.getX() + "," + coord.getY() + "," + coord.getZ() + ",");
                    }

                    result = "scene:" + sb.append(centerCoord.getX() + "," + centerCoord.getY() + "," + centerCoord.getZ()).toString();
                }
            } else {
                result = "";
            }
        }

        return result;
    }
}
