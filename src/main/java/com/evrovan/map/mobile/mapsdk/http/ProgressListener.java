package com.evrovan.map.mobile.mapsdk.http;

/**
 * 进度监听者.<br>
 * 
 */
public interface ProgressListener {
    /**
	 * 进度变化回调
	 * @param totalSize 总大小
	 */
    void onContentLength(long totalSize);

    /**
	 * 进度变化回调
	 * @param size 当前变化大小
	 */
    void onBytesRead(long size);
}
