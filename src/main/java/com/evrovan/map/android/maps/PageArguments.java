/*
 * Names the Bundle keys that pages use to pass arguments, grouped by page or feature, and offers
 * static helpers that read or write a few of them. All keys share one Bundle, so each string value
 * must stay distinct. The stored key is the string value, not the constant's name, so a writer and
 * a reader agree only when they use the same value. The setters skip a null bundle or a null
 * value, and most getters return null or false when the bundle or key is missing, so callers get a
 * default instead of an exception.
 */
package com.evrovan.map.android.maps;

import android.os.Bundle;

import com.evrovan.map.mobile.geometry.Coordinate;

/** 标准的页面参数集合. */
public class PageArguments {

    /** 常用的参数. */
    public static final String EXTRA_ACTION = "extra.action";
    /**
     * EXTRA_ACTION, EXTRA_STYLE and EXTRA_DATA are the only keys in this group with the typed
     * setters and getters below, and all three store Strings.
     */
    public static final String EXTRA_STYLE = "extra.style";
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_DATAID = "extra.dataid";
    public static final String EXTRA_SUMMARY = "extra.summary";
    public static final String EXTRA_CALLBACK = "extra.callback";
    public static final String EXTRA_PUSH = "extra.push";

    public static final String EXTRA_CITY = "extra.city";
    public static final String EXTRA_DISTICTCITY = "extra.distict.city";
    public static final String EXTRA_DISTICTCITY_AROUND = "extra.distict.city.round";
    public static final String EXTRA_LEVEL = "extra.level";
    /**
     * Read by getCoordinate through getSerializable, so it must be stored as a serializable
     * Coordinate. EXTRA_COORDINATE_OTHER has no helper here.
     */
    public static final String EXTRA_COORDINATE = "extra.coordinate";
    public static final String EXTRA_COORDINATE_OTHER = "extra.coordinate_other";

    public static final String SEARCH_RESULT_CODE="search_result_code";
    public static final String PARAMS_LUSHU_STATE="lushu_state";
    public static final String PARAMS_LUSHU_RESULT="lushu_result";
    public static final String SEARCH_OFFLINE="search_offline";

    /** 定位器页. */
    public static final String EXTRA_POI_DATA = "extra.poi.data";
    public static final String EXTRA_FROM_HISTORY = "extra.from.history";
    public static final String EXTRA_FROM_FAVOR = "extra.from.favor";

    /** 搜索、公交规划、出行规划结果页. */
    public static final String EXTRA_RESULT = "extra.result";
    public static final String EXTRA_RESULT_KEY = "extra.result.key";
    public static final String EXTRA_RESULT_RELOAD = "extra.result.reload";
    public static final String EXTRA_RESULT_SHOW_TYPE = "extra.result.show.type";
    public static final String EXTRA_RESULT_SHOW_IDX = "extra.result.show.idx";
    public static final String EXTRA_FROM_LINK = "extra.from.link";

    /** 输入目的地页. */
    public static final String EXTRA_SEARCH_RESULT = "extra.search.result";

    /** 搜索. */
    public static final String EXTRA_SEARCH_HINT = "extra.search.hint";
    public static final String EXTRA_SEARCH_KEY = "extra.search.key";
    public static final String EXTRA_SEARCH_MODE = "extra.search.mode";
    public static final String EXTRA_SEARCH_CALLBACK = "extra.search.callback";

    /** 搜索、公交规划、出行规划 的附近搜索. */
    public static final String EXTRA_SEARCH_AROUND_HINI = "extra.search.around.hint";
    public static final String EXTRA_SEARCH_AROUND_COOR = "extra.search.around.coor";
    public static final String EXTRA_SEARCH_AROUND_NAME = "extra.search.around.name";

    /** 选择地图页. */
    public static final String EXTRA_MAPSELECT_EDITOR_HINT = "extra.mapselect.editor.hint";
    public static final String EXTRA_MAPSELECT_TITLE = "extra.mapselect.title";
    public static final String EXTRA_MAPSELECT_SEARCHSET_TYPE = "extra.mapselect.search.set.type";
    public static final String EXTRA_MAPSELECT_SEARCH_TYPE = "extra.mapselect.search.type";
    public static final String EXTRA_MAPSELECT_SEARCH_DRIVE_TYPE = "extra.mapselect.search.drive.type";
    public static final String EXTRA_MAPSELECT_SEARCH_CALLBACK = "extra.mapselect.search.callback";
    public static final String EXTRA_MAPSELECT_EDITOR = "extra.mapselect.editor";
    public static final String EXTRA_MAPSELECT_BUTTON = "extra.mapselect.button";
    public static final String EXTRA_MAPSELECT_MODE = "extra.mapselect.mode";

    /** 汽车规划. */
    public static final String EXTRA_DRIVE_MOCK_MODE = "extra.drive.mock.mode";
    public static final String EXTRA_DRIVE_OFFLINE = "extra.drive.offline";
    public static final String EXTRA_PATH_REQUEST = "extra.path.request";
    public static final String EXTRA_PATH_RESULT = "extra.path.result";
    public static final String EXTRA_PATH_ASSEMBLY_RESULT = "extra.path.assembly.result";

    /** 汽车导航. */
    public static final String EXTRA_DRIVE_LAST_NAVI_LENGTH = "extra.drive.last.navi.length";
    public static final String EXTRA_DRIVE_START_TIME = "extra.drive.start.time";
    public static final String EXTRA_DRIVE_RESULT = "extra.drive.result";
    public static final String EXTRA_DRIVE_ROUTE_INDEX = "extra.drive.route.indedx";
    /** 步行导航. */
    public static final String EXTRA_NAVI_PUSH_WALKLINE = "extra.navi.push.walkline";
    public static final String EXTRA_NAVI_PUSH_WALKLINE_ENDPOI = "extra.navi.push.walkline.end";
    public static final String EXTRA_FROM_NAVI_NOTIF = "extra.from.navi.notif";
    public static final String EXTRA_NAVI_SUMMARY = "extra.navi.summary";
    public static final String EXTRA_NAVI_SETTINGS_CHANGED = "extra.navi.settings.changed";
    public static final String EXTRA_SHOW_SWITCH_MODE_ANIM = "extra.show.switch.mode.anim";

    public static final String EXTRA_START_NAVI_TACTIC="extra.start.navi.tactic";
    public static final String EXTRA_MAIN_BANANER="extra.main.bananer";


    /** 语音搜索. */
    public static final String EXTRA_MICSEARCH = "extra.micsearch";
    /**
     * EXTRA_MICSEARCH holds the boolean that setMicSearch writes and getMicSearch reads. The
     * process and result keys have no helper here.
     */
    public static final String EXTRA_MICSEARCHPROCESS = "extra.micsearch.process";
    public static final String EXTRA_MICSEARCHRESULT = "extra.micsearch.result";
    public static final String EXTRA_FEATURE_KEY = "extra.feature.key";

    /**
     * Read with getFloat by getGeo, so both must be stored as floats. A missing key, or one stored
     * as another type, reads back as -1, which getGeo treats as no position.
     */
    public static final String EXTRA_GEO_X = "extra.geo.x";
    public static final String EXTRA_GEO_Y = "extra.geo.y";

    //游戏区
    public static final String EXTRA_GAME_SUBMIT = "extra.game.submit";

    //记录来源页面
    public static final String EXTRA_SOURCE_PAGE = "extra.source.page";
    //日志相关
    public static final String EXTRA_LOG_TYPE = "extra.log.type";
    public static final String EXTRA_INPUT_TYPE = "extra.input.type";
    public static final String EXTRA_INPUT_NAME = "extra.input.name";
    public static final String EXTRA_INPUT_SOURCE = "extra.input.source";

    //前台驾车（进入路况层）
    public static final String EXTRA_FROM_RUNNING = "extra.from.running";

    //恢复路况状态
    public static final String EXTRA_FROM_NAVI = "extra.from.navi";
    public static final String EXTRA_FROM_STATE_RESTORE = "extra.from.state.restore";

    public static final String EXTRA_END_NAV_BY_SPEECH = "end.nav.by.speech";

    public static final String EXTRA_JSPOI_INFO = "extra.jspoi.info";
    public static final String EXTRA_JSWEB_INFO = "extra.jsweb.info";
    public static final String EXTRA_JSGAME_INFO = "extra.jsgame.info";
    public static final String EXTRA_JSSHARE_INFO = "extra.jsshare.info";


    /**
     * Builds a Coordinate from the two float keys, using -1 as the not-set mark. For example, a
     * bundle with only EXTRA_GEO_X set to 3.5 reads y as -1 and returns null. A real position
     * whose x or y is exactly -1 also returns null.
     */
    public static Coordinate getGeo(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        float x = bundle.getFloat(EXTRA_GEO_X, -1);
        float y = bundle.getFloat(EXTRA_GEO_Y, -1);
        return (x == -1 || y == -1) ? null : new Coordinate(x, y);
    }

    public static Coordinate getCoordinate(Bundle bundle) {
        // Requires a non-null bundle, since the bundle is read directly. A missing key gives null,
        // and a value of another type throws ClassCastException at the cast.
        Coordinate cor = (Coordinate)bundle.getSerializable(EXTRA_COORDINATE);
        return cor;
    }

    /**
     * Only ever stores true, so clearing the flag means removing the key, which is not done
     * through this class.
     */
    public static void setMicSearch(Bundle bundle) {
        if (bundle != null) bundle.putBoolean(EXTRA_MICSEARCH, true);
    }

    public static boolean getMicSearch(Bundle bundle) {
        // Returns false for a null bundle, a missing key or a stored false. The containsKey check
        // gives the same result as the false default alone.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_MICSEARCH))
                return bundle.getBoolean(EXTRA_MICSEARCH, false);
            else
                return false;
        }
        return false;
    }

    /**
     * A null action is ignored rather than clearing the key, so an earlier action stays in the
     * bundle. setStyle and setData behave the same way.
     */
    public static void setAction(Bundle bundle, String action) {
        if (bundle != null && action != null) {
            bundle.putString(EXTRA_ACTION, action);
        }
    }

    /**
     * Returns null for a null bundle or an absent key, as getStyle and getData do.
     */
    public static String getAction(Bundle bundle) {
        if (bundle != null) return bundle.getString(EXTRA_ACTION);
        return null;
    }

    public static void setStyle(Bundle bundle, String style) {
        if (bundle != null && style != null) {
            bundle.putString(EXTRA_STYLE, style);
        }
    }

    public static String getStyle(Bundle bundle) {
        if (bundle != null) return bundle.getString(EXTRA_STYLE);
        return null;
    }

    public static void setData(Bundle bundle, String data) {
        if (bundle != null && data != null) {
            bundle.putString(EXTRA_DATA, data);
        }
    }

    public static String getData(Bundle bundle) {
        if (bundle != null) return bundle.getString(EXTRA_DATA);
        return null;
    }

}
