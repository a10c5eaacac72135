/*
 * Helper routines for the search screens: unit and character-width conversions, icon lookup for
 * POI categories and parking status, and bitmap rendering for map labels and sub-POI tags. Icon
 * lookups resolve drawables through MapUtils.getSkinDrawable. The POI list icons and parking icons
 * are also kept in two static soft-reference maps keyed by a style name plus a "_night" suffix, so
 * repeated calls for the same style and UI mode return one shared Drawable. Label and tag bitmaps
 * are drawn with resources from the main activity and the application, and their colors switch
 * with UiModeController's night mode. Two enums supply the string codes for search logging and for
 * voice-search origins.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils.TruncateAt;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.mapview.OverlayBitmaps;
import com.evrovan.map.mapview.StrokeTextView;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.CategoryType;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Poi.PoiType;
import com.evrovan.map.mobile.mapsdk.data.Poi.SubPoiDrawType;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class SearchUtils {

	/**
	 * Cache for getPoiIcon, keyed by style name such as "hotel" or "empty_night". Values are soft
	 * references, so the garbage collector may drop an icon under memory pressure; it is then
	 * reloaded on the next lookup.
	 */
	private static Map<String, SoftReference<Drawable>> poiIconCache = new HashMap<String, SoftReference<Drawable>>();
	/**
	 * Separate cache for getParkStatusIcon. Its keys can match keys in poiIconCache, such as
	 * "empty", but the two maps never share entries.
	 */
	private static Map<String, SoftReference<Drawable>> parkStatusIconCache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * dp转换为px
	 */
	public static float dpToPx(Context context, float dpValue) {
		// The density is the px-per-dp factor. Adding 0.5 and casting to int rounds to the nearest
		// pixel for positive input: 10.5 dp at density 2.0 gives 21.5, which becomes 21, returned
		// as 21.0f.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dpValue * scale + 0.5f);
	}
	
	/**
	 * px转换为dp
	 */
	public static float pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 but keeps the fraction: 30 px at density 2.0 returns 15.5.
		return (pxValue / scale + 0.5f);
	}

	/**
	 * 全角转半角
	 */
	public static String toHalfWidth(String str) {
		// A null str throws NullPointerException here. Other characters are copied through
		// unchanged.
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// U+3000, the ideographic space, becomes an ASCII space.
			if (c[i] == '\u3000') {
				c[i] = ' ';
			}
			else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Only U+FF01 to U+FF5E are shifted. Subtracting 65248 (0xFEE0) maps them onto
				// ASCII 0x21 to 0x7E, so U+FF21 becomes 'A' and U+FF11 becomes '1'.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 在数字两边加空格
	 */
	public static String spaceAroundNumbers(String target) {
		// Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0-9, so full-width
		// digits are left alone unless toHalfWidth runs first. Each maximal run of digits is one
		// match: "A1B23" becomes "A 1 B 23 ".
		Pattern p = Pattern.compile("\\d{1,}");
		Matcher m = p.matcher(target);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			String number = m.group();
			// The replacement holds only digits and spaces, so appendReplacement's special
			// handling of '$' and '\' never applies.
			m.appendReplacement(buf, " " + number + " ");
		}
		// Copies the text after the last match. Without it, any text after the final number would
		// be lost.
		m.appendTail(buf);
		return buf.toString();
	}

	/**
	 * 获取poi详情类型对于的Icon
	 */
	public static Drawable getCategoryDetailIcon(Poi.CategoryDetailType detailType) {
		// Returns null for a null type. Types with no case below fall to the default branch and
		// also return null.
		if (detailType == null) {
			return null;
		}

		Drawable icon = null;

		switch (detailType) {
		case BUS:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_busstation);
			break;
		case BC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_bc);
			break;
		case ABC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_abc);
			break;
		case BOC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_bocom);
			break;
		case CEB:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_ceb);
			break;
		case CBC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_ccb);
			break;
		case CITIC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_citic);
			break;
		case CM:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_greenbelt);
			break;
		case CMB:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_cmb);
			break;
		case CNPC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_cnpc);
			break;
		case CT:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_chinatelecom);
			break;
		case CU:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_chinaunicom);
			break;
		case GAS:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_petrol);
			break;
		case HOSP:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_hospital);
			break;
		case ICBC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_icbc);
			break;
		case ATM:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_atm);
			break;
		case MALL:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_shopping);
			break;
		case MOVIE:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_cinema);
			break;
		case PSBC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_psbc);
			break;
		case RAIL:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_railway);
			break;
		case SHELL:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_sgs);
			break;
		case SINOPEC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_sinopec);
			break;
		case WC:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_wc);
			break;
		case SUP:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_supermaket);
			break;
		case AIR:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_plane);
			break;
		case PUBPARK:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_scenicspot);
			break;
		case CHURCH:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_church);
			break;
		case SUB:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_subway);
			break;
		case OBANK:
			icon = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_other);
			break;
		default:
			break;
		}

		return icon;
	}

	/**
	 * 路过poi的icon
	 */
	public static Drawable getRouteCategoryIcon(Poi.CategoryDetailType detailType) {
		// Returns null whenever EmptyUtils reports the type as empty.
		if (!EmptyUtils.isNotEmpty(detailType)) {
			return null;
		}

		// 按枚举序号取对应的图标
		switch (detailType.ordinal()) {
		case 5:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_abc);
		case 1:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_boc);
		case 4:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_bcm);
		case 3:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_ccb);
		case 9:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_ceb);
		case 8:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_citic);
		case 6:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_cmb);
		case 11:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_greenbelt);
		case 2:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_icbc);
		case 7:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_psbc);
		case 12:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_shell);
		case 10:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_sinopec);
		case 16:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_cnpc);
		case 17:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_sinopec_group);
		case 18:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_ct);
		case 19:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_gas);
		case 14:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_bank);
		case 25:
			return MapUtils.getSkinDrawable(R.drawable.sogounav_route_icon_search_phone);
		default:
			return null;
		}

	}

	/**
	 * 获取poi结果列表的Icon
	 */
	public static Drawable getPoiIcon(Poi poi) {
		// Night mode affects both the chosen icon and the cache key, so day and night icons are
		// cached separately.
		boolean isNightMode = UiModeController.getInstance().isNightMode();
		// Defaults used when the POI has no category and is not a bus stop: style "default" with
		// the generic icon.
		String styleString = "default";
		Drawable icon = null;
		int iconRes = R.drawable.sogounav_ico_search_map_qita;
		CategoryType type = null;
		// A category from the extra info takes precedence. PoiType is checked only when no
		// category is available.
		if (poi != null && poi.getExtraInfo() != null) {
			type = poi.getExtraInfo().getCategoryType();
		}
		if (type != null) {
			if (type == CategoryType.HOTEL) {// 酒店
				styleString = "hotel";
				iconRes = R.drawable.sogounav_ico_search_map_hotel;
			} else if (type == CategoryType.REPAST) {// 饭店
				styleString = "rest";
				iconRes = R.drawable.sogounav_ico_search_map_food;
			} else if (type == CategoryType.JINGDIAN) {// 景点
				styleString = "jingdian";
				iconRes = R.drawable.sogounav_ico_search_map_scenic_spots;
			} else if (type == CategoryType.CINEMA) {// 电影院
				styleString = "cimena";
				iconRes = R.drawable.sogounav_ico_search_map_cinema;
			} else if (type == CategoryType.CHARGE) {// 充电站
				if (isNightMode) {
					iconRes = R.drawable.sogounav_ico_search_map_battery_null_night;
				} else {
					iconRes = R.drawable.sogounav_ico_search_map_battery_null;
				}
				styleString = "charge";
				if (poi.getExtraInfo() != null) {
					// Reads top as free and bottom as used. If either is positive, the style
					// becomes "charge_empty"; if both are 0, it becomes "charge_full". With charge
					// data where top=3 and bottom=0, the key is "charge_empty". Negative values,
					// or no charge data at all, keep the plain "charge" style and the night/day
					// null icon.
					PoiDisplayStyle charge = poi.getExtraInfo().getCharge();
					if (charge != null) {
						int free = charge.getTop();
						int used = charge.getBottom();
						if (used > 0 || free > 0) {
							iconRes = R.drawable.sogounav_ico_search_map_battery_empty;
							styleString = "charge_empty";
						} else if (used == 0 && free == 0) {
							iconRes = R.drawable.sogounav_ico_search_map_battery_full;
							styleString = "charge_full";
						}
					}
				}

			} else if (type == CategoryType.PARK) {// 停车
				// Requires the extra info to be a Poi.ExtraInfoPark with a non-null status.
				// Otherwise the cast throws ClassCastException, or the switch on null throws
				// NullPointerException.
				ParkStatus parkStatus = ((Poi.ExtraInfoPark)poi.getExtraInfo()).getParkStatus();
				switch (parkStatus) {
				case EMPTY:
					styleString = "empty";
					if (isNightMode) {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_empty_night;
					} else {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_empty;
					}
					break;
				case LITTLE:
					styleString = "little";
					if (isNightMode) {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_null_night;
					} else {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_null;
					}
					break;
				case FULL:
					styleString = "full";
					if (isNightMode) {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_full_night;
					} else {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_full;
					}
					break;
				// Any status other than EMPTY, LITTLE or FULL uses the same icon as LITTLE but is
				// cached under its own "unkonw" key.
				default:
					styleString = "unkonw";
					if (isNightMode) {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_null_night;
					} else {
						iconRes = R.drawable.sogounav_ico_search_map_carpark_null;
					}
					break;
				}
			}
		} else {
			PoiType poiType = null;
			if (poi != null) {
				poiType = poi.getType();
			}
			// A POI with no category that is a stop gets the bus icon under the "subway" key. Any
			// other type keeps the defaults.
			if (poiType == PoiType.STOP) {// 公交车站
				styleString = "subway";
				iconRes = R.drawable.sogounav_ico_search_map_bus;
			}

		}

		// The suffix gives the key its UI-mode part, for example "full" becomes "full_night".
		styleString += isNightMode ? "_night" : "";
		SoftReference<Drawable> softIcon = poiIconCache.get(styleString);
		if (softIcon != null) {
			icon = softIcon.get();
		}

		// A cache hit returns the same Drawable object handed out before, so state set on it, such
		// as bounds, is shared by every caller using that key.
		if (icon != null) {
			return icon;
		} else {
			// On a miss, or after the soft reference was cleared, the icon is loaded and stored.
			// The local variable holds a strong reference, so the returned value is the icon just
			// loaded.
			icon = MapUtils.getSkinDrawable(iconRes);
			softIcon = new SoftReference<Drawable>(icon);
			poiIconCache.put(styleString, softIcon);
			return softIcon.get();
		}

	}

	/**
	 * 获取label的bitmap
	 */
	public static Bitmap getTextBitmap(String labelStr, int staticMapStatus) {
		// Builds the styled label view, then renders it to a bitmap through
		// OverlayBitmaps.captureView.
		return OverlayBitmaps.captureView(createStrokeTextView(labelStr, staticMapStatus));
	}

	private static TextView createStrokeTextView(String labelStr, int staticMapStatus) {
		// The outline contrasts with the theme: white by day and black at night.
		int strokeColor = MapUtils.getSkinInt(R.color.white);
		if (UiModeController.getInstance().isNightMode()) {
			strokeColor = MapUtils.getSkinInt(R.color.black);
		}
		// staticMapStatus is passed to the StrokeTextView constructor and is also applied below as
		// the text color.
		StrokeTextView textView = new StrokeTextView(MapUtils.getMainActivity(), strokeColor, staticMapStatus);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The pixel dimension is converted to sp because setTextSize reads its argument in sp, so
		// the label keeps the dimension's pixel size.
		textView.setTextSize(TextViewUtils.pxToSp(MapUtils.getMainActivity(), MapUtils.getDimensionPixelSize2(R.dimen.sogounav_Common_Map_Point_ABC_Text_Size)));
		textView.setTextColor(staticMapStatus);

		// Long labels are limited to about 6 ems per line and 2 lines, and overflow is cut off
		// with an ellipsis at the end.
		textView.setEllipsize(TruncateAt.END);
		textView.setMaxEms(6);
		textView.setMaxLines(2);
		textView.setLayoutParams(layoutParams);
		textView.setText(labelStr);

		return textView;
	}

	public static Bitmap getSubPoiTagBitmap(boolean isSelected, String label) {
		int height = 0;
		int width = 0;
		int bgDrawEllipseWidth = 0;

		SubPoiDrawType subPoiDrawType = SubPoiDrawType.ELLIPSE;
		// A label longer than one character is drawn as a rounded pill sized to its measured text,
		// and a single character as a circular tag image. A null or empty label keeps the pill
		// shape with zero text width.
		if (EmptyUtils.isNotEmpty(label)) {
			if (label.length() > 1) {
				bgDrawEllipseWidth = (int)measureTextWidth(label);
			}
			else {
				subPoiDrawType = SubPoiDrawType.CIRCLE;
			}
		}

		Bitmap sourceBMAP = null;
		Bitmap targetBMAP = null;
		int strokeColor;

		// 确定图片的大小
		// 选中的点的背景
		if (isSelected) {
			strokeColor = Color.WHITE;
			// 内部tag的bmp
			if (subPoiDrawType == SubPoiDrawType.CIRCLE) {
				Resources r = MapUtils.getApplication().getResources();
				sourceBMAP = BitmapFactory.decodeResource(r, R.drawable.sogounav_sub_point_tag_blue);
			}
		} else {// 非选中的点的背景
			// 内部tag的bmp
			if (subPoiDrawType == SubPoiDrawType.CIRCLE) {
				Resources r = MapUtils.getApplication().getResources();
				sourceBMAP = BitmapFactory.decodeResource(r, R.drawable.sogounav_sub_point_tag);
			}
			strokeColor = MapUtils.getSkinInt(R.color.sogounav_map_poi_substruct_text_normal);
		}

		if (sourceBMAP != null) {
			width = sourceBMAP.getWidth();
			height = sourceBMAP.getHeight();
		}
		else {
			Resources r = MapUtils.getApplication().getResources();
			// In the pill case, the blue tag image is decoded only to borrow its height, so pills
			// and circles share the same height.
			sourceBMAP = BitmapFactory.decodeResource(r, R.drawable.sogounav_sub_point_tag_blue);
			// 背景bmp
			width = 0;
			height = sourceBMAP.getHeight();
		}

		// 背景的bmp + tag的bmp
		if (subPoiDrawType == SubPoiDrawType.CIRCLE) {
			targetBMAP = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		}
		else if (subPoiDrawType == SubPoiDrawType.ELLIPSE) {
			// Adds 10 px of padding on each side. A measured text width of 40 gives a bitmap 60 px
			// wide and as tall as the tag image.
			targetBMAP = Bitmap.createBitmap(bgDrawEllipseWidth + 10 * 2, height, Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(targetBMAP);
		// 画背景的bmp
		if (subPoiDrawType == SubPoiDrawType.ELLIPSE) {
			Paint paint_bg = new Paint();
			if (isSelected) {
				paint_bg.setColor(MapUtils.getSkinInt(R.color.sogounav_map_poi_substruct_text_normal));
			}
			else {
				paint_bg.setColor(MapUtils.getSkinInt(R.color.white));
			}

			paint_bg.setAntiAlias(true);// 设置画笔的锯齿效果
			paint_bg.setStyle(Style.FILL);
			paint_bg.setStrokeWidth(1);
			RectF rectF = new RectF(0, 0, 10 * 2 + bgDrawEllipseWidth, height);
			// The corner radii are 20 px horizontally and half the height vertically, which rounds
			// the pill ends fully.
			canvas.drawRoundRect(rectF, 10 * 2, height / 2, paint_bg);

			Paint textPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			textPaint.setDither(true);
			textPaint.setFilterBitmap(true);
			textPaint.setTextSize(MapUtils.getDimension2(R.dimen.sogounav_Common_Map_Point_ABC_Text_Size));
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setColor(strokeColor);

			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// Text starts at the 10 px left padding. The baseline centers the font's top-to-bottom
			// box on height / 2, an integer division, and moves it up by half of 1 px expressed in
			// dip.
			canvas.drawText(label, 10 / 1, height / 2 - (fm.bottom + fm.top) / 2 - TextViewUtils.pxToDip(MapUtils.getMainActivity(), 1.0f) / 2.0f,
					textPaint);
			canvas.save();
			canvas.restore();
		}
		else if (subPoiDrawType == SubPoiDrawType.CIRCLE) {
			Paint paint_bg = new Paint();
			paint_bg.setDither(true);
			paint_bg.setFilterBitmap(true);
			// Copies the whole tag image unscaled, because the source and destination rectangles
			// are both the image's own size.
			canvas.drawBitmap(sourceBMAP, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint_bg);

			Paint textPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(MapUtils.getDimension2(R.dimen.sogounav_Common_Map_Point_ABC_Text_Size));
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setColor(strokeColor);
			textPaint.setTextAlign(Align.CENTER);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// With CENTER alignment, x = width / 2 centers the text horizontally, and the baseline
			// formula centers it vertically.
			float Y = height / 2 - (fm.bottom + fm.top) / 2;
			canvas.drawText(label, width / 2, Y, textPaint);
			canvas.save();
			canvas.restore();
		}

		return targetBMAP;
	}

	/**
	 * 测量文字显示的宽度（dp）
	 */
	private static float measureTextWidth(String text) {
		// Uses a throwaway TextView so the width comes from the same text layout Android uses for
		// views.
		TextView textView = new TextView(MapUtils.getMainActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The dimension value is passed to setTextSize, which reads it in sp units.
		textView.setTextSize(MapUtils.getDimension2(R.dimen.sogounav_Common_Map_Point_ABC_Text_Size));
		textView.setTextColor(MapUtils.getSkinInt(R.color.black));
		textView.setLayoutParams(layoutParams);
		textView.setText(text);
		// Zero for both measure specs means UNSPECIFIED, so the view reports the natural width of
		// the text on one line.
		textView.measure(0, 0);
		int rawWidth = textView.getMeasuredWidth();
		// Returns the width passed through pxToDp, including its +0.5. getSubPoiTagBitmap uses
		// this value directly as the pill's text width in bitmap pixels.
		return pxToDp(MapUtils.getMainActivity(), rawWidth);
	}

	/**
	 * 获取停车位的icon
	 */
	public static Drawable getParkStatusIcon(ParkStatus parkStatus, boolean isSelected) {
		boolean isNightMode = UiModeController.getInstance().isNightMode();
		int iconRes = R.drawable.sogounav_ico_search_map_carpark_null;
		String styleString = "unkonw";
		// parkStatus must not be null, because a switch on null throws NullPointerException. The
		// day/night icon choices for EMPTY, LITTLE and FULL match those in getPoiIcon.
		switch (parkStatus) {
		case EMPTY:
			styleString = "empty";
			if (isNightMode) {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_empty_night;
			} else {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_empty;
			}
			break;
		case LITTLE:
			styleString = "little";
			if (isNightMode) {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_null_night;
			} else {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_null;
			}
			break;
		case FULL:
			styleString = "full";
			if (isNightMode) {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_full_night;
			} else {
				iconRes = R.drawable.sogounav_ico_search_map_carpark_full;
			}
			break;
		default:
			// An unknown status that is selected uses a single selected icon in both modes, yet
			// the key still gets "_night" at night, so that icon is cached under two keys.
			if (isSelected) {
				iconRes = R.drawable.sogounav_ic_search_map_carpark_unknown_selected;
				styleString = "unkonwselected";

			} else {
				styleString = "unkonw";
				if (isNightMode) {
					iconRes = R.drawable.sogounav_ico_search_map_carpark_null_night;
				} else {
					iconRes = R.drawable.sogounav_ico_search_map_carpark_null;
				}

			}
			break;
		}
		Drawable icon = null;
		// Same lookup, load and store steps as getPoiIcon, but against parkStatusIconCache.
		styleString += isNightMode ? "_night" : "";
		SoftReference<Drawable> softIcon = parkStatusIconCache.get(styleString);
		if (softIcon != null) {
			icon = softIcon.get();
		}

		if (icon != null) {
			return icon;
		} else {
			icon = MapUtils.getSkinDrawable(iconRes);
			softIcon = new SoftReference<Drawable>(icon);
			parkStatusIconCache.put(styleString, softIcon);
			return softIcon.get();
		}
	}

	/**
	 * 获取主搜索结果下的二级Poi点
	 */
	public static List<Poi.StructuredPoi> getSubPois2(Poi poi) {
		// The result is never null: a non-empty sub-POI list is returned as is, and in every other
		// case a new empty ArrayList. Each check calls getNavReGroupStructuredData(false) again
		// rather than storing the result.
		if (poi != null && poi.getNavReGroupStructuredData(false) != null
				&& poi.getNavReGroupStructuredData(false).getSubPois() != null
				&& poi.getNavReGroupStructuredData(false).getSubPois().size() > 0) {
			return poi.getNavReGroupStructuredData(false).getSubPois();
		}
		return new ArrayList<Poi.StructuredPoi>();
	}

	/**
	 * Poi是否已被收藏
	 */
	public static boolean isFavoritePoi(Poi poi) {
		return false;
	}

	/**
	 * Poi是否被选中
	 */
	public static boolean isSelectedPoi(Poi poi) {
		return false;
	}

	/**
	 * Codes for how a search was started, exposed through toString.
	 */
	public enum LogArgs {

		// 语音
		Voice("0"),

		// 搜索
		SearchButton("1"),

		// 搜索历史词
		History("2"),

		/**
		 * Code "3" has no comment; it is the value toString returns for Tip.
		 */
		Tip("3"),

		// 分类
		NearbyCategory("5"),

		// 刷新
		Refresh("6"),

		// 热词
		HotWord("7"),

		// 周边分类
		ArroudPageCategory("8");

		/**
		 * The code string returned by toString, for example "7" for HotWord.
		 */
		private String string;

		LogArgs(String str) {
			string = str;
		}

		@Override
		public String toString() {
			return string;
		}
	}

	/**
	 * Where a voice search was started, exposed through toString as a decimal string.
	 */
	public enum VoiceSearchFromType {

		// 首页语音搜索
		Main(0),

		// 周边分类页语音搜索
		ArroundSearch(1),

		// 周边语音搜索
		NearbySearch(2),

		// 导航语音搜索
		NavSearch(3),

		// 回退到首页语音搜索
		MainToSearch(4),

		// 回退到周边分类页语音搜索
		ArroundToSearch(5),

		// 回退到周边语音搜索
		NearbyToSearch(6),

		// 回退到导航语音搜索
		NavToSearch(7),

		// 回退到家或公司语音搜索
		HomeComToSearch(8);

		/**
		 * The origin number; toString returns it as a string, so NavSearch gives "3".
		 */
		private int intnum;

		VoiceSearchFromType(int num) {
			intnum = num;
		}

		@Override
		public String toString() {
			return String.valueOf(intnum);
		}
	}

}
