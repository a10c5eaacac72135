/*
 * Keeps one shared listener that hands a registered dialog's child view to the main activity on
 * show and removes it on dismiss or cancel. Only the latest registered view is kept, so every
 * registered dialog's onShow shows that one view.
 */
package com.evrovan.map.android.maps.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;

/**
 * 车机模式下对话框的注册与显示
 */
public class VehicleDialog {
    /**
     * Created lazily on first use, with no locking.
     */
    private static VehicleDialog INSTANCE;
    public static VehicleDialog getInstance() {
        if (INSTANCE == null) INSTANCE = new VehicleDialog();
        return INSTANCE;
    }

    private View mChildView;

    public void registerVehicleDialog(Dialog dialog, View childView) {
        this.mChildView = childView;
        // Other dialog types only replace the stored view and get no listener.
        if (dialog instanceof CommonDialog) {
            ((CommonDialog) dialog).setVehicleDigListener(vehicleDigListener);
        } else if (dialog instanceof CommonProgressDialog) {
            ((CommonProgressDialog) dialog).setVehicleDigListener(vehicleDigListener);
        }
    }

    public interface VehicleDigListener {
        void onShow();
        void onDismiss();
        void onCancel();
    }

    private VehicleDigListener vehicleDigListener = new VehicleDigListener() {
        @Override
        public void onDismiss() {
            if (SysUtils.getMainActivity() != null) {
                SysUtils.getMainActivity().removeFordDialog();
            }
        }

        @Override
        public void onCancel() {
            if (SysUtils.getMainActivity() != null) {
                SysUtils.getMainActivity().removeFordDialog();
            }
        }

        @Override
        public void onShow() {
            if (mChildView == null) {
                // A show with no registered view produces only an unknown-error toast.
                SogouMapToast.makeText(Integer.valueOf(R.string.sogounav_error_unknown), 1).show();
            } else {
                // A view can have only one parent, so it is detached before being handed on.
                if (mChildView.getParent() != null) {
                    ((ViewGroup) mChildView.getParent()).removeView(mChildView);
                }

                if (SysUtils.getMainActivity() != null && mChildView.getParent() == null) {
                    SysUtils.getMainActivity().registerFordDialog(mChildView);
                }
            }
        }

    };
}
