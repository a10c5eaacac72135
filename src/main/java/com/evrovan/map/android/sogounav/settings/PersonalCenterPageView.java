/*
 * Builds the personal-center panel: a user header, a weather and driving-restriction card, a grid
 * of entry tiles and a message badge, with clicks routed to other pages or to the owning page's
 * listener. The constructor inflates and binds the views, then shows weather either from a result
 * cached in SogouNavActivityStateProcessor or from a fresh GetWeatherTask, whose listener stores
 * its result back into that cache. Login state drives the header: a logged-in user's avatar is
 * read from a file in the image directory named by the MD5 of the user id, and is downloaded there
 * when the file is absent. The static illegalSearch lets other callers pick the login, add-car,
 * update-car or violation-detail page, reporting the choice through a
 * CarViolationQueryStateListener.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evrovan.map.android.maps.asynctasks.GetWeatherTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.sdl.SDLUtils;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.MD5Util;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.CircleImageView;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteListPage;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.message.PersonalMessageFragment;
import com.evrovan.map.android.sogounav.user.UserLogoutQueryService;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.AddCarPage;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.android.sogounav.violation.PersonalAllCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarViolationInfo;
import com.evrovan.map.android.sogounav.violation.ViolationCity;
import com.evrovan.map.android.sogounav.violation.CarViolationFragment;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.mobile.utils.BitmapUtils;

import java.io.File;
import java.util.List;

/**
 * A panel view hosted by a Page; onRestart, refreshPageView, startEnterAnim, showSettingBg and
 * setMessageCount are the hooks the owner calls after construction.
 */
public class PersonalCenterPageView extends BaseView {
    private Context mContext;
    private PersonalCenterPage.ViewListener mViewListener;
    /**
     * The hosting page, kept apart from the copy handed to the BaseView constructor.
     */
    private Page currentPage;
    /**
     * The scroll container whose width refreshPageView sets and which startEnterAnim animates.
     */
    private View mPageView;
    /**
     * A background view outside the panel; clicking it closes the page just like the title bar's
     * left button.
     */
    private View mSettingBgView;

    private View mWeatherView;
    private GetWeatherTask mGetWeatherTask;

    private View mTitleBarLeftButton;
    private View mTitleBarRightButton;
    private CircleImageView mUserImgBtn;
    private TextView mUserNameTV;
    private TextView mMessageCount;
    private TextView mTtemperature;
    private TextView mWeatherTips;
    private TextView mSuggest;
    private TextView mBanTitle;
    private FlexboxLayout mItemsLayout;
    private LinearLayout mInfoLayout;
    private ImageView mWeatherIcon;
    private ViewGroup mBan;

    private View mOfflineCitypPack;
    private View mIllegalcheckView;
    private View mConnect;
    private View mFavorite;
    private View mSetting;
    private View mHelp;

    private View mConnectTipView;
    private View mFavoriteTipView;
    private View mCityPackTipView;
    private View mIllegalCheckTipView;
    private View mSettingItemTipView;
    private View mHelpTipView;
    private View mUsedPermissionLayout;

    private TextView mUsedPermissionTV;
    private TextView mBuyMachinePermissionTv;

    /**
     * Shared by the UI thread and the avatar download callbacks, which write headPhoto and then
     * hand the view update to the main handler.
     */
    private PersonalInfo mPersonalInfo = new PersonalInfo();
    /**
     * Three hours in milliseconds (3 × 60 × 60 × 1000 = 10,800,000); a cached weather result
     * younger than this is reused rather than fetched again.
     */
    private static final int GET_WEATHER_DELAY = 3 * 60 * 60 * 1000;
    private static final int UPDATE_CAR_INFO = 0;
    private static final int UPDATE_PERSONAL_INFO = 1;

    /**
     * Weather task callbacks; every outcome ends in showWeatherResult, posted through MainHandler
     * because that method updates views.
     */
    private GetWeatherTask.GetWeatherListener mWeatherListener = new GetWeatherTask.GetWeatherListener() {

        @Override
        public void onSuccess(final WeatherQueryResult resultFinal, boolean isFinal) {
            // The result and its timestamp are stored before display, so a later showWeatherView
            // within three hours reuses them instead of starting another task.
            SogouNavActivityStateProcessor.getInstance().setWeatherQueryResult(resultFinal);
            SogouNavActivityStateProcessor.getInstance().setGetWeatherTime(System.currentTimeMillis());
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    showWeatherResult(resultFinal);
                }
            });
        }

        @Override
        public void onFailed(Throwable e) {
            // Passing null sends showWeatherResult down its failure path, which shows the failure
            // tip and hides the info layout.
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    showWeatherResult(null);
                }
            });
        }

        @Override
        public void onCanclled() {
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    showWeatherResult(null);
                }
            });

        }

    };

    /**
     * One listener shared by every clickable view, dispatching on the view id; captureEvents wraps
     * it through EventInterceptor for all but the weather card.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no main activity, none of the page navigation below can run, so the click is
            // ignored.
            if (SysUtils.getMainActivity() == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.sogounav_TitleBarLeftButton:
                case R.id.sogounav_setting_bg:
                    if (mViewListener != null) {
                        mViewListener.onBackPressed();
                    }
                    break;
                case R.id.sogounav_TitleBarRightButton:
                    onMessageBoxClicked();
                    break;
                case R.id.sogounav_home_weather:
                    if (Constant.isDebug) {
                    }
                    break;
                case R.id.sogounav_setting_citypack_layout:
                    // While a Ford connection is active, the safety dialog is shown instead of
                    // opening the page; the violation and login branches below follow the same
                    // rule.
                    if (SysUtils.getFordConnection()) {
                        SDLUtils.showSafeDialog();
                    } else {
                        SysUtils.startPage(CityPackDownloadedFragment.class, null);
                    }
                    break;
                case R.id.sogounav_setting_connect:
                    if (mViewListener != null) {
                        mViewListener.onConnectClick();
                    }
                    break;
                case R.id.sogounav_setting_favorite:
                    SysUtils.startPage(FavoriteListPage.class, null);
                    break;
                case R.id.sogounav_setting_item:
                    SysUtils.startPage(SettingsPage.class, null);
                    break;
                case R.id.sogounav_setting_help:
                    gotoHelpPage();
                    break;
                case R.id.sogounav_setting_illegalcheck_layout:
                    //将违章查询的更新标记置为已读
                    LocationThread.post(new Runnable() {

                        @Override
                        public void run() {
                            ComponentHolder.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation, true);
                        }
                    });
                    if (SysUtils.getFordConnection()) {
                        SDLUtils.showSafeDialog();
                    } else {
                        // Passing null means no voice callback is notified and no keep-speech-view
                        // flag is added to the bundle.
                        illegalSearch(null);
                    }
                    break;
                case R.id.sogounav_user_head_img:
                    // The avatar only acts as a login shortcut; once the user is logged in,
                    // clicking it does nothing.
                    if (!UserManager.isLoggedIn()) {
                        if (SysUtils.getFordConnection()) {
                            SDLUtils.showSafeDialog();
                        } else {
                            SysUtils.startPage(LoginPage.class, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the outcome of the avatar download started by doDownLoadAcitivityImages; all four
     * callbacks act on the shared mPersonalInfo.
     */
    private class DownLoadHeadPhotoQueryListener implements AbstractQuery.QueryListener {
        @Override
        public void onPrepare(AbstractQuery.QueryRunner request) {
        }

        @Override
        public void onStart(AbstractQuery.QueryRunner request) {
        }

        @Override
        public void onSuccess(AbstractQuery.QueryRunner request, AbstractQueryResult result) {
            // headPhoto is null here when initUserData started the download, so getHeadPhoto now
            // reads the file just written under the MD5-of-user-id name; if that still yields
            // nothing, the default drawable set earlier stays in place.
            if (mPersonalInfo.getHeadPhoto() == null) {
                return;
            }

            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    mUserImgBtn.setImageBitmap(mPersonalInfo.headPhoto);
                }
            });

        }

        @Override
        public void onFailure(AbstractQuery.QueryRunner request, Throwable e) {
            // On failure the bitmap is set to the default image, so later getHeadPhoto calls
            // return it without reading the disk again.
            mPersonalInfo.headPhoto = SysUtils.drawableToBitmap(R.drawable.sogounav_ic_service_login_default);
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    mUserImgBtn.setImageBitmap(mPersonalInfo.headPhoto);
                }
            });
        }

        public void onQueryCancel(AbstractQuery.QueryRunner request) {
            // Unlike onFailure, this stores the default bitmap but posts no view update, so the
            // image button keeps whatever it currently shows.
            mPersonalInfo.headPhoto = SysUtils.drawableToBitmap(R.drawable.sogounav_ic_service_login_default);
        }

    }

    /**
     * Listener for a logout query; both outcomes show the same toast and then call
     * doInitLoginInfo, which repaints the header for the current login state.
     */
    private UserLogoutQueryService.UserLogoutQueryListener mUserLogoutQueryListener = new UserLogoutQueryService.UserLogoutQueryListener() {
        @Override
        public void onSuccess(String requestId, UserLogoutQueryResult result) {
            SogouMapToast.makeText("退出成功", 1).show();
            doInitLoginInfo();
        }

        @Override
        public void onFailed(String requestId, Throwable e) {
            super.onFailed(requestId, e);
            SogouMapToast.makeText("退出成功", 1).show();
            doInitLoginInfo();
        }
    };

    /**
     * initView must run before showWeatherView, because the weather display writes into the views
     * that initView binds.
     */
    public PersonalCenterPageView(Context context, Page currentPage, PersonalCenterPage.ViewListener mViewListener) {
        super(context, currentPage);
        this.currentPage = currentPage;
        mContext = context;
        this.mViewListener = mViewListener;

        initView();
        showWeatherView(LocationController.getInstance());

    }

    /**
     * Inflates the layout into this view and binds it; the order matters, since later steps
     * dereference fields that earlier steps assign.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.sogounav_personal_core_pageview, this, true);

        mSettingBgView = findViewById(R.id.sogounav_setting_bg);
        mPageView = findViewById(R.id.sogounav_setting_nai_scrollview);
        mItemsLayout = (FlexboxLayout) findViewById(R.id.sogounav_setting_core_items_layout);

        // Runs before initWeather has assigned mInfoLayout, so on this first call only the page
        // width and the tile bases get set; showWeatherResult sets the info layout's orientation
        // itself later.
        refreshPageView();

        mTitleBarLeftButton = findViewById(R.id.sogounav_TitleBarLeftButton);
        mTitleBarRightButton = findViewById(R.id.sogounav_TitleBarRightButton);
        mMessageCount = (TextView) findViewById(R.id.sogounav_message_count);
        mUserImgBtn = (CircleImageView) findViewById(R.id.sogounav_user_head_img);
        mUserNameTV = (TextView) findViewById(R.id.sogounav_user_name_tv);

        mOfflineCitypPack = findViewById(R.id.sogounav_setting_citypack_layout);
        mIllegalcheckView = findViewById(R.id.sogounav_setting_illegalcheck_layout);
        mConnect = findViewById(R.id.sogounav_setting_connect);
        mFavorite = findViewById(R.id.sogounav_setting_favorite);
        mSetting = findViewById(R.id.sogounav_setting_item);
        mHelp = findViewById(R.id.sogounav_setting_help);
        // The help entry is forced visible whatever the layout declares.
        mHelp.setVisibility(View.VISIBLE);

        mUsedPermissionLayout = findViewById(R.id.sogounav_used_permission_layout);
        mUsedPermissionTV = (TextView) findViewById(R.id.sogounav_used_permission_tv);
        mBuyMachinePermissionTv = (TextView) findViewById(R.id.sogounav_goto_buy_vip);
        // The remaining-permission row starts hidden and only becomes visible through
        // setLeftTimeOfUserPermission.
        mUsedPermissionLayout.setVisibility(View.GONE);
        // setTipView must come before setTipViewVisitility, which dereferences the tip fields it
        // assigns.
        setTipView();
        setTipViewVisitility();
        initWeather();
        // Listeners are attached only after every target view has been found, and initData runs
        // last because it writes into the header views.
        captureEvents();
        initData();
    }

    private void setTipView() {
        mConnectTipView = findViewById(R.id.sogounav_setting_connect_tip);
        mFavoriteTipView = findViewById(R.id.sogounav_setting_favorite_tip);
        mCityPackTipView = findViewById(R.id.sogounav_setting_citypack_tip);
        mIllegalCheckTipView = findViewById(R.id.sogounav_setting_illegalcheck_tip);
        mSettingItemTipView = findViewById(R.id.sogounav_setting_item_tip);
        mHelpTipView = findViewById(R.id.sogounav_setting_help_tip);
    }

    /**
     * The connect, favorite and help badges are always hidden; the city-pack, violation and
     * settings badges follow the matching PersonalCenterHelper flags, rechecked on every
     * onRestart.
     */
    private void setTipViewVisitility() {
        mConnectTipView.setVisibility(View.GONE);
        mFavoriteTipView.setVisibility(View.GONE);
        mHelpTipView.setVisibility(View.GONE);
        if (PersonalCenterHelper.getInstance().isShowUpdateCityPak()) {
            mCityPackTipView.setVisibility(View.VISIBLE);

        } else {
            mCityPackTipView.setVisibility(View.GONE);
        }
        if (PersonalCenterHelper.getInstance().isShowNewViolation()) {
            mIllegalCheckTipView.setVisibility(View.VISIBLE);
        } else {
            mIllegalCheckTipView.setVisibility(View.GONE);
        }
        if (PersonalCenterHelper.getInstance().isShowUpdateSetting()) {
            mSettingItemTipView.setVisibility(View.VISIBLE);
        } else {
            mSettingItemTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the row on the main handler and returns early if any of its three views is missing.
     * Any positive day count fills the formatted string, for example 45 or 12 days; zero or a
     * negative count shows the fixed expired text. The buy link is made visible in every case.
     */
    private void setLeftTimeOfUserPermission(final int _days) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (mUsedPermissionLayout == null || mUsedPermissionTV == null || mBuyMachinePermissionTv == null) {
                    return;
                }
                mUsedPermissionLayout.setVisibility(View.VISIBLE);
                if (_days >= 30) {
                    mUsedPermissionTV.setText(SysUtils.getString(R.string.sogounav_car_machine_vip_time, _days));
                    mBuyMachinePermissionTv.setVisibility(View.VISIBLE);
                } else if (_days > 0 && _days < 30) {
                    mUsedPermissionTV.setText(SysUtils.getString(R.string.sogounav_car_machine_vip_time, _days));
                    mBuyMachinePermissionTv.setVisibility(View.VISIBLE);
                } else if (_days <= 0) {
                    mUsedPermissionTV.setText("使用权限：已到期");
                    mBuyMachinePermissionTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sizes the panel by orientation: landscape uses three quarters of the screen width, so a 1920
     * px screen gives 1440 px, with each tile's flex basis at 32% of the row; portrait uses 80%,
     * so a 1080 px screen gives 864 px, with a basis of 49%.
     */
    public void refreshPageView() {
        Configuration _config = getResources().getConfiguration();
        if (_config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int _pageWidth = SysUtils.getScreenWidth() * 3 / 4;
            // Assumes the scroll view's parent is a RelativeLayout; with any other parent the cast
            // fails.
            RelativeLayout.LayoutParams _lp = (RelativeLayout.LayoutParams) mPageView.getLayoutParams();
            _lp.width = _pageWidth;
            mPageView.setLayoutParams(_lp);

            if (mInfoLayout != null) {
                mInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            if (mItemsLayout != null) {
                int mCount = mItemsLayout.getChildCount();
                FlexboxLayout.LayoutParams mLp;
                for (int i = 0; i < mCount; i++) {
                    View _childItemView = mItemsLayout.getChildAt(i);
                    mLp = (FlexboxLayout.LayoutParams) _childItemView.getLayoutParams();
                    mLp.setFlexBasisPercent(0.32f);
                    _childItemView.setLayoutParams(mLp);
                }
            }

        } else {
            int _pageWidth = SysUtils.getScreenWidth() * 8 / 10;
            RelativeLayout.LayoutParams _lp = (RelativeLayout.LayoutParams) mPageView.getLayoutParams();
            _lp.width = _pageWidth;
            mPageView.setLayoutParams(_lp);

            if (mInfoLayout != null) {
                mInfoLayout.setOrientation(LinearLayout.VERTICAL);
            }

            if (mItemsLayout != null) {
                int mCount = mItemsLayout.getChildCount();
                FlexboxLayout.LayoutParams mLp;
                for (int i = 0; i < mCount; i++) {
                    View _childItemView = mItemsLayout.getChildAt(i);
                    mLp = (FlexboxLayout.LayoutParams) _childItemView.getLayoutParams();
                    mLp.setFlexBasisPercent(0.49f);
                    _childItemView.setLayoutParams(mLp);
                }
            }

        }
    }

    /**
     * Login info is refreshed first; loadPreferenceFromXml currently has an empty body.
     */
    public void initData() {
        doInitLoginInfo();
        loadPreferenceFromXml();
    }

    @Override
    protected void doConfigurationChanged() {

    }

    /**
     * All weather widgets are looked up inside the weather card, not across the whole page.
     */
    private void initWeather() {
        mWeatherView = findViewById(R.id.sogounav_home_weather);
        mWeatherTips = (TextView) mWeatherView.findViewById(R.id.sogounav_weather_tips);
        mInfoLayout = (LinearLayout) mWeatherView.findViewById(R.id.sogounav_info_layout);
        mWeatherIcon = (ImageView) mWeatherView.findViewById(R.id.sogounav_weather_icon);
        mBanTitle = (TextView) mWeatherView.findViewById(R.id.sogounav_ban_title);
        mBan = (ViewGroup) mWeatherView.findViewById(R.id.sogounav_ban);
        mSuggest = (TextView) mWeatherView.findViewById(R.id.sogounav_suggest);
        mTtemperature = (TextView) mWeatherView.findViewById(R.id.sogounav_temp);
    }

    /**
     * Renders a weather result, or the failure tip when the result, its info, its type name,
     * car-wash text, temperature, restriction list or icon mapping is missing. Each of those five
     * checks hides the info layout and returns before any field is written, so a partial result
     * never reaches the screen.
     */
    public void showWeatherResult(WeatherQueryResult mResult) {
        if (NullUtils.isNull(mResult)) {
            mWeatherTips.setText(R.string.sogounav_main_weather_failure);
            mWeatherTips.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            return;
        }

        WeatherQueryResult.WeatherInfo info = mResult.getWeatherInfo();
        if (NullUtils.isNull(info)) {
            mWeatherTips.setText(R.string.sogounav_main_weather_failure);
            mWeatherTips.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            return;
        }
        mWeatherTips.setVisibility(View.GONE);
        mInfoLayout.setVisibility(View.VISIBLE);
        // Reapplies the orientation choice from refreshPageView, since the info layout was still
        // null when that method first ran.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            mInfoLayout.setOrientation(LinearLayout.VERTICAL);
        }
        String typeName = info.getWeatherTypeName();
        String carDesc = info.getCarWashIndex();
        List<String> banNums = info.getLimitNumbers();
        WeatherQueryResult.WeatherTemperatureInfo tempInfo = info.getTemperature();
        WeatherQueryResult.EWeatherType mType = info.getWeatherType();
        if (NullUtils.isNull(typeName) || NullUtils.isNull(carDesc) || tempInfo == null || banNums == null) {
            mWeatherTips.setText(R.string.sogounav_main_weather_failure);
            mWeatherTips.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            return;
        }
        int drawableId = getDrableIdByEWeatherType(mType);
        if (drawableId == 0) {
            mWeatherTips.setText(R.string.sogounav_main_weather_failure);
            mWeatherTips.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = SysUtils.getDrawable(drawableId);
        mWeatherIcon.setImageDrawable(drawable);
        mSuggest.setText(carDesc);
        // The temperatures are truncated to int, so a minimum of 12.7 and a maximum of 20.2 are
        // passed as 12 and 20.
        mTtemperature.setText(SysUtils.getString(R.string.sogounav_main_tab_temperature, (int) tempInfo.getMinTemperature(), (int) tempInfo.getMaxTemperature()));
        // Cleared first so a repeated call does not pile restriction items on top of the previous
        // ones.
        mBan.removeAllViews();
        // At most three restriction numbers are shown; a list of five shows its first three, and
        // an empty list adds nothing and leaves the title hidden.
        int size = 3;
        boolean isShowNo = false;
        if (banNums.size() <= 3) {
            size = banNums.size();
        }
        for (int i = 0; i < size; i++) {
            String num = banNums.get(i);
            View banItem = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_item_traffic_ban, null);
            TextView numText = (TextView) banItem.findViewById(R.id.sogounav_limitNum);
            numText.setText(num);
            // An entry containing the no-restriction text is added and ends the loop, and the
            // title is then hidden. With ["1","6"] the first item shows its connector, both are
            // added and the title is shown; with the no-restriction entry first, only that entry
            // is added.
            if (num.contains(SysUtils.getString(R.string.sogounav_traffic_no_ban_text))) {
                isShowNo = false;
                mBan.addView(banItem);
                break;
            }
            // Only when exactly two numbers are shown does the first item show its connector view,
            // which places it between the pair.
            if (size != 1 && size == 2) {
                if (i == 0) {
                    banItem.findViewById(R.id.sogounav_and).setVisibility(View.VISIBLE);
                }
            }
            mBan.addView(banItem);
            isShowNo = true;
        }

        if (isShowNo) {
            mBanTitle.setVisibility(View.VISIBLE);
        } else {
            mBanTitle.setVisibility(View.GONE);
        }
        // Measures the restriction container with a zero spec, which is MeasureSpec.UNSPECIFIED,
        // so it takes the size its children want.
        mBan.measure(0, 0);
    }

    /**
     * Maps a weather type to an icon, grouping related types such as the rain variants and the
     * low-visibility ones; any other type, null included, gives 0, which showWeatherResult treats
     * as a failure.
     */
    private int getDrableIdByEWeatherType(WeatherQueryResult.EWeatherType mType) {
        if (mType == WeatherQueryResult.EWeatherType.FINE) {
            return R.drawable.sogounav_ic_weather_sunny;
        } else if (mType == WeatherQueryResult.EWeatherType.CLOUDY || mType == WeatherQueryResult.EWeatherType.OVERCAST) {
            return R.drawable.sogounav_ic_weather_cloudy;
        } else if (mType == WeatherQueryResult.EWeatherType.FINE_CLOUDY) {
            return R.drawable.sogounav_ic_weather_partly_cloudy;
        } else if (mType == WeatherQueryResult.EWeatherType.RAIN || mType == WeatherQueryResult.EWeatherType.LIGHTRAIN || mType == WeatherQueryResult.EWeatherType.HEAVYRAIN
            || mType == WeatherQueryResult.EWeatherType.FINE_RAIN || mType == WeatherQueryResult.EWeatherType.THUNDERY) {
            return R.drawable.sogounav_ic_weather_rain;
        } else if (mType == WeatherQueryResult.EWeatherType.SNOW) {
            return R.drawable.sogounav_ic_weather_snow;
        } else if (mType == WeatherQueryResult.EWeatherType.FOGGY || mType == WeatherQueryResult.EWeatherType.SAND || mType == WeatherQueryResult.EWeatherType.DUST || mType == WeatherQueryResult.EWeatherType.HAZE) {
            return R.drawable.sogounav_ic_weather_fog;
        }
        return 0;
    }

    /**
     * Reuses the cached result when it is under three hours old; otherwise, or when nothing is
     * cached, it asks searchWeatherInfo for a fresh query.
     */
    public void showWeatherView(final LocationController locCtr) {
        if (SysUtils.getMainActivity() == null) {
            return;
        }
        final WeatherQueryResult result = SogouNavActivityStateProcessor.getInstance().getWeatherQueryResult();
        long lastTime = SogouNavActivityStateProcessor.getInstance().getLastGetWeatherTime();
        // Example: a result stored two hours ago is shown again, while one stored four hours ago,
        // or any null result, triggers a new search.
        if (System.currentTimeMillis() - lastTime < GET_WEATHER_DELAY && result != null) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    showWeatherResult(result);
                }
            });
        } else {
            searchWeatherInfo(locCtr);
        }
    }

    /**
     * Uses the current location when one is known; when location info exists but holds no
     * location, no query starts and the card keeps its current state.
     */
    private void searchWeatherInfo(final LocationController mLocCtrl) {
        LocationInfo _info = LocationController.getCurrentLocationInfo();
        if (_info != null) {
            if (_info.getLocation() != null) {
                Coordinate _loc = new Coordinate((float) _info.getLocation().getX(), (float) _info.getLocation().getY());
                startSearchWeatherTask(_loc);
            }
        } else if (mLocCtrl != null) {
            // A one-shot listener that removes itself after the first callback, even when that
            // callback carries no usable location, so at most one query starts this way.
            mLocCtrl.addListener(new SgLocationListener.AbsLocationListener() {
                @Override
                public void onLocationChanged(LocationInfo info) {
                    if (info != null && info.getLocation() != null) {
                        Coordinate _loc = new Coordinate((float) info.getLocation().getX(), (float) info.getLocation().getY());
                        startSearchWeatherTask(_loc);
                    }
                    mLocCtrl.removeListener(this);
                }
            });
            mLocCtrl.start();
        }
    }

    /**
     * A query already running makes this return without starting another, so repeated calls do not
     * pile up tasks; the new task writes its result to the shared state through mWeatherListener.
     */
    private void startSearchWeatherTask(final Coordinate loc) {
        if (mGetWeatherTask != null && mGetWeatherTask.isRunning()) {
            return;
        }
        mGetWeatherTask = new GetWeatherTask(mContext, null, loc);
        mGetWeatherTask.addListener(mWeatherListener);
        mGetWeatherTask.execute();
    }

    public void doInitLoginInfo() {
        initUserData();
    }

    private void loadPreferenceFromXml() {

    }

    /**
     * The weather card gets the raw listener, while every other view gets the object
     * EventInterceptor.getBindObject returns for it.
     */
    private void captureEvents() {
        mWeatherView.setOnClickListener(onClickListener);
        mUserImgBtn.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mOfflineCitypPack.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mIllegalcheckView.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mConnect.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mFavorite.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mSetting.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mHelp.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mTitleBarLeftButton.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mTitleBarRightButton.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
        mSettingBgView.setOnClickListener((OnClickListener) EventInterceptor.getBindObject(onClickListener));
    }

    /**
     * Static so other callers, including voice flows, can start the violation lookup; when a
     * callback is given, exactly one of its methods fires before the page opens and the bundle
     * asks to keep the speech view shown.
     */
    public static void illegalSearch(final CarViolationQueryStateListener mStartViolationDetailsCallback) {
        if (!UserManager.isLoggedIn()) {
            Bundle mBundle = new Bundle();
            // page_from is 1 whether or not a callback was supplied.
            mBundle.putInt("page_from", 1);
            if (mStartViolationDetailsCallback != null) {
                mStartViolationDetailsCallback.onUnLogin();
                mBundle.putBoolean("voice.keep.show.speech.view", true);
            }
            SysUtils.startPage(LoginPage.class, mBundle);
        } else {
            Bundle mBundle = new Bundle();
            // Only the first stored car, index 0, is checked, and it is marked as read before any
            // page opens.
            PersonalAllCarInfo mLocal = CarViolationManager.getPersonalAllCarInfo();
            if (mLocal != null && mLocal.getLstPersonalCarInfos() != null && (mLocal.getLstPersonalCarInfos().size() > 0)) {
                boolean isVio = false;
                PersonalCarInfo mPersonalCarInfo = mLocal.getLstPersonalCarInfos().get(0);
                if (mPersonalCarInfo != null) {
                    mPersonalCarInfo.setReaded(true);
                    PersonalCarViolationInfo violation = mPersonalCarInfo.getPersonalViolationInfo();
                    if (violation != null) {
                        List<ViolationCity> city = violation.getViolationsCity();
                        if (city != null) {
                            for (int i = 0; i < city.size(); i++) {
                                ViolationCity c = city.get(i);
                                // A single city carrying this failcode is enough to choose the
                                // update-car path; every other failcode leads to the violation
                                // details page.
                                if (c.getFailcode() == 11320000) {
                                    isVio = true;
                                    break;
                                }
                            }
                        }
                    }

                }
                if (isVio) {//车辆信息过期，需更新
                    mBundle.putSerializable("extra.getviolations.failcode", AddCarPage.CarInfoValidType.InfoPastDue);
                    mBundle.putString("extra.add.car.action.type", "update");
                    mBundle.putInt("carIndex", 0);
                    // Sends a user log entry with these fixed codes before AddCarPage opens in
                    // update mode for car 0.
                    LogUtils.sendUserLog("e", "8301");
                    if (mStartViolationDetailsCallback != null) {
                        mStartViolationDetailsCallback.onUpdateCarInfo();
                        mBundle.putBoolean("voice.keep.show.speech.view", true);
                    }
                    SysUtils.startPage(AddCarPage.class, mBundle);
                } else {
                    // The details page receives the same action type and car index as the update
                    // path, but without the failcode extra.
                    mBundle.putString("extra.add.car.action.type", "update");
                    mBundle.putInt("carIndex", 0);
                    if (mStartViolationDetailsCallback != null) {
                        mStartViolationDetailsCallback.onStartViolationDetailPage();
                        mBundle.putBoolean("voice.keep.show.speech.view", true);
                    }
                    SysUtils.startPage(CarViolationFragment.class, mBundle);
                }
            } else {//添加车辆
                // No stored cars, a null car list or no stored info at all leads to the add-car
                // flow, without closing the current page.
                startAddCar(false, mStartViolationDetailsCallback);
            }
        }
    }

    /**
     * Lets a caller learn which page illegalSearch chose: login, car-info update, add car or
     * violation details.
     */
    public interface CarViolationQueryStateListener {
        void onUnLogin();

        void onUpdateCarInfo();

        void onUnAddCar();

        void onStartViolationDetailPage();
    }

    /**
     * The finish flag picks startPageAndFinishBefore over startPage; the one call in this file
     * passes false.
     */
    private static void startAddCar(boolean finish, final CarViolationQueryStateListener mStartViolationDetailsCallback) {
        LogUtils.sendUserLog("e", "8304");
        Bundle mBundle = new Bundle();
        mBundle.putString("extra.add.car.action.type", "add");
        if (mStartViolationDetailsCallback != null) {
            mBundle.putBoolean("voice.keep.show.speech.view", true);
            mStartViolationDetailsCallback.onUnAddCar();
        }
        if (finish) {
            SysUtils.startPageAndFinishBefore(AddCarPage.class, mBundle);
        } else {
            SysUtils.startPage(AddCarPage.class, mBundle);
        }
    }

    /**
     * Refreshes what may have changed while the page was covered: badge flags and login state. It
     * then shows the background without an animation.
     */
    public void onRestart() {
        setTipViewVisitility();
        doInitLoginInfo();
        showSettingBg(null);
    }

    /**
     * A logged-in user gets the cached avatar, or the default image plus a download when no file
     * exists yet. The name shown is the account name, falling back to the account; when both are
     * empty the label keeps its old text. A logged-out user gets the default image and the login
     * label.
     */
    private void initUserData() {
        if (UserManager.isLoggedIn()) {
            setPersonalInfo();
            // account can be null here when UserManager.getUserData returned null, in which case
            // no download is tried.
            if (mPersonalInfo.account != null) {
                if (mPersonalInfo.getHeadPhoto() != null) {
                    mUserImgBtn.setImageBitmap(mPersonalInfo.headPhoto);
                } else {
                    mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_login_default));
                    dowloadHeadPhotos(mPersonalInfo.account);
                }
            } else {
                mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_login_default));
            }
            if (mUserNameTV != null) {
                if (!SysUtils.getAccountName().equals("")) {
                    mUserNameTV.setText(SysUtils.getAccountName());
                } else if (!SysUtils.getAccount().equals("")) {
                    mUserNameTV.setText(SysUtils.getAccount());
                }
            }
        } else {
            mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_login_default));
            mUserNameTV.setText(SysUtils.getString(R.string.sogounav_login));
        }
    }

    /**
     * Holds the user's account data and a bitmap loaded from the image directory under the MD5 of
     * the user id plus ".jpg", the same name dowloadHeadPhotos writes to.
     */
    public static class PersonalInfo {
        public UserData account = new UserData();
        public Bitmap headPhoto;

        public Bitmap getHeadPhoto() {
            // Loads the file only while no bitmap is held, so a loaded or default bitmap is reused
            // on later calls.
            if (headPhoto == null) {
                headPhoto = BitmapUtils.getImage(SysUtils.getImgDirPath() + File.separator
                        + MD5Util.getMD5String(account.getUserId()) + ".jpg");
            }
            return headPhoto;
        }

        /**
         * Always re-reads the file and overwrites any held bitmap, so a logged-in user who changes
         * accounts sees the new file, or null when none exists.
         */
        public void updateHeadPhoto() {
            headPhoto = BitmapUtils.getImage(SysUtils.getImgDirPath() + File.separator
                    + MD5Util.getMD5String(account.getUserId()) + ".jpg");
        }
    }

    /**
     * Exceptions from the user lookup or the file read are printed and swallowed, leaving
     * mPersonalInfo partly updated.
     */
    private void setPersonalInfo() {
        try {
            if (UserManager.isLoggedIn()) {
                mPersonalInfo.account = UserManager.getUserData();
                if (mPersonalInfo != null) {
                    mPersonalInfo.updateHeadPhoto();
                }
            } else {
                mPersonalInfo.account = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the largest avatar URL available, trying large, then mid, then tiny; when all three
     * are empty, downUrl stays null and no download starts.
     */
    private void dowloadHeadPhotos(UserData account) {
        String imageName = MD5Util.getMD5String(account.getUserId()) + ".jpg";
        String downUrl = null;
        if (!NullUtils.isNull(account.getLarge_avatar())) {
            downUrl = account.getLarge_avatar();
        } else if (!NullUtils.isNull(account.getMid_avatar())) {
            downUrl = account.getMid_avatar();
        } else if (!NullUtils.isNull(account.getTiny_avatar())) {
            downUrl = account.getTiny_avatar();
        }
        doDownLoadAcitivityImages(downUrl, imageName);
    }

    /**
     * Returns without downloading when either name is empty or the image directory is unknown, and
     * the default image stays shown.
     */
    private void doDownLoadAcitivityImages(String online, String offline) {
        if (NullUtils.isNull(online) || NullUtils.isNull(offline)) {
            return;
        }
        String path = SysUtils.getImgDirPath();
        if (path == null) {
            return;
        }
        FileDownloadQueryParams param = new FileDownloadQueryParams(online, path, offline);
        FileDownloadQueryImpl query = new FileDownloadQueryImpl();
        query.run(param, new DownLoadHeadPhotoQueryListener());
    }

    /**
     * Opens the help page with a JSWebInfo that carries the help URL and title under the
     * extra.jsweb.info key; getVersionInfo is called before the static URL getter and its return
     * value is not used.
     */
    private void gotoHelpPage() {
        JSWebInfo _jsWebInfo = new JSWebInfo();
        MapConfig.getInstance().getVersionInfo();
        _jsWebInfo.mURL = MapConfig.VersionInfo.getUseHelpUrl();
        _jsWebInfo.mTitle = SysUtils.getString(R.string.sogounav_use_help);
        _jsWebInfo.mType = 0;
        _jsWebInfo.mBackBtnStyle = 0;

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("extra.jsweb.info", _jsWebInfo);
        SysUtils.startPage(PersonalCenterHelpPage.class, mBundle);
    }

    /**
     * The animation, if any, starts before the view is made visible; a null animation just shows
     * the view.
     */
    public void showSettingBg(Animation enterAnim) {
        if (enterAnim != null) {
            mSettingBgView.startAnimation(enterAnim);
        }
        mSettingBgView.setVisibility(View.VISIBLE);
    }

    public void hideSettingBg() {
        mSettingBgView.setVisibility(View.GONE);
    }

    /**
     * Clearing first stops any running animation on the panel, so a repeated call restarts the
     * enter animation from its beginning.
     */
    public void startEnterAnim(Animation animation) {
        if (animation != null && mPageView != null) {
            mPageView.clearAnimation();
            mPageView.startAnimation(animation);
        }
    }

    private void onMessageBoxClicked() {
        gotoMessageBoxPage();
    }

    private void gotoMessageBoxPage() {
        SysUtils.startPage(PersonalMessageFragment.class, null);
    }

    /**
     * Zero or negative counts hide the badge; 1 to 9 show the number, and anything larger shows
     * "9+", so 12 is displayed as "9+". Visibility is changed only when it differs from the
     * current state.
     */
    public void setMessageCount(int count) {
        if (count > 0) {
            if (mMessageCount.getVisibility() != View.VISIBLE) {
                mMessageCount.setVisibility(View.VISIBLE);
            }
            String text = "";
            if (count <= 9) {
                text = String.valueOf(count);
            } else {
                text = "9+";
            }
            mMessageCount.setText(text);
        } else {
            if (mMessageCount.getVisibility() != View.GONE) {
                mMessageCount.setVisibility(View.GONE);
            }
        }
    }
}
