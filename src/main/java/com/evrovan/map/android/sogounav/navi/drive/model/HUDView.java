/*
 * Builds and runs a full-screen navigation overlay inside a host container: startMode inflates the
 * layout through initView, applies the mode through switchMode, fades the root in and adds it to
 * the container, and stopMode takes it out at once or after a fade-out. The public update methods
 * write into views that initView looked up, so they only work after startMode and before the view
 * is removed. A bit mask, extraState, decides which single item (park sign, camera or service
 * area) fills the shared extra row, and the highest flag set wins. A Handler hides the toolbar
 * five seconds after the last touch. Mode and lifecycle events go to a HUDViewListener.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.listener.AbsAnimListener;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.HudCameraView;
import com.evrovan.map.android.maps.widget.NavHudSpeedBoard;
import com.evrovan.map.android.maps.widget.RotateLayout;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.CameraFeatureInfo;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.HashMap;

/**
 * Acts as the click listener for the menu and tip buttons, but each button gets the object that
 * EventInterceptor.getBindObject returns for this instance, not this instance itself.
 */
public class HUDView implements View.OnClickListener{
    /**
     * Root of the inflated layout. initView replaces it on every call, and it is added to
     * mContainer with MATCH_PARENT size.
     */
    public ViewGroup mShowView = null;
    private RotateLayout mHUDLin;
    /**
     * Container that currently holds mShowView. startMode and onConfigurationChanged set it, and
     * it is nulled once the view is removed. startMode compares against it to skip a repeated
     * entry into the same container.
     */
    private ViewGroup mContainer;
    private TextView mDistToNextPoint;// 距下一个路口的距离
    private TextView mTxtNextRoudName;// 下一条道路名称
    private TextView ExtraTxt;// 服务区和电子眼距离
    private View ExtraImg;// 服务区和电子眼图片
    private TextView NaviLeftInfo1;// 距离
    private TextView NaviLeftInfo2;// 到达时间
    private ViewGroup mDirectLayout;// 方向均图的父布局
    private TextView NaviDirectNumTxt;
    private ViewGroup NaviDirectImg;// 方向箭头图
    private View mExtraLin;
    private RelativeLayout mLaneLin;
    private RelativeLayout mGarminLin; // 佳明
    public FrameLayout mLaneSign;
    private View mMenuLin;
    private View mCloseBtn;
    private View mRotateBtn;
    private View mHelpBtn;
    private View mHudTip;
    private View mHudTipBtn;
    private HudCameraView ExtraCameraImg;// 电子眼图片，自定义。
    private NavHudSpeedBoard mSpeedBoard;
    private Animation directAnim;

    private AnimationSet mAnimationToolEnter;
    private AnimationSet mAnimationToolOut;
    private Animation mAnimationLane;

    private final int toolbarAnimationTime = 220;// 上下滑动动画时间
    /**
     * Slide offset of the toolbar animations: the show animation moves from this offset to 0, and
     * the hide animation moves from 0 to this offset.
     */
    private int mAnimationDelta = ViewUtils.getPixel(SysUtils.getApp(), 50);// 上下滑动时差

    public final static int TOOLBAR_HIDE = 0;
    public final static int TOOLBAR_HIDING = 1;
    public final static int TOOLBAR_SHOW = 2;
    public final static int TOOLBAR_SHOWING = 3;
    /**
     * Starts as shown. stopMode resets it to TOOLBAR_SHOW so the next session begins in the shown
     * state.
     */
    public int mToolBarStatus = TOOLBAR_SHOW;

    private Animation mAnimationIn;
    private Animation mAnimationOut;

    /**
     * Values for mViewState. stopMode only tears down when the state is VIEW_SHOW or VIEW_SHOWING.
     */
    public final static int VIEW_HIDE = 0;
    public final static int VIEW_HIDING = 1;
    public final static int VIEW_SHOW = 2;
    public final static int VIEW_SHOWING = 3;

    /**
     * Distinct bits that are combined in extraState. A larger value takes priority in
     * isLevelShowable, so park beats camera and camera beats service.
     */
    public final static int EXTRA_NONE = 0;
    public final static int EXTRA_SERVICE = 1;
    public final static int EXTRA_CAMERA = 2;
    public final static int EXTRA_PARK = 4;

    /**
     * Bit set of extras currently pending. Neither startMode nor stopMode resets it, so flags
     * carry over into the next session.
     */
    private int extraState = 0x00;

    private int mViewState;

    private boolean mIsInited = false;

    private TextView mLoadingTxt;
    private ImageView mLoadingImg;
    private View mLoadingLin;

    private Handler mHandler;

    private LinearInterpolator mLinearInterpolator;

    private NavPage mPage;

    /** 动画执行时间500ms */
    private final int animationInTime = 500;

    /** 动画执行时间1500ms */
    private final int animationOutTime = 1500;

    /**
     * Message codes handled by mHandler.
     */
    private static final int HIDE_TOOLBAR = 1;
    private static final int HIDE_BATTERYTIP = 2;


    private NavPage.NaviMode mNaviMode;

    public boolean isInited() {
        return mIsInited;
    }

    public HUDView(NavPage page,HUDViewListener l,boolean isMain) {
        mPage = page;
        // This Handler is built without an explicit Looper, so it binds to the looper of the
        // constructing thread. The constructor must therefore run on a thread that has one,
        // normally the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HIDE_TOOLBAR:
                        hideToolbar();
                        break;
                    case HIDE_BATTERYTIP:
                        hideTip();
                        break;
                }

            }
        };
        mHUDViewListener = l;
        this.isMain = isMain;
    }

    /**
     * In HUD mode it passes 180 to the panel's X rotation, and in BATTERYSAVE mode it passes 0;
     * each of these two modes also logs a UI event with the current navid. Any other mode leaves
     * the rotation alone. In every case the mode is stored and the listener is told. Before
     * initView has run, mHUDLin is null and the rotation step does nothing.
     */
    public void switchMode(NavPage.NaviMode naviMode){
        if(naviMode==NavPage.NaviMode.HUD){
            setRotationX(180);
            HashMap<String,String> extra = new HashMap<String, String>();
            extra.put("navid", NavStateConstant.navid);
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_hud_show).setInfo(extra));
        }else if(naviMode==NavPage.NaviMode.BATTERYSAVE){
            setRotationX(0);
            HashMap<String,String> extra = new HashMap<String, String>();
            extra.put("navid", NavStateConstant.navid);
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_batterysave_show).setInfo(extra));
        }
        mNaviMode = naviMode;
        if(mHUDViewListener!=null){
            mHUDViewListener.onNaviModeChanged(naviMode);

        }
    }

    /**
     * If the view is already in this container, the method returns at once. A null container
     * throws on the equals call. Order: notify onCreate, inflate, apply the mode, fade in, attach,
     * restore the extra row, then start the toolbar timer.
     */
    public void startMode(ViewGroup container,NavPage.NaviMode naviMode, boolean isStartup) {
        if (container.equals(mContainer))// 离开HUD后回来 mContainer被置为null
            return;

        mNaviMode = naviMode;

        mContainer = container;

        if(mHUDViewListener!=null){
            mHUDViewListener.onCreate();
        }

        // 第一步初始化view
        initView(container);
        switchMode(naviMode);

        // Runs either at the end of the fade-in or directly. It re-enables the root, which stays
        // disabled until then, and marks the view as shown.
        AbsAnimListener listener = new AbsAnimListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mShowView != null) {
                    mShowView.setEnabled(true);
                }
                mViewState = VIEW_SHOW;
            }
        };
        // 第三步设置动画
        if (mAnimationIn == null) {
            // Created once and reused. The listener attached here reads fields, so in later calls
            // it still acts on the current mShowView.
            mAnimationIn = new AlphaAnimation(0f, 1.0f);
            mAnimationIn.setDuration(animationInTime);
            mAnimationIn.setAnimationListener(listener);
        }

        mShowView.setEnabled(false);
        mShowView.clearAnimation();
        // The fade-in runs only when SysUtils reports enough animation performance and this is not
        // a startup entry. Otherwise the end handler runs right away and the state jumps straight
        // to VIEW_SHOW.
        if (SysUtils.getAnimBasePerfromance() && !isStartup) {
            mShowView.startAnimation(mAnimationIn);
            mViewState = VIEW_SHOWING;
        } else {
            listener.onAnimationEnd(mAnimationIn);
        }
        container.addView(mShowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //进入到车联网模式后，重新设置extraInfo布局的显示页面
        switchLevel();

        // Schedules the toolbar hide, five seconds from now.
        hideToolbarIn5Sec();
        mIsInited = true;
    }

    public void onStop(){
        if(mHUDViewListener!=null){
            mHUDViewListener.onStop();
        }
    }

    public void onStart(){
        if(mHUDViewListener!=null){
            mHUDViewListener.onStart();
        }
    }

    public void stopMode(boolean close) {
        if (!mIsInited) {
            return;
        }
        // mIsInited is cleared before the state check, so a second call returns at the first test.
        // A view still fading in is taken down as a shown one.
        mIsInited = false;
        if (mViewState != VIEW_SHOW && mViewState != VIEW_SHOWING)// 判断view是否已经创建，没有创建直接走
            return;

        if(mHUDViewListener!=null){
            mHUDViewListener.onDestroy();
        }

        // When close is true, removal is immediate. Otherwise the view fades out over
        // animationOutTime, if SysUtils reports enough animation performance, and is removed in
        // the listener. Until that listener runs, mContainer stays set, so startMode with the same
        // container returns without doing anything.
        if (close) {
            mViewState = VIEW_HIDE;
            mShowView.clearAnimation();
            mShowView.removeAllViews();
            mContainer.removeView(mShowView);
            mContainer = null;
        } else {// 第三步设置动画
            if (mAnimationOut == null) {
                mAnimationOut = new AlphaAnimation(1.0f, 0f);
                mAnimationOut.setDuration(animationOutTime);
            }
            // A new listener is built on each call and replaces the one on the shared
            // mAnimationOut.
            AbsAnimListener listener = new AbsAnimListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mViewState = VIEW_HIDE;
                    if (mShowView == null)
                        return;
                    mShowView.removeAllViews();
                    mContainer.removeView(mShowView);
                    mContainer = null;
                }
            };
            mAnimationOut.setAnimationListener(listener);

            mShowView.setEnabled(false);
            mShowView.clearAnimation();
            if (SysUtils.getAnimBasePerfromance()) {
                mShowView.startAnimation(mAnimationOut);
                mViewState = VIEW_HIDING;
            } else {
                listener.onAnimationEnd(mAnimationOut);
            }

        }

        // Puts the toolbar status back to shown so that the next session starts consistent with a
        // freshly inflated menu.
        mToolBarStatus = TOOLBAR_SHOW;
    }

    /** 车联网 **/
    private boolean isFirstIntoBatterySaveMode = true;
    private HUDViewListener mHUDViewListener;

    /**
     * Find 初始化view
     */
    private void initView(ViewGroup container) {
        // Inflates a new hierarchy on each call. Because attachToRoot is false, the caller must
        // add mShowView itself. Every view field is then reassigned from that new hierarchy.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        mShowView = (ViewGroup) inflater.inflate(R.layout.sogounav_navi_hud_view, container, false);
        mHudTip = mShowView.findViewById(R.id.sogounav_hudTip);
        mHudTipBtn = mShowView.findViewById(R.id.sogounav_hudTipBtn);
        mMenuLin = mShowView.findViewById(R.id.sogounav_menuLin);
        mCloseBtn = mShowView.findViewById(R.id.sogounav_closeBtn);
        mRotateBtn = mShowView.findViewById(R.id.sogounav_rotateBtn);
        mHelpBtn = mShowView.findViewById(R.id.sogounav_helpBtn);
        mHUDLin = (RotateLayout) mShowView.findViewById(R.id.sogounav_HUDLin);
        mLaneLin = (RelativeLayout) mShowView.findViewById(R.id.sogounav_layout_lanes);
        mGarminLin = (RelativeLayout) mShowView.findViewById(R.id.sogounav_layout_garmin);
        mLoadingLin = (View) mShowView.findViewById(R.id.sogounav_loadingLin);
        mLoadingImg = (ImageView) mShowView.findViewById(R.id.sogounav_loadingImg);
        mLoadingTxt = (TextView) mShowView.findViewById(R.id.sogounav_loadingTxt);
        // These views are looked up under mHUDLin rather than the root, so they live inside the
        // rotated panel.
        mExtraLin = mHUDLin.findViewById(R.id.sogounav_ExtraLin);
        mDistToNextPoint = (TextView) mHUDLin.findViewById(R.id.sogounav_NextNavipointDistenceTxt);
        mTxtNextRoudName = (TextView) mHUDLin.findViewById(R.id.sogounav_NextNavipointNameTxt);
        NaviLeftInfo1 = (TextView) mHUDLin.findViewById(R.id.sogounav_NaviLeftInfo1);
        NaviLeftInfo2 = (TextView) mHUDLin.findViewById(R.id.sogounav_NaviLeftInfo2);
        ExtraTxt = (TextView) mHUDLin.findViewById(R.id.sogounav_ExtraTxt);
        ExtraImg = mHUDLin.findViewById(R.id.sogounav_ExtraImg);
        ExtraCameraImg = (HudCameraView) mHUDLin.findViewById(R.id.sogounav_ExtraCameraImg);
        mDirectLayout = (ViewGroup) mHUDLin.findViewById(R.id.sogounav_NaviDirectLayout);
        NaviDirectNumTxt = (TextView) mHUDLin.findViewById(R.id.sogounav_NaviDirectNumTxt);
        NaviDirectImg = (ViewGroup) mHUDLin.findViewById(R.id.sogounav_NaviDirectImg);
        mSpeedBoard = (NavHudSpeedBoard) mHUDLin.findViewById(R.id.sogounav_speedview);
        // 菜单栏按钮事件
        mCloseBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mRotateBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        // The buttons are new objects after every inflate, so the stored visibility flags are
        // applied to them again.
        setRotateBtnVisiable(isRotateBtnVisiable);
        setHelpBtnVisiable(isHelpBtnVisiable);
        mHelpBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        mHudTipBtn.setOnClickListener((View.OnClickListener) EventInterceptor.getBindObject(this));
        // Any touch on the panel hides the tip, shows the toolbar and restarts the five-second
        // timer. Returning true consumes the event.
        mHUDLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideTip();
                showToolbar();
                hideToolbarIn5Sec();
                return true;
            }
        });
        //第一次从普通导航状态，转入车联网状态
        boolean show = SysUtils.getFordConnection();
        // The guide tip is considered only when this is not the main instance with the SysUtils
        // connection flag set.
        show = (show && isMain);
        if (!show && isFirstIntoBatterySaveMode) {
            String str = SysUtils.getDbProp("store.key.nav.battery.guide.showed");
            // A stored value that NullUtils treats as null, or "false", means the guide has not
            // been shown yet. In that case "true" is stored and the tip is made visible. On a
            // later run the stored "true" skips it, so the tip appears once per stored setting.
            if (NullUtils.isNull(str) || str.equals("false")) {
                SysUtils.setDbProp("store.key.nav.battery.guide.showed", "true");
                mHudTip.setVisibility(View.VISIBLE);
            } else {
                isFirstIntoBatterySaveMode = false;
            }
        }
        isFirstIntoBatterySaveMode = false;
    }

    /**
     * Acts only while the tip is visible. It also drops any pending HIDE_BATTERYTIP message.
     */
    private void hideTip() {
        if (mHudTip != null && mHudTip.getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(HIDE_BATTERYTIP);
            mHudTip.setVisibility(View.GONE);
        }
    }

    /** 旋转按钮 */
    private boolean isRotateBtnVisiable = true;

    /** 帮助按钮 */
    private boolean isHelpBtnVisiable = true;

    /**
     * Before initView this only records the flag; the button picks it up when it is created.
     */
    public void setRotateBtnVisiable(boolean b){
        isRotateBtnVisiable = b;
        if(mRotateBtn!=null)
        mRotateBtn.setVisibility(isRotateBtnVisiable ? View.VISIBLE : View.GONE);
    }

    public void setHelpBtnVisiable(boolean b){
        isHelpBtnVisiable = b;
        if(mHelpBtn!=null)
        mHelpBtn.setVisibility(isHelpBtnVisiable? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes the loading image's drawable is an AnimationDrawable, because the cast throws
     * otherwise. The navigation panel is swapped out for the loading layout.
     */
    private void showLoading() {
        ((AnimationDrawable) mLoadingImg.getDrawable()).start();

        mLoadingLin.setVisibility(View.VISIBLE);
        mHUDLin.setVisibility(View.GONE);
    }

    public void hideLoading() {

        mLoadingLin.setVisibility(View.GONE);
        mHUDLin.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when the toolbar is shown or already showing. The interpolator is shared with
     * hideToolbar, and the enter animation is built once together with its listener.
     */
    private void showToolbar() {
        if (mToolBarStatus == TOOLBAR_SHOWING || mToolBarStatus == TOOLBAR_SHOW)
            return;
        if (mLinearInterpolator == null) {
            mLinearInterpolator = new LinearInterpolator();
        }

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mToolBarStatus = TOOLBAR_SHOW;
            }
        };
        // 第三步设置动画
        if (mAnimationToolEnter == null) {
            mAnimationToolEnter = new AnimationSet(false);
            TranslateAnimation animIn = new TranslateAnimation(0, 0, mAnimationDelta, 0);
            animIn.setInterpolator(mLinearInterpolator);
            animIn.setDuration(toolbarAnimationTime);
            mAnimationToolEnter.addAnimation(animIn);
            mAnimationToolEnter.setAnimationListener(listener);
        }

        // Without the performance flag, the end callback runs directly, so the status goes
        // straight to TOOLBAR_SHOW. The views are made visible in both paths.
        if (SysUtils.getAnimBasePerfromance()) {
            mMenuLin.startAnimation(mAnimationToolEnter);
            mToolBarStatus = TOOLBAR_SHOWING;
        } else {
            listener.onAnimationEnd(mAnimationToolEnter);
        }

        mMenuLin.setVisibility(View.VISIBLE);
        mHelpBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Removing before sending leaves at most one pending hide, and every call restarts the full
     * 5000 ms delay.
     */
    private void hideToolbarIn5Sec() {
        mHandler.removeMessages(HIDE_TOOLBAR);
        mHandler.sendEmptyMessageDelayed(HIDE_TOOLBAR, 5000);
    }

    /**
     * Returns early when the toolbar is hidden or hiding. Unlike showToolbar, this always starts
     * the animation. The status stays TOOLBAR_HIDING until the animation end sets TOOLBAR_HIDE.
     */
    private void hideToolbar() {
        if (mToolBarStatus == TOOLBAR_HIDE || mToolBarStatus == TOOLBAR_HIDING)
            return;
        if (mLinearInterpolator == null) {
            mLinearInterpolator = new LinearInterpolator();
        }
        // 第三步设置动画
        if (mAnimationToolOut == null) {
            mAnimationToolOut = new AnimationSet(false);
            TranslateAnimation animIn = new TranslateAnimation(0, 0, 0, mAnimationDelta);
            animIn.setInterpolator(mLinearInterpolator);
            animIn.setDuration(toolbarAnimationTime);
            mAnimationToolOut.addAnimation(animIn);
            mAnimationToolOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mToolBarStatus = TOOLBAR_HIDE;
                }
            });
        }

        mMenuLin.startAnimation(mAnimationToolOut);
        mToolBarStatus = TOOLBAR_HIDING;
        mMenuLin.setVisibility(View.GONE);
        mHelpBtn.setVisibility(View.GONE);
    }

    /**
     * 屏幕旋转后在新的容器中重建界面
     *
     * @param view
     * @param naviMode
     * @param info
     */
    public void onConfigurationChanged(ViewGroup view, NavPage.NaviMode naviMode, NaviPointInfo info) {
        // Rebuilds the whole overlay in a new container. It requires that initView has already
        // run, because the three text views are read before the rebuild.
        mContainer = view;
        // Only these three texts are carried over. The other text views show whatever the new
        // layout gives them until the next update call.
        TextView [] txts = new TextView[]{ExtraTxt,mDistToNextPoint,mTxtNextRoudName};
        CharSequence [] texts = new CharSequence[txts.length];
        for(int i =0;i<txts.length;i++){
            texts[i] = txts[i].getText();
        }
        // This removes every child of the new container, not only an earlier mShowView.
        if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();// 删除其子View，
        }
        // Emptying the old lane and second overlay containers frees their children, since a view
        // can have only one parent. A later showLaneSign can then add the stored lane frame to the
        // new layout.
        if (mLaneLin != null)
            mLaneLin.removeAllViews();
        if (mGarminLin != null)
            mGarminLin.removeAllViews();
        initView(mContainer);
        txts = new TextView[]{ExtraTxt,mDistToNextPoint,mTxtNextRoudName};
        for(int i =0;i<txts.length;i++){
            txts[i].setText(texts[i]);
        }
        mContainer.addView(mShowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        switchLevel();
        setDirectImg(info);

        // The rotation is reapplied directly rather than through switchMode, so no UI log is
        // written and the listener is not told.
        if (naviMode == NavPage.NaviMode.HUD) {
            setRotationX(180);
        }else if(naviMode==NavPage.NaviMode.BATTERYSAVE){
            setRotationX(0);
        }

        // If the toolbar counts as shown, the hide timer restarts. Otherwise the freshly inflated
        // menu and help button are hidden to match the stored status.
        if (mToolBarStatus == TOOLBAR_SHOW || mToolBarStatus == TOOLBAR_SHOWING) {
            hideToolbarIn5Sec();
        } else {
            mMenuLin.setVisibility(View.GONE);
            mHelpBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 向extraState添加level层级
     *
     * @param level
     */
    public void addLevel(int level) {
        // Setting a bit that is already set changes nothing, so repeated adds are harmless.
        extraState = extraState | level;
    }

    /**
     * 向extraState删除level层级
     *
     * @param level
     */
    private void delLevel(int level) {
        // Subtracting only when the bit is set amounts to clearing it, and it cannot borrow from
        // other bits.
        if (hasLevel(level)) {
            extraState = extraState - level;
        }
    }

    /***
     * 判断level是否可见
     *
     * @param level
     */
    private boolean isLevelShowable(int level) {
        // True only when the bit is set and no larger flag is set. Example: with extraState 3
        // (service and camera), camera gives 3-2=1<2, so it is shown. With extraState 6 (camera
        // and park), 6-2=4 is not below 2, so camera stays hidden.
        return hasLevel(level) && (extraState - level) < level;
    }

    /***
     * 判断extraState是否有level
     *
     * @param level
     * @return
     */
    private boolean hasLevel(int level) {
        // For the single-bit EXTRA values, this tests whether that bit is set.
        return (extraState & level) == level;
    }

    /**
     * 判断extraState，设置摄像头、服务区、泊车提醒的显示与消失
     */
    private void switchLevel() {
        // Posted to the main thread, so extraState is read when the runnable runs. Exactly one
        // item is drawn: the highest showable flag. If no flag is showable, the row is hidden.
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (isLevelShowable(EXTRA_PARK)) {
                    setParkSignVisibility(true);
                } else if (isLevelShowable(EXTRA_CAMERA)) {
                    // The camera is redrawn from the head of the page's camera list. When the list
                    // is empty or its head is null, the row is left as it was.
                    if (mPage.cameraFeatureList.size() > 0 && mPage.cameraFeatureList.get(0) != null) {
                        onCameraShow(mPage.cameraFeatureList.get(0));
                    }
                } else if (isLevelShowable(EXTRA_SERVICE)) {
                    // drawServiceArea ignores a negative mServiceDis, so in that case the row
                    // keeps its previous contents.
                    drawServiceArea(mPage.mServiceDisToEnd, mPage.mServiceDis);
                } else {
                    mExtraLin.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 6.停车提醒信号显示，相应的界面恢复
     *
     * @param isShow
     */
    public void setParkSignVisibility(boolean isShow) {
        // Runs synchronously, unlike onCameraShow. After the add, park is always showable, because
        // the other bits sum to at most 3, which is below 4. Passing false clears the bit, and
        // switchLevel then draws the next flag down.
        if (isShow) {
            addLevel(EXTRA_PARK);
            if (isLevelShowable(EXTRA_PARK)) {
                LogProcess
                        .setUILog(UILogUnit.create().setId(R.id.sogounav_nav_hud_parksign_show));
                mExtraLin.setVisibility(View.VISIBLE);
                ExtraImg.setVisibility(View.VISIBLE);
                ExtraImg.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_find_park));
                ExtraCameraImg.setVisibility(View.GONE);
                ExtraTxt.setVisibility(View.GONE);
            }
        } else {
            delLevel(EXTRA_PARK);
            switchLevel();
        }
    }

    // 绘制服务区，服务区距离终点的图形
    public void drawServiceArea(int distanceToEnd, int distance) {
        // A negative distance is ignored completely, and not even the flag is recorded.
        if (distance < 0) {
            return;
        }
        addLevel(EXTRA_SERVICE);
        // While a camera or park flag is set, only the flag is recorded. switchLevel draws the
        // service area once those higher flags are cleared.
        if (isLevelShowable(EXTRA_SERVICE)) {
            mExtraLin.setVisibility(View.VISIBLE);
            ExtraImg.setVisibility(View.VISIBLE);
            ExtraImg.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_hud_service));
            ExtraCameraImg.setVisibility(View.GONE);
            ExtraTxt.setVisibility(View.VISIBLE);
            ExtraTxt.setText(NavUtil.parseDistance(distance));
        }
    }

    // 删除服务区
    public void onServiceAreaErase() {
        delLevel(EXTRA_SERVICE);
        switchLevel();
    }

    /**
     * 显示摄像头图片及距离，按摄像头类型选择图标
     *
     * @param cameraFeatureInfo
     */
    public void onCameraShow(final CameraFeatureInfo cameraFeatureInfo) {
        // The flag is set immediately, while drawing is posted to the main thread and checks
        // visibility only when it runs. The icon is chosen by camera type. A type-1 camera with a
        // limit of 0 falls through to the plain icon.
        addLevel(EXTRA_CAMERA);
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (isLevelShowable(EXTRA_CAMERA)) {
                    mExtraLin.setVisibility(View.VISIBLE);
                    ExtraTxt.setVisibility(View.VISIBLE);
                    ExtraImg.setVisibility(View.GONE);
                    ExtraCameraImg.setVisibility(View.VISIBLE);
                    ExtraTxt.setText(NavUtil.parseDistance(cameraFeatureInfo.getDis()));
                    int speed = cameraFeatureInfo.getCameraInfo().getLimitSpeed();// 相机最大限速
                    int cameraType = cameraFeatureInfo.getCameraInfo().getType();
                    if (cameraType == 8) {// 公交車道
                        ExtraCameraImg.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_hud_camera_bus));
                        ExtraCameraImg.setText("");
                    } else if (cameraType == 4) {// 闯红灯
                        ExtraCameraImg.setBackgroundDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_navi_hud_camera_trafficlight));
                        ExtraCameraImg.setText("");
                    } else if(cameraType == 1 && speed > 0){
                        // 限速摄像头，显示限速数字
                        ExtraCameraImg.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_hud_camera_limit));
                        // Only the speed-limit branch restyles the text, so that styling stays on
                        // the view for later camera types, which just set empty text.
                        ExtraCameraImg.setTextColor(Color.BLACK);
                        ExtraCameraImg.setTextSize(28);
                        ExtraCameraImg.setGravity(Gravity.CENTER);
                        ExtraCameraImg.setPadding(0, ViewUtils.getPixel(ExtraCameraImg.getContext(), 15), 0,0);
                        ExtraCameraImg.getPaint().setFakeBoldText(true);
                        ExtraCameraImg.setText(speed + "");
                    }else {// 普通固定摄像头
                        ExtraCameraImg.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_hud_camera));
                        ExtraCameraImg.setText("");
                    }
                    ExtraCameraImg.setDistance(0, cameraFeatureInfo.getDis());
                }
            }
        });
    }

    /**
     * 摄像头消失，isUseful为false时从extraState中删除摄像头层级
     */
    public void onCameraErase(boolean isUseful) {
        // When isUseful is true, the flag stays set and switchLevel redraws the camera from the
        // head of the page's camera list.
        if (!isUseful) {
            delLevel(EXTRA_CAMERA);// 从extrastate中删除camera部分
        }
        switchLevel();
    }

    /**
     * 14.设置下一个路的名称
     *
     * @param direct 下一路方向
     * @param name 下一路名称
     */
    public void setNextRoadName(String direct, String name) {
        // When NullUtils reports the name as null, a fixed start text is shown. Otherwise a null
        // direction becomes empty, so direction "D" with name "N" gives "D N", and a null
        // direction gives " N".
        if (NullUtils.isNull(name))
            mTxtNextRoudName.setText("开始导航");
        else {
            if (direct == null)
                direct = "";
            mTxtNextRoudName.setText(direct + " " + name);
        }
    }

    /**
     * Set in the constructor. Together with the SysUtils connection flag, it chooses the large
     * font size and whether the guide tip logic runs.
     */
    private boolean isMain = true;

    /**
     * 设置下个路口的距离
     *
     * @param distance
     * @param isLargeLevel
     */
    public void setDistToNextPoint(int distance, boolean isLargeLevel, boolean isAllLargeLevel) {
        // The initial 50 is always overwritten. A large level gives 50 when this is the main
        // instance with the connection flag set and 60 otherwise, and a normal level gives 75.
        // Only the first element of parseDistanceArray is sized. With elements "300" and "m", the
        // text is "300m" plus the suffix, with chars 0 to 3 sized; in the all-large form, "长"
        // comes first and the sized range is 1 to 4.
        int size = 50;
        if (isLargeLevel) {// 大字
            if(isMain && SysUtils.getFordConnection())
                size = 50;
            else
                size = 60;
        } else
            size = 75;
        if (distance > 0) {
            String distText[] = NavUtil.parseDistanceArray(distance, true);
            if(!isAllLargeLevel) {
                String spanString = distText[0] + distText[1] + "后";
                SpannableString ss = SpanUtils.getSpanString (distText[0] + distText[1] + "后", new int[][] { new int[] { 0, distText[0].length() } }, null, new int[]{ size }, null );
                mDistToNextPoint.setText(ss);
            }else{
                String spanString = "长" + distText[0] + distText[1];
                SpannableString ss = SpanUtils.getSpanString (spanString, new int[][] { new int[] { "长".length(), "长".length() +distText[0].length() } }, null, new int[]{ size }, null );
                mDistToNextPoint.setText(ss);
            }

        } else
            mDistToNextPoint.setText("");
        // The extra row's distance is refreshed on each call. At most one of the two updates below
        // can apply, because a showable service flag means no camera flag is set.
        if (isLevelShowable(EXTRA_CAMERA)&&mPage.cameraFeatureList.size() > 0 && mPage.cameraFeatureList.get(0) != null) {
            ExtraTxt.setText(NavUtil.parseDistance(mPage.cameraFeatureList.get(0).getDis()));
            ExtraCameraImg.setDistance(mPage.cameraFeatureList.get(0).getDis());
        }
        if (isLevelShowable(EXTRA_SERVICE)&&mPage.mServiceDis > 0)
            ExtraTxt.setText(NavUtil.parseDistance(mPage.mServiceDis));
    }

    /** 设置方向图标 */
    public void setDirectImg(NaviPointInfo mInfo) {
        // Replaces the arrow with a newly created ImageView each call. It needs mContainer to be
        // set for the context. A null info shows the start icon and leaves the count text as it
        // was. A count of -1 hides the count text.
        if (mInfo == null) {
            ImageView img = new ImageView(mContainer.getContext());
            img.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_start));
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            NaviDirectImg.removeAllViews();
            NaviDirectImg.addView(img);
        } else {
            int resId = NavUtil.getDirectRes(mInfo);
            ImageView img = new ImageView(mContainer.getContext());
            img.setImageDrawable(SysUtils.getDrawable(resId));
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            NaviDirectImg.removeAllViews();
            NaviDirectImg.addView(img);

            int times = NavUtil.getDirectNumber(mInfo);
            if (times == -1) {
                NaviDirectNumTxt.setVisibility(View.GONE);
            } else {
                NaviDirectNumTxt.setVisibility(View.VISIBLE);
                NaviDirectNumTxt.setText(times + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sogounav_closeBtn) {
            stopMode(false);
            if(mHUDViewListener!=null) {
                mHUDViewListener.onCloseClicked();
            }
        }else if (id == R.id.sogounav_helpBtn) {
            mHudTip.setVisibility(View.VISIBLE);
        }else if (id == R.id.sogounav_rotateBtn) {
            if(mNaviMode==NavPage.NaviMode.BATTERYSAVE){
                switchMode(NavPage.NaviMode.HUD);
            }else{
                switchMode(NavPage.NaviMode.BATTERYSAVE);
            }
        } else if (id == R.id.sogounav_hudTipBtn) {// 提示消失
            hideTip();
        }
    }

    /**
     * 9.设置剩余面板
     *
     * @param type type为0：表示显示为设置的剩余里程和到达时间 type 为1表示显示为剩余信号灯和剩余时间
     * @param v 距离数据
     * @param isLight 是否是信号灯数目
     * @param time 剩余时间
     * @param lightsNum 剩余信号灯数目
     */
    public void setDistanceAndTime(int type, int v, boolean isLight, int time, int lightsNum) {
        // Type 0 shows distance and arrival time and clears any icon left from the light display.
        // Type 1 shows either a white light count with a light icon, or the distance, followed by
        // the remaining time. Any other type changes nothing.
        if (type == 0) {
            CharSequence dis = NavUtil.parseLeftDistanceHUD(v);
            NaviLeftInfo1.setText(dis);
            NaviLeftInfo1.setCompoundDrawables(null, null, null, null);
            NaviLeftInfo2.setText(NavUtil.parseUpTime(time) + "到达");
        } else if (type == 1) {
            if (isLight) {// 有带红绿灯信息报文，带有lightNum
                String text = lightsNum + "";
                SpannableString dis = new SpannableString(text + "个");
                int color = Color.parseColor("#ffffff");
                dis.setSpan(new ForegroundColorSpan(color), 0, dis.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 在NaviLeftInfo1 设置加一张图片
                NaviLeftInfo1.setText(dis);
                Drawable drawable = SysUtils.getDrawable(R.drawable.sogounav_navi_surplus_traffic_light);
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                NaviLeftInfo1.setCompoundDrawables(drawable, null, null, null);
                NaviLeftInfo1.setCompoundDrawablePadding(ViewUtils.getPixel(mContainer.getContext(), 10));
                CharSequence timeText = NavUtil.parseTimeHUD(time);
                NaviLeftInfo2.setText(timeText);

            } else {// 无红绿灯信息
                CharSequence dis = NavUtil.parseLeftDistanceHUD(v);
                NaviLeftInfo1.setText(dis);
                CharSequence timeText = NavUtil.parseTimeHUD(time);
                NaviLeftInfo2.setText(timeText);
            }
        }
    }

    /**
     * Shows the loading layout in place of the panel until onReRouteBack calls hideLoading.
     */
    public void onYaw() {
        showLoading();
    }

    public void onReRouteBack() {
        hideLoading();
    }

    /**
     * 设置HUD显示旋转180度
     */
    private void setRotationX(float angle) {
        // Before initView, mHUDLin is null and the call does nothing.
        if (mHUDLin != null) {
            try{
                mHUDLin.setXDegree(angle);
            }
            catch(java.lang.NoSuchMethodError e)
            {
                mHUDLin.setXDegree(angle);
            }
        }
    }

    /** 方向箭头动画 */
    public void startDirAnimation() {
        // Loaded once using mContainer's context, so the first call needs mContainer to be set.
        // Later calls restart the same animation.
        if (directAnim == null) {
            directAnim = AnimationUtils.loadAnimation(mContainer.getContext(), R.anim.sogounav_nav_direct_hud_anim);
        }
        if (NaviDirectImg != null) {
            NaviDirectImg.clearAnimation();
            NaviDirectImg.startAnimation(directAnim);
        }
    }

    public void stopDirAnimation() {
        if (NaviDirectImg != null) {
            NaviDirectImg.clearAnimation();
        }
    }

    public void setSpeed(int realSpeed, int limitSpeed) {
        // Requires initView, because mSpeedBoard is only assigned there.
        mSpeedBoard.setSpeed(realSpeed, limitSpeed);
    }

    /**
     * Reuses the last lane frame. It does nothing after hideLaneSign or before any frame has been
     * given.
     */
    public void showLaneSign(boolean isImed) {
        showLaneSign(mLaneSign, isImed);
    }

    /**
     * Stores the frame and makes it the only child of the lane container. The frame must not
     * already have another parent, or addView throws. With isImed true, the fade-in animation is
     * loaded once and played.
     */
    public void showLaneSign(FrameLayout selectedLaneBitmap, boolean isImed) {
        if (selectedLaneBitmap == null) {
            return;
        }
        mLaneSign = selectedLaneBitmap;

        mLaneLin.setVisibility(View.VISIBLE);
        mLaneLin.removeAllViews();
        mLaneLin.addView(mLaneSign);

        if (isImed) {
            if (mAnimationLane == null) {
                mAnimationLane = AnimationUtils.loadAnimation(mContainer.getContext(), R.anim.sogounav_nav_hud_lane_fade_in);
            }
            mLaneSign.startAnimation(mAnimationLane);
        }
    }

    /**
     * Acts only while a frame is stored. Dropping the reference also makes showLaneSign(boolean)
     * do nothing until a new frame arrives.
     */
    public void hideLaneSign() {
        if (mLaneSign != null) {
            mLaneSign.clearAnimation();
            mLaneSign = null;

            mLaneLin.setVisibility(View.GONE);
            mLaneLin.removeAllViews();
        }
    }

    /**
     * Replaces that container's contents with the given frame using params. Before initView the
     * container is null and the call does nothing.
     */
    public void showGarmin(FrameLayout garmin, RelativeLayout.LayoutParams params) {
        if (mGarminLin != null) {
            mGarminLin.removeAllViews();
            mGarminLin.addView(garmin, params);
        }
    }

    public void hideGarmin() {
        if (mGarminLin != null) {
            mGarminLin.removeAllViews();
        }
    }
    /**
     * onCreate fires in startMode before inflation. onDestroy fires from stopMode only when the
     * view was shown or fading in. onNaviModeChanged fires on each switchMode. onCloseClicked
     * follows the close button's fade-out. onStart and onStop are forwarded unchanged.
     */
    public interface HUDViewListener{
        public void onCreate();
        public void onDestroy();
        public void onNaviModeChanged(NavPage.NaviMode naviMode);
        public void onStop();
        public void onStart();

        public void onCloseClicked();

    }
}
