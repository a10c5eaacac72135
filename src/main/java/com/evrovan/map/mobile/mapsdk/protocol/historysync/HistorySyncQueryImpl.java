/*
 * Runs one history sync round trip with the server, using protobuf bodies. query passes the params
 * to dispatch, which picks one of three paths. It uploads when the action is not DOWNLOAD and
 * there are records or delete ids. It downloads for any action other than UPLOAD. Otherwise it
 * returns an empty success result. Upload POSTs a SyncUploadRequestBo to the upload host, and
 * download GETs from the plain host. Both replies carry a ret code, a version, cloud ids and
 * SyncData, which buildResult turns into HistorySyncAbstractInfo subclasses. Transport and parse
 * failures are rethrown unchecked as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.http.ProgressListener;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.records.bean.RecordSyncMessage;

import java.util.Collections;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

/**
 * 历史记录同步接口
 * 
 * 
 */
public final class HistorySyncQueryImpl extends AbstractQuery {
    @Override
    protected Object fetch(AbstractQueryParams request, String url) {
        return query(request, url);
    }

    /**
     * 构造方法
     * 
     * @param host 上传用的host.
     * @param plainHost 下载用的host
     */
    public HistorySyncQueryImpl(String host, String plainHost) {
        // The parent only knows the upload host. getRequestBaseUrl picks the host per action.
        super(host);
        // Both hosts are kept so that getRequestBaseUrl, upload and download can each choose by
        // action.
        this.uploadUrl = host;
        this.downloadUrl = plainHost;
    }

    private ProgressListener listener;

    private String uploadUrl;

    private String downloadUrl;

    /** 上传和下载使用不同的url */
    @Override
    protected String getRequestBaseUrl(AbstractQueryParams request) {
        HistorySyncQueryParams p = (HistorySyncQueryParams) request;
        // Any action other than UPLOAD, including null, selects the download host. For example,
        // DOWNLOAD returns plainHost.
        return p.getAction() == HistorySyncQueryParams.ESyncActionType.UPLOAD ? this.uploadUrl : this.downloadUrl;
    }

    /**
     * fetch data
     * 
     */
    protected HistorySyncQueryResult query(AbstractQueryParams queryParams, String url) {
        Logger2.verbose("Query", "HistorySyncQueryImpl");
        HistorySyncQueryParams request = (HistorySyncQueryParams) queryParams;
        HistorySyncQueryResult result = dispatch(request, listener);
        // The params object itself is stored, so the result shares it until
        // HistorySyncQueryResult.getRequest clones it on read.
        result.setRequest(request);
        return result;
    }

    private HistorySyncQueryResult dispatch(HistorySyncQueryParams request, ProgressListener listener) {
        // Example: UPLOAD with no records and no delete ids fails both tests, giving
        // HistorySyncQueryResult(0, "") with no network call. DOWNLOAD always downloads, even when
        // the lists are filled.
        return hasUploadData(request) ? upload(request, listener) : (isDownload(request) ? download(request, listener) : new HistorySyncQueryResult(0, ""));
    }

    private boolean hasUploadData(HistorySyncQueryParams request) {
        // DOWNLOAD takes precedence, so any records left in the params are ignored on a download.
        if (request.getAction() == HistorySyncQueryParams.ESyncActionType.DOWNLOAD) {
            return false;
        }
        List<HistorySyncAbstractInfo> uploadHistories = request.getUploadHistories();
        List<String> deleteIds = request.getDeleteIds();
        // Either a non-empty record list or a non-empty delete list is enough to trigger an
        // upload. Null lists count as empty.
        if (uploadHistories != null && uploadHistories.size() > 0) {
            return true;
        }
        if (deleteIds != null && deleteIds.size() > 0) {
            return true;
        }
        return false;
    }

    private HistorySyncQueryResult upload(HistorySyncQueryParams request, ProgressListener listener) {
        List<HistorySyncAbstractInfo> list = request.getUploadHistories();
        String url = request.makeUrl(uploadUrl);
        Logger2.verbose("Query", "do upload. " + url);

        try {
            // buildUploadRequest accepts a null list and skips null entries, so an upload carrying
            // only delete ids sends empty SyncData.
            RecordSyncMessage.SyncUploadRequestBo.Builder uploadRequest = buildUploadRequest(list);
            // 要删除的id一起上传
            if (null != request.getDeleteIds() && request.getDeleteIds().size() > 0) {
                uploadRequest.addAllDelRecords(request.getDeleteIds());
            }
            // The body is the serialized protobuf bytes, and the reply bytes are parsed as
            // SyncUploadResponseBo.
            byte[] data = config.httpPost(url, new ByteArrayEntity(uploadRequest.build().toByteArray()), listener, null);
            RecordSyncMessage.SyncUploadResponseBo response = RecordSyncMessage.SyncUploadResponseBo.parseFrom(data);
            // A non-zero ret yields a result with that code and a fixed failure message. It has no
            // version, cloud ids or records.
            if (response.getRet() != 0) {
                return new HistorySyncQueryResult(response.getRet(), "历史记录上传失败");
            }
            return buildResult(response.getVersion(), response.getCloudIdsList(), response.getSyncData());
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message of the original exception is kept. sneakyThrow throws, so this
            // throw statement is never reached.
            throw sneakyThrow(new ParseException(e.getMessage()));
        }
    }

    private boolean isDownload(HistorySyncQueryParams request) {
        // A null action counts as a download here, matching getRequestBaseUrl.
        return request.getAction() != HistorySyncQueryParams.ESyncActionType.UPLOAD;
    }

    private HistorySyncQueryResult download(HistorySyncQueryParams request, ProgressListener listener) {
        String url = request.makeUrl(this.downloadUrl);
        Logger2.verbose("Query", "do download. " + url);

        try {
            // Download is a plain GET. For DOWNLOAD the version travels in the query string built
            // by makeUrl.
            byte[] data = config.httpGetBytes(url, listener);
            RecordSyncMessage.SyncDownloadResponseBo response = RecordSyncMessage.SyncDownloadResponseBo.parseFrom(data);
            if (response.getRet() != 0) {
                return new HistorySyncQueryResult(response.getRet(), "历史记录下载失败");
            }
            return buildResult(response.getVersion(), response.getCloudIdsList(), response.getSyncData());
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new ParseException(e.getMessage()));
        }
    }

    private HistorySyncQueryResult buildResult(long version, List<String> cloudIds, RecordSyncMessage.SyncData syncData) {
        HistorySyncQueryResult response;
        // A successful reply always gets ret 0 and an empty message.
        response = new HistorySyncQueryResult(0, "");
        response.setVersion(version);
        response.setCloudIds(cloudIds);
        // Records are appended group by group: all commons, then lines, subways and navis. The
        // list is therefore grouped by type in that order, not mixed.
        for (RecordSyncMessage.HistoryCommon common : syncData.getHistoryCommonsList()) {
            response.getSyncModifyHistories().add(new HistorySyncCommonInfo(common));
        }

        for (RecordSyncMessage.HistoryLine line : syncData.getHistoryLinesList()) {
            response.getSyncModifyHistories().add(new HistorySyncLineInfo(line));
        }

        for (RecordSyncMessage.HistorySubway subway : syncData.getHistorySubwaysList()) {
            response.getSyncModifyHistories().add(new HistorySyncSubwayInfo(subway));
        }

        for (RecordSyncMessage.HistoryNavi navi : syncData.getHistoryNavisList()) {
            response.getSyncModifyHistories().add(new HistorySyncNaviInfo(navi));
        }
        return response;
    }

    private RecordSyncMessage.SyncUploadRequestBo.Builder buildUploadRequest(List<HistorySyncAbstractInfo> updateHistories) {
        RecordSyncMessage.SyncUploadRequestBo.Builder request = RecordSyncMessage.SyncUploadRequestBo.newBuilder();
        RecordSyncMessage.SyncData.Builder builder = RecordSyncMessage.SyncData.newBuilder();
        // A null list is iterated as empty, and null entries are skipped.
        for (HistorySyncAbstractInfo info : updateHistories != null ? updateHistories : Collections.<HistorySyncAbstractInfo>emptyList()) {
            if (info == null) {
                continue;
            }

            // Each case casts to the subclass that matches the type tag. If an info's tag
            // disagrees with its class, the cast throws ClassCastException, which upload catches
            // and rethrows as ParseException.
            switch (info.getSyncInfoType()) {
                case Common:
                    builder.addHistoryCommons(((HistorySyncCommonInfo) info).getHistoryRecord());
                    break;
                case Subway:
                    builder.addHistorySubways(((HistorySyncSubwayInfo) info).getHistoryRecord());
                    break;
                case Line:
                    builder.addHistoryLines(((HistorySyncLineInfo) info).getHistoryRecord());
                    break;
                case Navi:
                    builder.addHistoryNavis(((HistorySyncNaviInfo) info).getHistoryRecord());
                    break;
            }
        }
        // The builder is passed in, so SyncData is built when the request itself is built.
        request.setSyncData(builder);
        return request;
    }

    /** 不声明受检异常而直接抛出 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
