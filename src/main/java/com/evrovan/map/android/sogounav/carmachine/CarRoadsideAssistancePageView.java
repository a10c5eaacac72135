package com.evrovan.map.android.sogounav.carmachine;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.DayNightManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;

/**
 * Roadside assistance page view with a back button and a rescuer button, each click forwarded to
 * the RoadsideAssistanceListener given at construction. The constructor inflates the layout, binds
 * both buttons with this object as their click listener, and applies the day or night styling.
 * updateDayOrNightMode reads DayNightManager and sets the background and icon of both buttons as
 * one set. updateRescuerImg swaps only the rescuer icon, which lasts until the next
 * updateDayOrNightMode call replaces it.
 */
public class CarRoadsideAssistancePageView extends BaseView implements View.OnClickListener{

    /**
     * Each method matches one button: back for the title-bar cancel button, rescuer for the
     * rescuer position button.
     */
    public static interface RoadsideAssistanceListener {
        public void onBackClick();
        public void onRescuerClick();
    }

    private ImageButton mBackBtn;
    private ImageView mRescuerImg;
    private RoadsideAssistanceListener mOnViewClickListener;
    
    public CarRoadsideAssistancePageView(Context context, Page page,RoadsideAssistanceListener l) {
        super(context, page);
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // find nothing.
        inflate(context, R.layout.sogounav_car_roadside_assistance, this);
        mOnViewClickListener = l;
        mBackBtn = (ImageButton) findViewById(R.id.sogounav_titlebar_cancel);
        mBackBtn.setOnClickListener(this);
        
        mRescuerImg = (ImageView)findViewById(R.id.sogounav_rescuer_postionButton);
        mRescuerImg.setOnClickListener(this);
        // Called last because it touches both buttons, which must already be found.
        updateDayOrNightMode();
    }
    
    public void updateDayOrNightMode() {
        if(DayNightManager.getInstance().isNightMode()){
            mRescuerImg.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mBackBtn.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mBackBtn.setImageResource(R.drawable.sogounav_sd_ico_universalback_night);
            mRescuerImg.setImageResource(R.drawable.sogounav_sd_ico_rescue_night_normal);
        }else{
            mRescuerImg.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mBackBtn.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mBackBtn.setImageResource(R.drawable.sogounav_sd_ico_universalback_day);
            mRescuerImg.setImageResource(R.drawable.sogounav_sd_ico_rescue_normal);
        }
    }

    /**
     * The icon set here is overwritten by the next updateDayOrNightMode call.
     */
    public void updateRescuerImg(int resourceId){
        mRescuerImg.setImageResource(resourceId);
    }
    
    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the view id decides which callback runs; with a
        // null listener clicks are ignored.
        int id = v.getId();

        switch (id) {
            case R.id.sogounav_titlebar_cancel:
                if(mOnViewClickListener != null) {
                    mOnViewClickListener.onBackClick();
                }
                break;
            case R.id.sogounav_rescuer_postionButton:
                if(mOnViewClickListener != null){
                    mOnViewClickListener.onRescuerClick();
                }
                break;
            default:
                break;
        }
    }

	@Override
	protected void doConfigurationChanged() {
	}
}
