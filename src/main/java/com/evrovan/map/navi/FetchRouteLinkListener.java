/*
 * Lets the data engine fetch road data on demand: each callback turns its keys into a
 * RouteLinkFetchParams string, starts a FetchTask that runs the request in the background, and
 * blocks the calling thread on a one-count CountDownLatch. The thread resumes when that task
 * finishes, when the optional timeout fires, or when netSwitchCallBack releases every waiter. Each
 * pending latch sits in pendingLatches until whichever of these ends it. The request service is
 * built once per listener from the stored server URL and client id, and engine log events go to
 * the optional LogListener.
 */
package com.evrovan.map.navi;

import android.os.AsyncTask;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteLinkFetchImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteLinkFetchParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteLinkFetchResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.dataengine.DataEngineListener;
import com.evrovan.map.navi.dataengine.NetBoundKey;
import com.evrovan.map.navi.dataengine.NetTopoKey;
import com.evrovan.map.navi.dataengine.NetTopoLinkRetVal;
import com.evrovan.map.navi.NaviCacheHelper.LogListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpException;

/**
 * DataEngine 的监听器，按范围或按 link 序列在线获取道路数据。
 * 
 * */
public class FetchRouteLinkListener implements DataEngineListener {

    private final String tag = "hyw_FetchRouteLinkListener";

    private String serverUrl;
    private String clientId;
    /**
     * Static, so one lock serves every listener instance; it guards only the lazy creation of
     * fetchService.
     */
    private static Object fetchLock = new Object();
    /**
     * Null until the first background fetch creates it; later fetches reuse the same instance.
     */
    private RouteLinkFetchImpl fetchService;

    /**
     * Holds one latch per caller still waiting; FetchTask or TimeoutTask removes it when that wait
     * ends, and netSwitchCallBack releases and clears all of them.
     */
    private Vector<CountDownLatch> pendingLatches = new Vector<CountDownLatch>();
    /**
     * Shared by every request and set to null when each new request starts. Each caller returns
     * the result stored on its own FetchTask, null if that fetch has not stored one.
     */
    private NetTopoLinkRetVal lastResult;
    private FetchTask currentTask;
    private LogListener logListener;

    /**
     * Every request schedules its own timeout on this shared timer, so an earlier caller keeps
     * its wait limit while a later request runs.
     */
    Timer timer = new Timer();

    /**
     * Only stores its arguments; no network work happens until a callback runs a fetch.
     */
    protected FetchRouteLinkListener(String serverUrl, String clientId, LogListener logListener) {
        this.serverUrl = serverUrl;
        this.clientId = clientId;
        this.logListener = logListener;
    }

    @Override
    public NetTopoLinkRetVal getLinkByBoundsCallBack(NetBoundKey[] setKeys, int nWaitMilliSec) {
        Logger2.debug(tag, "getLinkByBoundsCallBack start..."
                + "currentThread:" + Thread.currentThread().getName() 
                + ",nWaitMilliSec:" + nWaitMilliSec 
                + ",listsize:" + pendingLatches.size());
        
        //等待数据获取结束
        CountDownLatch countDownLatch = new CountDownLatch(1);
        pendingLatches.add(countDownLatch);
        lastResult = null;

        RouteLinkFetchParams params = new RouteLinkFetchParams();
        // Type 1 asks by coordinates and radius; getTopoByLinksCallBack uses type 2 for a link
        // sequence.
        params.setType(1);
        // Null keys are skipped, e.g. keys (10,20,500), null, (30,40,300) give
        // "10,20,500;30,40,300". With a null or empty array no XYR string is set.
        if (setKeys != null && setKeys.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < setKeys.length; i++) {
                NetBoundKey key = setKeys[i];
                if (key != null) {
                    if (sb.length() == 0) {
                        sb.append(key.x);
                        sb.append(",");
                        sb.append(key.y);
                        sb.append(",");
                        sb.append(key.distance);
                    } else {
                        sb.append(";");
                        sb.append(key.x);
                        sb.append(",");
                        sb.append(key.y);
                        sb.append(",");
                        sb.append(key.distance);
                    }
                }
            }
            params.setXYR(sb.toString());
        }
        
        TimeoutTask timerTask = null;
        // With zero or less no timeout is scheduled, so the caller waits until the fetch ends or
        // netSwitchCallBack releases it.
        if (nWaitMilliSec > 0) {
            // netSwitchCallBack cancels and nulls the timer, so the next request that needs a
            // timeout starts a fresh one.
            if (timer == null) {
                timer = new Timer();
            }
            timerTask = new TimeoutTask(countDownLatch);
            timer.schedule(timerTask, nWaitMilliSec);
        }

        FetchTask task = new FetchTask(countDownLatch, timerTask);
        currentTask = task;
        task.execute(params);
        try {
            // Returns when the fetch finishes, the timeout fires or the network switches,
            // whichever comes first.
            countDownLatch.await();
            // Still null if the latch was released before the fetch stored anything, since
            // FetchTask only stores while the latch is unreleased.
            NetTopoLinkRetVal ret = task.linkRetVal;
            Logger2.debug(tag, "getLinkByBoundsCallBack end..."
                    + ":" + (ret != null ? ret.strVersion + "," + ret.nRetVal + "," + ret.nFlowSize : null) 
                    + ",mCountDownLatch:" + countDownLatch.hashCode());
            return ret;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger2.debug(tag, "getLinkByBoundsCallBack end...null");
            return null;
        } 
    }

    @Override
    public NetTopoLinkRetVal getTopoByLinksCallBack(NetTopoKey[] setKeys, int nWaitMilliSec) {
        Logger2.debug(tag, "getTopoByLinksCallBack start..."
                + "currentThread:" + Thread.currentThread().getName() 
                + ",nWaitMilliSec:" + nWaitMilliSec 
                + ",listsize:" + pendingLatches.size());
        
        //等待数据获取结束
        CountDownLatch countDownLatch = new CountDownLatch(1);
        pendingLatches.add(countDownLatch);
        this.lastResult = null;

        RouteLinkFetchParams params = new RouteLinkFetchParams();
        params.setType(2);
        if (setKeys != null && setKeys.length > 0) {
            StringBuffer sb = new StringBuffer("");

            // Radius sent with the sequence: 100 unless the first non-null key has a positive nRadius.
            // Radii of later keys are ignored.
            int distance = 100;
            for (int i = 0; i < setKeys.length; i++) {
                NetTopoKey key = setKeys[i];
                if (key != null) {
                    int linkId;
                    // Direction 3 is sent as a negated id, e.g. keys {id 5, direction 3, radius 0}
                    // and {id 7, direction 1, radius 50} give "-5,7" with distance 100.
                    boolean isReverse = key.nDirect == 3;
                    if (isReverse) {
                        linkId = -key.nLinkId;
                    } else {
                        linkId = key.nLinkId;
                    }
                    if (sb.length() == 0) {
                        sb.append(linkId);
                        if (key.nRadius > 0) {
                            distance = key.nRadius;
                        }
                    } else {
                        sb.append(",");
                        sb.append(linkId);
                    }
                }
            }
            params.setLinkSeq(sb.toString());
            // Set only with a non-empty key array; otherwise neither sequence nor distance is set.
            params.setDistance(distance);
        }
        
        TimeoutTask timerTask = null;
        if (nWaitMilliSec > 0) {
            if (timer == null) {
                timer = new Timer();
            }
            timerTask = new TimeoutTask(countDownLatch);
            timer.schedule(timerTask, nWaitMilliSec);
        }
        
        FetchTask task = new FetchTask(countDownLatch, timerTask);
        currentTask = task;
        task.execute(params);
        
        try {
            countDownLatch.await();
            NetTopoLinkRetVal ret = task.linkRetVal;
            Logger2.debug(tag, "getTopoByLinksCallBack end..."
                    + "size:" + (ret != null ? ret.strVersion + "," + ret.nRetVal + "," + ret.nFlowSize : null) 
                    + ",latch:" + countDownLatch.hashCode());
            return ret;
        } catch (InterruptedException e) {
            Logger2.debug(tag, "getTopoByLinksCallBack end...null");
            return null;
        }
    }

    @Override
    public int logCallBack(int nLogclass, int nLogLevel, String className) {
        if (logListener != null) {
            logListener.onLog(nLogclass, nLogLevel, className);
        }
        return 0;
    }

    @Override
    public int netSwitchCallBack(boolean isOnline) {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, hence the null below; the loop that follows
            // releases the latches whose timeouts are discarded here.
            timer.cancel();
            timer = null;
        }
        
        // Vector methods lock the vector itself, so holding that lock keeps FetchTask and
        // TimeoutTask from removing latches while the loop iterates.
        synchronized(pendingLatches) {
            Logger2.debug(tag, "netSwitchCallBack:latchList:" + pendingLatches.size());
            
            for (CountDownLatch latch : pendingLatches) {
                latch.countDown();
            }
            pendingLatches.clear();
            return 0;
        }
    }

    class FetchTask extends AsyncTask<RouteLinkFetchParams, Integer, RouteLinkFetchResult> {
        
        CountDownLatch latch;
        TimeoutTask timeoutTask;
        /**
         * Written on the background thread and read by the caller after await returns.
         */
        volatile NetTopoLinkRetVal linkRetVal;

        public FetchTask(CountDownLatch latch, TimeoutTask timeoutTask) {
            this.latch = latch;
            this.timeoutTask = timeoutTask;
        }

        @Override
        protected RouteLinkFetchResult doInBackground(RouteLinkFetchParams... params) {
            if (params != null && params.length > 0) {
                try {
                    // Checked again inside the static lock so concurrent tasks build only one
                    // service.
                    if (fetchService == null) {
                        synchronized(fetchLock) {
                            if (fetchService == null) {
                                fetchService = new RouteLinkFetchImpl(serverUrl, clientId);
                            }
                        }
                    }
                    RouteLinkFetchResult result = (RouteLinkFetchResult) fetchService.execute(params[0]);
                    // A count of 1 means the caller is still waiting; once a timeout or network
                    // switch has released it, the result is dropped and lastResult is left as is.
                    if (result != null && latch.getCount() == 1) {
                        linkRetVal = result.getLinkRetVal();
                        lastResult = linkRetVal;
                    }
                } catch (AbstractQuery.ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger2.debug(tag, "run...end");
            
            // Counting down a latch already at zero has no effect, so this changes nothing after a
            // timeout or network switch.
            latch.countDown();
            if (timeoutTask != null) {
                // Keeps the timeout from firing later for a request that has already ended.
                timeoutTask.cancel();
            }
            pendingLatches.remove(latch);
            
            return null;
        }
        
    }

    /**
     * Releases the caller when the wait time expires. The caller then returns whatever its own
     * fetch has stored, null if the fetch has not stored a result.
     */
    class TimeoutTask extends TimerTask {
        
        CountDownLatch latch;
        
        TimeoutTask(CountDownLatch latch) {
            this.latch = latch;
        }
        
        /**
         * Runs on the Timer thread while the fetch keeps going; that fetch's later result is not
         * stored because the latch is already at zero.
         */
        public void run() {
            latch.countDown();
            pendingLatches.remove(latch);
            Logger2.debug(tag, "TimerTask cancel...latch:" + latch.hashCode() 
                    + "----" + latch.getCount());
        }
        
    }
    
}
