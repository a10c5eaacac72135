/*
 * Base for the URI parsers. Subclasses implement createRequest, and parse wraps its result as a
 * RequestParamsGeneric whose payload is the raw result. coordSysFromCode turns a binary
 * coordinate-info string into a coordinate system name.
 */
package com.evrovan.map.android.maps.external;

public abstract class UriParser {
	
	/**
	 * 
	 * @param uri 外部uri
	 * @return 解析结果，失败时返回null
	 */
	public RequestParamsGeneric parse(String uri) {
        // Any exception, including one caused by a null from toGeneric, makes parse return null.
        try {
    		QueryBuilder q = createRequest(uri);
    		if (q != null) {
    			if (q instanceof RequestParamsGeneric) {
    				return ((RequestParamsGeneric)q).setPayload(q);
    			} else {
    				return q.toGeneric().setPayload(q);				
    			}
    		} else {
    			return null;
    		}
        } catch (Exception e) {
            return null;
        }
	}
	
	protected abstract QueryBuilder createRequest(String uri);

    /**
     * Left-pads with zeros to six characters, so 1000 becomes 001000; longer strings are unchanged
     * and null gives an empty string.
     */
    private static String padToSix(String source) {
        if (source == null) {
            return "";
        }

        StringBuilder sbBuilder = new StringBuilder("");

        int count = 6 - source.length();
        for (int i = 0; i < count; i++) {
            sbBuilder.append("0");
        }

        sbBuilder.append(source);

        return sbBuilder.toString();
    }

    /**
     *
     * @param s 二进制形式的坐标信息
     * @return 坐标系名称
     */
    public static String coordSysFromCode(String s) {
        s = padToSix(s);
        // After padding, the first three of the last six characters pick the system. 1000 pads to
        // 001000, flag 001, WGS_84; 0 gives 000 and SGOUMER; flags 101 to 111 keep GCJ-02.
        String coordSys = "GCJ-02";
        if (s == null || "".equals(s)) {
            return "GCJ-02";
        }

        if (s.length() < 6)
        {
            return "GCJ-02";
        }

        // 倒数第6到第4位表示坐标系
        String coordSysFlag = s.substring(s.length()- 6, s.length()- 3);

        if (coordSysFlag.equals("000")) {
            coordSys = "SGOUMER";
        }
        if (coordSysFlag.equals("001")) {
            coordSys = "WGS_84";
        }
        if (coordSysFlag.equals("010")) {
            coordSys = "GCJ-02";

        }
        if (coordSysFlag.equals("011")) {
            coordSys = "GCJ-02";

        }
        if (coordSysFlag.equals("100")) {
            coordSys = "BD_09";
        }
        return coordSys;
    }
}
