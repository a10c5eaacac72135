/*
 * String action names for voice commands, queries, results and a boot notice, grouped by the
 * segment after the prefix. Several pairs with similar names hold different strings, such as the
 * contact and contacts actions or the music and song identify actions, so any match must use the
 * exact constant.
 */
package teldavik.com.iKallVR;

/**
 * Action names under the "teldavik.dls.ikallvr." prefix. The segment after the prefix does not
 * always follow the constant name, so code on both sides should use these constants instead of
 * building the strings from the names. Values are case-sensitive strings.
 */
public final class VoiceAction {
    /**
     * The segment is "ac" and the rest is lower case, so this string does not share the
     * "air_control." segment of the three actions below it.
     */
    public static final String ACTION_AIR_CONTROL_ACTION = "teldavik.dls.ikallvr.ac.action";
    public static final String ACTION_AIR_CONTROL_ADJUST = "teldavik.dls.ikallvr.air_control.ADJUST";
    public static final String ACTION_AIR_CONTROL_CLOSE = "teldavik.dls.ikallvr.air_control.CLOSE";
    public static final String ACTION_AIR_CONTROL_OPEN = "teldavik.dls.ikallvr.air_control.OPEN";
    public static final String ACTION_APP_CLOSE = "teldavik.dls.ikallvr.app.CLOSE";
    public static final String ACTION_APP_LAUNCH = "teldavik.dls.ikallvr.app.LAUNCH";
    /**
     * This value has an extra "music" segment under "app" and differs from ACTION_APP_CLOSE only
     * in that segment.
     */
    public static final String ACTION_APP_MUSIC_CLOSE = "teldavik.dls.ikallvr.app.music.CLOSE";
    /**
     * The value ends in "CALLCENTER", not "CC".
     */
    public static final String ACTION_CALL_CC = "teldavik.dls.ikallvr.call.CALLCENTER";
    public static final String ACTION_CALL_SOS = "teldavik.dls.ikallvr.call.SOS";
    public static final String ACTION_CAR_CONTROL_CLOSE = "teldavik.dls.ikallvr.car_control.CLOSE";
    public static final String ACTION_CAR_CONTROL_OPEN = "teldavik.dls.ikallvr.car_control.OPEN";
    /**
     * This action sits under "service", as does ACTION_VIOLATION_RULE_QUERY, not under a car
     * segment.
     */
    public static final String ACTION_CAR_MAINTENANCE_QUERY = "teldavik.dls.ikallvr.service.CAR_MAINTENANCE_QUERY";
    public static final String ACTION_CMD_FAV = "teldavik.dls.ikallvr.cmd.FAV";
    public static final String ACTION_CMD_NEXT = "teldavik.dls.ikallvr.cmd.NEXT";
    public static final String ACTION_CMD_PAUSE = "teldavik.dls.ikallvr.cmd.PAUSE";
    public static final String ACTION_CMD_PLAY = "teldavik.dls.ikallvr.cmd.PLAY";
    public static final String ACTION_CMD_PLAYMODE = "teldavik.dls.ikallvr.cmd.PLAYMODE";
    public static final String ACTION_CMD_PREV = "teldavik.dls.ikallvr.cmd.PREV";
    public static final String ACTION_CMD_SEARCH = "teldavik.dls.ikallvr.cmd.SEARCH";
    public static final String ACTION_CONFIRM_RESULT = "teldavik.dls.ikallvr.confirm.RESULT";
    public static final String ACTION_CONTACTS_QUERY = "teldavik.dls.ikallvr.contacts.QUERY";
    public static final String ACTION_CONTACTS_SEND = "teldavik.dls.ikallvr.contacts.SEND";
    /**
     * "contact" here is singular, while the two actions above use "contacts"; the strings differ
     * by that one letter.
     */
    public static final String ACTION_CONTACT_RESULT = "teldavik.dls.ikallvr.contact.RESULT";
    /**
     * The value drops "INFO": it is "dialog.QUERY".
     */
    public static final String ACTION_DIALOG_INFO_QUERY = "teldavik.dls.ikallvr.dialog.QUERY";
    /**
     * Both dictation actions use the "raw" segment, with CONTENT and PARTIAL as their last parts.
     */
    public static final String ACTION_DICTATION_CONTENT = "teldavik.dls.ikallvr.raw.CONTENT";
    public static final String ACTION_DICTATION_PARTIAL = "teldavik.dls.ikallvr.raw.PARTIAL";
    public static final String ACTION_FLIGHT_QUERY = "teldavik.dls.ikallvr.flight.QUERY";
    public static final String ACTION_HELP_LAUNCH = "teldavik.dls.ikallvr.help.LAUNCH";
    public static final String ACTION_HELP_QUERY = "teldavik.dls.ikallvr.help.QUERY";
    /**
     * The value ends at a lower-case "feedback" with nothing after it.
     */
    public static final String ACTION_IKALLVR_FEEDBACK = "teldavik.dls.ikallvr.feedback";
    public static final String ACTION_LBS_QUERY = "teldavik.dls.ikallvr.lbs.QUERY";
    public static final String ACTION_LBS_WEB_QUERY = "teldavik.dls.ikallvr.lbs.WEB_QUERY";
    /**
     * This action sits under "weather" though its name has no weather part.
     */
    public static final String ACTION_MAX_RETRIES_REACHED = "teldavik.dls.ikallvr.weather.MAX_RETRIES_REACHED";
    public static final String ACTION_MESSAGE_CONTENT = "teldavik.dls.ikallvr.message.CONTENT";
    public static final String ACTION_MESSAGE_SEND = "teldavik.dls.ikallvr.message.SEND";
    public static final String ACTION_MESSAGE_VIEW = "teldavik.dls.ikallvr.message.VIEW";
    public static final String ACTION_MICROBLOG_PUBLISH = "teldavik.dls.ikallvr.microblog.PUBLISH";
    public static final String ACTION_MUSIC_IDENTIFY = "teldavik.dls.ikallvr.music.IDENTIFY";
    public static final String ACTION_MUSIC_PLAY = "teldavik.dls.ikallvr.music.PLAY";
    /**
     * The navi actions mix cases: CONTROL, GO_HOME_COMPANY, LOCATE, OFFLINE_POI, ROUTE and WEB_POI
     * are upper case, while midway, query and traffic are lower case.
     */
    public static final String ACTION_NAVI_CONTROL = "teldavik.dls.ikallvr.navi.CONTROL";
    public static final String ACTION_NAVI_GO_HOME_COMPANY = "teldavik.dls.ikallvr.navi.GO_HOME_COMPANY";
    public static final String ACTION_NAVI_LOCATE = "teldavik.dls.ikallvr.navi.LOCATE";
    public static final String ACTION_NAVI_MIDWAY = "teldavik.dls.ikallvr.navi.midway";
    public static final String ACTION_NAVI_OFFLINE_POI = "teldavik.dls.ikallvr.navi.OFFLINE_POI";
    public static final String ACTION_NAVI_QUERY = "teldavik.dls.ikallvr.navi.query";
    public static final String ACTION_NAVI_ROUTE = "teldavik.dls.ikallvr.navi.ROUTE";
    /**
     * The value ends in "navi.traffic" and is a different string from ACTION_TRAFFIC_QUERY, which
     * is "traffic.QUERY".
     */
    public static final String ACTION_NAVI_TAFFIC_QUERY = "teldavik.dls.ikallvr.navi.traffic";
    public static final String ACTION_NAVI_WEB_POI = "teldavik.dls.ikallvr.navi.WEB_POI";
    public static final String ACTION_NEWS_PLAY = "teldavik.dls.ikallvr.news.PLAY";
    /**
     * This is a lower-case "otw.query", unlike the upper-case QUERY of most other query actions.
     */
    public static final String ACTION_OTW_QUERY = "teldavik.dls.ikallvr.otw.query";
    public static final String ACTION_RADIO_LAUNCH = "teldavik.dls.ikallvr.radio.LAUNCH";
    public static final String ACTION_RESTAURANT_QUERY = "teldavik.dls.ikallvr.restaurant.QUERY";
    public static final String ACTION_SCHEDULE_CREATE = "teldavik.dls.ikallvr.schedule.CREATE";
    public static final String ACTION_SCHEDULE_VIEW = "teldavik.dls.ikallvr.schedule.VIEW";
    public static final String ACTION_SELECT_RESULT = "teldavik.dls.ikallvr.select.RESULT";
    /**
     * This differs from ACTION_MUSIC_IDENTIFY; the two use the "song" and "music" segments.
     */
    public static final String ACTION_SONG_IDENTIFY = "teldavik.dls.ikallvr.song.IDENTIFY";
    public static final String ACTION_SONG_SIMILAR = "teldavik.dls.ikallvr.song.SIMILAR";
    public static final String ACTION_STOCK_QUERY = "teldavik.dls.ikallvr.stock.QUERY";
    public static final String ACTION_SYSTEM_CONTROL = "teldavik.dls.ikallvr.system.CONTROL";
    public static final String ACTION_TELEPHONE_CALL = "teldavik.dls.ikallvr.telephone.CALL";
    public static final String ACTION_TELEPHONE_CMD = "teldavik.dls.ikallvr.telephone.CMD";
    public static final String ACTION_TELEPHONE_REDIAL = "teldavik.dls.ikallvr.telephone.REDIAL";
    public static final String ACTION_TELEPHONE_VIEW = "teldavik.dls.ikallvr.telephone.VIEW";
    public static final String ACTION_TRAFFIC_QUERY = "teldavik.dls.ikallvr.traffic.QUERY";
    public static final String ACTION_TRAIN_QUERY = "teldavik.dls.ikallvr.train.QUERY";
    /**
     * The value holds "usr_cmd.PREFIX", not the words of the constant name.
     */
    public static final String ACTION_USER_DEFINE_CMD = "teldavik.dls.ikallvr.usr_cmd.PREFIX";
    /**
     * EXAMS_QUERY sits under "vehicle", while VEHICLE_INFO_QUERY uses a separate "vehicle_info"
     * segment with a plain QUERY.
     */
    public static final String ACTION_VEHICLE_EXAMS_QUERY = "teldavik.dls.ikallvr.vehicle.EXAMS_QUERY";
    public static final String ACTION_VEHICLE_INFO_QUERY = "teldavik.dls.ikallvr.vehicle_info.QUERY";
    public static final String ACTION_VIDEO_QUERY = "teldavik.dls.ikallvr.video.QUERY";
    public static final String ACTION_VIOLATION_RULE_QUERY = "teldavik.dls.ikallvr.service.VIOLATION_RULE_QUERY";
    /**
     * This is a weather-segment action; SearchAction.ACTION_WASHING_INDEX_RESULT is a different
     * string under "search.".
     */
    public static final String ACTION_WASHING_INDEX_QUERY = "teldavik.dls.ikallvr.weather.WASHING_INDEX";
    public static final String ACTION_WEATHER_QUERY = "teldavik.dls.ikallvr.weather.QUERY";
    /**
     * This action sits under "system"; SearchAction.ACTION_WHEREI_RESULT is a different string
     * under "search.".
     */
    public static final String ACTION_WHEREI_POS = "teldavik.dls.ikallvr.system.WHEREI";
    /**
     * Like the feedback action, this value has nothing between the prefix and its final part, and
     * it is the only constant here without the ACTION_ name prefix.
     */
    public static final String IKALLVR_BOOT_NOTIFY = "teldavik.dls.ikallvr.IKALLVR_BOOT";
}
