/*
 * Builds the query for fetching route links in one of two modes chosen by type: a range given by
 * an xyr string, or a position along the current guidance link sequence with a radius in meters
 * and an isout flag. Setters fill the fields in any order and getQueryParams reads them when
 * called, writing only the fields of the selected mode.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RouteLinkFetchParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 范围获取
	 */
	public static final int FETCH_TYPE_BOUND = 1;
	/**
	 * 逐点获取
	 */
	public static final int FETCH_TYPE_NODEID = 2;

	private static final String S_KEY_XYR = "xyr";
	private static final String S_KEY_LINKSEQ = "linkseq";
	private static final String S_KEY_DISTANCE = "distance";
	private static final String S_KEY_ISOUT = "isout";

	/**
	 * 请求参数userId
	 */
	private String userId;
	/**
	 * 获取方式 1:范围返回 2:逐点返回, 默认范围返回
	 */
	private int type = FETCH_TYPE_BOUND;
	

	/** xyr范围获取键值*/
	private String xyr;
	/** nodeid位置获取 当前引导link序列 */
	private String linkseq;
	/** nodeid位置获取 半径，单位米 */
	private int distance;
	/** nodeid位置获取 isout: 序列链接中是否含有 出入径link */
	private boolean isout = true;

  	/**
 	 * 返回xyr字符串
 	 */
 	public String getXYR() {
 		return xyr;
 	}
 	public void setXYR(String xyr) {
 	 this.xyr = xyr;
 	}
	 
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	/** nodeid点位获取时 */
  	public int getDistance() {
  	    return distance;
  	}
	public void setDistance(int distance) {
		this.distance = distance;
	}

	/** nodeid点位获取时 */
	public String getLinkSeq() {
		return linkseq;
	}
	
	public void setLinkSeq(String linkseq) {
		this.linkseq = linkseq;
	}

	public boolean isout() {
		return isout;
	}
	
	public void setIsout(boolean isout) {
		this.isout = isout;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer sbuf = new StringBuffer();
		// A type other than 1 or 2 matches neither branch and yields an empty string; userId is
		// not written in either mode.
		if (type == FETCH_TYPE_BOUND) {
			if (!EmptyUtils.isEmpty(xyr)) {
				sbuf.append("&"+S_KEY_XYR+"="+xyr);
			} 
		} else if (type == FETCH_TYPE_NODEID){
			// Without a link sequence nothing is written even if distance and isout were set; for
			// example linkseq L, distance 500 and isout true give
			// "&linkseq=L&distance=500&isout=true".
			if (EmptyUtils.isNotEmpty(linkseq)) {
                sbuf.append("&"+S_KEY_LINKSEQ+"="+linkseq+
                        "&"+S_KEY_DISTANCE+"="+distance+
                        "&"+S_KEY_ISOUT+"="+isout);
            }
		}
		return sbuf.toString();
	}

}
