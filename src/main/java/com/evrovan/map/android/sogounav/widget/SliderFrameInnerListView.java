/*
 * A ListView inside a SliderFrame that hands a downward drag to the container once the list is
 * already at its top, so the whole sliding layout moves instead of the rows. setSliderContainer
 * must be called before any of this works: it builds the SliderGestureHandler, grows the bottom
 * padding and registers the list as the container's scroll listener. The gesture handler receives
 * every touch the list gets, and asks iSAllowedDragContainer whether a drag may go to the
 * container. When the container starts scrolling, the list is stretched to fill it. When scrolling
 * ends, the list is cut back to the height that is visible below its own top.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * SliderFrame内的ListView，通过setSliderContainer与容器联动实现滑动layout的功能
 *
 */
public class SliderFrameInnerListView extends ListView implements SliderFrame.ScrollListener,
        SliderGestureHandler.DragCallback {
    private static final String TAG = "com.evrovan.map.android.sogounav.widget.SliderFrameInnerListView";

    public interface LoadMoreListener {


    }

    /**
     * Values stored by setLayoutStatus: scroll start and end come from the container callbacks,
     * and NORMAL is set after every layout pass.
     */
    public final static int NORMAL = 0;
    public final static int STATUS_SCROLL_START = 1;
    public final static int STATUS_SCROLL_END = 2;
    public final static int STATUS_NEED_REQUEST = 3;


    private final static int LOAD_MORE_DELTA = 33;
    private final static int SCROLL_DURATION = 400;
    /**
     * A positive vertical drag must go beyond this distance before iSAllowedDragContainer lets the
     * container take it.
     */
    private final static float MIN_MOVE = 60;
    private final static float OFFSET_RADIO = 1.8F;
    private int mLayoutStatus = NORMAL;


    private Scroller mScroller;
    /**
     * When false, iSAllowedDragContainer returns false, so the list keeps every drag.
     */
    private boolean enableDragContainer = true;
    private LoadMoreListener mLoadMoreListener = null;
    private SliderFrame mSliderContainer = null;
    private SliderGestureHandler mGestureHandler = null;
    /**
     * When false, both touch hooks return false before the gesture handler sees the event.
     */
    private boolean mEnabled = true;

    public boolean isSlidingEnabled() {
        return mEnabled;
    }

    public void setSlidingEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDragContainerEnable(boolean isEnable) {
        enableDragContainer = isEnable;
    }

    public SliderFrame getSliderContainer() {
        return mSliderContainer;
    }

    /**
     * Each call adds the container's slide top margin to the bottom padding again, so calling it
     * twice doubles the extra padding.
     */
    public void setSliderContainer(SliderFrame sliderContainer) {
        mSliderContainer = sliderContainer;
        mGestureHandler = new SliderGestureHandler(sliderContainer,
                this, this);
        setPading(sliderContainer);
        mSliderContainer.setScrollListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.error(TAG, "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger2.error(TAG, "onInterceptTouchEvent");
        if (!mEnabled)
            return false;

        int action = ev.getAction();
        // Only ACTION_DOWN is sent to the handler here, so it sees where a gesture starts even
        // when a list row takes the touch. onTouchEvent forwards the events that follow.
        if (mSliderContainer != null && action == MotionEvent.ACTION_DOWN)
            mGestureHandler.onTouchEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

    public SliderFrameInnerListView(Context context) {
        this(context, null);
    }

    public SliderFrameInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    /**
     * Example: a bottom padding of 10 with a slide top margin of 200 becomes 210; left, top and
     * right padding stay as they were.
     */
    private void setPading(SliderFrame sliderContainer) {
        //bottom需要加上sliderContainer的slideTopMargin
        int Left = getPaddingLeft();
        int Right = getPaddingRight();
        int bottom = getPaddingBottom() + sliderContainer.getSlideTopMargin();

        setPadding(Left, getPaddingTop(), Right, bottom);
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger2.error(TAG, "onTouchEvent");
        if (!mEnabled)
            return false;

        int action = ev.getAction();
        if (mSliderContainer != null) {
            mGestureHandler.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }


    /**
     * Once the container takes the drag, the list scrolls back to row 0. On platforms without
     * smoothScrollToPosition the error is caught, and the list stays where it is.
     */
    @Override
    public void OnChildDragWithContainer(View child, int mainX, int mainY) {
        try {
            smoothScrollToPosition(0);
        } catch (NoSuchMethodError e) {
            //旧系统没有该方法
        }
    }

    /**
     * Example: with row 0 visible and its top at 0 or below, mainY 80 returns true (if dragging
     * the container is enabled), while mainY 50 returns false.
     */
    @Override
    public boolean iSAllowedDragContainer(View child, float mainX, float mainY) {
        if (child instanceof ListView) {
            ListView scrollview = (ListView) child;
            View viewgroup = scrollview.getChildAt(0);
            //列表已在顶部且向下拖动超过MIN_MOVE时才允许拖动容器
            if (mainY > 0 && mainY>MIN_MOVE&& viewgroup != null && mSliderContainer != null
                    && scrollview.getFirstVisiblePosition() == 0 && viewgroup.getTop() >= 0) {
                if (enableDragContainer) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Adds up getTop of this view and of each ancestor until it reaches a parent whose class is
     * exactly SliderFrame. A subclass does not stop the loop, and with no SliderFrame above it the
     * sum runs up to the root. Example: list top 20 inside a layout at top 100 gives 120.
     */
    private int getTopFromContainer() {
        ViewParent parent = this.getParent();
        int top = getTop();
        while (parent != null && parent instanceof View && parent.getClass() != SliderFrame.class) {
            View self = (View) parent;
            top += self.getTop();
            parent = self.getParent();
        }
        return top;
    }

    @Override
    public void onScrollBegin(View target, int position, int offset) {
        Logger2.error(TAG, "onScrollBegin");
        //扩大listview
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
        setLayoutStatus(STATUS_SCROLL_START);
    }

    @Override
    public void onScrollEnd(View target, int l, int t, int oldl, int oldt) {
        Logger2.error(TAG, "onScrollEnd");
        //自适应listview高度
        int top = getTopFromContainer();
        // Example: container height 1000, oldt 300, top 120 and bottom padding 210 give 1390.
        int height = target.getHeight() + oldt - top + getPaddingBottom();
        SliderFrame containrt = (SliderFrame) target;

        ViewGroup.LayoutParams lp = getLayoutParams();
        // The height is fixed only while lp.height is still negative after onScrollBegin. It is
        // skipped when the container sits at scrollY equal to minus its slide top margin, and
        // while a drag or a handler scroll is still in progress.
        if (height > 0 && lp.height < 0 && containrt.getScrollY() != -containrt.getSlideTopMargin()
                && !containrt.IsDragging() && !mGestureHandler.isScrolling()) {
            lp.height = height;
            setLayoutParams(lp);
        }

        setLayoutStatus(STATUS_SCROLL_END);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setLayoutStatus(NORMAL);
    }

    public void setLayoutStatus(int status) {
        mLayoutStatus = status;
    }

    /**
     * Scroll positions in between are ignored; only the begin and end callbacks resize the list.
     */
    @Override
    public void onScrollChanged(View target, int l, int t, int oldl, int oldt) {
    }

    @Override
    public void requestLayout() {
        Logger2.error(TAG, "requestLayout");
        super.requestLayout();
    }
}
