package com.evrovan.map.android.sogounav;

import android.graphics.Rect;

import java.util.List;

/**
 * Abstract handler for a region gesture, with start, move and end callbacks that each receive a
 * float array, plus an accessor for its list of rectangles.
 */
public abstract class RectRegionHandler {
    private List<Rect> rects;

    public List<Rect> getRects() {
        return rects;
    }

    public abstract void onRegionStart(float[] data);

    public abstract void onRegionMove(float[] data);

    public abstract void onRegionEnd(float[] data);
}
