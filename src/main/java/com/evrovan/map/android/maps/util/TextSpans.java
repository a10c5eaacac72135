/*
 * Builds styled text for labels. One group of factories returns AbsoluteSizeSpan objects sized
 * from dimension resources. buildSpannableInternal applies colour, size and style spans to index
 * ranges, either as dp AbsoluteSizeSpans or as SizedTextSpans that draw text at an sp size centred
 * in the line. highlightDifferences colours each character of one string by whether it matches the
 * character at the same position in another, using the mask from diffMask.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

/**
 * 设置不同的AbsoluteSizeSpan
 */
public class TextSpans {

	/**
	 * 获取路线简介使用的最大内容字体的size
	 */
	public static final AbsoluteSizeSpan getPlanPrimarySizeSpan(){
		new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_text_size_plan_primary),false);
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_text_size_plan_primary),false);
	}

	/**
	 * 获取路线简介使用的第二次字体size
	 */
	public static final AbsoluteSizeSpan getPlanContentSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_text_size_plan_content),false);
	}

	/***获取最大的字体**/
	public static final AbsoluteSizeSpan getBiggestTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_biggest),false);
	}

    public static final AbsoluteSizeSpan getBiggestLandTextSizeSpan(){
        return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_biggest_land_nav),false);
    }

	public static final AbsoluteSizeSpan getBiggerTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_bigger),false);
	}
	/***比较大的字体*/
	public static final AbsoluteSizeSpan getBigTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_big),false);
	}

	/****普通字体*/
	public static final AbsoluteSizeSpan getNormalTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_normal),false);
	}
	/****获取小一号的字体**/
	public static final AbsoluteSizeSpan getSmallTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_small),false);
	}

	public static final AbsoluteSizeSpan getSmallerTextSizeSpan(){
		return new AbsoluteSizeSpan(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_textsize_smaller),false);
	}

	/**
	 * 根据分割点创建可变字体，类似
	 *                  400m         615m      750m
	 *                   |            |          |
	 *      ...-------------------------------------------------------------------...
	 *                |--36sp--|---30sp--|--24sp--|
	 * @param content 内容
	 * @param indexs 要把content分割出来的下标点，注意每2个点一组
	 * @param colors 每组字体的颜色,必须和分割点一样的size
	 * @param absoluteSizes 字体的大小，单位dp,必须和分割点一样的size
	 * @return 设置好样式的SpannableString, indexs为空时返回null
	 */
	public static SpannableString buildSpannable(String content, int[][] indexs, int[] colors, int[] absoluteSizes, int[] style){
		return buildSpannableInternal(content, indexs, colors, absoluteSizes, style, false);
	}

	public static SpannableString buildSizeSpannable(String content, int[][] indexs, int[] colors, int[] absoluteSizes, int[] style) {
		return buildSpannableInternal(content, indexs, colors, absoluteSizes, style, true);
	}

	/**
	 * Each array is used only when its length equals the number of ranges; otherwise that kind of
	 * span is skipped for every range without any error. For example, ranges {{0,3},{3,5}} with
	 * two colours and one size get colours but no sizes. A range that is null or not exactly two
	 * values is skipped. Colour and size spans grow to cover text inserted at their end, but style
	 * spans do not. Returns null for null or empty ranges.
	 */
	public static SpannableString buildSpannableInternal(String content, int[][] indexs, int[] colors, int[] absoluteSizes, int[] style, boolean exactlyAbsoluteSize) {
		if(indexs == null || indexs.length == 0){
			return null;
		}
		boolean haveColors = (colors!=null && colors.length == indexs.length)?true:false;
		boolean haveSizes = (absoluteSizes!=null && absoluteSizes.length == indexs.length)?true:false;
		boolean haveStyles = (style != null && style.length == indexs.length)?true:false;
		SpannableString spanString = new SpannableString(content);   

		int size = indexs.length;
		for(int i=0;i<size;i++){
			int[] ib = indexs[i];
			if(ib == null){
				continue;
			}
			if(ib.length!=2){
				continue;
			}

			if(haveColors){
				spanString.setSpan(new ForegroundColorSpan(colors[i]), ib[0], ib[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if(haveSizes){
				spanString.setSpan(exactlyAbsoluteSize ? new SizedTextSpan(absoluteSizes[i]) : new AbsoluteSizeSpan(absoluteSizes[i], true), ib[0], ib[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			if(haveStyles){
				spanString.setSpan(new StyleSpan(style[i]), ib[0], ib[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		}

		return spanString;
	}

	/**
	 * Replaces its characters with the same text drawn at a fixed sp size. Only the width is
	 * reported back, so the line's font metrics stay as the layout set them.
	 */
	static class SizedTextSpan extends ReplacementSpan {

        private int textSize;

        public SizedTextSpan(final int textSize) {
            this.textSize = textSize;
        }

        @Override
        public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fmi) {
            CharSequence part = text.subSequence(start, end);
            Paint testPaint = createSizedPaint(paint);
            return (int)testPaint.measureText(part.toString());
        }

        @Override
        public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
            CharSequence part = text.subSequence(start, end);
            Paint sizedPaint = createSizedPaint(paint);
            // 字体垂直居中
            Paint.FontMetricsInt fontMetricsInt = sizedPaint.getFontMetricsInt();
            // Moves the baseline so the glyph box centre meets the line centre. With top 0, bottom
            // 60, baseline 45, ascent -30 and descent 8: (8+45+45-30)/2 = 34, minus 30 gives 4.
            // Drawing at 41 puts the glyph centre at 41 - 11 = 30. The sums are int, so each
            // halving truncates.
            final float scrollY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent)/2 - (bottom+top)/2;
            canvas.drawText(part.toString(), x, y - scrollY, sizedPaint);
        }

        /**
         * Copies the incoming paint so colour and typeface carry over without changing the
         * layout's paint.
         */
        private TextPaint createSizedPaint(Paint origin) {
            android.text.TextPaint paint = new android.text.TextPaint(origin);
            final Context context = MapUtils.getApplication();
            paint.setTextSize(TextViewUtils.spToPx(context, textSize));
            return paint;
        }
    }

	/**
	 * 高亮applyTo中和base中不同的部分，通过setColor来改变高亮颜色
	 */
	public static CharSequence highlightDifferences(String base, String applyTo, int highlightColor, int unchangedColor) {
		if (EmptyUtils.isEmpty(base) || EmptyUtils.isEmpty(applyTo)) {
			return applyTo;
		}
		StringBuilder stringBuilder = new StringBuilder(applyTo);
		SpannableStringBuilder stringResult = new SpannableStringBuilder(stringBuilder);
		int[] highlightDiffsMask = TextSpans.diffMask(base, applyTo);
		for(int i = 0; i < highlightDiffsMask.length; i++){
			ForegroundColorSpan highlightColorSpan = new ForegroundColorSpan(highlightColor);
			ForegroundColorSpan unchangedColorSpan = new ForegroundColorSpan(unchangedColor);
			try {
				// 前闭后开的区间，所有需要设置间隔1个单位
				if(highlightDiffsMask[i] == 1) {
					stringResult.setSpan(highlightColorSpan, i, i + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					stringResult.setSpan(unchangedColorSpan, i, i + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} catch (IndexOutOfBoundsException ioe) {
				// 越界时跳过该字符
			}
		}
		return stringResult;
	}

	/**
	 * The mask covers only the shorter length and compares single UTF-16 units by position, so a
	 * character inserted near the start marks everything after it as different. Equal strings
	 * return an all-zero mask at once.
	 */
	private static int[] diffMask(String base, String applyTo) {
		int minLen = Math.min(base.length(), applyTo.length());
		int[] diffMask = new int[minLen];
		if(base.equals(applyTo)) {
			return diffMask;
		}
		for (int i = 0; i < minLen; i++) {
			try {
				if (!base.substring(i, i + 1).equals(applyTo.substring(i, i + 1))) {
					diffMask[i] = 1;
				} else {
					diffMask[i] = 0;
				}
			} catch (StringIndexOutOfBoundsException siooe) {
				siooe.printStackTrace();
			}
		}
		return diffMask;
	}
}
