/*
 * Sends one replay string to the log-replay server whose URL comes from MapConfig, then logs the
 * server's answer. The string is UTF-8 encoded before it is set on the request, and the query runs
 * in runQuery on the DialogAsyncTask background path.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.mapsdk.protocol.replay.LogReplayQuery;
import com.evrovan.map.mobile.mapsdk.protocol.replay.LogReplayQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.replay.LogReplayQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * log 日志回放 异步任务
 */
public class LogReplayQueryTask extends DialogAsyncTask<String, Void, LogReplayQueryResult> {

    public LogReplayQueryTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected LogReplayQueryResult runQuery(String... params) {
        LogReplayQueryParams replayParams = new LogReplayQueryParams();
        // Only params[0] is read, so the task must be started with at least one string, or this
        // line fails with an index error.
        replayParams.setInfo(CharsetConverter.encode(params[0], "UTF-8"));
        Logger2.debug("LogReplayQueryTask", "begin replay query");
        String serverIp = MapConfig.getConfig().getLogReplayInfo().getUrl();
        LogReplayQuery query = new LogReplayQuery(serverIp);
        LogReplayQueryResult result = (LogReplayQueryResult) query.execute(replayParams);
        return result;
    }

    protected void onResultReady(LogReplayQueryResult result) {
        super.onResultReady(result);
        // A null result still goes to the parent hook but is not logged.
        if (null != result) {
            Logger2.debug("LogReplayQueryTask", "replay query result:" + result.getResult());
        }
    }
    
}
