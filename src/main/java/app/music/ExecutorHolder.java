/*
 * Holds the executors and shared state used to run image load requests. taskExecutor and
 * displayExecutor come from the ImageConfig, and a separate cached thread pool serves as
 * loadExecutor. FileCheckRunnable chooses between the first two for each request after calling
 * recreateExecutorsIfShutdown. The holder also keeps a synchronized map of view keys to URLs, a
 * map of per-URI locks and the stopped, paused and started flags. A shared monitor object is kept
 * alongside them.
 */
package app.music;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

final class ExecutorHolder {

    Executor taskExecutor;
    Executor displayExecutor;
    final Map<Integer, String> viewUrls = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * Keys are held weakly, so an entry can disappear once nothing else references its URI string,
     * and getLock then creates a fresh lock.
     */
    final Map<String, ReentrantLock> fileLocks = new WeakHashMap<String, ReentrantLock>();
    final AtomicBoolean stopped = new AtomicBoolean(false);
    final AtomicBoolean paused = new AtomicBoolean(false);
    final AtomicBoolean started = new AtomicBoolean(false);
    final Object lock = new Object();
    final ImageConfig configuration;
    Executor loadExecutor;

    ExecutorHolder(ImageConfig configuration) {
        this.configuration = configuration;
        taskExecutor = configuration.taskExecutor;
        displayExecutor = configuration.taskExecutorForCachedImages;
        // A cached pool grows threads on demand, each created at normal priority with the
        // "uil-pool-d-" name prefix.
        loadExecutor = Executors.newCachedThreadPool(
                new ThreadUtils.ThreadFactoryBuilder(Thread.NORM_PRIORITY, "uil-pool-d-"));
    }

    /** Recreates any shut-down task or display executors. */
    final void recreateExecutorsIfShutdown() {
        // Only executors the holder built itself are replaced, using the configured pool size,
        // priority and processing type. The cast assumes a non-custom executor is an
        // ExecutorService.
        if (!configuration.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
            taskExecutor = ThreadUtils.createExecutor(
                    configuration.threadPoolSize,
                    configuration.threadPriority,
                    configuration.tasksProcessingType);
        }
        if (!configuration.customExecutorForCachedImages && ((ExecutorService) displayExecutor).isShutdown()) {
            displayExecutor = ThreadUtils.createExecutor(
                    configuration.threadPoolSize,
                    configuration.threadPriority,
                    configuration.tasksProcessingType);
        }
    }

    /** Returns (and lazily creates) the lock associated with the given URI. */
    final ReentrantLock getLock(String uri) {
        // Check-then-put on a plain WeakHashMap; the method takes no lock of its own.
        ReentrantLock lock = fileLocks.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            fileLocks.put(uri, lock);
        }
        return lock;
    }
}
