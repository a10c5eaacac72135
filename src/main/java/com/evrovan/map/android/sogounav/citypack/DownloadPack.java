/*
 * Models one row of the city pack download list: a map pack (one city or a whole province), a
 * navigation city pack, or a bare category divider. getCityPackList flattens a row into its city
 * packs. The static getStatus folds their raw statuses into one PROVINCE_* value, with a delete
 * flag in bit 8. getProgressTotal sums their byte counts, and isDisappear checks their downloaded
 * times. Rows come only from the two static factories, since the constructor is private.
 */
package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.domain.Pack;
import com.evrovan.map.mobile.citypack.domain.ProvincePack;

import java.util.ArrayList;
import java.util.List;

public class DownloadPack {

	/**
	 * Aggregate row states; getStatus keeps the largest value it meets, so one PROVINCE_DOWNLOAD
	 * pack outranks any number of finished ones.
	 */
	public static final byte PROVINCE_DOWNLOADED = 0;//已下载完成
	public static final byte PROVINCE_DOWNLOADED_UNCOMPRESS = 1;//已下载未进行解压
	public static final byte PROVINCE_PAUSE = 2;//下载暂停
	public static final byte PROVINCE_CONTINUE = 3;//下载继续中
	public static final byte PROVINCE_UPDATE = 4;//已有可更新城市
	public static final byte PROVINCE_DOWNLOAD = 5;//未下载
	/**
	 * Row kinds kept in mType; getChildNameInGroup picks labels from them, and
	 * DOWNLOAD_PACK_CATEGORY rows carry no packs.
	 */
	public static final int DOWNLOAD_PACK_CHINA_SUMMARY = 0;
	public static final int DOWNLOAD_PACK_CURCITY_MUNICIPALITY = 1;
	public static final int DOWNLOAD_PACK_CURCITY_PROVINCE = 2;
	public static final int DOWNLOAD_PACK_MUNICIPALITY = 3;
	public static final int DOWNLOAD_PACK_PROVINCE = 4;
	public static final int DOWNLOAD_PACK_CITYPACK = 5;
	public static final int DOWNLOAD_PACK_NAV_CITYPACK = 6;
	public static final int DOWNLOAD_PACK_CATEGORY = 7;//分割线

	private int mType;
	private String mName;
	private Pack mPack;
	private CityPack mNavPack;
	private boolean isFirst;// 是否第一条
	private boolean isShowDelete = false;

	private DownloadPack(String name, int type) {
		mName = name;
		mType = type;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public int getType() {
		return mType;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	public Pack getPack() {
		return mPack;
	}

	public void setPack(Pack pack) {
		this.mPack = pack;
	}

	public CityPack getNavPack() {
		return mNavPack;
	}

	public void setNavPack(CityPack navPack) {
		this.mNavPack = navPack;
	}

	/**
	 * Names the row after pack when present, else after navPack, and returns null when both are
	 * null, so callers must check the result.
	 */
	public static DownloadPack createPack(int type, Pack pack, CityPack navPack, boolean first){
		DownloadPack downloadPack = null;
		if(pack != null){
			downloadPack = new DownloadPack(pack.getName(), type);
			downloadPack.setPack(pack);
			downloadPack.setNavPack(navPack);
			downloadPack.setFirst(first);
		} else if(navPack != null){
			downloadPack = new DownloadPack(navPack.getName(), type);
			downloadPack.setPack(pack);
			downloadPack.setNavPack(navPack);
			downloadPack.setFirst(first);
		} else{
			downloadPack = null;
		}
		return downloadPack;
	}
	
	/**
	 * A divider with no packs, so its progress is {0, 0} and getStatus(boolean) returns 0.
	 */
	public static DownloadPack createCategoryPack(String name){
		DownloadPack downloadPack = new DownloadPack(name, DownloadPack.DOWNLOAD_PACK_CATEGORY);
		return downloadPack;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public boolean isShowDelete() {
		return isShowDelete;
	}

	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
	}
	
	/**
	 * Returns {progress, total} summed over the nav pack and every city pack in mPack. A status-4
	 * pack that CityPackHelper reports as updatable contributes its update pack's figures instead.
	 * For example, nav 30/100 plus a province with 10/50 and 0/40 gives {40, 190}.
	 */
	public int[] getProgressTotal(){
		int progress = 0;
		int total = 0;
		if(mNavPack != null){
			if(mNavPack.getStatus() == 4 && CityPackHelper.isUpdatable(mNavPack)){
				CityPack pack = mNavPack.getUpdatePack();
				progress+=pack.getProgress();
				total+=pack.getTotal();
			} else {
				progress+=mNavPack.getProgress();
				total+=mNavPack.getTotal();
			}
		}
		if(mPack != null){
			if(mPack instanceof CityPack){
				CityPack pack = (CityPack)mPack;
				if(pack != null){
					if(pack.getStatus() == 4 && CityPackHelper.isUpdatable(pack)){
						CityPack newPack = pack.getUpdatePack();
						progress+=newPack.getProgress();
						total+=newPack.getTotal();
					} else {
						progress+=pack.getProgress();
						total+=pack.getTotal();
					}
				}
			} else if (mPack instanceof ProvincePack){
				ProvincePack pack = (ProvincePack)mPack;
				List<CityPack> list = pack.getCityPacks();
				if(list != null && list.size() > 0){
					for(CityPack c : list){
						if(c != null){
							if(c.getStatus() == 4 && CityPackHelper.isUpdatable(c)){
								CityPack newPack = c.getUpdatePack();
								progress+=newPack.getProgress();
								total+=newPack.getTotal();
							} else {
								progress+=c.getProgress();
								total+=c.getTotal();
							}
						}
					}
				}
			} 
		}
		
		int[] result = new int[2];
		result[0] = progress;
		result[1] = total;
		return result;
	}
	
	/**
	 * Returns false while any wrapped pack's downloaded time is under 3000 ms old (a pack stamped
	 * 1200 ms ago keeps the row), else true, also when no pack is set.
	 */
	public boolean isDisappear(){
		long now = System.currentTimeMillis();
		CityPack navPack = getNavPack();
		if(navPack != null && (now - navPack.getDownloadedTime()) < 3000L){
			return false;
		}
		Pack pack = getPack();
		if(pack != null){
			if(pack instanceof CityPack){
				CityPack c = (CityPack)pack;
				if(c != null && (now - c.getDownloadedTime()) < 3000L){
					return false;
				}
			} else {
				ProvincePack p = (ProvincePack)pack;
				List<CityPack> list = p.getCityPacks();
				if(list != null && list.size() > 0){
					for(CityPack c : list){
						if(c != null && (now - c.getDownloadedTime()) < 3000L){
							return false;
						}
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * A null or empty list counts as disappeared.
	 */
	public static boolean isDisappear(List<CityPack> list){
		if(list == null || list.size() <= 0) return true;
		
		long now = System.currentTimeMillis();
		if(list != null && list.size() > 0){
			for(CityPack c : list){
				if(c != null && (now - c.getDownloadedTime()) < 3000L){
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Builds a new list on each call: nav pack first, then the single city pack or the province's
	 * cities; it may be empty.
	 */
	public List<CityPack> getCityPackList(){
		List<CityPack> result = new ArrayList<CityPack>();
		CityPack navpack = getNavPack();
		if(navpack != null){
			result.add(navpack);
		}
		Pack pack = getPack();
		if(pack != null){
			if(pack instanceof CityPack){
				CityPack c = (CityPack)pack;
				result.add(c);
			} else {
				List<CityPack> citypackList = ((ProvincePack)pack).getCityPacks(false);
				if(citypackList != null && citypackList.size() > 0){
					result.addAll(citypackList);
				}
			}
		}
		return result;
	}
	
	/**
	 * An empty list yields 0, which reads as PROVINCE_DOWNLOADED with no delete flag.
	 */
	public int getStatus(boolean returnDeleteFlag){
		List<CityPack> list = getCityPackList();
		if(list == null || list.size() == 0) {
			return 0;
		}
		return getStatus(list, returnDeleteFlag);
	}
	
	// 高8位为删除标志，低位为汇总后的PROVINCE_*状态
	public static int getStatus(List<CityPack> list, boolean returnDeleteFlag){
		if(list == null || list.size() == 0) {
			return 0;
		}
		int deleteFlag = 0;
		int status = 0;
		try{
			// Status only ever rises, so the result is the highest state seen; deleted packs just
			// set the flag when returnDeleteFlag is true. For example, statuses 3 and 0 give
			// PAUSE, then DOWNLOAD (5), and one more deleted pack gives (1 << 8) | 5 = 261.
			for(CityPack c : list){
				if(c == null) continue;
				if(returnDeleteFlag && c.isIsDeleted()) {
					deleteFlag = 1;
					continue;
				}
				int tmp = c.getStatus();
				if((tmp == 0 || tmp == 6) && status < PROVINCE_DOWNLOAD) {
					status = PROVINCE_DOWNLOAD;
				} else if(tmp == 4 && CityPackHelper.isUpdatable(c) && status < PROVINCE_UPDATE){
					status = PROVINCE_UPDATE;
				} else if((tmp == 3 || tmp == 2 || tmp == 1) && status < PROVINCE_PAUSE) {
					status = PROVINCE_PAUSE;
				} else if(tmp == 5 && status < PROVINCE_CONTINUE) {
					status = PROVINCE_CONTINUE;
				} else if(tmp == 4 && CityPackUnPackUtils.isNavCityPackUnpacking(c) && status < PROVINCE_DOWNLOADED_UNCOMPRESS) {
					status = PROVINCE_DOWNLOADED_UNCOMPRESS;
				} else if(tmp == 4 && status < PROVINCE_DOWNLOADED) {
					status = PROVINCE_DOWNLOADED;
				}
			}
		} catch(Exception ignore){
			ignore.printStackTrace();
		}
		return (deleteFlag << 8 ) | status;
	}
	
	/**
	 * Summary and municipality rows label a child only by whether it is a navigation pack.
	 * Province rows format the navigation label with this row's name, and current-city province
	 * rows with the pack's name. Other rows use the pack's name, and a null pack gives an empty
	 * string.
	 */
	public String getChildNameInGroup(CityPack pack){
		if(pack == null) return "";
		
		String name = "";
		if(getType() != DOWNLOAD_PACK_CHINA_SUMMARY && getType() != DOWNLOAD_PACK_CURCITY_MUNICIPALITY
				&& getType() != DOWNLOAD_PACK_MUNICIPALITY){
			if(getType() == DOWNLOAD_PACK_CURCITY_PROVINCE){
				if(pack.IsNaviCityPack()){
					name = SysUtils.getString(R.string.sogounav_citypack_list_item_nav_name_province, pack.getName());
				} else {
					name = "离线地图";
				}
			} else if(getType() == DOWNLOAD_PACK_PROVINCE){
				if(pack.IsNaviCityPack()){
					name = SysUtils.getString(R.string.sogounav_citypack_list_item_nav_name_province, getName());
				} else {
					name = pack.getName();
				}
			} else {
				name = pack.getName();
			}
		} else {
			if(pack.IsNaviCityPack()){
				name = "离线导航";
			} else {
				name = "离线地图";
			}
			
		}
		return name;
	}
}
