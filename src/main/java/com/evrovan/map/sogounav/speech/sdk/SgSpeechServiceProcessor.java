/*
 * Routes each exec call to the single handler registered for its direction type and returns that
 * handler's reply. Because the router is itself an ISgSpeechSdkExec, callers can use it as the one
 * entry point. Registering again for the same type replaces the earlier handler, and a type with
 * no handler returns null.
 */
package com.evrovan.map.sogounav.speech.sdk;

import java.util.HashMap;

public class SgSpeechServiceProcessor implements ISgSpeechSdkExec {
	private static volatile SgSpeechServiceProcessor mInstance;

	private HashMap<Integer, ISgSpeechSdkExec> mExecListenerMap = new HashMap<Integer, ISgSpeechSdkExec>(1);

	private SgSpeechServiceProcessor() {

	}

	public void addExecListener(int execType, ISgSpeechSdkExec execIns) {
		mExecListenerMap.put(execType, execIns);
	}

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

	/**
	 * 执行命令
	 * 
	 * @param type
	 *            :TYPE_NAVAPP_SEND_TO_SDK,由 搜狗导航主线程 发送 给 service线程
	 *            TYPE_SDK_SEND_TO_NAVAPP,由service 线程 发送 给 搜狗导航主线程执行
	 * @param cmdType
	 *            :命令值
	 * @param cmdInputValue
	 *            :输入值
	 * @return 返回值
	 */
	@Override
	public byte[] exec(int type, int cmdType, byte[] cmdInputValue) {
		// The type is used only as the lookup key and is passed through unchanged, so one handler
		// can serve both directions only if it is registered under each of them.
		ISgSpeechSdkExec execInstance = mExecListenerMap.get(type);
		if (execInstance != null) {
			return execInstance.exec(type, cmdType, cmdInputValue);
		}
		return null;
	}
}
