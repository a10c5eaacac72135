/*
 * Draws navigation progress as a vertical capsule-shaped bar, with the route end at the top and
 * the start at the bottom. onDraw clips to the capsule and paints the travelled share at the
 * bottom. It then stacks traffic segments downward from the top until the remaining distance is
 * used up. Along the way it fills one reused TipInfo for the congested segment nearest the current
 * position, computes that segment's map bound and hands both to the tip view. It also moves the
 * location marker view to the top of the travelled part. setRoute, setNavInfo and the length
 * setters only store values, which drawing then reads.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviDriveUtils;

import java.util.ArrayList;
import java.util.List;

public class NavProgressView extends View{
    /**
     * Used as a traffic level outside 0 to 4, so getJamColor returns the travelled-part colour.
     */
    public static final int TRAFFIC_PASSED_LENGTH = 100;
    private Paint mPaint = null;
    private Bitmap mBitmap;
    private NavProgressTipView2 tipView;
    
    /** 背景出去像素矩形，代表图片真正绘制区域 */
    private Rect mBackgroundRect;
    
    /** 进度条图的宽高 */
    private int mProgressWidth, mProgressHeight;

    /**
     * Marker view whose top margin onDraw rewrites. Its layout params are cast to
     * RelativeLayout.LayoutParams, so it must sit in a RelativeLayout.
     */
    private View locBitmapView;
    
    /** 路线 */
    private RouteInfo mRoute;
    
    /** 导航信息，  */
    private NaviPointInfo mNavInfo;
    
    /** 已经走的路程 */
    private long mPassedLength;
    
    /** 用于临时计算，未走部分点归0  */
    private long mLastNaviLength;
    
    private Path path;
    
    /**
     * Top margin of this view, cached in onMeasure. It is added to the offsets given to the tip
     * and marker views so their top margins share this view's origin.
     */
    private int topMargin ;
    /**
     * 0-离线路，1-不拥堵，2-缓慢，3-拥堵，4-非常拥堵
     */
    private List<TrafficInfo.TrafficSegment> mOffLineTrafficSegment;
    /**
     * One instance, reused on every draw and passed by reference to the tip view.
     */
    private NavProgressTipView2.TipInfo tipInfo;


    public NavProgressView(Context context) {
        super(context);
        init();
    }
    public NavProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        // Draws on a software layer so the clipPath call in onDraw works on older API levels with
        // hardware acceleration.
        if(Build.VERSION.SDK_INT >= 11 ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sogounav_nav_progress_gps);

        setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_progress_bg));
        // The background drawable's padding becomes the inset of the drawing area. The bar is
        // drawn inside it, and progress sizes subtract it.
        Drawable d = getBackground();
        mBackgroundRect = new Rect();
        d.getPadding(mBackgroundRect);
        
        path = new Path();

        tipInfo = new NavProgressTipView2.TipInfo();
        bound = new Bound();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureW = getMeasuredWidth();
        int measureH = getMeasuredHeight();

        // Usable bar size is the measured size minus the background padding on each side.
        mProgressWidth = measureW - mBackgroundRect.left - mBackgroundRect.right;
        mProgressHeight = measureH - mBackgroundRect.top - mBackgroundRect.bottom;
        RelativeLayout.MarginLayoutParams marginParams = (android.widget.RelativeLayout.MarginLayoutParams) getLayoutParams();
        topMargin = marginParams.topMargin;
    }
    
    /**
     * Builds a rectangle inset by the background padding. The first and third arguments act as
     * left and right offsets, the second and fourth as top and bottom.
     */
    private RectF getRectWithPadding(float width,float actualTop,float top,float bottom ){
        return new RectF(mBackgroundRect.left +(int)width,mBackgroundRect.top+(int)actualTop,mBackgroundRect.left+(int)top,mBackgroundRect.top+(int)bottom);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (mRoute == null) {
            return;
        }

        path.reset();
        
        // Half the bar width gives semicircular ends: a 20 px wide bar gets 10 px arcs at the top
        // and bottom, joined by straight sides.
        float radius = (mProgressWidth) / 2.0f;
        
        path.moveTo(mBackgroundRect.left, mBackgroundRect.top + radius);
        
        RectF rect = getRectWithPadding(0, 0, 2 * radius, 2 * radius);
        // Top half circle, sweeping from the left point over the top to the right side.
        path.arcTo(rect, 180, 180);
        
        path.lineTo(mBackgroundRect.left + radius + radius, mBackgroundRect.top + mProgressHeight - radius);

        rect = getRectWithPadding(0, mProgressHeight - 2 * radius, 2 * radius, mProgressHeight);
        // Bottom half circle from the right side round to the left; close joins it back to the
        // start point.
        path.arcTo(rect, 0, 180);
        path.close();
        
        canvas.clipPath(path);
        mPaint.setStyle(Paint.Style.FILL);
        long distanceToEnd = (long)(getDistantToEnd());
        long distanceTraveled = mPassedLength;
        // Total is passed plus last navigation length plus remaining. With passed 2000, last 0 and
        // remaining 8000, the total is 10000. On a 400 px bar the travelled part is then 80 px,
        // drawn from 320 to 400.
        long totalDistance =   mPassedLength + mLastNaviLength + distanceToEnd;
        float distanceTraveledHeight = getHeightByLength(distanceTraveled + mLastNaviLength, totalDistance, mProgressHeight);
        
        // 绘制已走部分
        int color = getJamColor(NavProgressView.TRAFFIC_PASSED_LENGTH);
        mPaint.setColor(color);
        rect = getRectWithPadding(0, mProgressHeight  - distanceTraveledHeight, mProgressWidth, mProgressHeight);
        canvas.drawRect(rect, mPaint);

        List<TrafficInfo.TrafficSegment> trafficSegments;

        // 绘制拥堵路段
        if (NaviDriveUtils.hasNaviData(mRoute)) {
            reSetNoTrafficSegMent();
            trafficSegments = mOffLineTrafficSegment;
        } else {
            if(mRoute.getTraffic() != null && mRoute.getTraffic().getSegments() != null && mRoute.getTraffic().getSegments().size() > 0) {
                trafficSegments = mRoute.getTraffic().getSegments();
            } else {
                reSetNoTrafficSegMent();
                trafficSegments = mOffLineTrafficSegment;
            }
        }

        // With no segments, the tip and marker views are left as they were.
        if(trafficSegments == null || trafficSegments.size() <= 0) {
            return;
        }
        
        float tipViewTopM  = 0;
        tipInfo.hasTip = false;
        long curLength = 0;
        int startPointIdx = 0;
        int endPointIdx = 0;
        
        int len = 0;
        float height = 0;
        TrafficInfo.TrafficSegment segment = null;
        int traLevel =0;

        float topHeight = 0;
        // Segments are walked from the route end backwards, so they stack from the top of the bar
        // downward.
        for (int i = trafficSegments.size() - 1; i >=0; i--) {
            segment = trafficSegments.get(i);
            len = segment.getLength();
            curLength  += len;

            // The segment that crosses the current position is cut to its remaining part. With
            // 8000 left and segments of 5000 then 6000 from the end, the second is cut to 3000 and
            // drawn from 200 to 320 px, meeting the travelled part.
            if(curLength > distanceToEnd) {
                len = len - (int)(curLength - distanceToEnd);
            }
            height = getHeightByLength(len, totalDistance, mProgressHeight);
            if(height<0){
                continue;
            }
            
            traLevel = segment.getTrafficLevel();
            color = getJamColor(traLevel);
            
            mPaint.setColor(color);
            rect = getRectWithPadding(0,topHeight , mProgressWidth, topHeight + height);
            canvas.drawRect(rect, mPaint);

            // 获取拥堵的TipInfo
            if(segment.getTrafficLevel() == 2 || segment.getTrafficLevel() == 3 || segment.getTrafficLevel() == 4){
                tipInfo.hasTip = true;
                
                startPointIdx = segment.getStartPointIndex();
                // The end index is the next segment's start index, or the last line-string point
                // for the final segment.
                if(i == trafficSegments.size()-1){
                    endPointIdx = mRoute.getLineString().size()-1;
                }else{
                    TrafficInfo.TrafficSegment nextSegment = trafficSegments.get(i+1);
                    endPointIdx = nextSegment.getStartPointIndex() ;
                }
                
                tipInfo.startPointIndex = startPointIdx;
                tipInfo.endPointIndex = endPointIdx;
                
                // Bottom edge of the segment in the parent's coordinates. The tip view subtracts
                // its own height from this.
                tipViewTopM = (int) (topHeight + height) + mBackgroundRect.top + topMargin;
                tipInfo.yOffset = (int) tipViewTopM;
                tipInfo.length = segment.getLength();
                tipInfo.trafficLevel = segment.getTrafficLevel();
              
                tipInfo.isInLowerHalf = (topHeight + height > mProgressHeight /2);
            }

            topHeight += height;
            
            // Stops once the accumulated length reaches the remaining distance, so segments
            // already passed are not drawn.
            if(curLength >= distanceToEnd) {
                break;
            }
        }

        if(tipView != null){
            if(tipInfo.hasTip) {
                
                // Bounding box of the route points from the start to the end index inclusive,
                // written into the single reused bound.
                float minX=Float.MAX_VALUE;
                float maxX=-Float.MAX_VALUE;
                float minY=Float.MAX_VALUE;
                float maxY=-Float.MAX_VALUE;
                for(int idx = tipInfo.startPointIndex;idx<=tipInfo.endPointIndex;idx++){
                    Coordinate coord = mRoute.getLineString().getCoordinate(idx) ;
                    if(coord.getX() > maxX){
                        maxX = coord.getX();
                    }
                    if(coord.getX() < minX){
                        minX = coord.getX();
                    }
                    if(coord.getY() > maxY){
                        maxY = coord.getY();
                    }
                    if(coord.getY() < minY){
                        minY = coord.getY();
                    }
                }

                bound.setMinX(minX);
                bound.setMinY(minY);
                bound.setMaxX(maxX);
                bound.setMaxY(maxY);
                tipInfo.bound = bound;
                tipView.setInfo(tipInfo);
            }else{
                tipView.setVisibility(View.GONE);
            }
        }
        if(this.locBitmapView != null) {
            if(this.locBitmapView.getVisibility() != View.VISIBLE){
                this.locBitmapView.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) locBitmapView.getLayoutParams();
            // Puts the marker's top 30% of the bitmap height above the bottom of the last stacked
            // segment, which is the top of the travelled part.
            rlp.topMargin = (int) (mBackgroundRect.top+(topHeight - mBitmap.getHeight() *0.3f) ) + topMargin;
            this.locBitmapView.postInvalidate();
            this.locBitmapView.requestLayout();
        }
    }
    
    private Bound bound ;
    /**
     * Shows the view only for a non-null route. A null route makes onDraw draw nothing, but the
     * view stays visible.
     */
    public void setRoute(RouteInfo route){
        mRoute = route;
        if(mRoute != null) {
            if(getVisibility()!= View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the list with one level 0 segment of the full route length. With no route it keeps
     * the old list.
     */
    private void reSetNoTrafficSegMent(){
         if(mRoute!=null) {
        mOffLineTrafficSegment = new ArrayList<>();
        TrafficInfo.TrafficSegment segment = new TrafficInfo.TrafficSegment();
        segment.setLength(mRoute.getLength());
        segment.setTrafficLevel(0);
        mOffLineTrafficSegment.add(segment);
        
         }
    }
    public void setNavInfo(NaviPointInfo navInfo){
        mNavInfo = navInfo;

        if(mRoute != null) {
            if(getVisibility()!= View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Without navigation info the whole route length counts as remaining; without a route the
     * result is 0.
     */
    private int getDistantToEnd() {
        if (mNavInfo == null) {
            return mRoute != null? mRoute.getLength():0;
        }
        return mNavInfo.getDistantToEnd();
    }
  
    /**
     * Levels 0 to 4 map to traffic colours. Any other value, such as TRAFFIC_PASSED_LENGTH, gets
     * the travelled colour.
     */
    private static int getJamColor(int level) {
        int color = 0;
        if(level == 0){
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_no_data);
        }else if (level == 1) {
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_good);
        } else if (level == 2) {
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_okey);
        }  else if (level == 3) {
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_bad);
        }  else if (level == 4) {
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_very_bad);
        }else {
            color = MapUtils.getSkinInt(R.color.sogounav_nav_traffic_passed);
        } 
        return color;
    }

    public long getPassedLength() {
        return mPassedLength;
    }

    public void setPassedLength(long passedLength) {
        mPassedLength = passedLength;
    }

    /**
     * This length is added to the travelled part and to the total, alongside the passed length.
     */
    public void setLastNaviLength(long lastNaviLength) {
        mLastNaviLength = lastNaviLength;
    }
    public void onDestroy(){
        // Frees the location bitmap; onDraw reads its height to place the marker.
        if(mBitmap != null){
            mBitmap.recycle();
        }
    }
    public void setTipView(NavProgressTipView2 tipView) {
        this.tipView = tipView;
    }
    public void setLocBitmap(View locBitmapView) {
        this.locBitmapView =locBitmapView;
        
    }
    
    /**
     * Scales a length to pixels as its share of the total, clamped below at 0: 3000 of 10000 on a
     * 400 px bar is 120 px.
     */
    private float getHeightByLength(long length ,long total,int height){
        float y = ((float)length * 1.0f /(float)total) * height;
        if(y<0){
            y = 0;
        }
        return y;
    }
}
