/*
 * Bridges the car's message service and the navigation page. One lazily created instance owns a
 * ProtocolHelper for outgoing text queries and a ScreenModeCommand that the service calls with a
 * new mode. That command calls applyScreenMode, which moves to the UI thread and passes the mode
 * to setNaviMode only if the current page is a NavPage with navigation running; otherwise the mode
 * is dropped.
 */
package com.evrovan.map.android.sogounav.carcontrol;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.welbetro.framework.ICarMessageCommand;

/**
 * 车载屏幕控制类
 * 负责与车载核心device的通信
 *
 */
public class NavScreenController {

    private NavScreenController() {
        messenger = new ProtocolHelper();
        screenModeCommand = new ScreenModeCommand();
        // Back-reference so incoming commands reach applyScreenMode on this instance.
        screenModeCommand.controller = this;
    }

    private ProtocolHelper messenger;

    private ScreenModeCommand screenModeCommand;

    /** The binder that the car's message service calls with a new screen mode. */
    public ICarMessageCommand getScreenModeCommand() {
        return screenModeCommand;
    }

    public static NavScreenController getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; JVM class initialisation makes that creation
         * happen once.
         */
        private static NavScreenController instance = new NavScreenController();
    }


    public String getMessageText() {
        // Sends this command code with a null source and returns the decoded reply.
        return messenger.decodeText(0x00300002, null);
    }

    private int screenMode = -1;

    final void applyScreenMode(final int mode) {
        // The current page is checked when the runnable runs on the UI thread, not when the mode
        // arrived.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Page page = MapUtils.getCurrentPage();
                if (page instanceof NavPage) {
                    NavPage current = (NavPage) page;
                    if (current.isNaviRunning()) {
                        current.setNaviMode(mode);
                    }
                }
            }
        });
    }

}
