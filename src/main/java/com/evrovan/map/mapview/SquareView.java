/*
 * A square marker view. It fills an inner square with the main colour, or, when a background
 * colour is given, fills that square with the background colour and puts a smaller centred
 * rectangle of the main colour inside.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SquareView extends BaseMapCustomView {

	private int mBgColor;

	public SquareView(Context context, int width, int height, int nColor) {
		this(context, width, height, nColor, 0);
	}

	public SquareView(Context context, int width, int height, int nColor, int nBgColor) {
		super(context, width, height, nColor);
		mBgColor = nBgColor;

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);

		// Zero means no background. On a 64 by 64 bitmap the square spans 16 to 48, and the inner
		// rectangle spans 20 to 44 across and about 21.3 to 42.7 down.
		if (mBgColor == 0) {
			p.setColor(mColor);
			canvas.drawRect(mBitmapwidth / 4, mBitmapHeight / 4, mBitmapwidth * 3 / 4, mBitmapHeight * 3 / 4, p);
		} else {
			p.setColor(mBgColor);
			canvas.drawRect(mBitmapwidth / 4, mBitmapHeight / 4, mBitmapwidth * 3 / 4, mBitmapHeight * 3 / 4, p);

			p.setColor(mColor);
			canvas.drawRect(mBitmapwidth * 5 / 16f, mBitmapHeight / 3f, mBitmapwidth * 11 / 16f, mBitmapHeight * 2 / 3f, p);
		}
	}

}
