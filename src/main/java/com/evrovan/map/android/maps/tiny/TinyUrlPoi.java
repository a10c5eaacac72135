/*
 * Creates a short link and leading text for a point of interest. getUrl puts the POI's name and
 * coordinates into a long link, has the configured service shorten it and returns the short link;
 * it returns null when the POI or its coordinate is null. getPreText gives the POI name followed
 * by a full-width comma, or null without a POI.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyContentType;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlForNoRestoreResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * 兴趣点短串
 * 
 */
public class TinyUrlPoi extends TinyUrlBase {
    
    private Poi mPoi;
    
    public TinyUrlPoi(Context context, Poi poi) {
        super(context);
        mPoi = poi;
    }
    
    @Override
    protected String getPreText() {
        if (mPoi == null) {
            return null;
        }
        
        StringBuilder sb = new StringBuilder(mPoi.getName());
        sb.append("，");
        
        return sb.toString();
    }
    
    @Override
    protected String getUrl() throws HttpException, JSONException {
        if (mPoi != null && mPoi.getCoord() != null) {
            Coordinate coord = mPoi.getCoord();
            // Example: name "Cafe" at x 100, y 200 gives prefix + "#tip=Cafe,100,200". The name is
            // escaped here, and the whole link is escaped again for the from-url.
            String url = new StringBuilder(MapConfig.getConfig().getTinyUrlInfo().getCreatePrefix()).append("#tip=")
                    .append(URLEscape.escape(mPoi.getName())).append(",").append(coord.getX()).append(",")
                    .append(coord.getY()).toString();
            
            TinyQueryParams uriParams = new TinyQueryParams();
            uriParams.setTinyContentType(TinyContentType.POI);
            uriParams.setFromurl(URLEscape.escape(url));
            uriParams.setTinyUrlPrefix(MapConfig.getConfig().getTinyUrlInfo().getPrefix());
            
            TinyUrlQueryImpl queryImpl = ComponentHolder.getTinyUrlQueryImpl();
            queryImpl.setUrl(MapConfig.getConfig().getTinyUrlInfo().getBuslineUrl());
            
            TinyUrlForNoRestoreResult result = new TinyUrlForNoRestoreResult();
            try {
                result = (TinyUrlForNoRestoreResult) queryImpl.query(uriParams);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (AbstractQuery.ParseException e) {
                e.printStackTrace();
            } catch (HttpException e) {
                e.printStackTrace();
                SogouMapToast.makeText(SysUtils.getMainActivity(),
                        R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
                throw e;
            }
            return result.getTinyUrl();
            
        }
        return null;
    }
    
}
