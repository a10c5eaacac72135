/*
 * Converts local history records to and from the sync info objects used for history
 * synchronization. toSyncInfoList walks a record list and, by record type, routes each record
 * without a cloud id to one of four private builders. Each builder deserializes the record's
 * stored content and copies its fields into a sync info: a LocalPoi for navigation and line
 * records, a LocalKeyWord for subway and keyword records. toEntity goes the other way: it picks
 * the record type with getEntityType, formats the date, and stores a LocalKeyWord or LocalPoi
 * rebuilt by toKeyWord or toLocalPoi as serialized content. On the way out the date string is
 * parsed, on the way in it is formatted, and the current time is the fallback both ways.
 */
package com.evrovan.map.android.maps.history;

import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.localtype.LocalPoi;
import com.evrovan.map.android.maps.util.PoiSerializer;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncCommonInfo;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncNaviInfo;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncSubwayInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless holder of static conversion methods; callers in the package use toSyncInfoList,
 * toEntity and getEntityType.
 */
public class HistorySyncConvert {

    /**
     * 转换为List同步数据
     *
     * @return List<HistorySyncAbstractInfo>
     */
    static List<HistorySyncAbstractInfo> toSyncInfoList(List<HistoryRecord> src) {
        // Returns an empty, never-null list when src is null or nothing qualifies. Records of any
        // other type, or of a known type that already has a non-empty cloud id, are left out, so
        // only records without a cloud id are converted.
        List<HistorySyncAbstractInfo> result = new ArrayList<HistorySyncAbstractInfo>();
        if (src != null) {
            // Locks the source list itself while iterating; this only guards against changes made
            // by code that synchronizes on the same list object, otherwise the iterator can still
            // fail.
            synchronized (src) {
                for (Iterator<HistoryRecord> it = src.iterator();
                     it.hasNext(); ) {
                    HistoryRecord e = it.next();
                    // Stays null for skipped records, and also when a builder returns null because
                    // the content did not deserialize, so such records are dropped without notice.
                    HistorySyncAbstractInfo info = null;
                    // 记录类型: 5 导航, 101 线路, 12 地铁, 7 搜索关键字, 8 公交搜索关键字
                    if (e.getType() == 5) {
                        if (EmptyUtils.isEmpty(e.getCloudId())) {
                            info = toNaviInfo(e);
                        }
                    } else if (e.getType() == 101) {
                        if (EmptyUtils.isEmpty(e.getCloudId())) {
                            info = toLineInfo(e);
                        }
                    } else if (e.getType() == 12) {
                        if (EmptyUtils.isEmpty(e.getCloudId())) {
                            info = toSubwayInfo(e);
                        }
                    } else if (e.getType() == 7 ||
                            e.getType() == 8) {
                        // Keyword records of both type 7 and type 8 share one builder;
                        // toCommonInfo reads the type again to set the search type.
                        if (EmptyUtils.isEmpty(e.getCloudId())) {
                            info = toCommonInfo(e);
                        }
                    }
                    if (info != null) {
                        result.add(info);
                    }
                }
            }
        }
        return result;
    }


    /**
     * 获取导航点
     */
    private static HistorySyncNaviInfo toNaviInfo(HistoryRecord src) {
        // Null input gives null, which toSyncInfoList treats as a skipped record.
        if (src == null) {
            return null;
        }
        HistorySyncNaviInfo info = new HistorySyncNaviInfo();
        info.setCloudId(src.getCloudId());
        info.setLogicId(src.getLogicId());
        // Falls back to the current time when the stored time string cannot be parsed, so a bad
        // date still yields an entry stamped with the current time instead of failing the whole
        // conversion.
        long mDate = System.currentTimeMillis();
        try {
            mDate = TimeUtils.parseFullDate(src.getTime());
        } catch (Exception e) {
            Logger2.error("HistorySyncConvert", "NaviInfo日期转换出错");
        }
        info.setDate(mDate);
        // 将历史数据反序列化为POI
        LocalPoi poi = (LocalPoi) PoiSerializer.deserializeObject(src.getContent());
        // Content that deserializes to null discards the record even though the cloud id, logic id
        // and date were already set; content of another class would make the cast above throw a
        // ClassCastException instead.
        if (poi == null) {
            return null;
        }
        info.setDataId(poi.mDataId);
        info.setUid(poi.mUid);
        info.setCaption(poi.mName);
        info.setBannerFlag(poi.bannerFlag);
        info.setAddress(poi.mAddress);
        info.setDistrict(poi.mDistrict);
        info.setProvince(poi.mProvince);
        info.setRoad(poi.mRoad);
        info.setCategory(poi.mCategory);
        info.setSubCategory(poi.mSubCategory);
        info.setCity(poi.mCity);
        info.setDesc(poi.mPoiDesc);
        // Without a coordinate, the point fields keep whatever the new info object holds by
        // default.
        if (poi.mCoord != null) {
            info.setPointX(poi.mCoord.getX());
            info.setPointY(poi.mCoord.getY());
        }
        info.setType(poi.mClustering);
        // Navigation entries get naviType 0; toLineInfo fills the same fields and differs only by
        // using 1 here.
        info.setNaviType(0);
        if (null != poi.searchKeys) {
            // Arrays.asList returns a fixed-size list backed by the POI's array, so the info
            // shares that array rather than holding a copy.
            List<String> searchKeys = Arrays.asList(poi.searchKeys);
            info.setSearchKeys(searchKeys);
        }
        return info;
    }

    /**
     * @return HistorySyncLineInfo
     */
    private static HistorySyncLineInfo toLineInfo(HistoryRecord src) {

        // Mirrors toNaviInfo field for field; the record content must deserialize to a LocalPoi.
        if (src == null) {
            return null;
        }
        HistorySyncLineInfo info = new HistorySyncLineInfo();
        info.setCloudId(src.getCloudId());
        info.setLogicId(src.getLogicId());
        long mDate = System.currentTimeMillis();
        try {
            mDate = TimeUtils.parseFullDate(src.getTime());
        } catch (Exception e) {
            Logger2.error("HistorySyncConvert", "LineInfo日期转换出错");
        }
        info.setDate(mDate);
        // 将历史数据反序列化为POI
        LocalPoi poi = (LocalPoi) PoiSerializer.deserializeObject(src.getContent());
        if (poi == null) {
            return null;
        }
        info.setDataId(poi.mDataId);
        info.setUid(poi.mUid);
        info.setCaption(poi.mName);
        info.setBannerFlag(poi.bannerFlag);
        info.setAddress(poi.mAddress);
        info.setDistrict(poi.mDistrict);
        info.setProvince(poi.mProvince);
        info.setRoad(poi.mRoad);
        info.setCategory(poi.mCategory);
        info.setSubCategory(poi.mSubCategory);
        info.setCity(poi.mCity);
        info.setDesc(poi.mPoiDesc);
        if (poi.mCoord != null) {
            info.setPointX(poi.mCoord.getX());
            info.setPointY(poi.mCoord.getY());
        }
        info.setType(poi.mClustering);
        // The only value that differs from the navigation conversion.
        info.setNaviType(1);
        if (null != poi.searchKeys) {
            List<String> searchKeys = Arrays.asList(poi.searchKeys);
            info.setSearchKeys(searchKeys);
        }
        return info;
    }

    /**
     * @return HistorySyncCommonInfo
     */
    private static HistorySyncCommonInfo toCommonInfo(HistoryRecord src) {
        // Used for both search-keyword record types; the content must deserialize to a
        // LocalKeyWord, so the mapping reads getters rather than LocalPoi fields.
        if (src == null) {
            return null;
        }
        HistorySyncCommonInfo info = new HistorySyncCommonInfo();
        info.setCloudId(src.getCloudId());
        info.setLogicId(src.getLogicId());
        // Same date fallback as the other builders: an unparsable time becomes the current time
        // and is only logged.
        long mDate = System.currentTimeMillis();
        try {
            mDate = TimeUtils.parseFullDate(src.getTime());
        } catch (Exception e) {
            Logger2.error("HistorySyncConvert", "CommonInfo日期转换出错");
        }
        info.setDate(mDate);
        LocalKeyWord localWord = (LocalKeyWord) PoiSerializer.deserializeObject(src.getContent());

        // Null content drops the record, and the caller skips it.
        if (localWord == null) {
            return null;
        }
        info.setDataId(localWord.getDataId());
        // The keyword's query id fills the uid slot, its describe text fills the address slot, and
        // its pass-by text becomes desc; toKeyWord maps these back.
        info.setUid(localWord.getQueryId());
        info.setCaption(localWord.getKeyword());
        info.setBannerFlag(localWord.getBannerFlag());
        info.setAddress(localWord.getDescribe());
        Address addr = localWord.getAddress();
        // District, city, province and road are copied only when an Address is present; otherwise
        // they keep the info's defaults.
        if (addr != null) {
            info.setDistrict(addr.getDistrict());
            info.setCity(addr.getCity());
            info.setProvince(addr.getProvince());
            info.setRoad(addr.getRoad());
        }
        info.setCategory(localWord.getCategory());
        info.setSubCategory(localWord.getSubCategory());
        info.setDesc(localWord.getPassby());
        if (localWord.getCoord() != null) {
            info.setPointX(localWord.getCoord().getX());
            info.setPointY(localWord.getCoord().getY());
        }
        info.setType(localWord.getCluster());
        info.setAggregatorName(localWord.getAggregatorName());
        info.setCounty(localWord.getCounty());
        info.setDisplayName(localWord.getDisplayName());
        info.setIsAggregator(localWord.getIsAggregator());
        info.setOffLineAdminCode(localWord.getOffLineAdminCode());
        info.setOffLineId(localWord.getOffLineId());
        info.setParentDataId(localWord.getParentDataId());
        info.setParentName(localWord.getParentName());
        info.setRating(localWord.getRating());
        info.setTag(localWord.getTag());
        info.setTipType(localWord.getTipType());
        info.setParentModel(localWord.getParentModel());
        info.setStartName(localWord.getStartName());
        info.setStartID(localWord.getStartID());
        info.setEndName(localWord.getEndName());
        info.setEndID(localWord.getEndID());
        // The record type picks the search type: 7 gives Search_Key and 8 gives Bus_Search_Key.
        // Any other value would leave it unset, but toSyncInfoList routes only 7 and 8 here.
        if (src.getType() == 7) {
            info.setSearchType(HistorySyncCommonInfo.SearchKeyType.Search_Key);
        } else if (src.getType() == 8) {
            info.setSearchType(HistorySyncCommonInfo.SearchKeyType.Bus_Search_Key);
        }
        return info;
    }

    /**
     * @return HistorySyncSubwayInfo
     */
    private static HistorySyncSubwayInfo toSubwayInfo(HistoryRecord src) {
        // Built like toCommonInfo from a deserialized LocalKeyWord, but ends with the subway id,
        // city, rank and score instead of the keyword-specific fields.
        if (src == null) {
            return null;
        }
        HistorySyncSubwayInfo info = new HistorySyncSubwayInfo();
        info.setCloudId(src.getCloudId());
        info.setLogicId(src.getLogicId());
        long mDate = System.currentTimeMillis();
        try {
            mDate = TimeUtils.parseFullDate(src.getTime());
        } catch (Exception e) {
            Logger2.error("HistorySyncConvert", "SubwayInfo日期转换出错");
        }
        info.setDate(mDate);
        LocalKeyWord localWord = (LocalKeyWord) PoiSerializer.deserializeObject(src.getContent());

        // A null keyword drops the subway record.
        if (localWord == null) {
            return null;
        }
        info.setDataId(localWord.getDataId());
        info.setUid(localWord.getQueryId());
        info.setCaption(localWord.getKeyword());
        info.setBannerFlag(localWord.getBannerFlag());
        info.setAddress(localWord.getDescribe());
        Address addr = localWord.getAddress();
        if (addr != null) {
            info.setDistrict(addr.getDistrict());
            info.setCity(addr.getCity());
            info.setProvince(addr.getProvince());
            info.setRoad(addr.getRoad());
        }
        info.setCategory(localWord.getCategory());
        info.setSubCategory(localWord.getSubCategory());
        info.setDesc(localWord.getPassby());
        if (localWord.getCoord() != null) {
            info.setPointX(localWord.getCoord().getX());
            info.setPointY(localWord.getCoord().getY());
        }
        info.setType(localWord.getCluster());
        info.setSubwayId(localWord.getSubwayId());
        info.setSubwayCity(localWord.getSubwayCity());
        info.setSubwayRank(localWord.getSubwayRank());
        info.setSubwayScore(localWord.getSubwayScore());
        return info;
    }


    /**
     * Rebuilds a local record from a sync info; info is dereferenced at once, so null input throws
     * a NullPointerException.
     */
    static HistoryRecord toEntity(HistorySyncAbstractInfo info) {
        HistoryRecord entity = new HistoryRecord();
        entity.setCloudId(info.getCloudId());
        entity.setLogicId(info.getLogicId());
        // A date of zero or below counts as missing and is replaced by the current time. For
        // example, getDate() of 0 stores the current time, while a positive millisecond value is
        // formatted as given.
        long mCurrTime = System.currentTimeMillis();
        if (info.getDate() > 0) {
            mCurrTime = info.getDate();
        }
        // If formatting throws, the time stays unset and only an error is logged.
        try {
            entity.setTime(TimeUtils.formatDate(mCurrTime));
        } catch (Exception e) {
            Logger2.error("HistorySyncConvert", "Entity2Info日期转换出错");
        }

        entity.setType(getEntityType(info));


        // Common and subway infos are stored as a serialized LocalKeyWord, and navigation and line
        // infos as a serialized LocalPoi, matching what the builders deserialize; any other
        // subtype gets no content.
        if (info instanceof HistorySyncCommonInfo || info instanceof HistorySyncSubwayInfo) {
            entity.setContent(PoiSerializer.serializeObject((Object) toKeyWord(info)));
        } else if (info instanceof HistorySyncNaviInfo || info instanceof HistorySyncLineInfo) {
            entity.setContent(PoiSerializer.serializeObject(toLocalPoi(info)));
        }
        return entity;
    }


    /**
     * Rebuilds a LocalKeyWord from the shared info fields plus the subtype's own fields; the
     * caption, mapped POI type code, desc and uid go to the constructor.
     */
    private static LocalKeyWord toKeyWord(HistorySyncAbstractInfo info) {

        // 搜索关键字
        LocalKeyWord keyword = new LocalKeyWord(info.getCaption(),
                toPoiTypeCode(info.getPoiType()), info.getDesc(), info.getUid());
        keyword.setDataId(info.getDataId());
        // An Address object is always created and attached, even when every part is empty.
        Address addr = new Address();
        addr.setProvince(info.getProvince());
        addr.setCity(info.getCity());
        addr.setDistrict(info.getDistrict());
        addr.setRoad(info.getRoad());
        addr.setAddress(info.getAddress());
        keyword.setAddress(addr);
        keyword.setCluster(info.getPoiType());
        keyword.setCoord(new Coordinate(info.getPointX(), info.getPointY()));
        // desc goes both to the constructor and to the pass-by field; toCommonInfo and
        // toSubwayInfo read pass-by back into desc.
        keyword.setPassby(info.getDesc());

        // Each branch copies back exactly the extra fields that the matching builder wrote out.
        if (info instanceof HistorySyncSubwayInfo) {
            HistorySyncSubwayInfo subwayInfo = (HistorySyncSubwayInfo) info;
            keyword.setSubwayCity(subwayInfo.getSubwayCity());
            keyword.setSubwayId(subwayInfo.getSubwayId());
            keyword.setSubwayRank(subwayInfo.getSubwayRank());
            keyword.setSubwayScore(subwayInfo.getSubwayScore());
        } else if (info instanceof HistorySyncCommonInfo) {
            HistorySyncCommonInfo common = (HistorySyncCommonInfo) info;
            keyword.setAggregatorName(common.getAggregatorName());
            keyword.setCounty(common.getCounty());
            keyword.setDisplayName(common.getDisplayName());
            keyword.setIsAggregator(common.getIsAggregator());
            keyword.setOffLineAdminCode(common.getOffLineAdminCode());
            keyword.setOffLineId(common.getOffLineId());
            keyword.setParentDataId(common.getParentDataId());
            keyword.setParentName(common.getParentName());
            keyword.setRating(common.getRating());
            keyword.setTag(common.getTag());
            keyword.setTipType(common.getTipType());
            keyword.setParentModel(common.getParentModel());
            keyword.setStartName(common.getStartName());
            keyword.setStartID(common.getStartID());
            keyword.setEndName(common.getEndName());
            keyword.setEndID(common.getEndID());
        }
        return keyword;
    }

    /**
     * Inverse of the LocalPoi mapping in toNaviInfo and toLineInfo; a coordinate is always created
     * from the info's point values.
     */
    private static LocalPoi toLocalPoi(HistorySyncAbstractInfo info) {

        LocalPoi poi = new LocalPoi();
        poi.mCoord = new Coordinate(info.getPointX(), info.getPointY());
        poi.mName = info.getCaption();
        poi.mDataId = info.getDataId();
        poi.mUid = info.getUid();
        poi.mProvince = info.getProvince();
        poi.mCity = info.getCity();
        poi.mDistrict = info.getDistrict();
        poi.mRoad = info.getRoad();
        poi.mAddress = info.getAddress();
        // Marks the POI as having an address when any one of the five address parts is non-empty.
        // For example, only city set gives true, and all five empty gives false.
        poi.mHasAddress = !EmptyUtils.isEmpty(poi.mAddress) || !EmptyUtils.isEmpty(poi.mProvince)
                || !EmptyUtils.isEmpty(poi.mCity) || !EmptyUtils.isEmpty(poi.mDistrict) || !EmptyUtils.isEmpty(poi.mRoad);
        poi.mCategory = info.getCategory();
        poi.mSubCategory = info.getSubCategory();
        poi.mPoiDesc = info.getDesc();
        poi.mClustering = info.getPoiType();
        // Search keys stay null when the info has none, matching the null check in the outbound
        // builders.
        List<String> keys = null;
        if (info instanceof HistorySyncLineInfo) {
            keys = ((HistorySyncLineInfo) info).getSearchKeys();
        } else if (info instanceof HistorySyncNaviInfo) {
            keys = ((HistorySyncNaviInfo) info).getSearchKeys();
        }
        if (null != keys) {
            // Copies the list into a new array sized to the list.
            poi.searchKeys = keys.toArray(new String[keys.size()]);
        }
        return poi;
    }

    /**
     * Maps an info's sync type back to a record type code. It starts at 5, so navigation infos and
     * any unlisted sync type both end up as 5.
     */
    static int getEntityType(HistorySyncAbstractInfo info) {
        int result = 5;
        switch (info.getSyncInfoType()) {
            case Common:
                // A common info whose search type is neither keyword kind keeps 5; the cast throws
                // if a Common-typed info is not a HistorySyncCommonInfo.
                HistorySyncCommonInfo commInfo = (HistorySyncCommonInfo) info;
                if (commInfo.getSearchType() == HistorySyncCommonInfo.SearchKeyType.Search_Key) {
                    result = 7;
                } else if (commInfo.getSearchType() == HistorySyncCommonInfo.SearchKeyType.Bus_Search_Key) {
                    result = 8;
                }
                break;
            case Subway:
                result = 12;
                break;
            case Line:
                result = 101;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Maps a POI type to an integer code; null and any type not listed both give 1, and for
     * example STOP gives 4.
     */
    private static int toPoiTypeCode(Poi.PoiType type) {
        if (type == null) {
            return 1;
        }
        switch (type) {
            case NORMAL:
                return 3;
            case STOP:
                return 4;
            case SUBWAY_STOP:
                return 5;
            case LINE:
                return 6;
            case SUBWAY_LINE:
                return 7;
            case ROAD:
                return 8;
            default:
                return 1;
        }
    }
}
