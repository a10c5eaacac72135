/*
 * Static helpers that add, change, remove and list favorite points of interest, routes and the two
 * home/work places for the signed-in user. POI entries go through AppServices.getDataHelper() and
 * route entries through AppServices.getNetHelper(). Most writes then ask ServiceLocator's favorite
 * store for an automatic sync, either when the entry is not yet synced or when a needUpgrade flag
 * asks for it. Some writes also push the POI to the speech module and to CarMachineUtils. Loading
 * reads per-type lists for the user uid, folds in or deletes rows saved with no account, and sorts
 * with the comparators defined here. The home/work path runs loadSettingsFavorites, then
 * ensureMyPlaceFavorites, then merge and defaults; updateMyPlace replaces one entry.
 */
package com.evrovan.map.android.sogounav.favorite;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.login.LoginTipHelper;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.favorite.LineFavoriteStore;
import com.evrovan.map.mobile.favorite.PoiLocalFavoriteStore;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.geo.SizeFormatter;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMarkerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏管理类
 */
public class FavoriteAgent {

    /**
     * Fifty strings read once when the class loads, in 25 pairs: each category name resource is
     * followed by its matching "_categorys" resource. createPoiFavorite hands the whole array to
     * the FavorSyncPoiInfo and FavorSyncMarkerInfo constructors, so keep each pair adjacent and in
     * this order when editing.
     */
    public static String[] categoryNames = new String[]{
        MapUtils.getStringById(R.string.sogounav_favorite_food),
        MapUtils.getStringById(R.string.sogounav_favorite_food_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_tourist),
        MapUtils.getStringById(R.string.sogounav_favorite_tourist_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_bank),
        MapUtils.getStringById(R.string.sogounav_favorite_bank_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_hotel),
        MapUtils.getStringById(R.string.sogounav_favorite_hotel_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_school),
        MapUtils.getStringById(R.string.sogounav_favorite_school_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_hospital),
        MapUtils.getStringById(R.string.sogounav_favorite_hospital_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_shopping),
        MapUtils.getStringById(R.string.sogounav_favorite_shopping_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_government),
        MapUtils.getStringById(R.string.sogounav_favorite_government_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_media),
        MapUtils.getStringById(R.string.sogounav_favorite_media_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_post),
        MapUtils.getStringById(R.string.sogounav_favorite_post_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_gym),
        MapUtils.getStringById(R.string.sogounav_favorite_gym_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_movie),
        MapUtils.getStringById(R.string.sogounav_favorite_movie_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_club),
        MapUtils.getStringById(R.string.sogounav_favorite_club_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_building),
        MapUtils.getStringById(R.string.sogounav_favorite_edifice_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_house),
        MapUtils.getStringById(R.string.sogounav_favorite_house_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_office),
        MapUtils.getStringById(R.string.sogounav_favorite_office_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_parking),
        MapUtils.getStringById(R.string.sogounav_favorite_parking_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_store),
        MapUtils.getStringById(R.string.sogounav_favorite_store_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_gas_station),
        MapUtils.getStringById(R.string.sogounav_favorite_gas_station_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_bus_subway_station),
        MapUtils.getStringById(R.string.sogounav_favorite_bus_subway_station_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_railway_station),
        MapUtils.getStringById(R.string.sogounav_favorite_railway_station_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_airport_station),
        MapUtils.getStringById(R.string.sogounav_favorite_airport_station_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_charge_station),
        MapUtils.getStringById(R.string.sogounav_favorite_charge_station_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_road_bridge),
        MapUtils.getStringById(R.string.sogounav_favorite_road_bridge_categorys),
        MapUtils.getStringById(R.string.sogounav_favorite_other),
        MapUtils.getStringById(R.string.sogounav_favorite_other_categorys)
    };

    /**
     * 判断是否已收藏Poi
     */
    public static boolean hasPoiFavorite(String id,String uid) {
        // An empty id is answered with false without reaching the store; otherwise the store is
        // asked with both the signed-in user's uid from MapUtils and the caller's POI uid.
        if (!EmptyUtils.isEmpty(id)){
            return AppServices.getDataHelper().isFavorite(id,MapUtils.getUserUid(),uid);
        }  else {
            return false;
        }
    }

    /**
     * 判断是否已收藏Line
     */
    public static boolean hasLineFavorite(String id) {
        // The lookup is scoped to the current user's uid from MapUtils; an empty id returns false
        // without a store call.
        if(!EmptyUtils.isEmpty(id)){
            return AppServices.getNetHelper().containsLine(id,MapUtils.getUserUid());
        } else {
            return false;
        }
    }

    /**
     * 判断是否已收藏Line
     */
    public static boolean hasRouteFavorite(RouteInfo routeInfo) {
        // Checks the full route id first and, only if that is not a favorite, the id cut at its
        // last "-". For example, "a-b-3" checks "a-b-3" and then "a-b". If the first check fails,
        // the id must be non-null; an id without "-" then returns false.
        return hasLineFavorite(routeInfo.getId())||(routeInfo.getId().lastIndexOf("-")>=0&&hasLineFavorite(routeInfo.getId().substring(0,routeInfo.getId().lastIndexOf("-"))));
    }

    /**
     * 移除收藏Poi
     */
    public static boolean removePoiFavorite(FavorSyncPoiBase info) {
        // Writes the entry through the POI store's update2 and starts an automatic sync only when
        // the entry is not yet synced; the return value only reports whether info was non-null.
        if (info != null) {
            AppServices.getDataHelper().update2(info);
            if (!info.hasSynced()){
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 移除收藏Line
     */
    public static boolean removeLineFavorite(FavorSyncLineInfo info) {
        // Same pattern for routes: the line store's updateLine, then a sync only for an unsynced
        // entry.
        if (info != null) {
            AppServices.getNetHelper().updateLine(info);
            if (!info.hasSynced()){
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消收藏Poi
     */
    public static boolean deletePoiFavorite(FavorSyncPoiBase info) {
        // Passes the entry to the POI store's save; a sync follows only when the entry has not
        // been synced.
        if (info != null) {
            AppServices.getDataHelper().save(info);
            if (!info.hasSynced()){
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消收藏Line
     */
    public static boolean deleteLineFavorite(FavorSyncLineInfo info) {
        // Passes the entry to the line store's saveLine; a sync follows only when the entry has
        // not been synced.
        if (info != null) {
            AppServices.getNetHelper().saveLine(info);
            if (!info.hasSynced()){
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新收藏Poi
     */
    public static boolean updatePoiFavorite(FavorSyncPoiBase info,String oldUid,boolean delay) {
        // Needs both a non-empty info and a non-empty local id, because the store call is keyed by
        // local id and oldUid.
        if (!EmptyUtils.isEmpty(info)&&!EmptyUtils.isEmpty(info.getLocalId())) {
            AppServices.getDataHelper().deleteByLocalId(info.getLocalId(),oldUid,true,delay);
            // With delay set, a sync starts and the car unit is told with code 2, the same code
            // savePoiFavorite uses; without it only the store call and the speech upload run.
            if(delay) {
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");

                CarMachineUtils.getInstance().syncFavorPoi(info, 2);
            }
            // Runs whether or not delay is set, with source "3".
            uploadPoiToAispeech(info,"3");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hands info to the store's deleteFavor, passing needUpgrade through. The optional trailing
     * flag only matters when needUpgrade is true: if it is omitted or false a sync starts, and if
     * it is true the sync is skipped. updateMyPlace passes true because it adds a replacement
     * entry right after, and that path syncs. The speech upload always runs; the car unit is told
     * with code 2 only when needUpgrade is true.
     */
    public static boolean savePoiFavorite(FavorSyncPoiBase info, boolean needUpgrade, boolean... needReorderParam) {
        if (info != null) {
            AppServices.getDataHelper().deleteFavor(info,needUpgrade);
            if (needUpgrade) {
                if(needReorderParam== null || needReorderParam.length==0 || !needReorderParam[0]) {
                    ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
                }
            }
            uploadPoiToAispeech(info,"3");

            if (needUpgrade){
                CarMachineUtils.getInstance().syncFavorPoi(info, 2);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one JSON entry with SpeechHelper.buildPoiJson and uploads it as a one-element array
     * tagged with fromType. It returns early when info or its POI is null, and any exception
     * inside is caught and dropped, so callers never see a failure from here.
     */
    public static void uploadPoiToAispeech(FavorSyncPoiBase info,String fromType){
        if(info == null || info.getPoi() == null){
            return;
        }
        try {
            boolean isNavi = false;
            String ID = null;
            // A home/work entry's id is its local id, or the POI data id when the local id is
            // null, followed by "_x_y" from the coordinates. For example, local id "7" at (1.5,
            // 2.5) gives "7_1.5_2.5", so moving the place gives a new id.
            if(info instanceof FavorSyncMyPlaceInfo){
                ID = info.getLocalId();
                if(ID == null && info.getPoi()!= null && !EmptyUtils.isEmpty(info.getPoi().getDataId()) ){
                    ID = info.getPoi().getDataId();
                }
                ID += "_"+ info.getPoi().getCoord().getX()+"_"+info.getPoi().getCoord().getY();
                isNavi = true;
            }else {
                // Other favorites use the POI data id when it is non-empty and fall back to the
                // local id.
                if(info.getPoi() != null && !EmptyUtils.isEmpty(info.getPoi().getDataId())){
                    ID = info.getPoi().getDataId();
                }
                if(ID == null){
                    ID = info.getLocalId();
                }

            }

            JSONObject object  = SpeechHelper.buildPoiJson(ID,info.getCustomName(),null,
                    info.getPoi(),true,info.getCloudVersion(),
                    SpeechHelper.getMyPlaceType(info));
            JSONArray array = new JSONArray();
            array.put(object);
            SpeechHelper.uploadSpeechLocalPoi(array,fromType,true);
            // Only a home/work entry uploaded with source "1" schedules a further SpeechHelper
            // check, 1000 ms later on the background handler. addPoiFavorite uses source "1" when
            // needUpgrade is set.
            if(isNavi && "1".equals(fromType)){
                BackgroundHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpeechHelper.checkLocalFavAndNavHisToServer(true,true,false,false);
                    }
                },1000);
            }
        }catch (Exception e){

        }
    }


    /**
     * 取消收藏Line
     */
    public static boolean setLineFavorite(String routeInfo,String uid,boolean needUpgrade) {
        // Returns false for an empty id. Otherwise the line store runs deleteLines for that id and
        // uid with needUpgrade, and an automatic sync starts only when needUpgrade is true.
        if (EmptyUtils.isEmpty(routeInfo)) {
            return false;
        }
        AppServices.getNetHelper().deleteLines(routeInfo,uid,true,needUpgrade);
        if (needUpgrade){
            ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
        }
        return true;
    }
    /**
     * 取消收藏Line
     */
    public static boolean setLineFavoriteForCurrentUser(String routeInfo,boolean needUpgrade) {
        // Same as setLineFavorite, using the uid MapUtils reports for the signed-in user.
        return setLineFavorite(routeInfo, MapUtils.getUserUid(), needUpgrade);
    }

    /**
     * Passes info and needUpgrade to the line store's removeLine; a sync starts only when
     * needUpgrade is true, whatever the entry's synced state.
     */
    public static boolean saveLineFavorite(FavorSyncLineInfo info, boolean needUpgrade) {
        if (info != null) {
            AppServices.getNetHelper().removeLine(info, needUpgrade);
            if (needUpgrade) {
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 增加Poi收藏
     */
    public static boolean addPoiFavorite(FavorSyncPoiBase info, boolean needUpgrade,boolean ignoreBroadCast) {
        if (info != null) {

            // The home/company broadcast goes out before the insert unless the caller opts out;
            // updateMyPlace passes its cloud flag here.
            if (!ignoreBroadCast){
                BroadcastSender.getInstance().sendHomeOrCompanyInfo(info);
            }
            AppServices.getDataHelper().insert(info);
            // An unsynced entry starts a sync and is sent to the car unit with code 0 here, where
            // the update and save paths use 2.
            if (!info.hasSynced()) {
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");

            	CarMachineUtils.getInstance().syncFavorPoi(info, 0);
            }
            // Source "1" is the only value that can trigger the delayed check in
            // uploadPoiToAispeech.
            if (needUpgrade){
            	uploadPoiToAispeech(info,"1");
            }
            Logger2.info("LoginTip","addFavoritePoi:");

            // The login prompt counter runs on the UI thread and only for signed-out users; it
            // counts additions under the stored key "store.key.poi.favor.add.count". A missing or
            // non-numeric value starts the count at 1. Stored "1" becomes 2, and stored "2"
            // becomes 3, which shows the tip and stores 0. So the tip appears on every third
            // addition while signed out.
            UiThread2.runAtFront(new Runnable() {
                @Override
                public void run() {
                    if (!UserManager.isLoggedIn()) {
                        Logger2.info("LoginTip","no login:");

                        int count = 1;
                        String storedValue = MapUtils.getStoredValue("store.key.poi.favor.add.count");
                        Logger2.info("LoginTip","lasr add count:"+storedValue);

                        if (StringUtils.isNumeric(storedValue)){
                            count = Integer.parseInt(storedValue) + 1;
                            if (count >= 3){
                                LoginTipHelper.showLoginTip(1);
                                count = 0;
                            }
                        }
                        MapUtils.putStoredValue("store.key.poi.favor.add.count",String.valueOf(count));

                    } else {
                        Logger2.info("LoginTip","has login:");
                    }
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * 增加线路收藏
     */
    public static boolean addLineFavorite(FavorSyncLineInfo info) {
        // Inserts into the line store and syncs only when the entry is not yet synced.
        if (info != null) {
            AppServices.getNetHelper().insertLine(info);
            if (!info.hasSynced()) {
                ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null POI. A POI with a data id or a uid becomes a FavorSyncPoiInfo; one
     * with neither becomes a FavorSyncMarkerInfo. The result is only built and tagged with the
     * current user's uid, not stored; addPoiFavorite does the insert.
     */
    public static FavorSyncPoiBase createPoiFavorite(Poi poi){
        FavorSyncPoiBase infoPoi = null;
        if (poi != null) {
            if (!EmptyUtils.isEmpty(poi.getDataId()) || !EmptyUtils.isEmpty(poi.getUid())) {
                infoPoi = new FavorSyncPoiInfo(poi,categoryNames);
            } else {
                infoPoi = new FavorSyncMarkerInfo(poi, null,categoryNames);
            }
            infoPoi.setAccount((MapUtils.getUserUid()));
        }
        return infoPoi;
    }

    /**
     * Puts entries that are not owned ahead of owned ones. Not-owned entries compare only by local
     * creation time. Owned entries compare by cloud creation time first and by local creation time
     * on a tie. Each time comparison negates SizeFormatter.compareLong, which reverses the order
     * that call gives.
     */
    private static Comparator<FavorSyncPoiBase> poiTimeComparator = new Comparator<FavorSyncPoiBase>() {

        @Override
        public int compare(FavorSyncPoiBase lhs, FavorSyncPoiBase rhs) {
            boolean lhsOwned = lhs.isOwned();
            boolean rhsOwned = rhs.isOwned();
            if (!lhsOwned && !rhsOwned) {
                return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
            } else if (!lhsOwned && rhsOwned) {
                return -1;
            } else if (lhsOwned && !rhsOwned) {
                return 1;
            }
            int re = -SizeFormatter.compareLong(lhs.getCloudCreateTime(), rhs.getCloudCreateTime());
            if (re != 0) {
                return re;
            }
            return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
        }
    };
    /**
     * A null list is ignored; otherwise the list is sorted in place by MergeSort with
     * poiTimeComparator.
     */
    public static void sortPoiFavorites(List<FavorSyncPoiBase> poiFavorites){
    	if (poiFavorites!=null) {
            MergeSort.sortList(poiFavorites, poiTimeComparator);
    	}
    }

    /**
     * Every element must be a FavorSyncMyPlaceInfo with a non-null type, as the casts and equals
     * calls need. Equal types give 0, MY_HOME against MY_WORK gives -1, and every other pair gives
     * 1. So a list [MY_WORK, MY_HOME] sorts to [MY_HOME, MY_WORK].
     */
    private static Comparator<FavorSyncPoiBase> myPlaceComparator = new Comparator<FavorSyncPoiBase>() {

        @Override
        public int compare(FavorSyncPoiBase lhs, FavorSyncPoiBase rhs) {
            FavorSyncMyPlaceInfo lhsPlace = (FavorSyncMyPlaceInfo)lhs;
            FavorSyncMyPlaceInfo rhsPlace = (FavorSyncMyPlaceInfo)rhs;
            String leftType = lhsPlace.getMyPlaceType();
            String rightType = rhsPlace.getMyPlaceType();
            if (leftType.equals(rightType)){
                return 0;
            } else {
                if (leftType.equals("MY_HOME") && rightType.equals("MY_WORK")){
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    };
    /**
     * loadSettingsFavorites calls this after the list has been filled out with merged or default
     * entries.
     */
    public static void sortMyPlaceFavorites(List<FavorSyncPoiBase> myPlaceFavorites){
        if (myPlaceFavorites!=null) {
            MergeSort.sortList(myPlaceFavorites, myPlaceComparator);
        }
    }

    /**
     * The ordering rule of poiTimeComparator, applied to route favorites.
     */
    private static Comparator<FavorSyncLineInfo> lineTimeComparator = new Comparator<FavorSyncLineInfo>() {

        @Override
        public int compare(FavorSyncLineInfo lhs, FavorSyncLineInfo rhs) {
            boolean lhsOwned = lhs.isOwned();
            boolean rhsOwned = rhs.isOwned();
            if (!lhsOwned && !rhsOwned) {
                return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
            } else if (!lhsOwned && rhsOwned) {
                return -1;
            } else if (lhsOwned && !rhsOwned) {
                return 1;
            }
            int re = -SizeFormatter.compareLong(lhs.getCloudCreateTime(), rhs.getCloudCreateTime());
            if (re != 0) {
                return re;
            }
            return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
        }
    };
    public static void sortLineFavorites(List<FavorSyncLineInfo> lineFavorites){
    	if (lineFavorites!=null) {
            MergeSort.sortList(lineFavorites, lineTimeComparator);
    	}
    }



    /**
     * The same rule again, typed for FavorSyncAbstractInfo; sortAbstractFavorites uses it on a
     * list of FavorSyncPoiBase.
     */
    private static Comparator<FavorSyncAbstractInfo> abstractTimeComparator = new Comparator<FavorSyncAbstractInfo>() {

        @Override
        public int compare(FavorSyncAbstractInfo lhs, FavorSyncAbstractInfo rhs) {
            boolean lhsOwned = lhs.isOwned();
            boolean rhsOwned = rhs.isOwned();
            if (!lhsOwned && !rhsOwned) {
                return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
            } else if (!lhsOwned && rhsOwned) {
                return -1;
            } else if (lhsOwned && !rhsOwned) {
                return 1;
            }
            int re = -SizeFormatter.compareLong(lhs.getCloudCreateTime(), rhs.getCloudCreateTime());
            if (re != 0) {
                return re;
            }
            return -SizeFormatter.compareLong(lhs.getLocalCreateTime(), rhs.getLocalCreateTime());
        }
    };
    public static void sortAbstractFavorites(List<FavorSyncPoiBase> favorites){
        if (favorites!=null) {
            MergeSort.sortList(favorites, abstractTimeComparator);
        }
    }

    /**
     * 加载所有的Poi收藏
     */
    public static List<FavorSyncPoiBase> loadPoiFavorites() {
    	
        Logger2.info("FavoriteAgent","loadPoiFavorite");
        List<FavorSyncPoiBase> allPoiFavorites = loadAllPoiFavorites();
        // The concatenated types are sorted here, so the per-type order from the store does not
        // survive.
        sortPoiFavorites(allPoiFavorites);
    	return allPoiFavorites;
    }
    
    /**
     * Reads types 0, 1, 3 and 4 in that order; type 2 is read separately by loadMyPlaceFavorites
     * for the home/work settings.
     */
    private static List<FavorSyncPoiBase> loadAllPoiFavorites() {
    	String uid = MapUtils.getUserUid();
        List<FavorSyncPoiBase> allfavorites = new ArrayList <FavorSyncPoiBase>();
        List<FavorSyncPoiBase> favorites = loadPoiFavoritesByType(0,uid);
        if (favorites != null) allfavorites.addAll(favorites);
        favorites = loadPoiFavoritesByType(1,uid);
        if (favorites != null) allfavorites.addAll(favorites);
        favorites = loadPoiFavoritesByType(3,uid);
        if (favorites != null) allfavorites.addAll(favorites);
        favorites = loadPoiFavoritesByType(4,uid);
        if (favorites != null) allfavorites.addAll(favorites);
        return allfavorites;
    }
    
    /**
     * Reads rows of one type for uid. When uid is non-empty it also reads the same type with a
     * null account. A null-account row whose local id is not among the user's rows is added to the
     * result; one whose local id is already there is deleted from the store with deleteFavor(it,
     * false). Loading therefore writes to the store. A null data helper gives an empty list, never
     * null.
     */
    private static List<FavorSyncPoiBase> loadPoiFavoritesByType(int type,String uid){
        PoiLocalFavoriteStore dataHelper = AppServices.getDataHelper();
        List<FavorSyncPoiBase> favorites = new ArrayList<FavorSyncPoiBase>();
        if (dataHelper != null) {
            ArrayList<FavorSyncPoiBase> allByCustomType = dataHelper.getAllByType(type, uid);
            if (allByCustomType != null) {
                favorites.addAll(allByCustomType);
            }
            //需要处理下数据库中无用户信息的数据，产生的重复数据
            if(!EmptyUtils.isEmpty(uid)) {
                List<FavorSyncPoiBase> allByCustomType2 = dataHelper.getAllByType(type, null);
                if (allByCustomType2 != null && allByCustomType2.size() > 0) {
                    // The set holds only the user's own local ids; rows added in the loop below
                    // are not put into it.
                    Set<String> localIDs = new HashSet<>();
                    for (FavorSyncPoiBase it : favorites) {
                        localIDs.add(it.getLocalId());
                    }
                    for (FavorSyncPoiBase it : allByCustomType2) {
                        //没包含在内，则添加进新的收藏中
                        if (!localIDs.contains(it.getLocalId())) {
                            favorites.add(it);
                        }
                        //包含则删除
                        else{
                            dataHelper.deleteFavor(it,false);
                        }
                    }
                }
            }
        }
        return favorites;
    }

    /**
     * 加载所有的Line收藏
     */
    public static List<FavorSyncLineInfo> loadLineFavorites() {
    	
        Logger2.info("FavoriteAgent","loadLinesFavorite");
        // Type 1 routes are placed before type 0, then lineTimeComparator decides the final order.
        List<FavorSyncLineInfo> allLineFavorites = loadAllLineFavorites();
        sortLineFavorites(allLineFavorites);
    	return allLineFavorites;
    }
    
    private static List<FavorSyncLineInfo> loadAllLineFavorites() {
    	String uid = MapUtils.getUserUid();
        List<FavorSyncLineInfo> allfavorites = new ArrayList <FavorSyncLineInfo>();
        List<FavorSyncLineInfo> favorites = loadLineFavoritesByType(1, uid);
        if (favorites != null) allfavorites.addAll(favorites);
        favorites = loadLineFavoritesByType(0, uid);
        if (favorites != null) allfavorites.addAll(favorites);
        return allfavorites;
    }
    
    /**
     * The same merge as loadPoiFavoritesByType, for routes: account-less rows with a new local id
     * are added, and duplicates are removed from the line store with removeLine(it, false).
     */
    private static List<FavorSyncLineInfo> loadLineFavoritesByType(int type,String uid){
        LineFavoriteStore netHelper = AppServices.getNetHelper();
        List<FavorSyncLineInfo> lines = new ArrayList<FavorSyncLineInfo>();
        if (netHelper != null) {
            ArrayList<FavorSyncLineInfo> allLines = netHelper.getAllLines(type, uid);
            if (allLines != null) {
                lines.addAll(allLines);
            }
            if (!EmptyUtils.isEmpty(uid)){
                List<FavorSyncLineInfo> allLinesOld = netHelper.getAllLines(type,null);
                if (allLinesOld!=null&&allLinesOld.size()>0){
                    Set<String> localIDs = new HashSet<>();
                    for (FavorSyncLineInfo it : lines) {
                        localIDs.add(it.getLocalId());
                    }
                    for (FavorSyncLineInfo it : allLinesOld) {
                        //没包含在内，则添加进新的收藏中
                        if (!localIDs.contains(it.getLocalId())) {
                            lines.add(it);
                        }
                        //包含则删除
                        else{
                            netHelper.removeLine(it,false);
                        }
                    }
                }
            }


        }
        return lines;
    }

    /**
     * 加载所有的MyPlace收藏
     */
    public static List<FavorSyncPoiBase> loadSettingsFavorites(){
        Logger2.info("FavoriteAgent","loadSettingsFavorite");
        // The uid is read once and shared by the load and the ensure step, so both act on the same
        // account.
        String uid = MapUtils.getUserUid();
        List<FavorSyncPoiBase> homeWork = loadMyPlaceFavorites(uid);
        // Must run before sorting, since it can append merged or newly created home/work entries
        // to homeWork.
        ensureMyPlaceFavorites(homeWork,uid);
        sortMyPlaceFavorites(homeWork);
        return homeWork;
    }

    /**
     * Returns an empty list, never null, when the store has no type 2 rows for uid.
     */
    private static List<FavorSyncPoiBase> loadMyPlaceFavorites(String uid){

        List<FavorSyncPoiBase> favorites = new ArrayList<FavorSyncPoiBase>();
        // my place
        ArrayList<FavorSyncPoiBase> allMyPalce = AppServices.getDataHelper().getAllByType(2,uid);
        if (allMyPalce != null) {
            favorites.addAll(allMyPalce);
        }
        return favorites;

    }

    /**
     * A null argument is replaced by a local list that the caller never sees;
     * loadSettingsFavorites always passes a non-null one. With fewer than two entries,
     * account-less entries are merged in first, then any still-missing home or work entry is
     * created. Merging must come first so that no default is made for a type an old entry fills.
     * With two or more entries and a non-empty uid, every account-less type 2 row is deleted from
     * the store.
     */
    public static void ensureMyPlaceFavorites(List<FavorSyncPoiBase> myPlaces,String uid){
        if (myPlaces == null){
            myPlaces = new ArrayList<>();
        }
        if (myPlaces.size()<2){
            mergeMyPlaceFavorites(myPlaces, uid);
            addDefaultMyPlaces(myPlaces,uid);
        } else{
            //如果已经完成，则检查是否需要删除不需要的
            if (!EmptyUtils.isEmpty(uid)){
                List<FavorSyncPoiBase> lines = AppServices.getDataHelper().getAllByType(2,null);
                if (lines!=null&&lines.size()>0){
                    for (FavorSyncPoiBase it : lines) {
                        AppServices.getDataHelper().deleteFavor(it,false);
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a list or a non-empty uid. For each account-less type 2 row, a row
     * whose type the list already has is deleted from the store; otherwise the row gets uid as its
     * account and joins the list. For example, list [MY_HOME] with rows [MY_HOME, MY_WORK] deletes
     * the old home row and adds the old work row.
     */
    public static void mergeMyPlaceFavorites(List<FavorSyncPoiBase> myPlaces,String uid){
        if (myPlaces!=null && !EmptyUtils.isEmpty(uid)){

            List<FavorSyncPoiBase> lines = AppServices.getDataHelper().getAllByType(2,null);
            if (lines!=null&&lines.size()>0){
                for (FavorSyncPoiBase it : lines) {
                    FavorSyncMyPlaceInfo myPlace = (FavorSyncMyPlaceInfo)it;
                    boolean exist = false;
                    for (FavorSyncPoiBase myPlaceIt : myPlaces) {
                        FavorSyncMyPlaceInfo myPlaceItTmp = (FavorSyncMyPlaceInfo)myPlaceIt;
                        if (myPlace.getMyPlaceType().equals(myPlaceItTmp.getMyPlaceType())){
                            exist = true;
                            break;
                        }
                    }
                    if (exist){
                        AppServices.getDataHelper().deleteFavor(it,false);
                    } else {
                        it.setAccount(uid);
                        myPlaces.add(it);
                    }
                }
            }
        }
    }

    /**
     * Finds which of MY_HOME and MY_WORK the list lacks and creates each missing one through
     * createMyPlace, which also stores it. A list of two or more entries is left as it is. For
     * example, [MY_WORK] gets a new MY_HOME appended.
     */
    public static void addDefaultMyPlaces(List<FavorSyncPoiBase> myPlaces,String uid){
        if (myPlaces == null){
            myPlaces = new ArrayList<>();
        }
        if (myPlaces.size()<2){
            boolean needMyHome = true;
            boolean needMyCompany = true;
            for (FavorSyncPoiBase item : myPlaces) {
                FavorSyncMyPlaceInfo info = (FavorSyncMyPlaceInfo)item;
                if (info != null) {
                    if (info.getMyPlaceType().equals("MY_HOME")) {
                        needMyHome = false;
                    } else if (info.getMyPlaceType().equals("MY_WORK")) {
                        needMyCompany = false;
                    }
                }
            }
            if (needMyHome) {
                myPlaces.add(createMyPlace("store.key.myhome", R.string.sogounav_my_home,"MY_HOME",uid));
            }

            if (needMyCompany) {
                myPlaces.add(createMyPlace("store.key.mycompany",R.string.sogounav_my_company,"MY_WORK",uid));
            }
        }
    }

    /**
     * 创建并保存一个空的家/公司收藏
     */
    public static FavorSyncPoiBase createMyPlace(String stroreKey,int resutId,String myPlaceType,String uid){

        Poi poi = new Poi();
        String name = MapUtils.getStringById(resutId);
        if (poi.getName() == null || !poi.getName().equals(name)) {
            poi.setName(name);
        }
        FavorSyncMyPlaceInfo myPlaceInfo = new FavorSyncMyPlaceInfo();
        // The signed-in account uid is set first, then replaced by uid when that is non-empty, so
        // an explicit uid wins.
        if(UserManager.isLoggedIn()){
            myPlaceInfo.setAccount(UserManager.getUserField("account_uid"));
        }
        myPlaceInfo.setPoi(poi);
        myPlaceInfo.setMyPlaceType(myPlaceType);
        //我的常用也要加上登录的用户
        if(!EmptyUtils.isEmpty(uid)) {
            myPlaceInfo.setAccount(uid);
        }
        // The entry is inserted into the POI store as soon as it is built, so each call adds a
        // row.
        AppServices.getDataHelper().insert(myPlaceInfo);
        return myPlaceInfo;
    }

    /**
     * 更新设置中家/公司 设置/取消收藏状态到此
     * @param s   MY_HOME/MY_WORK
     */
    public static boolean updateMyPlace(String s,Poi poi,boolean cloud){
        // A null s or poi returns false and changes nothing.
        if (s!=null && poi!=null){

            // Starts from the stored entry for this type, or from a new FavorSyncMyPlaceInfo when
            // the store has none.
            FavorSyncPoiBase homeInfo = ServiceLocator.getFavoriteStore().getMyPlace(s);
            FavorSyncMyPlaceInfo myInfo;
            if(homeInfo ==null){
                myInfo = new FavorSyncMyPlaceInfo(null, s,null);
            } else {
                myInfo = (FavorSyncMyPlaceInfo)homeInfo;
            }

            //如果之前收藏过，则需要取消收藏原来的内容
            if (hasPoiFavorite(myInfo.getLocalId(),poi.getUid())){
                // When hasPoiFavorite reports the current entry's local id as favorited (checked
                // with the new POI's uid), the old entry goes through savePoiFavorite with
                // needUpgrade true and the trailing flag true, so no sync starts there. It is then
                // removed from the favorite store before the replacement is added.
                savePoiFavorite(homeInfo, true,new boolean[]{true});
                ServiceLocator.getFavoriteStore().removeFavorInfo(homeInfo);
            }

            //再讲新的数据收藏上
            myInfo.getPoi().setCoord(poi.getCoord());
            // Coordinates always come from poi, but the address only when poi has one, so a null
            // address keeps the old one.
            if(poi.getAddress()!=null){
                myInfo.getPoi().setAddress(poi.getAddress());
            }
            //新数据收藏处理
            myInfo.setSynced(false);
            myInfo.setLocalId("");
            myInfo.setCloadFavorId("");
            // Only a POI with a uid or a data id passes on its name, uid and data id; a bare
            // coordinate keeps the previous values.
            if (EmptyUtils.isEmpty(poi.getUid())&&EmptyUtils.isEmpty(poi.getDataId())){
            } else {
                myInfo.getPoi().setName(poi.getName());
                myInfo.getPoi().setUid(poi.getUid());
                myInfo.getPoi().setDataId(poi.getDataId());
            }
            // For MY_HOME and MY_WORK, the name copied above is replaced by the localized home or
            // company label, both as POI name and as custom name.
            if (s.equals("MY_HOME")){
                myInfo.getPoi().setName(MapUtils.getStringById(R.string.sogounav_my_home));
                myInfo.setCustomName(MapUtils.getStringById(R.string.sogounav_my_home));
            } else if (s.equals("MY_WORK")){
                myInfo.getPoi().setName(MapUtils.getStringById(R.string.sogounav_my_company));
                myInfo.setCustomName(MapUtils.getStringById(R.string.sogounav_my_company));

            }
            ServiceLocator.getFavoriteStore().addFavorInfo(myInfo);
            // needUpgrade is true here, so the speech upload uses source "1" and, since this is a
            // home/work entry, schedules the delayed check; cloud is passed on as ignoreBroadCast.
            addPoiFavorite(myInfo,true,cloud);
            return true;
        } else {
            return false;
        }
        
    }

}
