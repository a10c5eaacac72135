// Stand-in for the sign-in SDK (no registry serves it). Reads an Alipay sign-in result: its status, and
// the code, auth code and user id in its "k=v&k=v" result text.
package com.evrovan.passportsdk.util.alipay;

import java.util.HashMap;
import java.util.Map;

public class AuthResult {
    private final String resultStatus;
    private final Map<String, String> result = new HashMap<>();

    public AuthResult(Map<String, String> raw, boolean removeBrackets) {
        resultStatus = raw.get("resultStatus");
        String text = raw.get("result");
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    result.put(pair.substring(0, eq), value);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return result.get("result_code");
    }

    public String getAuthCode() {
        return result.get("auth_code");
    }

    public String getUserId() {
        return result.get("user_id");
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", result=" + result;
    }
}
