package com.evrovan.map.mobile.engine.core;

/**
 * A screen position in pixels (or, as an overlay anchor, in fractions of the bitmap size).
 */
public class Pixel {
    public double x;
    public double y;

    public Pixel() {
    }

    public Pixel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
