/*
 * Holds the charging details of one point of interest as a plain mutable bean: speed, type and
 * opening time as strings, a parking flag, fast and slow connector counts and per-kind costs, each
 * read and written through its own getter and setter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

public class Charge {
    private String speed;
    private String type;
    private String openTime;
    /**
     * Stored as an int, not a boolean; the setter takes any value without checking it.
     */
    private int isParkFree;
    /**
     * The total and free counts of each speed are separate fields, and no setter checks that a
     * free count stays at or below its total.
     */
    private int fasttotalCount;
    private int fastfreeCount;
    private int slowtotalCount;
    private int slowfreeCount;
    /**
     * Costs are floats with no range check, so negative values are kept as given.
     */
    private float fastCost;
    private float slowCost;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getIsParkFree() {
        return isParkFree;
    }

    public void setIsParkFree(int isParkFree) {
        this.isParkFree = isParkFree;
    }

    public int getFasttotalCount() {
        return fasttotalCount;
    }

    public void setFasttotalCount(int fasttotalCount) {
        this.fasttotalCount = fasttotalCount;
    }

    public int getFastfreeCount() {
        return fastfreeCount;
    }

    public void setFastfreeCount(int fastfreeCount) {
        this.fastfreeCount = fastfreeCount;
    }

    public int getSlowtotalCount() {
        return slowtotalCount;
    }

    public void setSlowtotalCount(int slowtotalCount) {
        this.slowtotalCount = slowtotalCount;
    }

    public int getSlowfreeCount() {
        return slowfreeCount;
    }

    public void setSlowfreeCount(int slowfreeCount) {
        this.slowfreeCount = slowfreeCount;
    }

    public float getFastCost() {
        return fastCost;
    }

    public void setFastCost(float fastCost) {
        this.fastCost = fastCost;
    }

    public float getSlowCost() {
        return slowCost;
    }

    public void setSlowCost(float slowCost) {
        this.slowCost = slowCost;
    }

}
