/*
 * Binds to the dialog service for one dialog and carries out the register, show and close calls
 * that TeldaVikDialog queues. A single static HandlerThread and MessageHandler serve every
 * connection. A what 0 message polls until the binding is ready and then calls showDialog; a what
 * 1 message polls and then calls closeDialog, which also unbinds. onServiceConnected stores the
 * service proxy and, through CallBackAdapter, registers the client id before the connection counts
 * as ready. Methods that touch service or bound lock the connection object, so the handler thread
 * and the binding callback see a consistent pair.
 */
package teldavik.com.global.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import teldavik.com.util.SystemHelper;

public class TeldaVikDialogConnection implements ServiceConnection {

    private static final String TAG = "TeldaVikDialog";
    /**
     * Started in the static block, so it exists once per process and every dialog's requests run
     * one at a time on it.
     */
    static HandlerThread handlerThread = new HandlerThread("showDialog");
    static MessageHandler handler;
    static Map<Context, TeldaVikDialogConnection> connections;
    private Context context;
    private TeldaVikDialog.Builder builder = null;
    private IDialogService service;
    private boolean bound;

    connectionCallBack callBack;

    static int initialId;

    /**
     * initialId has no assignment before the static block copies it, so numbering starts at 0.
     */
    static int nextId;

    static {
        // The thread must be started before getLooper, which waits for a started thread's looper.
        handlerThread.start();
        handler = new MessageHandler(handlerThread.getLooper());
        connections = new HashMap<Context, TeldaVikDialogConnection>();
        nextId = initialId;
    }

    public TeldaVikDialogConnection(Context context, connectionCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public TeldaVikDialogConnection(TeldaVikDialog.Builder builder,
                                     CallBackAdapter adapter) {
        this(builder.getContext(), adapter);
        this.builder = builder;
    }

    /**
     * The same listener binder is sent with RegisterClient and with every show, so clicks from the
     * service come back through one object per connection.
     */
    private final IDialogListener.Stub listener = new DialogListenerStub(this);

    /**
     * Synchronized so dialogs created on different threads never get the same id; post-increment
     * returns the current value, for example 0 and then 1.
     */
    static synchronized int nextId() {
        return nextId++;
    }


    public DialogInterface.OnDismissListener dismissListener = null;

    /**
     * Set only after a show call returns without RemoteException, and read by closeDialog to
     * decide whether to run dismissListener.
     */
    public boolean isShowing;

    public void RegisterClient() {
        synchronized (this) {
            // Both a stored service and a live binding are needed; after disconnect the service
            // reference may remain, but bound is false.
            if (service == null || !bound) {
                throw new IllegalStateException(
                        "not connected to DialogService");
            }
            try {
                service.RegisterClient(context.getPackageName(),
                        builder.clientId, listener);
            } catch (RemoteException e) {
                Log.d(TAG, "Failed to register ");
            }
        }
    }


    public void closeDialog() {
        synchronized (this) {
            if (service == null || !bound) {
                throw new IllegalStateException(
                        "not connected to DialogService");
            }
            try {
                service.close(context.getPackageName(),
                        builder.clientId);
                // Unbinding right after close makes this connection single-use; TeldaVikDialog
                // drops its reference in dismiss so that a later show binds anew.
                this.disconnect();
                if (this.dismissListener != null && isShowing) {
                    // onDismiss gets null rather than a DialogInterface, and it runs on the
                    // handler thread while this lock is held.
                    this.dismissListener.onDismiss(null);
                }
                isShowing = false;
            } catch (RemoteException e) {
                Log.d(TAG, "Failed to register ");
                // A failed close still unbinds, but leaves isShowing and the dismiss listener
                // untouched.
                this.disconnect();
            }
        }

    }


    /**
     * connect to dialog service
     */
    public void connect() {
        synchronized (this) {
            Log.v(TAG, "connect");
            if (!bound) {
                // The intent's action is the IDialogService class name. bound takes the helper's
                // boolean result; the service object itself arrives later in onServiceConnected.
                Intent intent = new Intent(IDialogService.class.getName());
                bound = SystemHelper.bindServiceByAction(context, intent, this,
                        Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * disconnect from dialog service
     */
    public void disconnect() {
        synchronized (this) {
            if (bound) {
                Log.v(TAG, "Disconnecting from Dialog Service");
                try {
                    // unbindService throws IllegalArgumentException when this connection is not
                    // registered with the context; that is logged and bound is still cleared.
                    context.unbindService(this);
                } catch (IllegalArgumentException e) {
                    Log.v(TAG, "disconnect failed: " + e);
                }
                bound = false;
            }
        }
    }

    public TeldaVikDialog.Builder getmBuilder() {
        return builder;
    }

    public synchronized boolean isConnected() {
        return service != null && bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.v(TAG, "Connected to Dialog Service");

        synchronized (this) {
            this.service = IDialogService.Stub.asInterface(service);
            // Registration runs inside this lock, and isConnected takes the same lock, so the
            // handler thread cannot see a ready connection before RegisterClient has returned.
            if (this.service != null && this.callBack != null) {
                this.callBack.onDialogConnected();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.v(TAG, "Disconnected from Dialog Service");
        synchronized (TeldaVikDialogConnection.this) {
            // Only the service is cleared; bound stays true, so isConnected is false while the
            // binding is still held.
            service = null;
        }
    }

    public void setmBuilder(TeldaVikDialog.Builder builder) {
        this.builder = builder;
    }

    public void showDialog(Long timeout) {
        synchronized (this) {
            if (service == null || !bound) {
                throw new IllegalStateException(
                        "not connected to DialogService");
            }
            try {
                // The layout type chosen in Builder.create decides which call and which Bundle
                // keys are used; a value matching neither sends nothing but still sets isShowing.
                if (builder.layoutType == TeldaVikDialogContants.defaultLayout) {
                    Bundle args = new Bundle();
                    args.putString(
                            TeldaVikDialogContants.clientPkg,
                            context.getPackageName());
                    args.putInt(TeldaVikDialogContants.clientId,
                            builder.clientId);
                    args.putCharSequence(TeldaVikDialogContants.LeftButtonText,
                            this.builder.leftButtonText);
                    args.putCharSequence(TeldaVikDialogContants.RightButtonText,
                            this.builder.rightButtonText);
                    args.putCharSequence(TeldaVikDialogContants.Message,
                            this.builder.message);
                    args.putLong(TeldaVikDialogContants.TIMEOUTSTR,
                            timeout);
                    args.putInt("LayoutParamsType",
                            this.builder.layoutParamsType);
                    args.putInt("Level",
                            this.builder.level);
                    this.service.showDefaultComponet(args, listener);
                } else if (builder.layoutType == TeldaVikDialogContants.customLayout) {
                    Bundle args = new Bundle();
                    args.putString(
                            TeldaVikDialogContants.clientPkg,
                            context.getPackageName());
                    args.putInt(TeldaVikDialogContants.clientId,
                            builder.clientId);
                    // Class loader is set so TeldaVikRemoteViews can be unparcelled from this
                    // bundle.
                    args.setClassLoader(TeldaVikRemoteViews.class
                            .getClassLoader());
                    // Either view may be null; both keys are written on every custom-layout show.
                    args.putParcelable(
                            TeldaVikDialogContants.CUSTOMVIEW_STR,
                            this.builder.customerView);
                    args.putParcelable(
                            TeldaVikDialogContants.SMART_CUSTOMVIEW_STR,
                            this.builder.smartCustomerView);
                    args.putLong(TeldaVikDialogContants.TIMEOUTSTR,
                            timeout);
                    args.putInt("LayoutParamsType",
                            this.builder.layoutParamsType);
                    args.putInt("Level",
                            this.builder.level);
                    this.service.showCustomComponent(args, listener);

                }
                isShowing = true;
            } catch (RemoteException e) {
                Log.d(TAG, "Failed to register ");
            }
        }
    }

    public static interface CallBack {
        void OnClick(int buttonIdx);
    }

    public static interface connectionCallBack extends CallBack {

        void onDialogConnected();

    }

    /**
     * Bridges the app's optional CallBack to connection events: clicks are passed through, and
     * connection readiness triggers registration.
     */
    static class CallBackAdapter implements connectionCallBack {

        /**
         * May be null; OnClick then drops the click.
         */
        final CallBack callBack;

        TeldaVikDialogConnection connection;

        CallBackAdapter(CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void OnClick(int buttonIdx) {
            if (this.callBack != null) {
                this.callBack.OnClick(buttonIdx);
            }
        }

        @Override
        public void onDialogConnected() {
            // connection must be set before the service connects, or this call fails on null;
            // TeldaVikDialog sets it before connect.
            this.connection.RegisterClient();
        }

    }

    static class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TeldaVikDialogConnection m;
            Bundle arg;
            long timeout = 0;
            switch (msg.what) {
                case 0:
                    m = (TeldaVikDialogConnection) msg.obj;
                    if (m == null)
                        return;
                    // msg.getData never returns null, and a missing timeout key reads as 0, so a
                    // plain show passes 0 to showDialog.
                    arg = msg.getData();
                    if (arg != null) {
                        timeout = arg.getLong(TeldaVikDialogContants.TIMEOUTSTR);
                    }
                    {
                        // wait for the service connection, up to 21 tries
                        int count = 0;
                        // Polls up to 21 times, 100 ms apart, for about 2.1 seconds, then gives up
                        // silently. The handler thread is blocked meanwhile, so later requests for
                        // every dialog wait.
                        while (true) {
                            Log.i(TAG, "count is : " + count);
                            if (m.isConnected()) {
                                Log.i(TAG, "count is : " + count + " show");
                                m.showDialog(timeout);
                                // Every path inside the loop returns, so control never falls into
                                // case 1.
                                return;
                            }
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (count++ == 20) {
                                return;
                            }
                        }

                    }
                case 1:
                    m = (TeldaVikDialogConnection) msg.obj;
                    arg = msg.getData();
                    if (m == null) {
                        return;
                    }
                    {
                        int count = 0;
                        // Same polling with 20 ms sleeps: after about 0.42 seconds the close is
                        // dropped without calling closeDialog.
                        while (true) {
                            Log.i(TAG, "count is : " + count);
                            if (m.isConnected()) {
                                m.closeDialog();
                                return;
                            } else {
                                try {
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (count++ == 20) {
                                    return;
                                }
                            }
                        }
                    }

            }
        }

    }
}
