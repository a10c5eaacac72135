/*
 * Recognises strings that start with "geo:" after trimming and parses them into a DataGeo. Parsing
 * makes two passes over the parameter segments. The first pass picks the coordinate system, and
 * the second builds the near point, the keyword point and the zoom with it, so coordsys= may
 * appear anywhere.
 */
package com.evrovan.map.android.maps.external;

import android.text.TextUtils;

/**
 * geo类型的解析类，用于判断并解析geo类URL.<br>
 *
 */
public class DataParserGeo extends DataParserBase {
	
	private static final String GEO_FLAG = "geo:";
	private static final String QUERY_FLAG = "q=";
	/**
	 * Shadows the inherited "zoom=" key, so this parser reads zoom only from "z=" segments.
	 */
	private static final String ZOOM_FLAG = "z=";
	
	public DataParserGeo() {
	}
	
	@Override 
	public boolean isValidData(String url) {
		if (url == null)
			return false;
		url = url.trim();
		if (url.startsWith(GEO_FLAG))
			return true;
		else 
			return false;
	}
	
	@Override
	protected ExternalDataInterface doParseData(String url) {
		if (!isValidData(url))
			return null;
		
		url = url.trim();
		DataGeo dg = new DataGeo();
		
		// Splits on "?" and "&". The first segment carries "geo:", and each later segment is one
		// parameter.
		String[] queryArr = url.split("[?&]");
		// Used when no non-empty coordsys= segment is present; if several are present, the last
		// one wins.
		String coordSys=COORD_GCJ_02;
		for (int i = 0; i < queryArr.length; i++) {
			String qs = queryArr[i].trim();
			try {
				if (qs.startsWith(COORD_SYS_FLAG)) { // 坐标系
					String geoCoord = qs.substring(COORD_SYS_FLAG.length()); 
					if (!TextUtils.isEmpty(geoCoord))
						coordSys = geoCoord;
				}
			} catch (Exception e) {}
		}
		
		
		for (int i = 0; i < queryArr.length; i++) {
			String qs = queryArr[i].trim();
			// Each segment has its own try, so one bad segment, such as a non-numeric zoom, is
			// skipped while the rest are still read.
			try {
				// The length checks skip empty values; e.g. "geo:39.9,116.3?z=12&q=cafe" yields a
				// near point from "39.9,116.3", zoom 12 and the keyword "cafe".
				if (qs.startsWith(ZOOM_FLAG) && qs.length() > ZOOM_FLAG.length()) { //放大等级
					dg.setZoom(Integer.valueOf(qs.substring(ZOOM_FLAG.length()))); 
				} else if (qs.startsWith(QUERY_FLAG) && qs.length() > QUERY_FLAG.length()) { //关键字
					String geoWhat = qs.substring(QUERY_FLAG.length());
					dg.setWhat(PointInfo.createPoint(geoWhat,coordSys)); 
				} else if (qs.startsWith(GEO_FLAG)) { //查询点位
					String geoWhere = qs.substring(GEO_FLAG.length());
					dg.setNear(PointInfo.createPoint(geoWhere,coordSys));
				}
			} catch (Exception e) {}
		}
		return dg;
	}
}
