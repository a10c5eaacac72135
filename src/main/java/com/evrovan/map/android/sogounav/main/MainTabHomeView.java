/*
 * Builds a home tab that holds a history list in its content area. It sends clicks and long
 * presses on its search, home, work, favorite and back controls to an OnViewClickListener. It also
 * shows travel time to the saved home and work places. While the view is attached to a window, it
 * gets the current location, waiting for one location update if none is known yet. On the
 * LocationThread it then adds one TrafficScaner callback per saved place and asks for a scan. The
 * callbacks pass the first route to a Handler, which updates the labels and progress views.
 * mListenerActive, checked under a lock on the view, keeps a pending registration from adding
 * callbacks after the view has been detached.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AispeechLongMirrorCtrl;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.history.HistoryListView;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;

import java.util.List;

public class MainTabHomeView extends MainPageListView {
    /**
     * Holds exactly one child, currentContentView, which showContentView replaces.
     */
    private LinearLayout mContentView;
    /**
     * Replaced on each showContentView call; update() passes its refresh on to this view.
     */
    public MainPageListView currentContentView;
    private View mTabHome;
    private View mTabCompany;
    private View mTabFavor;
    private View mSearchEdt;
    private NaviProgressView mHomeNaviProgressView;
    private NaviProgressView mCompanyNaviProgressView;
    private TextView mGoHomeTxt;
    private TextView mGoCompanyTxt;
    private View mAispeechvoiceimg;
    private View mPageBackView;
    private Page mCurrentPage;
    /**
     * These message codes tell the handler which label and progress view a route result is for.
     */
    private static final int GO_HOME_ROUTE_UPDATE = 0;
    private static final int GO_COMPANY_ROUTE_UPDATE = 1;
    private OnViewClickListener mOnViewClickListener;
    /**
     * Set true when registration starts and false in unregisterListener; the runnable posted to
     * LocationThread reads it under the same lock before adding scan callbacks.
     */
    private volatile boolean mListenerActive;
    private Context mContext;
    private View searchView;
    /**
     * One listener shared by the search field, the home, work and favorite tabs, and the back
     * button; it is dispatched on the view id.
     */
    private View.OnClickListener onMainChildViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped before anything else, so an open pop layer also
            // stays up for them.
            if(SysUtils.isFastClick()){
            	return;
            }
            // An open pop layer is hidden on every accepted click, even one whose id matches no
            // case below.
            if (PopLayerHelper.getInstance().isShowing()) {
                PopLayerHelper.getInstance().hide();
            }
            switch (v.getId()) {
                case R.id.sogounav_main_search_edt:
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onSearchEditClick();
                    }
                    break;
                case R.id.sogounav_main_tab_home:
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.goHome();
                    }
                    break;
                case R.id.sogounav_main_tab_company:
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.goCompany();
                    }
                    break;
                case R.id.sogounav_main_tab_favor:
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onFavorClick();
                    }
                    break;
                case R.id.sogounav_page_back_btn:
                    if(mOnViewClickListener != null){
                        mOnViewClickListener.onClickPageBack();
                    }
                    break;
            }
        }
    };
    
    /**
     * Long press on home or work forwards the saved place instead of the plain goHome/goCompany
     * action. It always returns true, so the press is consumed and no ordinary click follows it.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener(){

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_main_tab_home:
                    if (mOnViewClickListener != null) {
                        ComponentHolder.getFavoritesModel();
                        FavorSyncMyPlaceInfo homePoi = (FavorSyncMyPlaceInfo) FavoritesModel.getHomePlace();
                        // With no saved place the long press is still consumed, but nothing is
                        // forwarded and no UI log is written.
                        if (homePoi != null) {
                            mOnViewClickListener.onLongGoHomeOrCompany(homePoi);
                            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_home_long_pressed));
                        }
                    }
                    break;
                case R.id.sogounav_main_tab_company:
                    if (mOnViewClickListener != null) {
                        ComponentHolder.getFavoritesModel();
                        FavorSyncMyPlaceInfo companyPoi = (FavorSyncMyPlaceInfo) FavoritesModel.getWorkPlace();
                        if (companyPoi != null) {
                            mOnViewClickListener.onLongGoHomeOrCompany(companyPoi);
                            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_company_long_pressed));
                        }
                    }
                    break;
            }
            return true;
        }
    };
    
    /**
     * The order matters: inflate must run before the findViewById calls in initContent and
     * initSearchArea, and showNavHistoryView needs mContentView, mContext and mCurrentPage to be
     * set first.
     */
    public MainTabHomeView(Context context, Page page, OnViewClickListener onViewClickListener) {
        super(context, page);
        mCurrentPage = page;
        mContext = context;
        mOnViewClickListener = onViewClickListener;
        inflate(context, R.layout.sogounav_main_tab_home_view, this);
        initContent();
        initSearchArea();
        showNavHistoryView();
    }

    private void initSearchArea() {
        searchView = findViewById(R.id.sogounav_home_search);
        mSearchEdt = searchView.findViewById(R.id.sogounav_main_search_edt);
        mSearchEdt.setFocusable(false);
        mSearchEdt.setOnClickListener(onMainChildViewClickListener);
        
        // The search area is hidden while the SysUtils connection flag is set, the reverse of the
        // back view in initContent; doFordConnection applies the same pair again later.
        if(SysUtils.getFordConnection()){
            searchView.setVisibility(View.GONE);
        }else{
            searchView.setVisibility(View.VISIBLE);
        }
    }

    private void initContent() {
        mContentView = (LinearLayout) findViewById(R.id.sogounav_main_content);
        mTabHome = findViewById(R.id.sogounav_main_tab_home);
        mTabCompany = findViewById(R.id.sogounav_main_tab_company);
        mTabFavor = findViewById(R.id.sogounav_main_tab_favor);
        mTabHome.setOnClickListener(onMainChildViewClickListener);
        mTabCompany.setOnClickListener(onMainChildViewClickListener);
        mTabHome.setOnLongClickListener(onLongClickListener);
        mTabCompany.setOnLongClickListener(onLongClickListener);
        mTabFavor.setOnClickListener(onMainChildViewClickListener);
        mHomeNaviProgressView = (NaviProgressView) findViewById(R.id.sogounav_road_home_condition);
        mCompanyNaviProgressView = (NaviProgressView) findViewById(R.id.sogounav_road_company_condition);
        mGoHomeTxt = (TextView) findViewById(R.id.sogounav_go_home_txt);
        mGoCompanyTxt = (TextView) findViewById(R.id.sogounav_go_company_txt);
        mAispeechvoiceimg = findViewById(R.id.sogounav_aispeech_voice_img);
        mAispeechvoiceimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onSpeechClick();
                }
            }
        });
        if(AispeechLongMirrorCtrl.isLongMirrorDevice()) {
            mAispeechvoiceimg.setVisibility(View.GONE);
        } else {
            mAispeechvoiceimg.setVisibility(View.GONE);
        }
        
        // The back view is visible only while the connection flag is set.
        mPageBackView = findViewById(R.id.sogounav_page_back_view);
        if(SysUtils.getFordConnection()){
            mPageBackView.setVisibility(View.VISIBLE);
        }else{
            mPageBackView.setVisibility(View.GONE);
        }
        findViewById(R.id.sogounav_page_back_btn).setOnClickListener(onMainChildViewClickListener);

        if(AispeechLongMirrorCtrl.isLongMirrorDevice() && SysUtils.isLandscape()){


        }
    }

    /**
     * Drops any existing scan callbacks and registers again, so the scan uses the current location
     * and saved places; it then refreshes the embedded list.
     */
    public void onRestart() {
        unregisterListener();
        registerListener();
        update();
    }

    @Override
    public void doConfigurationChanged() {
        
    }

    @Override
    public void update() {
        // Refreshes only the embedded list; the home and work labels change only through
        // mRouteInfoUpdateHandler.
        if(currentContentView != null){
            currentContentView.update();
        }
    }

    @Override
    protected void onMapSelectResult(boolean isNeedSearchLine, Bundle args,
            Poi poi) {
        // Acts only when a search line is needed and args carries "extra.data". "MY_HOME" maps to
        // goHome and "MY_WORK" to goCompany. Any other value, a null value, a missing key or null
        // args does nothing.
        if(isNeedSearchLine && args != null && args.containsKey("extra.data")){
            String type = args.getString("extra.data");
            if(type != null){
                if(type.equals("MY_HOME")){
                    if(mOnViewClickListener != null){
                        mOnViewClickListener.goHome();
                    }
                }else if(type.equals("MY_WORK")){
                    if(mOnViewClickListener != null){
                        mOnViewClickListener.goCompany();
                    }
                }
            }
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
    

    private void showNavHistoryView(){
        showContentView(mContext, mCurrentPage);
    }

    
    /**
     * Each call builds a new list view and replaces the previous child, which is sized to fill the
     * container in both directions.
     */
    public void showContentView (Context context, Page page){
        currentContentView = createView(context, page);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentView.removeAllViews();
        mContentView.addView(currentContentView, params);
    }
    
    /**
     * Always returns a new HistoryListView; callers get no shared instance.
     */
    public static MainPageListView createView (Context context, Page page){
        MainPageListView mainPageListView = new HistoryListView(context, page);
        return mainPageListView;
    }
    
    public interface OnViewClickListener {
        void goHome();

        void goCompany();

        void onSearchEditClick();

        void onFavorClick();

        void onSpeechClick();

        void onClickPageBack();

        void onLongGoHomeOrCompany(FavorSyncMyPlaceInfo place);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scan callbacks live only while the view is attached; onDetachedFromWindow removes them
        // again.
        registerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }

    /**
     * The flag is set before any work, so a later unregisterListener can cancel a registration
     * that is still waiting for a location. With no known location, a one-shot listener waits for
     * the first update and location tracking is started. Otherwise the known coordinates are used
     * at once.
     */
    private void registerListener() {
        mListenerActive = true;
        LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
        if (locationInfo == null || locationInfo.getLocation() == null) {
            LocationController.getInstance().addListener(new SgLocationListener.AbsLocationListener() {
                    
                    @Override
                    public void onLocationChanged(LocationInfo locationInfo) {
                        // The zero defaults are never used, because registration happens only
                        // inside the non-null branch.
                        float curLocationX = 0f;
                        float curLocationY = 0f;
                        if (locationInfo != null && locationInfo.getLocation() != null) {
                            curLocationX = (float) (locationInfo.getLocation().getX());
                            curLocationY = (float) (locationInfo.getLocation().getY());
                            registerListener(curLocationX, curLocationY);
                        }
                        // The listener removes itself after its first callback, even when that
                        // callback has no location. In that case no scan is registered until the
                        // next attach or onRestart.
                        LocationController.getInstance().removeListener(this);
                    }
            });
            LocationController.getInstance().start();
        } else {
            float curLocationX = (float) (locationInfo.getLocation().getX());
            float curLocationY = (float) (locationInfo.getLocation().getY());
            registerListener(curLocationX, curLocationY);
        }
    }

    /**
     * The work runs on LocationThread. Because unregisterListener locks the same view, a detach
     * either finishes before this block and makes it return early, or waits until both callbacks
     * have been added and then removes them.
     */
    private void registerListener(final float curLocationX, final float curLocationY) {
        LocationThread.post(new Runnable() {
                
                @Override
                public void run() {
                    synchronized (MainTabHomeView.this) {
                    if (!mListenerActive) {
                        return;
                    }
                    
                    ComponentHolder.getFavoritesModel();
                    FavorSyncMyPlaceInfo home = (FavorSyncMyPlaceInfo) FavoritesModel.getHomePlace();
                    if (home != null) {
                        float desPoiX = home.getPoi().getCoord().getX();
                        float desPoiY = home.getPoi().getCoord().getY();
                        TrafficScaner.ScanTarget params = new TrafficScaner.ScanTarget();
                        params.type = TrafficScaner.TYPE.HOME;
                        params.poi = home.getPoi();
                        // The route length is the coordinate distance from getDistance, truncated
                        // to int, so 1234.9 becomes 1234.
                        params.routeLength = (int)MapWrapperController.getDistance(curLocationX, curLocationY, desPoiX, desPoiY);
                        TrafficScaner.getInstance().addListener(mHomeTrafficScanerListener, params);
                    }
                    
                    ComponentHolder.getFavoritesModel();
                    FavorSyncMyPlaceInfo work = (FavorSyncMyPlaceInfo) FavoritesModel.getWorkPlace();
                    if (work != null) {
                        float desPoiX = work.getPoi().getCoord().getX();
                        float desPoiY = work.getPoi().getCoord().getY();
                        TrafficScaner.ScanTarget params = new TrafficScaner.ScanTarget();
                        params.type = TrafficScaner.TYPE.WORK;
                        params.poi = work.getPoi();
                        params.routeLength = (int)MapWrapperController.getDistance(curLocationX, curLocationY, desPoiX, desPoiY);
                        TrafficScaner.getInstance().addListener(mWorkTrafficScanerListener, params);
                    }
                    
                    // One requestScan covers both targets; no scan is requested when neither place
                    // is saved.
                    if (home != null || work != null) {
                        TrafficScaner.getInstance().requestScan();
                    }
                    }
                }
            });
    }

    /**
     * Clearing the flag and removing both callbacks happen under the lock the posted registration
     * uses, so the two steps cannot interleave with it.
     */
    private void unregisterListener() {
        synchronized (this) {
            mListenerActive = false;
            TrafficScaner.getInstance().removeListener(mHomeTrafficScanerListener);
            TrafficScaner.getInstance().removeListener(mWorkTrafficScanerListener);
        }
    }
    
    /**
     * Ignores results tagged with any type other than HOME. It takes the first route, or null when
     * the list is null or empty, and hands it to the handler, so the views are changed on the
     * handler's thread rather than on the thread that calls onResult.
     */
    TrafficScaner.TrafficCallback mHomeTrafficScanerListener = new TrafficScaner.TrafficCallback() {
        @Override
        public void onResult(TrafficScaner.ScanTarget params, List<RouteInfo> info) {
            if (params.type == TrafficScaner.TYPE.HOME) {
                RouteInfo routeInfo = null;
                if (info != null && info.size() > 0) {
                    routeInfo = info.get(0);
                }
                Message msg = new Message();
                msg.what = GO_HOME_ROUTE_UPDATE;
                msg.obj = routeInfo;
                mRouteInfoUpdateHandler.sendMessage(msg);
            }
        }
    };
    
    /**
     * This mirrors the home callback for WORK targets, using GO_COMPANY_ROUTE_UPDATE.
     */
    TrafficScaner.TrafficCallback mWorkTrafficScanerListener = new TrafficScaner.TrafficCallback() {
        @Override
        public void onResult(TrafficScaner.ScanTarget params, List<RouteInfo> info) {
            if (params.type == TrafficScaner.TYPE.WORK) {
                RouteInfo routeInfo = null;
                if (info != null && info.size() > 0) {
                    routeInfo = info.get(0);
                }
                Message msg = new Message();
                msg.what = GO_COMPANY_ROUTE_UPDATE;
                msg.obj = routeInfo;
                mRouteInfoUpdateHandler.sendMessage(msg);
            }
        }
    };
    
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs this view, and
     * every label and progress update runs there.
     */
    private Handler mRouteInfoUpdateHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RouteInfo routeInfo = (RouteInfo)msg.obj;
            
            if (msg.what == GO_HOME_ROUTE_UPDATE) {
                // A missing route resets the label to its default text and hides the progress bar.
                // INVISIBLE keeps its layout space, so the row does not shift.
                if (routeInfo == null) {
                    mGoHomeTxt.setText(SysUtils.getString(R.string.sogounav_go_home));
                    mHomeNaviProgressView.setVisibility(View.INVISIBLE);
                } else {
                    // Travel time is shown only when the route has at least one traffic segment; a
                    // route without segments is treated like no route.
                    if (routeInfo.getTraffic() != null && routeInfo.getTraffic().getSegments() != null
                            && routeInfo.getTraffic().getSegments().size() != 0) {
                        // The label shows the route time formatted by NavUtil from milliseconds,
                        // and the progress bar is given the whole route.
                        mGoHomeTxt.setText(NavUtil.parseMainPageTimeTraffic(routeInfo.getTimeMS()));
                        mHomeNaviProgressView.setDriveScheme(routeInfo);
                        mHomeNaviProgressView.setVisibility(View.VISIBLE);
                    } else {
                        mGoHomeTxt.setText(SysUtils.getString(R.string.sogounav_go_home));
                        mHomeNaviProgressView.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (msg.what == GO_COMPANY_ROUTE_UPDATE) {
                // This has the same rules as the home branch, applied to the work label and
                // progress bar.
                if (routeInfo == null) {
                    mGoCompanyTxt.setText(SysUtils.getString(R.string.sogounav_go_work));
                    mCompanyNaviProgressView.setVisibility(View.INVISIBLE);
                } else {
                    if (routeInfo.getTraffic() != null && routeInfo.getTraffic().getSegments() != null
                            && routeInfo.getTraffic().getSegments().size() != 0) {
                        mGoCompanyTxt.setText(NavUtil.parseMainPageTimeTraffic(routeInfo.getTimeMS()));
                        mCompanyNaviProgressView.setDriveScheme(routeInfo);
                        mCompanyNaviProgressView.setVisibility(View.VISIBLE);
                    } else {
                        mGoCompanyTxt.setText(SysUtils.getString(R.string.sogounav_go_work));
                        mCompanyNaviProgressView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    
    /**
     * Applies the connection-flag visibility pair again at runtime: back view shown with search
     * hidden, or the reverse. The null check skips the change if either view was not found during
     * construction.
     */
    public void doFordConnection() {
        if (mPageBackView != null && searchView != null) {
            if (SysUtils.getFordConnection()) {
                mPageBackView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
            } else {
                mPageBackView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
            }
        }
    }
}
