/*
 * Holds a static queue of finisher tasks and a lazily created single-thread executor.
 */
package teldavik.com.util;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QueuedWork
{
	private static final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
	private static ExecutorService executor;

	public static void add(Runnable finisher)
	{
		queue.add(finisher);
	}

	public static void remove(Runnable finisher)
	{
		queue.remove(finisher);
	}

	public static ExecutorService singleThreadExecutor()
	{
		synchronized (QueuedWork.class)
		{
			// Created once under the class lock, so every caller shares the same executor thread.
			if (executor == null)
			{
				executor = Executors.newSingleThreadExecutor();
			}
			return executor;
		}
	}

	/**
	 * 队列结束
	 */
	public static void waitToFinish()
	{
		Runnable toFinish;
		// Runs queued finishers on the calling thread in insertion order until the queue is empty,
		// including any added while it drains.
		while ((toFinish = queue.poll()) != null)
		{
			toFinish.run();
		}
	}

}
