package com.evrovan.map.mobile.engine.core;

import android.graphics.Bitmap;

/**
 * A marker: a bitmap placed at a coordinate, with an optional label bitmap beside it. The anchor
 * and the label anchor are fractions of the bitmap size: (0.5, 1) puts the bottom centre of the
 * bitmap on the coordinate.
 */
public class OverPoint extends Overlay {

    private Coordinate coord;
    private Pixel anchor;
    private Bitmap pointBitmap;
    private String bitmapKey;

    private Bitmap labelBitmap;
    private float labelAnchorX = 0.5f;
    private float labelAnchorY = 1f;
    private final float[] labelCoreArea = {0f, 1f, 0f, 1f};
    private final float[] labelTouchArea = {0f, 1f, 0f, 1f};
    private int labelLevelMin = 0;
    private int labelLevelMax = 22;
    private short labelType = 0;

    private boolean attrIconDodge = false;
    private int blendSrc = 1;
    private int blendDst = 771;
    /** When true the marker keeps its pixel size on screens of any density. */
    public boolean adapteScreen = false;

    /**
     * bitmapKey names the bitmap, so the engine can share one texture between markers; null lets
     * it use the bitmap itself.
     */
    public OverPoint(Coordinate coord, Pixel anchor, Bitmap bitmap, String bitmapKey) {
        this.coord = coord != null ? coord : new Coordinate();
        this.anchor = anchor != null ? anchor : new Pixel(0.5, 0.5);
        this.pointBitmap = bitmap;
        this.bitmapKey = bitmapKey;
    }

    public Coordinate getCoord() {
        return coord;
    }

    public void setCoord(Coordinate coord) {
        this.coord = coord;
        update();
    }

    public Pixel getAnchor() {
        return anchor;
    }

    public void setAnchor(Pixel anchor) {
        this.anchor = anchor;
        update();
    }

    public Bitmap getPointBitmap() {
        return pointBitmap;
    }

    public void setPointBitmap(Bitmap bitmap, String bitmapKey) {
        this.pointBitmap = bitmap;
        this.bitmapKey = bitmapKey;
        update();
    }

    public String getBitmapKey() {
        return bitmapKey;
    }

    public Bitmap getLabelBitmap() {
        return labelBitmap;
    }

    /**
     * null removes the label.
     */
    public void setLabelBitmap(Bitmap bitmap) {
        this.labelBitmap = bitmap;
        update();
    }

    public void setLabelAnchor(float x, float y) {
        this.labelAnchorX = x;
        this.labelAnchorY = y;
        update();
    }

    /**
     * The part of the label (left, right, top, bottom, as fractions) that must stay clear of
     * other labels.
     */
    public void setLabelCoreArea(float left, float right, float top, float bottom) {
        labelCoreArea[0] = left;
        labelCoreArea[1] = right;
        labelCoreArea[2] = top;
        labelCoreArea[3] = bottom;
        update();
    }

    /**
     * The part of the label (left, right, top, bottom, as fractions) that answers a tap.
     */
    public void setLabelTouchArea(float left, float right, float top, float bottom) {
        labelTouchArea[0] = left;
        labelTouchArea[1] = right;
        labelTouchArea[2] = top;
        labelTouchArea[3] = bottom;
        update();
    }

    public void setLabelLevelMin(int level) {
        this.labelLevelMin = level;
        update();
    }

    public void setLabelLevelMax(int level) {
        this.labelLevelMax = level;
        update();
    }

    /**
     * The label is shown only within its own level range and the point's display range.
     */
    public boolean isLabelVisibleAtLevel(double level) {
        return labelBitmap != null && isVisibleAtLevel(level) && level >= labelLevelMin && level <= labelLevelMax;
    }

    public void setLabelType(short type) {
        this.labelType = type;
        update();
    }

    public boolean getAttrIconDodge() {
        return attrIconDodge;
    }

    /**
     * A dodging icon is hidden where it would cover a map annotation.
     */
    public void setAttrIconDodge(boolean dodge) {
        this.attrIconDodge = dodge;
        update();
    }

    /**
     * GL blend factors; (1, 771) is ONE, ONE_MINUS_SRC_ALPHA, for premultiplied bitmaps.
     */
    public void setBlendFunc(int src, int dst) {
        this.blendSrc = src;
        this.blendDst = dst;
        update();
    }

    public void setAdapteScreen(boolean adapteScreen) {
        this.adapteScreen = adapteScreen;
        update();
    }

    @Override
    float[] getCoords() {
        return new float[] {(float) coord.getX(), (float) coord.getY()};
    }

    @Override
    public void addToNative() throws Exception {
        super.addToNative();
        addSelfToNative();
    }
}
