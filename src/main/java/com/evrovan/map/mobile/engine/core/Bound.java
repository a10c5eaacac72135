package com.evrovan.map.mobile.engine.core;

/**
 * The engine's double precision rectangle, used to find overlays within an area.
 */
public class Bound {
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;

    public Bound(double minX, double minY, double maxX, double maxY) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
    }

    /**
     * The bound of interleaved x,y values taken every step values; null for no values.
     */
    static Bound of(float[] coords, int step) {
        if (coords == null || coords.length < 2 || step < 2) {
            return null;
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i + 1 < coords.length; i += step) {
            minX = Math.min(minX, coords[i]);
            maxX = Math.max(maxX, coords[i]);
            minY = Math.min(minY, coords[i + 1]);
            maxY = Math.max(maxY, coords[i + 1]);
        }
        return new Bound(minX, minY, maxX, maxY);
    }

    /**
     * Edges that touch count as intersecting.
     */
    public boolean intersets(Bound b) {
        return b != null && minX <= b.maxX && b.minX <= maxX && minY <= b.maxY && b.minY <= maxY;
    }
}
