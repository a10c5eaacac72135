/*
 * Holds the link to the vehicle signal service. When created, it starts a worker thread that looks
 * the service up, wraps the binder in a TransferManagerProxy, and completes any registration
 * requested before then. Each remote call checks the volatile proxy and returns -1 when the proxy
 * is null or the call throws RemoteException, which is logged. Service callbacks reach the
 * ReverseCallBack stub and are forwarded as messages to the handler passed at first creation. The
 * lock guards registerPending and the proxy hand-off, so a registration made before or after the
 * lookup is sent once, not lost or doubled.
 */
package teldavik.com.reverse;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import teldavik.com.reverse.tranfer.IReverseClientCallback;
import teldavik.com.reverse.tranfer.TransferManagerProxy;

public class TransferModel {
    /**
     * With the 500 ms delay in InitTask, the lookup runs at most 21 times: the first run plus 20
     * reposts, or about 10 s of retrying.
     */
    private static final int MAX_RETRY_COUNT = 20;
    private static final String SERVICE_NAME = "dls_vehicle_signal_service";
    private static final String TAG = "TranferModel";
    public static final int STATE_PRE_REVERSE_IN = 1;
    public static final int STATE_PRE_REVERSE_OUT = 0;
    public static final int STATE_REVERSE_IN = 1;
    public static final int STATE_REVERSE_OUT = 0;
    public static TransferModel mInstance;
    private Handler callbackHandler;
    /**
     * A zero-length array used only as the monitor for registerPending and the proxy hand-off.
     */
    byte[] lock = new byte[0];
    IBinder binder = null;
    int bindCount = 0;
    /**
     * Set when registration is requested while proxy is null. InitTask clears it and registers,
     * and unregisterReverseClient clears it to cancel the request.
     */
    boolean registerPending = false;
    public ReverseCallBack mCallback = new ReverseCallBack();
    private int retryCount = 0;
    Runnable initTask = new InitTask(this);
    /**
     * Written by the worker thread and read from caller threads. Being volatile makes the proxy
     * that InitTask stores visible to them.
     */
    volatile TransferManagerProxy proxy;
    Handler workHandler;

    public class ReverseCallBack extends IReverseClientCallback.Stub {
        @Override
        public void onPrepareReverseChange(int state) throws RemoteException {
            // Incoming binder calls run on a binder thread. Posting to callbackHandler moves the
            // change onto that handler's looper, and the change is dropped when no handler was
            // given.
            if (TransferModel.this.callbackHandler != null) {
                Message message = TransferModel.this.callbackHandler.obtainMessage();
                // arg1 carries the raw state, so 1 is in and 0 is out.
                message.what = ReverseManager.MSG_GET_PRE_REVERSE;
                message.arg1 = state;
                TransferModel.this.callbackHandler.sendMessage(message);
            }
        }

        @Override
        public void onReverseChange(int state) throws RemoteException {
            if (TransferModel.this.callbackHandler != null) {
                Message message = TransferModel.this.callbackHandler.obtainMessage();
                message.what = ReverseManager.MSG_GET_REVERSE;
                message.arg1 = state;
                TransferModel.this.callbackHandler.sendMessage(message);
            }
        }
    }

    private TransferModel(Handler handler) {
        this.callbackHandler = handler;
        startWorkerThread();
    }

    private int registerCallback(IReverseClientCallback clientCallback) {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.registerReverseClient(clientCallback);
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("registerReverseClient RemoteException:" + e.getMessage());
        }
        return ret;
    }

    /**
     * The lookup and its 500 ms waits run on a separate looper thread, so the constructor returns
     * at once.
     */
    private void startWorkerThread() {
        HandlerThread thread = new HandlerThread("InitCarManager");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.workHandler.post(this.initTask);
    }

    private int unregisterCallback(IReverseClientCallback clientCallback) {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.unregisterReverseClient(clientCallback);
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("unregisterReverseClient RemoteException:" + e.getMessage());
        }
        return ret;
    }

    /**
     * Builds the instance lazily. Later calls return the same object and ignore their handler
     * argument.
     */
    public static TransferModel getInstance(Handler handler) {
        if (mInstance == null) {
            mInstance = new TransferModel(handler);
        }
        return mInstance;
    }

    public int getPreReverseState() {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.getPreReverseState();
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("getPreReverseState RemoteException:" + e.getMessage());
        }
        return ret;
    }

    /**
     * Unlike the other calls, this one waits for the proxy: while the proxy is null it sleeps for
     * 1 ms and calls itself again, up to 100 retries, before returning -1.
     */
    public int getReverseState() {
        int ret = -1;
        try {
            if (this.proxy != null) {
                this.retryCount = 0;
                ret = this.proxy.getReverseState();
            } else if (this.retryCount++ < 100) {
                // Wait briefly for the service connection and try again
                SystemClock.sleep(1);
                return getReverseState();
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("getReverseState RemoteException:" + e.getMessage());
        }
        return ret;
    }

    /**
     * While the service is not found yet, the registration is kept and InitTask makes it once the
     * proxy is there.
     */
    public int registerReverseClient() {
        synchronized (this.lock) {
            // Decided inside the lock so InitTask cannot install the proxy between this check and
            // the call below. With no proxy, registerCallback returns -1 and the request is kept.
            this.registerPending = this.proxy == null;
            return registerCallback(this.mCallback);
        }
    }

    public int releaseControlFromJava() {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.releaseControlFromJava();
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("releaseControlFromJava RemoteException:" + e.getMessage());
        }
        return ret;
    }

    public int switchControlToJava() {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.switchControlToJava();
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("switchControlToJava RemoteException:" + e.getMessage());
        }
        return ret;
    }

    public int switchToReverseAfterDonePreReverse() {
        int ret = -1;
        try {
            if (this.proxy != null) {
                ret = this.proxy.switchToReverseAfterDonePreReverse();
            }
        } catch (RemoteException e) {
            GLog.getLog().LOGE("switchToReverseAfterDonePreReverse RemoteException:" + e.getMessage());
        }
        return ret;
    }

    public int unregisterReverseClient() {
        synchronized (this.lock) {
            // Cleared first so that a registration still waiting for the service is cancelled
            // instead of being made later.
            this.registerPending = false;
            return unregisterCallback(this.mCallback);
        }
    }

    /**
     * Looks the vehicle signal service up on the worker thread; while it is not there yet, tries
     * again every 500 ms, up to MAX_RETRY_COUNT times.
     */
    private static class InitTask implements Runnable {
        private final TransferModel model;

        InitTask(TransferModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            IBinder service = android.os.ServiceManager.getService(SERVICE_NAME);
            if (service == null) {
                // bindCount carries over between runs of this task. Once it reaches
                // MAX_RETRY_COUNT, no further lookup is scheduled and proxy stays null.
                if (model.bindCount++ < MAX_RETRY_COUNT) {
                    model.workHandler.postDelayed(this, 500);
                }
                return;
            }
            synchronized (model.lock) {
                model.binder = service;
                // TransferManagerProxy keeps its first instance, so the binder is wrapped only the
                // first time in the process.
                model.proxy = TransferManagerProxy.getInstance(service);
                if (model.registerPending) {
                    model.registerPending = false;
                    model.registerCallback(model.mCallback);
                }
            }
        }
    }
}
