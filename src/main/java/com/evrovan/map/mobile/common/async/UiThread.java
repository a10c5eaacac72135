package com.evrovan.map.mobile.common.async;

import com.evrovan.map.mobile.common.thread.UiThread2;

/**
 * UiThread2 under the name its callers in this package use.
 */
public class UiThread extends UiThread2 {
}
