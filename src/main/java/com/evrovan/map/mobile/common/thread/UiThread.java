package com.evrovan.map.mobile.common.thread;

/**
 * UiThread2 under the name some callers use.
 */
public class UiThread extends UiThread2 {
}
