package com.evrovan.map.mobile.engine.core;

/**
 * A circular sector centred on a coordinate: radius in pixels and opening angle in radians. The
 * engine reads the fields when the fan is added.
 */
public class OverFan extends Overlay {

    private final Coordinate center;
    private final int radius;
    private final float radian;

    public OverFan(Coordinate center, int radius, float radian) {
        this.center = center != null ? center : new Coordinate();
        this.radius = radius;
        this.radian = radian;
    }

    public Coordinate getCenter() {
        return center;
    }

    @Override
    float[] getCoords() {
        return new float[] {(float) center.getX(), (float) center.getY()};
    }

    @Override
    public void addToNative() throws Exception {
        super.addToNative();
        addSelfToNative();
    }
}
