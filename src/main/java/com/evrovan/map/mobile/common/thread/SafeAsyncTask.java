/*
 * Wraps AsyncTask so that onPreExecute cancels when the callback is inactive, runTask captures any
 * Throwable into error, and onPostExecute, on the main thread, sends either that error or the
 * result. An exception thrown by onResult is routed to onError as well.
 */
package com.evrovan.map.mobile.common.thread;

import android.os.AsyncTask;
import android.os.Process;

/**
 * AsyncTask that runs compute() at the given thread priority and reports the
 * result or any thrown error to the callback.
 */
public abstract class SafeAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	private static final String TAG = "c";

	private int priority = 0;
	private Throwable error;
	protected TaskCallback<Result> callback;

	protected abstract Result compute();

	@Override
	protected Result doInBackground(Void... params) {
		return runTask(params);
	}
	
	public SafeAsyncTask(TaskCallback<Result> callback, int priority) {
		this.callback = callback;
		this.priority = priority;
		
	}

	public SafeAsyncTask(TaskCallback<Result> callback) {
		this(callback, 0);
	}

	@Override
	protected void onPreExecute() {
		if (callback == null)
			return;

		if (!callback.isActive())
			this.cancel(true);
	}

	/**
	 * Saves the worker thread's priority and restores it in finally, because AsyncTask reuses pool
	 * threads and a changed priority would otherwise carry into later tasks.
	 */
	protected final Result runTask(Void... params) {

		Result result = null;
		
		int originPriority = Process.getThreadPriority(Process.myTid());
		Process.setThreadPriority(priority);
		
		try {
			result = compute();
		} catch (Throwable t) {
			error = t;
		} finally {
			Process.setThreadPriority(originPriority);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Result result) {
		if (callback == null) {
			return;
		}

		// An error takes precedence over the result; a null result without an error still goes to
		// onResult.
		if (error != null) {
			callback.onError(error);
			return;
		}

		try {
			callback.onResult(result);
		} catch (Throwable t) {
			callback.onError(t);
		}
	}
}
