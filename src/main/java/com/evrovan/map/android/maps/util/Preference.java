/*
 * Wraps a string key-value store reached through SysUtils.getDbProp, setDbProp and removeDbProp,
 * giving typed accessors for saved coordinates, recent search keywords, an upgrade-check
 * timestamp, various info strings, login state, input mode and phone number. A protobuf guidance
 * template is kept apart as a byte blob in the store service from ComponentHolderMerge.
 * Coordinates are stored as comma-joined text, and keyword lists are stored as one string joined
 * with a multi-character delimiter. Each keyword list also has a synchronized in-memory cache that
 * is reloaded from the store after every save or remove. Many setters remove a key before setting
 * it, while several others set it directly.
 */
package com.evrovan.map.android.maps.util;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.domain.MapLeaveState;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.ArrayList;
import java.util.List;

public class Preference {

    /**
     * Once saveSuccessLogined stores true here, later saves on this instance are ignored and
     * getSuccessLogined answers true without reading the store.
     */
    private boolean successLogined;

    public Preference() {
    }
    
    /**
     * Writes the coordinate as "x,y" through join with DELIMITER, so x=116.3f and y=39.9f become
     * "116.3,39.9". A null coordinate returns early and leaves any earlier value for the key in
     * place.
     */
    public void saveGeo(Coordinate geo, String key){
        if (geo == null){
            return;
        }
        SysUtils.removeDbProp(key);
        SysUtils.setDbProp(key, join(new Float[] {geo.getX(), geo.getY()}, DELIMITER));    
    }
    
    /**
     * Splits the stored text on the comma and parses the first two parts as floats, ignoring any
     * further parts. The result is null when the key is absent or the text holds fewer than two
     * parts, and parseFloat throws on non-numeric text.
     */
    public Coordinate getSavedGeo(String key){
        String info = SysUtils.getDbProp(key);
        if (info != null){
            String[] s = info.split(DELIMITER);
            if (s.length >= 2){
                return new Coordinate(Float.parseFloat(s[0]), Float.parseFloat(s[1]));    
            }
        }
        return null;
    }
    
    /**
     * A key that NullUtils.isNull rejects returns null without reading the store.
     */
    public String get(String key) {
        if (NullUtils.isNull(key)) {
            return null;
        }
        return SysUtils.getDbProp(key);
    }

    public void remove(String key) {
        SysUtils.removeDbProp(key);
    }

    /**
     * A null value is ignored rather than written, so the previous value for the key stays.
     */
    public void save(String key, String value) {
        if (NullUtils.isNull(key) || value == null) {
            return;
        }
        SysUtils.setDbProp(key, value);
    }

    public void removeGeo(String key) {
        SysUtils.removeDbProp(key);
    }

    /**
     * The same sequence is used to join on save and to split (as a regular expression) on load, so
     * a keyword that contains it would come back as several entries.
     */
    private static final String KEYWORDS_DELIMITER = "%\n\t\b%";
    /**
     * Builds a most-recent-first list: the new keyword comes first, then the earlier ones minus
     * any case-insensitive match. For example, stored ["Park", "cafe"] plus saveKeyword("CAFE")
     * gives "CAFE", then "Park". The list has no length limit.
     */
    public synchronized void saveKeyword(String keyword) {
        String[] keywords = getKeywords(); 
        List<Object> list = new ArrayList<Object>();
        list.add(keyword);
        if (keywords != null) {
            for (int i = 0; i < keywords.length; i++) {
                if (!keyword.equalsIgnoreCase(keywords[i])) {
                    list.add(keywords[i]);
                }
            }
        }
        SysUtils.removeDbProp(DB_KEY_KEYWORDS_NEW);
        SysUtils.setDbProp(DB_KEY_KEYWORDS_NEW, join(list, KEYWORDS_DELIMITER));
        // Reloads from the store instead of keeping the list built here, so the cache holds
        // exactly what a later split of the stored string returns.
        cachedKeywords = loadKeywords();
    }

    /**
     * Same most-recent-first, case-insensitive de-duplication as saveKeyword, but on the separate
     * bus-keyword key and cache.
     */
    public synchronized void saveBusKeyword(String keyword) {
        String[] busKeywords = getBusKeywords();
        List<Object> list = new ArrayList<Object>();
        list.add(keyword);
        if (busKeywords != null) {
            for (int i = 0; i < busKeywords.length; i++) {
                if (!keyword.equalsIgnoreCase(busKeywords[i])) {
                    list.add(busKeywords[i]);
                }
            }
        }
        SysUtils.removeDbProp(DB_KEY_KEYWORDS_BUS);
        SysUtils.setDbProp(DB_KEY_KEYWORDS_BUS, join(list, KEYWORDS_DELIMITER));
        cachedBusKeywords = loadBusKeywords();
    }

    
    /**
     * Null means either not yet loaded or nothing stored, so while the key is absent every
     * getKeywords call reads the store again.
     */
    private String[] cachedKeywords;
    
    /**
     * Returns the cached array itself, so a caller that changes its elements also changes what
     * later callers see.
     */
    public synchronized String[] getKeywords() {
        if (cachedKeywords == null) {
            cachedKeywords = loadKeywords();
        }
        return cachedKeywords;
    }
    
    /**
     * Reads only DB_KEY_KEYWORDS_NEW and gives null when it is absent. String.split drops trailing
     * empty entries.
     */
    private String[] loadKeywords() {
        String keywordsNew = SysUtils.getDbProp(DB_KEY_KEYWORDS_NEW);
        String[] keywordsNewParse = null;
        if (keywordsNew != null) {
            keywordsNewParse = keywordsNew.split(KEYWORDS_DELIMITER);
        }
        return keywordsNewParse;
    }
    
    private String[] cachedBusKeywords;
    public synchronized String[] getBusKeywords() {
        if (cachedBusKeywords == null) {
            cachedBusKeywords = loadBusKeywords();
        }
        return cachedBusKeywords;
    }
    
    private String[] loadBusKeywords() {
        String keywordsNew = SysUtils.getDbProp(DB_KEY_KEYWORDS_BUS);
        String[] keywordsNewParse = null;
        if (keywordsNew != null) {
            keywordsNewParse = keywordsNew.split(KEYWORDS_DELIMITER);
        }
        return keywordsNewParse;
    }
    
    /**
     * Clears DB_KEY_KEYWORDS together with DB_KEY_KEYWORDS_NEW. The reload then yields null, which
     * resets the cache to the unloaded state.
     */
    public synchronized void removeKeywords() {
        SysUtils.removeDbProp(DB_KEY_KEYWORDS);
        SysUtils.removeDbProp(DB_KEY_KEYWORDS_NEW);
        cachedKeywords = loadKeywords();
    }

    public synchronized void removeBusKeywords() {
        SysUtils.removeDbProp(DB_KEY_KEYWORDS_BUS);
        cachedBusKeywords = loadBusKeywords();
    }
    
    /**
     * Separates x from y in saveGeo and getSavedGeo.
     */
    private static final String DELIMITER = ",";

    /**
     * Returns null for a null or empty list. Otherwise it appends each element's string form with
     * the delimiter between elements, so ["a", "b"] with "," gives "a,b", and a null element is
     * written as "null".
     */
    private String join(List<Object> list, String delimiter) {
        if (list == null || list.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(list.get(i));
            if (i != size -1 ) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }
    
    /**
     * Array form of join, with the same null-on-empty rule, used by saveGeo for its two floats.
     */
    private String join(Object[] array, String delimiter) {
        if (array == null || array.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if (i != array.length -1 ) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }  

    private static final String DB_KEY_KEYWORDS = "store.key.keywords";

    private static final String DB_KEY_KEYWORDS_NEW = "store.key.new.keywords";
    
    private static final String DB_KEY_KEYWORDS_BUS = "store.key.keywords.bus";
    
    private static final String DB_KEY_CHECK_UPGRADE = "store.key.upgrade.check";
    
    /**
     *  使用DB_KEY_AGRO_UPDATE_INFO 做专题图版本管理
     */
    private static final String DB_KEY_AGRO_UPDATE_INFO = "store.key.thematic.update.info";

    
    /**
     *  限行城市列表版本管理
     */
    private static final String DB_KEY_CAR_LIMIT_CITY_LIST_INFO = "store.key.car.limit.city.list";
    
    /**
     *  二手车限行城市列表版本管理
     */
    private static final String DB_KEY_USED_CAR_LIMIT_CITY_LIST_INFO = "store.key.used.car.limit.city.list";
    
    /**
     *  地铁城市列表版本管理
     */
    private static final String DB_KEY_SUBWAY_CITY_LIST_INFO = "store.key.subway.city.list";
    
    // 离线下载城市包省份状态信息。
    private static final String DB_KEY_OFFLINE_STEP_MODULE_INFO = "dbkey.citypack.province.state";
    
    /**
     *  使用DB_KEY_USER_EXPERIENCE_UPDATE_INFO 做用户体验升级提示或其他功能管理
     */
    public static final String DB_KEY_USER_EXPERIENCE_UPDATE_INFO = "store.key.user.experience.update.info";

    /**
     *  使用DB_KEY_AGRO_TEMPLATE_INFO 做模版版本管理
     */
    private static final String DB_KEY_AGRO_TEMPLATE_INFO = "store.key.template.update.info";
    
    /**
     *  使用DB_KEY_LINE_NOTICE 做线路升级管理
     * **/
    public final static String DB_KEY_LINE_NOTICE = "store.key.line.notice";
    
    /**
     * Returns false for a negative interval and true when no timestamp is stored. Otherwise it
     * returns true only when the elapsed time strictly exceeds the interval. For example,
     * last=1000, now=5000 and interval=3000 give 4000 > 3000, which is true. Stored text that
     * Long.parseLong cannot read throws NumberFormatException.
     */
    public boolean needCheckUpgrade(long checkInterval) {
        if (checkInterval < 0)
            return false;
        String lastCheckString = SysUtils.getDbProp(DB_KEY_CHECK_UPGRADE);
        if (NullUtils.isNull(lastCheckString)) {
            return true;
        }
        long lastCheck = Long.parseLong(lastCheckString);
        if ((System.currentTimeMillis() - lastCheck) > checkInterval) {
            return true;
        }
        return false;
    }

    /**
     * Stored as decimal text that needCheckUpgrade compares against System.currentTimeMillis(), so
     * the value must be in epoch milliseconds for that comparison to hold.
     */
    public void saveCheckUpgradeMillis(long millis) {
        SysUtils.removeDbProp(DB_KEY_CHECK_UPGRADE);
        SysUtils.setDbProp(DB_KEY_CHECK_UPGRADE, String.valueOf(millis));
    }

    public String getCurrentThematicInfo() {
        return SysUtils.getDbProp(DB_KEY_AGRO_UPDATE_INFO);
    }

    public void saveThematicInfo(String thematicInfo) {
        SysUtils.removeDbProp(DB_KEY_AGRO_UPDATE_INFO);
        SysUtils.setDbProp(DB_KEY_AGRO_UPDATE_INFO, thematicInfo);
    }

    public void removeThematicInfo() {
        SysUtils.removeDbProp(DB_KEY_AGRO_UPDATE_INFO);
    }
    
    public String getCurrentUserExperienceUpdateInfo() {
        return SysUtils.getDbProp(DB_KEY_USER_EXPERIENCE_UPDATE_INFO);
    }

    public void saveUserExperienceUpdateInfo(String userExperienceInfo) {
        SysUtils.removeDbProp(DB_KEY_USER_EXPERIENCE_UPDATE_INFO);
        SysUtils.setDbProp(DB_KEY_USER_EXPERIENCE_UPDATE_INFO, userExperienceInfo);
    }

    public void removeUserExperienceUpdateInfo() {
        SysUtils.removeDbProp(DB_KEY_USER_EXPERIENCE_UPDATE_INFO);
    }
    
    public String getCurrentTemplateInfo() {
        return SysUtils.getDbProp(DB_KEY_AGRO_TEMPLATE_INFO);
    }

    public void saveTemplateInfo(String templateInfo) {
        SysUtils.removeDbProp(DB_KEY_AGRO_TEMPLATE_INFO);
        SysUtils.setDbProp(DB_KEY_AGRO_TEMPLATE_INFO, templateInfo);
    }

    public void removeTemplateInfo() {
        SysUtils.removeDbProp(DB_KEY_AGRO_TEMPLATE_INFO);
    }
    
    public String getCarLimitCityListInfo() {
        return SysUtils.getDbProp(DB_KEY_CAR_LIMIT_CITY_LIST_INFO);
    }

    /**
     * Sets without first removing the key, unlike most other setters here.
     */
    public void saveCarLimitCityList(String carLimitCityListInfo) {
        SysUtils.setDbProp(DB_KEY_CAR_LIMIT_CITY_LIST_INFO, carLimitCityListInfo);
    }
    
    public String getUsedCarLimitCityList(){
        return SysUtils.getDbProp(DB_KEY_USED_CAR_LIMIT_CITY_LIST_INFO);
    }

    public void saveUsedCarLimitCityList(String carLimitCityListInfo) {
        SysUtils.setDbProp(DB_KEY_USED_CAR_LIMIT_CITY_LIST_INFO, carLimitCityListInfo);
    }
    
    public String getSubwayCityListInfo() {
        return SysUtils.getDbProp(DB_KEY_SUBWAY_CITY_LIST_INFO);
    }

    public void saveSubwayCityList(String subwayCityListInfo) {
        SysUtils.removeDbProp(DB_KEY_SUBWAY_CITY_LIST_INFO);
        SysUtils.setDbProp(DB_KEY_SUBWAY_CITY_LIST_INFO, subwayCityListInfo);
    }

    public void removeSubwayCityList() {
        SysUtils.removeDbProp(DB_KEY_SUBWAY_CITY_LIST_INFO);
    }

    public String getCurrentCityPackProvinceState() {
        return SysUtils.getDbProp(DB_KEY_OFFLINE_STEP_MODULE_INFO);
    }

    public void saveCityPackProvinceState(String provinceState) {
        SysUtils.removeDbProp(DB_KEY_OFFLINE_STEP_MODULE_INFO);
        SysUtils.setDbProp(DB_KEY_OFFLINE_STEP_MODULE_INFO, provinceState);
    }

    public void removeCityPackProvinceState() {
        SysUtils.removeDbProp(DB_KEY_OFFLINE_STEP_MODULE_INFO);
    }

    public String getCurrentLineNoticeInfo() {
        return SysUtils.getDbProp(DB_KEY_LINE_NOTICE);
    }

    public void saveLineNoticeInfo(String lineNoticeInfo) {
        SysUtils.removeDbProp(DB_KEY_LINE_NOTICE);
        SysUtils.setDbProp(DB_KEY_LINE_NOTICE, lineNoticeInfo);
    }

    public void removeLineNotice() {
        SysUtils.removeDbProp(DB_KEY_LINE_NOTICE);
    }
    
    // 导航播报模板的存储键
    private static final String sNaviTemplate = "NaviTemplate";
    
    
    /**
     * Returns -1 when no blob is stored, when the blob fails to parse, or when the template has
     * zero template entries.
     */
    public static int getNaviTemplateVersion(){
        GuidanceProtoc.GuidanceTemplate template = getNaviTemplate(); 
        if (template != null && template.getTemplatesCount()>0 ) {
            return template.getVersion();
        }
        return -1;
    }
    
    /**
     * Reads the blob stored under sNaviTemplate. A parse failure prints the stack trace and
     * returns null, the same as a missing blob.
     */
    public static GuidanceProtoc.GuidanceTemplate getNaviTemplate(){
        byte[] bytes = ComponentHolderMerge.getStoreService().getBlob(sNaviTemplate);
        if (bytes != null) {
            try {
                GuidanceProtoc.GuidanceTemplate template = GuidanceProtoc.GuidanceTemplate.parseFrom(bytes);
                return template;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    /**
     * Serializes the template to protobuf bytes. A null template leaves the stored blob unchanged,
     * so this method cannot clear it.
     */
    public static void setNaviTemplate(GuidanceProtoc.GuidanceTemplate template){
        if( null != template ){
            ComponentHolderMerge.getStoreService().putBlob(sNaviTemplate, template.toByteArray());
        }
    }
    
    /**
     * 附近、活动、积分列表数据的存储
     * **/
    
    private final static String DB_KEY_LOCAL_NEARBY_ACTIVITY_LIST = "store.key.local.nearby";
    private final static String DB_KEY_LOCAL_LAST_NEARBY_ACTIVITY_LIST = "store.key.local.last.nearby";

    private final static String DB_KEY_LOCAL_ACTIVITY_LIST = "store.key.local.acticity";
    private final static String DB_KEY_LOCAL_LAST_ACTIVITY_LIST = "store.key.local.last.acticity";
    
    private final static String DB_KEY_LOCAL_SCORE_ACTIVITY_LIST = "store.key.local.score";
    private final static String DB_KEY_LOCAL_LAST_SCORE_ACTIVITY_LIST = "store.key.local.last.score";
    
    /**
     * The type selects one of three keys: "nearby", "activity" or "score". Any other type,
     * including null, yields null.
     */
    public String  getCurrentActivityInfo(String  type){
       if("nearby".equals(type)){
          return SysUtils.getDbProp(DB_KEY_LOCAL_NEARBY_ACTIVITY_LIST);
       }else if("activity".equals(type)){
            return SysUtils.getDbProp(DB_KEY_LOCAL_ACTIVITY_LIST);  
       }else if("score".equals(type)){
           return SysUtils.getDbProp(DB_KEY_LOCAL_SCORE_ACTIVITY_LIST);  
      }
      return null;
    }
    
    public String  getLastActivityInfo(String  type){
        if("nearby".equals(type)){
           return SysUtils.getDbProp(DB_KEY_LOCAL_LAST_NEARBY_ACTIVITY_LIST);
        }else if("activity".equals(type)){
             return SysUtils.getDbProp(DB_KEY_LOCAL_LAST_ACTIVITY_LIST);  
        }else if("score".equals(type)){
            return SysUtils.getDbProp(DB_KEY_LOCAL_LAST_SCORE_ACTIVITY_LIST);  
       }
       return null;
     }
    
    /**
     * Rotates two slots per type. The current value is read and copied into the "last" key before
     * data overwrites the current key, so getLastActivityInfo then returns the value from before
     * this save. This order is needed because reading current after the overwrite would copy the
     * new data. An unknown type does nothing.
     */
    public void saveCurrentActivityInfo(String data,String type) {
        if("nearby".equals(type)){
              SysUtils.removeDbProp(DB_KEY_LOCAL_LAST_NEARBY_ACTIVITY_LIST);
              SysUtils.setDbProp(DB_KEY_LOCAL_LAST_NEARBY_ACTIVITY_LIST, getCurrentActivityInfo(type));
              SysUtils.removeDbProp(DB_KEY_LOCAL_NEARBY_ACTIVITY_LIST);
              SysUtils.setDbProp(DB_KEY_LOCAL_NEARBY_ACTIVITY_LIST, data);
        }else if("activity".equals(type)){
            SysUtils.removeDbProp(DB_KEY_LOCAL_LAST_ACTIVITY_LIST);
            SysUtils.setDbProp(DB_KEY_LOCAL_LAST_ACTIVITY_LIST, getCurrentActivityInfo(type));
            SysUtils.removeDbProp(DB_KEY_LOCAL_ACTIVITY_LIST);
            SysUtils.setDbProp(DB_KEY_LOCAL_ACTIVITY_LIST, data);
        }else if("score".equals(type)){
            SysUtils.removeDbProp(DB_KEY_LOCAL_LAST_SCORE_ACTIVITY_LIST);
            SysUtils.setDbProp(DB_KEY_LOCAL_LAST_SCORE_ACTIVITY_LIST, getCurrentActivityInfo(type));
            SysUtils.removeDbProp(DB_KEY_LOCAL_SCORE_ACTIVITY_LIST);
            SysUtils.setDbProp(DB_KEY_LOCAL_SCORE_ACTIVITY_LIST, data);
       }
    }
    /*本地 个人车 管理*/
    private static final String DB_KEY_LOCAL_PERSONAL_CAR = "store.key.local.personal.car";
    /**
     * The current and last car keys are set independently, and nothing here copies one into the
     * other.
     */
    private static final String DB_KEY_LOCAL_PERSONAL_LAST_CAR = "store.key.local.personal.last.car";
    
    public String getPersonalCarInfo(){
        return SysUtils.getDbProp(DB_KEY_LOCAL_PERSONAL_CAR);
    }
    public void removePersonalCarInfo(){
        SysUtils.removeDbProp(DB_KEY_LOCAL_PERSONAL_CAR);
    }
    public void savePersonalCarInfo(String  carInfo){
        SysUtils.removeDbProp(DB_KEY_LOCAL_PERSONAL_CAR);
        SysUtils.setDbProp(DB_KEY_LOCAL_PERSONAL_CAR, carInfo);
    }
    
    public String getLastPersonalCarInfo(){
        return SysUtils.getDbProp(DB_KEY_LOCAL_PERSONAL_LAST_CAR);
    }
    
    public void removeLastPersonalCarInfo(){
        SysUtils.removeDbProp(DB_KEY_LOCAL_PERSONAL_LAST_CAR);
    }
    public void saveLastPersonalCarInfo(String  carInfo){
        SysUtils.removeDbProp(DB_KEY_LOCAL_PERSONAL_LAST_CAR);
        SysUtils.setDbProp(DB_KEY_LOCAL_PERSONAL_LAST_CAR, carInfo);
    }

    private final static String DB_KEY_PHONE_DATA_GAME_INFO = "store.phone.data.game.info";
    private final static String DB_KEY_PHONE_DATA_GAME_OVER_DATE = "store.phone.data.game.over.date";
    
    public void savePhoneDataGameInfo(String data){
        SysUtils.removeDbProp(DB_KEY_PHONE_DATA_GAME_INFO);
        SysUtils.setDbProp(DB_KEY_PHONE_DATA_GAME_INFO, data);
    }
    
    public void savePhoneDataGameOverDate(String dateTime){
        SysUtils.removeDbProp(DB_KEY_PHONE_DATA_GAME_OVER_DATE);
        SysUtils.setDbProp(DB_KEY_PHONE_DATA_GAME_OVER_DATE, dateTime);
    }
    
    public String getPhoneDataGameOverDate(){
        return SysUtils.getDbProp(DB_KEY_PHONE_DATA_GAME_OVER_DATE);
    }
    
    public String getPhoneDataGameInfo(){
        return SysUtils.getDbProp(DB_KEY_PHONE_DATA_GAME_INFO);
    }
    
    public void removePhoneDataGameInfo(){
        SysUtils.removeDbProp(DB_KEY_PHONE_DATA_GAME_INFO);
    }

    /**
     * 管理是否登录成功（注意：在程序存活期间，发生过一次登录成功，即认为是登录登入成功了，这些所有的要判断是否登录，都应该用此值来判断）
     * */
    private final static String DB_KEY_SUCESS_LOGINED = "store.sucess.logined";//登录成功 
    
    /**
     * After a true has been recorded, every later call on this instance is ignored, including one
     * passing false. A false call while the flag is still false writes "false" to the store.
     */
    public void saveSuccessLogined(boolean  success){
        
        if(successLogined){
            return;
        }
        successLogined = success;
        
        SysUtils.setDbProp(DB_KEY_SUCESS_LOGINED, Boolean.toString(success));
    }
    
    /**
     * Falls back to Boolean.valueOf on the stored text. A missing key yields null, which parses as
     * false, and only "true" in any letter case gives true.
     */
    public boolean getSuccessLogined(){
        if(successLogined){
            return successLogined;
        }
        return Boolean.valueOf(SysUtils.getDbProp(DB_KEY_SUCESS_LOGINED));
    }
   
    /** 管理注册信息 **/
    private final static String DB_KEY_SIGN_UP_INFO = "store.sign.up.info";//注册信息    
    
    public void saveSignUpInfo(String  data) {
        SysUtils.removeDbProp(DB_KEY_SIGN_UP_INFO);
        SysUtils.setDbProp(DB_KEY_SIGN_UP_INFO, data);
       
    }
    public String getSignUpInfo() {
        return SysUtils.getDbProp(DB_KEY_SIGN_UP_INFO);
    }
    public void removeSignUpInfo() {
         SysUtils.removeDbProp(DB_KEY_SIGN_UP_INFO);
    }
    
    /**
     * Records the screen center converted from engine to geometry coordinates, the zoom narrowed
     * by a byte cast, and the layer visibility, then has MapLeaveState.persist write them.
     */
    public static void saveMapState(MapWrapperController wrapper) {
        MapLeaveState leaveState = new MapLeaveState();
        
        leaveState.setCenter(PointUtils.transEngineCoordToGeometryCoord(wrapper.getMapScreenCenter()));
        leaveState.setLevel((byte) wrapper.getZoom());
        leaveState.setLayerState(wrapper.getLayerVisibleState());
        
        leaveState.persist();
    }
    
    public static final String DB_KEY_REFER_WHITE_LIST_INFO = "refer.white.list";
    
    public String getReferWhiteListInfo() {
        return SysUtils.getDbProp(DB_KEY_REFER_WHITE_LIST_INFO);
    }

    public void saveReferWhiteList(String referWhiteList) {
        SysUtils.setDbProp(DB_KEY_REFER_WHITE_LIST_INFO, referWhiteList);
    }
    
    public void removeReferWhiteList() {
        SysUtils.removeDbProp(DB_KEY_REFER_WHITE_LIST_INFO);
    }

    public static final String DB_KEY_INPUT_MODE = "store.key.input.mode";
    public static final String DB_KEY_INPUT_MODE_VOICE = "store.key.input.mode.voice";

    /**
     * When the stored mode is one that NullUtils.isNull rejects, the method returns the
     * DB_KEY_INPUT_MODE_VOICE string itself as the default mode value.
     */
    public String getInputMode() {
        String mode = SysUtils.getDbProp(DB_KEY_INPUT_MODE);
        if (NullUtils.isNull(mode)) {
            mode = DB_KEY_INPUT_MODE_VOICE;
        }
        return mode;
    }

    public void saveInputMode(String mode) {
        SysUtils.setDbProp(DB_KEY_INPUT_MODE, mode);
    }
    
    public static final String DB_KEY_FEEDBACK_USER_PHONE_NUMBER = "store.key.feedback.user.phone.number";

    /**
     * Never returns null: a missing key gives "".
     */
    public String getUserPhone() {
        String userPhone = SysUtils.getDbProp(DB_KEY_FEEDBACK_USER_PHONE_NUMBER);
        if (userPhone != null) {
            return userPhone;
        }
        return "";
    }

    /**
     * A null phone is stored as "", so getUserPhone reads back the same empty value.
     */
    public void setUserPhone(String userPhone) {
        SysUtils.setDbProp(DB_KEY_FEEDBACK_USER_PHONE_NUMBER, userPhone == null ? "" : userPhone);
    }
}
