/*
 * Assembles the parameters of a drive route request: start, end, via points, avoid rule, license,
 * reach mode, map bound or scene range, route id and navigation state. Each setter turns its input
 * into a description string when it runs, and getQueryParams later joins those strings into
 * "&key=value" pairs, so later changes to a passed Poi or list do not reach the query. The start
 * setters share saveStart, which keeps the current start Poi and the first non-null one.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SegmenticDriveQueryParams extends AbstractQueryParams {

	/**
	 * 起点描述，格式说明见下面<br/>
	 * 1、uid：uid:poi的uid，以下面格式传入<br/>
	 * 2、xy：xy:x坐标,y坐标<br/>
	 * 3、xyr：xyr:x坐标，y坐标,精度<br/>
	 * 4、gps：gps:x坐标，y坐标，精度，角度，速度<br/>
	 * 5、lnk：lnk:linknumber<br/>
	 */
	private static final String S_KEY_START = "start";
	/**
	 * 终点描述，格式说明见下面<br/>
	 * 格式说明同start
	 */
	private static final String S_KEY_END = "end";
	/**
	 * 经由点描述<br/>
	 * 格式说明见下面<br/>
	 * 格式：
	 * value=[|sub-value][|sub-value]<br/>
	 * sub-value=key1:value1[;key2:value2;...]<br/>
	 * key=name(名称)或uid<br/>
	 * value=名称(urlencode编码后)或uid<br/>
	 */
	private static final String S_KEY_VIA = "via";
	/**
	 * 路线类避开<br/>
	 */
	private static final String S_KEY_AVOID = "avoid";
	
	/**
	 * 许可证
	 */
	private static final String S_KEY_LICENSE = "license";
	
	private static final String S_KEY_LOC = "loc";
	
	/*========本地描述==============*/
	/**
	 * 起点的描述字符串
	 */
	private String mStartDesc = "";
	/**
	 * 终点的描述字符串
	 */
	private String mEndDesc = "";
	/**
	 * 途经点的描述字符串
	 */
	private String mWayPointDesc = "";
	/**
	 * 当前位置的坐标描述字符串
	 */
	private String mLocDesc = "";
	private static final String LOC_NAME = "我的位置";
	
	/**
	 * 途经点经纬度
	 */
	private List<Poi> mWayPointList;
	
	private Poi mStartPoi;
	private Poi mEndPoi;
	
    /**
     * 避开的描述字符串
     */
	private String mAvoidDesc = "";
	    
	private SearchBound mMapBound;
	
	private Poi mStart;
	private Poi mEnd;
	
	/**
	 * 起点GPS精度
	 */
	private float mStartAccuracy = -1;
	
    /**
     * linkid
     */
    private int mStartLinkId = -1;
    
	/**
	 * 起点经纬度的角度
	 */
	private float mStartBearing = 0;
	
	/**
	 * 起点经纬度的速度
	 */
	private float mStartSpeed = 0;	
	
	private static final String S_KEY_BIZ = "biz";
	/**
	 * Fixed client descriptor sent as the biz parameter on every request; no setter changes it.
	 */
	private String biz = "p:android,u:map,m:navi";
	
    /**
     * 许可证
     */
    private String license;
    
	/**
	 * 地图范围
	 */
	private static final String S_KEY_RANGE = "range";	
	private String mRange;
	/**
	 * 地图边界
	 */
	private static final String S_KEY_BOUND = "bound";
	/**
	 * 地图范围地理坐标
	 */
	private Polygon mPolygon;
	
    /**
     * 地图范围地理坐标
     */
	private Coordinate mCameraCoord;
	
	/**
	 * 到达mode
	 */
    private static final String S_KEY_REACH = "reach";
    private String mReach;
	
	 /**
     * 路线信息描述
     */
    private static final String S_KEY_ROUTEID = "routeid";
    private String mRouteId;
	
    /**
     * 导航状态
     */
    private static final String S_KEY_NAVSTATE = "navstate";
    private int mNavState;
	
	/**
	 * No setup: fields keep their declared defaults, such as -1 for start accuracy and link id and
	 * an empty end description.
	 */
	public SegmenticDriveQueryParams() {
	}

	@Override
	protected String getQueryParams() {
		StringBuilder params = new StringBuilder();
		
        // The start pair is left out when no start setter produced a description, while end is
        // always written, with an empty value when setEnd found nothing usable.
        if(!EmptyUtils.isEmpty(mStartDesc)){
			params.append("&"+S_KEY_START+"="+mStartDesc);
        }
	    params.append("&"+S_KEY_END+"="+mEndDesc);
		
		if(!EmptyUtils.isEmpty(mWayPointDesc)){
			// The via text is encoded again here as a whole, on top of the per-name encoding and
			// encoded separators already applied by setWayPoint(List).
			params.append("&"+S_KEY_VIA+"="+DataIdUtils.encode(mWayPointDesc));
		}
		
		if (!EmptyUtils.isEmpty(mAvoidDesc)) {
			// Avoid text goes out as given, without the DataIdUtils.encode applied to via, license
			// and reach.
			params.append("&"+S_KEY_AVOID+"="+mAvoidDesc);
		}
		
	    if (EmptyUtils.isNotEmpty(license)) {
            params.append("&" + S_KEY_LICENSE + "=" + DataIdUtils.encode(license));
        }
	    
	    if (EmptyUtils.isNotEmpty(mReach)) {
	       params.append("&" + S_KEY_REACH + "=" + DataIdUtils.encode(mReach));
        }
	    
		params.append("&"+S_KEY_BIZ+"="+biz);
		
		// A rectangular bound wins over a polygon; with neither, or with no mMapBound, no bound
		// pair is written.
		if (mMapBound != null) {
		    if (mMapBound.getBound() != null) {
		        Bound bound = mMapBound.getBound();
		        params.append("&" + S_KEY_BOUND + "=" + bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY());
		    } else {
		        if (mMapBound.getPolygon() != null) {
        		    Polygon polygon = mMapBound.getPolygon();
        		    StringBuilder sb = new StringBuilder();
        		    // Each shell vertex adds "x,y,", so a four-vertex shell yields eight numbers
        		    // followed by a trailing comma.
        		    for (int i = 0; i < polygon.getShell().size(); i++) {
        		        Coordinate coord = polygon.getShell().getCoordinate(i);
        		        sb.append(coord.getX() + "," + coord.getY() + ",");
        		    }
        		    params.append("&" + S_KEY_BOUND + "=" + sb.toString());
    		    }
		    }
		}
		
		// range, routeid and navstate are written unconditionally; an unset range or route id
		// appears as the text null and an unset nav state as 0.
		params.append("&"+S_KEY_RANGE+"="+mRange);
		
		params.append("&"+S_KEY_ROUTEID+"="+mRouteId);
		
		params.append("&"+S_KEY_NAVSTATE+"="+mNavState);
		return params.toString();
	}
	
	private Poi oriStartPoi;
	
	public Poi getStart(){
	    return mStart;
	}
	private void saveStart(Poi poi) {
	    this.mStart = poi;
	    // Because the check looks at the saved field, a null start leaves it null and the next
	    // non-null start fills it; after that it keeps its value.
	    if (oriStartPoi == null) {
	        oriStartPoi = poi;
	    }
	}
    public void setStart(Poi poi, int linkid, int linktype){
        saveStart(poi);
		
		///获得有效描述字段
		mStartDesc = "";
		if(poi != null) {
			if (poi != null && poi.getCoord() != null) {
				// The description starts as "xy:<x>,<y>" when the Poi has a coordinate; mLocDesc
				// keeps its previous value when it has none.
				mStartDesc += "xy:"+ poi.getCoord().getX() + "," + poi.getCoord().getY();
				mLocDesc = poi.getCoord().getX() + "," + poi.getCoord().getY();
			}
		}
            
        ///写入有用的地图id信息
		this.mStartLinkId = linkid;
		// Link id 0 adds no link part; any other id follows a ';' when a Poi was given, e.g. Poi
		// at (x,y) with linkid 57 gives "xy:x,y;lnk:-57" for linktype -1 and "xy:x,y;lnk:57"
		// otherwise.
		if (linkid == 0) {
		    //skip linkid
		} else {
		    if (poi != null) {
		    	mStartDesc += ";";
			}
		    if (linktype == -1) {
		    	mStartDesc += "lnk:" +
		    		(0 - linkid);
			} else {
				mStartDesc += "lnk:" + linkid;
			}
		}
	}
	
	
	/**
     * 带起点角度设置起点
     */
    public void setStart(Poi poi, int linkid, int linktype, float bearing){
    	// Bearing is stored before delegating because the three-argument setStart does not touch
    	// it.
    	this.mStartBearing = bearing;
        setStart(poi, linkid, linktype);
    }
    
    public void setStart(Poi poi) {
            saveStart(poi);
            
            ///获得有效描述字段
            mStartDesc = "";
            if(poi != null) {
                // Preference order is uid, then data id, then coordinate, so a Poi with a uid is
                // described by id alone even when it has a coordinate; mLocDesc still takes the
                // coordinate.
                if(!EmptyUtils.isEmpty(poi.getUid())) {
                    mStartDesc = "uid:" + poi.getUid();
                } else if(!EmptyUtils.isEmpty(poi.getDataId())) {
                    mStartDesc = "uid:" + poi.getDataId();
                } else if(poi.getCoord()!=null){
                    mStartDesc += "xy:"+ poi.getCoord().getX() + "," + poi.getCoord().getY();
                }
                if (poi.getCoord() != null) {
                    mLocDesc = poi.getCoord().getX() + "," + poi.getCoord().getY();
                }
            }
    }
    
	
	public void setStart(float bigLon, float bigLat, int sigCount, int linkid){
	    saveStart(new Poi(bigLon,bigLat));
	    this.mStartAccuracy = sigCount;
	    mStart.setName(LOC_NAME);
	    
	    ///写入有用的地图id信息
        this.mStartLinkId = linkid;
		// Floats use Java's default float-to-text conversion, e.g. 1000.0f, 2000.0f and accuracy
		// 30 give "xyr:1000.0,2000.0,30".
		mStartDesc = "xyr:"+bigLon+","+bigLat+","+sigCount;
		mLocDesc = bigLon+","+bigLat;
	}
	
	public void setStart(float bigLon, float bigLat, int sigCount, int heading, int speed, int linkid){
        saveStart(new Poi(bigLon,bigLat));
        this.mStartAccuracy = sigCount;
        mStart.setName(LOC_NAME);
        
        ///写入有用的地图id信息
        this.mStartLinkId = linkid;
        mStartBearing = heading;
        mStartSpeed = speed;
        // Like the xyr form plus heading and speed, e.g. 1000.0f, 2000.0f, 30, 90, 12 give
        // "gps:1000.0,2000.0,30,90,12"; heading and speed are also stored as start bearing and
        // speed.
        mStartDesc = "gps:"+bigLon+","+bigLat+","+sigCount+","+heading+","+speed;
        mLocDesc = bigLon+","+bigLat;
	}
    
	public void setStart(float[] bigLons, float[] bigLats, float[] sigCounts, float[] headings, float[] speeds, int linkid){
	    // All five arrays are validated before any field changes, so a rejected call leaves the
	    // previous start intact.
	    if(bigLons==null || bigLats==null || sigCounts==null || headings==null || speeds==null){
            throw new IllegalArgumentException("wrong argument for multiStart");
	    }
	    int size = bigLons.length;
	    if(size<=0){
            throw new IllegalArgumentException("wrong argument for multiStart");
	    }else{
	        // Every array must match the longitude count; a mismatch throws the same exception as
	        // a null or empty input.
	        if(bigLats.length!=size || sigCounts.length!=size || headings.length!=size || speeds.length!=size){
	            throw new IllegalArgumentException("wrong argument for multiStart");
	        }
	    }
	    
	    ///写入有用的地图id信息
        this.mStartLinkId = linkid;
        StringBuilder sb = new StringBuilder("gps:");
        for(int i=0; i<size; ++i){
            // Only the last sample becomes the start Poi and supplies accuracy, bearing, speed and
            // mLocDesc; earlier samples appear only in the description.
            if(i==size-1){ //采用间隔字符区分单点和多点
                saveStart(new Poi(LOC_NAME, bigLons[i], bigLats[i]));
                this.mStartAccuracy = sigCounts[i];
                this.mStartBearing = headings[i];
                this.mStartSpeed = speeds[i];
                // %.0f rounds each value to a whole number without decimals, e.g. 1000.6 becomes
                // 1001, while mLocDesc below keeps the unrounded float text.
                sb.append(String.format("%.0f", bigLons[i])).append(",").append(
                        String.format("%.0f", bigLats[i])).append(",").append(
                        String.format("%.0f", sigCounts[i])).append(",").append(
                        String.format("%.0f", headings[i])).append(",").append(
                        String.format("%.0f", speeds[i]));
                mLocDesc = bigLons[i] + "," + bigLats[i];
            }else{
                // Non-final samples end with ';', so two samples give "gps:a,b,c,d,e;f,g,h,i,j"
                // with five numbers per sample.
                sb.append(String.format("%.0f", bigLons[i])).append(",").append(
                        String.format("%.0f", bigLats[i])).append(",").append(
                        String.format("%.0f", sigCounts[i])).append(",").append(
                        String.format("%.0f", headings[i])).append(",").append(
                        String.format("%.0f", speeds[i])).append(";");
            }
        }
        mStartDesc = sb.toString();
	}
    
	public Poi getEnd() {
		return mEnd;
	}
	/**
	 * mEnd is replaced even by null, which leaves an empty description that getQueryParams still
	 * sends as end with no value.
	 */
	public void setEnd(Poi end) {
		mEnd = end;
		///获得有效描述字段
		mEndDesc = "";
		if (end != null && !EmptyUtils.isEmpty(end.getUid())) {
			mEndDesc = "uid:" + end.getUid();
		} else if (end != null && !EmptyUtils.isEmpty(end.getDataId())) {
			mEndDesc = "uid:" + end.getDataId();
		} else if (end != null && end.getCoord() != null) {
			mEndDesc += "xy:"+ end.getCoord().getX() + ","
			+ end.getCoord().getY();
		}
	}
	
	public void setWayPoint(String wayPointDesc) {
		// Clearing the list makes getWayPoint and getViaPointList return null while the raw text
		// is used as via.
		this.mWayPointList = null;
		this.mWayPointDesc = wayPointDesc;
	}
	
	public void setWayPoint(Poi wayPoint) {
		if(wayPoint==null){
			return;
		}
		List<Poi> wayPoints=new ArrayList<Poi>();
		wayPoints.add(wayPoint);
		setWayPoint(wayPoints);
	}
	
	public Poi getWayPoint() {
		if(this.mWayPointList!=null && this.mWayPointList.size()>0) {
			return this.mWayPointList.get(0);
		} else {
			return null;
		}
	}
	
	public List<Poi> getViaPointList() {
		return mWayPointList;
	}
	
	public void setWayPoint(List<Poi> wayPointList) {
		this.mWayPointDesc = "";
		this.mWayPointList = wayPointList;
		if(wayPointList!=null && wayPointList.size()>0) {
			StringBuilder sb = new StringBuilder("");
			for(Poi wayPoint : wayPointList){
				// Every point starts with "name:" even when nameless; uid beats data id and the
				// coordinate is added whenever present, e.g. "name:<encoded N>;uid:U;xy:x,y".
				String tempS = "name:";
				if (!EmptyUtils.isEmpty(wayPoint.getName())) {
					tempS = tempS + DataIdUtils.encode(wayPoint.getName());
				}
				if (!EmptyUtils.isEmpty(wayPoint.getUid())) {
					tempS = tempS + ";uid:" + wayPoint.getUid();
				} else if (!EmptyUtils.isEmpty(wayPoint.getDataId())) {
					tempS = tempS + ";uid:" + wayPoint.getDataId();
				}
				if (wayPoint.getCoord() != null) {
					tempS = tempS + ";xy:"+ wayPoint.getCoord().getX() + "," + wayPoint.getCoord().getY();
				}
				// The separator is added only once the builder holds text, so it falls between
				// points and never before the first.
				if(!EmptyUtils.isEmpty(sb.toString())){
					sb.append(DataIdUtils.encode("|"));
				}
				sb.append(tempS);
			}
			this.mWayPointDesc = sb.toString();
		}
	}

	public void setAvoid(String avoid) {
		this.mAvoidDesc =  avoid;
	}
	
	public float getStartAccuracy() {
		return mStartAccuracy;
	}

	public float getStartBearing() {
		return mStartBearing;
	}
	
	public float getStartSpeed() {
		return mStartSpeed;
	}
	
	public int getStartLinkId() {
		return mStartLinkId;
	}
	
	public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

	public void setRange(Polygon polygon, Coordinate camCoord) {
		if(polygon==null || camCoord==null || polygon.getShell()==null){
			return;
		}
		// Only a shell with getStep() of 3 and exactly four coordinates is accepted; any other
		// input, like a null argument, returns without changing the current range.
		if(polygon.getShell().getStep()!=3 || polygon.getShell().size()!=4){
			return;
		}
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<polygon.getShell().size(); ++i){
			Coordinate c = polygon.getShell().getCoordinate(i);
			sb.append(c.getX()+","+c.getY()+","+c.getZ()+",");
		}
		// The result is "scene:" followed by four x,y,z triples and the camera's x,y,z, fifteen
		// numbers in all; the polygon and camera are kept too but getQueryParams sends only this
		// text.
		sb.append(camCoord.getX()+","+camCoord.getY()+","+ camCoord.getZ());
		this.mRange = "scene:"+sb.toString();
		this.mPolygon = polygon;
		this.mCameraCoord = camCoord;
	}

  	public void setMapBound(SearchBound mapBound) {
	    mMapBound = mapBound;
	}

	public String getRouteId() {
        return mRouteId;
    }

    public void setRouteId(String routeId) {
        this.mRouteId = routeId;
    }

    public String getReach() {
        return mReach;
    }

    public void setReach(String reach) {
        this.mReach = reach;
    }

    public int getNavState() {
        return mNavState;
    }

    public void setNavState(int navState) {
        this.mNavState = navState;
    }
}
