/*
 * Builds and drives the personal-center core panel: createView inflates one layout and caches its
 * views, and every tap goes through one click listener that either calls the host's ViewListener
 * or opens another page through MapUtils.openPage. createView must run before most other instance
 * methods, because updateTips, showWeather, setMessageCount, showPage and the avatar setters use
 * the cached views without null checks. The host then pushes state in: weather results, message
 * counts, user name or avatar, and orientation changes through updateLayout. The static
 * openViolationCheck picks login, add-car, car-update or violation page from login state and the
 * first stored car.
 */
package com.evrovan.map.android.sogounav.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.flexbox.FlexboxLayout;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.CircleImageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.message.PersonalMessageFragment;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.AddCarPage;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.android.sogounav.violation.CarViolationFragment;
import com.evrovan.map.android.sogounav.violation.PersonalCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarList;
import com.evrovan.map.android.sogounav.violation.PersonalCarViolationInfo;
import com.evrovan.map.android.sogounav.violation.ViolationCity;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

import java.util.List;

/**
 * An instance is built with the host's listener and only works after createView; the static
 * violation helpers need no instance at all.
 */
public class PersonalCorePage extends ListenerHolder {

    /**
     * Host callbacks for back and connect taps; this may be null, so each use checks it first.
     */
    private PersonalCenterPage.ViewListener hostListener;
    /**
     * Set by createView before initViews runs, so the updateLayout call at the end of initViews
     * can already find the guideline.
     */
    private View rootView;

    private View settingBg;
    private View scrollView;
    private FlexboxLayout coreItemsLayout;
    private View titleBarLeftButton;
    private View titleBarRightButton;
    private TextView messageCount;
    private CircleImageView headImage;
    private TextView userNameText;
    private View cityPackLayout;
    private View illegalCheckLayout;
    private View connectLayout;
    private View favoriteLayout;
    private View itemLayout;
    private View helpLayout;
    private View usedPermissionLayout;
    private TextView usedPermissionText;
    private TextView buyVipText;

    private View weatherView;
    private TextView weatherTips;
    private ImageView weatherIcon;
    private TextView banTitleText;
    private TextView suggestText;
    private TextView temperatureText;

    private View connectTip;
    private View favoriteTip;
    private View citypackTip;
    private View illegalCheckTip;
    private View itemTip;
    private View helpTip;

    /**
     * One handler shared by all tappable views, dispatching on view id. It returns at once while
     * MapUtils reports no main activity, so then no page is opened and the host is not called.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (MapUtils.getMainActivity() == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.sogounav_home_weather:
                    if (SpeechConfig.weatherEnabled) {
                        // no page is opened from the weather item
                    }
                    break;
                // Only a logged-out user is sent to the login page; a tap on the avatar while
                // logged in does nothing here.
                case R.id.sogounav_user_head_img:
                    if (!UserManager.isLoggedIn()) {
                        UserManager.openLogin(null, UserManager.StartType.Default);
                    }
                    break;
                // The title bar's left button and a tap on the background behind the panel both
                // act as back.
                case R.id.sogounav_TitleBarLeftButton:
                case R.id.sogounav_setting_bg:
                    if (hostListener != null) {
                        hostListener.onBackPressed();
                    }
                    break;
                case R.id.sogounav_setting_connect:
                    if (hostListener != null) {
                        hostListener.onConnectClick();
                    }
                    break;
                case R.id.sogounav_TitleBarRightButton:
                    onMessageClick();
                    break;
                case R.id.sogounav_setting_citypack_layout:
                    MapUtils.openPage(CityPackDownloadedFragment.class, null);
                    break;
                case R.id.sogounav_setting_illegalcheck_layout:
                    // The update-checker flag is posted to HandlerThreads rather than set inline,
                    // and the post happens before the page is chosen, so it runs in SDL mode too.
                    HandlerThreads.post(new Runnable() {
                        @Override
                        public void run() {
                            ServiceLocator.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation, true);
                        }
                    });
                    // In SDL mode the violation pages are exempt (SdlDataUtils.isExemptPage), so
                    // only the warning shows and the listener-based page flow is skipped.
                    if (MapUtils.isSdlActive()) {
                        SdlDataUtils.showFordWarningDialog();
                    } else {
                        // Called with no listener and not from telephone, so no PageListener
                        // callback fires and the voice flag is not added to the bundle.
                        openViolationCheck(null, false);
                    }
                    break;
                case R.id.sogounav_setting_favorite:
                    MapUtils.openPage(FavoriteFragment.class, null);
                    break;
                case R.id.sogounav_setting_item:
                    MapUtils.openPage(SettingsFragment.class, null);
                    break;
                case R.id.sogounav_setting_help:
                    openHelp();
                    break;
                default:

                    break;
            }
        }
    };

    public PersonalCorePage(PersonalCenterPage.ViewListener listener) {
        hostListener = listener;
    }

    /**
     * Inflates with attachToRoot false, so the caller adds the returned view to container itself.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sogounav_personal_core_pageview, container, false);
        this.rootView = rootView;
        initViews(rootView);
        return rootView;
    }

    /**
     * Order matters: all views must be found before bindClickListeners, and the tip views before
     * updateTips, which uses them without null checks. The help entry is forced visible and the
     * permission row hidden whatever the layout file sets.
     */
    private void initViews(View view) {
        settingBg = view.findViewById(R.id.sogounav_setting_bg);
        scrollView = view.findViewById(R.id.sogounav_setting_nai_scrollview);
        coreItemsLayout = view.findViewById(R.id.sogounav_setting_core_items_layout);
        titleBarLeftButton = view.findViewById(R.id.sogounav_TitleBarLeftButton);
        titleBarRightButton = view.findViewById(R.id.sogounav_TitleBarRightButton);
        messageCount = view.findViewById(R.id.sogounav_message_count);
        headImage = (CircleImageView) view.findViewById(R.id.sogounav_user_head_img);
        userNameText = (TextView) view.findViewById(R.id.sogounav_user_name_tv);
        cityPackLayout = view.findViewById(R.id.sogounav_setting_citypack_layout);
        illegalCheckLayout = view.findViewById(R.id.sogounav_setting_illegalcheck_layout);
        connectLayout = view.findViewById(R.id.sogounav_setting_connect);
        favoriteLayout = view.findViewById(R.id.sogounav_setting_favorite);
        itemLayout = view.findViewById(R.id.sogounav_setting_item);
        helpLayout = view.findViewById(R.id.sogounav_setting_help);
        helpLayout.setVisibility(View.VISIBLE);
        usedPermissionLayout = view.findViewById(R.id.sogounav_used_permission_layout);
        usedPermissionText = view.findViewById(R.id.sogounav_used_permission_tv);
        buyVipText = view.findViewById(R.id.sogounav_goto_buy_vip);
        usedPermissionLayout.setVisibility(View.GONE);

        initTipViews(view);
        initWeatherViews(view);
        bindClickListeners();

        updateTips();
        updateLayout();
    }

    private void initTipViews(View view) {
        connectTip = view.findViewById(R.id.sogounav_setting_connect_tip);
        favoriteTip = view.findViewById(R.id.sogounav_setting_favorite_tip);
        citypackTip = view.findViewById(R.id.sogounav_setting_citypack_tip);
        illegalCheckTip = view.findViewById(R.id.sogounav_setting_illegalcheck_tip);
        itemTip = view.findViewById(R.id.sogounav_setting_item_tip);
        helpTip = view.findViewById(R.id.sogounav_setting_help_tip);
    }

    /**
     * Connect, favorite and help tips are always hidden; the city-pack, violation and settings
     * tips each mirror one UpdateFlagHelper flag, so calling this again after a flag changes
     * refreshes them.
     */
    public void updateTips() {
        connectTip.setVisibility(View.GONE);
        favoriteTip.setVisibility(View.GONE);
        helpTip.setVisibility(View.GONE);
        if (UpdateFlagHelper.getInstance().hasMapPackFlag()) {
            citypackTip.setVisibility(View.VISIBLE);
        } else {
            citypackTip.setVisibility(View.GONE);
        }
        if (UpdateFlagHelper.getInstance().hasTrafficViolationFlag()) {
            illegalCheckTip.setVisibility(View.VISIBLE);
        } else {
            illegalCheckTip.setVisibility(View.GONE);
        }
        if (UpdateFlagHelper.getInstance().hasSettingFlag()) {
            itemTip.setVisibility(View.VISIBLE);
        } else {
            itemTip.setVisibility(View.GONE);
        }
    }

    /**
     * Resizes the item grid and moves the guideline for the current orientation; before createView
     * the null checks make it do nothing.
     */
    public void updateLayout() {
        boolean isLandscape = MapUtils.isLandscape();
        if (isLandscape) {
            if (coreItemsLayout != null) {
                //横屏状态每个item约占三分之一宽度
                int elementCount = coreItemsLayout.getChildCount();
                for (int i = 0; i < elementCount; i++) {
                    View childElement = coreItemsLayout.getChildAt(i);
                    FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) childElement.getLayoutParams();
                    // With basis 0.32 three items take 0.96 of the width and a fourth would need
                    // 1.28, so at most three fit in a row.
                    params.setFlexBasisPercent(0.32f);
                    childElement.setLayoutParams(params);
                }
            }

        } else {
            if (coreItemsLayout != null) {
                int elementCount = coreItemsLayout.getChildCount();
                for (int i = 0; i < elementCount; i++) {
                    View childElement = coreItemsLayout.getChildAt(i);
                    FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) childElement.getLayoutParams();
                    // With basis 0.49 two items take 0.98 of the width, so at most two fit in a
                    // row.
                    params.setFlexBasisPercent(0.49f);
                    childElement.setLayoutParams(params);
                }
            }
        }

        if (rootView != null) {
            Guideline guideline = rootView.findViewById(R.id.sogounav_guideline);
            // The guideline sits at 60% of the parent in landscape and 80% in portrait.
            guideline.setGuidelinePercent(MapUtils.isLandscape() ? 0.6f : 0.8f);
        }

    }

    /**
     * The weather sub-views are looked up inside weatherView, so these ids resolve within that
     * block.
     */
    private void initWeatherViews(View view) {
        weatherView = view.findViewById(R.id.sogounav_home_weather);
        weatherTips = weatherView.findViewById(R.id.sogounav_weather_tips);
        weatherIcon = weatherView.findViewById(R.id.sogounav_weather_icon);
        banTitleText = weatherView.findViewById(R.id.sogounav_ban_title);
        suggestText = weatherView.findViewById(R.id.sogounav_suggest);
        temperatureText = weatherView.findViewById(R.id.sogounav_temp);
    }

    /**
     * Any missing piece makes the whole block fall back to the failure text: a null or empty
     * result, missing weather info, an empty type name or car-wash index, no temperature or limit
     * list, or a type with no icon. Only after all checks pass is the tip hidden and the data
     * views shown and filled.
     */
    public void showWeather(WeatherQueryResult weatherQueryResult) {
        if (EmptyUtils.isEmpty(weatherQueryResult)) {
            weatherTips.setText(R.string.sogounav_main_weather_failure);
            weatherTips.setVisibility(View.VISIBLE);
            setWeatherVisible(false);
            return;
        }
        WeatherQueryResult.WeatherInfo info = weatherQueryResult.getWeatherInfo();
        if (EmptyUtils.isEmpty(info)) {
            weatherTips.setText(R.string.sogounav_main_weather_failure);
            weatherTips.setVisibility(View.VISIBLE);
            setWeatherVisible(false);
            return;
        }

        weatherTips.setVisibility(View.GONE);
        setWeatherVisible(true);

        String weatherTypeName = info.getWeatherTypeName();
        String suggestStr = info.getCarWashIndex();
        WeatherQueryResult.WeatherTemperatureInfo tempInfo = info.getTemperature();
        WeatherQueryResult.EWeatherType weatherType = info.getWeatherType();
        List<String> banList = info.getLimitNumbers();

        if (EmptyUtils.isEmpty(weatherTypeName) || EmptyUtils.isEmpty(suggestStr)
                || tempInfo == null || banList == null) {
            weatherTips.setText(R.string.sogounav_main_weather_failure);
            weatherTips.setVisibility(View.VISIBLE);
            setWeatherVisible(false);
            return;
        }
        // getWeatherIconRes returns 0 for any unmapped type, including null, and that 0 is treated
        // as a failure.
        int weatherIconResId = getWeatherIconRes(weatherType);
        if (weatherIconResId == 0) {
            weatherTips.setText(R.string.sogounav_main_weather_failure);
            weatherTips.setVisibility(View.VISIBLE);
            setWeatherVisible(false);
            return;
        }
        weatherIcon.setImageDrawable(MapUtils.getSkinDrawable(weatherIconResId));
        suggestText.setText(suggestStr);
        // The (int) casts drop any fractional part before formatting, so a minimum of 3.8 would
        // show as 3.
        temperatureText.setText(MapUtils.getFormattedString(R.string.sogounav_main_tab_temperature, new Object[]{(int) tempInfo.getMinTemperature(),
                (int) tempInfo.getMaxTemperature()}));

        // Only the first three limit entries are used, joined with commas: ["1","6","2","7"]
        // becomes "1,6,2".
        int size = banList.size();
        size = size > 3 ? 3 : banList.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            String s = banList.get(i);
            sb.append(s);
            // An entry containing the sogounav_traffic_no_ban_text string ends the list right
            // after it is appended, so no comma follows it and later entries are dropped.
            if (s.contains(MapUtils.getStringById(R.string.sogounav_traffic_no_ban_text))) {
                break;
            }
            if (i < size - 1) {
                sb.append(",");
            }
        }
        // Only an exact match with the literal makes it the whole title; any other joined text
        // gets the second literal and a space in front, and an empty list gives that literal
        // followed by a lone space.
        if ("不限行".equals(sb.toString())) {
            banTitleText.setText(String.format("%s", "不限行"));
        } else {
            banTitleText.setText(String.format("%s %s", "限行", sb.toString()));
        }

    }

    /**
     * Toggles only the four data views; weatherTips is set by the caller, and showWeather sets the
     * two as a pair on each path.
     */
    private void setWeatherVisible(boolean visible) {
        weatherIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        temperatureText.setVisibility(visible ? View.VISIBLE : View.GONE);
        suggestText.setVisibility(visible ? View.VISIBLE : View.GONE);
        banTitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Several types share one icon: THUNDERY and every rain kind use the rain drawable, CLOUDY and
     * OVERCAST use cloudy, and FOGGY, SAND and DUST use fog.
     */
    private int getWeatherIconRes(WeatherQueryResult.EWeatherType weatherType) {
        if (weatherType == WeatherQueryResult.EWeatherType.FINE) {
            return R.drawable.sogounav_ic_weather_sunny;
        } else if (weatherType == WeatherQueryResult.EWeatherType.CLOUDY
                || weatherType == WeatherQueryResult.EWeatherType.OVERCAST) {
            return R.drawable.sogounav_ic_weather_cloudy;
        } else if (weatherType == WeatherQueryResult.EWeatherType.FINE_CLOUDY) {
            return R.drawable.sogounav_ic_weather_partly_cloudy;
        } else if (weatherType == WeatherQueryResult.EWeatherType.RAIN
                || weatherType == WeatherQueryResult.EWeatherType.LIGHTRAIN
                || weatherType == WeatherQueryResult.EWeatherType.HEAVYRAIN
                || weatherType == WeatherQueryResult.EWeatherType.FINE_RAIN
                || weatherType == WeatherQueryResult.EWeatherType.THUNDERY) {
            return R.drawable.sogounav_ic_weather_rain;
        } else if (weatherType == WeatherQueryResult.EWeatherType.SNOW) {
            return R.drawable.sogounav_ic_weather_snow;
        } else if (weatherType == WeatherQueryResult.EWeatherType.FOGGY
                || weatherType == WeatherQueryResult.EWeatherType.SAND
                || weatherType == WeatherQueryResult.EWeatherType.DUST) {
            return R.drawable.sogounav_ic_weather_fog;
        } else if (weatherType == WeatherQueryResult.EWeatherType.HAZE) {
            return R.drawable.sogounav_ic_weather_haze;
        }
        return 0;
    }

    private void bindClickListeners() {
        // The weather block gets the bare listener, while every other view gets it wrapped by
        // EventProxy.proxyFor.
        weatherView.setOnClickListener(clickListener);
        headImage.setOnClickListener(EventProxy.proxyFor(clickListener));
        cityPackLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        illegalCheckLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        connectLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        favoriteLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        itemLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        helpLayout.setOnClickListener(EventProxy.proxyFor(clickListener));
        titleBarLeftButton.setOnClickListener(EventProxy.proxyFor(clickListener));
        titleBarRightButton.setOnClickListener(EventProxy.proxyFor(clickListener));
        settingBg.setOnClickListener(EventProxy.proxyFor(clickListener));
    }

    /**
     * 打开违章查询
     * 无个人车辆列表时添加车辆
     */
    public static void openViolationCheck(PageListener listener, boolean ifClickByTelephone) {
        // Not logged in: only the login page opens, tagged with page_from 1, the listener hears
        // onOpenLoginPage first, and the car list is never read.
        if (!UserManager.isLoggedIn()) {
            Bundle b = new Bundle();
            b.putInt("page_from", 1);
            if (listener != null) {
                listener.onOpenLoginPage();
            }
            // The voice.keep.show.speech.view flag is added only for telephone-triggered calls,
            // and the same check is repeated on each of the four page paths.
            if (ifClickByTelephone) {
                b.putBoolean("voice.keep.show.speech.view", true);
            }
            UserManager.openLogin(b, UserManager.StartType.Default);
        } else {
            Bundle b = new Bundle();
            // Only the first stored car (index 0) decides the page, and when it is present it is
            // marked read before either page opens.
            PersonalCarList list = CarInfoManager.loadCarList();
            boolean isPastDue = false;
            if (list != null && list.getCars() != null && list.getCars().size() > 0) {
                PersonalCarInfo info = list.getCars().get(0);
                if (info != null) {
                    info.setReaded(true);
                    PersonalCarViolationInfo violationInfo = info.getPersonalViolationInfo();
                    if (violationInfo != null) {
                        List<ViolationCity> array = violationInfo.getViolationsCity();
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                ViolationCity city = array.get(i);
                                // A single city with this fail code is enough to treat the car as
                                // past due, and the scan stops there.
                                if (city.getFailcode() == 11320000) {
                                    isPastDue = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Past due opens AddCarPage in update mode for car 0 with InfoPastDue as the
                // reason, logging a session event first.
                if (isPastDue) {
                    //车辆过期，进入更新车辆信息页面
                    b.putSerializable("extra.getviolations.failcode", AddCarPage.CarInfoValidType.InfoPastDue);
                    b.putString("extra.add.car.action.type", "update");
                    b.putInt("carIndex", 0);
                    SessionLog.logKeyValues("e", "8301");
                    if (listener != null) {
                        listener.onOpenUpdateCarPage();
                    }
                    if (ifClickByTelephone) {
                        b.putBoolean("voice.keep.show.speech.view", true);
                    }
                    MapUtils.openPage(AddCarPage.class, b);
                } else {
                    //有车辆存在，且未过期
                    b.putString("extra.add.car.action.type", "update");
                    b.putInt("carIndex", 0);
                    if (listener != null) {
                        listener.onOpenViolationPage();
                    }
                    if (ifClickByTelephone) {
                        b.putBoolean("voice.keep.show.speech.view", true);
                    }
                    MapUtils.openPage(CarViolationFragment.class, b);
                }
            } else {
                // A null list, a null car list and an empty car list all lead to the add-car page.
                openAddCar(false,listener,ifClickByTelephone);
            }
        }
    }

    /**
     * Opens AddCarPage in add mode after logging a session event; the listener callback and the
     * voice flag follow the same rules as in openViolationCheck.
     */
    private static void openAddCar(boolean needAddBackStack,PageListener listener,boolean ifClickByTelephone) {
        //没有车辆存在
        SessionLog.logKeyValues("e", "8304");
        Bundle b = new Bundle();
        b.putString("extra.add.car.action.type", "add");
        if (listener != null) {
            listener.onOpenAddCarPage();
        }
        if (ifClickByTelephone) {
            b.putBoolean("voice.keep.show.speech.view", true);
        }
        if(needAddBackStack) {
            MapUtils.openPage(AddCarPage.class, b);
        } else {
            MapUtils.openPage(AddCarPage.class, b);
        }
    }

    /**
     * These setters write straight to views found during createView and have no null checks, so
     * they must be called after it.
     */
    public void setAvatar(@NonNull Drawable drawable) {
        headImage.setImageDrawable(drawable);
    }

    public void setAvatarBitmap(@NonNull Bitmap bitmap) {
        headImage.setImageBitmap(bitmap);
    }

    public void setUserName(@NonNull String userName) {
        userNameText.setText(userName);
    }

    /**
     * Resets the avatar to the skin's default login icon and the name to the sogounav_login
     * string.
     */
    public void showLoggedOut() {
        headImage.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_service_login_default));
        userNameText.setText(R.string.sogounav_login);
    }

    /**
     * The value returned by getVersionInfo is discarded; the URL comes from the static
     * VersionInfo.getUseHelpUrl, and the page receives it with the title in a serialized JSWebInfo
     * under extra.jsweb.info.
     */
    private void openHelp() {
        JSWebInfo jsi = new JSWebInfo();
        MapConfig.getInstance().getVersionInfo();
        jsi.mURL = MapConfig.VersionInfo.getUseHelpUrl();
        jsi.mTitle = MapUtils.getStringById(R.string.sogounav_use_help);
        jsi.mType = 0;
        jsi.mBackBtnStyle = 0;
        Bundle b = new Bundle();
        b.putSerializable("extra.jsweb.info", jsi);
        MapUtils.openPage(SettingsHelpFragment.class, b);
    }

    /**
     * The animation starts on the background before it is made visible; a null animation just
     * shows it.
     */
    public void showPage(Animation animation) {
        if (animation != null) {
            settingBg.startAnimation(animation);
        }
        settingBg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides at once, with no animation.
     */
    public void hidePage() {
        settingBg.setVisibility(View.GONE);
    }

    /**
     * clearAnimation cancels any running animation so the new one starts from its beginning; a
     * null animation or missing scroll view makes this do nothing.
     */
    public void startScrollAnimation(Animation animation) {
        if (animation != null && scrollView != null) {
            scrollView.clearAnimation();
            scrollView.startAnimation(animation);
        }
    }

    private void onMessageClick() {
        openMessageCenter();
    }

    private void openMessageCenter() {
        MapUtils.openPage(PersonalMessageFragment.class, null);
    }

    /**
     * Counts 1 to 9 show as digits, anything larger as "9+" (12 shows "9+"), and zero or a
     * negative count hides the badge; visibility is changed only when it differs.
     */
    public void setMessageCount(int count) {
        if (count > 0) {
            if (messageCount.getVisibility() != View.VISIBLE) {
                messageCount.setVisibility(View.VISIBLE);
            }
            if (count <= 9) {
                messageCount.setText(String.valueOf(count));
            } else {
                messageCount.setText("9+");
            }
        } else if (messageCount.getVisibility() != View.GONE) {
            messageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks fired by openViolationCheck and openAddCar just before the matching page opens;
     * exactly one fires per call when a listener is given.
     */
    public interface PageListener{
        void onOpenViolationPage();//在违章查询页面

        void onOpenAddCarPage();//在添加车辆页面

        void onOpenLoginPage();//在账号登陆页面

        void onOpenUpdateCarPage();//在更新车辆信息页面
    }
}
