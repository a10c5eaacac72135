package com.evrovan.map.navi.poisearch;

import com.evrovan.map.mobile.navidata.NativeLibLoader;

/**
 * 离线POI搜索，在离线数据包中搜索
 */
public class PoiSearchEngine {

    static {
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("navidataengine");
        } catch (UnsatisfiedLinkError e) {
        }
        try {
            System.loadLibrary("NaviSDK");
        } catch (UnsatisfiedLinkError e) {
            NativeLibLoader.loadLibrary("NaviSDK", "/META-INF/lib/");
        }
    }

    private long m_ptrCObj; // c++对象

    private native int create(PoiSearchConfigure configure);

    private native PoiSearchResult search(long ptr, PoiSearchRequest request);

    public PoiSearchEngine(PoiSearchConfigure configure) {
        create(configure);
    }

    /**
     * null while the native engine is not created
     */
    public PoiSearchResult search(PoiSearchRequest request) {
        if (m_ptrCObj != 0) {
            return search(m_ptrCObj, request);
        }
        return null;
    }
}
