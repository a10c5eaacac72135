/*
 * Builds map overlay lines for routes: drive routes colored by traffic, a tail line, a traffic map
 * for a POI, and a plain walking line, each as an OverLine with a layered Style. The drive
 * builders collect the route's coordinates and display layers and turn any TrafficInfo into
 * TrafficSegmentBlock ranges through DriveRouteUtils. They then create the line through the shared
 * MapViewOverLay instance and pick a style: a plain one when there is no traffic or when
 * allLevelsZero reports true, otherwise one with a cascade per traffic block. A Style's body is an
 * ordered array of cascades, each with a color, a width, and optionally a point range or a bitmap,
 * while its names array holds road-name labels written by fillStyleNames. Two builders also append
 * RouteSegment entries to a list the caller passes in, and failures are caught so that the builder
 * returns null or a partial result instead of throwing.
 */
package com.evrovan.map.android.sogounav.route;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteUtils;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.drive.TrafficSegmentBlock;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.OverlayBitmaps;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.MapView.RouteSegment;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverLine.Style;
import com.evrovan.map.mobile.engine.core.OverLine.Style.Cascade;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.naviservice.protoc.RouteProtoc.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 路线构造器
 */
public class RouteLineBuilder {
	/**
	 * Lazily created single instance; the class has no other fields, so every builder works only
	 * from its arguments and app-wide resources.
	 */
	private static RouteLineBuilder instance;
	
	private RouteLineBuilder() { }
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RouteLineBuilder getInstance() {
		if(instance == null){
			instance = new RouteLineBuilder();
		}
		return instance;
	}
	
	/**
	 * Builds a drive line from the route's prepared line string. It returns null when mInfo is
	 * null, when mInfo has no line string, or when anything throws. isStartPoi is passed to the
	 * style methods as isChoosed, and when it is false the line's labels go to the
	 * "overline_label2" annotation layer.
	 */
	public OverLine buildDriveLine(RouteInfo mInfo, TrafficInfo traffic, boolean isStartPoi) {
		OverLine line = null;
		OverLine.Style style = null;
		try {
			// 根据路况构造颜色段traffic, 如果没有路况，则只有一个全路线的部分
			List<TrafficSegmentBlock> trafficSegments = null;
			// Traffic blocks are built only when the TrafficInfo has at least one segment. With a
			// null traffic, null segments or an empty segment list, trafficSegments stays null.
			if (traffic != null && traffic.getSegments() != null && traffic.getSegments().size() > 0) {
				trafficSegments = DriveRouteUtils.buildTrafficRanges(traffic.getSegments());
			}
			ArrayList<Coordinate> coords = new ArrayList<Coordinate>();
			ArrayList<Integer> levels = new ArrayList<Integer>();
			if (mInfo != null) {
				PreparedLineString segments = mInfo.getLineString();
				if (segments == null) {
					return null;
				}
				
				int size = segments.size();
				// Every point is copied out of the prepared line string so that a new LineString
				// can be built from the list.
				for (int i = 0;i < size;i++) {
					coords.add(segments.getCoordinate(i));
				}
				
				// The display layer array is copied into levels, one entry per array index.
				int length = segments.getDisplayLayer().length;
				for (int i = 0;i < length;i++) {
					levels.add(segments.getDisplayLayer()[i]);
				}
				
				// 根据路况颜色段traffic创建OverLine，如果没有路况颜色traffic，新建一条没有段的颜色线
				if (trafficSegments != null && trafficSegments.size() > 0) {
					// levels is passed to clearTrafficRanges before createLine, so the line is
					// created from levels as they stand after that call.
					DriveRouteUtils.clearTrafficRanges(levels, trafficSegments);
					// When allLevelsZero reports true, the route gets the same plain style as a
					// route without traffic.
					if (DriveRouteUtils.allLevelsZero(trafficSegments)) {
						line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
						style = createStyleForMode(isStartPoi, false);
					} else {
						line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
						// Passing false as the navi state makes createSegmentedStyle use
						// current-route colors for a chosen line and other-route colors otherwise,
						// never the navigation colors.
						style = createSegmentedStyle(isStartPoi, trafficSegments, coords, false, levels);
					}
				} else {
					line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
					style = createStyleForMode(isStartPoi, false);
				}
				
				// Road-name labels are written into this style object first, and then the style is
				// attached to the line.
				if (line != null && style != null) {
					line.setAttachObject(null);
					fillStyleNames(style, mInfo);
					line.setStyle(style);
					if (!isStartPoi) {
						line.setAnnotLayercode("overline_label2");
					}
					// Nineteen scale factors: 0.5, then each value from 0.6 to 1 in steps of 0.05
					// repeated twice. The same table is used by buildDriveLineWithSegments and
					// buildRouteLineAndSegments.
					line.setScales(new float[] {0.5f,0.6f,0.6f,0.65f,0.65f,0.7f,0.7f,0.75f,0.75f,0.8f,0.8f,0.85f,0.85f,0.9f,0.9f,0.95f,0.95f,1f,1f});
				}
			}
		} catch (OutOfMemoryError e) {
			line = null;
		} catch (Exception e) {
			line = null;
			e.printStackTrace();
		}

		return line;
	}
	
	// 根据路况类型获取画线的颜色，当前路况。
    private static int currentJamColor(int level) {
        // Maps a traffic level to a skin color for the route being viewed. Level 0 gets the
        // no-condition color, levels 1 to 4 get the good, okay, bad and very-bad colors, and any
        // other value, such as -1 or 5, gets the passed color.
        int color;
        switch (level) {
            case 0: // 无路况
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_nocondition);
                break;
            case 1:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_good);
                break;
            case 2:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_okay);
                break;
            case 3:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_bad);
                break;
            case 4:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_very_bad);
                break;
            default: // 已经走过
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_current_passed);
                break;
        }
        return color;
    }
	
	/**
     * 根据路况类型获取画线的颜色 , 导航中
     */
    private static int naviJamColor(int level) {
        // Uses the same level table as currentJamColor but reads the navigation skin colors. It is
        // used for the navigation-mode segments, the POI traffic map and createSegmentStyle.
        int color;
        switch (level) {
            case 0: // 无路况
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_nocondition);
                break;
            case 1:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_good);
                break;
            case 2:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_okay);
                break;
            case 3:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_bad);
                break;
            case 4:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_very_bad);
                break;
            default: // 已经走过
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_navi_passed);
                break;
        }
        return color;
    }
	
	 /**
     * 根据路况类型获取画线的颜色 ，非当前路线
     */
    private static int otherJamColor(int level) {
        // Uses the same level table for routes that are not the chosen one; any level outside 0 to
        // 4 gets the passed color.
        int color;
        switch (level) {
            case 0: // 无路况
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_nocondition);
                break;
            case 1:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_good);
                break;
            case 2:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_okay);
                break;
            case 3:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_bad);
                break;
            case 4:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_very_bad);
                break;
            default:
                color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_other_passed);
                break;
        }
        return color;
    }
	
    // 构造POI的路况图
	public List<OverLine> buildPoiTrafficLines(PoiTrafficInfo poiTrafficInfoData) {
		// Builds one OverLine per entry of the POI's line-string map, and every line shares a
		// single Style whose cascades color point ranges by traffic value. An empty map gives an
		// empty list, and a null input or null map fails before the list exists, so the method
		// returns null. A later exception returns the lines built so far.
		List<OverLine> list = null;
		try {
			HashMap<String, PreparedLineString> lineStringsMap 
					= poiTrafficInfoData.getLineStrings();
			
			int size = lineStringsMap.size();
			list = new ArrayList<OverLine>(size);
			Set<Entry<String, PreparedLineString>> entrySet 
				= lineStringsMap.entrySet();
			Iterator<Entry<String, PreparedLineString>> iterator = entrySet.iterator();
			
			// 一条路的每个线段都带有临近两端的 路况等级，每个线段给分配一种样式，最后样式由数组起来，这样一条路就拥有了不同路况的路况图
			List<PoiTrafficInfo.TrafficSegment> mLst = poiTrafficInfoData.getTrafficInfoSegmentList();
			// The style is built once and attached to every line below, so each segment's point
			// range applies to all of the line strings alike.
			OverLine.Style style = new OverLine.Style();
			int segmentcount = mLst.size();
			float lineWidth=poiTrafficInfoData.getLineWidth();
			// Slot 0 holds the white base cascade and slots 1 to n hold one cascade per traffic
			// segment, with segment k at index k+1. For example, 3 segments give an array of 4.
			OverLine.Style.Cascade[]  cascades = new OverLine.Style.Cascade[segmentcount + 1];
			OverLine.Style.Cascade BlackBackLine = new OverLine.Style.Cascade();
			// The float line width is truncated to an int, and that value is used for the base
			// cascade and for every segment cascade.
			int width = (int)lineWidth;
			BlackBackLine.width = width;
			BlackBackLine.color = Color.WHITE;
			BlackBackLine.cap = 0;
			for (int i = 1; i < segmentcount + 1; i++) {
				PoiTrafficInfo.TrafficSegment segmentTraffic = mLst.get(i - 1);
				OverLine.Style.Cascade cascade = new OverLine.Style.Cascade();
				cascade.cap = 0;
				int color = naviJamColor(segmentTraffic.trafficValue);
				cascade.color = color;
				cascade.width = width;
				
				int startPointIndex=segmentTraffic.beginIndex;
				int endPointIndex=segmentTraffic.endIndex;
				// Begin and end are taken straight from the segment's point indexes, with no
				// clamping to the line length.
				cascade.begin = startPointIndex;
				cascade.end = endPointIndex;
				Log.e("showPoitraffic","mStartPointIndex..."+startPointIndex+".....mEndPointIndex="+endPointIndex+"....mTrafficValue="+segmentTraffic.trafficValue);
				cascades[i] = cascade;
			}
			cascades[0] = BlackBackLine;
			style.body = cascades;
			while (iterator.hasNext()) {
				Entry<String, PreparedLineString> entry = iterator.next();
				PreparedLineString preparedLineString = entry.getValue();
				OverLine line = MapViewOverLay.getInstance().createPreparedLine(preparedLineString);
				line.setAttachObject(null);
				
				// Scale factors come from getLevelsWidthRate instead of the fixed table used by
				// the drive lines.
				line.setScales(poiTrafficInfoData.getLevelsWidthRate());
				line.setMaskable(false);
				line.setStyle(style);
				// These defaults, 0 to 18, remain when the key cannot be parsed.
				int minLevel = 0;
				int maxLevel = 18;
				try {
					String key = entry.getKey();
					// The map key gives the display range: "10,15" sets min 10 and max 15, while
					// "12" or "1,2,3" set both from the first part. A parse failure is printed and
					// keeps any value already set, so a key of "10,x" ends with min 10 and max 18.
					String[] levels = key.split(",");
					if (levels.length == 2) {
						minLevel = Integer.valueOf(levels[0]);
						maxLevel = Integer.valueOf(levels[1]);
					} else {
						minLevel = Integer.valueOf(levels[0]);
						maxLevel = Integer.valueOf(levels[0]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				line.setMinDisplayLevel(minLevel);
				line.setMaxDisplayLevel(maxLevel);
				list.add(line);
			}
		}catch(Exception e) {
			// The exception is printed only when Global.logEnabled is set; the list built so far
			// is still returned.
			if (Global.logEnabled)  { e.printStackTrace(); }
		}
		return list;
	}
	
	/**
	 * Builds a drive line by decoding each step's encoded geometry from the original route
	 * summaries, instead of using the prepared line string. It appends one RouteSegment per step,
	 * or per child step, to segmentList, with startIndex as a point index into the joined
	 * coordinates. The list belongs to the caller: it is appended to, never cleared, and entries
	 * added before an exception stay in it.
	 */
	public OverLine buildDriveLineWithSegments(RouteInfo mInfo, TrafficInfo traffic, boolean isStartPoi, List<RouteSegment> segmentList) {
		OverLine line = null;
		OverLine.Style style = null;
		try {
			// 根据路况构造颜色段traffic
			List<TrafficSegmentBlock> trafficSegments = null;
			if (traffic != null && traffic.getSegments() != null && traffic.getSegments().size() > 0) {
				trafficSegments = DriveRouteUtils.buildTrafficRanges(traffic.getSegments());
			}
			ArrayList<Coordinate> coords = new ArrayList<Coordinate>();
			ArrayList<Integer> levels = new ArrayList<Integer>();
			
			// Running count of points already joined; it turns a step's local indexes into indexes
			// on the full line.
			int offset = 0;
			ArrayList<RouteSummary> routes = mInfo.getOrginDriveRoutes();
			
			for(RouteSummary route : routes){
				// index starts again at 0 for each RouteSummary, so the first step of every
				// summary keeps its leading point.
				for(int index = 0; index < route.steps.size(); index++){					
					RouteStep step = route.steps.get(index);					
					// Each step's coordinates and levels are decoded separately and appended to
					// the full lists below.
					ArrayList<Coordinate>  coordinateList = PolylineCodec.decodeCoordinates(step.geometry.coordinates,0);
					ArrayList<Integer> layerList = PolylineCodec.charsToIntList(step.geometry.levels);
					// Every step after the first drops its first coordinate and the matching
					// level. For example, steps of 5 and 4 decoded points join into 8 points.
					if(index > 0){
						coordinateList.remove(0);
						layerList.remove(0);
					}
					coords.addAll(coordinateList);
					levels.addAll(layerList);
					
					// A child is recorded at its geometry offset plus the running offset. A step
					// without children is recorded at the offset where its own points begin.
					if(step.children != null && step.children.size() > 0){
						for(int i=0;i<step.children.size();i++){
							RouteSegment segment = new RouteSegment();
							segment.name = step.children.get(i).description;
							segment.startIndex = step.children.get(i).geometry.offset + offset;
							segmentList.add(segment);
						}
					}else{
						RouteSegment segment = new RouteSegment();
						segment.name = step.description;
						segment.startIndex =  offset;
						segmentList.add(segment);
					}
					// The offset grows by the number of points kept after the removal. With the
					// 5-point and 4-point steps above, it reads 5 and then 8.
					offset += coordinateList.size();
				}
			}
			
			// 根据路况颜色段traffic创建OverLine，如果没有路况颜色traffic，新建一条没有段的颜色线
			if (trafficSegments != null && trafficSegments.size() > 0) {
				// Levels are handled and the style is chosen as in buildDriveLine, except that the
				// navi state is true. Chosen lines therefore get navigation jam colors or the
				// isNavi variant of createNaviStyle.
				DriveRouteUtils.clearTrafficRanges(levels, trafficSegments);
				if (DriveRouteUtils.allLevelsZero(trafficSegments)) {
					line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
					line.setAttachObject(null);
					style = createStyleForMode(isStartPoi, true);
				} else {
					// Here the style is built before the line. In either order,
					// createSegmentedStyle rewrites the last block's endPoint to the final
					// coordinate index.
					style = createSegmentedStyle(isStartPoi, trafficSegments, coords, true, levels);
					line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
					if (line != null && style != null) {
						line.setAttachObject(null);
					}
				}
			} else {
				line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
				line.setAttachObject(null);
				style = createStyleForMode(isStartPoi, true);
			}
			
			if (line != null && style != null) {
				line.setAttachObject(null);
				fillStyleNames(style, mInfo);
				line.setStyle(style);
				if (!isStartPoi) {
					line.setAnnotLayercode("overline_label2");
				}
				line.setScales(new float[] {0.5f,0.6f,0.6f,0.65f,0.65f,0.7f,0.7f,0.75f,0.75f,0.8f,0.8f,0.85f,0.85f,0.9f,0.9f,0.95f,0.95f,1f,1f});
			}
			
		} catch (OutOfMemoryError e) {
			line = null;
		} catch (Exception e) {
			line = null;
			e.printStackTrace();
		}
		return line;
	}
	
	/**
	 * Builds a traffic-colored line from the route's own line string and traffic, with fixed-width
	 * styles and no road labels or scale table. Any exception, including one from a null route or
	 * a null line string, is swallowed without logging and the method returns null.
	 */
	public OverLine buildTrafficLine(RouteInfo route) {
		OverLine line = null;
		OverLine.Style style = null;
		try {
			List<TrafficSegmentBlock> trafficSegments = null;
			TrafficInfo traffic = route.getTraffic();
			// 根据路况构造颜色段traffic
			if (traffic != null && traffic.getSegments() != null && traffic.getSegments().size() > 0) {
				trafficSegments = DriveRouteUtils.buildTrafficRanges(traffic.getSegments());
			}
			ArrayList<Coordinate> coords = new ArrayList<Coordinate>();
			ArrayList<Integer> levels = new ArrayList<Integer>();
			
			int size = route.getLineString().size();
			for (int i = 0;i < size;i++) {
				coords.add(route.getLineString().getCoordinate(i));
			}
			
			int length = route.getLineString().getDisplayLayer().length;
			for (int i = 0;i < length;i++) {
				levels.add(route.getLineString().getDisplayLayer()[i]);
			}
			
			// Unlike the drive builders, this method creates the line before clearTrafficRanges is
			// called on levels.
			line = MapViewOverLay.getInstance().createLine(LineString.createFromList(coords), levels);
			// 根据路况颜色段traffic设置样式，如果没有路况颜色traffic，使用默认样式
			if (trafficSegments != null && trafficSegments.size() > 0) {
				DriveRouteUtils.clearTrafficRanges(levels, trafficSegments);
				if (DriveRouteUtils.allLevelsZero(trafficSegments)) {
					style = createDefaultStyle();
					line.setStyle(style);
				} else {
					// createSegmentStyle clamps each block to the coordinate range and uses 7dp
					// widths with navigation jam colors.
					style = createSegmentStyle(trafficSegments, coords);
					if (line != null && style != null) {
						line.setStyle(style);
					}
				}
			} else {
				style = createDefaultStyle();
				line.setStyle(style);
			}
			
		} catch (OutOfMemoryError e) {
			line = null;
		} catch (Exception e) {
			line = null;
		}
		return line;
	}
	
	/**
	 * 构造一条尾线，尾线重复部分不画，只在尾部拉一条线
	 * @param info 路线
	 * @param size 跳过的点数
	 * @return 尾线
	 */
	public OverLine buildTailLine(RouteInfo info,int size) {
		// Copies the points from index size onward into a new prepared line with the base style.
		// It returns null when the route has no line string or has no more than size points. For
		// example, 10 points with size 3 give 7 points, taken from indexes 3 to 9.
		OverLine line = null;
		try {
			if (info.getLineString() != null && info.getLineString().size() > size) {
				PreparedLineString segments = info.getLineString();
				LineString lineString = segments.getLineString();
				int length = segments.size() - size;
				int[] layers = segments.getDisplayLayer();
				
				Coordinate[] coordinateList = new Coordinate[length];
				int[] levelList = new int[length];
				for (int index = 0; index < length; index ++) {
					coordinateList[index] = lineString.getCoordinate(size + index);
					// The first kept point's level is set to 0, and later points keep layers[size
					// + index]. With size 3 the levels are 0, then layers[4] through layers[9].
					if (index == 0) {
						levelList[index] = 0;
					} else {
						levelList[index] = layers[size + index];
					}
				}
				PreparedLineString result = new PreparedLineString(coordinateList, levelList, null);
				line = MapViewOverLay.getInstance().createPreparedLine(result);
				
				applyBaseStyle(line);
				
			}
		} catch (OutOfMemoryError e) {
			if (Global.logEnabled)  { e.printStackTrace(); }
		} catch (Exception e) {
			if (Global.logEnabled)  { e.printStackTrace(); }
		}
		return line;
	}
	
	/**
	 * Attaches three cascades in body order: a black 7dp line, a 5dp line (7dp minus 2dp) with cap
	 * 0, and a 6dp cascade that uses a tilted bitmap 16dp long. A null line is ignored.
	 */
	public void applyBaseStyle(OverLine line) {
		if (line == null) {
			return;
		}
		int mMainColor = Color.parseColor("#000000");
		int mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(),7);
		
		int length = TextViewUtils.dipToPx(MapUtils.getApplication(),16);
		int height = TextViewUtils.dipToPx(MapUtils.getApplication(),6);
		// Zero front and back spacing for the bitmap cascade.
		int aroundF0 = 0;
		int aroundE0 = 0;
		
		Bitmap tiltBitmap = OverlayBitmaps.createTiltedBitmap(MapUtils.getApplication(),
				length, height,Color.parseColor("#720000"));
		OverLine.Style.Cascade tCascade = new OverLine.Style.Cascade();
		tCascade.frontSpace = aroundF0;
		tCascade.backSpace = aroundE0;
		tCascade.image = tiltBitmap;
		tCascade.color = Color.WHITE;
		tCascade.width = height;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.color = mMainColor;
		cascade2.width = mRouteWidth;
		
		OverLine.Style.Cascade cascade3 = new OverLine.Style.Cascade();
		cascade3.color = Color.parseColor("#74859C");
		cascade3.width = mRouteWidth - TextViewUtils.dipToPx(MapUtils.getApplication(),2);
		cascade3.cap = 0;
		
		OverLine.Style style = new OverLine.Style();
		style.body = new OverLine.Style.Cascade[] {cascade2, cascade3, tCascade};
		line.setStyle(style);
	}
	
	/**
	 * Plain 7dp style used by buildTrafficLine without usable traffic. It holds one full-width
	 * main cascade with cap 0 and a second cascade whose begin and end are both 0.
	 */
	private static OverLine.Style createDefaultStyle() {
		int mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(),7);
		OverLine.Style.Cascade mainCascade = new OverLine.Style.Cascade();
		mainCascade.color = Color.parseColor("#90c5ff");
		mainCascade.width = mRouteWidth;
		mainCascade.cap = 0;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.begin = 0;
		cascade2.width = mRouteWidth;
		cascade2.end = 0;
		cascade2.color = Color.parseColor("#9fb5ca");
		
		OverLine.Style style = new OverLine.Style();
		style.body = new OverLine.Style.Cascade[] {mainCascade, cascade2};
		return style;
	}
	
	/**
	 * Builds the traffic style for buildTrafficLine. Slot 0 is a white 7dp base, slots 1 to n hold
	 * one cascade per block, and the last slot is a fixed-color cascade with begin and end 0, so 2
	 * blocks give 4 cascades. It returns null when either argument is null.
	 */
	private OverLine.Style createSegmentStyle(List<TrafficSegmentBlock> mTrafficSegments, ArrayList<Coordinate> coords) {
		if (mTrafficSegments == null || coords == null) {
			return null;
		}
		
		// The last block is stretched to end at the final coordinate, and the change is written
		// into the caller's block object. With 100 points its endPoint becomes 99.
		int lastCount = mTrafficSegments.size();
		if (lastCount > 0) {
			TrafficSegmentBlock trafficSegment = mTrafficSegments.get(lastCount-1);
			trafficSegment.endPoint = coords.size() - 1;
		}
		
		OverLine.Style style = new OverLine.Style();
		int segmentcount = mTrafficSegments.size();
		int mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(),7);
		OverLine.Style.Cascade[] cascades = new OverLine.Style.Cascade[segmentcount + 2];
		
		OverLine.Style.Cascade BlackBackLine = new OverLine.Style.Cascade();
		BlackBackLine.color = Color.WHITE;
		BlackBackLine.width = mRouteWidth;
		cascades [0] = BlackBackLine;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.begin = 0;
		// Inner cascades are 4 raw pixels narrower than the base; the subtraction is in pixels,
		// not dp.
		cascade2.width = mRouteWidth - 4;
		cascade2.end = 0;
		cascade2.color = Color.parseColor("#9fb5ca");
		cascades[cascades.length - 1] = cascade2;
		
		for (int i = 0; i < mTrafficSegments.size(); i ++) {
			TrafficSegmentBlock trafficSegment = mTrafficSegments.get(i);
			OverLine.Style.Cascade cascade = new OverLine.Style.Cascade();
			cascade.cap = 0;
			int color = naviJamColor(trafficSegment.trafficLevel);
			cascade.color = color;
			cascade.width = mRouteWidth - 4;
			
			int startPointIndex=trafficSegment.startPoint;
			// An index past the end is clamped to the last point, so a start of 120 on a 100-point
			// line becomes 99. Negative indexes are left unchanged.
			if (startPointIndex >= coords.size()) {
				startPointIndex = coords.size() - 1;
			}
			int endPointIndex=trafficSegment.endPoint;
			if (endPointIndex >= coords.size()) {
				endPointIndex = coords.size() - 1;
			}
			cascade.begin = startPointIndex;
			cascade.end = endPointIndex;
			cascades[i + 1] = cascade;
		}
		style.body = cascades;
		return style;
	}
	
    
    /**
     * Fills style.names with label cascades, each holding a name and a begin/end point range. With
     * navi data it walks every step of the original routes and uses the children where a step has
     * them; otherwise it walks getRoad() and fills gaps with empty labels. If anything throws, the
     * exception is printed and style.names is left as it was.
     */
    public void fillStyleNames(Style style, RouteInfo mRouteInfo) {
        try {
            int index = 0;
            ArrayList<Cascade> namelabel = new ArrayList<Cascade>();
            
            if(NaviDriveUtils.hasNaviData(mRouteInfo)){
            	ArrayList<RouteSummary> routes = mRouteInfo.getOrginDriveRoutes();
            	for(RouteSummary route : routes){
            		for(index = 0; index < route.steps.size(); index++){
            			
            			RouteStep step = route.steps.get(index);
            			// Each child's own startIndex and endIndex are used directly, with no
            			// offset added.
            			if(step.children != null && step.children.size() > 0){
            				for(int i = 0; i < step.children.size(); i++){
            					RouteStep child = step.children.get(i);
                                Cascade c = new Cascade();
                                c.name = shortenRoadName(child.description);
                                c.begin = child.startIndex;
                                c.end = child.endIndex;
                                appendCascade(namelabel, c);
            				}
            			}else{
            				Cascade c = new Cascade();
                            c.name = shortenRoadName(step.description);
                            c.begin = step.startIndex;
                            c.end = step.endIndex;
                            appendCascade(namelabel, c);
            			}
            			
            		}
            	}
            
            }else if (mRouteInfo.getRoad() != null && mRouteInfo.getRoad().size() > 0) {
                // lastEP holds the end index of the previous road and starts at 0, so a first road
                // that starts at 0 needs no filler label.
                index = 0;
                int lastEP = 0;
                while (index < mRouteInfo.getRoad().size()) {
                    Road r = mRouteInfo.getRoad().get(index);
                    if (r != null) {
                        // A road that starts where the last one ended gets one label; a road that
                        // starts later first gets an empty label over the gap. For example, roads
                        // A 0..10 and B 15..30 give A 0..10, "" 10..15 and B 15..30. A road that
                        // starts before lastEP gets no label.
                        if (lastEP == r.getStartPointIndex()) {
                            Cascade c = new Cascade();
                            c.name = shortenRoadName(r.getName());
                            c.begin = r.getStartPointIndex();
                            c.end = r.getEndPointIndex();
                            appendCascade(namelabel, c);
                        } else if (r.getStartPointIndex() > lastEP) {
                            Cascade defaultEmptyC = new Cascade();
                            defaultEmptyC.name = "";
                            defaultEmptyC.begin = lastEP;
                            defaultEmptyC.end = r.getStartPointIndex();
                            appendCascade(namelabel, defaultEmptyC);
                            
                            Cascade c = new Cascade();
                            c.name = shortenRoadName(r.getName());
                            c.begin = r.getStartPointIndex();
                            c.end = r.getEndPointIndex();
                            appendCascade(namelabel, c);
                        }
                        // Runs for every non-null road, whether or not it was labelled.
                        lastEP = r.getEndPointIndex();
                    }
                    index++;
                }
            }
            boolean logEnabled = Global.logEnabled;
            // Copies the merged labels into the array form that Style.names holds.
            Cascade[] nameCascades = new Cascade[namelabel.size()];
            namelabel.toArray(nameCascades);
            style.names = nameCascades;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Keeps only the text before the first "/", so "A/B" becomes "A". A name that isNotEmpty
     * rejects is returned unchanged.
     */
    private String shortenRoadName(String roadName) {
    		if (EmptyUtils.isNotEmpty(roadName)) {
    			String[] names = roadName.split("/");
    			return names[0];
    		} else {
    			return roadName;
    		}
    }
    
    /**
     * Merges a label into the previous one when both have the same non-empty name, by extending
     * the previous label's end. For example, "A" 0..10 followed by "A" 10..25 becomes one "A"
     * 0..25. Labels after an empty-named one are never merged into it.
     */
    private void appendCascade(ArrayList<Cascade> namelabel, Cascade c) {
        if (namelabel.size() > 0) {
            Cascade lastC = namelabel.get(namelabel.size()-1);
            if (lastC != null && EmptyUtils.isNotEmpty(lastC.name) && lastC.name.equals(c.name)) {
                lastC.end = c.end;
            } else {
                namelabel.add(c);
            }
        } else {
            namelabel.add(c);
        }
    }
    
    /**
     * Chosen lines get createNaviStyle, where isNavi only darkens the base color. Other lines get
     * a 10dp two-tone style built from the unselected skin colors.
     */
    private OverLine.Style createStyleForMode(boolean isChoosed, boolean isNavi) {
    		if (isChoosed) {
    			return createNaviStyle(isNavi);
    		}
    		
    		int mMainColor = MapUtils.getSkinInt(
    				R.color.sogounav_route_line_unselect_bacoground);
    		int mOutlineColor = MapUtils.getSkinInt(
    				R.color.sogounav_route_line_unselect_foreground);
    		int mOutlineWidth = TextViewUtils.dipToPx(MapUtils.getApplication(),10);
    		return createTwoToneStyle(mMainColor, mOutlineColor, mOutlineWidth);
	}
    
    /**
     * Builds three cascades: one in mainColor at outlineWidth, one in outlineColor 2dp narrower
     * with cap 0, and a fixed-color cascade at that narrower width with begin and end 0. With the
     * 10dp from createStyleForMode, the last two are 8dp wide.
     */
    private OverLine.Style createTwoToneStyle(int mainColor, int outlineColor, int outlineWidth) {
		OverLine.Style.Cascade cascade1 = new OverLine.Style.Cascade();
		cascade1.color = mainColor;
		cascade1.width = outlineWidth;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.color = outlineColor;
		cascade2.width = outlineWidth - TextViewUtils.dipToPx(MapUtils.getApplication(),2);
		cascade2.cap = 0;
		
		OverLine.Style.Cascade cascade3 = new OverLine.Style.Cascade();
		cascade3.begin = 0;
		cascade3.width = outlineWidth - TextViewUtils.dipToPx(MapUtils.getApplication(),2);
		cascade3.end = 0;
		cascade3.color = Color.parseColor("#9fb5ca");
		
		OverLine.Style style = new OverLine.Style();
		style.body = new OverLine.Style.Cascade[] {cascade1, cascade2, cascade3};
		return style;
	}
    
    /**
     * Builds the traffic-colored style for the drive builders. It returns null if either list is
     * null, and it rewrites the last block's endPoint to the final coordinate index. isChoosed
     * chooses between current or navigation colors plus a direction-arrow cascade, and other-route
     * colors with no arrow.
     */
    public OverLine.Style createSegmentedStyle(boolean isChoosed, List<TrafficSegmentBlock> mTrafficSegments, ArrayList<Coordinate> coords, boolean mNaviState, ArrayList<Integer> levels) {
    	if (mTrafficSegments == null || coords == null) {
			return null;
		}
    	
		int lastCount = mTrafficSegments.size();
		if (lastCount > 0) {
			TrafficSegmentBlock trafficSegment = mTrafficSegments.get(lastCount-1);
			trafficSegment.endPoint = coords.size() - 1;
		}
		
		OverLine.Style style = new OverLine.Style();
		int segmentcount = mTrafficSegments.size();
		SogouMapApplication application = MapUtils.getApplication();
		
		int mRouteWidth = TextViewUtils.dipToPx(application,12);
		int lineColor = Color.parseColor("#666666");
		// The base color is "#666666" except in navi state, where it becomes "#4e4e4e"; the width
		// stays 12dp in every case.
		if (!isChoosed || mNaviState) {
			lineColor = Color.parseColor("#666666");
			if (mNaviState) {
				mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(),12);
				lineColor = Color.parseColor("#4e4e4e");
			}
		}

		
		// Slot 0 is the background, slots 1 to n are the blocks, slot n+1 is the arrow, and slot
		// n+2 is the fixed-color cascade. For example, 3 blocks give 6 slots, with the arrow at
		// index 4.
		OverLine.Style.Cascade[] cascades = new OverLine.Style.Cascade[segmentcount + 3];
		
		Bitmap dryBitmap = OverlayBitmaps.createArrowBitmap(MapUtils.getApplication(),
				TextViewUtils.dipToPx(MapUtils.getApplication(),32), 
				TextViewUtils.dipToPx(MapUtils.getApplication(),8),
				Color.parseColor("#FFFFFF"));
		OverLine.Style.Cascade dCascade = new OverLine.Style.Cascade();
		dCascade.image = dryBitmap;
		dCascade.width = TextViewUtils.dipToPx(MapUtils.getApplication(),9);
		dCascade.color = Color.WHITE;
		
		//背景
		OverLine.Style.Cascade BlackBackLine = new OverLine.Style.Cascade();
		// A chosen line uses that color. Other lines use one fixed color when the current page is
		// a RouteDriveDetailPage and another color otherwise, so the same inputs can give
		// different styles depending on the page shown.
		if (isChoosed) {
			BlackBackLine.color = lineColor;
		} else {
			Page page = MapUtils.getCurrentPage();
			if (page != null && page instanceof RouteDriveDetailPage) {
				BlackBackLine.color = Color.parseColor("#0154a6");
			} else {
				BlackBackLine.color = Color.parseColor("#828381");
			}
		}
		BlackBackLine.width = mRouteWidth;
		
		cascades[0] = BlackBackLine;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.begin = 0;
		// 12dp minus twice 1dp, so the inner cascades are 10dp wide.
		cascade2.width = mRouteWidth - TextViewUtils.dipToPx(application,1)*2;
		cascade2.end = 0;
		cascade2.color = Color.parseColor("#9fb5ca");
		cascades[cascades.length - 1] = cascade2;
		
		//显示样式
		if (isChoosed) {
			for (int i = 0; i < mTrafficSegments.size(); i ++) {
				TrafficSegmentBlock trafficSegment = mTrafficSegments.get(i);
				OverLine.Style.Cascade cascade = new OverLine.Style.Cascade();
				cascade.cap = 0;
				int color;
				// Chosen lines use current-route colors outside navigation and navigation colors
				// during it.
				if (!mNaviState) {
					color = currentJamColor(trafficSegment.trafficLevel);
				} else {
					color = naviJamColor(trafficSegment.trafficLevel);
				}
				cascade.color = color;
				
				cascade.width = mRouteWidth - TextViewUtils.dipToPx(application,1)*2;
				int startPointIndex = trafficSegment.startPoint;
				// Clamped to the last point as in createSegmentStyle.
				if (startPointIndex >= coords.size()) {
					startPointIndex = coords.size() - 1;
				}
				int endPointIndex = trafficSegment.endPoint;
				if (endPointIndex >= coords.size()) {
					endPointIndex = coords.size() - 1;
				}
				cascade.begin = startPointIndex;
				cascade.end = endPointIndex;
				cascades[i + 1] = cascade;
			}
			// The arrow cascade goes into slot n+1 only for chosen lines.
			cascades[cascades.length - 2] = dCascade;
		} else {
			// Unchosen lines always use other-route colors and fill only slots 1 to n.
			for (int i = 0; i < segmentcount; i ++) {
				TrafficSegmentBlock trafficSegment = mTrafficSegments.get(i);
				OverLine.Style.Cascade cascade = new OverLine.Style.Cascade();
				cascade.cap = 0;
				int color = otherJamColor(trafficSegment.trafficLevel);
				cascade.color = color;
				
				cascade.width = mRouteWidth - TextViewUtils.dipToPx(application,1)*2;
				
				int startPointIndex=trafficSegment.startPoint;
				if (startPointIndex >= coords.size()) {
					startPointIndex = coords.size() - 1;
				}
				int endPointIndex=trafficSegment.endPoint;
				if (endPointIndex >= coords.size()) {
					endPointIndex = coords.size() - 1;
				}
				cascade.begin = startPointIndex;
				cascade.end = endPointIndex;
				cascades[i + 1] = cascade;
			}
		}
		
		style.body = cascades;
		return style;
	}

	/**
	 * Builds the style for a chosen route without traffic. It has a 12dp base (darker when
	 * isNavi), a 10dp colored line with cap 0, a 9dp cascade using a 32 by 8dp arrow bitmap, and a
	 * fixed-color cascade with begin and end 0.
	 */
	private OverLine.Style createNaviStyle(boolean isNavi) {
		int mMainColor = Color.parseColor("#666666");
		int mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(), 12);
		if (isNavi) {
			mMainColor = Color.parseColor("#4e4e4e");
		}
		
		Bitmap dryBitmap = OverlayBitmaps.createArrowBitmap(MapUtils.getApplication(),
				TextViewUtils.dipToPx(MapUtils.getApplication(),32), 
				TextViewUtils.dipToPx(MapUtils.getApplication(),8),
				Color.parseColor("#FFFFFF"));
		OverLine.Style.Cascade dCascade = new OverLine.Style.Cascade();
		dCascade.image = dryBitmap;
		dCascade.width = TextViewUtils.dipToPx(MapUtils.getApplication(),9);
		dCascade.color = Color.WHITE;
		
		OverLine.Style.Cascade mainCascade = new OverLine.Style.Cascade();
		mainCascade.color = mMainColor;
		mainCascade.width = mRouteWidth;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.color = Color.parseColor("#90c5ff");
		cascade2.width = mRouteWidth - TextViewUtils.dipToPx(MapUtils.getApplication(), 2);
		cascade2.cap = 0;
		
		OverLine.Style.Cascade cascade3 = new OverLine.Style.Cascade();
		cascade3.begin = 0;
		cascade3.width = mRouteWidth - TextViewUtils.dipToPx(MapUtils.getApplication(), 2);
		cascade3.end = 0;
		cascade3.color = Color.parseColor("#9fb5ca");
		
		OverLine.Style style = new OverLine.Style();
		style.body = new OverLine.Style.Cascade[] {mainCascade, cascade2, dCascade, cascade3};
		return style;
	}
	
	// 创建一条线,覆盖物只是走路使用
	public OverLine buildCoordinateLine(List<Coordinate> mPoints) {
		// Builds a walking line with one display level of 0 per point and attaches the
		// square-bitmap style. It returns null for a null or empty list, and it catches only
		// OutOfMemoryError, so any other exception reaches the caller.
		OverLine result = null;
		if (mPoints != null && mPoints.size() > 0) {
			try {
				ArrayList<Integer> heights = new ArrayList<Integer>();
				int size = mPoints.size();
				for (int i = 0; i < size; i ++) {
					heights.add(0);
				}
				result = MapViewOverLay.getInstance().createLine(LineString.createFromList(mPoints), heights);
				result.setAttachObject(null);
				applyArrowStyle(result);
			} catch (OutOfMemoryError e) {
				if (Global.logEnabled)  { e.printStackTrace(); }
			}
		}
		return result;
	}
	
	/**
	 * Builds three cascades: a transparent 9dp base, a bitmap cascade 2 pixels wider than 12dp
	 * made from a 16dp square bitmap, and a 5dp grey line with cap 2.
	 */
	private void applyArrowStyle(OverLine line) {
		int mAroundWidth = TextViewUtils.dipToPx(MapUtils.getApplication(), 12);
		int mRouteWidth = TextViewUtils.dipToPx(MapUtils.getApplication(), 9);
		int mGridingWidth = TextViewUtils.dipToPx(MapUtils.getApplication(), 5);
		int length = TextViewUtils.dipToPx(MapUtils.getApplication(),16);
		int origion = Color.parseColor("#e74125");
		int gridging = Color.parseColor("#a6a6a6");
		
		OverLine.Style.Cascade BlackBackLine = new OverLine.Style.Cascade();
		BlackBackLine.color = Color.TRANSPARENT;
		BlackBackLine.width = mRouteWidth;
		
		Bitmap mArrowBitmap = OverlayBitmaps.createSquareBitmap(MapUtils.getApplication(), 
				length, mAroundWidth, origion, 0);
		
		OverLine.Style.Cascade imageCascade = new OverLine.Style.Cascade();
		imageCascade.image = mArrowBitmap;
		imageCascade.width = mAroundWidth + 2;
		imageCascade.color = Color.WHITE;
		
		OverLine.Style.Cascade cascade2 = new OverLine.Style.Cascade();
		cascade2.color = gridging;
		cascade2.width = mGridingWidth;
		cascade2.cap = 2;
		
		OverLine.Style style = new OverLine.Style();
		style.body = new OverLine.Style.Cascade[] {BlackBackLine, imageCascade, cascade2};
		line.setStyle(style);
	}
	
	/**
	 * Description:
	 * 	构造一条Routeline和一份分段blocks
	 */
	public OverLine buildRouteLineAndSegments(RouteInfo mInfo, boolean isStartPoi, List<RouteSegment> segmentList) {
		
		// Appends a RouteSegment for each step, or for each child, using that step's own
		// startIndex. It then builds the line directly from the route's prepared line string with
		// the no-traffic navi-mode style and road labels. No coordinates are decoded and no
		// traffic colors are applied, and on failure it returns null while keeping the segments
		// already appended.
		OverLine line = null;
		OverLine.Style style = null;
		try {
			ArrayList<RouteSummary> routes = mInfo.getOrginDriveRoutes();
			for(RouteSummary route : routes){
				for(int index = 0; index < route.steps.size(); index++){					
					RouteStep routeStep = route.steps.get(index);
					
					if(routeStep.children != null && routeStep.children.size() > 0){
						for(int i=0;i<routeStep.children.size();i++){
							RouteSegment segment = new RouteSegment();
							segment.name = routeStep.children.get(i).description;
							segment.startIndex = routeStep.children.get(i).startIndex;
							segmentList.add(segment);
						}
					}else{
						RouteSegment segment = new RouteSegment();
						segment.name = routeStep.description;
						segment.startIndex =  routeStep.startIndex;
						segmentList.add(segment);
					}
					
					
				}
			}
			
			line = MapViewOverLay.getInstance().createPreparedLine(mInfo.getLineString());
			// setAttachObject is called on the line before the style check, so a null line fails
			// here and the method returns null.
			line.setAttachObject(null);
			style = createStyleForMode(isStartPoi, true);
			if (style != null) {
				line.setAttachObject(null);
				fillStyleNames(style, mInfo);
				line.setStyle(style);
				if (!isStartPoi) {
					line.setAnnotLayercode("overline_label2");
				}
				line.setScales(new float[] {0.5f,0.6f,0.6f,0.65f,0.65f,0.7f,0.7f,0.75f,0.75f,0.8f,0.8f,0.85f,0.85f,0.9f,0.9f,0.95f,0.95f,1f,1f});
			}
			
		} catch (OutOfMemoryError e) {
			line = null;
			if (Global.logEnabled)  { e.printStackTrace(); }
		} catch (Exception e) {
			line = null;
			if (Global.logEnabled)  { e.printStackTrace(); }
		}
		return line;
	}

}
