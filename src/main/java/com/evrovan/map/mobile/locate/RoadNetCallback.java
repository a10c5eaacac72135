package com.evrovan.map.mobile.locate;

public interface RoadNetCallback {

    /**
     * 抽象的根目录，具体由实现方决策。
     */
    String getRootDir();

    /**
     * 写日志接口。
     * 
     * @param isError
     *            true为error报警;false为info记录
     * @param msgString
     */
    void writeLog(boolean isError, String msgString);

    /**
     * Called by LocateConfig.logVerbose, which always passes isError as false.
     */
    void uploadLog(boolean isError, String msgString);
}
