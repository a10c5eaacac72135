/*
 * Enumerates the phases a call can report, from dialing and queueing through connection success or
 * error, to disconnection, timeout and SDK release.
 */
package com.synedex.ecarvideocall.call.handlecall;

public enum CallState {
    CallStateDialing, /* 正在拨号中 */
    CallStateNormal,
    CallStatePreparation, /* 通信准备中 */
    CallStateConnecting,
    CallStateConnectSuccess,
    CallStateConnectError,
    CallStateWaiting, /* 排队等待中 */
    PreCallStateWaiting, /* 预插单等待客服接入 */
    CallStateInComingCall,
    CallStateDisconnected,
    CallStateErrorDisconnected,
    CallStateTimeout,
    CallStateSdkReleased,
}
