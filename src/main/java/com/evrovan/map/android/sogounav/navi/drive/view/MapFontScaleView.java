/*
 * Lets the user pick one of four map label font scales (1.0, 1.2, 1.3 or 1.4) in a panel hosted by
 * a SettingParent. The constructor logs a show action, then initView inflates the portrait or
 * landscape layout, wires the buttons and selects the one matching the scale stored in AppContext.
 * Each option click stores the new scale in AppContext and applies it to the map view in the same
 * step, so the saved and displayed scales agree. The close button asks the parent to hide this
 * panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.maps.actionlog.ActionLogBuilder;
import com.evrovan.map.android.maps.actionlog.ActionLogger;
import com.evrovan.map.android.maps.actionlog.ViewClickTracker;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.mobile.app.Page;

public class MapFontScaleView extends BaseView implements
		View.OnClickListener {
	private View mStandard, mMiddle, mBig, mSuperBig, mClose;

	private Context mContext;

	/**
	 * Chooses the landscape layout. It is read only in initView, which runs once from the
	 * constructor, so the layout is fixed for this view's life.
	 */
	private boolean isLand;

	/**
	 * The host panel. Its hideChildView call removes this view when close is pressed.
	 */
	private SettingParent mParent;

	public MapFontScaleView(Context context, Page page,
			SettingParent parentForDialog, boolean isLand) {
		super(context, page);
		mContext = context;
		this.isLand = isLand;
		mParent = parentForDialog;
		initView();
		ActionLogger.log(ActionLogBuilder.getInstance().setActionId(
				R.id.sogounav_nav_font_setting_show));
	}

	private void initView() {
		View mainView = null;
		if (isLand) {
			mainView = LayoutInflater.from(mContext).inflate(
					R.layout.sogounav_setting_dlg_mapfontscale_land, this, true);
		} else {
			mainView = LayoutInflater.from(mContext).inflate(
					R.layout.sogounav_setting_dlg_mapfontscale, this, true);
		}
		mStandard = mainView.findViewById(R.id.sogounav_settings_mapfont_standard);
		mMiddle = mainView.findViewById(R.id.sogounav_settings_mapfont_middle);
		mBig = mainView.findViewById(R.id.sogounav_settings_mapfont_big);
		mSuperBig = mainView.findViewById(R.id.sogounav_settings_mapfont_superbig);

		mClose = mainView.findViewById(R.id.sogounav_settingsClose);

		// The four scale buttons share a listener wrapped by ViewClickTracker. The close button
		// gets this view directly, without the wrapper.
		OnClickListener logClickListener = ((OnClickListener) ViewClickTracker
				.wrap(this));

		mClose.setOnClickListener(this);
		mStandard.setOnClickListener(logClickListener);
		mMiddle.setOnClickListener(logClickListener);
		mBig.setOnClickListener(logClickListener);
		mSuperBig.setOnClickListener(logClickListener);

		
		// The stored scale is compared exactly against the same float literals that onClick saves,
		// so a value written by this view always matches one button. Any other stored value leaves
		// all four buttons unselected.
		float mapFontScale = AppContext.getMapFontScale();
		if (mapFontScale == 1.0f) {
			mStandard.setSelected(true);
		} else if (mapFontScale == 1.2f) {
			mMiddle.setSelected(true);
		}  else if (mapFontScale == 1.3f) {
			mBig.setSelected(true);
		} else if (mapFontScale == 1.4f) {
			mSuperBig.setSelected(true);
		} 
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Each option saves the scale, applies it to the map labels, and then selects only its own button, so
		// at most one stays selected.
		case R.id.sogounav_settings_mapfont_standard:
			AppContext.setMapFontScale(1.0f);
			AppContext.getMapController().getMapView().setAnnotFontScale(1.0f);
			mStandard.setSelected(true);
			mMiddle.setSelected(false);
			mBig.setSelected(false);
			mSuperBig.setSelected(false);
			break;

		case R.id.sogounav_settings_mapfont_middle:
			AppContext.setMapFontScale(1.2f);
			AppContext.getMapController().getMapView().setAnnotFontScale(1.2f);
			mStandard.setSelected(false);
			mMiddle.setSelected(true);
			mBig.setSelected(false);
			mSuperBig.setSelected(false);
			break;

		case R.id.sogounav_settings_mapfont_big:
			AppContext.setMapFontScale(1.3f);
			AppContext.getMapController().getMapView().setAnnotFontScale(1.3f);
			mStandard.setSelected(false);
			mMiddle.setSelected(false);
			mBig.setSelected(true);
			mSuperBig.setSelected(false);
			break;
		
		case R.id.sogounav_settings_mapfont_superbig:
			AppContext.setMapFontScale(1.4f);
			AppContext.getMapController().getMapView().setAnnotFontScale(1.4f);
			mStandard.setSelected(false);
			mMiddle.setSelected(false);
			mBig.setSelected(false);
			mSuperBig.setSelected(true);
			break;
			
		case R.id.sogounav_settingsClose:
			// The close button hides the font panel.
			mParent.hideChildView(SettingParent.PAGE_MAPFONTSIZE);
			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing on configuration change. The layout picked by isLand in the constructor stays
	 * in place.
	 */
	@Override
	protected void doConfigurationChanged() {
	}
}
