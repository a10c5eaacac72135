/*
 * Converts between the app's drive query objects and the path search and path assembly types in
 * both directions. DriveParamToPathRequest turns a DriveQueryParams into a PathRequest with start,
 * end, via points, blocked links and a preference. pathAssemblyToDriveScheme takes the assembled
 * result, plus that same request and the original params, and builds a DriveQueryResult holding
 * one RouteInfo. Coordinates for start and end come from the request, and names come from the
 * params. The private helpers map steps, tags and segment features, and each builds new objects
 * without holding any shared state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine;

import android.location.Location;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveLineFeature;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveRoute;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveSegment;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveTag;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveWayPoint;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviWayPoint;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathassembly.PathRoute;
import com.evrovan.map.navi.pathassembly.PathSegment;
import com.evrovan.map.navi.pathassembly.PathStep;
import com.evrovan.map.navi.pathassembly.PathSummary;
import com.evrovan.map.navi.pathassembly.PathTrafficLight;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathRequestLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据格式转换
 */
public class OnOrOffLineDriveConverter {
	
	/**
	 * Builds a search request from query params and returns null when the params, the start, the
	 * end or any via point has no coordinate. The strategy argument is passed unchanged to
	 * setPreference, and the start, end and via locations use x as longitude and y as latitude.
	 */
	public static PathRequest DriveParamToPathRequest(DriveQueryParams param, int strategy){
		if(param == null){
			return null;
		}
		PathRequest  request = new PathRequest();
		Poi sPoi = param.getStart();
		if(sPoi == null || sPoi.getCoord()==null){
			return null;
		}else{
			PathRequestLocation start = new PathRequestLocation();
			start.isVia = false;
			start.mLocation = new Location("");
			start.mLocation.setLongitude(sPoi.getCoord().getX());
			start.mLocation.setLatitude(sPoi.getCoord().getY());
			start.mLocation.setBearing(0.0f);
			start.mSearchRange = -1.0f;
			// The search range and bearing are used only when a positive accuracy is given;
			// otherwise the start keeps range -1 and bearing 0.
			if(param.getStartAccuracy() > 0){
				start.mSearchRange = param.getStartAccuracy();
				start.mLocation.setBearing(param.getStartBearing());
			}
			
			// A link id is copied only when it is positive, so zero or negative ids leave
			// mMapMatchNavID at whatever the PathRequestLocation constructor sets.
			if(param.getStartLinkId() > 0){
				start.mMapMatchNavID = param.getStartLinkId();
			}
			
			request.setStart(start);
			Poi ePoi = 	param.getEnd(); 
			if(ePoi == null || ePoi.getCoord()==null){
				return null;
			}else{
				PathRequestLocation end = new PathRequestLocation();
				end.isVia = false;
				end.mLocation = new Location("");
				end.mLocation.setLongitude(ePoi.getCoord().getX());
				end.mLocation.setLatitude(ePoi.getCoord().getY());
				// The end is never pinned to a link and never gets a search range; -1 is used for
				// both.
				end.mMapMatchNavID = -1;
				end.mSearchRange = -1.0f;
				request.setEnd(end);
				List<Poi> vias = param.getViaPointList();
				if(vias!=null && vias.size()>0){
					// A via point with no coordinate makes the whole method return null. Any
					// exception thrown while filling the array is printed, the via points are left
					// off, and the request is still returned.
					try{
						int ln= vias.size();
						PathRequestLocation[] viaPoints = new PathRequestLocation[ln];
						for(int i=0;  i< ln ;i++){
							PathRequestLocation viaPoint = new PathRequestLocation();
							Poi viaPoi = vias.get(i);
							if(viaPoi.getCoord() == null){
								return null;
							}else{
								viaPoint.mLocation = new Location("");
								viaPoint.mLocation.setLongitude(viaPoi.getCoord().getX());
								viaPoint.mLocation.setLatitude(viaPoi.getCoord().getY());
								viaPoint.isVia = true;
								viaPoint.mMapMatchNavID = -1;
								viaPoint.mSearchRange = -1.0f;
								viaPoints[i] = viaPoint;
							}
						}
						request.setViaPoints(viaPoints);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			
				// Each entry in the block list becomes a blocked-link location, and each entry is
				// keyed by its link id.
				ArrayList<DriveQueryParams.TopologyEntry> bl = param.getBl();
				if(bl!=null && bl.size()>0){
					PathRequestLocation[] viaPoints = new PathRequestLocation[bl.size()];
					for(int i=0;  i< bl.size() ;i++){
						DriveQueryParams.TopologyEntry lInfo = bl.get(i);
						PathRequestLocation viaPoint = new PathRequestLocation();
						// The coordinate is optional here, so an entry without one carries only
						// the link id and the direction code.
						if(lInfo.coordinate!=null){
							viaPoint.mLocation = new Location("");
							viaPoint.mLocation.setLongitude(lInfo.coordinate.getX());
							viaPoint.mLocation.setLatitude(lInfo.coordinate.getY());
							SogouMapLog.e("drive_bl", lInfo.coordinate.getX()+","+lInfo.coordinate.getY());
						}
						viaPoint.mMapMatchNavID = lInfo.linkId;
						// Direction 1 maps to code 2 and direction 2 maps to code 3. Every other
						// value, including 0, maps to code 1.
						if(lInfo.direction == 1){
							viaPoint.nBlockLindDirect = 2;
						}else if(lInfo.direction == 2){
							viaPoint.nBlockLindDirect = 3;
						}else{
							viaPoint.nBlockLindDirect = 1;
						}
						viaPoints[i] = viaPoint;
					}
					request.setBlockLinks(viaPoints);
				}
				request.setPreference(strategy);
				return request;
			}
		}
	}
	
	/**
	 * 计算结果 封装
	 * @param param
	 * @return
	 */
	public static PathAssemblyConfigure DriveParamToPathAssemblyConfigure(DriveQueryParams param){
		// Reads nothing from the params apart from the null check, and returns a
		// PathAssemblyConfigure built with its defaults, or null if the constructor throws.
		if(param == null){
			return null;
		}
		PathAssemblyConfigure configure = null;;
		try{
			configure = new PathAssemblyConfigure();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return configure;
		
	}

	
	/**
	 * Returns null unless the result has both a summary and navi data. Charge and price both take
	 * mTaxiPrice, length takes mDistance, and time takes mTime. The start and end POIs are written
	 * to both the query result and the route info so the two stay the same.
	 */
	public static DriveQueryResult pathAssemblyToDriveScheme(
			PathAssemblyResult result, PathRequest ppr, DriveQueryParams param) {
		if(result == null || result.mSummary==null || result.mNaviData ==null){
			return null;
		}
		NaviData datas = result.mNaviData;
		PathSummary summary = result.mSummary;
		// The result is built with code 0 and an empty message, and it is marked FINAL.
		DriveQueryResult queryResult = new DriveQueryResult(0, "");
		queryResult.setType(AbstractQueryResult.Type.FINAL);
		RouteInfo routeInfo = new RouteInfo();
		//set start
		if(ppr !=null && ppr.getStart() !=null && ppr.getStart().mLocation != null){
			Poi start = new Poi();
			// Coordinates come from the request's Location and are narrowed to float; a name is
			// copied from the params only when NullUtils reports it as non-null.
			start.setCoord((float) ppr.getStart().mLocation.getLongitude(),(float) ppr.getStart().mLocation.getLatitude());
			if(param !=null && param.getStart() != null && !NullUtils.isNull(param.getStart().getName())){
				start.setName(param.getStart().getName());
			}
			queryResult.setStart(start);
			routeInfo.setStart(start);
		}
		
		//set end
		if(ppr !=null && ppr.getEnd() !=null && ppr.getEnd().mLocation != null){
			Poi end = new Poi();
			end.setCoord((float) ppr.getEnd().mLocation.getLongitude(),(float) ppr.getEnd().mLocation.getLatitude());
			if(param !=null && param.getEnd() != null && !NullUtils.isNull(param.getEnd().getName())){
				end.setName(param.getEnd().getName());
			}
			queryResult.setEnd(end);
			routeInfo.setEnd(end);
		}
		
		routeInfo.setCameras(null);
		routeInfo.setCharacteristicList(null);
		routeInfo.setCharge(summary.mTaxiPrice);
		routeInfo.setLength(summary.mDistance);
		// No route id comes from the assembly result, so the id is the string "-1" and is used for
		// both the route id and the id.
		routeInfo.setRouteId(String.valueOf(-1));
		routeInfo.setId(routeInfo.getRouteId());
		if(ppr!=null){
			routeInfo.setTactic(ppr.getPreference());
		}
		
		// original route detail
		if(result.mRoutes!=null&&result.mRoutes.length>0){
			PathRoute[] proutes = result.mRoutes;
			int ln = proutes.length;
			ArrayList<DriveRoute> routes = new ArrayList<DriveRoute>(ln);
			
			for(int i=0; i< ln;i++){
				PathRoute route = proutes[i];
				DriveRoute driveRoute = new DriveRoute();
				driveRoute.id = route.mID;
				driveRoute.distance = route.mDistance;
				if(route.m_Segments!=null && route.m_Segments.length>0){
					driveRoute.segments = new ArrayList<DriveSegment>();
					for(PathSegment s : route.m_Segments){
						DriveSegment segment = new DriveSegment();
						segment.distance = s.mDistance;
						segment.id = String.valueOf(s.mID);
						segment.wayName = s.mName;
						segment.feature = convertFeatureToDriveLineFeature(s);
						segment.turningPointIndex=s.mTurnPointIndex;
						segment.mStartPointIndex = s.mStartPointIndex;
						segment.mEndPointIndex = s.mEndPointIndex;
						if(s.mSubSegments!=null&&s.mSubSegments.length>0){
							segment.segments=new ArrayList<DriveSegment>();
							for(PathSegment sub : s.mSubSegments){
								DriveSegment subSegment = new DriveSegment();
								subSegment.distance = sub.mDistance;
								// Sub-segment ids are compound ids: segment id 5 with sub id 2
								// gives "5_2".
								subSegment.id = segment.id+ "_"+sub.mID;
								subSegment.wayName=sub.mName;
								subSegment.feature=convertFeatureToDriveLineFeature(sub);
								subSegment.turningPointIndex=sub.mTurnPointIndex;
								subSegment.mStartPointIndex = sub.mStartPointIndex;
								subSegment.mEndPointIndex = sub.mEndPointIndex;
								segment.segments.add(subSegment);
							}
						}
						driveRoute.segments.add(segment);
					}
				}
				routes.add(driveRoute);
			}
			routeInfo.setOrginDriveRoutes(routes);
		}
		
		// original steps
		if(result.mSteps!=null&&result.mSteps.length>0){
			
			// The converted steps are stored as the original step list and also reshaped into
			// RouteStep objects, with their tags turned into TagInfo index ranges.
			ArrayList<DriveStep> driveStepList = convertStepListToDriveStepList(result.mSteps);
			routeInfo.setOrginDrivesteps(driveStepList);
			if(driveStepList!=null&&!driveStepList.isEmpty()){
				
				List<RouteInfo.RouteStep> steps = new ArrayList<RouteInfo.RouteStep>();
				for(DriveStep step : driveStepList){
					RouteInfo.RouteStep routeStep = new RouteInfo.RouteStep();
					routeStep.setBound(null);
					routeStep.setDesc(step.desc);
					routeStep.setOldDesc(step.orignalDesc);
					// A step without sub-steps gets no sub-step list.
					if(step.steps==null || step.steps.size()<=0){
						
					}else{
						int tln=step.steps.size();
						List<RouteInfo.RouteStep> subSteps=new ArrayList<RouteInfo.RouteStep>(tln);
						for(DriveStep ds:step.steps){
							RouteInfo.RouteStep subStep=new RouteInfo.RouteStep();
							subStep.setDesc(ds.desc);
							subStep.setOldDesc(ds.orignalDesc);
							subStep.setTags(ConveterOrginTagToNewTag(ds.tags));
							subSteps.add(subStep);
						}
						routeStep.setSubSteps(subSteps);
						
					}
					routeStep.setTags(ConveterOrginTagToNewTag(step.tags));
					steps.add(routeStep);
					
				}
				routeInfo.setSteps(steps);
			}
			
		}
		routeInfo.setPrice(summary.mTaxiPrice);
		routeInfo.setTrafficLightCount(summary.mLightCount);
		//TODO parse road name
		routeInfo.setMainRoadNames(null);
		routeInfo.setTimeMS(summary.mTime);
		
		// SET WAY_Points
		List<Poi> viaPoint = new ArrayList<Poi>();
		List<DriveWayPoint> wayPoints = null;
		if(datas.mWayPoints!=null && datas.mWayPoints.length>0){
			wayPoints = new ArrayList<DriveWayPoint>();
			// i counts only via waypoints so it can index the params' via list, while start counts
			// every waypoint to find the first and last.
			int i = 0;
			int start=0;
			NaviWayPoint[] nwps  = datas.mWayPoints;
			int ln = nwps.length;
			for(NaviWayPoint nwp: nwps){
				DriveWayPoint wp = new DriveWayPoint();
				if(nwp.mIsViaPoint){
					// An unnamed via waypoint takes the name of the via POI at the same position.
					// For example, the second via waypoint takes getViaPointList().get(1) when
					// that list has at least two entries.
					if(NullUtils.isNull(nwp.mCaption) && param!=null && param.getViaPointList()!=null && param.getViaPointList().size()>i){
						nwp.mCaption=param.getViaPointList().get(i).getName();
					}
					// A via waypoint without a matched point is still counted by i but is not
					// added to the via POIs.
					if(nwp.mMatchedPoint!=null){
						viaPoint.add(new Poi(nwp.mCaption,"",(float)nwp.mMatchedPoint.x,(float)nwp.mMatchedPoint.y));
					}
					i++;
				}
				wp.caption = nwp.mCaption;
				wp.isviapoint = nwp.mIsViaPoint;
				wp.pointIndex = nwp.mPointIndex;
				wp.pct = nwp.mPct;
				// 求起点和终点
				if(nwp.mMatchedPoint!=null){
					wp.geo = new Coordinate((float)nwp.mMatchedPoint.x, (float)nwp.mMatchedPoint.y);
				}
				wayPoints.add(wp);
				//如果结果中还没有起点，那么用第一个途经点的坐标作为起点
				if(start == 0 && queryResult.getStart() == null){
					Poi sPoi = new Poi();
					sPoi.setCoord(wp.geo);
					queryResult.setStart(sPoi);
					routeInfo.setStart(sPoi);
				}
				//如果结果中还没有终点，那么用最后一个途经点的坐标作为终点
				if(start == ln -1 && queryResult.getEnd()==null ){
					Poi ePoi = new Poi();
					ePoi.setCoord(wp.geo);
					queryResult.setEnd(ePoi);
					routeInfo.setEnd(ePoi);
				}
				start++;
			}
		}
		if(wayPoints!=null){
			routeInfo.setWayPoints(wayPoints);
		}
		routeInfo.setViaPoints(viaPoint);
		//PathAssemblyResult
		routeInfo.setPathAssemblyResult(result);
		// Each traffic light keeps only its distance to the end and its point index.
		if(result.mLights!=null && result.mLights.length>0){
			PathTrafficLight[] lights=result.mLights;
			int ln=lights.length;
			List<RouteInfo.TrafficLight> tlList=new ArrayList<RouteInfo.TrafficLight>(ln);
			for(PathTrafficLight light:lights){
				RouteInfo.TrafficLight tafTrafficLight = new RouteInfo.TrafficLight();
				tafTrafficLight.setDisToEnd(light.mDistToEnd);
				tafTrafficLight.setPointIndex(light.mPointIndex);
				tlList.add(tafTrafficLight);
			}
			routeInfo.setLights(tlList);
		}
		// The route list always holds exactly this one RouteInfo.
		ArrayList<RouteInfo> routes = new ArrayList<RouteInfo>(1);
		routes.add(routeInfo);
		queryResult.setRoutes(routes);
		queryResult.setViaPoints(viaPoint);
		return queryResult;
	}
	
	
	/**
	 * Returns null for a null or empty list; otherwise only each tag's start and end indexes are
	 * carried over.
	 */
	private static  List<Walk.TagInfo> ConveterOrginTagToNewTag(ArrayList<DriveTag> tags){
		if(tags == null || tags.size()==0){
			return null;
		}else{
			List<Walk.TagInfo> tagInfoList = new ArrayList<Walk.TagInfo>();
			for(DriveTag tag:tags){
				Walk.TagInfo tagInfo = new Walk.TagInfo();
				tagInfo.setStartIndex(tag.startIdx);
				tagInfo.setEndIndex(tag.endIdx);
				tagInfoList.add(tagInfo);
			}
			return tagInfoList;
		}
	}
	
	
	/**
	 * 转换数据格式
	 * */
	private static ArrayList<DriveStep> convertStepListToDriveStepList(PathStep[] pathSteps) {

		// Each PathStep becomes a DriveStep whose description is parsed by
		// DriveDataConverter.parseStepDesc. Sub-steps get ids in the form "parentId_subId".
		ArrayList<DriveStep> driveSteps = new ArrayList<DriveStep>();

		int cnt = 0;
		try{
			if(pathSteps != null && pathSteps.length > 0){
				for (PathStep pathStep : pathSteps) {
					DriveStep driveStep = new DriveStep();
					driveStep.id = String.valueOf(pathStep.mID);
					driveStep.tags = new ArrayList<DriveTag>();
					String desc = pathStep.mDescription;
					if(desc!=null){
						DriveDataConverter.parseStepDesc(desc, driveStep);
					}
					if (pathStep.mSubSteps != null && pathStep.mSubSteps.length > 0) {
						// The counter cnt numbers leaf steps. A parent takes the current count and
						// its first sub-step takes that same number. For steps A (no subs), B (two
						// subs) and C, the numbers are A 0, B 1, B's subs 1 and 2, and C 3.
						driveStep.idx = cnt;
						driveStep.steps = new ArrayList<DriveStep>();
						for (PathStep subSegment : pathStep.mSubSteps) {
							DriveStep subDriveStep = new DriveStep();
							subDriveStep.id = driveStep.id+"_"+String.valueOf(subSegment.mID);
							subDriveStep.tags =  new ArrayList<DriveTag>();
							String subDesc=subSegment.mDescription;
							if(subDesc!=null){
								DriveDataConverter.parseStepDesc(subDesc, subDriveStep);
							}
							subDriveStep.idx = cnt++;
							driveStep.steps.add(subDriveStep);
						}
					} else {
						driveStep.idx = cnt++;
					}
					driveSteps.add(driveStep);
				}
			}
		}catch (OutOfMemoryError e) {
		}
		// If memory runs out, the steps converted so far are returned, and that list may be empty.
		return driveSteps;
	
	
	}


	private static DriveLineFeature convertFeatureToDriveLineFeature(
			PathSegment segment) {

		// A null segment yields a feature with default fields. Otherwise the bounds are narrowed
		// to float, type and pointsType both take mPointType, and pointsIndex takes the turn point
		// index.
		DriveLineFeature feature = new DriveLineFeature();
		try{
			if(segment != null){
				feature.id = segment.mID;
				feature.bound = new Bound();
				feature.bound.setMinX((float)segment.minx);
				feature.bound.setMinY((float)segment.miny);
				feature.bound.setMaxX((float)segment.maxx);
				feature.bound.setMaxY((float)segment.maxy);
				feature.caption = segment.mCaption;
				feature.type = segment.mPointType;
				feature.pointsPrecision = segment.mPointPrecision;
				feature.pointsIndex = segment.mTurnPointIndex; 
				feature.pointsType = segment.mPointType;  
			}
		}catch (OutOfMemoryError e) {
		}
		return feature;
		
		
	}
	
}
