/*
 * Turns a pair of integers, a page key and a view resource id, into a numeric code, or 0 when no
 * table lists the pair. The public entry point, mapper, first calls commonMapper, which checks
 * page-independent ids in three tables in turn: its own switch, then popLayer, then mapOpMapper.
 * Any positive hit is returned whatever the page. Only on a miss does mapper choose the one page
 * table whose constant equals the page key. Each table returns 0 for ids it does not list, so 0 is
 * the only "no code" answer that comes out of mapper, and because the class keeps no mutable state
 * the calls need no particular order.
 */
package com.evrovan.map.android.sogounav.log;

import com.evrovan.map.android.sogounav.R;

/**
 * Has only public static final page keys and static lookup methods, so each lookup depends only on
 * its two int arguments. Calling again with the same pair always gives the same code, and nothing
 * has to be set up before the first call.
 */
public final class LogMapper {
    /**
     * Page keys are compared with == in mapper, so a caller must pass one of these exact
     * constants. Any other value gets only the page-independent codes from commonMapper, and 0 for
     * everything else.
     */
    public static final int MAIN_PAGE_ID = 10000;

    /**
     * Table for MAIN_PAGE_ID, reached only after commonMapper has returned 0 for the id. Because a
     * switch rejects duplicate case values at compile time, each view id can carry only one code
     * in this table. The same id may still carry a different code in another page's table:
     * sogounav_main_tab_home gives 8 here but 5 in searchIntermiMapper.
     */
    private static int mainMapper(int viewId) {
        switch (viewId) {
            // The page-show id maps to 1, as the show id does in every other page table below that
            // lists one; settingNavPageMapper is the only page table without a show id.
            case R.id.sogounav_main_page_show:
                return 1;
            case R.id.sogounav_main_tab_home:
                return 8;
            case R.id.sogounav_main_tab_company:
                return 10;
            // The codes do not follow the order of the cases: history item is 13, long-press
            // records 15, clear records 16, and the two long-press ids further down take 9 and 11.
            case R.id.sogounav_main_page_history_item:
                return 13;
            case R.id.sogounav_navhistory_longpress_records:
                return 15;
            case R.id.sogounav_navhistory_clear_records_layout:
                return 16;
            case R.id.sogounav_company_long_pressed:
                return 11;
            case R.id.sogounav_home_long_pressed:
                return 9;
            // Each nearby category has its own code here: foods 19, hotel 20, bank 21, gas 22, 4s
            // shop 23, park 24. searchIntermiMapper folds the same six ids into the single code 8.
            case R.id.sogounav_nearby_item_foods:
                return 19;
            case R.id.sogounav_nearby_item_hotel:
                return 20;
            case R.id.sogounav_nearby_item_gas:
                return 22;
            case R.id.sogounav_nearby_item_bank:
                return 21;
            case R.id.sogounav_nearby_item_4s_shop:
                return 23;
            case R.id.sogounav_nearby_item_park:
                return 24;
            // sogounav_result_favor_click is also listed in searchResultMapper, where it yields 29
            // instead of 26. The code depends on which page key the caller passes.
            case R.id.sogounav_result_favor_click:
                return 26;
            case R.id.sogounav_TitlebarEditor:
                return 2;
            // The same search edit id yields 18 on this page and 3 on SEARCH_INTERMI_PAGE_ID.
            // Tracing mapper(MAIN_PAGE_ID, R.id.sogounav_SearchEditText): commonMapper returns 0,
            // the first branch matches, and mainMapper returns 18.
            case R.id.sogounav_SearchEditText:
                return 18;
            case R.id.sogounav_settingsspeech_click:
                return 38;
            // The user head image id yields 29 here and 10 in personalCenterPageMapper.
            case R.id.sogounav_user_head_img:
                return 29;
            case R.id.sogounav_main_tab_setting_id:
                return 28;
            case R.id.sogounav_main_history_tab_show:
                return 4;
            case R.id.sogounav_main_near_by_tab_show_id:
                return 17;
            case R.id.sogounav_main_tab_favor:
                return 12;
            case R.id.sogounav_main_history_tab_show_id:
                return 7;
            // The six scene-state ids take the consecutive codes 125 to 130, in this order: route
            // shown, route clicked, route closed, pop shown, pop clicked, pop closed.
            case R.id.sogounav_scene_state_show_route:
                return 125;
            case R.id.sogounav_scene_state_click_route:
                return 126;
            case R.id.sogounav_scene_state_click_route_close:
                return 127;
            case R.id.sogounav_scene_state_show_pop:
                return 128;
            case R.id.sogounav_scene_state_click_pop:
                return 129;
            case R.id.sogounav_scene_state_click_pop_close:
                return 130;

            case R.id.sogounav_main_user_center_clicked:
                return 84;
            // Page-table codes are not limited to small numbers. This id returns 20003, and
            // searchInputMapper returns 10036 and 10037, so a caller cannot tell from the size of
            // a code which table produced it.
            case R.id.sogounav_main_back_to_map_clicked:
                return 20003;

        }
        // A miss here returns 0, and mapper hands that 0 straight back to its caller.
        return 0;
    }

    public static final int SEARCH_INTERMI_PAGE_ID = 10001;

    /**
     * Table for SEARCH_INTERMI_PAGE_ID. It reuses several view ids from mainMapper (the home,
     * company and favor tabs, the history item, the clear-records layout and the nearby items),
     * but gives them their own codes: home 5, company 6, favor 7.
     */
    private static int searchIntermiMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_search_page_show:
                return 1;
            case R.id.sogounav_search_page_back_btn:
                return 2;
            case R.id.sogounav_SearchEditText:
                return 3;
            case R.id.sogounav_search_button_map:
                return 4;
            case R.id.sogounav_main_tab_home:
                return 5;
            case R.id.sogounav_main_tab_company:
                return 6;
            case R.id.sogounav_main_tab_favor:
                return 7;
            // The clear-records id gives 10 and the history item gives 9 on this page; mainMapper
            // gives the same two ids 16 and 13.
            case R.id.sogounav_navhistory_clear_records_layout:
                return 10;
            case R.id.sogounav_main_page_history_item:
                return 9;	
            // The six nearby-category cases are stacked, so they all fall through to the same
            // return of 8. A logged 8 from this page therefore does not say which category was
            // picked. To split them, give each case its own return, as mainMapper does.
            case R.id.sogounav_nearby_item_foods:
            case R.id.sogounav_nearby_item_hotel:
            case R.id.sogounav_nearby_item_gas:
            case R.id.sogounav_nearby_item_bank:
            case R.id.sogounav_nearby_item_4s_shop:
            case R.id.sogounav_nearby_item_park:
                return 8;
        }
        return 0;
    }

    public static final int SEARCH_INPUT_PAGE_ID = 10002;

    /**
     * Table for SEARCH_INPUT_PAGE_ID. It shares the show id and back button id with
     * searchIntermiMapper (1 and 2 in both), but from 3 onward the codes belong to ids only this
     * table lists. Codes 6 and 11 are not produced by any case here.
     */
    private static int searchInputMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_search_page_show:
                return 1;
            case R.id.sogounav_search_page_back_btn:
                return 2;
            case R.id.sogounav_search_page_edt_click:
                return 3;
            case R.id.sogounav_search_page_edt_clear:
                return 4;
            case R.id.sogounav_search_page_clean_history:
                return 5;
            case R.id.sogounav_search_page_search_btn:
                return 7;
            case R.id.sogounav_search_page_soft_input_search:
                return 8;
            case R.id.sogounav_search_page_hotword_click:
                return 9;
            case R.id.sogounav_search_page_item_click:
                return 10;
            case R.id.sogounav_search_page_tips_click:
                return 12;
            // The "around" item id sits among the search-page ids and yields 13.
            case R.id.sogounav_search_around_page_item_click:
                return 13;
            case R.id.sogounav_search_page_history_goto_click:
                return 21;
            case R.id.sogounav_search_page_tips_goto_click:
                return 22;
            // The soft-keyword show and hide ids yield 10036 and 10037, far above the other codes
            // in this table. mapper treats them like any other positive result.
            case R.id.sogounav_search_page_softkeyword_show:
                return 10036;
            case R.id.sogounav_search_page_softkeyword_hide:
                return 10037;
        }
        return 0;
    }

    public static final int SEARCH_RESULT_PAGE_ID = 10004;

    /**
     * Table for SEARCH_RESULT_PAGE_ID. Codes run from 1 to 30 plus 59, and they are not assigned
     * in case order: for example, item click cancel is 24 while the struct-item cancel listed just
     * above it is 25.
     */
    private static int searchResultMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_srp_show:
                return 1;
            case R.id.sogounav_srp_back_btn:
                return 2;
            case R.id.sogounav_srp_edt_click:
                return 3;
            case R.id.sogounav_srp_go_click:
                return 5;
            case R.id.sogounav_srp_portrait_ear_click:
                return 6;
            case R.id.sogounav_srp_portrait_ear_drag:
                return 7;
            case R.id.sogounav_srp_load_more:
                return 8;
            case R.id.sogounav_srp_category_click:
                return 9;
            case R.id.sogounav_srp_sort_click:
                return 10;
            case R.id.sogounav_srp_item_struct_click:
                return 11;
            // The category pop-up takes 12 to 15: shown, option selected, hidden by tapping the
            // category again, hidden by tapping the mask. The sort pop-up below follows the same
            // pattern with 16 to 19.
            case R.id.sogounav_srp_category_pop_show:
                return 12;
            case R.id.sogounav_srp_category_select_click:
                return 13;
            case R.id.sogounav_srp_category_hide_pop_by_click_category:
                return 14;
            case R.id.sogounav_srp_category_hide_pop_by_click_mask:
                return 15;
            case R.id.sogounav_srp_sort_pop_show:
                return 16;
            case R.id.sogounav_srp_sort_select_click:
                return 17;
            case R.id.sogounav_srp_sort_hide_pop_by_click_sort:
                return 18;
            case R.id.sogounav_srp_sort_hide_pop_by_click_mask:
                return 19;
            case R.id.sogounav_srp_search_here_click:
                return 20;
            case R.id.sogounav_srp_landscape_ear_click:
                return 21;
            case R.id.sogounav_srp_item_struct_click_cancel:
                return 25;
            case R.id.sogounav_srp_item_click_cancel:
                return 24;
            case R.id.sogounav_srp_item_click:
                return 26;
            // The favor id returns 29 on this page and 26 on MAIN_PAGE_ID.
            case R.id.sogounav_result_favor_click:
                return 29;
            // The result menu takes 27 when opened, 23 for a click inside it, and 28 when
            // dismissed by an outside tap.
            case R.id.sogounav_result_menu_open:
                return 27;
            case R.id.sogounav_result_menu_click:
                return 23;
            case R.id.sogounav_result_menu_outside_cancel:
                return 28;
            case R.id.layAround:
                return 30;
            case R.id.sogounav_search_result_other_door_click:
                return 59;
        }
        return 0;
    }

    public static final int ABOUT_PAGE_ID = 10049;

    /**
     * Table for ABOUT_PAGE_ID, with four consecutive codes: show 1, back 2, check upgrade 3, click
     * upgrade 4. Any other id gives 0.
     */
    private static int aboutPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_about_page_show:
                return 1;
            case R.id.sogounav_about_page_back:
                return 2;
            case R.id.sogounav_about_page_check_upgrade:
                return 3;
            case R.id.sogounav_about_page_click_upgrade:
                return 4;
        }
        return 0;
    }

    public static final int FEEDBACK_PAGE_ID = 10047;

    /**
     * Table for FEEDBACK_PAGE_ID, with codes 1 to 5 in case order, from show through commit.
     */
    private static int feedbackPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_feedback_page_show:
                return 1;
            case R.id.sogounav_feedback_page_back:
                return 2;
            case R.id.sogounav_feedback_page_content:
                return 3;
            case R.id.sogounav_feedback_page_phone_number:
                return 4;
            case R.id.sogounav_feedback_page_commit:
                return 5;
        }
        return 0;
    }

    public static final int SETTING_PAGE_ID = 10048;

    /**
     * Table for SETTING_PAGE_ID, the largest settings table. Several ids here also appear in
     * navMapper with different codes, so the page key decides the result. For example,
     * sogounav_settings_sinopec yields 29 here and 36 in navMapper.
     */
    private static int settingPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_settingsPage_page_show:
                return 1;
            // sogounav_TitleBarLeftButton gives 2 here, and also 2 in roadRemindMapper,
            // roadRemindCommitMapper and personalCenterPageMapper.
            case R.id.sogounav_TitleBarLeftButton:
                return 2;
            case R.id.sogounav_settingWakeup:
                return 3;
            case R.id.sogounav_settingsShowFavor:
                return 4;
            case R.id.sogounav_menu_feedback_layout:
                return 7;
            case R.id.sogounav_setting_about_layout:
                return 11;
            case R.id.sogounav_settingsShowSocial:
                return 10;
            // The auto, vertical-named and horizontal-named open ids take 15, 16 and 17.
            case R.id.sogounav_open_auto:
                return 15;
            case R.id.sogounav_open_v:
                return 16;
            case R.id.sogounav_open_h:
                return 17;
            case R.id.sogounav_scene_remind_set:
                return 61;
            // The four gas-brand ids take 27 to 30 here: other 27, petrochina 28, sinopec 29,
            // shell 30. navMapper maps the same ids to 34 to 37.
            case R.id.sogounav_settings_sinopec:
                return 29;
            case R.id.sogounav_settings_other:
                return 27;
            case R.id.sogounav_settings_petrochina:
                return 28;
            case R.id.sogounav_settings_shell:
                return 30;
            // The skin options are ordered auto 21, day 22, night 23. So the smallest code belongs
            // to the case listed last.
            case R.id.sogounav_skin_day:
                return 22;
            case R.id.sogounav_skin_night:
                return 23;
            case R.id.sogounav_skin_auto:
                return 21;
            // The font-size entry is 48, its pop-up is shown 49 and hidden 50, and the four sizes
            // take 51 to 54 from standard to superbig.
            case R.id.sogounav_settingsMapviewFontSize:
                return 48;
            case R.id.sogounav_nav_font_setting_show:
                return 49;	
            case R.id.sogounav_nav_font_setting_hide:
                return 50;	
            case R.id.sogounav_settings_mapfont_standard:
                return 51;
            case R.id.sogounav_settings_mapfont_middle:
                return 52;
            case R.id.sogounav_settings_mapfont_big:
                return 53;
            case R.id.sogounav_settings_mapfont_superbig:
                return 54;
            // The map-style pop-up is shown 56 and hidden 57, and its layout entry is 55. This
            // mirrors the font block above, with the entry code just before the show and hide
            // codes.
            case R.id.sogounav_nav_mapstyle_setting_show:
                return 56;
            case R.id.sogounav_nav_mapstyle_setting_hide:
                return 57;
            case R.id.sogounav_settings_navi_map_style_layout:
                return 55;

            case R.id.sogounav_settings_map:
                return 58;
            case R.id.sogounav_settings_wx:
                return 59;
            case R.id.sogounav_settings_navi_gas_type_display_layout:
                return 24;
            case R.id.sogounav_nav_end_park_setting:
                return 72;

            // The progress-bar ids give 66 to 68 here. navMapper gives the same three ids 147 to
            // 149.
            case R.id.sogounav_settings_progress_emap:
                return 67;
            case R.id.sogounav_settings_progress_normal:
                return 68;
            case R.id.sogounav_settingsProgress:
                return 66;	
            // The jam options take 69 (auto), 70 (notice) and 71 (close).
            case R.id.sogounav_settingsJamAuto:
                return 69;
            case R.id.sogounav_settingsJamNotice:
                return 70;
            case R.id.sogounav_settingsJamClose:
                return 71;
            case R.id.sogounav_setting_login_out:
                return 74;
            case R.id.sogounav_settingsATM:
                return 75;
            case R.id.sogounav_nav_show_dest_line:
                return 73;	
            // The ATM pop-up ids give 76 to 78 here and 157 to 159 in navMapper. The ATM settings
            // entry is 75 here and 156 there.
            case R.id.sogounav_nav_atm_show:
                return 76;	
            case R.id.sogounav_nav_atm_click_item:
                return 77;	
            case R.id.sogounav_nav_atm_hide:
                return 78;	
            // The gas pop-up show and hide ids give 25 and 26 here. navMapper gives the same ids
            // 32 and 33.
            case R.id.sogounav_nav_gas_show:	
                return 25;
            case R.id.sogounav_nav_gas_hide:	
                return 26;
            // The four tab ids take the consecutive codes 62 to 65, in case order.
            case R.id.sogounav_common_tab:
                return 62;
            case R.id.sogounav_map_tab:
                return 63;
            case R.id.sogounav_nav_tab:
                return 64;
            case R.id.sogounav_other_tab:
                return 65;
        }
        return 0;
    }

    public static final int FAVORITE_PAGE = 10053;

    /**
     * Table for FAVORITE_PAGE, with codes 1 to 3 and 6 to 16. Codes 4, 5 and 9 are not produced by
     * any case.
     */
    private static int favoriteMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_favorite_page_show:
                return 1;
            case R.id.sogounav_favorite_item_click:
                return 2;
            case R.id.sogounav_favorite_sync:
                return 3;
            case R.id.sogounav_favorite_modify_home:
                return 6;
            case R.id.sogounav_favorite_modify_company:
                return 7;
            case R.id.sogounav_favorite_remark:
                return 8;
            case R.id.sogounav_favorite_home_click:
                return 10;
            case R.id.sogounav_favorite_work_click:
                return 11;
            // The POI and line tabs are 12 and 13. The edit, complete and delete ids that follow
            // take 14 to 16.
            case R.id.sogounav_favorite_poi_tab:
                return 12;
            case R.id.sogounav_favorite_line_tab:
                return 13;
            case R.id.sogounav_favorite_edit:
                return 14;
            case R.id.sogounav_favorite_complete:
                return 15;
            case R.id.sogounav_favorite_delete:
                return 16;
        }
        return 0;
    }

    public static final int FAVORITE_POI_DETAIL_PAGE = 10054;

    /**
     * Table for FAVORITE_POI_DETAIL_PAGE, which lists only four ids: show 1, back 2, goto 4, more
     * 9.
     */
    private static int favoriteDetailMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_favorite_poi_detail_page_show:
                return 1;
            case R.id.sogounav_favorite_poi_detail_back:
                return 2;
            case R.id.sogounav_favorite_poi_detail_goto:
                return 4;
            case R.id.sogounav_favorite_poi_detail_more:
                return 9;
        }
        return 0;
    }

    public static final int DOWNLOAD_CITYPACK_CITYLIST_PAGE = 10050;

    /**
     * Table for DOWNLOAD_CITYPACK_CITYLIST_PAGE. The group and option ids here are also in
     * downloadCityPackMapper, but with different codes. sogounav_group_all_pack_pause yields 8
     * here and 7 on the download page, because this table inserts a download code at 7 ahead of
     * it.
     */
    private static int citypackListMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_city_pack_add_page_show:
                return 1;
            case R.id.sogounav_city_pack_add_back_bnt:
                return 2;
            case R.id.sogounav_city_pack_add_input:
                return 3;
            case R.id.sogounav_city_pack_add_clear_txt:
                return 4;
            case R.id.sogounav_city_pack_add_search_btn:
                return 5;
            case R.id.sogounav_city_pack_add_inputsoft_search_btn:
                return 6;
            // The group-wide actions take 7 to 12: download, pause, continue, cancel, expand,
            // collapse. Group update comes last, at 18.
            case R.id.sogounav_group_all_pack_download:
                return 7;
            case R.id.sogounav_group_all_pack_pause:
                return 8;
            case R.id.sogounav_group_all_pack_continue:
                return 9;
            case R.id.sogounav_group_all_pack_cancel:
                return 10;
            case R.id.sogounav_group_expand:
                return 11;
            case R.id.sogounav_group_collapse:
                return 12;
            // The per-item options take 13 to 17: download, pause, continue, cancel, update.
            case R.id.sogounav_option_download:
                return 13;
            case R.id.sogounav_option_pause:
                return 14;
            case R.id.sogounav_option_continue:
                return 15;
            case R.id.sogounav_option_cancel:
                return 16;
            case R.id.sogounav_option_update:
                return 17;
            case R.id.sogounav_group_all_pack_update:
                return 18;
        }
        return 0;
    }

    public static final int DOWNLOAD_CITYPACK_DOWNLOAD_PAGE = 10042;

    /**
     * Table for DOWNLOAD_CITYPACK_DOWNLOAD_PAGE. Add-city is 2 and the all-pack actions are 3 to
     * 5. The group ids take 6 to 11 and the option ids 12 to 15, each one lower than or reordered
     * from the city-list table.
     */
    private static int downloadCityPackMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_offline_source_page_show:
                return 1;
            case R.id.sogounav_add_city_pack:
                return 2;
            case R.id.sogounav_all_pack_update:
                return 3;
            case R.id.sogounav_all_pack_pause:
                return 4;
            case R.id.sogounav_all_pack_continue:
                return 5;
            case R.id.sogounav_group_all_pack_update:
                return 6;
            case R.id.sogounav_group_all_pack_pause:
                return 7;
            case R.id.sogounav_group_all_pack_continue:
                return 8;
            case R.id.sogounav_group_all_pack_cancel:
                return 9;
            case R.id.sogounav_group_expand:
                return 10;
            case R.id.sogounav_group_collapse:
                return 11;
            case R.id.sogounav_option_update:
                return 12;
            case R.id.sogounav_option_pause:
                return 13;
            case R.id.sogounav_option_continue:
                return 14;
            case R.id.sogounav_option_cancel:
                return 15;
            // The three delete variants are 16 (left sweep), 17 (long click) and 18 (long-press
            // cancel). The path change id that follows is 19.
            case R.id.sogounav_option_delete_left_sweep:
                return 16;
            case R.id.sogounav_option_delete_long_click:
                return 17;
            case R.id.sogounav_option_delete_long_cancel:
                return 18;
            case R.id.sogounav_citypack_change_path:
                return 19;
        }
        return 0;
    }

    public static final int ROAD_REMIND_SETTING_PAGE = 10038;

    /**
     * Table for ROAD_REMIND_SETTING_PAGE. Codes pair up by place: home set 3, home switch 5, home
     * time 6; work set 4, work switch 7, work time 8. The show id, listed last, is 1.
     */
    private static int roadRemindMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_TitleBarLeftButton:
                return 2;
            case R.id.sogounav_road_remind_set_myhome:
                return 3;
            case R.id.sogounav_road_remind_set_mywork:
                return 4;
            case R.id.sogounav_to_company_time_set:
                return 8;
            case R.id.sogounav_go_home_time_set:
                return 6;
            case R.id.sogounav_road_remind_set_mywork_switch:
                return 7;
            case R.id.sogounav_road_remind_set_myhome_switch:
                return 5;
            case R.id.sogounav_page_show:
                return 1;
        }
        return 0;
    }

    public static final int ROAD_REMIND_COMMIT_PAGE = 10095;

    /**
     * Table for ROAD_REMIND_COMMIT_PAGE, with three ids only. It shares the title-bar back id (2)
     * with roadRemindMapper and adds commit as 3.
     */
    private static int roadRemindCommitMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_TitleBarLeftButton:
                return 2;
            case R.id.sogounav_page_show:
                return 1;
            case R.id.sogounav_commit:
                return 3;
        }
        return 0;
    }

    public static final int MAP_SELECT_PAGE_ID = 10011;

    /**
     * Table for MAP_SELECT_PAGE_ID. sogounav_titlebar_editor here is a separate constant from
     * sogounav_TitlebarEditor in mainMapper, so the two do not collide.
     */
    private static int mapSelectedMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_map_select_show:
                return 1;
            case R.id.sogounav_map_select_cancel:
                return 2;
            case R.id.sogounav_map_select_click_list_item:
                return 3;
            case R.id.sogounav_map_select_select_list_item:
                return 4;
            case R.id.sogounav_titlebar_editor:
                return 5;
        }
        return 0;
    }

    public static final int SOGOUNAV_GUIDE_PAGE_ID = 10026;

    /**
     * Table for SOGOUNAV_GUIDE_PAGE_ID: show 1, go to map 2, video clicked 3, video closed 4, go
     * to nav 5.
     */
    private static int guidePageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_guide_page_show:
                return 1;
            case R.id.sogounav_guide_page_goto_map_clicked:
                return 2;
            case R.id.sogounav_guide_video_clicked:
                return 3;
            case R.id.sogounav_guide_video_closed:
                return 4;
            case R.id.sogounav_guide_page_goto_nav_clicked:
                return 5;
        }
        return 0;
    }

    public static final int PERSONAL_CENTER_HELP_PAGE_ID = 10018;

    /**
     * Table for PERSONAL_CENTER_HELP_PAGE_ID, with only show (1) and back (2). Any other id gives
     * 0.
     */
    private static int personalCenterHelpPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_personal_center_help_page_show:
                return 1;
            case R.id.sogounav_personal_center_help_page_back:
                return 2;
        }
        return 0;
    }

    public static final int REG_COMFIRM_PAGE_ID = 10022;

    /**
     * Table for REG_COMFIRM_PAGE_ID: show 1, refresh 2, next 3, input 4.
     */
    private static int regConfimPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_register_confirm_page_show:
                return 1;
            case R.id.sogounav_register_confirm_page_refresh_btn:
                return 2;
            case R.id.sogounav_register_confirm_page_next_btn:
                return 3;
            case R.id.sogounav_register_confirm_page_input:
                return 4;
        }
        return 0;
    }

    public static final int REGISTER_PAGE_ID = 10021;

    /**
     * Table for REGISTER_PAGE_ID, with codes 1 to 6 in case order, from show through next.
     */
    private static int registerPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_register_page_show:
                return 1;
            case R.id.sogounav_register_page_back_btn:
                return 2;
            case R.id.sogounav_register_page_phone_number:
                return 3;
            case R.id.sogounav_register_page_psw_input:
                return 4;
            case R.id.sogounav_register_page_pass_show_btn:
                return 5;
            case R.id.sogounav_register_page_next_btn:
                return 6;
        }
        return 0;
    }

    public static final int LOGIN_PAGE_ID = 10020;

    /**
     * Table for LOGIN_PAGE_ID, with codes 1 to 10 in case order. The three third-party login
     * buttons take 4, 5 and 6.
     */
    private static int loginPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_login_page_show:
                return 1;
            case R.id.sogounav_login_page_back_btn:
                return 2;
            case R.id.sogounav_login_page_register_btn:
                return 3;
            case R.id.sogounav_login_page_qq_btn:
                return 4;
            case R.id.sogounav_login_page_weibo_btn:
                return 5;
            case R.id.sogounav_login_page_weixin_btn:
                return 6;
            case R.id.sogounav_login_page_account_input:
                return 7;
            case R.id.sogounav_login_page_psw_input:
                return 8;
            case R.id.sogounav_login_page_forget_pass_btn:
                return 9;
            case R.id.sogounav_login_page_login_btn:
                return 10;
        }
        return 0;
    }

    public static final int UC_VERIF_PHONE_PAGE_ID = 10017;

    /**
     * Table for UC_VERIF_PHONE_PAGE_ID, with codes 1 to 7 in case order. sogounav_btnBack and
     * sogounav_btnConfirm are matched only when the page key is this page's constant.
     */
    private static int UCVerifPhonePageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_register_VerifPhone_page_show:
                return 1;
            case R.id.sogounav_btnBack:
                return 2;
            case R.id.sogounav_uc_verif_phone_text:
                return 3;
            case R.id.sogounav_uc_verif_phone_delete:
                return 4;
            case R.id.sogounav_uc_verif_phone_reget_sccode:
                return 5;
            case R.id.sogounav_uc_verif_phone_sccode_text:
                return 6;
            case R.id.sogounav_btnConfirm:
                return 7;
        }
        return 0;
    }

    public static final int NAV_PAGE_ID = 10080;

    /**
     * Table for NAV_PAGE_ID, the largest table. Codes run from 1 up to 160 with gaps, and are not
     * assigned in case order. Many settings ids here also appear in settingPageMapper or
     * settingNavPageMapper with other codes. For example, sogounav_settings_rotate gives 41 here
     * and 35 in settingNavPageMapper.
     */
    private static int navMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_nav_page_show:
                return 1;
            case R.id.sogounav_nav_loading_gps_icon_show:
                return 7;
            case R.id.sogounav_NaviParkSign:
                return 9;
            case R.id.sogounav_navi_more:
                return 4;
            case R.id.sogounav_nav_voice:
                return 18;	
            case R.id.sogounav_navi_quit:
                return 5;
            case R.id.sogounav_navi_continue:
                return 6;
            case R.id.sogounav_nav_dialog_show:
                return 14;	
            // The along-road gas id gives 16 and the nearest-road gas id gives 15, the reverse of
            // their case order. The end-park setting is 17.
            case R.id.sogounav_settingsAlongRoadGas:
                return 16;
            case R.id.sogounav_settingsNearestRoadGas:
                return 15;
            case R.id.sogounav_settingsNaviEndPark:
                return 17;
            // The orientation setting is 19, its pop-up shown 20 and hidden 21. The auto-orient
            // option, listed much further down, gives 22.
            case R.id.sogounav_settingsOrient:
                return 19;
            case R.id.sogounav_nav_orient_show:
                return 20;	
            case R.id.sogounav_nav_orient_hide:
                return 21;	
            case R.id.sogounav_nav_daymode_show:
                return 26;	
            case R.id.sogounav_nav_daymode_hide:
                return 27;	
            case R.id.sogounav_settingsDayMode:
                return 25;	
            case R.id.sogounav_settings_daymode_auto:
                return 28;
            // The road-switch dialog takes 65 (shown), 66 (clicked) and 67 (closed).
            case R.id.sogounav_nav_roadswitch_dialog_show:
                return 65;
            case R.id.sogounav_nav_roadswitch_dialog_click:
                return 66;
            case R.id.sogounav_nav_roadswitch_dialog_close:
                return 67;
            case R.id.sogounav_nav_speech_poitraffic_show:
                return 101;
            case R.id.sogounav_nav_speech_poitraffic_close:
                return 102;
            case R.id.sogounav_settings_day:
                return 29;
            case R.id.sogounav_settings_night:
                return 30;
            case R.id.sogounav_nav_gas_show:
                return 32;
            case R.id.sogounav_settingsGas:
                return 31;
            case R.id.sogounav_nav_gas_hide:
                return 33;
            case R.id.sogounav_settings_other:
                return 34;
            case R.id.sogounav_settings_petrochina:
                return 35;
            case R.id.sogounav_settings_sinopec:
                return 36;
            case R.id.sogounav_settings_shell:
                return 37;
            case R.id.sogounav_settingsNavView:
                return 38;
            case R.id.sogounav_nav_navview_show:
                return 39;
            case R.id.sogounav_nav_navview_hide:
                return 40;
            // The custom-view line ids give lin1_1 44, lin1_2 45, lin3_1 48 and lin3_2 49 here.
            // settingNavPageMapper gives lin1_1 38 and lin1_2 37, so the order of the two is
            // reversed there.
            case R.id.sogounav_settings_custom_lin1_2:
                return 45;
            case R.id.sogounav_settings_custom_lin1_1:
                return 44;
            case R.id.sogounav_settings_custom_lin3_1:
                return 48;
            case R.id.sogounav_settings_custom_lin3_2:
                return 49;
            case R.id.sogounav_nav_navview_street:
                return 46;	
            case R.id.sogounav_nav_navview_building:
                return 47;
            case R.id.sogounav_settings_custom:
                return 43;	
            case R.id.sogounav_settings_rotate:
                return 41;
            case R.id.sogounav_settings_norotate:
                return 42;
            case R.id.sogounav_nav_broad_show:
                return 51;
            case R.id.sogounav_settingsBroad:
                return 50;
            // sogounav_settings_port gives 23 here and settings_land gives 24. routeDrivePage
            // gives settings_port 3 and returns 3 as well for settings_lans, which is a separate
            // constant.
            case R.id.sogounav_settings_port:
                return 23;
            case R.id.sogounav_settings_land:
                return 24;
            case R.id.sogounav_settings_normal:
                return 53;
            case R.id.sogounav_nav_broad_hide:
                return 52;
            case R.id.sogounav_settings_simple:
                return 54;
            case R.id.sogounav_settings_orient_auto:
                return 22;
            case R.id.sogounav_nav_preview:
                return 3;
            // The park pop-layer takes 62 (shown), 63 (clicked) and 64 (flung).
            case R.id.sogounav_nav_park_poplayer_show:
                return 62;
            case R.id.sogounav_nav_park_poplayer_click:
                return 63;
            case R.id.sogounav_nav_park_poplayer_fling:
                return 64;
            case R.id.sogounav_nav_garmin_close:
                return 8;
            // The jam auto-dismiss id is 155 and the jam show id is 154. The separate
            // sogounav_nav_jam id below gives 55.
            case R.id.sogounav_nav_jam_auto_diss:
                return 155;
            case R.id.sogounav_nav_jam_show:
                return 154;

            // The speech-result block takes 97 to 100: shown 97, item click 98, continue
            // navigation 99, set as via point 100.
            case R.id.sogounav_nav_speech_result_show:
                return 97;	
            case R.id.sogounav_nav_speech_result_item_click:
                return 98;
            case R.id.sogounav_nav_speech_result_set_via:
                return 100;
            case R.id.sogounav_nav_speech_result_continue_nav:
                return 99;
            case R.id.sogounav_nav_traffic:
                return 89;
            case R.id.sogounav_nav_jam:
                return 55;
            case R.id.sogounav_nav_garmin:
                return 56;
            case R.id.sogounav_poplayer_nav_along:
                return 150;
            // The progress-bar settings give 147 to 149 on this page, against 66 to 68 in
            // settingPageMapper.
            case R.id.sogounav_settingsProgress:
                return 147;
            case R.id.sogounav_settings_progress_emap:
                return 148;	
            case R.id.sogounav_settings_progress_normal:
                return 149;	
            case R.id.sogounav_nav_emap_click:
                return 141;	
            case R.id.sogounav_nav_along_click:
                return 145;	
            case R.id.sogounav_nav_along_more_click:
                return 146;	
            case R.id.sogounav_nav_dialog_hide:
                return 92;
            case R.id.sogounav_nav_ford_end_log:
                return 160;
            // The ATM setting and its pop-up take 156 to 159 here, against 75 to 78 in
            // settingPageMapper.
            case R.id.sogounav_settingsATM:
                return 156;
            case R.id.sogounav_nav_atm_show:
                return 157;
            case R.id.sogounav_nav_atm_click_item:
                return 158;	
            case R.id.sogounav_nav_atm_hide:
                return 159;
        }
        return 0;
    }
    public static final int PERSONAL_CENTER_PAGE_ID = 10084;

    /**
     * Table for PERSONAL_CENTER_PAGE_ID. Codes are 1, 2 and 4 to 8, with the user head image at
     * 10. Code 3 is not produced.
     */
    private static int personalCenterPageMapper(int viewId) {
        switch (viewId) {
            case R.id.sogounav_personal_center_page_show:
                return 1;
            case R.id.sogounav_TitleBarLeftButton:
                return 2;
            case R.id.sogounav_setting_favorite:
                return 4;
            case R.id.sogounav_setting_citypack_layout:
                return 5;
            case R.id.sogounav_setting_illegalcheck_layout:
                return 6;
            case R.id.sogounav_setting_item:
                return 7;
            case R.id.sogounav_setting_help:
                return 8;
            case R.id.sogounav_user_head_img:
                return 10;
        }
        return 0;
    }

    public static final int ROUTE_DRIVE_PAGE_ID = 10014;

    /**
     * Table for ROUTE_DRIVE_PAGE_ID. Two pairs of ids share a code: back and cancel both give 2
     * through stacked cases, and settings_lans and settings_port both give 3 through separate
     * returns. So a 2 or 3 from this page cannot be traced back to one id.
     */
    private static int routeDrivePage(int viewId) {
        switch (viewId) {
            case R.id.sogounav_route_drive_page_show:
                return 1;
            case R.id.sogounav_back:
            case R.id.sogounav_cancel:
                return 2;
            case R.id.sogounav_route_drive_refresh_appear:
                return 4;
            case R.id.sogounav_route_drive_refresh_click:
                return 5;
            case R.id.sogounav_route_drive_scheme_btn_click:
                return 6;
            case R.id.sogounav_route_drive_start_nav:
                return 7;
            case R.id.sogounav_route_drive_start_mock_nav:
                return 8;
            case R.id.sogounav_route_drive_click_via:
                return 12;
            case R.id.sogounav_route_drive_del_via:
                return 14;
            case R.id.sogounav_route_drive_show_tip:
                return 15;
            case R.id.sogounav_delete:
                return 16;
            case R.id.sogounav_route_drive_setting_dialog_show:
                return 17;
            case R.id.sogounav_route_drive_park_click:
                return 27;
            // The settings dialog options take 18 (avoid fee), 19 (avoid high), 20 (via) and 26
            // (car limit), with end park at 50 and close at 51.
            case R.id.sogounav_route_drive_setting_dialog_avoid_fee:
                return 18;
            case R.id.sogounav_route_drive_setting_dialog_avoid_high:
                return 19;
            // The passing-list clicks take 21 (road), 22 (city), 23 (service) and 24 (offline).
            // The offline download and close ids give 25 and 47.
            case R.id.sogounav_route_drive_passing_city_click:
                return 22;
            case R.id.sogounav_route_drive_passing_road_click:
                return 21;
            case R.id.sogounav_route_drive_setting_dialog_via:
                return 20;
            case R.id.sogounav_route_drive_passing_offline_click:
                return 24;
            case R.id.sogounav_route_drive_passing_service_click:
                return 23;
            case R.id.sogounav_route_drive_passing_offline_download:
                return 25;
            case R.id.sogounav_route_drive_setting_dialog_carlimit:
                return 26;
            case R.id.sogounav_route_drive_setting_dialog_endpark:
                return 50;
            case R.id.sogounav_route_drive_settings_carlimitEdit:
                return 29;
            case R.id.sogounav_route_drive_settings_carlimitDelete:
                return 30;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_show:
                return 32;
            case R.id.sogounav_settings_lans:
                return 3;
            case R.id.sogounav_settings_port:
                return 3;
            case R.id.sogounav_settings_nav_dialog_city:
                return 33;
            case R.id.sogounav_settings_nav_dialog_num:
                return 34;
            case R.id.sogounav_settings_nav_dialog_del:
                return 35;
            // The car-limit delete dialog takes 38 (shown), 39 (confirm) and 40 (cancel).
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_show:
                return 38;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_ok:
                return 39;
            case R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_cancel:
                return 40;
            // The line-item "more" menu takes 41 to 45: options clicked, dialog shown, cancel,
            // favor, mock navigation.
            case R.id.sogounav_route_drive_line_item_more_options_click:
                return 41;
            case R.id.sogounav_route_drive_line_item_more_dialog_show:
                return 42;
            case R.id.sogounav_route_drive_line_item_more_dialog_cancel:
                return 43;
            case R.id.sogounav_route_drive_line_item_more_dialog_favor_btn:
                return 44;
            case R.id.sogounav_route_drive_line_item_more_dialog_mocknav_btn:
                return 45;
            case R.id.sogounav_route_drive_setting_dialog_close:
                return 51;
            case R.id.sogounav_route_drive_carlimit_dialog_positive:
                return 48;
            case R.id.sogounav_route_drive_carlimit_dialog_negative:
                return 49;
            case R.id.sogounav_route_drive_passing_offline_close:
                return 47;
            case R.id.sogounav_route_drive_setting_avoid_jam:
                return 46;
            case R.id.sogounav_route_drive_new_scheme_show:
                return 11;
            // The along-route search takes 54 to 57. The refuel group takes 58 to 61, with its
            // close id at 61. The ATM group takes 62 to 65, with its close id at 65.
            case R.id.sogounav_route_drive_search_along_click:
                return 54;
            case R.id.sogounav_route_drive_search_along_clear:
                return 55;
            case R.id.sogounav_route_drive_search_along_item:
                return 56;
            case R.id.sogounav_route_drive_search_along_close:
                return 57;
            case R.id.sogounav_route_drive_search_refuel_layout:
                return 58;
            case R.id.sogounav_route_drive_search_along_refuel_any:
                return 59;
            case R.id.sogounav_route_drive_search_along_refuel_item:
                return 60;
            case R.id.sogounav_route_drive_search_atm_layout:
                return 62;
            case R.id.sogounav_route_drive_search_along_atm_any:
                return 63;
            case R.id.sogounav_route_drive_search_along_atm_item:
                return 64;
            case R.id.SettingsNaviCarLimitRules:
                return 72;
            case R.id.atm_view_settingsClose:
                return 65;
            case R.id.refuel_view_settingsClose:
                return 61;
            // Tapping outside to cancel the via pop-up is 13. Setting and deleting a via POI are
            // 66 and 67.
            case R.id.sogounav_route_drive_click_outside_cacel_via_pop:
                return 13;
            case R.id.sogounav_route_drive_set_via_poi:
                return 66;
            case R.id.sogounav_route_drive_delete_via_poi:
                return 67;

        }
        return 0;
    }

    public static final int SETTING_NAV_PAGE_ID = 10075;

    /**
     * Table for SETTING_NAV_PAGE_ID, the only page table without a show id, so this page never
     * produces code 1. The remaining entries reuse navMapper's settings ids with their own codes,
     * for example broad show 44 and hide 45.
     */
    private static int settingNavPageMapper(int viewId) {
        switch (viewId) {
            // The car-limit, jam and garmin entries give 6, 8 and 9.
            case R.id.sogounav_settingsCarLimit:
                return 6;
            case R.id.sogounav_settingsJam:
                return 8;
            case R.id.sogounav_settingsGarmin_click:
                return 9;
            case R.id.sogounav_settings_rotate:
                return 35;
            case R.id.sogounav_settings_norotate:
                return 36;
            case R.id.sogounav_nav_broad_show:
                return 44;
            case R.id.sogounav_nav_broad_hide:
                return 45;
            case R.id.sogounav_settings_custom:
                return 34;
            case R.id.sogounav_settings_custom_lin1_1:
                return 38;
            case R.id.sogounav_settings_custom_lin1_2:
                return 37;
            case R.id.sogounav_settings_custom_lin3_1:
                return 41;
            case R.id.sogounav_settings_custom_lin3_2:
                return 42;
            case R.id.sogounav_nav_navview_show:
                return 32;	
            case R.id.sogounav_nav_navview_hide:
                return 33;	
            case R.id.sogounav_nav_navview_street:
                return 39;	
            case R.id.sogounav_nav_navview_building:
                return 40;
            case R.id.sogounav_settings_normal:
                return 46;
            case R.id.sogounav_settings_simple:
                return 47;

        }
        return 0;
    }

    private static int personalMessageMapper(int viewId) {
        return 0;
    }

    private static int personalNavSumMapper(int viewId) {
        return 0;
    }

    private static int violationDetailMapper(int viewId) {
        return 0;
    }

    private static int shareLayer(int viewId) {
        return 0;
    }

    private static int driveTrackMapper(int viewId) {
        return 0;
    }

    private static int myAwardMapper(int viewId) {
        return 0;
    }

    private static int personalScoreTaskMapper(int viewId) {
        return 0;
    }

    private static int scoreDetailMapper(int viewId) {
        return 0;
    }

    private static int personalNavSummaryMapper(int viewId) {
        return 0;
    }

    private static int searchNearByMapper(int viewId) {
        return 0;
    }

    private static int trafficdogPageMapper(int viewId) {
        return 0;
    }

    private static int thematicPageMapper(int viewId) {
        return 0;
    }

    private static int thematicDetailPageMapper(int viewId) {
        return 0;
    }

    private static int searchResultOtherPage(int viewId) {
        return 0;
    }

    private static int subwayPageMapper(int viewId) {
        return 0;
    }

    private static int searchGroupBuyMapper(int viewId) {
        return 0;
    }

    private static int searchThirdWebMapper(int viewId) {
        return 0;
    }

    private static int busMainPageMapper(int viewId) {
        return 0;
    }

    private static int busMainMorePageMapper(int viewId) {
        return 0;
    }

    private static int busInputPageMapper(int viewId) {
        return 0;
    }

    private static int searchDeatilMapper(int viewId) {
        return 0;
    }

    private static int callTaxiPageMapper(int viewId) {
        return 0;
    }

    private static int mocknavPageMapper(int viewId) {
    	return 0;
    }

    private static int gameSubmitMapper(int viewId) {
        return 0;
    }

    private static int gameSubmitSuccessMapper(int viewId) {
        return 0;
    }

    private static int gamePageMapper(int viewId) {
        return 0;
    }

    private static int gameDetailPageMapper(int viewId) {
        return 0;
    }

    private static int carBrandCityMapper(int viewId) {
        return 0;
    }

    private static int cartModelMapper(int viewId) {
        return 0;
    }

    private static int violationCityMapper(int viewId) {
        return 0;
    }

    private static int walkNavMapper(int viewId) {
        return 0;
    }

    private static int walkNavSummaryMapper(int viewId) {
        return 0;
    }

    private static int userPlaceMarkPage(int viewId) {
        return 0;
    }

    private static int userPlaceMarkSuccessPage(int viewId) {
        return 0;
    }

    private static int userPlaceMarkRecordPage(int viewId) {
        return 0;
    }

    private static int mainMoreTab(int viewId) {
        return 0;
    }

    private static int navSummaryMapper(int viewId) {
        return 0;
    }

    /**
     * Public entry point. It returns the page-independent code if there is one, otherwise the code
     * from the table chosen by currentPageId, otherwise 0. For example, mapper(FAVORITE_PAGE,
     * R.id.sogounav_map_op_zoom_in) returns 10305 from mapOpMapper, while mapper(FAVORITE_PAGE,
     * R.id.sogounav_main_tab_home) returns 0, because favoriteMapper does not list that id.
     */
    public static int mapper(int currentPageId, int currentViewId) {
        // ids shared by all pages take precedence over page specific ones
        int commonId = commonMapper(currentViewId);
        // Every table uses 0 to mean "not listed", so any positive value counts as a hit. If a
        // real code were 0 or negative, it would be ignored here and the page table would be
        // consulted instead.
        if (commonId > 0) {
            return commonId;
        }
        // The branches compare currentPageId with the page constants. Each of the 24 constants
        // declared in this class has exactly one branch, and all their values differ, so the order
        // of the branches does not change any result. A new page needs both a constant and a
        // branch, or it will only ever get common codes.
        if (currentPageId == MAIN_PAGE_ID) {
            return mainMapper(currentViewId);
        } else if (currentPageId == SEARCH_INTERMI_PAGE_ID) {
            return searchIntermiMapper(currentViewId);
        } else if (currentPageId == SEARCH_INPUT_PAGE_ID) {
            return searchInputMapper(currentViewId);
        } else if (currentPageId == SEARCH_RESULT_PAGE_ID) {
            return searchResultMapper(currentViewId);
        } else if (currentPageId == MAP_SELECT_PAGE_ID) {
            return mapSelectedMapper(currentViewId);
        } else if (currentPageId == ROUTE_DRIVE_PAGE_ID) {
            return routeDrivePage(currentViewId);
        } else if (currentPageId == PERSONAL_CENTER_PAGE_ID) {
            return personalCenterPageMapper(currentViewId);
        } else if (currentPageId == NAV_PAGE_ID) {
            return navMapper(currentViewId);
        } else if (currentPageId == SETTING_PAGE_ID) {
            return settingPageMapper(currentViewId);
        } else if (currentPageId == FAVORITE_PAGE) {
            return favoriteMapper(currentViewId);
        } else if (currentPageId == DOWNLOAD_CITYPACK_DOWNLOAD_PAGE) {
            return downloadCityPackMapper(currentViewId);
        } else if (currentPageId == DOWNLOAD_CITYPACK_CITYLIST_PAGE) {
            return citypackListMapper(currentViewId);
        } else if (currentPageId == LOGIN_PAGE_ID) {
            return loginPageMapper(currentViewId);
        } else if (currentPageId == REGISTER_PAGE_ID) {
            return registerPageMapper(currentViewId);
        } else if (currentPageId == REG_COMFIRM_PAGE_ID) {
            return regConfimPageMapper(currentViewId);
        } else if (currentPageId == UC_VERIF_PHONE_PAGE_ID) {
            return UCVerifPhonePageMapper(currentViewId);
        } else if (currentPageId == ABOUT_PAGE_ID) {
            return aboutPageMapper(currentViewId);
        } else if (currentPageId == FEEDBACK_PAGE_ID) {
            return feedbackPageMapper(currentViewId);
        } else if (currentPageId == PERSONAL_CENTER_HELP_PAGE_ID) {
            return personalCenterHelpPageMapper(currentViewId);
        } else if (currentPageId == SOGOUNAV_GUIDE_PAGE_ID) {
            return guidePageMapper(currentViewId);
        } else if (currentPageId == FAVORITE_POI_DETAIL_PAGE) {
            return favoriteDetailMapper(currentViewId);
        } else if (currentPageId == ROAD_REMIND_COMMIT_PAGE) {
            return roadRemindCommitMapper(currentViewId);
        } else if (currentPageId == ROAD_REMIND_SETTING_PAGE) {
            return roadRemindMapper(currentViewId);
        } else if(currentPageId == SETTING_NAV_PAGE_ID){
        	return settingNavPageMapper(currentViewId);
        }
        // Reached only when currentPageId matches none of the page constants; such pages get 0 for
        // every id that is not common.
        return 0;
    }

    /**
     * Looks up ids that give the same code on every page. First comes this switch, whose codes lie
     * between 10001 and 10173. Next is popLayer, then mapOpMapper, each tried only when the
     * previous one returned 0. An id listed here hides any entry for the same id in a page table,
     * because mapper returns as soon as this method gives a positive code.
     */
    private static int commonMapper(int viewId) {
        switch (viewId) {
            // The new-user task ids are not listed in case order: page show 10026, voice-dog click
            // 10027, page closed 10028, quit dialog shown 10029, and the dialog's negative and
            // positive buttons 10033 and 10034.
            case R.id.sogounav_new_user_task_hint_page_show:
                return 10045;
            case R.id.sogounav_new_user_task_jump_clicked:
                return 10035;
            case R.id.sogounav_voice_dog_imge_click_when_wakeup:
                return 10126;
            // The favor remark dialog takes 10118 (shown), 10119 (cancel) and 10120 (confirm),
            // then 10137 for an input click and 10173 for input delete.
            case R.id.sogounav_favor_remark_dialog_show:
                return 10118;
            case R.id.sogounav_favor_remark_dialog_cancel:
                return 10119;
            case R.id.sogounav_favor_remark_dialog_confirm:
                return 10120;
            case R.id.sogounav_favor_remark_dialog_input_click:
                return 10137;
            case R.id.sogounav_favor_remark_dialog_input_delete:
                return 10173;
            case R.id.sogounav_info_dialog_show:
                return 10127;
            case R.id.sogounav_info_dialog_click:
                return 10128;
            case R.id.sogounav_new_user_task_complete_view_hide_auto:
                return 10044;
            case R.id.sogounav_new_user_task_complete_view_show:
                return 10049;
            case R.id.sogounav_new_user_task_more_help_clicked:
                return 10039;
            case R.id.sogounav_new_user_task_page_closed:
                return 10028;
            case R.id.sogounav_new_user_task_page_show:
                return 10026;
            case R.id.sogounav_new_user_task_page_voicedog_clicked:
                return 10027;
            case R.id.sogounav_new_user_task_quit_dialog_negative_clicked:
                return 10033;
            case R.id.sogounav_new_user_task_quit_dialog_positive_clicked:
                return 10034;
            case R.id.sogounav_new_user_task_quit_dialog_show:
                return 10029;
            case R.id.sogounav_new_user_task_start_clicked:
                return 10040;
            case R.id.sogounav_new_user_task_step_number:
                return 10047;
            case R.id.sogounav_new_user_task_step_success:
                return 10048;
            // The route request and its result give 10030 and 10031 on every page, because they
            // are checked before any page table.
            case R.id.sogounav_route_request:
                return 10030;
            case R.id.sogounav_route_request_result:
                return 10031;
            // The voice dialog ids take 10001 to 10003 for show, close and background click. The
            // dog click ids take 10010, 10011 and 10038, and the setting-related ids 10012 to
            // 10015.
            case R.id.sogounav_voice_dialog_show:
                return 10001;
            case R.id.sogounav_voice_dialog_close:
                return 10002;
            case R.id.sogounav_voice_dialog_bg_click:
                return 10003;
            case R.id.sogounav_voice_dialog_dog_click:
                return 10010;
            case R.id.sogounav_voice_dialog_dog_click_maskshow:
                return 10011;
            case R.id.sogounav_voice_dialog_dog_click_maskhide:
                return 10038;
            case R.id.sogounav_voice_dialog_setting_click:
                return 10012;
            case R.id.sogounav_voice_dialog_setting_close_click:
                return 10013;
            case R.id.sogounav_voice_dialog_setting_wake_switch:
                return 10014;
            case R.id.sogounav_voice_dialog_setting_use_help_click:
                return 10015;
        }
        // This is reached only when the switch above did not return. popLayer is tried before
        // mapOpMapper, so if the same id were ever listed in both, the pop-layer code would win.
        int result = popLayer(viewId);
        if (result == 0) {
            result = mapOpMapper(viewId);
        }
        return result;
    }

    private static int routeResultPopMapper(int viewId) {
		return 0;
	}
    
    private static int navStateMapper(int viewId) {
		return 0;
	}
    
    private static int startAndEndSelectMapper(int viewId) {
		return 0;
	}
    
    private static int favoriteGroupMapper(int viewId) {
		return 0;
	}
    
    private static int searchRouteMapper(int viewId) {
		return 0;
	}
    
    /**
     * Page-independent codes for the pop layer, reached through commonMapper. Codes lie between
     * 10057 and 10172. The explicit default only breaks out, and the final return supplies the 0
     * that tells commonMapper to go on to mapOpMapper.
     */
    private static int popLayer(int viewId) {
    	switch (viewId) {
			case R.id.sogounav_pop_layer_set_end:
				return 10057;
				
			// Clicking the layout gives 10147, and clicking its struct part gives 10139. The open,
			// close-by-mask, go and favorite actions take 10130 to 10133.
			case R.id.sogounav_pop_layer_click_layout:
				return 10147;

			case R.id.sogounav_pop_layer_click_layout_struct:
				return 10139;

			case R.id.sogounav_pop_layer_click_go:
				return 10132;
				
			case R.id.sogounav_pop_layer_open:
				return 10130;
				
			case R.id.sogounav_pop_layer_click_favorite:
				return 10133;
				
			case R.id.sogounav_pop_layer_close_by_click_mask:
				return 10131;
				
			case R.id.sogounav_poplayer_dialog_more_click:
				return 10172;
				
			default:
				break;
		}
		return 0;
	}	

    /**
     * The last page-independent table, reached only when both the common switch and popLayer
     * returned 0. Any id listed here gets the same code whatever page key is passed to mapper.
     */
    private static int mapOpMapper(int viewId) {
        switch (viewId) {
            // The buttons for locate, traffic switch and zoom in and out give 10301, 10303, 10305
            // and 10306.
            case R.id.sogounav_map_op_locate:
                return 10301;
            case R.id.sogounav_map_op_traffic_switch:
                return 10303;
            case R.id.sogounav_map_op_zoom_in:
                return 10305;
            case R.id.sogounav_map_op_zoom_out:
                return 10306;
            // Gesture-style ids lie between 10105 and 10113: touch 10105, long press 10106, drag
            // 10107, and the three zoom-in and zoom-out pairs at 10108 to 10113.
            case R.id.sogounav_map_op_map_drag:
                return 10107;
            case R.id.sogounav_map_op_df_zoom_in:
                return 10108;	
            case R.id.sogounav_map_op_df_zoom_out:
                return 10109;	
            case R.id.sogounav_map_op_dt_zoom_in:
                return 10110;	
            case R.id.sogounav_map_op_dc_zoom_out:
                return 10111;	
            case R.id.sogounav_map_op_s_zoom_in:
                return 10112;	
            case R.id.sogounav_map_op_s_zoom_out:
                return 10113;	
            case R.id.sogounav_map_op_map_touch:
                return 10105;	
            case R.id.sogounav_map_op_map_long_press:	
                return 10106;	
            case R.id.sogounav_map_op_click_social:	
                return 10316;
            // The three locate modes take 10800 to 10802, in the order browse, nav, follow.
            case R.id.sogounav_map_op_locate_brows:	
                return 10800;
            case R.id.sogounav_map_op_locate_nav:	
                return 10801;

            case R.id.sogounav_map_op_locate_follow:	
                return 10802;
            // The continue-navigation dialog takes 10041 (shown), 10042 (cancel) and 10043
            // (navigate). Because it sits in this shared table, its codes come back the same from
            // any page.
            case R.id.sogounav_continue_nav_dialog_show:
                return 10041;
            case R.id.sogounav_continue_nav_dialog_cancel:
                return 10042;	
            case R.id.sogounav_continue_nav_dialog_nav:
                return 10043;	
        }
        return 0;
    }

    /**
     * 公交路线详情
     *
     */
    private static int routeBusDetailMapper(int viewId){
    	
    	return 0;	
    }
    
    private static int routeBusSegmentsMapper(int viewId){
    	
    	return 0;	
    }
    
    private static int routeWalkMapper(int viewId){
    	
    	return 0;	
    }
    private static int addCarMapper(int viewId){
    	
    	    return 0;	
    }
    private static int favoriteSearchResultMapper(int viewId){
    	return 0;	
    	
    }
    
    private static int favoriteLongPressDialogMapper(int viewId){
    	return 0;	
    	
    }
    private static int favoritePoiDetailMapper(int viewId){
    	return 0;
    }
    
    private static int routeInputMapper(int viewId){
    	return 0;
    }
}
