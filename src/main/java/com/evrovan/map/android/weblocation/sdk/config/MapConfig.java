/*
 * Holds default domains, ports and per-SDK settings. All state lives in static fields, so every
 * MapConfig object returned by getInstance or getConfig shares the same SgLocInfo and
 * ReferWhiteListInfo.
 */
package com.evrovan.map.android.weblocation.sdk.config;

public class MapConfig {
    
    public static final String[] DefaultDomains = {"webmap.example"};
    
    /**
     * 20*1000 evaluates to 20000.
     */
    public static final int DefaultScoketTimeOut = 20*1000;
    
    private static MapConfig mInstance = null;
    
    public static final int SERVER_PORT = 8766;
    public static final int STANDBY_SERVER_PORT = 17532;
    
    private static SgLocInfo mSgLocInfo = new SgLocInfo();
    
    public static MapConfig getInstance() {
        // Returns a fresh object while mInstance is null; because the data is static, every copy
        // sees the same values.
        return mInstance == null ? new MapConfig() : mInstance;
    }

    public static MapConfig getConfig() {
        return MapConfig.getInstance();
    }

    public SgLocInfo getSgLocInfo(){
        return mSgLocInfo;
    }
    
    public static class SgLocInfo{
        /**
         * Static, so setKey on any SgLocInfo changes the key that every instance reports.
         */
        private static String key = "";
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            SgLocInfo.key = key;
        }
    }
    
    private static ReferWhiteListInfo mWhiteListInfo = new ReferWhiteListInfo();
    
    public ReferWhiteListInfo getReferWhiteListInfo(){
        return mWhiteListInfo;
    }
    
    public static class ReferWhiteListInfo{
        
        /**
         * Read by getUrl; no setter is shown, so the value is fixed for the process.
         */
        private static String url = "http://whitelist.example/EvaluateService/config/json";
        
        public String getUrl(){
            return url;
        }
    }

}
