/*
 * Drives the common navigation settings panel. It binds the rows and checkboxes of an inflated
 * layout and fills them from Settings. Each user change is written back to Settings and passed to
 * an optional NavLayDialog listener. Tapping the progress, nav view or broadcast row swaps a
 * freshly built sub-panel into mContain. Those sub-panels report choices through
 * SettingPanelEvents, which calls the SettingParent setters here to relabel rows and notify the
 * listener. findViews must run before captureEvents, initViews or setAvoidJamChecked, because
 * those methods use the fields it fills.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.NavLayDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingPanelEvents;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

import java.util.HashMap;

public class CommonNavSetting implements SettingParent{

	private Context mContext;
	/**
	 * Host for the sub-panel that showContentView builds. setContain can replace it. hideChildView
	 * uses it without a null check, so it must be set before any hide.
	 */
	private ViewGroup mContain;
	private View mProgress;		
	private TextView mProgressTxt;	
	private View mNavView;		
	private TextView mNavViewTxt;	
	private View mBroad;		
	private TextView mBroadTxt;	
	private RadioGroup mJamGroup;	
	private TextView mJamTips;		
	private View mEndPark;		
	private SettingsCheckBox mEndParkCBX;
	private View mGarmin;
	private SettingsCheckBox mGarminCBX;
	private View mDestLine;
	private SettingsCheckBox mDestLineCBX;
	private Page mPage;
	
	/**
	 * Optional receiver of every change. Each call site checks it for null, so with no listener
	 * set, changes still reach Settings and the labels.
	 */
	private NavLayDialog.OnDialogClickListener mOnDialogClickListener;

	public void setContain(final ViewGroup con){
		this.mContain = con;
	}

	public CommonNavSetting(Context c, Page page, ViewGroup contain){
		mContext = c;
		mPage = page;
		this.mContain = contain;
	}

	public void findViews(View rootView){
		mProgress = rootView.findViewById(R.id.sogounav_settingsProgress);
		mProgressTxt = (TextView)rootView.findViewById(R.id.sogounav_settingsProgressTxt);
		mNavView = rootView.findViewById(R.id.sogounav_settingsNavView);
		mNavViewTxt = (TextView)rootView.findViewById(R.id.sogounav_settingsNavViewTxt);
		mBroad = rootView.findViewById(R.id.sogounav_settingsBroad);
		mBroadTxt = (TextView)rootView.findViewById(R.id.sogounav_settingsBroadTxt);
		mJamGroup = (RadioGroup)rootView.findViewById(R.id.sogounav_settingsJamGroup);
		mJamTips = (TextView)rootView.findViewById(R.id.sogounav_settingsJamTips);
		mEndPark = rootView.findViewById(R.id.sogounav_settingsEndPark);
		mEndParkCBX = (SettingsCheckBox)rootView.findViewById(R.id.sogounav_settingsEndParkCBX);
		mGarmin = rootView.findViewById(R.id.sogounav_settingsGarmin);
		mGarminCBX = (SettingsCheckBox)rootView.findViewById(R.id.sogounav_settingsGarminCBX);
		mDestLine = rootView.findViewById(R.id.sogounav_settingsDestLine);
		mDestLineCBX = (SettingsCheckBox)rootView.findViewById(R.id.sogounav_settingsDestLineCBX);
	}

	public void captureEvents(){
		// One shared listener serves every row and checkbox. A row and its checkbox fall into the
		// same case in onClickListener, so tapping either toggles the same setting.
		View.OnClickListener lis = (View.OnClickListener)EventInterceptor.getBindObject(onClickListener);
		mProgress.setOnClickListener(lis);
		mNavView.setOnClickListener(lis);
		mBroad.setOnClickListener(lis);
		mJamGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 1 = auto avoid, 2 = notice, 3 = off
				if(checkedId == R.id.sogounav_settingsJamAuto){
					// Each branch runs the same steps in order: set the tip text, persist the
					// mode, notify the listener, log the choice. Here setAvoidJamChecked calls
					// check with the id that is already checked, which RadioGroup ignores, so this
					// listener does not fire again.
					setAvoidJamChecked(1);
					Settings.getInstance(mContext).setNaviRoadAvoidJam(1);
					if(mOnDialogClickListener != null)
					{
					    mOnDialogClickListener.onJamClick(1);
					}
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsJamAuto));
				}
				else if (checkedId == R.id.sogounav_settingsJamNotice){
					setAvoidJamChecked(2);
					Settings.getInstance(mContext).setNaviRoadAvoidJam(2);
					if(mOnDialogClickListener != null)
					{
					    mOnDialogClickListener.onJamClick(2);
					}
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsJamNotice));
				}
				else if(checkedId == R.id.sogounav_settingsJamClose)
				{
					
					setAvoidJamChecked(3);
					Settings.getInstance(mContext).setNaviRoadAvoidJam(3);
					if(mOnDialogClickListener != null)
					{
					    mOnDialogClickListener.onJamClick(3);
					}
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsJamClose));
				}
			}
		});
		mEndPark.setOnClickListener(lis);
		mEndParkCBX.setOnClickListener(lis);
		mGarmin.setOnClickListener(lis);
		mGarminCBX.setOnClickListener(lis);
		mDestLine.setOnClickListener(lis);
		mDestLineCBX.setOnClickListener(lis);
	}

	public void initViews(){
		// Progress types other than 0 and 1 leave the label as the layout set it.
		switch (Settings.getInstance(mContext).getNavProgressType()) {
		case 0:
			mProgressTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_progress_normal));
			break;
		case 1:
			mProgressTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_progress_emap));
			break;
		}
		// bit flags: 1 = north up, 2 = heading up, 4 = custom
		int type = Settings.getInstance(mContext).getNaviMapDisplay();
		// Flags are tested low bit first, so the lowest set bit wins. For 6 (2|4), bit 1 is clear
		// and bit 2 matches, which gives the front label. For 0 nothing matches and the text stays
		// as it was.
		if ((type & 1) == 1) 
		{
			mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_map_north));
		} 
		else if ((type & 2) == 2) 
		{
			mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_map_front));
		}
		else if ((type & 4) == 4) 
		{
			mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_custom));		
		}	

		switch (Settings.getInstance(mContext).getBroadcastType()) {
		case 0:
			mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_normal));
			break;
		case 1:
			mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_simple));
			break;
		case 2:
			mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_custom));
			break;
		}
		// If captureEvents has already run, a check that changes the selection fires the jam
		// listener. That writes the same mode back to Settings and notifies
		// mOnDialogClickListener.
		setAvoidJamChecked(Settings.getInstance(mContext).getNaviRoadAvoidjam());
		// The three checkboxes' selected state mirrors the stored booleans. onClickListener later
		// toggles by inverting this state.
		if(Settings.getInstance(mContext).getNaviShowEndPark()){
			mEndParkCBX.setSelected(true);
		}else{
			mEndParkCBX.setSelected(false);
		}
		if(Settings.getInstance(mContext).getNaviRoadPrevious())
		{
			mGarminCBX.setSelected(true);
		}
		else
		{
			mGarminCBX.setSelected(false);
		}
		if(Settings.getInstance(mContext).getNaviShowDestLine()){
			mDestLineCBX.setSelected(true);
		}else{
			mDestLineCBX.setSelected(false);
		}
	}

	public void setDialogClickListener(NavLayDialog.OnDialogClickListener listener)
	{
	    mOnDialogClickListener = listener;
	}

	/**
	 * Maps a jam mode to its radio button and tip text. Values outside 1 to 3 change neither.
	 */
	public void setAvoidJamChecked(int type){
		switch (type) {
		case 1:
			mJamGroup.check(R.id.sogounav_settingsJamAuto);
			mJamTips.setText(R.string.sogounav_settings_navi_avoid_jam_auto_tips);
			break;
		case 2:
			mJamGroup.check(R.id.sogounav_settingsJamNotice);
			mJamTips.setText(R.string.sogounav_settings_navi_avoid_jam_notice_tips);
			break;
		case 3:
			mJamGroup.check(R.id.sogounav_settingsJamClose);
			mJamTips.setText(R.string.sogounav_settings_navi_avoid_jam_close_tips);
			break;
		}
	}

	/**
	 * The orientation, gas, ATM, scene and map-style callbacks of SettingParent do nothing in this
	 * panel.
	 */
	@Override
	public void setOrient(int ortientation) {
	}

	@Override
	public void setNavviewDisplay(int type) {
		// The label is updated only after findViews has run, but the listener is notified either
		// way. The flag order matches initViews.
		if(mNavViewTxt != null){
			if ((type & 1) == 1) 
			{
				mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_map_north));		
			} 
			else if ((type & 2) == 2) 
			{
				mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_map_front));	
			}
			else if ((type & 4) == 4) 
			{
				mNavViewTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_custom));	
			}
		}
		if(mOnDialogClickListener != null)
		{
		    mOnDialogClickListener.onNavviewClick(type);
		}
	}

	// 0 = normal, 1 = simple, 2 = custom
	@Override
	public void setBroadcastType(int broadcastType) {
		// Only the label and the listener change here; Settings is not written. For 2 the listener
		// gets the stored custom broadcast mode from Settings instead of the number 2. Values
		// outside 0 to 2 do nothing.
		if(broadcastType == 1){
			if(mBroadTxt != null){
				mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_simple));
			}
			if(mOnDialogClickListener != null)
			{
			    mOnDialogClickListener.onBroadcastTypeClick(1);
			}
		}else
		if(broadcastType == 0){
			if(mBroadTxt != null){
				mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_normal));
			}
			if(mOnDialogClickListener != null)
			{
			    mOnDialogClickListener.onBroadcastTypeClick(0);
			}
		}else if(broadcastType == 2){
			if(mBroadTxt != null){
				mBroadTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_broadcast_custom));
			}
			if(mOnDialogClickListener != null)
			{
			    mOnDialogClickListener.onBroadcastTypeClick(Settings.getInstance(mContext).getCustomBroadcastMode());
			}
		}
	}

	/**
	 * Forwards a custom mode straight to the listener without touching the broadcast label.
	 */
	public void setBroadcastType(CustomNaviMode broadcastType) {
		if(mOnDialogClickListener != null)
		{
		    mOnDialogClickListener.onBroadcastTypeClick(broadcastType);
		}
	}

	@Override
	public void setProgressType(int type) {
		// The listener is notified before the label changes. Types other than 0 and 1 still reach
		// the listener but leave the label unchanged.
		if(mOnDialogClickListener != null)
		{
		    mOnDialogClickListener.onProgressTypeClick(type);
		}
		
		if(mProgressTxt != null){
			switch(type){
			case 0:
				mProgressTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_progress_normal));
				break;	
			case 1:
				mProgressTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_progress_emap));
				break;
			}
		}
	}

	@Override
	public void setGasType(int type) {
	}

	@Override
	public void setATMType(int type) {
	}

	@Override
	public void setNaviSceneMode(int type) {
	}

	@Override
	public void setPageMapStyle(int type) {
	}

	// content view ids: 4 = nav view, 5 = broadcast, 9 = progress
	private int currentId = 0;

	@Override
	public void hideChildView(int id) {
		// The id argument is ignored. The log entry depends on which panel showContentView last
		// opened, and the progress panel has no hide log. Resetting to 0 means a second hide in a
		// row logs nothing.
		switch(currentId){
		case SettingParent.PAGE_NAVVIEW:
			LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_navview_hide));
			break;
		case SettingParent.PAGE_BROAD:
			LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_broad_hide));
			break;
		}
		currentId = 0;
		
		mContain.setVisibility(View.GONE);
	}

	@Override
	public void showContentView(int id) {
		// A new sub-panel is built on every call, so no view state carries over between openings.
		View v = getContentView(id);
		// currentId is recorded even when the id yields no view. In that case the container is
		// left as it was.
		currentId = id;
		if (null != v) {
			if(mContain != null){
				// Clearing first keeps at most one sub-panel in the container.
				mContain.removeAllViews();				
				// ViewGroup.addView throws if the child already has a parent, so the view is
				// detached first.
				ViewParent vp = v.getParent();
				if (vp != null) {
					((ViewGroup)vp).removeView(v);
				}		
				RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The panel fills the container's width, takes its own height, and sits against
				// the container's bottom.
				lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mContain.addView(v, lparams);	
				mContain.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Ids 9, 4 and 5 map to the progress, nav view and broadcast views. Any other id returns null.
	 * SettingPanelEvents hands the sub-view's events on to the setters above.
	 */
	private View getContentView(int id) {
		View v = null;
		switch (id) {
		case SettingParent.PAGE_PROGRESS:
			v = new ProgressView(mContext, new SettingPanelEvents(this));
			break;
		case SettingParent.PAGE_NAVVIEW:
			v = new NavView(mContext, new SettingPanelEvents(this), false);
			break;
		case SettingParent.PAGE_BROAD:
			v = new BroadView(mContext, new SettingPanelEvents(this));
			break;
		}
		return v;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id){
			case R.id.sogounav_settingsProgress:
				showContentView(SettingParent.PAGE_PROGRESS);
				break;
			case R.id.sogounav_settingsNavView:
				showContentView(SettingParent.PAGE_NAVVIEW);
				break;
			case R.id.sogounav_settingsBroad:
				showContentView(SettingParent.PAGE_BROAD);
				break;
			case R.id.sogounav_settingsDestLineCBX:
			case R.id.sogounav_settingsDestLine:
				// The new state is the inverse of what the checkbox shows. For an unselected box,
				// sel becomes true and the log carries mode "1". The state is then persisted and
				// passed to the listener.
				boolean sel = !mDestLineCBX.getSelected();
				mDestLineCBX.setSelected(sel);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mode",(sel?"1":"0"));
				LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_show_dest_line).setInfo(params));
				Settings.getInstance(mContext).setNaviShowDestLine(sel);
				if(mOnDialogClickListener != null)
				{
				    mOnDialogClickListener.onShowDestLineClick(sel);
				}
				break;
			case R.id.sogounav_settingsEndParkCBX:
			case R.id.sogounav_settingsEndPark:
				// Same toggle steps as the destination line: invert, log mode "1" or "0", persist
				// the end-park flag, notify.
				boolean sele = !mEndParkCBX.getSelected();
				mEndParkCBX.setSelected(sele);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("mode",(sele?"1":"0"));
				LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_end_park_setting).setInfo(param));
				Settings.getInstance(mContext).setNaviShowEndPark(sele);
				if(mOnDialogClickListener != null)
				{
				    mOnDialogClickListener.onEndParkClick(sele);
				}
				break;
			case R.id.sogounav_settingsGarmin:
			case R.id.sogounav_settingsGarminCBX:
			    // Same toggle steps again, persisted through setNaviRoadPrevious.
			    boolean selectedCBX = !mGarminCBX.getSelected();
			    mGarminCBX.setSelected(selectedCBX);
			    HashMap<String,String> data = new HashMap<String, String>();
			    data.put("mode", (selectedCBX?"1":"0"));
			    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_garmin).setInfo(data));
			    Settings.getInstance(mContext).setNaviRoadPrevious(selectedCBX);
			    if(mOnDialogClickListener != null){
			        mOnDialogClickListener.onGarminClick(selectedCBX);
			    }
			    break;
			}
		}
	};

}
