/*
 * Shows driving-restriction rules for a city in the inherited web view, with a title-bar button
 * that swaps the web view for a city list. On activity creation it resolves a city from the cached
 * list and either loads that city's rules URL or shows the list. The city comes from a city
 * parameter in the passed URL, else the app's current city, else a location lookup that later
 * marks the current city in the list. It then fetches the city list from the server, caches it and
 * repeats that resolution. Picking a row hides the list and loads that city's rules; back closes
 * an open list first; remembered cities are saved on pause.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.GetCityByBoundTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.util.HttpRequestParser;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools.CityInfo;
import com.evrovan.map.android.sogounav.webclient.JSMsg;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebDetailPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CarLimitRulesPage extends WebDetailPage implements View.OnClickListener {

    private ListView cityListView;
    private CarLimitCityListAdapter mAdapter;
    private View mCityButton;
    private TextView mCityTitle;
    private ImageView mCitySwitch;
    private Context mContext;
    /**
     * handleArguments replaces this with the cached list. The item-click handler indexes into it
     * past the remembered rows, so it has to match the list the adapter is showing.
     */
    private List<CityInfo> cityInfoList;
    /**
     * Last city whose rules were loaded; showCityList uses it for the title.
     */
    private CityInfo mCurrentShowCity;
    /**
     * City parameter taken from an incoming URL; it keeps an earlier value when a later URL has no
     * non-empty city parameter.
     */
    private String tipsSearchCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, because initView adds into the inherited title and
        // content layouts.
        View retView = super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater);
        captureListeners();
        return retView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        handleArguments(bundle);
        // A default JSWebInfo is created when none came in and is stored back into the bundle. The
        // task's rerun of handleArguments uses this same bundle, so it finds the extra.jsweb.info
        // key and takes the URL branch.
        if (null == mWebInfo) {
            mWebInfo = new JSWebInfo();
        }
        mWebInfo.mBackBtnStyle = 0;
        if (bundle != null) {
        	bundle.putSerializable("extra.jsweb.info", mWebInfo);
    	}
        setPageStyle(mWebInfo);
        // On success the task caches the server list and reruns handleArguments, which is what
        // shows anything when no list was cached yet.
        new LoadLimitCityListTask(this, true, bundle).safeExecute();
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        // New arguments are resolved against the cached list only; no server refresh is started
        // here.
        handleArguments(bundle);
    }

    private void initView(LayoutInflater inflater) {
        mTitleRightLayout.setVisibility(View.VISIBLE);
        View v = inflater.inflate(R.layout.sogounav_car_limit_webpage_cities_button, null);
        mCityButton = v.findViewById(R.id.sogounav_city_layout);
        mCityTitle = (TextView) v.findViewById(R.id.sogounav_city_name);
        mCitySwitch = (ImageView) v.findViewById(R.id.sogounav_city_switch);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mTitleRightLayout.addView(mCityButton, params);

        // The list view and its adapter use the main activity as context.
        mContext = SysUtils.getMainActivity();
        cityListView = new ListView(mContext);
        cityListView.setDivider(SysUtils.getDrawable(R.drawable.sogounav_common_divider_horizontal));
        cityListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentLayout.addView(cityListView);
        // The adapter starts on an empty list, and the list view stays hidden until showCityList
        // runs.
        cityInfoList = new ArrayList<CarLimitTools.CityInfo>();
        mAdapter = new CarLimitCityListAdapter(mContext, cityInfoList);
        cityListView.setAdapter(mAdapter);
        cityListView.setVisibility(View.GONE);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Uses the same mapping as the adapter's getView: positions below the remembered
            	// count read remembered cities newest first, and the rest index cityInfoList. An
            	// index past the list leaves cityInfo null, and the click does nothing.
            	LinkedHashMap<CityInfo, Integer> userdMap = mAdapter.getUsedCitiesMap();
            	int diff = position - userdMap.size();
            	CityInfo cityInfo = null;
            	if(position < userdMap.size())
            		cityInfo = (CityInfo) userdMap.keySet().toArray()[userdMap.size() - position - 1];
            	else if(cityInfoList != null && diff < cityInfoList.size())
            		cityInfo = cityInfoList.get(diff);
                if (cityInfo != null) {
                    final Animation mHiddenAction = AnimationUtils
                            .loadAnimation(SysUtils.getApp(), R.anim.sogounav_pop_layer_hidden);
                    final CityInfo cityInfo2 = cityInfo;
                    Animation.AnimationListener listener = new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showLimitDetail(cityInfo2);
                        }
                    };
                    mHiddenAction.setAnimationListener(listener);
                    // The list is hidden at once. The rules load when the hide animation ends, or
                    // straight away when getAnimBasePerfromance is false.
                    cityListView.setVisibility(View.GONE);

                    if (SysUtils.getAnimBasePerfromance()) {
                        cityListView.startAnimation(mHiddenAction);
                    } else {
                        listener.onAnimationEnd(mHiddenAction);
                    }
                }
            }
        });
    }

    private void captureListeners() {
        // Clicks on the city button go through the listener EventInterceptor returns for this
        // page; onClick handles the button's id.
        View.OnClickListener listener = (View.OnClickListener) EventInterceptor.getBindObject(this);
        mCityButton.setOnClickListener(listener);
    }

    private void handleArguments(Bundle bundle) {
        // A missing or empty cache ends here, showing neither list nor rules; the task's rerun
        // fills the cache before calling again.
        cityInfoList = CarLimitTools.loadCachedCityList();
        if (cityInfoList == null || cityInfoList.size() == 0) {
            return;
        }
        // The app's current city seeds the selection. When that is empty, a location lookup starts
        // asynchronously and this call continues without it.
        CarLimitTools.setSelectedCityName(SysUtils.getMainActivity().getCurrentCity());
        if (NullUtils.isNull(CarLimitTools.getSelectedCityName())) {
            checkLocation();
        }
        if (bundle != null && bundle.containsKey("extra.jsweb.info")) {
            JSWebInfo jsWebinfo = (JSWebInfo) bundle.getSerializable("extra.jsweb.info");
            // Only a URL containing city is parsed. Its city parameter must equal a cached name
            // exactly, or the list is shown. A URL without city shows nothing here.
            if (jsWebinfo != null && NullUtils.isNotNull(jsWebinfo.mURL) && jsWebinfo.mURL.contains("city")) {
                CityInfo cityInfo = null;
                if (NullUtils.isNotNull(jsWebinfo.mURL)) {
                    HttpRequestParser.Request request = HttpRequestParser.parse(jsWebinfo.mURL);
                    if (request != null) {
                        if (!NullUtils.isNull(request.getParameter("city"))) {
                            tipsSearchCity = request.getParameter("city");
                        }
                    }
                    cityInfo = checkSearchCity(tipsSearchCity);
                }
                if (cityInfo != null) {
                    CarLimitTools.setSelectedCityName(cityInfo.name);
                    showLimitDetail(cityInfo);

                } else {
                    showCityList(cityInfoList);
                }
            }
        } else if (!NullUtils.isNull(CarLimitTools.getSelectedCityName())) {
            // Without a URL extra, the selected name is matched by substring through
            // checkCityInfo; no match shows the list.
            CityInfo cityInfo = checkCityInfo(CarLimitTools.getSelectedCityName());
            if (cityInfo != null) {
                showLimitDetail(cityInfo);
            } else {
                showCityList(cityInfoList);
            }
        } else {
            showCityList(cityInfoList);
        }
    }

    /**
     * Returns the first cached city whose name contains the given name, so list order decides
     * between several matches. For example, a name Abc matches Abc City if that entry comes first.
     */
    private CityInfo checkCityInfo(String cityName) {
        if (!NullUtils.isNull(cityName)) {
            Iterator<CityInfo> iter = cityInfoList.iterator();
            while (iter.hasNext()) {
                CityInfo c = iter.next();
                if (c != null && !NullUtils.isNull(c.name) && (c.name.contains(cityName) || c.name.equals(cityName))) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Loads the restriction city list in the background; restartLoad makes a successful load rerun
     * argument handling with the saved bundle.
     */
    private class LoadLimitCityListTask extends SogouMapTask<Void, Void, List<CityInfo>> {
        boolean restartLoad = false;
        Bundle restartBundle = null;

        public LoadLimitCityListTask(Page page, boolean restartLoad, Bundle restartBundle) {
            super(page, false, false);
            this.restartLoad = restartLoad;
            this.restartBundle = restartBundle;
        }

        @Override
        protected List<CityInfo> executeInBackground(Void... params) throws Throwable {
            // Each server entry becomes a CityInfo with its name and municipality flag; a null or
            // empty result yields an empty list rather than null.
            LimitCityListQueryResult result = ComponentHolder.getLimitCityListQueryImpl()
                    .query(new LimitCityListQueryParams());
            List<CityInfo> list = new ArrayList<CityInfo>();
            if (null != result && null != result.getLimitCities() && result.getLimitCities().size() > 0) {
                List<LimitCityListQueryResult.LimitCityInfo> cityList = result.getLimitCities();
                for (LimitCityListQueryResult.LimitCityInfo limitCityInfo : cityList) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.name = limitCityInfo.getCity();
                    cityInfo.isMunicipality = limitCityInfo.isMunicipality();
                    list.add(cityInfo);
                }
            }
            return list;
        }

        @Override
        protected void onSuccess(List<CityInfo> value) {
            super.onSuccess(value);
            // An empty list changes nothing: the cache, the adapter and the page state stay as
            // they were.
            if (value != null && value.size() > 0) {
                CarLimitTools.saveCityList(value);
                // A visible list is refreshed in place; a hidden list gets data the next time
                // showCityList runs.
                if (cityListView.getVisibility() == View.VISIBLE && mAdapter != null) {
                    mAdapter.setData(value);
                }
                if (restartLoad) {
                    handleArguments(restartBundle);
                }
            }
        }
    }

    /**
     * Uses the last known location at once. Otherwise a listener waits for the next update and
     * removes itself after that one callback, even when the update has no location.
     */
    private void checkLocation() {
        final LocationController mLocCtrl = LocationController.getInstance();
        LocationInfo locInfo = LocationController.getCurrentLocationInfo();
        if (locInfo != null) {
            getCurrentPlace(locInfo.getLocation());
        } else {
            mLocCtrl.addListener(new SgLocationListener.AbsLocationListener() {
                @Override
                public void onLocationChanged(LocationInfo info) {
                    super.onLocationChanged(info);
                    if (info != null && info.location != null) {
                        Coordinate pt = info.getLocation();
                        getCurrentPlace(pt);
                    }
                    mLocCtrl.removeListener(this);
                }
            });
        }
    }

    private void getCurrentPlace(Coordinate coor) {
        if (null != coor) {
            // Queries a box one unit wide and high from the coordinate; for example, (100, 200)
            // gives (100, 200, 101, 201).
            Bound bound = new Bound((float) coor.getX(), (float) coor.getY(), (float) coor.getX() + 1,
                    (float) coor.getY() + 1);
            CityByBoundQueryParams params = new CityByBoundQueryParams();
            params.setBound(bound);
            new GetCityByBoundTask(SysUtils.getMainActivity()).setTaskListener(
                    new SogouMapTask.TaskListener<CityByBoundQueryResult>() {

                        @Override
                        protected void onSuccess(String taskName, CityByBoundQueryResult result) {
                            // On success the name becomes the selected city, and the adapter
                            // badges and records matching rows; a failure leaves the selection as
                            // it was.
                            if (!NullUtils.isNull(result) && !NullUtils.isNull(result.getCityName())) {
                                CarLimitTools.setSelectedCityName(result.getCityName());
                                mAdapter.setCurrentCityName(result.getCityName());
                            }
                        }

                        @Override
                        protected void onFailed(String taskName, Throwable throwable) {

                        }
            }).safeExecute(params);
        }
    }

    /**
     * Exact-name match, unlike checkCityInfo; used for the city taken from a URL.
     */
    private CityInfo checkSearchCity(String cityName) {
        if (!NullUtils.isNull(cityName)) {
            Iterator<CityInfo> iter = cityInfoList.iterator();
            while (iter.hasNext()) {
                CityInfo c = iter.next();
                if (c != null && !NullUtils.isNull(c.name) && c.name.equals(cityName)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Override
    protected void onBeginLoadURL(JSWebInfo jsWebInfo) {
        // An empty URL is not loaded; any other goes through makeUrlAndParams first.
        if (jsWebInfo != null && !NullUtils.isNull(jsWebInfo.mURL)) {
            loadURL(makeUrlAndParams(jsWebInfo.mURL));
        }

    }

    /**
     * Always consumes back: an open list is closed, otherwise the base page handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (cityListView != null && cityListView.getVisibility() == View.VISIBLE) {
            hideCityList();
        } else {
        	super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onPause() {
    	super.onPause();
    	// Remembered cities reach storage only here, so entries added since the last pause are
    	// lost if the page never pauses again.
    	if(mAdapter != null) mAdapter.saveUsedCities();
    }

    @Override
    protected void handleJSMessage(JSMsg jsMsg) {
        super.handleJSMessage(jsMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_city_layout:
                // The web view is hidden before the list appears; hideCityList shows it again.
                if (cityListView.getVisibility() == View.GONE) {
                    mWebView.setVisibility(View.GONE);
                    showCityList(cityInfoList);
                } else {
                    hideCityList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads one city's rules; null is ignored. The adapter records the city as remembered and
     * check-marks this exact object.
     */
    public void showLimitDetail(CityInfo cityInfo) {
        SogouMapLog.i("WebPage", "showLimitDetail");
        if (cityInfo == null) {
            return;
        }
        mCurrentShowCity = cityInfo;
        mCityTitle.setText(cityInfo.name);
        mCitySwitch.setVisibility(View.VISIBLE);
        mAdapter.setShowCity(cityInfo);
        mCitySwitch.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
        mWebView.clearView();
        mWebView.setVisibility(View.VISIBLE);
        // The name is escaped twice and appended as the city query parameter. The whole URL is
        // then unescaped once, kept in mURL and loaded.
        mURL = URLEscape.unescape(MapConfig.getConfig().getCarLimitWebInfo().getLimitRulesUrl() + "?city="
                + URLEscape.escapeTwice(cityInfo.name));
        loadURL(mURL);
    }

    /**
     * Hands the given list to the adapter before setting the current city name, because
     * setCurrentCityName iterates the adapter's list to record matching cities as remembered.
     */
    private void showCityList(List<CarLimitTools.CityInfo> droppingStationList) {
    	SogouMapLog.i("WebPage", "showCityList");
        cityListView.setVisibility(View.VISIBLE);
        if (SysUtils.getAnimBasePerfromance()) {
            final Animation mShowAction = AnimationUtils.loadAnimation(SysUtils.getMainActivity(),
                    R.anim.sogounav_pop_layer_show);
            cityListView.startAnimation(mShowAction);
        }
        mCitySwitch.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
        if (mAdapter == null) {
            mAdapter = new CarLimitCityListAdapter(mContext, droppingStationList);
            cityListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(droppingStationList);
        }
        if (mCurrentShowCity != null) {
            mCityTitle.setText(mCurrentShowCity.name);

        } else {
            // No city has been shown yet, so a fixed prompt is used as the title.
            mCityTitle.setText("选择城市");
        }
        if (!NullUtils.isNull(CarLimitTools.getSelectedCityName())) {
            mAdapter.setCurrentCityName(CarLimitTools.getSelectedCityName());
        }

    }

    /**
     * Works like the item-click hide: the web view becomes visible when the hide animation ends,
     * or at once when animations are off, and the arrow points down again.
     */
    private void hideCityList() {
        final Animation mHiddenAction = AnimationUtils.loadAnimation(SysUtils.getApp(), R.anim.sogounav_pop_layer_hidden);
        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mWebView.setVisibility(View.VISIBLE);
            }
        };
        mHiddenAction.setAnimationListener(listener);
        cityListView.setVisibility(View.GONE);
        if (SysUtils.getAnimBasePerfromance()) {
            cityListView.startAnimation(mHiddenAction);
        } else {
            listener.onAnimationEnd(mHiddenAction);
        }
        mCitySwitch.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
    }

    public static class LimitCityInfo {
        public boolean isMunicipality;
        public String mName = "";
    }
}
