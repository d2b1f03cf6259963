package app.music;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.Executor;

/** The image loader's pools and caches. */
final class ImageConfig {

	final int threadPoolSize = 3;
	final int threadPriority = Thread.NORM_PRIORITY - 2;
	final ThreadUtils.QueueType tasksProcessingType = ThreadUtils.QueueType.LIFO;
	Executor taskExecutor = ThreadUtils.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
	Executor taskExecutorForCachedImages = ThreadUtils.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
	/** Set when an executor above was handed in rather than built here. */
	boolean customExecutor;
	boolean customExecutorForCachedImages;
	final DiskCache diskCache;
	final Map<String, Bitmap> memoryCache;

	ImageConfig(DiskCache diskCache, Map<String, Bitmap> memoryCache) {
		this.diskCache = diskCache;
		this.memoryCache = memoryCache;
	}
}
