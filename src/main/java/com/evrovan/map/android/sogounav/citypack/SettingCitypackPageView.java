/*
 * Inflates the city pack settings layout and ties two checkbox rows to flags kept in Settings.
 * When the view is created, each checkbox is set from its stored flag. A click on a row flips both
 * the checkbox and the stored flag. A click on the title bar's left button is passed to the
 * inherited click listener as UIComponents.UI_titleBarLeftButton, which the owning page registers
 * when it is created.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.Settings;

public class SettingCitypackPageView extends BasePageView implements View.OnClickListener {
    
    private SettingCitypackPage mPage;
    private Context mContext;
    private View mTitleLeftButton;
    
    private View mCitypackLayout;
    private SettingsCheckBox mCitypackScbx;
    private View mCitypackUpdateLayout;
    private SettingsCheckBox mCitypackUpdateScbx;
    
    public SettingCitypackPageView(Context context, SettingCitypackPage page) {
        mContext = context;
        mPage = page;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the returned view to the caller.
        View view = inflater.inflate(R.layout.sogounav_setting_citypack_page_view,
                container, false);
        initView(view);
        return view;
    }
    
    private void initView(View view) {
        mTitleLeftButton = view.findViewById(R.id.sogounav_TitleBarLeftButton);
        mTitleLeftButton.setOnClickListener(this);
        
        mCitypackLayout = view.findViewById(R.id.sogounav_SettingsCitypackLayout);
        mCitypackLayout.setOnClickListener(this);
        mCitypackScbx = (SettingsCheckBox) view.findViewById(R.id.sogounav_SettingsCitypackScbx);
        // Read again each time the view is built, so the checkbox always starts from the saved
        // value and not from an earlier view's state.
        boolean flag = Settings.getInstance(mContext).getCitypackMark();
        mCitypackScbx.setSelected(flag);
        
        mCitypackUpdateLayout = view.findViewById(R.id.sogounav_SettingsCitypackUpdateLayout);
        mCitypackUpdateLayout.setOnClickListener(this);
        mCitypackUpdateScbx = (SettingsCheckBox) view.findViewById(R.id.sogounav_SettingsCitypackUpdateScbx);
        boolean citypackUpdateMark = Settings.getInstance(mContext).getCitypackUpdateMark();
        mCitypackUpdateScbx.setSelected(citypackUpdateMark);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        
        case R.id.sogounav_TitleBarLeftButton:
            // Passes null for the bundle and callback, and needs mOnClickListener to be set before
            // any click arrives.
            mOnClickListener.onClick(UIComponents.UI_titleBarLeftButton, null, null);
            break;
            
        case R.id.sogounav_SettingsCitypackLayout:
        {
        	// Reads the checkbox's current state and writes the opposite value to both the
        	// checkbox and Settings, so the two stay in step. For example, a selected box becomes
        	// unselected and false is stored.
        	boolean flag = mCitypackScbx.getSelected();
            if (flag) {
            	mCitypackScbx.setSelected(false);
                Settings.getInstance(mContext).setCitypackMark(false);
            } else {
            	mCitypackScbx.setSelected(true);
                Settings.getInstance(mContext).setCitypackMark(true);
            }
        }
            break;
            
        case R.id.sogounav_SettingsCitypackUpdateLayout:
        {
        	// Works the same way for the update flag and has no effect on the city pack flag.
        	boolean flag2 = mCitypackUpdateScbx.getSelected();
            if (flag2) {
            	mCitypackUpdateScbx.setSelected(false);
                Settings.getInstance(mContext).setCitypackUpdateMark(false);
            } else {
            	mCitypackUpdateScbx.setSelected(true);
                Settings.getInstance(mContext).setCitypackUpdateMark(true);
            }
        }
            break;
        }
    }
    
    public static class UIComponents {
        /**
         * A page-level id compared in the owning page's listener, not an Android view id.
         */
        public static final int UI_titleBarLeftButton = 0;
    }
}
