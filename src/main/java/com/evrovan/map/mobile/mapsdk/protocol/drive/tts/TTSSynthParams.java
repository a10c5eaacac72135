/*
 * Request parameters for turning text into speech. getQueryParams writes deviceId and userId,
 * which are inherited rather than declared here, and then the text. checkParamsValid requires text
 * before it defers to the superclass. The result field is only carried alongside the request and
 * is never written into the query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 语音合成入参
 */
public class TTSSynthParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;
    private TTSSynthResult result;

    /**
     * The optional keys come first, in a fixed order; e.g. deviceId "d1", an empty userId and text
     * "hi" yield "&deviceId=d1&text=" followed by the encoded text.
     */
    @Override
    protected String getQueryParams() {
        StringBuilder sbQuery = new StringBuilder();
        if(!EmptyUtils.isEmpty(deviceId)){
            sbQuery.append("&").append("deviceId");
            sbQuery.append("=");
            sbQuery.append(deviceId);
        }
        if(!EmptyUtils.isEmpty(userId)){
            sbQuery.append("&").append("userId");
            sbQuery.append("=");
            sbQuery.append(userId);
        }
        // text is always appended, even if empty; checkParamsValid requires it to be non-null.
        // The text value is URL-encoded as UTF-8; other values are appended as given.
        sbQuery.append("&").append("text");
        sbQuery.append("=");
        sbQuery.append(DataIdUtils.encode(text));
        return sbQuery.toString();
    }
    
    /**
     * Only text is checked in this method; deviceId and userId get no check here.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(text, "text");
        return super.checkParamsValid();
    }

    // 用户要合成的文本
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TTSSynthResult getResult() {
        return result;
    }

    public void setResult(TTSSynthResult result) {
        this.result = result;
    }

}
