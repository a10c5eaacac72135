package com.evrovan.map.android.sogounav;

/**
 * A page that lays itself out anew for the screen's orientation: BaseView tells it when the
 * orientation of the main activity changes.
 */
public interface OrientationPage {
    int getOrientation();

    void releaseResources();

    void rebuildViews();

    void applyOrientation(int orientation);
}
