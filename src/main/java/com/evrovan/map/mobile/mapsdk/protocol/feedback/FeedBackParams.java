/*
 * Parameters for submitting feedback or a route report. One object carries three shapes selected
 * by mType: type 0 needs content, type 1 needs a category or content, and type 2 is a report that
 * needs speed, points, link, route, location name and navigation id. getQueryParams returns an
 * empty string, and the object also holds a list of name-value pairs that validation checks.
 * Device and user ids come from the superclass.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FeedBackParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;

	/**
	 * Wire names for the fields below; no method of this class reads them.
	 */
	public static final String S_KEY_TYPE = "type";
    public static final String S_KEY_CATEGORY = "category";
    public static final String S_KEY_CONTENT = "content";
    public static final String S_KEY_PICS1 = "pics1";
    public static final String S_KEY_PICS2 = "pics2";
    public static final String S_KEY_PICS3 = "pics3";
    public static final String S_KEY_LINK = "link";
    public static final String S_KEY_NICKNAME = "nickName";
    
    /**
     * Keys for the extra report details, matching the lane, closureReason, cameraType and
     * reportPic keys that FeedBackDetailQuery reads back.
     */
    public static final String S_KEY_LANE = "lane";
    public static final String S_KEY_CLOSURE_REASON = "closureReason";
    public static final String S_KEY_CAMERA_TYPE = "cameraType";
    public static final String S_KEY_REPORT_PIC = "reportPic";
    

    /**
     * Keys for the type 2 report fields; checkParamsValid checks every field here except
     * reporttype.
     */
    public static final String S_KEY_REPORT_TYPE = "reporttype";
    public static final String S_KEY_SPEED = "speed";
    public static final String S_KEY_POINTS = "points";
    public static final String S_KEY_LINK_ID = "linkid";
    public static final String S_KEY_ROUTE_ID = "routeid";
    public static final String S_KEY_LOCNAME = "locname";
    public static final String S_KEY_NAVI_ID = "navid";
    
    
    private int mType;
    private String mCategory;
    private String mContent;
    private String mPics1;
    private String mPics2;
    private String mPics3;
    private String mLink;
    private String mNickName;
    
    /**
     * Report-only fields used when mType is 2; speed and points are kept as text, not numbers.
     */
    private int mReportType;
    private String mSpeed;
    private String mPoints;
    private String mLinkId;
    private String mRouteId;
    private String mLocName;
    private String mNaviId;
    
    /**
     * Extra report details; none of them are checked by checkParamsValid.
     */
    private int mLane;
    private int mClosureReason;
    private String mReportPic;
    private int mCameraType;
    
    /**
     * checkParamsValid passes this list to unNullCheck whatever the type.
     */
    private List<BasicNameValuePair> mBasicparams;

	/**
	 * Returns no query text, so none of these fields reach the URL through this method.
	 */
	@Override
	protected String getQueryParams() {
		return "";
	}

	@Override
	public AbstractQueryParams clone() {
		return (FeedBackParams) super.clone();
	}
	
	/**
	 * deviceId, type and the pair list are checked for every type. Then, by type, 0 checks
	 * content, 1 checks that category or content is non-empty, and 2 checks the six route fields.
	 * Any other type value gets only the common checks, and the method itself always returns true.
	 */
	@Override
    protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mType, "type");
		unNullCheck(mBasicparams, "basicparams");
		if (mType == 0) {
			unNullCheck(mContent, "content");
		} else if (mType == 1) {
			// The check fires only when both are empty: content 'x' with no category passes this
			// branch.
			if (EmptyUtils.isEmpty(mCategory) && EmptyUtils.isEmpty(mContent) ) {
				unNullCheck(null, "content or category");
			}
		} else if (mType == 2) {
			unNullCheck(mSpeed, "speed");
			unNullCheck(mPoints, "points");
			unNullCheck(mLinkId, "linkid");
			unNullCheck(mRouteId, "routeid");
			unNullCheck(mLocName, "locname");
			unNullCheck(mNaviId, "navid");
		}
        return true;
    }

    public void setCategory(String value) {
        this.mCategory = value;
    }

    public void setContent(String value) {
        this.mContent = value;
    }

    public void setPics1(String value) {
        this.mPics1 = value;
    }

    public void setPics2(String value) {
        this.mPics2 = value;
    }

    public void setPics3(String value) {
        this.mPics3 = value;
    }

    public void setLink(String value) {
        this.mLink = value;
    }

    public void setType(int value) {
        this.mType = value;
    }

    public int getType() {
        return mType;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getContent() {
        return mContent;
    }

    public String getPics1() {
        return mPics1;
    }

    public String getPics2() {
        return mPics2;
    }

    public String getPics3() {
        return mPics3;
    }

    public String getLink() {
        return mLink;
    }
    
    public String getNickName() {
		return mNickName;
	}

    public void setNickName(String value) {
		this.mNickName = value;
	}

	public int getReportType() {
		return mReportType;
	}

	public String getSpeed() {
		return mSpeed;
	}

	public String getPoints() {
		return mPoints;
	}

	public String getLinkId() {
		return mLinkId;
	}

	public String getRouteId() {
		return mRouteId;
	}

	public String getLocName() {
		return mLocName;
	}

	public String getNaviId() {
		return mNaviId;
	}

	public int getLane() {
		return mLane;
	}

	public int getClosureReason() {
		return mClosureReason;
	}

	public String getReportPic() {
		return mReportPic;
	}

	public int getCameraType() {
		return mCameraType;
	}

	public void setReportType(int value) {
		this.mReportType = value;
	}

	public void setSpeed(String value) {
		this.mSpeed = value;
	}

	public void setPoints(String value) {
		this.mPoints = value;
	}

	public void setLinkId(String value) {
		this.mLinkId = value;
	}

	public void setRouteId(String value) {
		this.mRouteId = value;
	}

	public void setLocName(String value) {
		this.mLocName = value;
	}

	public void setNaviId(String value) {
		this.mNaviId = value;
	}
	
	public void setLane(int value) {
		this.mLane = value;
	}

	public void setClosureReason(int value) {
		this.mClosureReason = value;
	}

	public void setReportPic(String value) {
		this.mReportPic = value;
	}

	public void setCameraType(int value) {
		this.mCameraType = value;
	}

	/**
	 * The list is stored by reference, so later changes to the caller's list are seen here.
	 */
	public void setBasicparams(List<BasicNameValuePair> basicparams) {
		this.mBasicparams = basicparams;
	}

	public List<BasicNameValuePair> getBasicparams() {
		return mBasicparams;
	}

	
}
