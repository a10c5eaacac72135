package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 语音合成资源文件下载结果: update status, download url and size of the offline voice library.
 */
public class TTSSoDownResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private String updateStatus;
    private String url;
    private String size;

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
