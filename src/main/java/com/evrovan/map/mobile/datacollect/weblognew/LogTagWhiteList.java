/*
 * Keeps a fixed set of eight string tags and answers whether a given tag belongs to it; the set is
 * built once from the array when the class loads.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashSet;

public class LogTagWhiteList {
    
    public static final String LOG_TAG_701 = "701";
    public static final String LOG_TAG_201 = "201";
    public static final String LOG_TAG_202 = "202";
    public static final String LOG_TAG_203 = "203";
    
    public static final String LOG_TAG_9301 = "9301";
    public static final String LOG_TAG_9307 = "9307";
    public static final String LOG_TAG_9308 = "9308";
    public static final String LOG_TAG_9329 = "9329";
    
    static String[] ss = {LOG_TAG_701, LOG_TAG_201, LOG_TAG_202, LOG_TAG_203, 
                    LOG_TAG_9301, LOG_TAG_9307, LOG_TAG_9308, LOG_TAG_9329};
    /**
     * This must stay below ss, because static initializers run in textual order; otherwise initSet
     * would loop over a null array and class loading would fail.
     */
    static HashSet<String> setSS = initSet(ss);
    
    private static HashSet<String> initSet(String[] ss) {
        HashSet<String> result = new HashSet<String>();
        for (String s : ss) {
            result.add(s);
        }
        return result;
    }
    
    /**
     * The lookup is exact and case-sensitive, so "9301" matches but " 9301" does not.
     */
    static boolean isInWhiteList(String tag) {
        if (NullUtils.isNull(tag)) {
            return false;
        }
        return setSS.contains(tag);
    }
}
