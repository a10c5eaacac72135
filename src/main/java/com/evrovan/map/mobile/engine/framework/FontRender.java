/*
 * Turns a Font description into a Paint, then either measures a string or renders it into a new
 * ARGB_8888 bitmap, optionally with an outline in a second colour. A Font can be built from a
 * six-int array. fontToPaint is the first step of every measuring and drawing path, and drawText
 * sizes its bitmap with metricsEx so the outline padding fits.
 */
package com.evrovan.map.mobile.engine.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

public class FontRender{  
	public static class Font
	{
		int color; // 字体的色彩
		int outlineColor; // 外边框色彩
		float outlineSize; // 外边框宽
		
		/**
		 * Accepts exactly six values, in this order: fill colour, size times 100, outline colour,
		 * outline width times 100, bold flag, italic flag; a flag counts only when it equals 1.
		 * Example: {c, 2400, o, 150, 1, 0} gives size 24.0, outline 1.5, bold, not italic.
		 */
		public static Font getFont(int values[])
		{
			if (values == null)
				return null;
			
			if (values.length != 6)
				return null;
			
			return getFont(values, 0);
		}
		
		private static Font getFont(int values[], int offset)
		{
			Font font = new Font();
			
			font.color = values[offset ++];
			font.size = (float)values[offset ++] / 100;
			font.outlineColor = values[offset ++];
			font.outlineSize = (float)values[offset ++] / 100;
			font.bold = values[offset ++] == 1;
			font.italic = values[offset ++] == 1;
			
			return font;
		}

		float size; // 字体尺寸
		String name; // 字体名字
		
		boolean bold; // 是否粗体
		boolean italic; // 是否斜体
		
		public Font()
		{
			color = Color.RED;
			size = 30;
			
			outlineColor = Color.BLUE;
			outlineSize = 2;
			
			bold = true;
			italic = false;
		}
	}
	
	private static void fontToPaint(Font font, Paint paint)
	{
		paint.setTextSize(font.size);
		paint.setColor(font.color);
		paint.setAntiAlias(true);
		
		if (font.bold)
		{
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else
		{
			paint.setTypeface(Typeface.DEFAULT);
			paint.setFakeBoldText(false);
		}
		
		if (font.italic)
		{
			paint.setTypeface(Typeface.create(paint.getTypeface(), font.bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
		}
	}
	
	public static class Size
	{
		float w, h;
	};

	public static Size metrics(String text, Font font)
	{
		Paint paint = new Paint();
		Size size = new Size();
		
		fontToPaint(font, paint);

		metrics(text, font, size, paint);
		
		return size;
	}
	
	private static void metrics(String text, Font font, Size size, Paint paint)
	{
		float height = paint.descent() - paint.ascent();
		float width = paint.measureText(text);
		size.w = width;
		size.h = height;
	}
	
	private static void metricsEx(String text, Font font, Size size, Paint paint)
	{
		// ascent is negative, so descent minus ascent is the full line height, and the outline
		// adds its width on both sides. Example: a 40x28 string with outline 2 gives 44x32.
		float height = paint.descent() - paint.ascent();
		float width = paint.measureText(text);
		
		if ( font.outlineSize > 0 )
		{
			width += font.outlineSize * 2;
			height += font.outlineSize * 2;
		}
		size.w = width;
		size.h = height;
	}
	
	
	public static Bitmap drawText(String text, Font font)
	{
		Paint paint = new Paint();
		Size size = new Size();
		
		fontToPaint(font, paint);
		
		metricsEx(text, font, size, paint);
		
		// ceil rounds fractional sizes up so the last pixel row and column are not cut off. Empty
		// text with no outline measures 0 wide, and createBitmap rejects a zero dimension, so the
		// width is at least 1.
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, (int)Math.ceil(size.w)), (int)Math.ceil(size.h), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		float x = 0;
		float y = -paint.ascent();
		
		if ( font.outlineSize > 0 )
		{
			// A stroke is centred on the glyph edge, so a width of 2*outlineSize reaches
			// outlineSize beyond it; shifting x and y by outlineSize keeps that inside the padding
			// added by metricsEx.
			paint.setStrokeWidth(font.outlineSize * 2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);
	
			paint.setColor(font.outlineColor);
			x += font.outlineSize;
			y += font.outlineSize;
	
			canvas.drawText(text, x, y, paint);
		}
		// The fill is drawn after the outline at the same origin, so it covers the inner half of
		// the stroke and leaves only the outer ring in outlineColor.
		paint.setColor(font.color);
		paint.setStrokeWidth(0.48f);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawText(text, x, y, paint);
		
		return bmp;
	}
	
	public static Bitmap drawTextExt(String text, Font font, int width, int height)
	{
		Paint paint = new Paint();
		
		fontToPaint(font, paint);
		
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		float y = -paint.ascent();
		
		if ( font.outlineSize > 0 )
		{
			paint.setStrokeWidth(font.outlineSize * 2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);
	
			paint.setColor(font.outlineColor);
			canvas.drawText(text, 0, y, paint);
		}
		
		// LightingColorFilter computes channel times multiply plus add; with a black multiply,
		// every fill pixel's RGB becomes font.color's. It is set after the outline pass, so it
		// affects only the fill.
		ColorFilter mColorFilter = new LightingColorFilter(Color.parseColor("#000000"), font.color);
		paint.setColorFilter(mColorFilter);
		
		paint.setColor(font.color);
		paint.setStrokeWidth(0.0f);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);				
		canvas.drawText(text, 0, y, paint);
		
		return bmp;
	}
	
}
