/*
 * Draws a small coloured distance label for a traffic segment during navigation: a filled
 * rectangle with a triangular tab at its top corner on the left or right side, with the distance
 * text inside. Callers fill and place it through setInfo, which formats the distance, resizes the
 * view inside its RelativeLayout parent and triggers a redraw. setLeft picks the side of the tab,
 * and onDraw paints from whatever state those two calls stored.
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

import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.utils.ViewUtils;

public class NaviTrafficTip extends View{
	private Paint mPaint = null;
	private Paint mTxtPaint = null;
	private String disStr;
	/**
	 * Vertical pixel offset that setInfo turns into the top margin.
	 */
	private int loc;
	private Bound bound;
	private int txtsize;
	private int lineWidth;
	private int lineHeight;
	/**
	 * Jam level whose value picks the fill colour in getJamColor and the text colour in onDraw.
	 */
	private int trafficcLevel;
	private int txtPadding;
	private Path mPath; 
	private boolean isLeft = true;
	
	public NaviTrafficTip(Context context) {		
		super(context);

		init();
	}
	
	public NaviTrafficTip(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}
	
	public NaviTrafficTip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	/**
	 * Every constructor calls this; sizes are converted from dp and sp so the tip scales with
	 * screen density, and setInfo's width formula repeats the same 8 dp and 5 dp values as
	 * lineWidth and txtPadding.
	 */
	public void init(){
		mPaint = new Paint();
		mTxtPaint = new Paint();
		mPath = new Path();
		
		txtsize = ViewUtils.getSpPixel(getContext(), 13);
		lineWidth = ViewUtils.getPixel(getContext(), 8F);
		txtPadding = ViewUtils.getPixel(getContext(), 5F);
		lineHeight = ViewUtils.getPixel(getContext(), 6F);
		
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		
		mTxtPaint.setColor(Color.BLACK);
		mTxtPaint.setAntiAlias(true);
		mTxtPaint.setStyle(Paint.Style.FILL);
		mTxtPaint.setTextSize(txtsize);		
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if(isInEditMode()){
            return;
        }
        
        // Nothing is drawn until setInfo has supplied a distance string.
        if(disStr == null )
            return;
        
        int height = this.getHeight();
        int width = this.getWidth();
        
        mPaint.setColor(getJamColor(trafficcLevel));
        // the two darkest jam levels get white text
        if(trafficcLevel == 4 || 
                trafficcLevel == 3){
            mTxtPaint.setColor(Color.WHITE);
        }else{
            mTxtPaint.setColor(Color.BLACK);
        }
        
        final int textX = lineWidth + txtPadding;
        // The baseline is txtsize + textY, which centres the nominal text height vertically; for
        // example, height 40 and txtsize 26 give textY 7 and baseline 33.
        final int textY = (height - txtsize)/2 ;
        
        if(isLeft){
            
            mPath.reset(); 
            
            // The points (0,0), (lineWidth,0) and (lineWidth,lineHeight) form a tab at the
            // top-left that points outwards from the rectangle, which starts at x = lineWidth.
            mPath.moveTo(0, 0);

            mPath.lineTo(lineWidth, 0);
 
            mPath.lineTo(lineWidth, lineHeight);  

            mPath.close();

            canvas.drawPath(mPath, mPaint);
            
            canvas.drawRect(lineWidth, 0, width, height, mPaint);
            canvas.drawText(disStr, textX, txtsize + textY, mTxtPaint);
            
        }
        else{
            mPath.reset(); 
            
            // This is the mirrored tab at the top-right; the rectangle ends at width - lineWidth,
            // so the text starts txtPadding from the left edge.
            mPath.moveTo(width, 0);
 
            mPath.lineTo(width -lineWidth , lineHeight);  
 
            mPath.lineTo(width -lineWidth , 0);  
 
 
            mPath.close();

            canvas.drawPath(mPath, mPaint);
            canvas.drawRect(0, 0, width - lineWidth, height, mPaint);
            canvas.drawText(disStr, textX - lineWidth, txtsize + textY, mTxtPaint);
        }
        
    }
    
    public void setInfo(Bound bound, int loc,int distance, int trafficcLevel){
    	this.bound = bound;
    	this.loc = loc;
    	this.disStr = NavUtil.parseDistance(distance);
    	this.trafficcLevel = trafficcLevel;

    	// The width is the text width plus the 8 dp tab plus 5 dp padding on each side; the cast
    	// means the view must sit in a RelativeLayout with layout params already set before this
    	// call.
    	int txtwidth = (int)mTxtPaint.measureText(disStr);    	
    	RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)this.getLayoutParams();
    	param.topMargin = loc + 1 + ViewUtils.getPixel(getContext(), 2F);
    	param.width = txtwidth + ViewUtils.getPixel(getContext(), 8F) + ViewUtils.getPixel(getContext(), 5F)*2;
    	    	
    	this.setVisibility(View.VISIBLE);

    	// postInvalidate redraws with the new text and colour, and requestLayout applies the
    	// changed margin and width.
    	this.postInvalidate();
        this.requestLayout();
    }
    
    /**
     * This only stores the side, which appears on the next draw, so call it before setInfo or
     * invalidate afterwards.
     */
    public void setLeft(boolean isLeft){
    	this.isLeft = isLeft;
    }
    
    public Bound getBound(){
    	return this.bound;
    }
    
	/**
	 * Levels 1 to 4 each get their own colour; any other value, including 0 or a negative, keeps
	 * the default assigned first.
	 */
	private static int getJamColor(int jamLevel) {
		int color = Color.parseColor("#90c5ff");
		switch (jamLevel) {
		case 1:
			color = Color.parseColor("#00da06");
			break;
		case 2:
			color = Color.parseColor("#ffb310");
			break;
		case 3:
			color = Color.parseColor("#f02828");
			break;
		case 4:
			color = Color.parseColor("#820003");
			break;
		}
		return color;
	}    		
}
