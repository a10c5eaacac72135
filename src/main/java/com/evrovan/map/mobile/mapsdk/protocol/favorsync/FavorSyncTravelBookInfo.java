/*
 * Converts a travel book bookmark between local fields and the TravelBookBookmark protobuf message
 * used by cloud sync. The local side holds a JSON detail string and a request string, set by the
 * two-string constructor, next to inherited cloud identity, name and tiny URL fields. getBookMark
 * writes the cloud header fields, the local version, the optional name and tiny URL, and then a
 * SharedTravelBook payload with the request, source URL and detail. parseFromByteArray decodes
 * bytes, and parseFromBookmark reads the same fields back.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 路书同步数据类
 */
public final class FavorSyncTravelBookInfo extends FavorSyncAbstractInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Sent as the payload's detail field; when it is null or empty, that field is left unset.
     */
    private String mJsonDetail;    //路书详细描述

    /**
     * 从云端数据结构中构建数据
     * @param bookmark 云端数据结构
     */
    @Deprecated
    public FavorSyncTravelBookInfo(BookmarkSyncMessage.TravelBookBookmark bookmark) {
        parseFromBookmark(bookmark);  
    }
    
    /**
    * 构造函数
    * @param jsonDetail 路书详细描述
    * @param request 路书请求数据
    */
    public FavorSyncTravelBookInfo(String jsonDetail, String request) {
        // Only the detail and the request are set here; the cloud id, version and times are not
        // set until parsing or other setters fill them.
        mJsonDetail = jsonDetail;
        mRequestUrl = request;
    }

    /**
     * 构造函数，从序列化支持
     * @param compressArrays 序列化的压缩数组
     * @throws AbstractQuery.ParseException  如果解析异常，将抛出异常
     */
    public FavorSyncTravelBookInfo(byte[] compressArrays) throws AbstractQuery.ParseException {
        super(compressArrays);
    }
    
    /**
     * 复制
     * @return 复制的实例
     */
    @Override
    public FavorSyncTravelBookInfo clone() {
        FavorSyncTravelBookInfo clone = (FavorSyncTravelBookInfo) super.clone();
        return clone;
    }

    @Override
    public ESyncInfoType getSyncInfoType() {
        return ESyncInfoType.TRAVEL_BOOK;
    }

    /**
     * 获得云端数据结构 
     * @return 云端数据结构
     */
    @Override
    BookmarkSyncMessage.TravelBookBookmark getBookMark() {
        BookmarkSyncMessage.TravelBookBookmark.Builder bookmark = BookmarkSyncMessage.TravelBookBookmark.newBuilder();
        
        // Header fields are always written; only the name, tiny URL and payload strings below are
        // skipped when empty, because protobuf builder setters reject null.
        bookmark.setId(PolylineParser.nullToEmpty(mCloudFavorId));
        bookmark.setVersion(mCloudVersion);
        bookmark.setRid(PolylineParser.nullToEmpty(mCloudDataId));
        bookmark.setCreateTime(mCloudCreateTime);
        bookmark.setStatus(getBookmarkStatus());
        bookmark.setLocalCreateTime(mLocalCreateTime);
        bookmark.setLocalVersion(mLocalVersion);
        
        if(!EmptyUtils.isEmpty(mName)) {
            bookmark.setName(mName);
        }
        if(!EmptyUtils.isEmpty(mTinyUrl)) {
            bookmark.setTinyurl(mTinyUrl);
        }
        
        SharedDataMessage.SharedTravelBook.Builder data = SharedDataMessage.SharedTravelBook.newBuilder();

        // mRequestUrl goes into the payload, not the bookmark header.
        if(!EmptyUtils.isEmpty(mRequestUrl)) {
            data.setRequest(mRequestUrl);
        }
        if(!EmptyUtils.isEmpty(mTinyFromUrl)) {
            data.setFromUrl(mTinyFromUrl);
        }
        if(!EmptyUtils.isEmpty(mJsonDetail)) {
            data.setDetail(mJsonDetail);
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
            parseFromBookmark(BookmarkSyncMessage.TravelBookBookmark.parseFrom(dataArray));
        } catch (Exception e) {
            // Decode errors and a wrong message type both come out as ParseException carrying the
            // original message.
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
        
        BookmarkSyncMessage.TravelBookBookmark bookmark = (BookmarkSyncMessage.TravelBookBookmark)dataObj; 
        
        mCloudFavorId = bookmark.getId();
        mCloudVersion = bookmark.getVersion();
        mCloudDataId = bookmark.getRid();
        mCloudCreateTime = bookmark.getCreateTime();
        mStatus = getBookmarkStatus(bookmark.getStatus());
        mLocalCreateTime = bookmark.getLocalCreateTime();
        mLocalVersion = bookmark.getLocalVersion();
        
        // The name and tiny URLs go through the inherited setters, while the other fields are
        // assigned directly.
        setCustomName(bookmark.getName());
        setTinyUrl(bookmark.getTinyurl());
        
        SharedDataMessage.SharedTravelBook data = bookmark.getData();

        setTinyFromUrl(data.getFromUrl());
        mRequestUrl = data.getRequest();
        // Payload strings missing from the message arrive as protobuf defaults, so a value that
        // was null before sending comes back as empty text.
        mJsonDetail = data.getDetail();
    }

    /**
     * 获取路书详细描述
     * @return 路书详细描述
     */
    public String getJsonDetail() {
        return mJsonDetail;
    }

    /**
     * 获得数据key
     * @return 本地数据key
     */
    @Override
    public String getLocalId() {
        return mLocalId;
    }
}
