/*
 * Shows a full-width, fixed-height navigation strip as a system overlay window and keeps its views
 * in step with incoming SimpleNaviInfo updates. show inflates the layout, binds its views into a
 * holder and adds the root to the WindowManager; hide removes it and drops both the holder and the
 * last applied info. update moves to the main thread and rewrites only the views whose backing
 * values changed since the previous info. Taps on the close button and on the content area are
 * forwarded to the OnWindowClickListener.
 */
package com.evrovan.map.android.sogounav.navi.service.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.service.SimpleNaviInfo;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class NaviFloatWindowManager {

    /**
     * Null while no window is shown; update returns early while it is null.
     */
    private NaviFloatViewHolder mNaviFloatViewHolder;
    private OnWindowClickListener mOnWindowClickListener;
    private WindowManager mWindowManager;
    private Context mContext;
    /**
     * The info applied by the previous update, compared field by field with the next one so
     * unchanged views are skipped; null forces every view to be redrawn.
     */
    private SimpleNaviInfo mLastSimpleNaviInfo;

    public NaviFloatWindowManager(Context context, OnWindowClickListener onWindowClickListener) {
        mContext = context;
        mOnWindowClickListener = onWindowClickListener;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        create();
    }

    public void hide() {
        destory();
    }

    /**
     * Can be called from any thread because the body is posted to the main thread through
     * MainHandler, where the holder and last info are read and written. Updates that run after
     * hide find a null holder and are dropped.
     */
    public void update(final SimpleNaviInfo simpleNaviInfo) {
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                SogouMapLog.e("NaviFloatWindowManager", "boss update " + simpleNaviInfo);
                if (mNaviFloatViewHolder == null || simpleNaviInfo == null) {
                    return;
                }
                // The switch between navigation layout and tips runs only when the state changes.
                // States other than NAV, LOADING and YAW leave visibility as it was. Example: YAW
                // followed by YAW with a new summary skips this block, so the tip text keeps the
                // first summary.
                if (mLastSimpleNaviInfo == null || mLastSimpleNaviInfo.getState() != simpleNaviInfo.getState()) {
                    if (simpleNaviInfo.getState() == SimpleNaviInfo.State.NAV) {
                        mNaviFloatViewHolder.getNaviLayout().setVisibility(View.VISIBLE);
                        mNaviFloatViewHolder.getTips().setVisibility(View.GONE);
                    } else if (simpleNaviInfo.getState() == SimpleNaviInfo.State.LOADING || simpleNaviInfo.getState() == SimpleNaviInfo.State.YAW) {
                        mNaviFloatViewHolder.getNaviLayout().setVisibility(View.GONE);
                        mNaviFloatViewHolder.getTips().setVisibility(View.VISIBLE);
                        // A null summary leaves the previous tip text in place.
                        String tips = simpleNaviInfo.getSummary();
                        if (tips != null) {
                            mNaviFloatViewHolder.getTips().setText(tips);
                        }
                    }
                }
                // Each field below is redrawn only when it differs from the last info, or on the
                // first update after show, when the last info is null.
                if (simpleNaviInfo.getState() == SimpleNaviInfo.State.NAV) {
                    if (mLastSimpleNaviInfo == null || mLastSimpleNaviInfo.getNextPointDirect() != simpleNaviInfo.getNextPointDirect()) {
                        int direcRes = NavUtil.getDirectRes(simpleNaviInfo.getNextPointDirect());
                        mNaviFloatViewHolder.getDirectImage().setImageDrawable(SysUtils.getDrawable(direcRes));
                    }
                    if (mLastSimpleNaviInfo == null || mLastSimpleNaviInfo.getNextPointDirectNumber() != simpleNaviInfo.getNextPointDirectNumber()) {
                        TextView directTxt = mNaviFloatViewHolder.getDirectNumber();
                        // A count above zero is shown as text, for example 2 becomes "2"; zero or
                        // less hides the number. The visibility checks skip setVisibility when the
                        // view is already in the wanted state.
                        if (simpleNaviInfo.getNextPointDirectNumber() > 0) {
                            directTxt.setText("" + simpleNaviInfo.getNextPointDirectNumber());
                            if (directTxt.getVisibility() != View.VISIBLE) {
                                directTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (directTxt.getVisibility() != View.GONE) {
                                directTxt.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (mLastSimpleNaviInfo == null || mLastSimpleNaviInfo.getNextPointDistance() != simpleNaviInfo.getNextPointDistance()) {
                        mNaviFloatViewHolder.getNextDistence().setText(NavUtil.parseDistance(simpleNaviInfo.getNextPointDistance()));
                    }
                    // Prefix and name are written together whenever either one differs from the
                    // last info.
                    if (mLastSimpleNaviInfo == null
                        || (mLastSimpleNaviInfo.getNextPointNamePrefix() != simpleNaviInfo.getNextPointNamePrefix() || mLastSimpleNaviInfo
                            .getNextPointName() != simpleNaviInfo.getNextPointName())) {
                        mNaviFloatViewHolder.getNextPointNamePre().setText(simpleNaviInfo.getNextPointNamePrefix());
                        mNaviFloatViewHolder.getNextPointName().setText(simpleNaviInfo.getNextPointName());
                    }
                }
                // Saved after every update that passes the null checks, whatever the state, so the
                // next call compares against this one.
                mLastSimpleNaviInfo = simpleNaviInfo;
            }
        });

    }

    /**
     * Does nothing without a context or WindowManager. The root is inflated with no parent, so the
     * window params built here alone set its size.
     */
    private void create() {
        if (mContext == null || mWindowManager == null) {
            return;
        }

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_navi_float_layout, null);
        if (rootView != null) {
            mNaviFloatViewHolder = getNaviFloatViewHolder(rootView);
            // A width of -1 is MATCH_PARENT, so the strip spans the screen; the height comes from
            // a dimension resource.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_float_layout_height));
            // A system window type, so the strip is drawn above application windows rather than
            // inside an activity.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            params.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input stays with the window behind; not touch-modal, so
            // touches outside the strip pass through; the screen is kept on while the strip is
            // shown.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // Anchors the strip to the top-left corner of the screen.
            params.gravity = Gravity.TOP | Gravity.LEFT;

            params.width = -1;
            params.height = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_float_layout_height);

            mWindowManager.addView(mNaviFloatViewHolder.getRootView(), params);
        }
    }

    /**
     * Errors from removing the view are ignored; the finally block clears the holder and last info
     * in every case, so later updates stop touching views and the next show redraws from scratch.
     */
    private void destory() {
        try {
            if (mWindowManager != null && mNaviFloatViewHolder != null && mNaviFloatViewHolder.getRootView() != null) {
                mWindowManager.removeView(mNaviFloatViewHolder.getRootView());
            }
        } catch (Exception e) {

        } finally {
            mNaviFloatViewHolder = null;
            mLastSimpleNaviInfo = null;
        }
    }

    /**
     * Returns null only when the root is null. Each view is looked up by id, and close, the
     * navigation layout and tips share one click listener. The strip starts with the navigation
     * layout gone and tips visible, the same look as LOADING or YAW, until an update with NAV
     * switches it.
     */
    private NaviFloatViewHolder getNaviFloatViewHolder(View rootView) {
        NaviFloatViewHolder naviFloatViewHolder = null;

        if (rootView != null) {
            naviFloatViewHolder = new NaviFloatViewHolder();
            naviFloatViewHolder.setRootView(rootView);
            naviFloatViewHolder.setDirectLayout(rootView.findViewById(R.id.sogounav_NaviDirectLayout));
            naviFloatViewHolder.setDirectImage((ImageView) rootView.findViewById(R.id.sogounav_NaviDirectImg));
            naviFloatViewHolder.setDirectNumber((TextView) rootView.findViewById(R.id.sogounav_NaviDirectNumTxt));

            View naviLayout = rootView.findViewById(R.id.sogounav_NaviLayout);
            naviFloatViewHolder.setNaviLayout(naviLayout);
            naviFloatViewHolder.setNextDistence((TextView) rootView.findViewById(R.id.sogounav_NextNavipointDistenceTxt));
            naviFloatViewHolder.setNextPointNameLayout(rootView.findViewById(R.id.sogounav_NextNavipointNameLayout));
            naviFloatViewHolder.setNextPointNamePre((TextView) rootView.findViewById(R.id.sogounav_NextNavipointNameTxtPre));
            naviFloatViewHolder.setNextPointName((TextView) rootView.findViewById(R.id.sogounav_NextNavipointNameTxt));

            TextView tips = (TextView) rootView.findViewById(R.id.sogounav_Tips);
            naviFloatViewHolder.setTips(tips);

            View close = rootView.findViewById(R.id.sogounav_Close);
            close.setOnClickListener(onClickListener);
            naviFloatViewHolder.setClose(close);

            naviLayout.setOnClickListener(onClickListener);
            naviLayout.setVisibility(View.GONE);

            tips.setOnClickListener(onClickListener);
            tips.setVisibility(View.VISIBLE);

        }

        return naviFloatViewHolder;
    }

    /**
     * Routes by view id: close calls onClose, the navigation layout or tips call onLayoutClick;
     * other ids, or a null listener, do nothing.
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sogounav_Close) {
                if (mOnWindowClickListener != null) {
                    mOnWindowClickListener.onClose();
                }
            } else if (v.getId() == R.id.sogounav_NaviLayout || v.getId() == R.id.sogounav_Tips) {
                if (mOnWindowClickListener != null) {
                    mOnWindowClickListener.onLayoutClick();
                }
            }
        }
    };

    /**
     * Caches the inflated views so update can reach them without calling findViewById each time.
     */
    private static class NaviFloatViewHolder {

        private View rootView;
        private View directLayout;
        private View naviLayout;
        private ImageView directImage;
        private TextView directNumber;
        private TextView nextDistence;
        private View nextPointNameLayout;
        private TextView nextPointNamePre;
        private TextView nextPointName;
        private TextView tips;
        private View close;

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        public View getDirectLayout() {
            return directLayout;
        }

        public void setDirectLayout(View directLayout) {
            this.directLayout = directLayout;
        }

        public View getNaviLayout() {
            return naviLayout;
        }

        public void setNaviLayout(View naviLayout) {
            this.naviLayout = naviLayout;
        }

        public ImageView getDirectImage() {
            return directImage;
        }

        public void setDirectImage(ImageView directImage) {
            this.directImage = directImage;
        }

        public TextView getDirectNumber() {
            return directNumber;
        }

        public void setDirectNumber(TextView directNumber) {
            this.directNumber = directNumber;
        }

        public TextView getNextDistence() {
            return nextDistence;
        }

        public void setNextDistence(TextView nextDistence) {
            this.nextDistence = nextDistence;
        }

        public View getNextPointNameLayout() {
            return nextPointNameLayout;
        }

        public void setNextPointNameLayout(View nextPointNameLayout) {
            this.nextPointNameLayout = nextPointNameLayout;
        }

        public TextView getNextPointNamePre() {
            return nextPointNamePre;
        }

        public void setNextPointNamePre(TextView nextPointNamePre) {
            this.nextPointNamePre = nextPointNamePre;
        }

        public TextView getNextPointName() {
            return nextPointName;
        }

        public void setNextPointName(TextView nextPointName) {
            this.nextPointName = nextPointName;
        }

        public TextView getTips() {
            return tips;
        }

        public void setTips(TextView tips) {
            this.tips = tips;
        }

        public View getClose() {
            return close;
        }

        public void setClose(View close) {
            this.close = close;
        }

    }

    /**
     * Receives taps on the overlay; View click listeners run on the main thread, so both methods
     * are called there.
     */
    public interface OnWindowClickListener {

        void onClose();

        void onLayoutClick();

    }
}
