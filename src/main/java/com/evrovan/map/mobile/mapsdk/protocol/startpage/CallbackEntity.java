package com.evrovan.map.mobile.mapsdk.protocol.startpage;

/**
 * A start-page ad callback: its address and whether it is sent as a GET.
 */
public class CallbackEntity {
    private String url;
    private boolean get;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
