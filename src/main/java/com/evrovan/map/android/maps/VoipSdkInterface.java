/*
 * Holds the two enums of a VoIP interface: the call states from idle through connecting,
 * connected, incoming, disconnects and timeout, and the two request modes, one that only warns and
 * one that places a call.
 */
package com.evrovan.map.android.maps;

public class VoipSdkInterface {
	
	public enum CallState {
		
		/**
		 * 正常状态
		 */
		CallStateNormal,
		
		/**
		 * 获取资源数据
		 */
		CallStatePreparation,
		
		/**
		 * 正在连接
		 */
		CallStateConnecting,
		
		/**
		 * 连接成功
		 */
		CallStateConnectSuccess,
		
		/**
		 * 连接失败
		 */
		CallStateConnectError,
		
		/**
		 * 等待资源分配
		 */
		CallStateWaiting,
		
		/**
		 * 来电
		 */
		CallStateInComingCall,
		
		/**
		 * 对方已挂断
		 */
		CallStateDisconnected,
		
		/**
		 * 意外断开
		 */
		CallStateErrorDisconnected,
		
		/**
		 * 超时未连接成功
		 */
		CallStateTimeout
		
	}

	public enum RequsetCallMode {
		
		/**
		 * 提示框模式
		 */
		WARNING_MODE,
		
		/**
		 * 拨打电话模式
		 */
		CALL_MODE
		
	}
}
