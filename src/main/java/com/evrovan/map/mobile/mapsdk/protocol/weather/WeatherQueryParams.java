/*
 * Holds the inputs of a weather query: a city name, a current position and an alarm-only flag. It
 * rejects a query that has neither a city nor a position and turns the fields that are set into
 * query-string pairs. The alarm-only flag also makes WeatherQueryImpl parse the reply as JSON
 * instead of protobuf.
 */
package com.evrovan.map.mobile.mapsdk.protocol.weather;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 天气查询参数
 */
public class WeatherQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    
    private static final String S_KEY_CITY = "city"; // 城市
    private static final String S_KEY_LOC_X = "x"; // 当前位置
    private static final String S_KEY_LOC_Y = "y"; // 当前位置
    private static final String S_KEY_ALARMONLY = "alarmonly"; // 只查询预警信息
    
    private String mCity;

    private Coordinate mCurPosition;
    
    private boolean isAlarmonly;

    /**
     * Fails by throwing IllegalArgumentException rather than by returning false; an empty city
     * counts as missing, so it passes only with a position.
     */
    @Override
    protected boolean checkParamsValid() {
        if (EmptyUtils.isEmpty(mCity) && mCurPosition == null) {
            throw new IllegalArgumentException("One of City/CurPostion should be valid at least.");
        }
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Every pair starts with &; for example, position (1.5, 2.5) with alarm-only set and no
        // city gives &x=1.5&y=2.5&alarmonly=true, and the flag is left out when false.
        StringBuffer params = new StringBuffer();

        // This checks only for null, so an empty city that passed validation because a position is
        // set still adds a city pair.
        if (mCity != null) {
            params.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity)); // city
        }

        if (mCurPosition != null) {
            params.append("&" + S_KEY_LOC_X + "=" + mCurPosition.getX()); // x
            params.append("&" + S_KEY_LOC_Y + "=" + mCurPosition.getY()); // y
        }

        if (isAlarmonly) {
            params.append("&" + S_KEY_ALARMONLY + "=true");
        }

        return params.toString();
    }
    
    @Override
    public WeatherQueryParams clone() {
        // The position gets its own Coordinate so that the clone and this object do not share it.
        WeatherQueryParams params = (WeatherQueryParams) super.clone();
        if (this.mCurPosition != null) {
            params.mCurPosition = new Coordinate(this.mCurPosition);
        }
        return params;
    }

    public Coordinate getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(Coordinate curPosition) {
        this.mCurPosition = curPosition;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }
    
    public boolean isAlarmonly() {
        return isAlarmonly;
    }
    
    public void setIsAlarmonly(boolean isAlarmonly) {
        this.isAlarmonly = isAlarmonly;
    }
}
