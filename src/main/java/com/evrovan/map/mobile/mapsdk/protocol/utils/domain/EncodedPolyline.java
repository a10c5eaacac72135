/*
 * Holds an encoded polyline as a points string, an integer precision and a levels string, all set
 * together by the constructor and each changeable through its setter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

public class EncodedPolyline {

    /**
     * These defaults never survive, because the only constructor assigns all three fields.
     */
    private String points = null;
    private int precision = 0;
    private String levels = null;

    public EncodedPolyline(String points, int precision, String levels) {
        this.points = points;
        this.precision = precision;
        this.levels = levels;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints() {
        return points;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * Returns the stored precision; the argument is not read.
     */
    public int getPrecision(int precision) {
        return this.precision;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getLevels() {
        return levels;
    }

    public static void main(String[] args) {
    }

}
