/*
 * Holds process-wide search state in one eagerly created singleton: the kind of search in progress
 * as an int code, and a center coordinate. onStartSearch and onSearchQuit move the code between
 * NONE, NORMAL_SEARCH and AROUND_SEARCH and reject any other code with IllegalArgumentException,
 * while setSearchType and clearSearchContext write it directly. Both fields are plain,
 * unsynchronized values shared by every caller. The rest of the class is string keys and values,
 * grouped in nested classes, for passing search input and results around.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.geometry.Coordinate;

public class SearchContext {

	public static final String SEARCH_REQUEST_TYPE = "search.request.type";

	/**
	 * NONE is also the starting value of type, since an int field starts at 0.
	 */
	public final static int NONE = 0;

	/** 正常搜索 */
	public final static int NORMAL_SEARCH = 1001;
	/** 附近搜索 */
	public final static int AROUND_SEARCH = 1002;

	/**
	 * Starts at (0, 0); setCenter replaces it with whatever reference it is given, null included.
	 */
	private Coordinate centerGeo = new Coordinate(0f, 0f);

	/**
	 * Created when the class loads; the private constructor makes this the only instance.
	 */
	private static SearchContext instance = new SearchContext();
	
	private SearchContext() {}
	
	public static SearchContext getInstance(){
		return instance;
	}

	private int type;

	public void setCenter(Coordinate cenGeo) {
		this.centerGeo = cenGeo;
	}

	public Coordinate getCenter() {
		return centerGeo;
	}

	/**
	 * Only the two search codes are accepted: onStartSearch(1002) sets type to 1002, while
	 * onStartSearch(0) throws IllegalArgumentException.
	 */
	public void onStartSearch(int type) {
		switch (type) {
		case NORMAL_SEARCH:
			onNormalSearch();
			break;
		case AROUND_SEARCH:
			onAroundSearch();
			break;
		default:
			throw new IllegalArgumentException("No such search type: " + type);
		}
	}

	/**
	 * Quitting a normal search clears to NONE, but quitting an around search falls back to
	 * NORMAL_SEARCH, so an around search opened inside a normal one returns to it.
	 */
	public void onSearchQuit(int type) {
		switch (type) {
		case NORMAL_SEARCH:
			onNormalSearchExit();
			break;
		case AROUND_SEARCH:
			onAroundSearchExit();
			break;
		default:
			throw new IllegalArgumentException("No such search type: " + type);
		}
	}

	protected void onNormalSearch() {
		type = NORMAL_SEARCH;
	}

	protected void onNormalSearchExit() {
		type = NONE;
	}

	protected void onAroundSearch() {
		type = AROUND_SEARCH;
	}

	protected void onAroundSearchExit() {
		type = NORMAL_SEARCH;
	}

	public int getSearchType() {
		return type;
	}

	/**
	 * Stores any int without the checks onStartSearch applies, so codes outside the three known
	 * ones can end up in type.
	 */
	public void setSearchType(int searchType) {
		type = searchType;
	}

	/**
	 * Same effect as quitting a normal search: type returns to NONE and the center is left
	 * untouched.
	 */
	public void clearSearchContext() {
		type = NONE;
	}

	public static final String SEARCH_PAGE_INTENT_KEY = "search.page.intent.key";

	/**
	 * Non-static inner class, but it holds only compile-time constants, so they are read without
	 * any enclosing instance.
	 */
	public class SearchType {
		public final static String ACTION_NORMAL_SEARCH = "sogoumap.action.normal";
		public final static String ACTION_AROUND_SEARCH = "sogoumap.action.around";
		public final static String ACTION_MYPLACE_SEARCH = "sogoumap.action.myplace";
	}

	public class SearchBy {
		public final static String SEARCH_KEYWORD = "sogoumap.search.keyword";
		public final static String SEARCH_CATEGORY = "sogoumap.search.category";
		public final static String SEARCH_TIP = "sogoumap.search.tip";
	}

	public static class SearchParams {
		public final static String SEARCH_KEYWORD = "search_keyword";
		public final static String SEARCH_CITY = "search_city";
		public final static String SEARCH_PARAMS = "search_params";

		public final static String EXTRA_DATA_ID = "extra.data.poi";
		
		public final static String EXTRA_DATA_POI = "extra.data.poi";
		public final static String MAP_LEVEL = "map_level";

		public final static String MAP_BOUND = "map_bound";
		public final static String MAP_BOUNDARRAY = "map_bound_array";
		public final static String MAP_BOUNDINFO = "map_boundinfo";
		
		public final static String AROUND_CENTER_POI = "around.center.poi";
	}

	public static final String SEARCH_BY_KEY = "search.by.key";
	public static final String SEARCH_FEATURE_KEY = "search.feature.key";

	/**
	 * SearchContext itself never reads these nested constants; their meaning is set by the code
	 * that passes them.
	 */
	public static class PageStyle {
		public final static String STYLE_NORMAL = "style.normal";
		public final static String STYLE_CATEGORIES_FIRST = "style.categories.first";
		public final static String STYLE_CATEGORIES_ONLY = "style.categories.only";
		public final static String STYLE_HISTORY_FIRST = "style.history.first";
		public final static String STYLE_HISTORY_ONLY = "style.history.only";
	}
	public static class ChoiceType {
		public final static String ACTION_ALL_RESULT = "sogoumap.search.result.all";
		public final static String ACTION_SELECTED_RESULT = "sogoumap.search.result.selected";
	}

	public static final String SEARCH_RESULT_KEY = "search.result.key";

	public static final String ACTION_INTERIM_CURSOR_LOCATION = "action.interimresult.cursor.location";
	
	public static final String EXTRA_MAPSELECT_SEARCH_POI = "extra.data.poi";
	
	public static class ResultParams {
		public static final String EXTRA_NO_RESULT = "extra.no.result";
		public static final String EXTRA_FAIL_SAFE = "extra.fail.safe";
		public static final String EXTRA_RESULT_UUID = "extra.result.uuid";
		public static final String EXTRA_INIT_SCROLL_POS = "extra.init.list.scroll.pos";
		public static final String EXTRA_CURRENT_CITY = "extra.current_city";
		public static final String EXTRA_FIXED_TITLE = "extra.fixed.title";
		public static final String EXTRA_FIXED_TITLE_CONTENT = "extra.fixed.title.content";
		public static final String EXTRA_INIT_SELECT_UID = "extra.init.select.uid";
		public static final String EXTRA_INIT_SELECT_INDEX = "extra.init.select.index";
		public static final String EXTRA_INIT_ACTION = "extra.init.action";
		public static final String EXTRA_FROM_SMALL_POINT = "extra.from.small.point";

		public static final String EXTRA_BUSLINE_ID = "extra.station.result.id";	//线路ID
		public static final String EXTRA_BUSLINE_HIDE_LIST = "extra.busline.hide.list";	//隐藏列表
		public static final String EXTRA_BUSLINE_INDEX = "extra.busline.index";
		public static final String EXTRA_STOP_INDEX = "extra.result.stop.index";	//定位到第几条结果站点

		public static final String EXTRA_CLEAR_CACHE = "extra.clear.cache";	//清除缓存

		public static final String EXTRA_AROUND_SEARCH_CENTER_NAME = "extra.around.search.center.name";
		public static final String EXTRA_IS_CATEGORY = "extra.is.category";
		public static final String EXTRA_NEED_ZOOM = "extra.need_zoom";
		public static final String EXTRA_FROM_WIDGET_SEARCH = "extra.from.widget.search";
	}

}
