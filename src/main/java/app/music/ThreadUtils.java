/*
 * Builds fixed-size thread pools for the image loader, with a chosen queue order and low-priority
 * daemon threads.
 */
package app.music;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ThreadUtils {

	enum QueueType { FIFO, LIFO }

	/** A fixed pool whose waiting tasks run oldest first (FIFO) or newest first (LIFO). */
	static Executor createExecutor(int threadPoolSize, int threadPriority, QueueType tasksProcessingType) {
		// For LIFO, offer, which ThreadPoolExecutor uses to queue a task, pushes to the front, so
		// the newest waiting task runs first; tasks 1, 2, 3 left waiting run as 3, 2, 1.
		BlockingQueue<Runnable> queue = tasksProcessingType == QueueType.LIFO
				? new LinkedBlockingDeque<Runnable>() {

					@Override
					public boolean offer(Runnable task) {
						return offerFirst(task);
					}
				}
				: new LinkedBlockingQueue<Runnable>();
		// Core and maximum sizes are equal and keep-alive is zero, so the pool grows to
		// threadPoolSize threads and then only queues, and the queues are unbounded.
		return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue,
				new ThreadFactoryBuilder(threadPriority, "uil-pool-"));
	}

	/** Makes daemon threads of one priority, named by the prefix and a count. */
	static final class ThreadFactoryBuilder implements ThreadFactory {

		final int threadPriority;
		final String namePrefix;
		/**
		 * Starts at 1 and is counted per factory, so names run uil-pool-1, uil-pool-2 and so on,
		 * and two pools can both have a uil-pool-1.
		 */
		final AtomicInteger threadNumber = new AtomicInteger(1);

		ThreadFactoryBuilder(int threadPriority, String namePrefix) {
			this.threadPriority = threadPriority;
			this.namePrefix = namePrefix;
		}

		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, namePrefix + threadNumber.getAndIncrement());
			// Daemon threads don't keep the JVM running at exit.
			thread.setDaemon(true);
			thread.setPriority(threadPriority);
			return thread;
		}
	}
}
