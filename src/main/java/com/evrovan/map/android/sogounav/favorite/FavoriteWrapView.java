/*
 * FrameLayout that calls its listener each time the framework asks whether to intercept a touch,
 * then always declines. Children still receive every touch, and the listener only learns that a
 * touch is passing through.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FavoriteWrapView extends FrameLayout {

    public FavoriteWrapView(Context context) {
        super(context);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Without a listener this is a plain pass-through. Returning false keeps the event going
        // to children.
        if (mInterceptListener != null)
        {
            mInterceptListener.onIntercept();
        }
        return false;
    }

    private InterceptListener mInterceptListener;

    public void setInterceptTouchEventListener(InterceptListener listener) {
        mInterceptListener = listener;
    }
    public interface InterceptListener {


        public void onIntercept();
    }
}
