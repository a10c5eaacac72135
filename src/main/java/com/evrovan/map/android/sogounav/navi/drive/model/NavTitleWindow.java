/*
 * Builds a turn-guidance title panel inside the navigation page's mGarminLayout and keeps its
 * distance label, turn icon and road-name label current. The constructor inflates the layout and
 * inserts it into that container, so every setter called later writes into views that are already
 * bound, and removeView detaches the panel again. update fills the distance and road text from a
 * NaviPointInfo, or shows status strings when no info exists, and swaps the icon only when a
 * drawable is supplied.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.navi.NaviPointInfo;

public class NavTitleWindow {

	private Context context;
	private TextView distanceView;
	private ImageView directionImageView;
	private TextView roadNameView;
	private NavPageView navPageView;
	private View rootView;

	public NavTitleWindow(NavPageView navPageView, Context context) {
		this.navPageView = navPageView;
		this.context = context;
		initView();
	}

	/**
	 * A null info means no guidance yet: both labels get fixed status strings, and the icon keeps
	 * its last image unless nextDrawable is non-null.
	 */
	public void update(NaviPointInfo info, Drawable nextDrawable) {
		if (info != null) {
			setDistanceText(info.getDistantToTurn(),
			        NaviDisplayUtils.isNavInfoLabelSpecial(info));
			String[] nextInfoTexts = NaviDisplayUtils.getExitGuideTexts(context, info);
			// getExitGuideTexts may return null, and then the road label keeps its previous text;
			// index 1 is passed to the formatter first and index 0 second.
			if (nextInfoTexts != null) {
				String curName = nextInfoTexts[1];
				String nextName = nextInfoTexts[0];
				roadNameView.setText(NaviDisplayUtils.formatNextRoadSpans(curName, nextName));
			}
		} else {
			distanceView
			                .setText(MapUtils.getStringById(R.string.sogounav_navi_locate));
			roadNameView
			                .setText(MapUtils.getStringById(R.string.sogounav_navi_drive_clearing));
		}
		if (nextDrawable != null) {
			directionImageView.setImageDrawable(nextDrawable);
		}
	}

	public void setDirectionIcon(int dir) {
		// Zero or negative resource ids fall back to the start icon, so a caller can pass 0 when
		// no direction is known.
		if (dir <= 0) {
			dir = R.drawable.sogounav_navi_start;
		}
		if (directionImageView != null) {
			directionImageView.setImageDrawable(MapUtils.getSkinDrawable(dir));
		}
	}

	public void setDistanceText(int currentStateDis, boolean s) {
		CharSequence distance = "";
		// Non-positive distances clear the label instead of being formatted; for example, 0 yields
		// an empty string.
		if (currentStateDis > 0) {
			distance = NaviDisplayUtils.formatRemainingDistance(currentStateDis, s);
		}
		distanceView.setText(distance);
	}

	public void setRoadName(String curRoadName, String nextRoadName) {
		if (roadNameView != null) {
			roadNameView.setText(NaviDisplayUtils.formatNextRoadSpans(nextRoadName, curRoadName));
		}
	}

	private void initView() {
		// Inflated with attachToRoot false so layout params come from mGarminLayout, while the
		// view itself is added explicitly below as the container's first child.
		rootView = LayoutInflater.from(context).inflate(
		                R.layout.sogounav_navtitle_windowing, navPageView.mGarminLayout,
		                false);

		distanceView = (TextView)rootView
		                .findViewById(R.id.sogounav_navi_distance_info);
		directionImageView = (ImageView)rootView
		                .findViewById(R.id.sogounav_navi_direct_img);
		roadNameView = (TextView)rootView
		                .findViewById(R.id.sogounav_navi_road_name);
		// The container is made visible here because this panel is inserted into it.
		navPageView.mGarminLayout.setVisibility(View.VISIBLE);
		navPageView.mGarminLayout.addView(rootView, 0);
	}

	public void removeView() {
		navPageView.mGarminLayout.removeView(rootView);
	}

}
