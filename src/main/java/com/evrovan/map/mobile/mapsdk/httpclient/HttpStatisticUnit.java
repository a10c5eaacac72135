package com.evrovan.map.mobile.mapsdk.httpclient;

/**
 * Traffic figures of one HttpClient request: URL, byte count and time used.
 */
public class HttpStatisticUnit {
    public String m_urlStr;
    public int m_nDataSize;
    public long m_lUsedMs;

    public void resetStatistic() {
        m_urlStr = null;
        m_nDataSize = 0;
        m_lUsedMs = 0;
    }
}
