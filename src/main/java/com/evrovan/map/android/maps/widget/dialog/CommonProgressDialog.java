/*
 * Builds a loading dialog with an image, a message and a close button, choosing a car animation
 * for drive loading and a plain loading image otherwise. Alongside its own content, it inflates a
 * second copy of the layout and hands it to VehicleDialog. VehicleDialog's listener then shows,
 * dismisses and cancels that copy through the main activity. The dialog also registers itself with
 * the mySpin server SDK, and its show only notifies that listener, never the Dialog's own show.
 */
package com.evrovan.map.android.maps.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

/**
 * 通用进度框
 */
public class CommonProgressDialog extends Dialog {

    public static final int LOADING_TYPE_NORMAL = 0;
    public static final int LOADING_TYPE_DRIVE = 1;
    public static final int LOADING_TYPE_BUS = 2;
    public static final int LOADING_TYPE_WALK = 3;

    private int mType = LOADING_TYPE_NORMAL;
    private Context mContext = null;

    public CommonProgressDialog(Context context) {
        this(context,LOADING_TYPE_NORMAL);
    }

    public CommonProgressDialog(Context context, int type) {
        super(context, R.style.sogounav_DialogTheme);
        mContext = context;
        this.mType = type;

        //注册车机对话框
        view = getLayoutInflater().inflate(R.layout.sogounav_common_process_dialog, null);
        view.findViewById(R.id.sogounav_queryLoadingClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProgressDialog.this.cancel();
                if (vehicleDigListener != null) {
                    vehicleDigListener.onDismiss();
                }
            }
        });
        // Registration sets vehicleDigListener, so the listener exists before any show or close
        // can happen.
        VehicleDialog.getInstance().registerVehicleDialog(this, view);
        setContentView(R.layout.sogounav_common_process_dialog);
        mLoadingImg = (ImageView) findViewById(R.id.sogounav_ProcessLoadingImage);
        mLoadingTxt = (TextView) findViewById(R.id.sogounav_ProcessLoadingText);

        mCloseView = findViewById(R.id.sogounav_queryLoadingClose);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProgressDialog.this.cancel();
                if (vehicleDigListener != null) {
                    vehicleDigListener.onDismiss();
                }
            }
        });

        // Must follow the findViewById calls, since seImage uses mLoadingImg.
        switch (this.mType) {
        case LOADING_TYPE_DRIVE: {
            seImage(R.anim.sogounav_common_progress_loading_car);
            break;
        }
        case LOADING_TYPE_BUS:
        case LOADING_TYPE_WALK:
        case LOADING_TYPE_NORMAL:
        // Bus, walk, normal and unknown types all get the plain loading image.
        default:
            //default break to LOADING_TYPE_NORMAL
            seImage(R.drawable.sogounav_loading);
        }

        // A registration failure is printed and otherwise ignored, so construction still
        // completes.
        try {
            //ford dialog 注册
            MySpinServerSDK.sharedInstance().registerDialog(this);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
    }

    public void seImage(int resid){
        mLoadingImg.setBackgroundDrawable(SysUtils.getDrawable(resid));
    }
    public void setMessage(int resid){
        mLoadingTxt.setText(resid);
    }

    public void setMessage(CharSequence msg){
        mLoadingTxt.setText(msg);
    }

    private ImageView mLoadingImg = null;
    private TextView mLoadingTxt = null;
    private View mCloseView = null;

    @Override
    public void show() {
        // Without a listener this does nothing visible.
        if (vehicleDigListener != null) {
            vehicleDigListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        if (vehicleDigListener != null) {
            vehicleDigListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Dialog.cancel runs dismiss, so a cancel notifies onCancel and then onDismiss.
        if (vehicleDigListener != null) {
            vehicleDigListener.onCancel();
        }
        super.cancel();
    }

    private VehicleDialog.VehicleDigListener vehicleDigListener;

    public void setVehicleDigListener(VehicleDialog.VehicleDigListener vehicleDigListener) {
        this.vehicleDigListener = vehicleDigListener;
    }

    private View view;

}
