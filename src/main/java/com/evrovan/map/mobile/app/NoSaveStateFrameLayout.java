/*
 * Wraps a page's view, or a plain view, in a FrameLayout that saves and restores only its own view
 * state and not its children's. The wrapper takes over the child's layout params and lets the
 * child fill it. A wrapper built for a Page also passes changed layout bounds on to that page's
 * onLayout.
 */
package com.evrovan.map.mobile.app;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This class used to wrap the appropriate View object so that it does not call
 * its saved state.
 */
public class NoSaveStateFrameLayout extends FrameLayout {

    public NoSaveStateFrameLayout(Context context) {
        super(context);

    }

    private Page mChild;

    /**
     * Returns null when the page or its view is missing. Clickability follows Page.isClickable,
     * which defaults to true.
     */
    static ViewGroup wrap(Page child) {
        if(child == null || child.mView == null){
            return null;
        }
        View view = child.mView;
        NoSaveStateFrameLayout frameLayout = new NoSaveStateFrameLayout(view.getContext(), child);

        if(child.isClickable()){
            frameLayout.setClickable(true);
        }else{
            frameLayout.setClickable(false);
        }

        // The child's own layout params move to the wrapper so its size in the parent stays the
        // same. The child is then reset to fill the wrapper.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp != null) {
            frameLayout.setLayoutParams(lp);
        }

        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        return frameLayout;
    }

    /**
     * Unlike the Page overload, this wrapper is always clickable and focusable in touch mode.
     * FOCUS_AFTER_DESCENDANTS gives it focus only when no descendant takes it.
     */
    static ViewGroup wrap(View view) {

        NoSaveStateFrameLayout frameLayout = new NoSaveStateFrameLayout(view.getContext());
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setClickable(true);
        frameLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp != null) {
            frameLayout.setLayoutParams(lp);
        }

        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        return frameLayout;
    }

    public NoSaveStateFrameLayout(Context context, Page child) {
        super(context);
        mChild = child;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only wrappers made with a Page forward bounds, and only when they changed.
        if(mChild != null && changed) {
          mChild.onLayout(left, top, right, bottom);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezing only this view keeps the children out of the container, so their state is
        // neither saved here nor restored later.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
