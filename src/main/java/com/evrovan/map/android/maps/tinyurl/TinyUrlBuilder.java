/*
 * Assembles a share link from the configured prefix, the current map center and zoom, and the mode
 * and query supplied by a subclass. share hands this builder to a LoadingTask along with the
 * dialog options.
 */
package com.evrovan.map.android.maps.tinyurl;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.LoadingTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;

public abstract class TinyUrlBuilder extends TinyUrlBase {

    public TinyUrlBuilder(Context c) {
        super(c);
    }

    /**
     * showCancelButton and showRetryButton go straight to the LoadingTask; callback2 is typed for
     * a String result.
     */
    public void share(boolean showCancelButton, boolean showRetryButton, DialogAsyncTask.Callback2<String> callback2) {
        new LoadingTask(context,showCancelButton,showRetryButton, callback2).startTask(this);
    }

    protected abstract String buildQuery();

    protected abstract String getMode();

    /**
     * Example: prefix P, center (1234.9, 567.2), zoom 12 and mode "nav" give
     * "P#c=1234,567,12&s=m==nav" followed by the query. The int cast truncates coordinates, and a
     * map controller must exist when this runs.
     */
    public String buildTinyUrl(){
        StringBuffer sb = new StringBuffer();
        sb.append(MapConfig.getConfig().getTinyUrlInfo().getCreatePrefix());
        sb.append("#");
        sb.append("c=");
        sb.append((int)MapUtils.getMapController2().getScreenCenter2().getX());
        sb.append(",");
        sb.append((int)MapUtils.getMapController2().getScreenCenter2().getY());
        sb.append(",");
        sb.append(MapUtils.getMapController2().getZoom());
        sb.append("&");
        sb.append("s=");
        sb.append("m==");
        sb.append(getMode());
        sb.append(buildQuery());
        String url = sb.toString();
        return url;
    }
}
