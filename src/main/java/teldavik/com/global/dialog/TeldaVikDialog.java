/*
 * Lets an app describe a dialog with Builder and then show, refresh or close it through a separate
 * dialog service. Builder collects text, button labels, custom views, level and window type.
 * create fixes the layout type and takes a new client id. The dialog keeps a local showing flag
 * and, on first need, builds a TeldaVikDialogConnection that starts binding. show sends what 0 and
 * dismiss or the timer sends what 1, each carrying that connection. The update methods change
 * Builder fields and resend a show on the same connection and id.
 */
package teldavik.com.global.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RemoteViews;

import teldavik.com.global.dialog.TeldaVikDialogConnection.CallBackAdapter;
import teldavik.com.global.messagecentral.TeldaVikMessageContants;

/**
 * Client-side handle for one dialog shown by the dialog service. Show and close requests go as
 * messages to the shared handler thread in TeldaVikDialogConnection, so these calls return before
 * the service is contacted.
 */
public class TeldaVikDialog {

    /**
     * Local view of the dialog's state only; it flips when a request is queued, before the handler
     * thread has reached the service.
     */
    boolean showing = false;

    Builder builder = null;

    private TeldaVikDialog(Builder builder) {
        this.builder = builder;
    }

    private TeldaVikDialogConnection getConnection() {
        // One connection per Builder. The adapter's connection must be set before connect, because
        // binding can finish and call onDialogConnected, which registers through that field.
        if (builder.connection == null) {
            CallBackAdapter cAdapter = new CallBackAdapter(builder.callBack);
            TeldaVikDialogConnection siteConnetion = new TeldaVikDialogConnection(builder, cAdapter);
            siteConnetion.dismissListener = dismissListener;
            cAdapter.connection = siteConnetion;
            builder.connection = siteConnetion;
            siteConnetion.connect();
        }
        return builder.connection;
    }


    public void dismiss() {
        if (showing) {
            showing = false;
        }
        // Close requests are queued like show requests, so a close sent after a show is handled
        // after it on the single handler thread.
        Message message = TeldaVikDialogConnection.handler.obtainMessage();
        message.obj = getConnection();
        message.what = 1;
        message.sendToTarget();
        // Clearing the field makes the next show build and bind a new connection; the queued
        // message still holds the old one, so the close reaches it.
        builder.connection = null;
    }

    private static final String TAG = "TeldaVikDialog";

    private DialogInterface.OnDismissListener dismissListener = new DialogDismissHandler(this);

    private Runnable autoDismissRunnable = null;

    public int getId() {
        return builder.clientId;
    }


    public boolean isShowing() {
        return showing;
    }

    public void setLayoutParamsType(int type) {
        builder.layoutParamsType = type;
    }

    // 设置为最顶层,显示到其他popwiondow之上
    public void setToTopLayer() {
        builder.layoutParamsType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }

    /**
     * show dialog
     */
    public void show() {
        if (!showing) {
            showing = true;
            Message message = TeldaVikDialogConnection.handler.obtainMessage();
            message.obj = getConnection();
            message.what = 0;
            message.sendToTarget();
        } else {
            Log.e(TAG, "You have use show() before! if you want show again, you can use update(RemoteViews view)");
        }
    }

    /**
     * show dialog
     *
     * @param timeout 超时(ms):超出该时间,窗口自动消失(delay millis);
     */
    public void show(Long timeout) {
        // Unboxing throws on a null timeout. Zero or negative means no auto-dismiss, so show(0L)
        // behaves like show().
        if (timeout <= 0) {
            show();
            return;
        }
        if (showing) {
            Log.e(TAG, "You have use show(), and not dissmis()");
            return;
        } else {
            showing = true;
            Message message = TeldaVikDialogConnection.handler.obtainMessage();
            message.obj = getConnection();
            // The empty Bundle carries no timeout key, so the handler reads 0 and the expiry is
            // left to the delayed close scheduled below.
            message.setData(new Bundle());
            message.what = 0;
            message.sendToTarget();
            scheduleAutoDismiss(timeout);
        }
    }

    // 调度器：经过指定时间后，关闭dialog
    private void scheduleAutoDismiss(long delayMillis) {
        if (!showing) {
            return;
        }
        // Two delayed actions are queued for the same delay: a what 1 close carrying this
        // connection, and an AutoDismissRunnable; update(String, long) cancels both.
        Message message = TeldaVikDialogConnection.handler.obtainMessage();
        message.obj = getConnection();
        message.what = 1;
        TeldaVikDialogConnection.handler.sendMessageDelayed(message, delayMillis);
        autoDismissRunnable = new AutoDismissRunnable(this);
        TeldaVikDialogConnection.handler.postDelayed(autoDismissRunnable, delayMillis);
    }


    public void update(String text) {
        if (builder.customerView == null) {
            builder.message = text;
            // Resetting showing lets show() send again instead of logging; the new text reaches
            // the service through the same connection and client id.
            showing = false;
            show();
        } else {
            Log.i("feifei", "Please use 'update(RemoteViews view)' for customer view!");
        }
    }


    public void update(RemoteViews view) {
        Log.i("feifei", "update RemoteViews!!!");
        // RemoteViews updates apply only to a dialog already shown; otherwise nothing is changed,
        // not even the stored view.
        if (!showing) {
            Log.i("feifei", "Please use show() first!");
            return;
        }
        builder.customerView = view;
        showing = false;
        show();
    }

    public void update(TeldaVikRemoteViews view) {
        Log.i("feifei", "update RemoteViews!!!");
        if (!showing) {
            Log.i("feifei", "Please use show() first!");
            return;
        }
        builder.smartCustomerView = view;
        showing = false;
        show();
    }


    /**
     * 根据timeout，更新指定dialog的内容和显示效果
     *
     * @param text    更新的文字
     * @param timeout 剩余有效时间
     */
    public void update(String text, long timeout) {
        if (builder.customerView == null) {
            builder.message = text;
            if (builder.connection != null) {
                // removeMessages matches both what 1 and this connection object, so only this
                // dialog's pending close is dropped. For example, show(5000L) followed by
                // update(text, 3000L) one second later leaves a close due three seconds after the
                // update.
                TeldaVikDialogConnection.handler.removeMessages(1, builder.connection);
            }
            if (autoDismissRunnable != null) {
                TeldaVikDialogConnection.handler.removeCallbacks(autoDismissRunnable);
            }
            showing = false;
            show(timeout);
        } else {
            Log.i("feifei", "Please use 'update(RemoteViews view)' for customer view!");
        }
    }

    /**
     * Fields are package-private so the connection reads them directly when building the request
     * Bundle.
     */
    public static class Builder {

        CharSequence message;
        CharSequence leftButtonText;
        CharSequence rightButtonText;
        Context context;
        TeldaVikDialogConnection.CallBack callBack;
        TeldaVikDialogConnection connection = null;
        /**
         * Stays -1 until create assigns an id; each create call takes a new id, even on the same
         * Builder.
         */
        int clientId = -1;
        int layoutType = 0;
        /**
         * -1 means no level. setLevel stores the enum ordinal, and any level of 0 or more makes
         * create switch the window type to TYPE_SYSTEM_ERROR.
         */
        int level = -1;
        // 默认是窗口悬浮窗口,可以显示到其他popupwindow之上
        int layoutParamsType = WindowManager.LayoutParams.TYPE_PHONE;

        RemoteViews customerView = null;

        TeldaVikRemoteViews smartCustomerView = null;

        RemoteViews remoteViews = null;
        DialogInterface.OnDismissListener onDismissListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public TeldaVikDialog create() {
            // A custom view of either kind selects the custom layout; with neither set, the
            // service gets text and button labels.
            if (customerView == null && smartCustomerView == null) {
                layoutType = TeldaVikDialogContants.defaultLayout;
            } else {
                layoutType = TeldaVikDialogContants.customLayout;
            }
            clientId = TeldaVikDialogConnection.nextId();
            if (level > -1) {
                layoutParamsType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            return new TeldaVikDialog(this);
        }

        public Context getContext() {
            return this.context;
        }

        public Builder setCallBack(
                TeldaVikDialogConnection.CallBack listener) {
            this.callBack = listener;
            return this;
        }


        public Builder setCustomerView(RemoteViews view) {
            this.customerView = view;
            return this;
        }

        public Builder setCustomerView(TeldaVikRemoteViews view) {
            this.smartCustomerView = view;
            return this;
        }

        public Builder setLeftButtonText(int resId) {
            this.leftButtonText = context.getText(resId);
            return this;
        }

        public Builder setLeftButtonText(String text) {
            this.leftButtonText = text;
            return this;
        }

        /**
         * @param level see the MessageLevel in TeldaVikMessageContants
         */
        public TeldaVikDialog.Builder setLevel(
                TeldaVikMessageContants.MessageLevel level) {
            if (level == null) {
                return this;
            }
            this.level = level.ordinal();
            return this;
        }

        public Builder setMessage(CharSequence s) {
            this.message = s;
            return this;
        }

        public Builder setMessageText(int resId) {
            this.message = context.getText(resId);
            return this;
        }

        public Builder setMessageText(String text) {
            this.message = text;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // A second call after a non-null listener throws; passing null leaves the slot free.
            if (this.onDismissListener != null) {
                throw new IllegalStateException(
                        "OnDismissListener is already exsit");
            }
            this.onDismissListener = listener == null ? null : listener;
            return this;
        }

        public Builder setRightButtonText(int resId) {
            this.rightButtonText = context.getText(resId);
            return this;
        }

        public Builder setRightButtonText(String text) {
            this.rightButtonText = text;
            return this;
        }

        public Builder setTitle(int resId) {
            return this;
        }

    }
}
