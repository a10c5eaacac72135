/*
 * Supplies one shared listener that puts a dialog's layout into the main activity instead of a
 * dialog window. On show it detaches the layout from any parent and passes it to
 * registerFordDialog. On cancel or dismiss it passes the layout to removeFordDialog. Each step is
 * skipped when SysUtils.getMainActivity() returns null.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.SysUtils;

public class VehicleDialog {
    public static VehicleDialogListener vehicleDialogListener = new VehicleDialogListener() {
        @Override
        public void onShow(VehicleDialog.VehicleLayout dialog) {
            View vl = dialog.getLayout();
            // The view must have no parent before it is handed on; the second parent check only
            // registers it if removal worked.
            if (vl.getParent()!=null){
                ((ViewGroup)(vl.getParent())).removeView(vl);
            }
            if (SysUtils.getMainActivity()!=null
                    &&  vl.getParent()==null){
                SysUtils.getMainActivity().registerFordDialog(vl);
            }
        }

        @Override
        public void onCancel(VehicleDialog.VehicleLayout dialog) {
            // Cancel and dismiss do the same thing; a null dialog is ignored.
            if (SysUtils.getMainActivity() != null
                    && dialog != null){
                SysUtils.getMainActivity().removeFordDialog(dialog.getLayout());
            }
        }

        @Override
        public void onDismiss(VehicleDialog.VehicleLayout dialog) {
            if (SysUtils.getMainActivity() != null
                    && dialog != null){
                SysUtils.getMainActivity().removeFordDialog(dialog.getLayout());
            }
        }
    };

    public interface VehicleDialogListener{
        public void onShow(VehicleDialog.VehicleLayout dialog);
        public void onCancel(VehicleDialog.VehicleLayout dialog);
        public void onDismiss(VehicleDialog.VehicleLayout dialog);
    }
    /**
     * Lets the listener get the view to move without knowing the dialog class.
     */
    public interface VehicleLayout {
        public View getLayout();
    }
}
