/*
 * Keeps the catalog of downloadable city map packs and the table of packs on the device, and runs
 * the downloads and imports that connect the two. Server JSON goes through parseCityPackData or
 * parseNaviPackData, which fill the catalog lists. The local table is loaded lazily from .vmeta
 * metadata files the first time getLocalPacks is used. Read methods merge each catalog entry with
 * the local record of the same name, so callers get one object that has both download state and
 * catalog text. The local table is guarded by its own monitor, activeTasks by lock, and the
 * catalog lists by this instance. setContext, the directories and the executors must be set before
 * downloads, scans or Wi-Fi locking start.
 */
package com.evrovan.map.mobile.citypack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.citypack.callback.CityPackListener;
import com.evrovan.map.mobile.citypack.callback.CityPackStatus;
import com.evrovan.map.mobile.citypack.callback.ErrorHandler;
import com.evrovan.map.mobile.citypack.callback.PackInfoCallback;
import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.citypack.model.CityPackNode;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.Refreshable;
import com.evrovan.map.mobile.common.Releasable;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.engine.core.MapPackageInfo;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQuery;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.callback.RequestCallback;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.map.navi.dataengine.DataPackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPackService implements Refreshable, Releasable {
	private Context context;
	private String serverUrl;
	/**
	 * Directory holding the pack metadata files. setPackDir and getPackDir create it when it is
	 * absent, so listFiles in loadLocalPacksFromDisk gets a real directory to read.
	 */
	File packDir = null;
	/**
	 * Root of the navigation data. Both nav scans pass it to DataEngineManager.openSafe with a
	 * trailing separator, and scanNaviPacks walks its children.
	 */
	private File navDir = null;
	/**
	 * Chooses the branch used in checkUpdates, scanDir, updatePackWithFile and queryPacksFromNet.
	 * It is also handed to every CityPackImpl built here, so it should be set before packs are
	 * loaded or parsed.
	 */
	private boolean navMode;	
	/**
	 * Rebuilt by each parseTmpUrl call and set to null when a catalog parse fails, so
	 * getTmpUrlEntity can return null.
	 */
	private CityPackTmpUrlEntity tmpUrlEntity;
	/**
	 * Runs each task passed to addDownloadTask. It is used there without a null check, so it must
	 * be set before the first download is queued.
	 */
	private Executor downloadExecutor = null;
	Executor notifyExecutor;
	/**
	 * Created on first use by getWifiLock and shared by acquireWifiLock and releaseWifiLock.
	 */
	private volatile WifiManager.WifiLock wifiLock = null;
	private WifiManager wifiManager = null;

	/**
	 * Last JSON passed to parseCityPackData. The soft reference lets the collector drop it under
	 * memory pressure, so getCachedResponse can return null even after a parse.
	 */
	private SoftReference<String> cachedResponse = null;
    private SoftReference<String> cachedNaviResponse = null;
    
    /**
     * National entry built from the "all" object. getCurrentAllPack merges it with the local
     * record of the same name.
     */
    private CityInfo allPack = null;
	/**
	 * Name lookup that holds the national entry plus each hot-listed city that resolved to a
	 * province or city entry with a URL. Hot names that never resolved are missing from it.
	 */
	private HashMap<String, CityInfo> packsByName = new HashMap<String, CityInfo>();
	/**
	 * Order follows the server's "hot" array. buildPacksFromMap walks it, so it sets the order
	 * that getPacks returns.
	 */
	private CopyOnWriteArrayList<String> cityNames = new CopyOnWriteArrayList<String>();//城市名
	/**
	 * Only entries from the top-level "city" array that carry a URL. Cities nested under provinces
	 * live in cityGroups instead.
	 */
	private CopyOnWriteArrayList<CityInfo> cityPacks = new CopyOnWriteArrayList<CityInfo>();
	/**
	 * Navigation catalog filled by parseNaviPackData. It is searched by checkUpdates in nav mode
	 * and by getNaviPacks.
	 */
	private CopyOnWriteArrayList<CityInfo> naviPacks = new CopyOnWriteArrayList<CityInfo>();
	private CopyOnWriteArrayList<CityPackGroup> cityGroups = new CopyOnWriteArrayList<CityPackGroup>();
	/**
	 * Local pack records keyed by pack name. The table is also the monitor for compound reads and
	 * writes. Go through getLocalPacks so the first access loads it from disk.
	 */
	private Hashtable<String, CityPackImpl> localPacks = new Hashtable<String, CityPackImpl>();
	/**
	 * Tasks handed to the executor and not yet removed. Guarded by lock, never by the localPacks
	 * monitor.
	 */
	private Set<CityPackImpl> activeTasks = new HashSet<CityPackImpl>();
	CityPackStatus packListener;
	/**
	 * Volatile so the unsynchronized fast path in ensureLocalPacks sees a load finished on another
	 * thread.
	 */
	private volatile boolean localPacksLoaded = false;
	private ErrorHandler errorHandler;
	private Object lock = new Object();
	private boolean loaded = false;
	/**
	 * Static, so it is shared by every instance. logMessage and logMap forward to it and do
	 * nothing while it is null.
	 */
	private static PackInfoCallback callback;
    private RequestCallback requestCallback;
	/**
	 * Set by parseTmpUrl. ensureParsed calls parseTmpUrl again only while this is still false.
	 */
	private boolean parsed = false;
    
    private static int retryCount = 2;
    public CityPackService() {
		super();
		this.loaded = false;
	}
    public void setContext(Context context) {
		this.context = context;
	}

	public void setDownloadExecutor(Executor downloadExecutor) {
		this.downloadExecutor = downloadExecutor;	
	}

	public void setNotifyExecutor(Executor notifyExecutor) {
		this.notifyExecutor = notifyExecutor;		
	}

	public void setPackDir(String packDir) {
		this.packDir = new File(packDir);
		if (!this.packDir.exists()) {
			this.packDir.mkdirs();
		}
	}
	
	public void setNavDir(String navDir) {
		this.navDir = new File(navDir);
		if (!this.navDir.exists()) {
			this.navDir.mkdirs();
		}
	}

	/**
	 * Searches three sources in order and returns the first exact name match: the hot list from
	 * getPacks, the top-level city list, then every province group. Because navPack controls
	 * merging, a match can be the local CityPackImpl and not the catalog entry. Any exception
	 * during the search is swallowed and gives null.
	 */
	public CityInfo searchPack(String name, boolean navPack) {
		if (EmptyUtils.isEmpty(name))
			return null;

		try {
			List<CityInfo> allCityPacks = getPacks(navPack);
			if (allCityPacks != null && allCityPacks.size() > 0) {
				for (CityInfo cp : allCityPacks) {					
					if (name.equals(cp.getName())) {
						return cp;
					}
				}
			}

			List<CityInfo> naviPacks = listCityPacks(navPack);
			if (naviPacks != null && naviPacks.size() > 0) {
				for (CityInfo cp : naviPacks) {					
					if (name.equals(cp.getName())) {
						return cp;
					}
				}
			}
			
			List<CityPackGroup> cityGroups = getCityGroups();
			if (cityGroups != null && cityGroups.size() > 0) {
				for (CityPackGroup cpg : cityGroups) {
					for (CityInfo cp : cpg.getPacks(navPack)) {
						if (name.equals(cp.getName())) {
							return cp;
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return null;
	}
	
	public CityInfo findPack(String name) {
		return searchPack(name, true);
	}
	
	/**
	 * Returns one entry per non-null navi catalog item. When navPack is true and a local record of
	 * that name exists, the catalog tag, names, province and satellite fields are written into the
	 * shared local object, and that object is returned in place of the catalog entry.
	 */
	public List<CityInfo> getNaviPacks(boolean navPack) {
		List<CityInfo> cityNavPacks = new ArrayList<CityInfo>();
		if (naviPacks != null && naviPacks.size() > 0) {
			for (CityInfo cp : naviPacks) {
				if (null != cp) {
					CityPackImpl item = this.getLocalPack(cp.getName());
					if (null != item && navPack) {
						item.setTag(cp.getTag());
						item.setShortName(cp.getShortName());
						item.setProvince(cp.getProvince());
						item.setProvinceShortName(cp.getProvinceShortName());
						item.setSatellite(cp.getSatellite());
						cityNavPacks.add(item);
					} else {
						cityNavPacks.add(cp);
					}
				}
			}
		}

		return cityNavPacks;
	}
	
	public CityInfo findListedPack(String name){
		return findPackInList(name,true);
	}
	/**
	 * Matches either the short name or the full name. For example, a query equal only to an
	 * entry's fullName still finds it. The first match in navi catalog order wins.
	 */
	public CityInfo findPackInList(String name, boolean navPack) {
		if (EmptyUtils.isEmpty(name)) {
			return null;
		}

		List<CityInfo> cityNavPacks = getNaviPacks(navPack);
		if (cityNavPacks != null && cityNavPacks.size() > 0) {
				for (CityInfo cp : cityNavPacks) {
					if (cp != null
							&& ((cp.getName() != null && cp.getName().equals(name)) 
									||	(cp.getFullName() != null && cp.getFullName().equals(name)))) {
							return cp;
					}				
			}
		}

		return null;
	}
	/**
	 * Reads the raw map without merging. Only the national entry and resolved hot cities can be
	 * found here.
	 */
	public CityInfo getPackByName(String name) {
		return packsByName.get(name);
	}
	
	/**
	 * Returns copies built by ProvinceGroup.copyOf under this instance's monitor, so a caller
	 * cannot change the stored groups. Every stored group must be a ProvinceGroup for the cast,
	 * and copies that come back null are left out.
	 */
	private List<CityPackGroup> buildCityGroups() {
		synchronized (this) {		
		final List<CityPackGroup> groups = new ArrayList<CityPackGroup>();
		if (cityGroups.size() > 0) {
			for (CityPackGroup group : cityGroups) {				
				CityPackGroup provinceCopy = ProvinceGroup.copyOf(
						(ProvinceGroup) group, this);
				if (provinceCopy != null) {
					groups.add(provinceCopy);
				}
			}
		}
		return groups;
		}
	}
	
	/**
	 * Snapshot of cityNames taken under this instance's monitor, with null names dropped.
	 */
	private List<String> buildCityNames() {
		synchronized (this) {
		final List<String> result = new ArrayList<String>();
		if (cityNames.size() > 0) {
			for (String cp : cityNames) {
				if (null != cp) {
					String packName = cp;

					result.add(packName);
				}
			}
		}
		return result;
		}
	}
	
	/**
	 * Walks cityNames in order and looks each name up in packsByName. For example, hot = [A, B, C]
	 * with only A and C resolved gives [A, C]. With navPack true, an existing local record takes
	 * the catalog's display and update-description fields and is returned instead. This overlay
	 * writes more fields than getNaviPacks does.
	 */
	private List<CityInfo> buildPacksFromMap(boolean navPack) {		
		synchronized (this) {
		final List<CityInfo> result = new ArrayList<CityInfo>();
		if (packsByName.size() > 0) {
			for (String cityName : cityNames) {
				CityInfo cp = packsByName.get(cityName);
				if (null != cp) {
					
					CityPackImpl item = this.getLocalPack(cp.getName());
					if (null != item && navPack) {
						item.setTag(cp.getTag());
						item.setShortName(cp.getShortName());
						item.setProvince(cp.getProvince());
						item.setProvinceShortName(cp.getProvinceShortName());
						item.setSatellite(cp.getSatellite());
						item.setUpdateDesc(cp.getUpdateDesc());
						item.setMajorUpdate(cp.getMajorUpdate());
						item.setUpdateDescDetail(cp.getUpdateDescDetail());
						result.add(item);
					} else {
						result.add(cp);
					}
				}
			}		
		}		
		return result;
		}
	}

	/**
	 * Marks each candidate that has a newer catalog version and returns only those. Versions are
	 * compared with String.compareTo, character by character: catalog "0102" against local "0101"
	 * is positive, so that pack is flagged. Every flagged candidate is cast to CityPackImpl, so
	 * callers must pass local records.
	 */
	public List<CityInfo> checkUpdates(List<CityInfo> checkList) {
		logDownloader ("checkCityPackUpdate checkList="+
		(checkList == null?0:checkList.size()) +" IsNav="+getNavMode());
		List<CityInfo> resultList = new ArrayList<CityInfo>();
		if (checkList == null || checkList.size() <= 0) {
			logDownloader ("checkCityPackUpdate updateList="+resultList.size() +" IsNav="+getNavMode());
			
			return resultList;
		}	
		// Nav mode looks only in naviPacks. Unlike the other branch, a matched pack that is not
		// older gets its update markers cleared.
		if (navMode) {	
			if (naviPacks != null) {
				for (CityInfo p : checkList) {
					if (p != null) {					
						String name = p.getName();
						if (!EmptyUtils.isEmpty(name)) {
							CityInfo local = null;
							Iterator<CityInfo> itr = naviPacks.iterator();
							while (itr.hasNext()) {
								CityInfo c = itr.next();
								if (null != c && null != c.getName()
										&& c.getName().equals(name)) {
									local = c;
									break;
								}
							}
							if (local != null) {		
								if (local.getVersion().compareTo(p.getVersion()) > 0) {
									CityPackImpl item = (CityPackImpl)p;
									CityPackImpl localCp = ((CityPackImpl) local);
									item.setHasUpdate(true);
									item.setUpdatePack(localCp);	
									item.setUpdateDesc(local.getUpdateDesc());
									item.setUpdateDescDetail(local.getUpdateDescDetail());
									item.setMajorUpdate(local.getMajorUpdate());										
									localCp.setLocalPack(item);
									resultList.add(item);									
								} else {									
									CityPackImpl item = (CityPackImpl) p;						
									item.setHasUpdate(false);
									item.setUpdatePack(null);	
									item.setUpdateDesc("");
									item.setUpdateDescDetail(null);
									item.setMajorUpdate("0");									
								}
							}
						}
					}
				}
			}
		} else {							
			// Lookup order is the hot map, then the top-level city list, then province groups.
			// When the candidate names a province, only that group is searched; otherwise all
			// groups are. A non-nav pack that is not older is left exactly as it was.
			for (CityInfo p : checkList) {
				if (p != null) {				
					String name = p.getName();					
					CityInfo local = packsByName.get(name);					
					if (local == null) {
						for (CityInfo c : cityPacks) {
							if (c.getName().equals(name)) {
								local = c;
								break;
							}
						}
					}
					if (local == null) {
						String parent = p.getProvince();						
						if (!EmptyUtils.isEmpty(parent)) {
							for (CityPackGroup g : cityGroups) {
								if (g.getName().equals(parent)) {									
									for (CityInfo c : g.getPacks(false)) {										
										if (c.getName().equals(name)) {											
											local = c;
											break;
										}
									}
									// Stops after the group whose name equals the province,
									// whether or not the city was found in it.
									break;
								}
							}
						} else {
							for (CityPackGroup g : cityGroups) {
								boolean breakFlag = false;
								for (CityInfo c : g.getPacks(false)) {
									if (c.getName().equals(name)) {
										local = c;
										breakFlag = true;
										break;
									}
								}
								if (breakFlag) {
									break;
								}
							}
						}
					}
					if (local != null) {
						if (local.getVersion().compareTo(p.getVersion()) > 0) {
							CityPackImpl item = (CityPackImpl)p;							
							CityPackImpl localCp = ((CityPackImpl) local);
							item.setHasUpdate(true);
							item.setUpdatePack(localCp);	
							item.setUpdateDesc(local.getUpdateDesc());
							item.setUpdateDescDetail(local.getUpdateDescDetail());
							item.setMajorUpdate(local.getMajorUpdate());										
							// Links both ways, so the catalog entry can reach the installed record
							// it would replace.
							localCp.setLocalPack(item);
							resultList.add(item);
						}
					}					

				}
			}
		}
		
		logDownloader ("checkCityPackUpdate updateList="+resultList.size() +" IsNav="+getNavMode());
		
		return resultList;
	}
	
	public List<CityInfo> getAllPacks() {
		return getPacks(true);
	}

	public List<CityInfo> getPacks(boolean navPack) {

		return buildPacksFromMap(navPack);
		
	}

	public List<String> getCityNames() {

		return buildCityNames();
		
	}

	public List<CityInfo> getCityPacks() {
		return listCityPacks(true);
	}

	public List<CityInfo> listCityPacks(boolean navPack) {
		return buildCityPackList(navPack);
	}
	
	/**
	 * Looks only at the top-level city list. A city that exists only inside a province group gives
	 * false.
	 */
	public boolean hasCityPack(String cityName) {
		if (!EmptyUtils.isEmpty(cityName)) {
			if (cityPacks != null && cityPacks.size() > 0) {
				for (CityInfo ps : cityPacks) {
					if (ps != null) {
						if (ps.getName().equals(cityName)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same merge as buildPacksFromMap, but over the top-level city list in catalog order.
	 */
	private List<CityInfo> buildCityPackList(boolean navPack) {
		synchronized (this) {
		final List<CityInfo> result = new ArrayList<CityInfo>();
		if (cityPacks.size() > 0) {
			for (CityInfo cp : cityPacks) {
				if (null != cp) {
					CityPackImpl item = this.getLocalPack(cp.getName());
					if (null != item && navPack) {
						item.setTag(cp.getTag());
						item.setShortName(cp.getShortName());
						item.setProvince(cp.getProvince());
						item.setProvinceShortName(cp.getProvinceShortName());
						item.setSatellite(cp.getSatellite());
						item.setUpdateDesc(cp.getUpdateDesc());
						item.setMajorUpdate(cp.getMajorUpdate());
						item.setUpdateDescDetail(cp.getUpdateDescDetail());
						result.add(item);
					} else {
						result.add(cp);
					}
				}
			}		
		}		
		return result;
	}			
	}	
	
	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getDeviceId() {
		
		return DeviceInfo2.getDeviceId(context);		
	}

	public List<CityPackGroup> getCityGroups() {
		return buildCityGroups();
	}

	/**
	 * Compares against copies from getCityGroups. The loop does not stop at a match, so with
	 * duplicate names the last group wins.
	 */
	public CityPackGroup findCityGroup(String groupName) {
		if (EmptyUtils.isEmpty(groupName)) {
			return null;
		}
		CityPackGroup result = null;
		List<CityPackGroup> cityGroups = getCityGroups();
		if (cityGroups != null && cityGroups.size() > 0) {
			for (CityPackGroup cpg : cityGroups) {
				if (cpg != null ) {
					String name = cpg.getName();
					if (!EmptyUtils.isEmpty(name)
							&& name.equals(groupName)) {
						result = cpg;
					
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Parses the whole JSON on each call. When level equals the escaped literal, the "all" object
	 * is returned. Otherwise each province is checked by its own name first and then by its
	 * "citys" entries, and after that the top-level "city" array. A missing key or bad JSON
	 * anywhere makes the result null, and so does no match.
	 */
	public CityPackNode parseCityPackNode(String json, String level) {
		if (json == null || json.equals("") || level == null
				|| level.equals("")) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json).getJSONObject("response");
			if (level.equals("\u5168\u56fd\u6982\u7565")) {
				JSONObject all = root.getJSONObject("all");
				CityInfo cp = parseLocalPack(all, false);
				return cp;
			} 

			else {
				JSONArray provinces = root.getJSONArray("province");
				for (int i = 0; i < provinces.length(); i++) {
					JSONObject obj = provinces.getJSONObject(i);
					String name = obj.getString("name");
					if (level.equals(name)) {
						CityPackGroup group = parseCityGroup(obj);
						return group;
					}
					else {
						JSONArray provinceCities = obj.getJSONArray("citys");
						for (int j = 0; j < provinceCities.length(); j++) {
							JSONObject cityObj = provinceCities.getJSONObject(j);
							String cityName = cityObj.getString("name");
							if (level.equals(cityName)) {
								CityInfo cp = parseLocalPack(cityObj, false);					
								return cp;
							}
						}
					}
				}
				// city
				JSONArray cities = root.getJSONArray("city");
				for (int k = 0; k < cities.length(); k++) {
					JSONObject obj = cities.getJSONObject(k);
					String name = obj.getString("name");
					if (level.equals(name)) {
						CityInfo cp = parseLocalPack(obj, false);						
						return cp;
					}
				}
			}	

		} catch (Exception e) {

		}
		return null;
	}
	
	/**
	 * Collects finished packs (status 4). A pack whose recorded path no longer exists is deleted
	 * instead of returned, and a pack with no path is kept. Deletion happens after the scan,
	 * outside the table lock. The result puts priority packs first and then sorts by ascending
	 * rank.
	 */
	public List<CityInfo> getCompletedPacks() {
		ArrayList<CityInfo> localList = new ArrayList<CityInfo>();
		final ArrayList<CityPackImpl> tobeDelete = new ArrayList<CityPackImpl>();
		synchronized (getLocalPacks()) {
			for (Map.Entry<String, CityPackImpl> entry : getLocalPacks()
					.entrySet()) {
				CityPackImpl local = entry.getValue();
				if (local != null) {
					if (local.getStatus() == 4) {
						
						String pa = local.getPath();
						if (pa != null) {
							File f = new File(pa);
							if (!f.exists()) {
								tobeDelete.add(local);
							} else {
								localList.add(local);
							}
						} else {
							localList.add(local);
						}
					}
				}
			}		
		}for (CityInfo local : tobeDelete) {
				CityPackService.logMessage("delete:getCompletedCityPacks tobeDelete name="+local.getName()+"  version="+local.getVersion() 
						+ "  local.getStatus()="+local.getStatus()+" size="+local.getSize()+"nav="+local.isNaviCityPack());				
				local.delete();
			}
		Collections.sort(localList, navFirstComparator);
		return localList;
	}
	
	/**
	 * Collects packs whose status is 1, 2, 3 or 5 and orders them with priorityComparator. If the
	 * sort throws IllegalArgumentException, each pack's status, pause reason and rank is logged
	 * and sent to errorHandler, and the list is still returned.
	 */
	public List<CityInfo> getDownloadingPacks() {
		ArrayList<CityInfo> localList = new ArrayList<CityInfo>();
		final ArrayList<CityPackImpl> tobeDelete = new ArrayList<CityPackImpl>();
		synchronized (getLocalPacks()) {
			for (Map.Entry<String, CityPackImpl> entry : getLocalPacks()
					.entrySet()) {
				CityPackImpl local = entry.getValue();
				if (local != null) {
					int status = local.getStatus();
					if (status == 3 || status == 1
							|| status == 2
							|| status == 5) {
						if(isReusable(local)){
							tobeDelete.add(local);
						}else {
							localList.add(local);
						}
						
					}
				}
			}		
		}
		for (CityInfo local : tobeDelete) {
			CityPackService.logMessage("delete:getDownloadingCityPacks tobeDelete name="+local.getName()+"  version="+local.getVersion() 
					+ "  local.getStatus()="+local.getStatus()+" size="+local.getSize()+"nav="+local.isNaviCityPack());				
			local.delete();
		}
		try {			
			MergeSort.sortList(localList, priorityComparator);
		} catch (IllegalArgumentException e) {
			StringBuilder sb = new StringBuilder();
			sb.append("caught exception when sorting: "+e+"\n");
			for (CityInfo p : localList) {
				if(null!=p){
					sb.append("("+p.getStatus()+","+p.getPauseReason()+","+p.getRank()+")");
					sb.append("\n");
				}				
			}
			Logger2.info("CityPackServiceImpl", " caught exception when sorting: "+sb.toString());
			if (errorHandler != null) {				
				errorHandler.handleError(sb.toString());
			}
		}

		return localList;
	}	
	
	/**
	 * Snapshot of every local record, ordered by sizeComparator. For example, add times 100 and
	 * 200 put the pack added at 200 first.
	 */
	public List<CityInfo> getAllLocalPacks() {
		final ArrayList<CityInfo> localList = new ArrayList<CityInfo>();
		
		
		synchronized (getLocalPacks()) {
			for (Map.Entry<String, CityPackImpl> entry : getLocalPacks()
					.entrySet()) {
				CityPackImpl local = entry.getValue();
				if (local != null) {
				
							
					localList.add(local);					
				}
			}
		}		
		Collections.sort(localList, sizeComparator);	
		
		return localList;
	}	
	/**
	 * Despite its name, compareSize compares add times. Both keys are negated, so the newest
	 * addition comes first, and equal add times fall back to higher rank first.
	 */
	private java.util.Comparator<CityInfo> sizeComparator = new java.util.Comparator<CityInfo>() {
		@Override
		public int compare(CityInfo p1, CityInfo p2) {
			int r = CityPackService.this.compareSize(p1, p2);
			if (r != 0) {
				return -r;
			} else {
				return -CityPackService.this.compareRank(p1,
						p2);
			}
		}
	};
	
	/**
	 * Packs with isPriority true go first, and ties are broken by ascending rank.
	 */
	private java.util.Comparator<CityInfo> navFirstComparator = new java.util.Comparator<CityInfo>() {
		@Override
		public int compare(CityInfo p1, CityInfo p2) {
			int r = CityPackService.this.compareNavFirst(p1,
					p2);
			if (r != 0) {
				return r;
			} else {
				return CityPackService.this.compareRank(p1,
						p2);
			}
		}
	};	
	
	/**
	 * Reads getAddTime, not a size. A null on either side counts as equal, so nulls keep whatever
	 * place the sort gives them.
	 */
	private int compareSize(CityInfo p1, CityInfo p2) {

		if (p1 != null && p2 != null) {

			long size1 = p1.getAddTime();
			long size2 = p2.getAddTime();

			if (size1 < size2)
				return -1;
			else if (size2 < size1)
				return 1;
			else
				return 0;
		}

		return 0;
	}	
	/**
	 * Returns -1 when only p1 is a priority pack, 1 when only p2 is, and 0 otherwise, including
	 * for nulls.
	 */
	private int compareNavFirst(CityInfo p1, CityInfo p2) {
		if (p1 != null && p2 != null) {

			boolean navP1 = p1.isPriority();
			boolean navP2 = p2.isPriority();

			if (navP1 && !navP2)
				return -1;
			else if (navP2 && !navP1)
				return 1;

			else
				return 0;
		}

		return 0;
	}
	/**
	 * Ascending rank, so rank 1 sorts before rank 3. A null on either side counts as equal.
	 */
	private int compareRank(CityInfo p1, CityInfo p2) {

		if (p1 != null && p2 != null) {

			int rank1 = p1.getRank();
			int rank2 = p2.getRank();

			if (rank1 < rank2)
				return -1;
			else if (rank2 < rank1)
				return 1;
			else
				return 0;
		}

		return 0;
	}
	/**
	 * Puts packs that are paused (status 5) with pause reason 4, the reason activateDownloads sets
	 * when there is no connection, ahead of all others. When both are in that state they are
	 * ordered by rank.
	 */
	private int compareNavStatus(CityInfo p1, CityInfo p2,
			int targetStatus){
		if (p1 != null && p2 != null) {
			boolean status1 = false;
			boolean status2 = false;
			if (p1.getStatus() == 5 && p1.getPauseReason() == 4) {
				status1 = true;
			}
			if (p2.getStatus() == 5 && p2.getPauseReason() == 4) {
				status2 = true;
			}
			if (status1 && !status2)
				return -1;
			else if (status2 && !status1)
				return 1;
			else if (status1 && status2) {
				return compareRank(p1, p2);
			} else
				return 0;
		}

		return 0;
	}
	/**
	 * Returns -1 when only p1 has targetStatus and 1 when only p2 has it. Otherwise the next key
	 * in the chain decides.
	 */
	private int compareStatus(CityInfo p1, CityInfo p2,
			int targetStatus) {

		if (p1 != null && p2 != null) {

			if (p1.getStatus() == targetStatus && p2.getStatus() != targetStatus)
				return -1;
			else if (p2.getStatus() == targetStatus && p1.getStatus() != targetStatus)
				return 1;
			else
				return 0;
		}

		return 0;
	}
	/**
	 * Ordering keys in turn: status 3, status 2, paused with reason 4, status 1, any other status
	 * 5, then rank. For example, A with status 1 and rank 0 against B paused with reason 4 and
	 * rank 3: the first two keys tie, compareNavStatus returns 1, so B sorts first.
	 */
	private java.util.Comparator<CityInfo> priorityComparator = new java.util.Comparator<CityInfo>() {
		@Override
		public int compare(CityInfo p1, CityInfo p2) {

			int r;

			r = CityPackService.this.compareStatus(p1, p2, 3);
			if (r != 0)
				return r;

			r = CityPackService.this.compareStatus(p1, p2, 2);
			if (r != 0)
				return r;
			
            r = CityPackService.this.compareNavStatus(p1, p2, 4);

			if (r != 0)
				return r;

			r = CityPackService.this.compareStatus(p1, p2, 1);
			if (r != 0)
				return r;

			r = CityPackService.this.compareStatus(p1, p2, 5);
			if (r != 0)
				return r;

			r = CityPackService.this.compareRank(p1, p2);
			if (r != 0)
				return r;

			return 0;
		}
	};	
	/**
	 * Every read of the local table goes through here so that the first access loads it from disk.
	 * The table it returns is also the object that callers synchronize on.
	 */
	private Hashtable<String, CityPackImpl> getLocalPacks() {
		return ensureLocalPacks(false);
	}
	
	/**
	 * The fast path skips the lock once loaded. isNav true forces a reload on every call, and that
	 * reload clears and refills the table in place. The flag is set only after a load, so
	 * concurrent first callers wait on lock and only one of them loads.
	 */
	private Hashtable<String, CityPackImpl> ensureLocalPacks(boolean isNav) {
		if (localPacksLoaded && !isNav) {
			return localPacks;
		}
		synchronized (lock) {
			if (!localPacksLoaded || isNav) {
				Logger2.info("CityPackServiceImpl", "not load, load city packs");
				loadLocalPacksFromDisk();
			}
			localPacksLoaded = true;
		}		
		return localPacks;
	}	
	
	/**
	 * A record with the same name is replaced by the new task before the task is submitted, so the
	 * running task is the one found by name. The table lock and lock are taken one after the
	 * other, never nested.
	 */
	public void addDownloadTask(CityPackImpl task) {
		synchronized (getLocalPacks()) {
			String name = task.getName();
			if (getLocalPacks().containsKey(name)) {
				getLocalPacks().remove(name);				
			}
			getLocalPacks().put(name, task);
		}
		synchronized (lock) {
			activeTasks.add(task);
		}		
		downloadExecutor.execute(task);
	}

	public void removeActive(CityPackImpl task) {
		synchronized (lock) {
			activeTasks.remove(task);
		}
	}

	/**
	 * Uses the table directly, not getLocalPacks, so removing a pack never starts a disk load.
	 */
	public void removeLocalPack(CityPackImpl pack) {
		synchronized (localPacks) {
			localPacks.remove(pack.getName());
		}
		synchronized (lock) {
			activeTasks.remove(pack);
		}
	}	

	String getUvid() {
		return DeviceInfo2.getUvid(context);
	}
	
	/**
	 * Built from the application context so it does not hold an activity. It is created on first
	 * call and then reused.
	 */
	public WifiManager.WifiLock getWifiLock() {
		if (wifiLock == null) {
			wifiManager = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			wifiLock = wifiManager.createWifiLock("SogouMap.CityPackDownload");
		}
		return wifiLock;
	}
	
	/**
	 * Reads a metadata file with CityPackInfo.parseFrom; a read or parse failure leaves info null
	 * and the method returns null. When the pack's data path exists, the record is kept only if
	 * updatePackWithFile accepts it. When it is missing, the metadata file is deleted if the pack
	 * has no URL, has progress, is updating or has status 0. Otherwise the record is kept, for
	 * example as a queued download with no progress yet.
	 */
	private CityPackImpl loadPackFile(File pack) {
		if (pack != null && pack.isFile()) {
			CityPackMeta.CityPackInfo info = null;
			try {
				// The resource block closes the stream even when parsing throws.
				try (FileInputStream fin = new FileInputStream(pack)) {
					info = CityPackMeta.CityPackInfo.parseFrom(fin);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Logger2.debug("CityPackServiceImpl", "load exception " + e
						+ " file:" + pack.getName());
			} catch (IOException e) {
				Logger2.debug("CityPackServiceImpl", "load exception " + e
						+ " file:" + pack.getName());
			} catch (Exception e) {
				Logger2.debug("CityPackServiceImpl", "load exception:" + e
						+ " file:" + pack.getName());
			}
			try {
				if (info != null) {
					CityPackImpl localPack = new CityPackImpl(
							this, this.navMode);
					localPack.loadFrom(info, this);
					// A null pack path throws here and is caught below, so such a record is
					// dropped and null is returned.
					File file = new File(localPack.getPath());
					if (file.exists()) {
						if (updatePackWithFile(localPack, localPack.getPath())) {
							return localPack;
						}
						else{
							// A failed file check falls through to return null, so the record is
							// left out of the table.
							localPack.getStatus();
						}
					} else {
						if (EmptyUtils.isEmpty(localPack.getUrl())
								|| localPack.getProgress() > 0 || localPack.isUpdating()
								|| localPack.getStatus() == 0) {
							boolean fileDelete = pack.delete();
							logMessage("delete:loadCityPack getProgress name="
											+ localPack.getName() + "  version="
											+ localPack.getVersion() + "  local.getStatus()="
											+ localPack.getStatus() + " size="
											+ localPack.getSize() + " nav="
											+ localPack.isNaviCityPack()+" fileDelete="+fileDelete);
						} else {
							return localPack;
						}
					}	
				}
				else{
					Logger2.debug("CityPackServiceImpl", "info is null");
				}
			} catch (NumberFormatException e) {
				Logger2.debug("CityPackServiceImpl", "unSerialize..number format error: "+e);
			} catch (Exception e) {
				Logger2.debug("CityPackServiceImpl", "unSerialize.. error: "+e);
			}
		}
		else{
			Logger2.debug("CityPackServiceImpl", "is not a file");
		}
		Logger2.debug("CityPackServiceImpl", "loadCitypack()...return null");

		return null;
	}

	/**
	 * Returns true when there is nothing to check: a null argument or a status other than 4. For
	 * finished packs a missing file gives false. In nav mode the check runs in the background and
	 * true is returned at once. A .vec file is refreshed from its package header, a .7zvec is
	 * accepted as is, and any other extension gives false.
	 */
	private boolean updatePackWithFile(CityPackImpl localPack, String path) {
		if (localPack != null && path != null
				&& localPack.getStatus() == 4) {
			File packFile = new File(path);
			Logger2.info("CityPackServiceImpl",
					"updateCityPackWithFile()...file:" + path + " service:"
							+ this);
			if (packFile.exists()) {
				// Process type 2 skips the background check but still reports the pack as valid.
				if (navMode) {
					int r = DeviceInfo2.getProcessType(context);
					if (r == 2) {
						Logger2.error("CityPackUnPackUtils",
								"updateCityPackWithFile-----2.....");
						return true;
					}
					handleNavPackCheck(path, localPack);
					return true;
				} else if (path.endsWith(".vec")) {
					localPack.getSize();
					localPack.getLocalVersion();
					packFile.length();
					packFile.lastModified();
					MapPackageInfo info = new MapPackageInfo();
					int status = -1;
					try {
						status = DataManager.getMapPackageInfo(path, info);
						// A nonzero header status is only logged here. The branches below decide
						// whether the pack stays.
						if (status != 0) {
							String errorMsg = "updateCityPackWithFile()...name="
									+ localPack.getName()
									+ " version="
									+ localPack.getVersion()
									+ " packInfoVersion="
									+ info.getSubversion()
									+ " size"
									+ localPack.getSize()
									+ " path="
									+ path
									+ " error:"
									+ status;
							logMessage(errorMsg);
						}
					} catch (Throwable e) {
						if (errorHandler != null) {
							final String msg = String.valueOf(e);							
							errorHandler.handleError("caught exception when getMapPackageInfo: "
									+ msg);
						}
						status = -1;
					}

					if (status == 0) {
						int savedSize = localPack.getSize();
						// Stored sizes win and the file length is used only when none is stored.
						// For example, size 0 with a 5,000,000-byte file records 5,000,000. The
						// disk size then falls back to that value.
						savedSize = savedSize <= 0 ? (int) packFile.length()
								: savedSize;
						int diskSize = localPack.getFileSize();
						diskSize = diskSize <= 0 ? savedSize : diskSize;
						int packLevel = info.getZoom();
						// A negative zoom from the header is stored as level 10.
						packLevel = packLevel < 0 ? 10 : packLevel;
						localPack.setVersion(info.getSubversion());
						localPack.setSize(savedSize, true);
						localPack.setTotalSize(savedSize);
						localPack.setFileSize(diskSize);
						localPack.setX((int) info.getCenterX());
						localPack.setY((int) info.getCenterY());
						localPack.setLevel(packLevel);
						Logger2.debug("ModityTime", "updateCityPackWithFile name:"+localPack.getName());
						localPack.setModifyTime(packFile.lastModified());
						localPack.save();
						return true;

					} else if (status == 9) {

						if (statusListener != null) {
							statusListener.onPackReady(localPack);
						}
					}

					return false;
				} else if (path.endsWith(".7zvec")) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Runs on CityPackTasks and does not block the caller. It opens the engine on navDir, queries
	 * the pack directory's metadata, and on success refreshes the size, version and level. On
	 * failure a finished pack is either announced as ready, for one specific error code, or
	 * deleted. The parameter map is reported through requestCallback at the end.
	 */
	private void handleNavPackCheck(final String path, final CityInfo localPack) {
		CityPackTasks.execute(new Runnable() {
			public void run() {
				final HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("e", "1434");
				paramsMap.put("SDKVerison", "NaviDataEngine_4.10.4_beta2_r231444");
				DataPackageInfo info = null;
				// nothing is reported when the path is missing or is a plain file
				boolean reportResult = true;
				try {
					final File packFile = new File(
							path);
					packFile.length();
					if (packFile.exists()) {
						if (packFile.isFile()) {
							reportResult = false;
							Logger2.info("CityPackServiceImpl",
									"updateCityPackWithFile()...handleNavPackCheck=is not direction..");
						} else {
							String direcName = getFileName(path);
							int cityCode = CityPackMapsCityNo.getCityNo(direcName);
							try {
								if (navDir != null) {
									int code = DataEngineManager
											.openSafe(
													navDir.getAbsolutePath()
															+ File.separator,
													System.currentTimeMillis());
									if (code != 0) {
										Logger2.info("CityPackServiceImpl",
														"updateCityPackWithFile()...open fialer..code is "
																+ code);
									}
									// The open code is recorded even when it is nonzero, and the
									// metadata query still runs.
									paramsMap.put("opencode", code+"");
								}
								info = DataEngine.queryMetaInfoByPath(path);
								Logger2.info(
										"CityPackServiceImpl",
										"updateCityPackWithFile()...direcName="
												+ direcName
												+ "....cityCode="
												+ cityCode
												+ "...packInfo=" + info);
								paramsMap.put("errorcode", 0+"");
								paramsMap.put("checkStatus", "true");
							} catch (Exception e) {
								if (errorHandler != null) {							
									final String msg = String.valueOf(e);									
									errorHandler.handleError("caught exception when checkNavCityPack: "
													+ msg);
								}
							}
							
							if (info != null && info.errorcode == 0) {
								int savedSize = localPack.getSize();
								// Falls back to the total size of the pack directory when no size
								// was stored, and the disk size then falls back to that.
								savedSize = savedSize <= 0 ? (int) FileUtil
										.getDirectionSize(packFile) : savedSize;
								int diskSize = localPack.getFileSize();
								diskSize = diskSize <= 0 ? savedSize
										: diskSize;
								if (info != null) {
									localPack.setVersion(info.subversion);
								}
								localPack.setSize(savedSize, true);
								localPack.setTotalSize(savedSize);
								localPack.setFileSize(diskSize);
								localPack.setLevel(10);
								if (info != null) {
									paramsMap.put("cityPackName", info.name);
									paramsMap.put("version", info.subversion);
								}								
							} else {
								localPack.getName();
								if (localPack.getStatus() == 4) {
									// Only this error code keeps the pack and notifies the
									// listener. Any other failure, including a null info, deletes
									// the finished pack.
									if (info != null && info.errorcode == 536870944) {
										CityPackService
												.logMessage("NAVILINK_ERR_PCK_VERSION_DIF:handleNavPackCheck name="
														+ localPack
																.getName()
														+ "  version="
														+ localPack
																.getVersion()
														+ "  local.getStatus()="
														+ localPack
																.getStatus()
														+ " size="
														+ localPack
																.getSize()
														+ "nav="
														+ localPack
																.isNaviCityPack());
										if (statusListener != null) {
											statusListener
													.onPackReady(localPack);
										}
									} else {
										CityPackService
												.logMessage("delete:handleNavPackCheck name="
														+ localPack
																.getName()
														+ "  version="
														+ localPack
																.getVersion()
														+ "  local.getStatus()="
														+ localPack
																.getStatus()
														+ " size="
														+ localPack
																.getSize()
														+ "nav="
														+ localPack
																.isNaviCityPack());
										localPack.delete();
									}
								}
							}
						}
					} else {
						reportResult = false;
					}
				} catch (Exception e) {
					if (errorHandler != null) {					
						final String msg = String.valueOf(e);						
						errorHandler.handleError("caught exception when checkNavCityPack: " + msg);
					}
				} finally {
					// The report is sent even after an exception, because reportResult stays true.
					// It is skipped only for a missing path, a plain file, a missing callback or
					// process type 2.
					if (reportResult && requestCallback!=null&&DeviceInfo2.getProcessType(context)!=2) {
						requestCallback.report(paramsMap, 1);
					}
				}
			}
		});
	}
		
	/**
	 * Clears the table under its own monitor and rebuilds it from every .vmeta file in packDir.
	 * When two files give the same name, the first one loaded is kept, and listFiles order is not
	 * specified. If packDir is null or cannot be listed, the table is left as it was.
	 */
	private void loadLocalPacksFromDisk() {
		long ms = System.currentTimeMillis();
		Logger2.info("CityPackServiceImpl",
				"loadCityPacks()...load from local file");
		if (this.packDir != null) {
			File[] packs = this.packDir.listFiles();
			if (packs != null) {
				synchronized (this.localPacks) {
					this.localPacks.clear();
					for (File pack : packs) {
						String filePath = pack
								.getAbsolutePath();
						Logger2.info("CityPackServiceImpl",
								"loadCityPacks()...load from local file path--->"
										+ filePath);
						if (filePath.endsWith(".vmeta")) {
							CityPackImpl localPack = loadPackFile(pack);
							if (localPack != null) {
								Logger2.debug("CityPackServiceImpl",
										pack.getName() + " loaded!");
								String name = localPack
										.getName();
								CityPackImpl oldPack = this.localPacks
										.get(name);
								if (oldPack == null) {
									this.localPacks.put(
											localPack.getName(),
											localPack);
								}
							} else {
								Logger2.debug("CityPackServiceImpl",
										pack.getName() + " not loaded!");
							}
						}
					}
				}
			}
		}
		long endMs = System.currentTimeMillis();
		Logger2.debug("CityPackServiceImpl", this.localPacks.size()
				+ " pack loaded, time spent:" + (endMs - ms) + "ms");
	}
	
	/**
	 * Stops every record. Any pack that is neither finished nor paused with reason 1 is paused
	 * with reason 3. Then the active set and the table are emptied. localPacksLoaded stays true,
	 * so later reads see an empty table until a forced reload such as ensureLocalPacks(true).
	 */
	private void clearAllPacks() {
		synchronized (getLocalPacks()) {
			for (CityPackImpl localPack : getLocalPacks()
					.values()) {
				localPack.running = false;
				if (!((localPack.getStatus() == 4)
						|| (localPack
								.getStatus() == 5 && localPack
								.getPauseReason() == 1))) {
					localPack.setPauseReason(3);
					logMessage("clearAll PAUSE_STORAGE_ERROR");
					localPack.changeStatus(5);
				}
			}
		}
		synchronized (this.lock) {
			this.activeTasks.clear();
		}
		getLocalPacks().clear();
	}
	
	public CityPackImpl getLocalPack(String name) {
		synchronized (getLocalPacks()) {
			return getLocalPacks().get(name);
		}
	}	
	
	
	/**
	 * Walks navDir and returns import candidates without registering them. logList is cleared
	 * first and then gets the names of directories that failed to import.
	 */
	public List<CityInfo> scanNaviPacks(List<String> logList) {
		List<CityInfo> packs = new LinkedList<CityInfo>();
		scanDir(packs, logList, navDir,	false);		
		return packs;
	}		
	/**
	 * With navi true the given path is scanned as one entry even if it is a directory. Only the
	 * first candidate found is returned.
	 */
	public CityInfo scanPackFile(File file, boolean navi) {
		List<CityInfo> packs = new LinkedList<CityInfo>();
		scanDir(packs, null, file,navi);
		if (packs.size() > 0) {
			return packs.get(0);
		}
		return null;
	}
	
	public void setPackListener(CityPackStatus listener) {
		packListener = listener;
	}	

	DeviceListener deviceListener;

	public void setDeviceListener(DeviceListener deviceListener) {
		this.deviceListener = deviceListener;
	}
	
	/**
	 * The branch is picked by navMode, not by the navi flag. A null logList is replaced by a
	 * throwaway list, so failure names are lost, and a supplied list is cleared.
	 */
	private void scanDir(List<CityInfo> packs, List<String> logList, File file,boolean navi) {		
		if (file != null && file.exists()) {						
			if (logList == null) {
				logList = new ArrayList<String>();
			} else {
				logList.clear();
			}	
			File[] files = null;					
			if (file.isDirectory()&&!navi) {										
				files = file.listFiles();
			} else {
				files = new File[] { file };
			}			
			if (navMode) {
				scanNaviDirs(files, packs, logList);
			} else {
				scanFilesForImports(files, packs, logList);
			}			
		}
	}	
	
	/**
	 * For each plain file, an unpack left pending is finished and imported at once. Otherwise a
	 * .7zvec is unpacked to a path, and a .vec becomes a candidate built from its package header.
	 * Candidates are only added to packs, so the caller decides whether to import them.
	 * DataManager.refresh runs once at the end if anything was unpacked or imported.
	 */
	private void scanFilesForImports(File[] files, List<CityInfo> packs,
			List<String> logList) {
		if(files!=null){
			
		
		boolean needsRefresh = false;
		for (File f : files) {
			if (f.isFile()) {
				String path = f.getAbsolutePath();
				if (isUnpackPending(f)) {
					try {
						CityInfo citypackcopy = null;
						final List<CityInfo> tempPacks = getAllLocalPacks();
						if (tempPacks != null) {
							for (CityInfo p : tempPacks) {
								if (path.equals(p.getPath())) {
									citypackcopy = p;
									break;
								}
							}
						}
						Log.e("CityPackUnPackUtils",
								"judgHasUnPackUnFinshedPackage-----impornt citypack.....");
						int r = CityPackUnPackUtils.handleCityPack(citypackcopy);
						if (r == 2) {
							Log.e("CityPackUnPackUtils",
									"judgHasUnPackUnFinshedPackage-----impornt citypack..yes!!...");
							importPack(citypackcopy);
							needsRefresh = true;
						}
					} catch (Throwable e) {
						Logger2.error("CityPackUnPackUtils",
								"judgHasUnPackUnFinshedPackage-----exception e....."
										+ e);
					}
				} else {
					if (path.endsWith(".7zvec")) {
						// The unpack helper may return null, and the null check below then skips
						// the file.
						path = CityPackUnPackUtils.handleCityPackToPath(path);
						needsRefresh = true;
					}
					if (path != null && path.endsWith(".vec")) {
						Logger2.info("CityPackServiceImpl",
								"getLocalUnImportedCityPacks()..path=" + path);
						MapPackageInfo info = new MapPackageInfo();
						int err = DataManager.getMapPackageInfo(path, info);

						if (err == 0) {
							CityPackImpl newPack = new CityPackImpl(this,	navMode);
							newPack.setName(info.getName());
							final String version = info.getSubversion();
							newPack.setVersion(version);																		
							CityPackImpl oldPack = null;
							synchronized (getLocalPacks()) {
								oldPack = getLocalPacks().get(newPack.getName());
							}
							// A candidate is accepted when no local record exists, or when the
							// local one is unfinished and not newer. For example, local status 3
							// with version "05" against file version "05" compares to 0 and is
							// accepted. A local status of 4 always rejects the file.
							if (oldPack == null || 
									(oldPack.getStatus() != 4 && 
											oldPack
									.getVersion().compareTo(
											version) <= 0)) {
								int packLevel = info.getZoom();
								packLevel = packLevel < 0 ? 10 : packLevel;
								newPack.setPath(path);
								String shortText = info.getNameShort();
								// The initial is the upper-cased first character and is set only
								// when the short name is longer than one character.
								if (shortText != null && shortText.length() > 1) {									
									newPack.setInitial(shortText.substring(0, 1).toUpperCase());
								}
								File packFile = new File(path);
								int size = (int) packFile.length();
																
								newPack.setSize(size,	true);
								newPack.setTotalSize(size);
								newPack.setFileSize(size);
								newPack.setX((int) info.getCenterX());
								newPack.setY((int) info.getCenterY());
								newPack.setLevel(packLevel);
								// When the header's province equals the escaped literal, the
								// pack's own name is stored as its province.
								if (EmptyUtils.isNotEmpty(info.getProvince())
										&& info.getProvince().equals("\u76f4\u8f96\u5e02")) {
									newPack.setProvince(info.getName());
								} else {
									newPack.setProvince(info.getProvince());
								}
								
								newPack.setPyName(info.getNameSpell());
								newPack.setPyShortName(info.getNameShort());
								Logger2.debug("ModityTime", "handleNorMalUnImportMap name:"+newPack.getName());
								newPack.setModifyTime(f.lastModified());
								packs.add(newPack);
							}
						}
					}
				}
			}

		}		
		
		if (needsRefresh) {
			DataManager.refresh();
		}
		}
	}	
	
	/**
	 * Directories are checked against the local records by comparing the directory name with each
	 * record's pyName. Unknown directories whose metadata is valid become candidates. Unknown
	 * directories that fail are logged by name, or by an empty string, and deleted from disk.
	 * .navipkg files are unpacked first only when Global.pushEnabled is set.
	 */
	private void scanNaviDirs(File[] dirs, List<CityInfo> packs,
			List<String> logList) {
		if(dirs!=null){
			for (File dir : dirs) {
				String path = dir.getAbsolutePath();	
				
				if (Global.pushEnabled && path.endsWith(".navipkg")) {
					path = CityPackUnPackUtils.handleNavCityPackToPath(path);		
					if (path != null) {
						dir = new File(path);
					}
				}
				// isUnpackPending is true only for plain files. So skipped directories and _tmp
				// entries never start the background unpack, only pending pack files do.
				if (!dir.isDirectory() || path == null
						|| path.endsWith("navipkg_tmp")) {
					if (isUnpackPending(dir)) {
						final String p = dir.getAbsolutePath();
						CityPackTasks.execute(new Runnable() {
							public void run() {
								try {
									String path = p;
									CityInfo citypackcopy = null;
									final List<CityInfo> tempPacks = getAllLocalPacks();								
									if (tempPacks != null) {
										for (CityInfo p : tempPacks) {
											if (path.equals(p.getPath())) {
												citypackcopy = p;
												break;
											}
										}
									}
									Log.e("CityPackUnPackUtils",
											"judgHasUnPackUnFinshedPackage-----impornt citypack.....");
									int r = CityPackUnPackUtils.handleNavCityPack(citypackcopy);
									if (r == 2) {
										Log.e("CityPackUnPackUtils",
												"judgHasUnPackUnFinshedPackage-----impornt citypack..yes!!...");
										importPack(citypackcopy);
									}
								} catch (Throwable e) {
									Logger2.error("CityPackUnPackUtils",
											"judgHasUnPackUnFinshedPackage-----exception e....."
													+ e);
								}
							}
						});
					}
					continue;
				}
				try {
					int t = DeviceInfo2.getProcessType(context);
					if (t == 2) {
						Logger2.error("CityPackUnPackUtils",
								"handleNavUnImportMap()---getProcess--2.....");
					} else {
						String direcName = getFileName(path);
						if (!EmptyUtils.isEmpty(direcName)) {						
							boolean isContained = false;
							
							synchronized(getLocalPacks()){
								// Iterates the same table whose monitor is already held through
								// getLocalPacks.
								if (localPacks != null) {							
									for (Map.Entry<String, CityPackImpl> entry : localPacks
											.entrySet()) {
										if (entry != null
												&& entry.getValue() != null) {
											String name = entry.getValue()
													.getPyName();
											Logger2.info("CityPackUnPackUtils",
													"handleNavUnImportMap()..name="
															+ name);
											if (direcName.equals(name)) {
												isContained = true;
												break;
											}
										}
									}
								}
							}

							if (isContained) {
								Logger2.info("CityPackUnPackUtils",
										"handleNavUnImportMap()..isContained="
												+ isContained);
							} else {
								Logger2.info(
										"CityPackUnPackUtils",
										"handleNavUnImportMap()..path="
												+ path
												+ "  direcName = "
												+ direcName
												+ " cityNo = "
												+ CityPackMapsCityNo
														.getCityNo(direcName));
								int code = -1;
								if (navDir != null) {
									code = DataEngineManager.openSafe(
											navDir.getAbsolutePath() + File.separator,
											System.currentTimeMillis());
									if (code != 0) {
										Logger2.info("CityPackUnPackUtils",
												"handleNavUnImportMap()..open code .. "
														+ code);
										// If the engine cannot be opened, this directory is left
										// alone and the scan moves on to the next one.
										continue;
									}
								}
								DataPackageInfo info = DataEngine
										.queryMetaInfoByPath(path);
								if (info != null && info.errorcode == 0) {
									int size = (int) FileUtil.getDirectionSize(dir);
									CityPackImpl newPack = new CityPackImpl(this, navMode);
									newPack.setName(info.name);
									final String version = info.subversion;
									newPack.setVersion(version);
									newPack.setProvince(info.name);
									newPack.setPyName(info.name_py);
									if (info.name_py != null
											&& info.name_py.length() > 1) {
											newPack.setInitial(info.name_py
												.substring(0, 1).toUpperCase());
										
									}
									// The short pinyin name copies the initial, which is still
									// null when name_py is one character or less.
									newPack.setPyShortName(newPack.getInitial());
									CityPackImpl oldPack = null;
									synchronized (getLocalPacks()) {
										oldPack = getLocalPacks().get(newPack.getName());
									}
									if (oldPack == null
											|| (oldPack.getStatus() != 4 && oldPack
													.getVersion().compareTo(version) <= 0)) {
										newPack.setPath(path);
										newPack.setSize(size, true);
										newPack.setTotalSize(size);
										newPack.setFileSize(size);
										newPack.setLevel(10);
										packs.add(newPack);
									}
									
								} else {
									String name = null;
									if (info != null) {
										name = info.name;
									}
									Logger2.error("CityPackServiceImpl", "import failed, name="
											+ name);
									if (EmptyUtils.isEmpty(name)) {
										logList.add("");
									} else {
										logList.add(name);
									}
									// Deletes the whole directory of a pack that failed to import.
									FileUtil.deleteFile(dir);
								}
							}
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}	
	
	/**
	 * True only for a plain file whose path equals the path of a finished local record, when a
	 * directory named that path plus "_tmp" exists. For example, /x/a.vec is pending when
	 * /x/a.vec_tmp is a directory. Process type 2 always gives false.
	 */
	private boolean isUnpackPending(File source) {		
		Logger2.error("CityPackUnPackUtils",
				"judgHasUnPackUnFinshedPackage-----1.....");
		int r = DeviceInfo2.getProcessType(context);
		if (r == 2) {
			Logger2.error("CityPackUnPackUtils",
					"judgHasUnPackUnFinshedPackage-----2.....");
			return false;
		}
		if (source != null && source.isFile()) {
			String path = source.getAbsolutePath();
			Logger2.error("CityPackUnPackUtils",
					"judgHasUnPackUnFinshedPackage-----3..." + "path=" + path);
			CityInfo localPack = null;
			final List<CityInfo> tempPacks = getAllLocalPacks();
			if (tempPacks != null) {
				for (CityInfo p : tempPacks) {
					if (path.equals(p.getPath())) {
						localPack = p;
						Logger2.error("CityPackUnPackUtils",
								"judgHasUnPackUnFinshedPackage-----3.5..." + "hahahah="+path);
						break;
					}
				}

			}
			Logger2.error("CityPackUnPackUtils",
					"judgHasUnPackUnFinshedPackage-----4..." + "localPack="
							+ localPack);
			if (localPack != null && localPack.getStatus() == 4) {
				String tmpFileDirection = localPack.getPath()
						+ "_tmp";
				Logger2.error("CityPackUnPackUtils",
						"judgHasUnPackUnFinshedPackage-----5..."
								+ "tmpFileDirection=" + tmpFileDirection);
				File tmpFile = new File(tmpFileDirection);
				return (tmpFile.exists() && tmpFile.isDirectory());
			}
		}
		return false;
	}
	
	/**
	 * newPack must be a CityPackImpl with a non-null path. The pack is stamped with the current
	 * time and marked finished; an already-finished pack is set quietly. Conflicts are resolved
	 * before the put, because the put would replace the old record that deleteConflictPacks looks
	 * up by name. The pack is then saved, and the method always returns true.
	 */
	public boolean importPack(CityInfo newPack) {
		boolean success = true;
		File localDirection = new File(newPack.getPath())
				.getParentFile();
		if (!localDirection.exists()) {
			localDirection.mkdirs();
		}		
		CityPackImpl pack = (CityPackImpl) newPack;
		pack.setDownloadTime(System.currentTimeMillis());
		pack.setAddTime(System.currentTimeMillis());
		pack.setUpdateTime(System.currentTimeMillis());
		if (newPack.getStatus() != 4) {
			pack.setStatus(4);
		} else {
			pack.setStatusQuietly(4);
		}
		deleteConflictPacks(newPack);		
		synchronized (getLocalPacks()) {
			localPacks.put(pack.getName(), pack);
		}
		pack.save();				
		return success;
	}
	
	/**
	 * An existing record is kept when it is finished or newer. Otherwise its add time and rank
	 * move to the new pack and the old one is deleted. For example, local status 2 with version
	 * "03" against new "04" gives a negative compare, so the old one is deleted. When newPack is
	 * the very object already stored, importPack has already given it status 4, so this returns
	 * early.
	 */
	private void deleteConflictPacks(CityInfo newPack) {

		
		CityInfo localPack = getLocalPack(newPack.getName());
		if (localPack != null) {
			final String localVersion = localPack.getVersion();
			final String newVersion = newPack.getVersion();		
			if (localPack.getStatus() == 4
					|| (localVersion.compareTo(newVersion) > 0)) {
				return;
			}
			newPack.setAddTime(localPack.getAddTime());
			newPack.setRank(localPack.getRank());
			newPack.setUpdateTime(System.currentTimeMillis());
			logMessage("delete:checkAndDeleteConflitPacks name="+newPack.getName()+"  version="+newPack.getVersion() 
					+ "  local.getStatus()="+localPack.getStatus() +"   local.getVersion()="
					+ localPack.getVersion()+" navpack="+newPack.isNaviCityPack());
			localPack.delete();
		}
	}
	
	/**
	 * Nav refresh reloads from disk and restarts downloads. Otherwise every local pack is paused
	 * and the table is emptied.
	 */
	public void refreshPacks(boolean navPack) {
		if (navPack) {
			activateDownloads(true);
		} else {
			clearAllPacks();
		}
	}
	
	/**
	 * Runs in the background. redraw true forces a reload of the local table first. Only packs
	 * whose device id (case-insensitive) and uvid match the current ones are touched, and a null
	 * current id counts as a match. Packs that do not match get rank 1.
	 */
	public void activateDownloads(final boolean redraw) {
		CityPackTasks.execute(new Runnable() {
			public void run() {
				ensureLocalPacks(redraw);
				List<CityInfo> tasks = getDownloadingPacks();
				for (CityInfo local : tasks) {
					Logger2.debug("CityPackServiceImpl", "name="+local.getName()+"status="+local.getStatus());
					if (local.getStatus() == 3
							|| local.getStatus() == 2
							|| local.getStatus() == 1
							|| local.getStatus() == 5) {
						final String deviceId = DeviceInfo2.getDeviceId(context);
						final String uvid = DeviceInfo2.getUvid(context);
						if ((deviceId == null || deviceId
										.equalsIgnoreCase(local.getDeviceId()))
								&& (uvid == null || uvid
										.equals(local.getUvid()))) {
							// Packs paused for any reason other than 6 stay paused. Running packs
							// and packs paused with reason 6 are checked against the network.
							if (local.getStatus() != 5
									|| (local.getStatus() == 5 && local
											.getPauseReason() == 6)) {
								ConnectivityManager connMgr = (ConnectivityManager) context
										.getSystemService(Context.CONNECTIVITY_SERVICE);
								NetworkInfo current = connMgr
										.getActiveNetworkInfo();
								
								// No active connection pauses the pack with reason 4. Start type 2
								// starts on any network, start type 1 only on Wi-Fi, and anything
								// else pauses with reason 2.
								if (current == null
										|| !current.isConnected()) {																				
									local.setPauseReason(4);
									logMessage("activeDownloadingTask current == null || !current.isConnected() PAUSE_NETWORK");
									local.changeStatus(5);										
								} else if (local
										.getStartType() == 2
										|| (local
												.getStartType() == 1 && current
												.getType() == ConnectivityManager.TYPE_WIFI)) {
									local.startDownload();
								} else {
									
									local.setPauseReason(2);
									logMessage("activeDownloadingTask } else { PAUSE_WIFI");
									local.changeStatus(5);										
								}
							}
						Logger2.debug("CityPackServiceImpl", "uvid and deviceid matched");
						} else {
							
							local.setRank(1);
							
							Logger2.debug("CityPackServiceImpl", "deviceid or uvid not matched");
						}
					}	
				}				
			}
		});	
	}
	
	/**
	 * Recreates the directory if it was deleted after setPackDir, so callers can write into it.
	 */
	public File getPackDir() {
		if (this.packDir!=null&&!this.packDir.exists()) {
			this.packDir.mkdirs();
		}
		return this.packDir;
	}		
	
	/**
	 * Android Wi-Fi locks are reference-counted by default, so each acquire needs a matching
	 * release before the lock is let go. Failures are printed and swallowed.
	 */
	public void acquireWifiLock() {
		try {
			final WifiManager.WifiLock wifiLock = getWifiLock();
			if (wifiLock != null) {
				wifiLock.acquire();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lock is released whether or not tasks are still running. onFinished fires only when the
	 * active set was empty when this method started. A release that throws, for example on an
	 * unheld counted lock, is caught and printed.
	 */
	public void releaseWifiLock() {
		final boolean empty = activeTasks.size() <= 0;
		if (!empty) {
			synchronized (lock) {
				for (CityPackImpl task : activeTasks) {
					if (task.running) {
						
						break;
					}
				}
			}
		}
		try {
			final WifiManager.WifiLock wifiLock = getWifiLock();
			if (wifiLock != null) {
				wifiLock.release();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (empty && statusListener != null) {
			statusListener.onFinished();
		}
	}	
	
	
	/**
	 * Scans every local record under the table lock and stops at the first one still downloading.
	 */
	public boolean hasDownloadingPack() {
		
		synchronized(getLocalPacks()){
			for (CityPackImpl p : getLocalPacks().values()) {
				if(p.isDownloading()){
					return true;
				}
			}		
		}
		return false;
	}	
	public void setStatusListener(CityPackListener statusListener) {
		this.statusListener = statusListener;
	}
	private CityPackListener statusListener;
	
	/** A pack that has finished (status 4) is ready for use. */
	public void notifyStatusChanged(CityPackImpl p, int status) {
		if (status == 4 && statusListener != null) {
			statusListener.onPackReady(p);
		}
	}

	public void onTaskStart() {
		logDownloader("task start");
	}

	/**
	 * Progress is forwarded only while a status listener is set and is dropped otherwise.
	 */
	public void reportPackProgress(CityPackImpl p, int progress) {
		if (statusListener != null) {
			statusListener.onPackProgress(p, progress);
		}
	}
	/**
	 * Deletes .smap files from navDir and .meta files from packDir. The .vmeta files that
	 * loadLocalPacksFromDisk reads do not end in ".meta", so they are untouched.
	 */
	public void clearOldPackages() {
		if (navDir != null) {
			File tmpDir = navDir;
			File[] tmpFiles = tmpDir.listFiles();
			if (tmpFiles != null) {
				for (File file : tmpFiles) {
					String path = file.getAbsolutePath();
					if (path.endsWith(".smap")) {
						CityPackService.logMessage("delete:clearOldPackages smap path=" + path);
						file.delete();
					}
				}
			}
		}

		if (packDir != null) {
			File tmpDir = packDir;
			File[] tmpFiles = tmpDir.listFiles();
			if (tmpFiles != null) {
				for (File file : tmpFiles) {
					String path = file.getAbsolutePath();
					if (path.endsWith(".meta")) {
						CityPackService.logMessage("delete:clearOldPackages meta path=" + path);
						file.delete();
					}
				}
			}
		}
	}			
	
	@Override
	public void refresh() {
		if (this.downloadExecutor != null) {
			this.downloadExecutor.execute(new Runnable() {
				public void run() {

				}
			});
		}
	}
	@Override
	public void release() {}
	
	public File getNavDir() {
		return this.navDir;
	}
	
	/**
	 * dversion is read from the nested response object, and "0" is used when it is empty or does
	 * not parse. In nav mode each local pack sends its encoded pinyin name and its own version.
	 * Otherwise each pack sends its name with the version of the first checkList entry that
	 * matches its province. The response is returned only when its status is 0, and every failure
	 * gives null.
	 */
	public CityPackQueryResult queryPacksFromNet(String dversion,List<CityInfo> checkList){
		Logger2.info("CityPackServiceImpl", "getCityPackListFromNet()...begin");
		 String msgDversion = "0";
         if (dversion != null && !dversion.equals("")){
        	 {
 	            try
 	            {
 	                JSONObject root = new JSONObject(dversion).getJSONObject("response");
 	                String version = root.getString("dversion");
 	                msgDversion = version;
 	            }
 	            catch (Exception e)
 	            {
 	            }
        	 }
         }
		try {
			CityPackQueryParams jsonConvert = new CityPackQueryParams();
			jsonConvert.setDversion(msgDversion);
     
            String versions = "";
			List<CityInfo> downloadedPacks = getAllLocalPacks();
			if (downloadedPacks != null && downloadedPacks.size() > 0) {
				JSONObject root = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < downloadedPacks.size(); i++) {
					CityInfo p = downloadedPacks.get(i);
					if (null != p) {
						if (navMode) {
							JSONObject json1 = new JSONObject();
							json1.put("pyName", CharsetConverter.encode(p.getPyName()));
							json1.put("version", p.getVersion());
							jsonArray.put(json1);
						} else {
							if(checkList!=null){
								for(CityInfo net:checkList){
								// The second test pairs a check entry with the escaped national
								// name and a local pack whose province is the escaped overview
								// literal.
								if(net!=null&&((net.getName().equals(p.getProvince()))
										||(net.getName().equals("\u5168\u56fd")&&"\u5168\u56fd\u6982\u7565".equals(p.getProvince())))){
									JSONObject json1 = new JSONObject();
									json1.put("name", CharsetConverter.encode(p.getName()));
									json1.put("version", net.getVersion());
									jsonArray.put(json1);
									break;
								}
								}
							}
						}
					}
				}
				root.put("localversion", jsonArray);
				versions = root.toString();
			}

			jsonConvert.setLocalVersion(versions);
			String msv = MapView.getVersion();
			jsonConvert.setMsv(String.valueOf(msv));
			logDownloader("localversions=" + versions);			
                                           
			CityPackQuery query = new CityPackQuery(getServerUrl());
			 CityPackQueryResult response = (CityPackQueryResult) query.execute(jsonConvert);
			 if(response!=null&&response.getStatus()==0){
				 return response;
			 }
		} catch (Exception e) {
			NavLocationLog.getInstance().log("pathassum....getCityPacksJsonStringFromNet...error.." + e);
		}   
		 
		Logger2.info("CityPackServiceImpl", "getCityPackListFromNet()...end");
		 
		return null;
	}
	
	/**
	 * The JSON is cached even when parsing is skipped. Without force, nothing happens once all
	 * five catalog structures are filled. The new catalog is built in temporary collections and
	 * swapped in under this instance's monitor. The build methods take the same monitor, so
	 * readers never see a half-built catalog. Any failure empties every structure and
	 * tmpUrlEntity.
	 */
	public synchronized boolean parseCityPackData(String json, boolean isForce) {
		if (json != null && !json.equals("")) {
			cachedResponse = new SoftReference<String>(json);
			if (!isForce
					&& (cityNames != null && cityNames.size() > 0
							&& packsByName != null && packsByName.size() > 0
							&& cityGroups != null && cityGroups.size() > 0
							&& cityPacks != null && cityPacks.size() > 0 && allPack != null)) {
				return false;
			}
		} else {
			return false;
		}
		boolean resultFlag = false;
		try {			
			CopyOnWriteArrayList<String> tempCityNames = new CopyOnWriteArrayList<String>();
			HashMap<String, CityInfo> tempPacksByName = new HashMap<String, CityInfo>();
			CopyOnWriteArrayList<CityPackGroup> tempCityGroups = new CopyOnWriteArrayList<CityPackGroup>();
			CopyOnWriteArrayList<CityInfo> tempCityPack = new CopyOnWriteArrayList<CityInfo>();

			JSONObject root = new JSONObject(json).getJSONObject("response");// response
			
			parseTmpUrl(root);
			
			JSONObject all = root.getJSONObject("all");
			CityPackImpl localAll = new CityPackImpl(this,	this.navMode);
			CityInfo allPack = parseLocalPack(all, false);
			// The national entry goes into the name map even without a URL, but only an entry with
			// a URL gets its own name as its province.
			if (!EmptyUtils.isEmpty(allPack)) {
				if (!EmptyUtils.isEmpty(allPack.getUrl())) {
					allPack.setProvince(allPack.getName());
					allPack.setProvinceShortName(allPack.getShortName());
				}
			}
			if (!EmptyUtils.isEmpty(allPack)) {
				tempPacksByName.put(allPack.getName(), allPack);
			}
			JSONArray hot = root.getJSONArray("hot");
			List<String> hottest = new ArrayList<String>();

			// Every hot name goes into cityNames. hottest holds the names still to resolve and
			// leaves out the national entry's name.
			for (int i = 0; i < hot.length(); i++) {
				String name = hot.getString(i);
				tempCityNames.add(name);
				if (!name.equals(allPack.getName())) {
					hottest.add(name);
				}
			}

			JSONArray provinces = root.getJSONArray("province");
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject provinceObj = provinces.getJSONObject(i);
				ProvinceGroup provinceGroup = new ProvinceGroup(this);
				provinceGroup = parseCityGroup(provinceObj);
				JSONArray provinceCities = provinceObj.getJSONArray("citys");
				List<CityInfo> provincePacks = new ArrayList<CityInfo>();
				HashMap<String, CityInfo> perfectPacks = new HashMap<String, CityInfo>();
				for (int j = 0; j < provinceCities.length(); j++) {
					JSONObject cityObj = provinceCities.getJSONObject(j);
					CityPackImpl cityPack = new CityPackImpl(
							this, this.navMode);
					cityPack = parseLocalPack(cityObj,
							false);
					// City entries without a URL are dropped and never listed.
					if (!EmptyUtils.isEmpty(cityPack)) {
						if (!EmptyUtils.isEmpty(cityPack.getUrl())) {
							cityPack.setProvince(provinceGroup.getName());
							cityPack.setProvinceShortName(provinceGroup.getShortName());
							provincePacks.add(cityPack);
							perfectPacks.put(cityPack.getName(), cityPack);
							// A hot name resolves to the first entry found, searching provinces
							// before top-level cities. Removing it from hottest stops a later
							// duplicate from replacing it. For example, hot [X], with X under
							// province P and also in "city", maps X to P's entry.
							if (hottest.contains(cityPack.getName())) {
								tempPacksByName.put(cityPack.getName(),
										cityPack);
								hottest.remove(cityPack.getName());
							}
						}
					}
				}
				provinceGroup.setPacks(provincePacks);
				tempCityGroups.add(provinceGroup);
			}

			JSONArray cities = root.getJSONArray("city");
			for (int j = 0; j < cities.length(); j++) {
				JSONObject cityObj = cities.getJSONObject(j);
				CityPackImpl cityPack = new CityPackImpl(
						this, this.navMode);
				cityPack = parseLocalPack(cityObj, false);
				if (!EmptyUtils.isEmpty(cityPack)) {
					logDownloader(cityPack.getName()+"UpdateMajor="+cityPack.getMajorUpdate()+" IsNaviCityPack="+
					cityPack.isNaviCityPack());
					if (!EmptyUtils.isEmpty(cityPack.getUrl())) {
						// Top-level cities act as their own province, which is why they are kept
						// apart from province groups.
						cityPack.setProvince(cityPack.getName());
						cityPack.setProvinceShortName(cityPack.getShortName());
						tempCityPack.add(cityPack);
						if (hottest.contains(cityPack.getName())) {
							tempPacksByName.put(cityPack.getName(),
									cityPack);
							hottest.remove(cityPack.getName());
						}
					}
				}
			}
			
			// The old collections are emptied and then replaced by the new ones.
			if(this.cityNames!=null){
				this.cityNames.clear();
			}
			this.cityNames = tempCityNames;

			if(this.packsByName!=null){
				this.packsByName.clear();
			}
			this.packsByName = tempPacksByName;

			if(this.cityGroups!=null){
				this.cityGroups.clear();
			}
			this.cityGroups = tempCityGroups;
			
			if(this.cityPacks!=null){
				this.cityPacks.clear();
			}
			this.cityPacks = tempCityPack;

			this.allPack = allPack;
			
			resultFlag = true;
		} catch (Exception e) {
			if (this.cityNames == null) {
				this.cityNames = new CopyOnWriteArrayList<String>();
			}
			this.cityNames.clear();

			if (this.packsByName == null) {
				this.packsByName = new HashMap<String, CityInfo>();
			}
			this.packsByName.clear();

			if (this.cityGroups == null) {
				this.cityGroups = new CopyOnWriteArrayList<CityPackGroup>();
			}
			this.cityGroups.clear();

			if (this.cityPacks == null) {
				this.cityPacks = new CopyOnWriteArrayList<CityInfo>();
			}
			this.cityPacks.clear();

			this.allPack = null;
			this.tmpUrlEntity = null;
			resultFlag = false;
		}			
		return resultFlag;
	}

	/**
	 * Creates a new entity on each call and sets only the keys that are present. parsed becomes
	 * true even when root is null, so ensureParsed will not retry after that.
	 */
	public void parseTmpUrl(JSONObject root)throws JSONException{
		this.tmpUrlEntity = null;
		Logger2.error("qctest", "parseTmpUrlEntity...begin...."+getNavMode());
		if(null!=root){
			
			this.tmpUrlEntity = new CityPackTmpUrlEntity();
			if (root.has("tempurlpre")) {			
				tmpUrlEntity.setTmpUrl(root.getString("tempurlpre"));
				Logger2.error("qctest", "parseTmpUrlEntity...TMPURLPRE...."+tmpUrlEntity.getTmpUrl());
			}
			if (root.has("urlpre")) {			
				tmpUrlEntity.setPreUrl(root.getString("urlpre"));
				Logger2.error("qctest", "parseTmpUrlEntity...URLPRE...."+tmpUrlEntity.getPreUrl());
			}
			if (root.has("tdates")) {
				JSONArray tdates = root.getJSONArray("tdates");			
				tmpUrlEntity.setStartDate(tdates);
				Logger2.error("qctest", "parseTmpUrlEntity...TDATES...."+tmpUrlEntity.getJsonDateArray().toString());
			}
		}	
		parsed = true;
	}
	/**
	 * Copies only the keys that are present. Numeric values are read as strings, and anything that
	 * does not parse becomes 0. For example, "size":"2048" sets size and totalSize to 2048, while
	 * "12.5" gives 0. majorUpdate defaults to "0" and illegal defaults to 1. A value of the wrong
	 * JSON type, such as a non-numeric "illegal", throws and makes the whole entry null.
	 */
	private CityPackImpl parseLocalPack(JSONObject obj, boolean isNaviCityPack) {
		if (null == obj) {
			return null;
		}
		
		CityPackImpl localPack = new CityPackImpl(this, this.navMode);
		try {
			if (obj.has("pyShortName")) {
				localPack.setPyShortName(obj.getString("pyShortName"));
			}
			if (obj.has("recommendLevel")) {
				Float recommendLevel = 0F;
				try {
					recommendLevel = Float.valueOf(obj
							.getString("recommendLevel"));
				} catch (Exception e) {
					recommendLevel = 0F;
				}
				localPack.setRecommendLevel(recommendLevel);
			}
			if (obj.has("bus")) {
				int bus = 0;
				try {
					bus = Integer.valueOf(obj.getString("bus"));
				} catch (Exception e) {
		
				}
				localPack.setBus(bus);
			}
			if (obj.has("e")) {
				localPack.setTag(obj.getString("e"));
			}
			if (obj.has("pyName")) {
				localPack.setPyName(obj.getString("pyName"));
			}
			if (obj.has("url")) {
				localPack.setUrl(obj.getString("url"));
			}
			if (obj.has("size")) {
				int size = 0;
				try {
					size = Integer.valueOf(obj.getString("size"));
				} catch (Exception e) {
		
				}
				localPack.setSize(size, true);
				localPack.setTotalSize(size);
			}
			if (obj.has("filesize")) {
				int fileSize = 0;
				try {
					fileSize = Integer.valueOf(obj.getString("filesize"));
				} catch (Exception e) {
	
				}
				localPack.setFileSize(fileSize);
			}
			if (obj.has("version")) {
				localPack.setVersion(obj.getString("version"));
			}
			if (obj.has("id")) {
				localPack.setId(obj.getString("id"));
			}
			if (obj.has("updateDesc")) {
				localPack.setUpdateDesc(obj.getString("updateDesc"));
			}
			if (obj.has("majorUpdate")) {
				localPack.setMajorUpdate(obj.getString("majorUpdate"));
			}else{
				localPack.setMajorUpdate("0");
			}
			if (obj.has("updateDescDetail")) {
				// Empty detail strings are dropped, and an empty array leaves the detail list
				// unset.
				JSONArray details=obj.getJSONArray("updateDescDetail");
				if(details!=null&&details.length()>0){
					List<String> detailStrings = new ArrayList<String>();
					for (int i = 0; i < details.length(); i++) {
						String detail=details.getString(i);
						if(EmptyUtils.isNotEmpty(detail)){
							detailStrings.add(detail);
						}
					}
					localPack.setUpdateDescDetail(detailStrings);
				}
			}
			if (obj.has("level")) {
				int level = 0;
				try {
					level = Integer.valueOf(obj.getString("level"));
				} catch (Exception e) {
		
				}
				localPack.setLevel(level);
			}
			if (obj.has("sat")) {				
				localPack.setSatellite(obj.getString("sat"));
			}
			if (obj.has("name")) {
				localPack.setName(obj.getString("name"));
			}
			if (obj.has("hot")) {
				localPack.setHot(obj.getString("hot"));
			}
			if (obj.has("oi")) {
				localPack.setInitial(obj.getString("oi"));
			}
			if (obj.has("y")) {
				int y = 0;
				try {
					y = Integer.valueOf(obj.getString("y"));
				} catch (Exception e) {
		
				}
				localPack.setY(y);
			}
			if (obj.has("x")) {
				int x = 0;
				try {
					x = Integer.valueOf(obj.getString("x"));
				} catch (Exception e) {
		
				}
				localPack.setX(x);
			}		
			if (obj.has("shortname")) {
				localPack.setShortName(obj.getString("shortname"));				
			}	
			if (obj.has("fullname")) {
				localPack.setFullName(obj.getString("fullname"));				
			}				
			if (obj.has("illegal")) {
				localPack.setIllegal(obj.getInt("illegal"));				
			}
			else{
				localPack.setIllegal(1);
			}			
			localPack.setNaviCityPack(isNaviCityPack);
			return localPack;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}	
	
	/**
	 * Reads the same scalar keys as parseLocalPack, plus the province zip fields. The "citys"
	 * array is ignored here because the caller parses and attaches the cities. A wrong-typed value
	 * makes the whole group null.
	 */
	private ProvinceGroup parseCityGroup(JSONObject obj) {
		if (null == obj) {
			return null;
		}
		
		ProvinceGroup cityGroup = new ProvinceGroup(this);
	
		try {
			if (obj.has("pyShortName")) {
				cityGroup.setPyShortName(obj.getString("pyShortName"));
			}
			if (obj.has("citys")) {
			}
			if (obj.has("bus")) {
				int bus = 0;
				try {
					bus = Integer.valueOf(obj.getString("bus"));
				} catch (Exception e) {
		
				}
				cityGroup.setBus(bus);
			}
			if (obj.has("e")) {
				cityGroup.setTag(obj.getString("e"));
			}
			if (obj.has("provincezipsize")) {
				cityGroup.setZipSize(obj.getString("provincezipsize"));
			}
			if (obj.has("pyName")) {
				cityGroup.setPyName(obj.getString("pyName"));
			}
			if (obj.has("provincezip")) {
				cityGroup.setZipUrl(obj.getString("provincezip"));
			}
			if (obj.has("id")) {
				cityGroup.setId(obj.getString("id"));
			}
			if (obj.has("level")) {
				int level = 0;
				try {
					level = Integer.valueOf(obj.getString("level"));
				} catch (Exception e) {
		
				}
				cityGroup.setLevel(level);
			}
			if (obj.has("sat")) {
				cityGroup.setSatellite(obj.getString("sat"));
			}
			if (obj.has("name")) {
				cityGroup.setName(obj.getString("name"));
			}
			if (obj.has("hot")) {
				cityGroup.setHot(obj.getString("hot"));
			}
			if (obj.has("oi")) {
				cityGroup.setInitial(obj.getString("oi"));
			}
			if (obj.has("y")) {
				int y = 0;
				try {
					y = Integer.valueOf(obj.getString("y"));
				} catch (Exception e) {
		
				}
				cityGroup.setY(y);
			}
			if (obj.has("x")) {
				int x = 0;
				try {
					x = Integer.valueOf(obj.getString("x"));
				} catch (Exception e) {
		
				}
				cityGroup.setX(x);
			}		
			if (obj.has("shortname")) {
				cityGroup.setShortName(obj.getString("shortname"));				
			}
			if (obj.has("fullname")) {
				cityGroup.setFullName(obj.getString("fullname"));				
			}			
			return cityGroup;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getCachedResponse() {		
		if (cachedResponse != null) {			
			return cachedResponse.get();
		} else {
			return null;
		}
	}

	public CityInfo getAllPack() {
		return getCurrentAllPack();
	}

	/**
	 * Synchronized with the catalog swap. When a local record of the national entry exists, the
	 * catalog text is written into it and that record is returned.
	 */
	private synchronized CityInfo getCurrentAllPack() {
		if (allPack!=null) {
			CityPackImpl item = this.getLocalPack(allPack.getName());
			if (null != item) {
				item.setTag(allPack.getTag());
				item.setShortName(allPack.getShortName());
				item.setProvince(allPack.getProvince());
				item.setProvinceShortName(allPack.getProvinceShortName());
				item.setSatellite(allPack.getSatellite());
				item.setUpdateDesc(allPack.getUpdateDesc());
				item.setMajorUpdate(allPack.getMajorUpdate());
				item.setUpdateDescDetail(allPack.getUpdateDescDetail());
				return item;
			} else {
				return allPack;
			}
		} else {
			return null;
		}
	}	
	

	public static PackInfoCallback getCallback() {
		return callback;
	}
	/**
	 * Static, so setting it here changes where logMessage and logMap send messages for every
	 * instance.
	 */
	public static void setCallback(PackInfoCallback callback) {
		CityPackService.callback = callback;
	}	
	
	public RequestCallback getRequestCallback() {
		return requestCallback;
	}
	public void setRequestCallback(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}
	/**
	 * Wraps the listener's sendUserLog as the request callback and replaces any callback set
	 * before. Passing null clears it.
	 */
	public void setSendUserLogListener(com.evrovan.map.mobile.listener.SendUserLogListener listener) {
		this.requestCallback = listener == null ? null : listener::sendUserLog;
	}
	
	public String getCachedNaviResponse() {		
		if (cachedNaviResponse != null) {			
			return cachedNaviResponse.get();
		} else {
			return null;
		}
	}
	/**
	 * Not synchronized on this instance. naviPacks is cleared in place before parsing, so a
	 * concurrent reader can see a partial list. Unlike the city array, entries without a URL are
	 * still added. A parse failure empties the list and tmpUrlEntity.
	 */
	public void parseNaviPackData(String json, boolean isForce) {
		if (EmptyUtils.isEmpty(json)) {
			return;
		}
		cachedNaviResponse = new SoftReference<String>(json);
		// Parsing goes ahead only when forced or when the navi list is empty; otherwise the call
		// only updates the cache.
		if (isForce || naviPacks == null || naviPacks.size() <= 0) {
		} else {
			return;
		}
		try {
			if(this.naviPacks==null){
				this.naviPacks = new CopyOnWriteArrayList<CityInfo>();		
			}
			this.naviPacks.clear();

			JSONObject root = new JSONObject(json).getJSONObject("response"); 
			JSONArray packs = root.getJSONArray("navipacks");
			for (int i = 0; i < packs.length(); i++) {
				JSONObject packObj = packs.getJSONObject(i);
				CityInfo cp = (CityInfo) parseLocalPack(packObj, true);			
				if (!EmptyUtils.isEmpty(cp)) {
					if (!EmptyUtils.isEmpty(cp.getUrl())) {
						cp.setProvince(cp.getName());
						cp.setProvinceShortName(cp.getShortName());
						if (cp != null) {
							String name = cp.getShortName();

							// When the server gave no initial, the upper-cased first character of
							// the short name is used, if that name is longer than one character.
							if (EmptyUtils.isEmpty(cp.getInitial())
									&& name != null && name.length() > 1) {
								
									cp.setInitial(name.substring(0, 1)
											.toUpperCase());
								
							}
						}
					}
				}
				if(cp!=null){
					naviPacks.add(cp);
					logDownloader(cp.getName()+"UpdateMajor="+cp.getMajorUpdate()+" IsNaviCityPack="+
					cp.isNaviCityPack());
				}
			}
			parseTmpUrl(root);
		} catch (Exception e) {
			if(this.naviPacks==null){
				this.naviPacks = new CopyOnWriteArrayList<CityInfo>();		
			}
			this.naviPacks.clear();
			this.tmpUrlEntity = null;
			NavLocationLog.getInstance().log("pathassum....parseNavCityPackData..error.." + e);
		}		
	}
	
	public boolean getNavMode() {
		return navMode;
	}

	public void setNavMode(boolean navMode) {
		this.navMode = navMode;
	}
	
	/**
	 * Returns the text after the last '/'. For example, "/a/b/city" gives "city". A path with no
	 * slash, or one that ends in a slash, gives "".
	 */
	private String getFileName(String path) {
		String fileName = "";
		if (null == path)
			return fileName;
		int idx = path.lastIndexOf("/");
		if (idx >= 0 && path.length() > idx + 1) {
			fileName = path.substring(idx + 1, path.length());
		}
		return fileName;
	}	
	
	/** Whether the pack list has been asked from the server once (a reply came back). */
	public boolean hasCityPackList() {
		return listQueried;
	}

	public void setListQueried(boolean listQueried) {
		this.listQueried = listQueried;
	}

	private boolean listQueried;

	/**
	 * Only stored and returned here. The constructor sets it to false.
	 */
	public boolean getLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	/**
	 * Every deletion and pause message goes to the callback's onError, whether or not it is an
	 * error. Nothing is sent while the static callback is null.
	 */
	public static void logMessage(String message ){
		if (callback!=null) {
			callback.onError(message);
		}		
	}
	public static void logMap(HashMap<String,String > map){
		if (callback!=null) {
			callback.onInfo(map);
		}		
	}
	
	public CityPackTmpUrlEntity getTmpUrlEntity() {
		return tmpUrlEntity;
	}
	public Comparator<CityInfo> getSizeComparator() {
		return sizeComparator;
	}
	
	public Comparator<CityInfo> getPriorityComparator() {
		return priorityComparator;
	}
	
	/**
	 * Parses only the temporary URL data, not the pack lists. While dataSource is null or returns
	 * empty JSON, parsed stays false, so later calls try again. Exceptions are swallowed and
	 * printed only when Global.logEnabled is set.
	 */
	public synchronized void ensureParsed() {	
		try {
			if (!this.parsed) {
				if(dataSource!=null){
					String json = dataSource.getCityPackList(getNavMode());
					if (!EmptyUtils.isEmpty(json)) {
						JSONObject root = new JSONObject(json).getJSONObject("response");
						parseTmpUrl(root);
					}
				}
			}
		} catch (Exception e) {
			if (Global.logEnabled) {
				e.printStackTrace();
			}
		}	
	}
	
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}		
	
	/**
	 * Appends the part of this object's default toString from '@' onward, so log lines from
	 * different service instances can be told apart.
	 */
	public void logDownloader(String message ){
		String s = this.toString();
		int i = s.indexOf("@");
		if (i>=0) {
			Logger2.debug("CityPackDownloader", message+"   应用地址="+this.toString().substring(i));
		}			
	}

	private boolean isReusable(CityInfo downloading) {
		return false;
	}
}
