package com.evrovan.map.android.maps.async.callback;

import com.evrovan.map.android.maps.async.DialogAsyncTask;

/**
 * A task callback that only tells success with the result, or failure with its cause.
 */
public abstract class TaskCallback<Result> extends DialogAsyncTask.Callback2<Result> {

    @Override
    protected void onResult2(String key, Result result) {
        onSuccess(key, result);
    }

    @Override
    protected void onError(String key, Throwable e) {
        onFailure(key, e);
    }

    protected abstract void onSuccess(String key, Result result);

    protected abstract void onFailure(String key, Throwable e);
}
