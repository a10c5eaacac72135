/*
 * Turns a drive-route request into InputPoi start, end and waypoint entries and starts a
 * DriveQueryService search. The request can name the destination by plain text, by map Poi objects
 * or by InputPoi objects. Most overloads convert their arguments and funnel into one of two
 * InputPoi-based methods. Those methods write the request into the shared DriveContainer taken
 * from SogouNavDataManager, so each such search replaces the previous start, end and waypoints.
 * When no usable start is given, the device's current location, labelled as my position, becomes
 * the start. Without a location fix the search is abandoned after a toast.
 */
package com.evrovan.map.android.sogounav.route;

import android.widget.Toast;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.DriveQueryService;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.protos.PoiSearchMessage.RecommendData.FromtoType;

import java.util.ArrayList;

/**
 * 路线搜索类
 * 
 * 
 */
public class RouteSearchService {

    /**
     * Callbacks that are passed on to DriveQueryService, which reports the outcome through them;
     * no method here calls them directly.
     */
    public static interface RouteSearchListener {
        /**
         * 得到搜索结果，并显示搜索结果后被调用
         */
        public void onSuccess();

        /**
         * 搜索失败，不进入结果页时，后被调用
         */
        public void onFailer();

        /**
         * 对话框被取消时后被调用
         */
        public void onCancel();
    }

    /**
     * Resolves placeholder endpoints of type Name: NOW becomes my position at the current fix, and
     * HOME or WORK becomes the saved favourite with type Favor. Endpoints of other types keep
     * their contents. Returns false when either endpoint is null, or when the resolved names
     * match, which also shows a toast.
     */
    private boolean handleSpecialInfo(InputPoi start, FromtoType stype, InputPoi end, FromtoType etype) {
        if (start == null || end == null)
            return false;

        // The fix is read once and used for both endpoints.
        LocationInfo myloc = LocationController.getCurrentLocationInfo();
        Coordinate mylocgeo = null;
        if (myloc != null) {
            mylocgeo = PointUtils.transEngineCoordToGeometryCoord(myloc.getLocation());
        }

        if (start != null && !NullUtils.isNull(start.getName()) && start.getType() == InputPoi.Type.Name) {
            if (stype == FromtoType.NOW) {
                start.setName(SysUtils.getString(R.string.sogounav_common_my_position));
                start.setType(InputPoi.Type.Location);
                if (mylocgeo != null) {
                    start.setGeo(new Coordinate(mylocgeo.getX(), mylocgeo.getY()));
                } else {
                    // With no fix, a NOW endpoint still becomes a Location at (0, 0) rather than
                    // being rejected.
                    start.setGeo(new Coordinate(0, 0));
                }
            } else if (stype == FromtoType.HOME) {
                FavorSyncPoiBase s = ComponentHolder.getFavoritesModel().getHomePoiFavor();
                // If no home favourite is saved, the start keeps its original name and its Name
                // type.
                if (s != null) {
                    start.setName(SysUtils.getString(R.string.sogounav_my_home));
                    start.setGeo(s.getPoi().getCoord());
                    start.setType(InputPoi.Type.Favor);
                }
            } else if (stype == FromtoType.WORK) {
                FavorSyncPoiBase s = ComponentHolder.getFavoritesModel().getCompanyPoiFavor();
                if (s != null) {
                    start.setName(SysUtils.getString(R.string.sogounav_my_company));
                    start.setGeo(s.getPoi().getCoord());
                    start.setType(InputPoi.Type.Favor);
                }
            }
        }

        if (end != null && !NullUtils.isNull(end.getName()) && end.getType() == InputPoi.Type.Name) {
            if (etype == FromtoType.NOW) {
                end.setName(SysUtils.getString(R.string.sogounav_common_my_position));
                end.setType(InputPoi.Type.Location);
                if (mylocgeo != null) {
                    end.setGeo(new Coordinate(mylocgeo.getX(), mylocgeo.getY()));
                } else {
                    end.setGeo(new Coordinate(0, 0));
                }
            } else if (etype == FromtoType.HOME) {
                FavorSyncPoiBase e = ComponentHolder.getFavoritesModel().getHomePoiFavor();
                if (e != null) {
                    end.setName(SysUtils.getString(R.string.sogounav_my_home));
                    end.setGeo(e.getPoi().getCoord());
                    end.setType(InputPoi.Type.Favor);
                }
            } else if (etype == FromtoType.WORK) {
                FavorSyncPoiBase e = ComponentHolder.getFavoritesModel().getCompanyPoiFavor();
                if (e != null) {
                    end.setName(SysUtils.getString(R.string.sogounav_my_company));
                    end.setGeo(e.getPoi().getCoord());
                    end.setType(InputPoi.Type.Favor);
                }
            }
        }

        // The comparison is by display name, so HOME to HOME, which resolves to the same home
        // string twice, is rejected, as are two different places that share a name.
        if (start.getName().equals(end.getName())) {
            SogouMapToast.makeText(R.string.sogounav_error_start_equals_end, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * A destination known only as text is sent as a Name-type end with no coordinate. It has no
     * start, so the current location is used, no waypoints, and plan mode -1.
     */
    public static void searchDriveLine(String dest, final RouteSearchListener listener, final int searchFlag,
                                       final boolean autoExit, final boolean showResult) {
        InputPoi endPt = new InputPoi();
        endPt.setName(dest);
        endPt.setType(InputPoi.Type.Name);
        searchDriveLine(null, endPt, null, -1, listener, searchFlag, autoExit, showResult, false);
    }

    /**
     * Forwards with a null start, so the core method puts the current location in its place.
     */
    public static void searchDriveLine(Poi end, ArrayList<Poi> wayPoiList, final RouteSearchListener listener,
                                       final int searchFlag, final boolean autoExit, final boolean showResult) {
        searchDriveLine(null, end, wayPoiList, listener, searchFlag, autoExit, showResult);
    }

    public static void searchDriveLine(Poi start, Poi end, ArrayList<Poi> wayPoiList, final RouteSearchListener listener,
                                       final int searchFlag, final boolean autoExit, final boolean showResult) {
        // A null end returns silently, without calling the listener.
        if (end == null)
            return;

        InputPoi startPt = null;
        if (start != null) {
            startPt = new InputPoi();
            startPt.setName(start.getName());
            startPt.setGeo(start.getCoord());
            // A given start is passed as a Mark carrying only its name and coordinate; its ids and
            // category are not copied.
            startPt.setType(InputPoi.Type.Mark);
        }
        InputPoi endPt = new InputPoi();
        endPt.setName(end.getName());
        endPt.setGeo(end.getCoord());
        endPt.setType(InputPoi.Type.Mark);
        endPt.setCategory(end.getCategory());
        endPt.setSubCategory(end.getSubCategory());
        // The data id takes precedence over the uid: when present it fills both the uid and the
        // data id and the type becomes Uid. Otherwise a uid alone still upgrades the type to Uid.
        // With neither, the end stays a Mark located only by its coordinate.
        if (!NullUtils.isNull(end.getDataId())) {
            endPt.setUid(end.getDataId());
            endPt.setDataId(end.getDataId());
            endPt.setType(InputPoi.Type.Uid);
        } else if (!NullUtils.isNull(end.getUid())) {
            endPt.setUid(end.getUid());
            endPt.setType(InputPoi.Type.Uid);
        }
        endPt.setSuggestionText(RoutePoiUtils.toSuggestionText(end, false));

        ArrayList<InputPoi> wayPoiList2 = null;
        // Each waypoint uses the same id precedence as the end but gets no category or suggestion
        // text; a null or empty list is passed on as null.
        if (wayPoiList != null && wayPoiList.size() > 0) {
            wayPoiList2 = new ArrayList<InputPoi>(wayPoiList.size());
            for (Poi poi : wayPoiList) {
                InputPoi wayInputPt = new InputPoi();
                wayInputPt.setName(poi.getName());
                wayInputPt.setGeo(poi.getCoord());
                wayInputPt.setType(InputPoi.Type.Mark);
                if (!NullUtils.isNull(poi.getDataId())) {
                    wayInputPt.setDataId(poi.getDataId());
                    wayInputPt.setUid(poi.getDataId());
                    wayInputPt.setType(InputPoi.Type.Uid);
                } else if (!NullUtils.isNull(poi.getUid())) {
                    wayInputPt.setUid(poi.getUid());
                    wayInputPt.setType(InputPoi.Type.Uid);
                }

                wayPoiList2.add(wayInputPt);
            }
        }

        searchDriveLine(startPt, endPt, wayPoiList2, -1, listener, searchFlag, autoExit, showResult, false);
    }

    /**
     * Converts the end and waypoints the same way as the start-aware overload, keeps the plan
     * mode, and forwards through the InputPoi overload, which has no start, so the current
     * location becomes the start.
     */
    public static void searchDriveLine(Poi end, ArrayList<Poi> wayPoiList, int planMode,
                                       final RouteSearchListener listener, final int searchFlag, final boolean autoExit,
                                       final boolean showResult) {

        if (end == null)
            return;
        InputPoi endPt = new InputPoi();
        endPt.setName(end.getName());
        endPt.setGeo(end.getCoord());
        endPt.setType(InputPoi.Type.Mark);
        if (!NullUtils.isNull(end.getDataId())) {
            endPt.setDataId(end.getDataId());
            endPt.setUid(end.getDataId());
            endPt.setType(InputPoi.Type.Uid);
        } else if (!NullUtils.isNull(end.getUid())) {
            endPt.setUid(end.getUid());
            endPt.setType(InputPoi.Type.Uid);
        }
        endPt.setCategory(end.getCategory());
        endPt.setSubCategory(end.getSubCategory());
        endPt.setSuggestionText(RoutePoiUtils.toSuggestionText(end, false));

        ArrayList<InputPoi> wayPoiList2 = null;
        if (wayPoiList != null && wayPoiList.size() > 0) {
            wayPoiList2 = new ArrayList<InputPoi>(wayPoiList.size());
            for (Poi poi : wayPoiList) {
                InputPoi wayInputPt = new InputPoi();
                wayInputPt.setName(poi.getName());
                wayInputPt.setGeo(poi.getCoord());
                wayInputPt.setType(InputPoi.Type.Mark);
                if (!NullUtils.isNull(poi.getDataId())) {
                    wayInputPt.setDataId(poi.getDataId());
                    wayInputPt.setUid(poi.getDataId());
                    wayInputPt.setType(InputPoi.Type.Uid);
                } else if (!NullUtils.isNull(poi.getUid())) {
                    wayInputPt.setUid(poi.getUid());
                    wayInputPt.setType(InputPoi.Type.Uid);
                }

                wayPoiList2.add(wayInputPt);
            }
        }

        searchDriveLine(endPt, wayPoiList2, planMode, listener, searchFlag, autoExit, showResult);
    }

    public static void searchDriveLine(InputPoi end, ArrayList<InputPoi> wayPoiList, int planMode,
                                       RouteSearchListener listener, final int searchFlag, final boolean autoExit,
                                       final boolean showResult) {
        // The null start and the false flag make the core method substitute the current location.
        searchDriveLine(null, end, wayPoiList, planMode, listener, searchFlag, autoExit, showResult, false);
    }

    public static void searchDriveLine(InputPoi start, InputPoi end, ArrayList<InputPoi> wayPoiList, int planMode,
                                       RouteSearchListener listener, final int searchFlag, final boolean autoExit,
                                       final boolean showResult, final boolean allowUseStartInputSuggestion) {
        // Without the main activity nothing happens and the listener is never called.
        if (SysUtils.getMainActivity() == null)
            return;
        DriveContainer dc = SogouNavDataManager.getInstance().getDriveContainer();

        // Unless the flag allows it, a start that is missing or has no coordinate is replaced by
        // my position at the current fix, with Z forced to 0. If no start was given and no fix is
        // available, a toast is shown and the search stops. A start that was given but has no
        // coordinate is kept as it is when there is no fix.
        if (!allowUseStartInputSuggestion && (start == null || start.getGeo() == null)) {
            LocationInfo myloc = LocationController.getCurrentLocationInfo();
            if (myloc != null) {
                Coordinate mylocgeo = PointUtils.transEngineCoordToGeometryCoord(myloc.getLocation());
                if (mylocgeo != null) {
                    Coordinate newgeo = new Coordinate();
                    newgeo.setX(mylocgeo.getX());
                    newgeo.setY(mylocgeo.getY());
                    newgeo.setZ(0);
                    start = new InputPoi();
                    start.setName(SysUtils.getString(R.string.sogounav_common_my_position));
                    start.setGeo(newgeo);
                    start.setType(InputPoi.Type.Location);
                }
            }

            if (start == null) {
                SogouMapToast.makeText(R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // These writes replace the request held in the shared container; search mode 2 is set for
        // every request built here.
        dc.setEndPoi(end);
        dc.setStartPoi(start);
        dc.setSearchMode(2);

        // Waypoints are written even when null, which clears any list left from an earlier
        // request.
        dc.setWayPoiList(wayPoiList);

        // The service is built with the container just filled, so start, end and waypoints must be
        // set before the search is started.
        DriveQueryService driveService = new DriveQueryService(dc, listener, searchFlag, autoExit, showResult);
        driveService.doDriverSerch();
    }

    public static void searchDriveLine(InputPoi start, InputPoi end, final RouteSearchListener listener,
                                       final int searchFlag, final boolean autoExit, final boolean showResult) {
        searchDriveLine(start, end, null, listener, searchFlag, autoExit, showResult);

    }

    /**
     * Unlike the core method, this falls back to the current location only when the start is null,
     * not when it lacks a coordinate. Both a missing fix and a failed coordinate conversion stop
     * the search with the same toast.
     */
    public static void searchDriveLine(InputPoi start, InputPoi end, ArrayList<InputPoi> wayPoiList,
                                       final RouteSearchListener listener, final int searchFlag, final boolean autoExit,
                                       final boolean showResult) {
        if (SysUtils.getMainActivity() == null)
            return;

        DriveContainer dc = SogouNavDataManager.getInstance().getDriveContainer();

        if (start == null) {
            LocationInfo myloc = LocationController.getCurrentLocationInfo();
            if (myloc == null) {
                SogouMapToast.makeText(R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
                return;
            }
            Coordinate mylocgeo = PointUtils.transEngineCoordToGeometryCoord(myloc.getLocation());
            if (mylocgeo == null) {
                SogouMapToast.makeText(R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
                return;
            }
            Coordinate newgeo = new Coordinate();
            newgeo.setX(mylocgeo.getX());
            newgeo.setY(mylocgeo.getY());
            newgeo.setZ(0);
            start = new InputPoi();
            start.setName(SysUtils.getString(R.string.sogounav_common_my_position));
            start.setGeo(newgeo);
            start.setType(InputPoi.Type.Location);
        }
        dc.setEndPoi(end);
        dc.setStartPoi(start);
        dc.setSearchMode(2);

        // Waypoints are set only when non-empty, so a null or empty list leaves whatever list the
        // container already holds from an earlier request.
        if (wayPoiList != null && wayPoiList.size() > 0) {
            dc.setWayPoiList(wayPoiList);
        }

        DriveQueryService driveService = new DriveQueryService(dc, listener, searchFlag, autoExit, showResult);
        driveService.doDriverSerch();
    }

    /**
     * Searches with a container the caller has already filled, skipping the main-activity check
     * and the location fallback.
     */
    public static void searchDriveLine(DriveContainer dc, final RouteSearchListener listener, final int searchFlag,
                                       final boolean autoExit, final boolean showResult) {
        DriveQueryService driveService = new DriveQueryService(dc, listener, searchFlag, autoExit, showResult);
        driveService.doDriverSerch();
    }
}
