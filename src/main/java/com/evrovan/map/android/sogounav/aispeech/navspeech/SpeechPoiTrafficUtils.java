/*
 * Shows real-time traffic for a POI that a voice request names, as a side panel, a map popup and
 * coloured route lines, and removes it all on request. It is a lazily created singleton, so every
 * caller shares its cached POI, popup handle, line list and view references. Requests enter
 * through showPoitraffic or handlePoiTraffic and branch in three ways: a segment of the active
 * navigation route, an asynchronous traffic query whose result arrives in handlePoiTrafficResult,
 * or a plain view around the POI. doInit must run before any path that touches the handler, and
 * setPaerentView must run before the panel can be shown.
 */
package com.evrovan.map.android.sogounav.aispeech.navspeech;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderToMapThread;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.aispeech.TrafficPopupManager;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteMapDrawer;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeechPoiTrafficUtils {
    /**
     * Receives the delayed messages 400 and 401; it is null until doInit, and the methods that
     * post or remove messages dereference it without a check.
     */
    private Handler mAISpeechHandler;
    //缓存当前的Poi
    private Poi mCurrentPoiTraffi;

    //新的视图交互
    private RelativeLayout mParerentView;
    private View mNavTitleLayout;//导航情况底部的头布局
    private TextView mPoiTrafficName;

    /**
     * Close button; its click clears the overlay and hides the panel, and its label switches
     * between close and continue navigation.
     */
    private TextView mCloseView;//地图上poi周边的Traffic视图
    private TextView mNaviInfoLeftDis;//导航情况的离下一个路口的剩余距离
    private ImageView mNaviInfoImg;
    private TextView mNaviNextRoadName;
    private TextView mNaviPreNextRoadName;
    //覆盖物
    private TrafficPopupManager.PopupHandle mTrafficOverPoint;
    //在地图上画的一系列路线
    private List<OverLine> mTrafficOverLines;

    /**
     * Map centre last used for the traffic view, kept so the map can be centred on it again after
     * a screen rotation.
     */
    private Coordinate mCacheCenter;
    /**
     * Notified on the main thread after the panel is shown or hidden, so the host can adjust its
     * own UI.
     */
    public interface TrafficSpeechShowListener{
        void onTrafficViewShow();
        void onTrafficViewHide();
    }
    private TrafficSpeechShowListener mTrafficSpeechShowListener;
    public void setTrafficSpeechShowListener(TrafficSpeechShowListener listener){
        mTrafficSpeechShowListener=listener;
    }
    private static SpeechPoiTrafficUtils mInstance;
    private SpeechPoiTrafficUtils(){};
    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static SpeechPoiTrafficUtils getInstance(){
        if(mInstance==null){
            synchronized (SpeechPoiTrafficUtils.class){
                if(mInstance==null){
                    mInstance=new SpeechPoiTrafficUtils();
                }
            }
        }
        return  mInstance;
    }
    /**
     * Must be called before any method that posts or removes messages 400 and 401, or those calls
     * fail on a null handler.
     */
    public void doInit(Handler handler){
        mAISpeechHandler=handler;
    }

    /**
     * A null stub means there is no panel to host traffic, so any overlay on the map is removed
     * instead. A ViewStub can be inflated only once, so this is expected to run once per stub.
     */
    public void setPaerentView(ViewStub trafficViewStub){
        if(trafficViewStub==null){
            removeTrafficOverPoint();
            return;
        }
        trafficViewStub.inflate();
        MainActivity mainActivity= SysUtils.getMainActivity();
        if(mainActivity==null){
            return;
        }
        mParerentView=(RelativeLayout) mainActivity.findViewById(R.id.sogounav_poiTraffic_parerent);
        //初始化对应的视图
        initSubView();
    }

    /**
     * 当屏幕在横屏和竖屏直接切换时的响应方法
     */
    public void doConfigurationChanged(){
        // Rebuilds the panel at once so it picks up the layout for the new orientation, then waits
        // 500 ms before reapplying margins and texts and animating back to the cached centre over
        // 600 ms. The check is repeated inside the runnable because the overlay may have been
        // removed during the delay.
        doInflateView();
        if (isHasTrafficOverLay()) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if (isHasTrafficOverLay()) {
                        refreshData(mCurrentPoiTraffi);

                        MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
                        if (mCacheCenter != null && mapWrapperController != null) {
                            mapWrapperController.moveTo(mCacheCenter, mapWrapperController.getCenterPix(), true, 600, 0, null);
                        }

                    }
                }
            }, 500);
        }
    }

    /**
     * Removing all children and inflating again discards views from the old orientation; the field
     * references would still point at the removed views, so initSubView must follow.
     */
    private void doInflateView(){
        if(mParerentView==null){
            return;
        }
        if (mParerentView != null) {
            mParerentView.removeAllViews();
            View.inflate(SysUtils.getMainActivity(), R.layout.sogounav_speech_poitraffic_view, mParerentView);
        }
        initSubView();
    }
    /**
     * Looks up the sub-views by id inside the current container; it has to be called after every
     * inflation.
     */
    private void initSubView() {
        if(mParerentView!=null){
            mCloseView=(TextView)mParerentView.findViewById(R.id.sogounav_traffic_close);
            mNavTitleLayout=mParerentView.findViewById(R.id.sogounav_nav_title_lay);
            mPoiTrafficName=(TextView)mParerentView.findViewById(R.id.sogounav_traffic_poi_name);
            mNaviInfoLeftDis=(TextView)mParerentView.findViewById(R.id.sogounav_navinfo_left_dis);
            mNaviInfoImg=(ImageView)mParerentView.findViewById(R.id.sogounav_navinfo_img);
            mNaviNextRoadName=(TextView)mParerentView.findViewById(R.id.sogounav_navinfo_nextroad_name);
            mNaviPreNextRoadName=(TextView)mParerentView.findViewById(R.id.sogounav_navinfo_nextroad_pre);
            // Closing removes the popup, lines and pending refreshes, then hides the panel; the UI
            // log is written only during navigation.
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeTrafficOverPoint();
                    if(LocationController.getInstance().isNaving())
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_poitraffic_close));
                }
            });
        }
    }

    /**
     * 刷新地图布局或者Traffic布局
     */
    private void refreshData(final Poi poi) {
        // Margins are changed only in two cases: landscape without navigation reserves the panel
        // width on side 1, portrait with navigation reserves the panel height on side 4. The other
        // two combinations leave the margins as they are. removeTrafficOverPoint undoes these
        // changes.
        boolean isLand = SysUtils.isLandscape();
        boolean isNavi = LocationController.getInstance().isNaving();
        MapWrapperController controller = SysUtils.getMapCtrl();
        if (isLand && !isNavi) {
            if (controller != null) {
                controller.updateMargin(1, SysUtils.getDimensionPixelSize(R.dimen.sogounav_navispeech_poitraffic_width));
            }
        } else if (!isLand && isNavi) {
            if (controller != null) {
                controller.updateMargin(4, SysUtils.getDimensionPixelSize(R.dimen.sogounav_navispeech_poitraffic_height));
            }
        }

        // View work is posted to the main thread because callers may run on other threads; isNavi
        // is captured before posting, so the labels follow the navigation state at call time.
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                doInflateView();
                if(mParerentView.getVisibility()!=View.VISIBLE){
                    mParerentView.setVisibility(View.VISIBLE);
                    if(LocationController.getInstance().isNaving())
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_poitraffic_show));
                    //专门为了弹层覆盖UI做的处理，已知的问题：弹层在traffic栏显示前创建，并覆盖，当traffic栏显示后，弹层不再覆盖情况UI
                    if(PopLayerHelper.getInstance().isShowing()){
                        PopLayerHelper.getInstance().hide();
                    }
                }
                // When the POI or its name is missing, the name view keeps whatever the freshly
                // inflated layout shows.
                String poiName="";
                if(poi!=null&&NullUtils.isNotNull(poi.getName())){
                    poiName=poi.getName();
                    if(mPoiTrafficName!=null){
                        mPoiTrafficName.setText(poiName);
                    }
                }

                // During navigation the bottom navigation header stays visible and the button
                // reads continue navigation; otherwise the header is hidden and the button reads
                // close.
                if(isNavi){
                    mNavTitleLayout.setVisibility(View.VISIBLE);
                    mCloseView.setText("继续导航");
                }else{
                    mCloseView.setText("关闭");
                    mNavTitleLayout.setVisibility(View.GONE);
                }
                if(mTrafficSpeechShowListener!=null){
                    mTrafficSpeechShowListener.onTrafficViewShow();
                }
            }
        });
    }
    /**
     * 外部转入的空间跳转
     * @param bundle
     */
    public void handlePoiTraffic(Bundle bundle) {
        // The bundle must carry the POI under "poi.data.key"; otherwise nothing happens, as with a
        // voice search that returned no POI.
        if(bundle!=null&&bundle.get("poi.data.key")!=null){
            Poi poi=(Poi)bundle.getSerializable("poi.data.key");
            if(poi!=null){
                Log.e("showPoitraffic", "handlePoiTraffic poi.isNeedRoadCon()..." + poi.isNeedRoadCon() + "....poi.getUid()=" + poi.getUid());
            }
            Poi navPoiTraffic=null;
            Bound navPoiTrafficBound=new Bound();
            // Only while navigating on NavPage is the POI name looked up on the current route; a
            // match returns a POI and fills navPoiTrafficBound with the extent of that route
            // segment.
            if(LocationController.getInstance().isNaving()&&NullUtils.isNotNull(poi)){
                Page page= SysUtils.getCurrentPage();
                if(page!=null&&page instanceof NavPage){
                    navPoiTraffic=((NavPage) page).locateSegmentPoi(poi.getName(),navPoiTrafficBound);
                }
            }
            // The bound is created above and is never null here, so the first branch is taken
            // exactly when the route lookup found a POI. Otherwise a POI with a uid triggers an
            // asynchronous traffic query, and one without a uid falls back to the plain view.
            if(navPoiTrafficBound!=null&&navPoiTraffic!=null){
                doShowNavLineTraffic(navPoiTraffic,navPoiTrafficBound);
            }else if(poi!=null&&NullUtils.isNotNull(poi.getUid())){
                AiSpeechUtils.doQueryPoiTraffic(poi,bundle,false);
            }else{
                doDefaultTrafficShow(bundle);
            }
        }
    }
    /**
     * 延时查询当前Poi的路况
     */
    public void doDelayQueryPoiTraffic(){
        // Queries the cached POI again with the third argument true; the cached POI is null once
        // the overlay has been cleared.
        AiSpeechUtils.doQueryPoiTraffic(mCurrentPoiTraffi,null,true);
    }
    /**
     * 导航过程中，显示导航线路上指定道路的路况
     */
    public void doShowNavLineTraffic(Poi navPoiTraffic, Bound navPoiTrafficBound) {
        // Clearing comes first because it also nulls mCurrentPoiTraffi, which is assigned again
        // only after the checks pass.
        clearTrafficOverLay();
        if(navPoiTraffic==null||navPoiTrafficBound==null){
            return;
        }
        Page page= SysUtils.getCurrentPage();
        if(navPoiTraffic==null||navPoiTraffic.getCoord()==null||page==null||!(page instanceof NavPage)){
            return ;
        }
        mCurrentPoiTraffi=navPoiTraffic;
        refreshData(mCurrentPoiTraffi);

        //添加一个路况气泡
        mTrafficOverPoint= AiSpeechUtils.createPoiTrafficPopWin(mCurrentPoiTraffi);
        // Map moves and speech happen only when a popup was created; the panel has already been
        // shown by refreshData in either case.
        if(mTrafficOverPoint!=null){
            MapWrapperController mapCtrl= SysUtils.getMapCtrl();
            if(mapCtrl!=null){
                LocBtnManager.getInstance().resetTo2DMap(false,true);
                LocBtnManager.getInstance().gotoBrows();
                ((NavPage)page).zoomToBound(navPoiTrafficBound,true,18);
                mCacheCenter=mCurrentPoiTraffi.getCoord();
                mapCtrl.moveTo(mCacheCenter, mapCtrl.getCenterPix(), true);
                String naviSpeechText="";
                String poiName=mCurrentPoiTraffi.getName();
                // The spoken and displayed text are the same, for example "已为您显示X的路况" (showing
                // traffic of X) for a POI named X.
                naviSpeechText=String.format("已为您显示%s的路况", "" + poiName);
                AISpeechControler.getInstance().onEndSpeech(naviSpeechText, naviSpeechText);
            }
        }
    }
    /**
     * 不需要查询路况时，直接在地图上显示Poi周边的路况
     * @param bundle
     */
    public void doDefaultTrafficShow(Bundle bundle){
        // Like doShowNavLineTraffic, but works on MainPage as well, and zooms to level 14 around
        // the POI instead of fitting a route segment.
        clearTrafficOverLay();
        if(bundle==null||bundle.get("poi.data.key")==null){
            return;
        }
        Poi poi=(Poi)bundle.getSerializable("poi.data.key");
        Page page= SysUtils.getCurrentPage();
        if(poi==null||poi.getCoord()==null||page==null||
                !(page instanceof MainPage||page instanceof NavPage)){
            return ;
        }
        mCurrentPoiTraffi=poi;
        refreshData(poi);

        //添加一个路况气泡
        mTrafficOverPoint= AiSpeechUtils.createPoiTrafficPopWin(poi);
        if(mTrafficOverPoint!=null){
            MapWrapperController mapCtrl= SysUtils.getMapCtrl();
            if(mapCtrl!=null){
                LocBtnManager.getInstance().resetTo2DMap(false,true);
                LocBtnManager.getInstance().gotoBrows();
                mapCtrl.zoomTo(14,mapCtrl.getCenterPix(),true,MapWrapperController.ANIM_TIME,0,null);
                mCacheCenter=poi.getCoord();
                mapCtrl.moveTo(mCacheCenter, mapCtrl.getCenterPix(), true);
                String naviSpeechText="";
                String poiName=poi.getName();
                boolean isNeedRoadCon=poi.isNeedRoadCon();
                // The suffix "周边" (surrounding) is added only when the POI does not need road
                // conditions, so a POI named X gives "已为您显示X周边的路况".
                naviSpeechText=String.format("已为您显示%s的路况", poiName+(isNeedRoadCon ? "" : "周边"));
                AISpeechControler.getInstance().onEndSpeech(naviSpeechText, naviSpeechText);
            }
        }
    }
    /**
     * 拿到实时交通返回的结果，处理在界面和地图上的显示
     * @param poiTrafficQueryResult
     */
    public void handlePoiTrafficResult(final PoiTrafficQueryResult poiTrafficQueryResult,final Poi poi,boolean isCurrentQuery) {
        // Results with no traffic entries, or arriving while a page other than MainPage or NavPage
        // is shown, are dropped without clearing anything already on the map.
        final Page page=SysUtils.getCurrentPage();
        if(poiTrafficQueryResult==null||
           poiTrafficQueryResult.getPoiTrafficInfos()==null||
           poiTrafficQueryResult.getPoiTrafficInfos().size()<=0||
           page==null||
           !(page instanceof MainPage||page instanceof NavPage)){
            return ;
        }
        //已经不是当前查询的Poi，不处理
        if(isCurrentQuery){
            // For a refresh, the result is accepted only if a POI with a uid is still cached and
            // the request uid equals it; a result whose request or request uid is missing passes
            // this check. A refresh skips re-centring and speech and only updates the timer and
            // lines below.
            if(NullUtils.isNull(mCurrentPoiTraffi)||NullUtils.isNull(mCurrentPoiTraffi.getUid())){
                return;
            }
            if(poiTrafficQueryResult.getRequest()!=null&&NullUtils.isNotNull(poiTrafficQueryResult.getRequest().getUid())){
                String uid=poiTrafficQueryResult.getRequest().getUid();
                if(!mCurrentPoiTraffi.getUid().equals(uid)){
                    return;
                }
            }
        }else{
            // For a first result the panel is shown, and the camera work is posted to the main
            // thread, where it runs after this method has set mCurrentPoiTraffi and rebuilt the
            // lines.
            refreshData(poi);
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    final Coordinate mapCenter= poiTrafficQueryResult.getMapCenter();
                    final Bound mapBound=poiTrafficQueryResult.getMapBound();

                    LocBtnManager.getInstance().gotoBrows();
                    MapWrapperController mapCtrl=SysUtils.getMapCtrl();
                    if(mapCtrl!=null){
                        LocBtnManager.getInstance().resetTo2DMap(false,true);
                        if(!mapCtrl.isLayerVisible(8)){
                            mapCtrl.setLayerVisible(8,true);
                        }
                        //此处是为了文字和图标的可见布局
                        SysUtils.getMapCtrl().setDrawMask(Color.parseColor("#CDFFFFFF"));
                    }
                    mTrafficOverPoint=AiSpeechUtils.createPoiTrafficPopWin(poi);
                    if(mapBound!=null){
                        if(page!=null&&page instanceof MapPage)//增加兼容性防护
                            ((MapPage) page).zoomToBound(mapBound,false,18);
                    }
                    if(mapCenter!=null){
                        mCacheCenter=mapCenter;
                        // Centres on the centre given by the server over 1200 ms and caches it for
                        // the rotation handler.
                        SysUtils.getMapCtrl().moveTo(mapCenter, SysUtils.getMapCtrl().getCenterPix(), true, 1200, 0, null);
                    }
                }
            });
            // When the POI is null, a generic string resource is spoken instead of the formatted
            // POI text.
            String naviSpeechText= SysUtils.getString(R.string.sogounav_common_point_on_map);
            if(poi!=null){
                String poiName=poi.getName();
                boolean isNeedRoadCon=poi.isNeedRoadCon();
                naviSpeechText=String.format("已为您显示%s的路况",poiName+( isNeedRoadCon?"":"周边"));
            }
            AISpeechControler.getInstance().onEndSpeech(naviSpeechText, naviSpeechText);
            // The POI is cached before doUpdatePoiTraffic, which compares its uid with the request
            // uid to decide whether to schedule a refresh.
            mCurrentPoiTraffi=poi;
        }
        //需要判断是手动还是自动更新
        doUpdatePoiTraffic(poiTrafficQueryResult);
        //添加覆盖物
        int length=poiTrafficQueryResult.getPoiTrafficInfos().size();
        // Guarded by the instance lock, the same lock held by removeTrafficLines and by the
        // render-thread runnable in addTrafficOverLineToMap, so the list is never iterated while
        // it is being rebuilt.
        synchronized (this) {
            if(mTrafficOverLines==null){
                mTrafficOverLines=new ArrayList<OverLine>(length);
            }
            //此处要求拿到最新的刷新结果，上一次交通路况结果废弃
            mTrafficOverLines.clear();
            for(int index=0;index<length;index++){
                // Each traffic entry can become several lines; null entries and null line lists
                // are skipped, so the list may end up empty.
                PoiTrafficInfo poiTrafficInfo=(PoiTrafficInfo)poiTrafficQueryResult.getPoiTrafficInfos().get(index);
                if(poiTrafficInfo==null){
                    continue;
                }
                //将查询结果提取为OverLine的形式，便于在地图上显示
                List<OverLine> trafficLines=RouteMapDrawer.getInstance().createPoiTrafficRouteLine(poiTrafficInfo);
                if(trafficLines!=null)
                    mTrafficOverLines.addAll(trafficLines);
            }
        }
        // Lines are only collected here; actually adding them to the map is deferred through
        // message 401.
        drawTrafficOverLine();
    }

    /**
     * 界面上需要根据实时交通返回的结果来判断是否需要自动更新
     * @param poiTrafficQueryResult
     */
    public void doUpdatePoiTraffic(PoiTrafficQueryResult poiTrafficQueryResult) {
        //如果已经在更新，则移除更新的 Messages
        mAISpeechHandler.removeMessages(400);
        // Pending messages are removed before any check, so even a result that is rejected below
        // cancels the previous refresh schedule.
        mAISpeechHandler.removeMessages(401);
        if (poiTrafficQueryResult == null||NullUtils.isNull(mCurrentPoiTraffi)||NullUtils.isNull(mCurrentPoiTraffi.getUid())) {
            return;
        }
        if (poiTrafficQueryResult.getRequest() == null) {
            return;
        }
        if(!mCurrentPoiTraffi.getUid().equals(poiTrafficQueryResult.getRequest().getUid())){
            return;
        }
        // The expiry is passed as a delay to sendEmptyMessageDelayed and so is read as
        // milliseconds; zero or a negative value schedules nothing, which leaves no refresh
        // pending.
        long expiredTime = poiTrafficQueryResult.getExpiredTime();
        if (expiredTime > 0) {
            mAISpeechHandler.sendEmptyMessageDelayed(400, expiredTime);
        }
    }

    /**
     * 隐藏POi周边的traffic信息和覆盖物
     */
    private void clearTrafficOverLay() {
        // Does nothing when no popup or lines exist. It does not hide the panel or restore the
        // margins; removeTrafficOverPoint does that. Any exception is printed and swallowed, so
        // the remaining steps are skipped.
        try{
            if (isHasTrafficOverLay()) {
                mCurrentPoiTraffi=null;
                //清楚一些其他的辅助任务
                mAISpeechHandler.removeMessages(400);
                mAISpeechHandler.removeMessages(401);
                //清楚路况延时任务
                AiSpeechUtils.clearPoiTrafficTask();
               //重置地图的遮罩层
                if(SysUtils.getMapCtrl()!=null)
                    SysUtils.getMapCtrl().setDrawMask(0);
                //移除路况气泡
               if(mTrafficOverPoint!=null)
                   TrafficPopupManager.getInstance().hidePopup(mTrafficOverPoint);
                mTrafficOverPoint=null;
                //移除轨迹线
                removeTrafficLines(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 移除覆盖物，隐藏Traffic视图在主线程中进行
     */
    public void removeTrafficOverPoint(){
        // Only acts when an overlay exists; if there is none, a visible panel stays as it is.
        if(isHasTrafficOverLay()){
            clearTrafficOverLay();
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if(mParerentView!=null&&mParerentView.getVisibility()==View.VISIBLE){
                        mParerentView.setVisibility(View.GONE);
                        boolean isLand= SysUtils.isLandscape();
                        Page page= SysUtils.getCurrentPage();
                        if(page!=null){
                            // Restores the margins that refreshData changed: the common map margin
                            // on side 1 for MainPage in landscape, and the page's own margins for
                            // NavPage in portrait.
                            if (page instanceof MainPage&&isLand) {
                                int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
                                MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
                                if (mapWrapperController != null) {
                                    mapWrapperController.updateMargin(1, margin);
                                }
                            } else if (page instanceof NavPage&&!isLand) {
                                ((NavPage) page).setMapMargins(true);
                            }
                        }
                        if(mTrafficSpeechShowListener!=null){
                            mTrafficSpeechShowListener.onTrafficViewHide();
                        }
                    }
                }
            });

        }
    }
    /**
     * 是否存在路况交通信息的覆盖物
     * @return
     */
    public boolean isHasTrafficOverLay(){
        // Read without the instance lock; lines count only if the list is non-empty, so a list
        // emptied by clearTrafficOverLay no longer counts.
        return mTrafficOverPoint!=null||
                (mTrafficOverLines!=null&&mTrafficOverLines.size()>0);
    }
    /**
     * With isJustRemove true the lines leave the map but stay in the list so they can be added
     * again, as addTrafficOverLineToMap does; with false the list is emptied too.
     */
    public synchronized void removeTrafficLines(boolean isJustRemove) {
        try{
            if(mTrafficOverLines!=null){
                for(OverLine line:mTrafficOverLines){
                    MapViewOverLay.getInstance().removeLine(line);
                }
            }
            if(mTrafficOverLines!=null&&!isJustRemove)
                mTrafficOverLines.clear();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 外部在语音搜索结果后转入
     * @param poiSearchStart
     * @param poiSearchResult
     */
    public void showPoitraffic(final String poiSearchStart, final String poiSearchResult) {
        try {
            MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
            if (mapWrapperController != null && !mapWrapperController.isLayerVisible(8)) {
                mapWrapperController.setLayerVisible(8, true);
            }
            Log.e("showPoitraffic", "startHandleSearchResult request..." + poiSearchStart);
            // Takes only the first POI of the parsed search result; with no results the POI is
            // null, and the bundle then leads to no action in handlePoiTraffic.
            PoiQueryResult result = PoiDataConverter.convertJson2PoiResult(poiSearchStart, poiSearchResult);
            Log.e("showPoitraffic", "startHandleSearchResult resultstr..." + poiSearchResult);

            Poi poi = null;
            if (result != null && result.getPoiResults() != null && result.getPoiResults().getPoiDatas() != null && result.getPoiResults().getPoiDatas().size() > 0) {
                poi = (Poi) result.getPoiResults().getPoiDatas().get(0);
            }

            Page currentPage = SysUtils.getCurrentPage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("sogoumap.action.show.poi.traffic", true);
            bundle.putSerializable("poi.data.key", poi);

            // During navigation on NavPage the request is handled in place; otherwise MainPage is
            // started with the bundle, and its flag and POI key are left for that page to read.
            if (LocationController.getInstance().isNaving() && (currentPage instanceof NavPage)) {
                handlePoiTraffic(bundle);
            } else {
                SysUtils.startPage(MainPage.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addTrafficOverLineToMap(){
        if(isHasTrafficOverLay()){
            // Runs on the render thread and checks the overlay state again under the lock, because
            // the state may change between the post and the run.
            RenderToMapThread.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        synchronized (SpeechPoiTrafficUtils.this) {
                            if(isHasTrafficOverLay()){
                                // First removes every line from the map while keeping the list,
                                // then adds back only the lines whose display range includes the
                                // current zoom. For example, at zoom 15 a line limited to levels
                                // 10 to 14 is skipped, while one for 12 to 18 is added.
                                removeTrafficLines(true);
                                int zoomLevel= SysUtils.getMapCtrl().getZoom();
                                for(OverLine overLine:mTrafficOverLines){
                                    int minDisplayLevel=overLine.getMinDisplayLevel();
                                    int maxDisplayLevel=overLine.getMaxDisplayLevel();
                                    if(zoomLevel>=minDisplayLevel&&zoomLevel<=maxDisplayLevel){
                                        MapViewOverLay.getInstance().addLine(overLine);
                                    }
                                }
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }
    }
    /**
     * Zoom changes are passed through the same 300 ms delay as new results.
     */
    public void onZoomChanged(){
        drawTrafficOverLine();
    }
    //动态的针对地图当前级别，显示需要的可见线
    private void drawTrafficOverLine(){
        // Each call cancels any pending message 401 and posts a new one after 300 ms, so a burst
        // of zoom changes leads to a single redraw once they stop.
        if(isHasTrafficOverLay()){
            mAISpeechHandler.removeMessages(401);
            mAISpeechHandler.sendEmptyMessageDelayed(401,300);
        }
    }
    //=====显示导航轨迹===
    static CharSequence parseDistToNextPoint(int dist) {
        // Rounds the distance for display. Below 100 m it is kept as is, for example 87 gives
        // 87米后. From 100 to 499 it is rounded to tens (234 to 230, 235 to 240). From 500 to 999 it
        // is rounded to hundreds (949 to 900, 950 to 1000).
        String distStr,distUnit;
        if (dist < 1000) {
            if (dist < 100) {
                distStr = "" + dist;
            } else if (dist < 500) {
                int mod = dist % 10;
                if (mod >= 5) {
                    distStr = "" + (dist - mod + 10);
                } else {
                    distStr = "" + (dist - mod);
                }
            } else {
                int mod = dist % 100;
                if (mod >= 50) {
                    distStr = "" + (dist - mod + 100);
                } else {
                    distStr = "" + (dist - mod);
                }
            }
            // Rounding can reach 1000, for example 999 gives 1000, so that value is shown as 1公里后
            // rather than 1000米后.
            if(distStr.equals("1000")){
                distStr="1";
                distUnit="公里后";
            }else{
                distUnit = "米后";
            }
        } else {
            // Kilometres are formatted with one decimal and left justified. The trailing padding
            // and trailing zeros are then removed, and a dangling dot is dropped: 1234 becomes
            // "1.2", 2000 becomes "2.0", then "2.", then "2", and 10000 becomes "10".
            distStr =String.format("%1$-4.1f",dist/1000.0f).replaceAll("\\s+$", "").replaceAll("0+$","");
            if(distStr.charAt(distStr.length()-1)=='.'){
                distStr=distStr.substring(0,distStr.length()-1);
            }
            distUnit = "公里后";
        }

        AbsoluteSizeSpan sizeSpanBig = SpanUtils.createSpanSizeBigger();

        AbsoluteSizeSpan sizeSpanSmall = SpanUtils.createSpanSizeNormal();

        SpannableString spannableString = new SpannableString(distStr + distUnit);
        // The number gets the larger size span and the unit the normal one; the two spans split
        // the string exactly at the end of the number.
        spannableString.setSpan(sizeSpanBig, 0, distStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpanSmall, distStr.length(), distStr.length() + distUnit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return  spannableString;
    }
    public void updateNavinfo(int leftDis,int routeNextType,String routeNextRoad,String routeNextPreNextRoad,String routeNextNextRoad){
        if(mNaviInfoLeftDis!=null){
            mNaviInfoLeftDis.setText(parseDistToNextPoint(leftDis));
        }
        if(mNaviInfoImg!=null){
            // routeNextType is used as a drawable resource id, so zero or a negative value is
            // replaced with the start icon.
            if(routeNextType<=0){
                routeNextType= R.drawable.sogounav_navi_start;//默认刷新起点
            }
            mNaviInfoImg.setImageDrawable(SysUtils.getDrawable(routeNextType));
        }
        if(mNaviPreNextRoadName!=null){
            // The line above the next road name is shown only when text is present, and is
            // otherwise removed from the layout with GONE.
            if(NullUtils.isNotNull(routeNextPreNextRoad)){
                mNaviPreNextRoadName.setText(routeNextPreNextRoad);
                mNaviPreNextRoadName.setVisibility(View.VISIBLE);
            }else{
                mNaviPreNextRoadName.setVisibility(View.GONE);
            }
        }
        if(mNaviNextRoadName!=null){
            mNaviNextRoadName.setText(routeNextNextRoad);
        }
    }
}
