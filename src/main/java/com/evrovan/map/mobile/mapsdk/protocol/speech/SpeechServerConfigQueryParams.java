/*
 * Parameters for the speech server configuration request. They add no URL query text and always
 * pass validation.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 语音服务器配置
 */
public class SpeechServerConfigQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        // Returns the text of an empty buffer, which is "".
        StringBuffer params = new StringBuffer();
        return params.toString();
    }

    @Override
    protected boolean checkParamsValid() {
        return true;
    }
}
