/*
 * A TextView that draws outlined text by painting itself twice per frame: first a thick bold pass
 * in the outer colour, then a normal pass in the inner colour on top. Colours come from the first
 * constructor or from updateTextColor; the other constructors keep white inside and black outside.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

/**
 * 此类用于生成带描边的文字外观
 * 设置文字颜色
 * 设置文字边界颜色
 * 注：颜色可以通过updateTextColor更改，更改后会刷新
 */

public class StrokeTextView extends AppCompatTextView {

    private static final int INNER_COLOR_DEFAULT = Color.WHITE;
    private static final int OUTER_COLOR_DEFAULT = Color.BLACK;
    int mInnerColor = INNER_COLOR_DEFAULT;
    int mOuterColor = OUTER_COLOR_DEFAULT;
    TextPaint m_TextPaint;
    /**
     * Nothing in this class changes it, so both passes always run.
     */
    private boolean m_bDrawSideLine = true;

    public StrokeTextView(Context context, int outColerID, int innerColerID) {
        super(context);
        // The paint is fetched once and restyled on every draw; both passes use it.
        m_TextPaint = getPaint();
        mInnerColor = innerColerID;
        mOuterColor = outColerID;

    }

    // 后两个参数未使用
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outColerID, int innerColerID) {
        super(context, attrs, defStyle);
        m_TextPaint = getPaint();

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_TextPaint = getPaint();
    }

    public void updateTextColor(int outColerID, int innerColerID) {
        mInnerColor = innerColerID;
        mOuterColor = outColerID;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline pass fills and strokes with width 3 and fake bold, so glyphs spread past
        // their normal shape. The settings are then reset to width 0, no bold and no shadow, so
        // the second super.onDraw paints the inner text at normal weight over the outline.
        if (m_bDrawSideLine) {
            //先绘制外边界，设置外边颜色，设置画笔风格、宽度
            setTextColorUseReflection(mOuterColor);
            m_TextPaint.setStrokeWidth(3); //设置描边宽度
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(true);
            m_TextPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas); //将原来的内容画上去
            //设置内部填充色
            setTextColorUseReflection(mInnerColor);
            m_TextPaint.setStrokeWidth(0);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    /**
     * 使用反射来设置文字颜色
     *
     * @param color 文字颜色
     */
    private void setTextColorUseReflection(int color) {
        // Writes TextView's mCurTextColor field, the colour its onDraw applies, directly, then
        // sets the paint to match. If the field cannot be found, the trace is printed and only the
        // paint colour changes.
        Field textColor;
        try {
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(color);

    }
}
