package com.evrovan.map.mobile.datacollect;

/**
 * Receives 1 for Wi-Fi, 2 for another connected network, or 3 for no connection, as computed by
 * CollectorManager.
 */
public interface NetworkStatusListener {
    /**
     * 网络状态回调接口
     * @param status 网络状态
     */
    public void onNetworkStatus(int status);
}
