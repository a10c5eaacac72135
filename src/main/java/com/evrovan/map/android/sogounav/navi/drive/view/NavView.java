/*
 * A settings panel for the navigation map view, built around one int bit mask,
 * naviMapCustomDisplay. The mask is loaded from SettingsStore when the view is built and edited
 * only through addLevel, deleteLevel and isLevelAccess. Bits 1, 2 and 4 choose one of three top
 * modes, and bits 8, 16, 32 and 64 are the options in the custom area's expandable rows. Each
 * option click edits the mask and saves it with setNaviMapDisplayMode. When the constructor flag
 * is true, the click also pushes the mask to the map controller at once. Only the mode clicks
 * report the mask through onNavViewDisplayChanged, and the close button reports onPanelClosed.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;

import java.util.HashMap;

public class NavView extends RelativeLayout implements View.OnClickListener {
	private Context mContext;
	private NaviEventListener mParent;

    private View mRotate;
	private View mNorotate;
	private View mCustom;
	private View mClose;
	private View mCustomLin;
	
	private View mCustomLin1;
    private View mCustomLin1Img;
    private View mCustomLin1Content;
    private View mCustomLin2;
    private View mCustomLin2Img;
    private View mCustomLin2Content;
    private View mCustomLin3;
    private View mCustomLin3Img;
    private View mCustomLin3Content;
    
    private View mCustomLin11;
    private View mCustomLin12;
    
    private View mCustomLin21;
    private View mCustomLin22;
    private ImageView mCustomLin22Img;
    
    private View mCustomLin31;
    private View mCustomLin32;
	
	/**
	 * The display bit mask this panel edits. Each option handler writes it back to SettingsStore
	 * after changing it, so the stored value follows every change.
	 */
	private int naviMapCustomDisplay;
	/**
	 * Copied from bNowApply. When it is true, option clicks apply the new mask to the map
	 * controller right away; when false, they only save it (and report it, for the mode buttons).
	 */
	private boolean mImidiate;

	/**
	 * initView reads the stored mask and sets up the selection, so the view reflects the saved
	 * settings before the show log is posted.
	 */
	public NavView(Context context, NaviEventListener parent, boolean bNowApply) {
		super(context);
		mContext = context;
		mParent = parent;
		this.mImidiate = bNowApply;
		initView();
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_navview_show));
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);

		View view = inflater.inflate(R.layout.sogounav_nav_dlg_navview, this,true);
		mRotate = view.findViewById(R.id.sogounav_settings_rotate);
		mNorotate = view.findViewById(R.id.sogounav_settings_norotate);
		mCustom = view.findViewById(R.id.sogounav_settings_custom);
		mClose = view.findViewById(R.id.sogounav_settingsClose);
        mCustomLin = view.findViewById(R.id.sogounav_setting_custom_lin);
        mCustomLin1 = view.findViewById(R.id.sogounav_settings_custom_lin1);
        mCustomLin1Img = view.findViewById(R.id.sogounav_settings_custom_lin1_img);
        mCustomLin1Content = view.findViewById(R.id.sogounav_settings_custom_lin1_content);
        mCustomLin2 = view.findViewById(R.id.sogounav_settings_custom_lin2);
        mCustomLin2Img = view.findViewById(R.id.sogounav_settings_custom_lin2_img);
        mCustomLin2Content = view.findViewById(R.id.sogounav_settings_custom_lin2_content);
        mCustomLin3 = view.findViewById(R.id.sogounav_settings_custom_lin3);
        mCustomLin3Img = view.findViewById(R.id.sogounav_settings_custom_lin3_img);
        mCustomLin3Content = view.findViewById(R.id.sogounav_settings_custom_lin3_content);
        mCustomLin11 = view.findViewById(R.id.sogounav_settings_custom_lin1_1);
        mCustomLin12 = view.findViewById(R.id.sogounav_settings_custom_lin1_2);
        mCustomLin21 = view.findViewById(R.id.sogounav_settings_custom_lin2_1);
        mCustomLin22 = view.findViewById(R.id.sogounav_settings_custom_lin2_2);
        mCustomLin22Img = (ImageView) view.findViewById(R.id.sogounav_settings_custom_lin2_2_img);
        mCustomLin31 = view.findViewById(R.id.sogounav_settings_custom_lin3_1);
        mCustomLin32 = view.findViewById(R.id.sogounav_settings_custom_lin3_2);
        
        // The option views get the listener returned by EventProxy.proxyFor(this). The close
        // button and the three expandable headers are bound to this view directly.
        View.OnClickListener listener = (View.OnClickListener) EventProxy.proxyFor(this);
        mCustomLin11.setOnClickListener(listener);
        mCustomLin12.setOnClickListener(listener);
        mCustomLin21.setOnClickListener(listener);
        mCustomLin22.setOnClickListener(listener);
        mCustomLin31.setOnClickListener(listener);
        mCustomLin32.setOnClickListener(listener);
		
        mClose.setOnClickListener(this);
		mRotate.setOnClickListener(listener);
		mNorotate.setOnClickListener(listener);
		mCustom.setOnClickListener(listener);
		mCustomLin1.setOnClickListener(this);
		mCustomLin2.setOnClickListener(this);
		mCustomLin3.setOnClickListener(this);
		
		// The mask must be loaded before the isLevelAccess checks below, because they all read
		// this field.
		naviMapCustomDisplay = SettingsStore.getInstance(mContext)
                .getNaviMapDisplayMode();
        // The checks run in the order 2, 1, 4, so a mask with several mode bits shows the first
        // match. A mask with none of them selects no mode button and leaves the custom area as
        // inflated.
        if(isLevelAccess(2)) {
            mRotate.setSelected(true);
            mCustomLin.setVisibility(View.GONE);
        } else if(isLevelAccess(1)) {
            mNorotate.setSelected(true);
            mCustomLin.setVisibility(View.GONE);
        } else if(isLevelAccess(4)) {
            mCustom.setSelected(true);
            mCustomLin.setVisibility(View.VISIBLE);
            initCustomView(naviMapCustomDisplay);
        }
    }
	
	/**
	 * Sets the field to level first, because every isLevelAccess call below reads the field and
	 * not the argument. Each option pair ends with exactly one entry selected.
	 */
	private void initCustomView(int level) {
	    naviMapCustomDisplay = level;
        // Without bit 8, mCustomLin22 is shown deselected with the disable drawable. This matches
        // its click handler, which refuses to act unless bit 8 is set.
        if(this.isLevelAccess(8)) {
            mCustomLin12.setSelected(true);
            mCustomLin11.setSelected(false);
            mCustomLin22Img.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_bg_set_choose_selector));
        } else {
            mCustomLin11.setSelected(true);
            mCustomLin12.setSelected(false);
            
            mCustomLin22.setSelected(false);
            mCustomLin22Img.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_bg_set_choose_disable));
        }
        if(this.isLevelAccess(16)) {
            mCustomLin21.setSelected(true);
        } else {
            mCustomLin21.setSelected(false);
        }
        // This check runs after the bit 8 branch, so it decides the final selected state of
        // mCustomLin22 even when bit 8 is clear.
        if(this.isLevelAccess(32)) {
            mCustomLin22.setSelected(true);
        } else {
            mCustomLin22.setSelected(false);
        }
        // Bit 64 chooses between mCustomLin32 (set) and mCustomLin31 (clear).
        if(this.isLevelAccess(64)) {
            mCustomLin32.setSelected(true);
            mCustomLin31.setSelected(false);
        } else {
            mCustomLin31.setSelected(true);
            mCustomLin32.setSelected(false);
        }
    }
	
	@Override
	public void onClick(View v) {
		// Every click, the close button included, returns early with no effect when
		// getMapController2 gives null.
		MapWrapper mapCtrl = MapUtils.getMapController2();
		if (mapCtrl == null)
		    return;
		switch (v.getId()) {
	    case R.id.sogounav_settingsClose:
	        mParent.onPanelClosed(SettingParent.PAGE_NAVVIEW);
	        break;
		// Clears the other two mode bits before adding 1, so exactly one of 1, 2 and 4 is set
		// afterwards, and bits 8 to 64 are kept. Example: mask 18 (2 | 16) becomes 16, stays 16,
		// then becomes 17.
		case R.id.sogounav_settings_norotate:
			deleteLevel(2);
            deleteLevel(4);
            addLevel(1);
            // The mask is saved first, and the same value is then passed to onNavViewDisplayChanged.
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mRotate.setSelected(false);
            mNorotate.setSelected(true);
            mCustom.setSelected(false);
            mParent.onNavViewDisplayChanged(naviMapCustomDisplay);
            mCustomLin.setVisibility(View.GONE);
			// With immediate apply, no-rotate turns the street map and buildings off and calls
			// moveToNavigation. Rotate does the reverse and calls moveToFollowing.
			if(mImidiate){
	        	mapCtrl.setLayerFlags(naviMapCustomDisplay);
	        	mapCtrl.setStreetMapEnabled(false);
	        	mapCtrl.updateBuildingVisible(false);
	        	MapLocationManager.getInstance().moveToNavigation();
	        }
			break;
		case R.id.sogounav_settings_rotate:
			deleteLevel(1);
            deleteLevel(4);
            addLevel(2);
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mRotate.setSelected(true);
            mNorotate.setSelected(false);
            mCustom.setSelected(false);
            mParent.onNavViewDisplayChanged(naviMapCustomDisplay);
            mCustomLin.setVisibility(View.GONE);
			if(mImidiate){
	            mapCtrl.setLayerFlags(naviMapCustomDisplay);
	            mapCtrl.setStreetMapEnabled(true);
	            mapCtrl.updateBuildingVisible(true);
	            MapLocationManager.getInstance().moveToFollowing();
	        }
			break;
		// Unlike the other two modes, custom shows the option area and refreshes its selections
		// from the mask. With immediate apply, it hands the mask to applyMapDisplayMode instead of
		// switching the street map and buildings itself.
		case R.id.sogounav_settings_custom:
		    deleteLevel(2);
            deleteLevel(1);
            addLevel(4);
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mRotate.setSelected(false);
            mNorotate.setSelected(false);
            mCustom.setSelected(true);
            mParent.onNavViewDisplayChanged(naviMapCustomDisplay);
            mCustomLin.setVisibility(View.VISIBLE);
            initCustomView(naviMapCustomDisplay);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                // applyMapDisplayMode receives a controller fetched again from MapUtils rather
                // than the local mapCtrl.
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        // The three header rows only toggle their content between GONE and VISIBLE and swap the
        // arrow drawable, with the up arrow while open. They never touch the mask or the store.
        case R.id.sogounav_settings_custom_lin1:
            if(mCustomLin1Content.getVisibility() == View.GONE) {
                mCustomLin1Content.setVisibility(View.VISIBLE);
                mCustomLin1Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
            } else {
                mCustomLin1Content.setVisibility(View.GONE);
                mCustomLin1Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
            }
            break;
        // Clears bit 32 together with bit 8 and greys out mCustomLin22, so bit 32 is set only
        // while bit 8 is. Example: mask 44 (4 | 8 | 32) becomes 36, then 4.
        case R.id.sogounav_settings_custom_lin1_1:
            deleteLevel(8);
            deleteLevel(32);
            mCustomLin22.setSelected(false);
            mCustomLin22Img.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_bg_set_choose_disable));
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mCustomLin11.setSelected(true);
            mCustomLin12.setSelected(false);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        // Adds only bit 8. Bit 32 stays as it was, and mCustomLin22 just gets its enabled drawable
        // back so the user can turn it on next.
        case R.id.sogounav_settings_custom_lin1_2:
            addLevel(8);
            mCustomLin22Img.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_bg_set_choose_selector));
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mCustomLin11.setSelected(false);
            mCustomLin12.setSelected(true);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        case R.id.sogounav_settings_custom_lin2:
            if(mCustomLin2Content.getVisibility() == View.GONE) {
                mCustomLin2Content.setVisibility(View.VISIBLE);
                mCustomLin2Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
            } else {
                mCustomLin2Content.setVisibility(View.GONE);
                mCustomLin2Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
            }
            break;
        // Toggles bit 16 by the row's selected state rather than by reading the mask. It logs mode
        // 1 when turning the bit on and mode 0 when turning it off.
        case R.id.sogounav_settings_custom_lin2_1: 
            if(mCustomLin21.isSelected()) {
                deleteLevel(16);
                mCustomLin21.setSelected(false);
                HashMap<String, String> miniMapExtras = new HashMap<String, String>();
                miniMapExtras.put("mode", "0");
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_navview_street).setExtras(miniMapExtras));
            } else {
                addLevel(16);
                mCustomLin21.setSelected(true);
                HashMap<String, String> miniMapExtras = new HashMap<String, String>();
                miniMapExtras.put("mode", "1");
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_navview_street).setExtras(miniMapExtras));
            }
            
            // The save runs after either branch, so the stored mask matches the row's new selected
            // state.
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        case R.id.sogounav_settings_custom_lin2_2:
            // While bit 8 is clear, this handler shows a long toast and returns before touching
            // the mask, the store or the map.
            if(!this.isLevelAccess(8)) {
                MessageToastManager.CustomToast.showTextInContext(getContext(), "2D视角下3D建筑物不可选", Toast.LENGTH_LONG).show();
                return;
            }
            // Toggles bit 32 the same way the previous handler toggles bit 16, with its own log
            // id.
            if(mCustomLin22.isSelected()) {
                deleteLevel(32);
                mCustomLin22.setSelected(false);
                HashMap<String, String> miniMapExtras = new HashMap<String, String>();
                miniMapExtras.put("mode", "0");
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_navview_building).setExtras(miniMapExtras));
            } else {
                addLevel(32);
                mCustomLin22.setSelected(true);
                HashMap<String, String> miniMapExtras = new HashMap<String, String>();
                miniMapExtras.put("mode", "1");
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_navview_building).setExtras(miniMapExtras));
            }
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        case R.id.sogounav_settings_custom_lin3:
            if(mCustomLin3Content.getVisibility() == View.GONE) {
                mCustomLin3Content.setVisibility(View.VISIBLE);
                mCustomLin3Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
            } else {
                mCustomLin3Content.setVisibility(View.GONE);
                mCustomLin3Img.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
            }
            break;
        // Clearing or setting bit 64 is idempotent, so repeated clicks on the same option save the
        // same mask again.
        case R.id.sogounav_settings_custom_lin3_1:
            deleteLevel(64);
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mCustomLin31.setSelected(true);
            mCustomLin32.setSelected(false);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
        case R.id.sogounav_settings_custom_lin3_2:
            addLevel(64);
            SettingsStore.getInstance(mContext).setNaviMapDisplayMode(naviMapCustomDisplay);
            mCustomLin31.setSelected(false);
            mCustomLin32.setSelected(true);
            if(mImidiate){
                mapCtrl.setLayerFlags(naviMapCustomDisplay);
                SettingsStore.getInstance(mContext).applyMapDisplayMode(MapUtils.getMapController2(), naviMapCustomDisplay);
            }
            break;
		}
	}
	/**
	 * 删除某一位
	 * */
	public void deleteLevel(int level) {
	    // & binds tighter than ^, so this computes (level & mask) ^ mask, which clears exactly the
	    // bits of level that are set. Example: mask 13 and level 8 give 8 & 13 = 8 and 8 ^ 13 = 5.
	    // With level 2, 2 & 13 = 0 and the mask stays 13.
	    naviMapCustomDisplay = level & naviMapCustomDisplay ^ naviMapCustomDisplay;
    }
    
    /**
     * 增加某一位
     * */
    public void addLevel(int level) {
        // Sets the bits of level; bits already set are unchanged. Example: 4 | 8 = 12, and 12 | 8
        // = 12.
        naviMapCustomDisplay = level | naviMapCustomDisplay;
    }
    
    /**
     * 判断某一位是否开启
     * */
    public boolean isLevelAccess(int level) {
        // True only when every bit of level is set, so an argument of 9 needs both 1 and 8. An
        // argument of 0 always returns true.
        return (level & naviMapCustomDisplay) == level;
    }
}
