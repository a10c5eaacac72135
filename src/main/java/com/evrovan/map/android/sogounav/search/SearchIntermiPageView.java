/*
 * Hosts a search landing page: it inflates its layout, forwards taps on the title bar, the home,
 * work and favourite tabs and six category buttons to the three listeners given at construction,
 * and hosts a history list that drives a loading view. While attached to a window it gets a
 * current position, waiting for one location callback if none is cached. Then, on a HandlerThreads
 * task, it registers traffic-scanner targets for the saved home and work places. Scan results
 * reach a main-looper Handler that updates the travel-time labels and progress bars. The
 * mListenerActive flag, checked and cleared under the instance lock, keeps a queued scan from
 * registering after detach.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.b.FavorSyncListener;
import com.evrovan.map.android.maps.b.MapStateListener;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.history.HistoryListView;
import com.evrovan.map.android.sogounav.main.NaviProgressView;
import com.evrovan.map.android.sogounav.main.TrafficScaner;
import com.evrovan.map.mobile.utils.TimeUtil;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * 搜索中间页：回家/去公司路况、分类搜索与导航历史
 *
 */
public class SearchIntermiPageView extends FrameLayout implements View.OnClickListener {

    private ImageButton mSearchButtonMap;
    
    private EditText mKeywordView;
    
    private View mLoadindView;
    
    private View mTabHome;
    
    private View mTabCompany;
    
    private View mTabFavor;
    
    private View mCategoryLayout;
    
    private TextView mGoHomeTxt;
    
    private TextView mGoCompanyTxt;
    
    private NaviProgressView mHomeNaviProgressView;
    
    private NaviProgressView mCompanyNaviProgressView;
    
    private ImageButton mBackBtn;

    MapStateListener  mPageTopTitleClickListener;
    
    FavorSyncListener mPageSearchHomeComLongListener;
    
    OnIndexSelectedListener mOnCategoryClickListener;
    
    HistoryListView navHistoryView;
    
    private ViewGroup NavHistoryLayout;
    /**
     * Set true on attach and false in unregisterListener; the background scan task reads it while
     * holding the same lock, so a task queued before detach registers nothing once detach has run.
     */
    private volatile boolean mListenerActive;
    /**
     * Holds the one-shot location callback added when no fix was cached, so unregisterListener can
     * remove it if the view detaches before any callback arrives.
     */
    private SgLocationListener.SgLocationListenerAdapter mPendingLocationListener;
    
    /**
     * The listeners are stored before setupViews because setListener wires clicks to them; the
     * history view is created after setupViews because addNavHistoryView needs NavHistoryLayout
     * from the inflated layout.
     */
    public SearchIntermiPageView(Context context, MapStateListener pageTopTitleClickListener, FavorSyncListener pageSearchHomeComLongListener, OnIndexSelectedListener categoryClickListener) {
        super(context);
        mPageTopTitleClickListener = pageTopTitleClickListener;
        mPageSearchHomeComLongListener = pageSearchHomeComLongListener;
        mOnCategoryClickListener = categoryClickListener;
        setupViews();
        
        // The history list's load start and finish show and hide this page's loading view.
        HistoryListView.HistoryViewListener listener = new HistoryListView.HistoryViewListener() {
            @Override
            public void onLoadStart() {
                showLoading();
            }
            
            @Override
            public void onLoadFinish() {
                hideLoading();
            }
        };
        navHistoryView =  new HistoryListView(MapUtils.getMainActivity(), listener);
        addNavHistoryView();
    }
    
    /**
     * Empties the current container, then clears whatever parent still holds the history view,
     * because adding a view that already has a parent throws IllegalStateException; this matters
     * after restartPageView re-inflates the layout and NavHistoryLayout points at a new container.
     */
    protected void addNavHistoryView() {
        NavHistoryLayout.removeAllViews();
        ViewGroup parent = (ViewGroup) navHistoryView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        NavHistoryLayout.addView(navHistoryView, lp);
    }

    /**
     * Does nothing if the history view has not been created.
     */
    public void reloadHistory() {
        if(navHistoryView!=null) {
            navHistoryView.executeReloadHistory();
        }
    }
    
    /**
     * Clears and re-inflates the layout into this view, so every view field is bound again to
     * fresh children on each call; the new history container starts empty, so callers must re-add
     * the history view afterwards.
     */
    public void setupViews() {
        removeAllViews();
        inflate(getContext(), R.layout.sogounav_search_intermi, this);

        // Returning true consumes every touch that reaches this page, so touches do not fall
        // through to views behind it.
        SearchIntermiPageView.this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        
        mSearchButtonMap = (ImageButton) this.findViewById(R.id.sogounav_search_button_map);
        mKeywordView = (EditText) this.findViewById(R.id.sogounav_SearchEditText);
        mKeywordView.setHint(R.string.sogounav_search_intermi_navigation_hint);
        // Not focusable, so a tap is handled as a click in onClick rather than focusing the field;
        // setKeywordEditable can change this.
        mKeywordView.setFocusable(false);
        mBackBtn = (ImageButton) findViewById(R.id.sogounav_TitleBarLeftButton);
        mLoadindView = findViewById(R.id.sogounav_loading);
        
        mTabHome = findViewById(R.id.sogounav_main_tab_home);
        mTabCompany = findViewById(R.id.sogounav_main_tab_company);
        mTabFavor = findViewById(R.id.sogounav_main_tab_favor);
        
        mHomeNaviProgressView = (NaviProgressView) this.findViewById(R.id.sogounav_road_home_condition);
        mCompanyNaviProgressView = (NaviProgressView) this.findViewById(R.id.sogounav_road_company_condition);
        
        mGoHomeTxt = (TextView) this.findViewById(R.id.sogounav_go_home_txt);
        mGoCompanyTxt = (TextView) this.findViewById(R.id.sogounav_go_company_txt);
        
        mCategoryLayout = this.findViewById(R.id.sogounav_category_layout);
        // Only when SDL is active, the sync version check passes and the category layout exists,
        // its bottom margin is replaced by a dimension resource; the cast requires the layout to
        // sit in a LinearLayout.
        if (MapUtils.isSdlActive() && SdlManager.getInstance().isSyncVersion17()
                && EmptyUtils.isNotEmpty(mCategoryLayout)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCategoryLayout.getLayoutParams();
            layoutParams.bottomMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_ford_margin_bottom);
        }
        
        NavHistoryLayout = (ViewGroup) findViewById(R.id.sogounav_navhistory_content);
        
        // Listeners are attached only after all views are found, since setListener dereferences
        // them.
        setListener();
    }
    
    protected void showLoading() {
        if (mLoadindView != null) {
            mLoadindView.setVisibility(View.VISIBLE);
        }
    }
    
    protected void hideLoading() {
        if (mLoadindView != null) {
            mLoadindView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-inflates the page and shows loading, then re-adds the history view and hides loading
     * through UiThread2.runOnUiThread; without that step the fresh container from setupViews would
     * stay empty.
     */
    public void restartPageView() {
        setupViews();
        showLoading();
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addNavHistoryView();
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This switch fixes which listener method each view triggers (back button calls onStart,
        // search field onReset, map button onStop, home tab onSyncError, work tab onSyncDone,
        // favourite tab onSyncStart), so receivers must handle those methods accordingly; the
        // listeners are called without null checks and must be non-null.
        switch(v.getId()) {
        case R.id.sogounav_TitleBarLeftButton:
            mPageTopTitleClickListener.onStart();
            break;
        case R.id.sogounav_SearchEditText:
            mPageTopTitleClickListener.onReset();
            break;
        case R.id.sogounav_search_button_map:
            mPageTopTitleClickListener.onStop();
            break;
        case R.id.sogounav_main_tab_home:
            mPageSearchHomeComLongListener.onSyncError();
            break;
        case R.id.sogounav_main_tab_company:
            mPageSearchHomeComLongListener.onSyncDone();
            break;
        case R.id.sogounav_main_tab_favor:
            mPageSearchHomeComLongListener.onSyncStart();
            break;
        // Category buttons pass fixed indexes 0 to 5 in the order foods, hotels, bank, gas
        // station, 4S shop, park; the receiver must use the same order.
        case R.id.sogounav_category_foods:
            mOnCategoryClickListener.onSelected(0);
            break;
        case R.id.sogounav_category_hotels:
            mOnCategoryClickListener.onSelected(1);
            break;
        case R.id.sogounav_category_bank:
            mOnCategoryClickListener.onSelected(2);
            break;
        case R.id.sogounav_category_gas_station:
            mOnCategoryClickListener.onSelected(3);
            break;
        case R.id.sogounav_category_4S_shop:
            mOnCategoryClickListener.onSelected(4);
            break;
        case R.id.sogounav_category_park:
            mOnCategoryClickListener.onSelected(5);
            break;
        }
    }
    
    /**
     * Home and work tabs get both click and long-click handlers; the favourite tab and category
     * buttons get clicks only.
     */
    private void setListener() {
        mKeywordView.setOnClickListener(this);
        mSearchButtonMap.setOnClickListener(this);
        
        mBackBtn.setOnClickListener(this);
        
        mTabHome.setOnClickListener(this);
        mTabCompany.setOnClickListener(this);
        mTabHome.setOnLongClickListener(onLongClickListener);
        mTabCompany.setOnLongClickListener(onLongClickListener);
        mTabFavor.setOnClickListener(this);
        
        findViewById(R.id.sogounav_category_foods).setOnClickListener(this);
        findViewById(R.id.sogounav_category_hotels).setOnClickListener(this);
        findViewById(R.id.sogounav_category_bank).setOnClickListener(this);
        findViewById(R.id.sogounav_category_gas_station).setOnClickListener(this);
        findViewById(R.id.sogounav_category_4S_shop).setOnClickListener(this);
        findViewById(R.id.sogounav_category_park).setOnClickListener(this);

    }
    
    /**
     * A long press on the home or work tab fetches that saved place and, if one exists, passes it
     * to onSyncResult and posts a UI log entry; returning true consumes the long press, so the
     * tab's ordinary click does not also fire.
     */
    private OnLongClickListener onLongClickListener = new OnLongClickListener() {
        
        @Override
        public boolean onLongClick(View v) {
            switch(v.getId()) {
                case R.id.sogounav_main_tab_home:
                    if(mPageSearchHomeComLongListener != null) {
                        ServiceLocator.getFavoriteStore();
                        FavorSyncMyPlaceInfo info = (FavorSyncMyPlaceInfo) FavoritesModel.getHomePlace();
                        if(info!=null) {
                            mPageSearchHomeComLongListener.onSyncResult(info);
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_home_long_pressed));
                        }
                    }
                    break;
                case R.id.sogounav_main_tab_company:
                    if(mPageSearchHomeComLongListener != null) {
                        ServiceLocator.getFavoriteStore();
                        FavorSyncMyPlaceInfo info = (FavorSyncMyPlaceInfo) FavoritesModel.getWorkPlace();
                        if (info!=null) {
                            mPageSearchHomeComLongListener.onSyncResult(info);
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_company_long_pressed));
                        }
                    }
                    break;
            }
            return true;
        }
    };
    
    /**
     * Toggles only whether the keyword field can take focus; it does nothing while the field is
     * null.
     */
    public void setKeywordEditable(boolean editable) {
        if(mKeywordView != null) {
            if(editable) {
                mKeywordView.setFocusable(true);
            } else {
                mKeywordView.setFocusable(false);
            }
        }
    }
    
    /**
     * Traffic scanning follows the window lifecycle: attach starts it and detach stops it, so each
     * attach registers the callbacks again.
     */
    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        registerListener();
        
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }
    
    /**
     * Uses the last cached location if present; otherwise adds a one-shot location listener and
     * starts location, and the scan is registered from the first callback.
     */
    protected void registerListener() {
        mListenerActive = true;
        LocationInfo locationInfo = LocationController.getLastLocation();
        if(locationInfo != null && locationInfo.getLocation()!= null) {
            float mapX = (float) locationInfo.getLocation().getX();
            float mapY = (float) locationInfo.getLocation().getY();
            registerListener(mapX, mapY);
        } else {
            // 暂无定位结果时，等待一次定位回调后再注册
            SgLocationListener.SgLocationListenerAdapter listener = new SgLocationListener.SgLocationListenerAdapter(){
                @Override
                public void onLocationChanged(LocationInfo locationInfo) {
                    {
                        if (locationInfo != null && locationInfo.getLocation()!=null) {
                            float mapX = (float) locationInfo.getLocation().getX();
                            float mapY = (float) locationInfo.getLocation().getY();
                            registerListener(mapX, mapY);
                        }
                        // Removed after the first callback whether or not it carried a position,
                        // so a callback without a location leaves the traffic rows unscanned until
                        // the next attach.
                        LocationController.getInstance().removeListener(this);
                    }
                }
            };
            LocationController.getInstance().addListener(listener);
            mPendingLocationListener = listener;
            // Starting location ensures a callback eventually arrives when no fix was cached.
            LocationController.getInstance().startLocation();
        }
    }
    
    /**
     * Runs on a HandlerThreads task. For each saved home or work place it builds a ScanTarget
     * whose routeLength is MapWrapper.getDistance from (x, y) to the place, truncated to int
     * (1234.7 becomes 1234), and registers the matching callback; a scan is requested only if at
     * least one place exists.
     */
    private void registerListener(final float x, final float y) {
        HandlerThreads.post(new Runnable() {
            
            @Override
            public void run() {
                // Holding the view's lock and rechecking the flag means a queued task either
                // finishes registering before unregisterListener removes the callbacks, or sees
                // false and returns.
                synchronized (SearchIntermiPageView.this) {
                if (!mListenerActive) {
                    return;
                }
                ServiceLocator.getFavoriteStore();
                FavorSyncMyPlaceInfo myHomeInfo = (FavorSyncMyPlaceInfo) FavoritesModel.getHomePlace();
                if(myHomeInfo != null) {
                    float mapXTo = myHomeInfo.getPoi().getCoord().getX();
                    float mapYTo = myHomeInfo.getPoi().getCoord().getY();
                    TrafficScaner.ScanTarget scanRequest = new TrafficScaner.ScanTarget();
                    scanRequest.type = TrafficScaner.TYPE.HOME;
                    scanRequest.poi = myHomeInfo.getPoi();
                    scanRequest.routeLength = (int) MapWrapper.getDistance(x, y, mapXTo, mapYTo);
                    TrafficScaner.getInstance().addListener(mHomeTrafficScanerListener, scanRequest);
                }
                
                ServiceLocator.getFavoriteStore();
                FavorSyncMyPlaceInfo myCompanyInfo = (FavorSyncMyPlaceInfo) FavoritesModel.getWorkPlace();
                if(myCompanyInfo != null) {
                    float mapXTo = myCompanyInfo.getPoi().getCoord().getX();
                    float mapYTo = myCompanyInfo.getPoi().getCoord().getY();
                    TrafficScaner.ScanTarget scanRequest = new TrafficScaner.ScanTarget();
                    scanRequest.type = TrafficScaner.TYPE.WORK;
                    scanRequest.poi = myCompanyInfo.getPoi();
                    scanRequest.routeLength = (int) MapWrapper.getDistance(x, y, mapXTo, mapYTo);
                    TrafficScaner.getInstance().addListener(mWorkTrafficScanerListener, scanRequest);
                }
                if (myHomeInfo!=null || myCompanyInfo!=null) {
                    TrafficScaner.getInstance().requestScan();
                }
                }
            }
        });
    }

    /**
     * Takes the first route, or null for a missing or empty list, and sends it to the main-looper
     * handler so views are only touched on the UI thread; the type check ignores results for other
     * targets.
     */
    TrafficScaner.TrafficCallback mHomeTrafficScanerListener = new TrafficScaner.TrafficCallback() {
        @Override
        public void onResult(TrafficScaner.ScanTarget request, List<RouteInfo> routes) {
            if (request.type == TrafficScaner.TYPE.HOME) {
                RouteInfo route = (routes != null && routes.size() > 0)?routes.get(0):null;
                Message msg = new Message();
                msg.what = GO_HOME_ROUTE_UPDATE;
                msg.obj = route;
                mRouteInfoUpdateHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Same as the home callback, but for WORK targets and the work row.
     */
    TrafficScaner.TrafficCallback mWorkTrafficScanerListener = new TrafficScaner.TrafficCallback() {
        @Override
        public void onResult(TrafficScaner.ScanTarget request, List<RouteInfo> routes) {
            if (request.type == TrafficScaner.TYPE.WORK) {
                RouteInfo route = (routes != null && routes.size() > 0)?routes.get(0):null;
                Message msg = new Message();
                msg.what = GO_COMPANY_ROUTE_UPDATE;
                msg.obj = route;
                mRouteInfoUpdateHandler.sendMessage(msg);
            }
        }
    };
    
    /**
     * Message codes that tell mRouteInfoUpdateHandler which row to update.
     */
    private static final int GO_HOME_ROUTE_UPDATE       = 0;

    private static final int GO_COMPANY_ROUTE_UPDATE    = 1;

    /**
     * Runs on the main thread. A route with at least one traffic segment shows its duration via
     * TimeUtil.parsePassingTime(timeMS) and the progress bar; a null route or one without segments
     * falls back to the plain go-home or go-to-work label and hides the bar with INVISIBLE, which
     * keeps its layout space.
     */
    private Handler mRouteInfoUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            RouteInfo routeInfo = (RouteInfo) message.obj;
            if (message.what == GO_HOME_ROUTE_UPDATE) {
                if (routeInfo == null) {
                    mGoHomeTxt.setText(MapUtils.getStringById(R.string.sogounav_go_home));
                    mHomeNaviProgressView.setVisibility(View.INVISIBLE);
                } else {
                    if (routeInfo.getTraffic() != null && routeInfo.getTraffic().getSegments() != null
                            && routeInfo.getTraffic().getSegments().size() != 0) {
                        mGoHomeTxt.setText(TimeUtil.parsePassingTime((long) routeInfo.getTimeMS()));
                        mHomeNaviProgressView.setDriveScheme(routeInfo);

                        mHomeNaviProgressView.setVisibility(View.VISIBLE);
                    } else {
                        mGoHomeTxt.setText(MapUtils.getStringById(R.string.sogounav_go_home));
                        mHomeNaviProgressView.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (message.what == GO_COMPANY_ROUTE_UPDATE) {
                if (routeInfo == null) {
                    mGoCompanyTxt.setText(MapUtils.getStringById(R.string.sogounav_go_work));
                    mCompanyNaviProgressView.setVisibility(View.INVISIBLE);
                } else {
                    if (routeInfo.getTraffic() != null && routeInfo.getTraffic().getSegments() != null
                            && routeInfo.getTraffic().getSegments().size() != 0) {
                        mGoCompanyTxt.setText(TimeUtil.parsePassingTime((long) routeInfo.getTimeMS()));
                        mCompanyNaviProgressView.setDriveScheme(routeInfo);
                        mCompanyNaviProgressView.setVisibility(View.VISIBLE);
                    } else {
                        mGoCompanyTxt.setText(MapUtils.getStringById(R.string.sogounav_go_work));
                        mCompanyNaviProgressView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    
    /**
     * Clears the flag and removes both scanner callbacks under the lock the scan task holds, so no
     * registration slips in afterwards; then drops any pending one-shot location listener.
     */
    protected void unregisterListener() {
        synchronized (this) {
            mListenerActive = false;
            TrafficScaner.getInstance().removeListener(mHomeTrafficScanerListener);
            TrafficScaner.getInstance().removeListener(mWorkTrafficScanerListener);
        }
        if (mPendingLocationListener != null) {
            LocationController.getInstance().removeListener(mPendingLocationListener);
            mPendingLocationListener = null;
        }
    }
}
