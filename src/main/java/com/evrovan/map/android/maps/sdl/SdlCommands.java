/*
 * Holds voice command phrases grouped by action, along with static actions those phrases can
 * trigger. Each action posts its work to the UI thread and acts only if the current page has the
 * expected type; otherwise it does nothing. exitNavigation is the exception: it also resets the
 * app to the main page whatever page is showing.
 */
package com.evrovan.map.android.maps.sdl;

import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;

public class SdlCommands {
    /**
     * Five ids, the same count as the phrase groups in ALL_COMMANDS.
     */
    public static final int[] SEQUENCE_IDS = new int[]{1000, 1001, 1002, 1003, 1004};

    public static final String[] HOME_COMMANDS = new String[]{"回家"};
    public static final String[] COMPANY_COMMANDS = new String[]{"去公司", "回公司"};
    public static final String[] SEARCH_COMMANDS = new String[]{"导航", "搜索", "检索", "目的地", "搜索目的地", "查找目的地"};
    public static final String[] STOP_COMMANDS = new String[]{"停止导航", "退出导航", "结束导航"};
    public static final String[] BACK_COMMANDS = new String[]{"回到首页", "回到地图", "取消检索", "取消路线计算", "返回"};

    /**
     * Groups are in the order home, company, search, stop, back. Reordering changes the position
     * of each group for any code that indexes into this array.
     */
    public static final String[][] ALL_COMMANDS = new String[][]{
            HOME_COMMANDS, COMPANY_COMMANDS, SEARCH_COMMANDS, STOP_COMMANDS, BACK_COMMANDS
    };


    public static void goHome() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage instanceof MainPage) {
                    ((MainPage) currentPage).navigateHome();
                }
            }
        });
    }

    public static void goToCompany() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage instanceof MainPage) {
                    ((MainPage) currentPage).navigateWork();
                }
            }
        });
    }

    /**
     * On the main page this opens the title-bar editor, and on a search result page it acts as a
     * tap on the title. On any other page nothing happens.
     */
    public static void openSearch() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage instanceof MainPage) {
                    ((MainPage) currentPage).onTitlebarEditorClick();
                } else {
                    if (currentPage instanceof SearchResultPage) {
                        ((SearchResultPage) currentPage).onTitleClick();
                    }
                }
            }
        });
    }

    /**
     * Leaves navigation only if the nav page is showing. exitNavigation does the same first, then
     * resets the app state.
     */
    public static void stopNavPage() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage instanceof NavPage) {
                    ((NavPage) currentPage).exitNavi(false, false);
                }
            }
        });
    }

    public static void exitNavigation() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage instanceof NavPage) {
                    ((NavPage) currentPage).exitNavi(false, false);
                }
                // These steps run even when no nav page was showing. They dismiss any pop layer,
                // open the main page, call moveToNavigation and clear SDL touch state.
                PopLayerHelper.getInstance().dismiss();
                MainPage.openPage();
                MapLocationManager.getInstance().moveToNavigation();
                SdlManager.getInstance().clearTouchState();
            }
        });
    }
}
