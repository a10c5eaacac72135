/*
 * Draws outlined text by stacking two views: this TextView paints the normal fill, and a private
 * TextView built from the same constructor arguments paints a white stroked copy of its text.
 * Layout params, measure and layout are mirrored onto the copy. onDraw paints the copy before the
 * fill, so the fill covers the inner half of the stroke.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView{
	private TextView borderText = null;
	
	public StrokeTextView(Context context) {
		super(context);
    	borderText= new TextView(context);
        init();
	}
	
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
    	borderText= new TextView(context, attrs);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    	borderText= new TextView(context, attrs, defStyle);
		init();
	}
	
	public void setBorderTextSize(float f)
	{		
		borderText.setTextSize(f);
	}

	public void init() {	
		TextPaint tp1 = borderText.getPaint();
		tp1.setStrokeWidth(3);       // 设置空心文字笔画的宽度
		tp1.setStyle(Paint.Style.STROKE);  // 设置空心文字
		borderText.setTextColor(Color.argb(255, 255, 255, 255)); // 设置空心文字外的颜色
		borderText.setGravity(getGravity());
	}
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		borderText.setLayoutParams(params);
	}
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence txt = borderText.getText();
		// The text is copied at measure time, so the copy follows setText only after the next
		// measure pass.
		if (txt == null || !txt.equals(getText())){
			borderText.setText(getText());
			postInvalidate();
		}
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
    	borderText.draw(canvas);
		super.onDraw(canvas);
	}
}
