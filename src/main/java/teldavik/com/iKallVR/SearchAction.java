/*
 * Action strings naming kinds of search result, each under the "teldavik.dls.ikallvr.search."
 * prefix except the error one. SearchActionConvert maps ten of them to the IDs in SearchActionID.
 */
package teldavik.com.iKallVR;

public final class SearchAction {
    public static final String ACTION_CALL_RESULT = "teldavik.dls.ikallvr.search.CALL";
    public static final String ACTION_FLIGHT_RESULT = "teldavik.dls.ikallvr.search.FLIGHT";
    public static final String ACTION_NEWS_RESULT = "teldavik.dls.ikallvr.search.NEWS";
    public static final String ACTION_POI_RESULT = "teldavik.dls.ikallvr.search.POI";
    public static final String ACTION_RESTAURANT_RESULT = "teldavik.dls.ikallvr.search.RESTAURANT";
    /**
     * This one sits under the error segment rather than search and is not in SearchActionConvert,
     * so getIdFromString returns -1 for it.
     */
    public static final String ACTION_SHOW_MAX_ERRORS = "teldavik.dls.ikallvr.error.MAX";
    public static final String ACTION_STOCK_RESULT = "teldavik.dls.ikallvr.search.STOCK";
    public static final String ACTION_TRAFFIC_RESULT = "teldavik.dls.ikallvr.search.TRAFFIC";
    public static final String ACTION_TRAIN_RESULT = "teldavik.dls.ikallvr.search.TRAIN";
    /**
     * It has no SearchActionID entry, so converting it yields -1.
     */
    public static final String ACTION_WASHING_INDEX_RESULT = "teldavik.dls.ikallvr.search.WASHING_INDEX";
    public static final String ACTION_WEATHER_RESULT = "teldavik.dls.ikallvr.search.WEATHER";
    public static final String ACTION_WHEREI_RESULT = "teldavik.dls.ikallvr.search.WHEREI";
}
