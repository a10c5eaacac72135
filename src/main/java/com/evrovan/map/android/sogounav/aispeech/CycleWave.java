/*
 * Draws a round voice-level indicator: two faint concentric rings, then two translucent wavy arcs
 * and a white wavy ring inside them, whose stroke width swells and shrinks around the circle by an
 * amount tied to the level given to setPercent. setPercent rescales the level into mPercent and
 * asks for a redraw. onDraw reads mPercent on every frame for the start angle and wave depth, and
 * copies the colour fields into the paints, so setNoiseMode and resetPaint take effect at the next
 * redraw.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geo.TextViewUtils;

public class CycleWave extends FrameLayout {

    private int mHeight;
    private int mWidth;
    /**
     * Computed once in pixels when the class loads; every ring and arc starts from this width, and
     * the waves multiply it.
     */
    private static final int DEFAULT_STROKE_WIDTH = TextViewUtils
            .dipToPx(MapUtils.getApplication(), 4.0f);

    private static final int DEFAULT_PADDING = DEFAULT_STROKE_WIDTH * 2;
    private int mOutterCirleColor1 = Color.parseColor("#142de093");
    private int mOutterCirleColor2 = Color.parseColor("#14066fdb");
    private int mInnerOffAngelColor1 = Color.parseColor("#9A2de093");
    private int mInnerOffAngelColor2 = Color.parseColor("#9A066fdb");
    private int mInnerWhiteColor = Color.parseColor("#CCFFFFFF");
    private static final int DIFF_ANGLE = 6;//偏移的角度
    private static final int TOTAL_ANGLE = 359;//要画的角度

    RectF oval = new RectF(); 
    Paint mPaint;
    Paint mOutterCirclePaint1;
    Paint mOutterCirclePaint2;
    Paint mInnerOffAngelPaint1;
    Paint mInnerOffAngelPaint2;

    public CycleWave(Context context) {
        super(context);
        init(context, null);
    }

    public CycleWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CycleWave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor the paints are never created; the matching check in onDraw keeps
        // them from being used.
        if (isInEditMode()) {
            return;
        }
        initPaint();
        // A layout draws itself only when told to, and the rings and arcs come from onDraw.
        setWillNotDraw(false);
    }

    private void initPaint() {
        mOutterCirclePaint1 = new Paint();
        mOutterCirclePaint1.setAntiAlias(true);
        mOutterCirclePaint1.setStyle(Style.STROKE);
        mOutterCirclePaint1.setStrokeCap(Cap.ROUND);

        mOutterCirclePaint2 = new Paint();
        mOutterCirclePaint2.setAntiAlias(true);
        mOutterCirclePaint2.setStyle(Style.STROKE);
        mOutterCirclePaint2.setStrokeCap(Cap.ROUND);

        mInnerOffAngelPaint1 = new Paint();
        mInnerOffAngelPaint1.setAntiAlias(true);
        mInnerOffAngelPaint1.setStyle(Style.STROKE);
        mInnerOffAngelPaint1.setStrokeCap(Cap.ROUND);

        mInnerOffAngelPaint2 = new Paint();
        mInnerOffAngelPaint2.setAntiAlias(true);
        mInnerOffAngelPaint2.setStyle(Style.STROKE);
        mInnerOffAngelPaint2.setStrokeCap(Cap.ROUND);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.STROKE);
        mPaint.setColor(mInnerWhiteColor);
        mPaint.setStrokeCap(Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an exact spec changes the stored size; any other mode reuses the last exact size,
        // which is 0 until an exact pass has happened.
        if (widthSpecMode == MeasureSpec.EXACTLY) {//=1073741824
            mWidth = widthSpecSize;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {//=1073741824
            mHeight = heightSpecSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
   
    /** 
     * 画外圆边
     * @param p
     * @param canvas
     */
    private void drawOutterCircle(Paint p, Canvas canvas, int padding) {
        p.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        // Integer division happens before the float conversion, so the two calls from onDraw,
        // whose paddings differ by one pixel, give radii that are equal or one pixel apart: 200 by
        // 160 with padding 16 or 15 gives 72 both times.
        float radius = Math.min(mWidth - padding, mHeight - padding)/2;
        //以控件中心为圆心、radius为半径画圆
        canvas.drawCircle(mWidth/2, mHeight/2, radius, p);
    }
    
    /** 
     * 画内部弧
     * @param p
     * @param canvas
     * @param unduHeight
     * @param unduHidden
     * @param incrementalHeight
     * @param oval
     * @param extra
     */
    private void drawInnerArc(Paint p, Canvas canvas, float unduHeight, float unduHidden, 
    		int incrementalHeight, RectF oval, int extra) {
        p.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        boolean update = false;
        float painWidth = DEFAULT_STROKE_WIDTH;
        float painWidth2 = DEFAULT_STROKE_WIDTH;
        //刚开始初始角度值
        int angle = mPercent%100;
        // Each step multiplies the previous step's width, so the width compounds: with mPercent 62
        // the back arc's unduHeight is 0.01364, and 60 peak steps raise an 8 px stroke to about 18
        // px, then 60 trough steps bring it back to about 8 px.
        for(int i=angle;i<TOTAL_ANGLE+angle;i++){
        	update = false;
        	//第一个波峰
        	if(i>=extra+angle+incrementalHeight&&i<=extra+angle+60+incrementalHeight){
        		painWidth = painWidth2 * (unduHeight+1);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第一个波谷
        	if(i>=extra+angle+60+incrementalHeight&&i<=extra+angle+120+incrementalHeight){
        		painWidth = painWidth2 * (1-unduHeight);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第二个波峰
        	if(i>=extra+angle+120+incrementalHeight&&i<=extra+angle+180+incrementalHeight){
        		painWidth = painWidth2 * (unduHidden+1);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第二个波谷
        	if(i>=extra+angle+180+incrementalHeight&&i<=extra+angle+240-1+incrementalHeight){//画笔的宽度
        		painWidth = painWidth2 * (1-unduHidden);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	// Only degrees inside a band are drawn here, and only they become the base for the
        	// next step.
        	if(update){//更新下一次重新绘制
        		painWidth2 = painWidth;
        		canvas.drawArc(oval, i, 1, false, p);
        	}
        }
    }
    
    /** 
     * 画内小白圆
     * @param p
     * @param canvas
     * @param unduHeight
     * @param unduHidden
     * @param oval
     * @param extra
     */
    private void drawInnerWhiteCircle(Paint p, Canvas canvas, float unduHeight, float unduHidden, 
    		RectF oval, int extra) {
        p.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        boolean update = false;
        float painWidth = DEFAULT_STROKE_WIDTH;
        float painWidth2 = DEFAULT_STROKE_WIDTH;
        //刚开始初始角度值
        int angle = mPercent%100;
        for(int i=angle;i<TOTAL_ANGLE+angle;i++){
        	update = false;
        	//第一个补偿
        	if(i>=angle && i<=extra+angle){
        		painWidth = DEFAULT_STROKE_WIDTH;
        		p.setStrokeWidth(painWidth);
        	}
        	//第一个波峰
        	if(i>=extra+angle && i<=extra+angle+60){
        		painWidth = painWidth2 * (unduHeight+1);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第一个波谷
        	if(i>=extra+angle+60 && i<=extra+angle+120){
        		painWidth = painWidth2 * (1-unduHeight);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第二个波峰
        	if(i>=extra+angle+120 && i<=extra+angle+180){
        		painWidth = painWidth2 * (unduHidden+1);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	//第二个波谷
        	if(i>=extra+angle+180 && i<=extra+angle+240-1){//画笔的宽度
        		painWidth = painWidth2 * (1-unduHidden);
        		p.setStrokeWidth(painWidth);
            	update = true;
            }
        	// Unlike drawInnerArc, every degree is drawn; past the last trough the final width
        	// stays on the paint for the rest of the circle.
        	canvas.drawArc(oval, i, 1, false, p);
        	if(update){//更新下一次重新绘制
        		painWidth2 = painWidth;
        	}
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        mOutterCirclePaint1.setColor(mOutterCirleColor1);
        mOutterCirclePaint2.setColor(mOutterCirleColor2);
        mInnerOffAngelPaint1.setColor(mInnerOffAngelColor1);
        mInnerOffAngelPaint2.setColor(mInnerOffAngelColor2);
        // At 200 by 200 with padding 16 the oval spans 16 to 184, radius 84, inside the outer
        // rings of radius 92.
        oval.set(DEFAULT_PADDING, DEFAULT_PADDING,mWidth-DEFAULT_PADDING, mHeight-DEFAULT_PADDING);

        //画外圆边第一道
        drawOutterCircle(mOutterCirclePaint1,canvas,DEFAULT_PADDING);
      //画外圆边第二道
        drawOutterCircle(mOutterCirclePaint2,canvas,DEFAULT_PADDING-1);
        // Sets where the waves begin: 150 degrees past the start angle in landscape, 90 otherwise.
        int extra = MapUtils.isLandscape() ? 150 : 90;
      //画小圆内圆弧第二道
        drawInnerArc(mInnerOffAngelPaint2,canvas,0.022f * Math.min(100, mPercent)/100,
        		0.011f * Math.min(100, mPercent)/100, 12, oval, extra);
        //画小圆内圆弧第一道单第二道稍偏移
        drawInnerArc(mInnerOffAngelPaint1,canvas,0.0216f * Math.min(100, mPercent)/100,
        		0.0108f * Math.min(100, mPercent)/100, 6, oval, extra);
        //画小圆内小白点圆弧，并且在第一道第二道上
        drawInnerWhiteCircle(mPaint,canvas,0.018f * Math.min(100, mPercent)/100,
        		0.009f * Math.min(100, mPercent)/100, oval, extra);
    }
    
    /**
     * Scaled level, read by onDraw and setNoiseMode; it is not capped here and can exceed 100.
     */
    private int mPercent = 0;
    public void setPercent(int percent) {
        mPercent = percent;
        // Low levels are boosted most: 10 becomes 30, 30 becomes 75, 50 becomes 100, 80 becomes
        // 120; at the steps 19 gives 57 while 20 gives 50.
        if (mPercent < 20) {
            mPercent = 3 * mPercent;
        } else if (mPercent < 40) {
            mPercent = (int) (2.5 * mPercent);
        } else if (mPercent < 60) {
            mPercent = 2 * mPercent;
        } else {
            mPercent = (int) (1.5 * mPercent);
        }
        postInvalidate();
    }
    
    public void setNoiseMode(boolean on){
        // Compares the scaled level, so the alternate palette needs a raw level of at least 32
        // (2.5 times 32 is 80). Call it after setPercent so the check sees the current level;
        // nothing is redrawn here.
        if (on && mPercent >= 80) {
            mOutterCirleColor1 = Color.parseColor("#14f1520b");
            mOutterCirleColor2 = Color.parseColor("#14de183d");
            mInnerOffAngelColor1 = Color.parseColor("#9Af1520b");
            mInnerOffAngelColor2 = Color.parseColor("#9Ade183d");
            mInnerWhiteColor = Color.parseColor("#CCFFFFFF");
        } else {
            resetPaint();
        }
    }

    /**
     * Restores the starting colours; onDraw copies them into the paints.
     */
    public void resetPaint() {
        mOutterCirleColor1 = Color.parseColor("#142de093");
        mOutterCirleColor2 = Color.parseColor("#14066fdb");
        mInnerOffAngelColor1 = Color.parseColor("#9A2de093");
        mInnerOffAngelColor2 = Color.parseColor("#9A066fdb");
        mInnerWhiteColor = Color.parseColor("#CCFFFFFF");
    }

}
