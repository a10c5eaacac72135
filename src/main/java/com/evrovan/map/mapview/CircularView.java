package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A filled circle of the given radius in the middle of the bitmap.
 */
public class CircularView extends BaseMapCustomView {
	private final int radius;

	public CircularView(Context context, int bitmapWidth, int bitmapHeight, int radius, int color) {
		super(context, bitmapWidth, bitmapHeight, color);
		this.radius = radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		p.setColor(mColor);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		canvas.drawCircle(mBitmapwidth / 2f, mBitmapHeight / 2f, radius, p);
	}
}
