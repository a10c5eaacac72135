/*
 * Hosts content in a FrameLayout that slides in from one screen side, or from the middle, by
 * scrolling its own content rather than moving the view. It can stop at a series of steps between
 * closed and fully open. Step positions live in mSteps as fractions of the frame's width or
 * height, measured in onLayout from reference child views or from cumulative pixel sizes.
 * getStepScrollX/getStepScrollY turn a step index into a scroll offset, with -1 meaning closed and
 * the last index fully open. Touches pass from onInterceptTouchEvent, which decides when to take a
 * gesture, to onTouchEvent, which follows the finger within per-side bounds and on release
 * animates, through a Scroller driven by computeScroll, to the step determineNextStep picks. Every
 * scroll change goes through onScrollChanged to a handler that turns bursts of changes into begin
 * and end callbacks.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Random;

public class SliderFrame extends FrameLayout {
	/**
	 * Decides whether a touch at startx lies on the part of the content that is currently visible
	 * along X, given the scroll offset of the current step. Content is shifted by the scroll, so
	 * for LEFT and MIDDLE its visible right edge sits at width minus scrollX, and for RIGHT its
	 * visible left edge sits at minus scrollX. BOTTOM and TOP fall through to false. The event
	 * argument is not read.
	 */
	private boolean allowSlidingFromHereX(MotionEvent event, float startx) {
		switch(mScreenSide){
			case STICK_MIDDLE:
			case STICK_LEFT:
				return startx<=getWidth()-getStepScrollX(mCurStep);
			case STICK_RIGHT:
				return startx>=-getStepScrollX(mCurStep);
		}
		return false;
	}
	/**
	 * Vertical counterpart. BOTTOM requires the touch below the content's visible top edge at
	 * -scrollY, and MIDDLE and TOP require it above the visible bottom edge at height minus
	 * scrollY. Example: BOTTOM, height 1000, closed with a bottom margin of 120 gives scrollY
	 * -880, so only starty >= 880, the exposed 120 px strip, qualifies. LEFT and RIGHT return
	 * false.
	 */
	private boolean allowSlidingFromHereY(MotionEvent event, float starty) {
		switch(mScreenSide){
			case STICK_BOTTOM:
				return starty>=-getStepScrollY(mCurStep);
			case STICK_MIDDLE:
			case STICK_TOP:
				return starty<=getHeight()-getStepScrollY(mCurStep);
		}
		return false;
	}
	/**
	 * Allows a horizontal drag only from visible content, and only in a direction that can move
	 * the panel. When fully open, only the closing direction counts (RIGHT: finger moving right,
	 * LEFT: moving left). When closed, only the opening direction counts. At an intermediate step,
	 * or for MIDDLE, any nonzero movement is accepted.
	 */
	private boolean allowDragingX(float deltaX,float startx) {
		if(allowSlidingFromHereX(null,startx)){
			if(mIsOpen){
				switch(mScreenSide){
					case STICK_RIGHT:
						return deltaX>0;
					case STICK_LEFT:
						return deltaX<0;
					case STICK_MIDDLE:
						return deltaX!=0;
				}
			}else if(mCurStep<0){
				switch(mScreenSide){
					case STICK_RIGHT:
						return deltaX<0;
					case STICK_LEFT:
						return deltaX>0;
					case STICK_MIDDLE:
						return deltaX!=0;
				}
			} 
			return deltaX!=0;
		}
		return false;
	}
	/**
	 * Same rule on the Y axis. Fully open, TOP accepts only upward moves and BOTTOM only downward
	 * ones; when closed it is the reverse. Intermediate steps and MIDDLE accept any nonzero
	 * movement.
	 */
	private boolean allowDragingY(float deltaY,float starty) {
		if(allowSlidingFromHereY(null,starty)){
			if(mIsOpen){
				switch(mScreenSide){
					case STICK_TOP:
						return deltaY<0;
					case STICK_BOTTOM:
						return deltaY>0;
					case STICK_MIDDLE:
						return deltaY!=0;	
				}
			}else if(mCurStep<0){
				switch(mScreenSide){
					case STICK_TOP:
						return deltaY>0;
					case STICK_BOTTOM:
						return deltaY<0;
					case STICK_MIDDLE:
						return deltaY!=0;	
				}
			}
			return deltaY!=0;
		}
		return false;
	}
	
	/**
	 * 滑动过渡细节
	 */
	private static final Interpolator sMenuInterpolator = new Interpolator() {
		// Quintic ease-out, (t-1)^5+1. It maps 0 to 0 and 1 to 1, starts with slope 5 and flattens
		// at the end, so at half the duration the scroll is already about 97% done (1-0.5^5 =
		// 0.96875).
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	/**
	 * Converted to pixels in init(). With density 2.0, a release must have travelled more than 400
	 * px to count as a fling in determineNextStep.
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 200;		// dips//快速滑动距离
	private static final int INVALID_POINTER = -1;

	/**
	 * Default shadow width, used until the shadow_width attribute or setShadowWidth supplies
	 * another.
	 */
	private static final int MAX_ADDITION_WIDTH = 0;
	/**
	 * Upper bound on every smoothScrollTo duration. It is also the delay of the scroll-begin
	 * timeout in ScrollHandler, and getSlideAnimTime reports it.
	 */
	private static final int MAX_SCROLLING_DURATION = 800; // in ms

	private static final int DRAG_MODE_FLY = 0;			//飞入飞出的动画模式
	private static final int DRAG_MODE_ERASE = 1;		//擦除动画模式

	/**
	 * Raw pixels, not density-scaled. On a slow release the panel must be more than 60 px from the
	 * current step's resting offset before determineNextStep picks a different step.
	 */
	private static final int DRAG_TO_NEXT_STEP_RANGE=60;//触发跳转到下一步的滑动距离

	//置边停靠
	public static final int STICK_BOTTOM=0,STICK_RIGHT=-1,STICK_LEFT=-2,STICK_MIDDLE=-3,STICK_TOP=-4;

	public static final String TAG = "SliderFrame";

    /*
     * 属性设置
     */
	private Drawable mShadowDrawable;              //背景图
	/**
	 * mIsOpen is true only while the last (fully open) step is selected. mEnabled gates both touch
	 * handlers, while programmatic moves ignore it.
	 */
	private boolean mIsOpen,mEnabled;
	
	/**
	 * Starts as BOTTOM; the constructor replaces it through setStickTo with the stickTo attribute.
	 */
	private int mScreenSide=STICK_BOTTOM;
    /**
     * True until the next onLayout, which then snaps the panel closed and adds shadow padding for
     * the current side. setStickTo sets it again.
     */
    private boolean mForceLayout=true;
	private int mShadowWidth=MAX_ADDITION_WIDTH;
	/**
	 * Padding actually added for the shadow at the last forced layout. It is kept apart from
	 * mShadowWidth so removeShadowPadding subtracts exactly what was added, even if the width
	 * changed since.
	 */
	private int mPaddedShadowWidth=0;
	private int mSrcollMode=DRAG_MODE_FLY;			//默认移动动画
	/**
	 * Pixel sizes of the strips kept on screen at each end. The closed offset leaves the stuck
	 * side's margin visible, and the open offset stops short by the opposite margin. Example:
	 * BOTTOM closed shows mSlideBottomMargin px, and BOTTOM open is scrolled down by
	 * mSlideTopMargin.
	 */
	private int mSlideLeftMargin=0,mSlideRightMargin=0,mSlideTopMargin=0,mSlideBottomMargin=0;
	private InteractListener mOnInteractListener = null;
	private LayoutListener mLayoutListener = null;
	private ScrollListener mScrollListener = null;

	/**
	 * Pointer id followed for dragging, or INVALID_POINTER when there is none. INVALID_POINTER
	 * also clears mLastTouchAllowed at the end of onTouchEvent.
	 */
	protected int mActivePointerId = INVALID_POINTER;       //获得有效的跟踪触点
    /**
     * Copy of the last ACTION_DOWN accepted by onInterceptTouchEvent, exposed through
     * getInitalEvent. This view recycles the previous copy when it replaces it.
     */
    protected MotionEvent mIniteEvent=null;

	/**
	 *  Position of the last motion event.
     */
	protected VelocityTracker mVelocityTracker;
    /**
     * Position of the tracked pointer at the last processed event. onTouchEvent carries sub-pixel
     * remainders into these so truncated scroll steps are not lost.
     */
    private float mLastX;
    private float mLastY;

    /**
     * Determines speed during touch scrolling
     */
    private int mSumFrame=0;
	private int mMinimumVelocity;
    private int mMaximumVelocity;
    private int mFlingDistance;
    private int mTouchSlop;

    /**
     * Holds the start time of the running animation; computeScroll turns it into elapsed
     * milliseconds for the frame-rate log when the animation finishes.
     */
    private long mTimespan;
    /**
     * Position of the gesture's ACTION_DOWN. It is used by the start-position checks and for the
     * total drag distance on release.
     */
    private float mInitialX;
    private float mInitialY;
    private Scroller mScroller;
	/**
	 * Determines whether the current scroll operation is in progress or not. Returns true if the widget is currently in the scrolling state;
	 * false otherwise.
	 */
    private boolean mScrolling;
    private boolean mDrawingCacheEnabled;
    /**
     * Becomes true once a move passes the slop in an accepted direction. From then on
     * onInterceptTouchEvent returns true and onTouchEvent scrolls with the finger.
     */
    private boolean mIsDragging;
    /**
     * Set when the down landed outside the visible content, so later events of that gesture are
     * not intercepted.
     */
    private boolean mIsUnableToDrag;
    /**
     * Keeps onTouchEvent accepting the rest of a gesture once one of its events was accepted. It
     * is cleared on up, cancel, outside and in endDrag.
     */
    private boolean mLastTouchAllowed;
    
	/**
	 * 屏幕分解线成小段，每段的百分比
	 */
    private float mSteps[] = {1f};
    /**
	 * 将动画切成小段移动，当前的段位序号
	 */
    private int mCurStep = -1;
    
    /**
     * 关联控件ID，用于计算步进大小。
     */
    private ArrayList<Integer> mArrayStepRefID = new ArrayList<Integer>();
    /**
     * 设置分段点，用于计算步进大小，每个值用于分割整个屏幕，依次累加。
     */
    private ArrayList<Integer> mArrayStepDimen = new ArrayList<Integer>();
    
    /**
     * Set from outside through setInnerViewTouched. While it is true, non-down events are not
     * intercepted and the gesture stays with the child. It is cleared on up or cancel.
     */
    private boolean mInnerViewTouched = false;

	/**
	 * Makes onSizeChanged snap to the open or closed destination only on the first width change.
	 */
	private boolean isFisrtShow=true;

	public SliderFrame(Context context) {
		this(context, null);
	}

    /**
     * Reads the styled attributes and applies them through the setters before init() runs.
     * setStickTo calls closeLayer(false), which does nothing here: mIsOpen starts false and no
     * notification is requested, so the still-null mScroller is never reached.
     */
    public SliderFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.sogounav_SlidingFrame);
        setStickTo(a.getInt(R.styleable.sogounav_SlidingFrame_stickTo, 0));
        int shadowResId = a.getResourceId(R.styleable.sogounav_SlidingFrame_slider_shadow,-1);
        if(shadowResId != -1){
        	setShadowDrawable(shadowResId);
        }
        // getDimension is truncated to whole pixels by the cast, while the margins below use
        // getDimensionPixelOffset.
        setShadowWidth((int)a.getDimension(R.styleable.sogounav_SlidingFrame_shadow_width, 0));
        setSlideLeftMargin(a.getDimensionPixelOffset(R.styleable.sogounav_SlidingFrame_slide_left_margin, 0));
        setSlideRightMargin(a.getDimensionPixelOffset(R.styleable.sogounav_SlidingFrame_slide_right_margin, 0));
        setSlideTopMargin(a.getDimensionPixelOffset(R.styleable.sogounav_SlidingFrame_slide_top_margin, 0));
        setSlideBottomMargin(a.getDimensionPixelOffset(R.styleable.sogounav_SlidingFrame_slide_bottom_margin, 0));
        setSrcollMode(a.getInt(R.styleable.sogounav_SlidingFrame_scroll_mode, 0));
        setSlidingEnabled(a.getBoolean(R.styleable.sogounav_SlidingFrame_slide_enabled, true));
        // Optional array of step sizes in pixels. Entries with no dimension come back as the -1
        // default and are skipped.
        int stepArrid = a.getResourceId(R.styleable.sogounav_SlidingFrame_slider_step_dimen,-1);
        if(stepArrid != -1){
        	TypedArray typedArray = context.getResources().obtainTypedArray(stepArrid);
        	for(int i=0; i<typedArray.length(); i++){
        		int dimen = typedArray.getDimensionPixelSize(i, -1);
        		if(dimen != -1){
        			mArrayStepDimen.add(dimen);
        		}
        	}
        	typedArray.recycle();
        }
        // Optional array of child view ids whose edges mark the steps. Entries without a resource
        // id are skipped.
        int refArrid = a.getResourceId(R.styleable.sogounav_SlidingFrame_slider_step_refid,-1);
        if(refArrid != -1){
        	TypedArray typedArray = context.getResources().obtainTypedArray(refArrid);
        	for(int i=0; i<typedArray.length(); i++){
        		int resId = typedArray.getResourceId(i, -1);
        		if(resId != -1){
        			mArrayStepRefID.add(resId);
        		}
        	}
        	typedArray.recycle();
        }
        a.recycle();
        init();
        
    }
	/**
	 * Prepares drawing, focus and the scroll and fling thresholds. All values here depend only on
	 * the Context.
	 */
	private void init() {
		// Clears the will-not-draw flag that FrameLayout sets by default, so the view's own draw
		// pass is not skipped.
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		final Context context = getContext();
		mScroller = new Scroller(context, sMenuInterpolator);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// Uses the paging slop, which the platform sizes larger than the plain touch slop, so
		// small jitters do not start a drag.
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mFlingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
	}
	/*
     *  Properties
     */
    public void setStickTo(int sticktype){
    	// Padding must be removed while mScreenSide still names the old side, because
    	// removeShadowPadding picks the edge from it.
    	removeShadowPadding();
    	mScreenSide = sticktype;
        // The next onLayout re-adds padding for the new side and snaps the panel closed.
        mForceLayout=true;
        closeLayer(false);
    }
    /**
     * Undoes the shadow padding that onLayout added, on the same edge, and records that none is
     * applied. It returns at once when mPaddedShadowWidth is 0.
     */
    private void removeShadowPadding(){
    	int w = mPaddedShadowWidth;
    	mPaddedShadowWidth = 0;
    	if(w==0)
    		return;
    	if(mScreenSide==STICK_RIGHT){
    		setPadding(getPaddingLeft()-w, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    	}else if(mScreenSide==STICK_BOTTOM){
    		setPadding(getPaddingLeft(), getPaddingTop()-w, getPaddingRight(), getPaddingBottom());
    	}else if(mScreenSide==STICK_LEFT){
    		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()-w, getPaddingBottom());
    	}else if(mScreenSide==STICK_TOP){
    		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-w);
    	}else if(mScreenSide==STICK_MIDDLE){
    		setPadding(getPaddingLeft()-w, getPaddingTop(), getPaddingRight()-w, getPaddingBottom());
    	}
    }
    public void setShadowWidthRes(int resid){
    	setShadowWidth((int) getResources().getDimension(resid));
    }
    public int getShadowWidth() {
        return mShadowWidth;
    }
    /**
     * Only the drawn shadow updates at once. The padding reserved for it changes at the next
     * forced layout after setStickTo.
     */
    public void setShadowWidth(int width) {
        mShadowWidth = width;
        invalidate(getLeft(), getTop(), getRight(), getBottom());
    }
    
    /**
     * dispatchDraw paints the drawable only while mShadowWidth is positive.
     */
    public void setShadowDrawable(Drawable d) {
        mShadowDrawable = d;
        refreshDrawableState();
        setWillNotDraw(false);
        invalidate(getLeft(), getTop(), getRight(), getBottom());
    }
    
    public void setShadowDrawable(int resId) {
        setShadowDrawable(MapUtils.getSkinDrawable(resId));
    }    
    
    public int getSlideLeftMargin() {
		return mSlideLeftMargin;
	}
	/**
	 * The margins are read by getStepScrollX/Y, getDestScrollX/Y, measureStepByDimen and
	 * IsTouchInMargin at the time of use. Changing one does not re-scroll the panel by itself.
	 */
	public void setSlideLeftMargin(int mSlideLeftMargin) {
		this.mSlideLeftMargin = mSlideLeftMargin;
	}
	public int getSlideRightMargin() {
		return mSlideRightMargin;
	}
	public void setSlideRightMargin(int mSlideRightMargin) {
		this.mSlideRightMargin = mSlideRightMargin;
	}
	public int getSlideTopMargin() {
		return mSlideTopMargin;
	}
	public void setSlideTopMargin(int mSlideTopMargin) {
		this.mSlideTopMargin = mSlideTopMargin;
	}
	public int getSlideBottomMargin() {
		return mSlideBottomMargin;
	}
	public void setSlideBottomMargin(int mSlideBottomMargin) {
		this.mSlideBottomMargin = mSlideBottomMargin;
	}
    public int getSrcollMode() {
		return mSrcollMode;
	}
	public void setSrcollMode(int mSrcollType) {
		this.mSrcollMode = mSrcollType;
	}
	public void setListener(InteractListener listener) {
        mOnInteractListener = listener;
    }
    public LayoutListener getLayoutListener() {
		return mLayoutListener;
	}
	public void setLayoutListener(LayoutListener layoutListener) {
		mLayoutListener = layoutListener;
	}
	public ScrollListener getScrollListener() {
		return mScrollListener;
	}
	public void setScrollListener(ScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}
	public int getCurStep() {
	    return mCurStep;
	}
	/**
	 * Offsets for indices 0 to mSteps.length-1, where the last index is fully open. The closed
	 * offset (step -1) is not included.
	 */
	public int[] getAllScrollX(){
		int[] result = new int[mSteps.length];
		for(int i=0; i<result.length; i++){
			result[i] = getStepScrollX(i);
		}
		return result;
	}
	public int[] getAllScrollY(){
		int[] result = new int[mSteps.length];
		for(int i=0; i<result.length; i++){
			result[i] = getStepScrollY(i);
		}
		return result;
	}
	public boolean IsDragging(){
		return mIsDragging;
	}

	/**
     * 设置ID关联控件控制滑动
     * @param array
     */
    @SuppressWarnings("unchecked")
	public void setArrayStepRefID(ArrayList<Integer> array){
    	mArrayStepRefID = null;
    	// The list is cloned, so later edits to the caller's list do not change the steps.
    	mArrayStepRefID = (ArrayList<Integer>) array.clone();
    	// Re-snaps without animation, with listener notifications, only when the measured steps
    	// differ from the old ones.
    	if(measureStepByRefView()){
    		SliderToStep(mCurStep,false);
    	};
    }

    /**
     * 设置分段信息
     * @param arraySize 每段的长度
     */
    public void setArrayStepDemin(int[] arraySize){
    	if(arraySize==null)
    		throw new NullPointerException("arraySize is null");
    	// Replaces the step sizes. They take effect through measureStepByDimen here and on every
    	// later layout.
    	mArrayStepDimen = new ArrayList<Integer>(arraySize.length);
    	for(int i=0;i<arraySize.length;i++){
    		if(mArrayStepDimen==null)
    			mArrayStepDimen = new ArrayList<Integer>(arraySize.length);
    		mArrayStepDimen.add(arraySize[i]);
    	}
    	// Re-snaps only when the steps changed and a step other than closed is selected.
    	if(measureStepByDimen()){
    		if(mCurStep!=-1){
    			SliderToStep(mCurStep,false);
    		}
    	};

		// Reports the current position to the ScrollListener twice, about 450 ms and 800 ms later,
		// through resetSlideFrameLayout.
		UiThread2.runDelayed(new Runnable() {
			@Override
			public void run() {
				resetSlideFrameLayout();
				UiThread2.runDelayed(new Runnable() {

					@Override
					public void run() {
						resetSlideFrameLayout();
					}
				}, 350);
			}
		}, 450);
    }
    /**
     * Returns null, not an empty array, when no sizes are set.
     */
    public int[] getArrayStepDemin(){
    	if(mArrayStepDimen==null||mArrayStepDimen.size()==0)
    		return null;
    	int[] array = new int[mArrayStepDimen.size()];
    	for(int i=0;i<array.length;i++){
    		array[i] = mArrayStepDimen.get(i);
    	}
    	return array;
    }
    
    //--------------------------------------------------------------------------------------------//
    //----------------------------------------动作类函数------------------------------------------//
    //--------------------------------------------------------------------------------------------//
    public boolean isSlidingEnabled() {
        return mEnabled;
    }
    public void setSlidingEnabled(boolean b) {
        mEnabled = b;
    }
    private boolean mSlidingFromShadowEnabled;
    public boolean isSlidingFromShadowEnabled() {
        return mSlidingFromShadowEnabled;
    }
    public void setSlidingFromShadowEnabled(boolean b) {
        mSlidingFromShadowEnabled = b;
    }

	public boolean isInnerViewTouched() {
		return mInnerViewTouched;
	}
	public void setInnerViewTouched(boolean innerViewTouched) {
		mInnerViewTouched = innerViewTouched;
	}
	
	public MotionEvent getInitalEvent(){
		return mIniteEvent;
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	Logger2.info(TAG, "OnLayout("+l+","+t+","+r+","+b+")");
        super.onLayout(changed, l, t, r, b);
        // mForceLayout is true on the first layout and after setStickTo. The panel is snapped
        // closed, and the shadow width is added as padding on the edge facing away from the stuck
        // side (top padding for BOTTOM, left and right for MIDDLE). dispatchDraw paints the shadow
        // in that strip.
        if(mForceLayout ){
        	mForceLayout=false;
        	closeLayer(false);
        	// Recorded so removeShadowPadding can undo this exact amount.
        	mPaddedShadowWidth=mShadowWidth;
            if(mScreenSide==STICK_RIGHT){
            	setPadding(getPaddingLeft()+mShadowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }else if(mScreenSide==STICK_BOTTOM){
    			setPadding(getPaddingLeft(), getPaddingTop()+mShadowWidth, getPaddingRight(), getPaddingBottom());
            }else if(mScreenSide==STICK_LEFT){
    			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()+mShadowWidth, getPaddingBottom());
            }else if(mScreenSide==STICK_TOP){
    			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()+mShadowWidth);
            }else if(mScreenSide==STICK_MIDDLE){
    			setPadding(getPaddingLeft()+mShadowWidth, getPaddingTop(), getPaddingRight()+mShadowWidth, getPaddingBottom());
            }
        }
        // Steps are re-measured on every layout. When both an id list and a size list are set, the
        // size-based result is computed last and kept. The return values are ignored here, so
        // changed steps do not re-scroll the panel.
        if(mArrayStepRefID.size()>0)
        	measureStepByRefView();
        if(mArrayStepDimen.size()>0)
        	measureStepByDimen();
        
    }
    /**
     * Derives each step from the far edge of a reference child: the fraction of the frame that
     * must be exposed to show the content up to that edge. A final 1 is appended for fully open.
     * Example: BOTTOM, height 1000, a reference view whose bottom is 300 gives 0.3, which
     * getStepScrollY turns into -700. Returns whether the count or any value changed.
     */
    boolean measureStepByRefView(){
    	boolean mStepChanged = false;
    	if(mArrayStepRefID.size()>0){
	    	final int height = getHeight();
	    	final int width = getWidth();
	    	float[] oldSteps = mSteps;
	    	float[] array = new float[mArrayStepRefID.size()+1];
	    	// mSteps is swapped to the new array before it is filled, so an id that finds no
	    	// descendant leaves its slot at 0.
	    	mSteps = array;
	    	mStepChanged = oldSteps.length!=array.length;
	    	//计算步进大小
	    	for(int i=0;i<array.length;i++){
	    		if(i<mArrayStepRefID.size()){
	    			View rfv = findViewById(mArrayStepRefID.get(i));
	    			if(rfv!=null){
	    				int fl = rfv.getLeft();
	    				int ft = rfv.getTop();
	    				int fr = rfv.getRight();
		    			int fb = rfv.getBottom();
		    			float position = 0;
		    			switch(mScreenSide){
		    				case STICK_BOTTOM:
		    					position = (float) (fb*1.0/height);
		    					break;
		    				case STICK_TOP:
		    					position = (float) (1-ft*1.0/height);
		    					break;
		    				case STICK_LEFT:
		    					position = (float) (1-fl*1.0/width);
		    					break;
		    				case STICK_RIGHT:
		    					position = (float) (fr*1.0/width);
		    					break;
		    				default:
		    					position = (float) (1-fl*1.0/width);
		    					break;
		    			}
		    			// The comparison runs only while the lengths match, so oldSteps[i] stays
		    			// in range.
		    			if(!mStepChanged)
		    				mStepChanged=position!=oldSteps[i];
		    			mSteps[i] = position;
	    			}
	    		}else
	    			array[i] = 1;
	    	}
    	}
		return mStepChanged;
	}
	/**
	 * Builds steps from cumulative pixel sizes, starting at the stuck side's slide margin (the
	 * shadow width for MIDDLE). Each running total is divided by the height for TOP and BOTTOM and
	 * by the width otherwise, and a final 1 is appended. Example: BOTTOM, bottom margin 100, sizes
	 * {200, 300}, height 1000 gives {0.3, 0.6, 1}.
	 */
	boolean measureStepByDimen(){
    	boolean mStepChanged = false;
    	if(mArrayStepDimen.size()>0){
	    	final int height = getHeight();
	    	final int width = getWidth();
	    	int from = 0;
	    	switch(mScreenSide){
			case STICK_BOTTOM:
				from = mSlideBottomMargin;
				break;
			case STICK_TOP:
				from = mSlideTopMargin;
				break;
			case STICK_LEFT:
				from = mSlideLeftMargin;
				break;
			case STICK_RIGHT:
				from = mSlideRightMargin;
				break;
	    	case STICK_MIDDLE:
	    	default:
	    		from = mShadowWidth;
	    		break;
	    	}
	    	// The existing array is reused when the length matches, so each new value can be
	    	// compared with the old one before it is overwritten.
	    	if(mArrayStepDimen.size()+1!=mSteps.length){
	    		float[] array = new float[mArrayStepDimen.size()+1];
	    		mSteps = array;
	    		mStepChanged = true;
	    	}
	    	//计算步进大小
	    	for(int i=0;i<mSteps.length;i++){
	    		if(i<mArrayStepDimen.size()){
	    			from += mArrayStepDimen.get(i);
	    			float position = 0;
	    			switch(mScreenSide){
	    			case STICK_BOTTOM:
	    			case STICK_TOP:
						position = (float) (from*1.0/height);
						break;
					default:
						position = (float) (from*1.0/width);
						break;
					}
	    			if(!mStepChanged)
	    				mStepChanged=position!=mSteps[i];
	    			mSteps[i] = position;
	    		}else{
	    			mSteps[i] = 1;
	    		}
	    	}
    	}
		return mStepChanged;
	}
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
    	Logger2.info(TAG, "onMeasure("+wSize+","+hSize+")");
    	int hmode = MeasureSpec.UNSPECIFIED;
    	int hsize = hSize;
    	int wmode = MeasureSpec.UNSPECIFIED;
    	int wsize = wSize;
    	switch(mScreenSide){
    	case STICK_LEFT:
    	case STICK_RIGHT:
    		hmode = MeasureSpec.UNSPECIFIED;
    		wmode = MeasureSpec.AT_MOST;
    		break;
		case STICK_BOTTOM:
		case STICK_TOP:
    		hmode = MeasureSpec.AT_MOST;
    		wmode = MeasureSpec.UNSPECIFIED;
			break;
    	}
    	// These mode-adjusted specs only go into setMeasuredDimension. super.onMeasure receives
    	// the original specs and sets the measured size again when it completes, so the value
    	// stored here stands only if that call throws. Any exception from it is swallowed.
    	hSize = MeasureSpec.makeMeasureSpec(hsize, hmode);
    	wSize = MeasureSpec.makeMeasureSpec(wsize, wmode);
    	this.setMeasuredDimension(wSize, hSize);
    	try{
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}catch (Exception e) {
		}
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	// Only the first width change snaps: any animation is finished and the content jumps to
    	// the open or closed destination. For MIDDLE that destination side is chosen at random,
    	// because the direction passed is 0.
    	if(w!=oldw){
    		if(isFisrtShow){
    			isFisrtShow =false;
    			completeScroll();
    			scrollTo(getDestScrollX(), getDestScrollY());
    		}
    	}
    }
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
    	Logger2.info(TAG, "onScrollChanged t "+t+" oldt "+oldt+" scrolly "+getScrollY());
		// Every scroll change, whether from a drag, an animation frame or a jump, postpones the
		// end-of-scroll message. ScrollListener.onScrollEnd therefore fires only after 100 ms
		// without a change.
		mScrollHandler.scheduleScrollEnd(this, oldl, oldt, l, t);
		if(mScrollListener!=null)
			mScrollListener.onScrollChanged(this, oldl, oldt, l, t);
	}
	/*
     * Setup
     */

    private int getDestScrollX() {
		return getDestScrollX(0);
	}
    private int getDestScrollY(){
    	return getDestScrollY(0);
    }
	/**
	 * Resting scroll offset along X for the fully open or closed state. For LEFT and RIGHT the
	 * values match getStepScrollX for the last step and for -1; TOP and BOTTOM need no X offset.
	 * For MIDDLE the content is pushed a full width off screen: xdirection above or below 0 picks
	 * the side, and 0 picks one at random. Every caller in this class passes 0.
	 */
	private int getDestScrollX(int xdirection) {
		if(mIsOpen){
			switch(mScreenSide){
    			case STICK_RIGHT:
    				return -mSlideLeftMargin;
    			case STICK_LEFT:
    				return mSlideRightMargin;
    			case STICK_BOTTOM:
    			case STICK_TOP:
    				return 0;
    			case STICK_MIDDLE:
    			default:
    				if(xdirection==0){
	    	  			Random random = new Random();
	    	  			return random.nextBoolean()?getWidth():-getWidth();
	    			}else if(xdirection>0){
	    				return getWidth();
    				}
	    			return -getWidth();
    		}
		}else{
    		switch(mScreenSide){
    			case STICK_RIGHT:
    				return -getWidth()+mSlideRightMargin;
    			case STICK_LEFT:
    				return getWidth()-mSlideLeftMargin;
    			case STICK_BOTTOM:
    			case STICK_TOP:
    				return 0;
    			case STICK_MIDDLE:
    			default:
		    		if(xdirection==0){
		    			Random random = new Random();
		    			return random.nextBoolean()?-getWidth():getWidth();
		    		}else if(xdirection>0){
		    			return -getWidth();
		    		}
    				return getWidth();
    		}
    	}
	}
	/**
	 * Y counterpart. For TOP and BOTTOM the values match getStepScrollY for the last step and for
	 * -1, and LEFT and RIGHT need no Y offset. MIDDLE goes a full height off screen, on a random
	 * side when ydirection is 0.
	 */
	private int getDestScrollY(int ydirection) {
		if(mIsOpen){
			switch(mScreenSide){
    			case STICK_TOP:
    				return mSlideBottomMargin;
    			case STICK_BOTTOM:
    				return -mSlideTopMargin;
    			case STICK_LEFT:
    			case STICK_RIGHT:
    				return 0;
    			case STICK_MIDDLE:
    			default:
    				if(ydirection==0){
	    	  			Random random = new Random();
	    	  			return random.nextBoolean()?-getHeight():getHeight();
	    			}else if(ydirection>0){
	    				return -getHeight();
    				}
	    			return getHeight();
    		}
		}else{   
    		switch(mScreenSide){
	    		case STICK_TOP:
	    			return getHeight()-mSlideTopMargin;
	    		case STICK_BOTTOM:
	    			return -getHeight()+mSlideBottomMargin;
    			case STICK_LEFT:
    			case STICK_RIGHT:
    				return 0;
    			case STICK_MIDDLE:
    			default:
		    		if(ydirection==0){
		    			Random random = new Random();
		    			return random.nextBoolean()?-getHeight():getHeight();
		    		}else if(ydirection>0){
		    			return -getHeight();
		    		}
    				return getHeight();
    		}
    	}
	}
    
    /*
     * Application API
     */
    public boolean isOpened() {
        return mIsOpen;
    }
    /**
     * The public open and close calls never notify the InteractListener, and they do nothing when
     * the panel is already in the requested state.
     */
    public void openLayer(boolean animation) {
        openLayer(animation, false);
    }
    private void openLayer(boolean animation, boolean call) {
        switchLayer(true, animation, call);
    }
    public void closeLayer(boolean animation) {
        closeLayer(animation, false);
    }
    private void closeLayer(boolean animation, boolean call) {
        switchLayer(false, animation, call);
    }
    private void switchLayer(boolean isOpen, boolean animation, boolean call) {
        switchLayer(isOpen, animation, call, 0, 0);
    }
    /**
     * Moves one step toward open (next) or closed (prev), animating with the longest duration, and
     * notifies the listener.
     */
    public void SliderToNext(boolean needAnimation){
    	switchLayerByStep(true,needAnimation,true,0,0);
	}
	public void SliderToPrev(boolean needAnimation){
    	switchLayerByStep(false,needAnimation,true,0,0);
	}
    public void SliderToStep(int step,boolean needAnimation){
    	SliderToStep(step,needAnimation,true);
    }
    /**
     * Clamps step into -1..mSteps.length-1, where -1 is closed and the last index is open; for
     * example, with three entries step 7 becomes 2 and sets mIsOpen. onScrollSettle is called
     * right after the scroll starts, so with animation it reports the target before the content
     * reaches it.
     */
    public void SliderToStep(int step,boolean needAnimation,boolean bNotify){
    	Logger2.info(TAG, "SliderToStep---start:"+mCurStep);
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		if(mOnInteractListener!=null&&bNotify){
			mOnInteractListener.onScrollStart(scrollX,scrollY,mCurStep);
		}
		// The begin callback is raised only when the step actually changes.
		if(mCurStep!=step)
			mScrollHandler.beginScroll(this, scrollX,scrollY);
    	if(step<0){
    		mCurStep = -1;
    		mIsOpen = false;
    	}else if(step>=mSteps.length-1){
    		mCurStep = mSteps.length-1;
    		mIsOpen = true;
    	}else{
    		mCurStep = step;
    		mIsOpen = false;
    	}
    	int x = getStepScrollX(mCurStep);
		int y = getStepScrollY(mCurStep);
		if(needAnimation)
			smoothScrollTo(x,y);
		else{
			// Finishing any running animation first keeps a later Scroller frame from overwriting
			// the jump.
			completeScroll();
			scrollTo(x,y);
		}
		if(mOnInteractListener!=null&&bNotify){
            mOnInteractListener.onScrollSettle(x,y,mCurStep);
        }
    }
	/**
	 * Moves mCurStep by one, never past the last index going up and never below -1 going down. A
	 * result of -1 or the last index is handed to switchLayer, so the end positions come from
	 * getDestScrollX/Y. Otherwise the content moves to the intermediate step's offset with mIsOpen
	 * false.
	 */
	private void switchLayerByStep(boolean isOpen,boolean bAnimation, boolean bNotify,int xdirection,int ydirection) {
		int oldStep = mCurStep;
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		if(isOpen){
			mCurStep = (mCurStep<mSteps.length-1)?mCurStep+1:mCurStep;
		}else{
			mCurStep = (mCurStep>=0)?mCurStep-1:mCurStep;
		}
		if(mCurStep<0||mCurStep>=mSteps.length-1){
			switchLayer(isOpen, bAnimation, bNotify, xdirection, ydirection);
			return;
		}
		if(mOnInteractListener!=null&&bNotify){
			mOnInteractListener.onScrollStart(scrollX,scrollY,oldStep);
		}
		mScrollHandler.beginScroll(this, scrollX,scrollY);
		mIsOpen = false;
		int destX = getStepScrollX(mCurStep);
		int destY = getStepScrollY(mCurStep);
		if(bAnimation){
			smoothScrollTo(destX, destY,Math.max(xdirection,ydirection));
		}else{
			completeScroll();
			scrollTo(destX, destY);
		}
        if (mOnInteractListener != null&&bNotify) {
            mOnInteractListener.onScrollSettle(destX, destY, mCurStep);
        }
	}
    /**
     * Sets the fully open or closed state. It runs when the state changes or when a notification
     * is requested, so a notified call repeats the move even in place. mCurStep is set to the last
     * index or -1 to match.
     */
    private void switchLayer(boolean isOpen, boolean bAnimation, boolean bNotify,int xdirection,int ydirection) {
    	if(bNotify||isOpen!=mIsOpen){
    		int scrollX = getScrollX();
    		int scrollY = getScrollY();
    		if(mOnInteractListener!=null&&bNotify){
    			mOnInteractListener.onScrollStart(scrollX,scrollY,mCurStep);
    		}
    		mIsOpen = isOpen;
    		int destX = getDestScrollX(xdirection);
    		int destY = getDestScrollY(ydirection);
    		mScrollHandler.beginScroll(this, scrollX,scrollY);
    		mCurStep = mIsOpen?mSteps.length-1:-1;
    		if (bAnimation) {
    			smoothScrollTo(destX, destY,Math.max(xdirection,ydirection));
    		}else{
    			completeScroll();
    			scrollTo(destX, destY);
    		}
            if (mOnInteractListener != null&&bNotify) {
                mOnInteractListener.onScrollSettle(destX, destY, mCurStep);
            }
    	}
    }
    /**
     * Counts the steps whose fraction is at or below the exposure implied by a scroll offset.
     * Example: width 1000, steps {0.3, 0.6, 1}, offset 500 gives exposure 0.5 and result 1. Offset
     * 0 gives mSteps.length, which SliderToStep clamps to the last index.
     */
    int getXStep(int offset){
    	int xx = getWidth()-Math.abs(offset);
    	float scrollXOffset = (float)(xx*1.0/getWidth());
    	int result = 0;
    	for (int i=0; i<mSteps.length; i++) {
			if( mSteps[i] > scrollXOffset ){
				break;
			}
			result ++;
		}
    	return result;
    }
    /**
     * Same count along Y, using the height.
     */
    int getYStep(int offset){
    	int xx = getHeight()-Math.abs(offset);
    	float scrollXOffset = (float)(xx*1.0/getHeight());
    	int result = 0;
    	for (int i=0; i<mSteps.length; i++) {
			if( mSteps[i] > scrollXOffset ){
				break;
			}
			result ++;
		}
    	return result;
    }
    /**
     * Scroll X for a step. At or past the last index it returns the open offset, below 0 the
     * closed offset. In between it is width*(1-fraction) for LEFT and MIDDLE (content pushed left)
     * and width*(fraction-1) for RIGHT (pushed right). Example: LEFT, width 1000, fraction 0.3
     * gives 700, leaving 300 px visible. TOP and BOTTOM always get 0.
     */
    public int getStepScrollX(int step) {
    	if(step>=mSteps.length-1){
			switch(mScreenSide){
				case STICK_MIDDLE:
					return mSlideRightMargin;
				case STICK_LEFT:
					return mSlideRightMargin;
				case STICK_RIGHT:
					return -mSlideLeftMargin;
				default:
					return 0;
			}
    	}else if(step<0){
			switch(mScreenSide){
				case STICK_MIDDLE:
					return getWidth()-mSlideLeftMargin;
				case STICK_LEFT:
					return getWidth()-mSlideLeftMargin;
				case STICK_RIGHT:
					return -getWidth()+mSlideRightMargin;
				default:
					return 0;
			}
    	}else{
			switch(mScreenSide){
				case STICK_MIDDLE:
				case STICK_LEFT:
					return (int)(getWidth()*(1-mSteps[step]));
				case STICK_RIGHT:
					return (int)(getWidth()*(mSteps[step]-1));
				default:
					return 0;
			}
    	}
    }
    /**
     * Scroll Y for a step by the same rule. MIDDLE and TOP push the content up by
     * height*(1-fraction), and BOTTOM pushes it down by the same amount through a negative offset.
     * LEFT and RIGHT always get 0.
     */
    public int getStepScrollY(int step) {
    	if(step>=mSteps.length-1){
			switch(mScreenSide){
				case STICK_MIDDLE:
				case STICK_TOP:
					return mSlideBottomMargin;
				case STICK_BOTTOM:
					return -mSlideTopMargin;
				default:
					return 0;
			}
    	}else if(step<0){
			switch(mScreenSide){
				case STICK_MIDDLE:
				case STICK_TOP:
					return getHeight()-mSlideTopMargin;
				case STICK_BOTTOM:
					return -getHeight()+mSlideBottomMargin;
				default:
					return 0;
			}
    	}else{
			switch(mScreenSide){
				case STICK_MIDDLE:
				case STICK_TOP:
					return (int)(getHeight()*(1-mSteps[step]));
				case STICK_BOTTOM:
					return (int)(getHeight()*(mSteps[step]-1));
				default:
					return 0;
			}
    	}
    }

    /**
     * 平滑滚动到指定位置
     * @param x destX
     * @param y destY
     */
    void smoothScrollTo(int x, int y) {
        smoothScrollTo(x, y, 0);
    }
    /**
     * Maps a 0..1 distance ratio to sin((r-0.5)*0.15π), which ranges from about -0.233 to 0.233.
     */
    float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }
    /**
     * 平滑滚动到指定位置
     * @param x destX
     * @param y destY
     * @param unit 速度，为0时使用最长动画时间
     */
    public void smoothScrollTo(int x, int y, int unit) {
        // Without children nothing is scrolled and mScrolling is left unchanged.
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }
        int sx = getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        // Already at the target, so this only settles any running animation.
        if (dx == 0 && dy == 0) {
            completeScroll();
            return;
        }
        // Marks the animation so completeScroll and the frame log know one is in progress.
        mScrolling = true;

        final int width = getWidth();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
        final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);
        int velocity = Math.abs(unit);
        int duration = 0;
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            duration = MAX_SCROLLING_DURATION;
        }
        duration = Math.min(duration, MAX_SCROLLING_DURATION);
        
        Logger2.error(TAG, "smoothScrollTo:[dx="+dx+", dy="+dy+", duration="+duration+"]");
        mTimespan = System.currentTimeMillis();
        mSumFrame = 0;
        // The Scroller only computes positions. invalidate starts the draw passes whose
        // computeScroll calls apply them.
        mScroller.startScroll(sx, sy, dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
    	mSumFrame++;
        // Called by the framework while drawing. Each call advances the Scroller, scrolls to its
        // position and invalidates to get another frame. Once finished, it logs frame count and
        // rate if an animation was running, then settles.
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }
            invalidate(getLeft() + oldX, getTop() + oldY, getRight() - oldX, getBottom() - oldY);
            return;
        }
        if(mScrolling){
            // mTimespan turns from a start time into elapsed milliseconds here.
            mTimespan = System.currentTimeMillis() - mTimespan;
    		Logger2.info(TAG, "Smooth Scroll F("+mSumFrame+"),T("+mTimespan+" ms),FPS("+(int)(1000*mSumFrame/mTimespan)+")");
        }
        completeScroll();
    }
    /**
     * Aborting a Scroller moves it to its final position, so this jumps straight to the
     * destination of a running animation before clearing mScrolling. With no animation running it
     * only clears the flag.
     */
    private void completeScroll() {
        if (mScrolling) {
            mScroller.abortAnimation();
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }
        }
        mScrolling = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    	Logger2.error(TAG, "dispatchDraw");
    	super.dispatchDraw(canvas);
        // Drawn after the children, into the padding strip reserved in onLayout on the side facing
        // away from the stuck edge. The bounds are in the view's own coordinates, so the shadow
        // moves with the scrolled content.
        if (mShadowWidth > 0 && mShadowDrawable != null) {
			if(mScreenSide==STICK_RIGHT){
				mShadowDrawable.setBounds(0, 0, mShadowWidth, getHeight());
			}
			if(mScreenSide==STICK_TOP){
				mShadowDrawable.setBounds(0, getHeight()-mShadowWidth, getWidth(), getHeight());
			}
			if(mScreenSide==STICK_LEFT){
				mShadowDrawable.setBounds(getWidth()-mShadowWidth, 0, getWidth(), getHeight());
			}
			if(mScreenSide==STICK_BOTTOM){
				mShadowDrawable.setBounds(0, 0, getWidth(), mShadowWidth);
			}
            mShadowDrawable.draw(canvas);
        }
    }
    /**
     * These overrides only log and then defer to FrameLayout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	Logger2.error(TAG, "dispatchTouchEvent");
    	return super.dispatchTouchEvent(ev);
    }
    @Override
    public void requestLayout() {
    	Logger2.error(TAG, "requestLayout");
    	super.requestLayout();
    }
    
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    	Logger2.error(TAG, "requestFocus");
    	return super.requestFocus(direction, previouslyFocusedRect);
    }
    
    @Override
    public void invalidate() {
    	super.invalidate();
    	Logger2.error(TAG, "invalidate");
    }
    @Override
    public void invalidate(int l, int t, int r, int b) {
    	super.invalidate(l, t, r, b);
    	Logger2.error(TAG, "invalidate(l, t, r, b)");
    }
    
    /**
     * Builds the rectangle of the visible margin strip in view coordinates and tests whether the
     * point falls in it; Rect.contains includes left and top and excludes right and bottom. For
     * BOTTOM the strip runs from -scrollY down by mSlideBottomMargin (height 1000, margin 100,
     * closed at -900 gives 900..1000) and is only 100 px wide around the midpoint of
     * getLeft()..getRight(). MIDDLE keeps the unmodified bounds.
     */
    private boolean IsTouchInMargin(float x, float y) {
    	int left=getLeft();
		int right=getRight();
		int top=getTop();
		int bottom=getBottom();
		switch(mScreenSide){
			case STICK_TOP:
				bottom=getHeight()-getScrollY();
				top=getHeight()-getScrollY()-mSlideTopMargin;
				break;
			case STICK_LEFT:
				right=getWidth()-getScrollX();
				left=getWidth()-getScrollX()-mSlideLeftMargin;
				break;
			case STICK_RIGHT:
				left=-getScrollX();
				right=-getScrollX()+mSlideRightMargin;
				break;
			case STICK_BOTTOM:
				int centerx=(right-left)/2;
				left=centerx+left-50;
				right=-centerx+right+50;
				Logger2.error("qzr", getScrollY()+"--bottom:"+mSlideBottomMargin+"--top"+mSlideTopMargin);
				top=-getScrollY();
				bottom=-getScrollY()+mSlideBottomMargin;
				break;
		}
		Rect bonds = new Rect(left, top, right, bottom);
		return bonds.contains((int)x, (int)y);
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	Logger2.error(TAG, "onInterceptTouchEvent");
        // A disabled slider never takes a gesture from its children.
        if (!mEnabled) {
            return false;
        }
		// The layout listener is told on every event that reaches this method, before any
		// filtering by action.
		if (EmptyUtils.isNotEmpty(mLayoutListener)) {
			mLayoutListener.onLayoutChanged();
		}
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        
        // End of the gesture: all drag state is reset and the event is left to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
        	mIsDragging = false;
            mIsUnableToDrag = false;
            mInnerViewTouched = false;
            mActivePointerId = INVALID_POINTER;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            return false;
        }
        // For moves and later events, earlier decisions stand. A child that claimed the gesture
        // keeps it, a started drag keeps being intercepted, and a gesture that began off the
        // content is ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            // Ignore if the inner view were touched already.
            if (mInnerViewTouched) {
                return false;
            }
            // Ignore if we are dragging already.
            if (mIsDragging) {
                return true;
            }
            // Ignore uninterested gestures.
            if (mIsUnableToDrag) {
                return false;
            }
        }
        if(action == MotionEvent.ACTION_DOWN){
        	// Remember location of down touch
        	final int index;
            // For ACTION_DOWN the pointer bits of getAction() are zero, so either mask yields 0
            // and the first pointer is tracked.
            if(Build.VERSION.SDK_INT >= 8){
            	index = ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK;
            }else{
                index = ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK;
            }
        	mActivePointerId = index;
            mLastX = mInitialX = MotionEventCompat.getX(ev, mActivePointerId);
            mLastY = mInitialY = MotionEventCompat.getY(ev, mActivePointerId);
            // A down on visible content along either axis arms dragging and keeps a copy of the
            // event. Returning super's result lets the children receive the down as usual.
            if(allowSlidingFromHereX(ev,mInitialX)){
            	mIsDragging = false;
	            mIsUnableToDrag = false;
	            if(mIniteEvent!=null)
	            	mIniteEvent.recycle();
	            mIniteEvent = MotionEvent.obtain(ev);
	        	return super.onInterceptTouchEvent(ev);
            }else if(allowSlidingFromHereY(ev,mInitialY)){
            	mIsDragging = false;
	            mIsUnableToDrag = false;
	            if(mIniteEvent!=null)
	            	mIniteEvent.recycle();
	            mIniteEvent = MotionEvent.obtain(ev);
	        	return super.onInterceptTouchEvent(ev);
            }else{
            	// The down landed off the content, so later events of this gesture are not
            	// intercepted.
            	mIsUnableToDrag = true;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId == INVALID_POINTER) {
                    // No valid pointer to track.
                    break;
                }
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (activePointerIndex == -1) {
                    mActivePointerId = INVALID_POINTER;
                    break;
                }
                final float x = MotionEventCompat.getX(ev, activePointerIndex);
                final float dx = x - mLastX;
                final float xDiff = Math.abs(dx);
                final float y = MotionEventCompat.getY(ev, activePointerIndex);
                final float dy = y - mLastY;
                final float yDiff = Math.abs(y-mLastY);
                // Dragging starts when movement since the down passes the slop on the dominant
                // axis, in a direction that allowDragingX or allowDragingY accepts. Returning true
                // then routes later events to onTouchEvent.
                if (xDiff > mTouchSlop && xDiff > yDiff&& allowDragingX(dx,mInitialX)) {
                    mIsDragging = true;
                    mLastX = x;
                }else if(yDiff > mTouchSlop && yDiff > xDiff&& allowDragingY(dy,mInitialY)){
                	mIsDragging = true;
                    mLastY = y;
                }
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP: {
                onSecondaryPointerUp(ev);
                break;
            }
        }
        // Samples are gathered only before the drag starts; after that, onTouchEvent feeds the
        // tracker.
        if (!mIsDragging) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
        }
        return mIsDragging;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
        	return false;
        }
        // Events are taken when a drag is running, when an earlier event of this gesture was
        // accepted, or when the gesture started on visible content. mInitialX and mInitialY here
        // come from onInterceptTouchEvent, which sees the down first.
        if(!(mIsDragging
                || mLastTouchAllowed
                || allowSlidingFromHereX(ev,mInitialX)
                || allowSlidingFromHereY(ev,mInitialY))){
        	return false;
        }
        final int action = ev.getAction();

		if (EmptyUtils.isNotEmpty(mLayoutListener)) {
			mLayoutListener.onLayoutChanged();
		}
         
        // Compares the raw action. Anything other than the end of a gesture keeps later events
        // accepted.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
			mLastTouchAllowed=false;
        }else{
			mLastTouchAllowed=true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (action & MotionEvent.ACTION_MASK) {
            // A down that reaches here finishes any running animation at its destination and
            // starts tracking the first pointer, so a drag begins from a settled offset.
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                completeScroll();
                mLastX = mInitialX = ev.getX();
                mLastY = mInitialY = ev.getY();
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                    if (activePointerIndex == -1) {
                        mActivePointerId = INVALID_POINTER;
                        break;
                    }
                    final float x = MotionEventCompat.getX(ev, activePointerIndex);
                    final float xDiff = Math.abs(x - mLastX);
                    final float y = MotionEventCompat.getY(ev, activePointerIndex);
                    final float yDiff = Math.abs(y - mLastY);
                    // Here a drag can start only from a gesture that began inside the margin
                    // strip, unlike the direction test used when intercepting.
                    if (xDiff > mTouchSlop && xDiff > yDiff&& IsTouchInMargin(mInitialX,mInitialY)) {
                        mIsDragging = true;
                        mLastX = x;
                    }else if(yDiff > mTouchSlop && yDiff > xDiff&& IsTouchInMargin(mInitialX,mInitialY)){
                        mIsDragging = true;
                        mLastY = y;
                    }
                    if (mIsDragging) {
                        // Raises onScrollBegin once for the drag.
                        mScrollHandler.beginScroll(this, getScrollX(), getScrollY());
                    }
                }
                // Not else! Note that mIsDragging can be changed above.
                if (mIsDragging) {
                    // Scroll to follow the motion event
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(ev,mActivePointerId);
                    if (activePointerIndex == -1) {
                        mActivePointerId = INVALID_POINTER;
                        break;
                    }
                    final float x = MotionEventCompat.getX(ev, activePointerIndex);
                    final float y = MotionEventCompat.getY(ev, activePointerIndex);
                    // Finger movement and scroll have opposite signs: moving right by 10 px lowers
                    // scrollX by 10, which pulls the content right.
                    float deltaX = mLastX - x;
                    float deltaY = mLastY - y;
                    mLastX = x;
                    mLastY = y;
                    float oldScrollX = getScrollX();
                    float oldScrollY = getScrollY();
                    float scrollX = oldScrollX + deltaX;
                    float scrollY = oldScrollY + deltaY;
                    final float topBound;
                    final float leftBound;
                    final float bottomBound;
                    final float rightBound;

                    // Per-side limits: leftBound and topBound are the largest scroll offsets
                    // allowed, rightBound and bottomBound the smallest. For example, BOTTOM keeps
                    // scrollY within -height+bottomMargin..-topMargin, its closed and open
                    // offsets. The axis a side does not slide on is pinned to 0.
                    switch(mScreenSide){
                    case STICK_TOP:
                    	topBound = getHeight();
                    	bottomBound = + 0;
                    	leftBound = 0;
                    	rightBound = 0;
                    	break;
                	case STICK_BOTTOM:
                		topBound = -mSlideTopMargin+0;
                    	bottomBound = -getHeight()+mSlideBottomMargin- 0;
                    	leftBound = 0;
                    	rightBound = 0;
                		break;
                	case STICK_LEFT:
                    	topBound = 0;
                    	bottomBound = 0;
                    	leftBound = getWidth();
                    	rightBound = - 0;
                		break;
                	case STICK_RIGHT:
                    	topBound = 0;
                    	bottomBound = 0;
                    	leftBound = 0;
                    	rightBound = -getWidth();
                		break;
                	case STICK_MIDDLE:
                		topBound = getHeight();
                    	bottomBound = -getHeight();
                    	leftBound = getWidth();
                    	rightBound = -getWidth();
                		break;
                	default:
                		topBound = 0;
                    	bottomBound = 0;
                    	leftBound = 0;
                    	rightBound = 0;
                		break;
                	}
                    
                    if (scrollX > leftBound) {
                        scrollX = leftBound;
                    } else if (scrollX < rightBound) {
                        scrollX = rightBound;
                    }
                    if (scrollY > topBound) {
                        scrollY = topBound;
                    } else if (scrollY < bottomBound) {
                        scrollY = bottomBound;
                    }
                    // The fraction lost by the int cast is added to the last position so the next
                    // delta includes it. scrollX 10.6 scrolls to 10 and raises mLastX by 0.6;
                    // -10.6 scrolls to -10 and lowers it by 0.6.
                    mLastX += scrollX - (int) scrollX;
                    mLastY += scrollY - (int) scrollY;
                    Logger2.error("qzr", "scrollX"+scrollX+"scrollY"+scrollY+"mLastX"+mLastX+"mLastY"+mLastY);
                    scrollTo((int) scrollX, (int) scrollY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    // On release after a drag, the target step is chosen from the fling speed in
                    // px/s, capped at the platform maximum, and the total movement since the down.
                    // The panel then animates there.
                    int nextStep = mCurStep;
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialVelocityX = (int)VelocityTrackerCompat.getXVelocity(velocityTracker, mActivePointerId);
                    int initialVelocityY = (int)VelocityTrackerCompat.getYVelocity(velocityTracker, mActivePointerId);
					int oldScrollX = getScrollX();
					int oldScrollY = getScrollY();
					final int activePointerIndex = MotionEventCompat.findPointerIndex(ev,mActivePointerId);
					final float x = MotionEventCompat.getX(ev, activePointerIndex);
					final float y = MotionEventCompat.getY(ev, activePointerIndex);
					int totalDeltaY = (int)(y - mInitialY);
					int totalDeltaX = (int)(x - mInitialX);
					nextStep = determineNextStep(oldScrollX,oldScrollY,initialVelocityX,initialVelocityY,totalDeltaX,totalDeltaY);
                    SliderToStep(nextStep,true);
                    if (mOnInteractListener != null) {
                        mOnInteractListener.onStepSelected(nextStep);
                    }
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }else if(mIsOpen&&IsTouchInMargin(mInitialX, mInitialY)){
                	if(mSteps.length>2){
                		SliderToStep(0,true);
                	}else{
                		SliderToPrev(true);
                	}
                	if (mOnInteractListener != null) {
                        mOnInteractListener.onTapInMargin();
                    }
                }else if(!mIsOpen&&IsTouchInMargin(mInitialX, mInitialY)){
                	if(mCurStep>-1){
                		SliderToStep(mSteps.length-1,true);
                	}else{
                		SliderToNext(true);
                	}
	                	if (mOnInteractListener != null) {
	                    mOnInteractListener.onTapInMargin();
                	}
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag returns to the fully open or fully closed position that matches
                // mIsOpen, which also resets mCurStep to the last index or -1.
                if (mIsDragging) {
                    switchLayer(mIsOpen,true,true);
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            // A new finger takes over tracking, and the last position is reset to it so the scroll
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, index);
                mLastX = x;
                final float y = MotionEventCompat.getY(ev, index);
                mLastY = y;
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }
            // After a possible hand-over, the last position is re-read from whichever pointer is
            // now active.
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                mLastX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, mActivePointerId));
                mLastY = MotionEventCompat.getY(ev, MotionEventCompat.findPointerIndex(ev, mActivePointerId));
                break;
        }
        // Losing the tracked pointer stops acceptance of the rest of the gesture, unless a drag is
        // still running.
        if(mActivePointerId == INVALID_POINTER)
        	mLastTouchAllowed=false;
        // Sent after every event this method handles.
        if(mOnInteractListener!=null)
        	mOnInteractListener.onDragStateChanged(mIsDragging);
        return true;
    }

	/**
	 * Chooses the step to settle on after a drag. A fast release along the slider's axis (more
	 * than mFlingDistance pixels and above the minimum fling speed) jumps to fully open or fully
	 * closed. The opening direction is leftward for RIGHT, rightward for LEFT, upward for BOTTOM
	 * and downward for TOP. MIDDLE matches none of the opening tests, so its flings give -1.
	 */
	public int determineNextStep(float oldScrollX,float oldScrollY,int initialVelocityX,int initialVelocityY,int totalDeltaX,int totalDeltaY) {
    	int nextStep = mCurStep;
    	int oldXStep;
    	int oldYStep;
        boolean xLimit = false;
        boolean yLimit = false;
    	switch(mScreenSide){
    	case STICK_MIDDLE:
    		xLimit = true;
    		yLimit = true;
    		break;
		case STICK_RIGHT:
		case STICK_LEFT:
    		xLimit = true;
			break;
		case STICK_TOP:
		case STICK_BOTTOM:
    		yLimit = true;
			break;
    	}
    	if(xLimit&&(Math.abs(totalDeltaX) > mFlingDistance&&Math.abs(initialVelocityX) > mMinimumVelocity)){
    		//快速滑动，无论是否到达临界线都进行最终态切换
    		if((mScreenSide==STICK_RIGHT&&initialVelocityX<=0)||(mScreenSide==STICK_LEFT&&initialVelocityX>0))
    			nextStep = mSteps.length-1;
    		else
    			nextStep = -1;
    	}else if(yLimit&&(Math.abs(totalDeltaY) > mFlingDistance&&Math.abs(initialVelocityY) > mMinimumVelocity)){	
    		if((mScreenSide==STICK_BOTTOM&&initialVelocityY<=0)||(mScreenSide==STICK_TOP&&initialVelocityY>0))
    			nextStep = mSteps.length-1;
    		else
    			nextStep = -1;
    	}else{
    		// Otherwise the drag is measured from the current step's resting offset. Under 60 px
    		// the current step is kept; beyond that, the step comes from where the content was
    		// released and the drag direction. Example: BOTTOM, height 1000, steps {0.3, 0.6, 1},
    		// at step 0 (scrollY -700), released at -450: the offset is 250 and getYStep gives 1.
    		// An upward drag then selects 1 and a downward one selects 0.
    		int oldLeft = (int)(oldScrollX - getStepScrollX(mCurStep));
    		int oldTop = (int)(oldScrollY -getStepScrollY(mCurStep));
	    	oldXStep = getXStep((int)oldScrollX);
	    	oldYStep = getYStep((int)oldScrollY);
			switch(mScreenSide){
				case STICK_LEFT:
					if(Math.abs(oldLeft)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaX<0?oldXStep-1:oldXStep;
					break;
				case STICK_RIGHT:
					if(Math.abs(oldLeft)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaX>=0?oldXStep-1:oldXStep;
					break;
				case STICK_BOTTOM:
					if(Math.abs(oldTop)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaY>=0?oldYStep-1:oldYStep;
					break;
				case STICK_TOP:
					if(Math.abs(oldTop)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaY<0?oldYStep-1:oldYStep;
					break;
				default:
					// MIDDLE and any other side use whichever axis moved farther from the resting
					// offset.
					if(Math.abs(oldTop)>Math.abs(oldLeft)&&Math.abs(oldTop)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaY<0?oldYStep-1:oldYStep;
					else if(Math.abs(oldLeft)>DRAG_TO_NEXT_STEP_RANGE)
						nextStep = totalDeltaX<0?oldXStep-1:oldXStep;
					break;
			}
    	}
		return nextStep;
    }
    /**
     * When the tracked finger lifts, tracking moves to the other of pointer indices 0 and 1.
     * mLastX is refreshed, and the velocity samples are cleared so the lifted finger's motion does
     * not skew a fling.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastX = MotionEventCompat.getX(ev, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }
    /**
     * Resets all drag state and releases the velocity tracker; the next gesture obtains a new one.
     */
    private void endDrag() {
        mIsDragging = false;
        mIsUnableToDrag = false;
        mLastTouchAllowed=false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /*
     * Interface
     */
    public interface LayoutListener {
        /**
         * Callback invoked when a touch event reaches the slider.
         */
        void onLayoutChanged();
    }

    /**
     * Call order for a programmatic or released move: onScrollStart with the step before the move,
     * then onScrollSettle with the target right after the scroll starts. After a drag release,
     * onStepSelected follows. onDragStateChanged runs after every event that onTouchEvent handles.
     */
    public interface InteractListener {
        /**
         * Callback invoked after each handled touch event.
         * @param isMove whether the slider is being dragged
         */
        void onDragStateChanged(boolean isMove);

        /**
         * Callback invoked to notify when the sliding track is started a new
         * step.
         *
         * @param x The current scroll x.
         * @param y The current scroll y.
         * @param nCurStep The step before scrolling.
         */
        void onScrollStart(int x, int y, int nCurStep);

        /**
         * Callback invoked to notify when a new step track selected on closing
         * when finger up.
         *
         * @param steppx The selected step
         */
        void onStepSelected(int steppx);

        /**
         * Callback invoked to notify when the sliding is settling at a given
         * step.
         *
         * @param x The target scroll x
         * @param y The target scroll y
         * @param nCurStep The target step
         */
        void onScrollSettle(int x, int y, int nCurStep);
        
        /**
         * Callback invoked to notify when the track was tapped in margin.
         */
        void onTapInMargin();
    }

    /**
     * onScrollBegin comes from ScrollHandler.beginScroll once per scroll. onScrollEnd comes 100 ms
     * after the last scroll change, with 0 in both x slots, the y before that change in the second
     * slot and the y after it in the fourth. onScrollChanged mirrors each change directly.
     */
    public interface ScrollListener {

        /**
         * 
         * @param sliderFrame The Slider
         * @param oldl The old x of the sliding track
         * @param oldt The old y of the sliding track
         * @param l The current x of the sliding track
         * @param t The current y of the sliding track
         */
        void onScrollChanged(View sliderFrame, int oldl, int oldt, int l, int t);
        
        /**
         * Callback invoked to notify when begin to slide
         * @param sliderFrame
         */
        void onScrollBegin(View sliderFrame, int x, int y);

        /**
         * Callback invoked to notify when the scroll stop
         * 
         * @param sliderFrame
         */
        void onScrollEnd(View sliderFrame, int l, int t, int oldl, int oldt);
    }
    
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the view.
     */
    private ScrollHandler mScrollHandler = new ScrollHandler();
	/**
	 * Message 4096 is the end-of-scroll check. Message 8192 is a timeout that clears scrollBegun
	 * if 800 ms pass after the last begin or scroll change without an end being handled.
	 */
	private class ScrollHandler extends Handler{
		private boolean scrollBegun = false;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The end message is already out of the queue while it is handled, so this check
			// passes for it. For the timeout it passes only when no end is pending; msg.obj is
			// then null and no callback is made.
			if(!hasMessages(4096)){
				Logger2.info(TAG, "End Scroll");
				scrollBegun = false;
                removeMessages(8192);
				View data = (View) msg.obj;
				if(data!=null){
					if(mScrollListener!=null){
						mScrollListener.onScrollEnd(data, 0, msg.arg1, 0, msg.arg2);;
					}
					((View) msg.obj).invalidate();
				}
			}
			if(msg.what == 8192){	//Timeout
                Logger2.info(TAG, "Begin Scroll Time Out");
                scrollBegun = false;
			}
		}
		public void scheduleScrollEnd(SliderFrame obj,int oldl, int oldt, int l, int t) {
			Message msg = Message.obtain();
			msg.obj = obj;
			msg.arg1 = oldt;
			msg.arg2 = t;
			msg.what = 4096;
			// Replacing the pending end message means only the last change within any 100 ms
			// window reports onScrollEnd.
			removeMessages(4096);
			sendMessageDelayed(msg, 100);
            removeMessages(8192);
            sendEmptyMessageDelayed(8192, MAX_SCROLLING_DURATION);
		}
		public void beginScroll(SliderFrame obj,int oldl, int oldt) {
			// onScrollBegin is raised once, until an end or a timeout clears scrollBegun.
			if(!scrollBegun){
				Logger2.info(TAG, "Begin Scroll");
	            scrollBegun = true;
	            if(mScrollListener!=null){
	                mScrollListener.onScrollBegin(obj, oldl, oldt);
	            }
                removeMessages(8192);
                sendEmptyMessageDelayed(8192, MAX_SCROLLING_DURATION);
			}
		}
	}
    
    /**
     * Reports the current offset as a begin immediately followed by an end, for listeners that
     * need the position after steps or layout changed.
     */
    public void resetSlideFrameLayout() {
		if (mScrollListener != null) { //若要计算滑动开始和结束时坐标，应自行保存
			// onScrollEnd gets scrollY in its second slot and in its fourth. The x slots
			// are 0.
			mScrollListener.onScrollBegin(this, getScrollX(), getScrollY());
			mScrollListener.onScrollEnd(this, 0, getScrollY(), 0, getScrollY());
		}
	}

	/**
	 * 获取滑动动画时间
	 * 
	 * @return 动画时长(ms)
	 */
	public int getSlideAnimTime() {
		// This is only the cap; animations started with a speed may be shorter.
		return MAX_SCROLLING_DURATION;
	}
}
