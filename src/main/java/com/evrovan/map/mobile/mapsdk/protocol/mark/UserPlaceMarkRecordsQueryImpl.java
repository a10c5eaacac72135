/*
 * Fetches a user's place-mark correction records and turns the JSON reply into a result with one
 * entity per record. The inherited doQuery accepts only the matching params type. The private
 * overload posts a GBK form of device id, user id and offset, and parseResult maps the reply. The
 * request is attached only when parsing yields a result. An empty reply, invalid JSON or a code
 * other than 0 produces null rather than an error result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户纠错数据
 */
public class UserPlaceMarkRecordsQueryImpl extends AbstractQuery<UserPlaceMarkRecordsQueryResult> {

    public UserPlaceMarkRecordsQueryImpl(String url) {
        super(url);
    }

    /**
     * Logs the target URL, then dispatches to the typed overload. Params of any other type,
     * including null, yield null without sending a request.
     */
    @Override
    protected UserPlaceMarkRecordsQueryResult doQuery(AbstractQueryParams params, final String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserPlaceMarkRecordsQueryImpl url:" + url);
        if (params instanceof UserPlaceMarkRecordsQueryParams) {
            return doQuery((UserPlaceMarkRecordsQueryParams) params, url);
        }
        return null;
    }

    /**
     * Returns null for null params; otherwise it sends one POST and returns the parsed result.
     * HttpException from the post passes through unchanged, while encoding, state and I/O failures
     * are rethrown as ParseException carrying the original message.
     */
    private UserPlaceMarkRecordsQueryResult doQuery(UserPlaceMarkRecordsQueryParams params, final String url)
            throws HttpException, ParseException {
        if (params == null) {
            return null;
        }

        try {
            List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
            param.add(new BasicNameValuePair("userId", params.getUserId()));
            // The offset is sent as its string form through concatenation, so a value of 20 goes
            // out as "20".
            param.add(new BasicNameValuePair("offset", params.getOffset() + ""));

            // Parameter text is encoded as GBK; a runtime without that charset raises
            // UnsupportedEncodingException here.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "GBK");
            String result = mNetUtil.httpPost(url, entity, null, null, false, null);
            UserPlaceMarkRecordsQueryResult recordResult = parseResult(result);
            // A null parse result carries no request back to the caller.
            if (recordResult != null && params instanceof UserPlaceMarkRecordsQueryParams) {
                recordResult.setRequest((UserPlaceMarkRecordsQueryParams) params.clone());
            }
            // The raw reply is logged after parsing, so a reply that parses to null still appears
            // in the log.
            SogouMapLog.v("Query", "UserPlaceMarkRecordsQueryImpl ret:" + result);
            return recordResult;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Builds a result only when the reply is non-empty JSON with code 0 and a response object;
     * every other case returns null. A JSONException thrown after the result exists, for example
     * from a records element that is not an object, is swallowed. The result then comes back with
     * its counts set but no record list.
     */
    private UserPlaceMarkRecordsQueryResult parseResult(String ret) {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        UserPlaceMarkRecordsQueryResult result = null;
        try {
            JSONObject responseObject = new JSONObject(ret);

            // A missing code defaults to -1, so it is treated like any other nonzero code.
            int code = responseObject.optInt("code", -1);
            if (code == 0) {
                JSONObject response = responseObject.getJSONObject("response");
                String msg = response.optString("msg", "");
                result = new UserPlaceMarkRecordsQueryResult(code, msg);
                // A missing busiCode becomes -1; a missing scoreNotify or allCount becomes 0.
                result.setBusiCode(response.optInt(S_KEY_BUSICODE, -1));
                result.setScoreNotify(response.optInt(S_KEY_SCORE_NOTIFY,0));
                result.setAllCount(response.optInt(S_KEY_ALL_RECORD_COUNT,0));
                
                JSONArray recordsJSONArray = response.optJSONArray(S_KEY_RECORDS);
                // An absent or empty records array leaves the list unset on the result rather than
                // setting an empty list.
                if (recordsJSONArray != null && recordsJSONArray.length() > 0) {
                    int jsonArrayLength = recordsJSONArray.length();
                    List<UserPlaceMarkRecordEntity> list = new ArrayList<UserPlaceMarkRecordEntity>();
                    for (int i = 0; i < jsonArrayLength; i++) {
                        JSONObject jsonObject = recordsJSONArray.getJSONObject(i);
                        if (jsonObject != null) {
                            UserPlaceMarkRecordEntity entity = new UserPlaceMarkRecordEntity();
                            // A record without a type defaults to 1, which never triggers the
                            // type-2 address rule below.
                            entity.setType(jsonObject.optInt(S_KEY_TYPE, 1));
                            entity.setCaption(jsonObject.optString(S_KEY_NAME, ""));
                            entity.setCreateTime(jsonObject.optString(S_KEY_CREATE_TIME, ""));
                            entity.setStatus(jsonObject.optInt(S_KEY_STATUS, 0));
                            entity.setMid(jsonObject.optInt(S_KEY_MID, 0));
                            entity.setAccelerateAudit(jsonObject.optInt(S_KEY_ACCELERATE_AUDIT, 0));
                            entity.setMarkScore(jsonObject.optInt(S_KEY_MARK_SCORE, 0));
                            entity.setAddScoreForAudit(jsonObject.optInt(S_KEY_ADD_SCORE_AUDIT, 0));
                            entity.setCorrectType(jsonObject.optInt(S_KEY_CORRECT_TYPE, 0));
                            // No fallback is given for phone; org.json's optString returns an
                            // empty string for a missing key.
                            entity.setPhone(jsonObject.optString(S_KEY_PHONE));
                            entity.setCategory(jsonObject.optString(S_KEY_CATEGORY, ""));
                            entity.setContactPhone(jsonObject.optString(S_KEY_CONTACT_PHONE, ""));
                            
                            JSONArray imgsJsonArray = jsonObject.optJSONArray(S_KEY_IMGS);
                            // The image list is set only for a non-empty array; otherwise the
                            // entity keeps its own default.
                            if (imgsJsonArray != null && imgsJsonArray.length() > 0) {
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                // Entries that NullUtils.isNotNull rejects are skipped, so the
                                // stored list can be shorter than the JSON array.
                                for (int j = 0; j < imgsJsonArray.length(); j++) {
                  String url = imgsJsonArray.getString(j);
                  if (NullUtils.isNotNull(url))
                    imgUrls.add(url);
                                }
                                entity.setImgUrls(imgUrls);
                            }
                            
                            // Large-image URLs follow the same rule as the regular image list.
                            JSONArray bigimgsJsonArray = jsonObject.optJSONArray(S_KEY_BIG_IMGS);
                            if (bigimgsJsonArray != null && bigimgsJsonArray.length() > 0) {
                                ArrayList<String> bigImgUrls = new ArrayList<String>();
                                for (int j = 0; j < bigimgsJsonArray.length(); j++) {
                  String url = bigimgsJsonArray.getString(j);
                  if (NullUtils.isNotNull(url))
                    bigImgUrls.add(url);
                                }
                                entity.setBigImgUrls(bigImgUrls);
                            }
                            
                            String address = jsonObject.optString(S_KEY_ADDRESS);
                            // Only records with type 2 and correctType 2 get LABEL_UNCHOSEN for a
                            // blank address. For example, type 2 with correctType 2 and address "
                            // " stores the label, while type 1 with the same address stores "  "
                            // unchanged.
                            if (entity.getType() == 2 && entity.getCorrectType() == 2) {
                                if (NullUtils.isNull(address) || NullUtils.isNull(address.trim())) {
                                    address = LABEL_UNCHOSEN;
                                }
                            }
                            entity.setAdress(address);
                            
                            String detail = jsonObject.optString(S_KEY_DETAIL);
                            // Unlike the address, a blank or whitespace-only detail is replaced by
                            // LABEL_NO_DETAIL for every record type.
                            if (NullUtils.isNull(detail) || NullUtils.isNull(detail.trim())) {
                                detail = LABEL_NO_DETAIL;
                            }
                            entity.setDetail(detail);
                            
                            // The old caption and the cx and cy coordinates are kept as strings
                            // exactly as sent, empty when absent.
                            entity.setOldCaption(jsonObject.optString(S_KEY_OLD_CAPTION, ""));
                            entity.setCx(jsonObject.optString(S_KEY_CX, ""));
                            entity.setCy(jsonObject.optString(S_KEY_CY, ""));
                            
                            list.add(entity);
                        }
                    }
                    // The list is set only after the loop, so an exception part way through leaves
                    // the result with no records at all.
                    result.setList(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * JSON keys read from the response object and from each record; S_KEY_NAME reads the caption
     * field.
     */
    private static String S_KEY_BUSICODE = "busiCode";
    private static String S_KEY_RECORDS = "records";
    private static String S_KEY_NAME = "caption";
    private static String S_KEY_CREATE_TIME = "createTime";
    private static String S_KEY_STATUS = "status";
    private static String S_KEY_MID = "mid";
    private static String S_KEY_TYPE = "type";
    private static String S_KEY_ACCELERATE_AUDIT = "accelerateAudit";
    private static String S_KEY_MARK_SCORE = "markScore";
    private static String S_KEY_ADD_SCORE_AUDIT = "addScoreForAudit";
    private static String S_KEY_CORRECT_TYPE = "correctType";
    private static String S_KEY_PHONE = "phone";
    private static String S_KEY_CATEGORY = "category";
    private static String S_KEY_CONTACT_PHONE = "contactPhone";
    private static String S_KEY_IMGS = "imgs";
    private static String S_KEY_BIG_IMGS = "bigImgs";
    private static String S_KEY_ADDRESS = "address";
    private static String S_KEY_DETAIL = "detail";
    private static String S_KEY_OLD_CAPTION = "oldCaption";
    private static String S_KEY_CX = "cx";
    private static String S_KEY_CY = "cy";
    private static String S_KEY_SCORE_NOTIFY = "scoreNotify";
    private static String S_KEY_ALL_RECORD_COUNT = "allCount";   // 所有纠错内容的数量

    /**
     * Display labels substituted for a blank address or a blank detail.
     */
    private static String LABEL_UNCHOSEN = "未选择";
    private static String LABEL_NO_DETAIL = "无";
}
