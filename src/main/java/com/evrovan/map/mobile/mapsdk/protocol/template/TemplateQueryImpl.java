/*
 * Fetches template update info by HTTP GET and parses it into a TemplateQueryResult with one list
 * of TemplateUpdateInfo entries. doQuery logs the URL, downloads the body, parses it, attaches a
 * clone of TemplateQueryParams, and turns JSONException into ParseException. parseResult reads the
 * "templet" array first and then "listtemplet", appending both into the same list in that order.
 * The third constructor argument, false or true, tells the two kinds apart, and only listtemplet
 * entries get a name.
 */
package com.evrovan.map.mobile.mapsdk.protocol.template;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateQueryImpl extends AbstractQuery<TemplateQueryResult> {

    /**
     * 构造器。
     * 
     * @param url 数据来源接口
     */
    public TemplateQueryImpl(String url) {
        super(url);
    }

    @Override
    protected TemplateQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TemplateQueryImpl url:" + url);
        String result = mNetUtil.httpGet(url);
        try {
            TemplateQueryResult templateResult = parseResult(result);
            if (params instanceof TemplateQueryParams) {
                templateResult.setRequest((TemplateQueryParams) params.clone());
            }
            return templateResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private TemplateQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        // code is required and throws JSONException if it is missing. A missing msg becomes an
        // empty string.
        int code = json.getInt("code");
        String msg = json.has("msg") ? json.getString("msg") : "";

        TemplateQueryResult qResult = new TemplateQueryResult(code, msg);

        // A nonzero code leaves the update list unset. Under code 0, "response" must exist.
        if (code == 0) {
            JSONObject response = json.getJSONObject("response");
            JSONArray templetArray = response.optJSONArray(S_KEY_TEMPLET);
            JSONObject template;
            List<TemplateUpdateInfo> updateInfos = new ArrayList<TemplateUpdateInfo>();

            // Each array is optional and a missing one adds nothing. With both arrays absent, the
            // result gets an empty list rather than null.
            if (templetArray != null) {
                for (int i = 0; i < templetArray.length(); i++) {
                    template = (JSONObject) templetArray.get(i);
                    // When the type lookup gives null, the entry is skipped. For example, three
                    // entries of which one has an unrecognised type yield two update infos.
                    TemplateUploadInfo.TemplateType templateType = TemplateUploadInfo.getTypeEnumValue(template.optString(S_KEY_TYPE));
                    if (templateType == null) {
                        continue;
                    }
                    // Through the opt getters, missing version, size and update default to 0, 0
                    // and false, and a missing url defaults to "".
                    TemplateUpdateInfo updateInfo = new TemplateUpdateInfo(template.optInt(S_KEY_VERSION), templateType, false);
                    updateInfo.setSize(template.optLong(S_KEY_SIZE));
                    updateInfo.setUrl(template.optString(S_KEY_URL));
                    updateInfo.setUpdate(template.optBoolean(S_KEY_UPDATE));
                    updateInfos.add(updateInfo);
                }
            }
            JSONArray listTurnTapletArray = response.optJSONArray(S_KEY_LISTTEMPLET);
            if (listTurnTapletArray != null) {
                for (int i = 0; i < listTurnTapletArray.length(); i++) {
                    template = (JSONObject) listTurnTapletArray.get(i);
                    TemplateUploadInfo.TemplateType templateType = TemplateUploadInfo.getTypeEnumValue(template.optString(S_KEY_TYPE));
                    if (templateType == null) {
                        continue;
                    }
                    // true marks entries that come from listtemplet. Unlike templet entries, these
                    // also receive a name, which is "" when the key is absent.
                    TemplateUpdateInfo updateInfo = new TemplateUpdateInfo(template.optInt(S_KEY_VERSION), templateType, true);
                    updateInfo.setSize(template.optLong(S_KEY_SIZE));
                    updateInfo.setUrl(template.optString(S_KEY_URL));
                    updateInfo.setUpdate(template.optBoolean(S_KEY_UPDATE));
                    updateInfo.setName(template.optString(S_KEY_NAME));
                    updateInfos.add(updateInfo);
                }
            }
            qResult.setUpdateInfos(updateInfos);
        }
        return qResult;
    }

    /**
     * Label this query supplies to the base class.
     */
    @Override
    protected String getFunName() {
        return "Template";
    }
    
    private static String S_KEY_LISTTEMPLET = "listtemplet";
    private static String S_KEY_TEMPLET = "templet";
    private static String S_KEY_VERSION = "version";
    private static String S_KEY_TYPE = "type";
    private static String S_KEY_URL = "url";
    private static String S_KEY_UPDATE = "update";
    private static String S_KEY_SIZE = "size";
    private static String S_KEY_NAME = "name";
}
