package com.evrovan.map.sogounav.speech.sdk;

public interface ISgSpeechSdkExec {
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
	public byte[] exec(int type, int cmdType, byte[] cmdInputValue);
}
