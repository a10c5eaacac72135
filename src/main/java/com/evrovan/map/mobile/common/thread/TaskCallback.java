package com.evrovan.map.mobile.common.thread;

/**
 * The callback of a SafeAsyncTask: onResult or onError on the main thread. A callback that is no
 * longer active cancels the task before it runs.
 */
public interface TaskCallback<Result> {

    void onResult(Result result);

    void onError(Throwable e);

    boolean isActive();
}
