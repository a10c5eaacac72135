/*
 * Runs a background job bound to the Context that started it, and skips result handling when that
 * caller is gone. The constructor stores the caller in the application object under the caller's
 * class name. getCallingContext looks it up again before onPreExecute, onPostExecute and
 * onCancelled act. executeInBackground does the work at an optional thread priority, and any
 * Throwable it throws is kept rather than rethrown. onPostExecute then routes to fail or success
 * and always finishes with executeComplete.
 */
package com.evrovan.map.android.maps.async;

import android.app.Activity;
import android.content.Context;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.Map;

public abstract class BetterAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Bounds follow the android.os.Process nice scale, where -20 is the most urgent and 19 the
     * least; setPriority clamps into this range.
     */
    private static final int THREAD_HIGHEST_PRIORITY = -20;
    private static final int THREAD_LOWEST_PRIORITY = 19;
    private final SogouMapApplication mContext;
    private final String mCallerId;
    /**
     * Set only by doInBackground when executeInBackground throws; onPostExecute reads it to choose
     * fail over success.
     */
    private Throwable mExcpetion;

    /**
     * First execute argument, kept so fail can pull a request URL from it when it is an
     * AbstractQueryParams.
     */
    protected Params mParams = null;
    // above THREAD_LOWEST_PRIORITY means the thread priority is left untouched
    private int mPriority = 20;

    /**
     * @param context bound to this AsyncTask (strongly encouraged)
     */
    public BetterAsyncTask(final Context context) {
        super(null);

        // A null context is allowed; getCallingContext then always returns null, so onPreExecute
        // cancels the task and the result handlers are skipped.
        if (context != null) {
            if (!(context.getApplicationContext() instanceof SogouMapApplication)) {
                throw new IllegalArgumentException(
                        "context bound to this task must be a sogoumap context (SogouMapApplication)");
            }

            mContext = (SogouMapApplication) context.getApplicationContext();

            // The caller's class name is the key under which the application keeps the context;
            // getCallingContext looks it up later by the same key.
            mCallerId = context.getClass().getCanonicalName();

            mContext.setActiveContext(mCallerId, context);
        } else {
            mContext = null;
            mCallerId = null;
        }
    }

    /**
     * fetch calling context
     *
     * @return calling Context; null if caller activity has disappeared
     */
    protected Context getCallingContext() {
        if (mContext == null) {
            return null;
        }

        // Returns null rather than a stale context when nothing is registered under the key, the
        // registered context is of another class, or it is a finishing Activity; any exception
        // during the check also yields null.
        try {
            final Context activeContext = mContext.getActiveContext(mCallerId);
            // make sure context is still valid
            if (activeContext == null || !mCallerId.equals(activeContext.getClass().getCanonicalName())) {
                return null;
            }

            if (activeContext instanceof Activity) {
                final Activity activity = (Activity) activeContext;
                // activity got killed, can't update the view...
                if (activity.isFinishing()) {
                    return null;
                }
            }

            return activeContext;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * safe version of excute, to avoid IllegalStateException happend.
     *
     * @param pParams
     * @return if or not to execute
     */
    public final boolean safeExecute(Params... pParams) {
        boolean result = false;
        // Kept here as well as in doInBackground, so mParams is set even if the task never reaches
        // the background step.
        if (pParams != null && pParams.length>0) {
            mParams = pParams[0];
        }
        // Any exception thrown by execute is printed and reported as false instead of propagating;
        // true means only that execute returned normally.
        try {
            super.execute(pParams);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no caller there is nobody to show results to, so the task cancels itself here.
     */
    @Override
    protected void onPreExecute() {
        // if calling context no longer exists then skip executing task
        if (getCallingContext() == null) {
            SogouMapLog.d(BetterAsyncTask.class.getSimpleName(),
                    "skipping pre-exec handler for task " + hashCode() + " (context is null)");

            // spawned pre-exec with no calling context so disregard
            this.cancel(true);

            return;
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        if (params != null && params.length>0) {
            mParams = params[0];
        }
        // The old priority is saved and restored in finally, so the worker thread returns to it
        // whether executeInBackground returned or threw.
        int mOldPri = android.os.Process.getThreadPriority(android.os.Process.myTid());

        if( hasSetPriority() ){
            android.os.Process.setThreadPriority(mPriority);
        }

        try {
            return executeInBackground(params);
        } catch (Throwable e) {
        	// Every Throwable, Errors included, is stored instead of thrown and null is returned;
        	// onPostExecute then hands it to fail.
        	e.printStackTrace();
            mExcpetion = e;
            return null;
        } finally {
            if( hasSetPriority() ){
                android.os.Process.setThreadPriority(mOldPri);
            }
        }
    }

    private boolean hasSetPriority(){
        // mPriority starts at 20, one past the lowest valid value, meaning unset; once setPriority
        // has been called this is always true.
        return mPriority <= THREAD_LOWEST_PRIORITY;
    }

    public final void setPriority(int priority) {
        // Out-of-range values are clamped, e.g. 25 becomes 19 and -30 becomes -20.
        if (priority > THREAD_LOWEST_PRIORITY) {
            mPriority = THREAD_LOWEST_PRIORITY;
        } else if (priority < THREAD_HIGHEST_PRIORITY) {
            mPriority = THREAD_HIGHEST_PRIORITY;
        } else{
            mPriority = priority;
        }
    }

    /**
     * runs on a background thread & should NOT be used to update any UI
     * components
     *
     * @param params
     * @return result of asynchronous call
     */
    protected abstract Result executeInBackground(final Params... params) throws Throwable;

    @Override
    protected final void onPostExecute(final Result result) {
        // if calling context no longer exists then skip executing task
        if (getCallingContext() == null) {
            SogouMapLog.d(BetterAsyncTask.class.getSimpleName(),
                    "skipping post-exec handler for task " + hashCode() + " (context is null)");

            // When the caller is gone, success and fail are skipped but executeComplete still
            // runs, so completion handling happens on both paths.
            executeComplete();
            return;
        }

        if (mExcpetion != null) {
            fail(mExcpetion);
        } else {
            success(result);
        }

        executeComplete();
    }

    /**
     * called upon failed asynchronous call iff calling context exists
     */
    protected void fail(Throwable exc) {

        // Only HTTP status failures and parse errors are logged; other throwables fall through,
        // and any exception raised while building or sending the log is swallowed so reporting
        // cannot fail the callback.
        if (exc != null) {
            try {
                if (exc instanceof AbstractQuery.HttpStatusException) {
                    AbstractQuery.HttpStatusException httpStatusException = (AbstractQuery.HttpStatusException)exc;
                    int blowfogRet = httpStatusException.getRet();
                    int statusCode = httpStatusException.getStatusCode();
                    // GET failures log URL, status code and ret value; POST failures also read the
                    // request entity into a string and log nothing if that comes back null.
                    if (httpStatusException.isGet()) {
                        if (!NullUtils.isNull(httpStatusException.getUrl())) {
                            Map<String, String> log = LogUtils.makeHttpGetFailLog(httpStatusException.getUrl(), statusCode, blowfogRet);
                            LogUtils.sendExceptionLog(log);
                        }
                    } else {
                        if (!NullUtils.isNull(httpStatusException.getUrl())) {
                            String entity = LogUtils.retrieveInputStream(((AbstractQuery.HttpStatusException) exc).getEntity());
                            if (entity != null) {
                                Map<String, String> log = LogUtils.makeHttpPostFailLog(httpStatusException.getUrl(), statusCode, blowfogRet, entity);
                                LogUtils.sendExceptionLog(log);
                            }
                        }
                    }
                } else if (exc instanceof AbstractQuery.ParseException) {
                    // url stays null when the params are not AbstractQueryParams, and the
                    // service-fail log is still sent.
                    String url = null;
                    if (mParams != null && (mParams instanceof AbstractQueryParams)) {
                        url = ((AbstractQueryParams) mParams).getRequestUrl();
                    }
                    Map<String, String> log = LogUtils.makeServiceFailLog(url);
                    LogUtils.sendExceptionLog(log);
                } else if (exc instanceof IllegalArgumentException) {
                    //TODO 参数有误
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Empty hook called after success or fail, and also when the caller has gone away.
     */
    protected void executeComplete() {

    }

    /**
     * called upon successful asynchronous call iff calling context exists
     *
     * @param result asynchronous result
     */
    protected void success(final Result result) {

    }

    /**
     * Cancellation is reported through canceled only while the caller still exists; otherwise it
     * is just logged.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();

        // don't send result of cancel
        final Context context = getCallingContext();
        if (context == null) {
            SogouMapLog.d(BetterAsyncTask.class.getSimpleName(),
                    "skipping post-exec handler for task " + hashCode() + " (context is null)");

            return;
        }

        canceled();
    }

    /**
     * if task has been canceled and calling context exists
     */
    protected abstract void canceled();

    /**
     * Thin wrappers over getStatus for code polling the task's lifecycle.
     */
    public boolean isFinished() {
        return getStatus() == Status.FINISHED;
    }

    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    public boolean isPending() {
        return getStatus() == Status.PENDING;
    }
}
