/*
 * Builds the driving-route part of a short share link from a route and its query parameters. The
 * constructor copies or creates the parameters and overwrites start, end and tactic from the
 * route. buildQuery then encodes them as "!!key==value" pairs, and TinyUrlBuilder appends these
 * after the mode "nav".
 */
package com.evrovan.map.android.maps.tinyurl;

import android.content.Context;

import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 驾车短链
 */
public class DriveTinyUrl extends TinyUrlBuilder {
	private static String TAG="TinyUrlDrive";

	private RouteInfo routeInfo;
	private DriveQueryParams queryParams;

	/**
	 * routeInfo and its start and end must be non-null, since their names and coordinates are read
	 * unconditionally. A null queryParams is replaced by a new DriveQueryParams.
	 */
	public DriveTinyUrl(Context c,RouteInfo routeInfo,
			DriveQueryParams queryParams) {
		super(c);
		this.routeInfo = routeInfo;
		DriveQueryParams tempQueryParams = null;
		if(queryParams!=null){
		    // The caller's parameters are cloned before the setters below run, so start, end and
		    // tactic are replaced on the copy.
		    tempQueryParams = queryParams.clone();
		}else{
		    tempQueryParams = new DriveQueryParams();
		}
		Coordinate cStart = routeInfo.getStart().getCoord();
		Coordinate cEnd = routeInfo.getEnd().getCoord();
		tempQueryParams.setStart(new Poi(routeInfo.getStart().getName(), cStart));
		tempQueryParams.setEnd(new Poi(routeInfo.getEnd().getName(), cEnd));
		tempQueryParams.setTactic(routeInfo.getTactic());
		this.queryParams = tempQueryParams;
	}

	@Override
	protected String getMode() {
		// Placed directly after "m==" in the link.
		return "nav";
	}

	@Override
	protected String buildQuery() {
		if(queryParams!=null){
			  return buildQueryString(queryParams);
		}else{
			DriveQueryParams queryPrams = new DriveQueryParams(); 
			if(routeInfo.getStart() != null)
				queryPrams.setStart(new Poi(routeInfo.getStartAlias(), routeInfo.getStart().getUid(), routeInfo.getStart().getCoord()));
			if(routeInfo.getEnd() != null){
				queryPrams.setEnd(new Poi(routeInfo.getEndAlias(), routeInfo.getEnd().getUid(), routeInfo.getEnd().getCoord()));
			}
			queryPrams.setTactic(routeInfo.getTactic());
			return buildQueryString(queryPrams);
		}
		
	}
	
	/**
	 * Each point becomes four "|"-separated fields: encoded name, coord description, uid
	 * description, type. With name A and description D, type "name" gives "A|||name", "coord"
	 * gives "A|D||coord", and "uid" gives "A||D|uid". Any other type, null included, leaves the
	 * segment empty.
	 */
	private String buildQueryString(DriveQueryParams queryParams){
		StringBuffer query = new StringBuffer();
		//from参数
		StringBuffer from = new StringBuffer();
		if ("name".equals(queryParams.getStartType())) {
			from.append(CharsetConverter.encode(queryParams.getStartName()));
			from.append("|");
			from.append("|");
			from.append("|");
			from.append(queryParams.getStartType());
		}else if("coord".equals(queryParams.getStartType())){
			from.append(CharsetConverter.encode(queryParams.getStartName()));
			from.append("|");
			from.append(queryParams.getStartDesc());
			from.append("|");
			from.append("|");
			from.append(queryParams.getStartType());
		} else if ("uid".equals(queryParams.getStartType())) {
			from.append(CharsetConverter.encode(queryParams.getStartName()));
			from.append("|");
			from.append("|");
			from.append(queryParams.getStartDesc());
			from.append("|");
			from.append(queryParams.getStartType());
		}
		// The from key is written even for an empty segment, giving "!!from==" with no value.
		query.append("!!from==");
		query.append(from.toString());
		//to参数
		StringBuffer to = new StringBuffer();
		if ("name".equals(queryParams.getEndType())) {
			to.append(CharsetConverter.encode(queryParams.getEndName()));
			to.append("|");
			to.append("|");
			to.append("|");
			to.append(queryParams.getEndType());
		}else if ("coord".equals(queryParams.getEndType())) {
			to.append(CharsetConverter.encode(queryParams.getEndName()));
			to.append("|");
			to.append(queryParams.getEndDesc());
			to.append("|");
			to.append("|");
			to.append(queryParams.getEndType());
		}else if("uid".equals(queryParams.getEndType())) {
			to.append(CharsetConverter.encode(queryParams.getEndName()));
			to.append("|");
			to.append("|");
			to.append(queryParams.getEndDesc());
			to.append("|");
			to.append(queryParams.getEndType());
		}
		
		//途径点
		StringBuffer wapPoint = new StringBuffer();
		if ("name".equals(queryParams.getWayPointType())) {
			wapPoint.append(CharsetConverter.encode(queryParams.getwayPointName()));
			wapPoint.append("|");
			wapPoint.append("|");
			wapPoint.append("|");
			wapPoint.append(queryParams.getWayPointType());
		}else if ("coord".equals(queryParams.getWayPointType())) {
			wapPoint.append(CharsetConverter.encode(queryParams.getwayPointName()));
			wapPoint.append("|");
			wapPoint.append(queryParams.getwayPointDesc());
			wapPoint.append("|");
			wapPoint.append("|");
			wapPoint.append(queryParams.getWayPointType());
		}else if("uid".equals(queryParams.getWayPointType())) {
			wapPoint.append(CharsetConverter.encode(queryParams.getwayPointName()));
			wapPoint.append("|");
			wapPoint.append("|");
			wapPoint.append(queryParams.getwayPointDesc());
			wapPoint.append("|");
			wapPoint.append(queryParams.getWayPointType());
		}
		query.append("!!to==");
		query.append(to.toString());
		// The via0 pair and its index 1 appear only when the way point type matched one of the
		// three cases.
		if(!EmptyUtils.isEmpty(wapPoint.toString())){
			query.append("!!via0==");
			query.append(wapPoint.toString());
			query.append("!!via0idx==1");
		}
		
		// Fixed trailer. For example, tactic 2 yields
		// "!!fromidx==0!!toidx==0!!tactic==2!!mode==1!!exactroute==1".
		query.append("!!fromidx==0");
		query.append("!!toidx==0");
		query.append("!!tactic==");
		query.append(queryParams.getTactic());
		query.append("!!mode==1");
		query.append("!!exactroute==1");
		return query.toString();
		
	}

}
