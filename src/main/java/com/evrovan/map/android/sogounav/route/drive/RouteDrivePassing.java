/*
 * Draws route milestone markers on the map for a drive scheme that crosses cities: highway entry
 * points, passing cities and service areas, one kind at a time. The click handlers and check() set
 * which kind is shown, then post updatePassingFeature() to the render thread, which removes every
 * marker and redraws the enabled kind. Each marker's OverPoint carries an Item, so the shared
 * overlay listener can find its data and swap in a selected or unselected label bitmap via
 * checkItem/resetCheckedItem. A second tap on a selected service area makes it a waypoint and
 * queries the route again. A city-pack progress listener switches the offline button between its
 * downloading and idle looks.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.GetWeatherTask;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderToMapThread;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.ProgressHandler;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.mapview.DrawUtil;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherInfo;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherTemperatureInfo;
import com.evrovan.map.mobile.utils.TimeUtil;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.naviservice.protoc.RouteProtoc.AdminRegion;
import com.evrovan.naviservice.protoc.RouteProtoc.HighWay;
import com.evrovan.naviservice.protoc.RouteProtoc.ServiceArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the marker lists and the selected item between redraws; the owning page supplies the
 * current scheme, the query result and the view that builds label views.
 */
public class RouteDrivePassing {

    /**
     * Used for pixel conversion, the weather task, the city-pack dialog and loading the download
     * animation.
     */
    private Context mContext;
    /**
     * Source of mCurrentDriveScheme, mDriveQueryResult and mView; the page must have a current
     * scheme before check() runs, since check() reads it without a null test.
     */
    private RouteDriveDetailPage mPage;

    // 是否需要显示绘制
    private boolean isPassingRoadShow = false;
    /**
     * Each click handler sets its own flag and clears the other two, and check() sets road alone,
     * so at most one of these flags is true.
     */
    private boolean isPassingCityShow = false;
    private boolean isPassingServiceShow = false;

    // 里程碑相关的图层
    private List<Item<PassingRoadUiInfo>> roadItems;
    /**
     * Each list is null until its kind is drawn and is set back to null when its markers are
     * removed.
     */
    private List<Item<PassingCityUiInfo>> cityItems;
    private List<Item<PassingServiceUiInfo>> serviceItems;

    /**
     * The one marker currently shown with the expanded label; it is left as is when the lists are
     * cleared, so it may refer to a marker that has already been removed.
     */
    private Item checkedItem;

    /**
     * Horizontal gap between the marker point and its label, turned into a width fraction when
     * label anchors are set.
     */
    private int passingPaddingW;
    /**
     * Vertical offset for city and road labels, from 0.0f.
     */
    private int passingPaddingH1;
    /**
     * Vertical offset for service-area labels, from 25.0f; it is added to the y anchor, not
     * subtracted.
     */
    private int passingPaddingH2;

    /**
     * The paddings are converted once here because every label redraw reuses them.
     */
    public RouteDrivePassing(RouteDriveDetailPage page, Context context) {
        this.mContext = context;
        this.mPage = page;
        passingPaddingW = ViewUtils.getPixel(mContext, 7.0f);
        passingPaddingH1 = ViewUtils.getPixel(mContext, 0.0f);
        passingPaddingH2 = ViewUtils.getPixel(mContext, 25.0f);
    }

    /**
     * Decides, when the page's scheme is ready, whether to offer the passing-info buttons or the
     * search-along-route button.
     */
    public void check() {

        // The three lists only decide which buttons are visible here; the draw methods read them
        // again later.
        List<HighWay> highWays = mPage.mCurrentDriveScheme.getHighWayList();
        List<AdminRegion> regions = mPage.mCurrentDriveScheme.getRegionList();
        List<ServiceArea> services = mPage.mCurrentDriveScheme.getServiceList();

        // 需要离线的城市有哪些
        List<AdminRegion> needOfflineRegions = mPage.mDriveQueryResult == null ? null : mPage.mDriveQueryResult.getStaticRouteRegionList();

        // A list counts as present only when it is non-null and holds at least one entry.
        boolean highWayNotNull = highWays != null && highWays.size() != 0;
        boolean regionNotNull = regions != null && regions.size() != 0;
        boolean serviceNotNull = services != null && services.size() != 0;
        boolean needOfflineRegionsNotNull = needOfflineRegions != null && needOfflineRegions.size() != 0;

        // Passing info is offered only for trips whose start and end lie in different cities;
        // otherwise every passing button is hidden.
        if (mPage.mCurrentDriveScheme.isStartAndEndDifferentCity()) {
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_show));
            // The offline button depends on the query result's static route regions, not on the
            // scheme's own region list.
            mPage.mView.setPassingLinVisiable(highWayNotNull, regionNotNull, serviceNotNull, needOfflineRegionsNotNull);
            mPage.mView.setRouteDriveSearchAlongVisiable(false);
            isPassingRoadShow = true;
            isPassingCityShow = false;
            isPassingServiceShow = false;
            // Road markers are the default view; the overlay work is posted to the map render
            // thread rather than done here.
            RenderToMapThread.post(new Runnable() {

                public void run() {
                    updatePassingFeature();
                }
            });
        } else {
            // For a same-city trip the flags are left untouched, so any markers drawn earlier stay
            // until the next updatePassingFeature().
            mPage.mView.setPassingLinVisiable(false, false, false, false);
            mPage.mView.setRouteDriveSearchAlongVisiable(true);
        }
    }

    /**
     * Selecting roads clears the city and service modes; passing false clears all three, so the
     * redraw leaves the map with no passing markers.
     */
    public void onPassingRoadClick(boolean select) {
        isPassingRoadShow = select;
        isPassingServiceShow = false;
        isPassingCityShow = false;
        // The redraw is posted to the render thread, and the click is logged with mode "1" for
        // select or "0" for deselect.
        RenderToMapThread.post(new Runnable() {

            public void run() {
                updatePassingFeature();
            }
        });

        // Log payload: mode is the new selection state as "1" or "0".
        final HashMap<String, String> info = new HashMap<>();
        if (select) {
            info.put("mode", "1");
        } else {
            info.put("mode", "0");
        }
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_road_click).setInfo(info));
    }

    /**
     * Same flow as onPassingRoadClick, but for passing cities; selecting it turns road and service
     * markers off.
     */
    public void onPassingCityClick(boolean select) {
        isPassingCityShow = select;
        isPassingServiceShow = false;
        isPassingRoadShow = false;
        RenderToMapThread.post(new Runnable() {

            public void run() {
                updatePassingFeature();
            }
        });

        final HashMap<String, String> info = new HashMap<>();
        if (select) {
            info.put("mode", "1");
        } else {
            info.put("mode", "0");
        }
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_city_click).setInfo(info));
    }

    /**
     * Same flow as the road and city handlers, for service areas.
     */
    public void onPassingServiceClick(boolean select) {
        isPassingServiceShow = select;
        isPassingRoadShow = false;
        isPassingCityShow = false;
        RenderToMapThread.post(new Runnable() {

            public void run() {
                updatePassingFeature();
            }
        });

        final HashMap<String, String> info = new HashMap<>();
        if (select) {
            info.put("mode", "1");
        } else {
            info.put("mode", "0");
        }
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_service_click).setInfo(info));
    }

    /**
     * Opens the cross-city download dialog for the route's cities; the passed view is the offline
     * button, whose text and icons the listener updates as packs download.
     */
    public void onPassingOfflineClick(View view) {
        List<AdminRegion> regions = mPage.mDriveQueryResult.getStaticRouteRegionList();
        // Only one city-level region per city is offered, and the dialog is skipped when that
        // filtered list is null or empty; the click is logged either way.
        regions = filterPassingCity(regions);
        if (NullUtils.isNotNull(regions)) {
            CityPackDownloader.getInstance().showCrossCity(mContext, regions, new RouteDrivePassingOfflineListener(view));
        }
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_offline_click));
    }

    /**
     * Adds one green-dot marker per highway on the scheme, placed at the highway's start link,
     * with a label showing its name.
     */
    private void drawPassingRoad() {
        if (mPage.mCurrentDriveScheme == null) {
            return;
        }
        // Nothing is drawn and roadItems stays null when the scheme has no highway list.
        List<HighWay> highWaylist = mPage.mCurrentDriveScheme.getHighWayList();
        if (NullUtils.isNotNull(highWaylist)) {
            PreparedLineString preparedLineString = mPage.mCurrentDriveScheme.getLineString();
            // Sized to the highway count; no index is skipped here, unlike the city list.
            roadItems = new ArrayList<>(highWaylist.size());
            for (int index = 0; index < highWaylist.size(); index++) {
                // Labels alternate sides: even indexes put the label to the right of the point,
                // odd ones to the left.
                boolean right = index % 2 == 0;
                HighWay highWay = highWaylist.get(index);
                // getStartLinkIndex() is used as an index into the scheme's prepared line string
                // to find the map coordinate.
                com.evrovan.map.mobile.geometry.Coordinate geo = preparedLineString.getCoordinate(highWay.getStartLinkIndex());

                String highWayName = highWay.getName();
                // The bitmap is drawn from the view built by the page, so its size varies with the
                // name length and the anchor fractions are recomputed per marker.
                OverPoint pointOverPoint = MapViewOverLay.getInstance().createOverPoint(geo, R.drawable.sogounav_route_drive_passing_dot_green, true);
                pointOverPoint.setAttrIconDodge(true);
                View pointView = mPage.mView.createPassingRoadView(right, highWayName);
                Bitmap pointBitmap = DrawUtil.getBitMapByView(pointView);
                // align position dynamic
                float paddingRatio1 = passingPaddingW * 1.0f / pointBitmap.getWidth();
                // Anchors are fractions of the bitmap size. Example: if getPixel gives 14 px and
                // the bitmap is 200 px wide, paddingRatio1 is 0.07, so a right-side label anchors
                // at x 0.07 and a left-side one at 0.93.
                float paddingRatio2 = passingPaddingH1 * 1.0f / pointBitmap.getHeight();

                // Label type 1 and a level range of 3 to 18 are the same settings the city and
                // service markers use.
                pointOverPoint.setLabelBitmap(pointBitmap);
                pointOverPoint.setLabelType((short) 1);
                pointOverPoint.setLabelLevelMin(3);
                pointOverPoint.setLabelLevelMax(18);
                // Both branches set the full 0..1 touch area; only the x anchor differs between
                // sides.
                if (right) {
                    pointOverPoint.setLabelTouchArea(0, 1, 0f, 1f);
                    pointOverPoint.setLabelAnchor(paddingRatio1, 1 - paddingRatio2);
                } else {
                    pointOverPoint.setLabelTouchArea(0, 1, 0, 1);
                    pointOverPoint.setLabelAnchor(1 - paddingRatio1, 1 - paddingRatio2);
                }

                // The third argument is index + 1, the same value resetCheckedItem restores with
                // setOrder, while a selected marker gets order 0.
                MapViewOverLay.getInstance().addPoint(pointOverPoint, 14, index + 1);
                Item<PassingRoadUiInfo> item = new Item<>();
                roadItems.add(item);
                item.overPoint = pointOverPoint;
                item.right = true;
                item.idx = index;
                item.geo = geo;
                PassingRoadUiInfo info = new PassingRoadUiInfo();
                info.name = highWayName;
                item.info = info;
                // Road markers get the Item attached but no click listener, so they never become
                // checkedItem.
                pointOverPoint.setAttachObject(item);
            }
        }
    }

    /**
     * Removes every road marker from the overlay and drops the list, so a second call does
     * nothing.
     */
    public void removePassingRoad() {
        if (roadItems != null) {
            for (Item<PassingRoadUiInfo> item : roadItems) {
                if (item != null) {
                    MapViewOverLay.getInstance().removePoint(item.overPoint);
                }
            }
            // Resetting to null is what lets drawPassingRoad build a fresh list on the next
            // redraw.
            roadItems = null;
        }
    }

    /**
     * Adds one blue-dot marker per passing city after the first, labelled with how far and how
     * long it is from the start, and selects the first one drawn.
     */
    private void drawPassingCity() {
        if (mPage.mCurrentDriveScheme == null) {
            return;
        }
        List<AdminRegion> adminRegions = mPage.mCurrentDriveScheme.getRegionList();
        // Filtering keeps regions whose name equals their city, one per city, so district-level
        // entries do not produce extra markers.
        adminRegions = filterPassingCity(adminRegions);
        // Total time
        int totalTime = mPage.mCurrentDriveScheme.getTimeMS();
        // Total distance
        int totalDis = mPage.mCurrentDriveScheme.getLength();
        // totalTime is in milliseconds while each region's time to end is in seconds, hence the *
        // 1000 below.
        if (NullUtils.isNotNull(adminRegions)) {
            PreparedLineString preparedLineString = mPage.mCurrentDriveScheme.getLineString();
            cityItems = new ArrayList<>(adminRegions.size());
            for (int index = 0; index < adminRegions.size(); index++) {
                // Index 0 of the filtered list is skipped, so cityItems holds one entry fewer than
                // the list and idx values start at 1.
                if (index == 0) { // 跳过起点城市
                    continue;
                }
                // With index 0 skipped, the first drawn city (index 1) has its label on the left.
                boolean right = index % 2 == 0;
                AdminRegion adminRegion = adminRegions.get(index);
                String cityName = adminRegion.getCity();
                // 途经 city 第一个 link 的 index
                int linkIndex = adminRegion.getPointIndex();
                // 从此 city 第一个 link 到终点所需时间 秒
                int firstTimeToEnd = adminRegion.getTimeToEnd();
                // 从此 city 第一个 link 到终点的距离 米
                int firstDistToEnd = adminRegion.getDistToEnd();

                // Distance from the start is total minus distance to end. Example: total 300000 m
                // and 120000 m to end gives 180000 m, formatted by NavUtil.parseDistance.
                String dis = NavUtil.parseDistance(totalDis - firstDistToEnd);
                // Example: total 7200000 ms and 3600 s to end gives 7200000 - 3600000 = 3600000 ms
                // from the start to this city.
                String time = TimeUtil.parsePassingTime(totalTime - firstTimeToEnd * 1000);

                // The region's point index selects the coordinate on the route line where the city
                // begins.
                com.evrovan.map.mobile.geometry.Coordinate geo = preparedLineString.getCoordinate(linkIndex);
                OverPoint pointOverPoint = MapViewOverLay.getInstance().createOverPoint(geo, R.drawable.sogounav_route_drive_passing_dot_blue, true);
                pointOverPoint.setAttrIconDodge(true);
                // The weather text starts empty and the last argument false draws the unselected
                // label.
                View pointView = mPage.mView.createPassingCityView(right, cityName, time, dis, "", false);
                Bitmap pointBitmap = DrawUtil.getBitMapByView(pointView);
                // align position
                float paddingRatio1 = passingPaddingW * 1.0f / pointBitmap.getWidth();
                float paddingRatio2 = passingPaddingH1 * 1.0f / pointBitmap.getHeight();

                pointOverPoint.setLabelBitmap(pointBitmap);
                pointOverPoint.setLabelType((short) 1);
                if (right) {
                    pointOverPoint.setLabelTouchArea(0, 1, 0f, 1f);
                    pointOverPoint.setLabelAnchor(paddingRatio1, 1 - paddingRatio2);
                } else {
                    pointOverPoint.setLabelTouchArea(0, 1, 0, 1);
                    pointOverPoint.setLabelAnchor(1 - paddingRatio1, 1 - paddingRatio2);
                }
                pointOverPoint.setLabelLevelMin(3);
                pointOverPoint.setLabelLevelMax(18);

                // The order argument index + 1 matches what resetCheckedItem restores when this
                // city is deselected.
                MapViewOverLay.getInstance().addPoint(pointOverPoint, 14, index + 1);
                Item<PassingCityUiInfo> item = new Item<>();
                cityItems.add(item);
                item.overPoint = pointOverPoint;
                item.right = right;
                item.idx = index;
                item.geo = geo;
                PassingCityUiInfo info = new PassingCityUiInfo();
                info.city = cityName;
                info.dis = dis;
                info.time = time;
                info.weather = "";
                item.info = info;
                pointOverPoint.setAttachObject(item);
                // City and service markers share one listener, which reads the attached Item to
                // tell them apart.
                pointOverPoint.addListener(listener);

                // The first drawn city is selected at once, which shows its expanded label and
                // starts its weather lookup; any earlier selection is reset first.
                if (index == 1) {
                    resetCheckedItem();
                    checkItem(item);
                }
            }
        }
    }

    /**
     * Removes every city marker and nulls the list; checkedItem is not cleared here.
     */
    public void removePassingCity() {
        if (cityItems != null) {
            for (Item<PassingCityUiInfo> item : cityItems) {
                if (item != null) {
                    MapViewOverLay.getInstance().removePoint(item.overPoint);
                }
            }
            cityItems = null;
        }
    }

    /**
     * Adds one service-area marker per entry, using a drawable icon and a blank label until the
     * marker is selected.
     */
    private void drawPassingService() {
        if (mPage.mCurrentDriveScheme == null) {
            return;
        }
        List<ServiceArea> serviceAreaList = mPage.mCurrentDriveScheme.getServiceList();
        // Total time
        int totalTime = mPage.mCurrentDriveScheme.getTimeMS();
        // Total distance
        int totalDis = mPage.mCurrentDriveScheme.getLength();

        if (NullUtils.isNotNull(serviceAreaList)) {
            PreparedLineString preparedLineString = mPage.mCurrentDriveScheme.getLineString();
            serviceItems = new ArrayList<>(serviceAreaList.size());
            for (int index = 0; index < serviceAreaList.size(); index++) {
                // Like roads, service labels alternate sides from index 0, with even indexes on
                // the right.
                boolean right = index % 2 == 0;
                ServiceArea serviceArea = serviceAreaList.get(index);

                // Time
                int sTime = serviceArea.getTimeToEnd();
                // Same conversion as for cities: the area's time to end in seconds is scaled to
                // milliseconds and taken from the total.
                String time = TimeUtil.parsePassingTime(totalTime - sTime * 1000);
                // Distance
                int dis = serviceArea.getDistToEnd();
                // Distance from the start, computed as the total route length minus the area's
                // distance to end.
                String disString = NavUtil.parseDistance(totalDis - dis);
                // ServiceArea Name
                String name = serviceArea.getName();
                // 途经 service 的 index
                int linkIndex = serviceArea.getPointIndex();

                com.evrovan.map.mobile.geometry.Coordinate geo = preparedLineString.getCoordinate(linkIndex);
                // Unlike the city and road markers, the last argument here is false.
                OverPoint pointOverPoint = MapViewOverLay.getInstance().createOverPoint(geo, R.drawable.sogounav_route_drive_passing_service_area, false);
                pointOverPoint.setAttrIconDodge(true);

                // A 1x1 placeholder keeps the label empty; the real label is drawn only in
                // checkItem.
                Bitmap pointBitmap = Bitmap.createBitmap(1, 1, Config.ARGB_4444);
                // align position
                float paddingRatio1 = passingPaddingW * 1.0f / pointBitmap.getWidth();
                // With a 1x1 bitmap the ratios equal the raw pixel paddings. Example: if getPixel
                // gives 14 and 50, the right-side anchor is (14, 51), far outside the placeholder.
                float paddingRatio2 = passingPaddingH2 * 1.0f / pointBitmap.getHeight();

                pointOverPoint.setLabelBitmap(pointBitmap);
                pointOverPoint.setLabelType((short) 1);
                // The core area covers the middle 0.2 to 0.8 of the label on both axes.
                pointOverPoint.setLabelCoreArea(0.2f, 0.8f, 0.2f, 0.8f);
                pointOverPoint.setLabelLevelMin(3);
                pointOverPoint.setLabelLevelMax(18);
                if (right) {
                    pointOverPoint.setLabelTouchArea(0, 1, 0f, 1f);
                    // The y anchor uses 1 + paddingRatio2, so the label sits at the opposite
                    // vertical offset from city and road labels.
                    pointOverPoint.setLabelAnchor(paddingRatio1, 1 + paddingRatio2);
                } else {
                    pointOverPoint.setLabelTouchArea(0, 1, 0, 1);
                    pointOverPoint.setLabelAnchor(1 - paddingRatio1, 1 + paddingRatio2);
                }

                // Order index + 1 here is what resetCheckedItem restores for a deselected service
                // area.
                MapViewOverLay.getInstance().addPoint(pointOverPoint, 14, index + 1);
                Item<PassingServiceUiInfo> item = new Item<>();
                serviceItems.add(item);
                item.overPoint = pointOverPoint;
                item.right = right;
                item.idx = index;
                item.geo = geo;
                PassingServiceUiInfo info = new PassingServiceUiInfo();
                info.name = name;
                info.time = time;
                info.dis = disString;
                item.info = info;
                pointOverPoint.setAttachObject(item);
                // Service markers take the shared listener, so a first tap selects and a second
                // tap on the selected one sets it as a waypoint.
                pointOverPoint.addListener(listener);
            }
        }
    }

    /**
     * Removes every service marker and nulls the list; a call with no markers does nothing.
     */
    public void removePassingService() {
        if (serviceItems != null) {
            for (Item<PassingServiceUiInfo> item : serviceItems) {
                if (item != null) {
                    MapViewOverLay.getInstance().removePoint(item.overPoint);
                }
            }
            serviceItems = null;
        }
    }

    /**
     * Puts the selected marker back to its unselected label and order; the road branch does
     * nothing because road items are never selected.
     */
    private void resetCheckedItem() {
        if (checkedItem != null) {
            Object info = checkedItem.info;
            // The kind is chosen by the runtime type of info, since Item is used raw here.
            if (info instanceof PassingCityUiInfo) {
                PassingCityUiInfo cityInfo = (PassingCityUiInfo) info;
                View view = mPage.mView.createPassingCityView(checkedItem.right, cityInfo.city, cityInfo.time, cityInfo.dis, cityInfo.weather, false);
                Bitmap bitmap = DrawUtil.getBitMapByView(view);
                float paddingRatio1 = passingPaddingW * 1.0f / bitmap.getWidth();
                float paddingRatio2 = passingPaddingH1 * 1.0f / bitmap.getHeight();
                checkedItem.overPoint.setLabelBitmap(bitmap);
                if (checkedItem.right) {
                    checkedItem.overPoint.setLabelTouchArea(0, 1, 0f, 1f);
                    checkedItem.overPoint.setLabelAnchor(paddingRatio1, 1 - paddingRatio2);
                } else {
                    checkedItem.overPoint.setLabelTouchArea(0, 1, 0, 1);
                    checkedItem.overPoint.setLabelAnchor(1 - paddingRatio1, 1 - paddingRatio2);
                }
                checkedItem.overPoint.setLabelBitmap(bitmap);
                // Restores the order this marker got when it was added (idx + 1), undoing the
                // order 0 set by checkItem.
                checkedItem.overPoint.setOrder(checkedItem.idx + 1);
            } else if (info instanceof PassingRoadUiInfo) {

            } else if (info instanceof PassingServiceUiInfo) {
                // A deselected service area goes back to the 1x1 placeholder with the same anchors
                // used when it was drawn.
                PassingServiceUiInfo serviceInfo = (PassingServiceUiInfo) info;
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_4444);
                float paddingRatio1 = passingPaddingW * 1.0f / bitmap.getWidth();
                float paddingRatio2 = passingPaddingH2 * 1.0f / bitmap.getHeight();
                checkedItem.overPoint.setLabelBitmap(bitmap);
                if (checkedItem.right) {
                    checkedItem.overPoint.setLabelTouchArea(0, 1, 0f, 1f);
                    checkedItem.overPoint.setLabelAnchor(paddingRatio1, 1 + paddingRatio2);
                } else {
                    checkedItem.overPoint.setLabelTouchArea(0, 1, 0, 1);
                    checkedItem.overPoint.setLabelAnchor(1 - paddingRatio1, 1 + paddingRatio2);
                }
                checkedItem.overPoint.setLabelBitmap(bitmap);
                checkedItem.overPoint.setOrder(checkedItem.idx + 1);
            }
        }

    }

    /**
     * Marks the item as selected and redraws its label in the expanded form with order 0; for
     * cities it also fetches weather once and redraws when the result arrives.
     */
    private void checkItem(Item item) {
        final Object info = item.info;
        // checkedItem is set before any drawing so the weather callback can test whether this city
        // is still the selected one.
        checkedItem = item;
        if (info instanceof PassingCityUiInfo) {
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_city_pop_click));
            final PassingCityUiInfo cityInfo = (PassingCityUiInfo) info;
            // The last argument true draws the selected form; the cached weather text is shown if
            // it was already fetched.
            View view = mPage.mView.createPassingCityView(item.right, cityInfo.city, cityInfo.time, cityInfo.dis, cityInfo.weather, true);
            Bitmap bitmap = DrawUtil.getBitMapByView(view);
            float paddingRatio1 = passingPaddingW * 1.0f / bitmap.getWidth();
            float paddingRatio2 = passingPaddingH1 * 1.0f / bitmap.getHeight();

            item.overPoint.setLabelBitmap(bitmap);
            if (item.right) {
                item.overPoint.setLabelTouchArea(0, 1, 0f, 1f);
                item.overPoint.setLabelAnchor(paddingRatio1, 1 - paddingRatio2);
            } else {
                item.overPoint.setLabelTouchArea(0, 1, 0, 1);
                item.overPoint.setLabelAnchor(1 - paddingRatio1, 1 - paddingRatio2);
            }
            // Order 0 for the selected marker, against idx + 1 for the others.
            item.overPoint.setOrder(0);

            // The fetch runs only when the stored weather is reported null by NullUtils; once
            // filled it is kept in cityInfo, so later selections reuse it without a new request.
            if (NullUtils.isNull(cityInfo.weather)) {
                GetWeatherTask task = new GetWeatherTask(mContext, cityInfo.city, null);
                task.addListener(new GetWeatherTask.GetWeatherListener() {

                    // Only a non-null result with status 0 is used; any other result leaves the
                    // weather empty, so the next selection asks again.
                    public void onSuccess(WeatherQueryResult result, boolean isNeedInvalidateMap) {
                        if (result != null && result.getStatus() == 0) {
                            WeatherInfo weatherInfo = result.getWeatherInfo();
                            WeatherTemperatureInfo temperatureInfo = weatherInfo.getTemperature();
                            String type = weatherInfo.getWeatherTypeName();
                            cityInfo.weather = type + "  " + SysUtils.getString(R.string.sogounav_drive_passing_weather, (int) temperatureInfo.getMinTemperature(), (int) temperatureInfo.getMaxTemperature());
                            // If the user has selected another marker meanwhile, the weather is
                            // stored but the label is not redrawn; redrawing calls checkItem
                            // again, which skips the fetch because weather is now set.
                            if (checkedItem.info == cityInfo) {
                                checkItem(checkedItem);
                            }
                        }
                    }

                    // Failures and cancels are ignored, so the label stays without weather.
                    public void onFailed(Throwable e) {
                    }

                    public void onCanclled() {
                    }
                });
                task.execute();
            }
        } else if (info instanceof PassingRoadUiInfo) {

        } else if (info instanceof PassingServiceUiInfo) {
            // The service label is built only on selection, from the name, time and distance
            // stored at draw time.
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_service_pop_click));
            PassingServiceUiInfo serviceInfo = (PassingServiceUiInfo) info;
            // The last argument true draws the selected form of the service label.
            View view = mPage.mView.createPassingServiceView(item.right, serviceInfo.name, serviceInfo.time, serviceInfo.dis, true);
            Bitmap bitmap = DrawUtil.getBitMapByView(view);
            float paddingRatio1 = passingPaddingW * 1.0f / bitmap.getWidth();
            float paddingRatio2 = passingPaddingH2 * 1.0f / bitmap.getHeight();
            item.overPoint.setLabelBitmap(bitmap);
            if (item.right) {
                item.overPoint.setLabelTouchArea(0, 1, 0f, 1f);
                item.overPoint.setLabelAnchor(paddingRatio1, 1 + paddingRatio2);
            } else {
                item.overPoint.setLabelTouchArea(0, 1, 0, 1);
                item.overPoint.setLabelAnchor(1 - paddingRatio1, 1 + paddingRatio2);
            }
            // Order 0 for the selected service marker, as for cities.
            item.overPoint.setOrder(0);
        }
    }

    /**
     * set service as via point
     */
    public void setServiceVia(Item<PassingServiceUiInfo> item) {
        // A null item or missing info leaves the route unchanged.
        if (item == null || item.info == null) {
            return;
        }
        // The waypoint is built from the service area's name and the route coordinate stored when
        // its marker was drawn.
        Poi poi = new Poi(item.info.name, item.geo);
        // The converted point becomes the drive container's waypoint, replacing whatever that
        // setter held before.
        SogouNavDataManager.getInstance().getDriveContainer().setWayoint(RouteDriveDetailPage.transferPoi(poi));
        mPage.haveBeenWayPoint = true;
        // Flags the page and queries the scheme again, so the route is recalculated through the
        // service area.
        mPage.queryDriveScheme(null);
    }

    /**
     * Returns null for a null or empty input; otherwise a new list, possibly empty, of city-level
     * regions in original order.
     */
    private List<AdminRegion> filterPassingCity(List<AdminRegion> regions) {
        // Callers check the result with NullUtils.isNotNull before using it.
        if (regions == null || regions.size() == 0) {
            return null;
        }

        // names tracks cities already kept so a repeated city-level entry is dropped.
        List<AdminRegion> adminRegions = new ArrayList<>();
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < regions.size(); i++) {
            AdminRegion region = regions.get(i);
            String city = region.getCity();
            String name = region.getName();
            // Example: entries (city X, name X), (city X, name Y), (city X, name X), (city Z, name
            // Z) give [first X entry, Z entry]; regions with a null city are dropped.
            if (city != null && city.equals(name) && !names.contains(city)) {
                // keep city-level regions only, one per city
                adminRegions.add(region);
                names.add(city);
            }
        }
        return adminRegions;
    }

    /**
     * Meant to run on the render thread, as every caller in this class posts it there; it clears
     * all markers before drawing, so a repeat call never stacks duplicates.
     */
    public void updatePassingFeature() {
        removePassingRoad();
        removePassingCity();
        removePassingService();

        // Flags are read at run time, so the last click before the posted task runs decides what
        // is drawn.
        if (isPassingRoadShow) {
            drawPassingRoad();
        }
        if (isPassingCityShow) {
            drawPassingCity();
        }
        if (isPassingServiceShow) {
            drawPassingService();
        }
    }

    /**
     * Label data for a highway marker; only name is filled by drawPassingRoad.
     */
    class PassingRoadUiInfo {
        private String name;
        private String dis;
        private String time;
    }

    /**
     * Label data for a city marker; weather starts as an empty string and is filled by the weather
     * callback.
     */
    class PassingCityUiInfo {
        private String city;
        private String dis;
        private String time;
        private String weather;
    }

    /**
     * Label data for a service area, with time and distance already formatted as text.
     */
    class PassingServiceUiInfo {
        private String name;
        private String time;
        private String dis;
    }

    /**
     * One marker with its label side, its index in the source list (starting at 1 for cities), its
     * route coordinate and its label data.
     */
    class Item<T> {
        private OverPoint overPoint;
        private boolean right;
        private int idx;
        private com.evrovan.map.mobile.geometry.Coordinate geo;
        private T info;
    }

    /**
     * Shared click handler for city and service markers; it relies on each marker carrying an Item
     * as its attached object.
     */
    private Overlay.Listener listener = new Overlay.Listener() {

        // The tapped marker's Item is read back from the overlay to find its kind and data.
        public void onClick(Overlay overlay, Coordinate coordinate) {
            Item item = (Item) overlay.getAttachObject();
            // A second tap on the selected marker acts only for service areas; a selected city
            // does nothing more.
            if (item == checkedItem) {
                if (item.info instanceof PassingServiceUiInfo) {
                    setServiceVia(item);
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_route_drive_passing_service_set_via));
                }
            } else {
                // Tapping another marker deselects the current one before selecting the new one,
                // so one expanded label shows at a time.
                resetCheckedItem();
                checkItem(item);
            }
        }
    };

    /**
     * Updates the offline button while packs download: the first progress callback shows the
     * downloading state, and a finished status restores the button once every needed pack is done.
     */
    private class RouteDrivePassingOfflineListener implements ProgressHandler.CityPackListener {

        private View mView;

        /**
         * v is the offline button view whose children are updated and whose tag marks a download
         * in progress.
         */
        RouteDrivePassingOfflineListener(View v) {
            mView = v;
        }

        /**
         * Acts only on status 4 and only when the pack is neither waiting to unpack nor unpacking.
         */
        public void onStatusChange(CityPack pack, int status) {
            // 状态完成，且不是正在解压
            if (status == 4) {
                // Waiting here means the idle state is restored only after unpacking has finished.
                if (!CityPackUnPackUtils.isCityPackPrepareUnPacking(pack) && !CityPackUnPackUtils.isCityPackUnPacking(pack)) {

                    // 查询是否下载完成
                    boolean isCompleted = true;
                    // The needed cities are worked out again from the query result with the same
                    // filter used when the dialog was opened.
                    List<AdminRegion> regions = mPage.mDriveQueryResult.getStaticRouteRegionList();
                    regions = filterPassingCity(regions);
                    if (NullUtils.isNotNull(regions)) {
                        List<CityPack> packs = CityPackDownloader.getInstance().getCitypackFromAdminRegion(regions);
                        // Any non-null pack with a status other than 4 keeps the button in its
                        // downloading state; null packs are skipped, and a null or empty region
                        // list counts as complete.
                        for (CityPack cityPack : packs) {
                            if (cityPack != null && cityPack.getStatus() != 4) {
                                isCompleted = false;
                                break;
                            }
                        }
                    }

                    // Clearing the tag below lets the next download's first progress callback set
                    // up the downloading state again.
                    if (isCompleted) {
                        // Exceptions are swallowed, so a missing child view leaves the button as
                        // it was instead of failing the callback.
                        try {
                            final TextView btnText = (TextView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineText);
                            btnText.setText("离线包");
                            final ImageView iconUp = (ImageView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
                            final ImageView iconDown = (ImageView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);
                            if (iconUp.getAnimation() != null) {
                                iconUp.clearAnimation();
                            }
                            iconDown.setVisibility(View.VISIBLE);
                            mView.setTag(null);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        /**
         * Called repeatedly while a pack downloads; only the first call with no tag changes the
         * view.
         */
        @Override
        public void onProgress(CityPack pack, int progress, int max) {
            // Exceptions are swallowed here as in onStatusChange, so a bad view never stops the
            // download callbacks.
            try {
                // The "downloading" tag marks that the first progress callback has been handled,
                // so the text change and animation start run once per download.
                if (mView.getTag() == null) {
                    mView.setTag("downloading");
                    final TextView btnText = (TextView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineText);
                    btnText.setText("下载中");
                    final ImageView iconUp = (ImageView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
                    final ImageView iconDown = (ImageView) mView.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);
                    iconUp.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.sogounav_route_cross_city_download_anim));
                    iconDown.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }
}
