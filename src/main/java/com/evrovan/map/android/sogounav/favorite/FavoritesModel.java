/*
 * Keeps in-memory lists of favorite POIs, my-place entries (home and work) and favorite lines. It
 * loads them from FavoriteAgent, draws them as clickable map pins and runs FavorSyncTask syncs.
 * FavoritesLoadTask and loadInBackground both replace the three lists, then call refreshOverlays
 * and drawFavorites, and then notify the FavoritesListener. Pin work runs on the render thread.
 * Pins are cached in syncedOverlays and displayedIds when the ServiceLocator favorite store
 * reports on-top mode, and in localOverlays and favorCache otherwise. Lookups search favorPois
 * before myPlaces, locking on each list.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.UserOperationListener;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 收藏Model<br/>
 *
 * 用于加载/维护收藏内容
 */
public class FavoritesModel {

    /**
     * Taken from MapUtils when the model is built. While it is null, loadFavorites starts no task
     * and drawPoint draws nothing.
     */
    private MainActivity activity;
    /**
     * Replaced as a whole on every load and null until the first load finishes. Every method here
     * that walks it locks on the list object itself.
     */
    private List<FavorSyncPoiBase> favorPois;
    /**
     * Every entry is cast to FavorSyncMyPlaceInfo by getMyPlace, getHomePlace, getWorkPlace and
     * drawPoint, so only that type may be stored here.
     */
    private List<FavorSyncPoiBase> myPlaces;
    /**
     * Favorite lines. They are kept in memory only and never drawn by this class.
     */
    private List<FavorSyncLineInfo> lineFavors;
    /**
     * Keyed by favorite local id. drawFavorites re-adds a cached point from here instead of
     * building a new bitmap point.
     */
    private HashMap<String, OverPoint> localOverlays = new HashMap<String, OverPoint>();// 记录已经添加到地图上的非收藏置顶的点
    /**
     * In non-top mode this map is also the set of favorites to draw: drawFavorites walks only this
     * map, and showFavorPoi fills it. Access is guarded by locking on the map.
     */
    private HashMap<String, FavorSyncPoiBase> favorCache = new HashMap<String, FavorSyncPoiBase>();// 记录已经添加到地图上的非收藏置顶的收藏POI
    /**
     * Cleared by refreshOverlays and clearAndRefresh. The removal methods drop single ids from it
     * so the pin can be drawn again.
     */
    private Set<String> displayedIds = new HashSet<String>();// 已经绘制的收藏ID，用于去重，避免绘制过程中重复添加
    /**
     * Keyed by favorite local id and filled by drawPoint in on-top mode. clearAndRefresh keeps it,
     * so redraws reuse these points.
     */
    private HashMap<String, OverPoint> syncedOverlays = new HashMap<String, OverPoint>();// 记录已经添加到地图上的收藏置顶的点

    /**
     * The most recent load task. It is cancelled before a new one starts, both here and in
     * startSync.
     */
    private FavoritesLoadTask loadTask;
    private FavoritesListener listener = null;

    /**
     * POIs whose pins overlap the last clicked favorite. Together with cycleIndex, this lets
     * repeated clicks on the same cluster step through its members.
     */
    private List<Poi> cyclePois;
    private int cycleIndex;
    private boolean editMode;
    /**
     * The running sync or follow-up download task. startSync and cancelSync cancel it.
     */
    private FavorSyncTask downloadTask;
    /**
     * Set to true by the first progress report, not when a task starts. It goes back to false on
     * error, on item done, on a final finish, or in cancelSync.
     */
    private boolean syncing = false;
    /**
     * While true, the sync listener drops progress reports. It is reset after each new task
     * starts.
     */
    private boolean syncCancelled = false;// 是否取消同步
    /**
     * Guards only the body of startSync.
     */
    private Object lock = new Object();// 同步操作锁
    /**
     * The caller's listener. Sync events are forwarded to it.
     */
    private FavoriteSyncListener syncCallback;// 同步回调
    /**
     * Built by startSync and reused by downloadFavorites for follow-up pages. Follow-up downloads
     * therefore need a prior startSync.
     */
    private FavoriteSyncListener downloadListener;// 同步任务的监听

    /**
     * Passed to each follow-up FavorSyncTask and then incremented. startSync resets it to 1, so
     * successive follow-ups receive 1, 2, 3 and so on.
     */
    private int downloadCount = 1;// 下载计数，用于统计加载收藏的次数

    /**
     * Loading starts as soon as a model is built. The lists stay null until FavoritesLoadTask
     * delivers its result.
     */
    public FavoritesModel() {
        activity = MapUtils.getMainActivity();
        loadFavorites();
    }

    /**
     * Reads the settings favorites fresh from FavoriteAgent rather than the cached myPlaces.
     * Returns the first MY_HOME entry whose POI exists and has a non-empty coordinate. A MY_HOME
     * entry without a usable coordinate is skipped, so null is returned when none qualifies.
     */
    public static FavorSyncPoiBase getHomePlace() {
        boolean hasHome = false;
        FavorSyncPoiBase home = null;
        List<FavorSyncPoiBase> favs = FavoriteAgent.loadSettingsFavorites();
        if (favs != null) {
            for (FavorSyncPoiBase info : favs) {
                FavorSyncMyPlaceInfo myPlaceInfo = (FavorSyncMyPlaceInfo) info;
                if (myPlaceInfo.getMyPlaceType().equals("MY_HOME")) {
                    Poi poi = myPlaceInfo.getPoi();
                    if (poi != null && !MapUtils.isEmptyCoordinate(poi.getCoord())) {
                        hasHome = true;
                        home = info;
                        break;
                    }
                }
            }
        }
        if (hasHome) {
            return home;
        } else {
            return null;
        }
    }

    /**
     * Same scan as getHomePlace, but it looks for the first MY_WORK entry that has a POI with a
     * non-empty coordinate. Returns null otherwise.
     */
    public static FavorSyncPoiBase getWorkPlace() {
        boolean hasWork = false;
        FavorSyncPoiBase work = null;
        List<FavorSyncPoiBase> favs = FavoriteAgent.loadSettingsFavorites();
        if (favs != null) {
            for (FavorSyncPoiBase info : favs) {
                FavorSyncMyPlaceInfo myPlaceInfo = (FavorSyncMyPlaceInfo) info;
                if (myPlaceInfo.getMyPlaceType().equals("MY_WORK")) {
                    Poi poi = myPlaceInfo.getPoi();
                    if (poi != null && !MapUtils.isEmptyCoordinate(poi.getCoord())) {
                        hasWork = true;
                        work = info;
                        break;
                    }
                }
            }
        }
        if (hasWork) {
            return work;
        } else {
            return null;
        }
    }

    /**
     * Set only by loadInBackground and cleared by applyLoaded. While it is true, drawFavorites
     * does nothing and further loadInBackground calls are ignored; FavoritesLoadTask never touches
     * it.
     */
    private boolean loading = false;

    /** Whether the map shows the favorites layer now; null until first read from the setting. */
    private Boolean onTop;

    /**
     * On-top mode draws every favorite on the map. It starts as the favorites layer setting and
     * then follows setFavoriteOnTop; callers store it back into the setting.
     */
    public boolean isFavoriteOnTop() {
        // The setting is read once. After that, only setFavoriteOnTop changes the cached value.
        if (onTop == null) {
            onTop = SettingsStore.getInstance(MapUtils.getApplication()).isFavorLayerOn();
        }
        return onTop;
    }

    /** Switches the favorites layer on or off and redraws the pins in the new mode. */
    public void setFavoriteOnTop(boolean on) {
        // refreshOverlays runs while the old value is still set. When this model is the store
        // ServiceLocator returns, it clears the caches of the mode being left; drawFavorites then
        // rebuilds pins for the new mode.
        refreshOverlays();
        onTop = on;
        drawFavorites();
    }

    /**
     * Reflects only loadInBackground, not FavoritesLoadTask.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Reloads all three lists through a new FavoritesLoadTask. The task's onResultReady replaces
     * the pins and notifies the listener.
     */
    public void loadFavorites() {
        Logger2.debug("FavoritesModel", "loadFavorites");

        // A running load is cancelled so that an older result cannot arrive after the new one.
        if (loadTask != null && loadTask.isRunning())
            loadTask.cancel(true);

        if (activity != null) {
            loadTask = new FavoritesLoadTask(activity);
            loadTask.execute();
        }
    }

    /**
     * 清空地图上的收藏及已绘制缓存
     */
    public void refreshOverlays() {
        // The mode is read from the ServiceLocator store. Only that mode's caches are cleared, so
        // the other mode's cached points survive.
        if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            syncedOverlays.clear();
            displayedIds.clear();
        } else {
            localOverlays.clear();
            // Locked because showFavorPoi and drawFavorites also lock on favorCache, and
            // drawFavorites runs on the render thread.
            synchronized (favorCache) {
                favorCache.clear();
            }
        }
        // Runs in both modes and removes every overlay in layer 7, which is the layer every pin in
        // this class uses.
        MapViewOverLay.getInstance().removeOverlaysInLayer(7);
    }

    /**
     * 先清空已绘制的收藏，然后调用drawFavorites重新绘制
     */
    public void clearAndRefresh() {
        // Only displayedIds is cleared, not syncedOverlays. In on-top mode the redraw therefore
        // re-adds cached points rather than creating new bitmaps.
        displayedIds.clear();
        MapViewOverLay.getInstance().removeOverlaysInLayer(7);
        drawFavorites();
    }

    /**
     * Returns early while loadInBackground is pending, because applyLoaded will redraw once the
     * data arrives. The drawing itself is posted to the render thread.
     */
    public void drawFavorites() {
        if(isLoading()){
            return;
        }
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                // On-top mode walks favorPois from the last index to the first, then myPlaces in
                // order. Ids already in displayedIds are skipped, so calling this twice never
                // stacks two pins; a cached point is re-added, and anything else goes through
                // drawPoint, which caches it.
                if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()) {
                    // Before the first load nothing is drawn, not even my places.
                    if (favorPois == null)
                        return;
                    synchronized (favorPois) {
                        try {
                            for (int i = favorPois.size() - 1; i >= 0; i--) {
                                final FavorSyncPoiBase favor = favorPois.get(i);
                                if (favor == null || displayedIds.contains(favor.getLocalId())) {
                                    continue;
                                }
                                OverPoint overlay = syncedOverlays.get(favor.getLocalId());
                                if (overlay != null) {
                                    displayedIds.add(favor.getLocalId());
                                    MapViewOverLay.getInstance().addPoint(overlay,
                                            7, 0);
                                } else {
                                    drawPoint(favor);
                                }
                            }
                            // With no my-place list, only the favorite POIs are drawn.
                            if (myPlaces == null)
                                return;
                            for (int i = 0, size = myPlaces.size(); i < size; i++) {
                                final FavorSyncPoiBase favor = myPlaces.get(i);
                                if (favor == null || displayedIds.contains(favor.getLocalId())) {
                                    continue;
                                }
                                OverPoint overlay = syncedOverlays.get(favor.getLocalId());
                                if (overlay != null) {
                                    displayedIds.add(favor.getLocalId());
                                    MapViewOverLay.getInstance().addPoint(overlay,
                                            7, 0);
                                } else {
                                    drawPoint(favor);
                                }
                            }
                        } catch (Exception e) {
                            // 忽略遍历过程中的异常
                        }
                    }
                } else {
                    // Non-top mode draws only entries held in favorCache, not the whole favorPois
                    // list. Each favor comes from favorCache, so drawPoint finds its key and does
                    // not modify the map during this iteration; the lock is reentrant on this
                    // thread.
                    synchronized (favorCache) {
                    if (!favorCache.isEmpty()) {
                        Set<Map.Entry<String, FavorSyncPoiBase>> set = favorCache.entrySet();
                        Iterator<Map.Entry<String, FavorSyncPoiBase>> it = set.iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, FavorSyncPoiBase> entry = it.next();
                            final FavorSyncPoiBase favor = entry.getValue();
                            // The lookup uses the favor's own local id, which is the same key
                            // drawPoint used when it cached the point.
                            OverPoint overlay = localOverlays.get(favor.getLocalId());
                            if (overlay != null) {
                                MapViewOverLay.getInstance().addPoint(overlay,
                                        7, 0);
                            } else {
                                drawPoint(favor);
                            }
                        }
                    }
                    }
                }
            }
        });    }

    /**
     * Returns null, and adds nothing, when the favor or its POI is missing, its coordinate is
     * empty, or there is no activity. Otherwise it builds the point, attaches the click handler,
     * adds it to layer 7 and caches it for the current mode.
     */
    private OverPoint drawPoint(final FavorSyncPoiBase favor) {
        if (favor == null || favor.getPoi() == null|| MapUtils.isEmptyCoordinate(favor.getPoi().getCoord())) {
            return null;
        }
        if (activity == null) {
            return null;
        }

        Coordinate coord = favor.getPoi().getCoord();
        // The plain favorite icon is built first, so a my-place entry of any type other than
        // MY_HOME or MY_WORK keeps it.
        OverPoint overlay = MapViewOverLay.getInstance().createBitmapPoint(activity, coord,
                R.drawable.sogounav_ic_map_favorite_poi, true);
        if (favor instanceof FavorSyncMyPlaceInfo) {
            FavorSyncMyPlaceInfo myPlaceInfo = (FavorSyncMyPlaceInfo) favor;
            String myPlaceType = myPlaceInfo.getMyPlaceType();
            if (myPlaceType.equals("MY_HOME")) {
                overlay = MapViewOverLay.getInstance().createBitmapPoint(activity, coord,R.drawable.sogounav_ic_map_favorite_home, true);
            } else if (myPlaceType.equals("MY_WORK")) {
                overlay = MapViewOverLay.getInstance().createBitmapPoint(activity, coord,R.drawable.sogounav_ic_map_favorite_comp, true);
            }
        } else {
            overlay = MapViewOverLay.getInstance().createBitmapPoint(activity, coord,R.drawable.sogounav_ic_map_favorite_poi, true);
        }
        // If creation failed, nothing is attached, added or cached, and null is returned.
        if (overlay != null){
            overlay.setMinDisplayLevel(4);
            // Clicks act only on a MapPage whose isThirdLayer flag is set. A my-place pin shows
            // its own POI. An ordinary favorite collects every favorite POI whose icon box
            // overlaps its own and shows them one per click.
            overlay.addListener(new Overlay.Listener() {
                @Override
                public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coord) {
                    MainActivity activity = MapUtils.getMainActivity();
                    if (activity == null)
                        return;
                    Poi findPoi = favor.getPoi().clone();
                    Page nowPage = MapUtils.getCurrentPage();
                    if (nowPage != null && nowPage instanceof MapPage &&((MapPage) nowPage).isThirdLayer) {
                        if (!(favor instanceof FavorSyncMyPlaceInfo)) {
                            // 非我的位置
                            Bound boundAround = boundAround(findPoi.getCoord());
                            List<Poi> inBoundPois = poisInBound(boundAround);
                            if (inBoundPois != null) {
                                // If the overlapping set matches the previous click's, cycleIndex
                                // is kept so this click shows the next member. A different set
                                // restarts at index 0; since cyclePois starts null, the first
                                // click always restarts.
                                if (!isSameCoordinates(cyclePois, inBoundPois)) {
                                    cyclePois = inBoundPois;
                                    cycleIndex = 0;
                                }
                                showCyclePoi(cyclePois);
                            }
                        } else {
                            showPoiOnPage(favor.getPoi());
                        }
                    }
                }
            });
            MapViewOverLay.getInstance().addPoint(overlay,
                    7, 0);
            // The cache is chosen by the store's mode at drawing time, matching the maps that
            // drawFavorites and the removal methods read.
            if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
                syncedOverlays.put(favor.getLocalId(), overlay);//绘制后缓存,方便直接添加到地图
                displayedIds.add(favor.getLocalId());//记录已绘制收藏ID
            } else {
                // 不存在,缓存进来
                if (!favorCache.containsKey(favor.getLocalId())) {
                    FavorSyncPoiBase local = findByLocalId(favor.getLocalId());
                    if (local != null) {
                        favorCache.put(local.getLocalId(), local);
                    }
                }
                localOverlays.put(favor.getLocalId(), overlay);//绘制后缓存,方便直接添加到地图
            }
        }
        return overlay;
    }

    /**
     * Returns the element at cycleIndex and advances it, wrapping to the start at the end. For
     * three overlapping POIs A, B and C, starting from 0, successive clicks show A (index becomes
     * 1), then B (2), then C (3); on the next click 3 equals the size, so the index wraps to 0 and
     * A is shown again.
     */
    private void showCyclePoi(List<Poi> inBoundPois) {
        Poi matchPoi = null;
        if (cycleIndex == 0 && inBoundPois.size() > 0) {
            // 重置为0了
            matchPoi = inBoundPois.get(0);
            cycleIndex++;
        } else {
            // The wrap happens before reading, so cycleIndex ranges from 1 to size after each
            // call.
            if (cycleIndex == inBoundPois.size()) {
                cycleIndex = 0;
            }
            matchPoi = inBoundPois.get(cycleIndex);
            cycleIndex++;
        }
        matchPoi.clone();
        Page nowPage = MapUtils.getCurrentPage();
        if (nowPage != null && nowPage instanceof MapPage) {
            boolean isThirdLayer = ((MapPage) nowPage).isThirdLayer;
        }
        showPoiOnPage(matchPoi);
    }

    /**
     * 判断两个poi 集合是否一样
     */
    private boolean isSameCoordinates(List<Poi> aPois, List<Poi> bPois) {
        if (aPois == null) {
            return false;
        }
        Set<Float> x = new HashSet<Float>();
        Set<Float> y = new HashSet<Float>();
        if (aPois.size() != bPois.size()) {
            return false;
        }
        for (Poi each : aPois) {
            x.add(each.getCoord().getX());
            y.add(each.getCoord().getY());
        }
        int xLastSize = x.size();
        int yLastSize = y.size();
        for (Poi each : bPois) {
            x.add(each.getCoord().getX());
            y.add(each.getCoord().getY());
        }
        if (xLastSize == x.size() && yLastSize == y.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 围绕某点的bound
     *
     * @param center 围绕的点
     * @return bound 返回的bound
     */
    private Bound boundAround(Coordinate center) {
        if (activity == null) {
            return null;
        }
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null) {
            return null;
        }
        if (center == null) {
            return null;
        }
        Bound aroundBound = null;
        Pixel pixels = mapWrapper.geoToScreen(CoordinateConverter.toEngineCoordinate(center));
        Drawable iconDrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_map_favorite_home);
        if (iconDrawable != null) {
            int width = iconDrawable.getIntrinsicWidth();
            int height = iconDrawable.getIntrinsicHeight();
            float halfW = (float) pixels.getX();
            float halfH = (float) pixels.getY();
            aroundBound = new Bound(halfW
                    - (float) (width / 4), halfH - (float) (height / 4), halfW
                    + (float) (width / 4),
                    halfH + (float) (height / 4));

        }
        return aroundBound;
    }

    /**
     * 获取bound 内所有的poi
     */
    private List<Poi> poisInBound(Bound around) {
        List<Poi> result = new ArrayList<Poi>();
        if (around != null) {
            for (FavorSyncPoiBase each : favorPois) {
                if (each == null) {
                    continue;
                }
                Poi poi = each.getPoi();
                if (poi == null) {
                    continue;
                }
                if (around.intersets(boundAround(poi.getCoord()))) {
                    result.add(poi);
                }
            }
        }
        return result;
    }

    /**
     * 根据localId查找收藏信息
     */
    private FavorSyncPoiBase findByLocalId(String id) {
        FavorSyncPoiBase result = null;
        if (favorPois != null) {
            synchronized (favorPois) {
                Iterator<FavorSyncPoiBase> iterator = favorPois.iterator();
                while (iterator.hasNext()) {
                    FavorSyncPoiBase item = iterator.next();
                    if (item.getLocalId().equals(id)) {
                        result = item;
                        break;
                    }
                }
            }
        }
        if (result == null && myPlaces != null) {
            synchronized (myPlaces) {
                Iterator<FavorSyncPoiBase> myIterator = myPlaces.iterator();
                while (myIterator.hasNext()) {
                    FavorSyncPoiBase item = myIterator.next();
                    if (item.getLocalId().equals(id)) {
                        result = item;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Changes only the in-memory lists; pins are removed separately through removeFavorById or
     * removeFavorPoi. The first entry with an equal local id is removed. Favor type 2 is looked up
     * in myPlaces, other POI favorites in favorPois, and lines in lineFavors. The listener is then
     * told for any non-null info.
     */
    public void removeFavorInfo(final FavorSyncAbstractInfo info) {
        if (info == null)
            return;
        if (info instanceof FavorSyncPoiBase) {
            FavorSyncPoiBase base = (FavorSyncPoiBase) info;
            if (base.getPoiFavorType() == 2) {
                synchronized (myPlaces) {
                    Iterator<FavorSyncPoiBase> it = myPlaces.iterator();
                    FavorSyncPoiBase target = null;
                    while (it.hasNext()) {
                        FavorSyncPoiBase temp = it.next();
                        if (temp.getLocalId().equals(info.getLocalId())) {
                            target = temp;
                            break;
                        }
                    }
                    if (target != null) {
                        myPlaces.remove(target);
                    }
                    // After a removal, the list is handed to FavoriteAgent.addDefaultMyPlaces with
                    // the current user uid and then reordered by sortMyPlaceFavorites.
                    FavoriteAgent.addDefaultMyPlaces(myPlaces, MapUtils.getUserUid());
                    FavoriteAgent.sortMyPlaceFavorites(myPlaces);
                }
            } else {
                synchronized (favorPois) {
                    Iterator<FavorSyncPoiBase> it = favorPois.iterator();
                    FavorSyncAbstractInfo target = null;
                    while (it.hasNext()) {
                        FavorSyncPoiBase temp = it.next();
                        if (temp.getLocalId().equals(info.getLocalId())) {
                            target = temp;
                            break;
                        }
                    }
                    if (target != null) {
                        favorPois.remove(target);
                    }
                }
            }
        } else if (info instanceof FavorSyncLineInfo) {
            synchronized (lineFavors) {
                Iterator<FavorSyncLineInfo> it = lineFavors.iterator();
                FavorSyncAbstractInfo target = null;
                while (it.hasNext()) {
                    FavorSyncLineInfo temp = it.next();
                    if (temp
                            .getLocalId()
                            .equals(info.getLocalId())) {
                        target = temp;
                        break;
                    }
                }
                if (target != null) {
                    lineFavors.remove(target);
                }
            }
        }
        if (listener != null) {
            listener.onFavorsChanged(myPlaces, favorPois, lineFavors);
        }
    }

    /**
     * Removes the pin only; the list entry stays. Removing the id from displayedIds lets a later
     * drawFavorites draw it again if it is still in favorPois. A missing id yields a null overlay,
     * which removeOverlay ignores.
     */
    public void removeFavorById(String localId) {
        if (localId == null)
            return;
        OverPoint overlay = null;
        if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            displayedIds.remove(localId);//删除后去掉已绘制收藏ID,这样再次刷新的时候才可以重新绘制
            overlay = syncedOverlays.remove(localId);
        } else {            
            overlay = localOverlays.remove(localId);
        }
        // In non-top mode the favorCache entry is also dropped, so drawFavorites will not bring
        // the pin back.
        if (!ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            synchronized (favorCache) {
                favorCache.remove(localId);// 同步删除缓存
            }
        }
        removeOverlay(overlay);
    }

    /**
     * 删除收藏Poi
     */
    public void removeFavorPoi(FavorSyncPoiBase info) {
        if (info == null)
            return;

        //删除缓存
        OverPoint overlay = null;
        if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            displayedIds.remove(info.getLocalId());//删除后去掉已绘制收藏ID,这样再次刷新的时候才可以重新绘制
            overlay = syncedOverlays.remove(info.getLocalId());
        } else {            
            overlay = localOverlays.remove(info.getLocalId());
        }
        if (!ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            synchronized (favorCache) {
                favorCache.remove(info.getLocalId());// 同步删除缓存
            }
        }
        removeOverlay(overlay);
    }

    /**
     * Posted to the render thread, where drawFavorites also changes layer 7, so adds and removals
     * are applied in posting order.
     */
    private void removeOverlay(final OverPoint overlay) {
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (overlay != null) {
                    MapViewOverLay.getInstance().removePointFromLayer(
                            overlay, 7);
                }
            }

        });
    }

    /**
     * 显示收藏Poi
     */
    public void showFavorPoi(final FavorSyncPoiBase favor) {
        if (favor == null) {
            return;
        }
        if (ServiceLocator.getFavoriteStore().isFavoriteOnTop()){
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    drawPoint(favor);
                }
            });
        } else {
            synchronized (favorCache) {
                favorCache.put(favor.getLocalId(), favor);
            }
        }
    }

    /**
     * Updates only the in-memory lists; no pin is drawn and the listener is not called. A MY_HOME
     * or MY_WORK entry replaces the current one, which is first saved through
     * FavoriteAgent.savePoiFavorite with false. A my-place of any other type is not added. POI
     * favorites and lines are added only when no entry has the same local id.
     */
    public void addFavorInfo(FavorSyncAbstractInfo info) {
        if (info == null)
            return;
        if (info instanceof FavorSyncPoiBase) {
            FavorSyncPoiBase base = (FavorSyncPoiBase) info;
            if (base.getPoiFavorType() == 2) {
                synchronized (myPlaces) {
                    FavorSyncMyPlaceInfo myPlaceInfo = (FavorSyncMyPlaceInfo) info;
                    if ("MY_HOME".equals(myPlaceInfo
                            .getMyPlaceType())) {
                        // getMyPlace locks myPlaces again on this thread, which Java's reentrant
                        // monitors allow.
                        FavorSyncMyPlaceInfo home = (FavorSyncMyPlaceInfo) getMyPlace("MY_HOME");
                        FavoriteAgent.savePoiFavorite(home, false);
                        myPlaces.remove(home);
                        myPlaces.add(myPlaceInfo);
                    } else if ("MY_WORK".equals(myPlaceInfo.getMyPlaceType())) {
                        FavorSyncMyPlaceInfo work = (FavorSyncMyPlaceInfo) getMyPlace("MY_WORK");
                        FavoriteAgent.savePoiFavorite(work, false);
                        myPlaces.remove(work);
                        myPlaces.add(myPlaceInfo);
                    }
                    FavoriteAgent.sortMyPlaceFavorites(myPlaces);
                }
            } else {
                synchronized (favorPois) {
                    FavorSyncAbstractInfo findFavor = null;
                    Iterator<FavorSyncPoiBase> it = favorPois.iterator();
                    while (it.hasNext()) {
                        FavorSyncPoiBase temp = it.next();
                        if (temp.getLocalId().equals(info.getLocalId())) {
                            findFavor = temp;
                            break;
                        }
                    }
                    if (findFavor == null) {
                        favorPois.add((FavorSyncPoiBase) info);
                    }
                }
            }
        } else if (info instanceof FavorSyncLineInfo) {
            synchronized (lineFavors) {
                FavorSyncAbstractInfo findLine = null;
                Iterator<FavorSyncLineInfo> it = lineFavors.iterator();
                while (it.hasNext()) {
                    FavorSyncLineInfo temp = it.next();
                    if (temp.getLocalId().equals(info.getLocalId())) {
                        findLine = temp;
                        break;
                    }
                }
                if (findLine == null) {
                    lineFavors.add((FavorSyncLineInfo) info);
                }
            }

        }
    }

    /**
     * Does nothing unless the current page is a MapPage. The page receives a clone of the POI.
     */
    private void showPoiOnPage(Poi poi) {

        if (poi == null) {
            return;
        }
        Page page = MapUtils.getCurrentPage();
        if (page != null && page instanceof MapPage) {
            ((MapPage) page).showPoi(poi.clone());
        }
    }

    /**
     * Holds one listener; setting a new one replaces the old.
     */
    public void setListener(FavoritesListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the three lists in runQuery. onResultReady then notifies the listener, clears the old
     * pins and redraws. The loading flag is not set, so drawFavorites is not blocked by this task.
     */
    private class FavoritesLoadTask extends DialogAsyncTask<Void, Void, Void> {

        FavoritesLoadTask(Context context) {
            super(context, false, true);
        }

        @Override
        protected Void runQuery(Void... arg0) {

            // The fields are assigned directly here, so the lists change as soon as runQuery runs,
            // before onResultReady.
            favorPois = FavoriteAgent.loadPoiFavorites();
            myPlaces = FavoriteAgent.loadSettingsFavorites();
            lineFavors = FavoriteAgent.loadLineFavorites();

            return null;
        }

        @Override
        protected void onResultReady(Void result) {
            super.onResultReady(result);
            if (listener != null) {
                listener.onFavorsChanged(myPlaces, favorPois, lineFavors);
            }

            // Clearing before drawing removes stale pins and cache entries, so drawFavorites
            // starts from an empty layer.
            refreshOverlays();
            drawFavorites();
        }


    }

    /**
     * Both methods receive the model's own list objects, and onFavorsChanged gets them in the
     * order my places, POIs, lines.
     */
    public interface FavoritesListener {
        public abstract void onFavorsChanged(List<FavorSyncPoiBase> mMyPlaces, List<FavorSyncPoiBase> mPois, List<FavorSyncLineInfo> mLines);

        public abstract void onLoadingChanged(boolean async);
    }

    /**
     * Only one load at a time: a call made while loading is true returns without notifying. The
     * lists are read on RxJava's io scheduler and applied on the Android main thread. The async
     * value is only forwarded to onLoadingChanged.
     */
    public void loadInBackground(String currentPage, boolean async) {
        //不允许多个异步加载同时进行
        if (loading) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadingChanged(async);
        }
        // Emits a single snapshot holding all three lists, so applyLoaded replaces them together.
        Observable.create(new ObservableOnSubscribe<FavoritesSnapshot>() {
            @Override
            public void subscribe(ObservableEmitter<FavoritesSnapshot> emitter) {
                //异步加载
                FavoritesSnapshot snapshot = new FavoritesSnapshot();
                snapshot.myPlaces = FavoriteAgent.loadSettingsFavorites();
                snapshot.pois = FavoriteAgent.loadPoiFavorites();
                snapshot.lines = FavoriteAgent.loadLineFavorites();
                emitter.onNext(snapshot);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FavoritesSnapshot>() {
            @Override
            public void accept(FavoritesSnapshot s){
                //回到主线程
                applyLoaded(s);
            }
        });
    }

    /**
     * Carries one load's results from the io thread to the main thread.
     */
    private class FavoritesSnapshot {
        public List<FavorSyncPoiBase> myPlaces;
        public List<FavorSyncPoiBase> pois;
        public List<FavorSyncLineInfo> lines;
    }

    /**
     * loading is cleared before drawFavorites, because drawFavorites returns early while the flag
     * is set. The refresh and redraw go through the ServiceLocator store, and the listener runs
     * last with the new lists.
     */
    private void applyLoaded(FavoritesSnapshot s) {
        if (s != null){
            //加载完成
            loading = false;

            //更新到数据
            favorPois = s.pois;
            myPlaces = s.myPlaces;
            lineFavors = s.lines;

            ServiceLocator.getFavoriteStore().refreshOverlays();

            ServiceLocator.getFavoriteStore().drawFavorites();

            if (listener != null) {
                listener.onFavorsChanged(myPlaces, favorPois, lineFavors);
            }
        }
    }

    private void onLoginChanged(){
    }

    /**
     * On success, after a delay of one second on the background handler, it asks SpeechHelper to
     * check local favorites and navigation history, and broadcasts the removal of home and
     * company. Logout only logs and calls onLoginChanged. It is active only between
     * registerLoginListener and unregisterLoginListener.
     */
    private UserOperationListener loginListener = new UserOperationListener() {
        @Override
        public void onSuccess(String responseString) {
            Logger2.info("loginlistener", "onLogout + "+responseString);
            onLoginChanged();
            // 延迟1秒执行
            BackgroundHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SpeechHelper.checkLocalFavAndNavHisToServer(true,true,false,false);
                    BroadcastSender.getInstance().sendRemoveHome();
                    BroadcastSender.getInstance().sendRemoveCompany();
                }
            }, 1*1000);
        }

        @Override
        public void onFail(int responseCode, String message) {

        }

        @Override
        public void onLogout(String responseString) {
            Logger2.info("loginlistener", "onLoginThirdPart + "+responseString);
            onLoginChanged();
        }
    };

    public void registerLoginListener() {
        UserManager.addListener(loginListener);
    }

    public void unregisterLoginListener() {
        UserManager.removeListener(loginListener);
    }

    /**
     * 继续下载收藏
     */
    public void downloadFavorites(String currentPage) {
        if (FavorSyncTask.remoteUpdateTime <= FavoriteSyncPrefs.getLastDownloadTime()) {
            return;
        }
        Logger2.debug("FavoritesModel", "download count after first:" + downloadCount);
        downloadTask = new FavorSyncTask(MapUtils.getApplication(), downloadListener, currentPage, downloadCount++);
        downloadTask.start();
        // Reset after the new task starts, so progress from the follow-up page is forwarded.
        syncCancelled = false;
    }

    /**
     * Passes no callback. If a sync is already running, the current callback is left unchanged.
     */
    public void syncFavorites(String currentPage) {
        startSync(currentPage, null);
    }

    /**
     * Under the lock, if no sync is marked as running, this cancels any download and load tasks,
     * resets the FavorSyncTask statics, and starts a task with count 0. syncing becomes true only
     * on the first progress report, so a call made before that cancels the previous task and
     * starts a new one.
     */
    public void startSync(final String currentPage, FavoriteSyncListener fsListener) {
        Logger2.info("FavoritesModel", "sync");
        synchronized (lock) {
            if (!syncing) {
                syncCallback = fsListener;
                Logger2.info("FavoritesModel", "mIsSyncing:" + syncing);
                if (downloadTask != null) {
                    if (downloadTask.isRunning()) {
                        downloadTask.cancel(true, false);
                        syncCancelled = true;
                    }
                }
                if (loadTask != null && loadTask.isRunning())
                    loadTask.cancel(true);

                // Both statics are shared with FavorSyncTask. Resetting them makes the new sync
                // start with update time 0 and page index 0.
                FavorSyncTask.remoteUpdateTime = 0;
                FavorSyncTask.pageIndex = 0;
                downloadTask = new FavorSyncTask(MapUtils.getApplication(), downloadListener = new FavoriteSyncListener() {
                    // Progress that does not exceed the last reported value is dropped. For
                    // example, after 5 has been reported, later reports of 3 or 5 are ignored.
                    private int lastDone;

                    @Override
                    public void onProgress(int p, int total) {
                        if (syncCancelled)
                            return;
                        if (p <= lastDone)
                            return;
                        lastDone = p;
                        syncing = true;
                        if (syncCallback != null) {
                            syncCallback.onProgress(p, total);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String message, boolean flag, int responseCode) {
                        // On failure the lists are reloaded from FavoriteAgent before the caller
                        // hears of it.
                        syncing = false;
                        loadFavorites();
                        if (syncCallback != null) {
                            syncCallback.onError(e, message, flag, responseCode);
                        }
                    }

                    @Override
                    public void onFinished(int count) {
                        // If the remote update time is not newer than the last download time, the
                        // sync is done: it is marked finished, the lists are reloaded and the
                        // callback gets onFinished. Otherwise another page is fetched and the
                        // callback is not told. For example, remote 200 and last download 150
                        // continue; once the last download reaches 200, it finishes.
                        if (FavorSyncTask.remoteUpdateTime <= FavoriteSyncPrefs.getLastDownloadTime()) {
                            syncing = false;
                            loadFavorites();
                        }
                        if (FavorSyncTask.remoteUpdateTime > FavoriteSyncPrefs.getLastDownloadTime()) {
                            downloadFavorites(currentPage);// 继续下载，直到完成
                        } else if (syncCallback != null) {
                            syncCallback.onFinished(count);
                        }

                        // 延迟1秒执行
                        BackgroundHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SpeechHelper.checkLocalFavAndNavHisToServer(true,true,false,false);
                            }
                        }, 1*1000);
                    }

                    @Override
                    public void onItemDone(int responseCode, boolean success) {
                        // Ends the sync and marks it cancelled, so any later progress from this
                        // task is dropped. The lists are then reloaded.
                        syncing = false;
                        syncCancelled = true;
                        loadFavorites();
                        if (syncCallback != null) {
                            syncCallback.onItemDone(responseCode, success);
                        }
                    }

                    @Override
                    public void onCountChanged(int count) {
                        if (syncCallback != null) {
                            syncCallback.onCountChanged(count);
                        }
                    }

                }, currentPage, 0);
                downloadTask.start();
                syncCancelled = false;
                downloadCount = 1;
            } else if (syncCallback == null) {
                syncCallback = fsListener;
            }
        }
    }

    /**
     * Returns the first entry whose my-place type equals the given type exactly. Returns null for
     * an empty type or before myPlaces is loaded.
     */
    public FavorSyncPoiBase getMyPlace(String type) {
        if (EmptyUtils.isEmpty(type)) {
            return null;
        }
        if (myPlaces == null) {
            return null;
        }
        synchronized (myPlaces) {
            Iterator<FavorSyncPoiBase> it = myPlaces.iterator();
            while (it.hasNext()) {
                FavorSyncPoiBase info = it.next();
                FavorSyncMyPlaceInfo myPlaceInfo = (FavorSyncMyPlaceInfo) info;
                if (myPlaceInfo.getMyPlaceType().equals(type)) {
                    return info;
                }
            }
            return null;
        }
    }

    /**
     * 根据Poi 去查询相应的收藏信息
     */
    public FavorSyncPoiBase findFavorByPoi(Poi poi) {
        FavorSyncPoiBase info = null;
        info = findByIds(poi.getOffLineSearchPid(), poi.getUid(), poi.getDataId());
        if (info == null) {
            info = findByCoordinate(poi.getCoord());
        }
        return info;
    }

    /**
     * Searches only when the uid or the data id is non-empty, so a pid alone never triggers an id
     * search. favorPois is searched before myPlaces.
     */
    private FavorSyncPoiBase findByIds(int pid, String uid, String poiDataId) {
        FavorSyncPoiBase info = null;
        if (EmptyUtils.isNotEmpty(uid) || EmptyUtils.isNotEmpty(poiDataId)) {
            info = matchInList(favorPois, pid, uid, poiDataId);
            if (info == null && myPlaces != null) {
                info = matchInList(myPlaces, pid, uid, poiDataId);
            }
        }
        return info;
    }


    /**
     * The parameter shadows the field of the same name. An entry matches when pid equals the POI's
     * offline pid and is not -1. Otherwise, a non-empty uid is compared with the favorite's uid,
     * or with its data id if the uid is empty. Without a uid, poiDataId is compared the same way.
     * Each comparison accepts equality or either string containing the other, so uid ab12 matches
     * favorite uid 12.
     */
    private FavorSyncPoiBase matchInList(List<FavorSyncPoiBase> favorPois, int pid, String uid, String poiDataId) {
        FavorSyncPoiBase info = null;
        if (favorPois == null) {
            return info;
        }
        synchronized (favorPois) {
            Iterator<FavorSyncPoiBase> it = favorPois.iterator();
            while (it.hasNext()) {
                FavorSyncPoiBase next = it.next();
                Poi poi = next.getPoi().clone();
                String favorUid = poi.getUid();
                String favorDataId = poi.getDataId();
                if ((pid == poi.getOffLineSearchPid() && pid != -1) ||
                        (EmptyUtils.isNotEmpty(uid) ?
                                (EmptyUtils.isNotEmpty(favorUid) ?
                                        (uid.equals(favorUid) ||
                                                uid.contains(favorUid) ||
                                                favorUid.contains(uid)) :
                                        (EmptyUtils.isNotEmpty(favorDataId) &&
                                                (uid.equals(favorDataId) ||
                                                        uid.contains(favorDataId) ||
                                                        favorDataId.contains(uid)))) :
                                (EmptyUtils.isNotEmpty(poiDataId) && (
                                        EmptyUtils.isNotEmpty(favorUid) ?
                                                (poiDataId.equals(favorUid) ||
                                                        poiDataId.contains(favorUid) ||
                                                        favorUid.contains(poiDataId)) :
                                                (EmptyUtils.isNotEmpty(favorDataId) &&
                                                        (poiDataId.equals(favorDataId) ||
                                                                poiDataId.contains(favorDataId) ||
                                                                favorDataId.contains(poiDataId)))
                                ))
                        )
                ) {
                    info = next;
                    break;
                }
            }
        }
        return info;
    }

    /**
     * 根据名称和坐标去查询相应的收藏信息
     */
    public FavorSyncPoiBase findByNameAndCoord(String name, Coordinate c) {
        FavorSyncPoiBase info = null;
        if (favorPois != null) {
            synchronized (favorPois) {
                Iterator<FavorSyncPoiBase> it = favorPois.iterator();
                FavorSyncPoiBase temp = null;
                while (it.hasNext()) {
                    temp = it.next();
                    if (EmptyUtils.isNotEmpty(temp.getPoi()) &&
                            temp.getPoi().getName().equals(name)
                            && !MapUtils.isEmptyCoordinate(temp.getPoi().getCoord())
                            && c.getX() == temp.getPoi().getCoord().getX()
                            && c.getY() == temp.getPoi().getCoord().getY()
                            && c.getZ() == temp.getPoi().getCoord().getZ()) {
                        info = temp;
                        break;
                    }
                }
            }
        }

        if (info == null && myPlaces != null) {
            synchronized (myPlaces) {
                Iterator<FavorSyncPoiBase> myIterator = myPlaces.iterator();
                FavorSyncPoiBase temp = null;
                while (myIterator.hasNext()) {
                    temp = myIterator.next();
                    if (EmptyUtils.isNotEmpty(temp.getPoi()) &&
                            temp.getPoi().getName().equals(name)
                            && !MapUtils.isEmptyCoordinate(temp.getPoi().getCoord())
                            && c.getX() == temp.getPoi().getCoord().getX()
                            && c.getY() == temp.getPoi().getCoord().getY()
                            && c.getZ() == temp.getPoi().getCoord().getZ()) {
                        info = temp;
                        break;
                    }
                }
            }
        }
        return info;
    }

    /**
     * Returns null for an empty coordinate. Otherwise it returns the first favorite, then the
     * first my place, whose coordinate matches in all three float components.
     */
    public FavorSyncPoiBase findByCoordinate(Coordinate c) {
        if (MapUtils.isEmptyCoordinate(c))
            return null;
        FavorSyncPoiBase info = null;
        if (favorPois != null) {
            synchronized (favorPois) {
                Iterator<FavorSyncPoiBase> it = favorPois.iterator();
                FavorSyncPoiBase temp = null;
                while (it.hasNext()) {
                    temp = it.next();
                    if (!MapUtils.isEmptyCoordinate(temp.getPoi().getCoord())
                            && c.getX() == temp.getPoi().getCoord().getX()
                            && c.getY() == temp.getPoi().getCoord().getY()
                            && c.getZ() == temp.getPoi().getCoord().getZ()) {
                        info = temp;
                        break;
                    }
                }
            }
        }

        if (info == null && myPlaces != null) {
            synchronized (myPlaces) {
                Iterator<FavorSyncPoiBase> myIterator = myPlaces.iterator();
                FavorSyncPoiBase temp = null;
                while (myIterator.hasNext()) {
                    temp = myIterator.next();
                    if (!MapUtils.isEmptyCoordinate(temp.getPoi().getCoord())
                            && c.getX() == temp.getPoi().getCoord().getX()
                            && c.getY() == temp.getPoi().getCoord().getY()
                            && c.getZ() == temp.getPoi().getCoord().getZ()) {
                        info = temp;
                        break;
                    }
                }
            }
        }
        return info;
    }

    /**
     * True only between the first progress report and the end of the sync.
     */
    public boolean isSyncing() {
        return syncing;
    }

    /**
     * 设置同步回调
     */
    public void setSyncCallback(FavoriteSyncListener callback) {
        syncCallback = callback;
    }

    /**
     * 取消同步
     */
    public void cancelSync() {
        if (downloadTask != null) {
            downloadTask.cancel(true, true);
            syncing = false;
            syncCancelled = true;
        }
    }

    /**
     * This is the same list object the class locks on and replaces on every load.
     */
    public List<FavorSyncPoiBase> getPoiList() {
        return favorPois;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The mode is only stored here and returned by isEditMode.
     */
    public void setEditMode(boolean opendEdit) {
        this.editMode = opendEdit;
    }

    /**
     * Entries with a null local id are skipped. Returns null when nothing matches or lines are not
     * loaded.
     */
    public FavorSyncLineInfo findLineById(String id) {
        if (lineFavors != null) {
            synchronized (lineFavors) {
                Iterator<FavorSyncLineInfo> it = lineFavors.iterator();
                while (it.hasNext()) {
                    FavorSyncLineInfo info = it.next();
                    if (info.getLocalId() != null && info.getLocalId().equals(id)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same id-then-coordinate lookup as findFavorByPoi, with the fields passed
     * separately.
     */
    public FavorSyncPoiBase findFavor(int pid, Coordinate coord, String uid, String dataId) {
        FavorSyncPoiBase info = null;
        info = findByIds(pid, uid, dataId);
        if (info == null) {
            info = findByCoordinate(coord);
        }
        return info;
    }

    public List<FavorSyncPoiBase> getMyPlaces() {
        return myPlaces;
    }

    /**
     * Replaces myPlaces only; no pins are redrawn and the listener is not notified.
     */
    public void reloadMyPlaces() {
        myPlaces = FavoriteAgent.loadSettingsFavorites();
    }
}
