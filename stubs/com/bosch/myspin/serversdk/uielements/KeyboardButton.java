// Stand-in for the mySPIN server SDK (not served by any registry): one key of a mySPIN keyboard, with
// its label or icon, its place and its looks.
package com.bosch.myspin.serversdk.uielements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class KeyboardButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int focusColor;
    private String text;
    private Bitmap icon;
    private Drawable background;
    private Drawable pressedBackground;
    private boolean highlighted;
    private boolean pressed;
    private boolean centeredHorizontally;
    private boolean centeredVertically;
    private int padding;

    public KeyboardButton(Typeface typeface, int focusColor) {
        this.focusColor = focusColor;
        paint.setTypeface(typeface);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCenteredHorizontally(boolean centered) {
        centeredHorizontally = centered;
    }

    public void setCenteredVertically(boolean centered) {
        centeredVertically = centered;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setPressedBackground(Drawable background) {
        pressedBackground = background;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Places the key by its left and bottom edges; with isSize the last two values are its height and
     * width, otherwise its top and right edges.
     */
    public void setBounds(int left, int bottom, int heightOrTop, int widthOrRight, boolean isSize) {
        if (isSize) {
            bounds.set(left, bottom - heightOrTop, left + widthOrRight, bottom);
        } else {
            bounds.set(left, heightOrTop, widthOrRight, bottom);
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    /** Nothing is cached: the key draws from its fields each time. */
    public void refresh() {
    }

    public void draw(Canvas canvas) {
        Drawable back = pressed && pressedBackground != null ? pressedBackground : background;
        if (back != null) {
            back.setBounds(bounds);
            back.draw(canvas);
        }
        if (icon != null) {
            canvas.drawBitmap(icon, bounds.centerX() - icon.getWidth() / 2f, bounds.centerY() - icon.getHeight() / 2f, null);
        } else if (text != null) {
            int color = paint.getColor();
            if (highlighted) {
                paint.setColor(focusColor);
            }
            float x = centeredHorizontally ? bounds.centerX() - paint.measureText(text) / 2 : bounds.left + padding;
            float y = centeredVertically ? bounds.centerY() - (paint.ascent() + paint.descent()) / 2 : bounds.bottom - padding;
            canvas.drawText(text, x, y, paint);
            paint.setColor(color);
        }
    }
}
