package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * A small view of a fixed size that draws one shape in one colour; DrawUtil and OverlayBitmaps
 * turn it into a bitmap for map overlays.
 */
public class BaseMapCustomView extends View {
	protected final Paint p = new Paint();
	protected final int mBitmapwidth;
	protected final int mBitmapHeight;
	protected final int mColor;

	public BaseMapCustomView(Context context, int bitmapWidth, int bitmapHeight, int color) {
		super(context);
		this.mBitmapwidth = bitmapWidth;
		this.mBitmapHeight = bitmapHeight;
		this.mColor = color;
	}

	/**
	 * The view is always exactly the bitmap's size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mBitmapwidth, mBitmapHeight);
	}
}
