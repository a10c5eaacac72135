/*
 * Runs submitted tasks on a thread pool that the first execute call builds from the size,
 * keep-alive and name settings held at that moment. Pool threads run at Android background
 * priority. When the queue is full and all threads are busy, the oldest waiting task is dropped
 * instead of the call failing. doDispose shuts the pool down.
 */
package com.evrovan.map.mobile.utils;

import android.os.Process;

import com.evrovan.map.mobile.common.DisposableComponent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleThreadPool implements Executor,DisposableComponent {
	/**
	 * Volatile so the unlocked null check in execute sees a pool that createExecutorService has
	 * fully configured.
	 */
	protected volatile ThreadPoolExecutor executorService;
	
	int corePoolSize = 3; 
	int maxPoolSize = 12;
	/**
	 * Milliseconds, to match TimeUnit.MILLISECONDS below, so threads beyond the core size idle out
	 * after 30 s.
	 */
	long keepAliveTime = 30 * 1000;
	String name = "SimpleThreadPool";
	
	public void setName(String name) {
		this.name = name;
	}

	public void setCorePoolSize(int corePoolSize) {
		this.corePoolSize = corePoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public void setKeepAliveTime(long keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	
	@Override
	public void execute(Runnable command) {
		if(executorService == null) {
			createExecutorService();
		}
		executorService.execute(command);
	}
	
	protected BlockingQueue<Runnable> getBlockingQueue() {
		return new LinkedBlockingQueue<Runnable>(1024);		
	}
	
	private synchronized void createExecutorService() {
		if(executorService == null) {
			// The setters have no effect once this runs, because the pool is built only once. With
			// a bounded queue, threads beyond corePoolSize start only after the 1024 slots fill.
			ThreadPoolExecutor newService = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, getBlockingQueue(),new ThreadPoolExecutor.DiscardOldestPolicy());
			newService.setThreadFactory(new ThreadFactory(){
				AtomicInteger count = new AtomicInteger(0);
				@Override
				public Thread newThread(final Runnable task) {
					Thread ret = new Thread(){
						@Override
						public void run() {
							Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
							if(task != null) 
								task.run();
						}
					};
					// Threads are named name-1, name-2 and so on, counted per pool.
					ret.setName(name + "-" + count.incrementAndGet());
					return ret;
				}			
			});
			executorService = newService;
		}
	}

	@Override
	public void doDispose() {
		if(executorService != null) {
			executorService.shutdown();
		}		
	}	
}
