/*
 * Routes incoming speech commands to handlers keyed by cmdType. addExecListener stores one handler
 * per type and replaces any earlier handler for that type. exec passes the call to the handler for
 * the given type and returns its reply, or null when none is registered.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

import java.util.HashMap;

/**
 * 
 *         服务处理类。
 */
public class SgSpeechServiceProcessor implements ISgSpeechSdkExec {
    /**
     * One handler per cmdType key; the map grows as types are added.
     */
    private HashMap<Integer, ISgSpeechSdkExec> mExecListenerMap = new HashMap<Integer, ISgSpeechSdkExec>(1);

    private SgSpeechServiceProcessor() {
    }
    
    public void addExecListener(final int type, ISgSpeechSdkExec listener) {
        mExecListenerMap.put(type, listener);
    }
    
    private static volatile SgSpeechServiceProcessor mInstance;
    
    /**
     * 获取实例
     */
    public static SgSpeechServiceProcessor getInstance() {
        if (mInstance == null) {
            synchronized (SgSpeechServiceProcessor.class) {
                if (mInstance == null) {
                    mInstance = new SgSpeechServiceProcessor();
                }
            }
        }
        return mInstance;
    }

    @Override
    public byte[] exec(int cmdType, int cmd, byte[] cmdContent) {
        final ISgSpeechSdkExec listener = mExecListenerMap.get(cmdType);
        if (listener != null) {
            return listener.exec(cmdType, cmd, cmdContent);
        }
        return null;
    }
}
