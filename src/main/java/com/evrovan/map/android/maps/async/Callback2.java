package com.evrovan.map.android.maps.async;

/**
 * DialogAsyncTask.Callback2 under the name its callers import.
 */
public class Callback2<Result> extends DialogAsyncTask.Callback2<Result> {
}
