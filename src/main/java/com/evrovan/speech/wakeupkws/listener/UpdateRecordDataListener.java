/*
 * Single-method callback with no arguments, so the listener has to fetch any new data itself.
 */
package com.evrovan.speech.wakeupkws.listener;

public interface UpdateRecordDataListener {
    // 数据更新回调
    void update();

}
