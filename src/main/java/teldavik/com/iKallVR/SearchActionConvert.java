/*
 * Converts between search result action strings and their integer IDs using two lazily built
 * static tables, one per direction. Each lookup fills only its own table on first use, and the two
 * tables hold the same ten pairs. Anything outside the tables maps to UNKNOWN_ID or
 * UNKNOWN_ACTION.
 */
package teldavik.com.iKallVR;

import android.util.SparseArray;

import java.util.HashMap;

public class SearchActionConvert {
    private static SparseArray<String> idToString = null;
    private static HashMap<String, Integer> stringToId = null;

    private static final String UNKNOWN_ACTION = "teldavik.dls.ikallvr.search.UNKNOWN";
    private static final int UNKNOWN_ID = -1;

    /**
     * Returns at once when the table exists, so repeated calls don't rebuild it; 40 is only the
     * initial capacity.
     */
    private static void populateIdToString() {
        if (idToString != null) {
            return;
        }
        idToString = new SparseArray<>(40);
        // The keys match SearchActionID and must be kept in step with populateStringToId, or a
        // round trip through both methods will not return the original value.
        idToString.put(3841, SearchAction.ACTION_WEATHER_RESULT);
        idToString.put(3842, SearchAction.ACTION_POI_RESULT);
        idToString.put(3843, SearchAction.ACTION_CALL_RESULT);
        idToString.put(3844, SearchAction.ACTION_NEWS_RESULT);
        idToString.put(3845, SearchAction.ACTION_STOCK_RESULT);
        idToString.put(3846, SearchAction.ACTION_FLIGHT_RESULT);
        idToString.put(3847, SearchAction.ACTION_TRAIN_RESULT);
        idToString.put(3848, SearchAction.ACTION_RESTAURANT_RESULT);
        idToString.put(3849, SearchAction.ACTION_WHEREI_RESULT);
        idToString.put(3850, SearchAction.ACTION_TRAFFIC_RESULT);
    }

    private static void populateStringToId() {
        if (stringToId != null) {
            return;
        }
        stringToId = new HashMap<>();
        stringToId.put(SearchAction.ACTION_WEATHER_RESULT, 3841);
        stringToId.put(SearchAction.ACTION_POI_RESULT, 3842);
        stringToId.put(SearchAction.ACTION_CALL_RESULT, 3843);
        stringToId.put(SearchAction.ACTION_NEWS_RESULT, 3844);
        stringToId.put(SearchAction.ACTION_STOCK_RESULT, 3845);
        stringToId.put(SearchAction.ACTION_FLIGHT_RESULT, 3846);
        stringToId.put(SearchAction.ACTION_TRAIN_RESULT, 3847);
        stringToId.put(SearchAction.ACTION_RESTAURANT_RESULT, 3848);
        stringToId.put(SearchAction.ACTION_WHEREI_RESULT, 3849);
        stringToId.put(SearchAction.ACTION_TRAFFIC_RESULT, 3850);
    }

    public static int getIdFromString(String actionString) {
        if (stringToId == null) {
            populateStringToId();
        }
        // A string outside the table, including null, gives UNKNOWN_ID.
        Integer id = stringToId.get(actionString);
        return id != null ? id.intValue() : UNKNOWN_ID;
    }

    public static String getStringFromId(int actionId) {
        if (idToString == null) {
            populateIdToString();
        }
        // An ID not in the table, such as 3851, returns UNKNOWN_ACTION rather than null.
        return idToString.get(actionId, UNKNOWN_ACTION);
    }
}
