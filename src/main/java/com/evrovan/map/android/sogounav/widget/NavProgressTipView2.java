/*
 * Shows a traffic-jam label beside the route progress bar: a congestion word above a formatted
 * distance, on a coloured bubble background. NavProgressView fills one TipInfo while drawing and
 * passes it to setInfo. setInfo picks the text, text colour and background from the traffic level,
 * then asks for a new layout. onMeasure then moves the label so its bottom edge sits at the stored
 * yOffset in its RelativeLayout parent. Call setLeft before setInfo, or the bubble shape will not
 * change.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.mobile.geometry.Bound;

/**
 * 进度条上的文本
 */
public class NavProgressTipView2 extends AppCompatTextView {
    String tipDisStr ;
    String tipPrefStr;
    /**
     * This is the same object NavProgressView reuses on every draw, so later draws of that view
     * change what getBound returns here.
     */
    private TipInfo tipInfo;
    private boolean isLeft = true;
    
    /**
     * Filled by NavProgressView for one congested segment. The start and end point indices index
     * the route line string, and bound is the bounding box of the points between them.
     */
    public static class TipInfo{
        /**距离顶部的距离*/
        int yOffset =0;
        /**
         * Full length of the congested segment, formatted for display by setInfo.
         */
        int length = 0;
        int trafficLevel = 0;
        int startPointIndex = 0;
        int endPointIndex = 0;
        boolean isInLowerHalf;
        boolean hasTip;
        Bound bound;
    }

    public NavProgressTipView2(Context context) {
        super(context);
        init();
    }

    public NavProgressTipView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavProgressTipView2(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        if(this.isInEditMode()){
            return;
        }
        setTextColor(Color.WHITE);
    }
    
    /**
     * Levels other than 2, 3 and 4 give no background, so the label is hidden with GONE while its
     * text is still updated.
     */
    public void setInfo(TipInfo tipInfo){
        if(tipInfo == null){
            return;
        }
        this.tipInfo = tipInfo;
        tipDisStr = NaviDisplayUtils.formatDistance(this.tipInfo.length);
        tipPrefStr = getTipString(this.tipInfo.trafficLevel);
        int res = getJamRes(this.tipInfo.trafficLevel);
        if(res>0) {
            setBackgroundDrawable(MapUtils.getSkinDrawable(res));
            if(getVisibility()!= View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }

        setText(tipPrefStr + "\n" + tipDisStr);
        this.postInvalidate();

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(tipInfo == null){
            return;
        }
        int labelHeight = getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        // Moves the label up by its own height so its bottom lines up with yOffset. getHeight
        // comes from the last layout pass, so it is zero before the first one.
        params.topMargin = tipInfo.yOffset - labelHeight;

        requestLayout();
    }

    /**
     * Returns -1 for any level outside 2 to 4. As a side effect it sets the text colour: black on
     * the level 2 background, white on levels 3 and 4.
     */
    private int getJamRes(int trafficLevel){

        int r = -1;
        switch (trafficLevel) {
            case 2:
                if(isLeft) {
                    r = R.drawable.sogounav_nav_progress_tip_yellow_left;
                }  else {
                    r = R.drawable.sogounav_nav_progress_tip_yellow;
                }
                setTextColor(Color.BLACK);
                break;
            case 3:
                if(isLeft) {
                    r = R.drawable.sogounav_nav_progress_tip_red_left;
                }  else {
                    r = R.drawable.sogounav_nav_progress_tip_red;
                }
                setTextColor(Color.WHITE);
                break;
            case 4:
                if(isLeft) {
                    r = R.drawable.sogounav_nav_progress_tip_crimson_left;
                }  else {
                    r = R.drawable.sogounav_nav_progress_tip_crimson;
                }
                setTextColor(Color.WHITE);
                break;
        }
        return r;
    }


    public void setLeft(boolean isLeft){
        this.isLeft = isLeft;
    }

    public Bound getBound() {
        if(this.tipInfo == null) {
            return null;
        }
        return this.tipInfo.bound;
    }


    /**
     * Level 2 and any unknown level get the slow-traffic word, while levels 3 and 4 share the
     * congestion word.
     */
    private String getTipString(int trafficLevel){
        String ss;
        switch (trafficLevel){
            case 3:
                ss = "拥堵";
                break;
            case 4:
                ss = "拥堵";
                break;
            default:
                ss = "缓行";
                break;
        }
        return ss;
    }
}
