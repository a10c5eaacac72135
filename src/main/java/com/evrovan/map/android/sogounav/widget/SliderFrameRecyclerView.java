/*
 * A RecyclerView that shares a SliderFrame with the sliding layout: it forwards touches to a
 * SliderGestureHandler, and a downward drag at the top of the list moves the container.
 * setSliderContainer must be called first; it creates the handler and adds the container's slide
 * top margin to the bottom padding. Unlike the ListView version, it does not register as the
 * container's scroll listener, so its height never changes with the container. Handing the drag
 * over needs a LinearLayoutManager, and it has no switch that turns touch handling off.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.sogounav.widget.loadmore.LoadMoreRecyclerView;

public class SliderFrameRecyclerView extends LoadMoreRecyclerView implements SliderGestureHandler.DragCallback{


    private final static String TAG = "SF-RecyclerView";

    /**
     * A positive vertical drag must go beyond this distance before the container may take it.
     */
    private final static float MIN_MOVE = 60;

    private boolean enableDragContainer = true;
    private SliderFrame mSliderContainer = null;
    private SliderGestureHandler mGestureHandler = null;

    public SliderFrameRecyclerView(Context context) {
        super(context);
    }

    public SliderFrameRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderFrameRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragContainerEnable(boolean isEnable) {
        enableDragContainer = isEnable;
    }

    /**
     * Each call adds the slide top margin to the bottom padding again.
     */
    public void setSliderContainer(SliderFrame sliderContainer) {
        mSliderContainer = sliderContainer;
        mGestureHandler = new SliderGestureHandler(sliderContainer,
                this, this);
        setPadding(mSliderContainer);
    }

    /**
     * This one-argument overload is separate from the four-int View.setPadding it calls. Example:
     * a bottom padding of 10 with a margin of 200 becomes 210.
     */
    private void setPadding(SliderFrame sliderContainer) {
        //bottom需要加上sliderContainer的slideTopMargin
        int Left = getPaddingLeft();
        int Right = getPaddingRight();
        int bottom = getPaddingBottom() + sliderContainer.getSlideTopMargin();

        setPadding(Left, getPaddingTop(), Right, bottom);
        invalidate();
    }

    /**
     * When the container takes the drag, the scroll position is left as it is.
     */
    @Override
    public void OnChildDragWithContainer(View child, int mainX, int mainY) {
    }

    @Override
    public boolean iSAllowedDragContainer(View child, float mainX, float mainY) {

        if (child instanceof RecyclerView) {
            RecyclerView scrollview = (RecyclerView) child;
            View viewgroup = scrollview.getChildAt(0);
            // With any other layout manager the first visible position cannot be read here, so the
            // method returns false.
            if (scrollview.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) scrollview.getLayoutManager();
                // Example: with item 0 first and its top at 0 or below, mainY 80 returns true when
                // dragging the container is enabled, while mainY 40 returns false.
                if (mainY > 0 && mainY > MIN_MOVE && viewgroup != null && mSliderContainer != null
                        && linearLayoutManager.findFirstVisibleItemPosition() == 0 && viewgroup.getTop() >= 0) {
                    if (enableDragContainer) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, "onInterceptTouchEvent");
        int action = ev.getAction();
        // Only the down event goes to the handler here, so it sees the start of a gesture that a
        // child may consume.
        if (mSliderContainer != null && action == MotionEvent.ACTION_DOWN)
            mGestureHandler.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e(TAG, "onTouchEvent");
        int action = ev.getAction();
        if (mSliderContainer != null) {

            // Every event that reaches the list goes to the handler before RecyclerView's own
            // scrolling handles it.
            mGestureHandler.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
