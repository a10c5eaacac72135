/*
 * Tracks the fork links that come with each location fix and drives the road-switch sign on the
 * navigation page: a row of icons, plus a selection dialog when there are more than three
 * candidate links. onLocationChange compares the new links with the stored snapshot on the main
 * thread, then shows, erases or just rebuilds the icons. The snapshot and the current index are
 * shared by the icon handlers, the dialog and the voice-driven entry point. Every choice asks the
 * page to reroute with the current position and the chosen link's id and direction, and remembers
 * that link in clickOptLink until reRouteSuccess or reRouteFail clears it.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.locate.Location;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.StringUtils;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavRoadSwitch {
	
	private Context mContext;
	private NavPage mPage;
	
	/**
	 * Snapshot of the fork links from the latest fix, kept in the reported order so that list
	 * positions match the indexes stored in icon and dialog click handlers.
	 */
	private ArrayList<Location.OptLinks> mLastOptLinks = new ArrayList<Location.OptLinks>();
	/**
	 * Position in mLastOptLinks of the link matching the current link uid, or -1 when none matches
	 * or the fork has been erased.
	 */
	private int currentLinkIdx = -1;
	/**
	 * Link picked by the user or by voice while its reroute is pending; it is read by
	 * reRouteSuccess and reset to null after either outcome.
	 */
	public Location.OptLinks clickOptLink = null;
	
	/**
	 * Log type tags for the icons built by the last setRoadSwitchIcon call; they are reported
	 * again each time the sign is shown.
	 */
	private ArrayList<String> roadSwitchLog = new ArrayList<String>();
	private Dialog roadDialog = null;
	
	/**
	 * Number of icons currently in the sign; when it changes, the page is asked to recompute its
	 * scale position.
	 */
	public int iconCount = 0;
	
	public NavRoadSwitch(NavPage page, Context context) {
		mContext = context;
		mPage = page;
	}
	
	/**
	 * The decision and the UI work run inside a main-thread post, so mLastOptLinks and the sign
	 * views are only touched on that thread.
	 */
	public void onLocationChange(final LocationInfo loc){
		MainHandler.post2Main(new Runnable() {

			@Override
			public void run() {
				boolean needRefreshRoadSwitch=false;
				boolean needEraseRoadSwitch=false;
				Location.MSInfo msInfo = loc.getMsInfo();
				// 判断分岔链是否有变化
				if (msInfo != null && msInfo.mOptLinks != null && msInfo.mOptLinks.size() > 0) {
					// With the same count, links are compared by position and name only, so a
					// reorder that keeps every name in place counts as unchanged.
					if (mLastOptLinks.size()==msInfo.mOptLinks.size()) {
						for (int i=0; i<msInfo.mOptLinks.size(); i++) {
							Location.OptLinks activeLink = msInfo.mOptLinks.get(i);
							Location.OptLinks optLink = mLastOptLinks.get(i);
							if (activeLink != null && optLink != null 
									&& !StringUtils.isStringEqUnknowNull(activeLink.strName, optLink.strName) ) {
								SogouMapLog.e("hyw", "roadswitch2");
								//分岔链发生变化
								needRefreshRoadSwitch=true;
								break;
							}
						}
					} else {
						//分岔链的数量发生变化
						SogouMapLog.e("hyw", "roadswitch1");
						needRefreshRoadSwitch=true;
					}
				} else if( mLastOptLinks.size()>0){
					//没有分岔链了，去除分岔标识
					SogouMapLog.e("hyw", "roadswitch3");
					needEraseRoadSwitch=true;
				}
				// The loop does not break, so if several links share the current uid, the last one
				// wins; -1 stays when none matches.
				int selectIdx = -1;
				int currentLinkID = loc.getLinkUid();

				if (msInfo != null && msInfo.mOptLinks != null && msInfo.mOptLinks.size() > 0) {
					for (int i=0; i<msInfo.mOptLinks.size(); i++) {
						//获取当前选中位置
						if (msInfo.mOptLinks.get(i).nLinkID == currentLinkID) {
							selectIdx = i;
						}
					}
				}
				currentLinkIdx = selectIdx;
				// The snapshot is replaced before the branch below, so the show, erase and
				// icon-refresh paths all read the new links; a fix with no links leaves it empty.
				mLastOptLinks.clear();
				if (msInfo != null && msInfo.mOptLinks != null && msInfo.mOptLinks.size() > 0) {
					mLastOptLinks.addAll(msInfo.mOptLinks);
				}
				if(needRefreshRoadSwitch){
					//刷新分岔标识
					onRoadSwitchShow(mLastOptLinks,currentLinkIdx);
				}else if(needEraseRoadSwitch){
					onRoadSwitchErase();
				}else{
					//简单刷新图标
					if(currentLinkIdx>=0){
						setRoadSwitchIcon(mLastOptLinks,currentLinkIdx);
					}
				}
			}
		});
	}
	
	/**
	 * 分岔显示
	 * @param links
	 * @param idx
	 */
	private void onRoadSwitchShow(ArrayList<Location.OptLinks> links, int idx) {
		// An empty list is ignored here; erasing is done only through onRoadSwitchErase.
		if (links==null || links.size()<=0) {
			return;
		}
		// 移除分岔界面
		if (roadDialog != null && roadDialog.isShowing()) {
			roadDialog.dismiss();
			roadDialog = null;
		}
		// The sign is made visible before the icons are rebuilt; setRoadSwitchIcon refills
		// roadSwitchLog, so the loop below reports the types of the icons just built.
		mPage.mNavPageView.setNavButtonsVisibility(mPage.mNavPageView.mRoadSwitchSign,
				View.VISIBLE);
		setRoadSwitchIcon(links, idx);
		// 上报数据
		for (String key : roadSwitchLog) {
			HashMap<String, String> logInfo = new HashMap<String, String>();
			logInfo.put("type", key);
			LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_icon_show)
					.setInfo(logInfo));
		}
	}
	
	/**
	 * 分岔消失
	 */
	private void onRoadSwitchErase() {
		// Resets both the selection and any pending choice, hides the sign, and triggers a rescale
		// only if icons were counted before.
		currentLinkIdx = -1;
		clickOptLink = null;
		mPage.mNavPageView.setNavButtonsVisibility(mPage.mNavPageView.mRoadSwitchSign,
				View.GONE);
		if(iconCount!=0){
			iconCount = 0;
			mPage.setScalePosition();
		}
	}
	
	/**
	 * Shows a tappable list of every fork link, with the current one first and marked; it returns
	 * early unless currentLinkIdx is a valid position in the snapshot.
	 */
	private void showRoadSwitchDialog() {
		if (mLastOptLinks.size()<=0
				|| currentLinkIdx<0
				|| currentLinkIdx>=mLastOptLinks.size()) {
			return;
		}
		int onedp = ViewUtils.getPixel(mContext, 1);
		// 移除分岔界面
		if (roadDialog != null && roadDialog.isShowing()) {
			roadDialog.dismiss();
			roadDialog = null;
		}

		LinearLayout layout = (LinearLayout) View.inflate(mContext,
				R.layout.sogounav_nav_pop_dlg_roadswitch, null);
		TextView tx = (TextView) layout.getChildAt(0);
		layout.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_road_switch_bg));
		int size = mLastOptLinks.size();
		boolean bFind = false;
		// The loop starts at the current link, then jumps back to index 0 and skips the current
		// one. For example, with 4 links and current index 2, the rows are 2, 0, 1, 3.
		for (int i=currentLinkIdx; i<size; i++) {
			boolean isFirst = false;
			Location.OptLinks curLink = mLastOptLinks.get(i);
			if (!bFind) {
				bFind = true;
				isFirst = true;
			} else {
				if (i == currentLinkIdx) {
					continue;
				}
			}
			// Each row is preceded by a 1dp divider inset 10dp on both sides.
			View line = new View(mContext);
			line.setBackgroundColor(Color.parseColor("#80d9dadb"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, onedp);
			params.leftMargin = 10 * onedp;
			params.rightMargin = 10 * onedp;
			layout.addView(line, params);
			
			LinearLayout llLayout = new LinearLayout(mContext);
			llLayout.setOrientation(LinearLayout.VERTICAL);
			TextView label = new TextView(mContext);
			label.setText(curLink.strName);
			label.setTextColor(Color.BLACK);
			label.setTextSize(20);
			label.setGravity(Gravity.CENTER);
			int labelPading=0;
			if (i==currentLinkIdx) {
				// 选中图标显示
				Drawable selDraw = SysUtils.getDrawable(R.drawable.sogounav_nav_road_switch_sel);
				selDraw.setBounds(0, 0, selDraw.getMinimumWidth(),
						selDraw.getMinimumHeight());
				label.setCompoundDrawables(null, null, selDraw, null);
				label.setCompoundDrawablePadding(10 * onedp);
				
				// Half of the mark icon's width plus its padding is added as a left margin so the
				// label text stays centred with the icon on its right.
				labelPading = (selDraw.getMinimumWidth()+10*onedp)/2;
			}
			LinearLayout.LayoutParams tetxViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55*onedp);
			tetxViewParam.gravity = Gravity.CENTER;
			tetxViewParam.leftMargin = labelPading;
			// The tag holds the link's position in the snapshot, so the click handler resolves the
			// link from mLastOptLinks when the row is tapped.
			llLayout.setTag(Integer.valueOf(i));
			llLayout.addView(label, tetxViewParam);
			layout.addView(llLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int selIdx = (Integer)v.getTag();
					if (mLastOptLinks.size() > 0 && selIdx >= 0 && selIdx < mLastOptLinks.size()) {
						HashMap<String, String> logInfo = new HashMap<String, String>();
						// The logged index is 1-based, so tapping the link at position 0 logs "1".
						logInfo.put("idx", (selIdx+1)+"");
						LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_dialog_click)
								.setInfo(logInfo));
						// Tapping the current link only logs the tap and closes the dialog; any
						// other row requests a reroute and disables the sign until the reroute
						// result arrives.
						if (selIdx != currentLinkIdx) {
							Location.OptLinks currentLink = mLastOptLinks.get(selIdx);
							Poi endPt = new Poi((float) LocationController
									.getCurrentLocationInfo().getLocation()
									.getX(), (float) LocationController
									.getCurrentLocationInfo().getLocation()
									.getY());
							mPage.reRouteByRoadSwitch(NaviController.ReRouteType.TYPE_ROAD_SWITCH, endPt, currentLink.nLinkID, currentLink.dir);
							clickOptLink = currentLink;
							mPage.mNavPageView.setRoadSwitchSignClickable(false);
						}
					}
					roadDialog.dismiss();
				}
			});
			// Setting i to -1 makes the loop's increment restart the scan at index 0 after the
			// current row.
			if (isFirst) {
				// 当前道路显示后，从头显示其余道路
				i = -1;
			}
		}

		roadDialog = new Dialog(mContext, R.style.sogounav_DialogTheme);// 创建Dialog并设置样式主题
		roadDialog.setContentView(layout);// 设置Dialog界面
		roadDialog.setCanceledOnTouchOutside(true);
		roadDialog.show();// 显示数据选择Dialog
		roadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_dialog_close));
			}
		});

		// The window is sized after show(), using the page orientation.
		setRoadDialogWindowLayout();
	}

	/**
	 * 设置图标并判断是否需要显示图标列表
	 * @param links 分岔链
	 * @param idx 分岔链中当前选中位置
	 */
	public void setRoadSwitchIcon(ArrayList<Location.OptLinks> links, int idx) {
		roadSwitchLog.clear();
		// 进行分岔界面设置
		mPage.mNavPageView.mRoadSwitchSign.removeAllViews();
		int size = links.size();
		int iconcount=0;
		if (idx >= 0 && 
				size > 0 && 
				idx < size) {

			// More than three links give one icon with index -1; its click handler falls through
			// to the dialog branch instead of rerouting.
			if (size>3) {
				// 立交领航
				createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_qiehuanlu, -1, "5");
				roadSwitchLog.add("5");
				iconcount = 1;
			} else if (size == 3 ) {
				boolean bGuiJia = false;
				boolean bTunnel = false;
				for (int i=0; i<size; i++) {
					Location.OptLinks link = links.get(i);
					if (link.strName.contains("高架")) {
						bGuiJia = true;
					}
					if (link.strName.contains("隧道")) {
						bTunnel = true;
					}
				}
				Location.OptLinks currentLink = links.get(idx);
				// With three plain links, only neighbours of the current one get an icon: idx 0
				// gives a right icon for link 1, idx 2 gives a left icon for link 1, and idx 1
				// gives a left icon for link 0 and a right icon for link 2.
				if (!bGuiJia && !bTunnel) {
					int tempCount=0;
					for (int i=0; i<size; i++) {
						if (i == idx) {
							continue;
						}
						if ((i == 0) && (idx == 2)) {
							continue;
						}
						if ((idx == 0) && (i == 2)) {
							continue;
						}
						if (i > idx) {
							createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluyou, i, "7");
							tempCount++;
							roadSwitchLog.add("7");
						} else {
							createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluzuo, i, "6");
							tempCount++;
							roadSwitchLog.add("6");
						}
					}
					iconcount = tempCount;
				} else {
					//存在高架或者隧道
					boolean bCurrentGuiJia = false;
					boolean bCurrentTunnel = false;
					if (currentLink.strName.contains("高架")) {
						bCurrentGuiJia = true;
					}
					if (currentLink.strName.contains("隧道")) {
						bCurrentTunnel = true;
					}
					if (bCurrentGuiJia || bCurrentTunnel) {
						// 当前道路为高架或隧道，显示地面图标
						int gotoLinkIdx = 0;
						for (int i=0; i<size; i++) {
							if (i == idx) {
								continue;
							}
							gotoLinkIdx = i;
							break;
						}
						createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_zaidimian, gotoLinkIdx, "3");
						roadSwitchLog.add("3");
						iconcount = 1;
					} else {	//当前道路非高架或隧道，分别显示
						int tempCount=0;
						for (int i=0; i<size; i++) {
							if (i == idx) {
								continue;
							}
							setRoadSwitchCommonIcon(links, i, idx);
							tempCount++;
						}
						iconcount = tempCount;
					}
				}
			} else if (size == 2 ) {
				// With two links there is exactly one other link, so this branch always counts one
				// icon.
				int tempCount=0;
				for (int i=0; i<size; i++) {
					if (i == idx) {
						continue;
					}
					Location.OptLinks currentLink = links.get(idx);
					if (currentLink.strName.contains("高架") || currentLink.strName.contains("隧道")) {
						createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_zaidimian, i, "3");
						tempCount++;
						roadSwitchLog.add("3");
					} else {
						setRoadSwitchCommonIcon(links, i, idx);
						tempCount++;
					}
				}
				iconcount = tempCount;
			} 
		}
		if (iconcount != iconCount) {
			//缩放到显示区域的中心
			iconCount = iconcount;
			mPage.setScalePosition();
		}
	}

	/**
	 * Adds one icon to the sign. An index inside the snapshot reroutes onto that link when tapped;
	 * a negative index opens the dialog, but only while more than three links are stored. The link
	 * is looked up at click time, so it reflects the snapshot then, not when the icon was built.
	 */
	private void createRoadSwitchIcon(int resourceID, int i, final String logType) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(SysUtils.getDrawable(resourceID));
		final int idx = i;
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (idx >=0 && idx < mLastOptLinks.size()) {
					HashMap<String, String> logInfo = new HashMap<String, String>();
					logInfo.put("navid", NavStateConstant.navid);
					logInfo.put("type", logType);
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_icon_click)
							.setInfo(logInfo));
					Location.OptLinks optLink = mLastOptLinks.get(idx);
					// The reroute request carries the current location as a point plus the chosen
					// link's id and direction.
					Poi endPt = new Poi((float) LocationController
							.getCurrentLocationInfo().getLocation()
							.getX(), (float) LocationController
							.getCurrentLocationInfo().getLocation()
							.getY());
					mPage.reRouteByRoadSwitch(NaviController.ReRouteType.TYPE_ROAD_SWITCH, endPt, optLink.nLinkID, optLink.dir);
					clickOptLink = optLink;
					// The sign is disabled so that no second switch can be requested while this
					// reroute is pending.
					mPage.mNavPageView.setRoadSwitchSignClickable(false);
				} else if( mLastOptLinks.size() > 3) {
					//显示超过三个分岔线路
					HashMap<String, String> logInfo = new HashMap<String, String>();
					logInfo.put("navid", NavStateConstant.navid);
					logInfo.put("type", logType);
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_icon_click)
							.setInfo(logInfo));
					showRoadSwitchDialog();
					LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_roadswitch_dialog_show));
				}
			}
		});
		mPage.mNavPageView.mRoadSwitchSign.addView(imageView);
	}

	/**
	 * Picks the icon for link i from keywords in its name, checked in a fixed order so the first
	 * match wins. If no keyword matches, the current link's name decides, and then the link's side
	 * relative to idx chooses the left or right parallel-road icon.
	 */
	private void setRoadSwitchCommonIcon(ArrayList<Location.OptLinks> links,
			int i, int idx) {
		if (i >= links.size()) {
			return;
		}
		Location.OptLinks gotoLink = links.get(i);
		Location.OptLinks currentLink = links.get(idx);
		if (gotoLink.strName.contains("主路")) {
			roadSwitchLog.add("0");
			createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_zaizhulu, i, "0");
		} else if (gotoLink.strName.contains("辅路")){
			roadSwitchLog.add("1");
			createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_zaifulu, i, "1");
		} else if (gotoLink.strName.contains("高架")){
			roadSwitchLog.add("2");
			createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_gaojiaxia, i, "2");
		} else if (gotoLink.strName.contains("隧道")){
			roadSwitchLog.add("4");
			createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_tunnel, i, "4");
		} else {
			if (currentLink.strName.contains("辅路")) {
				roadSwitchLog.add("0");
				createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_zaizhulu, i, "0");
			} else {
				if (i > idx) {
					roadSwitchLog.add("7");
					createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluyou, i, "7");
				} else {
					roadSwitchLog.add("6");
					createRoadSwitchIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluzuo, i, "6");
				}
			}
		}
	}
	
	/**
	 * Requires roadDialog to be non-null. In landscape, the dialog is placed to the right of the
	 * side content: for example, with a 400px content width, a 20px margin and a 1280px screen, x
	 * is 440 and width is 820. In portrait, it spans the screen minus 20dp, centred at the bottom.
	 */
	public void setRoadDialogWindowLayout() {
		int onedp = ViewUtils.getPixel(mContext, 1);

		Window window = roadDialog.getWindow();
		// 设置对话框大小、位置
		WindowManager.LayoutParams wl = window.getAttributes();
		if (mPage.isLandScape) {
			wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
			int screenWidth = mContext.getResources()
					.getDisplayMetrics().widthPixels;
			wl.x = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_content_width)+
					SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big)*2;
			wl.width = screenWidth-wl.x-SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
			wl.y = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
		} else {
			wl.gravity = Gravity.BOTTOM | Gravity.CENTER;

			int screenWidth = mContext.getResources()
					.getDisplayMetrics().widthPixels;
			wl.x = 0;
			wl.y = 0;
			wl.width = screenWidth - 2 * 10 * onedp;
		}

		window.setAttributes(wl);
	}

	/**
	 * 恢复分岔图标状态
	 */
	public void restore() {
		// Rebuilds the sign from the stored snapshot, for example after the page's views were
		// recreated. With no links stored, it erases instead.
		if (mLastOptLinks!=null && mLastOptLinks.size()>0) {
			setRoadSwitchIcon(mLastOptLinks, currentLinkIdx);
			mPage.mNavPageView.setNavButtonsVisibility(mPage.mNavPageView.mRoadSwitchSign,
					View.VISIBLE);
		} else {
			onRoadSwitchErase();
		}
	}

	/**
	 * Re-applies the dialog layout only while it is showing, for example after an orientation
	 * change.
	 */
	public void resetDialogWindowLayout() {
		if (roadDialog != null && roadDialog.isShowing()) {
			setRoadDialogWindowLayout();
		}
	}

	/**
	 * Called after a reroute finishes. If a link was chosen and has a name, the result is spoken,
	 * shown as a toast and, for a voice-driven switch, passed to the speech controller. Otherwise
	 * the failure message goes to the reroute listener. clickOptLink is cleared on every path.
	 */
	public void reRouteSuccess(){	
		if (clickOptLink!=null) {
			int clickLinkID = clickOptLink.nLinkID;
			if (NullUtils.isNotNull(clickOptLink.strName)) {
				String action;
				// Names that already start with the direction prefix are used as they are; other
				// names are wrapped in a "follow this road" phrase.
				if (clickOptLink.strName.startsWith("去往")){
					action = "已切换当前位置，"+clickOptLink.strName;
				}else{
					action = "已切换当前位置，请沿"+clickOptLink.strName+"行驶";
				}
				mPage.playWithTTS(action,27,0,0);
				final String toastAction = action;
				MainHandler.post2Main(new Runnable(){
					
					@Override
					public void run() {
						mPage.showToast(toastAction);
					}
				});
				if (mPage.mOutReRouteType == NaviController.ReRouteType.TYPE_ROAD_SWITCH) {
					// AI提交数据
					AISpeechControler.getInstance().onEndSpeech(action,action);
				}
			} else{
				if (mPage.mOutReRouteType == NaviController.ReRouteType.TYPE_ROAD_SWITCH
						&& mPage.mOnRerouteStatusListener != null) {
					String ttlAction = "抱歉，没有找到相关道路，无法支持。";
					mPage.mOnRerouteStatusListener.onRerouteFailer(ttlAction,ttlAction);
				}
			}
			// The chosen link id is handed to the page even when the name is empty.
			mPage.setUsrSelLink(clickLinkID);
		}else{
			if (mPage.mOutReRouteType == NaviController.ReRouteType.TYPE_ROAD_SWITCH
					&& mPage.mOnRerouteStatusListener != null) {
				String ttlAction = "抱歉，没有找到相关道路，无法支持。";
				String action = "抱歉，没有找到相关道路，无法支持。";
				mPage.mOnRerouteStatusListener.onRerouteFailer(ttlAction,action);
			}
		}
		clickOptLink = null;
	}
	
	public void reRouteFail(){
		clickOptLink = null;
	}
	
	/**
	 * Returns null unless there are at least two links and a valid current index. Links are marked
	 * current by name equality, so any link sharing the current link's name is marked too.
	 */
	public JSONArray getOptLinkInfo() throws JSONException{
		if(mLastOptLinks != null
				&& mLastOptLinks.size() >= 2
				&& currentLinkIdx >= 0
				&& currentLinkIdx < mLastOptLinks.size()){
			JSONArray jOptLinkList=new JSONArray();
			for(Location.OptLinks optLinks : mLastOptLinks){
				JSONObject jOptLinks=new JSONObject();
				jOptLinks.put("name", optLinks.strName);
				if(NullUtils.isNotNull(optLinks.strName)&&optLinks.strName.equals(mLastOptLinks.get(currentLinkIdx).strName)){
					jOptLinks.put("current", true);
				}
				jOptLinkList.put(jOptLinks);
			}
			return jOptLinkList;
		}
		return null;
	}
	
	/**
	 * Entry point for a spoken road name. The name must exactly match a stored link name, and the
	 * first match wins. If the match is the current link, or no link matches, the listener gets a
	 * failure message. Otherwise the page stores the listener and the reroute type so
	 * reRouteSuccess can report back.
	 */
	public void onReRoadByRoadSwitch(String roadName,NavPage.onRerouteStatusListener statusListener){
		if(mLastOptLinks != null
				&& mLastOptLinks.size() >= 2
				&& NullUtils.isNotNull(roadName)){
			Location.OptLinks targetOptLinks=null;
			int targetIndex=-1;
			for(int i=0;i<mLastOptLinks.size();i++){
				Location.OptLinks optLinks=mLastOptLinks.get(i);
				if(roadName.equals(optLinks.strName)){
					targetOptLinks=optLinks;
					targetIndex=i;
					break;
				}
			}
			if(targetOptLinks!=null && targetIndex==currentLinkIdx){
				String ttlAction = String.format("您已经行驶在%s。", roadName);
				String action = ttlAction;
				if(statusListener!=null){
					statusListener.onRerouteFailer(ttlAction,action);
				}
			}else if(targetOptLinks!=null){
				Poi endPt = new Poi((float) LocationController
						.getCurrentLocationInfo().getLocation()
						.getX(), (float) LocationController
						.getCurrentLocationInfo().getLocation()
						.getY());
				// The listener and the reroute type are set before the reroute call, so
				// reRouteSuccess can read them and report the result.
				mPage.mOnRerouteStatusListener = statusListener;
				mPage.mOutReRouteType = NaviController.ReRouteType.TYPE_ROAD_SWITCH;
				mPage.reRouteByRoadSwitch(NaviController.ReRouteType.TYPE_ROAD_SWITCH, endPt, targetOptLinks.nLinkID, targetOptLinks.dir);
				clickOptLink = targetOptLinks;
				mPage.mNavPageView.setRoadSwitchSignClickable(false);
			} else{
				if(statusListener!=null){
					String ttlAction = "抱歉，没有找到相关道路，无法支持。";
					String action = "抱歉，没有找到相关道路，无法支持。";
					statusListener.onRerouteFailer(ttlAction,action);
				}
			}
		} else{
			if(statusListener!=null){
				String ttlAction = "抱歉，没有找到相关道路，无法支持。";
				String action = "抱歉，没有找到相关道路，无法支持。";
				statusListener.onRerouteFailer(ttlAction,action);
			}
		}
	}
	
}
