/*
 * Inflates a disclaimer layout into this view and forwards a tap on its agree button to the
 * listener passed to the constructor.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;

public class DisclaimerPageView extends BaseView implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;
    public DisclaimerPageView(Context context, Page page, OnViewClickListener onViewClickListener) {
        super(context, page);
        mOnViewClickListener = onViewClickListener;
        LayoutInflater.from(context).inflate(R.layout.sogounav_first_disclaimer, this);
        findViewById(R.id.sogounav_agree).setOnClickListener(this);
    }
    @Override
    protected void doConfigurationChanged() {
        
    }
    

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_agree:
                // The listener may be null, and a tap is then ignored; any click whose view id is
                // not the agree button also falls through without effect.
                if(mOnViewClickListener != null) {
                    mOnViewClickListener.onAgreeClick();
                }
                break;
        }
        
    }
    /**
     * Callback through which the agree tap reaches the code that created this view.
     */
    public interface OnViewClickListener {
        void onAgreeClick();
    }
}
