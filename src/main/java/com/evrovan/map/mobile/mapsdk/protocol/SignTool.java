package com.evrovan.map.mobile.mapsdk.protocol;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the fields of a form post: the MD5 of "key=value" pairs sorted by key and joined by "&",
 * followed by the secret. A null value counts as "".
 */
public class SignTool {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return Md5Utils.md5String(sb.append(secret).toString());
    }
}
