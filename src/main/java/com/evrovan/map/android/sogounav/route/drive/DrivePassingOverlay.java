/*
 * Draws markers along the selected driving route for the highways it uses, the cities it passes
 * and its service areas, and lets the user tap a city or service marker to show a larger bubble. A
 * second tap on a selected service marker adds it as a via point. updateRoutePassing decides
 * whether the passing panel is shown, and the three toggle methods choose the one category to
 * draw; each then posts refreshAllOverlays to the render thread, which clears all three marker
 * lists and rebuilds only the enabled one. Build, clear and refreshSelectedLabel all lock this
 * instance, so the render thread and map click callbacks share the marker lists and selectedMarker
 * under one monitor. The offline button starts city-pack downloads for the cities on the static
 * route and shows their progress.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.WeatherQueryTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.ProgressHandler;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.RouteLauncher.RouteCallback;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.OverlayBitmaps;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.naviservice.protoc.RouteProtoc.AdminRegion;
import com.evrovan.naviservice.protoc.RouteProtoc.HighWay;
import com.evrovan.naviservice.protoc.RouteProtoc.ServiceArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owned by one RouteDriveDetailPage and reads its selectedRoute, driveQueryResult and
 * routeDriveView on every rebuild, so those must be set before any refresh runs.
 */
public class DrivePassingOverlay {
	private RouteDriveDetailPage controller;
	private Context context;
	/**
	 * At most one of the three flags is true, because every toggle and updateRoutePassing clears
	 * the other two; turning a toggle off leaves all three false and draws nothing.
	 */
	private boolean highWayEnabled = false;
	private boolean cityEnabled = false;
	private boolean serviceEnabled = false;
	/**
	 * Pixel offsets converted once from dp in the constructor; each build divides them by the
	 * label bitmap size to get fractional anchors.
	 */
	private int labelOffsetX, labelOffsetY;
	private int serviceLabelOffsetY;
	private List<PassingMarker<HighWayInfo>> highWayPoints;
	private List<PassingMarker<CityInfo>> cityPoints;
	private List<PassingMarker<ServiceInfo2>> servicePoints;
	/**
	 * The marker currently drawn with the enlarged bubble; refreshSelectedLabel reads it to
	 * restore the old look before selectLabel replaces it.
	 */
	private PassingMarker selectedMarker;
	/**
	 * Registered on city and service points only; highway points are built without a listener.
	 */
	private Overlay.Listener clickListener = new Overlay.Listener() {
		@Override
		public void onClick(Overlay o, Coordinate c) {
			// The attach object is always the PassingMarker set at build time, which links the map
			// point back to its info.
			PassingMarker marker = (PassingMarker) o.getAttachObject();
			// A second tap on the already selected marker only acts for service areas; for a city
			// it does nothing.
			if (marker == selectedMarker) {
				if (marker.info instanceof ServiceInfo2) {
					addServiceAsVia((PassingMarker<ServiceInfo2>) marker);
					
					LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_service_set_via));
				}
			} else {
				// Order matters: refreshSelectedLabel works on the old selectedMarker, which
				// selectLabel then overwrites, so reversing the two calls would shrink the new
				// marker instead of the old one.
				refreshSelectedLabel();
				selectLabel(marker);
			}
		}
	};

	public DrivePassingOverlay(RouteDriveDetailPage controller, Context ctx) {
		this.context = ctx;
		this.controller = controller;
		this.labelOffsetX = TextViewUtils.dipToPx(this.context, 7.0f);
		// A 0 dp offset makes anchorY 0 for road and city labels, so their vertical anchor is 1 -
		// 0 = 1.
		this.labelOffsetY = TextViewUtils.dipToPx(this.context, 0.0f);
		this.serviceLabelOffsetY = TextViewUtils.dipToPx(this.context, 25.0f);
	}

	/**
	 * Called when the selected route changes; shows the passing panel only for routes whose start
	 * and end are in different cities, otherwise hides every passing control and shows the normal
	 * content.
	 */
	public void updateRoutePassing() {
		List<HighWay> highWayList = this.controller.selectedRoute.getHighWayList();
		List<AdminRegion> regionList = this.controller.selectedRoute.getRegionList();
		List<ServiceArea> serviceList = this.controller.selectedRoute.getServiceList();
		// driveQueryResult may be null here; the static regions only decide whether the offline
		// control is visible.
		List<AdminRegion> staticRegions = (this.controller.driveQueryResult == null ? null
				: this.controller.driveQueryResult.getStaticRouteRegionList());

		boolean hasHighWay = highWayList != null && highWayList.size() != 0;
		boolean hasRegion = regionList != null && regionList.size() != 0;
		boolean hasService = serviceList != null && serviceList.size() != 0;
		boolean hasStaticRegions = staticRegions != null && staticRegions.size() != 0;

		// Cross-city routes start with the highway category on, so the first draw shows road
		// markers.
		if (this.controller.selectedRoute.isStartAndEndDifferentCity()) {

			LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_show));

			this.controller.routeDriveView.setPassingVisibility(hasHighWay, hasRegion, hasService, hasStaticRegions);
			this.controller.routeDriveView.setContentVisible(false);
			
			this.highWayEnabled = true;
			this.cityEnabled = false;
			this.serviceEnabled = false;
			
			// The rebuild touches map overlay points, so it runs on the render thread instead of
			// the calling thread.
			RenderThreadHelper.post(new Runnable() {
				@Override
				public void run() {
					refreshAllOverlays();
				}
			});
		} else {
			this.controller.routeDriveView.setPassingVisibility(false, false, false, false);
			this.controller.routeDriveView.setContentVisible(true);
		}
	}

	/**
	 * Sets highways as the only category when toggle is true, or no category when false, then
	 * rebuilds and logs the choice.
	 */
	public void toggleHighWay(boolean toggle) {
		highWayEnabled = toggle;
		serviceEnabled = false;
		cityEnabled = false;
		
		RenderThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				refreshAllOverlays();
			}
		});
		
		// The log extra mode is "1" when the category is switched on and "0" when switched off;
		// the city and service toggles use the same scheme.
		HashMap<String, String> map = new HashMap<String, String>();
		if (toggle) {
			map.put("mode", "1");
		} else {
			map.put("mode", "0");
		}
		
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_road_click).setExtras(map));
		
	}

	/**
	 * Same exclusive switch as toggleHighWay, for city markers.
	 */
	public void toggleCity(boolean toggle) {
		cityEnabled = toggle;
		serviceEnabled = false;
		highWayEnabled = false;
		
		RenderThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				refreshAllOverlays();
			}
		});
		
		HashMap<String, String> map = new HashMap<String, String>();
		if (toggle) {
			map.put("mode", "1");
		} else {
			map.put("mode", "0");
		}
		
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_city_click).setExtras(map));
		
	}

	/**
	 * Same exclusive switch as toggleHighWay, for service-area markers.
	 */
	public void toggleService(boolean toggle) {
		serviceEnabled = toggle;
		highWayEnabled = false;
		cityEnabled = false;
		
		RenderThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				refreshAllOverlays();
			}
		});
		
		HashMap<String, String> map = new HashMap<String, String>();
		if (toggle) {
			map.put("mode", "1");
		} else {
			map.put("mode", "0");
		}
		
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_service_click).setExtras(map));
		
	}

	/**
	 * Requires driveQueryResult to be non-null, as it is read without a check; filterUniqueCities
	 * returns null for an empty list, and the isNotEmpty check skips the download dialog then, but
	 * the click is still logged.
	 */
	public void onOfflineClick(View view) {
		List<AdminRegion> regions = filterUniqueCities(this.controller.driveQueryResult.getStaticRouteRegionList());
		if (EmptyUtils.isNotEmpty(regions)) {
			CityPackDownloader.getInstance().showCrossCity(this.context, regions,
					new OfflineDownloadListener(view));
		}
		
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_offline_click));
	}

	/**
	 * Adds one green dot and road-name bubble per highway at the route vertex where that highway
	 * starts; returns with no change when no route is selected.
	 */
	private void buildHighWayOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (controller.selectedRoute == null) {
				return;
			}
			List<HighWay> highWayList = controller.selectedRoute.getHighWayList();
			if (EmptyUtils.isNotEmpty(highWayList)) {
				PreparedLineString line = controller.selectedRoute.getLineString();
				Bitmap bmp;
				OverPoint pt;
				float anchorX, anchorY;
				String name;
				// Fully qualified because the engine Coordinate type is imported for the click
				// listener.
				com.evrovan.map.mobile.geometry.Coordinate c;
				PassingMarker<HighWayInfo> marker;
				// Starts empty; a marker is appended for each highway inside the loop.
				this.highWayPoints = new CopyOnWriteArrayList<PassingMarker<HighWayInfo>>(
						new ArrayList<PassingMarker<HighWayInfo>>(highWayList.size()));
				for (int i = 0; i < highWayList.size(); i++) {
					// Bubbles alternate sides to reduce overlap: i = 0 is left, i = 1 right, i = 2
					// left, and so on.
					boolean leftSide = (i % 2 == 0) ? true : false;
					HighWay highWay = highWayList.get(i);
					// The highway's start link index is used as an index into the route's line
					// vertices.
					c = line.getCoordinate(highWay.getStartLinkIndex());
					name = highWay.getName();
					pt = MapViewOverLay.getInstance().createMarker(c, R.drawable.sogounav_route_drive_passing_dot_green,
							true);
					pt.setAttrIconDodge(true);
					bmp = OverlayBitmaps.captureView(controller.routeDriveView.createRoadBubble(leftSide, name));
					// The anchor is the pixel offset as a fraction of the bubble: a 14 px offset
					// on a 140 px wide bubble gives 0.1, so a left bubble is anchored at (0.1, 1)
					// and a right one at (0.9, 1).
					anchorX = labelOffsetX * 1.0f / bmp.getWidth();
					anchorY = labelOffsetY * 1.0f / bmp.getHeight();
					pt.setLabelBitmap(bmp);
					pt.setLabelType((short) 1);
					pt.setLabelLevelMin(3);
					pt.setLabelLevelMax(18);
					// Both branches set the same touch area; only the horizontal anchor is
					// mirrored.
					if (leftSide) {
						pt.setLabelTouchArea(0, 1, 0, 1);
						pt.setLabelAnchor(anchorX, 1 - anchorY);
					} else {
						pt.setLabelTouchArea(0, 1, 0, 1);
						pt.setLabelAnchor(1 - anchorX, 1 - anchorY);
					}
					// The third argument i + 1 is the marker's draw order; refreshSelectedLabel
					// restores it as index + 1 and selectLabel sets 0 for the selected one.
					MapViewOverLay.getInstance().addPoint(pt, 14, i + 1);
					marker = new PassingMarker<HighWayInfo>();
					this.highWayPoints.add(marker);
					marker.point = pt;
					marker.leftSide = true;
					marker.index = i;
					marker.coordinate = c;
					HighWayInfo io = new HighWayInfo();
					io.name = name;
					marker.info = io;
					pt.setAttachObject(marker);
				}
			}
		}
	}

	/**
	 * Removes every highway point from the map and nulls the list, so a second call finds null and
	 * does nothing.
	 */
	public void clearHighWayOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (this.highWayPoints != null) {
				for (PassingMarker<HighWayInfo> marker : this.highWayPoints) {
					if (marker != null) {
						MapViewOverLay.getInstance().removeFrontAndBackPoint(marker.point);
					}
				}
				this.highWayPoints = null;
			}
		}
	}

	/**
	 * Adds a blue dot per unique city-level region on the route, each with a bubble showing
	 * elapsed time and distance from the start, and auto-selects the first one drawn.
	 */
	private void buildCityOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (controller.selectedRoute == null) {
				return;
			}
			List<AdminRegion> regionList = controller.selectedRoute.getRegionList();
			// Deduplicated so a city crossed twice gets one marker; the result keeps route order.
			List<AdminRegion> regionList2 = filterUniqueCities(regionList);
			int totalTime = controller.selectedRoute.getTimeMS();
			int length = controller.selectedRoute.getLength();
			if (EmptyUtils.isNotEmpty(regionList2)) {
				PreparedLineString line = controller.selectedRoute.getLineString();
				Bitmap bmp;
				OverPoint pt;
				float anchorX, anchorY;
				String name;
				com.evrovan.map.mobile.geometry.Coordinate c;
				PassingMarker<CityInfo> marker;
				this.cityPoints = new CopyOnWriteArrayList<PassingMarker<CityInfo>>(
						new ArrayList<PassingMarker<CityInfo>>(regionList2.size()));
				for (int i = 0; i < regionList2.size(); i++) {
					// The first unique city gets no marker, so markers start at i = 1 and keep i
					// as their index, with order 2 for the first.
					if (i == 0)
						continue;
					boolean leftSide = (i % 2 == 0) ? true : false;
					AdminRegion region = regionList2.get(i);
					name = region.getCity();
					int index = region.getPointIndex();
					int timeToEnd = region.getTimeToEnd();
					// Distance from the start is route length minus distance left: length 300000
					// with distToEnd 120000 formats 180000.
					String distance = NaviDisplayUtils.formatDistance(length - region.getDistToEnd());
					// totalTime is in milliseconds and timeToEnd is scaled by 1000: 7200000 - 3600
					// * 1000 = 3600000 ms elapsed, which is then formatted.
					String time = TimeUtils.formatTime(totalTime - timeToEnd * 1000);
					c = line.getCoordinate(index);
					pt = MapViewOverLay.getInstance().createMarker(c,
							R.drawable.sogounav_route_drive_passing_dot_blue, true);
					pt.setAttrIconDodge(true);
					// Unselected bubble: weather is empty and the last flag is false; selectLabel
					// redraws it with true.
					bmp = OverlayBitmaps.captureView(controller.routeDriveView.createCityBubble(leftSide, name, time,
							distance, "", false));
					anchorX = labelOffsetX * 1.0f / bmp.getWidth();
					anchorY = labelOffsetY * 1.0f / bmp.getHeight();
					pt.setLabelBitmap(bmp);
					pt.setLabelType((short) 1);
					if (leftSide) {
						pt.setLabelTouchArea(0, 1, 0, 1);
						pt.setLabelAnchor(anchorX, 1 - anchorY);
					} else {
						pt.setLabelTouchArea(0, 1, 0, 1);
						pt.setLabelAnchor(1 - anchorX, 1 - anchorY);
					}
					pt.setLabelLevelMin(3);
					pt.setLabelLevelMax(18);
					MapViewOverLay.getInstance().addPoint(pt, 14, i + 1);
					marker = new PassingMarker<CityInfo>();
					this.cityPoints.add(marker);
					marker.point = pt;
					marker.leftSide = leftSide;
					marker.index = i;
					marker.coordinate = c;
					CityInfo ci = new CityInfo();
					ci.city = name;
					ci.distance = distance;
					ci.time = time;
					ci.weather = "";
					marker.info = ci;
					pt.setAttachObject(marker);
					pt.addListener(this.clickListener);
					// The first drawn city (i == 1) becomes selected, which also starts its
					// weather query; any earlier selection is restored first.
					if (i == 1) {
						refreshSelectedLabel();
						selectLabel(marker);
					}
				}
			}
		}
	}

	/**
	 * Same removal as clearHighWayOverlays, for city points.
	 */
	public void clearCityOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (this.cityPoints != null) {
				for (PassingMarker<CityInfo> marker : this.cityPoints) {
					if (marker != null) {
						MapViewOverLay.getInstance().removeFrontAndBackPoint(marker.point);
					}
				}
				this.cityPoints = null;
			}
		}
	}

	/**
	 * Adds one service-area icon per service area at its route vertex, with time and distance from
	 * the start kept for the bubble shown on selection.
	 */
	private void buildServiceOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (controller.selectedRoute == null) {
				return;
			}
			List<ServiceArea> services = controller.selectedRoute.getServiceList();
			int totalTime = controller.selectedRoute.getTimeMS();
			int length = controller.selectedRoute.getLength();
			if (EmptyUtils.isNotEmpty(services)) {
				PreparedLineString line = controller.selectedRoute.getLineString();
				Bitmap bmp;
				OverPoint pt;
				float anchorX, anchorY;
				String name;
				com.evrovan.map.mobile.geometry.Coordinate c;
				PassingMarker<ServiceInfo2> marker;
				this.servicePoints = new CopyOnWriteArrayList<PassingMarker<ServiceInfo2>>(
						new ArrayList<PassingMarker<ServiceInfo2>>(services.size()));
				for (int i = 0; i < services.size(); i++) {
					boolean leftSide = (i % 2 == 0) ? true : false;
					ServiceArea sa = services.get(i);
					int timeToEnd = sa.getTimeToEnd();
					String time = TimeUtils.formatTime(totalTime - timeToEnd * 1000);
					String distance = NaviDisplayUtils.formatDistance(length - sa.getDistToEnd());
					name = sa.getName();
					c = line.getCoordinate(sa.getPointIndex());
					pt = MapViewOverLay.getInstance().createMarker(c,
							R.drawable.sogounav_route_drive_passing_service_area, false);
					pt.setAttrIconDodge(true);
					// Unselected service points carry a 1x1 label bitmap, so only the icon shows;
					// the full bubble is drawn only in selectLabel.
					bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
					anchorX = labelOffsetX * 1.0f / bmp.getWidth();
					anchorY = serviceLabelOffsetY * 1.0f / bmp.getHeight();
					pt.setLabelBitmap(bmp);
					pt.setLabelType((short) 1);
					pt.setLabelCoreArea(0.2f, 0.8f, 0.2f, 0.8f);
					pt.setLabelLevelMin(3);
					pt.setLabelLevelMax(18);
					if (leftSide) {
						pt.setLabelTouchArea(0, 1, 0, 1);
						// Service labels use 1 + anchorY with the larger serviceLabelOffsetY,
						// where road and city labels use 1 - anchorY.
						pt.setLabelAnchor(anchorX, 1 + anchorY);
					} else {
						pt.setLabelTouchArea(0, 1, 0, 1);
						pt.setLabelAnchor(1 - anchorX, 1 + anchorY);
					}
					MapViewOverLay.getInstance().addPoint(pt, 14, i + 1);
					marker = new PassingMarker<ServiceInfo2>();
					this.servicePoints.add(marker);
					marker.point = pt;
					marker.leftSide = leftSide;
					marker.index = i;
					marker.coordinate = c;
					ServiceInfo2 si = new ServiceInfo2();
					si.name = name;
					si.time = time;
					si.distance = distance;
					marker.info = si;
					pt.setAttachObject(marker);
					pt.addListener(this.clickListener);
				}
			}
		}
	}

	/**
	 * Same removal as clearHighWayOverlays, for service points.
	 */
	public void clearServiceOverlays() {
		synchronized (DrivePassingOverlay.this) {
			if (this.servicePoints != null) {
				for (PassingMarker<ServiceInfo2> marker : this.servicePoints) {
					if (marker != null) {
						MapViewOverLay.getInstance().removeFrontAndBackPoint(marker.point);
					}
				}
				this.servicePoints = null;
			}
		}
	}

	/**
	 * Returns the selected marker to its unselected look and build-time order index + 1; highway
	 * markers are left as they are, and selectedMarker itself is not cleared here.
	 */
	private synchronized void refreshSelectedLabel() {
		if (this.selectedMarker != null) {
			Object info = this.selectedMarker.info;
			Bitmap bmp;
			float anchorX, anchorY;
			if (info instanceof CityInfo) {
				CityInfo ci = (CityInfo) info;
				bmp = OverlayBitmaps.captureView(controller.routeDriveView.createCityBubble(selectedMarker.leftSide,
						ci.city, ci.time, ci.distance, ci.weather, false));
				anchorX = labelOffsetX * 1.0f / bmp.getWidth();
				anchorY = labelOffsetY * 1.0f / bmp.getHeight();
				this.selectedMarker.point.setLabelBitmap(bmp);
				if (this.selectedMarker.leftSide) {
					this.selectedMarker.point.setLabelTouchArea(0, 1, 0, 1);
					this.selectedMarker.point.setLabelAnchor(anchorX, 1 - anchorY);
				} else {
					this.selectedMarker.point.setLabelTouchArea(0, 1, 0, 1);
					this.selectedMarker.point.setLabelAnchor(1 - anchorX, 1 - anchorY);
				}
				this.selectedMarker.point.setLabelBitmap(bmp);
				this.selectedMarker.point.setOrder(this.selectedMarker.index + 1);
			} else if (info instanceof HighWayInfo) {

			} else if (info instanceof ServiceInfo2) {
				ServiceInfo2 si = (ServiceInfo2) info;
				// Back to the 1x1 label used at build time, hiding the service bubble.
				bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
				anchorX = labelOffsetX * 1.0f / bmp.getWidth();
				anchorY = serviceLabelOffsetY * 1.0f / bmp.getHeight();
				this.selectedMarker.point.setLabelBitmap(bmp);
				if (this.selectedMarker.leftSide) {
					this.selectedMarker.point.setLabelTouchArea(0, 1, 0, 1);
					this.selectedMarker.point.setLabelAnchor(anchorX, 1 + anchorY);
				} else {
					this.selectedMarker.point.setLabelTouchArea(0, 1, 0, 1);
					this.selectedMarker.point.setLabelAnchor(1 - anchorX, 1 + anchorY);
				}
				this.selectedMarker.point.setLabelBitmap(bmp);
				this.selectedMarker.point.setOrder(this.selectedMarker.index + 1);
			}
		}
	}

	/**
	 * Makes marker the selection and draws its enlarged bubble with order 0; unlike
	 * refreshSelectedLabel this method takes no lock.
	 */
	private void selectLabel(PassingMarker marker) {
		Object info = marker.info;
		this.selectedMarker = marker;
		Bitmap bmp;
		float anchorX, anchorY;
		if (info instanceof CityInfo) {
			
			LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_city_pop_click));
			
			CityInfo ci = (CityInfo) info;
			bmp = OverlayBitmaps.captureView(controller.routeDriveView.createCityBubble(marker.leftSide, ci.city, ci.time,
					ci.distance, ci.weather, true));
			anchorX = labelOffsetX * 1.0f / bmp.getWidth();
			anchorY = labelOffsetY * 1.0f / bmp.getHeight();
			marker.point.setLabelBitmap(bmp);
			if (marker.leftSide) {
				marker.point.setLabelTouchArea(0, 1, 0, 1);
				marker.point.setLabelAnchor(anchorX, 1 - anchorY);
			} else {
				marker.point.setLabelTouchArea(0, 1, 0, 1);
				marker.point.setLabelAnchor(1 - anchorX, 1 - anchorY);
			}
			marker.point.setOrder(0);
			// Weather is fetched only while ci.weather is empty; a success stores it in ci, so
			// later selections reuse it, while a failure leaves it empty and the next selection
			// queries again.
			if (EmptyUtils.isEmpty(ci.weather)) {
				WeatherQueryTask task = new WeatherQueryTask(context, ci.city, null);
				task.setCallback(new WeatherQueryTask.WeatherCallback() {
					@Override
					public void onResult(WeatherQueryResult weatherQueryResult, boolean isNet) {
						// Only a non-null result with status 0 is used; every other result leaves
						// the bubble unchanged.
						if (weatherQueryResult != null && weatherQueryResult.getStatus() == 0) {
							WeatherQueryResult.WeatherInfo wi = weatherQueryResult.getWeatherInfo();
							WeatherQueryResult.WeatherTemperatureInfo temp = wi.getTemperature();
							String weater = wi.getWeatherTypeName() + "  "
									+ MapUtils.getFormattedString(R.string.sogounav_drive_passing_weather,
											(int) temp.getMinTemperature(), (int) temp.getMaxTemperature());
							ci.weather = weater;
							// Redraws only if this same CityInfo object is still selected; after a
							// rebuild the markers hold new CityInfo objects, so a late result for
							// an old one is kept but not drawn.
							if (selectedMarker.info == ci) {
								selectLabel(selectedMarker);
							}
						}
					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onError(Throwable error) {

					}
				});
				// Runs the query in the background; onResult is called later, possibly after the
				// selection has changed.
				task.execute(new Void[0]);
			}
		} else if (info instanceof HighWayInfo) {

		} else if (info instanceof ServiceInfo2) {
			
			LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_passing_service_pop_click));
			
			ServiceInfo2 si = (ServiceInfo2) info;
			bmp = OverlayBitmaps.captureView(controller.routeDriveView.createServiceBubble(marker.leftSide, si.name,
					si.time, si.distance, true));
			anchorX = labelOffsetX * 1.0f / bmp.getWidth();
			anchorY = serviceLabelOffsetY * 1.0f / bmp.getHeight();
			marker.point.setLabelBitmap(bmp);
			if (marker.leftSide) {
				marker.point.setLabelTouchArea(0, 1, 0, 1);
				marker.point.setLabelAnchor(anchorX, 1 + anchorY);
			} else {
				marker.point.setLabelTouchArea(0, 1, 0, 1);
				marker.point.setLabelAnchor(1 - anchorX, 1 + anchorY);
			}
			marker.point.setOrder(0);
		}
	}

	/**
	 * Sets the service area, as a POI built from its name and route coordinate, as the single via
	 * point and asks the page to plan the route again; on cancel or error that same InputPoi is
	 * removed, so the via list goes back to how it was, while success keeps it.
	 */
	public void addServiceAsVia(PassingMarker<ServiceInfo2> marker) {
		if (marker == null || marker.info == null)
			return;
		Poi poi = new Poi(marker.info.name, marker.coordinate);
		DriveRouteState driveRouteState = RouteManager.getInstance().getDriveRouteState();
		final InputPoi inputPoi = PoiProtolTools.toInputPoi(poi);
		driveRouteState.setSingleViaPoi(inputPoi);
		// 发起路径请求
		this.controller.showViaPointDialogRoute(new RouteCallback() {
			@Override
			public void onRouteCancel() {
				// List.remove uses equals, and the object passed is the same inputPoi instance
				// added above.
				List<InputPoi> viaList = driveRouteState.getViaPoiList();
				if (viaList != null) {
					viaList.remove(inputPoi);
				}

			}

			@Override
			public void onRouteError() {
				List<InputPoi> viaList = driveRouteState.getViaPoiList();
				if (viaList != null) {
					viaList.remove(inputPoi);
				}
			}

			@Override
			public void onRouteSuccess() {
			}
		});
	}

	// 筛选出城市级且不重复的行政区
	private List<AdminRegion> filterUniqueCities(List<AdminRegion> regions) {
		// Returns null for null or empty input, otherwise a list that may be empty: for [A(city X,
		// name X), B(city X, name Y), C(city X, name X), D(city Z, name Z)] it gives [A, D].
		if (regions == null || regions.size() == 0) {
			return null;
		} else {
			List<AdminRegion> result = new ArrayList<AdminRegion>();
			Set<String> set = new HashSet<String>();
			for (int i = 0; i < regions.size(); i++) {
				AdminRegion region = regions.get(i);
				// Regions with no city are skipped before getCity().equals is called.
				if (region.getCity() == null) {
					continue;
				}
				if (region.getCity().equals(region.getName())) {
					if (!set.contains(region.getCity())) {
						result.add(region);
						set.add(region.getCity());
					}
				}
			}
			return result;
		}
	}


	/**
	 * Updates the offline button view passed in at click time as city-pack downloads progress and
	 * finish.
	 */
	private class OfflineDownloadListener implements ProgressHandler.CityPackListener {
		private View rootView;

		OfflineDownloadListener(View rootView) {
			this.rootView = rootView;
		}

		@Override
		public void onProgress(CityPack pack, int percent, int speed) {
			try {
				// The view tag is a once-per-download flag. The label change and animation start
				// on the first progress callback, not on every one.
				if (this.rootView.getTag() == null) {
					this.rootView.setTag("downloading");
					TextView offlineText = (TextView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineText);
					offlineText.setText("下载中");

					ImageView offlineIconUp = (ImageView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
					ImageView offlineIconDown = (ImageView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);

					Animation anim = AnimationUtils.loadAnimation(context,
							R.anim.sogounav_route_cross_city_download_anim);
					offlineIconUp.startAnimation(anim);
					// While the up icon animates, the down icon is hidden; onStatusChange shows it
					// again.
					offlineIconDown.setVisibility(View.GONE);
				}
			} catch (Exception e) {

			}
		}

		@Override
		public void onStatusChange(CityPack pack, int status) {
			// Only status 4 is handled, the same value each pack is compared with below; any other
			// status returns at once.
			if (status != 4) {
				return;
			}
			// A pack still pending or unpacking leaves the button in its downloading state.
			if (CityPackUnPackUtils.isPendingCityPack(pack) || CityPackUnPackUtils.isNavCityPackUnpacking(pack)) {
				return;
			}
			boolean enableStartVisible = true;
			// The button is reset only when every non-null pack for the route's unique cities has
			// status 4; if there are no regions, enableStartVisible stays true and the button is
			// reset.
			List<AdminRegion> cityRouteList = controller.driveQueryResult.getStaticRouteRegionList();
			List<AdminRegion> regions = filterUniqueCities(cityRouteList);
			if (EmptyUtils.isNotEmpty(regions)) {
				List<CityPack> packages = CityPackDownloader.getInstance().getCitypackFromAdminRegion(regions);
				for (CityPack p : packages) {
					if (p != null && p.getStatus() != 4) {
						enableStartVisible = false;
						break;
					}
				}
			}
			if (enableStartVisible) {
				try {
					TextView offlineText = (TextView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineText);
					offlineText.setText("离线包");

					ImageView offlineIconUp = (ImageView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
					ImageView offlineIconDown = (ImageView) this.rootView
							.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);
					if (offlineIconUp.getAnimation() != null) {
						offlineIconUp.clearAnimation();
					}
					offlineIconDown.setVisibility(View.VISIBLE);
					// Clearing the tag lets the next download's first progress callback start the
					// label change and animation again.
					this.rootView.setTag(null);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Clears all three lists before building, so switching category removes the old markers; only
	 * the enabled category is rebuilt, and with none enabled the map is left with no passing
	 * markers.
	 */
	public void refreshAllOverlays() {
		clearHighWayOverlays();
		clearCityOverlays();
		clearServiceOverlays();
		if (this.highWayEnabled) {
			buildHighWayOverlays();
		}
		if (this.cityEnabled) {
			buildCityOverlays();
		}
		if (this.serviceEnabled) {
			buildServiceOverlays();
		}
	}

	/**
	 * Links a map point to its info; index gives the order restored by refreshSelectedLabel, and
	 * leftSide picks the bubble side and anchor.
	 */
	class PassingMarker<T> {
		private int index;
		private com.evrovan.map.mobile.geometry.Coordinate coordinate;
		private boolean leftSide;
		private T info;
		private OverPoint point;
	}

	/**
	 * Road name shown in a highway bubble.
	 */
	class HighWayInfo {
		private String name;
	}

	/**
	 * Preformatted texts for a service-area bubble, filled at build time.
	 */
	class ServiceInfo2 {
		private String name;
		private String distance;
		private String time;
	}

	/**
	 * Preformatted texts for a city bubble; weather stays empty until a weather query succeeds.
	 */
	class CityInfo {
		private String city;
		private String time;
		private String distance;
		private String weather;
	}
}
