/*
 * Parameters for changing one track, which is identified by its navigation id. It carries an
 * operation name and a track name that the "modify" operation requires. Validation decides which
 * fields each operation needs, while getQueryParams adds nothing to the query string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * 轨迹修改
 *
 */
public class DriveTrackChangeQueryParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;
    
    
    /**导航id*/
    public static final String S_KEY_UC_NAVIGATEID = "ucNavigateId";
    
    /**操作类型*/
    public static final String S_KEY_OPERATE = "operate";
    
    
    /**轨迹名称*/
    public static final String S_KEY_TRACKNAME = "trackName";
    
    /**导航id*/
    private String mUcNavigateId;
    
    /**操作类型*/
    private String mOperate;

    /**轨迹名称*/
    private String mTrackName;

    public DriveTrackChangeQueryParams() {
    }

    public DriveTrackChangeQueryParams clone() {
        DriveTrackChangeQueryParams obj = (DriveTrackChangeQueryParams) super.clone();
        return obj;
    }

    /**
     * deviceId, ucNavigateId and operate are checked first, in that order, because mOperate.equals
     * is called next. trackName is required only when operate equals "modify" exactly
     * (case-sensitive), so any other operation passes without it.
     */
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, "deviceId");
        unNullCheck(mUcNavigateId, "ucNavigateId");
        unNullCheck(mOperate, "operate");
        if (mOperate.equals("modify")) {
            unNullCheck(mTrackName, "trackName");
        }
        return true;
    }
    
    public String getUcNavigateId() {
        return mUcNavigateId;
    }

    public void setUcNavigateId(String ucNavigateId) {
        mUcNavigateId = ucNavigateId;
    }

    public String getOperate() {
        return mOperate;
    }

    public void setOperate(String operate) {
        mOperate = operate;
    }

    public String getTrackName() {
        return mTrackName;
    }

    public void setTrackName(String trackName) {
        mTrackName = trackName;
    }

    @Override
    protected String makeUrl(String url) {
        return super.makeUrl(url);
    }

	/**
	 * Returns an empty string, so none of the fields above reach the query string through this
	 * method.
	 */
	@Override
	protected String getQueryParams() {
		return "";
	}
}
