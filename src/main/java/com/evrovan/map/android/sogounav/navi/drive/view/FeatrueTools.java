/*
 * Static factories that build navigation overlays through the MapViewOverLay singleton: a
 * turn-arrow line, and point markers for cameras, danger spots, roundabouts and gas stations. The
 * view-based markers share one pattern. Build an Android view and measure it with UNSPECIFIED
 * specs to get its natural size. Derive pixel offsets that place the view relative to its map
 * point. Then pass view, size and offsets to createOverPoint. Each factory returns null when an
 * input it checks is missing, so callers must handle null.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.CameraFeatureInfo;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

import java.util.List;

/**
 * 功能：
 * 覆盖物工具类
 */
public class FeatrueTools {
	/**
	 * Passed as the level argument of createTurnLineFeatrue.
	 */
	private static final int TURN_SIGN_MIN_LEVEL = 14;
	
	/***********************************************
	 * 功能：创建导航轨道
	 * 正参：List<Coordinate>
	 * 反参：OverLine
	 **********************************************/
	public static OverLine createTurnSignFeatrue(List<Coordinate> coords, Context context){
		OverLine turnSignFeatrue = null;
		// A null context, a null coordinate list or an empty list returns null and creates no
		// overlay.
		if(context == null || coords == null || coords.size() <= 0) return turnSignFeatrue;
		// Both colors come from resources and go through ViewUtils.mergeColor with 255. The four
		// sizes are converted with the application context, not the one passed in.
		turnSignFeatrue = MapViewOverLay.getInstance().createTurnLineFeatrue(coords, TURN_SIGN_MIN_LEVEL, 
				ViewUtils.mergeColor(context.getResources().getColor(R.color.sogounav_ArrowBackColor), 255),
				ViewUtils.mergeColor(context.getResources().getColor(R.color.sogounav_ArrowForgroundColor), 255),
				ViewUtils.getPixel(SysUtils.getApp(), 24f), ViewUtils.getPixel(SysUtils.getApp(), 14.7f),
				ViewUtils.getPixel(SysUtils.getApp(), 2), ViewUtils.getPixel(SysUtils.getApp(), 12.7f));
		return turnSignFeatrue;
	}
	
	/***********************************************
	 * 功能：创建摄像头
	 * 正参：Context 上下文
	 * 正参：CameraFeatureInfo 摄像头信息
	 * 正参：boolean 是否显示在左侧
	 * 反参：OverPoint
	 **********************************************/
	public static OverPoint createCamearFeature(final Context context, final CameraFeatureInfo cameraFeatureInfo, boolean bLeft)
	{
		OverPoint cf = null;
		// Only context is checked here; cameraFeatureInfo and its camera info must be non-null.
		if(context == null)
		{
			return cf;
		}
		
		CameraInfo cameraInfo = cameraFeatureInfo.getCameraInfo();
		//create the camera view
		final CameraView cameraView = new CameraView(context, bLeft);
		//set the img
		if(cameraInfo.getType() == 8)
		{
			if(bLeft){
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_bus_left));
			}else{
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_bus_right));
			}
		}
		//交通灯摄像头
		else if(cameraInfo.getType() == 4)
		{
			if(bLeft){
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_trafficlight_left));
			}else{
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_trafficlight_right));
			}
		}
		//限速摄像头
		else if(cameraInfo.getType() == 1 && cameraInfo.getLimitSpeed() > 0)
		{
			if(bLeft){
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_limit_left));
			}else{
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_limit_right));
			}
			
			cameraView.setTextColor(Color.BLACK);
			// Three-digit limits get smaller text: 60 uses size 20, 120 uses 16.
			if(cameraInfo.getLimitSpeed() < 100)
				cameraView.setTextSize(20);
			else
				cameraView.setTextSize(16);
			cameraView.setGravity(Gravity.CENTER);
			cameraView.setPadding(ViewUtils.getPixel(context, 5f), ViewUtils.getPixel(context, 10f), 0, 0);
			cameraView.getPaint().setFakeBoldText(true);
			cameraView.setText(cameraInfo.getLimitSpeed() + "");
		}
		else
		{
			if(bLeft){
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_left));
			}else{
				cameraView.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_camera_right));
			}
		}
		cameraView.setDistance(0, cameraFeatureInfo.getDis());
		//calculate the size
		int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		cameraView.measure(widthMeasure, heightMeasure);
		cameraView.layout(0, 0, cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
		int measuredWidth = cameraView.getMeasuredWidth();
		int measuredHeight = cameraView.getMeasuredHeight();
		
		//anchor offsets
		int xOffset = bLeft ? 0 : -measuredWidth;
		int yOffset = -(measuredHeight * 762 / 1000);
		
		// The view is stored on the info object and then read back for the overlay, so the
		// caller's info keeps a handle to the drawn view.
		cameraFeatureInfo.setCameraView(cameraView);
		cf = MapViewOverLay.getInstance().createOverPoint(PointUtils.transGeometryCoordToEngineCoord(cameraInfo.getLocation()), 
				measuredWidth, measuredHeight, xOffset, yOffset, cameraFeatureInfo.getCameraView(), context);
		 
		return cf;
	}

	public static OverPoint createDangerInfo(final Context context, DangerInfo dangerInfo){
		// Context is not checked here. A missing info or coordinate returns null.
		if(dangerInfo == null || dangerInfo.getCoord() == null) return null;
		Coordinate pos = dangerInfo.getCoord();
		int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The image is only measured, not laid out. Its size comes from the drawable chosen by
		// danger type.
		ImageView imageView =new ImageView(context);
		imageView.setImageDrawable(SysUtils.getDrawable(NavUtil.getDangerInfoImg(dangerInfo.getType())));
		imageView.measure(widthMeasure, heightMeasure);
		int measuredWidth = imageView.getMeasuredWidth();
		int measuredHeight = imageView.getMeasuredHeight();
		
		// Shifts left by 3 converted units and up by the height minus 3, so the bottom edge sits 3
		// units below the point. With height 40 and 3 converting to 6 px, yOffset is -34.
		int xOffset = -ViewUtils.getPixel(context, 3f);
		int yOffset = -measuredHeight + ViewUtils.getPixel(context, 3f);
		
		// A new Coordinate with the same X and Y is converted, not the info's own coordinate
		// object.
		Coordinate cd = new Coordinate();
		cd.setX(pos.getX());
		cd.setY(pos.getY());
		OverPoint dangerOverPoint = MapViewOverLay.getInstance().createOverPoint(PointUtils.transGeometryCoordToEngineCoord(cd), 
				measuredWidth, measuredHeight, xOffset, yOffset, imageView, context);
		
		return dangerOverPoint;
	}
	
	public static OverPoint createRoundIslandInfo(final Context context, Coordinate pos, final int turnType){
		OverPoint roundInfo = null;
		if(context == null || pos == null) return roundInfo;
		
		//init data	
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the root uses the sizes declared in the layout itself.
		View roundIsland = inflater.inflate(R.layout.sogounav_navi_round_island, null);
		ImageView roundImg = (ImageView)roundIsland.findViewById(R.id.sogounav_round_island_image);
		roundImg.setImageDrawable(SysUtils.getDrawable(NavUtil.getRoundImageSrc(turnType)));
		
		roundIsland.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// getWidth and getHeight are set only by layout, so this measure and layout pass must come
		// before the image size is read. The size used is the image's, not the root's.
		roundIsland.layout(0, 0, roundIsland.getMeasuredWidth(), roundIsland.getMeasuredHeight());
		
		int measuredWidth = roundImg.getWidth();
		int measuredHeight = roundImg.getHeight();
		
		// Same anchor scheme as the danger marker, with 5 and 1 converted units and the
		// application context.
		int xOffset = -ViewUtils.getPixel(SysUtils.getApp(), 5f);
		int yOffset = -measuredHeight + ViewUtils.getPixel(SysUtils.getApp(), 1f);
		
		
		com.evrovan.map.mobile.engine.core.Coordinate cd = new com.evrovan.map.mobile.engine.core.Coordinate();
		cd.setX(pos.getX());
		cd.setY(pos.getY());
		roundInfo = MapViewOverLay.getInstance().createOverPoint(PointUtils.transGeometryCoordToEngineCoord(pos), 
				measuredWidth, measuredHeight, xOffset, yOffset, roundImg, context);
		
		return roundInfo;
	}
	
	public static OverPoint createGastionFeature(final Context context, RouteInfo.GasStation gasStation, int markerImg){
		OverPoint gasStationMarker = null;
		// A null context, station or station coordinate returns null.
		if(context == null || gasStation == null || gasStation.getCoord() == null) return gasStationMarker;
		//get the coordinate	
		Coordinate cd = gasStation.getCoord();
		
		Drawable markerImage = SysUtils.getDrawable(markerImg);
		// Uses the drawable overload and passes the station coordinate without the PointUtils
		// conversion that the view-based factories apply.
		gasStationMarker = MapViewOverLay.getInstance().createOverPoint(cd, markerImage, false);
		
		return gasStationMarker;
	}
}
