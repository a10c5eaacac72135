package com.evrovan.map.mobile.location.thread;

import com.evrovan.map.mobile.location.core.HandlerThreads;

/**
 * Runs a task off the calling thread, on the location thread.
 */
public class BackgroundExecutor {

	public static void execute(Runnable task) {
		HandlerThreads.post(task);
	}
}
