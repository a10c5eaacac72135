/*
 * Mutable static fields hold process-wide navigation state. This includes running and paused
 * flags, the latest speed, bearing and accuracy, bounded buffers of recent locations and request
 * parameters, route and via indexes, the last drive result, and map display settings. Any code may
 * read or write them without locking, and nothing here resets them, so values carry over between
 * sessions unless something assigns them again.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.RingBuffer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NavStateConstant {
	public static boolean isNaviRunning = false;
	public static boolean isPaused = false;
	public static float speed = 0.0f;
	public static float bearing = 0.0f;
	public static float accuracy = 0.0f;
	/**
	 * The three RingBuffers are built with sizes 20, 8 and 3 and are never replaced here, so all
	 * users share the same instances.
	 */
	public static RingBuffer<LocationInfo> locationHistory = new RingBuffer<LocationInfo>(
			20);
	
	public static boolean isRerouting = false;
	public static boolean can_rereoute_when_mock_nav = false;
	public static boolean autoZoom = true;
	public static RingBuffer<LocationInfo> recentLocations = new RingBuffer<LocationInfo>(8);
	public static RingBuffer<HashMap<String, String>> recentParams = new RingBuffer<HashMap<String, String>>(3);
	/**
	 * Unlike the buffers above, this starts null, so readers must check for null before use.
	 */
	public static LinkedList<NavWayPoint> pendingItems;
	/**
	 * The via points of the chosen route, while the route continues through them.
	 */
	public static List<ViaPointEntity> mViaPointEntityList;

	public static int routeIndex = 0;
	public static int viaIndex = 0;
	public static int totalCount = 0;
	public static double distanceRemain = 0;
	public static long startTime = 0L;
	public static boolean useNetLocation = true;
	/**
	 * Id of the navigation session, sent with its logs.
	 */
	public static String navId;
	public static String navStartTime;
	public static boolean isCarMode = false;
	public static DriveQueryResult lastNaviResult;
	public static String orginRouteId;
	/**
	 * The tactic of the first route; -1 when none.
	 */
	public static int orginTatic = -1;
	public static NavGasStation mViaGasStaion;
	/**
	 * Counts of the three kinds of along-route searches made.
	 */
	public static int extraAlongFirst;
	public static int extraAlongSecond;
	public static int extraAlongThird;
	/**
	 * Weights of the route choice, set on the debug page.
	 */
	public static float baseWeight;
	public static float cutInTimeWeight;
	public static float keepWeight;
	public static String currentRoadName;
	public static String lastRoadName;

	/**
	 * These start null or at their enum defaults and keep those values until code assigns them.
	 */
	public static Poi destinationPoi = null;
	public static NaviPointInfo nextPointInfo = null;
	public static GasStationEntry currentRoute = null;
	public static ImitationGps.PlaybackState mapNavCallback;
	public static long lastUpdateTime;
	public static HashMap<String, String> extraParams;
	public static MapState mapState = MapState.MAP_3D;
	public static MapLayer mapLayer = MapLayer.LAYER_MAP;
	public static int zoomLevel = 100;
	
	public static enum MapState {
		MAP_2D, MAP_3D
	}

	public static enum MapLayer {
		LAYER_MAP, LAYER_SATELLITE, LAYER_ECITY
	}
}
