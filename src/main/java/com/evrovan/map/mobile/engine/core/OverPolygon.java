package com.evrovan.map.mobile.engine.core;

/**
 * A filled polygon over the map, possibly with holes: the x,y pairs of all rings follow one
 * another, and ringPointCount gives the number of points of each ring, the outer ring first.
 */
public class OverPolygon extends Overlay {

    public static class Style {
        public int fillColor;
        /** The strokes of the outline, bottom first. */
        public Cascade[] edge;

        public static class Cascade {
            public int color;
            public int width;
        }
    }

    private final float[] coords;
    private final int[] ringPointCount;
    private Style style;

    /**
     * A null ringPointCount makes all the points one ring.
     */
    public OverPolygon(float[] coords, int[] ringPointCount) {
        this.coords = coords != null ? coords : new float[0];
        this.ringPointCount = ringPointCount != null ? ringPointCount : new int[] {this.coords.length / 2};
    }

    public int[] getRingPointCount() {
        return ringPointCount;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        update();
    }

    @Override
    float[] getCoords() {
        return coords;
    }

    @Override
    public void addToNative() throws Exception {
        super.addToNative();
        addSelfToNative();
    }
}
