/*
 * Converts member information between MemberInfoData and JSONObject, using the same key names in
 * both directions so a converted object can be read back. Serialising writes identity, name,
 * level, experience, alerts and rights. Deserialising reads them with lenient opt calls, so
 * missing keys fall back to defaults. Both methods return null for null input. MemberInfoQueryImpl
 * uses the JSON-to-data direction on the server's response object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 会员信息转换工具类，将会员信息类转换为Json Object类型，或将 Json 类型转换为 会员信息类型
 */
public class MemberInfoConverter {

    /**
     * 将会员信息转换为Json Object类
     * 
     * @param memberInfoData
     *            会员信息实体
     * @return 对应的 Json Object 类型
     */
    public static JSONObject convertMemberInfo2JsonObjetc(MemberInfoData memberInfoData) {
        if (memberInfoData == null) {
            return null;
        }

        // A JSONException partway through leaves a partly filled object. That object is still
        // returned after the stack trace is printed.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", memberInfoData.getUserId());
            obj.put("sgid", memberInfoData.getSgid());
            obj.put("token", memberInfoData.getUserToken());
            obj.put("memberName", memberInfoData.getMemberName());
            obj.put("memberXp", memberInfoData.getMemberXp());
            obj.put("memberLevel", memberInfoData.getMemberLevel());
            // alert is always written, as an empty array when there are no alerts.
            JSONArray jsonArray = new JSONArray();
            if (memberInfoData.getAlerts() != null && memberInfoData.getAlerts().length > 0) {
                String[] tempAlerts = memberInfoData.getAlerts();
                for (String str : tempAlerts) {
                    jsonArray.put(str);
                }
            }
            obj.put("alert", jsonArray);
            // rights is written only when the list is non-null. An empty list gives an empty
            // array.
            if (memberInfoData.getMemberRights() != null) {
                JSONArray rightArray = new JSONArray();
                JSONObject rightObject;
                MemberRightsEntity temEntity;
                for (int i = 0; i < memberInfoData.getMemberRights().size(); i++) {
                    temEntity = memberInfoData.getMemberRights().get(i);
                    rightObject = new JSONObject();
                    rightObject.put("name", temEntity.getName());
                    rightObject.put("desc", temEntity.getDesc());
                    // Availability is stored as 1 or 0 rather than a boolean, which matches the
                    // check in the reader below.
                    rightObject.put("available", temEntity.isAvailabel() ? 1 : 0);
                    rightArray.put(rightObject);
                }
                obj.put("rights", rightArray);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 根据Json Obj获取MemberInfoData
     * 
     * @param obj
     *            MemberInfoData对应的Json Obj
     * @return MemberInfoData
     */
    public static MemberInfoData convertJsonObject2MemberInfoData(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        MemberInfoData memberInfoData = new MemberInfoData();

        // Absent string keys give empty strings through optString, not null.
        memberInfoData.setUserId(obj.optString("userid"));
        memberInfoData.setSgid(obj.optString("sgid"));
        memberInfoData.setUserToken(obj.optString("token"));
        memberInfoData.setMemberName(obj.optString("memberName"));
        JSONArray alertArray = obj.optJSONArray("alert");
        // Alerts are set only for a non-empty array. Otherwise the alerts value the new data
        // object was created with is left untouched.
        if (NullUtils.isNotNull(alertArray) && alertArray.length() > 0) {
            String[] alerts = new String[alertArray.length()];
            for (int i = 0; i < alertArray.length(); i++) {
                alerts[i] = alertArray.optString(i);
            }
            memberInfoData.setAlerts(alerts);
        }

        // Level and experience default to 0 when absent or not numeric.
        memberInfoData.setMemberLevel(obj.optInt("memberLevel"));
        memberInfoData.setMemberXp(obj.optInt("memberXp"));

        JSONArray rightsArray = obj.optJSONArray("rights");
        if (rightsArray != null && rightsArray.length() > 0) {
            List<MemberRightsEntity> rights = new ArrayList<MemberRightsEntity>();

            MemberRightsEntity right;
            JSONObject rightObject;
            for (int i = 0; i < rightsArray.length(); i++) {
                // Entries that are not JSON objects are skipped, so the rights list can be shorter
                // than the array.
                rightObject = rightsArray.optJSONObject(i);
                if (rightObject != null) {
                    right = new MemberRightsEntity();
                    right.setName(rightObject.optString("name"));
                    right.setDesc(rightObject.optString("desc"));
                    // Only 1 means available. A 0, a 2 or a missing key all mean unavailable.
                    int available = rightObject.optInt("available");
                    if (available == 1) {
                        right.setAvailabel(true);
                    } else {
                        right.setAvailabel(false);
                    }
                    rights.add(right);
                }

            }
            memberInfoData.setMemberRights(rights);
        }

        return memberInfoData;
    }

}
