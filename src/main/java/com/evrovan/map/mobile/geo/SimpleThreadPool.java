/*
 * Executor that builds its ThreadPoolExecutor lazily on the first execute, from the current size
 * and keep-alive settings. Setters therefore only matter if called before that first task. Tasks
 * wait in a queue of 1024; when it is full, the oldest queued task is dropped to admit the new
 * one. dispose shuts the pool down, and tasks submitted afterwards are silently discarded by the
 * DiscardOldestPolicy.
 */
package com.evrovan.map.mobile.geo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleThreadPool implements com.evrovan.map.mobile.common.Disposable, Executor {

	int corePoolSize = 3;
	int maximumPoolSize = 12;
	/**
	 * In milliseconds, matching the TimeUnit used when the executor is built.
	 */
	long keepAliveTime = 30 * 1000;
	/**
	 * Volatile so the unsynchronized null check in execute sees an executor fully built under
	 * ensureExecutor's lock.
	 */
	protected volatile ThreadPoolExecutor executor;
	String threadNamePrefix = "SimpleThreadPool";

	public void setCorePoolSize(int corePoolSize) {
		this.corePoolSize = corePoolSize;
	}

	public void setMaximumPoolSize(int maximumPoolSize) {
		this.maximumPoolSize = maximumPoolSize;
	}

	public void setKeepAliveTime(long keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	@Override
	public void dispose() {
		if (executor != null) {
			executor.shutdown();
		}
	}
	
	@Override
	public void execute(Runnable task) {
		if (executor == null) {
			ensureExecutor();
		}
		executor.execute(task);

	}

	/**
	 * Overridable. With a bounded queue, threads beyond corePoolSize are only started once the
	 * queue is full.
	 */
	protected BlockingQueue<Runnable> createWorkQueue() {
		return new LinkedBlockingQueue<Runnable>(1024);
	}

	/**
	 * Checks again under the lock, so concurrent first calls build only one executor.
	 */
	private synchronized void ensureExecutor() {
		if (executor == null) {
			ThreadPoolExecutor newExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
					createWorkQueue(), new ThreadPoolExecutor.DiscardOldestPolicy());
			newExecutor.setThreadFactory(new ThreadFactory() {
				AtomicInteger counter = new AtomicInteger(0);

				@Override
				public Thread newThread(final Runnable task) {
					Thread thread = new Thread() {
						@Override
						public void run() {
							// Set inside run, so the priority applies on the worker thread itself
							// before the task starts.
							android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
							if (task != null)
								task.run();
						}
					};
					// Names run SimpleThreadPool-1, -2 and so on per executor, unless the prefix
					// is changed.
					thread.setName(threadNamePrefix + "-" + counter.incrementAndGet());
					return thread;
				}
			});
			executor = newExecutor;
		}
	}

}
