/*
 * Builds Android text spans: fixed-size spans from dimension resources, multi-range
 * SpannableStrings styled from parallel color, size and style arrays, and per-character coloring
 * that compares two strings. getSpanString and getSpanStringVertical both delegate to
 * getSpanStringInner. The vertical variant replaces AbsoluteSizeSpan with
 * CustomVerticalCenterSpan, which measures and draws its text with a copied paint at its own sp
 * size and shifts the baseline to center it in the line. parseTypos gets a 0/1 flag per character
 * from matches and colors each character by that flag.
 */
package com.evrovan.map.android.maps.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

public class SpanUtils {

    /**
     * Sizes come from SysUtils.getDimensionPixelSize and are already in pixels, so every
     * resource-based span here passes dip=false.
     */
    public static final AbsoluteSizeSpan createPlanPrimary() {
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_text_size_plan_primary), false);
        span = new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_text_size_plan_primary), false);
        return span;
    }
    
    public static final AbsoluteSizeSpan createPlanContent() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_text_size_plan_content), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeBiggest() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_biggest), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeBiggestWhenLandNav() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_biggest_land_nav), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeBigger() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_bigger), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeBig() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_big), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeNormal() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_normal), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeSmall() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_small), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeSmaller() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_smaller), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeSmallest() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_smallest), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeHUDBig() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_hud_big), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeHUDNormal() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_hud_normal), false);
    }
    
    public static final AbsoluteSizeSpan createSpanSizeHUDSmall() {
        return new AbsoluteSizeSpan(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_textsize_hud_small), false);
    }

    public static SpannableString getSpanString(String text, int[][] locations, int[] colors, int[] sizes, int[] styles){
        return getSpanStringInner(text, locations, colors, sizes, styles, false);
    }
    
    public static SpannableString getSpanStringVertical(String text, int[][] locations, int[] colors, int[] sizes, int[] styles){
        return getSpanStringInner(text, locations, colors, sizes, styles, true);
    }
    
    /**
     * Each locations entry is a {start, end} range in text, and entries that are null or not
     * exactly two long are skipped. A null or empty locations array returns null rather than the
     * text. Each attribute array is used only when its length equals locations.length, otherwise
     * that attribute is skipped for all ranges. For example, "12 km" with locations {{0,2},{3,5}},
     * two colors and null sizes gets two color spans and no size spans.
     */
    public static SpannableString getSpanStringInner(String text, int[][] locations, int[] colors, int[] sizes, int[] styles, boolean setVerticalCenterForSizeType){
        if(locations == null || locations.length == 0){
            return null;
        }
        boolean isColorValid = colors != null && colors.length == locations.length ? true : false;
        boolean isSizeValid = sizes != null && sizes.length == locations.length ? true : false;
        boolean isStyleValid = styles != null && styles.length == locations.length ? true : false;
        
        SpannableString spanText = new SpannableString(text);
        for(int i=0; i<locations.length; i++){
            int[] location = locations[i];
            if(location == null || location.length != 2){
                continue;
            }
            if(isColorValid){
                int color = colors[i];
                // EXCLUSIVE_INCLUSIVE lets text inserted at a range's end take on the color and
                // size, while the style span below uses EXCLUSIVE_EXCLUSIVE and does not grow.
                spanText.setSpan(new ForegroundColorSpan(color), location[0], location[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if(isSizeValid){
                int size = sizes[i];
                
                // In the plain variant the size is treated as dip (true). In the vertical variant
                // it goes to CustomVerticalCenterSpan, which converts it as sp.
                spanText.setSpan(setVerticalCenterForSizeType ? new CustomVerticalCenterSpan(size) : new AbsoluteSizeSpan(size, true), location[0], location[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                
            }
            if(isStyleValid){
                int style = styles[i];
                spanText.setSpan(new StyleSpan(style), location[0], location[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        
        return spanText;
    }
    
    /**
     * 解释文本中的错别字，与原词不同的字使用correctColor，相同的字使用wrongColor
     */
    public static CharSequence parseTypos(final String compare, final String target, final int correctColor, final int wrongColor) {
        
        // If either string is one that NullUtils.isNull rejects, target is returned as is, with no
        // spans.
        if (NullUtils.isNull(compare) || NullUtils.isNull(target)) {
            return target;
        }
        
        SpannableStringBuilder builder;
        StringBuilder sb = new StringBuilder(target);
    
        builder = new SpannableStringBuilder(sb);
        
        // Flags cover only the shorter length, so characters of target past the end of compare get
        // no span. Identical strings give all zeros, so every character takes wrongColor. For
        // example, compare "abc" and target "abd" give [0,0,1]: a and b take wrongColor and d
        // takes correctColor.
        int[] desInt = matches(compare,target);
        
        for (int i = 0; i < desInt.length; i++) {
            ForegroundColorSpan correctSpan = new ForegroundColorSpan(correctColor);
            ForegroundColorSpan typosSpan = new ForegroundColorSpan(wrongColor);
            try{
                if (desInt[i] == 1) {
                    builder.setSpan(correctSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(typosSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }catch (IndexOutOfBoundsException e) {
            }
        }
    
        return builder;
    }

    /**
     * 和原词逐字对比，不同的字标记为1，相同的字标记为0
     */
    private static int[]  matches(String strResponse, String seedWord) {
        
        // When the strings are equal the loop is skipped and the array keeps Java's default zeros.
        // Comparison is per UTF-16 char, so a surrogate pair counts as two positions.
        int length = Math.min(strResponse.length(), seedWord.length());
        
        int[] desInt = new int[length];
        
        if (!strResponse.equals(seedWord)) {
            for (int i = 0; i < length; i++) {
                try {
                    if (!strResponse.substring(i, i + 1).equals(
                            seedWord.substring(i, i + 1))) {
                        desInt[i] = 1;
                    } else {
                        desInt[i] = 0;
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
        return desInt;
    }
    
    /**
     * Replaces the covered text with the same text drawn at its own font size, vertically centered
     * in the line box.
     */
    static class CustomVerticalCenterSpan extends ReplacementSpan {
        
        /**
         * A size in sp, converted to pixels on each measure and draw through getCustomTextPaint.
         */
        private int fontSizeSp;

        public CustomVerticalCenterSpan(int fontSizeSp) {
            this.fontSizeSp = fontSizeSp;
        }

        /**
         * The width is measured with the resized paint. fm is left unchanged, so the line height
         * still comes from the surrounding text.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                Paint.FontMetricsInt fm) {
           
            CharSequence sub = text.subSequence(start, end);
            TextPaint tp = getCustomTextPaint(paint);
            return (int) tp.measureText(sub.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                float x, int top, int y, int bottom, Paint paint) {
           
            CharSequence sub = text.subSequence(start, end);
            TextPaint tp = getCustomTextPaint(paint);
            // With top=0, bottom=60, y=45, ascent=-30 and descent=8, the glyph center is
            // (45+8+45-30)/2=34 and the line center is 30, so the text is drawn at baseline
            // 45-(34-30)=41. All arithmetic is integer division.
            Paint.FontMetricsInt fm = tp.getFontMetricsInt();
        
            // 使文字在行内垂直居中
            canvas.drawText(sub.toString(), x, y-((y+fm.descent+y+fm.ascent)/2 - (top+bottom)/2), tp);
           
        }

        /**
         * Copies the source paint so color, typeface and other settings carry over, and overrides
         * only the text size. A new TextPaint is built on every getSize and draw call.
         */
        private TextPaint getCustomTextPaint(Paint srcPaint){
            TextPaint tp = new TextPaint(srcPaint);
            tp.setTextSize(ViewUtils.getSpPixel(SysUtils.getApp(), this.fontSizeSp));
           
            return tp;
        }
       
     
    }
}
