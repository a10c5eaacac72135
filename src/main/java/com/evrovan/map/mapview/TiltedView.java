package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A stripe slanted to the right across the whole bitmap; repeated along a line it gives a hatched
 * band.
 */
public class TiltedView extends BaseMapCustomView {
	private final Path path = new Path();

	public TiltedView(Context context, int bitmapWidth, int bitmapHeight, int color) {
		super(context, bitmapWidth, bitmapHeight, color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		p.setColor(mColor);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		path.reset();
		path.moveTo(0, mBitmapHeight);
		path.lineTo(mBitmapwidth / 2f, 0);
		path.lineTo(mBitmapwidth, 0);
		path.lineTo(mBitmapwidth / 2f, mBitmapHeight);
		path.close();
		canvas.drawPath(path, p);
	}
}
