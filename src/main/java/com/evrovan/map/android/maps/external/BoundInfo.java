/*
 * Holds a rectangle as left-top and right-bottom PointInfo corners parsed from four
 * comma-separated numbers. createBound splits the string and passes the fields to setBound, which
 * guesses from the values whether they come as lat,lon or lon,lat pairs. isValid checks the
 * result, and getBound or getMercatorBound turn the corners into a geometry Bound.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;

import java.io.Serializable;

/**
 * 类BoundInfo.java的实现描述：表示几何矩形区域的类
 * 
 */
public class BoundInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private PointInfo mBoundLT; //! Left Top 点
    private PointInfo mBoundRB; //! Right Bottom 点
    
    /**
     * A null string yields null; any other string yields a BoundInfo even when setBound rejected
     * its fields, so callers check isValid before use.
     */
    public static BoundInfo createBound(String sBound, int coordType) {
        if(sBound == null) {
            return null;
        }
        BoundInfo bound = new BoundInfo();
        bound.setBound(sBound.split(","), coordType);
        return bound;
    }
    
    /**
     * Both comparisons are strict: LT 39,116 with RB 40,117 (lat,lon) passes, while equal
     * latitudes or any zero coordinate fails.
     */
    public static boolean isValid(BoundInfo bound) {
        if(bound != null &&  PointInfo.isCoordValid(bound.getBoundLT()) && 
                PointInfo.isCoordValid(bound.getBoundRB())
                && bound.getBoundRB().getLatitude() > bound.getBoundLT().getLatitude()
                && bound.getBoundRB().getLongitude() > bound.getBoundLT().getLongitude()) {
            return true;
        }
        return false;
    }
    
    /**
     * 得到左上角坐标
     * @return PointInfo
     */
    public PointInfo getBoundLT() {
        return mBoundLT;
    }
    
    /**
     * 得到右下角坐标
     * @return PointInfo
     */
    public PointInfo getBoundRB() {
        return mBoundRB;
    }
    
    protected void setBoundLT(PointInfo mBoundLT) {
        this.mBoundLT = mBoundLT;
    }
    
    protected void setBoundRB(PointInfo mBoundRB) {
        this.mBoundRB = mBoundRB;
    }
    
    /**
     * 从字符串初始化内容
     * 
     * @param sBound 4个字段的取值，为经纬度或平面上的x,y
     */
    protected void setBound(String[] sBound, int coordType) {
        if(sBound == null || sBound.length < 4) {
            return;
        }
        mBoundLT = new PointInfo();
        mBoundRB = new PointInfo();
        mBoundLT.setPointType(coordType);
        mBoundRB.setPointType(coordType);
        // All four numbers are parsed before any is stored, so one bad field leaves both corners
        // at 0,0, which isValid rejects.
        try {
            double num0 = Double.valueOf(sBound[0]).doubleValue();
            double num1 = Double.valueOf(sBound[1]).doubleValue();
            double num2 = Double.valueOf(sBound[2]).doubleValue();
            double num3 = Double.valueOf(sBound[3]).doubleValue();
            // "39,116,40,117" rises within both pairs and is read as lat,lon,lat,lon;
            // "116,39,117,40" does not, so it is read as lon,lat,lon,lat and gives the same
            // corners.
            if (num0 < num1 && num2 < num3) {
                mBoundLT.setLatitude(Double.valueOf(sBound[0]));
                mBoundLT.setLongitude(Double.valueOf(sBound[1]));
                mBoundRB.setLatitude(Double.valueOf(sBound[2]));
                mBoundRB.setLongitude(Double.valueOf(sBound[3]));
            } else {
                mBoundLT.setLongitude(Double.valueOf(sBound[0]));
                mBoundLT.setLatitude(Double.valueOf(sBound[1]));
                mBoundRB.setLongitude(Double.valueOf(sBound[2]));
                mBoundRB.setLatitude(Double.valueOf(sBound[3]));
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Passes longitude before latitude for each corner, narrowed to float; both corners must have
     * been set.
     */
    public Bound getBound() {
        return new Bound((float)mBoundLT.getLongitude(), (float)mBoundLT.getLatitude(), (float)mBoundRB.getLongitude(), (float)mBoundRB.getLatitude());
    }
    
    public Bound getMercatorBound() {
        Coordinate leftTop = MapPointUtils.toCoordinate(mBoundLT);
        Coordinate rightBottom = MapPointUtils.toCoordinate(mBoundRB);
        return new Bound(leftTop.getX(), leftTop.getY(), rightBottom.getX(), rightBottom.getY());
    }

    
    
}
