/*
 * Describes a request handed back to the caller: a URL, a method, request and response encodings,
 * a parameter string and a list of headers. The setters are package-private, so only code in this
 * package fills an instance in, and callers read it through the getters. clone gives the copy its
 * own header list, holding clones of each header, so editing a copy's headers never touches the
 * source.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.collect;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回的requestInfo基本信息
 * 
 */
public class ViolationCollectJobRequestInfo extends AbstractBaseObject{
    
    /**
     * 数据请求地址
     */
    private String url = "";
    
    /**
     * get or post
     */
    private String method = "";
    
    /**
     * 请求内容的编码方式
     */
    private String encoding = "";
    
    /**
     * 返回数据的编码方式
     */
    private String charset = "";
    
    /**
     * 参数
     */
    private String params = "";
    
    /**
     * 请求头ViolationCollectJobRequestHead
     */
    private List<ViolationCollectJobRequestHead> headers = new ArrayList<ViolationCollectJobRequestHead>();
    
    @Override
    protected ViolationCollectJobRequestInfo clone() throws CloneNotSupportedException {
        ViolationCollectJobRequestInfo rinfo = (ViolationCollectJobRequestInfo)super.clone();
        
        //将请求头 clone 一下 
        if (this.headers != null) {
            // Without a new list the copy would share the source's list after super.clone, and
            // adding or removing a header on one would show up on the other.
            rinfo.headers = new ArrayList<ViolationCollectJobRequestHead>(this.headers.size());
            for (ViolationCollectJobRequestHead h : this.headers) {
                // Each header is cloned as well, so copies never share header objects; a null
                // entry in the list would throw NullPointerException here.
                rinfo.headers.add(h.clone());
            }
        }
        return rinfo;
    }


    public String getUrl() {
        return url;
    }


    void setUrl(String u) {
        url = u;
    }


    public String getMethod() {
        return method;
    }


    void setMethod(String m) {
        method = m;
    }


    public String getEncoding() {
        return encoding;
    }


    void setEncoding(String e) {
        encoding = e;
    }


    public String getCharset() {
        return charset;
    }


    void setCharset(String c) {
        charset = c;
    }


    public String getParams() {
        return params;
    }


    void setParams(String p) {
        params = p;
    }


    /**
     * This returns the live list, so changes the caller makes to it change this object.
     */
    public List<ViolationCollectJobRequestHead> getHeaders() {
        return headers;
    }


    /**
     * The list is stored as given. A null list is allowed, and clone then skips the header copy
     * and leaves the copy's headers null.
     */
    void setHeaders(List<ViolationCollectJobRequestHead> h) {
        headers = h;
    }

        
}
