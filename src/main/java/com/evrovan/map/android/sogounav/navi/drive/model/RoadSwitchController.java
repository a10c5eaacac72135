/*
 * Keeps the candidate road links reported with each location update and shows them as tappable
 * icons in the navigation page's road-switch sign. A tap on an icon, a dialog row or a voice
 * request reroutes onto the chosen link. onLocationUpdate runs on the UI thread and compares the
 * new links with the stored ones by count and by name. It then replaces roads and
 * currentRoadIndex, and either shows the sign with fresh icons, hides it, or only rebuilds the
 * icons. A switch request stores the link in selectedRoad and greys the sign until
 * setSignEnabled(true) is called after a later location update. announceSelectedRoad reports the
 * result and clears selectedRoad.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.locate.LocationInfo2.OptLink;
import com.evrovan.map.mobile.locate.LocationInfo2.OptLinks;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController.ReRouteType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadSwitchController {

	private NavPage navPage;
    private Context context;
    /**
     * Latest candidate links, replaced as a whole on each location update; icon and dialog indexes
     * are read against this list when clicked, not when built.
     */
    private ArrayList<OptLink> roads = new ArrayList<OptLink>();
    /**
     * Position in roads of the link matching the location's link uid, or -1 when nothing matches
     * or the list is empty.
     */
    private int currentRoadIndex = -1;
    /**
     * Link of the pending switch, set on each reroute request and consumed by announceSelectedRoad
     * or clearSelectedRoad.
     */
    public OptLink selectedRoad = null;
    /**
     * Set by every location update and cleared by disabling the sign; while false,
     * setSignEnabled(true) returns without changing the views.
     */
    private boolean roadInfoReady;
    /**
     * Last value given to setSignEnabled; icons added while it is false are greyed at once.
     */
    private boolean signEnabled;
    /**
     * Log type codes of the icons from the latest build, cleared at the start of buildRoadIcons
     * and posted one by one by showRoadSwitch.
     */
    private ArrayList<String> iconTypes = new ArrayList<String>();

    public RoadSwitchController(NavPage navPage, Context context) {
	    this.context = context;
	    this.navPage = navPage;
    }
    
    public void onLocationUpdate(final LocationInfo loc){
        // Posted to the UI thread because it replaces roads and rebuilds views. changedRoadInfo
        // stays 0 when names and count match.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roadInfoReady = true;
                // if road data changed
                // 2: road list changed, 3: road list cleared
                int changedRoadInfo = 0;
                // get the latest ms location info
                OptLinks optLinks = loc.getMsInfo();
                // An empty report counts as a clear (3) only when links were stored before, so two
                // empty reports in a row stay 0.
                if(optLinks==null || optLinks.optLinkList==null || optLinks.optLinkList.size()<=0) {
                    if(roads.size()>0) {
                        Logger2.e("RoadSwitch","roadswitch3");
                        changedRoadInfo = 3;
                    }
                }else if(roads.size() == optLinks.optLinkList.size()){
                    for (int i = 0; i < optLinks.optLinkList.size(); i++) {
                        OptLink newLink = optLinks.optLinkList.get(i);
                        OptLink oldLink = roads.get(i);
                        if (newLink != null && oldLink != null) {
                            String newLinkName = newLink.linkName;
                            String oldLinkName = oldLink.linkName;
                            if (!StringUtils.stringEquals(newLinkName, oldLinkName)) {
                                Logger2.e("RoadSwitch","roadswitch2");
                                changedRoadInfo = 2;
                                break;
                            }
                        }
                    }
                }else{
                    // Any size difference, including from empty to non-empty, is a change.
                    Logger2.e("RoadSwitch","roadswitch1");
                    changedRoadInfo = 2;
                }

                // link of the current location
                int nlinkId = loc.getLinkUid();
                // find current road index
                int idx = -1;
                if (optLinks != null && optLinks.optLinkList!=null && optLinks.optLinkList.size()>0) {
                    // The loop does not stop at a match, so when several links share the id the
                    // last one wins.
                    for (int i = 0; i < optLinks.optLinkList.size(); i++) {
                        if (optLinks.optLinkList.get(i).linkId == nlinkId) {
                            idx = i;
                        }
                    }
                }

                // The index is taken from the new list, which replaces roads just below, so both
                // refer to the same list.
                currentRoadIndex = idx;
                roads.clear();
                if (optLinks != null && optLinks.optLinkList != null && optLinks.optLinkList.size() > 0)
                    roads.addAll(optLinks.optLinkList);

                // A changed list shows the sign with logging, a cleared list hides it, otherwise
                // only the icons are rebuilt.
                if (changedRoadInfo == 2)
                    showRoadSwitch(roads, currentRoadIndex);
                else if (changedRoadInfo == 3)
                    resetRoadSwitch();
                else {
                    // With no change and no matching link nothing is rebuilt, so the icons from
                    // the earlier build stay.
                    if (currentRoadIndex >= 0)
                        buildRoadIcons(roads, currentRoadIndex);
                }
            }
        });
	}

    private void showRoadSwitch(final ArrayList<OptLink> optLinks, int roadIndex) {
		if(optLinks==null || optLinks.size()<=0) return;
		// An open dialog is closed first, since its rows carry indexes into the list that was just
		// replaced.
		if (roadDialog != null && roadDialog.isShowing()) {
			roadDialog.dismiss();
			roadDialog = null;
		}
		
		navPage.pageView.setNavButtonsVisibility( navPage.pageView.mRoadSwitchSign,View.VISIBLE);
		buildRoadIcons(optLinks, roadIndex);

        // One show log per icon type built in this call, after buildRoadIcons has filled
        // iconTypes.
        for(String type : iconTypes) {
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("type", type);
            LogProcess.postUiLog(UiLogEntry.create()
                    .setResId(R.id.sogounav_nav_roadswitch_icon_show)
                    .setExtras(extra));
        }
	}
	
	
	private void resetRoadSwitch(){
		currentRoadIndex = -1;
        selectedRoad = null;
		// Hides the sign but leaves its child views; they are removed by the next buildRoadIcons.
		navPage.pageView.setNavButtonsVisibility( navPage.pageView.mRoadSwitchSign,View.GONE);
		
		// Map margins are recomputed only when icons had been counted.
		if (roadIconCount != 0) {
			roadIconCount = 0;
			navPage.updateMapMargins();
		}
    }

    public void setSignEnabled(boolean enabled){
        signEnabled = enabled;
        // Disabling always applies and clears roadInfoReady; enabling is ignored until a location
        // update sets it again.
        if (!enabled) {
            roadInfoReady = false;
        }

        if(enabled && !roadInfoReady)
            return;

        // Clickability is set on the container; the colour filter below changes only ImageView
        // children.
        navPage.pageView.mRoadSwitchSign.setClickable(enabled);

        int childCount = navPage.pageView.mRoadSwitchSign.getChildCount();
        if(childCount>0){
            for (int i = 0; i < childCount; i++) {
                View child = navPage.pageView.mRoadSwitchSign.getChildAt(i);
                if(child!=null && child instanceof ImageView){
                    if(enabled){
                        ((ImageView)child).setColorFilter(null);
                    }else{
                        ColorMatrix  cm = new ColorMatrix ();
                        // Saturation 0 turns each icon grey; a null filter restores its colours.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter  grayColorFilter  =  new   ColorMatrixColorFilter  (cm);
                        ((ImageView)child).setColorFilter(grayColorFilter);
                    }
                }
            }
        }
    }
	
	/**
	 * The one road dialog; each show dismisses and replaces it.
	 */
	private Dialog roadDialog = null;
	
	/**
	 * 路选弹框
	 */
	private void showRoadDialog(){
		// Needs a valid current road. Rows list the current road first, then the rest from index
		// 0, skipping the current one. Example: four roads, current 2, gives rows 2, 0, 1, 3.
		if (roads.size() <= 0 || currentRoadIndex<0 || currentRoadIndex>=roads.size()) return;
		
		final int dimen1 = TextViewUtils.dipToPx(context, 1);
		if (roadDialog != null && roadDialog.isShowing()) {
			roadDialog.dismiss();
			roadDialog = null;
        }

        LinearLayout v = (LinearLayout) View.inflate(context, R.layout.sogounav_nav_pop_dlg_roadswitch, null);
        TextView tvText1 = (TextView) v.getChildAt(0);
        v.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_road_switch_bg));

        final int colorBlack = Color.BLACK;int i = currentRoadIndex;
        boolean notFirst = false;
        for (; i < roads.size(); i++) {
            boolean firstRow = !notFirst;
            // 当前道路只在第一行显示
            if (notFirst) {
                if (i == currentRoadIndex)
                    continue;
            }
            notFirst = true;

            // A divider sits above every row, the first one included.
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#80d9dadb"));
            LinearLayout.LayoutParams divlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, dimen1);
            divlp.leftMargin = dimen1 * 10;
            divlp.rightMargin = dimen1 * 10;
            v.addView(divider, divlp);

            LinearLayout v1 = new LinearLayout(context);
            v1.setOrientation(LinearLayout.VERTICAL);
            TextView tv1 = new TextView(context);
            OptLink link = roads.get(i);
            final String name = link.linkName;
            int leftMargin = 0;
            tv1.setText(name);
            tv1.setTextColor(colorBlack);
            tv1.setTextSize(20f);
            tv1.setGravity(Gravity.CENTER);

            // 在路名后添加√
            if (i == currentRoadIndex) {
                Drawable selectedIcon = MapUtils.getSkinDrawable(R.drawable.sogounav_nav_road_switch_sel);
                selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
                tv1.setCompoundDrawables(null, null, selectedIcon, null);
                tv1.setCompoundDrawablePadding(dimen1 * 10);
                leftMargin = (selectedIcon.getMinimumWidth() + dimen1 * 10) / 2;
            }

            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, dimen1 * 55);
            tvLp.gravity = Gravity.CENTER;
            tvLp.leftMargin = leftMargin;
            // The tag holds the index into roads that the click handler reads.
            v1.setTag(i);
            v1.addView(tv1, tvLp);

            v.addView(v1, LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            v1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The range is checked again because roads may have changed while the dialog
                    // was open. The logged idx is 1-based.
                    int pos = (Integer) v.getTag();
                    if (roads.size() > 0 && pos >= 0 && pos < roads.size()) {
                        HashMap<String, String> extra = new HashMap<String, String>();
                        extra.put("idx", pos +1 + "");

                        LogProcess.postUiLog(UiLogEntry.create()
                                .setResId(R.id.sogounav_nav_roadswitch_dialog_click)
                                .setExtras(extra));

                        // Tapping the current road only logs and closes the dialog; any other row
                        // reroutes from the last known location onto that link's id and direction.
                        if (pos != currentRoadIndex) {
                            OptLink l = roads.get(pos);
                            Poi poi = new Poi((float) LocationController
                                    .getLastLocation().getLocation().getX(),
                                    (float) LocationController.getLastLocation()
                                            .getLocation().getY());
                            navPage.reroute(ReRouteType.TYPE_ROAD_SWITCH,
                                    poi, l.linkId, l.linkDir);

                            selectedRoad = l;
                            setSignEnabled(false);
                        }
                    }
                    // Every tap closes the dialog, whether it rerouted or not.
                    roadDialog.dismiss();
                }
            });

            // 当前道路之后从头列出其余道路
            if (firstRow)
                i = -1;
        }
		roadDialog = new Dialog(context,R.style.sogounav_DialogTheme);
		roadDialog.setContentView(v);
		roadDialog.setCanceledOnTouchOutside(true);
		roadDialog.show();

        // Touching outside cancels the dialog, and that cancel is logged as a close.
        roadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_roadswitch_dialog_close));
            }
        });

		// Window attributes are applied after show so they act on the shown window.
		layoutRoadDialog();
    }
	

	/**
	 * Number of icons in the sign; the page's map margins are updated only when it changes.
	 */
	public int roadIconCount = 0;
	
	
	
	public void buildRoadIcons(ArrayList<OptLink> list, final int selIdx) {
		// Each call starts from an empty sign and empty type list. An invalid selIdx or an empty
		// list leaves the sign empty.
		iconTypes.clear();
		navPage.pageView.mRoadSwitchSign.removeAllViews();

		if (selIdx < 0 || list.size() <= 0 || selIdx >= list.size()) {
			if (0 != roadIconCount) {
				roadIconCount = 0;
				navPage.updateMapMargins();
			}
			return;
		}
		
		int count = 0;
		
		// More than three roads collapse into one icon with index -1, which opens the road dialog
		// when tapped.
		if (list.size() > 3) {
			count++;
			addRoadIcon(R.drawable.sogounav_nav_roadswitch_qiehuanlu, -1,"5");
			iconTypes.add("5");
		}
		else if (list.size() == 3) {
			// With exactly three roads, the icons depend on whether any name holds the
			// elevated-road or tunnel keyword.
			boolean findGaojia = false, findTunnel = false;
			for (int i = 0; i < list.size(); i++) {
				OptLink l = list.get(i);
				if (l.linkName.contains("高架"))
					findGaojia = true;
				if (l.linkName.contains("隧道"))
					findTunnel = true;
			}
			
			OptLink selLink = list.get(selIdx);
			
			if (findGaojia || findTunnel) {
				int iconIdx = 0;
				// When the current road itself is elevated or a tunnel, a single type 3 icon
				// targets the first other index: selIdx 0 gives 1, selIdx 1 gives 0.
				if (selLink.linkName.contains("高架") || selLink.linkName.contains("隧道")) {
					for (int i = 0; i < list.size(); i++) {
						if (i != selIdx) {
							iconIdx = i;
							break;
						}
					}
					addRoadIcon(R.drawable.sogounav_nav_roadswitch_zaidimian,iconIdx,"3");
					count++;
					iconTypes.add("3");
				}
				else {
					// Otherwise both other roads get an icon chosen by addIconForRoad.
					for (int i = 0; i < list.size(); i++) {
						if (i != selIdx) {
							addIconForRoad(list, i, selIdx);
							count++;
						}
					}
				}
			}
			else {
				for (int i = 0; i < list.size(); i++) {
					if (i == selIdx)
						continue;
					
					// Without keywords, the road two positions away is skipped, so only neighbours
					// get icons. Example: selIdx 1 gives left (6) for 0 and right (7) for 2;
					// selIdx 0 gives only right for 1.
					if ((i == 0 && selIdx == 2) || (selIdx == 0 && i == 2))
						continue;
					
					if (i > selIdx) {
						// 平行路右
						addRoadIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluyou, i,"7");
						iconTypes.add("7");
					} else { // 平行路左
						addRoadIcon(R.drawable.sogounav_nav_roadswitch_2pingxingluzuo, i,"6");
						iconTypes.add("6");
					}
					count++;
				}
			}
		} 
		else if(list.size() == 2){
			// With two roads, the other road gets type 3 if the current name holds either keyword,
			// otherwise an icon from addIconForRoad. Lists of one road get no icon.
			for (int i = 0; i < list.size(); i++) {
				if (i == selIdx)
					continue;
				
				OptLink selLink = list.get(selIdx);
			
				if (selLink.linkName.contains("高架") || selLink.linkName.contains("隧道")) {
					addRoadIcon(R.drawable.sogounav_nav_roadswitch_zaidimian, i,"3");
					count++;
					iconTypes.add("3");
				}
				else {
					addIconForRoad(list, i, selIdx);
					count++;
				}
			}
		}
		
		// count matches the icons added above, so roadIconCount reflects what the sign shows.
		if (count != roadIconCount) {
			roadIconCount = count;
			navPage.updateMapMargins();
		}
	}
	
	/**
	 * 路选中添加图标显示
	 * 
	 * @param dst
	 *            drawable
	 * @param idx
	 *            index of the road to switch to, out of range opens the road dialog
	 * @param type
	 *            icon type for the log
	 */
	private void addRoadIcon(int dst, final int idx,final String type) {
		// The drawable comes from the current skin.
		ImageView icon = new ImageView(context);
		Drawable dd = MapUtils.getSkinDrawable(dst);
		icon.setImageDrawable(dd);
		icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A valid idx logs the click, reroutes from the last known location onto that link
				// and greys the sign until the next enable.
				if (idx >= 0 && idx < roads.size()) {
					HashMap<String, String> extra = new HashMap<String, String>();
					extra.put("navid", NavStateConstant.navId);
					extra.put("type", type);

					LogProcess.postUiLog(UiLogEntry.create()
							.setResId(R.id.sogounav_nav_roadswitch_icon_click)
							.setExtras(extra));

					OptLink l = roads.get(idx);
					Poi poi = new Poi(
							(float) LocationController.getLastLocation()
									.getLocation().getX(),
							(float) LocationController.getLastLocation()
									.getLocation().getY());
					navPage.reroute(ReRouteType.TYPE_ROAD_SWITCH, poi,
							l.linkId, l.linkDir);
					selectedRoad = l;
					setSignEnabled(false);
				} else if (roads.size() > 3) {
					HashMap<String, String> extra = new HashMap<String, String>();
					extra.put("navid", NavStateConstant.navId);
					extra.put("type", type);

					LogProcess.postUiLog(UiLogEntry.create()
							.setResId(R.id.sogounav_nav_roadswitch_icon_click)
							.setExtras(extra));

					showRoadDialog();

                    LogProcess.postUiLog(UiLogEntry.create()
                            .setResId(R.id.sogounav_nav_roadswitch_dialog_show));
                }
			}
		});
		navPage.pageView.mRoadSwitchSign.addView(icon);

        // While the sign is disabled the new icon is greyed too; setSignEnabled(false) clears
        // roadInfoReady, so the saved value is put back to keep a later enable working.
        if(!signEnabled){
            boolean ready = roadInfoReady;
            setSignEnabled(false);
            roadInfoReady = ready;
        }
	}

	private void addIconForRoad(ArrayList<OptLink> list, int idx,
			int currentIdx) {
		// Only the upper bound is checked; both indexes must be valid positions in list.
		if (idx >= list.size()) return;
		
		OptLink l = list.get(idx);
		OptLink currentLink = list.get(currentIdx);
		final int icon;
		final String type;
		// The target's name is checked for the main-road, side-road, elevated and tunnel keywords
		// in that order, so the first keyword found picks the icon and its log type.
		if (l.linkName.contains("主路")) {
			icon = R.drawable.sogounav_nav_roadswitch_zaizhulu;
			iconTypes.add("0");

			type = "0";
		} else if (l.linkName.contains("辅路")) {
			icon = R.drawable.sogounav_nav_roadswitch_zaifulu;
			iconTypes.add("1");
			type = "1";
		} else if (l.linkName.contains("高架")) { // 高架下
			icon = R.drawable.sogounav_nav_roadswitch_gaojiaxia;
			iconTypes.add("2");
			type = "2";
		} else if (l.linkName.contains("隧道")) {
			icon = R.drawable.sogounav_nav_roadswitch_tunnel;
			iconTypes.add("4");
			type = "4";
		} else if (currentLink.linkName.contains("辅路")) {
			icon = R.drawable.sogounav_nav_roadswitch_zaizhulu;
			iconTypes.add("0");
			type = "0";
		} else {
			if (idx > currentIdx) { // 平行路右
				icon = R.drawable.sogounav_nav_roadswitch_2pingxingluyou;
				iconTypes.add("7");
				type = "7";
			} else {
				icon = R.drawable.sogounav_nav_roadswitch_2pingxingluzuo;
				iconTypes.add("6");
				type = "6";
			}
		}
		// The icon targets idx, so a tap reroutes onto that road.
		addRoadIcon(icon, idx,type);
	}

    public void layoutRoadDialog(){
        int dimen1 = TextViewUtils.dipToPx(context, 1);
        // Needs roadDialog to be set; relayoutDialogIfShowing checks this before calling.
        Window w = roadDialog.getWindow();
        WindowManager.LayoutParams wlp = w.getAttributes();
        if(navPage.isLand) {
            //横屏
            wlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            int scrWidth = MapUtils.getScreenWidth();
            // In landscape (isLand) the dialog sits right of the content panel. With a
            // content width of 400 px and a margin of 20 px, x is 440 and the width on a 1280 px
            // screen is 1280 - 440 - 20 = 820.
            wlp.x = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_content_width) + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_big) * 2;
            wlp.width = scrWidth - wlp.x - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_big);
            // In landscape the dialog rises one big margin above the bottom edge.
            wlp.y = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_big);
        }else {
            // In portrait the dialog sits at the bottom centre, 10 dp short of the screen width on
            // each side.
            wlp.gravity = Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL;
            int scrWidth = MapUtils.getScreenWidth();
            wlp.x = 0;
            wlp.y = 0;
            wlp.width = scrWidth - dimen1 * 20;
        }
        w.setAttributes(wlp);
    }

    public void refreshRoadSwitch(){
        // Rebuilds from the stored list and shows the sign; with currentRoadIndex -1 the sign is
        // shown empty.
        if(roads!=null&&roads.size()>0){
            buildRoadIcons(roads, currentRoadIndex);
            navPage.pageView.setNavButtonsVisibility( navPage.pageView.mRoadSwitchSign,View.VISIBLE);
        }else{
            resetRoadSwitch();
        }
    }

    public void relayoutDialogIfShowing(){
        // Only a showing dialog is moved, since layoutRoadDialog reads its window.
        if(roadDialog!=null&&roadDialog.isShowing()){
            layoutRoadDialog();
        }
    }

    /**
     * Set while the page re-lays out its views after a rotation. Clearing it rebuilds the sign in
     * the new layout and moves an open road dialog to the new orientation.
     */
    public void setSwitching(boolean switching) {
        if (!switching) {
            refreshRoadSwitch();
            relayoutDialogIfShowing();
        }
    }

    public void announceSelectedRoad() {
        if (selectedRoad != null) {

            // The id is read before selectedRoad is cleared below, for the volume call.
            int newLinkId = selectedRoad.linkId;
            if (EmptyUtils.isNotEmpty(selectedRoad.linkName)) {
                final String msg;
                // Names starting with the destination prefix are spoken as they are; other names
                // are put into the follow-this-road phrase.
                if (selectedRoad.linkName.startsWith("去往")) {
                    msg = "已切换当前位置，" + selectedRoad.linkName;
                } else {
                    msg = "已切换当前位置，请沿" + selectedRoad.linkName + "行驶";
                }
                navPage.playTip(msg, 27, 0, 0);

                // The tip goes through navPage directly, while the toast is posted to the UI
                // thread.
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        navPage.showToast(msg);
                    }
                });

                // The voice assistant speaks only when the last reroute was a road switch.
                if (navPage.reRouteType ==ReRouteType.TYPE_ROAD_SWITCH)
                    AISpeechController.getInstance().speakIfActive(msg, msg);
            } else {
                if (navPage.reRouteType ==ReRouteType.TYPE_ROAD_SWITCH && navPage.callback != null)
                    navPage.callback.onResult("抱歉，没有找到相关道路，无法支持。","抱歉，没有找到相关道路，无法支持。");
            }
            navPage.setNaviVolume(newLinkId);
            selectedRoad = null;
        }else {
            // With no pending switch, only a road-switch reroute with a callback gets the
            // not-found reply.
            if (navPage.reRouteType ==ReRouteType.TYPE_ROAD_SWITCH && navPage.callback != null)
                navPage.callback.onResult("抱歉，没有找到相关道路，无法支持。","抱歉，没有找到相关道路，无法支持。" );
        }
    }

    public void clearSelectedRoad() {
        selectedRoad = null;
    }

    public JSONArray getRoadsJson() throws JSONException {
        // Returns null unless there are at least two roads and a valid current one.
        if (roads==null||roads.size()<2||currentRoadIndex<0||currentRoadIndex>=roads.size())
            return null;
        JSONArray result = new JSONArray();
        for (OptLink link : roads) {
            JSONObject roadjson = new JSONObject();
            roadjson.put("name", link.linkName);
            // Current is marked by name, so any road sharing the current road's non-empty name is
            // marked as well.
            if (EmptyUtils.isNotEmpty(link.linkName) && link.linkName.equals(roads.get(currentRoadIndex).linkName)) {
                roadjson.put("current", true);
            }
            result.put(roadjson);
        }
        return result;
    }

    public void switchToRoadByName(String name, NavPage.ResultCallback callback) {
        // Fewer than two roads or an empty name gets the not-found reply at once.
        if (roads==null||roads.size()<2) {
            if (callback != null)
                callback.onResult("抱歉，没有找到相关道路，无法支持。","抱歉，没有找到相关道路，无法支持。" );
            return;
        }
        if (!EmptyUtils.isNotEmpty(name)) {
            if (callback != null)
                callback.onResult("抱歉，没有找到相关道路，无法支持。","抱歉，没有找到相关道路，无法支持。" );
            return;
        }
        OptLink link = null;
        int linkIdx = -1;
        int i =0;
        // Takes the first road whose name matches exactly.
        for (OptLink l : roads) {
            if (name.equals(l.linkName)) {
                link = l;
                linkIdx = i;
                break;
            }
            i++;
        }
        // Asking for the road already driven replies with a formatted message and does not
        // reroute.
        if (link != null && linkIdx == currentRoadIndex) {
            String res = String.format("您已经行驶在%s。", name);
            if (callback != null)
                callback.onResult(res, res);
            return;
        }
        if (link==null) {
            if (callback != null)
                callback.onResult("抱歉，没有找到相关道路，无法支持。","抱歉，没有找到相关道路，无法支持。" );
            return;
        }

        Poi poi = new Poi((float) LocationController.getLastLocation().getLocation().getX(),
                (float) LocationController.getLastLocation().getLocation().getY());
        // The callback and reroute type are stored on the page, so announceSelectedRoad can reply
        // to this request once the reroute is done.
        navPage.callback = callback;
        navPage.reRouteType = ReRouteType.TYPE_ROAD_SWITCH;
        navPage.reroute(ReRouteType.TYPE_ROAD_SWITCH, poi, link.linkId, link.linkDir);
        selectedRoad = link;
        setSignEnabled(false);
    }
}
