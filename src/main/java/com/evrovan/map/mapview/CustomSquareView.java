package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle over the whole bitmap with corners rounded by the given radius; fill type 0 fills
 * it, any other value draws only its outline.
 */
public class CustomSquareView extends BaseMapCustomView {
	private final int radius;
	private final int fillType;

	public CustomSquareView(Context context, int bitmapWidth, int bitmapHeight, int radius, int color, int fillType) {
		super(context, bitmapWidth, bitmapHeight, color);
		this.radius = radius;
		this.fillType = fillType;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		p.setColor(mColor);
		p.setStyle(fillType == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setAntiAlias(true);
		canvas.drawRoundRect(0, 0, mBitmapwidth, mBitmapHeight, radius, radius, p);
	}
}
