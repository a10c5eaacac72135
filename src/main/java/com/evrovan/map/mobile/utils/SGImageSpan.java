/*
 * Image span that centers its drawable vertically on a line of text. getSize shapes the font
 * metrics around the image height, and draw places the image midway between the line's top and
 * bottom.
 */
package com.evrovan.map.mobile.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SGImageSpan extends ImageSpan {

	public SGImageSpan(Drawable d) {
		super(d);
	}
	
	public SGImageSpan(Drawable d, int verticalAlignment) {
		super(d, verticalAlignment);
	}
	
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,FontMetricsInt fm) {
		// The width is the drawable's right bound. When fm is given, ascent and descent come from
		// half the image height shifted up by a quarter of the font height. A 40px image with a
		// 20px font gives descent 20-5=15 and ascent -(20+5)=-25, with top and bottom matching
		// them.
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			int centerY = fontHeight / 4;
			int halfDrHeight = drHeight / 2;
			// 调整图片的位置，使图片相对文字垂直居中
			fm.descent = halfDrHeight - centerY;
			fm.ascent = - (halfDrHeight + centerY);
			fm.top = fm.ascent;  
            fm.bottom = halfDrHeight - centerY;  
		}

		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		canvas.save();
		// 将图片绘制在行高的中心位置
		int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
		canvas.translate(x, transY);
		d.draw(canvas);
		canvas.restore();
	}

}
