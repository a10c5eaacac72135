/*
 * A favourite for a bus transfer route, whose route data lives in a TransferDetailInfo. The
 * detail's title, subtitle and summary hold the custom name, tiny url and tiny-from url: the
 * setters write both the inherited field and the detail, while the getters read only the detail.
 * getBookMark and parseFromBookmark convert between this object and a BusTransferDetailBookmark
 * protobuf. getFavorUploadData picks a slim or a full message depending on whether the favourite
 * already has a cloud id.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferResultConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 公交类型的换乘同步信息.
 */
public final class FavorSyncBus extends FavorSyncLineInfo {
    private static final long serialVersionUID = 1L;

    // 换乘详情
    private TransferDetailInfo mTransferDetailInfo;

    /**
     * Each constructor leaves mTransferDetailInfo non-null and setBusScheme never clears it, which
     * getLocalId relies on.
     */
    public FavorSyncBus() {
        mTransferDetailInfo = new TransferDetailInfo();
    }

    /**
     * 从书签数据构造.
     */
    @Deprecated
    public FavorSyncBus(BookmarkSyncMessage.BusTransferDetailBookmark resp) {
        // Created before parsing so the name and tiny url setters called from parseFromBookmark
        // have a detail to write into.
        mTransferDetailInfo = new TransferDetailInfo();
        parseFromBookmark(resp);
    }

    public FavorSyncBus(byte[] data) throws AbstractQuery.ParseException {
        super(data);
        // Fallback for when the parse reached through super(data) did not set the detail; the
        // field has no initializer, so a value set during that parse survives.
        if (mTransferDetailInfo == null) {
            mTransferDetailInfo = new TransferDetailInfo();
        }
    }

    public FavorSyncBus clone() {
        FavorSyncBus result = (FavorSyncBus) super.clone();
        if (mTransferDetailInfo != null) {
            // Gives the clone the deepCopy() result in place of the reference shared by
            // super.clone().
            result.mTransferDetailInfo = mTransferDetailInfo.deepCopy();
        }
        return result;
    }

    public ESyncInfoType getSyncInfoType() {
        return ESyncInfoType.TRANSFER;
    }

    BookmarkSyncMessage.BusTransferDetailBookmark getBookMark() {
        BookmarkSyncMessage.BusTransferDetailBookmark.Builder builder = BookmarkSyncMessage.BusTransferDetailBookmark
                .newBuilder();
        // nullToEmpty guards the protobuf builder setters, which reject null strings.
        builder.setId(PolylineParser.nullToEmpty(mCloudFavorId));
        builder.setVersion(mCloudVersion);
        builder.setRid(PolylineParser.nullToEmpty(mCloudDataId));
        builder.setCreateTime(mCloudCreateTime);
        builder.setStatus(getBookmarkStatus());
        builder.setLocalCreateTime(mLocalCreateTime);
        builder.setLocalVersion(mLocalVersion);
        if (mTransferDetailInfo != null) {
            // The name and tinyurl come from the detail's title and subtitle, not from the
            // inherited mName and mTinyUrl.
            builder.setName(PolylineParser.nullToEmpty(mTransferDetailInfo.getTitle()));
            builder.setTinyurl(PolylineParser.nullToEmpty(mTransferDetailInfo.getSubtitle()));
        }
        builder.setData(TransferResultConverter.detailInfoToSharedBuilder(mTransferDetailInfo).build());
        return builder.build();
    }

    void parseFromByteArray(byte[] data) throws AbstractQuery.ParseException {
        try {
            parseFromBookmark(BookmarkSyncMessage.BusTransferDetailBookmark.parseFrom(data));
        } catch (Exception e) {
            // Any exception from parsing or conversion becomes a ParseException that carries only
            // its message.
            throw new AbstractQuery.ParseException(e.getMessage());
        }
    }

    void parseFromBookmark(Object resp) {
        if (resp == null) {
            return;
        }
        // Anything other than a BusTransferDetailBookmark throws ClassCastException here.
        BookmarkSyncMessage.BusTransferDetailBookmark res = (BookmarkSyncMessage.BusTransferDetailBookmark) resp;
        mCloudFavorId = res.getId();
        mCloudVersion = res.getVersion();
        mCloudDataId = res.getRid();
        mCloudCreateTime = res.getCreateTime();
        mStatus = getBookmarkStatus(res.getStatus());
        mLocalCreateTime = res.getLocalCreateTime();
        mLocalVersion = res.getLocalVersion();
        // These setters write into the current detail first. setBusScheme below then replaces the
        // detail with the converted one when the converter returns non-null, so the final title
        // and subtitle come from that conversion.
        setCustomName(res.getName());
        setTinyUrl(res.getTinyurl());
        SharedDataMessage.SharedBusTransferDetail detail = res.getData();
        mRequestUrl = detail.getRequest();
        setTinyFromUrl(detail.getFromUrl());
        setBusScheme(TransferResultConverter.bookmarkToDetailInfo(res));
    }

    BookmarkSyncMessage.BusTransferDetailBookmark getFavorUploadData() {
        // E.g. a favourite with cloud id "abc" sends only the id, version and title, while one
        // with an empty id sends the full getBookMark message.
        if (isOwned()) {
            // 已在云端的收藏只上传id、版本和名字
            BookmarkSyncMessage.BusTransferDetailBookmark.Builder builder = BookmarkSyncMessage.BusTransferDetailBookmark
                    .newBuilder();

            builder.setId(getCloadFavorId());
            builder.setVersion(getCloudVersion());
            if (mTransferDetailInfo != null) {
                builder.setName(mTransferDetailInfo.getTitle());
            }
            return builder.build();
        } else {
            // 第一次收藏使用全量数据
            return getBookMark();
        }
    }

    public void setCustomName(String name) {
        super.setCustomName(name);
        // A null name updates only the inherited field, so getCustomName, which reads the title,
        // keeps returning the old name.
        if (name != null && mTransferDetailInfo != null) {
            mTransferDetailInfo.setTitle(name);
        }
    }

    public void setTinyUrl(String name) {
        super.setTinyUrl(name);
        if (name != null && mTransferDetailInfo != null) {
            mTransferDetailInfo.setSubtitle(name);
        }
    }

    public String getCustomName() {
        return mTransferDetailInfo != null ? mTransferDetailInfo.getTitle() : null;
    }

    public String getTinyUrl() {
        return mTransferDetailInfo != null ? mTransferDetailInfo.getSubtitle() : null;
    }

    @Override
    public String getTinyFromUrl() {
        // Reads the detail's summary, which setTinyFromUrl mirrors into.
        return mTransferDetailInfo != null ? mTransferDetailInfo.getSummary() : null;
    }

    @Override
    public void setTinyFromUrl(String name) {
        super.setTinyFromUrl(name);
        if (name != null && mTransferDetailInfo != null) {
            mTransferDetailInfo.setSummary(name);
        }
    }

    /**
     * 设置换乘详细数据，传入null时保持不变
     * 
     * @param data
     */
    public void setBusScheme(final TransferDetailInfo data) {
        if (data != null) {
            this.mTransferDetailInfo = data;
        }
    }

    public TransferDetailInfo getBusSchemeItemDetail() {
        return mTransferDetailInfo;
    }

    @Deprecated
    public int getLineFavorType() {
        return 1;
    }

    public String getLocalId() {
        // The identity comes from the detail's cache key; mLocalId set through setLocalId is not
        // consulted.
        return mTransferDetailInfo.getCacheKey();
    }

}
