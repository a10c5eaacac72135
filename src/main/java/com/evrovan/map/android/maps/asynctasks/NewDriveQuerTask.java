/*
 * Runs one driving-route query two ways at once: an online scheme request, and an optional offline
 * path search plus path assembly on a locally opened navigation data engine. It reports at most
 * one success or failure to the configured listener. executeInBackground starts the online task,
 * schedules an online timeout on mHandler, opens the engine on LocationThread, then blocks on a
 * one-count latch. Every callback from the online task, the two offline tasks and the three
 * handler messages updates the shared online and offline QueryState fields and then calls
 * handleDriveQueryResult. That method decides whether online wins, offline wins, the query fails,
 * or offline must start now. An offline success is delivered only after the online timeout has
 * fired or online has failed, while an online success wins whenever it comes before anything has
 * been delivered.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.location.provider.UpdataeNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.OnOrOffLineDriveConverter;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.navi.drive.NewDriveTaskListener;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathRequestLocation;
import com.evrovan.map.navi.pathsearch.PathSearchLink;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The task produces no return value or progress; its outcome reaches the caller only through
 * mListener callbacks, and its worker thread just waits for the latch.
 */
public class NewDriveQuerTask extends SogouMapTask<DriveQueryParams, Void, Void> {
    /**
     * These four ints are mHandler message "what" codes, not durations; the actual delays are
     * passed separately to sendEmptyMessageDelayed.
     */
    private static final int START_OFFLINE_DELAY_TIME = 1;
    private static final int COUNT_DOWN_TIME = 1;
    private static final String TAG = "NewDriveQuerTask";
    private static final int UPTO_TIME_OUT_TIME = 0;
    private static final int OFFLINE_USED_20_SECONDS = 2;


    /**
     * Online starts in ONLINE_REQUESTING and offline in OFFLINE_REQUESTING; the SUCCESS and FAILER
     * values are the final states that handleDriveQueryResult branches on.
     */
    public enum QueryState {
        ONLINE_REQUESTING, ONLINE_SUCCESS, ONLINE_FAILER, OFFLINE_REQUESTING, OFFLINE__SUCCESS, OFFLINE_FAILER
    }

    /**
     * Receives the single success or failure result and the cancel notifications; every delivery
     * point checks it for null first.
     */
    private NewDriveTaskListener<DriveQueryResult> mListener;
    /**
     * Set once the online timeout message has run; from then on an offline success may be
     * delivered even though online is still pending.
     */
    private boolean isUpto10Seconds;
    /**
     * Set when the give-up message runs, which is scheduled 25000 ms after offline starts; it
     * turns a still-pending offline attempt into a timeout failure.
     */
    private boolean isOffLineQueryUse20Seconds;
    /**
     * Set when the start-offline message is handled, so handleDriveQueryResult does not schedule a
     * second offline start.
     */
    private boolean isOffLineQueryHasStarted;
    /**
     * Count of one: executeInBackground waits on it, and each path that delivers a final result or
     * failure counts it down to let the worker finish.
     */
    CountDownLatch mCountDownLatch;
    /**
     * Kept even when its status is non-zero, so showOnLineError can toast the message the server
     * returned.
     */
    private DriveQueryResult mOnlineDriveQueryResult;
    /**
     * Stored only from the online task's onFailed and passed to the listener when both online and
     * offline have failed.
     */
    private Throwable mOnLineThrowable;
    private DriveSchemeQueryTask mDriveSchemeQueryTask;
    private MainActivity mMainActivity;
    private LocalDriveLinkQueryTask mLocalDriveLinkQueryTask;
    private LocalDriveSchemeQueryTask mLocalDriveSchemeQueryTask;

    /**
     * Both states are written from several callbacks and handler messages and read together in
     * handleDriveQueryResult to pick the outcome.
     */
    private QueryState mOnLineQueryState;
    private QueryState mOffLineQueryState;
    private DriveQueryConfigure mDriveQueryConfigure;
    private PathAssemblyResult mPathAssemblyResult;
    private PathSearchResult mPathSearchResult;
    private PathRequest mPathRequest;
    private boolean isCancelByUser = false;
    private boolean isShouldignorDelayResult = false; // 是否已经处理过结果。
    /**
     * Path of the offline map package, read from the static configuration when the task is built
     * and passed to the engine open call.
     */
    private String mOfflineMapPackage = DriveQueryConfigure.getNavMapPath();
    /**
     * Timestamp taken just before opening the engine; it is passed both to the open call and to
     * every release, so it acts as the key for this task's engine use, and zero means the engine
     * was never opened.
     */
    private long mOpenNavEngineTime;
    /**
     * Start of the offline path search; reset when the search finishes so that assembleTm in
     * sendPathAssumLogs measures only the assembly step.
     */
    private long mBeginOffLineTime;
    /**
     * Becomes true only after the engine-open runnable has finished, whether it succeeded or
     * failed, so handleDriveQueryResult knows offline scheduling has been decided.
     */
    private boolean isPathAssumOpenDone;
    /**
     * One user-log record for the offline attempt; it is created in the path-search callbacks and
     * completed and sent by sendPathAssumLogs.
     */
    private HashMap<String, String> mPathSearchLogs;

    boolean isStartAndEndDiffCity;//起点与终点不在同一城市时为true
    /**
     * Builds the online task and the offline link task up front from the configuration; the
     * offline scheme task is created later, only after a path search succeeds.
     */
    public NewDriveQuerTask(DriveQueryConfigure configure) {
        super(configure.mMainActivity, configure.mShowDialog, 1, true,
                null);
        isCancelByUser = false;
        isShouldignorDelayResult = false;
        mDriveQueryConfigure = configure;
        mMainActivity = mDriveQueryConfigure.mMainActivity;
        // A new latch per instance; once counted down it stays open, so a later
        // executeInBackground on the same instance would not wait.
        mCountDownLatch = new CountDownLatch(1);
        mListener = mDriveQueryConfigure.mListener;
        // The online task receives the tactic flag and the full configuration, which it uses for
        // its own request.
        mDriveSchemeQueryTask = new DriveSchemeQueryTask(mMainActivity, false, mDriveQueryConfigure.mIsSetTatic);
        mDriveSchemeQueryTask.setDrviveConfigue(mDriveQueryConfigure);
        mOnLineQueryState = QueryState.ONLINE_REQUESTING;
        mOffLineQueryState = QueryState.OFFLINE_REQUESTING;
        mLocalDriveLinkQueryTask = new LocalDriveLinkQueryTask(mMainActivity, false);
        isUpto10Seconds = false;
        isOffLineQueryUse20Seconds = false;
        isOffLineQueryHasStarted = false;
    }

    @Override
    protected void beforeExecute() {
        // Sets the progress-dialog text before the background work begins.
        setMessage(R.string.sogounav_navi_querying_drive);
    }

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs
     * this task; all timers and offline starts run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // The online timeout has run: mark it and re-check, so an offline result that
                    // already succeeded is now delivered, or one that finishes later is delivered
                    // at once.
                    case UPTO_TIME_OUT_TIME:
                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  UPTO_TIME_OUT_TIME.");
                        isUpto10Seconds = true;
                        handleDriveQueryResult();
                        break;
                    case START_OFFLINE_DELAY_TIME:
                        // Marked started even when the reverse check below abandons offline, so no
                        // further offline start is scheduled.
                        isOffLineQueryHasStarted = true;
                        //先反验证，如果在等待的时间内，在线已经有结果回来了。
                        if (judgeOnLineResultValid()) {
                            // Online already won while this start was pending, so offline is
                            // finished as a failure, its give-up timer is dropped, and the engine
                            // opened for it is released.
                            mOffLineQueryState = QueryState.OFFLINE_FAILER;
                            mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
                            NavDataEngineManager.releaseDataEngine(mOpenNavEngineTime);
                            break;
                        }
                        // A user cancel skips the search but still leaves the engine open.
                        if (!isCancelByUser) {//非主动取消
                            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  START_OFFLINE_DELAY_TIME.");
                            CityPack.onStartPathQueryAssum(NewDriveQuerTask.this);
                            // Starts the offline link search with mPathRequest, built by the
                            // engine-open runnable; its callbacks go to mPathSearchResultListener.
                            mLocalDriveLinkQueryTask.setTaskListener(mPathSearchResultListener).safeExecute(mPathRequest);
                            savePathAssumRequestLogs(mPathRequest);
                            // Marks the search start time that the path-search callback uses to
                            // compute searchtm.
                            mBeginOffLineTime = System.currentTimeMillis();
                        }
                        break;
                    // Offline has had 25000 ms since it was scheduled to start: a still-running
                    // online request is cancelled and marked failed, so the re-check ends the
                    // query as a failure unless one side already succeeded.
                    case OFFLINE_USED_20_SECONDS:
                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  OFFLINE_USED_20_SECONDS.");
                        isOffLineQueryUse20Seconds = true;
                        if (mDriveSchemeQueryTask != null && mDriveSchemeQueryTask.isRunning()) {
                            mDriveSchemeQueryTask.cancel(true);
                            mOnLineQueryState = QueryState.ONLINE_FAILER;
                        }
                        handleDriveQueryResult();
                        break;
                }

            }

            // Passes the message on to the base Handler after the custom handling.
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Central decision point, called after every state change. It checks online success first,
     * then offline success, then online failure, so an online success always wins if both are set.
     * Each delivering branch checks isCancelByUser and isShouldignorDelayResult, then sets the
     * flag and counts down the latch.
     */
    private void handleDriveQueryResult() {
        if (judgeOnLineResultValid()) {
            // Online won. Pending timers are dropped, a pending offline start is brought forward so
            // it releases the opened engine, and the offline tasks are stopped.
            mHandler.removeMessages(UPTO_TIME_OUT_TIME);
            if (mHandler.hasMessages(START_OFFLINE_DELAY_TIME)) {
                mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
                mHandler.sendEmptyMessage(START_OFFLINE_DELAY_TIME);
            }
            mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  judgeOnLineResultValid.  isCancelByUser :" + isCancelByUser);

            //释放线程
            if (mLocalDriveLinkQueryTask != null) {
                mLocalDriveLinkQueryTask.stoped();
            }

            if (mLocalDriveSchemeQueryTask != null) {

                mLocalDriveSchemeQueryTask.stoped();
            }

            // Delivery is suppressed after a user cancel or when a result was already delivered,
            // but the cleanup around it still runs.
            if (mListener != null && !isCancelByUser && !isShouldignorDelayResult) {
                mListener.onSuccess(mOnlineDriveQueryResult);
            }

            // The engine is released here only if offline has already reached a final state; a
            // pending start message that was brought forward does its own release in the
            // START_OFFLINE_DELAY_TIME case.
            if (mOpenNavEngineTime > 0) {

                if (mOffLineQueryState == QueryState.OFFLINE_FAILER || mOffLineQueryState == QueryState.OFFLINE__SUCCESS) {
                    NavDataEngineManager.releaseDataEngine(mOpenNavEngineTime);
                }

            }
            // Any later callback now sees a result as delivered, so it neither notifies the
            // listener again nor re-enters this path from the online cancel callback.
            isShouldignorDelayResult = true;
            mCountDownLatch.countDown();


        } else if (judgeOffLineResultValid()) {
            // Offline succeeded, so the assembly result is held in mPathAssemblyResult and the
            // engine is no longer needed. Example: offline finishes at 4000 ms with online pending
            // and the timeout not yet run; nothing is delivered here. When the timeout message
            // arrives, its handler sets isUpto10Seconds and calls back into this branch, which
            // then delivers the offline route.
            NavDataEngineManager.releaseDataEngine(mOpenNavEngineTime);
            mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  judgeOffLineResultValid.isCancelByUser  " + isCancelByUser);

            /**
             * 离线3种情况:1 10s时间到
             * 2已经走起来的离线出错
             * 3联网走起来了但是失败
             */
            if (isUpto10Seconds || mOnLineQueryState == QueryState.ONLINE_FAILER) {
                mHandler.removeMessages(UPTO_TIME_OUT_TIME);
                mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
                if (mDriveSchemeQueryTask != null) {
                    //关闭联网。
                    mDriveSchemeQueryTask.cancel(true);
                }
                // Converts the offline assembly into the same result type that the online task
                // produces, so the listener handles both the same way.
                DriveQueryResult result = OnOrOffLineDriveConverter.pathAssemblyToDriveScheme(mPathAssemblyResult, mPathRequest, mParam);

                if (result != null && mParam != null) {
                    result.setRequest(mParam);
                }

                // The cross-city flag from processDiffCity is applied only to the first route of
                // the converted result.
                if(result!=null&&result.getRoutes()!=null&&result.getRoutes().size()>0){
                    ((RouteInfo) result.getRoutes().get(0)).setStartAndEndDifferentCity(isStartAndEndDiffCity);
                }
                if (mListener != null && !isCancelByUser && !isShouldignorDelayResult) {
                    mListener.onSuccess(result);
                }
                isShouldignorDelayResult = true;
                mCountDownLatch.countDown();
            }

        } else if (mOnLineQueryState == QueryState.ONLINE_FAILER) {
            // Online failed and offline has not succeeded; the sub-branches below distinguish
            // offline failed, offline timed out, and offline not yet started.
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  mOnLineQueryState == QueryState.ONLINE_FAILER...isCancelByUser " + isCancelByUser);
            /**
             * 联网失败有3种情况
             * 2是20s没有获取到离线，那么走起来的离线就会失败
             * 3是10s时间到了，并且离线走起来了，走起来的离线就会失败。
             */
            if (mOffLineQueryState == QueryState.OFFLINE_FAILER) {
                // Both sides failed: all timers are cleared and the online error is what the
                // listener receives and what the toast shows.
                mHandler.removeMessages(UPTO_TIME_OUT_TIME);
                mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
                mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  mOffLineQueryState == QueryState.OFFLINE_FAILER.");
                if (mListener != null && !isCancelByUser && !isShouldignorDelayResult) {
                    mListener.onFailed(mOnLineThrowable);
                }

                if (mOpenNavEngineTime > 0) {
                    NavDataEngineManager.releaseDataEngine(mOpenNavEngineTime);
                }

                mCountDownLatch.countDown();
                isShouldignorDelayResult = true;
                showOnLineError();
            } else if (isOffLineQueryUse20Seconds) {
                //释放线程.
                mHandler.removeMessages(UPTO_TIME_OUT_TIME);
                // The give-up message ran with offline still unfinished, so the offline tasks are
                // stopped, the engine is handed back through CityPack, and a timeout throwable is
                // reported instead of the online error.
                mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
                mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
                CityPack.onPathAssumQueryFinish(this, mOpenNavEngineTime);
                //关闭线程
                if (mLocalDriveLinkQueryTask != null && mLocalDriveLinkQueryTask.isRunning()) {
                    mLocalDriveLinkQueryTask.stoped();
                }

                if (mLocalDriveSchemeQueryTask != null && mLocalDriveSchemeQueryTask.isRunning()) {

                    mLocalDriveSchemeQueryTask.stoped();
                }
                if (mListener != null && !isCancelByUser && !isShouldignorDelayResult) {
                    mListener.onFailed(new Throwable("cancel...time out"));
                }
                isShouldignorDelayResult = true;
                mCountDownLatch.countDown();
                showOnLineError();
            } else if (isPathAssumOpenDone && !isOffLineQueryHasStarted && !isCancelByUser && mOffLineQueryState == QueryState.OFFLINE_REQUESTING) {

                mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
                mHandler.removeMessages(OFFLINE_USED_20_SECONDS);

                boolean isinNaving = NavUtil.isNaviQueryConfigure(mDriveQueryConfigure);
                if (isinNaving) {

                    mHandler.sendEmptyMessageDelayed(START_OFFLINE_DELAY_TIME, 0);
                    mHandler.sendEmptyMessageDelayed(OFFLINE_USED_20_SECONDS, 25000);
                } else {

                    mHandler.sendEmptyMessageDelayed(START_OFFLINE_DELAY_TIME, 0);
                    mHandler.sendEmptyMessageDelayed(OFFLINE_USED_20_SECONDS, 25000);
                }
            }

        }

    }


    /**
     * First query parameter, set by executeInBackground and used to build both the offline request
     * and the converted offline result.
     */
    private DriveQueryParams mParam;

    @Override
    protected Void executeInBackground(final DriveQueryParams... params) throws Throwable {
        // With no parameters nothing is started and the method returns at once without waiting on
        // the latch.
        if (params != null && params.length > 0) {
            if (mPathSearchLogs != null) {
                mPathSearchLogs.clear();
            }
            // Clears the previous offline log record, so callbacks that assume a fresh record
            // start from nothing.
            mPathSearchLogs = null;
            mParam = params[0];

            // Drops any timers left from an earlier run before scheduling new ones.
            mHandler.removeMessages(UPTO_TIME_OUT_TIME);
            mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
            mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
            isPathAssumOpenDone = false;

            // Navigation mode and plain route planning use different online timeouts from the
            // static configuration; the same check picks the offline start delay inside the
            // runnable.
            final boolean isinNaving = NavUtil.isNaviQueryConfigure(mDriveQueryConfigure);
            if (isinNaving) {
                mHandler.sendEmptyMessageDelayed(UPTO_TIME_OUT_TIME, DriveQueryConfigure.onlinenavingtimeout);
            } else {
                mHandler.sendEmptyMessageDelayed(UPTO_TIME_OUT_TIME, DriveQueryConfigure.onlineDriveTimeOutTIme);
            }

            if (mDriveQueryConfigure != null) {
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mDriveQueryConfigure " + mDriveQueryConfigure.toString());

            }
            // Online starts before the engine is opened, so both run concurrently and online can
            // finish before offline is even scheduled.
            mDriveSchemeQueryTask.setTaskListener(mInnerOnLineListener).safeExecute(params);

            //离线实际操作
            if (DriveQueryConfigure.isUsePathAssum && mDriveQueryConfigure != null && mDriveQueryConfigure.mShouldRequestOffLine) {
                /**
                 * 步骤1 先启动引擎
                 */
                LocationThread.post(new Runnable() {

                    // Runs on LocationThread, so opening the engine and building the request do
                    // not block the online request or the handler thread.
                    @Override
                    public void run() {
                        /**
                         * 先初始化datainit。
                         */

                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....after DataEngine.getSingle().before....." + mOfflineMapPackage);
                        // Taken immediately before the open call; this exact value must later be
                        // passed to releaseDataEngine.
                        mOpenNavEngineTime = System.currentTimeMillis();
                        int code = NavDataEngineManager.OpenSafeDataEngine(mOfflineMapPackage, mOpenNavEngineTime);

                        // A non-zero code means the engine could not be used. Offline is marked
                        // failed without building a request; if online has already failed, the
                        // give-up message reports both failures.
                        if (code != 0) {
                            //使用引擎失败
                            mOffLineQueryState = QueryState.OFFLINE_FAILER;
                            // Online has already failed, so the give-up message is sent at once;
                            // it reaches the both-failed branch and reports the online error.
                            if (mOnLineQueryState == QueryState.ONLINE_FAILER) {
                                mHandler.sendEmptyMessage(OFFLINE_USED_20_SECONDS);
                            }

                            // User-log event sent for an engine that failed to open.
                            HashMap<String, String> m = new HashMap<>();
                            m.put("e", "1437");
                            LogUtils.sendUserLog(m);
                        } else {
                            /**
                             * 引擎使用成功之后，再获取路线查询的参数。
                             */
                            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....after DataEngine.getSingle().open after.....");

                            // The route preference comes from the inherited mParams tactic when in
                            // navigation mode or when a tactic was set explicitly, otherwise from
                            // the value that DriveSettingsDialog.applyDim returns.
                            int preference = -1;
                            if (mParams != null && (NavUtil.isNaviQueryConfigure(mDriveQueryConfigure) || mDriveQueryConfigure.mIsSetTatic)) {
                                preference = ((DriveQueryParams) mParams).getTactic();

                            } else {
                                preference = DriveSettingsDialog.applyDim();
                            }

                            // Converts the online query parameters into the offline path request
                            // that the delayed start message will use.
                            mPathRequest = OnOrOffLineDriveConverter.DriveParamToPathRequest(mParam, preference);
                            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathRequest.....");
                            if (mDriveQueryConfigure != null && mDriveQueryConfigure.mShouldRequestOffLine && mPathRequest != null) {

                                // Offline start delay depends on online state. If online has
                                // already succeeded, only the start message is posted, which
                                // releases the engine. If it has
                                // failed, offline starts at once. Otherwise the configured delay
                                // applies. For a 3000 ms delay, offline starts at 3000 ms and the
                                // give-up message fires at 28000 ms.
                                if (isinNaving) {
                                    long delayTime = DriveQueryConfigure.offlinenavingdelaytime;
                                    if (mOnLineQueryState != QueryState.ONLINE_SUCCESS) {

                                        if (mOnLineQueryState == QueryState.ONLINE_FAILER) {
                                            delayTime = 0;
                                        }
                                        mHandler.sendEmptyMessageDelayed(START_OFFLINE_DELAY_TIME, delayTime);
                                        mHandler.sendEmptyMessageDelayed(OFFLINE_USED_20_SECONDS, delayTime + 25000);
                                    } else {
                                        mHandler.sendEmptyMessage(START_OFFLINE_DELAY_TIME);
                                    }

                                } else {
                                    // Same scheduling as the navigation branch above, but using
                                    // the plain-drive delay from the configuration.
                                    long delayTime = DriveQueryConfigure.offlineDriveDelayTime;
                                    if (mOnLineQueryState != QueryState.ONLINE_SUCCESS) {

                                        if (mOnLineQueryState == QueryState.ONLINE_FAILER) {

                                            delayTime = 0;
                                        }
                                        mHandler.sendEmptyMessageDelayed(START_OFFLINE_DELAY_TIME, delayTime);
                                        mHandler.sendEmptyMessageDelayed(OFFLINE_USED_20_SECONDS, delayTime + 25000);

                                    } else {
                                        mHandler.sendEmptyMessage(START_OFFLINE_DELAY_TIME);
                                    }

                                }
                            } else {
                                // No request could be built, so offline ends here; the engine
                                // stays open until released on a later path.
                                mOffLineQueryState = QueryState.OFFLINE_FAILER;


                                //并且联网也走了失败。那么直接走
                                if (mOnLineQueryState == QueryState.ONLINE_FAILER) {
                                    // With online also failed, the give-up is rescheduled 500 ms
                                    // out instead of waiting up to 25000 ms, which ends the query
                                    // promptly.
                                    mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
                                    mHandler.sendEmptyMessageDelayed(OFFLINE_USED_20_SECONDS, 500);
                                }

                            }
                        }
                        // Set after every outcome above, including the failures, because
                        // handleDriveQueryResult only schedules an offline start once this
                        // runnable is done.
                        isPathAssumOpenDone = true;


                    }
                });

            } else {
                // Offline is disabled for this query, so an online failure goes straight to the
                // both-failed branch instead of waiting for offline.
                mOffLineQueryState = QueryState.OFFLINE_FAILER;
            }

            // User-log event sent each time a query starts, whether or not offline is enabled.
            HashMap<String, String> m = new HashMap<>();
            m.put("e", "1436");
            LogUtils.sendUserLog(m);
            // Blocks the worker thread until a result, failure or timeout is delivered; a user
            // cancel does not count down the latch.
            if (mCountDownLatch != null) {
                mCountDownLatch.await();
            }


            // Reached only after the latch opens; the method always returns null because results
            // go through the listener.
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....new drivetask end.....");

        }

        // The task's return value is always null; the worker only exists to wait.
        return null;
    }


    /**
     * Sets the cancel flag first, so any callback still running sees it and skips delivery. The
     * remaining cleanup runs only while the task is running.
     */
    public void stop(boolean b) {
        isCancelByUser = true;
        if (isRunning()) {
            mHandler.removeMessages(UPTO_TIME_OUT_TIME);
            mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
            mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
            if (mDriveSchemeQueryTask != null && mDriveSchemeQueryTask.isRunning()) {
                mDriveSchemeQueryTask.cancel(true);

            }

            if (mLocalDriveLinkQueryTask != null && mLocalDriveLinkQueryTask.isRunning()) {
                mLocalDriveLinkQueryTask.stoped();

            }
            if (mLocalDriveSchemeQueryTask != null && mLocalDriveSchemeQueryTask.isRunning()) {

                mLocalDriveSchemeQueryTask.stoped();
            }
            // Cancels this task itself after its subtasks, which leads to the onCancelled
            // callbacks that notify the listener.
            cancel(true);

        }


    }


    /**
     * Both cancellation callbacks notify mListener.onCancel, separately from the delivery guard
     * used for results.
     */
    @Override
    protected void onCancelled() {
        isCancelByUser = true;
        super.onCancelled();
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * Besides notifying the listener, this overload repeats the timer and subtask cleanup done by
     * stop.
     */
    protected void onCancelled(Void result) {
        isCancelByUser = true;
        mHandler.removeMessages(UPTO_TIME_OUT_TIME);
        mHandler.removeMessages(START_OFFLINE_DELAY_TIME);
        mHandler.removeMessages(OFFLINE_USED_20_SECONDS);
        if (mDriveSchemeQueryTask != null && mDriveSchemeQueryTask.isRunning()) {
            mDriveSchemeQueryTask.cancel(true);

        }

        if (mLocalDriveLinkQueryTask != null && mLocalDriveLinkQueryTask.isRunning()) {
            mLocalDriveLinkQueryTask.stoped();

        }
        if (mLocalDriveSchemeQueryTask != null && mLocalDriveSchemeQueryTask.isRunning()) {

            mLocalDriveSchemeQueryTask.stoped();
        }
        if (mListener != null) {
            mListener.onCancel();
        }

    }

    /**
     * 取消弹出框，结束到空闲界面
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the progress dialog counts as a user cancel, so later results are not
        // delivered.
        isCancelByUser = true;
        super.onCancel(dialog);
    }

    /**
     * Callbacks from the online task; each one records the online state and re-runs the decision.
     */
    private TaskListener<DriveQueryResult> mInnerOnLineListener = new TaskListener<DriveQueryResult>() {
        @Override
        protected void onSuccess(String tag, DriveQueryResult result) {
            // Stored before the status check so that a failed status can still be shown by
            // showOnLineError.
            mOnlineDriveQueryResult = result;
            // A response only counts as an online success when its status is 0; any other status,
            // or a null result, is treated like a failure.
            if (result != null && result.getStatus() == 0) {
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mInnerOnLineListener success and status ok.....");
                mOnLineQueryState = QueryState.ONLINE_SUCCESS;
            } else {
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mInnerOnLineListener success but status failer.....");
                mOnLineQueryState = QueryState.ONLINE_FAILER;
            }
            // Decides the outcome before passing the callback on to the base listener.
            handleDriveQueryResult();
            super.onSuccess(tag, result);
        }

        @Override
        protected void onFailed(String tag, Throwable exception) {
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mInnerOnLineListener failer.....");
            mOnLineThrowable = exception;
            mOnLineQueryState = QueryState.ONLINE_FAILER;
            handleDriveQueryResult();
            super.onFailed(tag, exception);
        }

        @Override
        protected void onCancel(String tag) {
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mInnerOnLineListener onCancel....");
            // A cancelled online request is treated as a failure, so offline can still win or the
            // query can end.
            mOnLineQueryState = QueryState.ONLINE_FAILER;
            // Skipped once a result was delivered, because the online cancel caused by an offline
            // win or by the give-up would otherwise re-enter the decision.
            if (!isShouldignorDelayResult) {
                handleDriveQueryResult();
            }
            super.onCancel(tag);
        }

    };

    /**
     * Callbacks from the offline link search, the first of the two offline steps; a success with
     * code 0 starts the assembly step.
     */
    private TaskListener<PathSearchResult> mPathSearchResultListener = new TaskListener<PathSearchResult>() {
        @Override
        protected void onSuccess(String tag, PathSearchResult result) {
            // A new log record for this attempt, filled with search timing and statistics and sent
            // later by sendPathAssumLogs.
            mPathSearchLogs = new HashMap<>();
            mPathSearchLogs.put("e", "1433");
            //上传userlog

            long now = System.currentTimeMillis();
            // Example: the search started at 1000 and finishes at 3500, so searchtm is 2500, and
            // the start time becomes 3500 for the assembly timing.
            mPathSearchLogs.put("searchtm", "" + (now - mBeginOffLineTime));
            mBeginOffLineTime = now;
            if (result != null) {
                mPathSearchLogs.put("code", "" + result.reponseCode);
                if (result.mSearchStaticInfo != null) {
                    mPathSearchLogs.put("steps", "" + result.mSearchStaticInfo.mSteps);
                    mPathSearchLogs.put("forSearchnum", "" + result.mSearchStaticInfo.mForSearchNum);
                    mPathSearchLogs.put("revSearchnum", "" + result.mSearchStaticInfo.mRevSearchNum);
                }
            }

            // A search that finished with a non-zero code also sends its own separate event
            // carrying that code.
            if (result != null) {
                if (result.reponseCode != 0) {
                    HashMap<String, String> m = new HashMap<>();
                    m.put("e", "1438");
                    m.put("code", "" + result.reponseCode);
                    LogUtils.sendUserLog(m);
                }
            }

            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener success.....");
            // Online already won, so the engine is handed back through CityPack and the search
            // result is dropped; neither the decision method nor the base listener is called.
            if (judgeOnLineResultValid()) {
                /**
                 * 成功的话，先释放地图本身的引擎。
                 */
                CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener success...but online has success and  will return ..");

                sendPathAssumLogs("1");
            } else {
                // Kept even when the code is non-zero.
                mPathSearchResult = result;
                if (result != null && result.reponseCode == 0) {
                    UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener start offline drive query.....");
                    // The assembly task is created per successful search, with its callbacks
                    // routed to mPathAssemblyResultListener.
                    mLocalDriveSchemeQueryTask = new LocalDriveSchemeQueryTask(mMainActivity);
                    mLocalDriveSchemeQueryTask.setTaskListener(mPathAssemblyResultListener);
                    // The assembly configuration is derived from the same online parameters that
                    // produced the path request.
                    final PathAssemblyConfigure configure = OnOrOffLineDriveConverter.DriveParamToPathAssemblyConfigure(mParam);
                    mLocalDriveSchemeQueryTask.setPathAssemblyConfigure(configure);
                    mLocalDriveSchemeQueryTask.safeExecute(mPathSearchResult);

                    // Computes the cross-city flag from the search result; it is applied later,
                    // when the assembled result is converted.
                    processDiffCity(mPathSearchResult);
                } else {
                    /**
                     * pathsearch 失败。
                     */

                    CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);

                    if (result != null) {

                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener result errcode is....." + result.reponseCode);
                    } else {

                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener result  is null.....");
                    }
                    // A search with a non-zero code or a null result ends offline as a failure
                    // after the engine is handed back.
                    mOffLineQueryState = QueryState.OFFLINE_FAILER;
                    sendPathAssumLogs("2");
                }

                // Runs for both outcomes: after a successful search the state is still
                // OFFLINE_REQUESTING, so this normally changes nothing until assembly finishes.
                handleDriveQueryResult();
                super.onSuccess(tag, result);
            }
        }


        @Override
        protected void onFailed(String tag, Throwable exception) {
            // A failed search ends offline; the engine is handed back and the failure is recorded
            // before the decision runs.
            CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener onFailed....");

            mOffLineQueryState = QueryState.OFFLINE_FAILER;
            //直接查询失败
            handleDriveQueryResult();
            // The log record is created after the decision, so sendPathAssumLogs below sends this
            // minimal record with its type.
            mPathSearchLogs = new HashMap<>();
            mPathSearchLogs.put("e", "1433");
            sendPathAssumLogs("7");
            super.onFailed(tag, exception);
        }

        @Override
        protected void onCancel(String tag) {
            // A cancelled search does not re-run the decision; it hands the engine back and
            // schedules tryCloseDataengine as a delayed release.
            CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathSearchResultListener onCancel....");
            mOffLineQueryState = QueryState.OFFLINE_FAILER;
            mPathSearchLogs = new HashMap<>();
            mPathSearchLogs.put("e", "1433");
            sendPathAssumLogs("8");
            // Cancellation can happen while offline work is still running, so the release is
            // deferred to a later check.
            tryCloseDataengine();
            super.onCancel(tag);
        }
    };

    /**
     * After a 5000 ms delay on the background handler, the engine is released only if the link
     * task has finished and the scheme task either was never created or has finished too.
     */
    protected void tryCloseDataengine() {
        BackgroundHandler.post(new Runnable() {


            @Override
            public void run() {
                if (mLocalDriveLinkQueryTask != null) {
                    UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  mLocalDriveLinkQueryTask.isRunning.." + mLocalDriveLinkQueryTask.isOffLineQueryFinish());
                }

                if (mLocalDriveSchemeQueryTask != null) {
                    UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....  mLocalDriveSchemeQueryTask.isRunning.." + mLocalDriveSchemeQueryTask.isOffLineQueryFinish());
                }

                // If the link task is missing or still running, nothing is released here.
                if (mLocalDriveLinkQueryTask != null && mLocalDriveLinkQueryTask.isOffLineQueryFinish()) {

                    if (mLocalDriveSchemeQueryTask == null || (mLocalDriveSchemeQueryTask != null && mLocalDriveSchemeQueryTask.isOffLineQueryFinish())) {
                        if (mOpenNavEngineTime > 0) {
                            NavDataEngineManager.releaseDataEngine(mOpenNavEngineTime);

                        }

                    }
                }


            }
        }, 5000);


    }

    /**
     * Compares the city number of the first and last link of the first path. Example: a first link
     * in city 10 and a last link in city 20 set the flag; nothing here resets it to false.
     */
    protected void processDiffCity(PathSearchResult pathSearchResult) {
        if(pathSearchResult!=null&&pathSearchResult.mPaths!=null&&pathSearchResult.mPaths.length>0&&pathSearchResult.mPaths[0].mLinks!=null){

            PathSearchLink[] citys = pathSearchResult.mPaths[0].mLinks;
            if(citys!=null&&citys.length>0){
                if(citys[0].mCityNo!=citys[citys.length-1].mCityNo){
                    isStartAndEndDiffCity=true;
                }
            }
        }

    }

    /**
     * Callbacks from the offline assembly step; its result, converted, is what an offline win
     * delivers.
     */
    private TaskListener<PathAssemblyResult> mPathAssemblyResultListener = new TaskListener<PathAssemblyResult>() {
        @Override
        protected void onSuccess(String tag, PathAssemblyResult result) {
            // mPathSearchLogs was created by the search callback that started this assembly, so
            // the assembly code is added to the same record.
            if (result != null) {
                //上传userlog
                mPathSearchLogs.put("code", "" + result.reponseCode);
            }
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener onsuccss....");
            // Online already won, so the assembly is discarded and the engine is handed back
            // without re-running the decision.
            if (judgeOnLineResultValid()) {
                UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener onsuccss but online success i will return....");
                CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
                sendPathAssumLogs("3");
            } else {
                // Stored before the code check; handleDriveQueryResult only converts it once the
                // state is OFFLINE__SUCCESS.
                mPathAssemblyResult = result;
                CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
                // Only code 0 counts as an offline success; any other code, or a null result, ends
                // offline as a failure.
                if (result != null && result.reponseCode == 0) {
                    UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener real onsuccss..");
                    mOffLineQueryState = QueryState.OFFLINE__SUCCESS;
                    sendPathAssumLogs("0");
                } else {
                    mOffLineQueryState = QueryState.OFFLINE_FAILER;
                    if (result != null) {
                        UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener failer.." + result.reponseCode);
                    }
                    sendPathAssumLogs("4");
                }
                // An offline success is held here unless the online timeout has run or online has
                // failed.
                handleDriveQueryResult();
                super.onSuccess(tag, result);
            }
        }


        // An assembly error ends offline as a failure after the engine is handed back.
        @Override
        protected void onFailed(String tag, Throwable exception) {
            sendPathAssumLogs("5");
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener failer.");
            mOffLineQueryState = QueryState.OFFLINE_FAILER;
            CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
            handleDriveQueryResult();
            super.onFailed(tag, exception);
        }

        // Like the search cancel, an assembly cancel does not re-run the decision; it defers the
        // engine release to tryCloseDataengine.
        @Override
        protected void onCancel(String tag) {
            sendPathAssumLogs("6");
            CityPack.onPathAssumQueryFinish(NewDriveQuerTask.this, mOpenNavEngineTime);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....mPathAssemblyResultListener onCancel.");
            mOffLineQueryState = QueryState.OFFLINE_FAILER;
            tryCloseDataengine();
            super.onCancel(tag);
        }
    };


    /**
     * Only ONLINE_SUCCESS counts; both REQUESTING and FAILER return false.
     */
    private boolean judgeOnLineResultValid() {
        return mOnLineQueryState == QueryState.ONLINE_SUCCESS;
    }

    /**
     * Only OFFLINE__SUCCESS counts.
     */
    private boolean judgeOffLineResultValid() {
        return mOffLineQueryState == QueryState.OFFLINE__SUCCESS;
    }

    /**
     * Shows nothing in navigation mode or after a user cancel. Otherwise a returned result with a
     * non-zero status takes priority over a stored throwable.
     */
    private void showOnLineError() {

        try {
            if (!NavUtil.isNaviQueryConfigure(mDriveQueryConfigure)) {
                if (isCancelByUser) {
                    return;
                }
                //1 联网结果返回但状态异常，提示返回的信息
                if (mOnlineDriveQueryResult != null && mOnlineDriveQueryResult.getStatus() != 0) {
                    // Posts the toast through MainHandler, so it is shown on the main thread even
                    // when this method runs elsewhere.
                    MainHandler.postNow(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (mMainActivity != null) {
                                    SogouMapToast.makeText(mMainActivity, mOnlineDriveQueryResult.getMsg(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                    });
                    //2 Task 导致异常
                } else if (mOnLineThrowable != null) {
                    // When there is no failed-status result, the stored online exception is turned
                    // into an error toast by TaskUtil.
                    MainHandler.postNow(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (mMainActivity != null) {
                                    TaskUtil.showQueryErrorToast(mMainActivity, mOnLineThrowable);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the offline request twice: a readable string for the navigation location log and a
     * key-value map sent as a user log.
     */
    private void savePathAssumRequestLogs(PathRequest pathassum) {
        //记录
        if (pathassum != null) {
            StringBuilder s = new StringBuilder("");

            s.append("Deviation=").append(pathassum.getDeviation());
            HashMap<String, String> m = new HashMap<String, String>();
            // The event code for the request record; the map keys below hold the start, end and
            // via coordinates along with preference and scheme.
            m.put("e", "1432");


            if (pathassum.getStart() != null) {
                PathRequestLocation start = pathassum.getStart();
                s.append(",").append("start_isVia=").append(start.isVia).append(",");
                s.append("start_mMapMatchNavID=").append(start.mMapMatchNavID).append(",");
                s.append("start_mSearchRange=").append(start.mSearchRange).append(",");
                // The map gets the start search range, link id and coordinates, while the end
                // point gets only its coordinates.
                m.put("sr", "" + start.mSearchRange);
                m.put("slinkID", "" + start.mMapMatchNavID);
                if (start.mLocation != null) {
                    s.append("start_X=").append(start.mLocation.getLongitude()).append(",");
                    s.append("start_Y=").append(start.mLocation.getLatitude()).append(",");
                    s.append("start_Bearing=").append(start.mLocation.getBearing());
                    m.put("sx", "" + start.mLocation.getLongitude());
                    m.put("sy", "" + start.mLocation.getLatitude());
                    m.put("sa", "" + start.mLocation.getBearing());


                }
            }

            if (pathassum.getEnd() != null) {

                PathRequestLocation end = pathassum.getEnd();
                s.append(",").append("end_isVia=").append(end.isVia).append(",");
                s.append("end_mMapMatchNavID=").append(end.mMapMatchNavID).append(",");
                s.append("end_mSearchRange=").append(end.mSearchRange).append(",");
                if (end.mLocation != null) {
                    s.append("end_X=").append(end.mLocation.getLongitude()).append(",");
                    s.append("end_Y=").append(end.mLocation.getLatitude());
                    m.put("ex", "" + end.mLocation.getLongitude());
                    m.put("ey", "" + end.mLocation.getLatitude());

                }
            }

            m.put("preference", "" + pathassum.getPreference());
            s.append(",").append("Preference=").append(pathassum.getPreference());
            s.append(",").append("Scheme=").append(pathassum.getScheme());
            m.put("Scheme", "" + pathassum.getScheme());

            s.append(",").append("TimeOut=").append(pathassum.getTimeOut());

            // Via points are numbered by their index in the map. Example: two via points produce
            // viax_0, viay_0, viax_1 and viay_1.
            PathRequestLocation[] viaList = pathassum.getViaPoints();
            if (viaList != null) {
                for (int i = 0; i < viaList.length; i++) {
                    PathRequestLocation via = viaList[i];
                    s.append(",").append("via_isVia=").append(via.isVia).append(",");
                    s.append("via_mMapMatchNavID=").append(via.mMapMatchNavID).append(",");
                    s.append("via_mSearchRange=").append(via.mSearchRange).append(",");
                    if (via.mLocation != null) {
                        s.append("via_X=").append(via.mLocation.getLongitude()).append(",");
                        m.put("viax_" + i, "" + via.mLocation.getLongitude());
                        m.put("viay_" + i, "" + via.mLocation.getLatitude());
                        s.append("via_Y=").append(via.mLocation.getLatitude());

                    }
                }
            }
            // The map is sent before the readable string is written to the navigation log.
            LogUtils.sendUserLog(m);
            UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....naviPathAssumrequest...str.." + s.toString());
        }
    }

    /**
     * Completes and sends the offline log record with the assembly time and the outcome type.
     */
    private void sendPathAssumLogs(String type) {
        //{assemble:耗时 , type : 0=success, 1 pathsearch success but online success return, 2 pathsearch failer, 3 online success return, 4 assemble report failer, 5 assemble failer, 6 assemble cancel, 7 pathseach failer, 8 pathsearch cancel }
        long now = System.currentTimeMillis();
        // Timing and type are added only when a record exists, but the send call below runs either
        // way.
        if (mPathSearchLogs != null) {
            mPathSearchLogs.put("assembleTm", "" + (now - mBeginOffLineTime));
            mPathSearchLogs.put("type", type);
        }
        // Sends mPathSearchLogs as it stands, including when it is null.
        LogUtils.sendUserLog(mPathSearchLogs);
    }

}
