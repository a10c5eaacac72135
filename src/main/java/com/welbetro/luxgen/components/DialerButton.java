/*
 * Shows either a centered text label or a centered image. Each is created on first use and added
 * once, and setting one makes the other invisible. setText resets the size to 22 and the color to
 * white each time. setTextSize and setTvPadding do nothing before the label exists, so call them
 * after setText.
 */
package com.welbetro.luxgen.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialerButton extends RelativeLayout {
    Context ctx;
    TextView tv;
    ImageView iv;

    public DialerButton(Context ctx) {
        super(ctx);

        this.ctx = ctx;
    }

    public void setText(String str) {
        if (tv == null) {
            tv = new TextView(ctx);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(tv, lp);
        }

        tv.setVisibility(View.VISIBLE);
        tv.setText(str);
        // The float overload uses scaled pixels, and this replaces any size given earlier through
        // setTextSize.
        tv.setTextSize(22);
        tv.setTextColor(Color.WHITE);

        // INVISIBLE, not GONE, so the hidden view still takes part in layout.
        if (iv != null)
            iv.setVisibility(View.INVISIBLE);
    }

    public void setTextSize(float size) {
        if (tv != null)
            tv.setTextSize(size);
    }

    public void setTvPadding(int left, int top, int right, int bottom) {
        if (tv != null)
            tv.setPadding(left, top, right, bottom);
    }

    public void setImage(int res) {
        if (iv == null) {
            iv = new ImageView(ctx);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(iv, lp);
        }

        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(res);


        // Mirrors setText: the label is hidden but kept, ready for the next setText.
        if (tv != null)
            tv.setVisibility(View.INVISIBLE);
    }
}
