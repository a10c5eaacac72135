/*
 * Holds one touch sample, an action code with its x and y position, in public mutable fields.
 */
package com.evrovan.map.android.maps.sdl;

public class TouchEvent {

    public int eventAction;
    public float eventX;
    public float eventY;

    /**
     * Stores the arguments unchanged, with no range checks.
     */
    public TouchEvent(int eventAction, float eventX, float eventY) {
        this.eventAction = eventAction;
        this.eventX = eventX;
        this.eventY = eventY;
    }

}
