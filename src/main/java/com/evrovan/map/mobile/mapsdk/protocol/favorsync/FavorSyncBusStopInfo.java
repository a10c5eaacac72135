/*
 * Wraps one favorited bus stop for cloud bookmark sync, converting between a BusStopQueryResult
 * plus a selected platform index and the BusStopBookmark protobuf message. getBookMark copies the
 * cloud and local bookkeeping fields inherited from FavorSyncAbstractInfo and converts the stop to
 * its wire form through the nested BusStopMapper. parseFromBookmark does the reverse: it wraps the
 * stored stop in a minimal ServiceResult so the same mapper can rebuild a query result.
 * parseFromByteArray decodes raw bytes, hands the message to parseFromBookmark, and turns any
 * failure into a ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.map.mobile.mapsdk.protocol.busstop.BusStopQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.busstop.BusStopResultMapper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark;

public final class FavorSyncBusStopInfo extends FavorSyncAbstractInfo {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the deprecated constructor gets a null bookmark; getBookMark then sends a
     * SharedBusStop that has no stop but still has the platform and alias.
     */
    private BusStopQueryResult mBusStop;
    // 选择的站台
    private int mSelectedPlatform;

    /**
     * @deprecated Use FavorSyncBusStopInfo(byte[])instead.
     */
    @Deprecated
    public FavorSyncBusStopInfo(BusStopBookmark bookMark) {
        // A null bookmark leaves every field at its default instead of failing.
        if (bookMark != null) {
            parseFromBookmark(bookMark);
        }
    }

    public FavorSyncBusStopInfo(BusStopQueryResult busStop, int selectedPlatform) {
        mBusStop = busStop;
        mSelectedPlatform = selectedPlatform;
    }

    public FavorSyncBusStopInfo(byte[] response) throws ParseException {
        super(response);
    }

    @Override
    public ESyncInfoType getSyncInfoType() {
        return ESyncInfoType.BUS_STOP;
    }

    @Override
    public FavorSyncBusStopInfo clone() {
        // super.clone copies the remaining fields shallowly, so only the stop is deep-copied and
        // edits to the clone's stop do not reach the original.
        FavorSyncBusStopInfo busStopInfo = (FavorSyncBusStopInfo)super.clone();
        if (mBusStop != null) {
            busStopInfo.mBusStop = mBusStop.clone();
        }
        return busStopInfo;
    }

    @Override
    protected BusStopBookmark getBookMark() {
        BusStopBookmark.Builder builder = BusStopBookmark.newBuilder();
        // Generated protobuf setters reject null strings, so ids the cloud has not assigned yet
        // are sent as empty strings.
        builder.setId(PolylineParser.nullToEmpty(mCloudFavorId));
        builder.setVersion(mCloudVersion);
        builder.setRid(PolylineParser.nullToEmpty(mCloudDataId));
        builder.setCreateTime(mCloudCreateTime);
        builder.setStatus(getBookmarkStatus());
        builder.setLocalCreateTime(mLocalCreateTime);
        builder.setLocalVersion(mLocalVersion);

        SharedBusStop.Builder busStopBuilder = SharedBusStop.newBuilder();
        if (mBusStop != null) {
            BusStopMapper mapper = new BusStopMapper();
            ServiceResult serviceResult = mapper.toServiceResult(mBusStop);
            // Only the bus stop inside the mapper's response is kept; the rest of the
            // ServiceResult is discarded.
            busStopBuilder.setBusStop(serviceResult.getResponse().getBusStop());
        }
        busStopBuilder.setSelectedPlatform(mSelectedPlatform);
        // An empty name leaves the alias unset, so on parsing getAliasName yields the protobuf
        // default of an empty string.
        if (!EmptyUtils.isEmpty(mName)) {
            busStopBuilder.setAliasName(mName);
        }
        builder.setData(busStopBuilder.build());
        return builder.build();
    }

    @Override
    protected void parseFromByteArray(byte[] response) throws ParseException {
        try {
            BusStopBookmark bookMark = BusStopBookmark.parseFrom(response);
            parseFromBookmark(bookMark);
        } catch (Exception e) {
            // Only the message of the original exception is carried over, so a failed parse and a
            // failed cast both surface as ParseException.
            throw new ParseException(e.getMessage());
        }
    }

    @Override
    protected void parseFromBookmark(Object bookMarkObject) {
        if (bookMarkObject == null) {
            return;
        }
        // Any other object type makes this cast throw ClassCastException.
        BusStopBookmark bookMark = (BusStopBookmark) bookMarkObject;
        mCloudFavorId = bookMark.getId();
        mCloudVersion = bookMark.getVersion();
        mCloudDataId = bookMark.getRid();
        mCloudCreateTime = bookMark.getCreateTime();
        mStatus = getBookmarkStatus(bookMark.getStatus());
        mLocalCreateTime = bookMark.getLocalCreateTime();
        mLocalVersion = bookMark.getLocalVersion();

        ServiceResult.Builder serviceResultBuilder = ServiceResult.newBuilder();
        ServiceResult.Response.Builder serviceResposeBuilder = ServiceResult.Response.newBuilder();
        // Rebuilds the ServiceResult shape that toQueryResult takes as input, marked FINAL, around
        // the stop stored in the bookmark.
        serviceResposeBuilder.setType(ServiceResult.Response.Type.FINAL);
        serviceResposeBuilder.setBusStop(bookMark.getData().getBusStop());
        serviceResultBuilder.setResponse(serviceResposeBuilder);
        BusStopMapper mapper = new BusStopMapper();
        // mBusStop is replaced even when the bookmark carried no stop, in which case the mapper
        // receives the protobuf default stop.
        mBusStop = mapper.toQueryResult(serviceResultBuilder.build());

        mName = bookMark.getData().getAliasName();
        mSelectedPlatform = bookMark.getData().getSelectedPlatform();
    }

    public BusStopQueryResult getBusStop() {
        return mBusStop;
    }

    public int getSelectedPlatform() {
        return mSelectedPlatform;
    }


    @Override
    public String getLocalId() {
        return mLocalId;
    }

    /**
     * Exists so this class can reach BusStopResultMapper's protected conversions; each override
     * only delegates, and the private constructor limits creation to the enclosing class.
     */
    public final class BusStopMapper extends BusStopResultMapper {

        private BusStopMapper() {
            super();
        }

        @Override
        protected ServiceResult toServiceResult(BusStopQueryResult result) {
            return super.toServiceResult(result);
        }

        @Override
        protected BusStopQueryResult toQueryResult(ServiceResult serviceResult) {
            return super.toQueryResult(serviceResult);
        }
    }
}
