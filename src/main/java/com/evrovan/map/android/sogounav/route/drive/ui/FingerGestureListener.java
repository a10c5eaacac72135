/*
 * Touch listener that gives subclasses down and up hooks before anything else sees the event.
 * Events that no hook consumes go to a GestureDetector, which reports gestures back to this same
 * object through the inherited SimpleOnGestureListener callbacks.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class FingerGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector mGesDetector;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The detector is created lazily on the first touch, with this object as its listener,
        // using the constructor that takes no Context.
        if (mGesDetector == null) {
            mGesDetector = new GestureDetector(this);
        }

        event.getX();
        event.getY();

        int action = event.getAction();
        boolean handled = false;
        if (action == MotionEvent.ACTION_DOWN) {
            handled = onTouchDown(v, event);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handled = onTouchUp(v, event);
        }

        // When a hook returns true the detector never receives that down or up, so its gesture
        // tracking for that touch is incomplete.
        if (handled)
            return true;

        return mGesDetector.onTouchEvent(event);
    }

    private static String getAction(int action) {
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            return "DOWN";
        case MotionEvent.ACTION_UP:
            return "UP";
        case MotionEvent.ACTION_MOVE:
            return "MOVE";
        case MotionEvent.ACTION_CANCEL:
            return "CANCEL";
        default:
            return "OTHER";
        }
    }

    /**
     * The default returns false, so all events reach the detector unless a subclass consumes them.
     */
    public boolean onTouchDown(View v, MotionEvent e) {
        return false;
    }

    public boolean onTouchUp(View v, MotionEvent e) {
        return false;
    }

}
