/*
 * Builds and shows a lane guidance strip from an int array of lane codes whose last element is a
 * highlight flag. The callbacks store the array and post view work to the main thread.
 * createLanesView turns each non-zero code into an image chosen by resource name, with divider
 * views between images. showLaneSign swaps the strip into the page's lane layout and tags it so
 * removeLaneSign can find it. laneData keeps the last array so initHudLane can rebuild the strip
 * for the HUD views, and onLanesErase clears it.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultHandler;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.utils.ViewUtils;

public class NavLane {

    private NavPage mPage;
    private Context mContext;
    private int lineWidth;
    private int lineHeight;
    /**
     * Last lane array received, or null after an erase.
     */
    private int[] laneData;
    public FrameLayout mLaneSign;
    /**
     * Divider params are created once and reused by every divider.
     */
    private RelativeLayout.LayoutParams mLinesDividerParams;

    public NavLane(NavPage page, Context context) {
        mContext = context;
        lineWidth = ViewUtils.getPixel(mContext, 1);
        lineHeight = ViewUtils.getPixel(mContext, 35);
        mPage = page;
    }


    public void onLanesShow(final int[] linesdata) {
        laneData = linesdata;
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                FrameLayout lanesview = createLanesView(linesdata);
                if (lanesview != null) {
                    showLaneSign(lanesview);
                }
            }
        });
    }

    public void onLanesErase() {
        laneData = null;
        if(mLaneSign != null){
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    removeLaneSign();
                }
            });
        }
    }


    public void showLaneSign(boolean isHoldOn) {
        showLaneSign(mLaneSign);
    }

    /**
     * The current strip is always removed first, so while a speech result is showing the strip is
     * cleared, not shown. In portrait the strip is centred below the title bar. In landscape the
     * params carry no rules, so RelativeLayout places it at the top left.
     */
    public void showLaneSign(FrameLayout sign) {
        removeLaneSign();
        if (NavSpeechResultHandler.getInstance().isNavSpeechResultShow()) {
            return;
        }
        if (mPage.mNavPageView.mLanesLayout != null && sign != null) {
            sign.setTag(R.id.sogounav_nav_view_lanes);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (!SysUtils.isLandscape()) {
                int marginTop = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_title_height) + SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = marginTop;
            }
            mPage.mNavPageView.mLanesLayout.removeAllViews();
            mPage.mNavPageView.mLanesLayout.addView(sign, params);
            mPage.mNavPageView.mLanesLayout.setVisibility(View.VISIBLE);
        }
        // The lane position is recomputed even when nothing was added.
        mPage.mNavPageView.setLanesViewXYByView();
    }

    public void removeLaneSign() {
        if (mPage.mNavPageView.mLanesLayout != null) {
            // The lookup uses the tag set in showLaneSign, so only the strip is removed and the
            // layout hidden; mLaneSign is cleared either way.
            View oldView = mPage.mNavPageView.mLanesLayout.findViewWithTag((R.id.sogounav_nav_view_lanes));
            if (oldView != null) {
                mPage.mNavPageView.mLanesLayout.removeView(oldView);
                mPage.mNavPageView.mLanesLayout.setVisibility(View.GONE);
            }
            mLaneSign = null;
        }
    }

    /**
     * Returns null for a null or empty array, or when any lane's drawable is missing, so a strip
     * is never shown in part.
     */
    private FrameLayout createLanesView(int[] linesArray){

        if(linesArray != null && linesArray.length > 0){
            // The last element is the flag, not a lane; both loops stop before it.
            int flag = linesArray[linesArray.length-1];
            //背景view
            FrameLayout outFrame = new FrameLayout(mContext);
            //背景图片
            ViewGroup indicatorLayout = (ViewGroup) View.inflate(mContext, R.layout.sogounav_navi_lane_bg_linearyout, null);
            int nLaneCount = 0;
            for (int i = 0; i < linesArray.length - 1; i++) {
                if (linesArray[i] != 0) {
                    nLaneCount++;
                }
            }

            int width = 0;
            int drawn = 0;
            for (int i = 0; i < linesArray.length - 1; i++) {
                int nLineValue = linesArray[i];
                if (nLineValue != 0) {
                    //得到对应车道的drawable的id
                    String drawName = "";
                    // A code that holds every bit of flag uses the highlighted image: code 5 with
                    // flag 4 gives sogounav_nav_lane_5_4, and code 3 with flag 4 gives
                    // sogounav_nav_lane_3_0.
                    if ((nLineValue & flag) == flag) {
                        drawName = "sogounav_nav_lane_" + nLineValue + "_" + flag;
                    } else {
                        drawName = "sogounav_nav_lane_" + nLineValue + "_" + 0;
                    }
                    int drawId = mContext.getResources().getIdentifier(drawName, "drawable", mContext.getPackageName());
                    if (drawId <= 0) return null;

                    ImageView imageView = new ImageView(mContext);
                    //图片资源放到imageview中
                    imageView.setImageDrawable(SysUtils.getDrawable(drawId));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // In portrait the first lane sets the size for all. If every lane at its image
                    // width plus getPixel of 1 cannot fit in the map width minus twice getPixel of
                    // 20, each image becomes a square. For example, totalW 1000 and hwidth 101
                    // with 10 lanes (11 elements) gives 1010 > 1000, so each image is 1000/11 =
                    // 90. Otherwise width -1 keeps wrap content.
                    if (!SysUtils.isLandscape()) {
                        if (width == 0) { //计算一个合适的宽度
                            int hwidth = SysUtils.getDrawable(drawId).getIntrinsicWidth() + ViewUtils.getPixel(mContext, 1);
                            int totalW = SysUtils.getMapCtrl().getMapW() - 2 * ViewUtils.getPixel(mContext, 20);
                            if (hwidth * nLaneCount > totalW) {
                                width = (totalW / linesArray.length);
                                layoutParams.width = width;
                                layoutParams.height = width;
                            } else {
                                width = -1;
                            }
                        } else if (width > 0) {
                            layoutParams.width = width;
                            layoutParams.height = width;
                        }
                    }

                    //将imageview放到车道布局中
                    indicatorLayout.addView(imageView, layoutParams);
                    //添加分割线
                    if (++drawn < nLaneCount) {
                        // Dividers go only between drawn lanes: with 3 lanes, after the first and
                        // second images but not the third.
                        View divderView = View.inflate(mContext, R.layout.sogounav_navi_lane_div, null);
                        if (mLinesDividerParams == null) {
                            int lineWidth = ViewUtils.getPixel(SysUtils.getApp(), 1);
                            mLinesDividerParams = new RelativeLayout.LayoutParams(lineWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        }
                        indicatorLayout.addView(divderView, mLinesDividerParams);
                    }
                }
            }
            outFrame.addView(indicatorLayout);
            return outFrame;
        }
        return null;
    }

    /**
     * Rebuilds the strip from laneData for the HUD, and also for the lock-screen HUD once it is
     * inited. With no stored data neither is touched. Each HUD gets its own new view, since a view
     * can have only one parent.
     */
    public void initHudLane(){
        if(laneData != null){
            FrameLayout lane = createLanesView(laneData);
            mPage.mHUDView.showLaneSign(lane,true);
        }else{
            return;
        }

        if (mPage.mLockscreenHUDView.isInited()){
            FrameLayout lane = createLanesView(laneData);
            mPage.mLockscreenHUDView.showLaneSign(lane, true);
        }
    }
}
