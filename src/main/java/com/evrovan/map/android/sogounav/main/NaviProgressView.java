/*
 * Draws a horizontal bar that shows a route's traffic as consecutive colored blocks.
 * setDriveScheme stores the route and requests a redraw. onDraw turns the route's traffic segments
 * into blocks, scales each block's length to pixels against the route's total length and fills the
 * blocks left to right, each in the color of its jam level. When there is no route, no traffic or
 * no segments, nothing is drawn.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteUtils;
import com.evrovan.map.android.sogounav.route.drive.TrafficSegmentBlock;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;

import java.util.List;

public class NaviProgressView extends View {
	
	/**
	 * 无路况 
	 */
	private static final int TRAFFIC_JAMLEVEL_NOCONDITION = 0;
    /**
     * 畅通或极速线路
     */
	private static final int TRAFFIC_JAMLEVEL_GOOD        = 1;
    /**
     * 缓慢线路
     */
    private static final int TRAFFIC_JAMLEVEL_OKAY        = 2;
    /**
     * 拥堵线路
     */
    private static final int TRAFFIC_JAMLEVEL_BAD         = 3;
    /**
     * 很堵线路
     */
    private static final int TRAFFIC_JAMLEVEL__VERY_BAD   = 4;
    /**
     * 已走过
     */
    private static final int TRAFFIC_PASSED               = 5;

	private RouteInfo mDriveScheme;
	private int mProgressViewWidth;
	private int mProgressViewHight;
	private Paint mPaint = null;

	public NaviProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mPaint = new Paint();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mDriveScheme == null || mDriveScheme.getTraffic() == null || mDriveScheme.getTraffic().getSegments() == null || mDriveScheme.getTraffic().getSegments().size() == 0) {
			return;
		}
		
		mPaint.setAntiAlias(true);
		
		// Width and height are read from the view on every draw, so the bar follows size changes.
		mProgressViewHight = getHeight();
		mPaint.setStyle(Paint.Style.FILL); //设置画填充模式

		mProgressViewWidth = getWidth();
		long totalDistance = mDriveScheme.getLength();
		List<TrafficInfo.TrafficSegment> segments = mDriveScheme.getTraffic().getSegments();
		List<TrafficSegmentBlock> ranges = null;
		if (segments != null && segments.size() > 0) {
			try {
				// If building the blocks throws or yields an empty list, the draw ends without
				// painting any block.
				ranges = DriveRouteUtils.buildTrafficRangesWithLength(segments);
			} catch (Exception e) {
				ranges = null;
			}
		}
		if (ranges == null || ranges.size() <= 0) {
			return;
		}
		float lastX = 0;
		float currentX = 0;
		for (int i = 0, len = ranges.size(); i < len; i++) {
			TrafficSegmentBlock range = ranges.get(i);
			// The block length is cut to a whole int before scaling.
			int w = (int) (float)range.length;
			float length = getWidthByLength(w, totalDistance, mProgressViewWidth);
			int currentColor = getJamColor(range.trafficLevel);
            // Each block starts where the previous one ended. With a total length of 10000 and a
            // width of 500, a block 2000 long covers 100 pixels.
            currentX = lastX + length;
			mPaint.setColor(currentColor);
	        canvas.drawRect(lastX, 0, currentX, mProgressViewHight, mPaint);
	        lastX = currentX;
		}

	}

	public RouteInfo getDriveScheme() {
		return mDriveScheme;
	}

	public void setDriveScheme(RouteInfo driveScheme) {
		mDriveScheme = driveScheme;
		// postInvalidate schedules the redraw on the UI thread, so this setter can be called from
		// other threads.
		postInvalidate();
	}

	
	/**
	 * 根据拥堵级别获取对应的颜色值
	 * @param level 拥堵级别
	 */
	private static int getJamColor(int level) {
		// Levels 0 to 5 take colors from the skin, and any other level is drawn gray.
		int color;
		switch (level) {
		case TRAFFIC_JAMLEVEL_NOCONDITION:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_nocondition);
			break;
		case TRAFFIC_JAMLEVEL_GOOD:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_good);
			break;
		case TRAFFIC_JAMLEVEL_OKAY:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_okay);
			break;
		case TRAFFIC_JAMLEVEL_BAD:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_bad);
			break;
		case TRAFFIC_JAMLEVEL__VERY_BAD:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_very_bad);
			break;
		case TRAFFIC_PASSED:
			color = MapUtils.getSkinInt(R.color.sogounav_traffic_jamlevel_passed);
			break;
		default:
			color = Color.GRAY;
			break;
		}

		return color;
	}
	
	private float getWidthByLength(long w,long totalDistance,int totalWidth) {
		// Scales by the block's share of totalDistance. Float arithmetic means a zero
		// totalDistance does not throw, and negative widths are clamped to 0.
		float width = 1F * w / totalDistance * totalWidth;
		if(width<0){
			width = 0;
		}
        return width;
    }

	public void onDestroy() {
	}

}
