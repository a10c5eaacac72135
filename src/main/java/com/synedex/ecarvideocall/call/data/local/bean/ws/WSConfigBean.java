package com.synedex.ecarvideocall.call.data.local.bean.ws;

/** Address of the call websocket, as the service's config answer gives it. */
public class WSConfigBean {
    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
