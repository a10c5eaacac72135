/*
 * Runs a drive route query online and, when enabled, a local offline route computation alongside
 * it, then hands one outcome to the configured listener. runQuery starts the online task, opens
 * the local data engine and builds a PathRequest on HandlerThreads, then blocks on doneLatch.
 * timeoutHandler drives the timing with three messages: 0 marks the online timeout, 1 starts the
 * offline link search and 2 marks the offline timeout. The offline side runs a link search and
 * then a path assembly. The online callbacks, the offline callbacks and the timeout messages all
 * update the two QueryState fields and call judgeResult, which picks the result, cancels the other
 * side, closes the engine and releases the latch. While nothing has been delivered, an online
 * success takes precedence, and an offline success is delivered only once online has timed out or
 * failed.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.asynctasks.PathAssemblyTask;
import com.evrovan.map.android.maps.asynctasks.PathSearchTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.RouteConverter;
import com.evrovan.map.navi.drive.DriveQueryCallback;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathRequestLocation;
import com.evrovan.map.navi.pathsearch.PathSearchLink;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class NewDriveQuerTask extends DialogAsyncTask<DriveQueryParams, Void, Void> {

    /**
     * Pack path handed to DataEngineManager.openSafe when the offline engine is opened.
     */
    private String sessionKey = DriveConfig.getNavCityPacksPath();

    /**
     * Set from System.currentTimeMillis() just before the engine is opened, so it is positive from
     * then on. The checks for > 0 treat the initial zero as "no engine opened yet".
     */
    private long offlineRequestId;
    boolean crossCity; //用于标识当前路径是否为跨城

    /**
     * Last online result, kept even when its status is non-zero. It is passed to onFailure, and
     * showOfflineError uses its message.
     */
    private DriveQueryResult onlineResult;
    /**
     * Throwable from the online onError; showOfflineError shows a toast only when this is set or
     * the online status is non-zero.
     */
    private Throwable failure;

    //错误码
    private int errorCode;

    private int openResultCode; //打包引擎open的错误码

    /**
     * Each side starts in its REQUESTING value in the constructor and is moved by its callbacks.
     * judgeResult decides only from the online and offline pair.
     */
    public enum QueryState {
        ONLINE_REQUESTING,
        ONLINE_SUCCESS,
        ONLINE_FAILER,
        OFFLINE_REQUESTING,
        OFFLINE__SUCCESS,
        OFFLINE_FAILER
    }

    private QueryState onlineState;
    private QueryState offlineState;

    /**
     * Set by message 0. judgeResult reads it only to let an offline success be delivered while
     * online is still running.
     */
    private boolean timedOut;
    /**
     * Set by message 2; once online has failed, this makes judgeResult end the query with a
     * timeout failure.
     */
    private boolean offlineTimedOut;
    // 开始做离线前的那一刻是否已经做完了计时
    private boolean offlineDelayElapsed;

    /**
     * Built on HandlerThreads in runQuery. Message 1 starts the search with it, and the offline
     * result conversion reads it.
     */
    private PathRequest pathRequest;
    private PathSearchResult offlineSearchResult;
    /**
     * Stored only when online has not yet succeeded; judgeResult converts it into the offline
     * DriveQueryResult.
     */
    private PathAssemblyResult assemblyResult;

    /**
     * Gets at most one onSuccess or onFailure per run, because every call is guarded by !finished
     * and !cancelledByUser.
     */
    private DriveQueryCallback<DriveQueryResult> callback4;
    private DriveConfig queryConfig;
    private DriveQueryParams queryParams;

    /**
     * Set by dialog cancel or task cancel; it suppresses listener calls, the offline start in
     * message 1 and the error toasts.
     */
    private boolean cancelledByUser = false;
    /**
     * Set once an outcome is delivered or reported, so a later judgeResult pass cannot notify the
     * listener again.
     */
    private boolean finished = false;

    private MainActivity activity;

    /**
     * Created only after a successful link search, so it stays null until then; every use checks
     * for null.
     */
    private PathAssemblyTask offlineSchemeTask;
    private DriveQueryTask onlineTask;
    private PathSearchTask localLinkTask;

    /**
     * Reset at the start of runQuery and set at the end of the HandlerThreads runnable, whatever
     * the engine open returned. judgeResult reschedules the offline start only after this is true.
     */
    private boolean offlineQueryStarted;

    /**
     * Count of one, created once in the constructor. The first outcome releases runQuery; later
     * countDown calls do nothing.
     */
    CountDownLatch doneLatch;

    private long lastSearchTime; //离线搜索开始的时间

    /**
     * Shared by the search and assembly callbacks: the search callback creates it and
     * reportAssemble adds timing and the path type before logging.
     */
    private HashMap<String, String> statsParams;

    // 消息 0：在线超时，1：开始离线搜索，2：离线超时
    private Handler timeoutHandler = new Handler() {

        // Created with no Looper argument, so the handler runs on the looper of the thread that
        // constructs the task. All three messages therefore run there, in order with each other.
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        NavLocationLog.getInstance().log("pathassum....  UPTO_TIME_OUT_TIME.");
                        // The timeout alone ends nothing. judgeResult acts on it only if offline
                        // has already succeeded; otherwise the online request keeps running.
                        timedOut = true;
                        judgeResult();
                        break;
                    case 1:
                        offlineDelayElapsed = true;
                        // Online already answered when the start delay ran out. The offline search
                        // is never started: offline is marked as failed and the opened engine closed.
                        if (isOnlineSuccess()) {
                            offlineState = QueryState.OFFLINE_FAILER;
                            DataEngineManager.closeOrRelease(offlineRequestId, true);
                        } else {
                            if (!cancelledByUser) {
                                NavLocationLog.getInstance().log("pathassum....  START_OFFLINE_DELAY_TIME.");
                                CityInfo.releaseRequest(NewDriveQuerTask.this);
                                // Search results come back through pathSearchListener.
                                // lastSearchTime is taken right after so that searchtm measures
                                // from this start.
                                localLinkTask.setCallback(pathSearchListener).startTask(pathRequest);
                                logPathRequest(pathRequest);
                                lastSearchTime = System.currentTimeMillis();
                            }
                        }
                        break;
                    case 2:
                        NavLocationLog.getInstance().log("pathassum....  OFFLINE_USED_20_SECONDS.");
                        // Offline search took too long. A still running online task is cancelled
                        // and marked failed, so judgeResult ends the query with the timeout
                        // failure unless offline already succeeded.
                        offlineTimedOut = true;
                        if (onlineTask != null && onlineTask.isRunning()) {
                            onlineTask.cancel(true);
                            onlineState = QueryState.ONLINE_FAILER;
                        }
                        judgeResult();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each side starts in REQUESTING and every flag starts false. The online and link-search tasks
     * are created here, and the assembly task is created per search.
     */
    public NewDriveQuerTask(DriveConfig config) {
        super(config.activity, config.showDialog, 1, true, null);
        cancelledByUser = false;
        finished = false;
        this.queryConfig = config;
        activity = queryConfig.activity;
        doneLatch = new CountDownLatch(1);

        callback4 = queryConfig.listener;

        onlineTask = new DriveQueryTask(activity, false, queryConfig.isStatic);
        onlineTask.setDriveTask(queryConfig);
        onlineState = QueryState.ONLINE_REQUESTING;
        offlineState = QueryState.OFFLINE_REQUESTING;
        localLinkTask = new PathSearchTask(activity, false);
        timedOut = false;
        offlineTimedOut = false;
        offlineDelayElapsed = false;
    }

    /**
     * Called after a search or assembly is cancelled. After 5000 ms it logs both tasks and closes
     * the engine for offlineRequestId if the link search is still running and the assembly either
     * is absent or is still assembling.
     */
    protected void scheduleRunningCheck(){
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if(localLinkTask != null){
                    NavLocationLog.getInstance().log("pathassum....  mLocalDriveLinkQueryTask.isRunning.." + localLinkTask.isRunning2());
                }

                if(offlineSchemeTask != null){
                    NavLocationLog.getInstance().log("pathassum....  mLocalDriveSchemeQueryTask.isRunning.." + offlineSchemeTask.isAssembling());
                }

                //离线算路仍在执行时，关闭并回收引擎
                if (localLinkTask != null && localLinkTask.isRunning2() && (offlineSchemeTask == null || (offlineSchemeTask != null && offlineSchemeTask.isAssembling()))){
                    if(offlineRequestId > 0)
                    {
                        DataEngineManager.closeOrRelease(offlineRequestId, true);
                    }
                }
            }
        }, 5000L);
    }

    /**
     * Compares the city numbers of the first and last link of the first path. For example, 10 and
     * 20 set crossCity, while 10 and 10 leave it as it is. It never resets the flag to false, and
     * empty or null input returns without change.
     */
    protected void checkCrossCity(PathSearchResult result){
        if(result == null || result.mPaths == null || result.mPaths.length <= 0 || result.mPaths[0].mLinks == null) return;
        PathSearchLink[] links = result.mPaths[0].mLinks;
        if(links == null || links.length <= 0) return;
        int startCityId = links[0].mCityNo;
        int endCityId =  links[links.length-1].mCityNo;
        if(startCityId != endCityId){
            crossCity = true;
        }
    }
    private boolean isOnlineSuccess() {
        return onlineState == QueryState.ONLINE_SUCCESS;
    }

    private boolean isOfflineSuccess() {
        return offlineState == QueryState.OFFLINE__SUCCESS;
    }

    /**
     * Central decision step, run after every state change. Online success is checked first, then
     * offline success, then online failure. While online is still requesting and offline has not
     * succeeded, it does nothing.
     */
    private void judgeResult() {
        if (isOnlineSuccess()) {

            // Online won, so the online and offline timeouts are dropped; message 2 is removed
            // after the bring-forward so it cannot fire.
            timeoutHandler.removeMessages(0);
            // A pending offline start is brought forward, so it closes the opened engine.
            if (timeoutHandler.hasMessages(1)) {
                timeoutHandler.removeMessages(1);
                timeoutHandler.sendEmptyMessage(1);
            }
            timeoutHandler.removeMessages(2);

            NavLocationLog.getInstance().log("pathassum....  judgeOnLineResultValid.  isCancelByUser :" + cancelledByUser);
            // Cancels any running offline work; its callbacks then see isOnlineSuccess and return
            // or only mark failure.
            if(localLinkTask  != null){
                localLinkTask.cancelSearch();
            }
            if(offlineSchemeTask != null){
                offlineSchemeTask.cancelAssembly();
            }
            if (callback4 != null && (!cancelledByUser && !finished)) callback4.onSuccess(onlineResult);

            // The engine is closed here only if offline already reached an end state. A pending
            // start is handled by message 1 above.
            if (offlineRequestId > 0
                    && (offlineState == QueryState.OFFLINE_FAILER
                    || offlineState == QueryState.OFFLINE__SUCCESS)) {
                DataEngineManager.closeOrRelease(offlineRequestId, true);
            }
            finished = true;
            doneLatch.countDown();
        } else if (isOfflineSuccess()) {

            // The assembly result is already held in assemblyResult, so the engine can be closed
            // at once.
            DataEngineManager.closeOrRelease(offlineRequestId, true);

            timeoutHandler.removeMessages(1);

            NavLocationLog.getInstance().log("pathassum....  judgeOffLineResultValid.isCancelByUser  " + cancelledByUser);
            // Otherwise the offline result waits: a later online success replaces it, and a later
            // online failure or message 0 comes back here and delivers it.
            if (timedOut || onlineState == QueryState.ONLINE_FAILER) {
                timeoutHandler.removeMessages(0);
                timeoutHandler.removeMessages(2);

                if (onlineTask != null) {
                    onlineTask.cancel(true);
                }


                // Converts the assembled path using the built request and the original params; the
                // cross-city flag then goes onto the first route only.
                DriveQueryResult realOfflineQueryResult = RouteConverter.toDriveQueryResult(assemblyResult,
                        pathRequest, queryParams);

                if (realOfflineQueryResult != null && queryParams != null) {
                    realOfflineQueryResult.setRequest(queryParams);
                }
                //判断离线是否跨城解析
                if (realOfflineQueryResult != null && realOfflineQueryResult.getRoutes() != null && realOfflineQueryResult.getRoutes().size() > 0) {
                    realOfflineQueryResult.getRoutes().get(0).setStartAndEndDifferentCity(crossCity);
                }

                if (callback4 != null && (!cancelledByUser && !finished))
                    callback4.onSuccess(realOfflineQueryResult);
                finished = true;
                doneLatch.countDown();
            }

        } else if (onlineState == QueryState.ONLINE_FAILER) {
            NavLocationLog.getInstance().log("pathassum....  mOnLineQueryState == QueryState.ONLINE_FAILER...isCancelByUser "
                    + cancelledByUser);
            // Both sides failed. The listener gets the online throwable and result, the engine is
            // closed, and the pack engine is recycled only when not navigating.
            if (offlineState == QueryState.OFFLINE_FAILER) {
                timeoutHandler.removeMessages(0);
                timeoutHandler.removeMessages(1);
                timeoutHandler.removeMessages(2);

                // if online is failed and offline is failed, just notify the
                // user about the error
                NavLocationLog.getInstance().log("pathassum....  mOffLineQueryState == QueryState.OFFLINE_FAILER."
                        );
                if (callback4 != null && (!cancelledByUser && !finished))
                    callback4.onFailure(failure, onlineResult);
                if(offlineRequestId > 0)
                {
                    DataEngineManager.closeOrRelease(offlineRequestId, true);
                }
                doneLatch.countDown();
                finished = true;
                showOfflineError();

                if(!LocationController.getInstance().isNavigating()) {
                    CarMachineUtils.getInstance().recyclePackEngine();
                }

            } else {
                // if online is failed and offline is not known, then we
                // shall continue to query offline
                if (offlineTimedOut) {
                    // both online and offline has failed, and the offline
                    // query took too long, so stop querying
                    timeoutHandler.removeMessages(0);
                    timeoutHandler.removeMessages(1);
                    timeoutHandler.removeMessages(2);
                    CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
                    if(localLinkTask != null && localLinkTask.isRunning()){
                        localLinkTask.cancelSearch();
                    }
                    if (offlineSchemeTask != null && offlineSchemeTask.isRunning()) {
                        offlineSchemeTask.cancelAssembly();
                    }
                    if (callback4 != null && (!cancelledByUser && !finished))
                        callback4.onFailure(
                                new Throwable("cancel...time out"), onlineResult);
                    finished = true;
                    doneLatch.countDown();
                    showOfflineError();
                } else if (offlineQueryStarted && !offlineDelayElapsed && !cancelledByUser
                        && offlineState == QueryState.OFFLINE_REQUESTING) {
                    timeoutHandler.removeMessages(1);
                    timeoutHandler.removeMessages(2);
                    if(NaviDisplayUtils.isTaskFinished(queryConfig)) {
                        timeoutHandler.sendEmptyMessageDelayed(1,
                                0);

                        timeoutHandler.sendEmptyMessageDelayed(2,
                                30000L);
                    }else{
                        timeoutHandler.sendEmptyMessageDelayed(1,
                                0);

                        timeoutHandler.sendEmptyMessageDelayed(2,
                                30000L);

                    }
                }
            }
        }
    }

    /**
     * Runs on the task's worker and blocks there until judgeResult releases doneLatch. A null or
     * empty params array returns without starting anything.
     */
    @Override
    protected Void runQuery(DriveQueryParams... params) {
        if (params == null) return null;
        if (params != null && params.length > 0) {
            if (statsParams != null) {
                statsParams.clear();
            }
            statsParams = null;
            // Only the first params element is used, for both the online request and the offline
            // conversion.
            queryParams = params[0];

            // Clears messages left from an earlier run so they cannot act on this one.
            timeoutHandler.removeMessages(0);
            timeoutHandler.removeMessages(1);
            timeoutHandler.removeMessages(2);

            offlineQueryStarted = false;

            // Chooses between the nav and drive timeouts here, and again between the offline delay
            // times in the runnable.
            boolean isNav = NaviDisplayUtils.isTaskFinished(queryConfig);
            if (isNav) {
                timeoutHandler.sendEmptyMessageDelayed(0,
                        DriveConfig.onlineNavTimeout);
            } else {
                timeoutHandler.sendEmptyMessageDelayed(0,
                        DriveConfig.onlineDriveTimeout);
            }

            if (queryConfig != null) {
                NavLocationLog.getInstance().log("pathassum....mDriveQueryConfigure " + queryConfig.toString());
            }

            // The online request is started before the offline engine is opened, so online always
            // has a head start.
            onlineTask.setCallback(onlineListener).startTask(params);
            if (DriveConfig.usePathAssumption && queryConfig != null && queryConfig.shouldRequestOffline) {
                // Engine open and request building happen on HandlerThreads, so this thread goes
                // straight on to log and wait on the latch.
                HandlerThreads.post(new Runnable() {

                    @Override
                    public void run() {
                        NavLocationLog.getInstance().log("pathassum....after DataEngine.getSingle().before....." + sessionKey);
                        offlineRequestId = System.currentTimeMillis();
                        openResultCode = DataEngineManager.openSafe(sessionKey, offlineRequestId);
                        // A non-zero open code fails offline at once. openResultCode then chooses
                        // between the two pack tips in showOfflineError. If online has already
                        // failed, message 2 reports both failures; otherwise the failed state is
                        // picked up at the next online callback.
                        if (openResultCode != 0) {
                            errorCode = openResultCode;
                            offlineState = QueryState.OFFLINE_FAILER;
                            if (onlineState == QueryState.ONLINE_FAILER) {
                                timeoutHandler.sendEmptyMessage(2);
                            }
                            //上报日志埋点  激活打包引擎失败埋点
                            HashMap<String, String> statsParams = new HashMap<String, String>();
                            statsParams.put("e", "1437");
                            SessionLog.logMap(statsParams);

                        } else {
                            NavLocationLog.getInstance().log("pathassum....after DataEngine.getSingle().open after.....");

                            int tactic;
                            // Uses the tactic from the task's own params when isTaskFinished holds
                            // or the config is static; otherwise it falls back to
                            // DriveSettingsDialog.applyDim().
                            if (NewDriveQuerTask.this.params != null && (NaviDisplayUtils.isTaskFinished(queryConfig)|| queryConfig.isStatic)) {
                                tactic =NewDriveQuerTask.this.params.getTactic();
                            }else {
                                tactic = DriveSettingsDialog.applyDim();
                            }

                            pathRequest = RouteConverter.buildPathRequest(queryParams, tactic);
                            NavLocationLog.getInstance().log("pathassum....mPathRequest.....");
                            if (queryConfig != null && queryConfig.shouldRequestOffline && pathRequest != null) {
                                // The offline start and timeout timers are set only while online
                                // has not yet succeeded. The timeout falls 25000 ms after the
                                // start: a 4000 ms delay gives a timeout at 29000 ms. If online
                                // has already failed, the search starts at once and times out at
                                // 25000 ms. If it has succeeded, only the start message is posted,
                                // which closes the engine.
                                long delay = 0;
                                if (isNav) {
                                    delay = DriveConfig.offlineNavDelayTime;
                                    if (onlineState != QueryState.ONLINE_SUCCESS) {
                                        // delay the offline request on
                                        // navigation, in order to have
                                        // some buffer
                                        if (onlineState == QueryState.ONLINE_FAILER) delay = 0;
                                        timeoutHandler.sendEmptyMessageDelayed(1,
                                                delay);
                                        timeoutHandler.sendEmptyMessageDelayed(2,
                                                delay + 25000L);
                                    } else {
                                        timeoutHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    delay = DriveConfig.offlineDriveDelayTime;
                                    if (onlineState != QueryState.ONLINE_SUCCESS) {
                                        if (onlineState == QueryState.ONLINE_FAILER) delay = 0;
                                        timeoutHandler.sendEmptyMessageDelayed(1,
                                                delay);
                                        timeoutHandler.sendEmptyMessageDelayed(2,
                                                delay + 25000L);
                                    } else {
                                        timeoutHandler.sendEmptyMessage(1);
                                    }
                                }
                            } else {
                                // no offline request can be made.
                                // A delay set earlier is deleted and a
                                // short one triggered, which then should
                                // trigger the offline failure messages
                                offlineState = QueryState.OFFLINE_FAILER;
                                if (onlineState == QueryState.ONLINE_FAILER) {
                                    // online already failed, so just
                                    // trigger the offline-not-working
                                    // messages
                                    timeoutHandler.removeMessages(2);
                                    timeoutHandler.sendEmptyMessageDelayed(2,
                                            500);
                                }
                            }

                        }
                        // Set even after a failed open or a missing request, so judgeResult may
                        // reschedule message 1 in those cases too.
                        offlineQueryStarted = true;
                    }
                });

            } else {
                // Offline is disabled for this query, so an online failure goes straight to the
                // both-failed branch of judgeResult.
                offlineState = QueryState.OFFLINE_FAILER;
            }

            // Local map that shadows the field; the query start event is logged once per run.
            HashMap<String, String> statsParams = new HashMap<String, String>();
            statsParams.put("e", "1436");

            SessionLog.logMap(statsParams);

            if(doneLatch != null){
                try {
                    doneLatch.await();
                } catch (InterruptedException e) {
                    // Rethrows the interrupt unchecked, since runQuery declares no checked
                    // exception.
                    throw sneakyThrow(e);
                }
            }
            NavLocationLog.getInstance().log("pathassum....new drivetask end.....");
        }
        return null;
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the offline link search outcome. On a usable result it starts the assembly step;
     * otherwise it marks offline failed.
     */
    private DialogAsyncTask.Callback2<PathSearchResult> pathSearchListener = new DialogAsyncTask.Callback2<PathSearchResult>() {


        @Override
        protected void onError(String callbackName, Throwable error) {
            CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
            NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener onFailed....");
            offlineState = QueryState.OFFLINE_FAILER;
            judgeResult();

            statsParams = new HashMap<String, String>();
            statsParams.put("e", "1433");

            reportAssemble("7");

            super.onError(callbackName, error);
        }

        @Override
        protected void onSuccess(String callbackName) {
            CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
            NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener onCancel....");
            // 取消也按照失败进行处理
            offlineState = QueryState.OFFLINE_FAILER;

            statsParams = new HashMap<String, String>();
            statsParams.put("e", "1433");

            reportAssemble("8");

            scheduleRunningCheck();

            super.onSuccess(callbackName);
        }

        @Override
        protected void onResult2(String callbackName, PathSearchResult result) {
            NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener success.....");

            statsParams = new HashMap<String, String>();
            statsParams.put("e", "1433");

            long now = System.currentTimeMillis();
            // For example, a search started at 1000 ms and finished at 3500 ms gives searchtm
            // 2500. lastSearchTime becomes 3500, so assembleTm counts from the end of the search.
            statsParams.put("searchtm", "" + (now - lastSearchTime));
            lastSearchTime = now;

            if (result != null) {
                statsParams.put("code", "" + result.reponseCode);
                if (result.mSearchStaticInfo != null) {
                    statsParams.put("steps", "" + result.mSearchStaticInfo.mSteps);
                    statsParams.put("forSearchnum", "" + result.mSearchStaticInfo.mForSearchNum);
                    statsParams.put("revSearchnum", "" + result.mSearchStaticInfo.mRevSearchNum);
                }
            }

            if (result != null && result.reponseCode != 0) { //搜索失败，发送失败日志
                //错误码
                errorCode = result.reponseCode;
                HashMap<String, String> statsParams = new HashMap<String, String>();
                statsParams.put("e", "1438");
                statsParams.put("code", "" + result.reponseCode);
                SessionLog.logMap(statsParams);

            }


            // Online already won: the search result is dropped, with neither judgeResult nor
            // super.onResult2 called.
            if (isOnlineSuccess()) {

                CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);

                NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener success...but online has success and  will return ..");

                reportAssemble("1");

                return;
            }
            offlineSearchResult = result;
           // A code of 0 is the only accepted search result; assembly uses the configure built
           // from the same params.
           if (result != null && result.reponseCode == 0) {
                NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener start offline drive query.....");
                offlineSchemeTask = new PathAssemblyTask(activity);
                offlineSchemeTask.setCallback(assemblyListener);
                PathAssemblyConfigure configure = RouteConverter.buildAssemblyConfigure(queryParams);
                offlineSchemeTask.setConfigure(configure);
                offlineSchemeTask.startTask(offlineSearchResult);
                // Sets crossCity from this search, so judgeResult can mark the offline route once
                // assembly succeeds.
                checkCrossCity(offlineSearchResult);
            } else {
                CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);

                if (result != null) {
                    NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener result errcode is....."
                            + result.reponseCode);
                } else {
                    NavLocationLog.getInstance().log("pathassum....mPathSearchResultListener result  is null.....");
                }

                offlineState = QueryState.OFFLINE_FAILER ;
                reportAssemble("2");
            }

            // Runs after both branches: on failure it may end the query, and after the assembly
            // start it usually finds no success yet.
            judgeResult();

            super.onResult2(callbackName, result);
        }
    };

    /**
     * Adds assembleTm, measured from lastSearchTime, and the path type, then logs statsParams.
     * Types: 0 offline success, 1 search done after online won, 2 search code non-zero or null
     * result, 3 assembly done after online won, 4 assembly failed, 5 assembly error, 6 assembly
     * cancelled, 7 search error, 8 search cancelled.
     */
    private void reportAssemble(String type) {
        long now2 = System.currentTimeMillis();
        if (statsParams != null) {
            statsParams.put("assembleTm", "" + (now2 - lastSearchTime));

            statsParams.put("type", type);
        }

        SessionLog.logMap(statsParams);
    }

    /**
     * Receives the path assembly outcome; only here does offline reach OFFLINE__SUCCESS.
     */
    private DialogAsyncTask.Callback2<PathAssemblyResult> assemblyListener = new DialogAsyncTask.Callback2<PathAssemblyResult>() {

        @Override
        protected void onError(String callbackName, Throwable error) {
            reportAssemble("5");

            NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener failer.");
            offlineState = QueryState.OFFLINE_FAILER;
            CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
            judgeResult();
            super.onError(callbackName, error);
        }

        @Override
        protected void onSuccess(String callbackName) {
            reportAssemble("6");

            CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
            // 取消也按照失败进行处理
            NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener onCancel.");
            offlineState = QueryState.OFFLINE_FAILER;

            scheduleRunningCheck();

            super.onSuccess(callbackName);
        }

        @Override
        protected void onResult2(String callbackName, PathAssemblyResult result) {

            // statsParams is non-null here because assembly is started only from the search
            // onResult2, which creates it.
            if (result != null) {
                statsParams.put("code", "" + result.reponseCode);
            }

            NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener onsuccss....");
            // Online already won, so the assembly is dropped and judgeResult is not called.
            if (isOnlineSuccess()) {
                NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener onsuccss but online success i will return....");
                CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
                reportAssemble("3");
                return;
            }
            assemblyResult = result;
            CityInfo.releaseRequest(NewDriveQuerTask.this, offlineRequestId);
            // A code of 0 marks offline success; judgeResult then delivers it only once online has
            // timed out or failed.
            if (result != null && result.reponseCode == 0) {
                NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener real onsuccss..");
                offlineState = QueryState.OFFLINE__SUCCESS;
                reportAssemble("0");
            } else {
                offlineState = QueryState.OFFLINE_FAILER;

                if (result != null) {
                    errorCode = result.reponseCode;
                    NavLocationLog.getInstance().log("pathassum....mPathAssemblyResultListener failer.." + result.reponseCode);
                }else{
                    // For example, a null result with no network sets 1199. This lies in the
                    // 1101–1199 range, so showOfflineError picks a pack tip.
                    errorCode = 1199;
                }

                reportAssemble("4");
            }

            judgeResult();

            super.onResult2(callbackName, result);
        }

    };

    @Override
    protected void onCancelled() {
        cancelledByUser = true;
        super.onCancelled();
        if (callback4 != null) callback4.onStart();
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_navi_querying_drive);
    }

    /**
     * Receives the online outcome. Any non-zero status or an error counts as failure, and
     * judgeResult is run each time.
     */
    private DialogAsyncTask.Callback2<DriveQueryResult> onlineListener = new DialogAsyncTask.Callback2<DriveQueryResult>() {

        @Override
        protected void onResult2(String callbackName, DriveQueryResult result) {
            onlineResult = result;

            // A result with a non-zero status still stays in onlineResult, so its message can be
            // shown later.
            if (result != null && result.getStatus() == 0) {
                NavLocationLog.getInstance().log("pathassum....mInnerOnLineListener success and status ok.....");
                onlineState = QueryState.ONLINE_SUCCESS;
            }else{
                NavLocationLog.getInstance().log("pathassum....mInnerOnLineListener success but status failer.....");
                onlineState = QueryState.ONLINE_FAILER;
            }

            judgeResult();
            super.onResult2(callbackName, result);
        }

        @Override
        protected void onError(String callbackName, Throwable error) {
            NavLocationLog.getInstance().log("pathassum....mInnerOnLineListener failer.....");
            failure = error;
            onlineState = QueryState.ONLINE_FAILER;
            judgeResult();
            super.onError(callbackName, error);
        }

        @Override
        protected void onSuccess(String callbackName) {
            NavLocationLog.getInstance().log("pathassum....mInnerOnLineListener onCancel....");

            // 取消也按照失败进行处理
            onlineState = QueryState.ONLINE_FAILER;
            if (!finished) {
                judgeResult();
            }


            super.onSuccess(callbackName);
        }

    };

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelledByUser = true;
        super.onCancel(dialog);
    }

    /**
     * Shows at most one error toast on the UI thread, and exceptions are swallowed. The online
     * message comes first; after that, the network state and errorCode choose between a pack tip
     * and ErrorToaster.
     */
    private void showOfflineError() {
        try {
            // 导航中或用户取消时不提示
            if (NaviDisplayUtils.isTaskFinished(queryConfig) || (cancelledByUser)) {
                return;
            }
            // A non-zero online status wins over the offline codes, and its own message is shown.
            if(onlineResult != null && onlineResult.getStatus() != 0 ) {
                UiThread2.runAtFront(new Runnable() {
                    public void run() {
                        try {
                            if (activity != null) {
                                CustomToast.showTextInContext(activity, onlineResult.getMsg(), 0).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if (failure != null) {
                UiThread2.runAtFront(new Runnable() {
                    public void run() {
                        try {
                            if(activity != null){
                                // Pack tips appear only with no network and errorCode in 1102–1199
                                // without 1106, 1108 and 1110, or in 2001–2999 without 2004 and
                                // 2005. For example, 1103 offline shows the different-city tip,
                                // and 2004 goes to ErrorToaster.
                                if(!NetworkUtil.isNetworkConnected() && ((errorCode > 1100 && errorCode < 1200 && errorCode != 1101 && errorCode != 1106 && errorCode != 1108 && errorCode != 1110) || (errorCode > 2000 && errorCode < 3000 && errorCode != 2004 && errorCode != 2005))){
                                    switch (errorCode) {
                                        case 1102:
                                        {
                                            CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed, new String[] {activity.getString(R.string.sogounav_error_path_assum_error_tip)}).show();
                                            break;
                                        }
                                        case 1103:
                                        case 1104:
                                            CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed, new String[] {activity.getString(R.string.sogounav_error_path_assum_error_tip_diffCity)}).show();
                                            break;
                                        default:
                                            // A failed engine open gives the nation-pack tip;
                                            // otherwise the pack-unavailable tip is shown.
                                            if(openResultCode != 0){
                                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed, new String[] {activity.getString(R.string.sogounav_error_path_assum_error_tip_NationPack)}).show();
                                            }else {
                                                CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed, new String[] {activity.getString(R.string.sogounav_error_path_assum_error_tip_PackUnavaliable)}).show();
                                            }
                                            break;
                                    }
                                }else{
                                    ErrorToaster.showError(activity, failure);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the offline request twice: as a readable string in NavLocationLog, and as a short
     * event-1432 map of start search range, link id, coordinates and bearing, end coordinates,
     * preference, scheme and via coordinates. Deviation and TimeOut go only into the string.
     */
    private void logPathRequest(PathRequest pathRequest) {
        if (pathRequest == null) return;
        StringBuilder builder = new StringBuilder("");
        builder.append("Deviation=");
        builder.append(pathRequest.getDeviation());
        HashMap<String, String> logMap = new HashMap<String, String>();
        logMap.put("e", "1432");
        PathRequestLocation start = pathRequest.getStart();
        if (start != null) {
            builder.append(",");
            builder.append("start_isVia=");
            builder.append(start.isVia);
            builder.append(",");
            builder.append("start_mMapMatchNavID=");
            builder.append(start.mMapMatchNavID);
            builder.append(",");
            builder.append("start_mSearchRange=");
            builder.append(start.mSearchRange);
            builder.append(",");

            logMap.put("sr", start.mSearchRange + "");
            logMap.put("slinkID", start.mMapMatchNavID + "");

            if (start.mLocation != null) {
                builder.append("start_X=");
                builder.append(start.mLocation.getLongitude());
                builder.append(",");
                builder.append("start_Y=");
                builder.append(start.mLocation.getLatitude());
                builder.append(",");
                builder.append("start_Bearing=");
                builder.append(start.mLocation.getBearing());
                logMap.put("sx", start.mLocation.getLongitude() + "");
                logMap.put("sy", start.mLocation.getLatitude() + "");
                logMap.put("sa", start.mLocation.getBearing() + "");

            }
        }
        PathRequestLocation end = pathRequest.getEnd();
        if (end != null) {
            builder.append(",");
            builder.append("end_isVia=");
            builder.append(end.isVia);
            builder.append(",");
            builder.append("end_mMapMatchNavID=");
            builder.append(end.mMapMatchNavID);
            builder.append(",");
            builder.append("end_mSearchRange=");
            builder.append(end.mSearchRange);
            builder.append(",");
            if (end.mLocation != null) {
                builder.append("end_X=");
                builder.append(end.mLocation.getLongitude());
                builder.append(",");
                builder.append("end_Y=");
                builder.append(end.mLocation.getLatitude());
                logMap.put("ex", end.mLocation.getLongitude() + "");
                logMap.put("ey", end.mLocation.getLatitude() + "");
            }
        }

        logMap.put("preference", pathRequest.getPreference() + "");
        builder.append(",");
        builder.append("Preference=");
        builder.append(pathRequest.getPreference());
        builder.append(",");
        builder.append("Scheme=");
        builder.append(pathRequest.getScheme());
        logMap.put("Scheme", pathRequest.getScheme() + "");
        builder.append(",");
        builder.append("TimeOut=");
        builder.append(pathRequest.getTimeOut());

        PathRequestLocation[] viaPoints = pathRequest.getViaPoints();
        if (viaPoints != null) {
            for (int i = 0; i < viaPoints.length; i++) {
                PathRequestLocation via = viaPoints[i];
                builder.append(",");
                builder.append("via_isVia=");
                builder.append(via.isVia);
                builder.append(",");
                builder.append("via_mMapMatchNavID=");
                builder.append(via.mMapMatchNavID);
                builder.append(",");
                builder.append("via_mSearchRange=");
                builder.append(via.mSearchRange);
                builder.append(",");

                if (via.mLocation != null) {
                    builder.append("via_X=");
                    builder.append(via.mLocation.getLongitude());
                    builder.append(",");
                    // Via keys carry the array index, for example viax_0 and viay_0 for the first
                    // via point; via entries without a location add no map keys.
                    logMap.put("viax_" + i, via.mLocation.getLongitude() + "");
                    logMap.put("viay_" + i, via.mLocation.getLatitude() + "");
                    builder.append("via_Y=");
                    builder.append(via.mLocation.getLatitude());
                }
            }
        }

        SessionLog.logMap(logMap);

        NavLocationLog.getInstance().log(
                "pathassum....naviPathAssumrequest...str.." + builder.toString());
    }

}
