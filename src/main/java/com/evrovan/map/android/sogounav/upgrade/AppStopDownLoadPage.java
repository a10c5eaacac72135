/*
 * Shows a confirmation page that asks whether to stop an app download in progress. When the view
 * is built, it first hides the update checker's progress dialog and may replace the message text
 * from its arguments. It then wires two buttons: confirming stops the upgrade through the shared
 * downloader and closes the page, and cancelling only closes it.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.upgrade.ApkDownloader;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;

/**
 * 停止下载确认页面
 */
public class AppStopDownLoadPage extends BasePage {
	private View mView;
	private Bundle mBundle;
	
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped so the inflated view is not held after the page's view is destroyed.
		mView = null;
	}

	@Override
    protected void initPageData() {
    }
	
	@Override
	public boolean isFullScreen() {
		return false;
	}
	 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Any exception from hiding the dialog is swallowed, so the page is still built.
    	try {
    		 ComponentHolder.getUpdateChecker().hideProgressDialog();
    	} catch(Exception e) {
    		
    	}
   
    	mBundle = getArguments();
        mView = inflater.inflate(R.layout.sogounav_common_stop_downloading, container, false);
        TextView view = (TextView)mView.findViewById(R.id.sogounav_Content);
        // The layout's default text stays unless the arguments carry a non-null string under this
        // key.
        if(mBundle != null && mBundle.getString("google_voice_nt_stop") != null ) {
        	view.setText(mBundle.getString("google_voice_nt_stop"));
        }
        mView.findViewById(R.id.sogounav_OkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 ApkDownloader.getInstance().stopUpgradeApp(true);
                 finish();
            }
        });
        
        mView.findViewById(R.id.sogounav_CancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });	
        
        
        return mView;
    }

	@Override
	protected void restorePageStateAfterConfigChange() {
		
	}
}
