/*
 * Gathers the string names, plus one int, that other parts of the app use to store and read
 * settings, flags, timestamps and cached data. Every field in an interface is implicitly public
 * static final. Each one is a compile-time constant, so its literal is copied into the classes
 * that use it, and an edited value reaches a class only when that class is recompiled. The
 * interface has no methods or state. A writer and a reader find the same entry only if both pass
 * the identical string. The names fall into groups: guides, push records, main-page flags and
 * prompts, route reminders, speech, personal car, navigation sharing, and a block of system
 * setting keys.
 */
package com.evrovan.map.android.sogounav.config;

/**
 * A class that implements this interface can use the constants without qualifying them. A class
 * that doesn't must write DBKeys.NAME.
 */
public interface DBKeys {

    /**
     * The values follow several different prefix schemes, such as "store.key.", "dbkey.",
     * "strore.key.", "com.evrovan.dbkey." and bare names like this one. A value's prefix therefore
     * can't be used to tell which group a key belongs to.
     */
    String DEBUG_CONFIG = "debug_config";
    String DB_KEY_SKIN               = "store.key.skin";
    String DB_KEY_SKIN_SETTING       = "store.key.skin.setting";
    /**
     * This key, DB_KEY_LAST_LOCAL_COORD and DB_KEY_CURRENT_LOCATION are three distinct strings.
     * Each addresses its own entry, so writing one leaves the other two unchanged.
     */
    String DB_KEY_LOCATION           = "last_position";
    String DB_KEY_FORD_CHECK_VERSION_TIME = "store.key.ford_check_version_time";

    /**
     * Each current key in this block has a separate "last" key. For example,
     * "store.key.local.score" pairs with "store.key.local.last.score". Keeping both lets a current
     * value and the previous one be held side by side.
     */
    String DB_KEY_LOCAL_SCORE        = "store.key.local.score";
    String DB_KEY_LOCAL_LAST_SCORE = "store.key.local.last.score";
    String DB_KEY_LOCAL_ACTIVITY        = "store.key.local.acticity";
    String DB_KEY_LOCAL_PERSONAL_CAR        = "store.key.local.personal.car";

    String DB_KEY_LOCAL_NEARYBY        = "store.key.local.nearby";
    String DB_KEY_LOCAL_LAST_ACTIVITY    = "store.key.local.last.acticity";
    String DB_KEY_LOCAL_PERSONAL_LAST_CAR        = "store.key.local.personal.last.car";

    String DB_KEY_LOCAL_LAST_NEARYBY    = "store.key.local.last.nearby";

    /**
     * The lucky key inserts ".lucky" before "first_time". Both strings are distinct, so each
     * first-time marker is kept on its own.
     */
    String DB_KEY_TANGMAO_FIRST_TIME   = "store.key.tangmao.first_time";
    String DB_KEY_TANGMAO_LUCKY_FIRST_TIME   = "store.key.tangmao.lucky.first_time";

    String DB_KEY_CND_CONTROL_MSG = "store.key.cnd.control.msg";
    
    String DB_KEY_LAST_LOCAL_PROVINCE_NAME = "store.key.last.local.province.name";
    String DB_KEY_LAST_LOCAL_CITY_NAME = "store.key.last.local.city.name";
    
    String DB_KEY_LAST_LOCAL_COORD = "store.key.last.local.coord";
    
    String DB_KEY_NAV_VOLUME = "store.key.nav.volume";
    
    String DB_KEY_HAS_REQUEST_TRAFFIC = "dbkey.request.traffic";

    String DK_KEY_LAST_REQUEST_GUIDE_TIME = "strore.key.guide.last.request.time";
    String DB_KEY_GUIDE_RESULRT = "strore.key.guide.result";

    String DB_KEY_NEW_GUIDE_PERSONAL_SCORE_SIGN_UP = "store.key.guide.personal.score.sign.up"; // 个人积分签到引导
    String DB_KEY_NEW_GUIDE_MAIN_MORE_TAB = "store.key.guide.main.more.tab";

    String DB_KEY_NAV_BATTERY_GUIDE_SHOWED = "store.key.nav.battery.guide.showed";

    String DB_KEY_HAS_SHOWN_GUIDE_VIEW = "strore.key.has.shown.guide.view";
    /**
     * The drive zoom keys below have no mode segment ("dbkey.newguide.zoomout"), while the bus
     * ones insert ".bus". A guide key added for another mode needs its own segment so it doesn't
     * land on the drive entries.
     */
    String DB_KEY_NEW_GUIDE_WALK = "dbkey.newguide.walk";
    String DB_KEY_NEW_GUIDE_COMPASS = "dbkey.newguide.compass";
    String DB_KEY_NEW_GUIDE_BUS = "dbkey.newguide.bus";
    String DB_KEY_NEW_GUIDE_BUS_ZOOM_OUT = "dbkey.newguide.bus.zoomout";
    String DB_KEY_NEW_GUIDE_BUS_ZOOM_IN = "dbkey.newguide.bus.zoomin";
    String DB_KEY_NEW_GUIDE_DRIVE_ZOOM_OUT = "dbkey.newguide.zoomout";
    String DB_KEY_NEW_GUIDE_DRIVE_ZOOM_IN = "dbkey.newguide.zoomin";

    // 哪些推送消息进行了展示
    String DB_KEY_PUSH_RESEND_MSG = "store.key.push.resend.msg";
    /**
     * There are four push kinds (resend, upgrade, sign up and custom notifation). Each uses a
     * matching pair of keys, "store.key.push.<kind>.msg" and "store.key.push.<kind>.record".
     */
    String DB_KEY_PUSH_RESEND_RECORD = "store.key.push.resend.record";

    String DB_KEY_PUSH_UPGRADE_MSG = "store.key.push.upgrade.msg";
    String DB_KEY_PUSH_UPGRADE_RECORD = "store.key.push.upgrade.record";

    String DB_KEY_PUSH_SIGN_UP_MSG = "store.key.push.sign.up.msg";
    String DB_KEY_PUSH_SIGN_UP_RECORD = "store.key.push.sign.up.record";

    String DB_KEY_PUSH_CUSTOM_NOTIFATION_MSG = "store.key.push.custom.notifation.msg";
    String DB_KEY_PUSH_CUSTOM_NOTIFATION_RECORD = "store.key.push.custom.notifation.record";

    String DB_KEY_CATEGORY_LIST = "store.key.category.list";

    String DB_KEY_TRAFFIC_RECORD = "store.key.traffic_record";

    String DB_KEY_SUCESS_LOGINED = "store.sucess.logined";
    String DB_KEY_SIGN_UP_INFO = "store.sign.up.info";

    /**
     * This key and the next one are separate entries. A timestamp written under one is not seen
     * through the other.
     */
    String DB_KEY_CHECK_UPGRADE_MILLIS = "store.key.upgrade.check";
    String DB_KEY_UPDATE_CHECKER_LASTUPDATE = "store.key.update.checker.lastupdate";

    String DB_KEY_AUTO_DOWNLOAD_CITY = "store.key.auto.download.city";

    String DB_KEY_GUIDE_VIDEO_VIEW_HAS_SHOWN = "strore.key.guide.video.view.has.shown";
    String DB_KEY_LINE_NOTICE = "store.key.line.notice";

    // 进入导航详情的点击事件
    String DB_KEY_ROUTE_GUIDE_CLICK = "dbkey.route.title.click";

    // 同步 路线收藏版本 删除被同步删除的路线收藏的数据
    String DB_KEY_HISTORY_SYNC_VERSION = "store.key.history.sync.version";
    String DB_KEY_HISTORY_SYNC_DELETES = "store.key.history.sync.deletes";

    // 地图上地况菜单的开启
    String DB_KEY_MAP_LEAVE_STATE = "SogouMapLeaveStatePhone";
    /**
     * The entry this constant addresses is the string "TrafficEventLayerOn". Anything that
     * inspects stored data must look for that string, not for the constant's name.
     */
    String DB_KEY_MAP_SOCIAL_POI = "TrafficEventLayerOn";
    // 收藏图标的开关
    String DB_KEY_FAVOR_LAYER_ON = "FavorLayerOn";
    String DB_KEY_FAVOR_NAMELAYER_ON = "FavorNameLayerOn";
    // 驾车菜单的查询状态
    String DB_KEY_DRIVE_QUERY_STATE = "SogouMapDriveQueryState";
    // 步行菜单的查询状态
    String DB_KEY_WALK_QUERY_STATE = "SogouMapwalkQueryState";
    // 公交菜单的查询状态
    String DB_KEY_BUS_QUERY_STATE = "SogouMapBusQueryState";

    /**
     * This value and the next one have no dotted prefix. Like the other bare names in this
     * interface, such as "FavorLayerOn" and "VEngineVersion", they share one flat namespace with
     * the prefixed keys.
     */
    String DB_KEY_NEW_ACTIVATE_DEVICE = "NewActivitateDevice";
    String DB_KEY_ICON_NUM  = "store.key.icon.num";

    // 输入方式
    String DB_KEY_INPUT_MODE = "store.key.input.mode";
    /**
     * Both input-mode values extend DB_KEY_INPUT_MODE's value with one more segment. An exact-key
     * lookup still treats all three as unrelated entries.
     */
    String DB_KEY_INPUT_MODE_KEYBOARD = "store.key.input.mode.keyboard";
    String DB_KEY_INPUT_MODE_VOICE  = "store.key.input.mode.voice";

    String DB_KEY_SYNC_INPUT = "store.key.sync.input";
    String DB_KEY_SYNC_OUTPUT = "store.key.sync.output";

    /**
     * The value sits in the "store.key.sync." family beside the input and output keys. It differs
     * from both, so it holds its own entry.
     */
    String DB_KEY_SHOW_CHOOSE_LINCOLN_SKIN = "store.key.sync.choose.output";

    // 消息中心上次请求后的消息版本
    String DB_KEY_LAST_MESSAGE_VERSION = "store.key.last.message.versonal";

    String DB_KEY_KEYWORDS = "store.key.keywords";
    String DB_KEY_KEYWORDS_BUS = "store.key.keywords.bus";
    String DB_KEY_NEW_KEYWORDS = "store.key.new.keywords";
    String DB_KEY_HOT_LIST = "store.key.hot.list";
    String DB_KEY_HOT_LIST_SOGOUNAV = "store.key.hot.list.sogounav";
    String DB_KEY_ITEM_USE_MIC_CONFIRM = "store.key.use.mic.confirm";
    String DB_KEY_ITEM_USER_SERVICE_CONFIRM="store.key.user.service.confirm";
    String DB_KEY_ITEM_USER_RULES_CONFIRM = "store.key.user.rules.confirm";

    // 首页模板更新
    String DB_KEY_TEMPLATE_UPDATE_INFO = "store.key.template.update.info";
    // 专题更新
    String DB_KEY_THEMATIC_UPDATE_INFO = "store.key.thematic.update.info";
    //用户体验计划更新
    String DB_KEY_USER_EXPERIENCE_UPDATE_INFO = "store.key.user.experience.update.info";

    //首页各区域标志
    String DB_KEY_ITEM_READED_FLAG_APP = "store.key.readed.flag.app";
    /**
     * These version keys sit inside the read and update flag group but are not flags. One holds a
     * code and one holds a name, under separate strings.
     */
    String DB_KEY_NEW_VERSION_CODE = "store.key.new.version.code";
    String DB_KEY_NEW_VERSION_NAME = "store.key.new.version.name";
    String DB_KEY_ITEM_READED_FLAG_MAPPACK = "store.key.readed.flag.mappack";
    String DB_KEY_ITEM_READED_FLAG_THEMATIC = "store.key.readed.flag.thematic";
    String DB_KEY_ITEM_READED_FLAG_ENGINE = "store.key.readed.flag.engine";
    String DB_KEY_ITEM_READED_FLAG_USER = "store.key.readed.flag.user";
    String DB_KEY_ITEM_READED_FLAG_USER_EXPERIENCE = "store.key.readed.flag.user.experience";
    /**
     * Java string comparison is case-sensitive, so the mixed-case "RoadGame_Price" segment must be
     * matched exactly by any code that builds or compares this key.
     */
    String DB_KEY_ITEM_READED_FLAG_RoadGame_Price = "store.key.readed.flag.RoadGame_Price";
    String DB_KEY_ITEM_READED_FLAG_MORE = "store.key.readed.flag.more";
    String DB_KEY_ITEM_READED_FLAG_MORE_PERSON = "store.key.readed.flag.more.person";
    String DB_KEY_ITEM_READED_FLAG_MORE_PRICE = "store.key.readed.flag.more.price";
    String DB_KEY_ITEM_READED_FLAG_MORE_SETTING = "store.key.readed.flag.more.setting";
    String DB_KEY_ITEM_READED_FLAG_ABOUT = "store.key.readed.flag.setting.about";
    String DB_KEY_ITEM_READED_FLAG_FEEDBACK = "store.key.readed.flag.setting.feedback";
    String DB_KEY_ITEM_READED_FLAG_TRAFFIC_VIOLATION = "store.key.readed.flag.setting.traffic.violation";
    String DB_KEY_ITEM_READED_FLAG_MAIN_BUS = "store.key.readed.flag.main.bus";
    /**
     * Each update flag here has a read flag in the block above. The matching segment is usually
     * identical, such as "update.flag.app" and "readed.flag.app". The person pair differs:
     * "update.flag.person" goes with "readed.flag.more.person". Several read flags, such as MORE,
     * ABOUT and FEEDBACK, have no update counterpart.
     */
    String DB_KEY_ITEM_UPDATE_FLAG_APP = "store.key.update.flag.app";
    String DB_KEY_ITEM_UPDATE_FLAG_MAPPACK = "store.key.update.flag.mappack";
    String DB_KEY_ITEM_UPDATE_FLAG_THEMATIC = "store.key.update.flag.thematic";
    String DB_KEY_ITEM_UPDATE_FLAG_ENGINE = "store.key.update.flag.engine";
    String DB_KEY_ITEM_UPDATE_FLAG_USER = "store.key.update.flag.user";
    String DB_KEY_ITEM_UPDATE_FLAG_USER_EXPERIENCE = "store.key.update.flag.user.experience";
    String DB_KEY_ITEM_UPDATE_FLAG_RoadGame_Price = "store.key.update.flag.RoadGame_Price";
    String DB_KEY_ITEM_UPDATE_FLAG_PERSON = "store.key.update.flag.person";

    /**
     * This read flag and the update flag on the next line form a pair, like the ones above, for
     * bus and subway.
     */
    String DB_KEY_ITEM_READED_FLAG_BUS_SUBWAY = "store.key.readed.flag.bus.subway";
    String DB_KEY_ITEM_UPDATE_FLAG_BUS_SUBWAY = "store.key.update.flag.bus.subway";

    // 首页顶部提示
    String DB_KEY_MAINPAGE_PROMPT_TIME = "store.key.mainpage.top_prompt_time";
    /**
     * The two reshow keys are separate entries, one for activity prompts and one for experience
     * prompts.
     */
    String DB_KEY_MAINPAGE_PROMPT_ACTIVITY_RESHOW = "store.key.mainpage.prompt.activity.reshow";
    String DB_KEY_MAINPAGE_PROMPT_EXPERIENCE_RESHOW = "store.key.mainpage.prompt.experience.reshow";
    String DB_KEY_MAINPAGE_TOP_PROMPT_HOME_COUNT = "store.key.mainpage.top_prompt_home_count";
    String DB_KEY_MAINPAGE_TOP_PROMPT_COMPANY_COUNT = "store.key.mainpage.top_prompt_company_count";
    /**
     * Each map-pack prompt keeps a count key and a version key, and the navigation map pack
     * repeats the pattern with "nav_" in its strings. The counts and versions are stored apart, so
     * updating one leaves the other as it was.
     */
    String DB_KEY_MAINPAGE_TOP_PROMPT_MAPPACK_COUNT = "store.key.mainpage.top_prompt_mappack_count";
    String DB_KEY_MAINPAGE_TOP_PROMPT_MAPPACK_VERSION = "store.key.mainpage.top_prompt_mappack_version";
    String DB_KEY_MAINPAGE_TOP_PROMPT_NAV_MAPPACK_COUNT = "store.key.mainpage.top_prompt_nav_mappack_count";
    String DB_KEY_MAINPAGE_TOP_PROMPT_NAV_MAPPACK_VERSION = "store.key.mainpage.top_prompt_nav_mappack_version";
    String DB_KEY_MAINPAGE_TOP_PROMPT_WEATHER_ALARM = "store.key.mainpage.top_prompt_weather_alarm";
    /**
     * The weather-alarm prompt uses three keys: the alarm itself, a close count and a show time.
     */
    String DB_KEY_MAINPAGE_TOP_PROMPT_WEATHER_ALARM_CLOSE_COUNT = "store.key.mainpage.top_prompt_weather_alarm_close_count";
    String DB_KEY_MAINPAGE_TOP_PROMPT_WEATHER_ALARM_SHOW_TIME = "store.key.mainpage.top_prompt_weather_alarm_showtime";

    String DB_KEY_BSNS = "bsns";
    /**
     * DB_KEY_BSNS_EDT's value extends DB_KEY_BSNS's value with ".edt". For exact-key lookups the
     * two remain separate entries.
     */
    String DB_KEY_BSNS_EDT = "bsns.edt";
    String DB_KEY_DZID = "dzid";

    //版本大更新提示
    String DB_KEY_CITYPACK_SHOW_MAJOR_UPDATE_DIALOG = "store.key.citypack.show.major.update.dialog";
    /**
     * The major-update dialog key and the auto-confirm dialog key differ in their last segments,
     * so each dialog's state is stored separately.
     */
    String DB_KEY_CITYPACK_SHOW_AUTO_CONFIRM_DIALOG = "store.key.citypack.show.auto.dialog";
    String DB_KEY_KEY_LAST_FETCH_SPEECH_IP = "store.key.map.last_fetch_server_ip";
    String DB_KEY_AROUND_SEARCH_WORD_VERSION = "store.key.around.searchwords.version";
    //相关热词
    String DB_KEY_NEARBY_SEARCH_WORD_CITY = "store.key.nearby.searchwords.loc";
    //设置界面版式数据
    String DB_KEY_SETTING_VERSION = "store.key.setting.version";
    String DB_KEY_SETTINGS_MAPVIEW_FONTSCALE = "store.key.setting.mapview.fontscale";

    String DB_KEY_BACKGROUND_APP_DOWNLOAD_VERSION = "store.key.backgroud.app..dowonload.version";
    String DB_KEY_BACKGROUND_APP_STATUS = "store.key.backgroud.app.dowonload.status";
    /**
     * The app-update check and the city-pack check have separate timestamp keys. Recording one
     * check does not move the other's time.
     */
    String DB_KEY_BACKGROUND_CHECK_APP_UPDATE_TIME = "store.key.background.check.app.update.time";
    String DB_KEY_BACKGROUND_CHECK_CITYPACK_UPDATE_TIME = "store.key.background.check.citypack.update.time";

    String DB_KEY_CURRENT_LOCATION = "store.key.current.location";
    //启动页下载相关
    String DB_KEY_STARTPAGE_VERSION = "store.key.startpage.version";
    /**
     * The startpage version and the startpage update content are stored under separate keys. The
     * pull time comes next under a third key.
     */
    String DB_KEY_STARTPAGE_UPDATE_CONTENT = "store.key.startpage.update.content";
    //启动页配置拉取时间
    String DB_KEY_STARTPAGE_UPDATE_TIME = "store.key.startpage.update.time";
    String DB_KEY_APP_ANR_TIME  = "store.key.app.anr.last.time";

    // 发短信的时候的记录
    String DB_KEY_LOCAL_SEND_RECORE_TIME = "store.key.local.send.time";
    /**
     * DB_KEY_LOCAL_SEND_RECORE_TIME, this index key and the last-notify-time key share the
     * "store.key.local.send." prefix. They are still three separate entries.
     */
    String DB_KEY_LOCAL_SEND_RECORE_IDX = "store.key.local.send.idx";
    String DB_KEY_LOCAL_SEND_RECORE_LASH_NOTIFY_TIME = "store.key.local.send.last.notify.time";

    //透出切换开关
    String DB_KEY_SHOW_SCENE_REMIND             = "store.key.show.scene.remind";
    //缓存透出开关状态
    String KEY_SCENE_REMIND_SET_OPENED          = "store.key.scene.remind.set.opened";
    //上下班透出设置开关是否打开
    String KEY_ROAD_REMIND_TO_COMPANY_SET_OPENED = "store.key.road.remind.to.company.set.opened";
    /**
     * Together with the set-opened key above, this starts three parallel pairs for the two
     * directions: set-opened, time and remind-way. A new per-direction setting needs a distinct
     * string for each direction.
     */
    String KEY_ROAD_REMIND_GO_HOME_SET_OPENED    = "store.key.road.remind.go.home.set.opened";

    //下班透出时间
    String KEY_ROAD_REMIND_TO_COMPANY_TIME = "store.key.road.remind.off.duty.time";
    //上班透出时间
    String KEY_ROAD_REMIND_GO_HOME_TIME = "store.key.road.remind.on.duty.time";

    //下班打开时间点
    String KEY_ROAD_REMIND_TO_COMPANY_REMIND_WAY = "store.key.road.remind.to.company.remind.way";
    //上班打开时间点
    String KEY_ROAD_REMIND_GO_HOME_REMIND_WAY    = "store.key.road.remind.go.home.remind.way";

    //设置是否显示上下班
    String DB_KEY_SHOW_HOME_WORK_SETTING = "store.key.show.home.work.setting";

    //连续登录
    String DB_KEY_CONTI_LOGIN           = "store.key.conti.login";
    //是否使用yiguan Activity展示
    String DB_KEY_USE_YIGUAN         = "store.key.use.yiguan";

    //上下班点打开时间显示
    String DB_KEY_ROAD_REMIND_SHOW_DIALOG           = "store.key.road.remind.showdialog";
    //当日第一次启动标志
    String DB_KEY_APP_START_FIRST_TIME_TODAY        = "store.key.app.start.first.time.today";

    // 是否今天显示过登陆框
    String DB_KEY_HAS_SHOW_LOGIN_TIP_DLG_TODAY = "store.key.has.show.login.tip.dlg.today";

    String DB_KEY_PELTEZA_SCAN_DLG_TIMES = "store.key.map.pelteza_scan_dlg_times";
    String DB_KEY_PELTEZA_ONOFF_VISIBLE = "store.key.map.pelteza_onoff_visible";
    String DB_KEY_PELTEZA_ENABLE = "store.key.map.pelteza_enable";
    /**
     * The bare name "VEngineVersion" has no prefix. Any other key added with that exact string
     * would address the same entry.
     */
    String DB_KEY_VENGINE_VERSION = "VEngineVersion";

    String DB_KEY_CAR_LIMIT_CITY_LIST = "store.key.car.limit.city.list";
    /**
     * The used-car limit list and the car limit list are distinct strings. Reading one never
     * returns the other's data.
     */
    String DB_KEY_USED_CAR_LIMIT_CITY_LIST = "store.key.used.car.limit.city.list";
    String DB_KEY_SUBWAY_CITY_LIST = "store.key.subway.city.list";

    String DB_KEY_WHATS_NEW_VERSION = "WhatsNewVersion";

    String DB_KEY_REFER_WHITE_LIST = "refer.white.list";

    /**
     * Constant names in this interface start with DB_KEY_, KEY_, NAV_INFO_, CAR_MACHINE_, EXTRAS_
     * or nothing at all. The name prefix does not sort the keys into groups.
     */
    String HAS_SHOW_NAV_TRACE_POP = "nav.trace.has.show";

    String DB_KEY_ENABLE_AUTO_RECORD               = "store.key.enable.auto.record";

    // for cityback up download

    String DB_KEY_CITYPACK_PROVINCE_STATE = "dbkey.citypack.province.state";
    /**
     * This record-ding key and the TTS-ding key below differ only in their middle segment. Each
     * switch is stored on its own.
     */
    String DB_KEY_DISABLE_RECORD_DING = "store.key.disable.record.ding";
    // TTS 相关
    String DB_KEY_DISABLE_TTS_DING = "store.key.disable.tts.ding";
    String DB_KEY_NAV_MORE_NEW_CLICKED = "store.key.nav.more.new.clicked";   //guide
    String DB_KEY_NAV_MORE_TIP_SHOWED = "store.key.nav.more.tip.showed";   //guide
    /**
     * The constant is named TIP_PLAYED, but its stored string is "store.key.nav.more.new.played".
     */
    String DB_KEY_NAV_MORE_TIP_PLAYED = "store.key.nav.more.new.played";

    //导航路线预览页 mockset
    String DB_KEY_NAV_MOCK_USE_SET = "store.key.map.mock_nav_use_set";

    String DB_KEY_IS_NEW_VERSION_HAS_AGREED_DISCLAIMER = "isNewVersionhasAgreedDisclaimer";

    /**
     * The value starts with "store.last." without ".key", so any scan that assumes "store.key."
     * would skip it.
     */
    String DB_KEY_LAST_ROAD_TREMIND_GAME_VALID = "store.last.road.remind.game.valid";
    String DB_KEY_POI_FAVOR_ADD_COUNT = "store.key.poi.favor.add.count";

    String DB_KEY_NAV_UPDATE_CITYPACK_SHOWED = "store.key.nav.update_citypack_showed";
    String DB_KEY_NAV_HUD_GUIDE = "store.key.nav.hud.guide";

    String DB_KEY_ROAD_REMIND_PUSH_ANALYZE_NUM = "store.key.road.remind.push.analyze.num";
    String DB_KEY_SHOW_TOAST_WHEN_UIMODE = "store.key.show.toast.uimode";

    /**
     * The speech IP and speech port are stored as two entries. Code that changes the speech server
     * has to write both keys.
     */
    String DB_KEY_SPEECH_IP = "store.key.map.speech_ip_set";
    String DB_KEY_SPEECH_PORT = "store.key.map.speech_port_set";
    String DB_KEY_USER_SET_IP_MODE = "store.speech_user_port_set_mode";
    String DB_KEY_LAST_UPDATE_MAP_LOCAL_CITY_NAME = "store.key.last.update.map.local.city.name";
    /**
     * These two speech update keys differ only in their last segment, "navend" or "fav".
     */
    String DB_KEY_KEY_UPDATE_SPEECH_NAVEND = "store.key.map.update.speech.navend";
    String DB_KEY_KEY_UPDATE_SPEECH_FAV = "store.key.map.update.speech.fav";
    String DB_KEY_SPEECH_CAN_WAKEUP = "store.key.map.speech_can_wakeup";
    String DB_KEY_WAKEUP_UPLOAD_VOICE = "store.key.map.wakeup_upload_voice";
    String DB_KEY_SPEECH_RECOGVALE__USE_SET = "store.key.map.speech_recogvalue_use_set";
    String DB_KEY_SPEECH_FLIGHT = "store.key.speech.speech";

    String DB_KEY_VIOLATION_PHONE_NUM_CACHE = "store.key.violation.phone.num.cache";

    String DB_KEY_TTS_OFFSET = "store.key.tts.offset";

    /*  MyCount*/
    String DB_KEY_MEMBER_INFO_DATA = "store.key.member.info.data";
    /**
     * The personal car settings in this block each have their own key: type, seat count, plate
     * province, plate number and plate colour.
     */
    String DB_KEY_PERSONAL_CAR_TYPE = "store.key.personal.car.type";
    String DB_KEY_PERSONAL_CAR_SEAT_COUNT = "store.key.personal.car.seat.count";
    String DB_KEY_PERSONAL_CAR_LICENSE_PROVINCE = "store.key.personal.car.licence.province";
    String DB_KEY_PERSONAL_CAR_LICENSE_NUMBER = "store.key.personal.car.licence.number";
    String DB_KEY_PERSONAL_CAR_LICENSE_COLOR = "store.key.personal.car.licence.color";
    /**
     * This value is identical to KEY_NAVI_SCENE_CAR, "navi_scene_mode_car". Within any one store,
     * both constants address the same entry, and writing through either one changes what the other
     * reads.
     */
    String DB_KEY_PERSONAL_CAR_LIMIT_CHECKBOX_CHECKED = "navi_scene_mode_car";
    /**
     * 记录任务完成状况，服务器端和客户端
     *
     * TIMEMILLS_TYPE_TASKNAME_TYPE-
     */
    String DB_KEY_PERSONAL_SCORE_TASK_SERVER_FINISH_RECORED = "store.key.personal.score.task.server.record";
    /**
     * Server-side and local task records are kept under separate keys, so each side's record can
     * be stored without overwriting the other.
     */
    String DB_KEY_PERSONAL_SCORE_TASK_LOCAL_FINISH_RECORED = "store.key.personal.score.task.local.record";

    //phone
    String DB_KEY_PHONE_NUM_RESET_PASSWD = "PhoneNumResetPasswd";
    String DB_KEY_PHONE_DATA_GAME_INFO = "store.phone.data.game.info";
    /**
     * The game info and the game-over date are separate entries. Clearing one does not clear the
     * other.
     */
    String DB_KEY_PHONE_DATA_GAME_OVER_DATE = "store.phone.data.game.over.date";
    String DB_KEY_SEARCH_RESULT_HELP_INPUT = "SearchResultHelpInput";
    String DB_KEY_SEARCH_RESULT_HELP_REFRESH = "SearchResultHelpRefresh";

    /**
     * The "log." prefix is used by no other key in this interface.
     */
    String LOG_SESSION_ID_IN_DB = "log.session.id.db";

    /**
     * 订票专用,保存预定者信息--姓名
     */
    String CAR_MACHINE_BOOKING_NAME = "car.machine.booking.name";
    /**
     * 订票专用,保存预定者信息--电话
     */
    String CAR_MACHINE_BOOKING_PHONE_NUMBER = "car.machine.booking.phone.number";
    /**
     * 车机,session过期最新起点时间
     */
    String CAR_MACHINE_EXPIRE_UP_TIME = "car.machine.expire.up.time";

    /**
     * 车机,session过期最后检测时间
     */
    String CAR_MACHINE_EXPIRE_LAST_CHECK_TIME = "car.machine.expire.last.check.time";

    // 账号合并 设置->意见反馈 保存用户输入的手机号
    String DB_KEY_FEEDBACK_USER_PHONE_NUMBER = "store.key.feedback.user.phone.number";

    // 导航分享相关信息
    String NAV_INFO_TOTAL_DISTANCE = "nav.info.total.distance";
    /**
     * The navigation share keys share the "nav.info." prefix. The current rank and the previous
     * rank are separate entries, so both values can be held at once.
     */
    String NAV_INFO_UPLOAD_SUCCESS = "nav.info.upload.success";
    String NAV_INFO_UN_UPLOAD_MSG = "nav.info.unupload.msg";
    String NAV_INFO_POLYLINE = "nav.info.polyline";
    String NAV_INFO_CURRENT_RANK = "nav.info.current.rank";
    String NAV_INFO_PRE_RANK = "nav.info.pre.rank";

    /**
     * The path value and the flag on the next line share the "com.evrovan.dbkey." prefix. They are
     * read together as a pair, so renaming one value without the other breaks the pairing.
     */
    String DB_KEY_PATH_ON_SDCARD_PATH = "com.evrovan.dbkey.PATH_ON_SDCARD";
    String DB_KEY_PATH_ON_SDCARD_PATH_IS_CUSTOM = "com.evrovan.dbkey.IS_CUSTOM";

    /**
     * The last route mode is stored by itself, apart from the drive, walk and bus query-state
     * keys.
     */
    String DB_KEY_LAST_ROUTE_MODE = "store.key.last.route.mode";

    /**
     * The name carries KEY_SYS_ like KEY_SYS_START_COUNT, and the value "sys.myspin.start.count"
     * ends in "start.count" as that one's does. The two are still different strings.
     */
    String KEY_SYS_MYSPIN_START_COUNT                           = "sys.myspin.start.count";

    /**
     * The voice keys use underscores and end in "_key" or a bare word, unlike the dotted store
     * keys.
     */
    String KEY_VOICE_DISABLE_SIRIASSI                           = "voice_disable_siriassisstant";
    String KEY_VOICE_SILENT_MODE                         = "voice_silent_mode_key";

    /**
     * This value uses the same "com.evrovan.dbkey." prefix as the sdcard path pair above.
     */
    String DB_KEY_LAST_TIME_SUGGEST_OPEN_GPS_TIPS = "com.evrovan.dbkey.LAST_TIME_SUGGEST_OPEN_GPS_TIPS";
    String KEY_SHOW_FIRST_DISCLAIMER = "show_first_disclaimer";

    /**
     * These two values use the "com.evrovan.extras." prefix instead of a store prefix. A prefix only
     * keeps names apart when everyone follows it. Java itself does not keep these separate from
     * the keys above.
     */
    String EXTRAS_NOT_SHOW_TIPS_NEXT_TIME = "com.evrovan.extras.NOT_SHOW_TIPS_NEXT_TIME";
    String EXTRAS_RADIO_BTN_IDX = "com.evrovan.extras.RADIO_BTN_IDX";
    /************ FLAGS SHARE PREFERENCE BY SYS BEGIN ************/
    String SETTING_SHAREPREFERENCE_NAME = "setting_pref";

    /**
     * The "sys." prefix is shared by this key, the orientation key and KEY_SYS_MYSPIN_START_COUNT.
     */
    String KEY_SYS_START_COUNT = "sys.start.count";
    String KEY_SYS_SCREEN_ORIENTATION = "sys.screen.orientation";

    String KEY_NAVI_STATE_NAVI_SUMMARY      = "navi_state_navi_summer";
    /**
     * The in-db, route-index and record-time keys form one set for navigation state.
     * KEY_BUS_SCHEME_STATE_* repeats the same three roles under "bus_scheme_state_" strings.
     */
    String KEY_NAVI_STATE_IN_DB      = "navi_state_in_db";
    String KEY_NAVI_STATE_RECORDS_ROUTE_INDEX = "navi_state_route_index";
    String KEY_NAVI_STATE_RECORDS_TIME        = "navi_state_record_time";
    String KEY_ALLOW_WIFI_LOCATION            = "allow_wifi_location";
    String KEY_NAVI_STATE_END_NAME            = "navi_state_end_name";
    /**
     * The name has KEY_NAV_ where the nearby keys have KEY_NAVI_, but its stored string starts
     * with "navi_".
     */
    String KEY_NAV_SUMM_BYTE_IN_DB="navi_nav_sum_byte_in_db";

    String KEY_SHOW_HUD_IN_LOCKSCREEN         = "show_hud_in_lockscreen";

    String KEY_NAVI_GAS_SELECT_TYPE = "navi_gas_select_type";
    /**
     * The show-end-parks key, the route end park key and the dest line key are three separate
     * entries.
     */
    String KEY_NAVI_SHOW_END_PARKS  = "navi_show_end_park";
    String KEY_NAVI_ROUTE_END_PARK_SHOW = "navi_route_end_park_show";
    String KEY_NAVI_SHOW_DEST_LINE = "navi_show_dest_line";

    String KEY_NAVI_ATM_SELECT_TYPE = "navi_atm_select_type";
    String KEY_VOICE_INTERRUPT_MODE = "voice_interrupt_mode_key";
    String KEY_RECORD_NAVI_TRACE_MARK = "record_navi_trace_mark";
    String KEY_RECORD_SKIN_MARK = "record_skin_mark";
    String KEY_NOTIFY_GPS_DISABLE = "notify_gps_disable";

    /**
     * The avoid-jam count, the previous-road key and the avoid-jam key share the "navi_road_"
     * prefix but are separate entries.
     */
    String KEY_NAVI_ROAD_AVOIDJAM_COUNT   ="navi_road_avoid_jam_count";
    String KEY_NAVI_ROAD_PREVIOUS   ="navi_road_previous";
    String KEY_NAVI_ROAD_AVOIDJAM   ="navi_road_avoidjam";

    // 天气预警开关
    String KEY_RECORD_WEATHER_ALARM_MARK    = "record_weather_alarm_mark";
    /**
     * The city-pack mark and the city-pack update mark differ by "_update" and are stored apart.
     */
    String KEY_RECORD_CITY_PACK_MARK  = "record_city_pack_mark";
    String KEY_RECORD_CITY_PACK_UPDATE_MARK  = "record_city_pack_update_mark";
    String KEY_RECORD_FOOT_MARK     = "record_foot_mark";
    String KEY_NOTIFY_PUSH     = "notify_push";
    /**
     * The broadcast mode and the broadcast custom value are separate entries, so changing the mode
     * does not clear a stored custom value.
     */
    String KEY_NAVI_BROADCAST_MODE = "navi_broadcast_mode";
    String KEY_NAVI_PROGRESS_TYPE = "navi_progress_type";
    String KEY_NAVI_BROADCAST_CUSTOM_VALUE = "navi_broadcast_custom_value";

    String KEY_NAVI_MAP_DISPLAY = "navi_map_display_mode2";
    /**
     * The car-info key and the car-info-from-person key below keep their data separately from this
     * one.
     */
    String KEY_NAVI_SCENE_CAR = "navi_scene_mode_car";
    String KEY_NAVI_SCENE_CAR_INFO_FROM_PERSON = "navi+scene_carinfo_from_person";
    String KEY_NAVI_SCENE_CARINFO = "navi_scene_mode_carinfo";
    /**
     * Despite the KEY_SYS_ name, the stored string begins "navi_scene_mode_" like the scene-mode
     * keys around it.
     */
    String KEY_SYS_UI_MODEL = "navi_scene_mode_type";
    /**
     * This is the only int in the interface. As a constant it is also copied into callers at
     * compile time, and Java will not accept it where a String key is expected.
     */
    int KEY_NAVI_MAP_DISPLAY_VALUE = 58;

    String KEY_KEEP_SCREEN_ON = "keep_screen_on";
    /**
     * The show-time key and the show-time-mode key are separate. Reading one never returns the
     * other's value.
     */
    String KEY_BLUETOOTH_SHOW_TIME = "bluetooth_key_show_time";
    String KEY_BLUETOOTH_SHOW_TIME_MODE = "bluetooth_key_show_time_mode";
    String KEY_BUS_SCHEME_STATE_IN_DB = "bus_scheme_state_in_db";
    String KEY_BUS_SCHEME_STATE_RECORDS_ROUTE_INDEX = "bus_scheme_state_route_index";
    String KEY_BUS_SCHEME_STATE_RECORDS_TIME = "bus_scheme_state_record_time";
    /**
     * Bus detail state has an in-db key only. There are no route-index or record-time keys for it
     * like the bus scheme set above.
     */
    String KEY_BUS_DETAIL_STATE_IN_DB = "bus_detail_state_in_db";

}
