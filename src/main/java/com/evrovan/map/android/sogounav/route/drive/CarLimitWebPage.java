/*
 * Shows the driving-restriction rules for one city in the inherited web view, with a header button
 * that swaps the web view for a city list. Setup runs through onCreateView, which builds the
 * header and list views, and onActivityCreated, which restores the city and limit type from the
 * arguments and then fetches the city list in the background. restoreCityState picks the current
 * city from the main activity and either loads its page or opens the list. Picking a city or
 * switching tabs ends in showLimitDetail and loadLimitPage, which write the page URL into
 * overrideWebInfo and the page arguments. The cached city list, selectedCity and carLimitType are
 * shared by all these paths.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.CityByBoundQueryTask;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.DriveRestrictionChecker;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.JsMessage;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class CarLimitWebPage extends WebPageFragment implements View.OnClickListener {

    /**
     * Bundle key for the limit type. openCarLimitPage writes 1 for the passenger-car rules page or
     * 2 for the tail-number page, and restoreCityState reads it back with 1 as the default.
     */
    public static String CAR_LIMIT_PAGE_KEY = "carlimit.page.key";
    /**
     * Limit type passed to loadLimitPage: 1 builds the rules URL and 2 builds the tail-number URL.
     */
    private int carLimitType = 1;
    /**
     * Last URL built by loadLimitPage; it keeps its old value when the type is neither 1 nor 2.
     */
    private String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view must exist first, since the radio buttons, title area and content
        // layout used below are found in it or filled into it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        leftRadio = (RadioButton)view.findViewById(R.id.sogounav_left_manager);
        leftRadio.setText("小客车限行");
        rightRadio = (RadioButton)view.findViewById(R.id.sogounav_right_manager);
        rightRadio.setText("尾号限行");
        // initCityViews must run before checkAppUpdate, which attaches the click listener to the
        // cityLayout created here.
        initCityViews(inflater, container);
        checkAppUpdate();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the city name's maximum width for the current orientation; it is repeated on
        // configuration change so the width follows rotation.
        startAlbumPick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        startAlbumPick();
    }

    @Override
    protected void onTabSwitched(int buttonCode) {
        if (buttonCode == R.id.sogounav_left_manager) {
            leftRadio.setChecked(true);
        } else if (buttonCode == R.id.sogounav_right_manager) {
            rightRadio.setChecked(true);
        }
        // The tapped button's id is stored as the limit type and reused when a city is later
        // picked from the list.
        carLimitType = buttonCode;
        // Does nothing until a city has been selected, since showLimitDetail returns on a null
        // city.
        showLimitDetail(selectedCity, buttonCode);
    }

    public static void openCarLimitPage(boolean isTail) {
        // Opens nothing when the restriction check returns true.
        if (DriveRestrictionChecker.checkDriveRestriction()){
            return;
        }
        JSWebInfo webInfo = new JSWebInfo();
        webInfo.mType = 0;
        webInfo.mBackBtnStyle = 0;
        webInfo.mTitleStyle = 1;
        Bundle bundle = new Bundle();
        // isTail selects type 2, the tail-number page; otherwise type 1 is used.
        int carLimitType = 1;
        if (isTail){
            carLimitType = 2;
        }
        bundle.putInt(CAR_LIMIT_PAGE_KEY, carLimitType);
        bundle.putSerializable("extra.jsweb.info", webInfo);
        MapUtils.openPage(CarLimitWebPage.class, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getPageArguments();
        // Runs on the raw arguments, possibly null, before the defaults below. When no city list
        // is cached yet, it only reloads the cache and changes nothing else.
        restoreCityState(bundle);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Web info for a fresh page, with title style 1 and back button style 0. It is stored in
        // the arguments so loadLimitPage can later put its URL into the same object.
        if (overrideWebInfo == null) {
            overrideWebInfo = new JSWebInfo();
            overrideWebInfo.mTitleStyle = 1;
            overrideWebInfo.mBackBtnStyle = 0;
            bundle.putSerializable("extra.jsweb.info", overrideWebInfo);
            setPageArguments(bundle);
        }
        applyWebInfo(overrideWebInfo);
        // Once a non-empty list arrives, the task passes this same bundle back to
        // restoreCityState. The first run above works from whatever was cached; this second run
        // works from fresh data.
        new LoadLimitCityListTask(this, true, bundle).startTask();

        // 点击对应的按钮
        checkTab(carLimitType);
    }

    /**
     * Fetches the restricted-city list off the UI thread. On success it caches the list, refreshes
     * the visible list and can repeat restoreCityState.
     */
    private class LoadLimitCityListTask extends DialogAsyncTask<Void, Void, List<CarLimitTools.CityInfo>> {
        boolean shouldRestore = false;
        Bundle savedBundle = null;
        public LoadLimitCityListTask(Page host, boolean shouldRestore, Bundle savedInstanceState) {
            super(host, false, false);
            this.shouldRestore = shouldRestore;
            this.savedBundle = savedInstanceState;
        }

        @Override
        protected List<CarLimitTools.CityInfo> runQuery(Void... params) {
            return loadLimitCities(params);
        }

        /**
         * Maps each LimitCityInfo to a CityInfo holding the name and the municipality flag. A null
         * result, a null list or an empty list all yield an empty list rather than null.
         */
        protected List<CarLimitTools.CityInfo> loadLimitCities(Void... params) {
            Logger2.debug("CarLimitWebPage", String.format("LoadLimitCityListTask executeInBackground start"));
            LimitCityListQueryParams limitCityListQueryParams = new LimitCityListQueryParams();
            LimitCityListQueryResult limitCityInfos = (LimitCityListQueryResult) ServiceLocator.getLineService().query(limitCityListQueryParams);
            Logger2.debug(
                    "CarLimitWebPage",
                    String.format("LoadLimitCityListTask executeInBackground result:%s",
                            (limitCityInfos == null ? "null" : (limitCityInfos.getLimitCities() == null ? "getLimitCities() is null"
                                    : Arrays.toString(limitCityInfos.getLimitCities().toArray()))))
            );
            List<CarLimitTools.CityInfo> cityInfos = new ArrayList<CarLimitTools.CityInfo>();
            if (limitCityInfos != null && limitCityInfos.getLimitCities()!=null && (limitCityInfos.getLimitCities().size() > 0)) {
                for (LimitCityListQueryResult.LimitCityInfo info : limitCityInfos.getLimitCities()) {
                    CarLimitTools.CityInfo cityInfo = new CarLimitTools.CityInfo();
                    cityInfo.name = info.getCity();
                    cityInfo.isMunicipality = info.isMunicipality();
                    cityInfos.add(cityInfo);
                }
            }
            return cityInfos;

        }

        @Override
        protected void onResultReady(List<CarLimitTools.CityInfo> result) {
            onCityListLoaded(result);
        }

        protected void onCityListLoaded(List<CarLimitTools.CityInfo> cityInfos) {
            // Lets the base task finish its own result handling before the list is used.
            super.onResultReady(cityInfos);
            Logger2.debug("CarLimitWebPage", String.format("LoadLimitCityListTask onSuccess cityInfos:%s", cityInfos == null ? "null" : Arrays.toString(cityInfos.toArray())));
            // An empty result leaves the cache, the adapter and the selection untouched, so any
            // earlier cached list stays in use.
            if(cityInfos != null && cityInfos.size() > 0){

                // 1. 保存到缓存
                CarLimitTools.saveCityList(cityInfos);

                // 2. 设置到列表中
                if (cityListView.getVisibility() == View.VISIBLE && null != cityAdapter) {
                    // The adapter is refreshed only while the list is on screen; otherwise
                    // showCityList later passes it the list reloaded from the cache.
                    cityAdapter.setCityList(cityInfos);
                }

                // 3. 恢复现场
                if(shouldRestore) {
                    restoreCityState(savedBundle);
                }
            }
        }
    }

    @Override
    public void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);
        // Reapplies the limit type, web info and city selection from the saved state.
        restoreCityState(outState);
    }

    private void startAlbumPick() {
        // The maximum width is 100 dip in landscape and 60 dip in portrait; dipToPx converts it
        // for the screen density.
        int maxWidth = MapUtils.isLandscape() ? 100 : 60;
        cityNameView.setMaxWidth(TextViewUtils.dipToPx(MapUtils.getApplication(), maxWidth));
    }


    private void initCityViews(LayoutInflater inflater, ViewGroup container) {
        // 头部 title
        titleRightLayout.setVisibility(View.VISIBLE);
        // With attachToRoot set to true, inflate returns titleRightLayout itself, so the ids below
        // are looked up inside that parent.
        View headerView = inflater.inflate(R.layout.sogounav_car_limit_webpage_cities_button, titleRightLayout, true);
        cityLayout = headerView.findViewById(R.id.sogounav_city_layout);
        cityNameView = (TextView) headerView.findViewById(R.id.sogounav_city_name);
        cityArrowView = (ImageView) headerView.findViewById(R.id.sogounav_city_switch);

        progressBar.setVisibility(View.GONE);

        // 中间部分
        cityListView = new ListView(container.getContext());
        // The list covers the whole content area over the web view and starts hidden; the header
        // button toggles it.
        cityListView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_background));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        contentLayout.addView(cityListView, lp);

        // The adapter starts on an empty list; restoreCityState and the load task fill it later.
        cityList = new ArrayList<CarLimitTools.CityInfo>();
        cityAdapter = new CityListAdapter(cityList);
        cityListView.setAdapter(cityAdapter);
        cityListView.setVisibility(View.GONE);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LinkedHashMap<CarLimitTools.CityInfo,Integer> recentCitiesMap = cityAdapter.getRecentCities();
                // Adapter rows show the recent cities first and then the full list, so a full-list
                // row is shifted by the recent count. With 3 recent cities, row 4 maps to cityList
                // index 1.
                int listPosition = position - recentCitiesMap.size();
                CarLimitTools.CityInfo city = null;
                // Recent cities are shown newest first. With 3 recent entries, row 0 maps to key
                // index 2, the last one inserted.
                if (position < recentCitiesMap.size()) {
                    // 最近搜索城市
                    city = (CarLimitTools.CityInfo)(recentCitiesMap.keySet().toArray()[recentCitiesMap.size()-position-1]);
                } else if(cityList != null && listPosition < cityList.size()) {
                    // 城市列表
                    city = cityList.get(listPosition);
                }
                // A row beyond both ranges gives no city, and the tap is ignored.
                if (city != null) {
                    Animation anim = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_pop_layer_hidden);
                    final CarLimitTools.CityInfo selected = city;
                    Animation.AnimationListener listener = new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showLimitDetail(selected, carLimitType);
                        }
                    };
                    anim.setAnimationListener(listener);
                    // The list is hidden and the web view resumed at once. The chosen city's page
                    // loads only when the hide animation ends, or immediately when no animation
                    // runs.
                    cityListView.setVisibility(View.GONE);
                    webView.resumeTimers();
                    webView.setVisibility(View.VISIBLE);
                    // The same hasMultipleItems check is used in showCityList and openScoreDetail
                    // to decide whether animations play.
                    if (MapUtils.hasMultipleItems()) {
                        cityListView.startAnimation(anim);
                    } else {
                        listener.onAnimationEnd(anim);
                    }
                }
            }
        });
    }

    private View cityLayout;
    private TextView cityNameView;
    private ImageView cityArrowView;

    private ListView cityListView;
    private List<CarLimitTools.CityInfo> cityList;
    private CityListAdapter cityAdapter;

    private RadioButton leftRadio;
    private RadioButton rightRadio;

    private void checkAppUpdate() {
        // Wraps this page's onClick through EventProxy and sets it on the city header button, so
        // taps reach onClick below.
        View.OnClickListener listener = (View.OnClickListener) EventProxy.proxyFor(this);
        cityLayout.setOnClickListener(listener);

    }

    /**
     * City whose page is shown. Only showLimitDetail sets it, and it becomes the header title when
     * the list opens.
     */
    private CarLimitTools.CityInfo selectedCity;
    /**
     * Reloads the cached city list. Only when that list is non-empty does it read the type and web
     * info from the bundle and choose between the matched city's page and the city list.
     */
    private void restoreCityState(Bundle bundle) {
        cityList = CarLimitTools.loadCachedCityList();
        if (cityList != null && cityList.size() != 0) {
            if (bundle != null) {
                carLimitType = bundle.getInt(CAR_LIMIT_PAGE_KEY, 1);

                if (bundle.containsKey("extra.jsweb.info")) {
                    overrideWebInfo = (JSWebInfo) bundle.getSerializable("extra.jsweb.info");
                }
            }

            // The selected name always starts from the main activity's current city, replacing any
            // earlier value.
            CarLimitTools.setSelectedCityName(MapUtils.getMainActivity().getCurrentCity());

            // 如果定位失败，那么请求一次定位
            if (EmptyUtils.isEmpty(CarLimitTools.getSelectedCityName())) {
                // The location lookup is asynchronous. A city found later only becomes the list's
                // search keyword and does not load a page.
                openScoreTask();
            }

            String cityName = CarLimitTools.getSelectedCityName();
            if (!EmptyUtils.isEmpty(cityName)) {

                // A name that matches no cached city still loads its page directly, with the city
                // list opened over it for a manual pick.
                CarLimitTools.CityInfo city = setTitleFromMessage(CarLimitTools.getSelectedCityName());
                if (city != null) {
                    showLimitDetail(city, carLimitType);
                } else {
                    showCityList(cityList);
                    loadLimitPage(cityName, carLimitType);
                }
            } else {
                showCityList(cityList);
            }
        }
    }

    // 查找定位城市
    private CarLimitTools.CityInfo setTitleFromMessage(String selectedCityName) {
        // Returns the first cached city whose name contains the given name, so "X" also matches "X
        // City". An empty name or no match gives null.
        if (!EmptyUtils.isEmpty(selectedCityName)) {
            for (CarLimitTools.CityInfo city : cityList) {
                if (city != null && !EmptyUtils.isEmpty(city.name) && (city.name.contains(selectedCityName) || city.name.equals(selectedCityName))) {
                    return city;
                }
            }
        }
        return null;
    }

    private void openScoreTask() {
        final LocationController controller = LocationController.getInstance();
        // Uses the last known fix when there is one; otherwise it waits for the next location
        // update.
        LocationInfo lastLocationInfo = LocationController.getLastLocation();
        if (lastLocationInfo != null) {
            queryCityByCoordinate(lastLocationInfo.getLocation());
        } else {

            controller.addListener(new SgLocationListener.SgLocationListenerAdapter() {
                @Override
                public void onLocationChanged(LocationInfo info) {
                    super.onLocationChanged(info);
                    if (info != null && info.location != null) {
                        Coordinate cLocation = info.getLocation();
                        queryCityByCoordinate(cLocation);
                    }

                    // The listener removes itself after the first update, whether or not that
                    // update held a location.
                    controller.removeLocationListenerAt(this);
                }
            });
        }
    }


    private void queryCityByCoordinate(Coordinate cLocation) {
        if (cLocation != null) {
            // Queries a 1-by-1 box starting at the coordinate; for example, (100, 200) gives
            // bounds 100 to 101 and 200 to 201.
            final Bound bound = new Bound((float) cLocation.getX(), (float) cLocation.getY(), (float) cLocation.getX() + 1, (float) cLocation.getY() + 1);
            CityByBoundQueryParams params = new CityByBoundQueryParams();
            params.setBound(bound);
            new CityByBoundQueryTask(MapUtils.getMainActivity()).setCallback(new DialogAsyncTask.Callback2<CityByBoundQueryResult>() {

                @Override
                protected void onResult2(String query, final CityByBoundQueryResult result) {
                    if (!EmptyUtils.isEmpty(result) && !EmptyUtils.isEmpty(result.getCityName())) {
                        CarLimitTools.setSelectedCityName(result.getCityName());
                        // The adapter change is posted to the UI thread.
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cityAdapter.setSearchKeyword(result.getCityName());
                            }
                        });
                    }
                }

                @Override
                protected void onError(String query, Throwable e) {
                }

            }).startTask(params);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open city list instead of leaving the page; the method returns true
        // in both branches.
        if (cityListView != null && cityListView.getVisibility() == View.VISIBLE) {
            openScoreDetail();
        } else {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cityAdapter != null) {
            // Saves the adapter's recent cities each time the page pauses.
            cityAdapter.saveRecentCities();
        }
    }

    @Override
    protected void handleJsMessage(JsMessage message) {
        super.handleJsMessage(message);
        // Only the "vehicle_limit_request" action is handled here; it checks tab 1 on the UI
        // thread.
        if (message != null && !EmptyUtils.isEmpty(message.action) && message.action.equals("vehicle_limit_request")) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkTab(1);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_city_layout) {
            // 显示或隐藏城市列表
            if (cityListView.getVisibility() == View.GONE) {
                showCityList(cityList);
            } else {
                openScoreDetail();
            }
        }
    }


    public void showLimitDetail(CarLimitTools.CityInfo city, int limitType) {
        Logger2.info("CarLimitWebPage", "showLimitDetail city:" + city + " " + limitType);
        // A null city does nothing, so selectedCity, the title and the adapter keep their previous
        // state.
        if (city == null) {
            return;
        }
        selectedCity = city;
        cityNameView.setText(city.name);
        cityArrowView.setVisibility(View.VISIBLE);
        // Marks the city in the adapter and turns the arrow down to match the closed list.
        cityAdapter.selectCity(city);
        cityArrowView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
        loadLimitPage(city.name, limitType);
    }

    private void loadLimitPage(String cityName, int type) {
        Logger2.info("CarLimitWebPage", "showLimitDetail name:" + cityName + " " + type);
        // A null name returns before the web view is touched.
        if (cityName == null) {
            return;
        }
        webView.stopLoading();
        if (type == 1) {
            // The city name is encoded into the city query parameter, and the whole URL is then
            // passed through convertUrl.
            pageUrl = MapConfig.getConfig().getCarLimitWebInfo().getLimitRulesUrl() + "?city=" + CharsetConverter.encode(cityName);
            pageUrl = CharsetConverter.convertUrl(pageUrl);
        } else if (type == 2) {
            // 尾号限行
            pageUrl = MapConfig.getConfig().getCarLimitWebInfo().getLimitTailDetailUrl() + "?city=" + CharsetConverter.encode(cityName);
            pageUrl = CharsetConverter.convertUrl(pageUrl);
        }

        // The new URL goes into the shared overrideWebInfo, which is stored back in the page
        // arguments before startCameraCapture runs.
        Bundle bundle = getPageArguments();
        overrideWebInfo.mURL = pageUrl;
        bundle.putSerializable("extra.jsweb.info", overrideWebInfo);
        setPageArguments(bundle);
        startCameraCapture();
    }

    private void showCityList(List<CarLimitTools.CityInfo> cityList) {

        Logger2.info("CarLimitWebPage", "showCityList" + (cityList == null ? "null" : Arrays.toString(cityList.toArray())));

        // The web view's timers are paused while it is hidden and resumed when the list closes.
        webView.setVisibility(View.GONE);
        webView.pauseTimers();
        cityListView.setVisibility(View.VISIBLE);
        if (MapUtils.hasMultipleItems()) {
            cityListView.startAnimation(AnimationUtils.loadAnimation(MapUtils.getMainActivity(), R.anim.sogounav_pop_layer_show));
        }
        cityArrowView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
        // Creates the adapter only if it is missing; normally initCityViews has already made it,
        // and it just receives the new list.
        if(null == cityAdapter){
            cityAdapter = new CityListAdapter(cityList);
            cityListView.setAdapter(cityAdapter);
        }else {
            cityAdapter.setCityList(cityList);
        }
        if(selectedCity!=null){
            cityNameView.setText(selectedCity.name);
        }else{
            cityNameView.setText("选择城市");
        }

        // Passes the located city name to the adapter as its search keyword when one is known.
        if (!EmptyUtils.isEmpty(CarLimitTools.getSelectedCityName())) {
            cityAdapter.setSearchKeyword(CarLimitTools.getSelectedCityName());
        }

    }

    private void openScoreDetail() {
        // With animation, the list is hidden when the animation starts; without it, the list is
        // hidden at once. The arrow and the web view are restored either way.
        if (MapUtils.hasMultipleItems()) {
            Animation anim = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_pop_layer_hidden);
            anim.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                    cityListView.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
            cityListView.startAnimation(anim);
        } else {
            cityListView.setVisibility(View.GONE);
        }
        cityArrowView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));

        webView.resumeTimers();
        webView.setVisibility(View.VISIBLE);
    }


}
