/*
 * Stores and reads the app's local history records (places, keyword searches) through
 * HistoryStoreService, keeping static cached lists that are reloaded only when a matching
 * "changed" flag is set. Clear and save methods post their store work as runnables to
 * LocationThread, and after the store is updated they raise flags. The getters then reload on
 * their next call. After an insert, trim helpers cap the record count for the inserted type by
 * deleting the first surplus rows returned by the store. Saving or trimming type 5 records also
 * reports to the speech service through AiSpeechUtils.
 */
package com.evrovan.map.android.sogounav.history;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.PbConverter;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.TransferDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryTools {
    
    /**
     * Deletes every stored record of the listed types on LocationThread and then marks the
     * affected caches stale. A null or empty array does nothing. Null elements still go to
     * deleteDataByType but are skipped when choosing flags, and type 0 has no cache flag here.
     */
    public static void clearHistory(final Integer[] types) {
        if (types != null && types.length > 0) {
            LocationThread.post(new Runnable() {
                @Override
                public void run() {
                    HistoryStoreService service = HistoryStoreService.getInstance();
                    // Deletion runs before the flags are raised, so a getter that sees a raised
                    // flag reloads data that no longer holds the deleted rows.
                    service.deleteDataByType(types);
                    for (Integer type : types) {
                        if (type != null) {
                            switch (type) {
                                case 5: {
                                    sNaviHistoryChanged = true;
                                }
                                    break;
                                case 7: {
                                    sKeywordsChanged = true;
                                    sPoiKeywordsChanged = true;
                                }
                                    break;
                                // Type 8 also invalidates the combined keyword list and the type 7
                                // list, since getKeywords reads types 7 and 8 together.
                                case 8: {
                                    sKeywordsChanged = true;
                                    sPoiKeywordsChanged = true;
                                    sBusKeywordsChanged = true;
                                }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Deletes the given row ids on LocationThread. The type argument does not filter the delete:
     * it only picks which cached lists to mark stale, so callers must pass the type the ids belong
     * to or the matching cache keeps showing deleted rows.
     */
    public static void clearHistory(final Integer[] ids, final int type) {
        if (ids != null && ids.length > 0) {
            LocationThread.post(new Runnable() {
                @Override
                public void run() {
                    HistoryStoreService service = HistoryStoreService.getInstance();
                    service.deleteDataById(ids);
                    switch (type) {
                        case 5: {
                            sNaviHistoryChanged = true;
                        }
                            break;
                        case 7: {
                            sKeywordsChanged = true;
                            sPoiKeywordsChanged = true;
                        }
                            break;
                        case 8: {
                            sKeywordsChanged = true;
                            sPoiKeywordsChanged = true;
                            sBusKeywordsChanged = true;
                        }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Marks every cache stale and then wipes the whole store on LocationThread. The next call to
     * each getter queries the store again.
     */
    public static void clearAll() {
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                sKeywordsChanged = true;
                sPoiKeywordsChanged = true;
                sBusKeywordsChanged = true;
                sNaviHistoryChanged = true;
                sRouteHistoryChanged = true;
                HistoryStoreService service = HistoryStoreService.getInstance();
                service.deleteAll();
            }
        });
    }

    /**
     * Upserts a place into history of the given type on LocationThread. It serializes the
     * converted Poi and builds a coordinate-first and a uid-first logic id. It adds a new record
     * when neither id matches a stored one, and otherwise updates the matched record. Any
     * exception inside the runnable is swallowed.
     */
    public static void saveHistory(final InputPoi p, final int type) {
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (p != null) {
                        Poi poi = PoiProtolTools.transInputPoiToPoi(p);
                        byte[] history = PbConverter.getBytesFromPoi(poi);
                        // For type 0 both ids come from PoiProtolTools.getPoiLogicID and are
                        // equal. For type 5 they differ in priority order. For any other type both
                        // are null, so nothing is saved.
                        String logicIdByCoord =getPoiLogicIdByCoordOrUid(poi,type,true);
                        String logicIdByUid =getPoiLogicIdByCoordOrUid(poi,type,false);
                        if (history != null && (!NullUtils.isNull(logicIdByCoord) || !NullUtils.isNull(logicIdByUid))) {
                            HistoryStoreService service = HistoryStoreService.getInstance();
                            boolean contianCoord=false;
                            boolean containUid=false;
                            if(!NullUtils.isNull(logicIdByCoord)){
                                // Matches by prefix: the first 5 plus name-length characters of
                                // the coordinate id. For example, name "Park" with id
                                // "Park116.3_39.9" gives length 9 and prefix "Park116.3". Math.min
                                // keeps the cut inside shorter ids, and a null name throws here
                                // and ends up in the empty catch.
                                contianCoord=service.isInHistoryDBbyLike(type, logicIdByCoord.substring(0, Math.min(5 + poi.getName().length(), logicIdByCoord.length())));
                            }
                            if(!NullUtils.isNull(logicIdByUid)){
                                containUid=service.isInHistoryDB(type, logicIdByUid);
                            }
                            // Only when both lookups miss is a new row added, keyed by the
                            // coordinate-first id, and only an insert can push the count over the
                            // cap, so trimming follows here alone.
                            if (!contianCoord&&!containUid) {
                                service.addRecord(history, type, logicIdByCoord);
                                if (type == 0) {
                                    tightPoiRecords();
                                }
                                if (5 == type) {
                                    tightNaviRecords();
                                    // Every newly added type 5 record is reported to the speech
                                    // server with navical "1".
                                    uploadNavEndToSpeechServer(poi,"1");
                                }
                            } else {
                                // An exact uid-first match is preferred, and the prefix-based
                                // update is used only when the uid lookup missed.
                                if (containUid) {
                                    service.updateRecord(history, type, logicIdByUid);
                                } else {
                                    service.updateRecordByLike(history, type, logicIdByCoord.substring(0, Math.min(5 + poi.getName().length(), logicIdByCoord.length())));
                                }
                                if (5 == type) {
                                    // For an update of an existing type 5 record, the upload
                                    // happens only when the speech controller currently holds
                                    // non-empty POI keywords.
                                    String speechPoiKeywords = AISpeechControler.getInstance().getSpeechPoiKeywords();
                                    if (NullUtils.isNotNull(speechPoiKeywords)) {
                                        uploadNavEndToSpeechServer(poi,"1");
                                    }
                                }
                            }
                            
                            // Both flags are raised after any saved type, including type 0, so the
                            // next getNaviTabHistory call reloads.
                            sNaviHistoryChanged = true;
                            sRouteHistoryChanged = true;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    
    /**
     * Sends one place to the speech server as a single-element JSON array. It uses the Poi's own
     * data id when present and otherwise one generated by AiSpeechUtils, along with the speech
     * controller's current POI keywords. Exceptions are swallowed, so a failed upload leaves no
     * trace for the caller.
     */
    public static void uploadNavEndToSpeechServer(Poi poi,String navical){
        String dataid = null;
        try {
            if (poi != null && !NullUtils.isNull(poi.getDataId())) {
                dataid = poi.getDataId();
            }
            
            if(dataid==null){
                dataid = AiSpeechUtils.generateDataId(poi);
            }
            JSONObject obj = AiSpeechUtils.generateUploadPoiJson(dataid, null, AISpeechControler.getInstance().getSpeechPoiKeywords(), poi, false, 0L, 0 );
            JSONArray arr = new JSONArray();
            arr.put(obj);
            AiSpeechUtils.UploadSpeechLocalPoi(arr, navical, false);
        } catch (Exception e) {
        }
    
    }
    

   /**
    * Upserts a search keyword of dbType on LocationThread. The null and filter-word checks run on
    * the calling thread, before anything is posted.
    */
   public static void saveHistory(final LocalKeyWord keyword, final int dbType, final boolean replace) {
       if(keyword != null && !LocalKeyWord.isFilterWord(keyword.getKeyword())) {
           LocationThread.post(new Runnable() {
               @Override
               public void run() {
                   byte[] history = PbConverter.getBytesFromLocalKeyword(keyword);
                   if (history != null) {
                       HistoryStoreService service = HistoryStoreService.getInstance();
                       // With replace set, any record stored under the keyword's simple logic id
                       // is removed first. That leaves only the entry written below under the full
                       // logic id.
                       if (replace) {
                           String simpleLogicId = keyword.getSimpleLogicId();
                           if (!NullUtils.isNull(simpleLogicId)) {
                               boolean contian = service.isInHistoryDB(dbType, simpleLogicId);
                               if (contian) {
                                   // deleteDataByLogicId takes only the id, so the delete is not
                                   // limited to dbType even though the existence check was.
                                   service.deleteDataByLogicId(simpleLogicId);
                               }
                           }
                       }
                       String logicId = keyword.makeLogicId();
                       if (!NullUtils.isNull(logicId)) {
                           // An existing record is overwritten in place. Only a new insert grows
                           // the table, so trimming happens only in the insert branch.
                           boolean contian = service.isInHistoryDB(dbType, logicId);
                           if (contian) {
                               service.updateRecord(history, dbType, logicId);
                           } else {
                               service.addRecord(history, dbType, logicId);
                               if (dbType == 7) {
                                   tightPoiKeywordRecords();
                               }
                               else if (dbType == 8) {
                                   tightBusKeywordRecords();
                               }
                           }
                           // Flags are raised for types 7 and 8 whether the record was added or
                           // updated. Other dbType values write to the store but invalidate no
                           // cache.
                           if (dbType == 7) {
                               sKeywordsChanged = true;
                               sPoiKeywordsChanged = true;
                           }
                           else if (dbType == 8) {
                               sKeywordsChanged = true;
                               sPoiKeywordsChanged = true;
                               sBusKeywordsChanged = true;
                           }
                       }
                   }
               }
           });
       }
    }
    
    /**
     * Applies all four trim caps at once. It runs on the caller's thread, unlike the posted save
     * and clear work.
     */
    public static void tightHistoryDB(){
        tightPoiRecords();
        tightNaviRecords();
        tightPoiKeywordRecords();
        tightBusKeywordRecords();
    }
    
    /**
     * Keeps at most 20 type 0 records by deleting the first count minus 20 rows from
     * getDataByType's order. For example, count 23 deletes the first 3 ids. Which rows count as
     * first depends on the order the store returns.
     */
    private static void tightPoiRecords(){
        int max = 20;
        Integer[] ids = new Integer[]{0};
        HistoryStoreService service = HistoryStoreService.getInstance();
        if(service != null){
            long count = service.getRecordsCount(ids);
            if(count > max){
                List<HistoryEntity> records = service.getDataByType(ids);
                if(records != null){
                    int i = 0;
                    long remove = 0;
                    Integer[] idList = null;
                    // If the store returns fewer rows than it counted, remove stays 0 and idList
                    // stays null. The loop then breaks on its first pass and no delete is issued,
                    // so there is no null dereference.
                    if(records.size() == count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                        
                    }else if(records.size() > count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                    }
                    for(HistoryEntity entity : records){
                        if(i >= remove){
                            break;
                        }
                        idList[i] = entity.get_id();
                        i++;
                    }
                    // An empty or null idList means nothing qualified for removal, so the store is
                    // left untouched.
                    if(idList != null && idList.length > 0){
                        service.deleteDataById(idList);
                    }
                }
            }
        }
    }
    
    /**
     * Same trim for type 5 with a cap of 30. For example, 33 records delete the first 3 returned
     * rows.
     */
    private static void tightNaviRecords(){
        int max = 30;
        Integer[] ids = new Integer[]{5};
        HistoryStoreService service = HistoryStoreService.getInstance();
        if(service != null){
            long count = service.getRecordsCount(ids);
            if(count > max){
                List<HistoryEntity> records = service.getDataByType(ids);
                if(records != null){
                    int i = 0;
                    long remove = 0;
                    Integer[] idList = null;
                    if(records.size() == count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                        
                    }else if(records.size() > count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                    }
                    for(HistoryEntity entity : records){
                        if(i >= remove){
                            break;
                        }
                        idList[i] = entity.get_id();
                        i++;
                    }
                    if(idList != null && idList.length > 0){
                        service.deleteDataById(idList);
                        // Runs only after rows were actually deleted, so the speech server's copy
                        // is rechecked against the trimmed local history.
                        AiSpeechUtils.checkLocalFavAndNavHisToServer(false, false, true, true);
                    }
                }
            }
        }
    }
    
    /**
     * Same trim for type 7 keyword records, capped at 30. It is called after a new keyword insert
     * and from tightHistoryDB.
     */
    private static void tightPoiKeywordRecords(){
        int max = 30;
        Integer[] ids = new Integer[]{7};
        HistoryStoreService service = HistoryStoreService.getInstance();
        if(service != null){
            long count = service.getRecordsCount(ids);
            if(count > max){
                List<HistoryEntity> records = service.getDataByType(ids);
                if(records != null){
                    int i = 0;
                    long remove = 0;
                    Integer[] idList = null;
                    if(records.size() == count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                        
                    }else if(records.size() > count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                    }
                    for(HistoryEntity entity : records){
                        if(i >= remove){
                            break;
                        }
                        idList[i] = entity.get_id();
                        i++;
                    }
                    if(idList != null && idList.length > 0){
                        service.deleteDataById(idList);
                    }
                }
            }
        }
    }
    
    /**
     * Same trim for type 8 keyword records, capped at 30. The two size branches build the same
     * array.
     */
    private static void tightBusKeywordRecords(){
        int max = 30;
        Integer[] ids = new Integer[]{8};
        HistoryStoreService service = HistoryStoreService.getInstance();
        if(service != null){
            long count = service.getRecordsCount(ids);
            if(count > max){
                List<HistoryEntity> records = service.getDataByType(ids);
                if(records != null){
                    int i = 0;
                    long remove = 0;
                    Integer[] idList = null;
                    if(records.size() == count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                        
                    }else if(records.size() > count){
                        remove = count - max;
                        idList = new Integer[(int) remove];
                    }
                    for(HistoryEntity entity : records){
                        if(i >= remove){
                            break;
                        }
                        idList[i] = entity.get_id();
                        i++;
                    }
                    if(idList != null && idList.length > 0){
                        service.deleteDataById(idList);
                    }
                }
            }
        }
    }
    
    /**
     * Each flag tells its getter to reload from the store. Writers on LocationThread set the
     * flags, and the getters clear them after a non-empty reload.
     */
    private static boolean sKeywordsChanged = false;
    private static boolean sPoiKeywordsChanged = false;
    private static boolean sBusKeywordsChanged = false;
    /**
     * The navigation flag and its list are volatile, unlike the keyword caches, so a write from
     * LocationThread is visible to a getter on another thread.
     */
    private static volatile boolean sNaviHistoryChanged = false;
    private static boolean sRouteHistoryChanged = false;
    private static List<LocalKeyWord> sAllKeywords = null;
    private static List<LocalKeyWord> sPoiKeywords = null;
    private static List<LocalKeyWord> sBusKeywords = null;
    private static List<HistoryEntity> sRouteHistory = null;
    private static volatile List<HistoryEntity> sNaviHistory = null;
    private static TransferDetailInfo mTransferDetailInfo;
    
    /**
     * Returns types 7 and 8 together, newest first per getDataByTypesDESC. It reloads when flagged
     * or never loaded. The old list is cleared in place before the reload, so a caller holding an
     * earlier returned list sees it emptied.
     */
    public static List<LocalKeyWord> getKeywords() {
        if(sKeywordsChanged || sAllKeywords == null) {
            HistoryStoreService service = HistoryStoreService.getInstance();
            if(service != null) {
                if(sAllKeywords != null){
                    sAllKeywords.clear();
                }
                Integer[] types = new Integer[]{7, 8};
                List<HistoryEntity> records = service.getDataByTypesDESC(types);
                // An empty result keeps the cleared old list (or null if none was ever loaded) and
                // leaves the flag set. Every later call then queries the store again until rows
                // appear.
                if(records != null && records.size() > 0) {
                    sAllKeywords = new ArrayList<LocalKeyWord>();
                    for(HistoryEntity record : records) {
                        LocalKeyWord obj = null;
                        if(record != null && record.get_content() != null){
                            // Each row is parsed using its own stored type. Rows with null
                            // content, or that parse to null, are dropped rather than added.
                            obj = (LocalKeyWord) service.AnalyzeHistoryToOject(record.get_type(), record.get_content());
                        }
                        if(obj != null){
                            sAllKeywords.add(obj);
                        }
                    }
                    sKeywordsChanged = false;
                }
            }
        }
        return sAllKeywords;
    }
    
    /**
     * Same cache logic as getKeywords but limited to type 7. It returns null until at least one
     * type 7 record exists.
     */
    public static List<LocalKeyWord> getPoiKeywords() {
        if(sPoiKeywordsChanged || sPoiKeywords == null) {
            HistoryStoreService service = HistoryStoreService.getInstance();
            if(service != null) {
                if(sPoiKeywords != null){
                    sPoiKeywords.clear();
                }
                Integer[] ids = new Integer[]{7};
                List<HistoryEntity> records = service.getDataByTypesDESC(ids);
                if(records != null && records.size() > 0) {
                    sPoiKeywords = new ArrayList<LocalKeyWord>();
                    for(HistoryEntity record : records) {
                        LocalKeyWord obj = null;
                        if(record != null && record.get_content() != null){
                            obj = (LocalKeyWord) service.AnalyzeHistoryToOject(record.get_type(), record.get_content());
                        }
                        if(obj != null){
                            sPoiKeywords.add(obj);
                        }
                    }
                    sPoiKeywordsChanged = false;
                }
            }
        }
        return sPoiKeywords;
    }
    
    /**
     * Loads only type 8 via the single-type query. Every row is parsed as type 8 regardless of its
     * stored type.
     */
    public static List<LocalKeyWord> getBusKeywords() {
        if(sBusKeywordsChanged || sBusKeywords == null) {
            HistoryStoreService service = HistoryStoreService.getInstance();
            if(service != null) {
                if(sBusKeywords != null){
                    sBusKeywords.clear();
                }
                List<HistoryEntity> records = service.getDataByTypeDESC(Integer.valueOf(8));
                if(records != null && records.size() > 0) {
                    sBusKeywords = new ArrayList<LocalKeyWord>();
                    for(HistoryEntity record : records) {
                        LocalKeyWord obj = null;
                        if(record != null && record.get_content() != null){
                            obj = (LocalKeyWord) service.AnalyzeHistoryToOject(8,  record.get_content());
                        }
                        if(obj != null){
                            sBusKeywords.add(obj);
                        }
                    }
                    sBusKeywordsChanged = false;
                }
            }
        }
        return sBusKeywords;
    }
    
    /**
     * Unlike the keyword getters, this clears the flag before querying. An empty result therefore
     * does not force repeated reloads. It clears any cached list in place and returns it, or
     * returns null if nothing was ever loaded.
     */
    public static List<HistoryEntity> getNaviTabHistory() {
        if(sNaviHistoryChanged || sNaviHistory == null) {
            HistoryStoreService service = HistoryStoreService.getInstance();
            if(service != null) {
                sNaviHistoryChanged = false;
                Integer[] ids = new Integer[]{5};
                List<HistoryEntity> records = service.getDataByTypesDESC(ids);
                if(records != null && records.size() > 0) {
                    // The store's returned list is cached and handed to callers directly. When a
                    // later reload finds no rows, this same list is cleared in place.
                    sNaviHistory = records;
                }else{
                    if(sNaviHistory != null){
                        sNaviHistory.clear();
                    }
                }
            }
        }
        return sNaviHistory;
    }
    
    /**
     * Builds the logic id that saveHistory uses to detect duplicates. Type 0 delegates to
     * PoiProtolTools.getPoiLogicID whatever coordFirst says, and any type other than 0 or 5 yields
     * null.
     */
    private static String getPoiLogicIdByCoordOrUid(Poi poi,int type,boolean coordFirst){
        String logicId = null;
        if(poi != null){
            if(type == 0){
                logicId = PoiProtolTools.getPoiLogicID(poi);
            } else if (type == 5) {
                String name=poi.getName();
                logicId =name;
                // Coordinate-first order is the name, then X, an underscore and Y. For example,
                // name "Mall" with X 12 and Y 34 gives "Mall12_34". It falls back to name plus
                // uid, then name plus data id.
                if(coordFirst){
                    if(name!=null&&poi.getCoord()!=null){
                        logicId=name+poi.getCoord().getX()+"_"+poi.getCoord().getY();
                    }else{
                        if (!NullUtils.isNull(poi.getUid())) {
                            logicId=name+poi.getUid();
                        } else if (!NullUtils.isNull(poi.getDataId())) {
                            logicId=name+poi.getDataId();
                        }
                    }
                }else{
                    // Uid-first order is name plus uid, then name plus data id, then the
                    // coordinate form. If none apply, the id stays as the bare name, which may be
                    // null.
                    if (!NullUtils.isNull(poi.getUid())) {
                        logicId=name+poi.getUid();
                    } else if (!NullUtils.isNull(poi.getDataId())) {
                        logicId=name+poi.getDataId();
                    }else if(name!=null&&poi.getCoord()!=null){
                       logicId= name+poi.getCoord().getX()+"_"+poi.getCoord().getY();
                    }
                }
            }
        }
        return logicId;
    }
    
}
