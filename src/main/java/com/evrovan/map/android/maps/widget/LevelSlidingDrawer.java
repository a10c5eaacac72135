/*
 * Slides its content vertically between preset offsets, called levels, by setting scroll Y to the
 * negated offset, so the content moves down by that many pixels. flingToLevel animates with a
 * Scroller over 200 ms, driven frame by frame by computeScroll, which reports onScrolling and then
 * onScrollEnd once the Scroller finishes. scrollToLevel jumps at once and is ignored while a fling
 * runs. setLevelLine must be called before either, and a level outside the array throws.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public abstract class LevelSlidingDrawer extends LinearLayout {
    public interface LevelScrollListener {
        public abstract void onScrollStart(int scrollDis);
        public abstract void onScrolling(int level);
        public abstract void onScrollEnd(int newLvl);
    }
    private LevelScrollListener mListener;
    public void setOnScrollListener(LevelScrollListener l) {
        mListener = l;
    }
    private Scroller mScroller;
    private static final int ANIM_TIME = 200;
    private int mLvl;
    /**
     * True from flingToLevel until computeScroll sees the Scroller finish; scrollToLevel is
     * blocked in the meantime.
     */
    private boolean mAnimating;

    /**
     * Offsets in pixels, indexed by level; a positive offset shifts the content downward.
     */
    private int[] mLvlLine;
    public LevelSlidingDrawer(Context context , AttributeSet attr) {
        super(context, attr);
        mScroller = new Scroller(context);
        setLongClickable(true);
    }

    public void setLevelLine(int... lvls) {
        mLvlLine = lvls;
    }

    public int[] getLevelLine() {
        return mLvlLine;
    }

    // level 0,1,2,3 on...
    public void flingToLevel(int lvl) {
        Logger2.debug("test", "fling to lvl:" + lvl);
        if (lvl < 0 || lvl > mLvlLine.length - 1) {
            throw new ArrayIndexOutOfBoundsException("the lvl:" + lvl + " is out of bound");
        }
        mLvl = lvl;
        int startY = getScrollY();
        // Distance from the current scroll to the target. E.g. from scroll -100 to a level offset
        // of 300 gives -300 - (-100) = -200. A fling started mid-animation restarts from the
        // current position.
        int len = -mLvlLine[mLvl] - startY;
        Logger2.error("test", "fling: " + startY + " to:" + -mLvlLine[mLvl] + "  len: " + len);
        if (mListener != null) {
            // Listeners always receive positive offsets, so scroll Y is negated.
            mListener.onScrollStart(-startY);
        }
        mScroller.startScroll(0, startY, 0, len, ANIM_TIME);
        invalidate();
        mAnimating = true;
    }

    public void setInitLvl(int lvl) {
        // Only records the level; the content does not move.
        mLvl = lvl;
    }

    public int getLevel() {
        return mLvl;
    }

    public void scrollToLevel(int lvl) {
        Logger2.debug("test", "scroll to lvl:" + lvl);
        if (lvl < 0 || lvl > mLvlLine.length - 1) {
            throw new ArrayIndexOutOfBoundsException("the lvl:" + lvl + " is out of bound");
        }
        if (mAnimating) {
            return;
        }
        mLvl = lvl;
        int startY = getScrollY();
        if (mListener != null) {
            mListener.onScrollStart(-startY);
        }
        scrollTo(0, -mLvlLine[mLvl]);

        if (mListener != null) {
            mListener.onScrollEnd(mLvlLine[mLvl]);
        }
    }

    /**
     * Same as scrollToLevel(int), but listeners are told only when callListener is true.
     */
    public void scrollToLevel(int lvl, boolean callListener) {
        Logger2.debug("test", "scroll to lvl:" + lvl);
        if (lvl < 0 || lvl > mLvlLine.length - 1) {
            throw new ArrayIndexOutOfBoundsException("the lvl:" + lvl + " is out of bound");
        }
        if (mAnimating) {
            return;
        }
        mLvl = lvl;
        int startY = getScrollY();
        if (mListener != null && callListener) {
            mListener.onScrollStart(-startY);
        }
        scrollTo(0, -mLvlLine[mLvl]);

        if (mListener != null && callListener) {
            mListener.onScrollEnd(mLvlLine[mLvl]);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int sx = getScrollX();
        int sy = getScrollY();
        // Content shifted down leaves an empty band above it, and touches there return false so
        // they fall through to views underneath. E.g. with scroll Y -300, a touch at y 100 is
        // outside.
        if (x >= -sx && y >= -sy) {
            return super.onTouchEvent(event);
        } else {
            // click the out view
            return false;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            if (mListener != null) {
                mListener.onScrolling(-mScroller.getCurrY());
            }
            invalidate();
            Logger2.verbose("test", "compute scroll to:" + mScroller.getCurrY());
        } else {
            // Reports the end only once per fling, since computeScroll keeps being called after
            // the Scroller stops.
            if (mAnimating) {
                mAnimating = false;
                if (mListener != null) {
                    Logger2.verbose("test", "scroll end");
                    mListener.onScrollEnd(-getScrollY());
                }
            }
        }
    }
}
