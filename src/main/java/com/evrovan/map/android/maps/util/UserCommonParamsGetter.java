/*
 * Collects the current user's account fields, location and city into key-value maps for requests.
 * The escaped map double-escapes the user fields, and adds a client timestamp, sgid, and an MD5
 * signature over login name, that timestamp and a constant key. getUserCommonParams flattens that
 * map into a "&userblog=key:value,..." fragment. The unescaped map carries only six of these
 * fields and uses "loginname" in place of "loginName". Each value is read fresh from UserManager,
 * LocationController or the main activity on every call, and becomes an empty string when its
 * source is absent.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.mobile.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class UserCommonParamsGetter {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static UserCommonParamsGetter sInstance;

    private static final String SECRET_KEY = "YOUR_SIGN_SECRET_KEY";
    /**
     * Sent under "signver" next to the signature.
     */
    private static final String SIGN_VERSION = "100";

    private UserCommonParamsGetter() {
    }

    public static UserCommonParamsGetter getInstance() {
        if (sInstance == null) {
            sInstance = new UserCommonParamsGetter();
        }
        return sInstance;
    }

    // 参数userblog
    public final String getUserCommonParams() {
        // The first entry is preceded by "&userblog=" and each later one by a comma, e.g.
        // "&userblog=city:X,token:Y,...". Entry order follows HashMap iteration, so it is not
        // fixed. Values are not escaped again here.
        StringBuilder uploadsb = new StringBuilder();
        Map<String, String> paramsptMap = getUserCommonParamsMap();
        for (Map.Entry<String, String> entry : paramsptMap.entrySet()) {
            if (uploadsb.length() > 0) {
                uploadsb.append(",");
            } else {
                uploadsb.append("&userblog=");
            }
            uploadsb.append(entry.getKey() + ":" + entry.getValue());
        }
        return uploadsb.toString();
    }

    // 参数userblog
    public final Map<String, String> getUserCommonParamsMap() {
        // The six user-derived values are escaped twice; clienttime, sgid, sign and signver go in
        // as they are.
        Map<String,String> userCommon = new HashMap<String, String>();
        userCommon.put("username", URLEscape.escapeTwice(getUsername()));
        userCommon.put("city", URLEscape.escapeTwice(getCity()));
        userCommon.put("token", URLEscape.escapeTwice(getToken()));
        userCommon.put("lon", URLEscape.escapeTwice(getLoc()));
        userCommon.put("lat", URLEscape.escapeTwice(getLat()));
        userCommon.put("loginName", URLEscape.escapeTwice(getLoginname()));
        // The timestamp is read once so that the clienttime sent equals the one hashed into the
        // signature.
        long ctime = System.currentTimeMillis();
        userCommon.put("clienttime", String.valueOf(ctime));
        userCommon.put("sgid", getSgid());
        // The unescaped login name is signed, while the value sent under loginName is the escaped
        // one.
        userCommon.put("sign", getSign(getLoginname(), ctime, SECRET_KEY));
        userCommon.put("signver", SIGN_VERSION);

        return userCommon;
    }

    /**
     * 签名算法为MD5(loginName + ctime + secretkey)；
     * @param loginName 用户id，其值为客户端登录用户的id, 不登录的用户为空
     * @param ctime 毫秒级时间戳
     * @param secretKey 本地约定的常量字符
     * @return string
     */
    private String getSign(String loginName, long ctime, String secretKey) {
        // Yields an empty signature when NullUtils reports the login name null. For login name 42
        // and ctime 1000, the string hashed is "421000" followed by the key. If hashing throws,
        // the trace is printed and an empty string is returned.
        String sign = "";
        if (NullUtils.isNull(loginName)) {
            return sign;
        }
        try {
            sign = EncryptUtils.MD5(loginName + ctime + secretKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Returns an empty string when UserManager has no user data.
     */
    private String getSgid() {
        String value = "";
        if (!NullUtils.isNull(UserManager.getUserData())) {
            value = UserManager.getUserData().getSgid();
        }
        return value;
    }

    // 用户登录的时候，为用户id，没有为空,userid
    private String getLoginname() {
        String value = "";
        if (!NullUtils.isNull(UserManager.getUserData())) {
            value = UserManager.getUserData().getUserId();
        }
        return value;
    }

    /**
     * Fills the "lat" key from the location's X coordinate as text, or an empty string when there
     * is no controller, location info or location.
     */
    private String getLat() {
        String res = "";
        if (LocationController.getInstance() != null) {
            LocationInfo lst = LocationController.getCurrentLocationInfo();
            if (lst != null &&
                    lst.location != null) {
                res = String.valueOf(lst.location.getX());
            }
        }
        return res;
    }

    /**
     * Fills the "lon" key from the location's Y coordinate, with the same empty-string fallbacks
     * as getLat.
     */
    private String getLoc() {
        String res = "";
        if (LocationController.getInstance() != null) {
            LocationInfo lst = LocationController.getCurrentLocationInfo();
            if (lst != null &&
                    lst.location != null) {
                res = String.valueOf(lst.location.getY());
            }
        }
        return res;
    }

    // 登录态
    private String getToken() {
        String value = "";
        if (!NullUtils.isNull(UserManager.getUserData())) {
            value = UserManager.getUserData().getUserToken();
        }
        return value;
    }

    // 当前城市
    private String getCity() {
        // Returns an empty string before the main activity exists; otherwise it returns the
        // activity's value as is.
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity != null) {
            return  mainActivity.getCurrentCity();
        }
        return "";
    }

    // 登录用户的用户名，未登录为空
    private String getUsername() {
        String value = "";
        if (!NullUtils.isNull(UserManager.getUserData())) {
            value = UserManager.getUserData().getUserName();
        }
        return value;
    }

    /**
     * Takes no timestamp, sgid or signature and applies no escaping, so it suits callers that
     * encode values themselves.
     */
    public final Map<String, String> getUserCommonParamsMapUnescape() {
        Map<String,String> userCommon = new HashMap<String, String>();
        userCommon.put("username", getUsername());
        userCommon.put("city", getCity());
        userCommon.put("token", getToken());
        userCommon.put("lon", getLoc());
        userCommon.put("lat", getLat());
        userCommon.put("loginname", getLoginname());

        return userCommon;
    }
}
