/*
 * Callbacks for favorite synchronization: count changes, progress and completion per item, errors
 * with a network flag and response code, and the final item count when the run ends.
 */
package com.evrovan.map.android.sogounav.favorite;

public interface FavoriteSyncListener {

    void onCountChanged(int count);

    /**
     * 当前进度，当前位置，总共多少个要同步
     */
    void onProgress(int index, int total);

    /**
     * 每一个同步完成后回调该方法
     * @param hasUnUpload 待同步是否还有数据
     */
    void onItemDone(int index, boolean hasUnUpload);

    void onError(Throwable exception, String op, boolean isNetError, int rspCode);

    void onFinished(int itemCount);
}
