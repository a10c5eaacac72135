/*
 * Shows the lane-guidance strip for the navigation page. It reads an int array whose last element
 * is a flag mask and whose other elements are lane codes, and turns it into a row of lane images
 * with dividers between them. Each call to showLanes builds a separate view for each target: the
 * HUD model in HUD or battery-save mode, otherwise the page's mLanesLayout, plus the drive model
 * when it is shown. The last array is kept so refreshViews can rebuild the views after the layout
 * is re-inflated. The last attached container is kept so setLanesVisible can attach it again.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.TextViewUtils;

/**
 * 导航页面车道线展示功能类
 */
public class LaneGuideViewManager {

    private NavPage navPage;

    /**
     * Last array passed to showLanes. clearLanes sets it to null, and refreshViews replays it only
     * while it is non-null.
     */
    private int[] laneData;
    /**
     * Container currently attached to mLanesLayout, or null. hasLaneView reports on it, and
     * setLanesVisible(true) attaches it again.
     */
    public ViewGroup laneContainer;
    private int laneMargin;
    private int laneSize;
    private Context context;

    public LaneGuideViewManager(NavPage navPage, Context context) {
        this.context = context;
        laneMargin = TextViewUtils.dipToPx(context, 1);
        laneSize = TextViewUtils.dipToPx(context, 35);
        this.navPage = navPage;
    }

    /**
     * The array is stored at once on the calling thread, but the views are built on the UI thread.
     * A new view is built for each target because one View instance cannot be added to two
     * parents.
     */
    public void showLanes(final int[] lanes) {
        laneData = lanes;
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (navPage.isHudOrBatterySave()) {
                    ViewGroup laneView = buildLaneView(lanes);
                    navPage.hudModel.setLaneView(laneView, true);
                } else {
                    ViewGroup laneView = buildLaneView(lanes);
                    if (laneView != null) {
                        attachLaneView(laneView);
                    }
                }
                // The drive model gets its view after attachLaneView has run, because
                // attachLaneView calls removeLaneView, which hides the drive model's lanes; doing
                // this first would hide the new view.
                if (navPage.driveModel.isShown()) {
                    ViewGroup laneView = buildLaneView(lanes);
                    navPage.driveModel.setLaneView(laneView, true);
                }
            }
        });
    }

    public void clearLanes() {
        laneData = null;
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeLaneView();
            }
        });
    }

    /**
     * In the normal view the last container is reattached when visible, otherwise the lane layout is hidden.
     */
    public void setLanesVisible(boolean visible) {
        if (navPage.isHudOrBatterySave()) {
            navPage.hudModel.showLanes(visible);
        } else if (visible) {
            // laneContainer is passed in before attachLaneView's removeLaneView sets the field to
            // null, so the parameter still holds the old container and it is added back.
            attachLaneView(laneContainer);
        } else if (navPage.pageView.mLanesLayout != null) {
            navPage.pageView.mLanesLayout.setVisibility(View.GONE);
        }

        if (navPage.driveModel.isShown()) {
            navPage.driveModel.showLanes(visible);
        }
    }


    /**
     * Always clears every lane target first. While the speech result panel is showing, nothing is
     * attached, so the lanes stay cleared. A null view only clears.
     */
    public void attachLaneView(ViewGroup laneView) {
        removeLaneView();
        if (NavSpeechResultPanel.getInstance().isShowing()) return;
        navPage.pageView.setServiceVisiable(View.GONE);
        if (navPage.pageView.mLanesLayout != null && laneView != null) {
            navPage.pageView.mLanesLayout.removeAllViews();
            navPage.pageView.mLanesLayout.addView(laneView);
            navPage.pageView.mLanesLayout.setVisibility(View.VISIBLE);
            laneContainer = laneView;
        }
    }

    public void removeLaneView() {
        // The service view is shown again only while the page is previewing; otherwise it stays as
        // attachLaneView left it.
        if (navPage.isPreviewing()) {
            navPage.pageView.setServiceVisiable(View.VISIBLE);
        }
        // laneContainer is reset only when the layout actually held children. The HUD and
        // drive-model lanes are hidden either way.
        if (navPage.pageView.mLanesLayout != null
                && navPage.pageView.mLanesLayout.getChildCount() > 0) {
            navPage.pageView.mLanesLayout.removeAllViews();
            laneContainer = null;
        }
        navPage.hudModel.hideLanes();
        if (navPage.driveModel.isShown()) {
            navPage.driveModel.hideLanes();
        }
    }

    /**
     * Returns null when the array has no lane entries or when any lane's drawable cannot be found,
     * so a partial strip is never returned.
     */
    private ViewGroup buildLaneView(int[] lanes) {
        if (lanes == null || lanes.length <= 1) {
            return null;
        }

        int length = lanes.length;
        // The last element is not a lane; it is the mask used to pick the drawable variant. Zero
        // entries before it are skipped and not counted in showLane.
        int maxflag = lanes[length - 1];
        int showLane = 0;
        for (int j = 0; j < length - 1; j++) {
            if (lanes[j] != 0) {
                showLane++;
            }
        }

        ViewGroup root = (ViewGroup) View.inflate(context, R.layout.sogounav_navi_lane_bg_linearyout, null);
        int maxWidth = 0;
        // 已添加的车道序号，用于判断是否为最后一个车道
        int laneOrder = 0;
        for (int i = 0; i < length - 1; i++) {
            int lane = lanes[i];
            if (lane == 0) {
                continue;
            }

            ImageView img = null;
            String imgRes;
            // A lane takes the mask-specific drawable only when it contains every bit of the mask.
            // For example, with mask 4, lane 5 (5 & 4 == 4) loads sogounav_nav_lane_5_4, while
            // lane 3 (3 & 4 == 0) loads sogounav_nav_lane_3_0.
            if ((lane & maxflag) == maxflag) {
                imgRes = "sogounav_nav_lane_" + lane + "_" + maxflag;
            } else {
                imgRes = "sogounav_nav_lane_" + lane + "_" + 0;
            }
            int resId = 0;
            Resources r = context.getResources();
            resId = r.getIdentifier(imgRes, "drawable", context.getPackageName());

            if (resId <= 0) {
                return null;
            }

            img = new ImageView(context);
            img.setImageDrawable(MapUtils.getSkinDrawable(resId));
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizing is worked out once, from the first lane's drawable, and only in portrait. If
            // the images would be wider than the view minus 80dp on each side, each slot is
            // shrunk. For example, a 100px image plus a 3px margin across 8 lanes gives 824 > 720,
            // so each slot becomes 90 and each image 87x87.
            if (!MapUtils.isLandscape()) {
                if (maxWidth == 0) {
                    maxWidth = MapUtils.getSkinDrawable(resId).getIntrinsicWidth() + laneMargin;
                    //总的宽度
                    int bg_Width = MapUtils.getMapController2().getViewWidth() - TextViewUtils.dipToPx(context, 80) * 2;
                    if (maxWidth * showLane > bg_Width) {
                        maxWidth = bg_Width / showLane;
                        layoutParams.width = maxWidth - laneMargin;
                        layoutParams.height = maxWidth - laneMargin;
                    } else {
                        // -1 marks that the images fit, so the remaining lanes keep wrap_content
                        // and the computation is not run again.
                        maxWidth = -1;
                    }
                } else if (maxWidth > 0) {
                    layoutParams.width = maxWidth - laneMargin;
                    layoutParams.height = maxWidth - laneMargin;
                }
            }
            root.addView(img, layoutParams);
            // laneOrder counts only the lanes added, so a divider follows every shown lane except
            // the last.
            if (laneOrder != showLane - 1) {

                View diliver = LayoutInflater.from(root.getContext()).inflate(R.layout.sogounav_navi_lane_div, root, false);
                root.addView(diliver);
            }
            laneOrder++;
        }

        return root;
    }

    public boolean hasLaneView() {
        return laneContainer != null;
    }

    /**
     * Takes the lane views out of the layouts; the last lane data stays for refreshViews.
     */
    public void clearViews() {
        removeLaneView();
    }

    /**
     * Builds the lane views again from the last lane data, after the page re-inflated its layout.
     */
    public void refreshViews() {
        if (laneData != null) {
            showLanes(laneData);
        }
    }

}
