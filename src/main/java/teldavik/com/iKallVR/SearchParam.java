/*
 * String keys naming fields of search results, grouped by kind in the segment after "search.",
 * plus helpers that build indexed keys for list entries. The helpers yield "<kind>_<index>"; for
 * example, getTrainKey(2) gives "train_2". Values are case-sensitive strings and their casing is
 * not uniform across kinds, so callers should use the constants rather than retype them.
 */
package teldavik.com.iKallVR;

public class SearchParam {
    public static final String SEARCH_CALL_CANDIDATE = "search.call.CANDIDATE";
    public static final String SEARCH_CALL_NAME = "search.call.NAME";
    public static final String SEARCH_CALL_NUMBER = "search.call.NUMBER";
    /**
     * AIRLINE and COMPANY are separate flight keys with distinct values, so they are not
     * interchangeable.
     */
    public static final String SEARCH_FLIGHT_AIRLINE = "search.flight.AIRLINE";
    public static final String SEARCH_FLIGHT_ARRIVAL_TIME = "search.flight.ARRIVAL_TIME";
    public static final String SEARCH_FLIGHT_COMPANY = "search.flight.COMPANY";
    public static final String SEARCH_FLIGHT_DEPARTURE_TIME = "search.flight.DEPARTURE_TIME";
    public static final String SEARCH_FLIGHT_FROM_AIRPORT = "search.flight.FROM_AIRPORT";
    /**
     * A LIST_NUMS key exists for flight, news, POI, restaurant and train, the same five kinds that
     * have an indexed key helper below; weather instead has NUMS_INFO and getInfoKey.
     */
    public static final String SEARCH_FLIGHT_LIST_NUMS = "search.flight.LIST_NUMS";
    public static final String SEARCH_FLIGHT_TO_AIRPORT = "search.flight.TO_AIRPORT";
    public static final String SEARCH_NEWS_CONTENT = "search.news.CONTENT";
    public static final String SEARCH_NEWS_LIST_NUMS = "search.news.LIST_NUMS";
    public static final String SEARCH_NEWS_PUBLISHED = "search.news.PUBLISHED";
    public static final String SEARCH_NEWS_SOURCE = "search.news.SOURCE";
    public static final String SEARCH_NEWS_TITLE = "search.news.TITLE";
    public static final String SEARCH_POI_ADDRESS = "search.poi.ADDRESS";
    /**
     * Unlike the other POI keys, the last segment here is lower case.
     */
    public static final String SEARCH_POI_DISTANCE = "search.poi.distance";
    public static final String SEARCH_POI_KEYWORD = "search.poi.KEYWORD";
    public static final String SEARCH_POI_LATITUDE = "search.poi.LATITUDE";
    public static final String SEARCH_POI_LIST_NUMS = "search.poi.LIST_NUMS";
    public static final String SEARCH_POI_LONGITUDE = "search.poi.LONGITUDE";
    public static final String SEARCH_POI_NAME = "search.poi.NAME";
    public static final String SEARCH_POI_TELEPHONE = "search.poi.TELEPHONE";
    public static final String SEARCH_RESTAURANT_ADDRESS = "search.restaurant.ADDRESS";
    public static final String SEARCH_RESTAURANT_LATITUDE = "search.restaurant.LATITUDE";
    public static final String SEARCH_RESTAURANT_LIST_NUMS = "search.restaurant.LIST_NUMS";
    public static final String SEARCH_RESTAURANT_LONGITUDE = "search.restaurant.LONGITUDE";
    public static final String SEARCH_RESTAURANT_NAME = "search.restaurant.NAME";
    public static final String SEARCH_RESTAURANT_TELEPHONE = "search.restaurant.TELEPHONE";
    public static final String SEARCH_STOCK_CODE = "search.stock.CODE";
    public static final String SEARCH_STOCK_CURRENT_PRICE = "search.stock.CURRENT_PRICE";
    public static final String SEARCH_STOCK_HIGH_PRICE = "search.stock.HIGH_PRICE";
    public static final String SEARCH_STOCK_LOW_PRICE = "search.stock.LOW_PRICE";
    public static final String SEARCH_STOCK_NAME = "search.stock.NAME";
    public static final String SEARCH_STOCK_PRE_RATIO = "search.stock.PRE_RATIO";
    public static final String SEARCH_STOCK_UD_PRICE = "search.stock.UD_PRICE";
    public static final String SEARCH_STOCK_UD_RANGE = "search.stock.UD_RANGE";
    /**
     * Traffic, like WHEREI, has a single key and no indexed key helper.
     */
    public static final String SEARCH_TRAFFIC_DESCRIPTION = "search.traffic.DESCRIPTION";
    public static final String SEARCH_TRAIN_ARRIVAL_TIME = "search.train.ARRIVAL_TIME";
    public static final String SEARCH_TRAIN_DEPARTURE_TIME = "search.train.DEPARTURE_TIME";
    public static final String SEARCH_TRAIN_FROM_STATION = "search.train.FROM_STATION";
    public static final String SEARCH_TRAIN_LIST_NUMS = "search.train.LIST_NUMS";
    public static final String SEARCH_TRAIN_NAME = "search.train.NAME";
    public static final String SEARCH_TRAIN_TO_STATION = "search.train.TO_STATION";
    /**
     * The segment is "washingindex" with no underscore, unlike the WASHING_INDEX in the constant
     * names.
     */
    public static final String SEARCH_WASHING_INDEX_CITY = "search.washingindex.CITY";
    public static final String SEARCH_WASHING_INDEX_DESCRIPTION = "search.washingindex.DESCRIPTION";
    public static final String SEARCH_WASHING_INDEX_VALUE = "search.washingindex.VALUE";
    /**
     * All weather keys are lower case throughout, unlike most other kinds.
     */
    public static final String SEARCH_WEATHER_CITY = "search.weather.city";
    /**
     * This key uses "day.index" under weather, while the other weather detail keys sit under
     * "info.".
     */
    public static final String SEARCH_WEATHER_INDEX_OF_DAY = "search.weather.day.index";
    public static final String SEARCH_WEATHER_INFO_CURRENT = "search.weather.info.current";
    public static final String SEARCH_WEATHER_INFO_DATE = "search.weather.info.date";
    public static final String SEARCH_WEATHER_INFO_HIGH = "search.weather.info.high";
    public static final String SEARCH_WEATHER_INFO_LOW = "search.weather.info.low";
    public static final String SEARCH_WEATHER_INFO_STATUS = "search.weather.info.status";
    public static final String SEARCH_WEATHER_NUMS_INFO = "search.weather.nums.info";
    public static final String SEARCH_WHEREI_ADDRESS = "search.wherei.ADDRESS";

    /**
     * String.valueOf does not check the index, so a negative index gives a key such as "train_-1";
     * no bounds apply here.
     */
    public static String getTrainKey(int index) {
        return "train_" + String.valueOf(index);
    }

    /**
     * The digits come from String.valueOf with no zero padding, so getFlightKey(0) gives
     * "flight_0" and getFlightKey(10) gives "flight_10".
     */
    public static String getFlightKey(int index) {
        return "flight_" + String.valueOf(index);
    }

    public static String getRestaurantKey(int index) {
        return "restaurant_" + String.valueOf(index);
    }

    /**
     * Same pattern as getTrainKey: getPoiKey(3) gives "poi_3".
     */
    public static String getPoiKey(int index) {
        return "poi_" + String.valueOf(index);
    }

    public static String getNewsKey(int index) {
        return "news_" + String.valueOf(index);
    }

    /**
     * The prefix is "day_", not "info_" as the method name might suggest; getInfoKey(0) gives
     * "day_0".
     */
    public static String getInfoKey(int index) {
        return "day_" + String.valueOf(index);
    }
}
