/*
 * A horizontal scroll view that passes each scroll-position change to one optional listener, after
 * the framework has handled it, so other code can follow the scroll offset.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView
{
    /**
     * Only one listener is held. Setting a new one replaces the old one, and null turns forwarding
     * off.
     */
    private OnScrollChangedListener onScrollListener;
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollListener) {  
        this.onScrollListener = onScrollListener;
    }  
    public MyHorizontalScrollView(Context context)
    {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);  
        if(onScrollListener!=null){  
          onScrollListener.onScrolled(l, t, oldl, oldt);  
        }  
    }

    /**
     * Receives the new and previous scroll offsets in pixels, in the same order as
     * onScrollChanged.
     */
    public interface OnScrollChangedListener{  
          void onScrolled(int x, int y, int oldx, int oldy);  
    }  
}
