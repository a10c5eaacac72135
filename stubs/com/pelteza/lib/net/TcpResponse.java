// Stand-in for the HUD device SDK's TCP listener interface (the SDK is not served by any registry).
package com.pelteza.lib.net;

public interface TcpResponse {
    void onNotifyResolution(short w, short h);

    void onTcpClose();
}
