/*
 * A LinearLayout whose children at index 0 and 2 must both be TextViews. setLeftNumber writes a
 * count into child 2, and setTextColor recolors both children. Each method does nothing when
 * either child is missing or is not a TextView.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.TextSpans;

public class LeftTrafficView extends LinearLayout {

	public LeftTrafficView(Context context) {
        super(context);
    }

    public LeftTrafficView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    
    /**
     * Example: 12 becomes the text 12 followed by the fixed suffix character. Only the digit range
     * {0, 2} is passed with size 20 to buildSizeSpannable. For -3 the range {0, 2} also covers the
     * minus sign.
     */
    public void setLeftNumber(int number) {
        View leftViewNumber = getChildAt(2);
        View trafficIcon = getChildAt(0);

        if (leftViewNumber != null && leftViewNumber instanceof TextView) {
            if (trafficIcon != null && trafficIcon instanceof TextView) {
                String str = number + "";
                String content = str + "\u4e2a";
                SpannableString sp = TextSpans.buildSizeSpannable(content, new int[][] {{0, str.length()}}, null, new int[] {20}, null);
                ((TextView)leftViewNumber).setText(sp);
            }
        }
    }
    
    /**
     * Uses the same child checks as setLeftNumber, so both children get the color or neither does.
     */
    public void setTextColor(int color) {
        View leftViewNumber = getChildAt(2);
        View trafficIcon = getChildAt(0);

        if (leftViewNumber != null && leftViewNumber instanceof TextView) {
            if (trafficIcon != null && trafficIcon instanceof TextView) {
                ((TextView)trafficIcon).setTextColor(color);
                ((TextView)leftViewNumber).setTextColor(color);
            }
        }
    }
    
}
