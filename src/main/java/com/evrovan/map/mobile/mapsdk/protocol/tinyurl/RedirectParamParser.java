/*
 * Turns the fragment of a short-link URL into a RecirectParams object. getParams first registers
 * value converters for known keys. parse then splits the text after '#' into key=value pairs,
 * unpacks the s pair into its own !!-separated key==value pairs, and runs each value through its
 * converter when one is registered. Afterwards, from and to values in a four-part
 * name|coord|uid|type form are rewritten into a single value with a matching fromtype or totype,
 * and the name is kept in start or end.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 短链地址参数解析
 */
class RedirectParamParser {

    /**
     * 参数value的转换类
     * 
     */
    private interface Converter {
        /**
         * value转换
         * 
         * @param params 短链参数
         * @param value 将转换的值
         * @return 转换后的值
         */
        Object convert(RecirectParams params, String value);
    }

    /**
     * 中心点参数转换，转换类型为float和int
     * 
     */
    private static class CenterConvertor implements Converter {

        /**
         * Expects x,y,level. For "116.3,39.9,12" it stores Coordinate(116.3, 39.9) under geo and
         * 12 under level. It returns null, so the caller's put for the original key is discarded
         * and only geo and level remain. Fewer than three parts, or non-numeric parts, throw and
         * the exception propagates out of getParams.
         */
        public Object convert(RecirectParams params, String value) {
            // 格式：x,y,level
            String[] temp = value.split(",");
            Coordinate geo = new Coordinate(Float.parseFloat(temp[0]),
                    Float.parseFloat(temp[1]));
            // Any leftover !! separator is stripped from the level part before it is parsed as an
            // integer.
            int level = Integer.parseInt(temp[2].replace("!!", ""));
            params.put(RecirectParams.KEY_GEO, geo);
            params.put(RecirectParams.KEY_LEVEL, level);
            return null;
        }

    }

    /**
     * 一般整型参数的转换，转换类型为int
     * 
     */
    private static class IntegerConverter implements Converter {

        /**
         * A value that is not a valid integer yields null, which RecirectParams.put then ignores,
         * so the key is simply absent.
         */
        public Object convert(RecirectParams params, String value) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
            }
            return null;
        }
    }

    /**
     * 参数转换管理
     */
    private Map<String, Converter> mConverters = new HashMap<String, Converter>();

    /**
     * 获取短链解析后的参数
     * @param text 短链参数
     * @return 解析后的结果
     */
    RecirectParams getParams(String text) {

        // Converters are registered into the instance map on every call. Registering the same key
        // again replaces the entry, so repeated calls keep the same mapping.
        IntegerConverter intConverter = new IntegerConverter();
        // 注册参数转换
        register("c", new CenterConvertor());
        register("fromidx", intConverter);
        register("toidx", intConverter);
        register("tactic", intConverter);
        register("exactroute", intConverter);
        register("schemaidx", intConverter);
        register("swlimit", intConverter);
        register("maxdist", intConverter);
        // 调用解析方法
        RecirectParams params = parse(text);
        // parse returns null when the text has no '#', and that null is passed straight back to
        // the caller.
        if (params == null) {
            return null;
        }
        // Rewriting happens only when from is present and neither fromtype nor start is already
        // set, so values that already carry a type are left alone.
        if (params.getString("from") != null && params.getString("fromtype") == null
                && params.getString("start") == null) {
            // 格式：名称|坐标|uid|类型
            String from = params.getString("from");
            // String.split drops trailing empty parts, so a value like "Park|||" yields one
            // element and is left untouched. Only values with exactly four parts are rewritten.
            String temp[] = from.split("\\|");
            if (temp.length == 4) {
                boolean processed = true;
                // With type uid, the uid part is preferred over the coordinate; with any other
                // type, the coordinate is preferred. For example, "Park|116.3,39.9||coord" becomes
                // from=116.3,39.9, fromtype=coord, start=Park.
                if (temp[3].equalsIgnoreCase("uid")) {
                    if (!NullUtils.isNull(temp[2])) {
                        params.put("from", temp[2]);
                        params.put("fromtype", "uid");
                    } else if (!NullUtils.isNull(temp[1])) {
                        params.put("from", temp[1]);
                        params.put("fromtype", "coord");
                    } else {
                        processed = false;
                    }
                } else {
                    if (!NullUtils.isNull(temp[1])) {
                        params.put("from", temp[1]);
                        params.put("fromtype", "coord");
                    } else if (!NullUtils.isNull(temp[2])) {
                        params.put("from", temp[2]);
                        params.put("fromtype", "uid");
                    } else {
                        processed = false;
                    }
                }

                // If NullUtils judges both the coordinate and the uid part null, the name itself
                // becomes from, with type name.
                if (!processed) {
                    params.put("from", temp[0]);
                    params.put("fromtype", "name");
                }
                params.put("start", temp[0]);
            }
        }
        // Applies the same rewriting as for from, this time to to, totype and end.
        if (params.getString("to") != null && params.getString("totype") == null
                && params.getString("end") == null) {
            // 格式：名称|坐标|uid|类型
            String to = params.getString("to");
            String temp[] = to.split("\\|");
            if (temp.length == 4) {
                boolean processed = true;
                if (temp[3].equalsIgnoreCase("uid")) {
                    if (!NullUtils.isNull(temp[2])) {
                        params.put("to", temp[2]);
                        params.put("totype", "uid");
                    } else if (!NullUtils.isNull(temp[1])) {
                        params.put("to", temp[1]);
                        params.put("totype", "coord");
                    } else {
                        processed = false;
                    }
                } else {
                    if (!NullUtils.isNull(temp[1])) {
                        params.put("to", temp[1]);
                        params.put("totype", "coord");
                    } else if (!NullUtils.isNull(temp[2])) {
                        params.put("to", temp[2]);
                        params.put("totype", "uid");
                    } else {
                        processed = false;
                    }
                }
                if (!processed) {
                    params.put("to", temp[0]);
                    params.put("totype", "name");
                }
                params.put("end", temp[0]);
            }
        }
        return params;
    }

    /**
     * 注册参数转换
     * @param key 键值
     * @param convert 转换器
     */
    private void register(String key, Converter convert) {
        mConverters.put(key, convert);
    }

    /**
     * 短链参数解析
     * @param text 短链地址
     * @return 解析结果
     */
    private RecirectParams parse(String text) {
        // Everything before the first '#' is ignored. A null text throws here, so callers must
        // pass a non-null string.
        int i = text.indexOf('#');
        if (i < 0) {
            return null;
        }
        RecirectParams params = new RecirectParams();
        String queryString = text.substring(i + 1);
        String[] queryElements = queryString.split("\\&");
        for (String item : queryElements) {
            int j = item.indexOf('=');
            // Items without '=' are skipped. The value may be empty, and a later duplicate key
            // overwrites an earlier one.
            if (j >= 0) {
                String key = item.substring(0, j);
                String value = item.substring(j + 1);
                if ("s".equals(key)) {
                    // 短链中的标准query参数
                    String[] subparam = value.split("!!");
                    for (String param : subparam) {
                        int k = param.indexOf("==");
                        if (k < 0) {
                            continue;
                        }
                        String skey = param.substring(0, k);
                        String sval = param.substring(k + 2);
                        Converter convert = mConverters.get(skey);
                        if (convert == null) {
                            params.put(skey, sval);
                        } else {
                            // A converter may write extra keys into params itself, as the center
                            // converter does, before its return value is put under the original
                            // key.
                            params.put(skey, convert.convert(params, sval));
                        }
                    }

                } else {
                    Converter convert = mConverters.get(key);
                    if (convert != null) {
                        Object val = convert.convert(params, value);
                        params.put(key, val);
                    } else {
                        params.put(key, value);
                    }
                }
            }
        }
        return params;
    }
}
