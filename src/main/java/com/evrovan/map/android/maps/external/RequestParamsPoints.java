package com.evrovan.map.android.maps.external;

import java.util.ArrayList;

/**
 * 类RequestParamsPoints.java的实现描述：多点标记参数
 * 
 */
public class RequestParamsPoints extends RequestParams {
    private static final long serialVersionUID = 1L;
    
    public static final int URI_MARK_POINTS_MAX = 10; //! 点标记显示的最大点数
    
    //! 中心点
    protected PointInfo mCenter;
    // 地图显示级别
    protected int mZoom = -1;
    
    protected ArrayList<PointInfo> mPoints;
    
    public RequestType getType() {
        return RequestType.REQUEST_MARK_POINTS;
    }


    public int getZoom() {
        return mZoom;
    }


    public void setZoom(int zoom) {
        this.mZoom = zoom;
    }

    public ArrayList<PointInfo> getPoints() {
        return mPoints;
    }

    /**
     * The list is cleared first, and null leaves it empty. Points are split on ';' and parsed as
     * GCJ-02 with the current point type. Only points with both coordinates nonzero are kept. The
     * size check runs after adding, so up to URI_MARK_POINTS_MAX = 10 points are kept.
     */
    public void setPoints(String points) {
        if(mPoints == null) {
            mPoints = new ArrayList<PointInfo>();
        } else {
            mPoints.clear();            
        }
        if(points == null) {
            return;
        }
        String[] parisStrs = points.split(";");
        for(String ps : parisStrs) {
            PointInfo pi = PointInfo.createPoint(ps, getPointType());
            if(PointInfo.isCoordValid(pi)) {
                mPoints.add(pi);
                if(mPoints.size() >= URI_MARK_POINTS_MAX) {
                    break;
                }
            }
        }
    }

    public PointInfo getCenter() {
        return mCenter;
    }

    public void setCenter(PointInfo center) {
        this.mCenter = center;
    }

}
