/*
 * A mutable record for one service area: its name, two distances and an optional margin rectangle,
 * plus the two TextViews that show it. Only code in this package can set the name and distances,
 * because those setters are package-private.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.graphics.Rect;
import android.widget.TextView;

/**
 * Description : 服务区信息
 */

public class ServiceAreaInfo {
    private String name;
    private int distance;
    public TextView[] getViews() {
        return views;
    }

    /**
     * Builds a new two-element array each call. Index 0 is the remaining-distance view and index 1
     * is the service name view, and getViews returns this same array in that order.
     */
    public void setViews(TextView remainDis,TextView serviceName) {
        this.views = new TextView[]{
                remainDis, serviceName
        };
    }

    /**
     * Null until setViews runs, so getViews returns null before then.
     */
    private TextView[] views;


    private int distanceToEnd;
    private Rect marginRect;

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistanceToEnd() {
        return distanceToEnd;
    }

    void setDistanceToEnd(int distanceToEnd) {
        this.distanceToEnd = distanceToEnd;
    }


    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names, and the views are left
        // out.
        return "ServiceAreaInfo{" +
                "mName='" + name + '\'' +
                ", mDistance=" + distance +
                ", mDistanceToEnd=" + distanceToEnd +
                ", mMarginRect=" + marginRect +
                '}';
    }
}
