/*
 * Renders a full-screen off-screen bitmap in one of two modes: type 0 draws a compass arrow and
 * ring with optional current-position text, and type 1 draws a title, instruction, icon and an
 * optional label/value line. Setters store state under a shared lock and mark the bitmap dirty.
 * getBitmap redraws only when dirty and returns the same backing bitmap each time. Both modes
 * first paint a common background: a dark fill, a divider at panelWidth, and a hint centred in the
 * map area to its right. Content goes in the left panel, vertically centred between the margins.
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

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

public class CompassBitmap {

    /**
     * 0 selects compass drawing and 1 navigation drawing in getBitmap. Any other value draws
     * nothing but still clears dirty, so the previous pixels stay.
     */
    private int bitmapType = 0;

    /**
     * Guards every setter and getBitmap, so state never changes while the shared canvas is being
     * drawn.
     */
    private Object lock = new Object();

    //Compass
    private boolean compassVisible = false;
    private float ringRotation = 0;
    /**
     * Passed to drawCompass as the position text; when null, its row is left out of the layout
     * height.
     */
    private String currentPositionText = null;

    //Navigate
    private String title = null,instructionText = "开始导航";
    private int iconResId = -1;
    private String extraLabel = null,extraValue = null;

    private Bitmap backBitmap = null;
    private Canvas canvas = null;

    /**
     * Starts true so the first getBitmap draws, and is cleared only after a redraw.
     */
    private boolean dirty = true;

    /**
     * Vertical space kept free at top and bottom (bottom is 82 px); content is centred in the
     * height between them.
     */
    private int topMargin = 50,bottomMargin = 108-26;
    private int panelWidth = 500;
    /**
     * Area right of the left panel; the hint text is centred horizontally within it.
     */
    private int mapWidth = SdlConfig.SCREEN_WIDTH - panelWidth;
    private int lineInset = 50;
    private int hintWidth = 180, hintTextSize = 30;

    //Compass
    private int arrowWidth = 180,arrowHeight = 180;
    private int ringWidth = 200, ringHeight = 200;
    private int labelTextSize = 20,positionTextSize = 30;
    private int gap = 20;
    /**
     * Decoded on the first compass draw and cached for later draws.
     */
    private Bitmap arrowBitmap,ringBitmap;

    //Navigate
    private int spacing = 30;

    private int primaryTextSize = 50,secondaryTextSize = 30;
    private int iconWidth = 140,iconHeight = 140;
    private int extraLabelSize = 20,extraValueSize = 30;
    /**
     * Built on the first background draw and reused afterwards.
     */
    private StaticLayout hintLayout;

    private Paint paint = new Paint();

    public CompassBitmap() {
        // One full-screen ARGB_4444 bitmap backs all drawing, and the canvas writes straight into
        // it, so a bitmap already returned changes in place on each redraw.
        backBitmap =  Bitmap.createBitmap(SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT, Bitmap.Config.ARGB_4444);;
        canvas = new Canvas(backBitmap);
    }

    public void setType(int type) {
        SdlLogger.log("BackBitmap setType:" + type);
        synchronized (lock) {
            this.bitmapType = type;
            dirty = true;
        }
    }


    public void setCompassState(boolean visible,float rotation) {
        synchronized (lock) {
            this.compassVisible = visible;
            this.ringRotation = rotation;
            // Only compass mode is redrawn here; in navigation mode the values are kept and show
            // once setType marks the bitmap dirty.
            if(bitmapType == 0) {
                dirty = true;
            }
        }
    }
    public void setNavigationInfo(String title,String instructionText,int resId,String label,String value) {
        synchronized (lock) {
            this.title = title;
            this.instructionText = instructionText;
            this.iconResId = resId;
            this.extraLabel = label;
            this.extraValue = value;
            // Navigation data forces a redraw whatever the current mode.
            dirty = true;
            if (bitmapType == 1) {
                dirty = true;
            }
        }
    }
    /**
     * Redraws on the caller's thread while holding the lock, so setters called meanwhile wait
     * until drawing ends.
     */
    public Bitmap getBitmap() {
        synchronized (lock) {
            if(!dirty) {
                return backBitmap;
            }
            SdlLogger.log("BackBitmap getBitmap:" + bitmapType);
            switch (bitmapType) {
                case 0:
                    drawCompass(compassVisible,ringRotation,currentPositionText);
                    break;
                case 1:
                    drawNavigation(title,instructionText,iconResId,extraLabel,extraValue);
                    break;
            }
            dirty = false;
            return backBitmap;
        }
    }


    private void drawCompass(boolean visible,float rotation,String text) {

        drawBackground();

        paint.reset();

        int contentHeight= 0;
        contentHeight += ringHeight;//compass area
        if (text != null) {
            contentHeight += gap+positionTextSize;
        }

        // Centres content between the margins. With text, contentHeight is 200+20+30=250, so
        // startTop = 50 + (SCREEN_HEIGHT - 50 - 82 - 250) / 2.
        int startTop = topMargin + (SdlConfig.SCREEN_HEIGHT - topMargin - bottomMargin- contentHeight) / 2;

        int top = startTop;
        //第一部分罗盘
        if(arrowBitmap == null) {
            arrowBitmap =  BitmapFactory.decodeResource(MapUtils.getMainActivity().getResources(), R.drawable.sogounav_ford_back_compass_arrow);
        }

        // Arrow is centred inside the ring's slot: left is (500-180)/2=160 and the top offset is
        // (200-180)/2=10.
        int left = (panelWidth - arrowWidth) / 2;
        top = startTop + (ringHeight - arrowHeight) / 2;
        canvas.drawBitmap(arrowBitmap,
                new Rect(0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight())
                , new Rect(left, top, left + arrowWidth, top + arrowHeight)
                , paint);

        top = startTop;
        if(ringBitmap == null) {
            ringBitmap =  BitmapFactory.decodeResource(MapUtils.getMainActivity().getResources(), R.drawable.sogounav_ford_back_compass_ring);
        }
        left = (panelWidth - ringWidth) / 2;

        // The arrow is drawn in every case; only the ring depends on visibility.
        if(visible) {
            Matrix matrix = new Matrix();
            // Scales to 200x200 first, then rotates about (100,100), the centre of the scaled
            // ring, and only then translates to left 150. This order keeps the rotation from
            // moving the ring out of its slot.
            matrix.postScale((float) ringWidth / ringBitmap.getWidth(),(float) ringHeight / ringBitmap.getHeight());
            matrix.postRotate(rotation, ringWidth / 2, ringHeight / 2);
            matrix.postTranslate(left,top);
            canvas.drawBitmap(ringBitmap, matrix, paint);
        }

        top = startTop+(ringHeight+gap);
        //第二部分当前位置
        if (text != null) {

            // Text longer than 10 chars keeps its first 8 plus an ellipsis, so 12 chars become 11.
            if(text.length() > 10) {
                text = text.substring(0,8) + "...";
            }

            TextPaint tp = new TextPaint();
            tp.setAntiAlias(true);
            tp.setARGB(255, 255, 255, 255);

            tp.setTextSize(labelTextSize);
            float wLabel = tp.measureText("当前位置：");
            tp.setTextSize(positionTextSize);
            float wText = tp.measureText(text);
            // Label and text share one baseline, and their combined width is centred in the panel.
            left = (int)(panelWidth-(wLabel+wText))/2;

            tp.setTextSize(labelTextSize);
            // Both sizes sit on a baseline one positionTextSize below top.
            canvas.drawText("当前位置：",left,top+positionTextSize,tp);

            tp.setTextSize(positionTextSize);
            canvas.drawText(text,left + wLabel,top+positionTextSize,tp);
        }

    }

    private void drawNavigation(String title,String instructionText,int resId,String label,String value) {

        drawBackground();

        int contentHeight = 0;
        // Title row plus spacing, then the icon, then the optional extra row: 50+30+140=220, or
        // 280 with label and value.
        contentHeight += primaryTextSize+spacing;
        contentHeight += iconHeight;
        if (label != null && value != null) {
            contentHeight += extraValueSize+spacing;
        }

        int startTop = topMargin + (SdlConfig.SCREEN_HEIGHT - topMargin - bottomMargin- contentHeight) / 2;

        int top = startTop;
        int left = 0;
        //第一部分标题
        paint.reset();

        float wTitle = 0,wIns = 0;
        TextPaint tp = new TextPaint();
        tp.setAntiAlias(true);
        tp.setARGB(255, 255, 255, 255);
        tp.setTextSize(primaryTextSize);
        wTitle = tp.measureText(title+"");
        // A null title would be measured as the text null, so the width is reset to zero whenever
        // the title is not drawn. The instruction is then centred on its own.
        if(title == null || instructionText == null) {
            wTitle = 0;
        }
        tp.setTextSize(secondaryTextSize);
        wIns = instructionText == null ? 0 : tp.measureText(instructionText);

        left = (int)(panelWidth-(wTitle+wIns))/2;

        if(title != null && instructionText != null) {
            tp.setTextSize(primaryTextSize);
            canvas.drawText(title + "", left, top + primaryTextSize , tp);
        }
        tp.setTextSize(secondaryTextSize);
        if (instructionText != null) {
            // Instruction follows the title on the same baseline at the smaller size.
            canvas.drawText(instructionText,left + wTitle,top+primaryTextSize,tp);
        }

        top = startTop+(primaryTextSize+spacing);
        //第二部分图标
        Bitmap drawBitmap =  BitmapFactory.decodeResource(MapUtils.getMainActivity().getResources(), resId);;
        // Icon is centred: (500-140)/2=180.
        left = (panelWidth - iconWidth) / 2;
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap,
                    new Rect(0, 0, drawBitmap.getWidth(), drawBitmap.getHeight())
                    , new Rect(left, top, left + iconWidth, top + iconHeight)
                    , paint);
        }

        top += iconHeight+spacing;
        //第三部分详细信息
        if (label != null && value != null) {

            // Same truncation as the position text: over 10 chars become 8 plus an ellipsis.
            if(value.length() > 10) {
                value = value.substring(0,8) + "...";
            }

            tp.setTextSize(extraLabelSize);
            float wLabel = tp.measureText(label);
            tp.setTextSize(extraValueSize);
            float wText = tp.measureText(value);
            left = (int) (panelWidth - (wLabel + wText)) / 2;
            tp.setTextSize(extraLabelSize);
            canvas.drawText(label, left, top + extraValueSize, tp);

            tp.setTextSize(extraValueSize);
            canvas.drawText(value, left + wLabel, top + extraValueSize, tp);
        }
    }

    private void drawBackground() {

        paint.reset();
        // CLEAR wipes every pixel before the opaque fill below covers the whole bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        canvas.drawARGB(255,44,45,47);

        paint.reset();
        paint.setARGB(255,01,01,01);
        // Two adjacent 1 px lines at x=500 and x=501, one near black and one grey, form the
        // divider, inset 50 px inside both margins.
        canvas.drawLine(panelWidth, topMargin+lineInset, panelWidth, SdlConfig.SCREEN_HEIGHT - bottomMargin-lineInset, paint);
        paint.setARGB(255,68,73,79);
        canvas.drawLine(panelWidth+1, topMargin+lineInset, panelWidth+1, SdlConfig.SCREEN_HEIGHT-bottomMargin-lineInset, paint);

        if(hintLayout == null) {
            TextPaint layoutTextPaint = new TextPaint();
            layoutTextPaint.setARGB(255, 255, 255, 255);
            layoutTextPaint.setAntiAlias(true);
            layoutTextPaint.setTextSize(hintTextSize);
            hintLayout = new StaticLayout("请解锁手机并保持搜狗导航运行在前台", layoutTextPaint, hintWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }

        // Centres the hint in the map area, reserving three lines of hintTextSize in height.
        int left = panelWidth+(mapWidth-hintWidth)/2, top = topMargin+(SdlConfig.SCREEN_HEIGHT-topMargin-bottomMargin-hintTextSize*3)/2;
        // The layout draws at the canvas origin, so the canvas is shifted there and shifted back,
        // keeping later draws in absolute coordinates.
        canvas.translate(left, top);
        hintLayout.draw(canvas);
        canvas.translate(-left, -top);

    }

}
