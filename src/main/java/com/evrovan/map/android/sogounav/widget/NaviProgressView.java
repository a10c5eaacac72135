/*
 * Draws a vertical navigation progress bar. The travelled share fills the bottom in the passed
 * colour. The remaining distance is stacked from the top down in per-segment traffic colours,
 * starting with the route's last segment, and a location marker sits at the boundary between the
 * two. Route, traffic, position, earlier driven length and the tip view are supplied through
 * setters and read on each onDraw. If a level 2 to 4 segment longer than 30 is drawn, its point
 * range's bounding box, position, length and level go to the NaviTrafficTip; otherwise the tip is
 * hidden.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NavParseUtil;

import java.util.ArrayList;
import java.util.List;

public class NaviProgressView extends View {

	/**
	 * A pseudo traffic level that getJamColor maps to the passed colour, not a length.
	 */
	private static final int TRAFFIC_PASSED_LENGTH = 100;
	private RouteInfo mRoute;
	private TrafficInfo mTrafficInfo;
	private int mCurrenBasetHMarginBottom;
	private int mProgressViewwidth;
	private int mProgressViewHight;
	private Paint mPaint = null;
	private NaviTrafficTip trafficTip;
	private NaviPointInfo mNavInfo;
	private boolean userMock;
	private View BG;
	private Bound mBound = new Bound();
	
	/**
	 * Distance already driven before the current route. It is added to the route length so the bar
	 * spans the whole trip.
	 */
	private long mLastNaviLength = 0;
	private Bitmap mBitmap;
	private Rect mSrcRect ;
	private Rect mDestRect ;
	private Rect mRect;

	/**
	 * In edit mode no paint or bitmap is created, and onDraw returns before using them. The source
	 * rect covers the whole marker bitmap.
	 */
	public NaviProgressView(Context context,AttributeSet attrs) {
		super(context,attrs);
		if (!isInEditMode()) {
			mPaint = new Paint();
			mBitmap = SysUtils.drawableToBitmap(R.drawable.sogounav_navi_progress_loc);
	        mSrcRect = new Rect();
	        mDestRect = new Rect();
	        mSrcRect.left = 0;
	        mSrcRect.top = 0;
	        mSrcRect.bottom = mBitmap.getHeight();
	        mSrcRect.right = mBitmap.getWidth();
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
	    if (isInEditMode()) {
	        return;
	    }
	    boolean isOffScheme = NavParseUtil.isCurrentOffLineScheme(mRoute);
		if (mRoute == null) {
			return;
		}
		super.onDraw(canvas);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);

		List<TrafficInfo.TrafficSegment> segmentList = null;
		
        mProgressViewHight = getHeight();
		mProgressViewwidth = getWidth();
		mCurrenBasetHMarginBottom = mProgressViewHight;
		long traffic_length = 0;
		float basehight = 0;

		//路线长度加上之前已导航的长度，也就是整条路的长度
		long totalLength = mRoute.getLength() + mLastNaviLength;
		long leftLength = totalLength;
		//leftLength为剩下的距离
		if (mNavInfo != null) {
			leftLength = mNavInfo.getDistantToEnd();
		}
		
		//passedLength为走过的距离
		long passedLength = totalLength - leftLength;
		float passedHight = getHeightByLength(passedLength, totalLength, mProgressViewHight);
		//最下部分表示走过的路
		mPaint.setColor(getJamColor(TRAFFIC_PASSED_LENGTH));
		canvas.drawRect(0, mCurrenBasetHMarginBottom - passedHight, mProgressViewwidth, mCurrenBasetHMarginBottom, mPaint);
		//第一次mTrafficInfo为null,导航途中会一直变化

		if(isOffScheme){
            segmentList = getNoTrafficSegment(mRoute);
        }  else {
            // Traffic is taken from the route only while none is held. Once filled, it is kept
            // across setRoute calls until setTrafficInfo replaces it.
            if (mTrafficInfo == null) {
                mTrafficInfo = mRoute.getTraffic();
            }
            if (mTrafficInfo == null || mTrafficInfo.getSegments()== null || mTrafficInfo.getSegments().size() <= 0) {
                segmentList = getNoTrafficSegment(mRoute);
            } else {
                segmentList = mTrafficInfo.getSegments();
            }
        }
		if(segmentList != null && segmentList.size() >0 ){    
		boolean showtip = false;
		int startPointIndex = 0;
		int endPointIndex = 0;
		int tipLoc = 0;
		int tipDis = 0;
		int trafficcLevel = 0;
        //从最后一段路况往前依次绘制
		int i = segmentList.size() - 1;
        // Walking back from the last segment, each segment adds to traffic_length, and the segment
        // that crosses leftLength is cut to fit. Example with total 10000 on 500px and 6000 left:
        // a 3000 segment draws at 0 to 150, then a 5000 segment is trimmed to 3000 and draws at
        // 150 to 300, meeting the passed fill.
        for (; i >= 0; i--) {
            TrafficInfo.TrafficSegment segment = segmentList.get(i);
		    float currnetLength = segment.getLength();
			long last_length = traffic_length;
			traffic_length = (long) (traffic_length+currnetLength);
			if (traffic_length > leftLength) {
			    currnetLength = (leftLength-last_length);
			}
			int length = (int)currnetLength; //这里转换成int
			
			float currentHeight = getHeightByLength(length, totalLength, mProgressViewHight);
			if (currentHeight < 0) {
			    continue;
			}
			
			//得到当前路线的颜色值
			int color = getJamColor(segment.getTrafficLevel());
			float bottom = basehight;
			//下一段路况的高度
			basehight = basehight + currentHeight;
			
			//color为不同拥堵状态的颜色值
			mPaint.setColor(color);
			
			//从上往下依次绘制每一段
			canvas.drawRect(0, bottom , mProgressViewwidth, basehight, mPaint);
			// Later matches overwrite earlier ones, so the kept tip segment is the drawn match
			// with the lowest index, which is the one nearest the current position. Its point
			// range ends where the next segment starts, or at the route's last point.
			if (segment.getTrafficLevel() == 2 || segment.getTrafficLevel() == 3 || segment.getTrafficLevel() == 4 ) {
                if (segment.getLength() > 30) {
                    startPointIndex = segment.getStartPointIndex();
                    if (i == segmentList.size()-1) {
                        endPointIndex = mRoute.getLineString().size()-1;
                    } else {
                        endPointIndex = segmentList.get(i+1).getStartPointIndex();
                    }
                    showtip = true;
                    tipLoc = (int)basehight;
                    tipDis = segment.getLength();
                    trafficcLevel = segment.getTrafficLevel();
                }
            }
			if (traffic_length >= leftLength) {
				break;
			}
		}
        
        //路况未覆盖的剩余距离用无路况颜色补齐
		if (traffic_length < leftLength) {
		    mPaint.setColor(getJamColor(0));
		    float currentHeight = getHeightByLength(traffic_length, totalLength, mProgressViewHight);
            float bottom = getHeightByLength(leftLength, totalLength, mProgressViewHight);
            canvas.drawRect(0, currentHeight, mProgressViewwidth, bottom, mPaint);
		}
		
        // trafficTip is used on both branches whenever a segment list exists, so setTrafficTip
        // must be called before a route is drawn.
        if (showtip && !userMock) { // 如果开启模拟，拥堵提示就不要显示，反解的数据，会不准确的
			float maxx = -Float.MAX_VALUE;
			float minx = Float.MAX_VALUE;
			float maxy = -Float.MAX_VALUE;
			float miny = Float.MAX_VALUE;
			// Builds the bounding box of the kept segment's coordinates, skipping null
			// coordinates.
			for (int l = startPointIndex; l <= endPointIndex; l++) {
				Coordinate coordinate = mRoute.getLineString().getCoordinate(l);
				if (coordinate != null) {
					if (coordinate.getX() > maxx)
						maxx = coordinate.getX();
					if (coordinate.getX() < minx)
						minx = coordinate.getX();
					if (coordinate.getY() > maxy)
						maxy = coordinate.getY();
					if (coordinate.getY() < miny)
						miny = coordinate.getY();
				}
			}
			mBound.setMinX(minx);
			mBound.setMinY(miny);
			mBound.setMaxX(maxx);
			mBound.setMaxY(maxy);
			trafficTip.setInfo(mBound, tipLoc,tipDis,trafficcLevel);
		}else {
			trafficTip.setVisibility(View.GONE);
		}

		mPaint.setColor(Color.BLUE);
		// 画位置标记，表示走到哪里了
        float h = getHeightByLength(passedLength, totalLength, mProgressViewHight);
        // The marker is the bitmap height plus 4dp tall, centred on the boundary, and stretched to
        // the full view width.
        float arrorLength = mBitmap.getHeight()+ ViewUtils.getPixel(getContext(), (float) 4.0);
        int dp2 = ViewUtils.getPixel(getContext(), 2);
        
        int bottom = (int) (mCurrenBasetHMarginBottom - h + arrorLength/2);
        int top = (int) (mCurrenBasetHMarginBottom - h - arrorLength/2);
        
        // When the centred bottom reaches the view bottom, it is set 2dp below it. The top is also
        // kept no lower than one marker length above the bottom plus 2dp, so near the start the
        // marker rests against the bottom edge.
        if (bottom >= mCurrenBasetHMarginBottom) {
            bottom = mCurrenBasetHMarginBottom + dp2;
        }
        if (top > mCurrenBasetHMarginBottom-arrorLength) {
            top = (int) (mCurrenBasetHMarginBottom-arrorLength) + dp2;
        }
        
        mDestRect.left = 0;
        mDestRect.top = top;
        mDestRect.bottom = bottom;
        mDestRect.right = mProgressViewwidth + 0;

        canvas.drawBitmap(mBitmap, mSrcRect, mDestRect, null);
		}
	}

	public void setTrafficInfo(TrafficInfo trafficInfo) {
		this.mTrafficInfo = trafficInfo;
	}

	/**
	 * Also makes the view passed to setBG visible, if one was given.
	 */
	public void setRoute(RouteInfo route) {
		this.mRoute = route;
		if (null != BG) {
			BG.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns a single level-0 segment covering the whole route length, or null for a null route.
	 * It is used offline and when no traffic segments exist.
	 */
	private ArrayList<TrafficInfo.TrafficSegment> getNoTrafficSegment(RouteInfo routeInfo) {
		ArrayList<TrafficInfo.TrafficSegment> segments = null;
        if (routeInfo != null) {
            segments = new ArrayList<TrafficInfo.TrafficSegment>();
            TrafficInfo.TrafficSegment seg = new TrafficInfo.TrafficSegment();
            seg.setLength(routeInfo.getLength());
            seg.setTrafficLevel(0);
            segments.add(seg);
        }
		return segments;
	}

	public void setNavInfo(NaviPointInfo mNavInfo) {
		this.mNavInfo = mNavInfo;
	}

	public void setLastNaviLength(long lastNaviLength) {
		mLastNaviLength = lastNaviLength;
	}
	
	/**
	 * Levels 0 to 4 and TRAFFIC_PASSED_LENGTH each have their own colour; any other level gets the
	 * no-condition colour.
	 */
	private static int getJamColor(int jamLevel) {
		SysUtils.getColor(R.color.sogounav_traffic_jamlevel_nocondition);
		switch (jamLevel) {
		case 0:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_nocondition);
		case 1:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_good);
		case 2:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_okay);
		case 3:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_bad);
		case 4:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_very_bad);
		case TRAFFIC_PASSED_LENGTH:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_passed);
		default:
			return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_normal_nocondition);
		}
	}

	/**
	 * Recycles the marker bitmap. onDraw draws that bitmap whenever a route with segments is set,
	 * so the view must not draw after this call.
	 */
	public void onDestroy(){
		if(mBitmap != null){
			mBitmap.recycle();
		}
	}
	
	public Rect getRect() {
		return mRect;
	}
	
	public void setRect(Rect rect) {
		this.mRect = rect;
	}
	
    /**
     * Scales a length to pixels by its share of the total: 2500 of 10000 on a 400px view gives
     * 100. Negative results become 0.
     */
    private float getHeightByLength(long currentLength, long totalLength, int viewHeight) {
        float height = currentLength * 1.0F / totalLength * viewHeight;
        if (height < 0) {
            height = 0;
        }
        return height;
    }
    
    public void setTrafficTip(NaviTrafficTip trafficTip){
    	this.trafficTip = trafficTip;
    }
    
    public void setUserMock(boolean userMock){
        this.userMock = userMock;
    }
    
    public void setBG(View BG){
        this.BG = BG;
    }
}
