/*
 * Draws a battery icon made of three parts: a rounded outline, a fill sized by mPower as a
 * percentage, and a half-disc cap on the right. The drawing color is fixed once in initPaint,
 * taken from a ColorDrawable background if there is one, else from the skin color. The overridden
 * background setters keep the drawable in mBackground and clear the real View background, so
 * nothing is painted behind the icon. setPower clamps values below 0 and redraws.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

import androidx.annotation.ColorInt;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 仿Android 状态栏的电池View
 */

public class BatteryView extends View {

    @ViewDebug.ExportedProperty(deepExport = true, prefix = "bg_")
    private Drawable mBackground;

    private Paint paint;
    private RectF rect;
    private int mPower = 100;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initPaint();

        // 重复利用，只需实例化一次即可
        rect = new RectF();
    }

    private void initPaint() {
        paint = new Paint();

        // getBackground is overridden below to return mBackground, so this reads the stored
        // drawable, not the View's own background.
        Drawable bg = getBackground();
        if (bg instanceof ColorDrawable){
            Logger2.debug("BatteryView", "onDraw--setColor----1");
            int color = ((ColorDrawable)bg).getColor();
            paint.setColor(color);
            setBackgroundDrawable(null);
        }
        else {
            Logger2.debug("BatteryView", "onDraw--setColor----2");
            paint.setColor(MapUtils.getSkinInt(R.color.sogounav_statusbar_battery_color));
            setBackgroundDrawable(null);
        }

        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger2.debug("BatteryView", "onDraw");
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // The body takes 15/16 of the width and the cap the rest. For w=32 and h=15: bodyW=30,
        // capW=2, capH=7, inset=1, round=1.
        int bodyW = w  *  15 / 16;
        int capW = w - bodyW;
        int capH = h * 7 / 15;
        int inset = h / 10;  // 背景与待充电大小差值
        int round = bodyW / 20;

        paint.setStyle(Paint.Style.STROKE);
        // 外边框
        rect.left = rect.top = 0 ;
        rect.right = 0 + bodyW;
        rect.bottom = 0 + h;
        canvas.drawRoundRect(rect, round, round, paint);

        // For example, mPower 50 gives 0.5. There is no upper clamp, so values above 100 give a
        // factor above 1.
        float power = mPower / 100f;
        paint.setStyle(Paint.Style.FILL);
        // 充电长度
        if (power != 0){
            rect.left = rect.top = 0 + inset;
            // This works out to (bodyW - inset) * power. With the numbers above and power 0.5:
            // left=1, right=14, bottom=1+15-2=14.
            rect.right = rect.left - inset + (int)((bodyW - inset) * power);
            rect.bottom = rect.top + h - inset * 2;
            canvas.drawRoundRect(rect, round, round, paint);
        }

        // 符号
        rect.left = bodyW;
        // Centers the cap vertically. With h=15 and capH=7, top=7-3=4 and bottom=11.
        rect.top = 0 + h / 2 - capH / 2;
        rect.right = rect.left + capW;
        rect.bottom = rect.top + capH;
        // Starting at -90 and sweeping 180 draws the right half of the cap rectangle as a filled
        // wedge.
        canvas.drawArc(rect, -90, 180, true, paint);

    }

    public void setPower(int power) {
        mPower = power;
        // Negative values become 0; values above 100 are kept as given.
        if (mPower < 0){
            mPower = 0;
        }
        invalidate();
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // mutate() keeps the color change from altering other users of the same drawable state.
        if (mBackground instanceof ColorDrawable){
            ((ColorDrawable)mBackground.mutate()).setColor(color);
        }
        else{
            this.mBackground = new ColorDrawable(color);
        }
        // Clears the real background. mBackground is only stored; onDraw never draws it.
        super.setBackgroundDrawable(null);

        invalidate();
    }

    @Override
    public void setBackground(Drawable background) {
        mBackground = background;
        super.setBackgroundDrawable(null);

        invalidate();
    }

    @Override
    public Drawable getBackground() {
        return mBackground;
    }

}
