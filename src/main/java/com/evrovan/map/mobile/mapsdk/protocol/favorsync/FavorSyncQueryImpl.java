/*
 * Synchronizes the user's saved favorites with a server, using protobuf bodies over HTTP. query
 * hands the request to sync, which makes at most one call. That call is either an upload of local
 * additions and deletions or a download of server changes. On upload, each local item is
 * serialized into the list for its kind, and the server's replies are matched back to the local
 * items by their position within each kind. On download, each bookmark list in the reply is turned
 * into a local info object. The params' mUpload flag is shared state: upload and download set it
 * before building the URL, and getRequestBaseUrl reads it. A POI's "virtual" data id is swapped
 * for the VIRTUAL_POI data type before sending and restored on the way back.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.http.ProgressListener;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncQueryParams.ESyncActionType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadAction;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.entity.ByteArrayEntity;

public final class FavorSyncQueryImpl extends AbstractQuery {

    private String uploadUrl;
    private String downloadUrl;
    /**
     * Progress callback handed to every httpPost and httpGet call. It stays null until setListener
     * is called, and one value serves every query this instance runs.
     */
    private ProgressListener listener;

    public FavorSyncQueryImpl(String uploadUrl, String downloadUrl) {
        // The base class receives the upload URL. getRequestBaseUrl chooses between the two URLs for each
        // request.
        super(uploadUrl);
        this.uploadUrl = uploadUrl;
        this.downloadUrl = downloadUrl;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Casts params to FavorSyncQueryParams, so any other params type fails with
     * ClassCastException. The requestUrl argument is not used, because upload and download build
     * their own URLs from the stored base URLs. The params are attached to the result so callers
     * can link a response to its request.
     */
    @Override
    protected FavorSyncQueryResult query(AbstractQueryParams params, String requestUrl) {
        Logger2.verbose("Query", "FavorSyncQueryImpl");

        FavorSyncQueryParams queryParams = (FavorSyncQueryParams) params;
        FavorSyncQueryResult ret = sync(queryParams, listener);
        ret.setRequest(queryParams);
        return ret;
    }

    /**
     * Returns the URL matching the current mUpload flag. upload sets the flag to true and download
     * sets it to false, so after a sync the flag reflects whichever branch ran.
     */
    @Override
    protected String getRequestBaseUrl(AbstractQueryParams params) {
        if (((FavorSyncQueryParams) params).mUpload)
            return uploadUrl;
        return downloadUrl;
    }

    /**
     * Upload takes priority over download. A DOWNLOAD action never uploads. Any other action with
     * pending data uploads and skips the download in the same call. With nothing to upload, every
     * action except UPLOAD downloads. An UPLOAD action with empty lists makes no request and
     * returns code 0 with an empty message.
     */
    private FavorSyncQueryResult sync(FavorSyncQueryParams queryParams, ProgressListener listener) {
        FavorSyncQueryResult result;
        if (hasUploadData(queryParams)) {
            result = upload(queryParams, listener);
        } else if (shouldDownload(queryParams)) {
            result = download(queryParams, listener);
        } else {
            result = new FavorSyncQueryResult(0, "");
        }
        return result;
    }

    /**
     * A null list counts as empty, so pending data means at least one favor or one delete id is
     * present.
     */
    private boolean hasUploadData(FavorSyncQueryParams queryParams) {
        if (queryParams.mAction == ESyncActionType.DOWNLOAD) {
            return false;
        }
        List<FavorSyncAbstractInfo> uploadFavors = queryParams.getUploadFavors();
        List<String> deleteIds = queryParams.getDeleteIds();
        return (uploadFavors != null && uploadFavors.size() > 0) || (deleteIds != null && deleteIds.size() > 0);
    }

    @SneakyThrows
    private FavorSyncQueryResult upload(FavorSyncQueryParams queryParams, ProgressListener listener) {
        List<FavorSyncAbstractInfo> uploadFavors = queryParams.getUploadFavors();
        FavorSyncQueryResult ret;

        // Set before makeUrl so the URL is built in upload mode and getRequestBaseUrl returns
        // uploadUrl for these params.
        queryParams.mUpload = true;
        String url = queryParams.makeUrl(uploadUrl);
        Logger2.verbose("Query", "do upload. " + url);
        try {

            BookmarkUploadAction.Builder builder = buildUploadAction(uploadFavors);

            // Deletions travel in the same request as additions, as a list of cloud ids.
            if (queryParams.getDeleteIds() != null && queryParams.getDeleteIds().size() > 0) {
                builder.addAllDelBookmarks(queryParams.getDeleteIds());
            }

            ByteArrayEntity entity = new ByteArrayEntity(builder.build().toByteArray());
            byte[] requestData;
            // The serialized action is the POST body, and the reply bytes are parsed as a
            // BookmarkUploadResult.
            requestData = HttpHelper.httpPost(url, entity, listener, null);
            BookmarkUploadResult result = BookmarkUploadResult.parseFrom(requestData);

            // A ret of 0 means success. Any other code is passed back with the server's message,
            // and no local items are updated.
            if (result.getRet() == 0) {
                ret = buildUploadResult(queryParams, uploadFavors, result);
            } else {
                ret = new FavorSyncQueryResult(result.getRet(), result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return ret;
    }

    /**
     * Null items are skipped. Each remaining item is appended to the list for its kind in
     * iteration order. That order must match buildUploadResult, which pairs the server's replies
     * with local items by index within each kind. A USER item sets a single field rather than
     * appending, so the last USER item wins. Unlisted kinds are ignored.
     */
    @SuppressWarnings("deprecation")
    private BookmarkUploadAction.Builder buildUploadAction(List<FavorSyncAbstractInfo> uploadFavors) {
        BookmarkUploadAction.Builder builder = BookmarkSyncMessage.BookmarkUploadAction.newBuilder();
        for (FavorSyncAbstractInfo info : uploadFavors) {
            if (info == null) {
                continue;
            }
            info.toByteArray();
            switch (info.getSyncInfoType()) {
                case POI:
                    BookmarkSyncMessage.POIBookmark bookMark = ((FavorSyncPoiInfo) info).getBookMark();
                    POIBookmark.Builder bookmarkBuilder = BookmarkSyncMessage.POIBookmark.newBuilder(bookMark);
                    SharedDataMessage.SharedPOI.Builder builderSharedPOI = SharedDataMessage.SharedPOI.newBuilder(bookMark.getData());
                    // "virtual" marks a POI without a real data id. It is sent as the VIRTUAL_POI
                    // data type with the id cleared. The edit is made on new builders, so the
                    // info's own bookmark message keeps "virtual".
                    if ("virtual".equals(builderSharedPOI.getDataid())) {
                        builderSharedPOI.setDataType(PoiSearchMessage.PoiData.PoiDataType.VIRTUAL_POI);
                        builderSharedPOI.clearDataid();
                    }
                    bookmarkBuilder.setData(builderSharedPOI.build());
                    builder.addPois(bookmarkBuilder.build());
                    break;
                case MARKER:
                    builder.addMarkers(((FavorSyncMarkerInfo) info).getBookMark());
                    break;
                case MY_PLACE:
                    builder.addMyPlaces(((FavorSyncMyPlaceInfo) info).getBookMark());
                    break;
                case BUS_STOP:
                    builder.addBusStops(((FavorSyncBusStopInfo) info).getBookMark());
                    break;
                case DRIVE:
                    builder.addNavs(((FavorSyncDrive) info).getFavorUploadData());
                    break;
                case TRANSFER:
                    builder.addBuses(((FavorSyncBus) info).getFavorUploadData());
                    break;
                case WALK:
                    builder.addWalks(((FavorSyncWalkDetailInfo) info).getBookMark());
                    break;
                case TRAVEL_BOOK:
                    builder.addTravelBooks(((FavorSyncTravelBookInfo) info).getBookMark());
                    break;
                case USER:
                    builder.setUserInfo(((FavorSyncUserInfo) info).getBookMark());
                    break;
                case ARTICLE:
                    builder.addArticles(((FavorSyncGroupInfo) info).getBookMark());
                    break;
                default:
                    break;
            }
        }

        return builder;
    }

    /**
     * Only an explicit UPLOAD action rules out downloading.
     */
    private boolean shouldDownload(FavorSyncQueryParams queryParams) {
        return queryParams.mAction != ESyncActionType.UPLOAD;
    }

    @SneakyThrows
    private FavorSyncQueryResult download(FavorSyncQueryParams queryParams, ProgressListener listener) {
        FavorSyncQueryResult ret;

        queryParams.mUpload = false;
        String url = queryParams.makeUrl(downloadUrl);
        Logger2.verbose("Query", "do download. " + url);

        try {
            byte[] requestData;
            requestData = HttpHelper.httpGet(url, listener);
            BookmarkDownloadResult result = BookmarkDownloadResult.parseFrom(requestData);
            // On a non-zero ret the server's code and message are returned, and no favorites or
            // deletions are reported.
            if (result.getRet() == 0) {
                ret = buildDownloadResult(queryParams, result);
            } else {
                ret = new FavorSyncQueryResult(result.getRet(), result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return ret;
    }

    /**
     * For kinds whose reply carries no name. It passes an empty name, so a summaryUpdated status
     * sets the custom name to "".
     */
    static void updateStatus(FavorSyncQueryResult ret, FavorSyncAbstractInfo info, BookmarkStatus status, String id, long version, String dataid, long createtime, Object bookmark) {
        applyStatus(ret, info, status, id, version, dataid, createtime, "", bookmark);
    }

    /**
     * Applies one server reply to one local item according to its status. versionUpdated refreshes
     * the cloud id, version and create time but keeps the data id. summaryUpdated also sets the
     * data id and the custom name. detailUpdated rebuilds the item from the returned bookmark.
     * removed records only the id. error changes nothing. Any other status sets id, version, data
     * id and create time.
     */
    static void applyStatus(FavorSyncQueryResult ret, FavorSyncAbstractInfo info, BookmarkStatus status, String id, long version, String dataid, long createtime, String name, Object bookmark) {
        if (status == BookmarkStatus.versionUpdated) {
            info.mCloudFavorId = id;
            info.mCloudVersion = version;
            info.mCloudCreateTime = createtime;
        } else if (status == BookmarkStatus.summaryUpdated) {
            info.mCloudFavorId = id;
            info.mCloudVersion = version;
            info.mCloudDataId = dataid;
            info.mCloudCreateTime = createtime;
            info.setCustomName(name);
        } else if (status == BookmarkStatus.detailUpdated) {

            // Same virtual POI rule as downloads: a VIRTUAL_POI reply gets "virtual" back as its
            // data id before the item is rebuilt, so local data matches what was uploaded.
            if (bookmark instanceof POIBookmark) {
                POIBookmark favorBmk = (POIBookmark) bookmark;
                POIBookmark.Builder bookmarkBuilder = BookmarkSyncMessage.POIBookmark.newBuilder(favorBmk);
                SharedDataMessage.SharedPOI.Builder builderSharedPOI = SharedDataMessage.SharedPOI.newBuilder(favorBmk.getData());
                if (PoiSearchMessage.PoiData.PoiDataType.VIRTUAL_POI.equals(builderSharedPOI.getDataType())) {
                    builderSharedPOI.setDataid("virtual");
                }
                bookmarkBuilder.setData(builderSharedPOI.build());
                info.parseFromBookmark(bookmarkBuilder.build());
            } else {
                info.parseFromBookmark(bookmark);
            }

        } else if (status == BookmarkStatus.removed) {
            // A removed item goes only into the delete ids. The early return keeps it out of the
            // modified favorites.
            ret.getDeleteIds().add(id);
            return;
        } else if (status == BookmarkStatus.error) {
            // on error the local cloud fields are left unchanged
        } else {
            info.mCloudFavorId = id;
            info.mCloudVersion = version;
            info.mCloudDataId = dataid;
            info.mCloudCreateTime = createtime;
        }
        // Every status except removed ends here, including error. The caller therefore receives
        // each updated item, and errored items unchanged.
        ret.getSyncModifyFavors().add(info);
    }

    /**
     * The sync time comes from the request's last sync time, not from the server. Each kind has
     * its own counter, so the nth local item of a kind pairs with the nth reply entry of that
     * kind. For example, uploading [POI a, MARKER b, POI c] pairs a with pois(0), b with
     * markers(0) and c with pois(1). Local items beyond the number of replies are left out of the
     * result.
     */
    @SuppressWarnings("deprecation")
    private FavorSyncQueryResult buildUploadResult(FavorSyncQueryParams queryParams, List<FavorSyncAbstractInfo> uploadFavors, BookmarkUploadResult result) {
        FavorSyncQueryResult ret = new FavorSyncQueryResult(0, "");
        ret.setSyncTime(queryParams.getLastSyncTime());

        int i, poi_i = 0, marker_i = 0, myplace_i = 0, busstop_i = 0, bus_i = 0, walk_i = 0, nav_i = 0, travelbook_i = 0, article_i = 0;

        BookmarkUploadResponse response = result.getResponse();
        for (FavorSyncAbstractInfo info : uploadFavors) {
            // Nulls are skipped here exactly as in buildUploadAction. If they were counted, every
            // later index of that kind would be off by one.
            if (info == null) {
                continue;
            }
            switch (info.getSyncInfoType()) {
                case POI:
                    i = poi_i++;
                    if (response.getPoisCount() > i) {
                        POIBookmark bmk = response.getPois(i);
                        updateStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk);
                    }
                    break;
                case MARKER:
                    i = marker_i++;
                    if (response.getMarkersCount() > i) {
                        MarkerBookmark bmk = response.getMarkers(i);
                        updateStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk);
                    }
                    break;
                case MY_PLACE:
                    i = myplace_i++;
                    if (response.getMyPlacesCount() > i) {
                        MyPlaceBookmark bmk = response.getMyPlaces(i);
                        updateStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk);
                    }
                    break;
                case BUS_STOP:
                    i = busstop_i++;
                    if (response.getBusStopsCount() > i) {
                        BusStopBookmark bmk = response.getBusStops(i);
                        updateStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk);
                    }
                    break;
                // Route-like kinds (TRANSFER, WALK, DRIVE, TRAVEL_BOOK) pass the reply's name, so
                // summaryUpdated can rename the local item.
                case TRANSFER:
                    i = bus_i++;
                    if (response.getBusesCount() > i) {
                        BusTransferDetailBookmark bmk = response.getBuses(i);
                        applyStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk.getName(), bmk);
                    }
                    break;
                case WALK:
                    i = walk_i++;
                    if (response.getWalksCount() > i) {
                        WalkBookmark bmk = response.getWalks(i);
                        applyStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk.getName(), bmk);
                    }
                    break;
                case DRIVE:
                    i = nav_i++;
                    if (response.getNavsCount() > i) {
                        NavigationDetailBookmark bmk = response.getNavs(i);
                        applyStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk.getName(), bmk);
                    }
                    break;
                case TRAVEL_BOOK:
                    i = travelbook_i++;
                    if (response.getTravelBooksCount() > i) {
                        TravelBookBookmark bmk = response.getTravelBooks(i);
                        applyStatus(ret, info, bmk.getStatus(), bmk.getId(), bmk.getVersion(), bmk.getRid(), bmk.getCreateTime(), bmk.getName(), bmk);
                    }
                    break;
                // The user item is cloned and filled from the reply's user info, so the uploaded
                // object is not modified. The clone is reported with no status check and no count
                // check.
                case USER:
                    FavorSyncAbstractInfo userInfo = info.clone();
                    userInfo.parseFromBookmark(response.getUserInfo());
                    ret.getSyncModifyFavors().add(userInfo);
                    break;
                // Every ARTICLE item is applied from the first article entry, if any. Version 0
                // and an empty data id are passed in place of values from the reply.
                case ARTICLE:
                    i = article_i++;
                    if (response.getArticlesCount() > 0) {
                        ArticleBookmark bmk = response.getArticles(0);
                        updateStatus(ret, info, bmk.getStatus(), bmk.getId(), 0, "", bmk.getCreateTime(), bmk);
                    }
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Sync time, max flow number and total count come from the server reply, for the caller to use
     * in later requests. Each bookmark list becomes info objects, appended kind by kind in a fixed
     * order: POI, rectified POI, marker, my place, bus stop, bus transfer, walk, drive, travel
     * book, user, article. Deletions go into the delete ids.
     */
    @SuppressWarnings("deprecation")
    private FavorSyncQueryResult buildDownloadResult(FavorSyncQueryParams queryParams, BookmarkDownloadResult result) throws ParseException {
        FavorSyncQueryResult ret = new FavorSyncQueryResult(0, "");

        BookmarkDownloadResponse response = result.getResponse();
        ret.setSyncTime(response.getFrom());
        ret.setMaxFlowNo(response.getMaxFlowNo());
        ret.setTotalCount(response.getTotalCount());

        for (POIBookmark bmk : response.getPoisList()) {
            POIBookmark.Builder bookmarkBuilder = BookmarkSyncMessage.POIBookmark.newBuilder(bmk);
            SharedDataMessage.SharedPOI.Builder builderSharedPOI = SharedDataMessage.SharedPOI.newBuilder(bmk.getData());
            // Inverse of the upload rule: a VIRTUAL_POI entry gets "virtual" as its data id so
            // local code can recognize it.
            if (PoiSearchMessage.PoiData.PoiDataType.VIRTUAL_POI.equals(builderSharedPOI.getDataType())) {
                builderSharedPOI.setDataid("virtual");
            }
            bookmarkBuilder.setData(builderSharedPOI.build());
            ret.getSyncModifyFavors().add(new FavorSyncPoiInfo(bookmarkBuilder.build()));
        }

        // Rectified POIs appear only in downloads; buildUploadAction has no branch that sends
        // them.
        for (RectifyPOIBookmark bmk : response.getRectifyPoisList()) {
            ret.getSyncModifyFavors().add(new FavorSyncRectifyPoiInfo(bmk));
        }

        for (MarkerBookmark bmk : response.getMarkersList()) {
            ret.getSyncModifyFavors().add(new FavorSyncMarkerInfo(bmk));
        }

        for (MyPlaceBookmark bmk : response.getMyPlacesList()) {
            ret.getSyncModifyFavors().add(new FavorSyncMyPlaceInfo(bmk));
        }

        for (BusStopBookmark bmk : response.getBusStopsList()) {
            ret.getSyncModifyFavors().add(new FavorSyncBusStopInfo(bmk));
        }

        for (BusTransferDetailBookmark bmk : response.getBusesList()) {
            ret.getSyncModifyFavors().add(new FavorSyncBus(bmk));
        }

        for (WalkBookmark bmk : response.getWalksList()) {
            ret.getSyncModifyFavors().add(new FavorSyncWalkDetailInfo(bmk));
        }

        for (NavigationDetailBookmark bmk : response.getNavsList()) {
            ret.getSyncModifyFavors().add(new FavorSyncDrive(bmk));
        }

        for (TravelBookBookmark bmk : response.getTravelBooksList()) {
            ret.getSyncModifyFavors().add(new FavorSyncTravelBookInfo(bmk));
        }

        // User info is optional in the reply. When present, it is rebuilt from its serialized
        // bytes rather than from the message object.
        if (response.hasUserInfo()) {
            ret.getSyncModifyFavors().add(new FavorSyncUserInfo(response.getUserInfo().toByteArray()));
        }

        for (ArticleBookmark bmk : response.getArticlesList()) {
            ret.getSyncModifyFavors().add(new FavorSyncGroupInfo(bmk));
        }

        // Server-side deletions are reported as plain ids. Matching them to local items is left to
        // the caller.
        ret.getDeleteIds().addAll(response.getDelBookmarksList());
        return ret;
    }

}
