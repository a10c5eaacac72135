/*
 * A picker view for the license plate color. It inflates three color options and a close button
 * into itself and marks the option whose id matches the given one. On a tap it reports the chosen
 * color's id through onItemChanged and then closes. findViews must run before captureEvents and
 * initView, since both use the views it looks up.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.sogounav.R;

public class CarLicenseColorPicker extends CarFeatureChooseDialog.PickerParent.InnerView implements View.OnClickListener {

    private View mBluePlate;
    private View mYellowPlate;
    private View mGreenPlate;
    private View mClose;
    private Context mContext;
    private CarFeatureChooseDialog.PickerParent mParent;
    private int mSelectId;

    public CarLicenseColorPicker(Context context,CarFeatureChooseDialog.PickerParent parent,int selectId){
        super(context);
        mContext = context;
        mParent = parent;
        mSelectId = selectId;
        findViews();
        captureEvents();
        initView();
    }

    private void findViews() {
        // Clearing first avoids stacking a second copy of the layout if findViews runs again.
        // Inflating with attachToRoot true returns this view, so lookups search its new children.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.sogounav_car_edit_dlg_license_color_view, this, true);
        mClose = view.findViewById(R.id.sogounav_settingsBottomClose);
        mBluePlate = view.findViewById(R.id.sogounav_plate_color_options_blue);
        mYellowPlate = view.findViewById(R.id.sogounav_plate_color_options_yellow);
        mGreenPlate = view.findViewById(R.id.sogounav_plate_color_options_green);
    }

    private void captureEvents() {
        // The object returned by EventProxy.proxyFor for this view is cast to OnClickListener and
        // shared by all four clickable views.
        OnClickListener listener = (OnClickListener) EventProxy.proxyFor(this);
        mClose.setOnClickListener(listener);
        mBluePlate.setOnClickListener(listener);
        mYellowPlate.setOnClickListener(listener);
        mGreenPlate.setOnClickListener(listener);
    }

    /**
     * An option is selected only when its id equals mSelectId. For a selectId of 2 only yellow is
     * selected. An id that matches no color, such as 0, leaves all three unselected.
     */
    private void initView() {
        mBluePlate.setSelected(mSelectId == PlateColor.BLUE.getId());
        mYellowPlate.setSelected(mSelectId == PlateColor.YELLOW.getId());
        mGreenPlate.setSelected(mSelectId == PlateColor.GREEN.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close only dismisses, and no item event is sent.
            case R.id.sogounav_settingsBottomClose :
                mParent.closePicker();
                break;
            // Selection is exclusive: the tapped option is set and the other two are cleared
            // before its id goes to onItemChanged, and the picker closes right after. This view
            // never calls onItemSelected or onItemConfirmed.
            case R.id.sogounav_plate_color_options_blue :
                mBluePlate.setSelected(true);
                mYellowPlate.setSelected(false);
                mGreenPlate.setSelected(false);
                mParent.onItemChanged(PlateColor.BLUE.getId());
                mParent.closePicker();
                break;
            case R.id.sogounav_plate_color_options_yellow :
                mBluePlate.setSelected(false);
                mYellowPlate.setSelected(true);
                mGreenPlate.setSelected(false);
                mParent.onItemChanged(PlateColor.YELLOW.getId());
                mParent.closePicker();
                break;
            case R.id.sogounav_plate_color_options_green :
                mBluePlate.setSelected(false);
                mYellowPlate.setSelected(false);
                mGreenPlate.setSelected(true);
                mParent.onItemChanged(PlateColor.GREEN.getId());
                mParent.closePicker();
                break;
            default :
                break;
        }
    }

    public static enum PlateColor{
        BLUE("蓝牌", 1),YELLOW("黄牌", 2),GREEN("绿牌",5);
        private String name;
        private int id = -1;

        private PlateColor(String name,int id){
            this.name = name;
            this.id = id;
        }

        public String getName(){
            return name;
        }

        public int getId() {
            return id;
        }

        /**
         * A linear scan over the three colors. An id with no color, such as 3, returns null.
         */
        public static String getNameById(int id){
            for(PlateColor color : PlateColor.values()){
                if(color.getId() == id){
                    return color.getName();
                }
            }
            return null;
        }
    }
}
