/*
 * Collects the values for a traffic query and renders them into a query string of "&key=value"
 * pairs. Callers set GPS strings, link ids, identity and version strings, a statistics string and,
 * through setStart, a points list built from parallel float arrays; getQueryParams then reads all
 * of them. When the only-has-traffic flag is set, the string carries just x and y. Otherwise it
 * adds the remaining present values plus linkInfoType and pointListCompress, which are always sent
 * in that form. The request URL is kept apart from the built string.
 */
package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * Traffic Dog Query Params
 * 
 */
public class TrafficDogQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;

    public static final String S_KEY_USERID = "userId";
    public static final String S_KEY_UVID = "uvid";

    /**
     * S_KEY_POINT_GPS carries the points text from setStart, and S_KEY_POINT_LIST_COMPRESS is sent
     * with the fixed value 1.
     */
    public static final String S_KEY_POINT_GPS = "gps";
    public static final String S_KEY_POINT_LIST_COMPRESS = "pointListCompress";
    public static final String S_KEY_X = "x";
    public static final String S_KEY_Y = "y";
    public static final String S_KEY_ANGLE = "angle";
    public static final String S_KEY_SPEED = "speed";
    public static final String S_KEY_RANGE = "range";
    public static final String S_KEY_VERSION = "version";
    public static final String S_KEY_CONFIDENCE = "confidence";

    /**
     * These two keys carry mNowLinkId and mLastLinkId in the built string.
     */
    public static final String S_KEY_NOWNAVIID = "nowNavId";
    public static final String S_KEY_LASTNAVIID = "lastNavId";
    public static final String S_KEY_LINKINFOTYPE = "linkInfoType";
    public static final String S_KEY_OTHERINFO = "otherInfo";
    public static final String S_KEY_STATISTICS = "statistics";

    private String requestUrl;
    /**
     * When true, getQueryParams sends only x and y and skips every other value, including the
     * points list, linkInfoType and statistics.
     */
    private boolean isOnlyQueryHasTraffic;
	public boolean isOnlyQueryHasTraffic() {
		return isOnlyQueryHasTraffic;
	}

	public void setOnlyQueryHasTraffic(boolean isOnlyQueryHasTraffic) {
		this.isOnlyQueryHasTraffic = isOnlyQueryHasTraffic;
	}
	
	@Override
    public String getRequestUrl() {
        return requestUrl;
    }

	@Override
    public void setRequestUrl(String url) {
        this.requestUrl = url;
    }
	
	private String mUvid;
	
	private String mUserId;

	private String mGpsX;
	
	private String mGpsY;
	
	private String mGpsAngle;
	
	private String mGpsSpeed;
	
	private String mGpsRange;
	
	private String mGpsConfidence;
		
	private String mNowLinkId;
	
	private String mLastLinkId;
	
	private String mAppVersion; 
	
	/**
	 * An int rather than a String, so the full form always sends it; if it was never set, it goes
	 * out as 0.
	 */
	private int mLinkInfoType;
	
	private String mOtherInfo;

	private String mStatusStaticStr;	

	public String getUvid() {
		return mUvid;
	}

	public void setUvid(String uvid) {
		this.mUvid = uvid;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getGpsX() {
		return mGpsX;
	}

	public void setGpsX(String gpsX) {
		this.mGpsX = gpsX;
	}

	public String getGpsY() {
		return mGpsY;
	}

	public void setGpsY(String gpsY) {
		this.mGpsY = gpsY;
	}

	public String getGpsAngle() {
		return mGpsAngle;
	}

	public void setGpsAngle(String gpsAngle) {
		this.mGpsAngle = gpsAngle;
	}

	public String getGpsSpeed() {
		return mGpsSpeed;
	}

	public void setGpsSpeed(String gpsSpeed) {
		this.mGpsSpeed = gpsSpeed;
	}

	public String getGpsRange() {
		return mGpsRange;
	}

	public void setGpsRange(String gpsRange) {
		this.mGpsRange = gpsRange;
	}

	public String getGpsConfidence() {
		return mGpsConfidence;
	}

	public void setGpsConfidence(String gpsConfidence) {
		this.mGpsConfidence = gpsConfidence;
	}
	
	public String getNowLinkId() {
		return mNowLinkId;
	}

	public void setNowLinkId(String linkId) {
		this.mNowLinkId = linkId;
	}
	
	public String getLastLinkId() {
		return mLastLinkId;
	}

	public void setLastLinkId(String linkId) {
		this.mLastLinkId = linkId;
	}

	public String getAppVersion() {
		return mAppVersion;
	}

	public void setAppVersion(String appVersion) {
		this.mAppVersion = appVersion;
	}

	public int getLinkInfoType() {
		return mLinkInfoType;
	}

	public void setLinkInfoType(int infoType) {
		this.mLinkInfoType = infoType;
	}	

	public String getOtherInfo() {
		return mOtherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.mOtherInfo = otherInfo;
	}
	
	@Override
	protected String getQueryParams() {
		StringBuilder sb = new StringBuilder();		
		
		// Values that EmptyUtils treats as empty are left out even in the short form. With x
		// "116", y "39" and the flag set, the result is "&x=116&y=39".
		if (!EmptyUtils.isEmpty(mGpsX)) {
			sb.append("&");
			sb.append(S_KEY_X);
			sb.append("=");
			sb.append(getGpsX());
		}
		if (!EmptyUtils.isEmpty(mGpsY)) {
			sb.append("&");
			sb.append(S_KEY_Y);
			sb.append("=");
			sb.append(getGpsY());
		}
		if (!isOnlyQueryHasTraffic) {

			if (!EmptyUtils.isEmpty(mGpsAngle)) {
				sb.append("&");
				sb.append(S_KEY_ANGLE);
				sb.append("=");
				sb.append(getGpsAngle());
			}
			if (!EmptyUtils.isEmpty(mGpsConfidence)) {
				sb.append("&");
				sb.append(S_KEY_CONFIDENCE);
				sb.append("=");
				sb.append(getGpsConfidence());
			}
			if (!EmptyUtils.isEmpty(mLastLinkId)) {
				// The last link id is sent only when it differs from the now link id. Because
				// equals against a null now id is false, a last id on its own is still sent; when
				// both hold the same id, only nowNavId appears.
				if (!mLastLinkId.equals(mNowLinkId)) {
					sb.append("&");
					sb.append(S_KEY_LASTNAVIID);
					sb.append("=");
					sb.append(getLastLinkId());
				}
			}
			// Sent unconditionally in the full form, and placed before nowNavId.
			sb.append("&");
			sb.append(S_KEY_LINKINFOTYPE);
			sb.append("=");
			sb.append(getLinkInfoType());
			if (!EmptyUtils.isEmpty(mNowLinkId)) {
				sb.append("&");
				sb.append(S_KEY_NOWNAVIID);
				sb.append("=");
				sb.append(getNowLinkId());
			}		
			
			if (!EmptyUtils.isEmpty(mOtherInfo)) {
				sb.append("&");
				sb.append(S_KEY_OTHERINFO);
				sb.append("=");
				sb.append(getOtherInfo());
			}
	
			if (!EmptyUtils.isEmpty(mGpsRange)) {
				sb.append("&");
				sb.append(S_KEY_RANGE);
				sb.append("=");
				sb.append(getGpsRange());
			}
	
			if (!EmptyUtils.isEmpty(mGpsSpeed)) {
				sb.append("&");
				sb.append(S_KEY_SPEED);
				sb.append("=");
				sb.append(getGpsSpeed());
			}
	
			if (!EmptyUtils.isEmpty(mUserId)) {
				sb.append("&");
				sb.append(S_KEY_USERID);
				sb.append("=");
				sb.append(getUserId());
			}
	
			if (!EmptyUtils.isEmpty(mUvid)) {
				sb.append("&");
				sb.append(S_KEY_UVID);
				sb.append("=");
				sb.append(getUvid());
			}
	
			if (!EmptyUtils.isEmpty(mAppVersion)) {
				sb.append("&");
				sb.append(S_KEY_VERSION);
				sb.append("=");
				sb.append(getAppVersion());
			}
			// Always 1 here, whether or not a points list follows.
			sb.append("&");
			sb.append(S_KEY_POINT_LIST_COMPRESS);
			sb.append("=");
			sb.append(1);

			// mStartDesc is set only through setStart, which clears it on rejected input, so in
			// that case no gps pair is sent.
			if (!EmptyUtils.isEmpty(mStartDesc)) {
				sb.append("&");
				sb.append(S_KEY_POINT_GPS);
				sb.append("=");
				sb.append(mStartDesc);
			}
			if(!EmptyUtils.isEmpty(mStatusStaticStr)){
				sb.append("&");
				sb.append(S_KEY_STATISTICS);
				sb.append("=");
				sb.append(mStatusStaticStr);
			}
        }
		return sb.toString();
	}		
   
		
	private String mStartDesc;
    /**
     * Needs all five arrays to be non-null, at least two samples long and of equal length;
     * otherwise mStartDesc stays null. Each sample becomes x,y,angle,speed,range rounded by "%.0f"
     * and ended by ";". For example, x=116.4, y=39.6, angle=90, speed=12.2 and range=30 give
     * "116,40,90,12,30;".
     */
    public void setStart(float[] x,float[] y,float[] angle,float[] speed,float[] range){
		// Cleared first so that a rejected call removes the previous points instead of leaving
		// them to be sent.
		mStartDesc=null;
    	if (x == null || y == null || angle == null || speed == null || range == null) {
			return;
		}
		int count = x.length;
		if(count <= 1){
			return;
		}
		if (y.length != count || angle.length != count || speed.length != count || range.length != count) {
			return;
		}
		StringBuilder sbStart = new StringBuilder("");
		for (int i = 0; i < count; i++) {
			sbStart.append(String.format("%.0f", x[i])); // has to convert float to int
			sbStart.append(",");
			sbStart.append(String.format("%.0f", y[i]));
			sbStart.append(",");
			sbStart.append(String.format("%.0f", angle[i]));
			sbStart.append(",");
			sbStart.append(String.format("%.0f", speed[i]));
			sbStart.append(",");
			sbStart.append(String.format("%.0f", range[i]));
			sbStart.append(";");
		}
		mStartDesc = sbStart.toString();
    }

	@Override
	public AbstractQueryParams clone() {
		// The fields are Strings, an int and a boolean, so the copy from super.clone needs no
		// deeper copying.
		TrafficDogQueryParams copy = (TrafficDogQueryParams) super.clone();
		return copy;
	}

	public String getStatusStaticStr() {
		return mStatusStaticStr;
	}

	public void setStatusStaticStr(String mStatusStaticStr) {
		this.mStatusStaticStr = mStatusStaticStr;
	}

}
