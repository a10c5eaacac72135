// Stand-in for the HUD device SDK's TCP client (the HUD device is not rebuilt). It never holds a
// connection, so nothing it is given reaches a device and the listener hears nothing.
package com.pelteza.lib.net;

import android.content.Context;

public class Client {
    public Client(Context context, TcpResponse listener) {
    }

    public void close() {
    }
}
