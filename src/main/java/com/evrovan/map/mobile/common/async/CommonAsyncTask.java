/*
 * Runs a background task at a chosen thread priority and reports its outcome to an optional
 * callback on the UI thread. onPre may veto the run by cancelling the task. Any throwable from
 * runBgTask is held and later passed to onException instead of onSuccess, and one thrown from
 * onSuccess is also routed to onException.
 */
package com.evrovan.map.mobile.common.async;

import android.os.AsyncTask;
import android.os.Process;

public abstract class CommonAsyncTask<Result> extends AsyncTask<Void, Void, Result> {
	private Throwable mException;
	protected CommonTaskCallback<Result> mCallback;
	private static final String TAG = CommonAsyncTask.class.getSimpleName();
	
	private int mPriority = Process.THREAD_PRIORITY_DEFAULT;
	
	
	public CommonAsyncTask(CommonTaskCallback<Result> callback, int priority) {
		this.mCallback = callback;
		this.mPriority = priority;
	}
	
	public CommonAsyncTask(CommonTaskCallback<Result> callback) {
		this(callback, Process.THREAD_PRIORITY_DEFAULT);
	}
	
	@Override
	protected void onPreExecute() {
		if (mCallback == null) {
			return;
		}
		
		if (!mCallback.onPre()) {
			// Cancelling here makes AsyncTask call onCancelled instead of onPostExecute, so the
			// callback hears neither success nor failure.
			cancel(true);
		}
	}
	
	@Override
	protected final Result doInBackground(Void... params) {
		// AsyncTask threads are reused, so the previous priority is saved here and restored in
		// finally.
		int oldPriority = Process.getThreadPriority(Process.myTid());
		Process.setThreadPriority(mPriority);
		try {
			return runBgTask();
		} catch (Throwable t) {
			mException = t;
		} finally {
			Process.setThreadPriority(oldPriority);
		}
		
		// Reached only after a throwable; onPostExecute sees mException first and ignores this
		// null.
		return null;
	}

	protected abstract Result runBgTask() throws Throwable;
	
    @Override
    protected final void onPostExecute(Result result) {
        if(mCallback==null){
            return;
        }
        if (mException != null) {
            mCallback.onException(mException);
            return;
        }
        try{
            mCallback.onSuccess(result);
        }catch(Throwable t){
            mCallback.onException(t);
        }
    }

}
