/*
 * Hosts dialog content views inside a container that a subclass hands over through
 * setFordDialogLayout; this must happen before any dialog is shown, or registration does nothing.
 * The listener returned by getVehicleDialogListener turns show, dismiss and cancel events into
 * registerFordDialog and removeFordDialog. Every view change is posted through
 * UiThread2.runOnUiThread.
 */
package com.evrovan.map.android.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.map.android.sogounav.widget.dialog.VehicleDialogListener;
import com.evrovan.map.android.sogounav.widget.dialog.ViewProvider;
import com.evrovan.map.mobile.app.PageActivity;
import com.evrovan.map.mobile.common.thread.UiThread2;

public class BaseActivity extends PageActivity {
	
	private ViewGroup mFordDialogLayout;
	
	/**
	 * True while the container holds at least one dialog view. It is set on the UI thread when a
	 * view is added and cleared only once a removal leaves no children.
	 */
	private boolean isFordDialogShow = false;
	
	public void setFordDialogLayout(ViewGroup viewGroup){
		mFordDialogLayout = viewGroup;
	}
	
	public boolean isFordDialogShow(){
		return isFordDialogShow;
	}
	
	private VehicleDialogListener vehicleDialogListener = new VehicleDialogListener() {
		
		@Override
		public void onDialogDismissed(ViewProvider viewProvider) {
			if(viewProvider != null){
				removeFordDialog(viewProvider.getContentView());
			}
		}
		
		@Override
		public void onDialogCancelled(ViewProvider viewProvider) {
			if(viewProvider != null){
				removeFordDialog(viewProvider.getContentView());
			}
		}
		
		@Override
		public void onDialogShown(ViewProvider viewProvider) {
			View view = viewProvider.getContentView();
			// The view is detached from any current parent first, because ViewGroup.addView throws
			// if the child already has a parent; after the removal the parent is null, so
			// registration goes ahead.
			if(view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			
			if(view.getParent() == null){
				registerFordDialog(view);
			}
		}
	};
	
	public VehicleDialogListener getVehicleDialogListener(){
		return vehicleDialogListener;
	}
	
	public void registerFordDialog(final View view) {
		if(mFordDialogLayout != null){
			UiThread2.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					mFordDialogLayout.addView(view, params);
					mFordDialogLayout.setVisibility(View.VISIBLE);
					isFordDialogShow = true;
				}
			});
		}
	}
	
	public void removeFordDialog(final View view){
		if(mFordDialogLayout == null || view == null){
			return;
		}
		UiThread2.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Visibility and the flag are recomputed from the remaining child count. Removing
				// one of two dialogs keeps the container visible, and removing a view that is not
				// a child changes nothing unless the container is already empty, in which case it
				// is hidden.
				if(mFordDialogLayout.getChildCount() > 0){
					mFordDialogLayout.removeView(view);
				}
				if(mFordDialogLayout.getChildCount() <= 0){
					mFordDialogLayout.setVisibility(View.GONE);
					isFordDialogShow = false;
				}
			}
		});
	}
	
	public void hideFordDialog(){
		if(mFordDialogLayout == null){
			return;
		}
		UiThread2.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Changes only visibility: children and isFordDialogShow stay as they are, so
				// showFordDialog can bring the same dialogs back. An empty or already hidden
				// container is left alone.
				if(mFordDialogLayout != null && mFordDialogLayout.getVisibility() != View.GONE && mFordDialogLayout.getChildCount() > 0){
					mFordDialogLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	public void showFordDialog(){
		if(mFordDialogLayout == null){
			return;
		}
		UiThread2.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(mFordDialogLayout != null && mFordDialogLayout.getVisibility() != View.VISIBLE && mFordDialogLayout.getChildCount() > 0){
					mFordDialogLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
