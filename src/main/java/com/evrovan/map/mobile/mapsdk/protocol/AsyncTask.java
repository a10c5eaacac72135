package com.evrovan.map.mobile.mapsdk.protocol;

import android.os.Handler;
import android.os.Looper;

/**
 * A task whose work runs on its own thread and whose result is handed back on the given looper
 * (the main looper when none is given). onPreExecute runs at once on the caller's thread, onStart
 * on the worker thread just before doInBackground.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private final Handler handler;
    private volatile boolean cancelled;

    protected AsyncTask(Looper looper) {
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onStart() {
    }

    protected void onPostExecute(Result result) {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        new Thread(new Runnable() {
            @Override
            public void run() {
                onStart();
                final Result result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }, getClass().getSimpleName()).start();
        return this;
    }
}
