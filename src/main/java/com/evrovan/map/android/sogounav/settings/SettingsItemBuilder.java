/*
 * Builds the flat list of rows shown on the settings page, reading each current value from
 * SettingsStore, the map controller and a few runtime flags. buildItems appends five sections in
 * order (common, map, navigation, sync, other), each opened by a type 0 header row. It records the
 * list size after each section so callers can find section boundaries through the getters. Option
 * rows are OptionItem with a list of string ids and a selected index, the car limit row is a
 * TextItem, and the rest are plain SettingItem. Some rows are added only when a flag allows, so
 * indexes shift with device state.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mapview.MapWrapper;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemBuilder {

    /**
     * Holds the application context of the passed context, so the builder keeps no reference to
     * the caller's activity; some rows still read SettingsStore through the main activity instead.
     */
    private Context context;

    public SettingsItemBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Section boundaries as list sizes from the last buildItems call; each end is exclusive and
     * equals the index of the next section's header. All are zero until buildItems runs.
     */
    private int commonStart;
    private int commonEnd;
    private int mapEnd;

    private int navEnd;

    private int syncEnd;


    /**
     * Builds a new list on each call and refreshes the boundary fields. Example with every
     * optional row present: common has 7 rows so commonEnd is 7, map adds 5 giving mapEnd 12,
     * navigation adds 9 giving navEnd 21, sync adds 4 giving syncEnd 25, other adds 3 giving 28,
     * and a logged in user adds the logout row at index 28 for 29 rows.
     */
    public List<SettingItem> buildItems() {
        List<SettingItem> items = new ArrayList<SettingItem>();
        commonStart = 0;
        addCommonSection(items);
        commonEnd = items.size();

        addMapSection(items);
        mapEnd = items.size();

        addNavSection(items);
        navEnd = items.size();

        addSyncSection(items);
        syncEnd = items.size();

        addOtherSection(items);
        // The logout row follows the other section and has no boundary field of its own; it is
        // present only while a user is logged in.
        if (UserManager.isLoggedIn()) {
            items.add(createItem(R.drawable.sogounav_voice_search_ing_012, R.string.sogounav_settings_login_out));
        }
        return items;
    }

    public int getCommonStart() {
        return commonStart;
    }

    public int getCommonEnd() {
        return commonEnd;
    }

    public int getMapEnd() {
        return mapEnd;
    }

    public int getNavEnd() {
        return navEnd;
    }

    public int getSyncEnd() {
        return syncEnd;
    }


    /**
     * Makes a type 6 row with only an id and a title; buildItems uses it for the logout row.
     */
    private SettingItem createItem(int id, int stringId) {
        SettingItem item = new SettingItem(id, 6);
        item.title = MapUtils.getStringById(stringId);
        return item;
    }

    /**
     * Other section: header, feedback and about, 3 rows in all.
     */
    private void addOtherSection(List<SettingItem> items) {
        items.add(createTabHeader(R.string.sogounav_setting_page_tab_other));
        items.add(createFeedbackItem());
        items.add(createAboutItem());
    }

    private SettingItem createAboutItem() {
        // Feedback and about are type 1 rows whose enabled field comes from the matching
        // UpdateFlagHelper flag, read again on every build.
        SettingItem item = new SettingItem(R.drawable.sogounav_voice_listen_ing_0006, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_about_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_about_title);
        item.enabled = UpdateFlagHelper.getInstance().hasAboutFlag();
        return item;
    }

    private SettingItem createFeedbackItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_ico_search_map_men_selected, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_feedback_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_menu_feedback);
        item.enabled = UpdateFlagHelper.getInstance().hasFeedbackFlag();
        return item;
    }

    /**
     * Sync section has a fixed 4 rows: header, voice input, voice output and theme.
     */
    private void addSyncSection(List<SettingItem> items) {
        items.add(createTabHeader(R.string.sogounav_setting_page_tab_sync));
        items.add(createVoiceInputItem());
        items.add(createVoiceOutputItem());
        items.add(createThemeItem());
    }

    private SettingItem createThemeItem() {
        OptionItem item = new OptionItem(2131232469, 4);
        item.iconRes = R.drawable.sogounav_col_ic_set_theme_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_theme_title);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_theme_normal);
        item.options.add(R.string.sogounav_settings_theme_lincoln);
        String skin = SettingsStore.getInstance(context).getSkin();
        // Index 1 only when the stored skin equals the theme name checked here and SkinManager
        // reports that skin present; a null, any other name, or a stored name whose skin is
        // missing shows index 0.
        if (skin != null && skin.equals("lincoln") && SkinManager.getInstance().hasSkin("lincoln")) {
            item.selectedIndex = 1;
        } else {
            item.selectedIndex = 0;
        }
        return item;
    }

    private SettingItem createVoiceOutputItem() {
        OptionItem item = new OptionItem(R.id.sogounav_common_output_click, 4);
        item.iconRes = R.drawable.sogounav_col_ic_set_output_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_voice_output_title);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_voice_output_sync);
        item.options.add(R.string.sogounav_settings_voice_output_bluetooth);
        // Only a stored sync output of 2 selects the second option; every other value selects the
        // first.
        item.selectedIndex = SettingsStore.getInstance(context).getSyncOutput() == 2 ? 1 : 0;
        return item;
    }

    private SettingItem createVoiceInputItem() {
        OptionItem item = new OptionItem(R.id.sogounav_common_input_click, 4);
        item.iconRes = R.drawable.sogounav_col_ic_set_theme_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_voice_input_title);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_voice_input_phone);
        item.options.add(R.string.sogounav_settings_voice_input_sync);
        // As with output, only a stored value of 2 selects index 1; the hint is set whatever the
        // selection.
        item.selectedIndex = SettingsStore.getInstance(context).getSyncInput() == 2 ? 1 : 0;
        item.hint = MapUtils.getStringById(R.string.sogounav_settings_voice_input_alert);
        return item;
    }

    private void addNavSection(List<SettingItem> items) {
        items.add(createTabHeader(R.string.sogounav_setting_page_tab_nav));
        items.add(createCarLimitItem());
        items.add(createDefaultMapItem());
        items.add(createBroadcastItem());
        // The progress row is left out while MapUtils.isSdlActive() is true, so the navigation
        // section then has 8 rows and navEnd drops by one.
        if (!MapUtils.isSdlActive()) {
            items.add(createProgressItem());
        }
        items.add(createAvoidJamItem());
        items.add(createEndParkItem());
        items.add(createRealRoadItem());
        items.add(createDestLineItem());
    }

    /**
     * The three switch rows from here read their checked state straight from the matching
     * SettingsStore flag.
     */
    private SettingItem createDestLineItem() {
        SettingItem item = new SettingItem(R.drawable.tooltip_frame_dark, 2);
        item.iconRes = R.drawable.sogounav_col_ic_line_normal_navagationddd_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_show_dest_line);
        item.checked = SettingsStore.getInstance(context).isNaviShowDestLine();
        return item;
    }

    private SettingItem createRealRoadItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_real_road_click, 2);
        item.iconRes = R.drawable.sogounav_col_ic_set_intersection_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_auto_real_road_info);
        item.checked = SettingsStore.getInstance(context).isNaviRoadPrevious();
        return item;
    }

    private SettingItem createEndParkItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_icon_background, 2);
        item.iconRes = R.drawable.sogounav_col_ic_setting_endparking_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_show_end_park);
        item.checked = SettingsStore.getInstance(context).isNaviShowEndPark();
        return item;
    }

    private SettingItem createAvoidJamItem() {
        OptionItem item = new OptionItem(R.id.sogounav_common_road_jam_click, 3);
        item.iconRes = R.drawable.sogounav_col_ic_set_avoidblocking_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_navi_avoid_jam_auto);
        item.options.add(R.string.sogounav_settings_navi_avoid_jam_notice);
        item.options.add(R.string.sogounav_settings_navi_avoid_jam_close);

        // Stored values 1, 2 and 3 map to option indexes 0, 1 and 2, each with its matching tip as
        // the hint; for example 2 gives index 1 and the notice tip. Any other value leaves
        // selectedIndex at 0 and hint null.
        switch (SettingsStore.getInstance(context).getNaviRoadAvoidJam()) {
            case 1:
                item.selectedIndex = 0;
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_auto_tips);
                break;
            case 2:
                item.selectedIndex = 1;
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_notice_tips);
                break;
            case 3:
                item.selectedIndex = 2;
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_close_tips);
                break;
        }
        return item;
    }

    private SettingItem createProgressItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_navi_progress_click, 1);
        item.iconRes = R.drawable.sogounav_col_ic_setting_eagleview_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_progress);
        // Only types 0 and 1 set a value; any other stored type leaves value null.
        switch (SettingsStore.getInstance(context).getNaviProgressType()) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_progress_normal);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_progress_emap);
                break;
        }
        return item;
    }

    private SettingItem createBroadcastItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_voice_speak_0012, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_volume_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_model);
        // Modes 0, 1 and 2 pick the normal, simple and custom labels; any other mode leaves value
        // null.
        switch (SettingsStore.getInstance(context).getNaviBroadcastMode()) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_normal);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_simple);
                break;
            case 2:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_custom);
                break;
        }
        return item;
    }

    private SettingItem createDefaultMapItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_navi_map_display_mode, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_naviset_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_default_map_display);
        int type = SettingsStore.getInstance(context).getNaviMapDisplayMode();
        // display mode is a bit set: 1 north up, 2 heading up, 4 custom
        if ((type & 1) == 1) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_map_north);
        } else if ((type & 2) == 2) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_map_front);
        } else if ((type & 4) == 4) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_custom);
        }
        return item;
    }

    private SettingItem createCarLimitItem() {
        TextItem item = new TextItem(R.drawable.sogounav_voice_speak_0015, 5);
        item.iconRes = R.drawable.sogounav_col_ic_preference_numban;
        item.title = MapUtils.getStringById(R.string.sogounav_route_drive_setting_dialog_car_limit);
        item.label = "查看规则";

        // checked starts from the car scene mode flag but is forced false below when either the
        // licence province or number is empty, so the switch shows on only with both filled in.
        item.checked = SettingsStore.getInstance(context).isNaviSceneModeCar();
        item.valueA = SettingsStore.getInstance(context).getCarLicenceProvince();
        item.valueB = SettingsStore.getInstance(context).getCarLicenceNumber();
        item.extraValue = CarLimitTools.getCarInfoDescription(context);
        if (TextUtils.isEmpty(item.valueA) || TextUtils.isEmpty(item.valueB)) {
            item.checked = false;
        }
        return item;
    }


    /**
     * Map section has a fixed 5 rows: header, map style, favorites, social layer and home and
     * company.
     */
    private void addMapSection(List<SettingItem> items) {
        items.add(createTabHeader(R.string.sogounav_setting_page_tab_map));
        items.add(createMapStyleItem());
        items.add(createFavoriteItem());
        items.add(createSocialItem());
        items.add(createHomeCompanyItem());
    }

    private SettingItem createHomeCompanyItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_sd_ico_universalback_night, 1);
        item.iconRes = R.drawable.sogounav_col_ic_line_normal_navagation_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_common_show_go_home_and_company);
        item.hint = MapUtils.getStringById(R.string.sogounav_common_show_go_home_and_company_tips);
        return item;
    }

    private SettingItem createSocialItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_social_layer_status_chb, 2);
        item.iconRes = R.drawable.sogounav_col_ic_set_construction_normal;

        item.title = MapUtils.getStringById(R.string.sogounav_common_show_social);
        // The switch shows on only when the traffic event layer setting is on and NavUiController
        // reports the map usable; a stored on value with an unusable map shows off.
        item.checked = SettingsStore.getInstance(MapUtils.getMainActivity()).isTrafficEventLayerOn() && NavUiController.getInstance().canUseMap();
        return item;
    }

    private SettingItem createFavoriteItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_favorite_layer_status_chb, 2);
        item.iconRes = R.drawable.sogounav_col_ic_set_collectionpoint_normal;

        item.title = MapUtils.getStringById(R.string.sogounav_common_show_favorite);
        item.checked = SettingsStore.getInstance(MapUtils.getMainActivity()).isFavorLayerOn();
        return item;
    }

    private SettingItem createMapStyleItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_map_type_click, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_mapstyle_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_map_style);
        MapWrapper mapController = MapUtils.getMapController2();
        // mapController is used without a null check, so a map controller must exist when the list
        // is built. The three layers are checked independently and later assignments overwrite
        // earlier ones, so layer 16 beats 2, which beats 1; with none visible, value stays null.
        boolean hasMine = mapController.isLayerVisible(1);
        boolean hasWx = mapController.isLayerVisible(2);
        boolean hasSw = mapController.isLayerVisible(16);
        if (hasMine) item.value = MapUtils.getStringById(R.string.sogounav_common_map);
        if (hasWx) item.value = MapUtils.getStringById(R.string.sogounav_common_wx);
        if (hasSw) item.value = MapUtils.getStringById(R.string.sogounav_common_sw);
        return item;
    }

    private void addCommonSection(List<SettingItem> items) {
        items.add(createTabHeader(R.string.sogounav_setting_page_tab_common));
        // The dashboard row appears only when the store marks its switch visible, the open model
        // row only when MapUtils.isSdlActive() is false, and the wakeup row only when speech
        // logging is off, so commonEnd ranges from 4 to 7.
        if (SettingsStore.getInstance(MapUtils.getMainActivity()).isPelteZaOnOffVisible())
            items.add(createDashboardItem());
        if (!MapUtils.isSdlActive())
            items.add(createOpenModelItem());
        items.add(createSkinItem());
        items.add(createGasItem());
        items.add(createAtmItem());
        if (!SpeechConfig.enableSpeechLog) {
            items.add(createWakeupItem());
        }
    }

    private SettingItem createTabHeader(int id) {
        // Headers use the single argument constructor, so itemId stays 0 and only title is set.
        SettingItem item = new SettingItem(0);
        item.title = MapUtils.getStringById(id);
        return item;
    }

    private SettingItem createWakeupItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_voice_listen_end_0017, 2);
        item.iconRes = R.drawable.sogounav_col_ic_voicewake_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_speech_wakeup_text);
        item.hint = MapUtils.getStringById(R.string.sogounav_settings_speech_wakeup_hint);
        item.checked = SettingsStore.getInstance(context).isSpeechCanWakeup();
        return item;
    }

    private SettingItem createAtmItem() {
        SettingItem item = new SettingItem(R.drawable.sogounav_voice_search_ing_032, 1);
        item.iconRes = R.drawable.sogounav_col_ic_nav_se_setting_atm_selector;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_type);
        //0:全部显示;1:中国工商银行;2:中国农业银行;3:中国银行;4:中国建设银行;5:交通银行;6:招商银行;7:邮储银行

        switch (SettingsStore.getInstance(context).getNaviAtmSelectType()) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_icbc);
                break;
            case 2:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_abc);
                break;
            case 3:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_boc);
                break;
            case 4:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_ccb);
                break;
            case 5:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_bocom);
                break;
            case 6:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_cmb);
                break;
            case 7:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_psbc);
                break;
            // Any stored type outside 0 to 7 falls back to the show all label, unlike the other
            // switches here, which leave value null.
            default:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all);

        }
        return item;
    }

    private SettingItem createGasItem() {
        SettingItem item = new SettingItem(R.id.sogounav_common_gas_type_display, 1);
        item.iconRes = R.drawable.sogounav_col_ic_set_stations_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_type_display);
        // Stored types 0, 1, 2 and 4 have labels; any other value leaves value null.
        switch (SettingsStore.getInstance(context).getNaviGasSelectType()) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_other);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
                break;
            case 2:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec);
                break;
            case 4:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_shell);
                break;
        }
        return item;
    }

    private SettingItem createSkinItem() {
        OptionItem item = new OptionItem(R.id.sogounav_common_skin_click, 3);
        item.iconRes = R.drawable.sogounav_col_ic_set_day_and_night_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_skin_model);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_navi_skin_auto);
        item.options.add(R.string.sogounav_settings_navi_skin_day);
        item.options.add(R.string.sogounav_settings_navi_skin_night);

        // Stored type 1 selects day at index 1, 2 selects night at index 2, and anything else, 0
        // included, selects auto at index 0.
        int type = SettingsStore.getInstance(context).getNaviSceneModeType();
        if (type == 1) {
            item.selectedIndex = 1;
        } else if (type == 2) {
            item.selectedIndex = 2;
        } else {
            item.selectedIndex = 0;
        }
        return item;
    }

    private SettingItem createDashboardItem() {
        SettingItem item = new SettingItem(R.id.sogounav_settings_pelteza_checkbox, 2);
        item.iconRes = R.drawable.sogounav_col_ic_set_project;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_pelteza_screen_to_dashboard_text);
        item.hint = MapUtils.getStringById(R.string.sogounav_settings_pelteza_screen_to_dashboard_hint);
        item.checked = SettingsStore.getInstance(MapUtils.getMainActivity()).isPelteZaEnabled();
        return item;
    }

    private SettingItem createOpenModelItem() {
        OptionItem item = new OptionItem(R.id.sogounav_common_open_model_click, 3);
        item.iconRes = R.drawable.sogounav_col_ic_set_cutover_normal;
        item.title = MapUtils.getStringById(R.string.sogounav_settings_navi_open_model);

        item.options = new ArrayList<Integer>();
        item.options.add(R.string.sogounav_settings_navi_open_auto);
        item.options.add(R.string.sogounav_settings_navi_open_h);
        item.options.add(R.string.sogounav_settings_navi_open_v);

        // The stored orientation is mapped out of order: 2 selects the first option, 1 the third,
        // and any other value the second. For example, a stored 1 shows index 2.
        int mode = SettingsStore.getInstance(context).getScreenOrientation();
        if (mode == 2) {
            item.selectedIndex = 0;
        } else if (mode == 1) {
            item.selectedIndex = 2;
        } else {
            item.selectedIndex = 1;
        }
        return item;
    }


    /**
     * Base row: every row is this class or a subclass, and the create methods set its public
     * fields right after construction. Fields they leave unset keep the Java defaults of 0, null
     * and false.
     */
    public static class SettingItem {

        public SettingItem(int type) {
            this.itemType = type;
        }

        public SettingItem(int id, int type) {
            this.itemId = id;
            this.itemType = type;
        }
        public int itemId;
        // 0 section header, 1 clickable entry, 2 switch, 3 option list, 4 option list of the sync section, 5 car limit, 6 logout
        public int itemType;
        public int iconRes;
        public String title;
        public String hint;
        public String value;
        public boolean checked;
        public boolean enabled;
    }

    /**
     * Row that picks one entry from options, which holds string resource ids; selectedIndex is a
     * position in that list.
     */
    public static class OptionItem extends SettingItem {
        public OptionItem(int id, int type) {
            super(id, type);
        }

        public int selectedIndex;
        public List<Integer> options;
    }

    /**
     * Row used for the car limit entry: valueA and valueB hold the licence province and number,
     * extraValue the car info description from CarLimitTools, and label a fixed caption set by the
     * builder.
     */
    public static class TextItem extends SettingItem {
        public TextItem(int id, int type) {
            super(id, type);
        }

        public String valueA;
        public String valueB;

        public String extraValue;

        public String label;
    }
}
