/*
 * Holds the string keys used to label voice parameters, as public static final constants with no
 * methods or state. Nearly every key follows the pattern "voice.param." plus a domain segment
 * (radio, music, navi, air and so on) plus a field name. Two keys use the "teldavik.dls.ikallvr"
 * prefix instead: the navigation query type and the feedback path. Every value in the class is
 * distinct, so any key can be told apart from the others by exact string comparison. The constant
 * names do not always match their values word for word, so a lookup by literal text must use the
 * value.
 */
package teldavik.com.iKallVR;

public class VoiceParam {

	/**
	 * SDK
	 */
	public static final String VOICE_PARAM_COMMAND_NAME = "voice.param.command.name";
	/**
	 * The command name, app id and identify item keys carry no domain segment, so they apply
	 * across domains rather than to a single one.
	 */
	public static final String VOICE_PARAM_COMMAND_APPID = "voice.param.command.appid";
	public static final String VOICE_PARAM_IDENTIFY_ITEM = "voice.param.identify_item";
	
	/*****************sdk定义******************/
	
	public static final String VOICE_PARAM_LAUNCH_NAME = "voice.param.launch.name";

	/**
	 * The radio keys share the "voice.param.radio." prefix and differ only in the last segment:
	 * name, category, code, title and modifier.
	 */
	public static final String VOICE_PARAM_RADIO_NAME = "voice.param.radio.name";
	public static final String VOICE_PARAM_RADIO_CATEGORY = "voice.param.radio.category";
	public static final String VOICE_PARAM_RADIO_CODE = "voice.param.radio.code";
	public static final String VOICE_PARAM_RADIO_TITLE = "voice.param.radio.title";
	/**
	 * A producer or consumer that uses the literal text must write "voice.param.radio.modifier",
	 * because no radio key ends in "keyword".
	 */
	public static final String VOICE_PARAM_RADIO_KEYWORD = "voice.param.radio.modifier"; // modifier

	/**
	 * The value spells out "identify.type" in two dot-separated segments, even though the constant
	 * name shortens the word.
	 */
	public static final String VOICE_PARAM_MUSIC_IDENTI_TYPE = "voice.param.music.identify.type";
	public static final String VOICE_PARAM_MUSIC_CATEGORY = "voice.param.music.category";
	public static final String VOICE_PARAM_MUSIC_SINGER = "voice.param.music.singer";
	public static final String VOICE_PARAM_MUSIC_ALBUM = "voice.param.music.album";
	public static final String VOICE_PARAM_MUSIC_SONG = "voice.param.music.song";
	public static final String VOICE_PARAM_MUSIC_SOURCE = "voice.param.music.source";

	/**
	 * The flight and train groups use the same three field names (from, to, date) under different
	 * domain segments, so they never collide.
	 */
	public static final String VOICE_PARAM_FLIGHT_FROM = "voice.param.flight.from";
	public static final String VOICE_PARAM_FLIGHT_TO = "voice.param.flight.to";
	public static final String VOICE_PARAM_FLIGHT_DATE = "voice.param.flight.date";

	public static final String VOICE_PARAM_TRAIN_FROM = "voice.param.train.from";
	public static final String VOICE_PARAM_TRAIN_TO = "voice.param.train.to";
	public static final String VOICE_PARAM_TRAIN_DATE = "voice.param.train.date";
	
	public static final String VOICE_PARAM_DICTATION_CONTENT = "voice.param.dictation.content";
	
	/**
	 * The confirm list key joins its field with an underscore ("confirm_list") rather than a dot,
	 * so it is one segment, not two.
	 */
	public static final String VOICE_PARAM_TELEPHONE_CONFIRM_LIST = "voice.param.telephone.confirm_list";
	public static final String VOICE_PARAM_TELEPHONE_CMD = "voice.param.telephone.cmd";
	public static final String VOICE_PARAM_TELEPHONE_NAME = "voice.param.telephone.name";
	public static final String VOICE_PARAM_TELEPHONE_LOCATION = "voice.param.telephone.location";
	public static final String VOICE_PARAM_TELEPHONE_OPERATOR = "voice.param.telephone.operator";
	public static final String VOICE_PARAM_TELEPHONE_NUMBER = "voice.param.telephone.number";
	public static final String VOICE_PARAM_TELEPHONE_PART = "voice.param.telephone.part";
	
	public static final String VOICE_PARAM_AIR_ACTION_TYPE = "voice.param.air.action.type";
	/**
	 * The fan speed and temperature level keys end in "speedlevel" and "temperlevel". They are
	 * separate keys from "fanspeed" and "temperature" further down, so setting one does not set
	 * the other.
	 */
	public static final String VOICE_PARAM_AIR_FANSPEED_LEVEL = "voice.param.air.speedlevel";
	public static final String VOICE_PARAM_AIR_TEMPER_LEVEL = "voice.param.air.temperlevel";
	public static final String VOICE_PARAM_AIR_MODE = "voice.param.air.mode";
	public static final String VOICE_PARAM_AIR_AIRFLOW = "voice.param.air.airflow";
	public static final String VOICE_PARAM_AIR_FANSPEED = "voice.param.air.fanspeed";
	public static final String VOICE_PARAM_AIR_TEMPERATURE = "voice.param.air.temperature";
	
	/**
	 * The car control key uses an underscore inside the domain segment ("car_control"), as does
	 * the vehicle info key below it ("vehicle_info").
	 */
	public static final String VOICE_PARAM_CARCONTROL_NAME = "voice.param.car_control.name";
	
	public static final String VOICE_PARAM_VEHICLE_PART = "voice.param.vehicle_info.part";

	public static final String VOICE_PARAM_VIDEO_CATEGORY = "voice.param.video.category"; // 视频类别
	public static final String VOICE_PARAM_VIDEO_ACTOR = "voice.param.video.actor"; // 演员
	public static final String VOICE_PARAM_VIDEO_NAME = "voice.param.video.name"; // 名字
	
	/**
	 * The pinyin origin key extends the origin key with an extra ".py" segment. Because the two
	 * strings differ, each is a separate entry.
	 */
	public static final String VOICE_PARAM_NAVI_ORIG_PY = "voice.param.navi.orig.py"; // 来源拼音
	public static final String VOICE_PARAM_NAVI_ORIG = "voice.param.navi.orig"; // 来源(起点)
	public static final String VOICE_PARAM_NAVI_POI = "voice.param.navi.poi"; // 目的地
	public static final String VOICE_PARAM_NAVI_CITY = "voice.param.navi.city"; // 城市
	public static final String VOICE_PARAM_NAVI_ROUTE_TYPE = "voice.param.navi.route_type";
	/**
	 * The value ends in "control", not "command", so the literal text differs from the constant
	 * name.
	 */
	public static final String VOICE_PARAM_NAVI_COMMAND = "voice.param.navi.control";
	public static final String VOICE_PARAM_NAVI_QUESTION = "voice.param.navi.question";
	public static final String VOICE_PARAM_NAVI_ADDRESS = "voice.param.navi.address";
	/**
	 * Unlike the other keys here, this one has the "teldavik.dls.ikallvr" prefix rather than
	 * "voice.param".
	 */
	public static final String VOICE_PARAM_NAVI_QUERY_TYPE = "teldavik.dls.ikallvr.navi.query.type";

	public static final String VOICE_PARAM_WEATHER_CITY = "voice.param.weather.city"; // 城市
	public static final String VOICE_PARAM_WEATHER_DATE = "voice.param.weather.date"; // 日期

	/**
	 * The stock name key sits apart from the stock code and category keys further down. All three
	 * share the "voice.param.stock." prefix and differ only in the last segment.
	 */
	public static final String VOICE_PARAM_STOCK_NAME = "voice.param.stock.name";

	public static final String VOICE_PARAM_CMD_PLAYMODE = "voice.param.cmd.playmode";
	
	/**
	 * The traffic and lbs groups both have a city and a location field. Their domain segments keep
	 * them apart from each other and from the navi and weather city keys.
	 */
	public static final String VOICE_PARAM_TRAFFIC_LOCATION = "voice.param.traffic.location"; // 目的地
	public static final String VOICE_PARAM_TRAFFIC_CITY = "voice.param.traffic.city"; // 城市
	public static final String VOICE_PARAM_TRAFFIC_DIRECTION = "voice.param.traffic.direction"; // 路线信息
	public static final String VOICE_PARAM_TRAFFIC_DATE = "voice.param.traffic.date"; // 日期

	public static final String VOICE_PARAM_LBS_NAME = "voice.param.lbs.name"; // 兴趣点
	public static final String VOICE_PARAM_LBS_CITY = "voice.param.lbs.city"; // 城市
	public static final String VOICE_PARAM_LBS_DISTANCE = "voice.param.lbs.distance"; // 距离
	public static final String VOICE_PARAM_LBS_LOCATION = "voice.param.lbs.location"; // 当前位置

	public static final String VOICE_PARAM_RESTAURANT_NAME = "voice.param.restaurant.name";
	public static final String VOICE_PARAM_RESTAURANT_CATEGORY = "voice.param.restaurant.category";
	public static final String VOICE_PARAM_RESTAURANT_LOCATION = "voice.param.restaurant.location";

	public static final String VOICE_PARAM_NEWS_CATEGORY = "voice.param.news.category";

	/**
	 * The stock code and category keys pair with the stock name key above to make up the full
	 * stock group.
	 */
	public static final String VOICE_PARAM_STOCK_CODE = "voice.param.stock.code";
	public static final String VOICE_PARAM_STOCK_CATEGORY = "voice.param.stock.category";
	
	/**
	 * The message name, content and number keys share one domain segment, although the number key
	 * is declared lower down, after the dialog keys.
	 */
	public static final String VOICE_PARAM_MESSAGE_NAME = "voice.param.message.name";
	public static final String VOICE_PARAM_MESSAGE_CONTENT = "voice.param.message.content";
	
	public static final String VOICE_PARAM_SYSCMD_INFO = "voice.param.syscmd.info";
	public static final String VOICE_PARAM_CONFIRM_INFO = "voice.param.confirm.info";
	/**
	 * The value ends in "dialog.info", and the key below it ends in "selection.result", so neither
	 * literal matches the words in its constant name.
	 */
	public static final String VOICE_PARAM_DIALOG_CMD = "voice.param.dialog.info";
	public static final String VOICE_PARAM_SELECT_RESULT = "voice.param.selection.result";
	
	public static final String VOICE_PARAM_MESSAGE_NUMBER = "voice.param.message.number";

	/**
	 * The system object and contact info keys each make up a whole domain on their own, with a
	 * single field.
	 */
	public static final String VOICE_PARAM_SYSTEM_OBJECT = "voice.param.system.object";
	
	public static final String VOICE_PARAM_CONTACT_INFO = "voice.param.contact.info";

	/**
	 * 意见反馈文件路径， STRING
	 */
	public static final String VOICE_PARAM_FEEDBACK_PATH = "teldavik.dls.ikallvr.feedback.path";
	
}
