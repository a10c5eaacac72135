/*
 * Request parameters for downloading the speech-synthesis resource file; version is the only
 * field, and it is checked for null and written into the query string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 语音合成资源文件下载入参
 */
public class TTSSoDownParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * Emits "&version=<version>" only when version is non-empty, otherwise an empty string; e.g.
     * version "3" gives "&version=3". The value is appended without encoding.
     */
    @Override
    protected String getQueryParams() {
        StringBuilder sbQuery = new StringBuilder();
        if(!EmptyUtils.isEmpty(version)){
            sbQuery.append("&").append("version");
            sbQuery.append("=");
            sbQuery.append(version);
        }
        return sbQuery.toString();
    }


    /**
     * Checks version first, then lets the superclass checks decide the final result.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(version, "version");
        return super.checkParamsValid();
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
