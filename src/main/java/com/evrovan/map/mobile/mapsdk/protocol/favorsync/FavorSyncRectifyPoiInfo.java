/*
 * Converts a rectified POI bookmark between a local Poi plus its data version and the
 * RectifyPOIBookmark protobuf message used by cloud sync. getBookMark copies the cloud id,
 * version, timestamps and status from inherited state, and packs the Poi's data id, name,
 * coordinates, phone, address, city and data version into a SharedRectifyPOI payload.
 * parseFromByteArray decodes bytes into that message and passes it to parseFromBookmark, which
 * fills the same fields back in. Instances can also be built from a Poi with public data or from a
 * compressed byte array, and the parent class handles both.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 修正Poi同步数据类
 */
public final class FavorSyncRectifyPoiInfo extends FavorSyncPoiBase {
    private static final long serialVersionUID = 1L;
    
    /**
     * Written as mid in the payload and read back from it; only the three-argument constructor and
     * parsing set it.
     */
    private String mDataVersion;    //数据版本ID

    /**
     * 空构造函数
     */
    public FavorSyncRectifyPoiInfo() {
    }

    /**
     * 从云端数据结构中构建数据
     * @param bookmark 云端数据结构
     */
    @Deprecated
    public FavorSyncRectifyPoiInfo(BookmarkSyncMessage.RectifyPOIBookmark bookmark) {
        // Fills the fields straight from the message; a null message leaves them untouched.
        parseFromBookmark(bookmark);  
    }

    /**
     * 构造函数，publicdata数据恢复
     * @param poi 待同步的poi信息
     * @param publicData 待同步的publicdata信息
     */
    public FavorSyncRectifyPoiInfo(Poi poi, String[] publicData) {
        super(poi, publicData);
    }
    
    /**
     * 构造函数，publicdata数据恢复
     * @param poi 待同步的poi信息
     * @param dataVersion 数据版本ID
     * @param publicData 待同步的publicdata信息
     */
    public FavorSyncRectifyPoiInfo(Poi poi, String dataVersion, String[] publicData) {
        super(poi, publicData);
        mDataVersion = dataVersion;
    }
    
    /**
     * 构造函数，从序列化支持
     * @param compressArrays 序列化的压缩数组
     * @throws AbstractQuery.ParseException  如果解析异常，将抛出异常
     */
    public FavorSyncRectifyPoiInfo(byte[] compressArrays) throws AbstractQuery.ParseException {
        super(compressArrays);
    }
    
    /**
     * 复制
     * @return 复制的实例
     */
    @Override
    public FavorSyncRectifyPoiInfo clone() {
        FavorSyncRectifyPoiInfo clone = (FavorSyncRectifyPoiInfo) super.clone();
        return clone;
    }

    @Override
    public ESyncInfoType getSyncInfoType() {
        return ESyncInfoType.RECTIFY_POI;
    }

    /**
     * 获得云端数据结构 
     * @return 云端数据结构
     */
    @Override
    BookmarkSyncMessage.RectifyPOIBookmark getBookMark() {
        BookmarkSyncMessage.RectifyPOIBookmark.Builder bookmark = BookmarkSyncMessage.RectifyPOIBookmark.newBuilder();
        
        // The cloud identity fields are always written, unlike the payload fields below, which are
        // skipped when empty.
        bookmark.setId(PolylineParser.nullToEmpty(mCloudFavorId));
        bookmark.setVersion(mCloudVersion);
        bookmark.setRid(PolylineParser.nullToEmpty(mCloudDataId));
        bookmark.setCreateTime(mCloudCreateTime);
        bookmark.setStatus(getBookmarkStatus());
        bookmark.setLocalCreateTime(mLocalCreateTime);
        
        SharedDataMessage.SharedRectifyPOI.Builder data = SharedDataMessage.SharedRectifyPOI.newBuilder();
        
        // Protobuf builder setters reject null, so each optional value is set only when it is
        // present, and absent ones stay unset in the message.
        if(!EmptyUtils.isEmpty(mPoi.getDataId())) {
            data.setDataid(mPoi.getDataId());
        }
        if(!EmptyUtils.isEmpty(mPoi.getName())) {
            data.setCaption(mPoi.getName());
        }
        // Both coordinates are written together or not at all.
        if(mPoi.getCoord()!=null) {
            data.setX(mPoi.getCoord().getX());
            data.setY(mPoi.getCoord().getY());
        }
        if(!EmptyUtils.isEmpty(mPoi.getPhone())) {
            data.setPhone(mPoi.getPhone());
        }
        // Checks the address object before its parts, so a Poi without an address still builds.
        if(mPoi.getAddress()!=null) {
            if(!EmptyUtils.isEmpty(mPoi.getAddress().getAddress())) {
                data.setAddress(mPoi.getAddress().getAddress());
            }
            if(!EmptyUtils.isEmpty(mPoi.getAddress().getCity())) {
                data.setCity(mPoi.getAddress().getCity());
            }
        }
        if(!EmptyUtils.isEmpty(mDataVersion)) {
            data.setMid(mDataVersion);
        }
        bookmark.setData(data.build());
        
        return bookmark.build();
    }

    /**
     * 从云端数据结构的序列化结果中构建数据
     * @param dataArray 云端数据结构的序列化结果
     * @throws AbstractQuery.ParseException 如果解析异常，将抛出异常
     */
    @Override
    void parseFromByteArray(byte[] dataArray) throws AbstractQuery.ParseException {
        try {
            // Any failure, including a damaged byte array, is thrown again as ParseException
            // carrying only the original message.
            parseFromBookmark(BookmarkSyncMessage.RectifyPOIBookmark.parseFrom(dataArray));
        } catch (Exception e) {
            throw new AbstractQuery.ParseException(e.getMessage());
        }
    }

    /**
     * 从云端数据结构中构建数据
     * @param dataObj 云端数据结构
     */
    @Override
    void parseFromBookmark(Object dataObj) {
        // A null input returns without touching any field.
        if(dataObj == null) {
            return;
        }
        
        // Any other object type fails this cast with ClassCastException.
        BookmarkSyncMessage.RectifyPOIBookmark bookmark = (BookmarkSyncMessage.RectifyPOIBookmark)dataObj; 
        
        mCloudFavorId = bookmark.getId();
        mCloudVersion = bookmark.getVersion();
        mCloudDataId = bookmark.getRid();
        mCloudCreateTime = bookmark.getCreateTime();
        mStatus = getBookmarkStatus(bookmark.getStatus());
        mLocalCreateTime = bookmark.getLocalCreateTime();
        
        SharedDataMessage.SharedRectifyPOI data = bookmark.getData();
        
        // Unlike getBookMark, parsing always builds a new Poi and sets every field, so values
        // missing from the message arrive as protobuf defaults such as empty strings.
        mPoi = new Poi(data.getCaption());
        mPoi.setDataId(data.getDataid());
        mPoi.setCoord(data.getX(), data.getY());
        mPoi.setPhone(data.getPhone());
        // Only the city and the street address come from the payload; the other two Address
        // arguments are null.
        mPoi.setAddress(new Address(null,data.getCity(),null,data.getAddress()));
        mDataVersion = data.getMid();
    }

    /**
     * 获取数据版本ID
     * @return 数据版本ID
     */
    public String getDataVersion() {
        return mDataVersion;
    }
    
    /**
     * 获得数据key
     * @return 本地数据key
     */
    @Override
    public String getLocalId() {
        return mLocalId;
    }

    /**
    * 获得POI收藏的类型
    * 
    * @return POI收藏的类型
    */
    @Override
    @Deprecated
    public int getPoiFavorType() {
        return 4;
    }
}
