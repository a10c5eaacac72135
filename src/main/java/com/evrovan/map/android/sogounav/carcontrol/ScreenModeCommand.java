/*
 * Receives a screen-mode command, reads the mode as an int from the start of the query bytes,
 * hands it to the controller and replies with a single byte of 1.
 */
package com.evrovan.map.android.sogounav.carcontrol;

import com.welbetro.framework.CarMessageClient;
import com.welbetro.framework.ICarMessageCommand;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/*
 * 屏幕状态切换命令
 *
 * */
class ScreenModeCommand extends ICarMessageCommand.Stub {

    /**
     * Set by NavScreenController's constructor; handleCommand depends on it being non-null.
     */
    NavScreenController controller;

    @Override
    public byte[] handleCommand(byte[] query) {
        int mode = CarMessageClient.bytesToInt(query, 0);
        Logger2.debug("carMessage", "onCommand  screen mode : " + mode);
        controller.applyScreenMode(mode);
        byte[] value = new byte[1];
        // The reply is 1 even if the mode is later dropped, because applyScreenMode only posts the
        // work.
        value[0] = 1;
        return value;
    }

}
