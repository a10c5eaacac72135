/*
 * Collects the parameters of a Google-style map request and turns them into an ExternalData.
 * Callers fill fields through the setters. toExernalData then copies each field that differs from
 * its null or -1 unset marker. It translates the one-letter map type and direction flag into
 * DataHttp's map-type and travel-mode constants, and derives a tactic number and a start-limit
 * flag from the flag and the scheme. isRouteSearch tells whether either route endpoint is set, and
 * toString builds a readable dump of whichever fields are set.
 */
package com.evrovan.map.android.maps.external;

/**
 * 用于存储谷歌类型参数的类.
 *
 */
public class DataGHttp implements ExternalDataInterface {
	public static final String G_MAP_NORMAL = "m";
	public static final String G_MAP_SATELLITE = "k";
	/**
	 * Only "m", "k" and "h" are translated in toExernalData, so a map type of "p" or "e" leaves
	 * setMapType uncalled.
	 */
	public static final String G_MAP_PART = "p";
	public static final String G_MAP_HYBRID = "h";
	public static final String G_MAP_GOOGLE_EARTH = "e";

	/**
	 * Compared case-insensitively with the layer, so "t" or "T" turns traffic display on and any
	 * other non-null layer turns it off.
	 */
	public static final String G_RC = "t";

	public static final String SCHEME_FAST = "def";
	public static final String SCHEME_LESS_TRANS = "num";
	public static final String SCHEME_LESS_WALK = "walk";
	
	public static final String DIR_FLG_BUS = "r";
	public static final String DIR_FLG_BUS_ONLY = "rB";
	public static final String DIR_FLG_NO_HW = "h";
	public static final String DIR_FLG_NO_CHARGE = "t";
	public static final String DIR_FLG_WALK = "w";

	private String mMapType = null;
	private int mZoom = -1;
	private String mLayer = null;
	private int mStart = -1;
	private int mNum = -1;
	private PointInfo mMapCenter = null;
	
	private PointInfo mSearchCenter = null;
	private int mRadius = -1;
	private PointInfo mQueryInfo = null;
	private PointInfo mNearInfo = null;
	
	private PointInfo mStartAddrInfo = null;
	private PointInfo mDestAddrInfo = null;
	/**
	 * Defaults to "def", which matches no direction flag, so an untouched object yields drive
	 * mode, tactic 1 and no start limit.
	 */
	private String mDirFlag = SCHEME_FAST;
	private String mScheme = null;

	public DataGHttp() {
	}

	@Override
	public ExternalData toExernalData() {
		ExternalData ed = new ExternalData();
		if (mMapType != null) {
			if (G_MAP_NORMAL.equals(mMapType)) {
				ed.setMapType(DataHttp.MAP_NORMAL);
			} else if (G_MAP_SATELLITE.equals(mMapType)) {
				ed.setMapType(DataHttp.MAP_SATELLITE);
			} else if (G_MAP_HYBRID.equals(mMapType)) {
				ed.setMapType(DataHttp.MAP_HYBRID);
			}
		}
		if (mZoom != -1) {
			ed.setZoom(mZoom);
		}
		if (mLayer != null) {
			if (mLayer.equalsIgnoreCase(G_RC)) {
				ed.setRc(true);
			} else {
				ed.setRc(false);
			}
		}
		if (mNum != -1) {
			ed.setMaxNum(mNum);
		}
		if (mMapCenter!=null) {
			ed.setCenter(mMapCenter);
		}
		// A near point takes precedence over the search center, which becomes the where point only
		// when no near point is set.
		if (mNearInfo != null) {
			ed.setWhere(mNearInfo);
		} else if (mSearchCenter != null) {
			ed.setWhere(mSearchCenter);
		}
		if (mRadius != -1) {
			ed.setRadius(mRadius);
		}
		if (mQueryInfo != null) {
			ed.setWhat(mQueryInfo);
		}
		if (mStartAddrInfo != null) {
			ed.setFrom(mStartAddrInfo);
		}
		if (mDestAddrInfo != null) {
			ed.setTo(mDestAddrInfo);
		}
		if (mDirFlag != null) {
			// Both bus flags select bus mode, and the match ignores case, so "rb" also counts as
			// bus-only.
			if (mDirFlag.equalsIgnoreCase(DIR_FLG_BUS)
					|| mDirFlag.equalsIgnoreCase(DIR_FLG_BUS_ONLY)) {
				ed.setBy(DataHttp.BY_BUS);
			} else if (mDirFlag.equalsIgnoreCase(DIR_FLG_WALK)) {
				ed.setBy(DataHttp.BY_WALK);
			} else {
				ed.setBy(DataHttp.BY_DRIVE);
			}
			//避开高速和免费
			if (mDirFlag.equalsIgnoreCase(DIR_FLG_NO_HW)||mDirFlag.equalsIgnoreCase(DIR_FLG_NO_CHARGE)) {
				ed.setBy(DataHttp.BY_DRIVE);
				ed.setTactic(2);
			}
		}
		
		// This chain always ends in a setTactic call, so its choice is the last tactic passed.
		// Scheme "num" gives 2 and "walk" gives 4; otherwise a bus flag gives 8 and anything else
		// gives 1. For example, flag "h" with no scheme ends at 1.
		if (mScheme != null && mScheme.equalsIgnoreCase(SCHEME_LESS_TRANS)) {
			ed.setTactic(2);
		} else if (mScheme != null && mScheme.equalsIgnoreCase(SCHEME_LESS_WALK)) {
			ed.setTactic(4);
		} else if (mDirFlag!=null&&(mDirFlag.equalsIgnoreCase(DIR_FLG_BUS)||
				mDirFlag.equalsIgnoreCase(DIR_FLG_BUS_ONLY))) {
			ed.setTactic(8);
		} else {
			ed.setTactic(1);
		}
		
		// The start limit is set on every call, and it is true only for the bus-only flag "rB" in
		// any case.
		if (mDirFlag!=null&&mDirFlag.equalsIgnoreCase(DIR_FLG_BUS_ONLY)) {
			ed.setSwLimit(true);
		} else {
			ed.setSwLimit(false);
		}

		return ed;
	}
	
	@Override
	public String toString() {
		// Route endpoints come first, then a newline only if something was written, then the query
		// and near points, the numeric settings and the centers; unset fields are skipped.
		StringBuilder builder = new StringBuilder();
		if (mStartAddrInfo != null)
			builder.append("startAddrInfo: " + mStartAddrInfo.toString());
		if (mDestAddrInfo != null)
			builder.append("\ndestAddrInfo: " + mDestAddrInfo.toString());

		if (builder.length() > 0)
			builder.append("\n");
		if (mQueryInfo != null)
			builder.append("queryInfo: " + mQueryInfo.toString());
		if (mNearInfo != null)
			builder.append("\nnearInfo: " + mNearInfo.toString());
		
		if (mMapType != null)
			builder.append("\nmapType:" + mMapType);
		if (mZoom != -1)
			builder.append(" zoom:" + mZoom);
		if (mLayer != null)
			builder.append(" layer:" + mLayer);
		if (mStart != -1)
			builder.append(" start:" + mStart);
		if (mNum != -1)
			builder.append(" num:" + mNum);
		if (mRadius != -1)
			builder.append(" radius:" + mRadius);
		
		if (mMapCenter != null) {
			builder.append("\nmapCenter: " + mMapCenter.toString());
		}
		if(mSearchCenter != null) {
			builder.append("\nsearchCenter: " + mSearchCenter.toString());
		}
		if (mDirFlag != null) {
			builder.append(" dirFlag:" + mDirFlag);
		}
		if (mScheme != null) {
			builder.append(" scheme:" + mScheme);
		}
		return builder.toString();
	}
	
	/**
	 * True as soon as either endpoint is set, so a request with only a destination still counts as
	 * a route search.
	 */
	public boolean isRouteSearch(){
		return mStartAddrInfo!=null||mDestAddrInfo!=null;
	}

	// -------------------getters and setters-----------------------
	public String getMapType() {
		return mMapType;
	}

	public void setMapType(String mapType) {
		this.mMapType = mapType;
	}

	public int getZoom() {
		return mZoom;
	}

	public void setZoom(int zoom) {
		this.mZoom = zoom;
	}

	public String getLayer() {
		return mLayer;
	}

	public void setLayer(String layer) {
		this.mLayer = layer;
	}

	public int getStart() {
		return mStart;
	}

	public void setStart(int start) {
		this.mStart = start;
	}

	public int getNum() {
		return mNum;
	}

	public void setNum(int num) {
		this.mNum = num;
	}

	public PointInfo getMapCenter() {
		return mMapCenter;
	}

	public void setMapCenter(PointInfo mapCenter) {
		this.mMapCenter = mapCenter;
	}
	
	public PointInfo getSearchCenter() {
		return mSearchCenter;
	}
	
	public void setSearchCenter(PointInfo searchCenter) {
		this.mSearchCenter = searchCenter;
	}

	public int getRadius() {
		return mRadius;
	}

	public void setRadius(int radius) {
		this.mRadius = radius;
	}

	public PointInfo getQueryInfo() {
		return mQueryInfo;
	}

	public void setQueryInfo(PointInfo queryInfo) {
		this.mQueryInfo = queryInfo;
	}

	public PointInfo getNearInfo() {
		return mNearInfo;
	}

	public void setNearInfo(PointInfo nearInfo) {
		this.mNearInfo = nearInfo;
	}

	public PointInfo getStartAddrInfo() {
		return mStartAddrInfo;
	}

	public void setStartAddrInfo(PointInfo startAddrInfo) {
		this.mStartAddrInfo = startAddrInfo;
	}

	public PointInfo getDestAddrInfo() {
		return mDestAddrInfo;
	}

	public void setDestAddrInfo(PointInfo destAddrInfo) {
		this.mDestAddrInfo = destAddrInfo;
	}

	public String getDirFlag() {
		return mDirFlag;
	}

	public void setDirFlag(String dirFlag) {
		this.mDirFlag = dirFlag;
	}

	public String getScheme() {
		return mScheme;
	}

	public void setScheme(String scheme) {
		this.mScheme = scheme;
	}
}
