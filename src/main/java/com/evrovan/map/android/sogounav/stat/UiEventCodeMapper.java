/*
 * Turns a pair of integers, a page id and an Android resource constant for a UI element or event,
 * into an integer statistics code, where 0 means the pair has no mapping. getStatCode is the only
 * public entry point. It first asks getMiscCode, which checks a page-independent table and then
 * falls back to the pop-layer table and the map-operation table. Only when all three yield nothing
 * does it switch on the page id to pick one per-page table. Every table is a pure switch over R
 * constants with no fields or shared state, so calls may come in any order and from any thread.
 * Because the misc tables are consulted first, an id listed there gets the same code on every
 * page, while ids found only in per-page tables can map to different codes on different pages.
 */
package com.evrovan.map.android.sogounav.stat;

import com.evrovan.map.android.sogounav.R;

/**
 * 将页面和界面元素id映射为点击统计事件码
 */
public final class UiEventCodeMapper {

    /**
     * Returns the misc code if it is positive; otherwise returns the code from the table chosen by
     * pageId, or 0 when pageId has no case or that table has no entry for currentId. For example,
     * pageId 10014 with R.id.sogounav_route_drive_start_nav is absent from the misc, pop-layer and
     * map-operation tables, so it reaches getRouteDriveCode and returns 7. Any pageId with
     * R.id.sogounav_voice_dialog_show returns 10001 from the misc table before the page is looked
     * at.
     */
    public static int getStatCode(int pageId, int currentId) {

        int code = 0;

        // 杂项
        code = getMiscCode(currentId);

        // Misc ids take precedence over per-page ids: a positive result ends the lookup here, so
        // adding an id to a misc table changes its code on every page at once. Every value the
        // three misc-level tables return is positive, so this test and the == 0 checks inside
        // getMiscCode agree on what counts as no match.
        if (code > 0) {
            return code;
        }

        // Each known page id selects exactly one table, and the tables are independent. The same
        // currentId can therefore yield different codes per page: R.id.sogounav_nav_gas_show gives
        // 25 under page 10048 and 32 under page 10080.
        switch (pageId) {

            // 主页
            case 10000:
                code = getMainPageCode(currentId);
                break;

            // 主搜索页
            case 10001:
                code = getMainSearchCode(currentId);
                break;

            // 搜索页面
            case 10002:
                code = getSearchPageCode(currentId);
                break;

            // 搜索结果页面
            case 10004:
                code = getSearchResultCode(currentId);
                break;

            // 驾车路线页面
            case 10014:
                code = getRouteDriveCode(currentId);
                break;

            // 导航
            case 10080:
                code = getNavCode(currentId);
                break;

            // 取地图的点
            case 10011:
                code = getMapSelectCode(currentId);
                break;

            // 登录页面
            case 10020:
                code = getLoginCode(currentId);
                break;

            // 注册页面
            case 10021:
                code = getRegisterCode(currentId);
                break;

            // 注册信息确认页面
            case 10022:
                code = getRegisterConfirmCode(currentId);
                break;

            // 设置页面
            case 10048:
                code = getSettingsCode(currentId);
                break;

            // 导航设置
            case 10075:
                code = getNavSettingsCode(currentId);
                break;

            // Pages 10053 and 10054 use separate tables, so an id shown on both would need an
            // entry in each to be counted on both.
            case 10053:
                code = getFavoriteCode(currentId);
                break;

            case 10054:
                code = getFavoritePoiDetailCode(currentId);
                break;

            case 10049:
                code = getAboutCode(currentId);
                break;

            case 10038:
                code = getRoadRemindCode(currentId);
                break;

            case 10047:
                code = getFeedbackCode(currentId);
                break;

            case 10042:
                code = getOfflinePackCode(currentId);
                break;

            case 10050:
                code = getCityPackAddCode(currentId);
                break;

            case 10084:
                code = getPersonalCenterCode(currentId);
                break;

            // Pages 10026, 10018 and 10017 each use a small table whose codes start at 1 for the
            // page-show id, the same numbering the other page tables use.
            case 10026:
                code = getGuidePageCode(currentId);
                break;
            case 10018:
                code = getPersonalHelpCode(currentId);
                break;
            case 10017:
                code = getVerifyPhoneCode(currentId);
                break;

            // Page 10095 uses getPageCommitCode. Its R.id.sogounav_page_show and
            // R.id.sogounav_TitleBarLeftButton also appear in getRoadRemindCode for page 10038
            // with the same codes 1 and 2; only the commit id, 3, is unique to this page.
            case 10095:
                code = getPageCommitCode(currentId);
                break;
            // An unknown pageId leaves code at the value from the misc lookup. That value can only
            // be 0 here, because any positive misc value has already returned.
            default:
                break;
        }

        // The result is 0 or a positive value from exactly one table. Per-page tables reuse small
        // values such as 1 and 2 across many pages, so the returned number alone does not identify
        // the page it came from.
        return code;
    }

    /**
     * 其它杂项点击
     */
    private static int getMiscCode(int currentId) {

        int code = 0;

        // Checks the ids in this switch first. If none matches, it tries the pop-layer table and
        // then the map-operation table, and the first of the three to return non-zero wins. None
        // of the three reads pageId, so whatever they return applies on every page.
        switch (currentId) {

            // Every case label must be a distinct compile-time constant. An id can appear only
            // once in this switch, and a duplicate value or a non-constant resource field would
            // stop compilation.
            case R.id.sogounav_favor_remark_dialog_show:
                code = 10118;
                break;
            case R.id.sogounav_favor_remark_dialog_cancel:
                code = 10119;
                break;
            case R.id.sogounav_favor_remark_dialog_confirm:
                code = 10120;
                break;
            case R.id.sogounav_favor_remark_dialog_input_click:
                code = 10137;
                break;
            case R.id.sogounav_favor_remark_dialog_input_delete:
                code = 10173;
                break;

            // Codes in this group are not assigned in the order listed. For example, show is
            // 10001, close 10002 and bg_click 10003, while the wake switch gives 10014 and
            // use-help gives 10015.
            case R.id.sogounav_voice_dialog_show:
                code = 10001;
                break;

            case R.id.sogounav_voice_dialog_close:
                code = 10002;
                break;

            case R.id.sogounav_voice_dialog_setting_click:
                code = 10012;
                break;

            case R.id.sogounav_voice_dialog_setting_close_click:
                code = 10013;
                break;

            case R.id.sogounav_voice_dialog_dog_click:
                code = 10010;
                break;

            // The mask-show and mask-hide variants of the dog click are separate ids, giving 10011
            // and 10038. A caller must pass the specific variant to get the specific code.
            case R.id.sogounav_voice_dialog_dog_click_maskshow:
                code = 10011;
                break;

            case R.id.sogounav_voice_dialog_dog_click_maskhide:
                code = 10038;
                break;

            case R.id.sogounav_voice_dialog_setting_use_help_click:
                code = 10015;
                break;

            case R.id.sogounav_voice_dialog_setting_wake_switch:
                code = 10014;
                break;

            case R.id.sogounav_voice_dialog_bg_click:
                code = 10003;
                break;

            // These two ids go through this table like taps do, so they map to 10030 and 10031
            // whatever page the caller passes.
            case R.id.sogounav_route_request:
                // 发路线请求统计
                code = 10030;
                break;

            case R.id.sogounav_route_request_result:
                // 处理路线请求结果统计
                code = 10031;
                break;

            // A layout resource constant sits in the same switch as the id constants. This
            // compiles only while its value differs from every R.id label in this switch, and
            // callers must pass that layout constant itself as currentId to get 10909.
            case R.layout.sogounav_share_poi_dialog:
                // 分享POI弹框
                code = 10909;
                break;

            case R.id.sogounav_share_poi_dialog_confirm:
                // 分享POI弹框--确认按钮
                code = 10910;
                break;

            case R.id.sogounav_share_poi_dialog_cancel:
                // 分享POI弹框--取消按钮
                code = 10911;
                break;

            // 新手任务统计
            case R.id.sogounav_new_user_task_page_closed:
                code = 10028;
                break;

            // 新手任务页面弹出
            case R.id.sogounav_new_user_task_page_show:
                code = 10026;
                break;

            case R.id.sogounav_new_user_task_page_voicedog_clicked:
                code = 10027;
                break;

            case R.id.sogounav_new_user_task_quit_dialog_show:
                code = 10029;
                break;
            // The quit dialog's positive button maps to 10034 and its negative button to 10033,
            // the reverse of the order the cases are written in.
            case R.id.sogounav_new_user_task_quit_dialog_positive_clicked:
                code = 10034;
                break;
            case R.id.sogounav_new_user_task_quit_dialog_negative_clicked:
                code = 10033;
                break;

            case R.id.sogounav_new_user_task_jump_clicked:
                code = 10035;
                break;
            case R.id.sogounav_new_user_task_more_help_clicked:
                code = 10039;
                break;
            case R.id.sogounav_new_user_task_start_clicked:
                code = 10040;
                break;
            case R.id.sogounav_new_user_task_hint_page_show:
                code = 10045;
                break;

            // The step-number and step-success ids give 10047 and 10048. The complete-view show
            // and auto-hide ids give 10049 and 10044.
            case R.id.sogounav_new_user_task_step_number:
                code = 10047;
                break;
            case R.id.sogounav_new_user_task_step_success:
                code = 10048;
                break;
            case R.id.sogounav_new_user_task_complete_view_show:
                code = 10049;
                break;
            case R.id.sogounav_new_user_task_complete_view_hide_auto:
                code = 10044;
                break;

            // The info dialog's show and click give consecutive codes 10127 and 10128.
            case R.id.sogounav_info_dialog_show:
                code = 10127;
                break;
            case R.id.sogounav_info_dialog_click:
                code = 10128;
                break;

            case R.id.sogounav_voice_dog_imge_click_when_wakeup:
                code = 10126;
                break;

            default:
                break;
        }

        // The pop-layer table is reached only when this switch found nothing, which makes the
        // pop-layer ids page-independent as well.
        if (code == 0) {
            code = getPopLayerCode(currentId);
        }

        // The map-operation table is the last fallback. An id listed in both the pop-layer and
        // map-operation tables would get the pop-layer code.
        if (code == 0) {
            code = getMapOpCode(currentId);
        }

        // Returns 0 only when none of the three tables lists currentId.
        return code;
    }

    /**
     * 提交页面.
     */
    private static int getPageCommitCode(int currentId) {
        // Each case returns directly instead of assigning to a local. Any id without a case drops
        // out of the switch and reaches the final return 0, so no default branch is needed.
        switch (currentId) {
            case R.id.sogounav_page_show:
                return 1;
            case R.id.sogounav_commit:
                return 3;
            // The title bar's left button maps to 2, which sits between show (1) and commit (3).
            // Case order has no effect here because every case returns at once.
            case R.id.sogounav_TitleBarLeftButton:
                return 2;

        }
        return 0;
    }

    /**
     * 路线页面类.
     */
    private static int getRouteDriveCode(int currentId) {
        int code = 0;

        // Many ids in this table are listed out of numeric order, and the values reach 73. Before
        // adding an id, check the existing codes so the new one does not clash on this page.
        switch (currentId) {

        // 路线选择返回键
            case R.id.sogounav_back:
            // No statement sits between the two labels, so R.id.sogounav_back and
            // R.id.sogounav_cancel both fall through to code 2.
            case R.id.sogounav_cancel:
                code = 2;
                break;

            case R.id.sogounav_delete:
                code = 16;
                break;

            case R.id.sogounav_settings_lans:
            // Both ids fall through to 3 on this page. Under page 10080,
            // R.id.sogounav_settings_port maps to 23 instead, because each page table is separate.
            case R.id.sogounav_settings_port:
                code = 3;
                break;

            case R.id.sogounav_route_drive_show_tip:
                code = 15;
                break;

            case R.id.sogounav_route_drive_start_nav:
                code = 7;
                break;

            case R.id.sogounav_route_drive_start_mock_nav:
                code = 8;
                break;

            case R.id.sogounav_route_drive_scheme_btn_click:
                code = 6;
                break;

            // The refresh click gives 5 and the refresh appearance gives 4, so the appear event is
            // the lower number even though it is listed second.
            case R.id.sogounav_route_drive_refresh_click:
                code = 5;
                break;

            case R.id.sogounav_route_drive_refresh_appear:
                code = 4;
                break;

            case R.id.sogounav_route_drive_page_show:
                code = 1;
                break;

            // The setting dialog's show, avoid-fee, avoid-high and via ids give 17 to 20 in
            // listing order. The close and endpark ids further down give 51 and 50.
            case R.id.sogounav_route_drive_setting_dialog_show:
                code = 17;
                break;

            case R.id.sogounav_route_drive_setting_dialog_avoid_fee:
                code = 18;
                break;

            case R.id.sogounav_route_drive_setting_dialog_avoid_high:
                code = 19;
                break;

            case R.id.sogounav_route_drive_setting_dialog_via:
                code = 20;
                break;

            case R.id.sogounav_route_drive_passing_road_click:
                code = 21;
                break;

            case R.id.sogounav_route_drive_passing_city_click:
                code = 22;
                break;

            case R.id.sogounav_route_drive_passing_service_click:
                code = 23;
                break;

            case R.id.sogounav_route_drive_passing_offline_click:
                code = 24;
                break;

            case R.id.sogounav_route_drive_passing_offline_download:
                code = 25;
                break;

            // The car-limit ids in this group give 26, 29, 30 and 32. The dialog's positive and
            // negative buttons below give 48 and 49.
            case R.id.sogounav_route_drive_setting_dialog_carlimit:
                code = 26;
                break;

            case R.id.sogounav_route_drive_settings_carlimitEdit:
                code = 29;
                break;

            case R.id.sogounav_route_drive_settings_carlimitDelete:
                code = 30;
                break;

            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_show:
                code = 32;
                break;

            case R.id.sogounav_route_drive_setting_dialog_close:
                code = 51;
                break;

            case R.id.sogounav_route_drive_setting_dialog_endpark:
                code = 50;
                break;

            case R.id.sogounav_route_drive_carlimit_dialog_positive:
                code = 48;
                break;

            case R.id.sogounav_route_drive_carlimit_dialog_negative:
                code = 49;
                break;

            case R.id.sogounav_route_drive_line_item_more_dialog_show:
                code = 42;
                break;

            case R.id.sogounav_route_drive_park_click:
                code = 27;
                break;
            case R.id.sogounav_route_drive_passing_offline_close:
                code = 47;
                break;

            // The delete dialog for the car-limit setting gives show 38, ok 39 and cancel 40, in
            // listing order.
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_show:
                code = 38;
                break;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_ok:
                code = 39;
                break;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_cancel:
                code = 40;
                break;

            case R.id.sogounav_route_drive_line_item_more_options_click:
                // 路线列表点击”更多选项”
                code = 41;
                break;
            case R.id.sogounav_route_drive_line_item_more_dialog_cancel:
                // 关闭路线列表”更多选项”弹窗
                code = 43;
                break;

            case R.id.sogounav_route_drive_line_item_more_dialog_favor_btn:
                // 路线列表”更多选项”弹窗收藏按钮
                code = 44;
                break;

            case R.id.sogounav_route_drive_line_item_more_dialog_mocknav_btn:
                // 路线列表”更多选项”弹窗模拟导航按钮
                code = 45;
                break;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_open:
                // 开启限行
                code = 73;
                break;

            case R.id.sogounav_route_drive_setting_avoid_jam:
                // 规避拥堵
                code = 46;
                break;

            case R.id.sogounav_route_drive_set_via_poi:
                // 设置途径点统计
                code = 66;
                break;

            case R.id.sogounav_route_drive_delete_via_poi:
                // 删除途径点统计
                code = 67;
                break;

            // The via-point popup ids give click 12, outside-cancel 13 and delete 14. The
            // new-scheme show id gives 11, the value just below them.
            case R.id.sogounav_route_drive_click_via:
                code = 12;
                break;
            case R.id.sogounav_route_drive_del_via:
                code = 14;
                break;
            case R.id.sogounav_route_drive_click_outside_cacel_via_pop:
                code = 13;
                break;
            case R.id.sogounav_route_drive_new_scheme_show:
                code = 11;
                break;
            // The search-along group runs from 54 to 65. Click is 54, clear 55, item 56 and close
            // 57; then come the refuel ids (58 to 61) and the ATM ids (62 to 65).
            case R.id.sogounav_route_drive_search_along_clear:
                code = 55;
                break;
            case R.id.sogounav_route_drive_search_along_click:
                code = 54;
                break;
            case R.id.sogounav_route_drive_search_along_item:
                code = 56;
                break;
            case R.id.sogounav_route_drive_search_along_close:
                code = 57;
                break;
            case R.id.sogounav_route_drive_search_refuel_layout:
                code = 58;
                break;
            case R.id.sogounav_route_drive_search_along_refuel_any:
                code = 59;
                break;
            case R.id.sogounav_route_drive_search_along_refuel_item:
                code = 60;
                break;
            // This id and atm_view_settingsClose do not share the prefix of the other ids, but
            // they are matched like every other label and give 61 and 65.
            case R.id.refuel_view_settingsClose:
                code = 61;
                break;
            case R.id.sogounav_route_drive_search_atm_layout:
                code = 62;
                break;
            case R.id.sogounav_route_drive_search_along_atm_any:
                code = 63;
                break;
            case R.id.sogounav_route_drive_search_along_atm_item:
                code = 64;
                break;
            case R.id.atm_view_settingsClose:
                code = 65;
                break;
            // R.id.SettingsNaviCarLimitRules also appears in getSettingsCode, where it yields 79
            // rather than 72. The code a caller gets depends on whether it passes page 10014 or
            // page 10048.
            case R.id.SettingsNaviCarLimitRules:
                code = 72;
                break;

            default:
                break;
        }

        // Ids not listed here, and ids listed only in other page tables, give 0.
        return code;
    }

    private static int getFeedbackCode(int currentId) {

        int code = 0;

        // Codes follow the listing order, from 1 for page show to 5 for commit. Any other id
        // returns 0.
        switch (currentId) {

        // 反馈页面出现
            case R.id.sogounav_feedback_page_show:
                code = 1;
                break;
            // 返回按钮
            case R.id.sogounav_feedback_page_back:
                code = 2;
                break;
            // 反馈输入框
            case R.id.sogounav_feedback_page_content:
                code = 3;
                break;
            // 电话号码输入框
            case R.id.sogounav_feedback_page_phone_number:
                code = 4;
                break;
            // 提交反馈
            case R.id.sogounav_feedback_page_commit:
                code = 5;
                break;
            default:
                break;
        }
        return code;
    }

    private static int getSettingsCode(int currentId) {

        int code = 0;

        // Values here lie between 1 and 80 and are not in listing order. Many ids are shared with
        // getNavCode, where the same id yields a different value, so changing a code here does not
        // affect page 10080.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_settingsPage_page_show:
                code = 1;
                break;
            // 返回按钮
            case R.id.sogounav_TitleBarLeftButton:
                // R.id.sogounav_TitleBarLeftButton gives 2 here and also 2 in the personal-center,
                // road-remind and page-commit tables. Those are four separate entries that happen
                // to match, so each must be changed on its own.
                code = 2;
                break;
            // 收藏点击
            case R.id.sogounav_settingsShowFavor:
                code = 4;
                break;
            // The wakeup id gives 3, between the page-show and favourite codes, though it is
            // listed after the favourite case.
            case R.id.sogounav_settingWakeup:
                code = 3;
                break;
            case R.id.sogounav_settingsShowSocial:
                code = 10;
                break;
            // 意见反馈点击
            case R.id.sogounav_menu_feedback_layout:
                code = 7;
                break;
            // 关于点击
            case R.id.sogounav_setting_about_layout:
                code = 11;
                break;
            // 皮肤自动切换
            case R.id.sogounav_skin_auto:
                code = 21;
                break;
            // 皮肤选择白天
            case R.id.sogounav_skin_day:
                code = 22;
                break;
            // 皮肤选择黑夜
            case R.id.sogounav_skin_night:
                code = 23;
                break;

            // The three orientation-choice ids give auto 15, v 16 and h 17. They are listed in the
            // order v, h, auto.
            case R.id.sogounav_open_v:
                code = 16;
                break;
            case R.id.sogounav_open_h:
                code = 17;
                break;
            case R.id.sogounav_open_auto:
                code = 15;
                break;
            // The four brand options give 27 to 30 here and 34 to 37 under page 10080, each
            // exactly 7 higher there: sinopec is 29 here and 36 in getNavCode.
            case R.id.sogounav_settings_sinopec:
                // 中石化
                code = 29;
                break;
            case R.id.sogounav_settings_petrochina:
                // 中石油
                code = 28;
                break;
            case R.id.sogounav_settings_shell:
                // 壳牌
                code = 30;
                break;
            case R.id.sogounav_settings_other:
                // 其它
                code = 27;
                break;

            case R.id.sogounav_nav_show_dest_line:
                code = 73;
                break;

            case R.id.sogounav_setting_login_out:
                code = 74;
                break;

            case R.id.sogounav_nav_atm_show:
                code = 76;
                break;

            // The four font sizes give 51 to 54 in ascending size order. The container id
            // sogounav_settingsMapviewFontSize further down gives 48.
            case R.id.sogounav_settings_mapfont_standard:
                // 标准字体
                code = 51;
                break;
            case R.id.sogounav_settings_mapfont_middle:
                // 中号字体
                code = 52;
                break;
            case R.id.sogounav_settings_mapfont_big:
                // 大号字体
                code = 53;
                break;
            case R.id.sogounav_settings_mapfont_superbig:
                // 超大字体
                code = 54;
                break;

            case R.id.sogounav_nav_atm_click_item:
                code = 77;
                break;

            // The four tabs give 62 to 65, with the common tab lowest at 62 even though it is
            // listed second.
            case R.id.sogounav_map_tab:
                // 地图标签
                code = 63;
                break;
            case R.id.sogounav_common_tab:
                // 通用标签
                code = 62;
                break;
            case R.id.sogounav_nav_tab:
                // 导航标签
                code = 64;
                break;
            case R.id.sogounav_other_tab:
                // 其它标签
                code = 65;
                break;

            // The gas show and hide ids give 25 and 26 here, but 32 and 33 in getNavCode.
            case R.id.sogounav_nav_gas_show:
                code = 25;
                break;
            case R.id.sogounav_nav_gas_hide:
                code = 26;
                break;

            case R.id.sogounav_nav_mapstyle_setting_show:
                code = 56;
                break;
            case R.id.sogounav_nav_mapstyle_setting_hide:
                code = 57;
                break;
            case R.id.sogounav_settings_navi_gas_type_display_layout:
                code = 24;
                break;

            case R.id.sogounav_settings_navi_map_style_layout:
                code = 55;
                break;

            case R.id.sogounav_settings_map:
                code = 58;
                break;

            case R.id.sogounav_settings_wx:
                code = 59;
                break;

            // R.id.sogounav_settingsProgress gives 66 here, and its normal and emap options give
            // 68 and 67. getNavCode returns each of these plus 81: 147, 149 and 148.
            case R.id.sogounav_settingsMapviewFontSize:
                code = 48;
                break;
            case R.id.sogounav_settingsProgress:
                code = 66;
                break;

            // The ATM group here is settingsATM 75, show 76, click item 77 and hide 78. getNavCode
            // maps the same four ids to 156 to 159, again each 81 higher.
            case R.id.sogounav_nav_atm_hide:
                code = 78;
                break;

            case R.id.sogounav_settings_progress_normal:
                code = 68;
                break;

            case R.id.sogounav_settings_progress_emap:
                code = 67;
                break;

            // The three jam options give auto 69, notice 70 and close 71 in listing order.
            case R.id.sogounav_settingsJamAuto:
                code = 69;
                break;

            case R.id.sogounav_settingsJamNotice:
                code = 70;
                break;

            case R.id.sogounav_settingsJamClose:
                code = 71;
                break;

            case R.id.SettingsNaviCarLimitRules:
                code = 79;
                break;

            case R.id.sogounav_settingsATM:
                code = 75;
                break;

            // The end-park, scene-remind and scan ids give 72, 61 and 80. The value 72 is also
            // used in getRouteDriveCode for a different id.
            case R.id.sogounav_nav_end_park_setting:
                code = 72;
                break;
            case R.id.sogounav_scene_remind_set:
                code = 61;
                break;
            case R.id.sogounav_setting_scan_layout:
                code = 80;
                break;

            default:
                break;
        }

        // Ids not listed here give 0 for page 10048, even if another page's table maps them.
        return code;
    }

    private static int getNavSettingsCode(int currentId) {

        int code = 0;

        // This table shares most of its ids with getNavCode, under different values. Many differ
        // by 7, such as broad_show at 44 here and 51 there, but not all: settings_rotate is 35
        // here and 41 there, and settings_custom is 34 here and 43 there.
        switch (currentId) {

            case R.id.sogounav_settingsGarmin_click:
                code = 9;
                break;
            case R.id.sogounav_settingsCarLimit:
                code = 6;
                break;
            case R.id.sogounav_settingsJam:
                code = 8;
                break;
            case R.id.sogounav_nav_broad_show:
                code = 44;
                break;
            case R.id.sogounav_nav_broad_hide:
                code = 45;
                break;

            // Building gives 40 and street 39, and the navview hide and show ids give 33 and 32.
            // So within each pair, the second-listed id gets the lower code.
            case R.id.sogounav_nav_navview_building:
                code = 40;
                break;

            case R.id.sogounav_nav_navview_street:
                code = 39;
                break;

            case R.id.sogounav_nav_navview_hide:
                code = 33;
                break;

            case R.id.sogounav_nav_navview_show:
                code = 32;
                break;

            case R.id.sogounav_settings_rotate:
                code = 35;
                break;

            case R.id.sogounav_settings_norotate:
                code = 36;
                break;

            // The custom id gives 34, and its sub-options give lin1_1 38, lin1_2 37, lin3_1 41 and
            // lin3_2 42.
            case R.id.sogounav_settings_custom:
                code = 34;
                break;

            case R.id.sogounav_settings_custom_lin1_1:
                code = 38;
                break;

            case R.id.sogounav_settings_custom_lin1_2:
                code = 37;
                break;

            case R.id.sogounav_settings_custom_lin3_1:
                code = 41;
                break;

            case R.id.sogounav_settings_custom_lin3_2:
                code = 42;
                break;

            case R.id.sogounav_settings_normal:
                code = 46;
                break;

            case R.id.sogounav_settings_simple:
                code = 47;
                break;
            default:
                break;
        }
        return code;
    }

    private static int getAboutCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 4. Any other id returns 0.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_about_page_show:
                code = 1;
                break;

            case R.id.sogounav_about_page_back:
                code = 2;
                break;

            case R.id.sogounav_about_page_check_upgrade:
                code = 3;
                break;

            case R.id.sogounav_about_page_click_upgrade:
                code = 4;
                break;
            default:
                break;
        }

        return code;
    }

    private static int getLoginCode(int currentId) {

        int code = 0;

        // The register button gives 3 and the back button 2, listed in that order. The remaining
        // ids give 4 to 10 in listing order.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_login_page_show:
                code = 1;
                break;

            case R.id.sogounav_login_page_register_btn:
                code = 3;
                break;

            case R.id.sogounav_login_page_back_btn:
                code = 2;
                break;

            case R.id.sogounav_login_page_qq_btn:
                code = 4;
                break;

            case R.id.sogounav_login_page_weibo_btn:
                code = 5;
                break;

            case R.id.sogounav_login_page_weixin_btn:
                code = 6;
                break;

            case R.id.sogounav_login_page_account_input:
                code = 7;
                break;

            case R.id.sogounav_login_page_psw_input:
                code = 8;
                break;

            case R.id.sogounav_login_page_forget_pass_btn:
                code = 9;
                break;

            case R.id.sogounav_login_page_login_btn:
                code = 10;
                break;
            default:
                break;
        }

        return code;
    }

    private static int getRegisterCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 6.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_register_page_show:
                code = 1;
                break;

            case R.id.sogounav_register_page_back_btn:
                code = 2;
                break;

            case R.id.sogounav_register_page_phone_number:
                code = 3;
                break;

            case R.id.sogounav_register_page_psw_input:
                code = 4;
                break;

            case R.id.sogounav_register_page_pass_show_btn:
                code = 5;
                break;

            case R.id.sogounav_register_page_next_btn:
                code = 6;
                break;

            default:
                break;
        }
        return code;
    }

    /**
     * 验证手机号页面.
     */
    private static int getVerifyPhoneCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 7. R.id.sogounav_btnBack and
        // R.id.sogounav_btnConfirm give 2 and 7 only when pageId is 10017, because no other table
        // lists them.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_register_VerifPhone_page_show:
                code = 1;
                break;

            case R.id.sogounav_btnBack:
                code = 2;
                break;

            case R.id.sogounav_uc_verif_phone_text:
                code = 3;
                break;

            case R.id.sogounav_uc_verif_phone_delete:
                code = 4;
                break;
            case R.id.sogounav_uc_verif_phone_reget_sccode:
                code = 5;
                break;
            case R.id.sogounav_uc_verif_phone_sccode_text:
                code = 6;
                break;
            case R.id.sogounav_btnConfirm:
                code = 7;
                break;
            default:
                break;
        }

        return code;
    }

    private static int getRegisterConfirmCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 4.
        switch (currentId) {

        // 页面显示
            case R.id.sogounav_register_confirm_page_show:
                code = 1;
                break;

            case R.id.sogounav_register_confirm_page_refresh_btn:
                code = 2;
                break;

            case R.id.sogounav_register_confirm_page_next_btn:
                code = 3;
                break;

            case R.id.sogounav_register_confirm_page_input:
                code = 4;
                break;

            default:
                break;
        }

        return code;
    }

    private static int getNavCode(int currentId) {

        int code = 0;

        // This is the largest table, with values from 1 to 167. Ids whose names resemble pop-layer
        // or settings ids are matched only here unless they also appear in another table, so their
        // code depends on the caller passing page 10080.
        switch (currentId) {
            // 导航页面显示
            case R.id.sogounav_nav_page_show:
                code = 1;
                break;

            // The preview, more, quit and continue ids give 3 to 6 in listing order. The GPS-icon
            // id further down gives 7.
            case R.id.sogounav_nav_preview:
                code = 3;
                break;

            case R.id.sogounav_navi_more:
                code = 4;
                break;

            case R.id.sogounav_navi_quit:
                code = 5;
                break;

            case R.id.sogounav_navi_continue:
                code = 6;
                break;

            case R.id.sogounav_NaviParkSign:
                code = 9;
                break;

            case R.id.sogounav_settingsNaviEndPark:
                code = 17;
                break;

            case R.id.sogounav_settingsNearestRoadGas:
                code = 15;
                break;

            case R.id.sogounav_settingsAlongRoadGas:
                code = 16;
                break;

            case R.id.sogounav_settingsOrient:
                code = 19;
                break;

            case R.id.sogounav_nav_voice:
                code = 18;
                break;

            case R.id.sogounav_nav_orient_show:
                code = 20;
                break;

            case R.id.sogounav_nav_orient_hide:
                code = 21;
                break;

            case R.id.sogounav_settings_orient_auto:
                code = 22;
                break;

            case R.id.sogounav_settings_port:
                code = 23;
                break;

            case R.id.sogounav_settings_land:
                code = 24;
                break;

            // The day-mode group gives container 25, show 26, hide 27, auto 28, day 29 and night
            // 30.
            case R.id.sogounav_settings_daymode_auto:
                code = 28;
                break;

            case R.id.sogounav_settings_day:
                code = 29;
                break;

            case R.id.sogounav_settings_night:
                code = 30;
                break;

            case R.id.sogounav_settingsDayMode:
                code = 25;
                break;

            case R.id.sogounav_nav_daymode_show:
                code = 26;
                break;

            case R.id.sogounav_nav_daymode_hide:
                code = 27;
                break;

            case R.id.sogounav_nav_gas_show:
                code = 32;
                break;

            case R.id.sogounav_nav_gas_hide:
                code = 33;
                break;

            // The garmin id gives 56 and its close id gives 8, so the two codes are not adjacent.
            case R.id.sogounav_nav_garmin:
                code = 56;
                break;

            case R.id.sogounav_nav_garmin_close:
                code = 8;
                break;

            // The dialog show and hide ids give 14 and 92.
            case R.id.sogounav_nav_dialog_show:
                code = 14;
                break;

            case R.id.sogounav_nav_dialog_hide:
                code = 92;
                break;

            case R.id.sogounav_settingsGas:
                code = 31;
                break;

            case R.id.sogounav_nav_jam:
                code = 55;
                break;

            case R.id.sogounav_settingsNavView:
                code = 38;
                break;

            case R.id.sogounav_nav_navview_hide:
                code = 40;
                break;

            case R.id.sogounav_nav_navview_show:
                code = 39;
                break;

            case R.id.sogounav_nav_broad_hide:
                code = 52;
                break;

            case R.id.sogounav_nav_broad_show:
                code = 51;
                break;

            case R.id.sogounav_settingsBroad:
                code = 50;
                break;

            // The street and building ids give 46 and 47 here, while getNavSettingsCode gives them
            // 39 and 40.
            case R.id.sogounav_nav_navview_street:
                code = 46;
                break;

            case R.id.sogounav_nav_navview_building:
                code = 47;
                break;
            case R.id.sogounav_settings_norotate:
                code = 42;
                break;
            case R.id.sogounav_settings_rotate:
                code = 41;
                break;
            case R.id.sogounav_settings_other:
                code = 34;
                break;
            case R.id.sogounav_settings_petrochina:
                code = 35;
                break;
            case R.id.sogounav_settings_sinopec:
                code = 36;
                break;
            case R.id.sogounav_settings_shell:
                code = 37;
                break;
            case R.id.sogounav_settings_custom:
                code = 43;
                break;
            case R.id.sogounav_settings_custom_lin1_1:
                code = 44;
                break;
            case R.id.sogounav_settings_custom_lin1_2:
                code = 45;
                break;
            case R.id.sogounav_settings_custom_lin3_1:
                code = 48;
                break;
            case R.id.sogounav_settings_custom_lin3_2:
                code = 49;
                break;
            case R.id.sogounav_settings_normal:
                code = 53;
                break;

            case R.id.sogounav_settings_simple:
                code = 54;
                break;

            case R.id.sogounav_nav_loading_gps_icon_show:
                code = 7;
                break;

            // The speech-result group gives show 97, item click 98, continue 99 and set-via 100.
            // The poitraffic show and close ids give 101 and 102.
            case R.id.sogounav_nav_speech_result_item_click:
                code = 98;
                break;

            case R.id.sogounav_nav_speech_result_continue_nav:
                code = 99;
                break;

            case R.id.sogounav_nav_speech_result_set_via:
                code = 100;
                break;

            case R.id.sogounav_nav_speech_poitraffic_show:
                code = 101;
                break;

            case R.id.sogounav_nav_speech_poitraffic_close:
                code = 102;
                break;

            case R.id.sogounav_nav_speech_result_show:
                code = 97;
                break;

            case R.id.sogounav_nav_ford_end_log:
                code = 160;
                break;

            // R.id.sogounav_poplayer_nav_along is not listed in getPopLayerCode, so it yields 150
            // only when pageId is 10080 and 0 on other pages.
            case R.id.sogounav_poplayer_nav_along:
                code = 150;
                break;

            case R.id.sogounav_settings_progress_emap:
                code = 148;
                break;

            case R.id.sogounav_settings_progress_normal:
                code = 149;
                break;

            case R.id.sogounav_settingsProgress:
                code = 147;
                break;

            case R.id.sogounav_nav_along_click:
                code = 145;
                break;

            case R.id.sogounav_nav_along_more_click:
                code = 146;
                break;

            case R.id.sogounav_nav_emap_click:
                code = 141;
                break;

            case R.id.sogounav_settingsRescue:
                code = 142;
                break;

            case R.id.sogounav_nav_traffic:
                code = 89;
                break;

            // The park pop-layer ids give 62 to 64, and the road-switch dialog ids that follow
            // give 65 to 67.
            case R.id.sogounav_nav_park_poplayer_show:
                // 停车场弹层显示
                code = 62;
                break;

            case R.id.sogounav_nav_park_poplayer_click:
                // 停车场弹层点击
                code = 63;
                break;

            case R.id.sogounav_nav_park_poplayer_fling:
                // 停车场弹层滑动
                code = 64;
                break;

            case R.id.sogounav_nav_roadswitch_dialog_show:
                code = 65;
                break;

            case R.id.sogounav_nav_roadswitch_dialog_click:
                code = 66;
                break;

            case R.id.sogounav_nav_roadswitch_dialog_close:
                // 关闭弹框
                code = 67;
                break;

            // The jam show and auto-dismiss ids give 154 and 155, just below the ATM group at 156
            // to 159.
            case R.id.sogounav_nav_jam_show:
                code = 154;
                break;

            case R.id.sogounav_nav_jam_auto_diss:
                code = 155;
                break;

            case R.id.sogounav_settingsATM:
                code = 156;
                break;

            case R.id.sogounav_nav_atm_show:
                code = 157;
                break;

            case R.id.sogounav_nav_atm_hide:
                code = 159;
                break;

            case R.id.sogounav_nav_atm_click_item:
                code = 158;
                break;

            case R.id.sogounav_nav_loc_low_tip:
                code = 167;
                break;

            default:
                break;
        }

        // Ids not in this table give 0 for page 10080.
        return code;
    }

    private static int getFavoriteCode(int currentId) {

        int code = 0;

        // Show is 1, item click 2 and sync 3, though sync is listed before item click. Edit gives
        // 14 and complete 15, again in reverse listing order.
        switch (currentId) {

        // 收藏页面显示
            case R.id.sogounav_favorite_page_show:
                code = 1;
                break;
            // 收藏点同步按钮
            case R.id.sogounav_favorite_sync:
                code = 3;
                break;
            // 收藏点击统计
            case R.id.sogounav_favorite_item_click:
                code = 2;
                break;

            // 家按钮点击
            case R.id.sogounav_favorite_home_click:
                code = 10;
                break;

            // 公司按钮点击
            case R.id.sogounav_favorite_work_click:
                code = 11;
                break;

            // 收藏点标签页
            case R.id.sogounav_favorite_poi_tab:
                code = 12;
                break;

            // 收藏线路标签页
            case R.id.sogounav_favorite_line_tab:
                code = 13;
                break;

            case R.id.sogounav_favorite_complete:
                code = 15;
                break;

            case R.id.sogounav_favorite_edit:
                code = 14;
                break;

            case R.id.sogounav_favorite_delete:
                code = 16;
                break;

            // The modify-home, modify-company and remark ids give 6, 7 and 8, below the tab and
            // edit codes listed before them.
            case R.id.sogounav_favorite_modify_home:
                // 修改家
                code = 6;
                break;

            case R.id.sogounav_favorite_modify_company:
                // 修改公司
                code = 7;
                break;

            case R.id.sogounav_favorite_remark:
                // 编辑别名
                code = 8;
                break;

            default:
                break;
        }
        return code;
    }

    private static int getFavoritePoiDetailCode(int currentId) {

        int code = 0;

        // The more id gives 9 and goto gives 4. Only these four ids produce a non-zero code on
        // page 10054.
        switch (currentId) {

        // 收藏点详情页面显示
            case R.id.sogounav_favorite_poi_detail_page_show:
                code = 1;
                break;

            case R.id.sogounav_favorite_poi_detail_back:
                code = 2;
                break;

            case R.id.sogounav_favorite_poi_detail_more:
                code = 9;
                break;

            case R.id.sogounav_favorite_poi_detail_goto:
                code = 4;
                break;

            default:
                break;
        }
        return code;
    }

    /**
     * 取点页面.
     */
    private static int getMapSelectCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 5. R.id.sogounav_titlebar_editor gives 5 here;
        // the similarly named R.id.sogounav_TitlebarEditor is a separate id that gives 2 on the
        // main page.
        switch (currentId) {

            case R.id.sogounav_map_select_show:
                code = 1;
                break;

            case R.id.sogounav_map_select_cancel:
                code = 2;
                break;

            case R.id.sogounav_map_select_click_list_item:
                code = 3;
                break;

            case R.id.sogounav_map_select_select_list_item:
                code = 4;
                break;

            case R.id.sogounav_titlebar_editor:
                code = 5;
                break;
            default:
                break;
        }

        return code;
    }

    /**
     * 搜索结果页面.
     */
    private static int getSearchResultCode(int currentId) {

        int code = 0;

        // Portrait ear click and drag give 6 and 7, while the landscape ear click gives 21.
        // R.id.sogounav_result_favor_click gives 29 here and 26 in getMainPageCode.
        switch (currentId) {

            case R.id.sogounav_srp_show:
                code = 1;
                break;
            case R.id.sogounav_srp_edt_click:
                code = 3;
                break;
            case R.id.sogounav_srp_back_btn:
                code = 2;
                break;
            case R.id.sogounav_srp_go_click:
                code = 5;
                break;
            case R.id.sogounav_srp_portrait_ear_click:
                code = 6;
                break;
            case R.id.sogounav_srp_portrait_ear_drag:
                code = 7;
                break;
            case R.id.sogounav_srp_landscape_ear_click:
                code = 21;
                break;
            case R.id.sogounav_srp_load_more:
                code = 8;
                break;

            case R.id.sogounav_srp_sort_click:
                code = 10;
                break;
            case R.id.sogounav_srp_item_struct_click:
                code = 11;
                break;
            case R.id.sogounav_srp_category_click:
                code = 9;
                break;
            // The category popup gives show 12, select 13 and the two hide paths 14 and 15. The
            // sort popup below mirrors it at 16 to 19.
            case R.id.sogounav_srp_category_pop_show:
                code = 12;
                break;
            case R.id.sogounav_srp_category_select_click:
                code = 13;
                break;
            case R.id.sogounav_srp_category_hide_pop_by_click_category:
                code = 14;
                break;
            case R.id.sogounav_srp_category_hide_pop_by_click_mask:
                code = 15;
                break;

            case R.id.sogounav_srp_sort_pop_show:
                code = 16;
                break;
            case R.id.sogounav_srp_sort_select_click:
                code = 17;
                break;
            case R.id.sogounav_srp_sort_hide_pop_by_click_sort:
                code = 18;
                break;
            case R.id.sogounav_srp_sort_hide_pop_by_click_mask:
                code = 19;
                break;
            case R.id.sogounav_srp_search_here_click:
                code = 20;
                break;
            // The cancel variants give struct cancel 25 and item cancel 24. The plain item click
            // gives 26, and the other-door click gives 59, the largest value here.
            case R.id.sogounav_srp_item_struct_click_cancel:
                code = 25;
                break;
            case R.id.sogounav_srp_item_click_cancel:
                code = 24;
                break;
            case R.id.sogounav_srp_item_click:
                code = 26;
                break;
            case R.id.sogounav_result_menu_open:
                code = 27;
                break;
            case R.id.sogounav_result_menu_outside_cancel:
                code = 28;
                break;
            case R.id.sogounav_result_favor_click:
                code = 29;
                break;
            case R.id.layAround:
                code = 30;
                break;
            case R.id.sogounav_result_menu_click:
                code = 23;
                break;
            case R.id.sogounav_search_result_other_door_click:
                code = 59;
                break;
            default:
                break;
        }

        return code;
    }

    /**
     * 主页搜索页.
     */
    private static int getMainSearchCode(int currentId) {

        int code = 0;

        // R.id.sogounav_SearchEditText gives 3 here and 18 on the main page, and the home, company
        // and favour tabs give 5 to 7 here but 8, 10 and 12 there.
        switch (currentId) {
            case R.id.sogounav_search_page_show:
                code = 1;
                break;
            case R.id.sogounav_main_tab_home:
                code = 5;
                break;
            case R.id.sogounav_main_tab_company:
                code = 6;
                break;
            case R.id.sogounav_main_tab_favor:
                code = 7;
                break;
            case R.id.sogounav_search_button_map:
                code = 4;
                break;
            case R.id.sogounav_SearchEditText:
                code = 3;
                break;
            case R.id.sogounav_search_page_back_btn:
                code = 2;
                break;
            case R.id.sogounav_navhistory_clear_records_layout:
                code = 10;
                break;
            // All six nearby-category ids fall through to one code, 8. On the main page each gets
            // its own code from 19 to 24, so only page 10000 distinguishes them.
            case R.id.sogounav_nearby_item_foods:
            case R.id.sogounav_nearby_item_bank:
            case R.id.sogounav_nearby_item_hotel:
            case R.id.sogounav_nearby_item_4s_shop:
            case R.id.sogounav_nearby_item_gas:
            case R.id.sogounav_nearby_item_park:
                code = 8;
                break;
            case R.id.sogounav_main_page_history_item:
                code = 9;
                break;
            default:
                break;
        }
        return code;
    }

    private static int getSearchPageCode(int currentId) {

        int code = 0;

        // Page show gives 1 and back gives 2 here, the same as in getMainSearchCode, but the two
        // tables are consulted for different page ids.
        switch (currentId) {

            case R.id.sogounav_search_page_show:
                code = 1;
                break;

            case R.id.sogounav_search_page_back_btn:
                code = 2;
                break;

            case R.id.sogounav_search_page_edt_click:
                code = 3;
                break;

            case R.id.sogounav_search_page_edt_clear:
                code = 4;
                break;

            case R.id.sogounav_search_page_clean_history:
                code = 5;
                break;

            case R.id.sogounav_search_page_search_btn:
                code = 7;
                break;

            case R.id.sogounav_search_page_soft_input_search:
                code = 8;
                break;

            case R.id.sogounav_search_page_hotword_click:
                code = 9;
                break;

            case R.id.sogounav_search_page_item_click:
                code = 10;
                break;

            case R.id.sogounav_search_around_page_item_click:
                code = 13;
                break;

            case R.id.sogounav_search_page_tips_click:
                code = 12;
                break;

            case R.id.sogounav_search_page_history_goto_click:
                code = 21;
                break;

            case R.id.sogounav_search_page_tips_goto_click:
                code = 22;
                break;

            // These two ids return 10036 and 10037, values of the same magnitude as the misc
            // codes. They are reached only when pageId is 10002, because no misc table lists them.
            case R.id.sogounav_search_page_softkeyword_show:
                code = 10036;
                break;

            case R.id.sogounav_search_page_softkeyword_hide:
                code = 10037;
                break;
            default:
                break;
        }

        return code;
    }

    /**
     * 主界面.
     */
    private static int getMainPageCode(int currentId) {

        int code = 0;

        // Values here range from 1 to 130, plus 20003 for the back-to-map id. Several ids in this
        // table are shared with the search and personal-center tables under different values.
        switch (currentId) {

            // 地图首页显示
            case R.id.sogounav_main_page_show:
                code = 1;
                break;

            // 点击搜索栏
            case R.id.sogounav_SearchEditText:
                code = 18;
                break;

            // 点击家标签
            case R.id.sogounav_main_tab_home:
                code = 8;
                break;

            // 点击公司标签
            case R.id.sogounav_main_tab_company:
                code = 10;
                break;

            // 点击收藏标签
            case R.id.sogounav_main_tab_favor:
                code = 12;
                break;

            // 点击历史标签条目
            case R.id.sogounav_main_page_history_item:
                code = 13;
                break;

            // 底部Tab
            case R.id.sogounav_main_history_tab_show:
                // The history-tab show id gives 4, while the separately named history and nearby
                // ids give 7 and 17.
                code = 4;
                break;
            case R.id.sogounav_main_history_tab_show_id:
                code = 7;
                break;
            case R.id.sogounav_main_near_by_tab_show_id:
                code = 17;
                break;

            // 长按在首页
            case R.id.sogounav_home_long_pressed:
                code = 9;
                break;
            case R.id.sogounav_company_long_pressed:
                code = 11;
                break;

            // 清除导航历史
            case R.id.sogounav_navhistory_clear_records_layout:
                code = 16;
                break;

            case R.id.sogounav_navhistory_longpress_records:
                code = 15;
                break;

            case R.id.sogounav_settingsspeech_click:
                code = 38;
                break;

            // R.id.sogounav_user_head_img gives 29 here and 10 in getPersonalCenterCode.
            case R.id.sogounav_user_head_img:
                code = 29;
                break;

            case R.id.sogounav_result_favor_click:
                code = 26;
                break;

            case R.id.sogounav_TitlebarEditor:
                code = 2;
                break;

            case R.id.sogounav_main_tab_setting_id:
                code = 28;
                break;

            // =====附近按钮点击统计

            case R.id.sogounav_nearby_item_foods:
                // Each nearby item gets its own code here: foods 19, hotel 20, bank 21, gas 22, 4s
                // shop 23 and park 24. getMainSearchCode maps all six to 8.
                code = 19;
                break;
            case R.id.sogounav_nearby_item_bank:
                code = 21;
                break;
            case R.id.sogounav_nearby_item_hotel:
                code = 20;
                break;
            case R.id.sogounav_nearby_item_4s_shop:
                code = 23;
                break;
            case R.id.sogounav_nearby_item_gas:
                code = 22;
                break;
            case R.id.sogounav_nearby_item_park:
                code = 24;
                break;

            case R.id.sogounav_main_back_to_map_clicked:
                code = 20003;
                break;

            case R.id.sogounav_main_user_center_clicked:
                code = 84;
                break;
            // 场景状态
            case R.id.sogounav_scene_state_show_route:
                code = 125;
                break;
            case R.id.sogounav_scene_state_click_route:
                code = 126;
                break;
            case R.id.sogounav_scene_state_click_route_close:
                code = 127;
                break;
            case R.id.sogounav_scene_state_show_pop:
                code = 128;
                break;
            case R.id.sogounav_scene_state_click_pop:
                code = 129;
                break;
            case R.id.sogounav_scene_state_click_pop_close:
                code = 130;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 弹层统计.
     * 支持的事件id 所有事件的统计汇总.
     */
    private static int getPopLayerCode(int currentId) {
        int code = 0;

        // There is no default branch; an unmatched id leaves code at 0. This table is consulted
        // for every page, through getMiscCode.
        switch (currentId) {
            case R.id.sogounav_pop_layer_open:
                code = 10130;
                break;
            case R.id.sogounav_pop_layer_close_by_click_mask:
                code = 10131;
                break;
            case R.id.sogounav_pop_layer_click_go:
                code = 10132;
                break;
            case R.id.sogounav_pop_layer_click_favorite:
                code = 10133;
                break;
            case R.id.sogounav_pop_layer_click_layout:
                code = 10147;
                break;
            case R.id.sogounav_pop_layer_click_layout_struct:
                code = 10139;
                break;
            // The more-click id gives 10172, and set-end gives 10057, below the 10130 to 10147
            // range of the other cases.
            case R.id.sogounav_poplayer_dialog_more_click:
                code = 10172;
                break;
            case R.id.sogounav_pop_layer_set_end:
                // 设置为终点
                code = 10057;
                break;

        }

        return code;
    }

    /**
     * 地图操作及继续导航弹框统计.
     * 支持的事件id 所有事件的统计汇总.
     */
    private static int getMapOpCode(int currentId) {

        int code = 0;

        // This is the last fallback from getMiscCode, so these codes apply on every page unless
        // the first misc table or the pop-layer table already matched the id.
        switch (currentId) {
            case R.id.sogounav_continue_nav_dialog_show:
                code = 10041;
                break;
            case R.id.sogounav_continue_nav_dialog_cancel:
                code = 10042;
                break;
            case R.id.sogounav_continue_nav_dialog_nav:
                code = 10043;
                break;
            case R.id.sogounav_map_op_traffic_switch:
                code = 10303;
                break;
            // The zoom ids give 10305 and 10306, and the gesture-specific zoom variants give 10108
            // to 10113.
            case R.id.sogounav_map_op_zoom_in:
                code = 10305;
                break;
            case R.id.sogounav_map_op_zoom_out:
                code = 10306;
                break;
            case R.id.sogounav_map_op_map_touch:
                code = 10105;
                break;
            case R.id.sogounav_map_op_map_drag:
                code = 10107;
                break;
            case R.id.sogounav_map_op_map_long_press:
                code = 10106;
                break;
            case R.id.sogounav_map_op_df_zoom_in:
                code = 10108;
                break;
            case R.id.sogounav_map_op_df_zoom_out:
                code = 10109;
                break;
            case R.id.sogounav_map_op_dt_zoom_in:
                code = 10110;
                break;
            case R.id.sogounav_map_op_dc_zoom_out:
                code = 10111;
                break;
            case R.id.sogounav_map_op_s_zoom_in:
                code = 10112;
                break;
            case R.id.sogounav_map_op_s_zoom_out:
                code = 10113;
                break;
            case R.id.sogounav_map_op_locate:
                code = 10301;
                break;
            case R.id.sogounav_map_op_click_social:
                code = 10316;
                break;
            // The three locate-mode ids give 10800 to 10802 in listing order, separate from the
            // plain locate id at 10301.
            case R.id.sogounav_map_op_locate_brows:
                code = 10800;
                break;
            case R.id.sogounav_map_op_locate_nav:
                code = 10801;
                break;
            case R.id.sogounav_map_op_locate_follow:
                code = 10802;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 路况提醒页面统计
     */
    private static int getRoadRemindCode(int currentId) {

        int code = 0;

        // The title bar's left button gives 2 and page show gives 1. The set ids give home 3 and
        // work 4, and the matching switches give 5 and 7.
        switch (currentId) {

        // 菜单返回按钮
            case R.id.sogounav_TitleBarLeftButton:
                code = 2;
                break;
            case R.id.sogounav_page_show:
                code = 1;
                break;

            case R.id.sogounav_road_remind_set_myhome:
                code = 3;
                break;

            case R.id.sogounav_road_remind_set_myhome_switch:
                code = 5;
                break;

            case R.id.sogounav_road_remind_set_mywork:
                code = 4;
                break;

            case R.id.sogounav_road_remind_set_mywork_switch:
                code = 7;
                break;

            // The two time-setting ids give 6 and 8, sitting between and after the switch codes.
            case R.id.sogounav_go_home_time_set:
                code = 6;
                break;

            case R.id.sogounav_to_company_time_set:
                code = 8;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 离线城市页面统计 支持的事件id
     */
    private static int getOfflinePackCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 19. The option and group ids here are also in
        // getCityPackAddCode with different values, such as option_update at 12 here and 17 there.
        switch (currentId) {

            case R.id.sogounav_offline_source_page_show:
                code = 1;
                break;

            case R.id.sogounav_add_city_pack:
                code = 2;
                break;

            case R.id.sogounav_all_pack_update:
                code = 3;
                break;

            case R.id.sogounav_all_pack_pause:
                code = 4;
                break;

            case R.id.sogounav_all_pack_continue:
                code = 5;
                break;

            case R.id.sogounav_group_all_pack_update:
                code = 6;
                break;

            case R.id.sogounav_group_all_pack_pause:
                code = 7;
                break;

            case R.id.sogounav_group_all_pack_continue:
                code = 8;
                break;

            case R.id.sogounav_group_all_pack_cancel:
                code = 9;
                break;

            case R.id.sogounav_group_expand:
                code = 10;
                break;
            case R.id.sogounav_group_collapse:
                code = 11;
                break;

            case R.id.sogounav_option_update:
                code = 12;
                break;

            case R.id.sogounav_option_pause:
                code = 13;
                break;

            case R.id.sogounav_option_continue:
                code = 14;
                break;

            case R.id.sogounav_option_cancel:
                code = 15;
                break;

            // The delete-by-sweep, delete-by-long-click and long-click-cancel ids give 16, 17 and
            // 18.
            case R.id.sogounav_option_delete_left_sweep:
                code = 16;
                break;
            case R.id.sogounav_option_delete_long_click:
                code = 17;
                break;
            case R.id.sogounav_option_delete_long_cancel:
                code = 18;
                break;

            case R.id.sogounav_citypack_change_path:
                code = 19;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 添加离线城市页面统计 支持的事件id
     */
    private static int getCityPackAddCode(int currentId) {

        int code = 0;

        // Values run from 1 to 18 but not in listing order among the option and group ids. For
        // example, group_expand gives 11 here and 10 in getOfflinePackCode.
        switch (currentId) {

            case R.id.sogounav_city_pack_add_page_show:
                code = 1;
                break;

            case R.id.sogounav_city_pack_add_back_bnt:
                code = 2;
                break;

            case R.id.sogounav_city_pack_add_input:
                code = 3;
                break;

            case R.id.sogounav_city_pack_add_clear_txt:
                code = 4;
                break;

            case R.id.sogounav_city_pack_add_search_btn:
                code = 5;
                break;
            case R.id.sogounav_city_pack_add_inputsoft_search_btn:
                code = 6;
                break;

            // The option ids give download 13, pause 14, continue 15, cancel 16 and update 17.
            // Update is listed second but gets the highest value.
            case R.id.sogounav_option_download:
                code = 13;
                break;
            case R.id.sogounav_option_update:
                code = 17;
                break;

            case R.id.sogounav_option_pause:
                code = 14;
                break;

            case R.id.sogounav_option_continue:
                code = 15;
                break;

            case R.id.sogounav_option_cancel:
                code = 16;
                break;

            case R.id.sogounav_group_all_pack_cancel:
                code = 10;
                break;

            case R.id.sogounav_group_expand:
                code = 11;
                break;
            case R.id.sogounav_group_collapse:
                code = 12;
                break;

            // The group-all update id gives 18, while download, pause and continue give 7, 8 and
            // 9.
            case R.id.sogounav_group_all_pack_update:
                code = 18;
                break;

            case R.id.sogounav_group_all_pack_download:
                code = 7;
                break;

            case R.id.sogounav_group_all_pack_pause:
                code = 8;
                break;

            case R.id.sogounav_group_all_pack_continue:
                code = 9;
                break;

            default:
                break;
        }
        return code;
    }

    /**
     * 个人中心页面统计 支持的事件id
     */
    private static int getPersonalCenterCode(int currentId) {

        int code = 0;

        // Codes here are 1, 2, 4 to 8 and 10. Any id outside these cases gives 0 on page 10084.
        switch (currentId) {
            case R.id.sogounav_personal_center_page_show:
                code = 1;
                break;
            case R.id.sogounav_TitleBarLeftButton:
                code = 2;
                break;
            case R.id.sogounav_setting_favorite:
                code = 4;
                break;
            case R.id.sogounav_setting_citypack_layout:
                code = 5;
                break;
            case R.id.sogounav_setting_illegalcheck_layout:
                code = 6;
                break;
            case R.id.sogounav_setting_item:
                code = 7;
                break;

            case R.id.sogounav_setting_help:
                code = 8;
                break;
            case R.id.sogounav_user_head_img:
                code = 10;
                break;
            default:
                break;
        }

        return code;
    }

    /**
     * 新手引导页面统计
     */
    private static int getGuidePageCode(int currentId) {

        int code = 0;

        // Codes follow the listing order from 1 to 5.
        switch (currentId) {
            case R.id.sogounav_guide_page_show:
                code = 1;
                break;
            case R.id.sogounav_guide_page_goto_map_clicked:
                code = 2;
                break;
            case R.id.sogounav_guide_video_clicked:
                code = 3;
                break;
            case R.id.sogounav_guide_video_closed:
                code = 4;
                break;
            case R.id.sogounav_guide_page_goto_nav_clicked:
                code = 5;
                break;
            default:
                break;
        }

        return code;
    }

    /**
     * 帮助页面.
     */
    private static int getPersonalHelpCode(int currentId) {

        int code = 0;

        // Only the show and back ids give codes, 1 and 2; any other id gives 0 on page 10018.
        switch (currentId) {

            case R.id.sogounav_personal_center_help_page_show:
                code = 1;
                break;

            case R.id.sogounav_personal_center_help_page_back:
                code = 2;
                break;

            default:
                break;
        }
        return code;
    }

}
