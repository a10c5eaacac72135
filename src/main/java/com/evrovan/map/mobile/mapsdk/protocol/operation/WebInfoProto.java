/*
 * Holds the target of a web entry, which is a URL or a local page id, plus a type, description
 * text, description colour and tip text. Every field is a string, an enum or a long, so clone adds
 * no copying of its own, and isNull judges emptiness from the two target fields alone.
 */
package com.evrovan.map.mobile.mapsdk.protocol.operation;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class WebInfoProto extends AbstractBaseObject {

    private static final long serialVersionUID = 1L;

    public enum WebType {
        ACTIVITY, SUBJECT, GENERAL
    }

    private String mWebUrl = "";
    private String mLocalPageId = "";
    private String showDesc = "";
    private WebType mWordType;
    private long descColor;
    private String showTip = "";

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    /**
     * If the superclass refuses to clone, the object itself is returned, so the caller may end up
     * sharing this instance.
     */
    @Override
    public WebInfoProto clone() {
        try {
            return (WebInfoProto) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public void setWebUrl(String mWebUrl) {
        this.mWebUrl = mWebUrl;
    }

    public String getLocalPageId() {
        return mLocalPageId;
    }

    public void setLocalPageId(String localPageId) {
        this.mLocalPageId = localPageId;
    }

    public WebType getType() {
        return mWordType;
    }

    public void setType(WebType type) {
        this.mWordType = type;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public long getDescColor() {
        return descColor;
    }

    public void setDescColor(long descColor) {
        this.descColor = descColor;
    }
    
    /**
     * True only when both the url and the local page id are empty; for example, an empty url with
     * page id "p1" does not count as null.
     */
    @Override
    public boolean isNull() {
    	return EmptyUtils.isEmpty(mWebUrl) && EmptyUtils.isEmpty(mLocalPageId);
    }
}
