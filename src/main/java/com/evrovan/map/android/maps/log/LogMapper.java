/*
 * Translates an Android view id, seen on a given page, into the integer event code used for
 * logging. The package-visible mapper is the single entry point. It first asks commonMapper, which
 * covers the route-request, voice and info widgets and then falls through to the pop-layer and
 * map-operation tables. Only when that yields zero does it dispatch on the page constant to one
 * per-page switch. Page codes are small numbers counted from 1 within each page, while shared
 * codes start at 10001, so the two ranges never overlap, and 0 means no match. The class keeps no
 * state, so calls may come in any order.
 */
package com.evrovan.map.android.maps.log;

import com.evrovan.map.android.sogounav.R;

public final class LogMapper {
    // 主页
    public static final int MAIN_PAGE_ID = 1;

    // 输入页
    public static final int SEARCH_INPUT_PAGE_ID = 2;
    // 结果页
    public static final int SEARCH_RESULT_PAGE_ID = 3;
    // 路线-汽车
    public static final int ROUTE_DRIVE_PAGE_ID = 4;
    // 导航页
    public static final int NAV_PAGE_ID = 5;
    // 登入页
    public static final int LOGIN_PAGE = 6;
    // 注册页
    public static final int REGISTER_PAGE = 7;
    // 确认登入、注册页
    public static final int REG_COMFIRM_PAGE = 8;
    // 关于页面
    public static final int ABOUT_PAGE_ID = 10;

    //城市包下载页
    public static final int DOWNLOAD_CITYPACK_DOWNLOAD_PAGE = 11;

    //城市包城市列表展示页
    public static final int DOWNLOAD_CITYPACK_CITYLIST_PAGE = 12;

    //地图选择页
    public static final int MAP_SELECT_PAGE_ID = 13;

    //我的收藏页
    public static final int FAVORITE_PAGE = 14;

    //反馈页面
    public static final int FEEDBACK_PAGE_ID = 15;


    /**
     * The shared tables take precedence: when commonMapper returns a positive code the page is
     * never consulted, so a view listed there logs the same code on every page. For example,
     * R.id.sogounav_map_op_locate with NAV_PAGE_ID returns 10100 before navMapper runs. Otherwise
     * the page switch picks one per-page table, and its result is returned unchanged.
     */
    static int mapper(int currentPage, int viewId) {
        // commonMapper never returns a negative value, so index is either a shared code of 10001
        // or more, or 0.
        int index = commonMapper(viewId);
        // Testing for greater than zero matches exactly the case where a shared table recognised
        // the view, since every code those tables produce is positive.
        if (index > 0) {
            return index;
        }
        // There is no default branch. When currentPage matches no constant, index keeps the 0 from
        // commonMapper and that is returned. Each page branch overwrites index with its table's
        // result, so a table's own 0 also means no event for that view.
        switch (currentPage) {
            case MAIN_PAGE_ID:
                index = mainMapper(viewId);
                break;
            case SEARCH_INPUT_PAGE_ID:
                index = searchInputMapper(viewId);
                break;
            case SEARCH_RESULT_PAGE_ID:
                index = searchResultMapper(viewId);
                break;
            case ROUTE_DRIVE_PAGE_ID:
                index = routeDrivePage(viewId);
                break;
            case NAV_PAGE_ID:
                index = navMapper(viewId);
                break;
            case LOGIN_PAGE:
                index = loginPageMapper(viewId);
                break;
            case REGISTER_PAGE:
                index = registerPageMapper(viewId);
                break;
            case REG_COMFIRM_PAGE:
                index = regConfimPageMapper(viewId);
                break;
            case MAP_SELECT_PAGE_ID:
                index = mapSelectedMapper(viewId);
                break;
            case ABOUT_PAGE_ID:
                index = aboutPageMapper(viewId);
                break;
            case DOWNLOAD_CITYPACK_DOWNLOAD_PAGE:
                index = downloadCityPackMapper(viewId);
                break;
            case DOWNLOAD_CITYPACK_CITYLIST_PAGE:
                index = citypackListMapper(viewId);
                break;
            case FAVORITE_PAGE:
                index = favoriteMapper(viewId);
                break;
            case FEEDBACK_PAGE_ID:
                index = feedbackPageMapper(viewId);
                break;
        }
        // The result is the chosen page table's code with no offset added. For example,
        // ROUTE_DRIVE_PAGE_ID with sogounav_route_drive_start_nav returns 7, and an unmatched view
        // on a known page returns 0.
        return index;
    }

    /**
     * Maps views on the drive route page to codes 1 through 20; nothing here yields 9 or 10. A
     * view id listed in none of the cases returns 0, which mapper passes back as no event.
     */
    private static int routeDrivePage(int viewId) {

        int index = 0;
        // Case labels must be constant expressions, so R.id values have to be compile-time
        // constants here, and Java rejects a repeated label within one switch. The same id may
        // still appear in the switches of other methods, with a different code in each.
        switch (viewId) {
            case R.id.sogounav_route_drive_page_show:
                index = 1;
                break;
            case R.id.sogounav_settings_lans:
                //方案2处绘制
                index = 3;
                break;
            //回退，返回至结果页
            case R.id.sogounav_cancel:
            // Falls through from sogounav_cancel, so both the cancel and back views log code 2.
            case R.id.sogounav_back:
                index = 2;
                break;
            //前-汽车-行程详情 方案轴刷新提示框-出现
            case R.id.sogounav_route_drive_refresh_appear:
                index = 4;
                break;
            //前-汽车-行程详情 方案轴刷新提示框-点击刷新路线
            case R.id.sogounav_route_drive_refresh_click:
                index = 5;
                break;
            // 选中路线
            case R.id.sogounav_route_drive_scheme_btn_click:
                index = 6;
                break;
            //开始导航
            case R.id.sogounav_route_drive_start_nav:
                index = 7;
                break;
            //模拟导航
            case R.id.sogounav_route_drive_start_mock_nav:
                index = 8;
                break;
            // 前-汽车-行程详情 路线出现或者刷新
            case R.id.sogounav_route_drive_new_scheme_show:
                index = 11;
                break;
            //前-汽车-搜索（长按地图）或点击地点搜索框中搜索时-点击添加途径点 - 选点
            case R.id.sogounav_route_drive_click_via:
                index = 12;
                break;
            //点击外部取消途经点浮层
            case R.id.sogounav_route_drive_click_outside_cacel_via_pop:
                index = 13;
                break;
            //前-汽车-拖拽途径点后- 变换途径点 - 删除
            case R.id.sogounav_route_drive_del_via:
                index = 14;
                break;
            //前-汽车-行程详情 提示框-出现
            case R.id.sogounav_route_drive_show_tip:
                index = 15;
                break;
            //前-汽车-行程详情 设置框-删除文字说明-点击
            case R.id.sogounav_delete:
                index = 16;
                break;
            //前-汽车-行程详情 设置框-点击
            case R.id.sogounav_route_drive_setting_dialog_show:
                index = 17;
                break;
            //是否避开收费路段-选择回调
            case R.id.sogounav_route_drive_setting_dialog_avoid_fee:
                index = 18;
                break;
            //是否避开高速路段-选择回调
            case R.id.sogounav_route_drive_setting_dialog_avoid_high:
                index = 19;
                break;
            //前-汽车-行程详情 设置框-选择允许智能途经点
            case R.id.sogounav_route_drive_setting_dialog_via:
                index = 20;
                break;
        }

        return index;
    }

    /**
     * 发现-个人、最新消息页面
     *
     * @param viewId
     * @return
     */
    private static int userPlaceMarkRecordPage(int viewId) {
        return 0;
    }

    /**
     * 发现-个人、申请成功页面
     *
     * @param viewId
     * @return
     */
    private static int userPlaceMarkSuccessPage(int viewId) {
        return 0;
    }

    /**
     * 发现-个人-点个新地点页面及状态
     *
     * @param viewId
     * @return
     */
    private static int userPlaceMarkPage(int viewId) {
        return 0;
    }

    /**
     * 前-公共交通-地图-地铁线路图 har/tip, view
     *
     * @param viewId
     * @return
     */
    private static int subwayPageMapper(int viewId) {
        return 0;
    }

    /**
     * -前-公共交通-地图列表，har view
     *
     * @param viewId
     * @return
     */
    private static int searchResultOtherPage(int viewId) {
        return 0;
    }

    /**
     * Reached only when mapper gets FEEDBACK_PAGE_ID and commonMapper found nothing. It assigns 1
     * to 5 in case order and returns 0 for any other view.
     */
    private static int feedbackPageMapper(int viewId) {
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_feedback_page_show:
                index = 1;
                break;
            case R.id.sogounav_feedback_page_back:
                index = 2;
                break;
            case R.id.sogounav_feedback_page_content:
                index = 3;
                break;
            case R.id.sogounav_feedback_page_phone_number:
                index = 4;
                break;
            case R.id.sogounav_feedback_page_commit:
                index = 5;
                break;
        }
        return index;
    }

    /**
     * 前-公共交通-设置
     *
     * @param viewId
     * @return
     */
    private static int settingPageMapper(int viewId) {
        return 0;
    }


    /**
     * about页
     *
     * @param viewId
     * @return
     */
    private static int aboutPageMapper(int viewId) {

        // Check-upgrade (3) and click-upgrade (4) are separate view ids, so the two upgrade
        // actions are logged as distinct events. Any other id returns 0.
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_about_page_show:
                index = 1;
                break;
            case R.id.sogounav_about_page_back:
                index = 2;
                break;
            case R.id.sogounav_about_page_check_upgrade:
                index = 3;
                break;
            case R.id.sogounav_about_page_click_upgrade:
                index = 4;
                break;
        }
        return index;
    }

    /**
     * 前-公共交通-个人-驾车轨迹
     *
     * @param viewId
     * @return
     */
    private static int driveTrackMapper(int viewId) {
        return 0;
    }

    // 导航相关
    private static int walkNavMapper(int viewId) {
        return 0;

    }

    private static int mocknavPageMapper(int viewId) {
        return 0;
    }

    private static int trafficdogPageMapper(int viewId) {
        return 0;
    }


    private static int busInputPageMapper(int viewId) {
        return 0;
    }

    private static int busMainPageMapper(int viewId) {
        return 0;
    }

    private static int busMainMorePageMapper(int viewId) {
        return 0;
    }

    private static int navStateMapper(int viewId) {
        return 0;
    }

    private static int personalNavSummaryMapper(int viewId) {
        return 0;
    }

    private static int personalNavSumMapper(int viewId) {
        return 0;
    }

    private static int scoreDetailMapper(int viewId) {
        return 0;
    }

    private static int walkNavSummaryMapper(int viewId) {
        return 0;
    }


    /**
     * 公共UI层
     *
     * @param viewId
     * @return
     */
    private static int commonMapper(int viewId) {
        // Holds the codes shared by all pages and is tried before any page table. Explicit cases
        // cover route request (10030 to 10032), voice dialog (10001 to 10003) and info dialog
        // (10126 to 10128). Every other view id goes to the default branch, which consults
        // popLayer and then mapOpMapper.
        int index = 0;
        switch (viewId) {
            // 查询条件
            case R.id.sogounav_route_request:
                // Because commonMapper runs first, these three codes are returned even when
                // currentPage is ROUTE_DRIVE_PAGE_ID, and the drive route table is never asked
                // about these ids.
                index = 10030;
                break;
            case R.id.sogounav_route_request_result:
                index = 10031;
                break;
            case R.id.sogounav_route_strategy:
                index = 10032;
                break;

            //语音唤起
            case R.id.sogounav_voice_dialog_show:
                // The voice dialog takes the lowest shared codes. Show, close and background click
                // log 10001, 10002 and 10003 respectively.
                index = 10001;
                break;
            case R.id.sogounav_voice_dialog_close:
                index = 10002;
                break;
            case R.id.sogounav_voice_dialog_bg_click:
                index = 10003;
                break;

            //信息浮层
            case R.id.sogounav_info_dialog_show:
                index = 10127;
                break;
            case R.id.sogounav_info_dialog_click:
                index = 10128;
                break;
            // Code 10126 is grouped beside the info dialog's 10127 and 10128 rather than with the
            // voice dialog codes 10001 to 10003.
            case R.id.sogounav_voice_dog_imge_click_when_wakeup:
                index = 10126;
                break;
            default:
                // The default runs only when no explicit case above matched, so an explicit case
                // here would shadow the same id in popLayer or mapOpMapper. popLayer is asked
                // first; if it returns 0, mapOpMapper decides, and its 0 for an unknown id becomes
                // this method's 0.
                index = popLayer(viewId);
                // The early return keeps mapOpMapper from overwriting a pop-layer match. For
                // example, sogounav_pop_layer_open yields 10050 and stops here.
                if (index != 0) {
                    return index;
                }
                index = mapOpMapper(viewId);
                break;
        }
        return index;
    }

    /**
     * 登入页面
     *
     * @param viewId
     * @return
     */
    private static int loginPageMapper(int viewId) {

        // Codes 1 to 10 follow case order, and the qq, weibo and weixin buttons get 4, 5 and 6.
        // Unlisted views return 0, which mapper returns unchanged.
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_login_page_show:
                index = 1;
                break;
            case R.id.sogounav_login_page_back_btn:
                index = 2;
                break;
            case R.id.sogounav_login_page_register_btn:
                index = 3;
                break;
            case R.id.sogounav_login_page_qq_btn:
                index = 4;
                break;
            case R.id.sogounav_login_page_weibo_btn:
                index = 5;
                break;
            case R.id.sogounav_login_page_weixin_btn:
                index = 6;
                break;
            case R.id.sogounav_login_page_account_input:
                index = 7;
                break;
            case R.id.sogounav_login_page_psw_input:
                index = 8;
                break;
            case R.id.sogounav_login_page_forget_pass_btn:
                index = 9;
                break;
            case R.id.sogounav_login_page_login_btn:
                index = 10;
                break;
        }
        return index;

    }

    /**
     * 注册页面
     *
     * @param viewId
     * @return
     */
    private static int registerPageMapper(int viewId) {

        // Numbering restarts at 1 in each page table, so the same code, such as 3, is returned for
        // different views on the login, register and confirm pages. Only the currentPage passed to
        // mapper tells them apart.
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_register_page_show:
                index = 1;
                break;
            case R.id.sogounav_register_page_back_btn:
                index = 2;
                break;
            case R.id.sogounav_register_page_phone_number:
                index = 3;
                break;
            case R.id.sogounav_register_page_psw_input:
                index = 4;
                break;
            case R.id.sogounav_register_page_pass_show_btn:
                index = 5;
                break;
            case R.id.sogounav_register_page_next_btn:
                index = 6;
                break;
        }
        return index;

    }

    /**
     * 确认注册页面
     *
     * @param viewId
     * @return
     */
    private static int regConfimPageMapper(int viewId) {

        // Serves REG_COMFIRM_PAGE (8). Four views map to 1 through 4 in case order, and all others
        // map to 0.
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_register_confirm_page_show:
                index = 1;
                break;
            case R.id.sogounav_register_confirm_page_refresh_btn:
                index = 2;
                break;
            case R.id.sogounav_register_confirm_page_next_btn:
                index = 3;
                break;
            case R.id.sogounav_register_confirm_page_input:
                index = 4;
                break;
        }
        return index;

    }


    /**
     * 发现-我的奖品
     *
     * @param viewId
     * @return
     */
    private static int myAwardMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-我的贡献
     *
     * @param viewId
     * @return
     */
    private static int gameSubmitMapper(int viewId) {
        return 0;
    }

    private static int gameSubmitSuccessMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 - 故障车 - 添加车辆
     *
     * @param viewId
     * @return
     */
    private static int addCarMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 - 故障车 - 违章城市
     *
     * @param viewId
     * @return
     */
    private static int violationCityMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 - 故障车 - 品牌城市
     *
     * @param viewId
     * @return
     */
    private static int carBrandCityMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 - 故障车 - 品牌城市
     *
     * @param viewId
     * @return
     */
    private static int cartModelMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 - 故障车 - 违章详情
     *
     * @param viewId
     * @return
     */
    private static int violationDetailMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活
     *
     * @param viewId
     * @return
     */
    private static int gamePageMapper(int viewId) {
        return 0;
    }

    /**
     * 发现-底栏 - 车生活 详情
     *
     * @param viewId
     * @return
     */
    private static int gameDetailPageMapper(int viewId) {
        return 0;
    }

    /**
     * 叫车页面-作为右下角指标
     *
     * @param viewId
     * @return
     */
    private static int callTaxiPageMapper(int viewId) {
        return 0;
    }

    /**
     * 主题活动列表页
     *
     * @param viewId
     * @return
     */
    private static int thematicPageMapper(int viewId) {
        return 0;
    }

    /**
     * 主题活动详情页
     *
     * @param viewId
     * @return
     */
    private static int thematicDetailPageMapper(int viewId) {
        return 0;
    }


    /**
     * 前-公交路线-行程详情-步行
     *
     * @param viewId
     * @return
     */
    private static int routeWalkMapper(int viewId) {
        return 0;
    }

    /**
     * 前-公交路线-行程详情-公交
     *
     * @param viewId
     * @return
     */
    private static int routeBusDetailMapper(int viewId) {
        return 0;
    }

    /**
     * 前-公交路线-行程详情-方案轴
     *
     * @param viewId
     * @return
     */
    private static int routeBusSegmentsMapper(int viewId) {
        return 0;
    }

    /**
     * 个人通勤
     *
     * @param viewId
     * @return
     */
    private static int navSummaryMapper(int viewId) {
        return 0;
    }

    /**
     * Serves NAV_PAGE_ID (5) with codes 1 and 3 through 56; code 2 is not produced. Several
     * settings ids also appear in mainMapper with different codes, so the result depends on
     * currentPage. For example, sogounav_settings_port gives 23 here and 50 on MAIN_PAGE_ID.
     */
    private static int navMapper(int viewId) {
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_nav_page_show:
                index = 1;
                break;
            case R.id.sogounav_nav_preview:
                index = 3;
                break;
            case R.id.sogounav_navi_more:
                index = 4;
                break;
            case R.id.sogounav_navi_quit:
                index = 5;
                break;
            case R.id.sogounav_navi_continue:
                index = 6;
                break;
            case R.id.sogounav_nav_loading_gps_icon_show:
                index = 7;
                break;
            case R.id.sogounav_nav_garmin_close:
                index = 8;
                break;
            case R.id.sogounav_navi_park:
                index = 9;
                break;
            case R.id.sogounav_nav_park_bg_show:
                index = 10;
                break;
            case R.id.sogounav_nav_park_close:
                index = 11;
                break;
            case R.id.sogounav_nav_park_poi:
                index = 12;
                break;
            case R.id.sogounav_nav_dialog_hide:
                index = 13;
                break;
            case R.id.sogounav_nav_dialog_show:
                index = 14;
                break;

            // From code 15 onward the cases cover settings and option views. Each show/hide pair
            // gets consecutive codes, e.g. sogounav_nav_orient_show is 20 and
            // sogounav_nav_orient_hide is 21.
            case R.id.sogounav_settingsNearestRoadGas:
                index = 15;
                break;
            case R.id.sogounav_settingsAlongRoadGas:
                index = 16;
                break;
            case R.id.sogounav_settingsNaviEndPark:
                index = 17;
                break;
            case R.id.sogounav_nav_voice:
                index = 18;
                break;
            case R.id.sogounav_settingsOrient:
                index = 19;
                break;
            case R.id.sogounav_nav_orient_show:
                index = 20;
                break;
            case R.id.sogounav_nav_orient_hide:
                index = 21;
                break;
            case R.id.sogounav_settings_orient_auto:
                index = 22;
                break;
            case R.id.sogounav_settings_port:
                index = 23;
                break;
            case R.id.sogounav_settings_land:
                index = 24;
                break;
            case R.id.sogounav_settingsDayMode:
                index = 25;
                break;
            case R.id.sogounav_nav_daymode_show:
                index = 26;
                break;
            case R.id.sogounav_nav_daymode_hide:
                index = 27;
                break;
            case R.id.sogounav_settings_daymode_auto:
                index = 28;
                break;
            case R.id.sogounav_settings_day:
                index = 29;
                break;
            case R.id.sogounav_settings_night:
                index = 30;
                break;
            case R.id.sogounav_settingsGas:
                index = 31;
                break;
            case R.id.sogounav_nav_gas_show:
                index = 32;
                break;
            case R.id.sogounav_nav_gas_hide:
                index = 33;
                break;
            case R.id.sogounav_settings_other:
                index = 34;
                break;
            case R.id.sogounav_settings_petrochina:
                index = 35;
                break;
            case R.id.sogounav_settings_sinopec:
                index = 36;
                break;
            case R.id.sogounav_settings_shell:
                index = 37;
                break;
            case R.id.sogounav_settingsNavView:
                index = 38;
                break;
            case R.id.sogounav_nav_navview_show:
                index = 39;
                break;
            case R.id.sogounav_nav_navview_hide:
                index = 40;
                break;
            case R.id.sogounav_settings_rotate:
                index = 41;
                break;
            case R.id.sogounav_settings_norotate:
                index = 42;
                break;
            case R.id.sogounav_settings_custom:
                index = 43;
                break;
            // The custom_lin ids and the navview street and building ids are shared with
            // mainMapper. There they map to 68 through 73 instead of the 44 through 49 they get
            // here.
            case R.id.sogounav_settings_custom_lin1_1:
                index = 44;
                break;
            case R.id.sogounav_settings_custom_lin1_2:
                index = 45;
                break;
            case R.id.sogounav_nav_navview_street:
                index = 46;
                break;
            case R.id.sogounav_nav_navview_building:
                index = 47;
                break;
            case R.id.sogounav_settings_custom_lin3_1:
                index = 48;
                break;
            case R.id.sogounav_settings_custom_lin3_2:
                index = 49;
                break;
            case R.id.sogounav_settingsBroad:
                index = 50;
                break;
            case R.id.sogounav_nav_broad_show:
                index = 51;
                break;
            case R.id.sogounav_nav_broad_hide:
                index = 52;
                break;
            case R.id.sogounav_settings_normal:
                index = 53;
                break;
            case R.id.sogounav_settings_simple:
                index = 54;
                break;
            case R.id.sogounav_nav_jam:
                index = 55;
                break;
            case R.id.sogounav_nav_garmin:
                index = 56;
                break;
        }
        return index;
    }

    private static int startAndEndSelectMapper(int viewId) {
        return 0;
    }



    /**
     * Serves FAVORITE_PAGE (14) with codes 1 to 8 in case order. An id outside these eight cases
     * returns 0.
     */
    private static int favoriteMapper(int viewId) {
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_favorite_page_show:
                index = 1;
                break;
            case R.id.sogounav_favorite_item_click:
                index = 2;
                break;
            case R.id.sogounav_favorite_sync:
                index = 3;
                break;
            case R.id.sogounav_favorite_edit:
                index = 4;
                break;
            case R.id.sogounav_favorite_complete:
                index = 5;
                break;
            case R.id.sogounav_favorite_modify_home:
                index = 6;
                break;
            case R.id.sogounav_favorite_modify_company:
                index = 7;
                break;
            case R.id.sogounav_favorite_remark:
                index = 8;
                break;
        }
        return index;
    }

    private static int favoriteSearchResultMapper(int viewId) {
        return 0;
    }

    private static int favoriteGroupMapper(int viewId) {
        return 0;
    }

    private static int favoritePoiDetailMapper(int viewId) {
        return 0;
    }

    private static int favoriteLongPressDialogMapper(int viewId) {
        return 0;
    }

    private static int favoriteSelectMapper(int viewId) {
        return 0;
    }

    /**
     * Serves MAP_SELECT_PAGE_ID (13). Clicking and selecting a list item are separate view ids
     * with codes 3 and 4, so the two gestures are logged apart.
     */
    private static int mapSelectedMapper(int viewId) {
        int index = 0;
        switch (viewId){
            case R.id.sogounav_map_select_show:
                index = 1;
                break;
            case R.id.sogounav_map_select_cancel:
                index = 2;
                break;
            case R.id.sogounav_map_select_click_list_item:
                index = 3;
                break;
            case R.id.sogounav_map_select_select_list_item:
                index = 4;
        }
        return index;
    }

    /**
     * 前-公共交通-路径方案结果浮层
     *
     * @param viewId
     * @return
     */
    private static int routeResultPopMapper(int viewId) {
        return 0;
    }

    /**
     * 前-公共交通-路径查询
     *
     * @param viewId
     * @return
     */
    private static int routeInputMapper(int viewId) {
        return 0;
    }


    /**
     * 前-搜索-网页
     *
     * @param viewId
     * @return
     */
    private static int searchThirdWebMapper(int viewId) {
        return 0;
    }


    /**
     * 前-搜索-团购
     *
     * @param viewId
     * @return
     */
    private static int searchGroupBuyMapper(int viewId) {
        return 0;
    }


    /**
     * 前-搜索-路线
     *
     * @param viewId
     * @return
     */
    private static int searchRouteMapper(int viewId) {
        return 0;
    }


    /**
     * 前-搜索-周边搜索
     *
     * @param viewId
     * @return
     */
    private static int searchNearByMapper(int viewId) {
        return 0;
    }


    /**
     * Serves SEARCH_RESULT_PAGE_ID (3) with codes 1 to 22. The portrait and landscape ear click
     * and drag are separate ids (6 and 7, then 21 and 22), so orientation is carried in the logged
     * code.
     */
    private static int searchResultMapper(int viewId) {

        int index = 0;
        switch (viewId){
            case R.id.sogounav_srp_show:
                index = 1;
                break;
            case R.id.sogounav_srp_back_btn:
                index = 2;
                break;
            case R.id.sogounav_srp_edt_click:
                index = 3;
                break;
            case R.id.sogounav_srp_favor_click:
                index = 4;
                break;
            case R.id.sogounav_srp_go_click:
                index = 5;
                break;
            case R.id.sogounav_srp_portrait_ear_click:
                index = 6;
                break;
            case R.id.sogounav_srp_portrait_ear_drag:
                index = 7;
                break;
            case R.id.sogounav_srp_load_more:
                index = 8;
                break;
            case R.id.sogounav_srp_category_click:
                index = 9;
                break;
            case R.id.sogounav_srp_sort_click:
                index = 10;
                break;
            case R.id.sogounav_srp_item_click:
                index = 11;
                break;
            // The category and sort popups each log a show, a select and two ways of hiding, by
            // the button again or by the mask. This gives 12 to 15 for category and 16 to 19 for
            // sort.
            case R.id.sogounav_srp_category_pop_show:
                index = 12;
                break;
            case R.id.sogounav_srp_category_select_click:
                index = 13;
                break;
            case R.id.sogounav_srp_category_hide_pop_by_click_category:
                index = 14;
                break;
            case R.id.sogounav_srp_category_hide_pop_by_click_mask:
                index = 15;
                break;
            case R.id.sogounav_srp_sort_pop_show:
                index = 16;
                break;
            case R.id.sogounav_srp_sort_select_click:
                index = 17;
                break;
            case R.id.sogounav_srp_sort_hide_pop_by_click_sort:
                index = 18;
                break;
            case R.id.sogounav_srp_sort_hide_pop_by_click_mask:
                index = 19;
                break;
            case R.id.sogounav_srp_search_here_click:
                index = 20;
                break;
            case R.id.sogounav_srp_landscape_ear_click:
                index = 21;
                break;
            case R.id.sogounav_srp_landscape_ear_drag:
                index = 22;
                break;
        }
        return index;
    }

    /**
     * 前-搜索-点-搜出的点－公交车，公交车结果-点详情
     *
     * @param viewId
     * @return
     */
    private static int searchDeatilMapper(int viewId) {
        return 0;
    }

    /**
     * Serves SEARCH_INPUT_PAGE_ID (2) with codes 1 to 13 in case order. Searching by the on-screen
     * button (7) and by the soft-keyboard action (8) are different ids and codes.
     */
    private static int searchInputMapper(int viewId) {
        int index = 0;

        switch (viewId) {
            case R.id.sogounav_search_page_show:
                index = 1;
                break;
            case R.id.sogounav_search_page_back_btn:
                index = 2;
                break;

            case R.id.sogounav_search_page_edt_click:
                index = 3;
                break;

            case R.id.sogounav_search_page_edt_clear:
                index = 4;
                break;

            case R.id.sogounav_search_page_clean_history:
                index = 5;
                break;

            case R.id.sogounav_search_page_map_select_click:
                index = 6;
                break;

            case R.id.sogounav_search_page_search_btn:
                index = 7;
                break;

            case R.id.sogounav_search_page_soft_input_search:
                index = 8;
                break;

            case R.id.sogounav_search_page_hotword_click:
                index = 9;
                break;

            case R.id.sogounav_search_page_item_click:
                index = 10;
                break;

            case R.id.sogounav_search_page_tips_show:
                index = 11;
                break;

            case R.id.sogounav_search_page_tips_click:
                index = 12;
                break;

            case R.id.sogounav_search_page_category_tips_click:
                index = 13;
                break;
        }
        return index;
    }


    /**
     * 主页logger mapper
     *
     * @param viewId
     * @return
     */
    private static int mainMapper(int viewId) {
        // Serves MAIN_PAGE_ID (1) and covers the tabs, nearby categories and settings views of the
        // main page, codes 1 to 81. Codes 14 and 43 are not produced. The nearby hotel case gives
        // 20 although it is listed after bank (22), so codes are not in case order.
        int index = 0;

        switch (viewId) {
            // 首页
            case R.id.sogounav_main_page_show:
                index = 1;
                break;
            case R.id.sogounav_TitlebarEditor:
                index = 2;
                break;
            case R.id.sogounav_main_tab_map:
                index = 3;
                break;
            case R.id.sogounav_main_history_tab_show:
                index = 4;
                break;
            case R.id.sogounav_main_tab_nearby:
                index = 5;
                break;
            case R.id.sogounav_main_tab_setting:
                index = 6;
                break;
            case R.id.sogounav_main_history_tab_show_id:
                index = 7;
                break;
            case R.id.sogounav_main_tab_home:
                index = 8;
                break;
            case R.id.sogounav_home_long_pressed:
                index = 9;
                break;
            case R.id.sogounav_main_tab_company:
                index = 10;
                break;
            case R.id.sogounav_company_long_pressed:
                index = 11;
                break;
            case R.id.sogounav_main_tab_favor:
                index = 12;
                break;
            case R.id.sogounav_main_page_history_item:
                index = 13;
                break;
            case R.id.sogounav_navhistory_longpress_records:
                index = 15;
                break;
            case R.id.sogounav_navhistory_clear_records_layout:
                index = 16;
                break;
            case R.id.sogounav_main_near_by_tab_show_id:
                index = 17;
                break;
            case R.id.sogounav_SearchEditText:
                index = 18;
                break;
            case R.id.sogounav_nearby_item_foods:
                index = 19;
                break;
            case R.id.sogounav_nearby_item_amusemen:
                index = 21;
                break;
            case R.id.sogounav_nearby_item_bank:
                index = 22;
                break;
            case R.id.sogounav_nearby_item_hotel:
                index = 20;
                break;
            case R.id.sogounav_nearby_item_toilet:
                index = 23;
                break;
            case R.id.sogounav_nearby_item_gas:
                index = 24;
                break;
            case R.id.sogounav_nearby_item_park:
                index = 25;
                break;
            case R.id.sogounav_nearby_item_car_wash:
                index = 26;
                break;
            case R.id.sogounav_nearby_item_4s_shop:
                index = 27;
                break;
            case R.id.sogounav_main_tab_setting_id:
                index = 28;
                break;
            case R.id.sogounav_user_head_img:
                index = 29;
                break;

            // Codes 30 to 46 belong to entries of the settings list, each a separate layout or
            // click id. Codes 47 onward cover the show, hide and option views of the individual
            // setting dialogs.
            case R.id.sogounav_setting_citypack_layout:
                index = 30;
                break;
            case R.id.sogounav_settings_navi_open_model_layout:
                index = 31;
                break;
            case R.id.sogounav_settings_navi_skin_model_layout:
                index = 32;
                break;
            case R.id.sogounav_settings_navi_gas_type_display_layout:
                index = 33;
                break;
            case R.id.sogounav_settings_navi_settings_layout:
                index = 34;
                break;
            case R.id.sogounav_settings_navi_broadcast_model_layout:
                index = 35;
                break;
            case R.id.sogounav_settingsJam_click:
                index = 36;
                break;
            case R.id.sogounav_settingsGarmin_click:
                index = 37;
                break;
            case R.id.sogounav_settingsspeech_click:
                index = 38;
                break;
            case R.id.sogounav_settingsspeechwakeup_click:
                index = 39;
                break;
            case R.id.sogounav_settings_navi_map_style_layout:
                index = 40;
                break;
            case R.id.sogounav_settingShowFavor_click:
                index = 41;
                break;
            case R.id.sogounav_settingShowSocial_click:
                index = 42;
                break;
            case R.id.sogounav_menu_feedback_layout:
                index = 44;
                break;
            case R.id.sogounav_setting_about_layout:
                index = 45;
                break;
            case R.id.sogounav_setting_login_out:
                index = 46;
                break;
            // Option ids that also occur in navMapper (orient auto, port, land, the custom_lin ids
            // and navview street and building) get different codes here. For example,
            // sogounav_settings_orient_auto is 49 on the main page and 22 on the navigation page.
            case R.id.sogounav_orient_settings_show:
                index = 47;
                break;
            case R.id.sogounav_orient_settings_hide:
                index = 48;
                break;
            case R.id.sogounav_settings_orient_auto:
                index = 49;
                break;
            case R.id.sogounav_settings_port:
                index = 50;
                break;
            case R.id.sogounav_settings_land:
                index = 51;
                break;
            case R.id.sogounav_skin_setting_show:
                index = 52;
                break;
            case R.id.sogounav_skin_setting_hide:
                index = 53;
                break;
            case R.id.sogounav_skin_setting_auto:
                index = 54;
                break;
            case R.id.sogounav_skin_setting_day:
                index = 55;
                break;
            case R.id.sogounav_skin_setting_night:
                index = 56;
                break;
            // Each settings dialog follows the same pattern: show, hide, then one code per option.
            // The gas dialog, for example, gives 57 for show, 58 for hide, 59 for auto and 60 to
            // 62 for the petrochina, sinopec and shell options.
            case R.id.sogounav_gas_setting_show:
                index = 57;
                break;
            case R.id.sogounav_gas_setting_hide:
                index = 58;
                break;
            case R.id.sogounav_gas_setting_auto:
                index = 59;
                break;
            case R.id.sogounav_gas_setting_petrochina:
                index = 60;
                break;
            case R.id.sogounav_gas_setting_sinopec:
                index = 61;
                break;
            case R.id.sogounav_gas_setting_shell:
                index = 62;
                break;
            case R.id.sogounav_navview_setting_show:
                index = 63;
                break;
            case R.id.sogounav_navview_setting_hide:
                index = 64;
                break;
            case R.id.sogounav_navview_setting_front:
                index = 65;
                break;
            case R.id.sogounav_navview_setting_north:
                index = 66;
                break;
            case R.id.sogounav_navview_setting_custom:
                index = 67;
                break;
            case R.id.sogounav_settings_custom_lin1_1:
                index = 68;
                break;
            case R.id.sogounav_settings_custom_lin1_2:
                index = 69;
                break;
            case R.id.sogounav_nav_navview_street:
                index = 70;
                break;
            case R.id.sogounav_nav_navview_building:
                index = 71;
                break;
            case R.id.sogounav_settings_custom_lin3_1:
                index = 72;
                break;
            case R.id.sogounav_settings_custom_lin3_2:
                index = 73;
                break;
            case R.id.sogounav_broad_setting_show:
                index = 74;
                break;
            case R.id.sogounav_broad_setting_hide:
                index = 75;
                break;
            case R.id.sogounav_broad_setting_normal:
                index = 76;
                break;
            case R.id.sogounav_broad_setting_simple:
                index = 77;
                break;
            // The map style options close the table; 81 for sogounav_mapstyle_setting_satellite is
            // the highest code this method returns.
            case R.id.sogounav_mapstyle_setting_show:
                index = 78;
                break;
            case R.id.sogounav_mapstyle_setting_hide:
                index = 79;
                break;
            case R.id.sogounav_mapstyle_setting_2d:
                index = 80;
                break;
            case R.id.sogounav_mapstyle_setting_satellite:
                index = 81;
                break;
        }

        return index;
    }


    /**
     * Reached only from commonMapper's default branch, so its codes apply on every page. It
     * produces 10050, 10051 and 10053 to 10057, while 10052 is not produced. It returns 0 for
     * anything else, which tells commonMapper to try mapOpMapper.
     */
    private static int popLayer(int viewId) {
        int index = 0;

        switch (viewId) {
            case R.id.sogounav_pop_layer_open:
                // 叠加图层等按钮被打开时
                index = 10050;
                break;

            case R.id.sogounav_pop_layer_close_by_click_mask:
                // 点击蒙版关闭浮层
                index = 10051;
                break;

            case R.id.sogounav_pop_layer_click_go:
                index = 10053;
                break;

            case R.id.sogounav_pop_layer_click_favorite:
                index = 10054;
                break;

            case R.id.sogounav_pop_layer_click_layout:
                index = 10055;
                break;

            case R.id.sogounav_pop_layer_click_layout_struct:
                index = 10056;
                break;
            case R.id.sogounav_pop_layer_set_end:
                index = 10057;
                break;
        }
        return index;
    }

    /**
     * Last table in commonMapper's chain. Its 0 for an unknown id makes mapper fall back to the
     * page lookup. Codes fall in three groups: 10100 and 10102 to 10114 for map gestures and
     * buttons (10101 is not produced), 10120 to 10122 for locate states, and 10080 to 10082 for
     * the continue-navigation dialog.
     */
    private static int mapOpMapper(int viewId) {
        int index = 0;

        switch (viewId) {
            case R.id.sogounav_map_op_locate:
                // 点击定位
                index = 10100;
                break;
            case R.id.sogounav_map_op_traffic_switch:
                // 点击交通
                index = 10102;
                break;
            case R.id.sogounav_map_op_zoom_in:
                // 点击放大（十字中的-）
                index = 10103;
                break;
            case R.id.sogounav_map_op_zoom_out:
                // 点击缩小（十字中的+）
                index = 10104;
                break;
            case R.id.sogounav_map_op_map_touch:
                // 点击非地图图层
                index = 10105;
                break;
            case R.id.sogounav_map_op_map_long_press:
                // 长按地图
                index = 10106;
                break;
            case R.id.sogounav_map_op_map_drag:
                // 拖动地图
                index = 10107;
                break;
            case R.id.sogounav_map_op_df_zoom_in:
                // 点击地标-放大
                index = 10108;
                break;
            case R.id.sogounav_map_op_df_zoom_out:
                // 点击地标-缩小
                index = 10109;
                break;
            case R.id.sogounav_map_op_dt_zoom_in:
                // 点击三级详情-放大
                index = 10110;
                break;
            case R.id.sogounav_map_op_dc_zoom_out:
                // 点击三级详情-缩小
                index = 10111;
                break;
            case R.id.sogounav_map_op_s_zoom_in:
                // 双击地图-放大
                index = 10112;
                break;
            case R.id.sogounav_map_op_s_zoom_out:
                // 双击地图-缩小
                index = 10113;
                break;
            case R.id.sogounav_map_op_click_social:
                //点开底栏分享按钮
                index = 10114;
                break;
            // The locate-state codes 10120 to 10122 are separate from the plain locate button's
            // 10100, so the state at click time appears in the logged code.
            case R.id.sogounav_map_op_locate_brows:
                //点击定位状态 - 普通状态
                index = 10120;
                break;
            case R.id.sogounav_map_op_locate_nav:
                //点击定位状态 - 导航态
                index = 10121;
                break;
            case R.id.sogounav_map_op_locate_follow:
                //点击定位状态 - 跟随态
                index = 10122;
                break;

            // These codes are lower than the map-operation block above them. Because they are
            // still at least 10001, they never collide with a per-page code.
            case R.id.sogounav_continue_nav_dialog_show:
                //开始时间浮层/是否继续导航  显示
                index = 10080;
                break;
            case R.id.sogounav_continue_nav_dialog_cancel:
                //取消导航
                index = 10081;
                break;
            case R.id.sogounav_continue_nav_dialog_nav:
                //继续导航
                index = 10082;
                break;
        }

        return index;
    }

    /**
     * 底栏分享浮层
     *
     * @param viewId
     * @return
     */
    private static int shareLayer(int viewId) {
        return 0;
    }


    /**
     * 我的贡献
     *
     * @param viewId
     * @return
     */
    private static int personalScoreTaskMapper(int viewId) {
        return 0;
    }

    /**
     * 前-公共交通-更多Tab
     *
     * @param viewId
     * @return
     */
    private static int mainMoreTab(int viewId) {
        return 0;
    }


    /**
     * 个人消息
     *
     * @param viewId
     * @return
     */
    private static int personalMessageMapper(int viewId) {
        return 0;
    }


    private static int roadRemindMapper(int viewId) {
        return 0;
    }


    /**
     * Serves DOWNLOAD_CITYPACK_DOWNLOAD_PAGE (11) with codes 1 to 19. Whole-list actions (3 to 5),
     * group actions (6 to 9), group expand and collapse (10, 11) and per-item options (12 to 18)
     * are separate ids, so each level logs its own code.
     */
    private static int downloadCityPackMapper(int viewId) {
        int index = 0;
        switch (viewId) {
            case R.id.sogounav_offline_source_page_show:
                index = 1;
                break;
            case R.id.sogounav_add_city_pack:
                index = 2;
                break;
            case R.id.sogounav_all_pack_update:
                index = 3;
                break;
            case R.id.sogounav_all_pack_pause:
                index = 4;
                break;
            case R.id.sogounav_all_pack_continue:
                index = 5;
                break;
            case R.id.sogounav_group_all_pack_update:
                index = 6;
                break;
            case R.id.sogounav_group_all_pack_pause:
                index = 7;
                break;
            case R.id.sogounav_group_all_pack_continue:
                index = 8;
                break;
            case R.id.sogounav_group_all_pack_cancel:
                index = 9;
                break;
            case R.id.sogounav_group_expand:
                index = 10;
                break;
            case R.id.sogounav_group_collapse:
                index = 11;
                break;
            case R.id.sogounav_option_update:
                index = 12;
                break;
            case R.id.sogounav_option_pause:
                index = 13;
                break;
            case R.id.sogounav_option_continue:
                index = 14;
                break;
            case R.id.sogounav_option_cancel:
                index = 15;
                break;
            case R.id.sogounav_option_delete_left_sweep:
                index = 16;
                break;
            case R.id.sogounav_option_delete_long_click:
                index = 17;
                break;
            // The braces around the last two cases only open a block scope and do not change how
            // the switch matches or breaks.
            case R.id.sogounav_option_delete_long_cancel: {
                index = 18;
                break;
            }
            case R.id.sogounav_citypack_change_path: {
                index = 19;
                break;
            }
        }

        return index;
    }

    /**
     * Serves DOWNLOAD_CITYPACK_CITYLIST_PAGE (12). Group and option ids shared with
     * downloadCityPackMapper get different codes here. For example, sogounav_group_all_pack_pause
     * is 8 on this page and 7 on the download page, and sogounav_option_cancel is 16 here and 15
     * there.
     */
    private static int citypackListMapper(int viewId) {
        int index = 0;

        switch (viewId) {
            case R.id.sogounav_city_pack_add_page_show:
                index = 1;
                break;
            case R.id.sogounav_city_pack_add_back_bnt:
                index = 2;
                break;
            case R.id.sogounav_city_pack_add_input:
                index = 3;
                break;
            case R.id.sogounav_city_pack_add_clear_txt:
                index = 4;
                break;
            case R.id.sogounav_city_pack_add_search_btn:
                index = 5;
                break;
            case R.id.sogounav_city_pack_add_inputsoft_search_btn:
                index = 6;
                break;
            // In place of the download page's update actions, this page has download actions, at 7
            // for the group and 13 for a single item.
            case R.id.sogounav_group_all_pack_download:
                index = 7;
                break;
            case R.id.sogounav_group_all_pack_pause:
                index = 8;
                break;
            case R.id.sogounav_group_all_pack_continue:
                index = 9;
                break;
            case R.id.sogounav_group_all_pack_cancel:
                index = 10;
                break;
            case R.id.sogounav_group_expand:
                index = 11;
                break;
            case R.id.sogounav_group_collapse:
                index = 12;
                break;
            case R.id.sogounav_option_download:
                index = 13;
                break;
            case R.id.sogounav_option_pause:
                index = 14;
                break;
            case R.id.sogounav_option_continue:
                index = 15;
                break;
            case R.id.sogounav_option_cancel:
                index = 16;
                break;
        }
        return index;
    }

}
