/*
 * Draws a filled, anti-aliased chevron in the view's bitmap area using the colour passed to the
 * constructor. It is centred on the horizontal midpoint, with its tip pointing right at half
 * height, and the setters change its widths for the next draw.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evrovan.map.mobile.geo.TextViewUtils;

public class ArrowView extends BaseMapCustomView {
	private int flyWidth1 = 6;
	private int flyWidth2 = 4;
	private int sharpWidth = 8;
	Path path1 = new Path();
	
	public ArrowView(Context context, int bitmapwidth, int bitmapHeight, int color) {
		super(context, bitmapwidth, bitmapHeight, color);
	}
	
	public void setFlyWidth(int flyWidth) {
	    // Stores the part of the total width left of centre. For example, 10 gives flyWidth1 = 6,
	    // so the shape spans 6 px left and 4 px right of the midpoint.
	    this.flyWidth1 = flyWidth - flyWidth2;
	}
	
	public void setSharpWidth(int sharpWidth) {
	    this.sharpWidth = sharpWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		p.setColor(mColor);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		// Keeps the top and bottom edges 2 dp inside the bitmap.
		int regionStride = TextViewUtils.dipToPx(getContext(), 2.0F);
		path1.reset();
		path1.moveTo(mBitmapwidth/2-flyWidth1, regionStride);
		path1.lineTo(mBitmapwidth/2+flyWidth2, regionStride);
		path1.lineTo(mBitmapwidth/2+flyWidth2+sharpWidth, mBitmapHeight/2);
		path1.lineTo(mBitmapwidth/2+flyWidth2, mBitmapHeight-regionStride);
		path1.lineTo(mBitmapwidth/2-flyWidth1, mBitmapHeight-regionStride);
		// The left edge's midpoint is pushed right by sharpWidth, which cuts a notch and makes a
		// chevron rather than a solid arrow.
		path1.lineTo(mBitmapwidth/2-flyWidth1+sharpWidth, mBitmapHeight/2);
		path1.close();
		canvas.drawPath(path1, p);//画箭头
    }
}
