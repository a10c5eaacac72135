/*
 * Plain holder of public fields with no behavior of its own, filled and read by other code. It
 * carries a base view, shape points, six per-segment lengths and seven x/y coordinate pairs. It
 * also holds projected percentages and points, sizes, an index, a percent and an inside-image
 * flag.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.widget.FrameLayout;

import com.evrovan.map.mobile.geometry.Coordinate;

public class GarminMyLocProjection {

	public FrameLayout baseView; 
	public Coordinate[] shapePoints;
	
	public double[] lengthPerSegment = new double[6];
	public int orginLength;
	
	//GPS定位点经计算后投影到背景图上的百分比
    public double    preX;
    public double    preY;
    
    //GPS定位点经计算后投影到背景图上的点
    public double    toX;
    public double    toY;
    
    
    public int garminWidth;
    public int garminHeight;
    public int index;
    public double percent;
    
    public double[][] coords = new double[7][2];
    
    //判断投影点是否位于背景图内
    public boolean isShouldShowPro;
    
    public double widthPercent;
    public double heightPercent;
}
