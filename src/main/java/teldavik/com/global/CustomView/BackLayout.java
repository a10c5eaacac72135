/*
 * A RelativeLayout that lets a click through only when the finger stayed within touch slop of its
 * down point and touches are not being ignored. It also listens for two volume-key broadcast
 * actions. onTouchEvent records the down point and clears tapPending once a move leaves the slop,
 * then hands every event to the superclass, which calls performClick on release when the view is
 * clickable; there, tapPending and ignoreTouch decide. receiverRegistered keeps registration in
 * the constructor and on reattach paired with unregistration on detach.
 */
package teldavik.com.global.CustomView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class BackLayout extends RelativeLayout {

    private static final String TAG = "BackLayout";

    private PointF downPoint = new PointF();

    @SuppressWarnings("unused")
    private float downX;

    /**
     * True from an accepted down until a move leaves the slop; the up branch leaves it alone, so
     * performClick on release sees the value left by the gesture.
     */
    private boolean tapPending = false;

    boolean ignoreTouch = false;

    public BackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.teldavik.VolumeKeyPress");
        filter.addAction("com.teldavik.VolumeKeyRelease");
        // volumeKeyReceiver is already set here, although it is declared below: Java runs field
        // initializers after super() and before the rest of the constructor body.
        context.registerReceiver(volumeKeyReceiver, filter);
        volumeKeyFilter = filter;
        receiverRegistered = true;
    }

    private IntentFilter volumeKeyFilter;

    private boolean receiverRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach, since the constructor already registered; after a detach it
        // registers again with the stored filter.
        if (!receiverRegistered) {
            getContext().registerReceiver(volumeKeyReceiver, volumeKeyFilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(volumeKeyReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    private final BroadcastReceiver volumeKeyReceiver = new BackLayoutKeyReceiver(this);

    Handler uiHandler = new BackLayoutHandler(this);

    private double distance(PointF p1, PointF p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on a down declines the whole gesture, so its later events are not
            // delivered to this view.
            if (ignoreTouch) {
                Log.d(TAG, "ignore action Down");
                return false;
            }

            Log.d(TAG, "action Down");
            downX = event.getX();
            downPoint.set(event.getX(), event.getY());
            tapPending = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Example: with a slop of 16 px, a down at (0,0) and a move to (12,12) are about 16.97
            // px apart, so the pending tap is dropped.
            PointF currentPoint = new PointF(event.getX(), event.getY());

            // Moving beyond the touch slop cancels the pending click
            if (distance(downPoint, currentPoint) > touchSlop) {
                tapPending = false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (tapPending && !ignoreTouch) {
            Log.d(TAG, "performClick");
            return super.performClick();
        }
        else {
            Log.d(TAG, "ignore performClick");
            return false;
        }
    }
}
