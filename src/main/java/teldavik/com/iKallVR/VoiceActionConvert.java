/*
 * Converts voice action IDs from VoiceActionID into dotted action strings and back, using two
 * static lookup tables that are built lazily. getIdFromString fills idsByString, a HashMap keyed
 * by string, on its first call. getStringFromId fills stringsById, a SparseArray keyed by int, on
 * its first call. Each table is built on its own, so either method may be called first and neither
 * depends on the other. A failed lookup returns a fixed fallback, -1 for an unknown string and
 * undefinedAction for an unknown ID, so neither method returns null.
 */
package teldavik.com.iKallVR;

import android.util.SparseArray;

import java.util.HashMap;

import static teldavik.com.iKallVR.VoiceActionID.*;

/**
 * Holds only static state and static methods, so both tables are shared by every caller in the
 * process.
 */
public class VoiceActionConvert {

    /**
     * Stays null until the first getIdFromString call, which fills it through initIdsByString.
     */
    private static HashMap<String, Integer> idsByString = null;

    /**
     * Stays null until the first getStringFromId call, which fills it through initStringsById.
     */
    private static SparseArray<String> stringsById = null;

    /**
     * Is not a key in idsByString, so passing this fallback back into getIdFromString gives -1
     * rather than an ID.
     */
    private static final String undefinedAction = "teldavik.dls.ikallvr.UNDEFINE";

    /**
     * Returned by getIdFromString for any string with no entry in idsByString.
     */
    private static final int undefinedId = -1;

    /**
     * Any action added here also needs its own line in initIdsByString, because the two tables are
     * written separately. Without that line, only one direction of the conversion would know the
     * action.
     */
    private static void initStringsById() {
        // Makes repeat calls do nothing, so the table is filled at most once and later calls
        // cannot overwrite it.
        if (null != stringsById) return;

        // 40 is only the starting capacity: the puts below add well over 40 IDs, and SparseArray
        // grows as needed.
        stringsById = new SparseArray<String>(40);

        // SparseArray keeps its keys sorted by ID, so the order of these puts does not affect
        // lookups. If two constants shared a value, the later put would replace the earlier
        // string.
        stringsById.put(ACTION_TELEPHONE_CALL, "teldavik.dls.ikallvr.telephone.CALL");
        stringsById.put(ACTION_TELEPHONE_REDIAL, "teldavik.dls.ikallvr.telephone.REDIAL");
        stringsById.put(ACTION_TELEPHONE_VIEW, "teldavik.dls.ikallvr.telephone.VIEW");
        stringsById.put(ACTION_MESSAGE_SEND, "teldavik.dls.ikallvr.message.SEND");
        stringsById.put(ACTION_MESSAGE_CONTENT, "teldavik.dls.ikallvr.message.CONTENT");
        stringsById.put(ACTION_MESSAGE_VIEW, "teldavik.dls.ikallvr.message.VIEW");
        stringsById.put(ACTION_CONTACTS_QUERY, "teldavik.dls.ikallvr.contacts.QUERY");
        stringsById.put(ACTION_CONTACTS_SEND, "teldavik.dls.ikallvr.contacts.SEND");
        stringsById.put(ACTION_APP_LAUNCH, "teldavik.dls.ikallvr.app.LAUNCH");
        stringsById.put(ACTION_APP_CLOSE, "teldavik.dls.ikallvr.app.CLOSE");
        stringsById.put(ACTION_SCHEDULE_CREATE, "teldavik.dls.ikallvr.schedule.CREATE");
        stringsById.put(ACTION_SCHEDULE_VIEW, "teldavik.dls.ikallvr.schedule.VIEW");
        stringsById.put(ACTION_WEATHER_QUERY, "teldavik.dls.ikallvr.weather.QUERY");
        stringsById.put(ACTION_STOCK_QUERY, "teldavik.dls.ikallvr.stock.QUERY");
        stringsById.put(ACTION_NAVI_CONTROL, "teldavik.dls.ikallvr.navi.CONTROL");
        stringsById.put(ACTION_NAVI_GO_HOME_COMPANY, "teldavik.dls.ikallvr.navi.GO_HOME_COMPANY");
        stringsById.put(ACTION_NAVI_LOCATE, "teldavik.dls.ikallvr.navi.LOCATE");
        stringsById.put(ACTION_NAVI_ROUTE, "teldavik.dls.ikallvr.navi.ROUTE");
        stringsById.put(ACTION_RESTAURANT_QUERY, "teldavik.dls.ikallvr.restaurant.QUERY");
        stringsById.put(ACTION_FLIGHT_QUERY, "teldavik.dls.ikallvr.flight.QUERY");
        stringsById.put(ACTION_TRAIN_QUERY, "teldavik.dls.ikallvr.train.QUERY");
        stringsById.put(ACTION_LBS_QUERY, "teldavik.dls.ikallvr.lbs.QUERY");
        stringsById.put(ACTION_MUSIC_PLAY, "teldavik.dls.ikallvr.music.PLAY");
        stringsById.put(ACTION_TRAFFIC_QUERY, "teldavik.dls.ikallvr.traffic.QUERY");
        stringsById.put(ACTION_RADIO_LAUNCH, "teldavik.dls.ikallvr.radio.LAUNCH");
        stringsById.put(ACTION_NEWS_PLAY, "teldavik.dls.ikallvr.news.PLAY");
        stringsById.put(ACTION_AIR_CONTROL_OPEN, "teldavik.dls.ikallvr.air_control.OPEN");
        stringsById.put(ACTION_AIR_CONTROL_ADJUST, "teldavik.dls.ikallvr.air_control.ADJUST");
        stringsById.put(ACTION_AIR_CONTROL_CLOSE, "teldavik.dls.ikallvr.air_control.CLOSE");
        stringsById.put(ACTION_MICROBLOG_PUBLISH, "teldavik.dls.ikallvr.microblog.PUBLISH");
        stringsById.put(ACTION_HELP_QUERY, "teldavik.dls.ikallvr.help.QUERY");
        stringsById.put(ACTION_HELP_LAUNCH, "teldavik.dls.ikallvr.help.LAUNCH");

        stringsById.put(ACTION_CAR_CONTROL_OPEN, "teldavik.dls.ikallvr.car_control.OPEN");
        stringsById.put(ACTION_CAR_CONTROL_CLOSE, "teldavik.dls.ikallvr.car_control.CLOSE");
        stringsById.put(ACTION_VEHICLE_INFO_QUERY, "teldavik.dls.ikallvr.vehicle_info.QUERY");
        stringsById.put(ACTION_CMD_PLAY, "teldavik.dls.ikallvr.cmd.PLAY");
        stringsById.put(ACTION_CMD_PAUSE, "teldavik.dls.ikallvr.cmd.PAUSE");
        stringsById.put(ACTION_CMD_PREV, "teldavik.dls.ikallvr.cmd.PREV");
        stringsById.put(ACTION_CMD_NEXT, "teldavik.dls.ikallvr.cmd.NEXT");
        stringsById.put(ACTION_CMD_FAV, "teldavik.dls.ikallvr.cmd.FAV");
        stringsById.put(ACTION_SYSTEM_CONTROL, "teldavik.dls.ikallvr.system.CONTROL");
        // The value ends in PREFIX but is stored as one whole string, like every other entry.
        stringsById.put(ACTION_USER_DEFINE_CMD, "teldavik.dls.ikallvr.usr_cmd.PREFIX");
        stringsById.put(ACTION_CONFIRM_RESULT, "teldavik.dls.ikallvr.confirm.RESULT");
        stringsById.put(ACTION_CONTACT_RESULT, "teldavik.dls.ikallvr.contact.RESULT");
        stringsById.put(ACTION_SELECT_RESULT, "teldavik.dls.ikallvr.select.RESULT");

        stringsById.put(ACTION_SONG_IDENTIFY, "teldavik.dls.ikallvr.song.IDENTIFY");
        stringsById.put(ACTION_SONG_SIMILAR, "teldavik.dls.ikallvr.song.SIMILAR");

        stringsById.put(ACTION_TELEPHONE_CMD, "teldavik.dls.ikallvr.telephone.CMD");

        // These three strings end in lowercase segments, unlike most entries, and must be matched
        // in exactly this case by getIdFromString.
        stringsById.put(ACTION_NAVI_MIDWAY, "teldavik.dls.ikallvr.navi.midway");
        stringsById.put(ACTION_NAVI_QUERY, "teldavik.dls.ikallvr.navi.query");
        stringsById.put(ACTION_OTW_QUERY, "teldavik.dls.ikallvr.otw.query");

        stringsById.put(ACTION_DIALOG_INFO_QUERY, "teldavik.dls.ikallvr.dialog.QUERY");
        stringsById.put(ACTION_DICTATION_CONTENT, "teldavik.dls.ikallvr.raw.CONTENT");
        stringsById.put(ACTION_DICTATION_PARTIAL, "teldavik.dls.ikallvr.raw.PARTIAL");

        stringsById.put(ACTION_NAVI_WEB_POI, "teldavik.dls.ikallvr.navi.WEB_POI");
        stringsById.put(ACTION_CMD_PLAYMODE, "teldavik.dls.ikallvr.cmd.PLAYMODE");
        stringsById.put(ACTION_MUSIC_IDENTIFY, "teldavik.dls.ikallvr.music.IDENTIFY");
        stringsById.put(ACTION_CMD_SEARCH, "teldavik.dls.ikallvr.cmd.SEARCH");
        stringsById.put(ACTION_LBS_WEB_QUERY, "teldavik.dls.ikallvr.lbs.WEB_QUERY");
        stringsById.put(ACTION_WHEREI_POS, "teldavik.dls.ikallvr.system.WHEREI");
        stringsById.put(ACTION_NAVI_TAFFIC_QUERY, "teldavik.dls.ikallvr.navi.traffic");

        // ACTION_CALL_CC is 61 and ACTION_CALL_SOS is 71, so IDs here do not follow put order.
        stringsById.put(ACTION_CALL_CC, "teldavik.dls.ikallvr.call.CALLCENTER");
        stringsById.put(ACTION_CALL_SOS, "teldavik.dls.ikallvr.call.SOS");
        //NAVI_OFFLINE_POI
        stringsById.put(ACTION_NAVI_OFFLINE_POI, "teldavik.dls.ikallvr.navi.OFFLINE_POI");
        //GET_VIDEO_QUERY
        stringsById.put(ACTION_VIDEO_QUERY, "teldavik.dls.ikallvr.video.QUERY");

        //violation:违章
        stringsById.put(ACTION_VIOLATION_RULE_QUERY, "teldavik.dls.ikallvr.service.VIOLATION_RULE_QUERY");
        //car maintenance:保养
        stringsById.put(ACTION_CAR_MAINTENANCE_QUERY, "teldavik.dls.ikallvr.service.CAR_MAINTENANCE_QUERY");
        //driver licence exams:考试
        stringsById.put(ACTION_VEHICLE_EXAMS_QUERY, "teldavik.dls.ikallvr.vehicle.EXAMS_QUERY");
        //wash index:
        stringsById.put(ACTION_WASHING_INDEX_QUERY, "teldavik.dls.ikallvr.weather.WASHING_INDEX");
        //retries time exceed max time
        stringsById.put(ACTION_MAX_RETRIES_REACHED, "teldavik.dls.ikallvr.weather.MAX_RETRIES_REACHED");

        stringsById.put(ACTION_IKALLVR_FEEDBACK, "teldavik.dls.ikallvr.feedback");

        // ID 72 is separate from the air_control IDs 25 to 27, and its string also differs from
        // theirs.
        stringsById.put(ACTION_AIR_CONTROL_ACTION, "teldavik.dls.ikallvr.ac.action");
        // ID 73 is separate from ACTION_APP_CLOSE (8), because its string carries an extra "music"
        // segment.
        stringsById.put(ACTION_APP_MUSIC_CLOSE, "teldavik.dls.ikallvr.app.music.CLOSE");
    }

    /**
     * Mirrors initStringsById in the opposite direction, so every string here should be the exact
     * value stored for the same ID there. A typo in either copy breaks the round trip for that
     * action.
     */
    private static void initIdsByString() {
        // Same guard as in initStringsById: the map is built once, on the first getIdFromString
        // call.
        if (null != idsByString) return;

        // HashMap keys compare with String.equals, so lookups are exact and case-sensitive.
        idsByString = new HashMap<String, Integer>();

        // If a string were put twice, HashMap would keep only the later ID.
        idsByString.put("teldavik.dls.ikallvr.telephone.CALL", ACTION_TELEPHONE_CALL);
        idsByString.put("teldavik.dls.ikallvr.telephone.REDIAL", ACTION_TELEPHONE_REDIAL);
        idsByString.put("teldavik.dls.ikallvr.telephone.VIEW", ACTION_TELEPHONE_VIEW);
        idsByString.put("teldavik.dls.ikallvr.message.SEND", ACTION_MESSAGE_SEND);
        idsByString.put("teldavik.dls.ikallvr.message.VIEW", ACTION_MESSAGE_VIEW);
        idsByString.put("teldavik.dls.ikallvr.contacts.QUERY", ACTION_CONTACTS_QUERY);
        idsByString.put("teldavik.dls.ikallvr.contacts.SEND", ACTION_CONTACTS_SEND);
        idsByString.put("teldavik.dls.ikallvr.app.LAUNCH", ACTION_APP_LAUNCH);
        idsByString.put("teldavik.dls.ikallvr.app.CLOSE", ACTION_APP_CLOSE);
        idsByString.put("teldavik.dls.ikallvr.schedule.CREATE", ACTION_SCHEDULE_CREATE);
        idsByString.put("teldavik.dls.ikallvr.schedule.VIEW", ACTION_SCHEDULE_VIEW);
        idsByString.put("teldavik.dls.ikallvr.weather.QUERY", ACTION_WEATHER_QUERY);
        idsByString.put("teldavik.dls.ikallvr.stock.QUERY", ACTION_STOCK_QUERY);
        idsByString.put("teldavik.dls.ikallvr.navi.CONTROL", ACTION_NAVI_CONTROL);
        idsByString.put("teldavik.dls.ikallvr.navi.GO_HOME_COMPANY", ACTION_NAVI_GO_HOME_COMPANY);
        idsByString.put("teldavik.dls.ikallvr.navi.LOCATE", ACTION_NAVI_LOCATE);
        idsByString.put("teldavik.dls.ikallvr.navi.ROUTE", ACTION_NAVI_ROUTE);
        idsByString.put("teldavik.dls.ikallvr.restaurant.QUERY", ACTION_RESTAURANT_QUERY);
        idsByString.put("teldavik.dls.ikallvr.flight.QUERY", ACTION_FLIGHT_QUERY);
        idsByString.put("teldavik.dls.ikallvr.train.QUERY", ACTION_TRAIN_QUERY);
        idsByString.put("teldavik.dls.ikallvr.lbs.QUERY", ACTION_LBS_QUERY);
        idsByString.put("teldavik.dls.ikallvr.music.PLAY", ACTION_MUSIC_PLAY);
        idsByString.put("teldavik.dls.ikallvr.traffic.QUERY", ACTION_TRAFFIC_QUERY);
        idsByString.put("teldavik.dls.ikallvr.radio.LAUNCH", ACTION_RADIO_LAUNCH);
        idsByString.put("teldavik.dls.ikallvr.news.PLAY", ACTION_NEWS_PLAY);
        idsByString.put("teldavik.dls.ikallvr.air_control.OPEN", ACTION_AIR_CONTROL_OPEN);
        idsByString.put("teldavik.dls.ikallvr.air_control.ADJUST", ACTION_AIR_CONTROL_ADJUST);
        idsByString.put("teldavik.dls.ikallvr.air_control.CLOSE", ACTION_AIR_CONTROL_CLOSE);
        idsByString.put("teldavik.dls.ikallvr.microblog.PUBLISH", ACTION_MICROBLOG_PUBLISH);
        idsByString.put("teldavik.dls.ikallvr.help.QUERY", ACTION_HELP_QUERY);
        idsByString.put("teldavik.dls.ikallvr.help.LAUNCH", ACTION_HELP_LAUNCH);

        idsByString.put("teldavik.dls.ikallvr.car_control.OPEN", ACTION_CAR_CONTROL_OPEN);
        idsByString.put("teldavik.dls.ikallvr.car_control.CLOSE", ACTION_CAR_CONTROL_CLOSE);
        idsByString.put("teldavik.dls.ikallvr.vehicle_info.QUERY", ACTION_VEHICLE_INFO_QUERY);
        idsByString.put("teldavik.dls.ikallvr.cmd.PLAY", ACTION_CMD_PLAY);
        idsByString.put("teldavik.dls.ikallvr.cmd.PAUSE", ACTION_CMD_PAUSE);
        idsByString.put("teldavik.dls.ikallvr.cmd.PREV", ACTION_CMD_PREV);
        idsByString.put("teldavik.dls.ikallvr.cmd.NEXT", ACTION_CMD_NEXT);
        idsByString.put("teldavik.dls.ikallvr.cmd.FAV", ACTION_CMD_FAV);
        idsByString.put("teldavik.dls.ikallvr.system.CONTROL", ACTION_SYSTEM_CONTROL);
        // A lookup matches only this exact string: a longer string that merely starts with it
        // gives -1.
        idsByString.put("teldavik.dls.ikallvr.usr_cmd.PREFIX", ACTION_USER_DEFINE_CMD);
        idsByString.put("teldavik.dls.ikallvr.message.CONTENT", ACTION_MESSAGE_CONTENT);
        idsByString.put("teldavik.dls.ikallvr.confirm.RESULT", ACTION_CONFIRM_RESULT);
        idsByString.put("teldavik.dls.ikallvr.contact.RESULT", ACTION_CONTACT_RESULT);
        idsByString.put("teldavik.dls.ikallvr.select.RESULT", ACTION_SELECT_RESULT);

        idsByString.put("teldavik.dls.ikallvr.song.IDENTIFY", ACTION_SONG_IDENTIFY);
        idsByString.put("teldavik.dls.ikallvr.song.SIMILAR", ACTION_SONG_SIMILAR);

        idsByString.put("teldavik.dls.ikallvr.telephone.CMD", ACTION_TELEPHONE_CMD);

        // The lowercase suffixes matter here: "teldavik.dls.ikallvr.navi.QUERY" is not a key, so
        // it gives -1, while "teldavik.dls.ikallvr.navi.query" gives 49.
        idsByString.put("teldavik.dls.ikallvr.navi.midway", ACTION_NAVI_MIDWAY);
        idsByString.put("teldavik.dls.ikallvr.navi.query", ACTION_NAVI_QUERY);
        idsByString.put("teldavik.dls.ikallvr.otw.query", ACTION_OTW_QUERY);

        idsByString.put("teldavik.dls.ikallvr.dialog.QUERY", ACTION_DIALOG_INFO_QUERY);
        idsByString.put("teldavik.dls.ikallvr.raw.CONTENT", ACTION_DICTATION_CONTENT);
        idsByString.put("teldavik.dls.ikallvr.raw.PARTIAL", ACTION_DICTATION_PARTIAL);

        idsByString.put("teldavik.dls.ikallvr.navi.WEB_POI", ACTION_NAVI_WEB_POI);
        idsByString.put("teldavik.dls.ikallvr.cmd.PLAYMODE", ACTION_CMD_PLAYMODE);
        idsByString.put("teldavik.dls.ikallvr.music.IDENTIFY", ACTION_MUSIC_IDENTIFY);
        idsByString.put("teldavik.dls.ikallvr.cmd.SEARCH", ACTION_CMD_SEARCH);
        idsByString.put("teldavik.dls.ikallvr.lbs.WEB_QUERY", ACTION_LBS_WEB_QUERY);
        idsByString.put("teldavik.dls.ikallvr.system.WHEREI", ACTION_WHEREI_POS);
        idsByString.put("teldavik.dls.ikallvr.navi.traffic", ACTION_NAVI_TAFFIC_QUERY);

        idsByString.put("teldavik.dls.ikallvr.call.CALLCENTER", ACTION_CALL_CC);
        idsByString.put("teldavik.dls.ikallvr.call.SOS", ACTION_CALL_SOS);
        //NAVI_OFFLINE_POI
        idsByString.put("teldavik.dls.ikallvr.navi.OFFLINE_POI", ACTION_NAVI_OFFLINE_POI);
        //GET_VIDEO_QUERY
        idsByString.put("teldavik.dls.ikallvr.video.QUERY", ACTION_VIDEO_QUERY);

        //violation:违章
        idsByString.put("teldavik.dls.ikallvr.service.VIOLATION_RULE_QUERY", ACTION_VIOLATION_RULE_QUERY);
        //car maintenance:保养
        idsByString.put("teldavik.dls.ikallvr.service.CAR_MAINTENANCE_QUERY", ACTION_CAR_MAINTENANCE_QUERY);
        //driver licence exams:考试
        idsByString.put("teldavik.dls.ikallvr.vehicle.EXAMS_QUERY", ACTION_VEHICLE_EXAMS_QUERY);

        //wash index:
        idsByString.put("teldavik.dls.ikallvr.weather.WASHING_INDEX", ACTION_WASHING_INDEX_QUERY);
        //retries time exceed max time
        idsByString.put("teldavik.dls.ikallvr.weather.MAX_RETRIES_REACHED", ACTION_MAX_RETRIES_REACHED);

        idsByString.put("teldavik.dls.ikallvr.feedback", ACTION_IKALLVR_FEEDBACK);

        // The lookup is exact, so "teldavik.dls.ikallvr.air_control.OPEN" still gives 25, not this
        // ID.
        idsByString.put("teldavik.dls.ikallvr.ac.action", ACTION_AIR_CONTROL_ACTION);

        idsByString.put("teldavik.dls.ikallvr.app.music.CLOSE", ACTION_APP_MUSIC_CLOSE);
    }

    /**
     * Returns the ID for an action string, for example "teldavik.dls.ikallvr.call.SOS" gives 71.
     * Any string not added in initIdsByString, or null, gives undefinedId.
     */
    public static int getIdFromString(String str) {
        // Builds only idsByString. stringsById stays unbuilt until getStringFromId is first
        // called.
        if (null == idsByString)
            initIdsByString();

        // HashMap.get returns null both for a missing key and for a null argument.
        Integer id = idsByString.get(str);
        // Unboxing happens only after the null check, so an unknown string gives -1 instead of a
        // NullPointerException.
        return id != null ? id.intValue() : undefinedId;
    }

    /**
     * Returns the action string for an ID and never returns null. For example, 1 gives
     * "teldavik.dls.ikallvr.telephone.CALL", while 0, 100 or any other ID without an entry gives
     * undefinedAction.
     */
    public static String getStringFromId(int id) {
        // Builds only stringsById. idsByString is left to getIdFromString.
        if (null == stringsById)
            initStringsById();

        // SparseArray.get with a default finds the key by binary search and returns the default
        // when the key is absent. For example, 70 (ACTION_ID_WECHAT) has no put in
        // initStringsById, so it gives undefinedAction.
        return stringsById.get(id, undefinedAction);
    }
}
