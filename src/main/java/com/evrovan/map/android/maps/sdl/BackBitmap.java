/*
 * Draws a status image into one reused Bitmap. Setters store fields and raise isBitmapChanged;
 * getBitmap redraws only when that flag is set, choosing drawLocation or drawNavi by mType, and
 * otherwise returns the previous pixels. Each draw path starts with drawFrame, which wipes the
 * bitmap and paints background, divider and tip, then places its own content in the left panel.
 * Callers get the same Bitmap object each time, and its pixels change on the next redraw.
 */
package com.evrovan.map.android.maps.sdl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.log.SdLog;

/**
 * Renders a fixed-size status image in location (TYPE_NORMAL) or navigation (TYPE_NAVI) mode. The
 * left panel, leftWidth wide, holds the mode's content and the right panel a fixed tip. Setters
 * and getBitmap synchronize on lock, so a redraw never sees half-updated fields.
 */
public class BackBitmap {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_NAVI = 1;

	private int mType = TYPE_NORMAL;

	private Object lock = new Object();
	// locatoin params
	private boolean mDirectionValid = false;
	private float mDirection = 0;
	private String mLocationRoad = null;
	// navi params
	private String mNaviDis = null;
	/**
	 * Shown alone before setNaviInfo runs: mNaviDis starts null, so drawNavi skips the number and
	 * centers only this unit text.
	 */
	private String mNaviDisUnit = "开始导航";
	private int mNaviTurnRes = -1;
	private String mNavPrefixStr = null;
	private String mNavTitleName = null;

	// 绘制params
	private Bitmap mBitmap = null;
	private Canvas mCanvas = null;
	private boolean isBitmapChanged = true;
	private StaticLayout backTipTextLayout;// "请解锁手机并保持搜狗导航运行在前台";
	private Bitmap compassArrow;// 预览界面-车头方向箭头
	private Bitmap compassRing;// 预览界面-罗盘

	private int paddingTop = 50;// 最上方空白
	private int paddingBottom = 82;// 最下方空白
	private int leftWidth = 500;
	private int rightWidth = SDLConst.DEFAULT_WIDTH - leftWidth;
	private int linePadding = 50;
	private int backTipTextWidth = 180;
	private int backTipTextSize = 30;
	private int arrowWidth = 180;
	private int arrowHeight = 180;
	private int derictionWidth = 200;
	private int derictionHeight = 200;
	private int locationText1Size = 20;
	private int locationText2Size = 30;
	private int locationTextPadding = 20;
	private int naviInfoPadding = 30;
	private int naviDisTextSize = 50;
	private int naviDisUnitTextSize = 30;
	private int naviTurnWidth = 140;
	private int naviTurnHeight = 140;
	private int naviRoadText1Size = 20;
	private int naviRoadText2Size = 30;

	private Paint paint = new Paint();

	public BackBitmap() {
		mBitmap = Bitmap.createBitmap(SDLConst.DEFAULT_WIDTH,
				SDLConst.DEFAULT_HEIGHT, Bitmap.Config.ARGB_4444);
		mCanvas = new Canvas(mBitmap);
	}

	/**
	 * 0:location 1:navi
	 * 
	 * @param type
	 */
	public void setType(final int type) {
		SdLog.dFile(SDLService.LOG_FILE, "BackBitmap setType:" + type);
		synchronized (lock) {
			this.mType = type;
			isBitmapChanged = true;
		}
	}

	public void setDirection(boolean isValid, float direction) {
		// Values are stored in either mode, but only location mode needs a redraw; setType later
		// raises the flag, so a switch draws the latest values.
		synchronized (lock) {
			this.mDirectionValid = isValid;
			this.mDirection = direction;
			if (mType == TYPE_NORMAL) {
				isBitmapChanged = true;
			}
		}
	}

	/**
	 * for text apprearance
	 * 
	 * @param locationRoad
	 */
	public void setLocationRoad(String locationRoad) {
		synchronized (lock) {
			this.mLocationRoad = locationRoad;
			if (mType == TYPE_NORMAL) {
				isBitmapChanged = true;
			}
		}
	}

	public void setNaviInfo(final String naviDis, final String naviDisUnit,
			final int naviTurnRes, final String navPrefixStr,
			final String navTitleName) {
		synchronized (lock) {
			this.mNaviDis = naviDis;
			this.mNaviDisUnit = naviDisUnit;
			this.mNaviTurnRes = naviTurnRes;
			this.mNavPrefixStr = navPrefixStr;
			this.mNavTitleName = navTitleName;
			// Raised in either mode, so a navi update also forces a redraw in location mode.
			isBitmapChanged = true;
			if (mType == TYPE_NAVI) {
				isBitmapChanged = true;
			}
		}
	}

	public Bitmap getBitmap() {
		synchronized (lock) {
			// Drawing happens while holding lock, so setters on other threads wait until the
			// redraw finishes.
			if (!isBitmapChanged) {
				return mBitmap;
			}
			SdLog.dFile(SDLService.LOG_FILE, "BackBitmap getBitmap:" + mType);
			switch (mType) {
			case TYPE_NORMAL:
				drawLocation(this.mDirectionValid, this.mDirection,
						this.mLocationRoad);
				break;
			case TYPE_NAVI:
				drawNavi(this.mNaviDis, this.mNaviDisUnit, this.mNaviTurnRes,
						this.mNavPrefixStr, this.mNavTitleName);
				break;
			}
			// An unknown mType draws nothing but still clears the flag, leaving the old pixels.
			isBitmapChanged = false;
			return mBitmap;
		}
	}

	/**
	 * @param direction
	 */
	private void drawLocation(boolean directionValid, float direction,
			String locationRoad) {
		drawFrame();

		paint.reset();

		// With a road line the block is 200 + 20 + 30 = 250 px tall; topPadding centers it between
		// paddingTop and paddingBottom.
		int totalHeight = derictionHeight;
		if (locationRoad != null) {
			totalHeight += locationTextPadding + locationText2Size;
		}
		int topPadding = paddingTop
				+ (SDLConst.DEFAULT_HEIGHT - paddingTop - paddingBottom - totalHeight)
				/ 2;

		// Decoded once and kept; needs SysUtils.getMainActivity() to return an activity at first
		// use.
		if (compassArrow == null) {
			compassArrow = BitmapFactory.decodeResource(SysUtils
					.getMainActivity().getResources(),
					R.drawable.sogounav_ford_back_compass_arrow);
		}

		// Here t is the x offset and l the y offset: the 180 px arrow sits at x = (500 - 180) / 2
		// = 160 and 10 px below topPadding, centered in the 200 px compass square.
		int t = (leftWidth - arrowWidth) / 2;
		int l = topPadding + (derictionHeight - arrowHeight) / 2;
		mCanvas.drawBitmap(compassArrow, new Rect(0, 0, compassArrow.getWidth(),
				compassArrow.getHeight()), new Rect(t, l, t + arrowWidth, l
				+ arrowHeight), paint);// 车头方向箭

		if (compassRing == null) {
			compassRing = BitmapFactory.decodeResource(SysUtils
					.getMainActivity().getResources(),
					R.drawable.sogounav_ford_back_compass_ring);
		}

		t = (leftWidth - derictionWidth) / 2;
		l = topPadding;
		// Without a valid direction the ring is omitted and only the fixed arrow shows.
		if (directionValid) {
			Matrix matrix = new Matrix();
			// 图片缩放
			matrix.postScale((float) derictionWidth
					/ (float) compassRing.getWidth(), (float) derictionHeight
					/ (float) compassRing.getHeight());
			// Scale first, then rotate about (100, 100), the center of the scaled 200 px ring,
			// then translate to x = 150, so the ring turns in place.
			matrix.postRotate(direction, derictionWidth / 2,
					derictionHeight / 2);
			// 平移
			matrix.postTranslate(t, l);

			mCanvas.drawBitmap(compassRing, matrix, paint);// 指南针
		}

		if (locationRoad != null) {
			l = topPadding + (derictionHeight + locationTextPadding);
			// 白色字体 居中
			String road = locationRoad;
			// Names over 10 characters keep the first 8 plus an ellipsis, e.g. 12 characters
			// become 11.
			if (road.length() > 10) {
				road = road.substring(0, 8) + "...";
			}
			TextPaint tp = new TextPaint();
			tp.setAntiAlias(true);
			tp.setARGB(255, 255, 255, 255);

			String addHead = "当前位置：";
			tp.setTextSize(locationText1Size);
			float firstTextWidth = tp.measureText(addHead);

			tp.setTextSize(locationText2Size);
			float secondtTextWidth = tp.measureText(road);

			// Label (20 px) and road (30 px) are centered as one run; both share the baseline l +
			// 30, and the road starts where the label's measured width ends.
			t = (int) (leftWidth - (firstTextWidth + secondtTextWidth)) / 2;
			tp.setTextSize(locationText1Size);
			mCanvas.drawText(addHead, t, l + locationText2Size, tp);

			tp.setTextSize(locationText2Size);
			mCanvas.drawText(road, t + firstTextWidth, l + locationText2Size, tp);
		}
	}

	private void drawNavi(String naviDis, String naviDisUnit, int naviTurnRes,
			String navPrefixStr, String navTitleName) {
		drawFrame();

		// Distance row 50 + gap 30 + icon 140 = 220 px, plus 30 + 30 = 280 px when a road line is
		// shown.
		int totalHeight = naviDisTextSize + naviInfoPadding + naviTurnHeight;
		if (navPrefixStr != null && navTitleName != null) {
			totalHeight += naviRoadText2Size + naviInfoPadding;
		}
		int tSpace = paddingTop
				+ (SDLConst.DEFAULT_HEIGHT - paddingTop - paddingBottom - totalHeight)
				/ 2;

		paint.reset();
		TextPaint tp = new TextPaint();
		tp.setAntiAlias(true);
		tp.setARGB(255, 255, 255, 255);
		tp.setTextSize(naviDisTextSize);
		float firstTextWidth = tp.measureText(naviDis + "");// 比如15
		// The number is drawn only when both parts exist, so its width counts only then; naviDis +
		// "" turns null into the text null, whose width is discarded here.
		if (naviDis == null || naviDisUnit == null) {
			firstTextWidth = 0;
		}
		tp.setTextSize(naviDisUnitTextSize);
		float secondTextWidth = naviDisUnit == null ? 0 : tp.measureText(naviDisUnit);// 比如米
		int l = tSpace;
		int t = (int) (leftWidth - (firstTextWidth + secondTextWidth)) / 2;// 长度小于leftWidth时字居中
		if (naviDis != null && naviDisUnit != null) {
			tp.setTextSize(naviDisTextSize);
			mCanvas.drawText(naviDis + "", t, naviDisTextSize + l, tp);// "15"
		}

		tp.setTextSize(naviDisUnitTextSize);
		if (naviDisUnit != null) {
			mCanvas.drawText(naviDisUnit, t + firstTextWidth, naviDisTextSize + l,
					tp);// "米"
		}

		l += naviDisTextSize + naviInfoPadding;
		// Decoded again on every redraw; if decoding yields null, the icon area stays empty.
		Bitmap resB = BitmapFactory.decodeResource(SysUtils.getMainActivity()
				.getResources(), naviTurnRes);
		t = (leftWidth - naviTurnWidth) / 2;
		if (resB != null) {
			mCanvas.drawBitmap(resB, new Rect(0, 0, resB.getWidth(), resB
					.getHeight()), new Rect(t, l, t + naviTurnWidth, l
					+ naviTurnHeight), paint);// 转向箭头
		}

		l += naviTurnHeight + naviInfoPadding;
		// The road line needs both prefix and name; without either it is hidden, and its height
		// was already left out of totalHeight.
		if (navPrefixStr != null && navTitleName != null) {

			String road = navTitleName;
			if (road.length() > 10) {
				road = road.substring(0, 8) + "...";
			}
			tp.setTextSize(naviRoadText1Size);
			float roadTextWidth1 = tp.measureText(navPrefixStr);
			tp.setTextSize(naviRoadText2Size);
			float roadTextWidth2 = tp.measureText(road);// 路名

			t = (int) (leftWidth - (roadTextWidth1 + roadTextWidth2)) / 2;
			tp.setTextSize(naviRoadText1Size);
			mCanvas.drawText(navPrefixStr, t, l + naviRoadText2Size, tp);// "沿着"

			tp.setTextSize(naviRoadText2Size);
			mCanvas.drawText(road, t + roadTextWidth1, l + naviRoadText2Size, tp);// "金钟路"
		}
	}

	private void drawFrame() {

		paint.reset();
		// CLEAR wipes every pixel to transparent before the opaque background fill, so nothing
		// from the previous frame survives.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mCanvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

		// 背景
		mCanvas.drawARGB(255, 44, 45, 47);

		paint.reset();
		paint.setARGB(255, 1, 1, 1);
		// Two 1 px lines, dark at leftWidth and lighter at leftWidth + 1, form the divider, inset
		// 50 px inside the top and bottom padding.
		mCanvas.drawLine(leftWidth, paddingTop + linePadding, leftWidth,
				SDLConst.DEFAULT_HEIGHT - paddingBottom - linePadding, paint);
		paint.setARGB(255, 68, 73, 79);
		mCanvas.drawLine(leftWidth + 1, paddingTop + linePadding, leftWidth + 1,
				SDLConst.DEFAULT_HEIGHT - paddingBottom - linePadding, paint);

		// Built once and reused; wraps the tip within 180 px, centered.
		if (backTipTextLayout == null) {
			TextPaint tp = new TextPaint();
			tp.setARGB(255, 255, 255, 255);
			tp.setAntiAlias(true);
			tp.setTextSize(backTipTextSize);
			backTipTextLayout = new StaticLayout("请解锁手机并保持搜狗导航运行在前台", tp,
					backTipTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0f,
					false);
		}

		int t = leftWidth + (rightWidth - backTipTextWidth) / 2;
		// Vertical centering assumes a block of backTipTextSize * 3 = 90 px rather than the
		// layout's measured height.
		int l = paddingTop
				+ (SDLConst.DEFAULT_HEIGHT - paddingTop - paddingBottom - backTipTextSize * 3)
				/ 2;

		mCanvas.translate(t, l);
		backTipTextLayout.draw(mCanvas);
		// Undoes the shift so the content drawn after drawFrame uses plain bitmap coordinates.
		mCanvas.translate(-t, -l);

	}
}
