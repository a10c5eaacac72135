/*
 * Keeps a local history store in step with cloud sync and serves cached history lists built from
 * it. Writers insert or update serialized records under a logic id, trim some types and raise
 * per-type dirty flags, and the load methods reread the store only when a flag is raised or their
 * cache is missing. Removals first pass the affected records to appendDeletes, which adds their
 * cloud ids to a '#'-separated persisted list and asks HistorySyncService to sync.
 * pruneDeletedRecords works the other way, dropping local rows whose cloud id the server no longer
 * lists. markDirtyTypes, markDirtyTypeAt, markAllDirty, uploadPoi and saveKeyWord post their work
 * through HandlerThreads and return before the store changes, while saveRecord, updateRecord and
 * pruneDeletedRecords act on the caller's thread.
 */
package com.evrovan.map.android.maps.history;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.util.PoiSerializer;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryTools {

    // set when stored records of a type change, so the cached lists are reloaded
    private static boolean dirtyType12;
    private static boolean dirtyWords;
    private static boolean dirtyType7;
    private static boolean dirtyType8;
    private static volatile boolean dirtyType5;
    private static volatile boolean dirtyType101;

    /**
     * Decoded keywords of types 7 and 8, built by loadKeyWords and handed to callers as the same
     * list object, so a later reload that clears it also empties any list a caller still holds.
     */
    private static List<LocalKeyWord> wordCache = null;
    private static List<LocalKeyWord> cachedType7 = null;
    private static List<LocalKeyWord> cachedType8 = null;
    /**
     * Raw records of types 101 and 5 returned directly by their load methods; a reload that finds
     * no rows clears the existing list in place rather than replacing it.
     */
    private static volatile List<HistoryRecord> cachedType101 = null;
    private static volatile List<HistoryRecord> cachedType5 = null;

    /**
     * Despite the name, this deletes every stored record of the given types, then raises the flags
     * for those types so their caches reload. Null or empty input does nothing, and null entries
     * in the array are skipped when flags are set.
     */
    public static void markDirtyTypes(final Integer[] types) {
        if (types == null || types.length <= 0) {
            return;
        }

        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                HistoryStore store = HistoryStore.getInstance();
                // Cloud ids must be read before the delete, because the rows are gone afterwards
                // and the server would never be told to drop its copies.
                appendDeletes(store.queryByTypes(types));
                store.deleteByTypes(types);
                for (Integer type : types) {
                    if (type == null) {
                        continue;
                    }
                    // Types 0, 1, 2, 4 and 6 have no cache flag here, and any type not listed is
                    // ignored as well; type 8 also raises the keyword and type 7 flags.
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                        case 6:
                            break;
                        case 5:
                            dirtyType5 = true;
                            break;
                        case 7:
                            dirtyWords = true;
                            dirtyType7 = true;
                            break;
                        case 8:
                            dirtyWords = true;
                            dirtyType7 = true;
                            dirtyType8 = true;
                            break;
                        case 12:
                            dirtyType12 = true;
                            break;
                        case 101:
                            dirtyType101 = true;
                            break;
                    }
                }
            }
        });
    }

    /**
     * The array holds record ids, not types: it goes to queryByIds and deleteByIds, while the
     * single type argument only chooses which flags to raise, so it must match the type of those
     * records.
     */
    public static void markDirtyTypeAt(final Integer[] types, final int type) {
        if (types == null || types.length <= 0) {
            return;
        }

        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                HistoryStore store = HistoryStore.getInstance();
                appendDeletes(store.queryByIds(types));
                store.deleteByIds(types);
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                        break;
                    case 5:
                        dirtyType5 = true;
                        break;
                    case 7:
                        dirtyWords = true;
                        dirtyType7 = true;
                        break;
                    case 8:
                        dirtyWords = true;
                        dirtyType7 = true;
                        dirtyType8 = true;
                        break;
                    case 12:
                        dirtyType12 = true;
                        break;
                    case 101:
                        dirtyType101 = true;
                        break;
                }
            }
        });
    }

    /**
     * Raises every dirty flag and wipes the whole store in one posted task.
     */
    public static void markAllDirty(final boolean sync) {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                dirtyType12 = true;
                dirtyWords = true;
                dirtyType7 = true;
                dirtyType8 = true;
                dirtyType5 = true;
                dirtyType101 = true;
                HistoryStore store = HistoryStore.getInstance();
                // Only type 100 records have their cloud ids queued for server deletion, and only
                // when sync is true; all other rows are removed locally with no delete recorded.
                if (sync) {
                    List<HistoryRecord> bookmarkList = store.queryByType(100);
                    appendDeletes(bookmarkList);
                }
                store.deleteAll();
            }
        });
    }

    /**
     * Converts the input to a Poi, serializes it, and either updates an existing record of this
     * type or inserts a new one, then syncs and flags the type 5 and 101 caches. Any exception
     * inside the task is swallowed.
     */
    public static void uploadPoi(final InputPoi input, final int type) {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (input == null) {
                        return;
                    }
                    Poi poi = PoiProtolTools.toPoi(input);
                    byte[] content = PoiSerializer.serializePoi(poi);
                    // Only types 0 and 5 yield a logic id; for example a type 5 POI named "Cafe"
                    // with no uid and data id "d1" gives "Cafed1", and any other type gives null,
                    // leaving only the fuzzy key.
                    String logicId = makePoiLogicId(poi, type, false);
                    String fuzzyId = makePoiKey(poi);
                    // Nothing is stored when serialization fails or when neither key could be
                    // built.
                    if (content == null || (EmptyUtils.isEmpty(fuzzyId) && EmptyUtils.isEmpty(logicId))) {
                        return;
                    }
                    HistoryStore store = HistoryStore.getInstance();
                    // The fuzzy key is matched as a prefix of stored logic ids, while the logic id
                    // must match exactly.
                    boolean exists1 = !EmptyUtils.isEmpty(fuzzyId) ? store.existsByLogicIdPrefix(type,
                            fuzzyId) : false;
                    boolean exists2 = !EmptyUtils.isEmpty(logicId) ? store.exists(type, logicId)
                            : false;
                    if (exists1 || exists2) {
                        // An exact logic id hit wins; otherwise the rows matched by fuzzy prefix
                        // are updated.
                        if (exists2) {
                            store.update(content, type, logicId);
                        } else {
                            store.updateByLogicIdPrefix(content, type, fuzzyId);
                        }

                        // For type 5, an update is reported to speech only when the speech
                        // controller holds a last POI key, whereas an insert below is always
                        // reported.
                        if (type == 5
                                && EmptyUtils.isNotEmpty(AISpeechController.getInstance().getLastPoiKey())) {
                            uploadPoiRecord(poi, "1");
                        }
                    } else {
                        // New records are stored under the fuzzy key when there is one, else under
                        // the logic id. This is what later prefix lookups match against.
                        store.insert(content, type, EmptyUtils.isEmpty(fuzzyId) ? logicId : fuzzyId);
                        // Trimming runs only after an insert, since an update cannot raise the
                        // count.
                        if (type == 0) {
                            trimType0Records();
                        }

                        if (5 == type) {
                            trimType5Records();
                            uploadPoiRecord(poi, "1");
                        }

                    }

                    // Sync runs after both update and insert, and the type 5 and 101 flags are
                    // raised whatever the type, so both lists reload on their next load call.
                    HistorySyncService.getInstance().sync(null);

                    dirtyType5 = true;
                    dirtyType101 = true;

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Wraps one POI in a single-element JSON array and sends it with the given flag. The POI's
     * data id is used as its key when present; otherwise buildMarkKey derives one, including when
     * poi is null. Exceptions are swallowed.
     */
    public static void uploadPoiRecord(final Poi poi, final String flag) {
        try {
            String id = (poi != null && !EmptyUtils.isEmpty(poi.getDataId())) ? poi.getDataId() : null;

            JSONObject json = SpeechHelper.buildPoiJson(id == null ? SpeechHelper.buildMarkKey(poi) : id,
                    null,
                    AISpeechController.getInstance().getLastPoiKey(),
                    poi,
                    false,
                    0L,
                    0
                    );
            JSONArray array = new JSONArray();
            array.put(json);
            SpeechHelper.uploadSpeechLocalPoi(array, flag, false);
        } catch (Exception e) {
        }
    }

    /**
     * Null keywords and words rejected by isFilterWord return before anything is posted; the rest
     * is serialized and stored under a logic id on the handler thread, followed by a sync and flag
     * updates.
     */
    public static void saveKeyWord(final LocalKeyWord keyWord, final int type, final boolean removeOld) {
        if (keyWord == null) {
            return;
        }
        if (LocalKeyWord.isFilterWord(keyWord.getKeyword())) {
            return;
        }
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                byte[] content = PoiSerializer.serializeKeyWord(keyWord);
                if (content == null) {
                    return;
                }
                HistoryStore store = HistoryStore.getInstance();
                // With removeOld, records whose logic id equals the keyword's simple logic id are
                // deleted first, after their cloud ids are queued for server deletion.
                if (removeOld) {
                    String sl = keyWord.getSimpleLogicId();
                    if (!EmptyUtils.isEmpty(sl)) {
                        if (store.exists(type, sl)) {
                            List<HistoryRecord> all = store.queryByType(type);
                            List<HistoryRecord> olds = new ArrayList<HistoryRecord>();
                            if (all != null) {
                                for (HistoryRecord r : all) {
                                    // Cloud ids are gathered only from records of this type whose
                                    // logic id equals the simple id exactly, while deleteByLogicId
                                    // is given the logic id alone.
                                    if (r != null && sl.equals(r.getLogicId())) {
                                        olds.add(r);
                                    }
                                }
                            }
                            appendDeletes(olds);
                            store.deleteByLogicId(sl);
                        }
                    }
                }

                // A keyword with neither a data id nor a query id is keyed by its simple logic id;
                // otherwise makeLogicId builds the key. An empty result stores nothing and skips
                // the sync.
                String logicId = (EmptyUtils.isEmpty(keyWord.getDataId()) && EmptyUtils.isEmpty(keyWord
                        .getQueryId())) ? keyWord.getSimpleLogicId() : keyWord.makeLogicId();
                if (EmptyUtils.isEmpty(logicId)) {
                    return;
                }
                // Existing rows of the same type and logic id are overwritten, so repeating a
                // keyword does not add a row; only inserts call the trim step for types 7 and 8.
                if (store.exists(type, logicId)) {
                    store.update(content, type, logicId);
                } else {
                    store.insert(content, type, logicId);
                    if (type == 7) {
                        trimType7Records();
                    } else if (type == 8) {
                        trimType8Records();
                    }
                }

                HistorySyncService.getInstance().sync(null);

                // Type 8 also raises the type 7 and keyword flags, so loadKeyWords, which reads
                // both types, rebuilds.
                if (type == 7) {
                    dirtyWords = true;
                    dirtyType7 = true;
                } else if (type == 8) {
                    dirtyWords = true;
                    dirtyType7 = true;
                    dirtyType8 = true;
                } else if (type == 12) {
                    dirtyType12 = true;
                }
            }
        });
    }

    /**
     * Runs every trim step on the calling thread; no cache or flag is touched.
     */
    public static void reloadAll() {
        trimType0Records();
        trimType5Records();
        trimType101Records();
        trimType7Records();
        trimType8Records();
    }

    private static void trimType0Records() {
        // keep at most 20 records of type 0, deleting the first ones returned by the store
        int CACHE_HISTORY_ROUTE_SIZE = 20;
        Integer[] types = new Integer[] { 0 };
        Integer[] ids = null;
        long count = 0;
        HistoryStore store = HistoryStore.getInstance();
        int i = 0;
        if (store != null) {
            count = store.countByTypes(types);
            if (count > CACHE_HISTORY_ROUTE_SIZE) {
                List<HistoryRecord> list = store.queryByTypes(types);
                if (list != null) {
                    long delSize = 0;
                    // delSize stays 0 when the query returns fewer rows than the count, so nothing
                    // is deleted; e.g. count 23 with 23 rows gives delSize 3 and the first three
                    // ids in query order.
                    if (list.size() == count) {
                        delSize = count - CACHE_HISTORY_ROUTE_SIZE;
                        ids = new Integer[(int) delSize];
                    } else if (list.size() > count) {
                        delSize = count - CACHE_HISTORY_ROUTE_SIZE;
                        ids = new Integer[(int) delSize];
                    }
                    for (HistoryRecord record : list) {
                        if (i >= delSize) {
                            break;
                        }
                        ids[i++] = record.getId();
                    }
                    if (ids != null && ids.length > 0) {
                        store.deleteByIds(ids);
                    }
                }
            }
        }
    }

    /**
     * Deletes local records of types 8, 5, 101, 7 and 12 whose cloud id is absent from serverIds,
     * then raises the flags of the types that lost rows. Records without a cloud id are kept,
     * since they have never reached the server.
     */
    public static void pruneDeletedRecords(List<String> serverIds) {
        Logger2.debug("HistorySyncService", "HistoryTools tightRecords");

        Integer[] types = new Integer[] { 8, 5, 101, 7, 12 };
        List<HistoryRecord> list = null;

        List<Integer> delIds = null;
        List<Integer> delTypes = null;
        HistoryStore store = HistoryStore.getInstance();
        if (store != null) {
            list = store.queryByTypes(types);
            if (list != null) {
                delIds = new ArrayList<Integer>();
                delTypes = new ArrayList<Integer>();
                for (HistoryRecord record : list) {
                    if (record != null && EmptyUtils.isNotEmpty(record.getCloudId())) {
                        // A null serverIds list counts as an empty one, so every record with a
                        // cloud id is deleted.
                        boolean tmp = (serverIds == null) ? true : !serverIds.contains(record.getCloudId());
                        if (tmp) {
                            delIds.add(record.getId());
                            if (!delTypes.contains(record.getType())) {
                                delTypes.add(record.getType());
                            }
                        }
                    }
                }

                Logger2.debug("HistorySyncService", "HistoryTools" + "处理本地数据库，删除不需要的历史记录" + " local all history:" + list.size() + " delete ids:" + delIds.size());

                if (delIds.size() > 0) {
                    store.deleteByIds(delIds.toArray(new Integer[delIds.size()]));
                }

                // delTypes holds each affected type once, so each flag group is set at most once
                // per type.
                for (Integer type : delTypes) {
                    switch (type) {
                        case 0:
                        case 4:
                        case 6:
                            break;
                        case 1:
                        case 2:
                        case 5:
                            dirtyType5 = true;
                            break;
                        case 7:
                            dirtyWords = true;
                            dirtyType7 = true;
                            break;
                        case 8:
                            dirtyWords = true;
                            dirtyType7 = true;
                            dirtyType8 = true;
                            break;
                        case 12:
                            dirtyType12 = true;
                            break;
                        case 101:
                            dirtyType101 = true;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the decoded type 7 and 8 keywords, rereading the store only when dirtyWords is set
     * or no cache exists yet.
     */
    public static List<LocalKeyWord> loadKeyWords() {
        if (!dirtyWords && wordCache != null) {
            return wordCache;
        }
        HistoryStore store = HistoryStore.getInstance();
        if (store != null) {
            // The old list is cleared before the query, so if the store now has no rows the
            // cleared list, or null on first use, is returned.
            if (wordCache != null) {
                wordCache.clear();
            }
            List<HistoryRecord> list = store.queryByTypesDesc(new Integer[] { 7, 8 });
            if (list != null && list.size() > 0) {
                wordCache = new ArrayList<LocalKeyWord>();
                LocalKeyWord temp;
                for (HistoryRecord r : list) {
                    temp = null;
                    if (r != null && r.getContent() != null) {
                        temp = (LocalKeyWord) store.decodeValue(r.getType(), r.getContent());
                    }
                    if (temp != null) {
                        wordCache.add(temp);
                    }
                }
                // The flag is reset only when rows were found; with no rows it stays set and the
                // next call queries again.
                dirtyWords = false;
            }
        }

        return wordCache;
    }

    /**
     * Reads type 7 and 8 records from the store on every call, with no cache; returns the store's
     * list when it has rows, else a new empty list.
     */
    public static List<HistoryRecord> loadType7And8Records() {
        List<HistoryRecord> result = new ArrayList<HistoryRecord>();
        HistoryStore store = HistoryStore.getInstance();
        if (store != null) {
            List<HistoryRecord> list = store.queryByTypesDesc(new Integer[]{7, 8});
            if (list != null && list.size() > 0) {
                result = list;
            } else if (result.size() > 0) {
                result.clear();
            }
        }
        return result;
    }

    /**
     * Same as the type 7 and 8 loader but for type 12, with no cache and never null.
     */
    public static List<HistoryRecord> loadType12Records() {
        List<HistoryRecord> result = new ArrayList<HistoryRecord>();
        HistoryStore store = HistoryStore.getInstance();
        if (store != null) {
            List<HistoryRecord> list = store.queryByTypesDesc(new Integer[]{12});
            if (list != null && list.size() > 0) {
                result = list;
            } else if (result.size() > 0) {
                result.clear();
            }
        }

        return result;
    }

    /**
     * Either the type 101 or the type 5 flag forces a reload, but only the type 101 flag is reset
     * here, so this keeps rereading until loadType5Records clears its own flag. Returns null if
     * the store is unavailable on first use.
     */
    public static List<HistoryRecord> loadType101Records() {
        if (dirtyType101 || dirtyType5 || cachedType101 == null) {
            HistoryStore store = HistoryStore.getInstance();
            if (store != null) {
                dirtyType101 = false;
                List<HistoryRecord> list = store.queryByTypesDesc(new Integer[]{101});
                if (list != null && list.size() > 0) {
                    cachedType101 = list;
                } else if (cachedType101 != null) {
                    cachedType101.clear();
                }
            }
        }

        return cachedType101;
    }

    /**
     * Mirror of loadType101Records for type 5: both flags trigger a reload and only dirtyType5 is
     * reset here.
     */
    public static List<HistoryRecord> loadType5Records() {
        if (dirtyType101 || dirtyType5 || cachedType5 == null) {
            HistoryStore store = HistoryStore.getInstance();
            if (store != null) {
                dirtyType5 = false;
                List<HistoryRecord> list = store.queryByTypesDesc(new Integer[]{5});
                if (list != null && list.size() > 0) {
                    cachedType5 = list;
                } else if (cachedType5 != null) {
                    cachedType5.clear();
                }
            }
        }

        return cachedType5;
    }

    private static void trimType5Records() {
    }

    private static void trimType101Records() {
    }

    private static void trimType7Records() {
    }

    private static void trimType8Records() {
    }

    /**
     * Picks the first non-empty identity: uid, then data id, then the coordinates as "x_y";
     * returns null when the POI is null or has none of them.
     */
    private static String makePoiKey(Poi poi) {
        if (poi != null) {
            if (!EmptyUtils.isEmpty(poi.getUid())) {
                return poi.getUid();
            } else if (!EmptyUtils.isEmpty(poi.getDataId())) {
                return poi.getDataId();
            } else if (poi.getCoord() != null) {
                return poi.getCoord().getX() + "_" + poi.getCoord().getY();
            }
        }
        return null;
    }

    /**
     * Type 0 uses PoiProtolTools.favorKey; type 5 appends an identity suffix to the POI name;
     * every other type returns null.
     */
    private static String makePoiLogicId(Poi poi, int type, boolean forceCoord) {
        if (poi != null) {
            if (type == 0) {
                return PoiProtolTools.favorKey(poi);
            }
            if (type == 5) {
                String result = poi.getName();
                // With forceCoord the coordinates come first, and only when the name is not null;
                // without it uid and data id take priority over coordinates.
                if (forceCoord) {
                    if (result != null && poi.getCoord() != null) {
                        result += poi.getCoord().getX() + "_" + poi.getCoord().getY();
                    } else if (!EmptyUtils.isEmpty(poi.getUid())) {
                        result += poi.getUid();
                    } else if (!EmptyUtils.isEmpty(poi.getDataId())) {
                        result += poi.getDataId();
                    }
                } else {
                    if (!EmptyUtils.isEmpty(poi.getUid())) {
                        result += poi.getUid();
                    } else if (!EmptyUtils.isEmpty(poi.getDataId())) {
                        result += poi.getDataId();
                    } else if (result != null && poi.getCoord() != null) {
                        result += poi.getCoord().getX() + "_" + poi.getCoord().getY();
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * A missing or non-numeric stored value makes parseLong throw, and the caught failure leaves
     * the version at 0.
     */
    public static long getSyncVersion() {
        String lastVersion = MapUtils.getPersistentValue("store.key.history.sync.version");
        long version = 0;
        try {
            version = Long.parseLong(lastVersion);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Stored as a decimal string, so getSyncVersion reads it back with parseLong.
     */
    public static void setSyncVersion(long version) {
        MapUtils.resetStoredValue("store.key.history.sync.version", String.valueOf(version));
    }

    /**
     * Returns the queued cloud ids for server deletion, or null when nothing is stored or the
     * value is empty.
     */
    public static List<String> getDeletedIds() {
        String deletedIdsStr = MapUtils.getPersistentValue("store.key.history.sync.deletes");
        List<String> deletedIds = null;
        // String.split drops trailing empty strings, so the trailing '#' written by appendDeletes
        // adds no empty entry: "a#b#" becomes [a, b]. Arrays.asList gives a fixed-size list.
        String[] deletedStrings = EmptyUtils.isNotEmpty(deletedIdsStr) ? deletedIdsStr.split("#") : null;
        if (deletedStrings != null) {
            deletedIds = Arrays.asList(deletedStrings);
        }
        return deletedIds;
    }

    /**
     * Appends the cloud id of each record that has one, each followed by '#', to the persisted
     * delete list and then triggers a sync; records without a cloud id are skipped, and if none
     * remain nothing is written.
     */
    public static void appendDeletes(List<HistoryRecord> list) {
        if (list != null && list.size() > 0) {
            StringBuffer deletedBuffer = new StringBuffer();
            for (HistoryRecord r : list) {
                if (r != null && EmptyUtils.isNotEmpty(r.getCloudId())) {
                    deletedBuffer.append(r.getCloudId()).append("#");
                }
            }
            if (deletedBuffer.length() > 0) {
                String deletedIdsStr = MapUtils.getPersistentValue("store.key.history.sync.deletes");
                // New ids are added after the existing text: stored "c0#" plus records c1 and c2
                // becomes "c0#c1#c2#".
                MapUtils.resetStoredValue("store.key.history.sync.deletes",
                        (EmptyUtils.isEmpty(deletedIdsStr) ? "" : deletedIdsStr) + deletedBuffer.toString());
                HistorySyncService.getInstance().sync(null);
            }
        }
    }

    /**
     * Resets the list to an empty string, which getDeletedIds then reports as null.
     */
    public static void clearDeletes() {
        MapUtils.resetStoredValue("store.key.history.sync.deletes", "");
    }

    /**
     * Stores a record received with a cloud id and creation time, on the caller's thread.
     * Exceptions are swallowed.
     */
    public static void saveRecord(final HistoryRecord record, final int type, final long time) {
        if (record == null) {
            return;
        }
        try {
            byte[] content = record.getContent();
            String logicId = record.getLogicId();
            String cloudId = record.getCloudId();
            String createTimeStr = TimeUtils.formatWithMillis(new Date(time));
            if (content == null) {
                return;
            }
            HistoryStore store = HistoryStore.getInstance();
            // The record's logic id is matched as a prefix here, unlike updateRecord, which needs
            // an exact match.
            boolean exists1 = !EmptyUtils.isEmpty(logicId) ? store.existsByLogicIdPrefix(type, logicId) : false;
            if (exists1) {
                store.updateWithCloudId(content, type, logicId, cloudId, createTimeStr);
            } else {
                store.insertWithCloudId(content, type, logicId, cloudId, createTimeStr);
                if (type == 0) {
                    trimType0Records();
                } else if (type == 5) {
                    trimType5Records();
                } else if (type == 101) {
                    trimType101Records();
                }
            }

            // The type 5 and 101 flags are raised for any type, even when the record belongs to
            // neither.
            dirtyType5 = true;
            dirtyType101 = true;
        } catch (Exception e) {

        }
    }

    /**
     * Like saveRecord but with an exact logic id match, flags for types 7, 8 and 12 instead of 5
     * and 101, and no exception handling, so store failures reach the caller.
     */
    public static void updateRecord(final HistoryRecord record, final int type, final long time) {
        if (record == null) {
            return;
        }
        byte[] content = record.getContent();
        String logicId = record.getLogicId();
        String cloudId = record.getCloudId();
        String createTimeStr = TimeUtils.formatWithMillis(new Date(time));
        if (content == null) {
            return;
        }
        HistoryStore store = HistoryStore.getInstance();
        // An empty logic id counts as not existing, so such records are always inserted.
        boolean exists2 = EmptyUtils.isNotEmpty(logicId) ? store.exists(type, logicId) : false;
        if (exists2) {
            store.updateWithCloudId(content, type, logicId, cloudId, createTimeStr);
        } else {
            store.insertWithCloudId(content, type, logicId, cloudId, createTimeStr);
            if (type == 7) {
                trimType7Records();
            } else if (type == 8) {
                trimType8Records();
            }
        }

        if (type == 7) {
            dirtyWords = true;
            dirtyType7 = true;
        } else if (type == 8) {
            dirtyWords = true;
            dirtyType7 = true;
            dirtyType8 = true;
        } else if (type == 12) {
            dirtyType12 = true;
        }
    }

}
