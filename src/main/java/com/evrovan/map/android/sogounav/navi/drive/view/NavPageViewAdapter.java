/*
 * Defines the abstract base view for the driving-navigation page: the constructor stores the
 * context and the two map controllers, obtains the LocationController instance, then builds the UI
 * through setupViews followed by initView. Callers push guidance data through the abstract setters
 * and show/hide pairs: road names, distances, remaining time and traffic, lanes, speed, parking,
 * service areas and route progress. The concrete subclass decides how each item is rendered.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.location.LocationController;
import com.evrovan.map.android.sogounav.mapview.MapOperationController;
import com.evrovan.map.android.sogounav.navi.drive.ServiceAreaInfo;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;

import java.util.List;

public abstract class NavPageViewAdapter extends BaseView {
    protected Context mContext;
    protected LocationController mLocCtrl;
    protected MapWrapperController mMapWrapperController;
    /**
     * This field has no access modifier, so it is package-private. Unlike the protected fields
     * above, a subclass outside this package cannot read it.
     */
    MapOperationController mMapOperationController ;


    public NavPageViewAdapter(Context context, Page page,MapWrapperController mapWrapperController, MapOperationController mapOperationController) {
        super(context, page);
        mContext = context;
        mMapWrapperController = mapWrapperController;
        mMapOperationController = mapOperationController ;
        mLocCtrl = LocationController.getInstance();
        // Both setupViews and initView are called from this constructor, so in a subclass they run
        // before that subclass's field initializers and constructor body. They can rely only on
        // the fields assigned above and on state set up by BaseView.
        setupViews(context);

        initView();
    }

    /**
     * Runs immediately after setupViews, so it can use any views that setupViews created.
     */
    protected abstract void initView();

    /**
     * 设置当前道路名称
     *
     * @param name
     */
    public abstract void setCurrentRoadName(String name);

    /**
     * 设置方向信息
     *
     * @param dir
     * @param rdName
     */
    public abstract void setDirectInfo(int dir, String rdName);

    /**
     * 设置下一个道路名称
     *
     * @param curRoadName
     * @param nextRoadName
     */
    public abstract void setNextRoadName(String curRoadName, String nextRoadName);

    /**
     * 设置下个点距离 m
     *
     * @param distance
     * @param arv
     */
    public abstract void setDistToNextPoint(int distance, boolean arv);

    public abstract void setDebugSpeedText(String str);

    /**
     * 显示导航界面需要的视图
     */
    protected abstract void setupViews(Context context);

    public abstract void doExitNavBefor();

    public abstract void hideVolumeTips();

    //导航退出时的处理
    public abstract void doExitNav();

    public abstract void showParkView(View parkView, RelativeLayout.LayoutParams params);

    public abstract void hideParkView();

    public abstract void setIsUserSetEndPark(boolean isUserSetEndPark);

    /**
     * The only abstract query in this contract; every other abstract method returns void. Callers
     * can check it before calling showParkView or hideParkView.
     */
    public abstract boolean isParkShowing();

    //显示加载中
    public abstract void showLoading(String hint);

    //隐藏加载中
    public abstract void hideLoading();

    //设置离开终点距离
    public abstract void setLeftDistance(int leftDis);

    //设置剩余时间
    public abstract void setLeftTime(long leftTime);

    public abstract void setArrivalTime(long time);

    public abstract void setLeftTraffic(int green);

    public abstract void hideParkTips();

    public abstract void showParkTips();

    public abstract void setLocStatusChanged(LocationController.LocationStatus status);

    public abstract void hideDirectAnim();

    public abstract void showDirectAnim(boolean switchScene);

    public abstract void updateGarmin(double distance, int roadAngel);


    public abstract void hideGarmin();

    public abstract void showGarmin(GarminInfo info, NaviPointInfo pointInfo);

    public abstract void showLanes(int[] pics);

    public abstract void hideLanes();

    public abstract void showCrossDirectInfo(int direct, int distance);

    public abstract void hideCrossDirectInfo();

    public abstract void updateSpeed(int speed, int unit);

    public abstract void setVolumeMute(boolean mute);

    public abstract void showGPSFetchLoading();

    public abstract void hideGPSFetchLoading();

    public abstract void showProgressView();

    public abstract void hideProgressView();

    /**
     * Overloaded with the TrafficInfo version below; this one refreshes progress from a new point
     * on the route.
     */
    public abstract void updateProgressView(NaviPointInfo pointInfo);

    /**
     * Receives the route, the current point, traffic and dayRemainTime together. The two
     * updateProgressView overloads each take only one of point or traffic.
     */
    public abstract void setupProgressView(RouteInfo routeInfo, NaviPointInfo pointInfo , TrafficInfo trafficInfo , long dayRemainTime);

    public abstract void showServiceArea(List<ServiceAreaInfo> serviceAreaList);

    public abstract void hideServiceArea();

    public abstract void updateProgressView(TrafficInfo trafficInfo);

    public abstract void showExitLabel(String name);

    public abstract void hideExitLabel();

    /**
     * Apart from the constructor, this is the only concrete method. Its body is empty, so a
     * subclass that ignores gpsMode does not need to override it.
     */
    public void setMockView(int gpsMode) {

    }

    public abstract void showVolumeTips();

    /**
     * Takes a raw satellite count, separate from the LocationStatus passed to setLocStatusChanged.
     */
    public abstract void updateSatelliteCount(int satelliteCount);
}
