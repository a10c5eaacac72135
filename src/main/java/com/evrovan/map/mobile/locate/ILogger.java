package com.evrovan.map.mobile.locate;

/**
 * Receiver for uploaded log text and sensor queries; LocUtils forwards to it only when one is set.
 */
public interface ILogger {

    /**
     * 日志上传接口
     * 
     * @param immediate
     *            是否立刻上传
     * @param msg
     *            上传内容
     */
    public void log(boolean immediate, String msg);

    /**
     * Mapm日志上传接口
     * 
     * @param immediate
     *            是否立刻上传
     * @param msg
     *            上传内容
     */
    public void logMapMatch(boolean immediate, String msg);

    /**
     * 获取当前传感器信息
     */
    public String getSensorInfo();
}
