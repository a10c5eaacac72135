/*
 * Shows a dialog anchored to the bottom of the screen that hosts one picker view at a time, for
 * power type, license color or seat count. The pickerParent field is the hub. Each picker view
 * receives it on creation, calls its item methods, which forward to the external PickerListener,
 * and calls closePicker to dismiss the dialog. showPicker posts to the UI thread, sizes the
 * window, swaps the container's content through switchPicker and then shows the dialog. When no
 * main activity exists, dialog and container stay null, and showPicker, adjustWindow and
 * dismissDialog then do nothing.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;

/**
 * 增加车辆信息时，选择 燃料类型、牌照、座位数。
 */
public class CarFeatureChooseDialog {

    public interface PickerListener {

        public void onItemSelected(int id);

        public void onItemChanged(int id);

        public void onItemConfirmed(int id);
    }
    private Context context;
    private ViewGroup container;
    private CommonDialog dialog;
    private PickerParent.InnerView currentView;
    private PickerListener pickerListener;

    public CarFeatureChooseDialog(){
        context = MapUtils.getMainActivity();
        if (context == null){
            return;
        }
        container = new android.widget.RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new CommonDialog.Builder(context,R.style.sogounav_LayerDialogTheme)
                .setCustomView(container).setCancelableOnTouch(true).create();

        // On cancel, the picker is closed through pickerParent only when currentView is set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (currentView != null){
                    pickerParent.closePicker();
                }
            }
        });

        bindDismissOnClick();
    }

    /**
     * A click on the container that no child handles dismisses the dialog. Dismiss does not fire
     * the cancel listener, so closePicker is not reached this way and currentView is left as it
     * is.
     */
    private void bindDismissOnClick(){
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });
    }

    public enum WhichPicker{
        CAR_POWER_TYPE,LICENSE_COLOR,SEAT_COUNT;
    }

    public void showPicker(final WhichPicker which, final int seletedId){


        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A call made while the dialog is already showing is dropped, so the visible
                // picker is not swapped out.
                if (dialog != null && dialog.isShowing()){
                    return;
                }
                //先调整window，再显示界面
                adjustWindow();
                pickerParent.switchPicker(which,seletedId);
                if (dialog != null){
                    dialog.show();
                }
            }
        });


    }

    /**
     * Pins the dialog to the bottom-left, at full width and content height.
     */
    public void adjustWindow(){
        if (dialog != null){
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * cancel listener or showPicker uses it.
     */
    private PickerParent pickerParent = new PickerParent(){

        @Override
        public void switchPicker(WhichPicker whichPicker, int selectedId) {
            if (container == null){
                return;
            }
            // Emptying the container first keeps at most one picker inside it. Each call builds a
            // fresh view that starts with the given selection.
            container.removeAllViews();
            InnerView view = createPickerView(whichPicker,selectedId);
            if (view != null && container != null){
                //先把view从当前的parent中移除。
                ViewParent parent = view.getParent();
                if (parent != null){//已经有parent
                    ((ViewGroup)parent).removeView(view);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(view,layoutParams);
            }
        }

        @Override
        public void closePicker() {
            if (dialog != null){
                dialog.dismiss();
            }
            // Called by the picker views after a choice or a close tap, and by cancel. currentView
            // is cleared even when dialog is null.
            currentView = null;
        }

        // The three item methods only forward to the listener set through setPickerListener, and
        // do nothing while it is null.
        @Override
        public void onItemSelected(int id) {
            if (pickerListener != null){
                pickerListener.onItemSelected(id);
            }
        }

        @Override
        public void onItemChanged(int id) {
            if (pickerListener != null){
                pickerListener.onItemChanged(id);
            }
        }

        @Override
        public void onItemConfirmed(int id) {
            if (pickerListener != null){
                pickerListener.onItemConfirmed(id);
            }
        }
    };

    /**
     * Maps each WhichPicker to its view class and passes pickerParent so the view can report back.
     * A null whichPicker throws NullPointerException from the switch.
     */
    public PickerParent.InnerView createPickerView(WhichPicker whichPicker, int select){
        PickerParent.InnerView view = null;
        switch (whichPicker){
            case CAR_POWER_TYPE:
                view = new CarPowerTypePicker(context,pickerParent,select);
                break;
            case LICENSE_COLOR:
                view = new CarLicenseColorPicker(context,pickerParent,select);
                break;
            case SEAT_COUNT:
                view = new CarSeatCountPicker(context,pickerParent,select);
                break;
        }
        return view;
    }

    public void setPickerListener(PickerListener listener){
        this.pickerListener = listener;
    }

    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The contract the picker views see: the item events from PickerListener, plus switching and
     * closing the picker.
     */
    public static interface PickerParent extends PickerListener {
        /**
         * 调整的时候，container先remove所有view，在添加。
         * @param whichPicker
         */
        public void switchPicker(WhichPicker whichPicker, int selectedId);

        /**
         * 从外部（用户点击）
         */
        public void closePicker();

        /**
         * The base class every picker view extends, so switchPicker can host any of them in the
         * container.
         */
        public abstract static class InnerView extends android.widget.RelativeLayout {
            public InnerView(Context context) {
                super(context);
            }

            public InnerView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public InnerView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }
        }
    }
}
