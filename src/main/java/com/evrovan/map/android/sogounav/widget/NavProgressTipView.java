/*
 * Draws a traffic-jam tip: a filled box in the congestion colour, a small triangular pointer at
 * one corner, and two text lines showing a congestion label over a distance. setInfo takes a
 * TipInfo, builds both strings, sizes and places the view through its RelativeLayout parameters
 * and asks for a redraw; onDraw then paints from that state. setLeft chooses which side the box
 * sits on relative to the pointer, and isDown puts the pointer at the bottom or top corner.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.utils.ViewUtils;

public class NavProgressTipView extends View {

    
    /**
     * Data for one tip: trafficcLevel selects colour and label, tipDis is the distance shown,
     * tipMarginTop is the vertical anchor, and isDown flips both pointer and placement.
     */
    public static class TipInfo {
        Bound bound ;// 拥堵的区域
        boolean isDown;
        int tipMarginTop = 0;
        int tipDis = 0;
        int trafficcLevel = 0;
        int startPointIndex = 0;
        int endPointIndex = 0;
    }

    private Paint mPaint = null;
    private Paint mTxtPaint = null;
    private TipInfo tipInfo;
    
    String tipDisStr;
    String tipPrefStr;
    
    private Path path ;
    private int txtsize;
    private int arrowWidth;
    private int txtPadding;
    private int arrowHeight;
    /**
     * When true, the box sits on the left and the pointer on the right edge. It is read only in
     * onDraw, so setLeft takes effect at the next redraw.
     */
    private boolean isLeft = true;
    
    public NavProgressTipView(Context context) {
        super(context);
        init();
    }

    public NavProgressTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavProgressTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public void init(){
        // Skipped in the layout editor, leaving the paints null; onDraw returns early there as
        // well.
        if (super.isInEditMode()) {
            return;
        }
        mPaint = new Paint();
        mTxtPaint = new Paint();
        
        // Text size is given in sp and the other sizes go through ViewUtils.getPixel; txtsize also
        // serves as the line height in both sizing and drawing.
        txtsize = ViewUtils.getSpPixel(getContext(), 13);
        arrowWidth =ViewUtils.getPixel(getContext(), 8);
        txtPadding = ViewUtils.getPixel(getContext(), 5);
        arrowHeight = ViewUtils.getPixel(getContext(), 6);
        
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        
        mTxtPaint.setColor(Color.BLACK);
        mTxtPaint.setAntiAlias(true);
        mTxtPaint.setStyle(Paint.Style.FILL);
        mTxtPaint.setTextSize(txtsize);
        
        path = new Path();
        
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (super.isInEditMode()) {
            return;
        }
        // Nothing is drawn until setInfo has supplied a tip.
        if(tipInfo == null){
            return;
        } 
        
        int thisheight= getHeight();
        int thisWidth = getWidth(); 

        // Levels 3 and 4 get white text, and every other level gets black.
        if(tipInfo.trafficcLevel ==4||tipInfo.trafficcLevel ==3 )
            mTxtPaint.setColor(Color.WHITE);
        else
            mTxtPaint.setColor(Color.BLACK);
        
        path.reset();
        if(!isLeft){
            // drawText takes a baseline, so the first line sits at txtPadding + txtsize and the
            // second txtsize lower, matching the height of 2 * txtsize + 2 * txtPadding set in
            // setInfo.
            int txtx = arrowWidth + txtPadding;
            int txty = txtPadding+txtsize;
            // Pointer on the left edge: a triangle in the bottom-left corner when isDown, top-left
            // otherwise; the box fills from arrowWidth to the right edge.
            if(tipInfo.isDown){
                path.moveTo(0, thisheight);
                path.lineTo(arrowWidth , thisheight);
                path.lineTo(arrowWidth , thisheight - arrowHeight);
            }
            else{
                path.moveTo(0, 0);
                path.lineTo(arrowWidth , 0);
                path.lineTo(arrowWidth , arrowHeight);
            }
            path.close();
            mPaint.setColor(getJamColor(tipInfo.trafficcLevel));
            canvas.drawPath(path, mPaint);
            canvas.drawRect(arrowWidth, 0, thisWidth, thisheight, mPaint);
            
            canvas.drawText(tipPrefStr, txtx, txty, mTxtPaint);
            txty += +txtsize;
            canvas.drawText(tipDisStr, txtx, txty, mTxtPaint);
        }else{
            int txtx = 0+ txtPadding;
            int txty = txtPadding+txtsize;
            // Mirror of the branch above: the pointer triangle goes in the bottom-right or
            // top-right corner, and the box runs from 0 to thisWidth - arrowWidth.
            if(tipInfo.isDown){
                path.moveTo(thisWidth,thisheight);
                path.lineTo(thisWidth - arrowWidth , thisheight);
                path.lineTo(thisWidth - arrowWidth , thisheight - arrowHeight);
            }
            else{
                path.moveTo(thisWidth, 0);
                path.lineTo(thisWidth - arrowWidth , arrowHeight);
                path.lineTo(thisWidth - arrowWidth , 0);
            }
            path.close();
            mPaint.setColor(getJamColor(tipInfo.trafficcLevel));
            canvas.drawPath(path, mPaint);
            canvas.drawRect(0, 0, thisWidth -arrowWidth , thisheight, mPaint);
            
            canvas.drawText(tipPrefStr, txtx, txty, mTxtPaint);
            txty +=txtsize;
            canvas.drawText(tipDisStr, txtx, txty, mTxtPaint);
        }
    }
    
    public void setInfo(TipInfo info){
        // A null info is ignored and the old tip stays.
        if(info == null ){
            return;
        }else{
            if(this.getVisibility()!=View.VISIBLE){
                this.setVisibility(View.VISIBLE);
            }
        }
        
        tipInfo = info;
        tipDisStr = NavUtil.parseDistance(tipInfo.tipDis);
        tipPrefStr = getTipString(tipInfo.trafficcLevel);
        
        // Widths are measured with the same text paint used for drawing, so the box fits the wider
        // of the two lines.
        int byLength  = (int) mTxtPaint.measureText(tipDisStr);
        int txtLength = (int) mTxtPaint.measureText(tipPrefStr);
        int rowWidth = Math.max(byLength, txtLength);
        
        // Expects the view to sit in a RelativeLayout, since its layout params are cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.getLayoutParams();
        // Example: with txtsize 26 px and txtPadding 10 px the height is 72 px. When isDown, the
        // top margin drops by 72, so the box's bottom edge, rather than its top, sits at the
        // anchor.
        params.topMargin = tipInfo.tipMarginTop+1+ViewUtils.getPixel(this.getContext(), 2);
        params.width = arrowWidth + rowWidth +2 *txtPadding;
        params.height = 2 *txtsize +2 *txtPadding;
        if(tipInfo.isDown){
            params.topMargin -= params.height;
        }
        this.setVisibility(View.VISIBLE);
        
        // postInvalidate redraws with the new strings, and requestLayout applies the changed
        // parameters.
        this.postInvalidate();
        this.requestLayout();
    }
    
    public void setLeft(boolean isLeft){
        this.isLeft = isLeft;
    }
    
    public Bound getBound(){
        // Returns null until setInfo has been called.
        if (tipInfo == null){
            return null;
        }
        return tipInfo.bound;
    }
    
    /**
     * Levels 1 to 4 each have their own colour resource, and any other level uses the no-data
     * colour.
     */
    private int getJamColor(int trafficLevel){
        int colorid = 0;
        switch (trafficLevel) {
            case 1:
                colorid = SysUtils.getColor(R.color.sogounav_nav_traffic_good);
                break;
            case 2:
                colorid = SysUtils.getColor(R.color.sogounav_nav_traffic_okey);
                break;
            case 3://拥堵
                colorid = SysUtils.getColor(R.color.sogounav_nav_traffic_bad);
                break;
            case 4: //非常拥堵
                colorid = SysUtils.getColor(R.color.sogounav_nav_traffic_very_bad);
                break;
            default:
                colorid = SysUtils.getColor(R.color.sogounav_nav_traffic_no_data);
                break;
        }    
        return colorid;
    }
    
    /**
     * Levels 3 and 4 share one label, and every other level gets the other.
     */
    private String getTipString(int trafficLevel){
        String tipStr = "";
        switch (trafficLevel) {
            case 4: //非常拥堵
            case 3://拥堵
                tipStr = "拥堵";
                break;
            default:
                tipStr = "缓行";
                break;
        }    
        return tipStr;
    }
    
}
