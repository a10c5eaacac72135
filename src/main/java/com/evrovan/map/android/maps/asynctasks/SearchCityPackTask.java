/*
 * Searches the loaded city map packs for each keyword and can also search the navigation packs,
 * returning one ResultHolder per keyword in each pass. The map search either matches substrings of
 * name, pinyin, short pinyin and keyword fields (isMatch) or compares the whole name
 * (isFullMatch). It scans the hot packs, the listed packs, and every province group with its
 * cities. The navigation search first gathers matching city and province names, then keeps the
 * navigation packs whose names are in that set. Results and failures go to the single listener
 * passed to the constructor.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市地图包列表任务
 * 
 */
public class SearchCityPackTask extends
		SogouMapTask<String, Void, List<SearchCityPackTask.ResultHolder>> {

	/**
	 * Must be non-null: onSuccess and onFailed call it without a check.
	 */
	private SearchCityPackListener mListener;
	private Page mPage;
	private boolean isFullMatch = false;
	private boolean isSearNavPack = false; // 是否搜索导航包

	/**
	 * 搜索城市地图包列表任务
	 * 
	 * @param page
	 * @param listener
	 *            用户监听任务执行结果的回调
	 * @param isFullMatch
	 *            表示是否为全字匹配,true为全字匹配,false为模糊匹配
	 * @param isSearNavPack
	 *            是否搜索导航包
	 */
	public SearchCityPackTask(Page page, SearchCityPackListener listener,
			boolean isFullMatch,boolean isSearNavPack) {
		super(page);
		mListener = listener;
		mPage = page;
		this.isFullMatch = isFullMatch;
		this.isSearNavPack = isSearNavPack;
	}

	@Override
	protected void beforeExecute() {
		super.beforeExecute();
	}
	
	@Override
	protected void onExecutionComplete() {
	    
	}

	@Override
	protected List<ResultHolder> executeInBackground(String... strings)
			throws Throwable {
		
		List<ResultHolder> results = new ArrayList<ResultHolder>();
		// Each non-empty keyword yields one holder, since the map search methods always return one,
		// even after an error. Navigation holders from the second pass come after all map holders.
		for (int i = 0; i < strings.length; i++) {
			// Empty keywords are skipped in both passes, so they yield no holder at all.
			if (NullUtils.isNull(strings[i])) {
				continue;
			}

			ResultHolder rhc = null;

			if (isFullMatch) {
				rhc = searchFullMatchResult(strings[i]);
			} else {
				rhc = searchResult(strings[i]);
			}
			
			if (rhc != null) {
				results.add(rhc);
			}
		}
		
		// The navigation pass runs over the same keywords after the whole map pass.
		if(isSearNavPack) {
			for (int i = 0; i < strings.length; i++) {			
				if (NullUtils.isNull(strings[i])) {
					continue;
				}
				
				ResultHolder rhn = searchNaviResult(strings[i]);
				if (rhn != null) {
					results.add(rhn);
				}
			}
		}
		
		return results;
	}

	@Override
	protected void onFailed(Throwable t) {
		// Reached for example when searchNaviResult rethrows a lookup error.
		mListener.onSearchFail();
	}

	@Override
	protected void onSuccess(List<ResultHolder> data) {
		mListener.onSearchSuccess(data);
	}

	/**
	 * Result fields are assigned only at the end of the try. If a lookup throws, the holder comes
	 * back with null lists and a null keyword.
	 */
	private ResultHolder searchResult(String keyWord) {
		ResultHolder rh = new ResultHolder();
		try {
			List<CityPack> citys = new ArrayList<CityPack>();
			List<CityPackGroup> provinces = ComponentHolderMerge.getCityPackService().getCityGroups();
			List<CityInfo> hotCitys = ComponentHolderMerge.getCityPackService().getPacks(true);
			List<CityInfo> zxsCitys = ComponentHolderMerge.getCityPackService().listCityPacks(true);

			// Only the keyword is lowercased; the pack fields are compared as stored.
			keyWord = keyWord.toLowerCase();

			for (CityPack cp : hotCitys) {
				if (isMatch(keyWord, cp.getName(), cp.getPyName(),
						cp.getPyShortName(), cp.getOi())) {
					// The contains check removes duplicates across the hot, listed and province
					// sources, which can hold the same pack.
					if (!citys.contains(cp)) {
						citys.add(cp);
					}
				}
			}

			for (CityPack cp : zxsCitys) {
				if (isMatch(keyWord, cp.getName(), cp.getPyName(),
						cp.getPyShortName(), cp.getOi())) {
					if (!citys.contains(cp)) {
						citys.add(cp);
					}
				}
			}

			List<CityPackGroup> provs = new ArrayList<CityPackGroup>();
			// A province's cities are scanned even when the province itself does not match, so a
			// city can match without its province.
			for (CityPackGroup pp : provinces) {
				if (isMatch(keyWord, pp.getName(), pp.getCodeName(), pp.getCodeShortName(), pp.getInitial())) {
					if (!provs.contains(pp)) {
						provs.add(pp);
					}
				}

				List<CityInfo> cityPacks = pp.getCityPacks();
				for (CityPack cp : cityPacks) {
					if (isMatch(keyWord, cp.getName(), cp.getPyName(),
							cp.getPyShortName(), cp.getOi())) {
						if (!citys.contains(cp)) {
							citys.add(cp);
						}
					}
				}
			}

			rh.citypackResult = citys;
			rh.provincePackResult = provs;
			rh.keyword = keyWord;
			rh.isContain = false;
			rh.isNavSearch = false;
		} catch (Exception e) {

		}

		return rh;
	}

	/**
	 * Expects name, pinyin, short pinyin and keyword, then optionally the two navigation names.
	 * Any field that contains the key as a substring counts as a match.
	 */
	private boolean isMatch(String key, String... cityItems) {

		// 城市的名，全拼，首拼，关键字
		if (cityItems.length < 4) {
			// Fewer than four fields cannot be matched.
			return false;
		}

		String name = cityItems[0];
		String pyname = cityItems[1];
		String pyshortname = cityItems[2];
		String keywordstr = cityItems[3];
		String navname = "";
		String navPyshname="";
		// The navigation names are read only when both are given. With five fields the fifth is
		// ignored.
		if(cityItems.length >= 6) {
			navname = cityItems[4];
			navPyshname = cityItems[5];
		}

		// Exits early when every field and the key are empty.
		if (NullUtils.isNull(name) && NullUtils.isNull(pyname)
				&& NullUtils.isNull(pyshortname) && NullUtils.isNull(keywordstr) && NullUtils.isNull(key)) {
			return false;
		}

		// 有匹配
		if (containsKey(keywordstr, key) || containsKey(pyshortname, key)
				|| containsKey(pyname, key) || containsKey(name, key)
				|| containsKey(navname, key) || containsKey(navPyshname, key)) {
			return true;
		}

		return false;
	}

	private boolean containsKey(String field, String key) {
		return field != null && key != null && field.contains(key);
	}
	
	/**
	 * Same sources and deduplication as searchResult, but only the name is compared, by exact
	 * equality.
	 */
	private ResultHolder searchFullMatchResult(String keyWord) {
		ResultHolder rh = new ResultHolder();
		try {
			List<CityPack> citys = new ArrayList<CityPack>();
			List<CityPackGroup> provinces = ComponentHolderMerge.getCityPackService().getCityGroups();
			List<CityInfo> hotCitys = ComponentHolderMerge.getCityPackService().getPacks(true);
			List<CityInfo> zxsCitys = ComponentHolderMerge.getCityPackService().listCityPacks(true);

			keyWord = keyWord.toLowerCase();

			for (CityPack cp : hotCitys) {
				if (isFullMatch(keyWord, cp.getName())) {
					if (!citys.contains(cp)) {
						citys.add(cp);
					}
				}
			}

			for (CityPack cp : zxsCitys) {
				if (isFullMatch(keyWord, cp.getName())) {
					if (!citys.contains(cp)) {
						citys.add(cp);
					}
				}
			}

			List<CityPackGroup> provs = new ArrayList<CityPackGroup>();
			for (CityPackGroup pp : provinces) {
				if (isFullMatch(keyWord, pp.getName())) {
					if (!provs.contains(pp)) {
						provs.add(pp);
					}
				}

				List<CityInfo> cityPacks = pp.getCityPacks();
				for (CityPack cp : cityPacks) {
					if (isFullMatch(keyWord, cp.getName())) {
						if (!citys.contains(cp)) {
							citys.add(cp);
						}
					}
				}
			}

			rh.citypackResult = citys;
			rh.provincePackResult = provs;
			rh.keyword = keyWord;
			rh.isContain = false;
			rh.isNavSearch = false;
		} catch (Exception e) {

		}

		return rh;
	}

	private boolean isFullMatch(String key, String place) {
		// An empty key or an empty name never matches.
		if (NullUtils.isNull(key) || NullUtils.isNull(place)) {
			return false;
		}
		
		// The key is lowercased but the name is not, so a name containing uppercase letters cannot
		// match.
		if (key.equals(place) ) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Collects matching city and province names, then returns the navigation packs with those
	 * names. isContain and isNavSearch are set before the try. If a lookup throws, the search
	 * fails. provincePackResult is never set here.
	 */
	private ResultHolder searchNaviResult(String keyWord) {
		ResultHolder rh = new ResultHolder();
		rh.isContain = false;
		rh.isNavSearch = true;
		try {
			List<CityPackGroup> provinces = ComponentHolderMerge.getCityPackService().getCityGroups();
			List<CityInfo> hotCitys = ComponentHolderMerge.getCityPackService().getPacks(true);
			List<CityInfo> zxsCitys = ComponentHolderMerge.getCityPackService().listCityPacks(true);

			List<String> citys = new ArrayList<String>();			
			keyWord = keyWord.toLowerCase();

			for (CityPack cp : hotCitys) {
			    String city = cp.getName();
				if (isMatch(keyWord, city, cp.getPyName(),
						cp.getPyShortName(), cp.getOi())) {
					if (!citys.contains(city)) {
						// The overview pack is listed under its navigation name so that it matches
						// the navigation pack list below.
						if (city.equals(SysUtils.getString(R.string.sogounav_common_all_gailue))) {
							citys.add(SysUtils.getString(R.string.sogounav_common_all_nav_gailue));
						} else {
							citys.add(city);
						}
					}
				}
			}

			for (CityPack cp : zxsCitys) {
			    String city = cp.getName();
				if (isMatch(keyWord, city, cp.getPyName(),
						cp.getPyShortName(), cp.getOi())) {
					if (!citys.contains(city)) {
						citys.add(city);
					}
				}
			}

			for (CityPackGroup pp : provinces) {
				final String city = pp.getName();
				// Province navigation names are built from the province name, so a keyword can
				// match the navigation pack's formatted title.
				final String navName = SysUtils.getString(R.string.sogounav_citypack_list_item_nav_name_province, city);
				final String navShortName = SysUtils.getString(R.string.sogounav_citypack_list_item_nav_name_province_1, city);
				if (isMatch(keyWord, city, pp.getCodeName(), pp.getCodeShortName(), pp.getInitial(), navName, navShortName)) {
					if (!citys.contains(city)) {
						citys.add(city);
					}
				}
				
				List<CityInfo> cityPacks = pp.getCityPacks();
				for (CityPack provincecp : cityPacks) {
					// An exact city name inside a province adds the province name and sets
					// isContain. If the province was already added by the match above, isContain
					// stays false.
					if (isFullMatch(keyWord, provincecp.getName())) {
						if (!citys.contains(city)) {
						
							citys.add(city);
							rh.isContain = true;
						
						}
					}
				}
			}
			
			// The collected names act as a filter: only navigation packs whose name is in the list
			// are returned, each once.
			List<CityInfo> navPacks = ComponentHolderMerge.getNavCityPackService()
					.getNaviPacks(true);
			List<CityPack> navCity = new ArrayList<CityPack>();
			for(CityPack cp: navPacks) {
				if (citys.contains(cp.getName()) && !navCity.contains(cp)) {
					navCity.add(cp);
				}
			}
			rh.citypackResult = navCity;
			rh.keyword = keyWord;

		} catch (Exception e) {
			// Unlike the map searches, a failure here aborts the whole task and reaches onFailed.
			throw new RuntimeException(e);
		}

		return rh;
	}

	public static class ResultHolder {
		/**
		 * Matching packs: map packs for map holders, navigation packs for navigation holders.
		 */
		public List<CityPack> citypackResult;
		/**
		 * Matching provinces for map holders; left null in navigation holders.
		 */
		public List<CityPackGroup> provincePackResult;
		/**
		 * The lowercased keyword that produced this holder.
		 */
		public String keyword;
		public boolean isContain;  //存在
		/**
		 * Marks a holder from the navigation pass rather than the map pass.
		 */
		public boolean isNavSearch;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////////////////// 定义注册刷新数据 回调接口的 add 方法 //////////////////
	// /////////////////////////////////////////////////////////////////////////
	public static interface SearchCityPackListener {
		public void onSearchSuccess(List<ResultHolder> rhs);

		public void onSearchFail();
	}

}
