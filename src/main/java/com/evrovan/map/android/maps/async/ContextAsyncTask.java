/*
 * Runs a background query through runQuery for an Android Context, and delivers the outcome only
 * while that context is still usable. The constructor registers the context with the
 * SogouMapApplication under its class's canonical name, and getActiveContext reads it back by that
 * key. A missing entry, an entry of another class, or a finishing Activity all count as gone.
 * onPreExecute cancels the task when the context is gone. doInBackground keeps any thrown error in
 * taskError instead of propagating it. onPostExecute then calls handleError or onResult and ends
 * with onFinished on every path.
 */
package com.evrovan.map.android.maps.async;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.IOException;

/**
 * 支持context绑定的AsyncTask，context的ApplicationContext必须是SogouMapApplication
 * 
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class ContextAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    // 第一个执行参数
    protected Params params = null;
    // 保存活动context的Application
    private final SogouMapApplication app;
    // 记录关联的类名
    private final String contextClassName;
    // 后台执行时的错误
    private Throwable taskError;
    // 后台线程的优先级，大于19时不调整
    private int threadPriority = 20;

    /**
     * 注册自身Context
     * 
     * @param context
     * @throws IllegalArgumentException
     */
    public ContextAsyncTask(Context context) {
        super(null);

        // A null context is allowed. app and contextClassName then stay null, getActiveContext
        // always returns null, and onPreExecute cancels the task.
        if (context != null) {
            // Any context whose application object is not a SogouMapApplication is rejected with
            // IllegalArgumentException.
            if (!(context.getApplicationContext() instanceof SogouMapApplication)) {
                throw new IllegalArgumentException("context bound to this task must be a atlasapp context (SogouMapApplication)");
            }

            this.app = (SogouMapApplication) context.getApplicationContext();
            this.contextClassName = context.getClass().getCanonicalName();
            // getActiveContext later looks the context up by this same class-name key.
            this.app.setActiveContext(contextClassName, context);
        } else {
            this.app = null;
            this.contextClassName = null;
        }
    }

    protected Context getActiveContext() {
        if (app == null)
            return null;

        try {
            Context ctx = app.getActiveContext(contextClassName);
            // Rejects a missing entry, or one whose class no longer matches the registered name.
            if (ctx == null || !contextClassName.equals(ctx.getClass().getCanonicalName())) {
                return null;
            }
            // A finishing Activity counts as gone, so no result handler reaches a closing screen.
            if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
                return null;
            }
            return ctx;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the first argument in params so that handleError can read its request URL later.
     * Returns false instead of throwing when execute fails.
     */
    final public boolean startTask(Params... params) {
        if (params != null && params.length > 0)
            this.params = params[0];
        try {
            super.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPreExecute() {
        // With no live context the task cancels itself here. Subclasses that call super must check
        // the context again before doing their own setup.
        if (getActiveContext() == null) {
            Logger2.debug(ContextAsyncTask.class.getSimpleName(), "skipping pre-exec handler for task " + hashCode()
                    + " (context is null)");
            cancel(true);
            return;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Result doInBackground(Params... params) {
        // Stores the first argument again, which covers tasks started through execute rather than
        // startTask.
        if (params != null && params.length > 0)
            this.params = params[0];
        // The current priority is read first so that the finally block can restore it after the
        // query.
        int tid = Process.myTid();
        int oldPriority = Process.getThreadPriority(tid);
        if (shouldBoostPriority()) {
            Process.setThreadPriority(threadPriority);
        }

        try {
            Result query = runQuery(params);
            // 通过onResult发出消息，给界面线程
            return query;
        } catch (Throwable e) {
            e.printStackTrace();
            taskError = e;
            return null;
        } finally {
            if (shouldBoostPriority()) {
                Process.setThreadPriority(oldPriority);
            }
        }
    }

    private boolean shouldBoostPriority() {
        return threadPriority <= 19;
    }

    /**
     * Clamps the value to -20..19. For example, 25 becomes 19 and -30 becomes -20. After any call,
     * shouldBoostPriority is true, so doInBackground always sets and then restores the priority.
     */
    public final void setThreadPriority(int priority) {
        if (priority > 19) {
            threadPriority = 19;
        } else if (priority < -20) {
            threadPriority = -20;
        } else {
            threadPriority = priority;
        }
    }

    @Override
    final protected void onPostExecute(final Result result) {
        // With the context gone, onResult and handleError are skipped, but onFinished still runs
        // so that cleanup such as closing a dialog happens.
        if (getActiveContext() == null) {
            Logger2.debug(ContextAsyncTask.class.getSimpleName(), "skipping post-exec handler for task " + hashCode()
                    + " (context is null)");
            onFinished();
            return;
        }
        if (taskError != null) {
            handleError(taskError);
        } else {
            onResult(result);
        }
        onFinished();
    }

    protected abstract Result runQuery(Params... params) throws Exception;

    /**
     * Only records failures in the session log and never rethrows. HTTP status errors log the URL,
     * status code and ret value, and POST errors add the request body when it can be read. Parse
     * errors log the request URL when the first parameter is an AbstractQueryParams. Other
     * exceptions, IllegalArgumentException included, are not logged, and failures while logging
     * are swallowed.
     */
    protected void handleError(Throwable ex) {
        if (ex != null) {
            try {
                if (ex instanceof AbstractQuery.HttpStatusException) {
                    AbstractQuery.HttpStatusException httpError = (AbstractQuery.HttpStatusException) ex;
                    final int ret = ((AbstractQuery.HttpStatusException) ex).getRet();
                    int httpRet = httpError.getStatusCode();

                    if (httpError.isGet()) {
                        if (!EmptyUtils.isEmpty(httpError.getUrl())) {
                            SessionLog.logException(SessionLog.buildGetErrorLog(httpError.getUrl(), httpRet, ret));
                        }
                    } else {
                        if (!EmptyUtils.isEmpty(httpError.getUrl())) {
                            String requestStr = SessionLog.readEntityToString(((AbstractQuery.HttpStatusException) ex).getEntity());
                            if (requestStr != null) {
                                SessionLog.logException(SessionLog.buildPostErrorLog(httpError.getUrl(), httpRet, ret, requestStr));
                            }
                        }
                    }

                } else if (ex instanceof AbstractQuery.ParseException) {
                    String url = null;
                    if (params != null && params instanceof AbstractQueryParams) {
                        url = ((AbstractQueryParams) params).getRequestUrl();
                    }
                    SessionLog.logException(SessionLog.buildParseErrorLog(url));
                } else if (ex instanceof IllegalArgumentException) {

                }
            } catch (Exception ignored) {
            }
        }
    }

    // 后台执行成功且context仍有效时调用
    protected void onResult(final Result result) {
    }

    // 每次执行结束时调用
    protected void onFinished() {
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // onSuccess2 runs only when the cancelled task's context is still live.
        if (getActiveContext() == null) {
            Logger2.debug(ContextAsyncTask.class.getSimpleName(), "skipping post-exec handler for task " + hashCode()
                    + " (context is null)");
            return;
        }
        onSuccess2();
    }

    /**
     * 任务取消且context仍有效时调用
     */
    protected abstract void onSuccess2();

    public boolean isRunning() {
        return this.getStatus() == Status.RUNNING;
    }
}
