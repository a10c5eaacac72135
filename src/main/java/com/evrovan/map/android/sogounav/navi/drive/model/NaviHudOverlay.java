/*
 * Drives a navigation heads-up overlay that is inflated into a host container, faded in and out,
 * and kept in step with route guidance through setters for distance, turn icon, lanes, speed,
 * remaining-trip info and a WebP picture panel. show() inflates the view tree, applies the mode's
 * rotation and starts a 5-second menu auto-hide, while hide() and refresh() detach it or rebuild
 * it in a new container. Parking, camera and service alerts share one bit mask, alertFlags, and
 * the extra panel shows only the highest pending bit. Mode changes, visibility and close requests
 * are reported to a HudListener, and menu timers run on a main-looper Handler.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.b.AnimationEndAdapter;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.maps.widget.HudCameraView;
import com.evrovan.map.android.maps.widget.NavHudSpeedBoard;
import com.evrovan.map.android.maps.widget.RotateLayout;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.CameraHolder;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.HashMap;

/**
 * Is its own click listener for the close, rotate, help and tip buttons, and keeps every view
 * reference as a field that inflateHud rebinds on each inflation.
 */
public class NaviHudOverlay implements View.OnClickListener {
    /**
     * Callbacks the host page receives; onShow, onHidden and onModeChanged fire from show, hide
     * and setNaviMode, while onCloseRequested and onGarminClosed come from button clicks.
     */
    public static interface HudListener {
        void onModeChanged(NavPage.NaviMode mode);
        void onCloseRequested();
        void onGarminClosed(NaviHudOverlay overlay);
        void onHidden();
        void onShow();
        void onPaused();
        void onResumed();
    }


    /**
     * Root of the inflated HUD layout; show() and refresh() add it to a container with
     * MATCH_PARENT size, and hide() removes it.
     */
    public ViewGroup hudRoot = null;
    private ViewGroup container;
    private View tipView;
    private View tipButton;
    private View menuLayout;
    private View closeButton;
    private View rotateButton;
    private View helpButton;
    private RotateLayout hudLayout;
    private ViewGroup lanesContainer;
    private ViewGroup garminContainer;
    private View loadingLayout;
    private TextView loadingText;
    private View extraLayout;
    private TextView nextDistanceText;
    private TextView nextNameText;
    private TextView leftInfoText1;
    private TextView leftInfoText2;
    private TextView extraText;
    private View extraImage;
    private HudCameraView cameraView;
    private ViewGroup directLayout;
    private TextView directNumText;
    private ImageView directImage;
    private NavHudSpeedBoard speedBoard;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    /**
     * Fade state of hudRoot: 0 detached, 1 fading out, 2 fully shown, 3 fading in; hide() only
     * proceeds from 2 or 3.
     */
    private int animState;
    private AnimationSet showMenuAnim;
    private AnimationSet hideMenuAnim;
    private Animation laneFadeInAnim;
    private LinearInterpolator interpolator;
    private boolean shown = false;

    /**
     * Menu state: 0 hidden, 1 sliding out, 2 visible, 3 sliding in; starting at 2 matches a
     * freshly inflated layout whose menu is visible.
     */
    public int menuState = 2;
    private final int menuAnimDuration = 220;
    /**
     * Vertical offset in pixels, from 50 dp, that the menu slides by when shown or hidden.
     */
    private int slideDistance = TextViewUtils.dipToPx(MapUtils.getApplication(), 50);

    public ViewGroup laneView;

    private ViewGroup garminView;
    private ImageView garminImage;
    private TextView copyrightText;
    private View garminTitleLayout;
    private TextView garminTitleInfo;
    /**
     * Road name from the last successful exit-guide lookup; it is kept when a later lookup returns
     * null, and updateGarminProgress reuses it.
     */
    private String lastRoadName;
    private TextView garminRoadNameText;
    private ProgressBar garminProgress;

    private NavPage page;
    private boolean sdlMode;

    private NavPage.NaviMode naviMode;


    /**
     * Bit mask of pending alerts: 1 service tip, 2 camera, 4 parking; the highest set bit decides
     * what the extra panel shows.
     */
    private int alertFlags = 0;
    private final int fadeInDuration = 500;
    private final int fadeOutDuration = 1500;

    private static final int MSG_ID_HIDE = 1;
    private static final int MSG_ID_HIDETIP = 2;
    /**
     * Runs on the main looper so the delayed menu hide touches views on the UI thread; MSG_ID_HIDE
     * comes from scheduleAutoHide.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID_HIDE:
                    hideMenu();
                    break;
                case MSG_ID_HIDETIP:
                    hideTip();
                    break;
            }
        }
    };
    /**
     * Lets inflateHud consult the stored battery-guide flag only on the first inflation of this
     * instance; it is cleared after that check.
     */
    private boolean showBatteryGuide = true;
    private HudListener listener;
    /**
     * Button visibility is remembered here so inflateHud can reapply it to the newly inflated
     * buttons.
     */
    private boolean rotateVisible = true;
    private boolean helpVisible = true;

    /**
     * Only stores references; no views exist until show() or refresh() calls inflateHud.
     */
    public NaviHudOverlay(NavPage page, HudListener listener, boolean sdlMode) {
        this.page = page;
        this.listener = listener;
        this.sdlMode = sdlMode;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Rotates the HUD layout to 180 degrees for HUD mode and 0 for battery-save mode and posts a
     * UI log, then records the mode and notifies the listener; other modes change no rotation.
     */
    public void setNaviMode(NavPage.NaviMode naviMode) {
        if (naviMode == NavPage.NaviMode.HUD) {
            setHudRotation(180);

            //log
            HashMap<String, String> extras = new HashMap<String, String>();
            // The log extra under the key "navid" carries the current road name held in
            // NavStateConstant.
            extras.put("navid", NavStateConstant.currentRoadName);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_hud_show).setExtras(extras));

        } else if (naviMode == NavPage.NaviMode.BATTERYSAVE) {
            setHudRotation(0);

            //log
            HashMap<String, String> extras1 = new HashMap<String, String>();
            extras1.put("navid", NavStateConstant.currentRoadName);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_batterysave_show).setExtras(extras1));

        }
        // Stored after the rotation so onClick's rotate toggle reads the mode just applied.
        this.naviMode = naviMode;

        if (listener != null) {
            listener.onModeChanged(naviMode);
        }
    }

    /**
     * Inflates the HUD, adds it to the container and fades it in; a second call with the same
     * container returns at once, so the overlay is never added twice.
     */
    public void show(ViewGroup container, NavPage.NaviMode naviMode, boolean quick) {
        if (container.equals(this.container)) return;

        this.naviMode = naviMode;
        this.container = container;

        if (listener != null) {
            listener.onShow();
        }

        inflateHud(container);

        // Must follow inflateHud, because setHudRotation does nothing while hudLayout is null.
        setNaviMode(naviMode);

        // Re-enables touch on hudRoot and marks the fade as finished; it is called directly when
        // no animation runs.
        final AnimationEndAdapter endListener = new AnimationEndAdapter() {
            public void onAnimationEnd(Animation animation) {
                if (hudRoot != null)
                    hudRoot.setEnabled(true);
                animState = 2;
            }
        };

        if (fadeInAnim == null) {
            fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnim.setDuration(fadeInDuration);
            fadeInAnim.setAnimationListener(endListener);
        }

        // Touch stays disabled until the fade-in listener fires, so taps during the 500 ms fade
        // are ignored.
        hudRoot.setEnabled(false);
        hudRoot.clearAnimation();
        // With quick set, or when MapUtils.hasMultipleItems() is false, no animation runs and
        // animState jumps straight to 2.
        if (MapUtils.hasMultipleItems() && !quick) {
            hudRoot.startAnimation(fadeInAnim);
            animState = 3;
        } else {
            endListener.onAnimationEnd(fadeInAnim);
        }

        // -1 and -1 are MATCH_PARENT for both width and height.
        container.addView(hudRoot, -1, -1);

        updateExtraPanel();

        // Starts the 5-second countdown that hides the menu unless a touch restarts it.
        scheduleAutoHide();
        shown = true;
    }

    public void pause() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    public void resume() {
        if (listener != null) {
            listener.onResumed();
        }
    }

    /**
     * shown is cleared even when a fade is still running. A view still fading in is hidden as a
     * shown one; while it fades out, nothing else happens.
     */
    public void hide(boolean quick) {
        // Cleared before the animState check, so a second hide call returns at once even when the
        // first one did nothing else.
        if (!shown) return;
        shown = false;

        if (animState != 2 && animState != 3) return;

        if (listener != null) {
            listener.onHidden();
        }


        // The quick path detaches synchronously and nulls garminView so the next showGarmin
        // inflates a fresh panel.
        if (quick) {
            animState = 0;
            hudRoot.clearAnimation();
            hudRoot.removeAllViews();
            container.removeView(hudRoot);
            container = null;
            garminView = null;

        } else {
            // Built once with a 1500 ms duration and reused; the end listener is attached anew on
            // every hide.
            if (fadeOutAnim == null) {
                fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnim.setDuration(fadeOutDuration);
            }

            final AnimationEndAdapter endListener = new AnimationEndAdapter() {
                public void onAnimationEnd(Animation animation) {
                    animState = 0;
                    if (hudRoot != null) {
                        hudRoot.removeAllViews();
                        container.removeView(hudRoot);
                        container = null;
                        garminView = null;
                    }
                }
            };
            // The listener detaches hudRoot only when the fade ends, so container must stay
            // non-null until then.
            fadeOutAnim.setAnimationListener(endListener);

            hudRoot.setEnabled(false);
            hudRoot.clearAnimation();
            if (MapUtils.hasMultipleItems()) {
                hudRoot.startAnimation(fadeOutAnim);
                animState = 1;
            } else {
                endListener.onAnimationEnd(fadeOutAnim);
            }
        }

        // Resets the menu to visible for the next show, whose inflated layout starts with the menu
        // shown.
        menuState = 2;
    }

    /**
     * Builds a new view tree and rebinds every view field to it, so views from an earlier
     * inflation are no longer updated by the setters.
     */
    private void inflateHud(ViewGroup container) {
        hudRoot = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.sogounav_navi_hud_view, container, false);

        tipView = hudRoot.findViewById(R.id.sogounav_hudTip);
        tipButton = hudRoot.findViewById(R.id.sogounav_hudTipBtn);
        menuLayout = hudRoot.findViewById(R.id.sogounav_menuLin);
        closeButton = hudRoot.findViewById(R.id.sogounav_closeBtn);
        rotateButton = hudRoot.findViewById(R.id.sogounav_rotateBtn);
        helpButton = hudRoot.findViewById(R.id.sogounav_helpBtn);

        hudLayout = (RotateLayout) hudRoot.findViewById(R.id.sogounav_HUDLin);

        lanesContainer = (ViewGroup) hudRoot.findViewById(R.id.sogounav_layout_lanes);
        garminContainer = (ViewGroup) hudRoot.findViewById(R.id.sogounav_layout_garmin);

        loadingLayout = hudRoot.findViewById(R.id.sogounav_loadingLin);
        loadingText = (TextView) hudRoot.findViewById(R.id.sogounav_loadingTxt);

        extraLayout = hudLayout.findViewById(R.id.sogounav_ExtraLin);
        nextDistanceText = (TextView) hudLayout.findViewById(R.id.sogounav_NextNavipointDistenceTxt);
        nextNameText = (TextView) hudLayout.findViewById(R.id.sogounav_NextNavipointNameTxt);
        leftInfoText1 = (TextView) hudLayout.findViewById(R.id.sogounav_NaviLeftInfo1);
        leftInfoText2 = (TextView) hudLayout.findViewById(R.id.sogounav_NaviLeftInfo2);
        extraText = (TextView) hudLayout.findViewById(R.id.sogounav_ExtraTxt);
        extraImage = hudLayout.findViewById(R.id.sogounav_ExtraImg);
        cameraView = (HudCameraView) hudLayout.findViewById(R.id.sogounav_ExtraCameraImg);
        directLayout = (ViewGroup) hudLayout.findViewById(R.id.sogounav_NaviDirectLayout);
        directNumText = (TextView) hudLayout.findViewById(R.id.sogounav_NaviDirectNumTxt);
        directImage = (ImageView) hudLayout.findViewById(R.id.sogounav_NaviDirectImg);
        speedBoard = (NavHudSpeedBoard) hudLayout.findViewById(R.id.sogounav_speedview);

        // Each button's listener is wrapped by EventProxy.proxyFor, and clicks reach onClick.
        closeButton.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));
        rotateButton.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));
        setRotateVisible(rotateVisible);
        setHelpVisible(helpVisible);
        helpButton.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));
        tipButton.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));
        // Any touch on the HUD hides the tip, slides the menu in and restarts the auto-hide timer;
        // returning true consumes the event.
        hudLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideTip();
                showMenu();
                scheduleAutoHide();
                return true;
            }
        });

        // When SDL is active in SDL mode the battery guide is skipped; otherwise it shows only if
        // the stored flag is empty or "false", and the flag is set to "true" before the tip
        // appears, so the guide shows once.
        boolean notFirst = MapUtils.isSdlActive() && sdlMode;
        if (!notFirst && showBatteryGuide) {
            String showed = MapUtils.getStoredValue("store.key.nav.battery.guide.showed");
            if (EmptyUtils.isEmpty(showed) || showed.equals("false")) {
                MapUtils.putStoredValue("store.key.nav.battery.guide.showed", "true");
                tipView.setVisibility(View.VISIBLE);
            } else {
                showBatteryGuide = false;
            }
        }
        // Cleared unconditionally so later inflations from refresh never show the guide again.
        showBatteryGuide = false;
    }

    /**
     * Does nothing unless the tip is visible; otherwise it drops any queued MSG_ID_HIDETIP and
     * hides the tip.
     */
    private void hideTip() {
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            handler.removeMessages(MSG_ID_HIDETIP);
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call before inflation; the stored flag is applied when inflateHud runs.
     */
    public void setRotateVisible(boolean flag) {
        rotateVisible = flag;
        if (rotateButton != null)
            rotateButton.setVisibility(rotateVisible ? View.VISIBLE : View.GONE);
    }

    public void setHelpVisible(boolean flag) {
        helpVisible = flag;
        if (helpButton != null)
            helpButton.setVisibility(helpVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts any frame animation among the loading text's compound drawables and swaps the HUD
     * layout for the loading layout; it needs a prior inflation.
     */
    private void showLoadingViews() {
        Drawable[] drawables = loadingText.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).start();
            }
        }
        loadingLayout.setVisibility(View.VISIBLE);
        hudLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        showLoadingViews();
    }

    public void hideLoading() {
        hideLoadingViews();
    }

    /**
     * Reverses showLoadingViews by swapping the layouts back; the drawables' frame animations are
     * not stopped here.
     */
    public void hideLoadingViews() {
        loadingLayout.setVisibility(View.GONE);
        hudLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the menu up into view over 220 ms, with the listener setting menuState to 2 when the
     * slide ends.
     */
    private void showMenu() {
        // Returns when the menu is visible or already sliding in, so repeated touches do not
        // restart the animation.
        if (menuState == 3 || menuState == 2) return;

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                menuState = 2;
            }
        };

        if (showMenuAnim == null) {
            showMenuAnim = new AnimationSet(false);
            TranslateAnimation anim = new TranslateAnimation(0, 0, slideDistance, 0);
            anim.setInterpolator(interpolator);
            anim.setDuration(menuAnimDuration);
            showMenuAnim.addAnimation(anim);
            showMenuAnim.setAnimationListener(listener);
        }

        // Without animation the end listener runs directly and menuState becomes 2 at once.
        if (MapUtils.hasMultipleItems()) {
            menuLayout.startAnimation(showMenuAnim);
            menuState = 3;
        } else {
            listener.onAnimationEnd(showMenuAnim);
        }
        menuLayout.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the pending message first means only the latest call's 5-second deadline counts.
     */
    private void scheduleAutoHide() {
        handler.removeMessages(MSG_ID_HIDE);
        handler.sendEmptyMessageDelayed(MSG_ID_HIDE, 5000);
    }

    /**
     * Slides the menu down and marks it hidden; the listener sets menuState to 0 when the slide
     * ends.
     */
    private void hideMenu() {
        if (menuState == 0 || menuState == 1) return;

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }

        if (hideMenuAnim == null) {
            hideMenuAnim = new AnimationSet(false);
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, slideDistance);
            anim.setInterpolator(interpolator);
            anim.setDuration(menuAnimDuration);
            hideMenuAnim.addAnimation(anim);
            hideMenuAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    menuState = 0;
                }
            });
        }

        // State 1 holds until the animation ends, during which showMenu can still start the show
        // slide.
        menuLayout.startAnimation(hideMenuAnim);
        menuState = 1;
        menuLayout.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the HUD inside a new container while keeping the distance, name and extra texts,
     * the alert panel, the turn icon and the rotation for the given mode. It needs an earlier
     * inflation, because it reads text from the current views.
     */
    public void refresh(ViewGroup newContainer, NavPage.NaviMode naviMode, NaviPointInfo pointInfo) {
        container = newContainer;
        int pendingCount = 3;
        // The three saved texts are read from the old views before inflateHud replaces these
        // fields with new ones.
        CharSequence[] holds = new CharSequence[pendingCount];
        TextView[] texts = new TextView[]{extraText, nextDistanceText, nextNameText};
        for (int i = 0; i < texts.length; i++) {
            holds[i] = texts[i].getText();
        }
        // The new container is emptied first, so hudRoot is its only child afterwards.
        if (newContainer.getChildCount() > 0) {
            newContainer.removeAllViews();
        }

        if (lanesContainer != null) {
            lanesContainer.removeAllViews();
        }
        // Nulling garminView makes the next showGarmin inflate a panel into the new
        // garminContainer.
        garminView = null;
        if (garminContainer != null) {
            garminContainer.removeAllViews();
        }

        // Unlike show(), this does not notify the listener, change shown or run a fade.
        inflateHud(newContainer);
        texts = new TextView[]{extraText, nextDistanceText, nextNameText};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setText(holds[i]);
        }
        newContainer.addView(hudRoot, -1, -1);
        updateExtraPanel();

        setDirectIcon(pointInfo);

        if (naviMode == NavPage.NaviMode.HUD) {
            setHudRotation(180);
        } else if (naviMode == NavPage.NaviMode.BATTERYSAVE) {
            setHudRotation(0);
        }

        // A menu that is visible or sliding in keeps showing and gets a fresh 5-second timer;
        // otherwise the new layout's menu and help button are hidden to match the old state.
        if (menuState == 2 || menuState == 3) {
            scheduleAutoHide();
        } else {
            menuLayout.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Bits only accumulate here; the same bit added twice leaves the mask unchanged.
     */
    public void addFlag(int flag) {
        alertFlags |= flag;
    }

    /**
     * The hasFlag guard makes the subtraction act like clearing the bit, so removing an absent
     * flag cannot drive the mask negative.
     */
    private void removeFlag(int flag) {
        if (!hasFlag(flag)) return;

        alertFlags -= flag;
    }

    /**
     * True when the bit is set and no higher bit is set, because the rest of the mask is then
     * below the flag. Example: mask 6 (camera and parking) gives 6-2=4, not below 2, so camera is
     * not pending, while 6-4=2 is below 4, so parking is.
     */
    private boolean isFlagPending(int flag) {
        return hasFlag(flag) && (alertFlags - flag < flag);
    }

    /**
     * A flag counts as set only when all of its bits are in the mask.
     */
    private boolean hasFlag(int flag) {
        return (alertFlags & flag) == flag;
    }

    /**
     * Posts to the UI thread and shows whichever alert is pending, parking first, then camera,
     * then service, or hides the extra panel when none is.
     */
    private void updateExtraPanel() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFlagPending(4)) {
                    setParkingVisible(true);
                } else if (isFlagPending(2)) {
                    // The camera alert uses only the first entry of page.cameraOverlays; with an
                    // empty list the panel is left as it was.
                    if (page.cameraOverlays.size() > 0 && page.cameraOverlays.get(0) != null) {
                        final CameraHolder camera = page.cameraOverlays.get(0);
                        showCameraAlert(camera);
                    }
                } else if (isFlagPending(1)) {
                    showServiceTip(page.nextDistance, page.guideIndex);
                } else {
                    // Reached when no alert bit is set, so the extra panel goes away.
                    extraLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Showing adds bit 4 and draws the parking icon when parking is pending. Hiding clears the bit
     * and re-evaluates, so a lower alert still set, such as camera, takes the panel back.
     */
    public void setParkingVisible(boolean visible) {
        if (visible) {
            addFlag(4);
            if (isFlagPending(4)) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_hud_parksign_show));
                extraLayout.setVisibility(View.VISIBLE);
                extraImage.setVisibility(View.VISIBLE);
                extraImage.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_find_park));
                cameraView.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
            }
        } else {
            // updateExtraPanel posts its work to the UI thread, so the panel changes after this
            // call returns.
            removeFlag(4);
            updateExtraPanel();
        }

    }

    /**
     * A negative guideId is ignored. Otherwise bit 1 is added, and the service icon with a
     * distance text appears only if no camera or parking alert is set.
     */
    public void showServiceTip(int nextDistance, int guideId) {
        if (guideId < 0) return;
        addFlag(1);
        if (isFlagPending(1)) {
            extraLayout.setVisibility(View.VISIBLE);
            extraImage.setVisibility(View.VISIBLE);
            extraImage.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_hud_service));
            cameraView.setVisibility(View.GONE);
            extraText.setVisibility(View.VISIBLE);
            // The shown distance is guideId formatted with a space between value and unit.
            extraText.setText(NaviDisplayUtils.formatDistanceWithSpace(guideId));
        }
    }

    public void clearServiceFlag() {
        removeFlag(1);
        updateExtraPanel();
    }

    /**
     * Adds bit 2, then on the UI thread shows the camera icon and its distance if no parking alert
     * outranks it.
     */
    public void showCameraAlert(final CameraHolder camera) {
        addFlag(2);
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted runnable, so a parking alert added before it runs
                // keeps the panel.
                if (isFlagPending(2)) {
                    extraLayout.setVisibility(View.VISIBLE);
                    extraText.setVisibility(View.VISIBLE);
                    extraImage.setVisibility(View.GONE);
                    cameraView.setVisibility(View.VISIBLE);
                    extraText.setText(NaviDisplayUtils.formatDistanceWithSpace(camera.getCameraIndex()));

                    int limit = camera.getCameraInfo().getLimitSpeed();
                    int cameraType = camera.getCameraInfo().getType();
                    // Camera type 8 and type 4 each get their own icon with no text; type 1 with a
                    // positive limit gets the limit icon with the number drawn on it, and every
                    // other case falls back to the generic icon.
                    if (cameraType == 8) {
                        cameraView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_hud_camera_bus));
                        cameraView.setText("");
                    } else if (cameraType == 4) {
                        cameraView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_hud_camera_trafficlight));
                        cameraView.setText("");
                    } else if (cameraType == 1 && limit > 0) {
                        cameraView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_hud_camera_limit));
                        cameraView.setTextColor(Color.BLACK);
                        cameraView.setTextSize(28);
                        cameraView.setGravity(Gravity.CENTER);
                        cameraView.setPadding(0, TextViewUtils.dipToPx(cameraView.getContext(), 15), 0, 0);
                        cameraView.getPaint().setFakeBoldText(true);//加粗
                        cameraView.setText(limit + "");
                    } else {
                        cameraView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_hud_camera));
                        cameraView.setText("");
                    }
                    // Passes 0 and the camera's index to the camera view's two-argument
                    // setDistance.
                    cameraView.setDistance(0, camera.getCameraIndex());
                }
            }
        });
    }

    /**
     * Passing false clears the camera bit; passing true keeps it. Either way the panel is
     * re-evaluated.
     */
    public void updateCameraFlag(boolean remove) {
        if (!remove) {
            removeFlag(2);
        }
        updateExtraPanel();
    }

    /**
     * An empty or null name shows a fixed start prompt; otherwise the action and name are joined
     * by a space, with a null action becoming empty.
     */
    public void setNextNaviName(String nextAction, final String nextName) {
        if (EmptyUtils.isEmpty(nextName)) {
            nextNameText.setText("开始导航");
        } else {
            String action = nextAction == null ? "" : nextAction;
            nextNameText.setText(action + " " + nextName);
        }

    }

    /**
     * Writes the distance to the next maneuver with the numeric part enlarged, then refreshes the
     * camera or service distance if either alert is pending. A distance of 0 or less clears the
     * text.
     */
    public void setNextDistance(int distance, boolean ahead, boolean reset) {
        // The enlarged size is 60 when ahead is true and 75 otherwise, reduced to 50 for ahead
        // while SDL mode is active.
        int tangSize = ahead ? 60 : 75;
        if (ahead && sdlMode && MapUtils.isSdlActive()) {
            tangSize = 50;
        }
        if (distance > 0) {
            // results[0] is the numeric part and results[1] its unit; the size span covers only
            // results[0], so if results[0] is "350" the span covers indexes 0 to 3.
            String[] results = NaviDisplayUtils.splitDistanceTexts(distance, true);
            if (!reset) {
                String distanceHint = results[0] + results[1] + "后";
                SpannableString ss = TextSpans.buildSpannable(results[0] + results[1] + "后",
                        new int[][]{{0, results[0].length()}}, null,
                        new int[]{tangSize}, null);
                nextDistanceText.setText(ss);
            } else {
                // The reset form puts a one-character prefix before the number, so the span shifts
                // by one; for "350" it covers indexes 1 to 4.
                SpannableString ss = TextSpans.buildSpannable("长" + results[0] + results[1],
                        new int[][]{{1, results[0].length() + 1}}, null,
                        new int[]{tangSize}, null);
                nextDistanceText.setText(ss);
            }
        } else {
            nextDistanceText.setText("");
        }
        // Keeps the camera distance current from the first entry of page.cameraOverlays while the
        // camera alert is pending.
        if (isFlagPending(2)) {
            if (page.cameraOverlays.size() > 0 && page.cameraOverlays.get(0) != null) {
                extraText.setText(NaviDisplayUtils.formatDistanceWithSpace(page.cameraOverlays.get(0).getCameraIndex()));
                cameraView.setDistance(page.cameraOverlays.get(0).getCameraIndex());
            }
        }
        if (isFlagPending(1)) {
            if (page.guideIndex > 0) {
                extraText.setText(NaviDisplayUtils.formatDistanceWithSpace(page.guideIndex));
            }
        }
    }

    /**
     * Does nothing while hidden. A null point shows the start icon; otherwise it shows the turn
     * icon and, when getForkIndex returns an index other than -1, that index as a number.
     */
    public void setDirectIcon(NaviPointInfo pointInfo) {
        if (!isShown()) return;
        if (pointInfo == null) {
            directImage.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navi_start));
        } else {
            int direct = NaviDisplayUtils.getTurnIcon(pointInfo);
            directImage.setImageDrawable(MapUtils.getSkinDrawable(direct));
            int index = NaviDisplayUtils.getForkIndex(pointInfo);
            // -1 means there is no fork index, so the number badge is hidden.
            if (index == -1) {
                directNumText.setVisibility(View.GONE);
            } else {
                directNumText.setVisibility(View.VISIBLE);
                directNumText.setText(index + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close fades the HUD out and then asks the listener to close; help shows the tip; the tip
        // button hides it; rotate toggles the mode.
        switch (v.getId()) {
            case R.id.sogounav_closeBtn:
                hide(false);
                if (listener != null) {
                    listener.onCloseRequested();
                }
                break;
            case R.id.sogounav_helpBtn:
                tipView.setVisibility(View.VISIBLE);
                break;
            case R.id.sogounav_hudTipBtn:
                hideTip();
                break;
            case R.id.sogounav_rotateBtn:
                // From BATTERYSAVE the rotate button switches to HUD; from any other mode,
                // including null, it switches to BATTERYSAVE.
                if (naviMode == NavPage.NaviMode.BATTERYSAVE) {
                    setNaviMode(NavPage.NaviMode.HUD);
                } else {
                    setNaviMode(NavPage.NaviMode.BATTERYSAVE);
                }
                break;
        }
    }

    /**
     * Does nothing while hidden. Mode 0 shows the remaining distance and an arrival time; mode 1
     * shows the traffic-light count and duration, or the distance and duration when there is no
     * light. Other mode values change nothing.
     */
    public void updateLeftInfo(int mode, int totalDistance, boolean hasTrafficLight, int trafficLightTime, int totalCount) {
        if (!isShown()) return;
        if (mode == 0) {
            CharSequence distanceSpan = NaviDisplayUtils.formatDistanceColored(totalDistance);
            leftInfoText1.setText(distanceSpan);
            leftInfoText1.setCompoundDrawables(null, null, null, null);
            // In mode 0, trafficLightTime is formatted as the arrival time and followed by the
            // arrival suffix.
            leftInfoText2.setText(NaviDisplayUtils.formatArrivalTime((long) trafficLightTime) + "到达");
        } else if (mode == 1) {
            // The count is drawn in white, with the traffic-light drawable at its start bounded to
            // the drawable's minimum size and padded 10 dp.
            if (hasTrafficLight) {
                String countText = totalCount + "";
                SpannableString span = new SpannableString(countText + "个");
                int channel_default_color = Color.parseColor("#ffffff");
                span.setSpan(new ForegroundColorSpan(channel_default_color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                leftInfoText1.setText(span);
                Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_navi_surplus_traffic_light);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                leftInfoText1.setCompoundDrawables(drawable, null, null, null);
                // Reads the context from container, which is non-null whenever isShown() is true.
                leftInfoText1.setCompoundDrawablePadding(TextViewUtils.dipToPx(container.getContext(), 10));
                CharSequence timeSpan = NaviDisplayUtils.formatDurationColored((long) trafficLightTime);
                leftInfoText2.setText(timeSpan);
            } else {
                CharSequence distanceSpan = NaviDisplayUtils.formatDistanceColored(totalDistance);
                leftInfoText1.setText(distanceSpan);
                CharSequence timeSpan = NaviDisplayUtils.formatDurationColored((long) trafficLightTime);
                leftInfoText2.setText(timeSpan);
            }
        }
    }

    /**
     * Reattaches the last lane view passed to setLaneView, for example after refresh emptied
     * lanesContainer.
     */
    public void showLanes(boolean animate) {
        setLaneView(laneView, animate);
    }

    /**
     * Does nothing while hidden or for a null view. Otherwise it moves the view into
     * lanesContainer as the only child and can fade it in.
     */
    public void setLaneView(ViewGroup view, boolean animate) {
        if (!isShown()) return;
        if (view == null) return;

        // A View can have only one parent, and addView would throw IllegalStateException if it
        // were still attached elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Stored so showLanes can put the same view back later.
        laneView = view;
        lanesContainer.setVisibility(View.VISIBLE);
        lanesContainer.removeAllViews();
        lanesContainer.addView(view);

        // The fade-in animation is loaded from resources once and reused for later lane views.
        if (animate) {
            if (laneFadeInAnim == null) {
                laneFadeInAnim = AnimationUtils.loadAnimation(container.getContext(),
                        R.anim.sogounav_nav_hud_lane_fade_in);
            }
            view.startAnimation(laneFadeInAnim);
        }

    }

    /**
     * Acts only when a lane view is held; it stops its animation, forgets it and empties and hides
     * the lane container.
     */
    public void hideLanes() {
        if (laneView != null) {
            laneView.clearAnimation();
            laneView = null;
            lanesContainer.setVisibility(View.GONE);
            lanesContainer.removeAllViews();
        }
    }

    public void showGarmin(GarminInfo garminInfo, NaviPointInfo pointInfo) {
        if (!isShown()) return;
        String filename = garminInfo.getFilename();
        byte[] data = NaviDisplayUtils.readFileBytes(filename);
        // A file that cannot be read, or whose data does not decode, is deleted and the call
        // returns without touching the panel.
        if (data == null) {
            FileUtil.deleteFile(garminInfo.getFilename());
            return;
        }
        Bitmap bitmap = WebpDecoder.decodeWebp(data);
        if (bitmap == null) {
            FileUtil.deleteFile(garminInfo.getFilename());
            return;
        }

        // The panel is inflated only when garminView is null, which is the case after each
        // inflateHud-driven reset (quick hide, fade-out end or refresh).
        if (garminView == null) {
            garminView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.sogounav_navi_garmin_linearyout, null);
            garminImage = ((ImageView) garminView.findViewById(R.id.sogounav_webp));
            copyrightText = (TextView) garminView.findViewById(R.id.sogounav_copyright);
            garminTitleLayout = garminView.findViewById(R.id.sogounav_layout_garmin_title);
            garminTitleInfo = (TextView) garminView.findViewById(R.id.sogounav_navi_garmin_title_info);
            garminRoadNameText = (TextView) garminView.findViewById(R.id.sogounav_navi_garmin_title_road_name);
            garminProgress = (ProgressBar) garminView.findViewById(R.id.sogounav_navi_garmin_title_Progress);

            garminView.findViewById(R.id.sogounav_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGarminClosed(NaviHudOverlay.this);
                    }
                }
            });
            // A non-positive screen size is read a second time before it is used.
            int screenWidth = MapUtils.getScreenWidth();
            int screenHeight = MapUtils.getScreenHeight();
            if (screenWidth <= 0 || screenHeight <= 0) {
                screenWidth = MapUtils.getScreenWidth();
                screenHeight = MapUtils.getScreenHeight();
            }
            int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            // Under SDL the panel takes half the SDL screen width and full height; in landscape
            // half the screen width; in portrait full width and two fifths of the height. Example:
            // a 1920-pixel-tall portrait screen gives 2*1920/5 = 768.
            if (MapUtils.isSdlActive()) {
                layoutWidth = SdlManager.getInstance().screenWidth / 2;
            } else if (MapUtils.isLandscape()) {
                layoutWidth = screenWidth / 2;
            } else {
                layoutHeight = 2 * screenHeight / 5;
            }
            ViewGroup.LayoutParams lvp = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
            if (garminContainer.getChildCount() > 0) {
                garminContainer.removeAllViews();
            }
            garminContainer.addView(garminView, lvp);

        }
        garminImage.setImageBitmap(bitmap);
        if (garminInfo.getCompany() == RouteProtoc.NaviPoint.PictureSource.PS_GARMIN) {
            String garminUrl = MapUtils.getStringById(R.string.sogounav_navi_garmin_copyright);
            String garminLink = MapUtils.getStringById(R.string.sogounav_navi_garmin_link);
            Spannable span = new SpannableString(garminUrl);
            span.setSpan(new URLSpan(garminLink), 0, garminUrl.length(), 0);
            copyrightText.setText(span);
            copyrightText.setVisibility(View.VISIBLE);
        } else {
            copyrightText.setVisibility(View.GONE);
        }

        // The title bar is hidden only for PT_BOARD pictures.
        if (garminInfo.getType() != RouteProtoc.NaviPoint.PictureType.PT_BOARD) {
            garminTitleLayout.setVisibility(View.VISIBLE);
        } else {
            garminTitleLayout.setVisibility(View.GONE);
        }

        // results[1] replaces lastRoadName and results[0] is the extra content; a null result
        // keeps the previous road name and passes null content.
        String[] results = NaviDisplayUtils.getExitGuideTexts(container.getContext(), pointInfo);
        String content = null;
        if (results != null) {
            lastRoadName = results[1];
            content = results[0];
        }
        if (garminRoadNameText != null)
            garminRoadNameText.setText(NaviDisplayUtils.formatRoadNameSpans(lastRoadName, content));

        if (garminProgress != null)
            garminProgress.setProgress(0);

        garminContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before the panel exists. progress is a fraction converted to a truncated
     * percent, so 0.375 becomes 37 and a negative value returns early.
     */
    public void updateGarminProgress(double progress, int distance) {
        if (garminProgress == null) return;
        if (garminTitleInfo == null) return;
        // Casting to int truncates toward zero, so values just below 0, such as -0.005, become 0
        // and still update the views.
        int percent = (int) (progress * 100);
        if (percent < 0) return;
        if (garminTitleInfo != null) {
            garminTitleInfo.setText(NaviDisplayUtils.formatDistanceWithTotal(lastRoadName, distance, false, true));
        }
        if (garminProgress != null) {
            garminProgress.setProgress(percent);
        }
    }


    /**
     * Only hides the container; the panel stays attached and is reused by the next showGarmin.
     */
    public void hideGarmin() {
        garminContainer.setVisibility(View.GONE);
    }

    /**
     * Delegates to the speed board, which exists only after an inflation.
     */
    public void setSpeed(int speed, int limit) {
        speedBoard.setSpeed(speed, limit);
    }

    /**
     * Does nothing before hudLayout is inflated; the degree value goes to the rotate layout's
     * setXDegree.
     */
    private void setHudRotation(float xDegree) {
        if (hudLayout != null) {
            try {
                hudLayout.setXDegree(xDegree);
            } catch (NoSuchMethodError e) {
                hudLayout.setXDegree(xDegree);
            }
        }
    }

}
