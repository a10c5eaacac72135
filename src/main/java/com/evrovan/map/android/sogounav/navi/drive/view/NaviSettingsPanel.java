/*
 * Drives the navigation settings panel. bindViews looks up the rows by id, bindListeners wires
 * them and refreshViews fills them from SettingsStore, so bindViews must run before the other two.
 * Each user change is written to SettingsStore, posted as a UI log and forwarded to the optional
 * SettingsDialog.SettingsListener. The progress, broadcast and map-view rows open a sub-panel
 * built with this object as its NaviEventListener. The sub-panel reports back through the
 * callbacks, which update row text, notify the listener and, on close, hide the container;
 * currentPanel is the state carried from opening to closing.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

import java.util.HashMap;

/**
 * Settings panel for the drive screen. Besides its own rows, it uses NaviEventListener callbacks
 * as sub-panel results: onPanelRequested opens a sub-panel, onPanelClosed closes it, and
 * onNavViewDisplayChanged, onBroadcastModeChanged and onProgressTypeChanged carry the chosen map
 * view, broadcast mode and progress type.
 */
public class NaviSettingsPanel implements NaviEventListener{
	private Context context;
	private Page page;
	/**
	 * Host for sub-panels: onPanelRequested fills it and onPanelClosed hides it.
	 */
	private ViewGroup container;
	/**
	 * Passed only to the map-view sub-panel.
	 */
	private boolean overviewMode;

	private View progressItem;
	private TextView progressText;
	private View navViewItem;
	private TextView navViewText;
	private View broadItem;
	private TextView broadText;
	private RadioGroup jamGroup;
	private TextView jamTips;
	private View endParkItem;
	private SettingsCheckBox endParkBox;
	private View garminItem;
	private SettingsCheckBox garminBox;
	private View destLineItem;
	private SettingsCheckBox destLineBox;

	/**
	 * Optional; every notification checks it for null, so settings still persist without it.
	 */
	private SettingsDialog.SettingsListener listener;

	/**
	 * Only stores references; views are bound later by bindViews.
	 */
	public NaviSettingsPanel(Context context, Page page, ViewGroup container
			, boolean overviewMode) {
		this.context = context;
		this.page = page;
		this.container = container;
		this.overviewMode = overviewMode;
	}
	
	/**
	 * Replaces the sub-panel host; a panel already shown in the old container stays where it is.
	 */
	public void setContainer(ViewGroup container){
		this.container = container;
	}

	/**
	 * Every id must exist under view, because bindListeners and refreshViews dereference each
	 * field without checks.
	 */
	public void bindViews(View view) {
		progressItem = view.findViewById(R.id.sogounav_settingsProgress);
		progressText = (TextView) view
				.findViewById(R.id.sogounav_settingsProgressTxt);
		navViewItem = view.findViewById(R.id.sogounav_settingsNavView);
		navViewText = (TextView) view
				.findViewById(R.id.sogounav_settingsNavViewTxt);
		broadItem = view.findViewById(R.id.sogounav_settingsBroad);
		broadText = (TextView) view.findViewById(R.id.sogounav_settingsBroadTxt);
		jamGroup = (RadioGroup) view.findViewById(R.id.sogounav_settingsJamGroup);
		jamTips = (TextView) view.findViewById(R.id.sogounav_settingsJamTips);
		endParkItem = view.findViewById(R.id.sogounav_settingsEndPark);
		endParkBox = (SettingsCheckBox) view
				.findViewById(R.id.sogounav_settingsEndParkCBX);
		garminItem = view.findViewById(R.id.sogounav_settingsGarmin);
		garminBox = (SettingsCheckBox) view
				.findViewById(R.id.sogounav_settingsGarminCBX);
		
		destLineItem = view.findViewById(R.id.sogounav_settingsDestLine);
		destLineBox = (SettingsCheckBox) view
				.findViewById(R.id.sogounav_settingsDestLineCBX);
		
	}

	public void bindListeners() {
		// Every row and checkbox shares this one proxied listener, which dispatches on view id.
		View.OnClickListener clickListener = EventProxy
				.proxyFor(this.clickListener);
		progressItem.setOnClickListener(clickListener);
		navViewItem.setOnClickListener(clickListener);
		broadItem.setOnClickListener(clickListener);

		// jam modes: 1 auto, 2 notice, 3 close
		jamGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps to a mode: it updates the tip, persists, notifies and logs.
				// RadioGroup.check on the id that is already checked does not fire again, so the
				// selectJamMode call here does not recurse.
				if (checkedId == R.id.sogounav_settingsJamAuto) {
					selectJamMode(1);
					SettingsStore.getInstance(context).setNaviRoadAvoidJam(1);

					if (listener != null) {
						listener.onAvoidJamModeChanged(1);
					}
					LogProcess.postUiLog(UiLogEntry.create().setResId(
							R.id.sogounav_settingsJamAuto));
				} else if (checkedId == R.id.sogounav_settingsJamNotice) {
					selectJamMode(2);
					SettingsStore.getInstance(context).setNaviRoadAvoidJam(2);
					if (listener != null) {
						listener.onAvoidJamModeChanged(2);
					}
					LogProcess.postUiLog(UiLogEntry.create().setResId(
							R.id.sogounav_settingsJamNotice));
				} else if (checkedId == R.id.sogounav_settingsJamClose) {
					selectJamMode(3);
					SettingsStore.getInstance(context).setNaviRoadAvoidJam(3);
					if (listener != null) {
						listener.onAvoidJamModeChanged(3);
					}
					LogProcess.postUiLog(UiLogEntry.create().setResId(
							R.id.sogounav_settingsJamClose));
				}
			}

		});
		// Row and checkbox share a case in the click switch, so a tap on either toggles the
		// setting once.
		endParkItem.setOnClickListener(clickListener);
		endParkBox.setOnClickListener(clickListener);
		garminItem.setOnClickListener(clickListener);
		garminBox.setOnClickListener(clickListener);
		destLineItem.setOnClickListener(clickListener);
		destLineBox.setOnClickListener(clickListener);
	}

	/**
	 * Reads every setting fresh from SettingsStore. Progress types other than 0 and 1, and
	 * broadcast modes outside 0 to 2, leave the old text.
	 */
	public void refreshViews() {
		switch (SettingsStore.getInstance(context).getNaviProgressType()) {
		case 0:
			progressText.setText(MapUtils
					.getStringById(R.string.sogounav_settings_navi_progress_normal));
			break;
		case 1:
			progressText.setText(MapUtils
					.getStringById(R.string.sogounav_settings_navi_progress_emap));
			break;
		}

		int mode = SettingsStore.getInstance(context).getNaviMapDisplayMode();
		// Bits are tested in the order north, front, custom, so mode 3 shows north and mode 6
		// shows front. A mode with none of these bits leaves the text unchanged.
		if ((mode & 1) == 1) {
			navViewText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_map_north));
		} else if ((mode & 2) == 2) {
			navViewText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_map_front));
		} else if ((mode & 4) == 4) {
			navViewText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_custom));
		}

		switch (SettingsStore.getInstance(context).getNaviBroadcastMode()) {
		case 0:
			broadText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_broadcast_normal));
			break;
		case 1:
			broadText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_broadcast_simple));
			break;
		case 2:
			broadText
					.setText(MapUtils
							.getStringById(R.string.sogounav_settings_navi_broadcast_custom));
			break;
		}
		// If bindListeners has already run and the stored mode differs from the checked button,
		// this check fires the group listener. That listener writes the same mode back and calls
		// onAvoidJamModeChanged.
		selectJamMode(SettingsStore.getInstance(context).getNaviRoadAvoidJam());
		
		// Selection state, not checked state, carries the checkbox value here and in the click
		// toggles.
		if(SettingsStore.getInstance(context).isNaviShowEndPark()){
			endParkBox.setSelected(true);
		} else {
			endParkBox.setSelected(false);
		}
		
		if(SettingsStore.getInstance(context).isNaviRoadPrevious()){
			garminBox.setSelected(true);
		} else {
			garminBox.setSelected(false);
		}
		
		if(SettingsStore.getInstance(context).isNaviShowDestLine()){
			destLineBox.setSelected(true);
		} else {
			destLineBox.setSelected(false);
		}
		
	}

	public void setListener(SettingsDialog.SettingsListener listener) {
		this.listener = listener;
	}

	/**
	 * Used only through the proxy built in bindListeners.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The three navigation rows open the matching sub-panel through onPanelRequested.
			case R.id.sogounav_settingsProgress:
				onPanelRequested(SettingParent.PAGE_PROGRESS);
				break;
			case R.id.sogounav_settingsBroad:
				onPanelRequested(SettingParent.PAGE_BROAD);
				break;
			case R.id.sogounav_settingsNavView:
				onPanelRequested(SettingParent.PAGE_NAVVIEW);
				break;
			case R.id.sogounav_settingsEndPark:
			case R.id.sogounav_settingsEndParkCBX:
				// The toggle reads the current selection, flips it and shows it before logging.
				// The logged mode ("1" when turning on) therefore matches the value then stored.
				boolean endParkSelected = !endParkBox.getSelected();
				endParkBox.setSelected(endParkSelected);
				HashMap<String, String> extras = new HashMap<String, String>();
				extras.put("mode", endParkSelected?"1":"0");
				LogProcess.postUiLog(UiLogEntry.create().setResId(
						R.id.sogounav_nav_end_park_setting).setExtras(extras));
				SettingsStore.getInstance(context).setNaviShowEndPark(endParkSelected);
				
				if(listener != null){
					listener.onShowEndParkChanged(endParkSelected);
				}
				break;
			case R.id.sogounav_settingsGarmin:
			case R.id.sogounav_settingsGarminCBX:
				// Same toggle pattern, stored with setNaviRoadPrevious and reported as
				// onGarminChanged.
				boolean garminSelected = !garminBox.getSelected();
				garminBox.setSelected(garminSelected);
				extras = new HashMap<String, String>();
				extras.put("mode", garminSelected?"1":"0");
				LogProcess.postUiLog(UiLogEntry.create().setResId(
						R.id.sogounav_nav_garmin).setExtras(extras));
				SettingsStore.getInstance(context).setNaviRoadPrevious(garminSelected);
				
				if(listener != null){
					listener.onGarminChanged(garminSelected);
				}
				break;
				
			case R.id.sogounav_settingsDestLine:
			case R.id.sogounav_settingsDestLineCBX:
				// Same toggle pattern, stored with setNaviShowDestLine and reported as
				// onShowDestLineChanged.
				boolean destLineSelected = !destLineBox.getSelected();
				destLineBox.setSelected(destLineSelected);
				extras = new HashMap<String, String>();
				extras.put("mode", destLineSelected?"1":"0");
				LogProcess.postUiLog(UiLogEntry.create().setResId(
						R.id.sogounav_nav_show_dest_line).setExtras(extras));
				SettingsStore.getInstance(context).setNaviShowDestLine(destLineSelected);
				
				if(listener != null){
					listener.onShowDestLineChanged(destLineSelected);
				}
				break;
			}
		}

	};

	/**
	 * Only checks the radio and sets the tip; saving happens in the group listener. Values other
	 * than 1 to 3 change nothing.
	 */
	public void selectJamMode(int mode) {
		switch (mode) {
		case 1:
			jamGroup.check(R.id.sogounav_settingsJamAuto);
			jamTips.setText(R.string.sogounav_settings_navi_avoid_jam_auto_tips);
			break;
		case 2:
			jamGroup.check(R.id.sogounav_settingsJamNotice);
			jamTips.setText(R.string.sogounav_settings_navi_avoid_jam_notice_tips);
			break;
		case 3:
			jamGroup.check(R.id.sogounav_settingsJamClose);
			jamTips.setText(R.string.sogounav_settings_navi_avoid_jam_close_tips);
			break;
		}
	}

	/**
	 * Id of the open sub-panel; 0 means none. onPanelClosed reads it to choose which hide event
	 * to log.
	 */
	private int currentPanel = 0;

	// panels: 9 progress, 5 broadcast, 4 map view
	private View createView(int panel) {
		// Types other than the three known ones return null, which onPanelRequested treats as
		// nothing to show.
		RelativeLayout panelContainer = null;
		switch (panel) {
		case SettingParent.PAGE_PROGRESS:
			// Each sub-panel gets this object as its listener, so its choices come back through
			// the callbacks below.
			panelContainer = new ProgressView(context, this);
			break;

		case SettingParent.PAGE_BROAD:
			panelContainer = new BroadView(context, this);
			break;

		case SettingParent.PAGE_NAVVIEW:
			panelContainer = new NavView(context, this, overviewMode);
			break;
		}

		return panelContainer;
	}

	// --------------------Listener

	@Override
	public void onMapLayersChanged(int layerMask) {
	}

	@Override
	public void onSceneModeChanged(int sceneMode) {
	}

	@Override
	public void onGasTypeChanged(int gasType) {
	}

	@Override
	public void onAtmTypeChanged(int atmType) {
	}

	@Override
	public void onNavViewDisplayChanged(int displayMask) {
		// The null checks allow this callback before bindViews. The text follows the same bit
		// order as refreshViews, and the listener is notified even when no bit matches.
		if (navViewText != null) {
			if ((displayMask & 1) == 1) {
				navViewText
						.setText(MapUtils
								.getStringById(R.string.sogounav_settings_navi_map_north));
			} else if ((displayMask & 2) == 2) {
				navViewText
						.setText(MapUtils
								.getStringById(R.string.sogounav_settings_navi_map_front));
			} else if ((displayMask & 4) == 4) {
				navViewText
						.setText(MapUtils
								.getStringById(R.string.sogounav_settings_navi_custom));
			}
		}

		if (listener != null) {
			listener.onNavViewDisplayChanged(displayMask);
		}
	}

	@Override
	public void onBroadcastModeChanged(int broadcastMode) {
		// Modes 0 and 1 are forwarded as they are. Mode 2 instead forwards the CustomNaviMode read
		// from SettingsStore through onNaviModeChanged, and any other value does nothing.
		if (broadcastMode == 0) {
			if (broadText != null) {
				broadText.setText(MapUtils
						.getStringById(R.string.sogounav_settings_navi_broadcast_normal));
			}
			if (listener != null) {
				listener.onBroadcastModeChanged(0);
			}
		} else if (broadcastMode == 1) {
			if (broadText != null) {
				broadText.setText(MapUtils
						.getStringById(R.string.sogounav_settings_navi_broadcast_simple));
			}
			if (listener != null) {
				listener.onBroadcastModeChanged(1);	
			}
		} else if (broadcastMode == 2) {
			if (broadText != null) {
				broadText.setText(MapUtils
						.getStringById(R.string.sogounav_settings_navi_broadcast_custom));
			}
			if (listener != null) {
				listener.onNaviModeChanged(
						SettingsStore.getInstance(context).getCustomNaviMode());
			}
		}
	}

	@Override
	public void onPanelClosed(int panelType) {
		// The log is chosen by the remembered currentPanel, not the panelType argument. The
		// progress panel, or no open panel, logs nothing.
		switch (currentPanel) {
		case SettingParent.PAGE_NAVVIEW:
			LogProcess.postUiLog(UiLogEntry.create().setResId(
					R.id.sogounav_nav_navview_hide));
			break;
		case SettingParent.PAGE_BROAD:
			LogProcess.postUiLog(UiLogEntry.create().setResId(
					R.id.sogounav_nav_broad_hide));
			break;
		}

		// Reset before hiding, so a later close with no panel open logs nothing.
		currentPanel = 0;
		// container must be non-null here; unlike onPanelRequested, this method does not check it.
		container.setVisibility(View.GONE);
	}

	@Override
	public void onProgressTypeChanged(int progressType) {
		// The listener is told first, before the row text changes; unknown types are forwarded but
		// leave the text as it was.
		if (listener != null) {
			listener.onProgressTypeChanged(progressType);
		}
		if (progressText != null) {
			switch (progressType) {
			case 0:
				progressText.setText(MapUtils
						.getStringById(R.string.sogounav_settings_navi_progress_normal));
				break;
			case 1:
				progressText.setText(MapUtils
						.getStringById(R.string.sogounav_settings_navi_progress_emap));
				break;
			}
		}
	}

	@Override
	public void onPanelRequested(int panelType) {
		View panelContainer = createView(panelType);
		// Recorded even when no panel view is built or no container exists, so a later close logs
		// by this id.
		currentPanel = panelType;

		if (null != panelContainer && container != null) {
			// Clearing first keeps a single sub-panel in the container at a time.
			container.removeAllViews();
			// A view can have only one parent, and addView throws if the panel is still attached
			// elsewhere.
			ViewParent parent = panelContainer.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(panelContainer);
			}

			// Full width, its own height, pinned to the container's bottom edge.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			container.addView(panelContainer, params);
			container.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNaviModeChanged(CustomNaviMode customMode) {
		// Forwards the mode unchanged when a listener is set.
		if(listener != null) listener.onNaviModeChanged(customMode);
	}

}
