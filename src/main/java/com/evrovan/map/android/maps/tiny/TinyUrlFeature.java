/*
 * Builds a shareable short link and its leading text for a map feature known by a data id. getUrl
 * first queries the feature's detail info (caption, subcategory, lines, address, phone) into
 * featureDetailInfo, then has the short-link service shorten a long link made from the data id.
 * getPreText and getDescription read that stored detail info, so before getUrl has filled it they
 * see only the initial empty result and fall back to mName. getUrlWithText calls getTinyUrl before
 * getPreText and getFollowText, then joins the non-null parts.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyContentType;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyURLFeatureDetailInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyURLFeatureDetailInfoResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyURLFeatureDetailParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlForNoRestoreResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图要素短串
 * 
 */
public class TinyUrlFeature extends TinyUrlBase {
    /**
     * Starts as an empty result and is replaced by the detail query in getUrl. getPreText reads
     * it, so its caption and subcategory only hold server data after that query has succeeded.
     */
    private TinyURLFeatureDetailInfoResult featureDetailInfo = new TinyURLFeatureDetailInfoResult();
    
    /**
     * Fallback display name, used by getPreText when the detail caption is empty by
     * NullUtils.isNull.
     */
    private String mName;
    
    private String mDataId;
    
    public TinyUrlFeature(Context context, String dataId, String name) {
        super(context);
        mDataId = dataId;
        mName = name;
    }
    
    @Override
    protected String getUrl() throws HttpException, JSONException {
        // With no data id, neither the detail query nor the shortening request is made.
        if (NullUtils.isNull(mDataId)) {
            return null;
        }
        // Long link to be shortened: the configured feature prefix followed directly by the data
        // id. It is escaped later, when it becomes the from-url.
        String url = MapConfig.getConfig().getTinyUrlInfo().getBuslineCreatePrefix() + mDataId;
        
        TinyURLFeatureDetailInfoQueryImpl infoQuery = ComponentHolder.getTinyURLFeatureDetailInfoQueryImpl();
        TinyURLFeatureDetailParams params = new TinyURLFeatureDetailParams();
        params.setId(mDataId);
        try {
            // Overwrites the stored detail info, which getPreText reads afterwards.
            featureDetailInfo = infoQuery.query(params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } catch (AbstractQuery.ParseException e) {
            e.printStackTrace();
            return null;
        } catch (HttpException e) {
            e.printStackTrace();
            SogouMapToast.makeText(SysUtils.getMainActivity(),
                    R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
        }
        
        TinyQueryParams uriParams = new TinyQueryParams();
        uriParams.setTinyContentType(TinyContentType.FEATRUE);
        // The long link is escaped once before it is sent as the from-url parameter.
        uriParams.setFromurl(URLEscape.escape(url));
        uriParams.setTinyUrlPrefix(MapConfig.getConfig().getTinyUrlInfo().getPrefix());
        
        TinyUrlQueryImpl queryImpl = ComponentHolder.getTinyUrlQueryImpl();
        // The shortening request goes to the configured busline URL, the same endpoint TinyUrlPoi
        // uses.
        queryImpl.setUrl(MapConfig.getConfig().getTinyUrlInfo().getBuslineUrl());
        
        TinyUrlForNoRestoreResult result = new TinyUrlForNoRestoreResult();
        try {
            result = (TinyUrlForNoRestoreResult) queryImpl.query(uriParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AbstractQuery.ParseException e) {
            e.printStackTrace();
        }
        // If the query threw, result is still the freshly constructed default, and its short link
        // is returned.
        return result.getTinyUrl();
    }

    /**
     * Concatenates pre text, short link and follow text, skipping each part that is null. An
     * HttpException or JSONException from getTinyUrl returns null instead of a partial string.
     */
    @Override
    public String getUrlWithText() {
        StringBuilder sb = new StringBuilder();
        
        try {
            String tinyUrl = getTinyUrl();
            String pre = getPreText();
            String follow = getFollowText();
            
 
            if (pre != null) {
                sb.append(pre);
            }
 
            if (tinyUrl != null) {
                sb.append(tinyUrl);
            }
            
            if (follow != null) {
                sb.append(follow);
            }
        } catch (HttpException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        
        return sb.toString();
    }
    
    /**
     * Builds the name part from the caption, or from mName when the caption is empty. For bus or
     * subway subcategories only the text after the last ')' is kept and a station suffix resource
     * is added. For example "A(B)C" gives end 3, and since 3 < 4 the name becomes "C". A name
     * ending in ')', or one with no ')', is kept whole.
     */
    @Override
    protected String getPreText() {
        String name = featureDetailInfo.getCaption();
        if (NullUtils.isNull(name)) {
            name = mName;
        }
        String subcat = featureDetailInfo.getSubcategory();
        int end = name.lastIndexOf(')'); //只取括号后面的
        if (subcat.indexOf(mContext.getString(R.string.sogounav_bus)) >= 0) {
            if (end >= 0 && end < name.length() - 1) {
                name = new String(name.substring(end + 1));
            }
            name += mContext.getString(R.string.sogounav_tip_bus_stations);
            
        } else if (subcat.indexOf(mContext.getString(R.string.sogounav_subway)) >= 0) {
            if (end >= 0 && end < name.length() - 1) {
                name = new String(name.substring(end + 1));
            }
            name += mContext.getString(R.string.sogounav_tip_subway_stations);
        }
        
        StringBuilder sb = new StringBuilder(name);
        // getDescription starts each of its parts with its own full-width comma, so an empty
        // description leaves just the name and the trailing comma.
        sb.append(getDescription(featureDetailInfo)).append("，");
        
        return sb.toString();
    }
    
    /**
     * 根据地点分类生成说明文字
     */
    private String getDescription(JSONObject result) {
        // Same rules as the TinyURLFeatureDetailInfoResult overload, but it reads the keys
        // subcategory, br, address and phone from a JSON object. optString gives empty text for
        // missing keys.
        if (result == null) {
            return "";
        }
        String subcat = result.optString("subcategory");
        if (subcat.indexOf(mContext.getString(R.string.sogounav_bus)) >= 0 || 
            subcat.indexOf(mContext.getString(R.string.sogounav_subway)) >= 0) {
            //公交站 or 地铁站：「途径xxx线、xxx线、xxx等n线」
            StringBuilder sb = new StringBuilder();
            String br = result.optString("br");
            String[] brs = br.split("：");
            if (brs.length == 2) { //格式一定要对
                if (brs[0].trim().equals(mContext.getString(R.string.sogounav_passby_buses))) {
                    if (!NullUtils.isNull(brs[1].trim())) {
                        String[] names = brs[1].split("；");
                        int length = names.length;
                        if (length > 0) {
                            sb.append("，");
                            sb.append(mContext.getString(R.string.sogounav_passby));
                            sb.append(names[0].trim());
                            if (length >= 2) {
                                sb.append("，");
                                sb.append(names[1].trim());
                            }
                            if (length > 2) {
                                sb.append(mContext.getString(R.string.sogounav_and_so_on));
                                sb.append(length);
                                sb.append(mContext.getString(R.string.sogounav_n_lines));
                            }
                        }
                    }                    
                }
            }
            return sb.toString();
        } else {
            //商户：「地址、电话」
            StringBuilder sb = new StringBuilder();
            String address = result.optString("address");
            if (!NullUtils.isNull(address)) {
                sb.append("，");
                sb.append(address);
            }            
            String tel = result.optString("phone");
            if (!NullUtils.isNull(tel)) {
                sb.append("，");
                sb.append(tel);
            }
            return sb.toString();
        }
    }
    
    /**
     * Description used by getPreText. For bus or subway stops it lists the lines passing by,
     * otherwise it gives address and phone, each part preceded by a full-width comma. It is empty
     * when nothing matches.
     */
    private String getDescription(TinyURLFeatureDetailInfoResult result) {
        if (result == null) {
            return "";
        }
        String subcat = result.getSubcategory();
        if (subcat.indexOf(mContext.getString(R.string.sogounav_bus)) >= 0 || 
            subcat.indexOf(mContext.getString(R.string.sogounav_subway)) >= 0) {
            //公交站 or 地铁站：「途径xxx线、xxx线、xxx等n线」
            StringBuilder sb = new StringBuilder();
            String br = result.getBr();
            // br must split on the full-width colon into exactly two parts, and the first must
            // equal the passby_buses resource. Example: label + "：L1；L2；L3" gives three names,
            // producing "，" + passby + "L1，L2" + and_so_on + "3" + n_lines. With one line, only
            // that line is written.
            String[] brs = br.split("：");
            if (brs.length == 2) { //格式一定要对
                if (brs[0].trim().equals(mContext.getString(R.string.sogounav_passby_buses))) {
                    if (!NullUtils.isNull(brs[1].trim())) {
                        String[] names = brs[1].split("；");
                        int length = names.length;
                        if (length > 0) {
                            sb.append("，");
                            sb.append(mContext.getString(R.string.sogounav_passby));
                            sb.append(names[0].trim());
                            if (length >= 2) {
                                sb.append("，");
                                sb.append(names[1].trim());
                            }
                            if (length > 2) {
                                sb.append(mContext.getString(R.string.sogounav_and_so_on));
                                sb.append(length);
                                sb.append(mContext.getString(R.string.sogounav_n_lines));
                            }
                        }
                    }                    
                }
            }
            return sb.toString();
        } else {
            //商户：「地址、电话」
            StringBuilder sb = new StringBuilder();
            // Non-station places: address, then phone, each added only when it is not empty by
            // NullUtils.isNull.
            String address = result.getAddress();
            if (!NullUtils.isNull(address)) {
                sb.append("，");
                sb.append(address);
            }            
            String tel = result.getPhone();
            if (!NullUtils.isNull(tel)) {
                sb.append("，");
                sb.append(tel);
            }
            return sb.toString();
        }
    }

}
