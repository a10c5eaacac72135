/*
 * Base for short links that share the current map view together with a type-specific request.
 * getTinyFromUrl builds the long link from the live map center, the zoom, getType and
 * getRequestParams. getTinyUrlHolder calls setFromUrl, getUrl and getUrlWithText in that order and
 * bundles their results. The async methods pass this object and a listener to a task via
 * safeExecute.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TrafficTinyFromUrlTask;
import com.evrovan.map.android.maps.asynctasks.TrafficTinyUrlTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * 实时路况短串
 * 
 */
public abstract class TinyUrlTraffic extends TinyUrlBase {
    
    public TinyUrlTraffic(Context context) {
        super(context);
        
    }
    
    /**
     * Does nothing in this class, though getUrl(String), getTinyUrlAsync and getTinyUrlHolder all
     * call it before their main step.
     */
    public void setFromUrl(String fromUrl) {
    }
    
    public String getUrl(String fromUrl) throws HttpException, JSONException {
        setFromUrl(fromUrl);
        return getUrl();
    }
    
    public void getTinyUrlAsync(String fromUrl, boolean needSearchSelf, boolean needAnnotation,
            SogouMapTask.TaskListener<TinyUrlHolder> listener) {
        setFromUrl(fromUrl);
        getTinyUrlAsync(needSearchSelf, needAnnotation, listener);
    }
    
    public void getTinyUrlAsync(boolean needSearchSelf, boolean needAnnotation, SogouMapTask.TaskListener<TinyUrlHolder> listener) {
        TrafficTinyUrlTask task = new TrafficTinyUrlTask(mContext, needSearchSelf, needAnnotation, listener);
        task.safeExecute(new TinyUrlTraffic[]{this});
    }
    
    public void getTinyFromUrlAsync(boolean needSearchSelf, boolean needAnnotation, SogouMapTask.TaskListener<String> listener) {
        TrafficTinyFromUrlTask task = new TrafficTinyFromUrlTask(mContext, needSearchSelf, needAnnotation, listener);
        task.safeExecute(new TinyUrlTraffic[]{this});
    }
    
    /**
     * fromUrl is computed first because it is handed to setFromUrl before getUrl runs.
     * shareTinyUrl is then built from the short link just obtained.
     */
    public TinyUrlHolder getTinyUrlHolder() throws HttpException, JSONException {
        TinyUrlHolder holder = new TinyUrlHolder();
        holder.fromUrl = getTinyFromUrl();
        setFromUrl(holder.fromUrl);
        holder.tinyUrl = getUrl();
        holder.shareTinyUrl = getUrlWithText(holder.tinyUrl);
        
        return holder;
    }
    
    public String getTinyFromUrl() {
        // Example: center (1295.7, 482.2) at zoom 12 with type trace gives prefix +
        // "#c=1295,482,12&s=m==trace" followed by the request params; the center coordinates are
        // truncated to int.
        return new StringBuffer().append(MapConfig.getConfig().getTinyUrlInfo().getCreatePrefix()).append(
                "#c=" + (int) SysUtils.getMapCtrl().getMapScreenCenter().getX() + ","
                        + (int) (SysUtils.getMapCtrl().getMapScreenCenter().getY()) + ","
                        + SysUtils.getMapCtrl().getZoom()).append("&s=m==").append(this.getType()).append(
                this.getRequestParams()).toString();
    }
    
    protected abstract String getType();
    
    protected abstract String getRequestParams();
    
    @Override
    protected String getUrl() throws HttpException, JSONException {
        return "";
    }
    
}
