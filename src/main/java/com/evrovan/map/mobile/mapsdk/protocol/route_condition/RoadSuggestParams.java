/*
 * Holds one user's location and road-match state for a road-condition suggestion request, and
 * turns that state into either a query string or a GBK-encoded form body. Callers fill the fields
 * through the setters, and the inherited request handling calls checkParamsValid and
 * getQueryParams. getHttpEntity builds the same keys, in the same order, with the same
 * optional-field rules as getQueryParams, so a change to one builder must be mirrored in the
 * other. A private MD5 helper derives an uppercase hex code from userId and a time value.
 */
package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RoadSuggestParams extends AbstractQueryParams {

    /**
     * Wire names of the request parameters; both builders read these constants, so renaming one
     * changes the key in the query string and in the form body alike.
     */
    private static final String S_KEY_TOKEN="token";
    private static final String S_KEY_SGID="sgid";
    private static final String S_KEY_UVID="uvid";
    private static final String S_KEY_USER_ID="userId";
    private static final String S_KEY_X="x";
    private static final String S_KEY_Y="y";
    private static final String S_KEY_ANGLE="angle";
    private static final String S_KEY_SPEED="speed";
    private static final String S_KEY_RANGE="range";
    private static final String S_KEY_NOW_LINK_ID="nowLinkId";
    private static final String S_KEY_LAST_LINK_ID="lastLinkId";
    private static final String S_KEY_CONFIDENCE="confidence";
    private static final String S_KEY_VERSION="version";
    private static final String S_KEY_LINK_INFO_TYPE="linkInfoType";
    private static final String S_KEY_OTHER_INFO="otherInfo";

    private String token;//通信授权token
    private String sgid;
    private String uvid;
    private String userId;  //用户Id
    private String x;   //用户当前位置X
    private String y;  //用户当前位置Y
    private String angle;   //夹角
    private String speed;   //速度
    private String range;   //定位误差范围
    private String nowLinkId;   //当前道路ID
    private String lastLinkId;  //上一条道路ID
    private String confidence;  //匹配度
    private String version;
    /**
     * As a primitive int this field has no empty state, so both builders always send it, as 0 when
     * the setter was never called.
     */
    private int linkInfoType;//线型
    private String otherInfo;//保留字段

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSgid() {
        return sgid;
    }

    public void setSgid(String sgid) {
        this.sgid = sgid;
    }

    public String getUvid() {
        return uvid;
    }

    public void setUvid(String uvid) {
        this.uvid = uvid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public String getNowLinkId() {
        return nowLinkId;
    }

    public void setNowLinkId(String nowLinkId) {
        this.nowLinkId = nowLinkId;
    }

    public String getLastLinkId() {
        return lastLinkId;
    }

    public void setLastLinkId(String lastLinkId) {
        this.lastLinkId = lastLinkId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getLinkInfoType() {
        return linkInfoType;
    }

    public void setLinkInfoType(int linkInfoType) {
        this.linkInfoType = linkInfoType;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Appends each pair as &key=value, so the result starts with an ampersand and each value is
     * written as it is. token, sgid, uvid, x, y, nowLinkId and linkInfoType are always written.
     * The other fields are written only when EmptyUtils.isEmpty reports them as not empty.
     * Example: token t, sgid s, uvid u, x 1, y 2, nowLinkId 9, the optional strings empty and
     * linkInfoType 0 give &token=t&sgid=s&uvid=u&x=1&y=2&nowLinkId=9&linkInfoType=0.
     */
    @Override
    protected String getQueryParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("&" + S_KEY_TOKEN + "=" + this.token);
        sb.append("&" + S_KEY_SGID + "=" + this.sgid);
        sb.append("&" + S_KEY_UVID + "=" + this.uvid);
        if (!EmptyUtils.isEmpty(this.userId)) {
            sb.append("&" + S_KEY_USER_ID + "=" + this.userId);
        }
        sb.append("&" + S_KEY_X + "=" + this.x);
        sb.append("&" + S_KEY_Y + "=" + this.y);
        if (!EmptyUtils.isEmpty(this.angle)) {
            sb.append("&" + S_KEY_ANGLE + "=" + this.angle);
        }
        if (!EmptyUtils.isEmpty(this.speed)) {
            sb.append("&" + S_KEY_SPEED + "=" + this.speed);
        }
        if (!EmptyUtils.isEmpty(this.range)) {
            sb.append("&" + S_KEY_RANGE + "=" + this.range);
        }
        if (!EmptyUtils.isEmpty(this.confidence)) {
            sb.append("&" + S_KEY_CONFIDENCE + "=" + this.confidence);
        }
        sb.append("&" + S_KEY_NOW_LINK_ID + "=" + this.nowLinkId);
        if (!EmptyUtils.isEmpty(this.lastLinkId)) {
            sb.append("&" + S_KEY_LAST_LINK_ID + "=" + this.lastLinkId);
        }
        if (!EmptyUtils.isEmpty(this.version)) {
            sb.append("&" + S_KEY_VERSION + "=" + this.version);
        }
        sb.append("&" + S_KEY_LINK_INFO_TYPE + "=" + this.linkInfoType);
        if (!EmptyUtils.isEmpty(this.otherInfo)) {
            sb.append("&" + S_KEY_OTHER_INFO + "=" + this.otherInfo);
        }
        return sb.toString();
    }

    /**
     * Builds a form body encoded as application/x-www-form-urlencoded with the GBK charset, so
     * non-ASCII values are percent-encoded from their GBK bytes, not from UTF-8.
     */
    public HttpEntity getHttpEntity() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(S_KEY_TOKEN, this.token));
        params.add(new BasicNameValuePair(S_KEY_SGID, this.sgid));
        params.add(new BasicNameValuePair(S_KEY_UVID, this.uvid));
        if (!EmptyUtils.isEmpty(this.userId)) {
            params.add(new BasicNameValuePair(S_KEY_USER_ID, this.userId));
        }
        params.add(new BasicNameValuePair(S_KEY_X, this.x));
        params.add(new BasicNameValuePair(S_KEY_Y, this.y));
        if (!EmptyUtils.isEmpty(this.angle)) {
            params.add(new BasicNameValuePair(S_KEY_ANGLE, this.angle));
        }
        if (!EmptyUtils.isEmpty(this.speed)) {
            params.add(new BasicNameValuePair(S_KEY_SPEED, this.speed));
        }
        if (!EmptyUtils.isEmpty(this.range)) {
            params.add(new BasicNameValuePair(S_KEY_RANGE, this.range));
        }
        if (!EmptyUtils.isEmpty(this.confidence)) {
            params.add(new BasicNameValuePair(S_KEY_CONFIDENCE, this.confidence));
        }
        params.add(new BasicNameValuePair(S_KEY_NOW_LINK_ID, this.nowLinkId));
        if (!EmptyUtils.isEmpty(this.lastLinkId)) {
            params.add(new BasicNameValuePair(S_KEY_LAST_LINK_ID, this.lastLinkId));
        }
        if (!EmptyUtils.isEmpty(this.version)) {
            params.add(new BasicNameValuePair(S_KEY_VERSION, this.version));
        }
        // BasicNameValuePair takes only strings, so the int is turned into text by concatenation
        // with an empty string.
        params.add(new BasicNameValuePair(S_KEY_LINK_INFO_TYPE, this.linkInfoType + ""));
        if (!EmptyUtils.isEmpty(this.otherInfo)) {
            params.add(new BasicNameValuePair(S_KEY_OTHER_INFO, this.otherInfo));
        }

        // If the JVM reports GBK as unsupported, the exception is printed and null is returned in
        // place of an entity.
        UrlEncodedFormEntity uefEntity = null;
        try {
            uefEntity = new UrlEncodedFormEntity(params, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uefEntity;
    }

    /**
     * Passes uvid, x, y, nowLinkId and linkInfoType to the inherited unNullCheck in that order and
     * then returns true; what a failed check does is decided inside unNullCheck.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(uvid, S_KEY_UVID);
        unNullCheck(x, S_KEY_X);
        unNullCheck(y, S_KEY_Y);
        unNullCheck(nowLinkId, S_KEY_NOW_LINK_ID);
        unNullCheck(linkInfoType, S_KEY_LINK_INFO_TYPE);
        return true;
    }

    /**
     * Relies on the inherited clone and narrows the return type; every field declared here is a
     * String or an int, so none needs a further copy in this class.
     */
    @Override
    public RoadSuggestParams clone() {
        return (RoadSuggestParams) super.clone();
    }

    /**
     * Hashes userId followed by the decimal text of nowTime; userId u1 and time 1000 give the
     * digest of u11000.
     */
    private String getCode(long nowTime) {
        return digest(userId+nowTime);
    }

    /**
     * Hashes the UTF-8 bytes of the argument with MD5 and writes each of the 16 digest bytes as
     * two uppercase hex digits, giving 32 characters. Negative bytes print as their unsigned
     * value, so -1 becomes FF and 10 becomes 0A. Any exception is printed and null is returned.
     */
    private String digest(String nowTime) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(nowTime.getBytes("UTF-8"));//支持中文
            StringBuilder sb = new StringBuilder();
            byte[] digested = md.digest();
            for(byte b: digested){
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
