/*
 * Builds city-pack list entries from the city and navigation pack services and pushes them to
 * registered listeners on the UI thread, keeping one shared instance. A forced load starts or
 * joins the downloader's parse task, and when that task finishes, taskCallback calls
 * refreshCityPacks. Its background task runs loadCurrentCity, loadCityLists and
 * loadCurrentCityPack in that order, so the current-city match reads freshly built lists.
 * reloadDownloadedCityPacks runs a separate task that groups locally stored packs by province into
 * location, current and other downloaded entries. Both the current-city match and that grouping
 * read currentCityName, which only locateCurrentCity sets.
 */
package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CityByBoundQueryTask;
import com.evrovan.map.android.maps.asynctasks.CityPackListTask;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.LockedList;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityPackManager {
    /**
     * Callbacks this manager delivers by posting a runnable through UiThread2.runOnUiThread, and
     * each load stage calls one of them on every registered listener.
     */
    public static interface OnCityPackLoadListener {
        void onLocationCityPack(CityPackListItem item);

        void onCityPackLists(List<CityPackListItem> cityitems, List<CityPackListItem> groupitems);

        void onCurrentCityPack(CityPackListItem item);
        
        /**
         * location and current may be null when no province group matched them, and items is the
         * downloadedItems field itself, so the next reload clears and refills the same list.
         */
        void onDownloadedCityPacks(CityPackListItem location, CityPackListItem current, List<CityPackListItem> items);
    }
    
    /**
     * Created lazily by getInstance and never reset by this class, so every caller shares the
     * listeners and cached results below.
     */
    private static CityPackManager instance;
    
    /**
     * Every broadcast walks this list with forEach inside a runnable posted to the UI thread.
     */
    private LockedList<OnCityPackLoadListener> listeners = new LockedList<CityPackManager.OnCityPackLoadListener>();
    
    private RefreshCityPacksTask refreshTask;
    private ReloadDownloadedTask reloadTask;
    
    private CityPackListTask.CityPackListListener taskCallback = new CityPackListTask.CityPackListListener() {

        @Override
        public void onStart() {
            
        }

        // Runs whether or not parsing succeeded, so the lists are rebuilt from whatever the
        // services hold after a failed parse too.
        @Override
        public void onFinished(boolean success) {
            refreshCityPacks();
        }
        
    };
    
    private CityPackManager(){}
    
    public static CityPackManager getInstance(){
        if(instance == null){
            instance = new CityPackManager();
        }
        return instance;
    }
    
    /**
     * A listener that is already registered is not added again, so it is notified once per
     * broadcast.
     */
    public void addListener(OnCityPackLoadListener listener){
        if(listeners != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }
    
    public void removeListener(OnCityPackLoadListener listener){
        listeners.remove(listener);
    }
    

    /**
     * Cleared when a forced load starts or reset runs, and set to true once loadCityLists has
     * rebuilt both lists.
     */
    private boolean loaded = false;
    public void reloadCityPacks(){
        loadCityPacks(true);
    }
    
    /**
     * With needDownLoad false nothing is recomputed and cached results are replayed. With true,
     * the pack data is parsed again and the full refresh chain follows.
     */
    public void loadCityPacks(boolean needDownLoad) {
        // The replay sends the cached location item, the two lists and the current item, skipping
        // the ones that are null. The downloaded entries are not replayed.
        if(!needDownLoad){
            if(listeners != null){
                UiThread2.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        listeners.forEach(new LockedList.Visitor<OnCityPackLoadListener>(){
    
                            @Override
                            public void visit(OnCityPackLoadListener t) {
                                if(t != null){
                                    if(locationCityPack != null){
                                        t.onLocationCityPack(locationCityPack);
                                    }
                                    // Both list fields start as empty lists and are never
                                    // reassigned, so this branch sends the lists even when they
                                    // are empty.
                                    if(cityItems != null || groupItems != null){
                                        t.onCityPackLists(cityItems, groupItems);
                                    }
                                    if(currentCityItem != null){
                                        t.onCurrentCityPack(currentCityItem);                                        
                                    }
                                }else{
                                    Logger2.error("CityPackManager", "loadCityPack OnCityPackLoadListener is null");
                                }
                            }
                        });
                        
                    }
                    
                });
            }
            return;
        }
        
        loaded=false;
        
        // When the downloader's parse task is already running, only the callback is attached, so
        // the refresh runs once when it finishes and no second parse starts.
        CityPackListTask parseTask = CityPackDownloader.getInstance().getParseTask();
        if(parseTask != null && parseTask.isRunning()){
            parseTask.setCallback(taskCallback);
            return;
        }else{
            parseTask = CityPackDownloader.getInstance().startParseTask(false);
            // The callback is attached before startTask so that onFinished reaches
            // refreshCityPacks when this parse ends.
            parseTask.setCallback(taskCallback);
            parseTask.startTask();
        }
    }
    
    /**
     * Does nothing when there is no main activity. Otherwise it runs the three refresh stages on a
     * task bound to the currently shown page.
     */
    public void refreshCityPacks(){
        MainActivity main = MapUtils.getMainActivity();
        if(main != null){
            Page p = main.getPageManager().getCurrentPage();
            
            refreshTask = new RefreshCityPacksTask(p);
            if(refreshTask.isRunning()){
                refreshTask.cancel(true);
            }
            refreshTask.startTask();
        }
    }
    
    /**
     * Same pattern as refreshCityPacks, but the task runs loadDownloadedCityItems. Without a main
     * activity nothing happens.
     */
    public void reloadDownloadedCityPacks(){
        MainActivity main = MapUtils.getMainActivity();
        if(main != null){
            Page p = main.getPageManager().getCurrentPage();
            
            reloadTask = new ReloadDownloadedTask(p);
            if(reloadTask.isRunning()){
                reloadTask.cancel(true);
            }
            reloadTask.startTask();
        }
    }
    
    /**
     * The last entry built by buildLocationItem. The replay in loadCityPacks sends it, and
     * loadDownloadedCityItems uses only its name.
     */
    private CityPackListItem locationCityPack = null;
    /**
     * Pairs the city service's all-pack with the navigation pack listed under the all-nav string
     * resource, and runs an update check on both. When there is no all-pack the field is left null
     * and null is returned.
     */
    private CityPackListItem buildLocationItem(CityPackService cityCS, CityPackService navCS){
        // 默认城市取自全国包
        locationCityPack = null;
        CityInfo cityAllInfo = cityCS.getAllPack();
        List<CityInfo> cityInfos = new ArrayList<CityInfo>();
        cityInfos.add(cityAllInfo);
        if(cityAllInfo != null){
            CityInfo navAllInfo = navCS.findListedPack(MapUtils.getStringById(R.string.sogounav_common_all_nav_gailue));
            cityInfos.add(navAllInfo);
            AppServices.getCityPackManager().checkUpdates(cityInfos);
            locationCityPack = CityPackListItem.create(0, cityAllInfo, navAllInfo, true);
        }
        return locationCityPack;
    }
    
    /**
     * Copy-on-write lists, so a listener iterating on the UI thread works on a snapshot while the
     * background thread clears and refills them.
     */
    private List<CityPackListItem> cityItems = new CopyOnWriteArrayList<CityPackListItem>(new ArrayList<CityPackListItem>());
    private List<CityPackListItem> groupItems = new CopyOnWriteArrayList<CityPackListItem>(new ArrayList<CityPackListItem>());

    /**
     * Runs on the refresh task's background thread. The lock on this instance also guards
     * loadCurrentCity, loadCurrentCityPack and loadDownloadedCityItems, so these rebuilds never
     * interleave.
     */
    private void loadCityLists(){
        synchronized (this) {
            CityPackService cityCS = AppServices.getCityPackManager();
            CityPackService navCS = AppServices.getNavCityPackManager();
    
            // 开始读取城市列表，单城市和城市组
    
            // 读取单城市
            cityItems.clear();
            if (cityItems.size() == 0) {
                List<CityInfo> items = cityCS.getCityPacks();
                AppServices.getCityPackManager().checkUpdates(items);
                if (items != null && items.size() > 0) {
                    // Only the first non-null pack gets true as the last argument to create. For
                    // packs [A, null, B], A is built with true and B with false.
                    boolean first = true;
                    for (CityInfo item : items) {
                        if (item != null) {
                            CityPackListItem listItem = CityPackListItem.create(3, item,
                                    navCS.findListedPack(item.getCityName()), first);
                            cityItems.add(listItem);
                            first = false;
                        }
                    }
                }
            }
    
            // 读取城市组
            groupItems.clear();
            if (groupItems.size() == 0) {
                List<CityPackGroup> items = cityCS.getCityGroups();
                if (items != null && items.size() > 0) {
                    boolean first = true;
                    for (CityPackGroup item : items) {
                        if (item != null) {
                            // Each group is paired with the navigation pack listed under the
                            // group's own name.
                            CityInfo navItem = navCS.findListedPack(item.getCityName());
                            List<CityInfo> cityinfos = item.getCityInfos();
                            AppServices.getCityPackManager().checkUpdates(cityinfos);
                            // The update-checked list is written back onto the group before its
                            // list item is built from it.
                            item.setCityInfos(cityinfos);
    
                            CityPackListItem listItem = CityPackListItem.create(4, item, navItem,
                                    first);
                            groupItems.add(listItem);
                            first = false;
                        }
                    }
                }
            }
    
            loaded = true;
    
            // Listeners receive the field lists themselves, not copies, so they see later rebuilds
            // through the same references.
            if (listeners != null) {
                UiThread2.runOnUiThread(new Runnable() {
    
                    @Override
                    public void run() {
                        listeners.forEach(new LockedList.Visitor<OnCityPackLoadListener>() {
    
                            @Override
                            public void visit(OnCityPackLoadListener t) {
                                if (t != null) {
                                    t.onCityPackLists(cityItems, groupItems);
                                } else {
                                    Logger2.error("CityPackManager", "loadCityPack OnCityPackLoadListener is null");
                                }
                            }
                        });
    
                    }
    
                });
            }
        }
    }

	/**
	 * Stays null until locateCurrentCity succeeds. While it is null, loadCurrentCityPack does
	 * nothing and loadDownloadedCityItems skips both current-city branches.
	 */
	private String currentCityName;
    /**
     * Broadcasts only when a location item was built, so listeners keep their previous location
     * entry when the city service has no all-pack.
     */
    private void loadCurrentCity() {
        synchronized (this) {
            final CityPackListItem offsetItem = buildLocationItem(AppServices.getCityPackManager(), AppServices.getNavCityPackManager());
            if (offsetItem != null && listeners != null) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listeners.forEach(new LockedList.Visitor<OnCityPackLoadListener>() {
                            @Override
                            public void visit(OnCityPackLoadListener t) {
                                if (t != null) {
                                    t.onLocationCityPack(offsetItem);
                                } else {
                                    Logger2.error("CityPackManager", "loadCurrentCity OnCityPackLoadListener is null");
                                }
                            }
                        });
                    }
                });
            }
        }
    }
    
	/**
	 * Uses the main activity's current city when it is non-empty. Otherwise it asks for the city
	 * covering the last known position, and the name arrives asynchronously.
	 */
	public void locateCurrentCity(){
		if(MapUtils.getMainActivity() != null && EmptyUtils.isNotEmpty(MapUtils.getMainActivity().getCurrentCity())){
			currentCityName = MapUtils.getMainActivity().getCurrentCity();
		}else{
			Coordinate coord = null;
            LocationInfo userPos = LocationController.getLastLocation();
            if (userPos != null) {
                // The last location is converted from engine coordinates before the query bound is
                // built.
                coord = CoordinateConverter.fromEngineCoordinate(userPos.getLocation()); 
            }
            
            if(coord != null){
            	// The bound spans 1.0 unit along x and along y from the position, so (100, 200)
            	// gives a bound from (100, 200) to (101, 201).
            	Bound bound = new Bound(coord.getX(), coord.getY(), coord.getX() + 1.0F, coord.getY() + 1.0F);
            	CityByBoundQueryParams cityByBoundQueryParams = new CityByBoundQueryParams();
            	cityByBoundQueryParams.setBound(bound);
            	CityByBoundQueryTask task = new CityByBoundQueryTask(MapUtils.getMainActivity());
            	task.setCallback(new DialogAsyncTask.Callback2<CityByBoundQueryResult>(){

					@Override
					protected void onResult2(String queryId, CityByBoundQueryResult result) {
						// The name is replaced only when the result and its city name are both
						// non-empty, so a failed or empty query keeps the previous value.
						if(!EmptyUtils.isEmpty(result) && !EmptyUtils.isEmpty(result.getCityName())){
							currentCityName = result.getCityName();
						}
					}
            		
            	});
            	// The query runs asynchronously, so currentCityName is not yet updated when this
            	// method returns, and a refresh started right away may still use the old or null
            	// name.
            	task.startTask(new CityByBoundQueryParams[]{cityByBoundQueryParams});
            }
		}
	}
	
    private CityPackListItem currentCityItem = null;
    /**
     * Resolves the current city name to a pack, then matches it against the given lists using the
     * pack's own city and province names. When a name is set, listeners are notified even if no
     * item matched, and they receive null.
     */
    private synchronized void loadCurrentCityPack(final List<CityPackListItem> cityItems, final List<CityPackListItem> groupItems) {
        if (currentCityName != null) {
			CityInfo cityPack = AppServices.getCityPackManager().findPack(currentCityName);
			currentCityItem = cityPack != null ? matchCityItem(cityPack.getCityName(),cityPack.getProvinceName(),cityItems,groupItems) : null;
			
			if (listeners != null) {
				UiThread2.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listeners.forEach(new LockedList.Visitor<OnCityPackLoadListener>() {
							@Override
							public void visit(OnCityPackLoadListener t) {
								if(t != null){
                                    // Reads the field when the runnable runs, so a newer match
                                    // made before then is what gets delivered.
                                    t.onCurrentCityPack(currentCityItem);
                                }else{
                                    Logger2.error("CityPackManager", "onCurrentCityPackLoad OnCityPackLoadListener is null");
                                }
							}
						});
					}
				});
			}
		}
    }
    
    /**
     * cid is compared with single-city item names and with city names inside groups, and snid is
     * compared with group names. Returns null when cid is empty, either list is null or nothing
     * matches.
     */
    private CityPackListItem matchCityItem(String cid,String snid,List<CityPackListItem> cityItems,List<CityPackListItem> groupItems){
	    if (EmptyUtils.isEmpty(cid) || cityItems == null || groupItems == null) {
	        return null;
	    }
	    
	    CityPackListItem result = null;
	    // The first single-city item whose name equals cid wins. It is rebuilt as a kind-1 item
	    // from the found item's parent pack and city pack.
	    for (CityPackListItem item : cityItems) {
	        if(item != null){
	            if (cid.equals(item.getName())) {
	                result = CityPackListItem.create(1, item.getParentPack(), item.getCityPack(), true);
	                break;
	            }
	        }
	    }
	    
	    // Falls back to cities inside groups. When a match is found, the city pack and the group's
	    // navigation pack form a kind-2 item.
	    if(result == null){
	        CityInfo targetItem = null;
	        CityInfo targetGroup = null;
	        if(!EmptyUtils.isEmpty(snid)){
                for (CityPackListItem item : groupItems) {
                    if(item != null){
                        if(item.getName().equals(snid)){
                            // The cast relies on each group item carrying a CityPackGroup as its
                            // parent pack, which is what loadCityLists passes to create.
                            List<CityInfo> cities = ((CityPackGroup)item.getParentPack()).getCities(false);
                            for (CityInfo city : cities) {
                                if(city != null){
                                    if(city.getCityName().equals(cid)){
                                        targetItem = city;
                                        targetGroup = item.getCityPack();
                                        break;
                                    }
                                }
                            }
                            // The search stops after the group named snid even when none of its
                            // cities matched, so no other group is searched.
                            break;
                        }
                    }
                }
	        }else{
	            // Without snid, every group is scanned in list order, and the first group that
	            // contains a city named cid wins.
	            for(CityPackListItem group : groupItems){
	                List<CityInfo> cities = ((CityPackGroup)group.getParentPack()).getCities(false);
	                for (CityInfo city : cities) {
	                    if(city != null){
	                        if(city.getCityName().equals(cid)){
	                            targetItem = city;
	                            targetGroup = group.getCityPack();
	                            break;
	                        }
	                    }
	                }
	                
	                // The inner break only leaves the city loop, so this check is what ends the
	                // group loop once a city is found.
	                if(targetItem != null){
	                    break;
	                }
	            }
	        }
	        
	        if(targetItem != null){
	            result = CityPackListItem.create(2, targetItem, targetGroup, true);
	        }
	    }
	    
        return result;
	}
    
    /**
     * Rebuilt by each loadDownloadedCityItems call and read by findItem and the downloaded
     * broadcast.
     */
    CityPackListItem locationItem = null;
    CityPackListItem currentItem = null;
    List<CityPackListItem> downloadedItems = new CopyOnWriteArrayList<CityPackListItem>(new ArrayList<CityPackListItem>());
    /**
     * Merges both services' local packs, groups them by province and assigns each group to exactly
     * one role. The checks run in order: location, current city, current province, a province key
     * that is itself a city pack, two or more packs, and a single pack.
     */
    private void loadDownloadedCityItems(){
        synchronized (this) {
            downloadedItems.clear();
            locationItem = null;
            currentItem = null;
    
            CityInfo currentCityPack = null;
            if(currentCityName != null){
    			currentCityPack = AppServices.getCityPackManager().findPack(currentCityName);
            }

            // Beyond its name, which identifies the location group, this also refreshes the
            // locationCityPack field as a side effect.
            CityPackListItem offsetItem = buildLocationItem(AppServices.getCityPackManager(), AppServices.getNavCityPackManager());
    
            List<CityInfo> cityitems = new ArrayList<CityInfo>();
            List<CityInfo> packlist = AppServices.getCityPackManager().getAllLocalPacks();
            
            AppServices.getCityPackManager().checkUpdates(packlist);
            
            List<CityInfo> packlist1 = AppServices.getNavCityPackManager().getAllLocalPacks();
            
            AppServices.getNavCityPackManager().checkUpdates(packlist1);
    
            cityitems.addAll(packlist);
            cityitems.addAll(packlist1);
            // The merged list is sorted by size first. The LinkedHashMap then keeps provinces in
            // the order their first pack appears in that sorted list.
            Collections.sort(cityitems, AppServices.getCityPackManager().getSizeComparator());
            
            LinkedHashMap<String, List<CityInfo>> cityDic = new LinkedHashMap<String, List<CityInfo>>();
            for (CityInfo item : cityitems) {
                if(item != null){
                    String province = item.getProvinceName();
                    // Packs with an empty province name are dropped and appear in no downloaded
                    // entry.
                    if(!EmptyUtils.isEmpty(province)){
                        // Packs under the all-nav name are filed under the all name, so the
                        // navigation all-pack and the city all-pack end up in one group.
                        if(province.equals(MapUtils.getStringById(R.string.sogounav_common_all_nav_gailue))){
                            province = MapUtils.getStringById(R.string.sogounav_common_all_gailue);
                        }
                        List<CityInfo> provinceArr = cityDic.get(province);
                        if(provinceArr == null){
                            provinceArr = new ArrayList<CityInfo>();
                            cityDic.put(province, provinceArr);
                        }
                        provinceArr.add(item);
                    }
                }
            }
            
            for (Map.Entry<String, List<CityInfo>> obj : cityDic.entrySet()) {
                String provinceName = obj.getKey();
                List<CityInfo> cityInfos = obj.getValue();
                if(cityInfos != null && cityInfos.size() > 0){
                    // 按分组名依次归为定位项、当前项或其余已下载项
                    
                    // 分组名与定位项相同，作为定位项
                    if (offsetItem != null && provinceName.equals(offsetItem.getName())) {
                        CityInfo packInfo = null;
                        CityInfo updatePack = null;
                        // When a group has several packs of one kind, the last one wins. For [P,
                        // P-update], packInfo is P and updatePack is P-update.
                        for (CityInfo temp : cityInfos) {
                            if (temp != null) {
                                if (temp.isUpdatePack()) {
                                    updatePack = temp;
                                } else {
                                    packInfo = temp;
                                }
                            }
                        }
                        
                        locationItem = CityPackListItem.create(0, packInfo, updatePack, true);
                        continue;
                    }
    
                    // 分组名与当前城市相同，作为当前项
                    if (currentCityPack != null && provinceName.equals(currentCityPack.getCityName())) {
                        CityInfo packInfo = null;
                        CityInfo updatePack = null;
                        for (CityInfo temp : cityInfos) {
                            if (temp != null) {
                                if (temp.isUpdatePack()) {
                                    updatePack = temp;
                                } else {
                                    packInfo = temp;
                                }
                            }
                        }
                        
                        currentItem = CityPackListItem.create(1, packInfo, updatePack, true);
                        continue;
                    }
                    
                    // 当前城市所在省份：当前城市作为当前项，省内其余包组成城市组
                    if (currentCityPack != null && provinceName.equals(currentCityPack.getProvinceName())) {
                        CityInfo packInfo = null;
                        CityInfo updatePack = null;
                        CityInfo provincePack = null;
                        for (CityInfo temp : cityInfos) {
                            if (temp != null) {
                                if (temp.isUpdatePack()) {
                                    // 更新资源
                                    updatePack = temp;
                                } else if (currentCityPack != null && currentCityPack.getCityName().equals(temp.getCityName())) {
                                    // 当前城市的包
                                    packInfo = temp;
                                } else {
                                    provincePack = temp;
                                }
                            }
                        }
                        
                        currentItem = CityPackListItem.create(2, packInfo, updatePack, true);
                        // packInfo can be null when only other cities of the province are stored,
                        // so the created item may carry a different name. It is renamed to the
                        // current city.
                        if(currentItem != null && !currentItem.getName().equals(currentCityPack.getCityName())){
                            currentItem.setName(currentCityPack.getCityName());
                        }
                        
                        if (provincePack != null) {
                            CityInfo tempUpdate = null;

                            // 先将省包的更新资源找出
                            for (CityInfo temp : cityInfos) {
                                if (temp != null && temp.isUpdatePack()) {
                                    tempUpdate = temp;
                                }
                            }
                            // 将其从省包集合中移除
                            cityInfos.remove(tempUpdate);
                            cityInfos.remove(packInfo);

                            CityPackGroup group = null;
                            if (cityInfos != null && cityInfos.size() > 0) {
                                // The group comes from the city service by province name. When the
                                // service has no such group, null is passed to create, and the
                                // entry is added only if create returns non-null.
                                group = AppServices.getCityPackManager().findCityGroup(provinceName);
                                if (group != null) {
                                    group.setCityInfos(cityInfos);
                                }
                            }
                            CityPackListItem item = CityPackListItem.create(4, group, tempUpdate, true);
                            if (item != null) {
                                downloadedItems.add(item);
                            }
                        }
                        continue;
                    }
                    
                    // 分组名有对应的城市包
                    if (AppServices.getCityPackManager().hasCityPack(provinceName)) {
                        CityInfo packInfo = null;
                        CityInfo updatePack = null;
                        for (CityInfo temp : cityInfos) {
                            if (temp != null) {
                                if (temp.isUpdatePack()) {
                                    // 更新资源
                                    updatePack = temp;
                                } else {
                                    packInfo = temp;
                                }
                            }
                        }
                        
                        CityPackListItem item = CityPackListItem.create(3, packInfo, updatePack, true);
                        if (item != null) {
                            downloadedItems.add(item);
                        }
                        continue;
                    }
                    
                    //本省份大于等于2个城市
                    if (cityInfos.size() >= 2) {
                        // 需要建立分省城市组
                        CityInfo tempUpdate = null;
                        for (CityInfo temp : cityInfos) {
                            if (temp != null && temp.isUpdatePack()) {
                                tempUpdate = temp;
                            }
                        }
                        
                        cityInfos.remove(tempUpdate);
                        
                        CityPackGroup group = null;
                        if (cityInfos != null && cityInfos.size() > 0) {
                            Logger2.error("CityPackManager", "provinceName:" + provinceName);
                            group = AppServices.getCityPackManager().findCityGroup(provinceName);
                            if (group != null) {
                                group.setCityInfos(cityInfos);
                            }
                        }
                        CityPackListItem item = CityPackListItem.create(4, group, tempUpdate, true);
                        if (item != null) {
                            downloadedItems.add(item);
                        }
    
                        continue;
                    }

                    //本省份只下载了一个城市
                    CityInfo packInfo = cityInfos.get(0);
                    CityPackListItem item = null;
                    if (packInfo.isUpdatePack()) {
                        item = CityPackListItem.create(6, null, packInfo, true);
                            } else {
                        item = CityPackListItem.create(5, packInfo, null, true);
                    }
                    if (item != null) {
                        downloadedItems.add(item);
                    }
                }
            }
            
            // The runnable reads the fields when it runs, so a reload that finishes before it
            // executes replaces what listeners receive.
            if (listeners != null) {
                UiThread2.runOnUiThread(new Runnable() {
    
                    @Override
                    public void run() {
                        listeners.forEach(new LockedList.Visitor<OnCityPackLoadListener>() {
    
                            @Override
                            public void visit(OnCityPackLoadListener t) {
                                if (t != null) {
                                    t.onDownloadedCityPacks(locationItem, currentItem, downloadedItems);
                                } else {
                                    Logger2.error("CityPackManager", "onDownloadedCityPackLoad OnCityPackLoadListener is null");
                                }
                            }
                        });
                    }
                });
            }
        }
    }
    
    /**
     * Clears only the two lists and the loaded flag. The location, current and downloaded entries
     * stay as they are, and a replay afterwards sends the empty lists.
     */
    public void reset(){
        loaded = false;
        cityItems.clear();
        groupItems.clear();
    }
    
    public void clearDownloadedItems(){
        downloadedItems.clear();
    }
    
    /**
     * Searches the location item first, then single cities, then groups. currentItem and
     * downloadedItems are not searched.
     */
    public CityPackListItem findItem(String name){
        if(EmptyUtils.isEmpty(name)){
            return null;
        }
        
        CityPackListItem result = null;
        // The location item matches by substring, while the list items need an exact name. For
        // example, "All" finds a location item named "AllPacks".
        if(locationItem != null && EmptyUtils.isNotEmpty(locationItem.getName()) && locationItem.getName().contains(name)){
            result = locationItem;
        }
        
        if(result == null && cityItems != null && cityItems.size() > 0){
            for (CityPackListItem item : cityItems) {
                if(item != null && item.getName().equals(name)){
                    result = item;
                    break;
                }
            }
        }
        
        if(result == null && groupItems != null && groupItems.size() > 0){
            for (CityPackListItem item : groupItems) {
                if(item != null && item.getName().equals(name)){
                    result = item;
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Runs the downloaded-pack grouping off the UI thread for the page given to
     * reloadDownloadedCityPacks.
     */
    private class ReloadDownloadedTask extends DialogAsyncTask<Void, Void, Void>{

        ReloadDownloadedTask(Page page) {
            super(page, false, true);
        }

        @Override
        protected Void runQuery(Void... params) {
            loadDownloadedCityItems();
            return null;
        }
        
    }
    
    /**
     * The stage order matters: loadCityLists must finish before loadCurrentCityPack, which matches
     * against the lists it has just built.
     */
    class RefreshCityPacksTask extends DialogAsyncTask<Void, Void, Void>{

        public RefreshCityPacksTask(Page p) {
            super(p, false, false);
        }

        @Override
        protected Void runQuery(Void... params) {
            loadCurrentCity();
            
            loadCityLists();
            
            loadCurrentCityPack(cityItems, groupItems);
            
            return null;
        }
    }
}
