package com.evrovan.map.mobile.location.thread;

import com.evrovan.map.mobile.location.core.HandlerThreads;

/**
 * The location thread under the name its callers use: post runs a task there.
 */
public class ThreadPoolManager extends HandlerThreads {
}
