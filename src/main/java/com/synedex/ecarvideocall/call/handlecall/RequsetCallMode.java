/*
 * Distinguishes a warning or remote-control call request from an ordinary call.
 */
package com.synedex.ecarvideocall.call.handlecall;

public enum RequsetCallMode {
    WARNING_MODE, /* 预警模式|远控模式 */
    CALL_MODE, /* 普通通话模式 */
}
