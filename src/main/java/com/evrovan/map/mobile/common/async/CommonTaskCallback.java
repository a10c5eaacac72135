package com.evrovan.map.mobile.common.async;

/**
 * The callback of a CommonAsyncTask: onPre before it runs (false cancels it), then onSuccess with
 * the result or onException.
 */
public interface CommonTaskCallback<Result> {

    boolean onPre();

    void onSuccess(Result result);

    void onException(Throwable t);
}
