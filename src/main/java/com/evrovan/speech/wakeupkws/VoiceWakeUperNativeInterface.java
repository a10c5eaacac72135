package com.evrovan.speech.wakeupkws;

/**
 * All methods are static natives, so there is no per-instance state.
 */
public class VoiceWakeUperNativeInterface {
    static {
        // Runs once on first use of the class; if the library cannot be loaded, every native call
        // fails.
        System.loadLibrary("kws");
    }

    /**
     * 初始化kws资源
     */
    public static native int kwsinit();

    /**
     * 加载配置文件
     * @param conffile: 配置文件
     */
    public static native int kwsloadconf(String conffile);

    /**
     * 唤醒算法主体
     * @param data: 音频数据
     * @return 是否唤醒
     */
    public static native boolean kwsrecog3SI3F(short[] data, int len, float[] result);

    /**
     * 释放kws资源
     */
    public static native void kwsrelease();

    /**
     * 重置kws资源
     */
    public static native void kwsreset();
}
