package com.evrovan.map.android.sogounav.aispeech;

/**
 * 任务回调
 */
public interface TaskCallback<Result> {

    /**
     * 任务结果
     */
    void onResult(Result result);

    /**
     * 任务过程中附加消息
     */
    void onMessage(String message);

    /**
     * 任务失败
     */
    void onFailure(String message, Throwable throwable);

}
