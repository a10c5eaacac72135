/*
 * Shows, updates and removes a pop-up panel holding a decoded WebP picture for an upcoming
 * navigation point, with an optional title bar for road name, distance and a progress bar. The
 * public on* callbacks hand their work to the main thread through MainHandler. onGarminShow
 * decodes the image, inflates the panel, fills the title and then sizes and attaches it through
 * showGarmin. The title widgets, road name and current panel are fields shared by setup, progress
 * updates and hideGarmin, which clears them so later progress updates do nothing. destroy hides
 * the panel and then recycles the last decoded bitmap.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.sdl.SDLManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.naviservice.protoc.RouteProtoc;

public class NavGarmin {

    private NavPage mPage;
    private Context mContext;
    /**
     * Panel currently attached, or null when none is shown; isViewExist reports this, and
     * showGarmin() attaches it again.
     */
    public FrameLayout mPopSign = null;

    /**
     * Last decoded picture; it is replaced by each new panel and only recycled in destroy.
     */
    private Bitmap mWebPBitMap;

    TextView mGarminTitleInfo;
    TextView mGarminTitleRoadName;
    /**
     * Road name from NavUtil.getRoadName, kept so each progress update can format the distance
     * line with it.
     */
    String roadName;
    ProgressBar mGarminTitleProgress;

    public NavGarmin(NavPage page, Context context) {
        this.mContext = context;
        this.mPage = page;
    }

    /**
     * Runs 500 ms later on the main thread. Any pop layer is hidden first, even when an argument
     * is null. In landscape, while the speech controller reports it is woken up, nothing is shown.
     */
    public void onGarminShow(final GarminInfo garmin, final NaviPointInfo navinfo) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (PopLayerHelper.getInstance().isShowing()) {
                    PopLayerHelper.getInstance().hide();
                }
                if (garmin == null || navinfo == null) return;
                if (SysUtils.isLandscape()) {
                    if (AISpeechControler.getInstance().iswakeUp()) {
                        return;
                    }
                }
                // The parking view is hidden before the image is built, so it stays hidden even if
                // building fails and no panel appears.
                mPage.mNavPageView.hideParkView();
                FrameLayout frame = createGarminView(mContext, garmin);
                if (frame == null){
                    return;
                }
                // The title is filled before showGarmin attaches the frame, so the first progress
                // update finds bound widgets.
                intGargminView(frame, navinfo);
                showGarmin(frame, false);
                mPopSign = frame;
            }
        }, 500L);
    }

    public void onGarminErase() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                hideGarmin();
            }
        });
    }

    /**
     * per is a fraction that becomes a whole percentage, and leftdis is the distance shown in the
     * title line.
     */
    public void onGarminPercentageUpdate(final double per, final int leftdis) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                updateGarmin(per, leftdis);
            }
        });
    }


    /**
     * Attaches the current panel again with the same size and position rules.
     */
    public void showGarmin() {
        showGarmin(mPopSign, false);
    }

    /**
     * Width or height -1 means MATCH_PARENT in the layout params. For example, a 1080x1920
     * portrait display gives height 1920*2/5 = 768 with full width, aligned to the top. A
     * 1920x1080 landscape display gives width 960 with full height, aligned to the left.
     */
    public void showGarmin(FrameLayout sign, boolean garminbackgraound) {
        mPopSign = sign;
        Display display = SystemUtil.getDisplay(mContext);

        int width = display.getWidth();
        int height = display.getHeight();
        // Falls back to the SysUtils screen size when the display reports a zero or negative size.
        if (width <= 0 || height <= 0) {
            width = SysUtils.getScreenWidth();
            height = SysUtils.getScreenHeight();
        }
        int giraminW = -1;
        int garminH = -1;

        // Under the first connection flag the width is half the SDL app width. Under the second it
        // is the content width plus the map button width. With neither, the width is half the
        // screen in landscape, or the height is two fifths of the screen in portrait.
        if (SysUtils.getFordConnection()) {
            giraminW = SDLManager.getInstance().appWidth / 2;
        } else if (SysUtils.getMySpinConnection()) {
            giraminW = NavPage.getContentWidth() + SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width);
        } else {
            if (SysUtils.isLandscape()) {
                giraminW = width / 2;
            } else {
                garminH = height * 2 / 5;
            }
        }

        // mTotalOffset records the panel's size on the side it covers: width in landscape, height
        // in portrait.
        if (SysUtils.isLandscape()) {
            mPage.mNavPageView.mTotalOffset = giraminW;
        } else {
            mPage.mNavPageView.mTotalOffset = garminH;
        }

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(giraminW, garminH);

        if (SysUtils.isLandscape()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

        // In HUD battery mode the panel goes to the HUD view instead, and the lane position is not
        // recomputed.
        if (mPage.isInHudBateryMode()) {
            mPage.mHUDView.showGarmin(sign, params);
            return;
        }

        // The layout holds one panel at a time, so any earlier child is removed before adding.
        if (mPage.mNavPageView.mGarminLayout != null) {
            mPage.mNavPageView.mGarminLayout.removeAllViews();
            mPage.mNavPageView.mGarminLayout.addView(sign, params);
        }

        // The lane view's position depends on the panel just placed, so it is recomputed
        // afterwards.
        mPage.mNavPageView.setLanesViewXYByView();
    }

    /**
     * Returns null when the context or info is null, the image bytes are missing, decoding gives
     * no bitmap, or memory runs out; the caller then shows nothing.
     */
    private FrameLayout createGarminView(Context context, GarminInfo garmin){
        if(context == null || garmin == null) return null;
        try {
            //获取webp图片对应字节数组
            byte[] nGarminData = NavUtil.getImageBytes(garmin.getFilename());
            if(nGarminData == null){
                return null;
            }

            //webp字节数组转换为bitmap
            mWebPBitMap = WebpDecoder.decodeWebp(nGarminData);

            //未获取到正确的图片，直接返回页面中不显示该view
            if(mWebPBitMap == null){
                return null;
            }

            FrameLayout mOutSign = (FrameLayout)View.inflate(context, R.layout.sogounav_navi_garmin_linearyout, null);
            ImageView mWebP = ((ImageView) mOutSign.findViewById(R.id.sogounav_webp));
            //把bitmap赋值为图片
            mWebP.setImageBitmap(mWebPBitMap);

            TextView mComapny = ((TextView) mOutSign.findViewById(R.id.sogounav_copyright));
            if (garmin.getCompany() == RouteProtoc.NaviPoint.PictureSource.PS_GARMIN) {
                //garmin版权声明，整段文字链接到版权地址
                String tips = SysUtils.getString(R.string.sogounav_navi_garmin_copyright);
                String copyrightUrl = SysUtils.getString(R.string.sogounav_navi_garmin_link);
                Spannable spannable = new SpannableString(tips);
                // The span runs from 0 to the text length, so a tap anywhere on the notice opens
                // the link.
                spannable.setSpan(new URLSpan(copyrightUrl), 0, tips.length(), 0);
                mComapny.setText(spannable);
                mComapny.setVisibility(View.VISIBLE);
            }

            //PT_BOARD类型不显示标题栏
            View mTitle = mOutSign.findViewById(R.id.sogounav_layout_garmin_title);
            if (garmin.getType() != RouteProtoc.NaviPoint.PictureType.PT_BOARD) {
                mTitle.setVisibility(View.VISIBLE);
            } else {
                // With the title GONE, intGargminView binds no title widgets, so progress updates
                // leave this panel unchanged.
                mTitle.setVisibility(View.GONE);
            }

            View closeButton = mOutSign.findViewById(R.id.sogounav_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button posts the same removal as an erase callback.
                    onGarminErase();
                }
            });

            return mOutSign;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Binds the title widgets only when the title bar is visible. Index 1 of the
     * NavUtil.getRoadName result is kept as roadName and index 0 is the display part; both feed
     * the road-name text. The progress bar then starts at 0.
     */
    private void intGargminView(View garminview, NaviPointInfo pointInfo) {
        if (garminview == null || pointInfo == null) return;
        View view = garminview.findViewById(R.id.sogounav_layout_garmin_title);
        if (view.getVisibility() == View.GONE) return;
        mGarminTitleInfo = (TextView) garminview.findViewById(R.id.sogounav_navi_garmin_title_info);
        mGarminTitleRoadName = (TextView) garminview.findViewById(R.id.sogounav_navi_garmin_title_road_name);
        mGarminTitleProgress = (ProgressBar) garminview.findViewById(R.id.sogounav_navi_garmin_title_Progress);

        String[] namearray = NavUtil.getRoadName(mContext, pointInfo);
        String display = null;
        if (namearray != null) {
            roadName = namearray[1];
            display = namearray[0];
        }
        if (mGarminTitleRoadName != null) {
            mGarminTitleRoadName.setText(NavUtil.parseGarminRoadName(roadName, display));
        }

        if (mGarminTitleProgress != null) {
            mGarminTitleProgress.setProgress(0);
        }
    }

    /**
     * Does nothing when the title widgets were never bound or were cleared by hideGarmin. The
     * fraction is truncated, so per 0.375 gives 37. A negative result, such as per -0.5 giving
     * -50, leaves both views unchanged.
     */
    private void updateGargminViewProgress(double per, int dis) {

        if (mGarminTitleProgress == null || mGarminTitleInfo == null) return;
        int percent = (int) (per * 100);
        if (percent < 0) return;
        if (mGarminTitleInfo != null) {
            mGarminTitleInfo.setText(NavUtil.parseDistanceWithStyle(roadName, dis, false, true));
        }
        if (mGarminTitleProgress != null) {
            mGarminTitleProgress.setProgress(percent);
        }
    }


    public void updateGarmin(double per, int dis) {
        updateGargminViewProgress(per, dis);
    }

    /**
     * Removes the panel from the normal layout and also tells the HUD view to hide it. Clearing
     * the title fields makes later progress updates do nothing. The bitmap is left for destroy.
     */
    public void hideGarmin() {
        if (mPage.mNavPageView.mGarminLayout != null && mPopSign != null) {
            mPage.mNavPageView.mGarminLayout.removeView(mPopSign);
        }
        mPage.mHUDView.hideGarmin();
        mPopSign = null;
        mGarminTitleInfo = null;
        roadName = null;
        mGarminTitleProgress = null;
        mGarminTitleRoadName = null;
        mPage.mNavPageView.setLanesViewXYByView();
    }

    public boolean isViewExist() {
        return mPopSign != null ? true : false;
    }

    /**
     * The panel is detached before its bitmap is recycled, so no attached view is still drawing a
     * recycled bitmap.
     */
    public void destroy() {
        hideGarmin();
        recycleBitmap();
    }

    /**
     * 回收bitmap对象
     */
    private void recycleBitmap() {
        if (mWebPBitMap != null && !mWebPBitMap.isRecycled()) {
            mWebPBitMap.recycle();

            mWebPBitMap = null;
        }
    }
}
