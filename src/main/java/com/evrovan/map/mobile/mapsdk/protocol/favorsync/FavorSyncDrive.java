/*
 * Wraps one saved driving route (a RouteInfo) for cloud bookmark sync, converting it to and from
 * the NavigationDetailBookmark message. getBookMark writes the bookkeeping fields, the request and
 * source URLs, the path detail through DescriptionParser, the start and end aliases and the custom
 * title. parseFromBookmark reverses this and keeps only the first parsed route. The custom name,
 * tiny URL and source URL are set on both the superclass and the route, but the getters read them
 * back from the route. The route's id doubles as the local id, and it is derived from the endpoint
 * names, tactic and route id when it is empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DescriptionParser;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail;
import com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationExtra;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark;
import com.evrovan.naviservice.protoc.RouteProtoc.PathResult;

public final class FavorSyncDrive extends FavorSyncLineInfo {
    private static final long serialVersionUID = 1L;
    /**
     * Has no initializer, so a value assigned while the superclass constructor runs is not reset
     * afterwards.
     */
    private RouteInfo mDriveScheme;

    public FavorSyncDrive() {
        mDriveScheme = new RouteInfo();
    }

    /**
     * @deprecated Use FavorSyncDrive(byte[])instead.
     */
    @Deprecated
    public FavorSyncDrive(NavigationDetailBookmark bookMark) {
        mDriveScheme = new RouteInfo();
        // A null bookmark returns early from parseFromBookmark, leaving the empty RouteInfo in
        // place.
        parseFromBookmark(bookMark);
    }

    public FavorSyncDrive(byte[] response) throws ParseException {
        super(response);
        // Falls back to an empty RouteInfo only when nothing set a route during construction, so
        // the getters below do not return null.
        if (mDriveScheme == null) {
            mDriveScheme = new RouteInfo();
        }
    }

    @Override
    public FavorSyncDrive clone() {
        FavorSyncDrive driverInfo = (FavorSyncDrive)super.clone();
        if (mDriveScheme != null) {
            driverInfo.mDriveScheme = mDriveScheme.clone();
        }

        return driverInfo;
    }

    @Override
    @Deprecated
    public int getLineFavorType() {
        // Always 0 for drive favorites.
        return  0;
    }

    @Override
    public ESyncInfoType getSyncInfoType() {
        return ESyncInfoType.DRIVE;
    }

    @Override
    NavigationDetailBookmark getBookMark() {
        NavigationDetailBookmark.Builder builder = NavigationDetailBookmark.newBuilder();
        builder.setId(getCloadFavorId());
        builder.setVersion(getCloudVersion());
        builder.setCreateTime(getCloudCreateTime());
        builder.setRid(getCloudDataId());
        builder.setStatus(getBookmarkStatus());
        builder.setLocalCreateTime(getLocalCreateTime());
        builder.setLocalVersion(mLocalVersion);

        //行程路线
        SharedNavigationDetail.Builder dataBuilder = SharedNavigationDetail.newBuilder();
//      请求路线设置
        if (mDriveScheme != null && mDriveScheme.getRequestUrl() != null) {
            dataBuilder.setRequest(mDriveScheme.getRequestUrl());
        }
//      小尾巴设置
        if (mDriveScheme != null && mDriveScheme.getFromUrl() != null) {
            dataBuilder.setFromUrl(mDriveScheme.getFromUrl());
        }
//      行程结果数据设置
        PathResult.Builder detailBuilder = PathResult.newBuilder();
        // The route is serialized into a PathResult, which is the same format parsePathResult
        // reads back.
        DescriptionParser.writePathResult(detailBuilder , mDriveScheme);
        dataBuilder.setDetail(detailBuilder.build());

        //自定义起终点设置
        SharedNavigationExtra.Builder extraBuilder = SharedNavigationExtra.newBuilder();
        // Empty aliases are left unset rather than written as empty strings.
        if (mDriveScheme != null && !EmptyUtils.isEmpty(mDriveScheme.getStartAlias())) {
            extraBuilder.setStartName(mDriveScheme.getStartAlias());
        }
        if (mDriveScheme != null && !EmptyUtils.isEmpty(mDriveScheme.getEndAlias())) {
            extraBuilder.setEndName(mDriveScheme.getEndAlias());
        }
        dataBuilder.setExtra(extraBuilder.build());
        builder.setData(dataBuilder.build());

        if (mDriveScheme != null) {
            // The custom title goes into the bookmark's top-level name, which parseFromBookmark
            // reads back into setCustomName.
            if (mDriveScheme.getCustomTilte() != null) {
                builder.setName(mDriveScheme.getCustomTilte());
            }
        }
        return builder.build();
    }
    @Override
    void parseFromByteArray(byte[] response) throws ParseException {
        try {
            NavigationDetailBookmark bookMark = NavigationDetailBookmark.parseFrom(response);
            parseFromBookmark(bookMark);
        } catch (Exception e) {
            throw new ParseException(e.getMessage());
        }
    }

    @Override
    void parseFromBookmark(Object bookMarkObject) {
        if (bookMarkObject == null) {
            return;
        }
        NavigationDetailBookmark bookMark = (NavigationDetailBookmark)bookMarkObject;
        mCloudFavorId = bookMark.getId();
        mCloudVersion = bookMark.getVersion();
        mCloudDataId = bookMark.getRid();
        mCloudCreateTime = bookMark.getCreateTime();
        mStatus = getBookmarkStatus(bookMark.getStatus());
        mLocalCreateTime = bookMark.getLocalCreateTime();
        mLocalVersion = bookMark.getLocalVersion();

        DriveQueryResult result = DescriptionParser.parsePathResult(bookMark.getData().getDetail());
        // A null result or an empty route list returns after the bookkeeping fields are set,
        // leaving the previous route and skipping aliases, URLs and name.
        if (result == null || result.getRoutes() == null || result.getRoutes().size() <= 0) {
            return;
        }

        // Only the first route is kept; any further routes in the result are dropped.
        mDriveScheme = result.getRoutes().get(0);
        mDriveScheme.setCloundId(bookMark.getId());
        //自定义起终点
        mDriveScheme.setStartAlias(bookMark.getData().getExtra().getStartName());
        mDriveScheme.setEndAlias(bookMark.getData().getExtra().getEndName());
        //小尾巴
        this.setTinyFromUrl(bookMark.getData().getFromUrl());
        //请求
        mDriveScheme.setRequestUrl(bookMark.getData().getRequest());
        //最上层自定义标题
        this.setCustomName(bookMark.getName());
        mDriveScheme.getCustomTilte();
        //LocalID同步
        if (EmptyUtils.isEmpty(mDriveScheme.getId())) {
            // For example, a start named Home, an end named Work, tactic 1 and route id 7 give
            // "Home_Work_1-7".
            String uuid = mDriveScheme.getStart().getName() + "_" + mDriveScheme.getEnd().getName() + "_" + mDriveScheme.getTactic() + "-" + mDriveScheme.getRouteId();
            mDriveScheme.setId(uuid);
        }
        // An existing local id is kept; only an empty one is derived from the route.
        if(EmptyUtils.isEmpty(getLocalId())){
            initLocalId();
        }
    }

    NavigationDetailBookmark getFavorUploadData() {
        // When isOwned() is true, the upload carries only the id, version and title; otherwise it
        // carries the full bookmark from getBookMark.
        if (isOwned()) {
            NavigationDetailBookmark.Builder builder = NavigationDetailBookmark.newBuilder();
            builder.setId(getCloadFavorId());
            builder.setVersion(getCloudVersion());
            if (mDriveScheme != null) {
                if (mDriveScheme.getCustomTilte() != null) {
                    builder.setName(mDriveScheme.getCustomTilte());
                }
            }
            return builder.build();
        } else {
            return getBookMark();
        }
    }

    @Override
    public void setCustomName(String name) {
        super.setCustomName(name);
        // A null name updates only the superclass, and getCustomName reads the route, so the old
        // title is still what callers see.
        if (name != null && mDriveScheme != null) {
            mDriveScheme.setCustomTilte(name);
        }
    }

    @Override
    public void setTinyUrl(String tinyUrl) {
        super.setTinyUrl(tinyUrl);
        if (tinyUrl != null && mDriveScheme != null) {
            mDriveScheme.setTinyUrl(tinyUrl);
        }
    }

    @Override
    public String getCustomName() {
        // Reads from the route, not from the superclass field, and returns null when there is no
        // route.
        if (mDriveScheme != null) {
            return mDriveScheme.getCustomTilte();
        }
        return null;
    }

    @Override
    public String getTinyUrl() {
        if (mDriveScheme != null) {
            return mDriveScheme.getTinyUrl();
        }
        return null;
    }

    @Override
    public String getTinyFromUrl() {
        if (mDriveScheme != null) {
            return mDriveScheme.getFromUrl();
        }
        return null;
    }

    @Override
    public void setTinyFromUrl(String tinyFromUrl) {
        super.setTinyFromUrl(tinyFromUrl);
        if (tinyFromUrl != null && mDriveScheme != null) {
            mDriveScheme.setFromUrl(tinyFromUrl);
        }
    }

    public void setDriveScheme(RouteInfo driverScheme) {
        // A null route is ignored. A new route overwrites the local id (unlike parsing) and takes
        // this bookmark's cloud id.
        if (driverScheme != null) {
            mDriveScheme = driverScheme;
            initLocalId();
            mDriveScheme.setCloundId(getCloadFavorId());
        }
    }

    public RouteInfo getDriveScheme() {
        return mDriveScheme;
    }


    /**
     * Derives the route id if it is empty, then copies it into the local id so the two stay equal.
     */
    private void initLocalId(){
        if (mDriveScheme != null) {
            if (EmptyUtils.isEmpty(mDriveScheme.getId())) {
                String uuid = mDriveScheme.getStart().getName() + "_" + mDriveScheme.getEnd().getName() + "_" + mDriveScheme.getTactic() + "-"
                        + mDriveScheme.getRouteId();
                mDriveScheme.setId(uuid);
            }
            setLocalId(mDriveScheme.getId());
        }
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }
}
