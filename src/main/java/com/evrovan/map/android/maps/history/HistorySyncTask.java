/*
 * Runs a two-way sync of local history records with a cloud service as a DialogAsyncTask. runQuery
 * calls runSync, which holds a static lock while it loads four record groups through HistoryTools,
 * converts them to sync infos and uploads them together with locally deleted ids, then downloads
 * changes since the stored sync version. Both steps match the returned infos to local records by
 * logic id and store each cloud id through updateEntityWithInfo. runSync fills the four
 * record-list fields and the apply methods read them, and resultStatus carries a nonzero server
 * status to the listener on failure.
 */
package com.evrovan.map.android.maps.history;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Boolean result is true only when both the upload and the download steps succeed; the Double
 * progress type is passed straight to the base class.
 */
public class HistorySyncTask extends DialogAsyncTask<Void, Double, Boolean> {
    /**
     * Static, so syncs started from separate task instances in the same process run one at a time
     * rather than interleaving their loads, uploads and prunes.
     */
    private static final Object syncLock = new Object();
	/**
	 * These four lists are null until runSync loads them, and both apply methods depend on them
	 * being set first.
	 */
	private List<HistoryRecord> naviTabHistories;
	private List<HistoryRecord> routeTabHistories;
	private List<HistoryRecord> searchHistories;
	private List<HistoryRecord> stationHistories;
    /**
     * Holds the last nonzero status a server result reported; it stays 0 when no result object
     * came back, for example when the query threw or returned null.
     */
    private int resultStatus = 0;
	private Context context2;
	private HistorySyncListener listener;

    /**
     * The listener may be null, and every callback checks it before use.
     */
    public HistorySyncTask(Context context, HistorySyncListener listener) {
        super(context);
        this.context2 = context;
		this.listener = listener;
    }

    @Override
    protected Boolean runQuery(Void... params) {
        Logger2.debug("HistorySyncService", "HistorySyncTask doSync");
        return runSync();
    }

    @Override
    protected void onResultReady(Boolean data) {
        Logger2.info("HistorySyncService", "HistorySyncTask onSuccess()");
		if(data)
        {
        	if(listener != null)
        		listener.onSuccess();
        }
        else
        {
        	if(listener != null)
        		listener.onError(null, resultStatus, false);
        }
    }

    @Override
    protected void onErrorReceived(Throwable e) {
        Logger2.info("HistorySyncService", "HistorySyncTask onFailed()");
        if(listener != null)
    		listener.onError(e, resultStatus, false);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Logger2.info("HistorySyncService", "HistorySyncTask onCancel()");
        if(listener != null)
    		listener.onFinish();
    }

    @Override
    protected void onDismissed() {
        super.onDismissed();
        Logger2.info("HistorySyncService", "HistorySyncTask onExecutionComplete()");
        if(listener != null)
    		listener.onFinish();
    }

    @Override
    protected void onProgressUpdate(Double... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * Returns true only if both steps succeed; a failed upload returns before download, so no
     * pruning or version change happens in that run.
     */
    private boolean runSync()
    {
		// The lock is held across both network queries, so a second sync waits for the whole round
		// trip of the first.
		synchronized(syncLock){
            List<HistorySyncAbstractInfo> uploadInfos = new ArrayList<HistorySyncAbstractInfo>();
    		
    		// Each record group is kept in a field because applyUploadResult and
    		// applyDownloadResult later merge them to find local matches.
    		naviTabHistories = HistoryTools.loadType5Records();
    		routeTabHistories = HistoryTools.loadType101Records();
    		searchHistories = HistoryTools.loadType7And8Records();
			stationHistories = HistoryTools.loadType12Records();
			
    		List<HistorySyncAbstractInfo> naviHistoryInfos = HistorySyncConvert.toSyncInfoList(naviTabHistories);
    		List<HistorySyncAbstractInfo> routeHistoryInfos = HistorySyncConvert.toSyncInfoList(routeTabHistories);
    		List<HistorySyncAbstractInfo> searchHistoryInfos = HistorySyncConvert.toSyncInfoList(searchHistories);
    		List<HistorySyncAbstractInfo> stationHistoryInfos = HistorySyncConvert.toSyncInfoList(stationHistories);
    		
    		// The upload list keeps this order: navi, route, search, then station infos.
    		uploadInfos.addAll(naviHistoryInfos);
    		uploadInfos.addAll(routeHistoryInfos);
    		uploadInfos.addAll(searchHistoryInfos);
    		uploadInfos.addAll(stationHistoryInfos);
    		
            Logger2.debug("HistorySyncService", "HistorySyncTask开始同步,所有 naviTabHistories:" + naviHistoryInfos.size() +
        		",routeTabHistories:" + routeHistoryInfos.size() + ",searchHistories:" + searchHistoryInfos.size() + ",stationHistories:" + stationHistoryInfos.size());
    		
            // 步骤1： 先上传
            if(!upload(uploadInfos))
            {
                return false;
            }

            // 步骤2： 再下载
            if(!download())
            {
                return false;
            }

            return true;
		}
    }

    /**
     * Sends local records and deleted ids in one UPLOAD query, then writes returned cloud ids back
     * into the matching local records.
     */
    private boolean upload(List<HistorySyncAbstractInfo> uploadHistoryInfos)
    {
        Logger2.debug("HistorySyncService", "HistorySyncTask doUpload");

        HistorySyncQueryParams params = new HistorySyncQueryParams();
        params.setUserSgid(UserManager.getUserField("account_sgid"));
        params.setDeviceid(MapUtils.getDeviceId());
        params.setAction(HistorySyncQueryParams.ESyncActionType.UPLOAD);

        // Deletion ids travel in the same request as the uploaded records; they are cleared
        // locally only after a successful result.
        List<String> deletedIds = HistoryTools.getDeletedIds();

        // Debug logging only, gated on Global.mockLocation; ids "a" and "b" would log as "a,b,"
        // with a trailing comma.
        if (Global.mockLocation && deletedIds != null)
        {
            StringBuffer cloudIds = new StringBuffer();
            for (int i =0;i<deletedIds.size();i++)
            {
                cloudIds.append(deletedIds.get(i)).append(",");
            }
            Logger2.debug("HistorySyncService", "HistorySyncTask删除条数:" + deletedIds.size() + "," + cloudIds.toString());

        }
        if (Global.mockLocation && uploadHistoryInfos != null)
        {
            for (int i =0;i<uploadHistoryInfos.size();i++)
            {
               HistorySyncAbstractInfo abstractInfo = uploadHistoryInfos.get(i);
               if (abstractInfo != null)
                   Logger2.debug("HistorySyncService", "HistorySyncTask Caption:" +abstractInfo.getCaption() + " time:" + TimeUtils.formatWithMillis(abstractInfo.getDate()));
            }
        }

        // If getDeletedIds returned null, null is passed on to the params unchanged.
        params.setDeleteIds(deletedIds);

        params.setUploadHistories(uploadHistoryInfos);

        HistorySyncQueryResult result = null;
        // Only IllegalArgumentException and ParseException are caught here and leave result null;
        // any other exception propagates out of runSync.
        try {
            result = (HistorySyncQueryResult) AppServices.getHistorySyncClient().query(params);

        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (AbstractQuery.ParseException e) {

            e.printStackTrace();
        }
        // Status 0 is the only success value; a null result fails without touching resultStatus.
        if (result == null || result.getStatus() != 0) {
            Logger2.debug("HistorySyncService", "HistorySyncTask没有获取到上传结果"
                    + " result:" + result );
            if(result != null)
            {
                resultStatus = result.getStatus();
            }

            return false;
        }

        Logger2.debug("HistorySyncService", "HistorySyncTask获取到上传结果");

        // Cloud ids are applied before deletes are cleared, and clearDeletes is skipped on any
        // failure, so unsent deletions are retried on the next sync.
        applyUploadResult(result);

        HistoryTools.clearDeletes();

        return true;
    }



    /**
     * 用上传结果，更新本地历史记录
     */
    private void applyUploadResult(HistorySyncQueryResult result) {
        Logger2.debug("HistorySyncService", "HistorySyncTask updateLocalHistoryWithUploadResult 处理上传结果");
        List<HistorySyncAbstractInfo> infos = result.getSyncHistories();
        Logger2.debug("HistorySyncService", "HistorySyncTask处理上传结果 totalCount："
                + (infos == null ? 0 : infos.size()));

        if (infos != null && infos.size() > 0) {

            List<HistoryRecord> allLocalHistories = new ArrayList<HistoryRecord>();
            if(naviTabHistories != null)
			{
                allLocalHistories.addAll(naviTabHistories);
			}
            if(routeTabHistories != null)
			{
                allLocalHistories.addAll(routeTabHistories);
			}
            if(searchHistories != null)
			{
                allLocalHistories.addAll(searchHistories);
			}
            if(stationHistories != null)
			{
				allLocalHistories.addAll(stationHistories);
            }
            // Merging all four groups lets one lookup find a record whatever its tab, since the
            // server result is not split by group.
            Map<String, HistoryRecord> localIdMap = buildLogicIdMap(allLocalHistories);

            HistoryRecord localHistory;
            
            for (HistorySyncAbstractInfo info : infos) {
                if (info == null) {
                    continue;
                }
                localHistory = null;
                final String logicId = info.getLogicId();
                localHistory = localIdMap.get(logicId);

                if (localHistory != null) {
                    // For an info with logic id "x" that matches a local record, that record gets
                    // the info's cloud id and date and is stored by the info's entity type.
                    updateEntityWithInfo(localHistory, info.getCloudId(), HistorySyncConvert.getEntityType(info), info.getDate());
                    Logger2.debug("HistorySyncService", "更新 历史记录：" + info.getCaption()
                            +" time:"+localHistory.getTime());
                }
            }
        }

    }
    /**
     * 更新记录到本地
     *
     */
    private boolean download() {

        Logger2.debug("HistorySyncService", "HistorySyncTask doDownload 下载");

        HistorySyncQueryParams params = new HistorySyncQueryParams();
        params.setUserSgid(UserManager.getUserField("account_sgid"));
        params.setDeviceid(MapUtils.getDeviceId());
        params.setAction(HistorySyncQueryParams.ESyncActionType.DOWNLOAD);
        // The stored version sets which changes the server returns; applyDownloadResult replaces
        // it after merging.
        params.setVersion(HistoryTools.getSyncVersion());

        HistorySyncQueryResult result = null;
        try {
            result = (HistorySyncQueryResult) AppServices.getHistorySyncClient()
                    .query(params);

        } catch (Exception e) {

        }
        if (result == null || result.getStatus() != 0) {
            Logger2.debug("HistorySyncService", "HistorySyncTask没有获取到上传结果"
                    + "  result:" + result );
            if(result != null)
            {
                resultStatus = result.getStatus();
            }

            return false;
        }

        Logger2.debug("HistorySyncService", "HistorySyncTask获取到下载结果");

        applyDownloadResult(result);

        return true;
    }

    /**
     * 用下载结果，更新本地历史记录
     */
    private void applyDownloadResult(HistorySyncQueryResult result) {

        Logger2.debug("HistorySyncService", "HistorySyncTask updateLocalFavorWithDownloadResult 处理下载结果");
        List<HistorySyncAbstractInfo> infos = result.getSyncHistories();
        Logger2.debug("HistorySyncService", "HistorySyncTask处理下载结果 totalCount："
                + (infos == null ? 0 : infos.size()));

        if (infos != null && infos.size() > 0) {

                // 加载当前同步记录

            List<HistoryRecord> allLocalHistories = new ArrayList<HistoryRecord>();
            if(naviTabHistories != null)
            {
                allLocalHistories.addAll(naviTabHistories);
            }
            if(routeTabHistories != null)
            {
                allLocalHistories.addAll(routeTabHistories);
            }
            if(searchHistories != null)
            {
                allLocalHistories.addAll(searchHistories);
            }
			if(stationHistories != null)
            {
                allLocalHistories.addAll(stationHistories);
            }
            Map<String, HistoryRecord> localIdMap = buildLogicIdMap(allLocalHistories);
            
            HistoryRecord localHistory;
            for (HistorySyncAbstractInfo info : infos) {
                if (info == null) {
                    continue;
                }

                localHistory = null;
                final String logicId = info.getLogicId();
                localHistory = localIdMap.get(logicId);

                if (localHistory != null) {
                    updateEntityWithInfo(localHistory, info.getCloudId(), HistorySyncConvert.getEntityType(info), info.getDate());
                    Logger2.debug("HistorySyncService", "更新 历史记录：" + info.getCaption() + " type:"
                            + localHistory.getType()+" time:"+localHistory.getTime());
                } else {

                    // A downloaded info with no local match becomes a new entity, which is then
                    // stored through the same type switch as an update.
                    localHistory = HistorySyncConvert.toEntity(info);

                    updateEntityWithInfo(localHistory, info.getCloudId(), HistorySyncConvert.getEntityType(info), info.getDate());
                    Logger2.debug("HistorySyncService", "新增 历史记录：" + info.getCaption() + " type:"
                            + localHistory.getType()+" time:"+localHistory.getTime());
                }
            }
         }

        Logger2.debug("HistorySyncService", "本地需要保留的历史记录 getCloudIds："
                + (result.getCloudIds() == null ? "0" : result.getCloudIds().size()+""));

        // 清理本地历史记录
        HistoryTools.pruneDeletedRecords(result.getCloudIds());
        // 保存同步版本号
        HistoryTools.setSyncVersion(result.getVersion());
        
        Logger2.debug("HistorySyncService", "更新本地历史记录的版本号 version:"
                +result.getVersion());

        Logger2.debug("HistorySyncService", "处理下载结果 完成");
    }

	/**
	 * Records with a null or empty logic id are left out of the map; if two records share a logic
	 * id, the later one in list order replaces the earlier.
	 */
	private Map<String, HistoryRecord> buildLogicIdMap(List<HistoryRecord> histories) {

        Map<String, HistoryRecord> localIdMap = new HashMap<String, HistoryRecord>();

        if (histories != null) {
            // Locks the merged list while iterating; since the list is built locally in the apply
            // methods, the lock only matters if other code holds the same list.
            synchronized (histories) {
                for (HistoryRecord localHistory : histories) {
                    if (localHistory != null && EmptyUtils.isNotEmpty(localHistory.getLogicId())) {
                        localIdMap.put(localHistory.getLogicId(), localHistory);
                    }
                }
            }
        }
        return localIdMap;
    }

  
    /**
     * Sets the cloud id on the entity, then chooses the store call by sync type: 5 and 101 go
     * through saveRecord, 7 and 12 through updateRecord, and any other type gets no HistoryTools
     * call at all.
     */
    private void updateEntityWithInfo(HistoryRecord entity, String cloudId, int syncType, long date) {
        if (entity == null) {
            return;
        }

        entity.setCloudId(cloudId);
        // 类型 5、101 与 7、12 分别走不同的存储方法
        switch (syncType){
            case 5:
            case 101:
                HistoryTools.saveRecord(entity, syncType, date);
                break;
            case 7:
            case 12:
                HistoryTools.updateRecord(entity, syncType, date);
                break;
         }

        Logger2.info("HistorySyncService", "HistorySyncTaskupdateEntityWithInfo" +
                " clouId:" + entity.getCloudId());
    }
}
