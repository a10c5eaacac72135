/*
 * Sends one command over a CarMessageClient and turns the byte reply into text.
 */
package com.evrovan.map.android.sogounav.carcontrol;

import com.welbetro.framework.CarMessageClient;

public class ProtocolHelper {

    private CarMessageClient.ResultCallback callback = new CarMessageClient.ResultCallback() {
    };

    private CarMessageClient commandChannel = new CarMessageClient();

    public ProtocolHelper(){

    }

    public String decodeText(int cmd,String source){
        // The command is sent with no payload; the reply bytes are decoded using source.
        byte[] data = commandChannel.sendCommand(cmd, null);
        return CarMessageClient.bytesToString(data,source);
    }


}
