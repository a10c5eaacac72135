/*
 * A panel for choosing between two map layer sets. initView fetches the map controller once,
 * preselects the option that matches the current layer visibility and binds the clicks. Each
 * choice in onClick applies a new layer mask to the map, updates the selection of both options and
 * reports the same mask to the NaviEventListener through onMapLayersChanged. The close button only
 * reports onPanelClosed.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.mapview.MapWrapper;

public class MapStyleView extends RelativeLayout implements View.OnClickListener {
	private Context mContext;
	private NaviEventListener mParent;

	private View mMap;
	private View mWX;
	private View mClose;
	/**
	 * Fetched once in initView. Every later click reuses it instead of asking MapUtils again.
	 */
	MapWrapper mMapCtrl;
	private boolean isLand;

	public MapStyleView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
		// The log entry is posted only after initView has inflated and bound the views.
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_mapstyle_setting_show));
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		
		View view = inflater.inflate(R.layout.sogounav_setting_dlg_mapstyle, this,true);
		mMap = view.findViewById(R.id.sogounav_settings_map);
		mWX = view.findViewById(R.id.sogounav_settings_wx);
		mClose = view.findViewById(R.id.sogounav_settingsClose);
		// The two layer options get the listener returned by EventProxy.proxyFor(this), while the
		// close button is bound to this view directly.
		View.OnClickListener listener = (View.OnClickListener)EventProxy.proxyFor(this);
		
		mClose.setOnClickListener(this);
		mMap.setOnClickListener(listener);
		mWX.setOnClickListener(listener);
		mMapCtrl = MapUtils.getMapController2();
		boolean mapVisible = mMapCtrl.isLayerVisible(1);
		boolean wxVisible = mMapCtrl.isLayerVisible(2);
		boolean trafficVisible = mMapCtrl.isLayerVisible(16);
		// Nothing is preselected while layer 16 is visible. Otherwise layer 2 wins over layer 1,
		// and when neither is visible both options start unselected.
		if(!trafficVisible) {
			if(wxVisible) {
				mWX.setSelected(true);
			} else if(mapVisible){
				mMap.setSelected(true);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_settingsClose:
			// Closing passes 6 to onPanelClosed. The other dialogs in this package pass 4 and
			// 9.
			mParent.onPanelClosed(SettingParent.PAGE_MAPSTYLE);
			break;
				
		// Example: with layer 8 visible the mask is 9 (1 | 8), otherwise it is 1. The map is
		// changed first, then the selection of both options, then the parent gets the identical
		// mask.
		case R.id.sogounav_settings_map:{
			// keep layer 8 in the mask while it is shown
			int layerMask = 1;
			if(mMapCtrl.isLayerVisible(8)) {
				layerMask = 9;
			}
			mMapCtrl.applyLayerMask(layerMask);
			mMap.setSelected(true);
            mWX.setSelected(false);
            mParent.onMapLayersChanged(layerMask);
            break;
            }
		// The base mask 6 holds bits 2 and 4. With layer 8 visible it becomes 14 (6 | 8), and the
		// steps then run in the same order as the other option.
		case R.id.sogounav_settings_wx:{
			// keep layer 8 in the mask while it is shown
			int layerMask = 6;
			if(mMapCtrl.isLayerVisible(8)) {
				layerMask = 14;
			}
			mMapCtrl.applyLayerMask(layerMask);
			mMap.setSelected(false);
            mWX.setSelected(true);
            mParent.onMapLayersChanged(layerMask);
            break;
            }
		default:
			break;
		}
	}

}
