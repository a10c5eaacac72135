package com.evrovan.map.mobile.engine.core;

import android.graphics.Bitmap;

/**
 * A polyline over the map, such as a route. Its look is a Style: a stack of cascades, each a
 * stroke over a range of point indices, drawn in array order so later cascades lie on top.
 */
public class OverLine extends Overlay {

    public static class Style {
        /** The strokes of the line, bottom first. */
        public Cascade[] body;
        /** Ranges of the line that carry a road name label. */
        public Cascade[] names;

        public static class Cascade {
            /** First point index of the range. */
            public int begin = 0;
            /** Last point index of the range; -1 means the last point of the line. */
            public int end = -1;
            /** Fraction of the segment after end that the range still covers. */
            public float endOffset = 0f;
            public int color;
            public int width;
            /** Line cap: 0 butt, 1 round, 2 square. */
            public int cap = 1;
            /** Optional bitmap repeated along the range, with the given spacing before and after. */
            public Bitmap image;
            public int frontSpace;
            public int backSpace;
            public String name;
        }
    }

    /**
     * Arrows drawn at a fixed pixel size around the point pointIndex, reaching prePixel before it
     * and nextPixel after it, between the levels minLevel and maxLevel.
     */
    public static class ArrowPara {
        public int pointIndex;
        public int prePixel;
        public int nextPixel;
        public int minLevel = 0;
        public int maxLevel = 22;
        public int minIndex = 0;
        /** -1 means the last point of the line. */
        public int maxIndex = -1;
        public ArrowStyle style;

        public static class ArrowStyle {
            public boolean hasArrow;
            public int arrowBgColor;
            public int arrowFgColor;
            public int arrowShadowColor;
            public int arrowWidth;
            public int arrowHeight;
            public int arrowSuspendHeight;
        }
    }

    private final float[] coords;
    private final int[] displayLayers;
    private final int step;
    public Style style;
    private float[] scales;
    private String annotLayercode;
    private ArrowPara arrowPara;

    /**
     * coords holds the points one after another, each with as many values as coords.length
     * divided by the number of display layers (2 for x,y or 3 for x,y,z); displayLayers gives the
     * lowest zoom level at which each point is kept.
     */
    public OverLine(float[] coords, int[] displayLayers) {
        this.coords = coords != null ? coords : new float[0];
        this.displayLayers = displayLayers;
        int n = displayLayers != null ? displayLayers.length : 0;
        this.step = n > 0 && this.coords.length % n == 0 && this.coords.length / n >= 2 ? this.coords.length / n : 2;
    }

    public int getPointCount() {
        return coords.length / step;
    }

    public int[] getDisplayLayers() {
        return displayLayers;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        update();
    }

    /**
     * Replaces one cascade of the body. duration is the time the engine takes to move the stroke
     * from the old range to the new one.
     */
    public void changeCascade(int index, Style.Cascade cascade, long duration) {
        if (style == null || style.body == null || index < 0 || index >= style.body.length) {
            return;
        }
        style.body[index] = cascade;
        update();
    }

    /**
     * Width factors per zoom level, applied to every cascade width.
     */
    public void setScales(float[] scales) {
        this.scales = scales;
        update();
    }

    public float[] getScales() {
        return scales;
    }

    public void setAnnotLayercode(String code) {
        this.annotLayercode = code;
        update();
    }

    /**
     * null removes the arrows.
     */
    public void setFixedPixelArrowStyle(ArrowPara para) {
        this.arrowPara = para;
        update();
    }

    public ArrowPara getArrowPara() {
        return arrowPara;
    }

    @Override
    float[] getCoords() {
        return coords;
    }

    @Override
    int getCoordStep() {
        return step;
    }

    @Override
    public void addToNative() throws Exception {
        super.addToNative();
        addSelfToNative();
    }
}
