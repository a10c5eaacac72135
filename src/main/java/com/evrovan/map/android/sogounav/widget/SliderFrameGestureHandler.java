/*
 * Turns a child view's raw touch events into down, scroll, fling and tap-up steps, and uses
 * vertical drags to move a SliderFrame container. handleTouch must see each event in order:
 * ACTION_DOWN keeps a copy of the down event and opens the tap region, ACTION_MOVE past the touch
 * slop starts onScroll, and ACTION_UP either tests for a fling or settles the drag through
 * onSingleTapUp. Container changes go as messages to a handler on the main looper. That handler
 * scrolls or snaps the container and tells the DragContainerController the child's target
 * position. The controller also decides whether a drag may move the container at all.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class SliderFrameGestureHandler {
    private static final String TAG = "com.evrovan.map.android.maps.SliderFrameGestureListener";
    /**
     * Minimum fling travel in dp; init converts it to pixels.
     */
    private static final int MIN_DISTANCE_FOR_FLING = 200;

    /**
     * True from ACTION_DOWN until the focus leaves the touch slop or a second finger lands. While
     * it is true, ACTION_UP is treated as a tap.
     */
    private boolean mAlwaysInTapRegion;
    private boolean mIsContainerDraging = false;
    /**
     * Kept squared so the MOVE check can compare squared distances without a square root; for
     * example, slop 16 px is stored as 256.
     */
    private int mTouchSlopSquare;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
    private int mFlingDistance;
    private float mLastX;
    private float mLastY;
    private float mInitX;
    private float mInitY;
    private float mLastScrollX;
    private float mLastScrollY;
    //手指前一次记录
    private float mLastFocusX;
    private float mLastFocusY;
    private float mDownFocusX;
    private float mDownFocusY;
    private SliderFrame mSliderContainer = null;
    View mChildView = null;
    /**
     * This object's own copy of the last down event, recycled when the next one arrives. onScroll
     * and onFling measure their deltas from it.
     */
    private MotionEvent mCurrentDownEvent;
    private MotionEvent mPreviousUpEvent;
    private VelocityTracker mVelocityTracker;
    private static final int INVALID_POINTER = -1;
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * Pointer id recorded at down. It becomes INVALID_POINTER once a drag settles or the pointer
     * is lost.
     */
    private int mActivePointerId;

    public SliderFrameGestureHandler(SliderFrame container,View child,DragContainerController switchHelper){
        if(child == null || container == null){
            throw new IllegalArgumentException("container and child must't be null");
        }
        mSliderContainer = container;
        mChildView = child;
        // A null controller keeps the default declared below, which refuses every drag. Field
        // initializers run before this body, so the assignment replaces that default.
        if(switchHelper != null){
            mySwitch = switchHelper;
        }
        // A handler on the main looper, so container and child updates run on the UI thread.
        mMainHandler = new MyHandler(Looper.getMainLooper());
        init(mSliderContainer.getContext());
    }

    private void init(final Context context){
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final int touchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTouchSlopSquare = (touchSlop*touchSlop);
        // For example, density 2 gives 400 px.
        mFlingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
    }

    private boolean onDown(final MotionEvent event) {
        SogouMapLog.d(TAG, "onDown()");
        // This first pointer is the one onSingleTapUp looks up later.
        mActivePointerId = MotionEventCompat.getPointerId(event, 0);
        mInitX = event.getX();
        mInitY = event.getY();
        mLastX = mInitX;
        mLastY = mInitY;
        mLastScrollX = 0;
        mLastScrollY = 0;
        mChildView.setDrawingCacheEnabled(false);
        // Returning false makes handleTouch report ACTION_DOWN as not consumed.
        return false;
    }

    /**
     * Called from ACTION_UP with the stored down event and the release event, taking each event's
     * action pointer. If the controller allows it, the container snaps to the step
     * determineNextStep picks from scroll + delta, the velocities and the deltas. Otherwise it
     * returns false, so handleTouch can settle the drag through onSingleTapUp instead.
     */
    private boolean onFling(MotionEvent ev0,MotionEvent ev1, float velocityX, float velocityY) {
        final int index0 = MotionEventCompat.getActionIndex(ev0);
        final int index1 = MotionEventCompat.getActionIndex(ev1);
        mInitX = MotionEventCompat.getX(ev0, index0);
        mInitY = MotionEventCompat.getY(ev0, index0);
        mLastX = MotionEventCompat.getX(ev1, index1);
        mLastY = MotionEventCompat.getY(ev1, index1);
        int dx = (int)(mLastX - mInitX);
        int dy = (int)(mLastY - mInitY);

        if(mSliderContainer != null && mySwitch.iSAllowedDragContainer(mChildView,dx,dy)){
            float x = mSliderContainer.getScrollX() + dx;
            float y = mSliderContainer.getScrollY() + dy;
            int targetStep = mSliderContainer.determineNextStep(x, y, (int)velocityX, (int)velocityY, dx, dy);
            postMoveContainerMessage(targetStep);
            // The child receives the chosen step's scroll position.
            postSyncChildMessage(mSliderContainer.getStepScrollX(targetStep),mSliderContainer.getStepScrollY(targetStep));
            mIsContainerDraging = false;
            mActivePointerId = INVALID_POINTER;
            return true;
        }
        return false;
    }

    /**
     * Settles a drag in progress by snapping to the step determineNextStep picks from scroll −
     * delta with zero velocity. Without a drag it does nothing and returns false. It also runs for
     * ACTION_CANCEL.
     */
    private boolean onSingleTapUp(MotionEvent event){
        SogouMapLog.d(TAG, "onSingleTapUp()");
        final int index = MotionEventCompat.findPointerIndex(event, mActivePointerId);
        // findPointerIndex gives -1 when the recorded pointer is absent from this event; the
        // method then returns true without moving anything.
        if (index == -1) {
            //The pointer is no longer valid
            mActivePointerId = INVALID_POINTER;
            return true;
        }
        mLastX = MotionEventCompat.getX(event, index);
        mLastY = MotionEventCompat.getY(event, index);

        int dx = (int)(mLastX  - mInitX);
        int dy = (int)(mLastY - mInitY);

        if(mIsContainerDraging){
            int startX = mSliderContainer.getScrollX();
            int startY = mSliderContainer.getScrollY();
            int x = startX - dx;
            int y = startY - dy;
            int targetStep = mSliderContainer.determineNextStep(x,y,0,0,dx,dy);
            postMoveContainerMessage(targetStep);
            postSyncChildMessage(mSliderContainer.getStepScrollX(targetStep),mSliderContainer.getStepScrollY(targetStep));
            mIsContainerDraging = false;
            mActivePointerId = INVALID_POINTER;
            return true;
        }
        return false;
    }

    /**
     * Only vertical motion counts. dy is measured from the down event to the current event and
     * checked with the controller using a horizontal distance of 0.
     */
    private boolean onScroll(MotionEvent ev0,MotionEvent ev1, float distanceX, float distanceY){
        // mCurrentDownEvent is null if no ACTION_DOWN has been seen.
        if(ev0 == null || ev1 == null){
            return false;
        }
        SogouMapLog.d(TAG, "onScroll()");
        final int index0 = MotionEventCompat.getActionIndex(ev0);
        final int index1 = MotionEventCompat.getActionIndex(ev1);
        mInitX = MotionEventCompat.getX(ev0, index0);
        mInitY = MotionEventCompat.getY(ev0, index0);
        mLastX = MotionEventCompat.getX(ev1, index1);
        mLastY = MotionEventCompat.getY(ev1, index1);

        mLastScrollX = distanceX;
        mLastScrollY = distanceY;
        float dy = mLastY - mInitY;
        if(mySwitch.iSAllowedDragContainer(mChildView, 0, dy)){
            mIsContainerDraging = true;
            float y = mSliderContainer.getScrollY();
            int minY = -mSliderContainer.getSlideTopMargin();
            int maxY = -mSliderContainer.getHeight()+mSliderContainer.getSlideBottomMargin();
            y = y - dy;
            // Clamps y into [maxY, minY]. For example, top margin 100, height 1000 and bottom
            // margin 200 give the range −800..−100. scrollY −300 with dy 50 becomes −350, while dy
            // 900 would give −1200, clamped to −800.
            y = (y > minY) ? minY : ((y < maxY) ? maxY : y);
            int finalY = (int)y;
            // The container smooth-scrolls vertically with x fixed at 0, and the child is sent the
            // same target.
            postScrollContainerMessage(0,finalY);
            postSyncChildMessage(0,finalY);
            return true;
        }
        return false;
    }


    /**
     * Entry point for every MotionEvent. Returns the result of the step that ran, or false for
     * pointer down, pointer up and cancel.
     */
    public boolean handleTouch(MotionEvent event){
        final int action = event.getAction();
        // Obtained lazily and released on ACTION_UP or cancel, so each gesture starts with a fresh
        // velocity history.
        if(mVelocityTracker == null){
            mVelocityTracker  = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        final boolean pointerUp = (action&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        // On ACTION_POINTER_UP the lifting pointer is left out of the focus average. For example,
        // with fingers at x 100 and 300 and the second lifting, the focus is 100 with div 1.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;
        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = event.getPointerCount();
        for (int i = 0;i < count;i++) {
            if (skipIndex == i) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        final int div = pointerUp?(count-1):count;
        final float focusX = sumX/div;
        final float focusY = sumY/div;
        boolean handle = false;
        switch(action&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                if (mCurrentDownEvent != null) {
                    mCurrentDownEvent.recycle();
                }
                // The passed event may be reused after this call, so a copy is kept; the previous
                // copy was recycled just above.
                mCurrentDownEvent = MotionEvent.obtain(event);
                mAlwaysInTapRegion = true;
                // The container stays marked as touched until ACTION_UP or cancel.
                mSliderContainer.setInnerViewTouched(true);
                // SHOW_PRESS is scheduled one tap timeout after the down time. The handler ignores
                // it, and it is removed on slop, up or cancel.
                mMainHandler.sendEmptyMessageAtTime(MyHandler.SHOW_PRESS, mCurrentDownEvent.getDownTime() + TAP_TIMEOUT);
                handle = onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastFocusX  = focusX;
                mDownFocusX  = focusX;
                mLastFocusY  = focusY;
                mDownFocusY  = focusY;
                // A second finger ends the tap, so the next ACTION_UP goes through the fling test.
                cancelTaps();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Re-bases the focus on the remaining pointers, so the next MOVE does not read the
                // lift as motion.
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                // Computes velocities in pixels per second, capped at the maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                final int upIndex  = event.getActionIndex();
                final int id1 = event.getPointerId(upIndex);
                final float x1 = mVelocityTracker.getXVelocity(id1);
                final float y1 = mVelocityTracker.getYVelocity(id1);
                for (int i1 = 0;i1 < count;i1++) {
                    if (i1 == upIndex) continue;
                    final int id2 = event.getPointerId(i1);
                    final float x2 = x1 * mVelocityTracker.getXVelocity(id2);
                    final float y2 = y1 * mVelocityTracker.getYVelocity(id2);
                    // Dot product of the lifted pointer's velocity with another pointer's. A
                    // negative value means they moved in opposite directions, for example (0, 500)
                    // against (0, −300) gives −150000. The tracker is then cleared, so that motion
                    // cannot trigger a fling.
                    final float dot = x2 + y2;
                    if (dot < 0) {
                        mVelocityTracker.clear();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Becomes mPreviousUpEvent below, after the older copy is recycled.
                MotionEvent currentUpEvent = MotionEvent.obtain(event);
                // Still in the tap region, so only a drag already in progress is settled.
                if (mAlwaysInTapRegion) {
                    handle = onSingleTapUp(event);
                } else {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    final int pointerId = event.getPointerId(0);
                    velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                    final float velocityY = velocityTracker.getYVelocity(pointerId);
                    final float velocityX = velocityTracker.getXVelocity(pointerId);
                    int deltaX = (int) (focusX - mDownFocusX);
                    int deltaY = (int) (focusY - mDownFocusY);
                    // A fling needs both speed and distance on one axis. With a minimum velocity
                    // of 100 px/s and a fling distance of 400 px, a 150 px/s vertical swipe of 500
                    // px qualifies, but one of 300 px does not.
                    if ((Math.abs(velocityY) > mMinimumFlingVelocity && Math.abs(deltaY) > mFlingDistance)
                            || (Math.abs(velocityX) > mMinimumFlingVelocity && Math.abs(deltaX) > mFlingDistance)) {
                        handle = onFling(mCurrentDownEvent,event,velocityX,velocityY);
                    }
                    // A drag that did not fling is still snapped to a step.
                    if(handle == false && mIsContainerDraging) {
                        handle = onSingleTapUp(event);
                    }
                }
                if (mPreviousUpEvent != null) {
                    mPreviousUpEvent.recycle();
                }
                mPreviousUpEvent = currentUpEvent;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // Drops the pending SHOW_PRESS and releases the container.
                mMainHandler.removeMessages(MyHandler.SHOW_PRESS);
                mSliderContainer.setInnerViewTouched(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the focus has moved left or up since the last reported scroll.
                float scrollX = mLastFocusX - focusX;
                float scrollY = mLastFocusY - focusY;
                if (mAlwaysInTapRegion) {
                    final int deltaX = (int) (focusX - mDownFocusX);
                    final int deltaY = (int) (focusY - mDownFocusY);
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    // With slop 16, a move of (10, 12) gives 244, under 256, and stays a tap; (12,
                    // 12) gives 288 and starts scrolling.
                    if (distance > mTouchSlopSquare) {
                        handle = onScroll(mCurrentDownEvent,event,scrollX,scrollY);
                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                        mAlwaysInTapRegion = false;
                        mMainHandler.removeMessages(MyHandler.TAP);
                        mMainHandler.removeMessages(MyHandler.SHOW_PRESS);
                    }
                } else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                    // Once past the slop, any focus change of at least 1 px on either axis reports
                    // a scroll and re-bases the last focus.
                    handle = onScroll(mCurrentDownEvent,event,scrollX,scrollY);
                    mLastFocusX = focusX;
                    mLastFocusY = focusY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel first settles a drag as a release would, then clears the pending messages
                // and state.
                onSingleTapUp(event);
                cancel();
                break;
        }
        return handle;
    }

    private void cancel(){
        mMainHandler.removeMessages(MyHandler.SHOW_PRESS);
        mMainHandler.removeMessages(MyHandler.TAP);
        // mVelocityTracker is non-null here, because handleTouch obtains it before dispatching the
        // action.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mAlwaysInTapRegion = false;
        mSliderContainer.setInnerViewTouched(false);
    }

    /**
     * Ends only the tap state; the tracker and the touched flag are left as they are.
     */
    private void cancelTaps(){
        mMainHandler.removeMessages(MyHandler.SHOW_PRESS);
        mMainHandler.removeMessages(MyHandler.TAP);
        mAlwaysInTapRegion = false;
    }

    /**
     * Decides whether a drag may move the container and receives the child's new position. Here
     * the first method is passed the child view, with 0 as the horizontal distance from onScroll.
     * The second method gets target scroll positions, not deltas.
     */
    public interface DragContainerController {
        boolean iSAllowedDragContainer(View container, float distanceX, float distanceY);
        void OnChildDragWithContainer(View child,int dx, int dy);
    }

    /**
     * Default used until the constructor replaces it: it never allows dragging and ignores sync
     * calls, so the container stays put.
     */
    private DragContainerController mySwitch = new DragContainerController() {
        @Override
        public boolean iSAllowedDragContainer(View container, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void OnChildDragWithContainer(View child, int dx, int dy) {

        }
    };

    MyHandler mMainHandler;
    private class MyHandler extends Handler{
        private static final int DEFAULT = -1;
        private static final int SLIDER_TO_STEP = 0;
        private static final int SLIDER_SMOOTH = 1;
        private static final int SLIDER_TO_PREV = 2;
        private static final int SLIDER_TO_NEXT = 3;
        private static final int SLIDER_CHILD = 4;
        private static final int TAP = -2;
        private static final int SHOW_PRESS = -3;
        public MyHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg){
            // SHOW_PRESS and TAP are consumed without any action.
            switch (msg.what){
                case SHOW_PRESS:
                    break;
                case TAP:
                    break;
                case SLIDER_TO_STEP:
                    mSliderContainer.SliderToStep(msg.arg1, true);
                    break;
                case SLIDER_SMOOTH:
                    // Scrolls to the target from onScroll, passing 2000 as SliderFrame's duration
                    // argument.
                    mSliderContainer.smoothScrollTo(msg.arg1, msg.arg2, 2000);
                    break;
                case SLIDER_TO_NEXT:
                    mSliderContainer.SliderToNext(true);
                    break;
                case SLIDER_TO_PREV:
                    mSliderContainer.SliderToPrev(true);
                    break;
                case SLIDER_CHILD:
                    mySwitch.OnChildDragWithContainer((View)msg.obj, msg.arg1, msg.arg2);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void postMoveContainerMessage(int step){
        Message msg = new Message();
        msg.what = MyHandler.SLIDER_TO_STEP;
        msg.arg1 = step;
        // Drops any pending step message first, so only the newest target is delivered.
        mMainHandler.removeMessages(MyHandler.SLIDER_TO_STEP);
        mMainHandler.sendMessage(msg);
    }

    private void postScrollContainerMessage(int x,int y){
        Message msg = new Message();
        msg.what = MyHandler.SLIDER_SMOOTH;
        msg.arg1 = x;
        msg.arg2 = y;
        // Several MOVE events that arrive before the main loop runs collapse into one scroll to
        // the last position.
        mMainHandler.removeMessages(MyHandler.SLIDER_SMOOTH);
        mMainHandler.sendMessage(msg);
    }

    /**
     * Despite the parameter names, callers pass absolute scroll positions.
     */
    private void postSyncChildMessage(int dx,int dy){
        Message msg = new Message();
        msg.what = MyHandler.SLIDER_CHILD;
        msg.obj = mChildView;
        msg.arg1 = dx;
        msg.arg2 = dy;
        mMainHandler.removeMessages(MyHandler.SLIDER_CHILD);
        mMainHandler.sendMessage(msg);
    }

    /**
     * True from the first accepted vertical scroll until onSingleTapUp or onFling settles the container.
     */
    public boolean isContainerDraging(){
        return mIsContainerDraging;
    }
}
