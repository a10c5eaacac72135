/*
 * Holds the state of one drive route search: start, end and via points, the query params and
 * result, and the returned routes with the one selected. Callers set and read values through
 * setters and getters; the only computed values are the two index lookups over routeList by route
 * id. clearRouteParams drops only the query params, the selection and the extra params. resetAll
 * returns every field to its initial value, emptying lists and resetting the POIs in place.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.navi.drive.NavWayPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DriveRouteState {

	private List<RecommondInfo> recommendInfos = null;
	private boolean favoriteChecked = false;
	private boolean favoriteRouteSearched = false;
	/**
	 * Route type; it is 1 initially and again after resetAll.
	 */
	private int routeType = 1;

	private List<NavWayPoint> navigationRoutes;

	private Map<String, String> extraParams;
	private NavSummerInfo navSummaryInfo;

	private InputPoi startPoi = new InputPoi();
	private InputPoi endPoi = new InputPoi();
	private List<Poi> poiList = new ArrayList<Poi>();
	/**
	 * Via points, created with capacity 1; setSingleViaPoi keeps exactly one entry.
	 */
	private List<InputPoi> viaPoiList = new ArrayList<InputPoi>(1);
	private DriveQueryParams queryParams = null;
	private DriveQueryResult queryResult = null;

	private RouteInfo selectedRoute = null;
	private List<RouteInfo> routeList = null;
	/**
	 * Stored result of findSelectedRouteIndex; it is -1 when nothing is selected.
	 */
	private int selectedRouteIndex = -1;
	private int lastIndex = -1;

	public DriveRouteState() {
	}

	public void setStartPoi(InputPoi startPoi) {
		this.startPoi = startPoi;
	}


	public InputPoi getStartPoi() {
		return startPoi;
	}

	public void setEndPoi(InputPoi endPoi) {
		this.endPoi = endPoi;
	}

	public InputPoi getEndPoi() {
		return endPoi;
	}

	public void setQueryParams(DriveQueryParams queryParams) {
		this.queryParams = queryParams;
	}

	public DriveQueryParams getQueryParams() {
		return queryParams;
	}

	public void setSelectedRoute(RouteInfo route) {
		if (selectedRoute == route){
			return;
		}
		selectedRoute = route;
	}

	/**
	 * 强制设定，不做判断
	 */
	public void setSelectedRouteForce(RouteInfo route) {
		selectedRoute = route;
	}


	public RouteInfo getSelectedRoute() {
		return selectedRoute;
	}

	public void clearRouteParams() {
		queryParams = null;
		selectedRoute = null;
		if(extraParams != null) {
			// setExtraParams stores the caller's map reference, so clearing here empties that
			// caller's map too.
			extraParams.clear();
		}
	}

	public void resetAll() {
		if (navigationRoutes != null) {
			navigationRoutes.clear();
		}
		if (startPoi != null) {
			// Start and end points are reset in place rather than replaced, so references held
			// elsewhere see the cleared values.
			startPoi.reset();
		}
		if (endPoi != null) {
			endPoi.reset();
		}
		// poiList is null after setRouteList, in which case there is nothing to clear.
		if (poiList != null) {
			poiList.clear();
		}

		if (viaPoiList != null) {
			viaPoiList.clear();
		}
		queryParams = null;
		recommendInfos = null;
		queryResult = null;
		selectedRoute = null;
		routeList = null;

		selectedRouteIndex = -1;
		lastIndex = -1;

		if (extraParams != null) {
			extraParams.clear();
		}
		routeType = 1;
		favoriteChecked = false;
		favoriteRouteSearched = false;
	}

	public List<RouteInfo> getRouteList() {
		return routeList;
	}
	
	public void setRouteList(List<RouteInfo> rl, boolean needRouteImage) {
		if(needRouteImage) {
			RoutePoiUtils.doNothing();
		}
		routeList = rl;
		// Setting a route list always drops poiList to null.
		poiList = null;
	}

	/**
	 * 查找选中路线在路线列表中的索引，没有选中路线时返回-1
	 */
	public int findSelectedRouteIndex() {
		// Routes with ids [a, b, c] and a selected id of b give 1. No selection or an empty id
		// gives -1, while a null or empty route list or an exception gives 0. An id not in the
		// list leaves the previously stored index as the result.
		if (this.selectedRoute == null || this.selectedRoute.getId() == null || this.selectedRoute.getId().equals("")) {
			selectedRouteIndex = -1;
		} else {
			try {
				if (routeList != null && routeList.size() > 0) {
					for (int i = 0; i < routeList.size(); i++) {
						if (this.selectedRoute.getId().equals(routeList.get(i).getId())) {
							selectedRouteIndex = i;
							break;
						}

					}
				} else {
					selectedRouteIndex = 0;
				}
			} catch (Exception e) {
				selectedRouteIndex = 0;
				e.printStackTrace();
			}
		}

		return selectedRouteIndex;
	}

	/**
	 * 查找路线在路线列表中的索引，找不到时返回0
	 */
	public int indexOfRoute(RouteInfo routeInfo) {
		// Returns 0 for a null route, an empty list or no match, so a result of 0 alone does not
		// show that the route is first.
		int index = 0;
		if (routeInfo == null) {
			return index;
		}
		if (routeList != null && routeList.size() > 0) {
			for (int i = 0; i < routeList.size(); i++) {
				if (routeInfo.getId().equals(routeList.get(i).getId())) {
					index = i;
					break;
				}

			}
		}
		return index;
	}
	
	public int getLastIndex() {
		return lastIndex;
	}
	
	public void setLastIndex(int index) {
		lastIndex = index;
	}
	
	public Map<String, String> getExtraParams() {
		return extraParams;
	}
	
	public void setExtraParams(Map<String, String> params) {
		extraParams = params;
	}

        public int getRouteType() {
            return routeType;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public NavSummerInfo getSummaryInfo() {
            return navSummaryInfo;
        }

        public List<InputPoi> getViaPoiList() {
            return viaPoiList;
        }

        public void setViaPoiList(List<InputPoi> poiList) {
            viaPoiList = poiList;
        }

        public void setSingleViaPoi(InputPoi poi) {
            if (viaPoiList == null) {
                viaPoiList = new ArrayList<InputPoi>(1);
            }
            // Replaces any existing via points with just this one, creating the list first if it
            // had been set to null.
            viaPoiList.clear();
            viaPoiList.add(poi);
        }

        public DriveQueryResult getQueryResult() {
            return queryResult;
        }

        public void setQueryResult(DriveQueryResult queryResult) {
            this.queryResult = queryResult;
        }

        public List<NavWayPoint> getNavRoutes() {
            return navigationRoutes;
        }

        public void setNavRoutes(List<NavWayPoint> navRoutes) {
            navigationRoutes = navRoutes;
        }
	
	
}
