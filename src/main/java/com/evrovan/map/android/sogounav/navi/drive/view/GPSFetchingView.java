/*
 * Shows a GPS fetching image with a number set through setRadaNum, and runs a Handler timer that
 * only reposts itself and sets the isRunning flag. startLoading posts RESTART_LOADING. The handler
 * reposts it at once the first time, then every RESTART_LOADING_INTERE (6000) ms. stopLoading
 * cancels pending restarts and posts STOP_LOADING, which clears isRunning. doExitNav only cancels
 * pending messages and leaves isRunning as it was.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

public class GPSFetchingView extends LinearLayout {
	private ImageView mImage;
	
	private TextView mNumber;
	
	private int radaNum = 0;
	
	/** 刷新子项 */
    private static final int RESTART_LOADING = 0;
    /** 停止刷新子项 */
    private static final int STOP_LOADING = 1;
    /** 刷新间隔 */
	private static final int RESTART_LOADING_INTERE = 6000;
	
	/**
	 * Set on the first RESTART_LOADING and never cleared, so only the first startLoading gets an
	 * extra immediate tick; later starts go straight to the 6000 ms spacing.
	 */
	private boolean isAlter = false;
	
	private boolean isRunning = false;
	
	
    public GPSFetchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is not inflated in the layout editor, so mImage and mNumber are only assigned
        // outside edit mode.
        if (!isInEditMode()) {
        	setupViews();
        }

    }

    public GPSFetchingView(Context context) {
        this(context, null);

    }

    private void setupViews() {

        View.inflate(getContext(), R.layout.sogounav_view_gps_fetching, this);
        mImage = (ImageView) findViewById(R.id.sogounav_gps_fetching_image);
        mNumber = (TextView) findViewById(R.id.sogounav_gps_fetching_number);
        mNumber.setText(""+0);
    }

	public void setRadaNum(int number){
		this.radaNum = number;
		mNumber.setText(""+number);
	}
	/**
     * 开始刷新资源
     */
    public void startLoading() {
    	// Removing the pending message first keeps a single RESTART_LOADING chain alive, even when
    	// startLoading is called repeatedly.
    	mDriverItemHandler.removeMessages(RESTART_LOADING);
    	mDriverItemHandler.sendEmptyMessage(RESTART_LOADING);
    }

    /**
     * 停止刷新资源
     */
    public void stopLoading() {
    	mDriverItemHandler.removeMessages(RESTART_LOADING);
    	mDriverItemHandler.removeMessages(STOP_LOADING);
    	mDriverItemHandler.sendEmptyMessage(STOP_LOADING);
    }

    public void doExitNav(){
    	if(mDriverItemHandler != null){
    		mDriverItemHandler.removeMessages(RESTART_LOADING);
    		mDriverItemHandler.removeMessages(STOP_LOADING);
    	}
    }
	 /**
	  * Created by the no-argument Handler constructor during field initialisation, so it uses the
	  * Looper of the thread that builds the view. Example: a first start at t=0 handles
	  * RESTART_LOADING twice near 0 ms, then at 6000 and 12000 ms and so on, until a stop removes
	  * the pending message.
	  */
	 private Handler mDriverItemHandler = new Handler() {

	        @Override
	        public void handleMessage(Message msg) {
	             switch (msg.what) {
	                case RESTART_LOADING:    
	                	mDriverItemHandler.removeMessages(RESTART_LOADING);
	                	if(!isAlter){
	                		mDriverItemHandler.sendEmptyMessageDelayed(RESTART_LOADING, 0);
	                		isAlter = true;
	                	}else{
	                		mDriverItemHandler.sendEmptyMessageDelayed(RESTART_LOADING, RESTART_LOADING_INTERE);
	                	}
                		isRunning = true;
	                 	break;
	                case STOP_LOADING: 	
		                isRunning = false;
	                 	break;
	                default:
	                	break;
	            }
	        } 
	 };
    
	 
	 
	 public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public int getRadaNum(){
		 return radaNum;
	 }
}
