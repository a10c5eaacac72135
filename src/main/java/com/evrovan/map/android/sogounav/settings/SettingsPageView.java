/*
 * Builds the settings screen as one scrolling view split into titled sections, with a tab strip
 * that jumps to a section when tapped and follows the scroll position otherwise. The constructor
 * inflates the layout, wires every control to the shared onClickListener, lets the
 * SettingsNaviPage passed in add its rows, and then loads stored values from Settings,
 * SettingsStore and the map controller into the controls. Most choices are written straight back
 * to Settings and applied at once through the main activity, UiModeController or static flags.
 * Choices that need a sub-panel open a newly built view in the mContain overlay, and currentId
 * records which panel is open so it can be logged on close and rebuilt by restartDialog. The
 * logout button follows UserManager's login state and is refreshed when a logout request returns.
 */
package com.evrovan.map.android.sogounav.settings;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelteza.lib.zxing.activity.CaptureActivity;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLConst;
import com.evrovan.map.android.maps.sdl.SDLUtils;
import com.evrovan.map.android.maps.util.PermissionUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.MyScrollView;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.skin.loader.SkinPackage;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.sogounav.AboutPage;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingPanelEvents;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.pelteza.PeltezaConfig;
import com.evrovan.map.android.sogounav.feedback.FeedBackRecordFragment;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.navi.drive.view.ATMView;
import com.evrovan.map.android.sogounav.navi.drive.view.DayModeView;
import com.evrovan.map.android.sogounav.navi.drive.view.GasView;
import com.evrovan.map.android.sogounav.navi.drive.view.MapFontScaleView;
import com.evrovan.map.android.sogounav.navi.drive.view.MapStyleView;
import com.evrovan.map.android.sogounav.navi.drive.view.OrientView;
import com.evrovan.map.android.sogounav.roadremind.RoadRemindSettingsPage;
import com.evrovan.map.android.sogounav.user.LogoutQuery;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.android.sogounav.widget.MyHorizontalScrollView;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;

import java.util.HashMap;
import java.util.List;

/**
 * A BaseView bound to one Page that also serves as the SettingParent handed to the OrientView and
 * MapFontScaleView panels and to every SettingPanelEvents it creates.
 */
public class SettingsPageView extends BaseView implements SettingParent {
  private Context mContext;
  /**
   * Taken from SysUtils once in the constructor and only queried for the visibility of layers 1, 2
   * and 16.
   */
  private MapWrapperController mMapCtrl;
  private View mTitleBarLeftButton;
  private View mCommonTitle;
  private View mMapTitle;
  private View mNavTitle;
  private View mSyncTitle;
  private View mOtherTitle;
  /**
   * Its tag is "" by default and "mTabOther" right after this tab is tapped; the scroll listener
   * in captureEvents reads the tag to decide whether to switch the checked tab back to the sync
   * section.
   */
  private View mTabOther;

  private LinearLayout mTabContainer;
  private RadioGroup mSettingTab;
  private MyScrollView mScrollview;

  private View mOrient;
  private RadioButton mOrientOpenAuto;
  private RadioButton mOrientOpenH;
  private RadioButton mOrientOpenV;
  private View mGas;
  private TextView mGasTxt;
  private View mATM;
  private TextView mATMTxt;
  private View mMapStyleView;
  private TextView mMapStyleViewTxt;
  private View mDayMode;
  private RadioButton mModeAuto;
  private RadioButton mModeDay;
  private RadioButton mModeNight;
  private View mSpeechWakeup;
  private SettingsCheckBox mSpeechWakeupCBX;
  private View mFeedBack;
  private View mAboutBtn;
  private View mShowFavor;
  private SettingsCheckBox mShowFavorCBX;
  private View mShowSocial;
  private SettingsCheckBox mShowSocialCBX;
  private View mSceneRemindView;
  private View mMapFontSizeView;
  private View mPeltezaScan;
  /**
   * Shown or hidden in initView from Settings.getPeltezaOnoffVisible(); tapping the row and
   * tapping its checkbox both toggle mPeltezaScreen2DashboardCBX.
   */
  public View mPeltezaScreenToDashboard;
  private SettingsCheckBox mPeltezaScreen2DashboardCBX;

  /**
   * Assigned only in portrait, where the root of the inflated tab layout is this horizontal
   * scroller; onScrolled scrolls it so the checked tab stays in view.
   */
  private MyHorizontalScrollView mHorizontalScrollView;

  /** 是否需要显示*号的视图（已升级） **/
  private View mFeedBackTipView;
  private View mAboutTipView;

  private View mLoginOutBtn;

  /**
   * Owning page: it builds the navigation rows in onCreateView and is told to close its own panel
   * whenever hideChildView runs here.
   */
  private SettingsNaviPage mSettingsNaviPageInstance;
  /**
   * Overlay that holds at most one sub-panel at a time; showContentView clears it before adding a
   * new one, and a tap on it closes the panel.
   */
  private ViewGroup mContain;

  /**
   * Covers the page while the connection flag checked in doMySpinConnected is set.
   */
  private View mMaskView;

  /**
   * Used for the title-bar back button and passed to the OrientView and MapFontScaleView panels.
   */
  private Page currentPage;

  /** 登录注销页面 **/
  private boolean isLogin = false;

  /**
   * mContext, currentPage and mSettingsNaviPageInstance are assigned before initView because it
   * inflates with mContext at once and calls mSettingsNaviPageInstance.onCreateView at its end.
   */
  public SettingsPageView(Context context, Page aPage, SettingsNaviPage settingsNaviPageInstance) {
    super(context, aPage);
    this.currentPage = aPage;
    this.mContext = context;
    mMapCtrl = SysUtils.getMapCtrl();
    mSettingsNaviPageInstance = settingsNaviPageInstance;
    initView();
  }

  /**
   * Steps must run in this order: tab views exist before captureEvents reads them from
   * mSettingTab, every view is looked up before listeners are attached, and initData runs last so
   * no control is null when stored values are applied.
   */
  private void initView() {
    LayoutInflater localLayoutInflater = LayoutInflater.from(this.mContext);
    localLayoutInflater.inflate(R.layout.sogounav_setting_navi_params, this, true);
    this.mTitleBarLeftButton = findViewById(R.id.sogounav_TitleBarLeftButton);
    this.mScrollview = ((MyScrollView)findViewById(R.id.sogounav_setting_nai_scrollview));
    this.mTabContainer = ((LinearLayout)findViewById(R.id.sogounav_setting_tab_container));
    // Runs before captureEvents, whose scroll listener takes its tab references from mSettingTab
    // when it is created.
    initTabView();
    this.mCommonTitle = findViewById(R.id.sogounav_setting_common_title);
    this.mMapTitle = findViewById(R.id.sogounav_setting_map_title);
    this.mNavTitle = findViewById(R.id.sogounav_setting_nav_title);
    this.mSyncTitle = findViewById(R.id.sogounav_setting_sync_title);
    this.mSyncTitle.setVisibility(View.VISIBLE);
    ViewStub localViewStub = (ViewStub)findViewById(R.id.sogouanv_setting_sync_stub);
    // ViewStub.setLayoutInflater exists only from API 16; on older versions the stub inflates with
    // its own inflater.
    if (Build.VERSION.SDK_INT >= 16) {
      localViewStub.setLayoutInflater(localLayoutInflater);
    }
    // A ViewStub can be inflated only once, so the sync section is built and filled here during
    // construction.
    setupSyncLayout(localViewStub.inflate());
    this.mOtherTitle = findViewById(R.id.sogounav_setting_other_title);

    this.mPeltezaScan = findViewById(R.id.sogounav_setting_scan_layout);
    this.mPeltezaScreenToDashboard = findViewById(R.id.sogounav_settings_screen_to_dashboard);
    this.mPeltezaScreen2DashboardCBX = ((SettingsCheckBox)findViewById(R.id.sogounav_settings_dashboard));
    // Visibility and checked state come from two separate settings, so the row can be hidden while
    // the option is still stored as on.
    this.mPeltezaScreenToDashboard.setVisibility(Settings.getInstance(SysUtils.getMainActivity()).getPeltezaOnoffVisible() ? VISIBLE : GONE);
    this.mPeltezaScreen2DashboardCBX.setSelected(Settings.getInstance(SysUtils.getMainActivity()).getPeltezaEnable());

    this.mDayMode = findViewById(R.id.sogounav_settings_navi_skin_model_layout);
    this.mModeAuto = ((RadioButton)findViewById(R.id.sogounav_skin_auto));
    this.mModeDay = ((RadioButton)findViewById(R.id.sogounav_skin_day));
    this.mModeNight = ((RadioButton)findViewById(R.id.sogounav_skin_night));
    this.mOrient = findViewById(R.id.sogounav_settings_navi_open_model_layout);
    this.mOrientOpenAuto = ((RadioButton)findViewById(R.id.sogounav_open_auto));
    this.mOrientOpenH = ((RadioButton)findViewById(R.id.sogounav_open_h));
    this.mOrientOpenV = ((RadioButton)findViewById(R.id.sogounav_open_v));

    // The orientation row is hidden while SysUtils reports this connection; doConfigurationChanged
    // repeats the same check later.
    if (SysUtils.getFordConnection()) {
      this.mOrient.setVisibility(GONE);
    } else {
      this.mOrient.setVisibility(VISIBLE);
    }

    this.mGas = findViewById(R.id.sogounav_settings_navi_gas_type_display_layout);
    this.mGasTxt = ((TextView)findViewById(R.id.sogounav_settings_navi_gas_type_display));
    this.mATM = findViewById(R.id.sogounav_settingsATM);
    this.mATMTxt = ((TextView)findViewById(R.id.sogounav_settingsATMTxt));
    this.mMapStyleView = findViewById(R.id.sogounav_settings_navi_map_style_layout);
    this.mMapStyleViewTxt = ((TextView)findViewById(R.id.sogounav_settings_navi_map_style));
    this.mShowFavor = findViewById(R.id.sogounav_settingsShowFavor);
    this.mShowFavorCBX = ((SettingsCheckBox)findViewById(R.id.sogounav_settingsShowFavorCBX));

    this.mShowSocial = findViewById(R.id.sogounav_settingsShowSocial);
    this.mShowSocialCBX = ((SettingsCheckBox)findViewById(R.id.sogounav_settingsShowSocialCBX));

    this.mMapFontSizeView = findViewById(R.id.sogounav_settingsMapviewFontSize);
    this.mSceneRemindView = findViewById(R.id.sogounav_scene_remind_set);
    this.mSpeechWakeup = findViewById(R.id.sogounav_settingWakeup);
    // The wake-up row is always hidden, although its listeners are still attached in captureEvents
    // and its checkbox state is loaded in loadPreferenceFromXml.
    this.mSpeechWakeup.setVisibility(View.GONE);
    this.mSpeechWakeupCBX = ((SettingsCheckBox)findViewById(R.id.sogounav_settingsWakeupCBX));
    this.mFeedBack = findViewById(R.id.sogounav_menu_feedback_layout);
    this.mAboutBtn = findViewById(R.id.sogounav_setting_about_layout);
    this.mMaskView = findViewById(R.id.sogounav_bosch_mask);
    // The empty listener makes the mask clickable, so taps on it are consumed and never reach the
    // controls underneath.
    this.mMaskView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {

      }
    });
    this.mFeedBackTipView = findViewById(R.id.sogounav_setting_feedback_tip);
    this.mAboutTipView = findViewById(R.id.sogounav_setting_about_tip);
    setTipVisibility();

    this.mContain = ((ViewGroup)findViewById(R.id.sogounav_settingsContain));
    // A tap on the overlay background closes the open panel through hideChildView, which also logs
    // which panel was closed.
    this.mContain.setOnClickListener(new OnClickListener() {
      public void onClick(View view) {
        hideChildView(0);
      }
    });
    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.sogounav_settings_navi_settings_layout);

    this.mLoginOutBtn = findViewById(R.id.sogounav_setting_login_out);
    // Runs before captureEvents, since mLoginOutBtn must be found before its listener is attached.
    doInitLoginInfo();

    captureEvents();
    // The navigation page adds its own rows into the navi settings layout and receives mContain so
    // its own panels share the same overlay.
    this.mSettingsNaviPageInstance.onCreateView(localLayoutInflater, linearLayout, this.mContain);
    initData();
  }

  /**
   * -1 means no tab has been checked yet. Field initializers run before the constructor body, so
   * this is -1 on the first initTabView call, and later it carries the checked tab across a
   * rebuild of the strip.
   */
  private int mLastCheckedRadioId = -1;

  /**
   * Can be called again: with two or more children in the container, the strip from the previous
   * call sits at index 0 and is removed, then a new one is inflated and inserted at index 0, so a
   * repeat call swaps the strip instead of stacking a second one.
   */
  public void initTabView() {
    if (null == mTabContainer) {
      return;
    }

    if (mTabContainer.getChildCount() >= 2) {
      mTabContainer.removeViewAt(0);
    }
    // Landscape lays the strip out beside the content, portrait stacks it above the content.
    if (SysUtils.isLandscape()) {
      mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
    } else {
      mTabContainer.setOrientation(LinearLayout.VERTICAL);
    }

    // Inflated with attachToRoot false so it can be inserted explicitly at index 0 ahead of the
    // content.
    View newTabView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_setting_nav_tab_ford, mTabContainer, false);
    this.mSettingTab = (RadioGroup)newTabView.findViewById(R.id.sogounav_setting_tab);
    mTabContainer.addView(newTabView, 0);
    findViewById(R.id.sogounav_common_tab).setOnClickListener((OnClickListener)EventInterceptor.getBindObject(new OnClickListener() {
      public void onClick(View v) {
        // Each tab scrolls the content so its section title is at the top; the scroll listener
        // then checks whichever tab matches the position the scroll actually reached.
        mScrollview.scrollTo(0, (int)mCommonTitle.getY());
      }
    }));
    findViewById(R.id.sogounav_map_tab).setOnClickListener((OnClickListener)EventInterceptor.getBindObject(new OnClickListener() {
      public void onClick(View v) {
        mScrollview.scrollTo(0, (int)mMapTitle.getY());
      }
    }));
    findViewById(R.id.sogounav_nav_tab).setOnClickListener((OnClickListener)EventInterceptor.getBindObject(new OnClickListener() {
      public void onClick(View v) {
        mScrollview.scrollTo(0, (int)mNavTitle.getY());
      }
    }));
    if (!SysUtils.isLandscape()) {
      // This cast requires the root of the portrait tab layout to be a MyHorizontalScrollView; in
      // landscape the field keeps whatever value it already had.
      mHorizontalScrollView = (MyHorizontalScrollView)newTabView;
      mHorizontalScrollView.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
        @Override
        public void onScrolled(int curX, int curY, int oldX, int oldY) {

        }
      });
    }

    findViewById(R.id.sogounav_sync_tab).setOnClickListener((OnClickListener)EventInterceptor.getBindObject(new OnClickListener() {
      public void onClick(View v) {
        mScrollview.scrollTo(0, (int)mSyncTitle.getY());
      }
    }));
    mTabOther = findViewById(R.id.sogounav_other_tab);
    // Starts cleared so the scroll listener treats the sync section normally until this tab is
    // tapped.
    mTabOther.setTag("");
    mTabOther.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(new OnClickListener() {

      public void onClick(View v) {
        // The tag is set before scrolling. If the last section is too short for its title to reach
        // the top, the scroll stops inside the sync range, and the tag keeps the listener from
        // checking the sync tab instead of the tab the user just tapped.
        mTabOther.setTag("mTabOther");
        mScrollview.scrollTo(0, (int)mOtherTitle.getY());
      }
    }));
    mSettingTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Records every change, whether from a tap or from the scroll listener, so a rebuilt strip
        // can restore it.
        mLastCheckedRadioId = i;
      }
    });
    if (mLastCheckedRadioId != -1) {
      // Restores the previous checked tab on the new RadioGroup; on the first build nothing is
      // checked here.
      mSettingTab.check(mLastCheckedRadioId);
    }
  }

  /**
   * The star marks come from PersonalCenterHelper flags. This runs at build time and again from
   * onRestart, while tapping a row hides its star at once without waiting for the flags.
   */
  private void setTipVisibility() {
    if (PersonalCenterHelper.getInstance().isShowUpdateFeedbackSetting()) {
      this.mFeedBackTipView.setVisibility(View.VISIBLE);
    } else {
      this.mFeedBackTipView.setVisibility(View.GONE);
    }
    if (PersonalCenterHelper.getInstance().isShowUpdateAboutSetting()) {
      this.mAboutTipView.setVisibility(View.VISIBLE);
    } else {
      this.mAboutTipView.setVisibility(View.GONE);
    }
  }

  /**
   * Fills three radio pairs from stored values: a stored 1 checks the first button of a pair and
   * any other value checks the second. For example, getSyncInput() returning 0 checks the sync
   * input button. Each button routes to the shared onClickListener.
   */
  private void setupSyncLayout(View layout) {
    RadioButton input1 = (RadioButton) layout.findViewById(R.id.sogounav_voice_input_phone);
    RadioButton input2 = (RadioButton) layout.findViewById(R.id.sogounav_voice_input_sync);

    input1.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));
    input2.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));

    int index = Settings.getInstance(mContext).getSyncInput();
    if (index == 1) {
      input1.setChecked(true);
    } else {
      input2.setChecked(true);
    }

    RadioButton output1 = (RadioButton) layout.findViewById(R.id.sogounav_voice_output_sync);
    RadioButton output2 = (RadioButton) layout.findViewById(R.id.sogounav_voice_output_bluetooth);

    output1.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));
    output2.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));

    index = Settings.getInstance(mContext).getSyncOutput();
    if (index == 1) {
      output1.setChecked(true);
    } else {
      output2.setChecked(true);
    }

    RadioButton theme_normal = (RadioButton) layout.findViewById(R.id.sogounav_theme_normal);
    RadioButton theme_lincoln = (RadioButton) layout.findViewById(R.id.sogounav_theme_lincoln);

    theme_normal.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));
    theme_lincoln.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));

    String skin = Settings.getInstance(mContext).getSkin();
    // If the stored skin names the alternate skin but no package for it is found now, the stored
    // skin is cleared and the normal theme is checked, so the radio matches a skin that can load.
    if (skin != null && skin.equals("lincoln")) {
      if (isLincolnSkinExist()) {
        theme_lincoln.setChecked(true);
      } else {
        Settings.getInstance(mContext).setSkin(null);
        theme_normal.setChecked(true);
      }
    } else {
      theme_normal.setChecked(true);
    }

  }

  /**
   * Reloads the skin list before the lookup so the answer reflects the packages present now;
   * returns true only when findSkin returns a package.
   */
  private boolean isLincolnSkinExist() {
    SkinManager.getInstance().reloadSkins();
    SkinPackage skin = SkinManager.getInstance().findSkin("lincoln");
    return skin != null;
  }

  /**
   * Reapplies stored values to the controls; called at the end of initView and from
   * refreshPageView.
   */
  public void initData() {
    loadPreferenceFromXml();
    doMySpinConnected();
  }

  /**
   * Reruns the orientation-row visibility check from initView, so the row follows the connection
   * state after a configuration change.
   */
  protected void doConfigurationChanged() {
    if (SysUtils.getFordConnection()) {
      this.mOrient.setVisibility(GONE);
    } else {
      this.mOrient.setVisibility(VISIBLE);
    }
  }

  /**
   * The mask shows while the connection flag from SysUtils is set and is gone otherwise; it is
   * re-evaluated on each initData call.
   */
  private void doMySpinConnected() {
    if (SysUtils.getMySpinConnection()) {
      mMaskView.setVisibility(View.VISIBLE);
    } else {
      mMaskView.setVisibility(View.GONE);
    }
  }

  private void captureEvents() {
    // Picks the tab by comparing the scroll offset to the section titles' Y positions. For
    // example, with titles at 0, 600, 1400, 2200 and 2800, curY 1500 lies between the nav and sync
    // titles, so the nav tab is checked and, in portrait, the strip scrolls to that tab's x.
    this.mScrollview.setOnScrollChangedListener(new MyScrollView.ScrollChangeListener() {
      // Tab views are looked up once, when this listener is created, from the strip present at
      // that time.
      private View tabCommon = mSettingTab.findViewById(R.id.sogounav_common_tab);
      private View tabMap = mSettingTab.findViewById(R.id.sogounav_map_tab);
      private View tabNav = mSettingTab.findViewById(R.id.sogounav_nav_tab);
      private View tabSync = mSettingTab.findViewById(R.id.sogounav_sync_tab);
      private View tabOther = mSettingTab.findViewById(R.id.sogounav_other_tab);

      public void onScrolled(int curX, int curY, int oldX, int oldY) {

        if (curY < mMapTitle.getY()) {
          mSettingTab.check(R.id.sogounav_common_tab);
          if (!SysUtils.isLandscape()) {
            if (null != mHorizontalScrollView) {
              mHorizontalScrollView.scrollTo((int)(tabCommon.getX()), 0);
            }
          }
        } else if (curY >= mMapTitle.getY() && curY < mNavTitle.getY()) {
          mSettingTab.check(R.id.sogounav_map_tab);
          if (!SysUtils.isLandscape()) {
            if (null != mHorizontalScrollView) {
              mHorizontalScrollView.scrollTo((int)(tabMap.getX()), 0);
            }
          }
        } else if (curY >= mNavTitle.getY() && curY < mSyncTitle.getY()) {
          mSettingTab.check(R.id.sogounav_nav_tab);
          if (!SysUtils.isLandscape()) {
            if (null != mHorizontalScrollView) {
              mHorizontalScrollView.scrollTo((int)(tabNav.getX()), 0);
            }
          }
        } else if (curY >= mSyncTitle.getY() && curY < mOtherTitle.getY()
            && !"mTabOther".equals(mTabOther.getTag())) {
          mSettingTab.check(R.id.sogounav_sync_tab);
          if (!SysUtils.isLandscape()) {
            if (null != mHorizontalScrollView) {
              mHorizontalScrollView.scrollTo((int)(tabSync.getX()), 0);
            }
          }
        } else if (curY >= mOtherTitle.getY()) {
          mSettingTab.check(R.id.sogounav_other_tab);
          if (!SysUtils.isLandscape()) {
            if (null != mHorizontalScrollView) {
              mHorizontalScrollView.scrollTo((int)(tabOther.getX()), 0);
            }
          }
        } else {
          mTabOther.setTag("");
        }

      }
    });
    this.mModeAuto.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mModeDay.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mModeNight.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mOrientOpenAuto.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mOrientOpenH.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mOrientOpenV.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mGas.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mATM.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    // The wake-up, favor, social and dashboard controls take the listener directly, while the
    // other controls get it through EventInterceptor.getBindObject.
    this.mSpeechWakeup.setOnClickListener(this.onClickListener);
    this.mSpeechWakeupCBX.setOnClickListener(this.onClickListener);
    this.mFeedBack.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mAboutBtn.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mMapStyleView.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mShowFavor.setOnClickListener(this.onClickListener);
    this.mShowFavorCBX.setOnClickListener(this.onClickListener);

    this.mShowSocial.setOnClickListener(this.onClickListener);
    this.mShowSocialCBX.setOnClickListener(this.onClickListener);

    this.mSceneRemindView.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mMapFontSizeView.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));
    this.mPeltezaScan.setOnClickListener(this.onClickListener);
    this.mPeltezaScreenToDashboard.setOnClickListener(this.onClickListener);
    this.mPeltezaScreen2DashboardCBX.setOnClickListener(this.onClickListener);

    this.mTitleBarLeftButton.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(onClickListener));
    this.mLoginOutBtn.setOnClickListener((OnClickListener)EventInterceptor.getBindObject(this.onClickListener));

  }

  /**
   * Maps stored codes to radios: scene mode 1 is day, 2 is night, anything else is auto;
   * orientation 2 is auto, 1 is vertical, anything else is horizontal.
   */
  private void loadPreferenceFromXml() {
    int i = Settings.getInstance(this.mContext).getNaviSceneMode();
    if (i == 1) {
      this.mModeDay.setChecked(true);
    } else if (i == 2) {
      this.mModeNight.setChecked(true);
    } else {
      this.mModeAuto.setChecked(true);
    }
    i = Settings.getInstance(this.mContext).getScreenOrientation();
    if (i == 2) {
      this.mOrientOpenAuto.setChecked(true);
    } else if (i == 1) {
      this.mOrientOpenV.setChecked(true);
    } else {
      this.mOrientOpenH.setChecked(true);
    }
    setGasType(Settings.getInstance(this.mContext).getNaviGasType());
    setATMType(Settings.getInstance(this.mContext).getNaviAtmType());
    if (Settings.getInstance(this.mContext).getCanWakeUpSpeech()) {
      this.mSpeechWakeupCBX.setSelected(true);
    } else {
      this.mSpeechWakeupCBX.setSelected(false);
    }
    // Labels are applied in the order of layers 1, 2 and 16, so the last visible one wins: with
    // layers 1 and 16 both visible the third label is shown. With none visible the text is left as
    // it was.
    boolean bool1 = this.mMapCtrl.isLayerVisible(1);
    boolean bool2 = this.mMapCtrl.isLayerVisible(2);
    boolean bool3 = this.mMapCtrl.isLayerVisible(16);
    if (bool1) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_map));
    }
    if (bool2) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_wx));
    }
    if (bool3) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_sw));
    }

    this.mShowFavorCBX.setSelected(SettingsStore.getInstance(getContext()).isFavorLayerOn());

    // Selected only when the stored option is on and the traffic event layer may be shown, so it
    // appears off whenever that layer is not allowed.
    this.mShowSocialCBX.setSelected(Settings.getInstance(this.getContext()).isMapShowSocialPoi()
        && SogouNavActivityStateProcessor.getInstance().isShouldShowTrafficEventLayer());
  }

  /**
   * Scrolls the view with the given id to the top of the scroller using its top relative to its
   * parent, then fires its click. callOnClick, available from API 15, runs the listener directly;
   * older versions use performClick. An id not found in this view does nothing.
   */
  public void selectTable(int id) {
    View v = findViewById(id);
    if (v != null) {
      mScrollview.scrollTo(0, v.getTop());
      if (Build.VERSION.SDK_INT >= 15) {
        v.callOnClick();
      } else {
        v.performClick();
      }
    }
  }

  /**
   * Shows a confirmation that embeds the chosen theme label and the app name; its only button
   * dismisses the dialog and changes nothing else.
   */
  private void showThemeDialog(String theme) {
    CommonDialog.Builder builder = new CommonDialog.Builder(SysUtils.getMainActivity()).setTitle("设置成功").setMessage(
        String.format("已设置为%s，在手机上退出并重新打开%s后生效", theme, SysUtils.getString(R.string.sogounav_common_app_name)))
        .setPositiveButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();
          }
        });
    builder.create().show();
  }

  /**
   * A field initializer runs before the constructor body, so this listener already exists when
   * initView wires controls to it. Clicks are dispatched by view id and ignored entirely while
   * there is no main activity, because several cases call it.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    public void onClick(View view) {
      if (SysUtils.getMainActivity() == null) {
        return;
      }
      switch (view.getId()) {
        case R.id.sogounav_open_auto: {
          // The same code is stored and passed to setRequestedOrientation, where Android reads 0
          // as landscape, 1 as portrait and 2 as user-chosen; setOrient then checks the matching
          // radio.
          Settings.getInstance(SettingsPageView.this.mContext).setScreenOrientation(2);
          SysUtils.getMainActivity().setRequestedOrientation(2);
          SettingsPageView.this.setOrient(2);
          return;
        }
        case R.id.sogounav_open_h: {
          Settings.getInstance(SettingsPageView.this.mContext).setScreenOrientation(0);
          SysUtils.getMainActivity().setRequestedOrientation(0);
          SettingsPageView.this.setOrient(0);
          return;
        }
        case R.id.sogounav_open_v: {
          Settings.getInstance(SettingsPageView.this.mContext).setScreenOrientation(1);
          SysUtils.getMainActivity().setRequestedOrientation(1);
          SettingsPageView.this.setOrient(1);
          return;
        }
        // Both the row and its checkbox toggle wake-up through changeWakeUp.
        case R.id.sogounav_settingWakeup:
        case R.id.sogounav_settingsWakeupCBX: {
          changeWakeUp();
          return;
        }
        case R.id.sogounav_settings_navi_gas_type_display_layout: {
          SettingsPageView.this.showContentView(3);
          return;
        }
        case R.id.sogounav_settings_navi_map_style_layout: {
          SettingsPageView.this.showContentView(6);
          return;
        }
        case R.id.sogounav_settingsShowFavor:
        case R.id.sogounav_settingsShowFavorCBX: {
          // Flips the current state, pushes it to the main activity and logs it: a selected box
          // becomes false and is logged with mode "0".
          boolean selected = !SettingsPageView.this.mShowFavorCBX.getSelected();
          SettingsPageView.this.mShowFavorCBX.setSelected(selected);
          SysUtils.getMainActivity().updateFavorLayerState(selected);

          HashMap<String, String> info = new HashMap<String, String>(1);
          info.put("mode", selected ? "1" : "0");
          LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsShowFavor).setInfo(info));
          return;
        }
        case R.id.sogounav_settingsShowSocial:
        case R.id.sogounav_settingsShowSocialCBX: {
          if (null != SysUtils.getMainActivity()) {
            // When the traffic event layer is not allowed, a toast is shown and the checkbox and
            // stored setting stay unchanged.
            if (!SogouNavActivityStateProcessor.getInstance().isShouldShowTrafficEventLayer()) {
              SogouMapToast
                  .makeText(SysUtils.getApp(), "卫星视图不支持显示道路施工禁行", Toast.LENGTH_SHORT)
                  .show();
              return;
            }
          }
          boolean selected = !SettingsPageView.this.mShowSocialCBX.getSelected();
          SettingsPageView.this.mShowSocialCBX.setSelected(selected);
          // This static flag is read by setPageMapStyle, which then keeps the checkbox in step
          // when the map style changes.
          MainActivity.isTrafficEventOn = selected;
          Settings.getInstance(SettingsPageView.this.getContext()).setMapShowSocialPoi(selected);

          HashMap<String, String> info = new HashMap<String, String>(1);
          info.put("mode", selected ? "1" : "0");
          LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsShowSocial).setInfo(info));

          return;
        }
        case R.id.sogounav_scene_remind_set: {
          SysUtils.startPage(RoadRemindSettingsPage.class, null);
          return;
        }
        case R.id.sogounav_menu_feedback_layout: {
          // The update flag is written on LocationThread, while the star is hidden right away on
          // the UI thread.
          LocationThread.post(new Runnable() {
            @Override
            public void run() {
              ComponentHolder.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_feedBack, true);
            }
          });
          mFeedBackTipView.setVisibility(View.GONE);
          SettingsPageView.this.onFeedback();
          return;
        }
        case R.id.sogounav_setting_about_layout: {
          LocationThread.post(new Runnable() {
            @Override
            public void run() {
              ComponentHolder.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_About, true);
            }
          });
          mAboutTipView.setVisibility(View.GONE);
          SettingsPageView.this.onStartAboutPage();
          return;
        }
        case R.id.sogounav_settingsMapviewFontSize: {
          SettingsPageView.this.showContentView(8);
          return;
        }
        case R.id.sogounav_setting_scan_layout: {
          // Asks for the camera permission with request code 3. On grant the capture screen starts
          // for a result with request code 0 on the main activity; on refusal a dialog points the
          // user to the system settings. The UI log below is written as soon as the request is
          // made, whatever the outcome.
          PermissionUtil.CheckSelfPermission(SysUtils.getMainActivity(), new String[] { Manifest.permission.CAMERA }, new PermissionUtil.PermissionRequestCallback() {
            // 拒绝后执行的方法
            @Override
            public void reject() {
              super.reject();
              PermissionUtil.showGoSettingDialog(SysUtils.getMainActivity(), PermissionUtil.BuildWarning(Manifest.permission.CAMERA));
            }
            // 接受后批准后执行的方法
            @Override
            public void run() {
              super.run();
              Intent intent = new Intent(SysUtils.getApp(), CaptureActivity.class);
              SysUtils.getMainActivity().startActivityForResult(intent, 0);  //调起扫码页面
            }
          }, 3);
          LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_setting_scan_layout));
          return;
        }
        case R.id.sogounav_settings_screen_to_dashboard:
        case R.id.sogounav_settings_dashboard:{
          // The choice is stored and mirrored in PeltezaConfig.settingEnablePelteza in one step.
          boolean selected = !SettingsPageView.this.mPeltezaScreen2DashboardCBX.getSelected();
          SettingsPageView.this.mPeltezaScreen2DashboardCBX.setSelected(selected);
          Settings.getInstance(SettingsPageView.this.mContext).setPeltezaEnable(selected);
          PeltezaConfig.settingEnablePelteza = selected;
          HashMap<String, String> info = new HashMap<String, String>(1);
          info.put("mode", selected ? "1" : "0");
          // The click is logged under a separate log id instead of the view id used by the other
          // toggles.
          LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settings_screen_to_dashboard_click).setInfo(info));
          return;
        }
        case R.id.sogounav_settingsATM: {
          SettingsPageView.this.showContentView(11);
          return;
        }
        case R.id.sogounav_setting_login_out: {
          SettingsPageView.this.onLoginDeal();
          return;
        }
        case R.id.sogounav_TitleBarLeftButton: {
          currentPage.onBackPressed();
          return;
        }
        case R.id.sogounav_skin_auto:{
          // Auto is stored as 3. setNaviSceneMode and loadPreferenceFromXml treat any value other
          // than 1 or 2 as auto, so 3 checks the auto radio.
          Settings.getInstance(SettingsPageView.this.mContext).setNaviSceneMode(3);
          UiModeController.getInstance().updateUiModeAsync(null);
          SettingsPageView.this.setNaviSceneMode(3);
          break;
        }
        case R.id.sogounav_skin_day:{
            Settings.getInstance(SettingsPageView.this.mContext).setNaviSceneMode(1);
            UiModeController.getInstance().setDayMode();
            SettingsPageView.this.setNaviSceneMode(1);
            break;
        }
        case R.id.sogounav_skin_night:{
          Settings.getInstance(SettingsPageView.this.mContext).setNaviSceneMode(2);
          UiModeController.getInstance().setNightMode();
          SettingsPageView.this.setNaviSceneMode(2);
          break;
        }
        case R.id.sogounav_voice_input_phone: {
          // Settings and the SDLConst input flag are written only when the choice changes, so
          // tapping the button that is already checked does nothing.
          if (Settings.getInstance(mContext).getSyncInput() != 1) {
            Settings.getInstance(mContext).setSyncInput(1);
            SDLConst.USE_FORD_MIC = false;
          }
          break;
        }
        case R.id.sogounav_voice_input_sync: {
          if (Settings.getInstance(mContext).getSyncInput() != 2) {
            Settings.getInstance(mContext).setSyncInput(2);
            SDLConst.USE_FORD_MIC = true;
          }
          break;
        }
        case R.id.sogounav_voice_output_sync: {
          if (Settings.getInstance(mContext).getSyncOutput() != 1) {
            Settings.getInstance(mContext).setSyncOutput(1);
            SDLConst.USE_FORD_TTS = true;
          }
          break;
        }
        case R.id.sogounav_voice_output_bluetooth: {
          // The notice dialog appears only when output actually changes to this option, not on a
          // repeated tap.
          if (Settings.getInstance(mContext).getSyncOutput() != 2) {
            Settings.getInstance(mContext).setSyncOutput(2);
            SDLConst.USE_FORD_TTS = false;

            new CommonDialog.Builder(getContext()).setTitle(R.string.sogounav_ford_dialog_title)
                .setMessage(R.string.sogounav_ford_dialog_info_output_bluetooth)
                .setPositiveButton(R.string.sogounav_ford_dialog_i_know, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                  }
                }).create().show();
          }
          break;
        }
        case R.id.sogounav_theme_normal: {
          String skin = Settings.getInstance(mContext).getSkin();
          // A null stored skin means the normal theme is already in effect, so nothing is written
          // and no dialog shows.
          if (skin == null) {
            return;
          }
          Settings.getInstance(mContext).setSkinSetting("1");
          showThemeDialog("通用皮肤");
          break;
        }
        case R.id.sogounav_theme_lincoln: {
          String skin = Settings.getInstance(mContext).getSkin();
          // A case-insensitive match means the alternate skin is already chosen, so nothing is
          // written and no dialog shows.
          if ("lincoln".equalsIgnoreCase(skin)) {
            return;
          }
          //判断皮肤是否存在
          if (isLincolnSkinExist()) {
            Settings.getInstance(mContext).setSkinSetting("2");
            showThemeDialog("林肯皮肤");
          } else {
            // When the package is missing, the stored skin is cleared and a toast is shown; the
            // radio that was just tapped stays checked.
            Settings.getInstance(mContext).setSkin(null);
            SogouMapToast.makeText("无法使用林肯皮肤", Toast.LENGTH_LONG).show();
          }
          break;
        }
        default: {
          return;
        }
      }
    }
  };

  /**
   * For example, mode 3 or 0 checks the auto radio, the same mapping loadPreferenceFromXml uses.
   */
  public void setNaviSceneMode(int mode) {
    if (mode == 1) {
      this.mModeDay.setChecked(true);
    } else if (mode == 2) {
      this.mModeNight.setChecked(true);
    } else {
      this.mModeAuto.setChecked(true);
    }
  }

  /**
   * Codes 0, 1, 2 and 4 each pick a label string. Code 3 or any other value leaves the current
   * text unchanged.
   */
  public void setGasType(int paramInt) {
    switch (paramInt) {
      default: {
        return;
      }
      case 0: {
        this.mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_other));
        return;
      }
      case 1: {
        this.mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_petrochina));
        return;
      }
      case 2: {
        this.mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_sinopec));
        return;
      }
      case 4: {
        this.mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_shell));
      }
    }

  }

  /**
   * Codes 1 to 7 each pick a bank label; any other value, such as 0 or 8, shows the all-banks
   * label.
   */
  public void setATMType(int paramInt) {
    if (this.mATMTxt == null) {
      return;
    }
    switch (paramInt) {
      default: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_all));
        return;
      }
      case 1: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_icbc));
        return;
      }
      case 2: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_abc));
        return;
      }
      case 3: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_boc));
        return;
      }
      case 4: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_ccb));
        return;
      }
      case 5: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_bocom));
        return;
      }
      case 6: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_cmb));
        return;
      }
      case 7: {
        this.mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_psbc));
      }
    }
  }

  /**
   * Same mapping as the orientation click cases: 2 is auto, 1 is vertical, anything else (0) is
   * horizontal.
   */
  public void setOrient(int paramInt) {
    if (paramInt == 2) {
      this.mOrientOpenAuto.setChecked(true);
    } else if (paramInt == 1) {
      this.mOrientOpenV.setChecked(true);
    } else {
      this.mOrientOpenH.setChecked(true);
    }
  }

  public void setBroadcastType(int acceptBroadcast) {

  }

  public void setNavviewDisplay(int displayBottom) {

  }

  public void setProgressType(int paramInt) {

  }

  /**
   * The style is read as bits 1, 2 and 16, applied in that order, so a later bit overrides the
   * label. For example, mode 18 (2 and 16) first shows the second label and unticks and stores the
   * social option if MainActivity.isTrafficEventOn, then ends with the third label. Mode 1 with
   * the flag on ticks and stores the option as true.
   */
  public void setPageMapStyle(int mapStyleMode) {
    boolean isDayModeOn = this.mMapCtrl.isLayerVisible(1);
    boolean isWxModeOn = this.mMapCtrl.isLayerVisible(2);
    boolean isSwModeOn = this.mMapCtrl.isLayerVisible(16);

    isWxModeOn = (mapStyleMode & 2) != 0;
    isSwModeOn = (mapStyleMode & 16) != 0;
    isDayModeOn = (mapStyleMode & 1) != 0;

    if (isDayModeOn) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_map));
      if (MainActivity.isTrafficEventOn) {
        mShowSocialCBX.setSelected(true);
        Settings.getInstance(getContext()).setMapShowSocialPoi(true);
      }
    }
    if (isWxModeOn) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_wx));
      if (MainActivity.isTrafficEventOn) {
        mShowSocialCBX.setSelected(false);
        Settings.getInstance(getContext()).setMapShowSocialPoi(false);
      }
    }
    if (isSwModeOn) {
      this.mMapStyleViewTxt.setText(SysUtils.getString(R.string.sogounav_common_sw));
    }
  }

  /**
   * 0 means no panel is open; otherwise it holds the id last passed to showContentView.
   */
  private int currentId = 0;

  /**
   * Logs a hide event for the open panel ids 1, 2, 3, 6, 8 and 11, then resets currentId, hides
   * the overlay and tells the navigation page to close its panel with 0.
   */
  public void hideChildView(int id) {
    switch (currentId) {
      case 1:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_daymode_hide));
        break;
      case 2:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_orient_hide));
        break;
      case 3:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_gas_hide));
        break;
      case 8:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_font_setting_hide));
        break;
      case 6:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_mapstyle_setting_hide));
        break;
      case 11:
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_atm_hide));
        break;
      default:
        break;
    }
    currentId = 0;
    mContain.setVisibility(View.GONE);
    this.mSettingsNaviPageInstance.hideChildView(0);
  }

  /**
   * currentId is set even when no panel exists for the id (4, 5, 9, 10 or unknown ids), in which
   * case the overlay is left as it was. Layout params -1 and -2 mean match-parent width and
   * wrap-content height, and rule 12 pins the panel to the bottom of the overlay.
   */
  public void showContentView(int id) {
    View contentView = getContentView(id);
    currentId = id;
    if ((contentView != null) && (this.mContain != null)) {
      this.mContain.removeAllViews();
      ViewParent localViewParent = contentView.getParent();
      // A view that still has a parent would make addView throw IllegalStateException, so the
      // panel is detached first.
      if (localViewParent != null) {
        ((ViewGroup)localViewParent).removeView(contentView);
      }
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
      localLayoutParams.addRule(12);
      this.mContain.addView(contentView, localLayoutParams);
      this.mContain.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds a new panel on every call. The orient and font panels get the landscape flag from the
   * current orientation. Unknown ids return null.
   */
  public View getContentView(int id) {
    switch (id) {
      case 1: {
        return new DayModeView(this.mContext, new SettingPanelEvents(this));
      }
      case 2: {
        if (SysUtils.isLandscape()) {
          return new OrientView(this.mContext, (currentPage), this, true);
        } else {
          return new OrientView(this.mContext, (currentPage), this, false);
        }
      }
      case 3: {
        return new GasView(this.mContext, new SettingPanelEvents(this));
      }
      case 4:
        return null;
      case 5:
        return null;
      case 6: {
        return new MapStyleView(this.mContext, new SettingPanelEvents(this));
      }
       case 8: {
          if (SysUtils.isLandscape()) {
            return new MapFontScaleView(this.mContext, (currentPage), this, true);
          } else {
            return new MapFontScaleView(this.mContext, (currentPage), this, false);
          }
       }
      case 9:
        return null;
      case 10:
        return null;
      case 11:
        return new ATMView(this.mContext, new SettingPanelEvents(this));
      default:
        return null;
    }
  }

  /**
   * Turning wake-up on needs the positive button of the notice dialog; closing the dialog any
   * other way leaves it off. Turning it off happens at once and is logged with mode "0".
   */
  private void changeWakeUp() {
    if (!this.mSpeechWakeupCBX.getSelected()) {
      View contentView = View.inflate(getContext(), R.layout.sogounav_setting_wakeup_notice, null);
      final CheckBox exeCB = (CheckBox) contentView.findViewById(R.id.sogounav_setting_wakeup_exe);
      // The upload-voice flag is written as true before the dialog shows, and every change of the
      // dialog's checkbox rewrites it.
      Settings.getInstance(mContext).setWakeupUploadVoice(true);
      exeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          Settings.getInstance(mContext).setWakeupUploadVoice(b);
        }
      });
      new CommonDialog.Builder(mContext).setView(contentView).setPositiveButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Only this button selects the checkbox, stores wake-up as on and logs mode "1".
          mSpeechWakeupCBX.setSelected(true);
          Settings.getInstance(mContext).setCanWakeUpSpeech(true);
          HashMap<String, String> info = new HashMap<String, String>(1);
          info.put("mode", "1");
          LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingWakeup).setInfo(info));
          dialog.dismiss();
        }
      }).create().show();
    } else {
      this.mSpeechWakeupCBX.setSelected(false);
      Settings.getInstance(mContext).setCanWakeUpSpeech(false);
      HashMap<String, String> info = new HashMap<String, String>(1);
      info.put("mode", "0");
      LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingWakeup).setInfo(info));
    }

  }

  // 皮肤
  private void changeSkin() {
    // Reloads skins and looks up the stored key so the list marks the current skin; a null key
    // marks the default item. The choice is saved as soon as a radio changes, through
    // mOnClickedChangeListener, and the confirm button only shows a toast and closes the dialog.
    SkinManager.getInstance().reloadSkins();
    String key = Settings.getInstance(mContext).getSkin();
    List<SkinPackage> skins = SkinManager.getInstance().getSkins();
    SkinPackage currentSkin = null;
    if (key != null) {
      currentSkin = SkinManager.getInstance().findSkin(key);
    }
    new CommonDialog.Builder(mContext, R.style.sogounav_DialogTheme).setTitle("更换皮肤").setView(this.createSkinListView(mContext, skins, currentSkin))
        .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            SogouMapToast.makeText(mContext, "新的皮肤将在下次启动时生效", Toast.LENGTH_LONG).show();
            dialog.dismiss();
          }
        }).create().show();
  }

  /**
   * The first item is tagged null and stands for no skin. Each skin item is tagged with its SkinPackage.
   */
  private View createSkinListView(Context context, List<SkinPackage> skins, SkinPackage current) {
    View view = LayoutInflater.from(context).inflate(R.layout.sogounav_skin_layout, null);
    RadioGroup rg = (RadioGroup) view.findViewById(R.id.sogounav_radiogroup_skins);
    RadioButton defaultItem = (RadioButton) LayoutInflater.from(context).inflate(R.layout.sogounav_skin_layout_item, null);
    defaultItem.setTag(null);
    // One LayoutParams object, with the height taken from a dimension resource, is shared by every
    // item in the group.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtils.getDimensionPixelSize(R.dimen.sogounav_citypack_list_item_min_height));
    rg.addView(defaultItem, params);
    if (current == null) {
      defaultItem.setChecked(true);
    }
    for (SkinPackage skin : skins) {
      RadioButton skinItem = (RadioButton) LayoutInflater.from(context).inflate(R.layout.sogounav_skin_layout_item, null);
      skinItem.setText(skin.getName());
      rg.addView(skinItem, params);
      // Matched with equals, so with no current skin every package item starts unchecked and only
      // the default item is checked.
      if (skin.equals(current)) {
        skinItem.setChecked(true);
      } else {
        skinItem.setChecked(false);
      }
      skinItem.setTag(skin);
    }
    // Attached only after the initial checked states are set, so building the list never writes to
    // Settings.
    rg.setOnCheckedChangeListener(mOnClickedChangeListener);

    return view;
  }

  /**
   * A checked item tagged with a SkinPackage stores its name. The null-tagged default stores null.
   */
  private RadioGroup.OnCheckedChangeListener mOnClickedChangeListener = new RadioGroup.OnCheckedChangeListener() {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      // When the group is cleared, checkedId is -1, no view is found and the stored skin is left
      // as it is.
      View v = group.findViewById(checkedId);
      if (v != null) {
        Object o = v.getTag();
        if (o != null && o instanceof SkinPackage) {
          SkinPackage skin = (SkinPackage) o;
          Settings.getInstance(mContext).setSkin(skin.getName());
        } else {
          Settings.getInstance(mContext).setSkin(null);
        }
      }
    }
  };

  public void onFeedback() {
    SysUtils.startPage(FeedBackRecordFragment.class, null);
  }

  /**
   * While SysUtils reports the connection, a dialog from SDLUtils is shown instead of the about
   * page.
   */
  public void onStartAboutPage() {
    if (SysUtils.getFordConnection()) {
      SDLUtils.showSafeDialog();
    } else {
      SysUtils.startPage(AboutPage.class, null);
    }
  }

  /**
   * Rebuilds the open panel from its id. getContentView creates a new view every time, so
   * orientation-dependent panels pick up the current orientation.
   */
  public void restartDialog() {
    if (currentId > 0) {
      showContentView(currentId);
    }
  }

  public void onRestart() {
    setTipVisibility();
  }

  /**
   * Reloads stored values and reopens the current panel; any exception from either step is caught
   * and not passed on to the caller.
   */
  public void refreshPageView() {
    try {
      initData();
      restartDialog();
    } catch (Exception e) {
    }
  }

  /**
   * 登录注销页面
   */
  public void doInitLoginInfo() {
    // Logged out clears the personal car info from CarViolationManager and hides the button;
    // isLogin records the result for onLoginDeal.
    if (UserManager.isLoggedIn()) {
      isLogin = true;
      mLoginOutBtn.setVisibility(View.VISIBLE);
    } else {
      CarViolationManager.clearPersonalCarInfo();
      isLogin = false;
      mLoginOutBtn.setVisibility(View.GONE);
    }

  }

  /**
   * Does nothing unless doInitLoginInfo last found the user logged in. Otherwise a confirmation
   * dialog is shown, and only its positive button sends the logout request; cancel just closes the
   * dialog.
   */
  public void onLoginDeal() {
    if (isLogin) {
      CommonDialog.Builder builder = new CommonDialog.Builder(mContext).setTitle("确定退出登录？").setMessage("退出后将清空本地的历史记录、收藏夹内容，确定要退出吗？")
          .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }
          }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // The listener below refreshes the button from UserManager.isLoggedIn() on both
              // outcomes.
              UserManager.logout(SysUtils.getAccount(), mUserLogoutQueryListener, false);
            }
          });
      builder.create().show();
    }
  }

  /**
   * Created by a field initializer, so it already exists whenever the logout dialog's positive
   * button uses it.
   */
  private LogoutQuery.LogoutListener mUserLogoutQueryListener = new LogoutQuery.LogoutListener() {

    @Override
    public void onSuccess(String requestId, UserLogoutQueryResult result) {
      SogouMapToast.makeText("退出成功", Toast.LENGTH_LONG).show();
      doInitLoginInfo();
    }

    @Override
    public void onFailure(String requestId, java.lang.Throwable error) {
      // Calls the base handler first, then shows the same toast as onSuccess and refreshes the
      // login state.
      super.onFailure(requestId, error);
      SogouMapToast.makeText("退出成功", Toast.LENGTH_LONG).show();
      doInitLoginInfo();
    }

  };
}
