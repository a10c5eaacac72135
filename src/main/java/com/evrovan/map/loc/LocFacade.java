/*
 * Static entry point that owns one shared ExecContext, LocationEngine and LocationCollector, built
 * together by init and torn down by destroy. The collector is handed the engine's four providers,
 * so it reads the same cell, wifi, gps and sensor state the engine uses. locate runs one engine
 * UploadTask on the calling thread and blocks on a latch until its deferred settles. The remaining
 * setters write static fields in LocConfig and LogUtil; SGLocService and LocationCollector read
 * several of those LocConfig fields.
 */
package com.evrovan.map.loc;

import android.content.Context;

import com.evrovan.map.loc.LogUtil.ExecContext;
import com.evrovan.map.loc.LogUtil.HttpFactory;
import q.HttpResponse2;
import com.evrovan.map.loc.LogUtil.ResponseCallback;

import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpEntity;

import com.evrovan.map.loc.pdefer.Callback;
import com.evrovan.map.loc.pdefer.Deferred;

public class LocFacade {

    /**
     * Read only inside init, so it must be set before the first successful init call to reach the
     * engine.
     */
    private static String saveDir;

    public static void setSaveDir(String saveDir) {
        LocFacade.saveDir = saveDir;
    }

    private static LocationCollector collector;
    private static LocationEngine engine;
    private static ExecContext execCtx;

    /**
     * A non-null execCtx marks a finished init, so later calls return at once; destroy sets it
     * back to null, which lets init run again.
     */
    public static synchronized void init(Context context) {
        if (execCtx != null) {
            return;
        }
        execCtx = new ExecContext(context);
        engine = new LocationEngine(execCtx);
        engine.setAppKey(saveDir);
        engine.setLocType((byte) 1);
        // The engine has to be built first because the collector is wired to its provider fields.
        collector = new LocationCollector(execCtx, engine.cellProvider, engine.wifiProvider,
                engine.gpsProvider, engine.sensorProvider);
        engine.start();
    }

    /**
     * Each part is null-checked, so calling this before init or twice does nothing more; execCtx
     * is shut down last, after the engine and collector that were built on it have stopped.
     */
    public static synchronized void destroy() {
        if (engine != null) {
            engine.stop();
            engine = null;
        }
        if (collector != null) {
            collector.stop();
            collector = null;
        }
        if (execCtx != null) {
            execCtx.shutdown();
            execCtx = null;
        }
    }

    /**
     * Does nothing before init or after destroy, because collector is null then.
     */
    public static synchronized void startCollect() {
        if (collector != null) {
            collector.start();
        }
    }

    public static synchronized void stopCollect() {
        if (collector != null) {
            collector.stop();
        }
    }

    /**
     * Blocks the caller: UploadTask.run executes on this thread, then await waits until either
     * callback counts the latch down. Requires init, because engine is used without a null check.
     * An interrupt ends the wait early, and the method returns whatever result has been set, which
     * may still be null.
     */
    public static LocationResult locate() {
        final LocateRequest request = new LocateRequest();
        final CountDownLatch latch = new CountDownLatch(1);
        // Resolve and reject store into the same holder, so success and failure both come back as
        // a LocationResult; callers tell them apart with isSuccess or getErrorCode.
        Deferred<LocationResult, LocationResult> deferred = new Deferred<LocationResult, LocationResult>()
                .addResolveCallback(new Callback<LocationResult>() {
            @Override
            public void accept(LocationResult arg) {
                request.result = arg;
                latch.countDown();
            }
        }).addRejectCallback(new Callback<LocationResult>() {
            @Override
            public void accept(LocationResult arg) {
                request.result = arg;
                latch.countDown();
            }
        });
        engine.new UploadTask(deferred).run();
        try {
            latch.await();
        } catch (InterruptedException ex) {}
        return request.result;
    }

    public static void setEnableSdcardLog(boolean enable) {
        LocConfig.enableSdcardLog = enable;
    }

    public static void setSaveDirectory(String dir) {
        LocConfig.SAVE_DIR = dir;
    }

    public static void setLogLevel(int level) {
        LocConfig.logLevel = level;
    }

    public static void setEnableUpDebug(boolean upDebug) {
        LocConfig.sdcardLog = upDebug;
    }

    public static void setUseWifi(boolean useWifi) {
        LocConfig.useWifi = useWifi;
    }

    public static void setExtra(String extra) {
        LocConfig.extra = extra;
    }

    public static void setMinSpeed(int minSpeed) {
        LocConfig.minSpeed = minSpeed;
    }

    public static int getErrorCode(LocationResult result) {
        return result.getErrorCode();
    }

    public static String getErrorMessage(LocationResult result) {
        return result.getErrorMessage();
    }

    /**
     * Mutable holder that lets the anonymous callbacks pass a value out to locate; it is written
     * before countDown and read after await.
     */
    private static class LocateRequest {
        LocationResult result;
    }

    /**
     * An error code of 0 is treated as success, and any other value as failure.
     */
    public static boolean isSuccess(LocationResult result) {
        return result.getErrorCode() == 0;
    }

    public static int getSource(LocationResult result) {
        return result.floor;
    }

    /**
     * Installs a global LogUtil callback that forwards to the listener; a null listener installs a
     * wrapper that drops every log.
     */
    public static void setLogListener(final LogListener listener) {
        LogUtil.logListener = new ResponseCallback() {
            @Override
            public void onResponse(int state, String type, String json) {
                if (listener != null) {
                    listener.onLog(state, type, json);
                }
            }
        };
    }

    /**
     * A null sender restores LogUtil's default sender. Otherwise the sender is adapted to
     * HttpFactory, and each execute call sends once and wraps the HttpResult lazily. A null
     * HttpResult reads as content null and status -1.
     */
    public static void setHttpSender(final HttpSender sender) {
        if (sender == null) {
            LogUtil.httpSender = LogUtil.defaultHttpSender;
        } else {
            LogUtil.httpSender = new HttpFactory() {
                @Override
                public HttpResponse2 execute(String url, HttpEntity entity) {
                    final HttpResult response = sender.send(url, entity);
                    return new HttpResponse2() {
                        @Override
                        public String getContent() {
                            return response != null ? response.getContent() : null;
                        }

                        @Override
                        public int getStatusCode() {
                            return response != null ? response.getStatusCode() : -1;
                        }
                    };
                }
            };
        }
    }
}
