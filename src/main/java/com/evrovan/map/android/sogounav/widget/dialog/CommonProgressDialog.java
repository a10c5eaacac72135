/*
 * A loading dialog whose image either rotates or runs as a frame animation, depending on the type.
 * A close button cancels it. isNeedRegisterByFord starts true and is never reassigned here, so
 * show, cancel, dismiss and isShowing skip the platform Dialog. Instead they hand the inflated
 * layout to the shared VehicleDialog listener and track visibility in mShowing. setContentView
 * only stores the view, and getLayout returns it.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

/** 
 * 类描述：加载框  与{@link android.app.ProgressDialog} 无任何关联
 */

public class CommonProgressDialog extends Dialog implements VehicleDialog.VehicleLayout {
	private Context mContext = null;
	private ImageView mLoadingImg = null;
	private TextView mLoadingTxt = null;
	public static final int LOADING_TYPE_NORMAL = 0 ;
	public static final int LOADING_TYPE_DRIVE = 1 ;
	public static final int LOADING_TYPE_BUS = 2 ;
	public static final int LOADING_TYPE_WALK = 3 ;
	/**
	 * Picks the drawable in the constructor and the animation path in show.
	 */
	private int mType = LOADING_TYPE_NORMAL;
	private View view;
	private boolean isNeedRegisterByFord=true;
	private VehicleDialog.VehicleDialogListener mVehicleListener;
	
	public CommonProgressDialog(Context context) {
		this(context,LOADING_TYPE_NORMAL);
	}
	
	public CommonProgressDialog(Context context , int type) {
		super(context, R.style.sogounav_DialogTheme);
		mContext = context;
		mType = type ;
		// This local view shadows the field; the field is set only through setContentView below.
		View view = getLayoutInflater().inflate(R.layout.sogounav_common_process_dialog, null);
		view.findViewById(R.id.sogounav_queryLoadingClose).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			cancel();
    		}
    	});

		mLoadingImg = (ImageView)view.findViewById(R.id.sogounav_ProcessLoadingImage);
		mLoadingTxt = (TextView)view.findViewById(R.id.sogounav_ProcessLoadingText);
		// Only the drive type gets the car drawable; bus and walk reuse the normal one but still
		// take the AnimationDrawable branch in show.
		if (mType != LOADING_TYPE_DRIVE){
			seImage(R.drawable.sogounav_loading);
		}else{
			seImage(R.drawable.sogounav_common_progress_loading_car);
		}
		this.setContentView(view);
		if (isNeedRegisterByFord){
			setVehicleListener(VehicleDialog.vehicleDialogListener);
		}

		// Registers with the MySpinServerSDK shared instance on every construction.
		MySpinServerSDK.sharedInstance().registerDialog(this);
	}
	
	public void seImage(int drawableId){
		mLoadingImg.setImageDrawable(SysUtils.getDrawable(drawableId));
	}
	
	public void setMessage(int text){
		mLoadingTxt.setText(text);
	}
	
	public void setMessage(CharSequence text){
		mLoadingTxt.setText(text);
	}
	
	@Override
	public void show() {
		try {
			// Normal and any unknown type rotate the image at a constant speed. Bus, drive and
			// walk start the drawable only when it is an AnimationDrawable, and otherwise show no
			// motion.
			switch (mType) {
			default:
			{
				Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_common_progress_loading_normal);
				rotate.setInterpolator(new LinearInterpolator());
				mLoadingImg.startAnimation(rotate);
				break;
			}
			case LOADING_TYPE_BUS:
			case LOADING_TYPE_DRIVE:
			case LOADING_TYPE_WALK:
			{
				Drawable drawable = mLoadingImg.getDrawable();
		        if (drawable instanceof AnimationDrawable) {
		           ((AnimationDrawable)drawable).start();
		        }
				break;
			}

			}


		} catch (Exception e) {
			// Animation failures are printed, and the dialog is still shown.
			e.printStackTrace();
		}
		if (isNeedRegisterByFord){
			if (mVehicleListener != null){
				mVehicleListener.onShow(this);
			}
			// Marked as showing even when no listener is set.
			mShowing = true;
		}else{
			super.show();
		}
	}

	@Override
	public void cancel() {
		if (isNeedRegisterByFord){
			if (mVehicleListener != null){
				mVehicleListener.onCancel(this);
			}
			mShowing = false;
		}else{
			super.cancel();
		}
	}


	/**
	 * Backs isShowing while the platform window is bypassed.
	 */
	boolean mShowing = false;
	@Override
	public boolean isShowing() {
		if (isNeedRegisterByFord){
			return mShowing;
		}else{
			return super.isShowing();
		}

	}

	@Override
	public void dismiss() {
		if (isNeedRegisterByFord){
			if (mVehicleListener != null){
				mVehicleListener.onDismiss(this);
			}
			mShowing = false;
		}else{
			super.dismiss();
		}

	}

	@Override
	public void setContentView(@NonNull View view) {

		// The window gets no content in the bypass mode; the view is delivered through getLayout
		// instead.
		if (!isNeedRegisterByFord){
			super.setContentView(view);
		}
		this.view = view;

	}

	@Override
	public View getLayout() {
		return view;
	}

	public void setVehicleListener(VehicleDialog.VehicleDialogListener listener){
		mVehicleListener = listener;
	}
}
