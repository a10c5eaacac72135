/*
 * Extends ContextAsyncTask with an optional progress dialog and a Callback2 listener, and can bind
 * the task to a Page instead of a bare Context. onPreExecute calls onPrepare, posts the dialog's
 * show to the UI thread and calls callback.onEnd. Results pass through onResultReady and then
 * callback.onResult2. Errors pass through onErrorReceived, callback.onError and the parent's
 * logging. onFinished keeps the dialog up for at least minDisplayMillis, then calls onDismissed
 * and callback.onStart2. Cancelling the dialog cancels the task, and onCancelled closes the dialog
 * and stops any pending delayed dismiss.
 */
package com.evrovan.map.android.maps.async;

import android.content.Context;
import android.content.DialogInterface;

import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.widget.dialog.ProcessDialog;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 增加一个进度条绑定二次回调时间
 * 
 * 
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class DialogAsyncTask<Params, Progress, Result> extends ContextAsyncTask<Params, Progress, Result>
        implements DialogInterface.OnCancelListener {

    protected Context context;

    /**
     * 返回 当前的上下文context，如果page不能生成就返回null
     */
    @Override
    protected Context getActiveContext() {
        // When a Page is bound, its detached state alone decides whether a context exists, and the
        // parent's registered lookup is not consulted.
        if (page != null) {
            if (!page.isPageDetached()) { return page.getContext(); }
            return null;
        }
        return super.getActiveContext();
    }

    protected boolean showDialog = false;

    public DialogAsyncTask(Context context) {
        this(context, false, false);
    }

    public DialogAsyncTask(Page page) {
        // The Page's context is registered through the parent. A null page gives a null context,
        // so the task cancels itself in onPreExecute.
        this(page == null ? null : page.getContext());
        // page is assigned only after the delegated constructor returns, so until then
        // getActiveContext falls back to the parent lookup.
        this.page = page;
    }

    public DialogAsyncTask(Page page, boolean showDialog, boolean cancelable) {
        this(page == null ? null : page.getContext(), showDialog, cancelable);
        this.page = page;
    }

    // process dialog
    private ProcessDialog dialog;
    // 进度框最短显示时间
    private final long minDisplayMillis = 800;
    /**
     * The value -1 means the dialog was never shown. onFinished then computes an interval far
     * above 800 and dismisses at once.
     */
    private long dialogShownAt = -1;
    // dismiss timer
    private Timer dismissTimer;

    /**
     * Each hook is a no-op by default, so callers override only what they need. onSuccess,
     * onResult2 and onError receive resultTag.
     */
    public static class Callback2<Result> {

        /**
         * 任务结束、进度框关闭后调用
         */
        protected void onStart2() {

        }

        /**
         * Reached through onSuccess2, that is, when the task is cancelled while its context is
         * still live.
         */
        protected void onSuccess(String tag) {

        }

        protected void onResult2(String tag, Result result) {

        }

        protected void onError(String tag, Throwable ex) {

        }

        /**
         * ContextAsyncTask#onPreExecute()
         */
        protected void onEnd() {

        }
    }

    /**
     * Passed as the tag argument to callback.onSuccess, onResult2 and onError.
     */
    protected String resultTag = "";

    /** The params of the running query, where a subclass keeps them. */
    protected Params taskParams;

    private Callback2<Result> callback;

    public DialogAsyncTask(Context context, boolean showDialog, boolean cancelable) {
        this(context, showDialog, cancelable, null);
    }

    public DialogAsyncTask(Context context, boolean showDialog, boolean cancelable,
            final Callback2<Result> callback2) {
        this(context, showDialog, 0, cancelable, callback2);
    }

    /**
     * 构造对象
     * 
     * @param showDialog 是否显示等待
     * @param cancelable 等待是否可以取消
     */
    public DialogAsyncTask(Context context, boolean showDialog, final int messageRes, final boolean cancelable,
            final Callback2<Result> callback2) {
        super(context);
        this.context = context;

        this.showDialog = showDialog;
        // The dialog is built in a posted UI step, so it may still be null when onPreExecute or
        // the message setters run. Each of them checks for null.
        if (showDialog && context != null) {
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    dialog = new ProcessDialog(DialogAsyncTask.this.context, messageRes);
                    dialog.setCanceledOnTouchOutside(true);

                    dialog.setCancelable(cancelable);
                    // Only a cancelable dialog reports back through onCancel, which cancels the
                    // task.
                    if (cancelable) {
                        dialog.setOnCancelListener(DialogAsyncTask.this);
                    }
                }
            });
        }
        callback = callback2;
    }

    /**
     * Replaces any callback given to the constructor and returns this for chaining.
     */
    public DialogAsyncTask<Params, Progress, Result> setCallback(Callback2<Result> callback2) {
        callback = callback2;
        return this;
    }

    private Page page = null;

    /**
     * Has no effect unless showDialog was set. A null message, or a dialog not yet built, is
     * ignored.
     */
    public void setDialogMessage(final CharSequence message) {
        if (showDialog) {
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    if (null != dialog && null != message) {
                        dialog.setMessage(message);
                    }
                }
            });
        }
    }

    public void setDialogMessageRes(final int messageRes) {
        if (showDialog) {
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    if (null != dialog && null != context) {
                        dialog.setMessage(context.getString(messageRes));
                    }
                }
            });
        }
    }

    @Override
    protected final void onPreExecute() {
        // The parent may cancel the task here. The second check keeps onPrepare, the dialog and
        // onEnd from running for a task whose context is gone.
        super.onPreExecute();
        if (getActiveContext() == null)
            return;

        onPrepare();
        if (showDialog) {
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    if (dialog != null) {
                        NavUiController.getInstance().cancelToast();

                        // The time is recorded in the UI step, just before show, for the
                        // minimum-display check in onFinished.
                        dialogShownAt = System.currentTimeMillis();
                        dialog.show();
                    }
                }
            });
        }
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    protected final void onResult(Result result) {
        onResultReady(result);
        if (callback != null) {
            callback.onResult2(resultTag, result);
        }
    }

    @Override
    protected final void onFinished() {
        // Example: shown at 1000 ms and finished at 1300 ms gives an interval of 300, so a timer
        // fires 500 ms later. Finished at 2000 ms gives 1000, which is above 800, so the dismiss
        // is posted at once.
        if (showDialog) {
            long dialogShownInterval = System.currentTimeMillis() - dialogShownAt;
            if (dialogShownInterval <= minDisplayMillis) {
                // The TimerTask runs on the Timer's own thread. The dismiss, onDismissed and
                // onStart2 are posted to the UI thread, in that order.
                final Timer timer = new Timer();
                this.dismissTimer = timer;
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Cancelling this one-shot Timer ends its thread once this run completes.
                        timer.cancel();
                        UiThread2.runOnUiThread(new Runnable() {
                            public void run() {
                                if (null != dialog) {
                                    dialog.dismiss();
                                }
                                // On this delayed path, onDismissed and onStart2 run in the UI
                                // step after dismiss. On the other paths they run right away
                                // within onFinished.
                                onDismissed();
                                if (callback != null) {
                                    callback.onStart2();
                                }
                            }
                        });
                    }
                }, minDisplayMillis - dialogShownInterval);
            } else {
                UiThread2.runOnUiThread(new Runnable() {
                    public void run() {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
                onDismissed();
                if (callback != null) {
                    callback.onStart2();
                }
            }
        } else {
            onDismissed();
            if (callback != null) {
                callback.onStart2();
            }
        }
    }

    @Override
    protected final void handleError(Throwable ex) {
        onErrorReceived(ex);
        if (callback != null) {
            callback.onError(resultTag, ex);
        }
        // 记录错误情况
        super.handleError(ex);
    }

    @Override
    protected void onCancelled() {
        // The parent runs first and may call onSuccess2, and so callback.onSuccess, before the
        // posted dismiss closes the dialog.
        super.onCancelled();
        if (showDialog) {
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    if (null != dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            // Stopping the timer keeps a pending delayed dismiss, onDismissed and onStart2 from
            // firing after cancellation.
            if (dismissTimer != null) {
                dismissTimer.cancel();
                dismissTimer = null;
            }
        }
    }

    // ========================================================================

    protected void onDismissed() {

    }

    /**
     * Listener for the dialog's cancel. It is registered only when the dialog is cancelable.
     */
    public void onCancel(DialogInterface dialog) {
        this.cancel(true);
    }

    protected void onErrorReceived(Throwable ex) {
        // Default behavior
    }

    /**
     * 子类实现
     * 
     * @param result
     */
    protected void onResultReady(Result result) {
        // Default behavior
    }

    /**
     * Implements the parent's cancellation hook by passing resultTag to callback.onSuccess.
     */
    protected void onSuccess2() {
        // Default behavior
        if (callback != null) {
            callback.onSuccess(resultTag);
        }
    }

    // 显示进度框之前，子类可做准备
    protected void onPrepare() {
        // Default behavior
    }
}
