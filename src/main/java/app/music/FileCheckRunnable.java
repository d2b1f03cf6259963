/*
 * Sends a load request to displayExecutor when the disk cache already has a file for its URI, and
 * to taskExecutor otherwise. Before choosing, it recreates any executor that has been shut down.
 */
package app.music;

import java.io.File;
import java.util.concurrent.Executor;

final class FileCheckRunnable implements Runnable {

    final ExecutorHolder holder;
    final LoadRequest request;

    FileCheckRunnable(ExecutorHolder holder, LoadRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        File diskCachedFile = holder.configuration.diskCache.getFile(request.uri);
        boolean someCachedImageAvailable = diskCachedFile != null && diskCachedFile.exists();

        holder.recreateExecutorsIfShutdown();

        // Divert the request to the appropriate executor.
        Executor executor = someCachedImageAvailable ? holder.displayExecutor : holder.taskExecutor;
        executor.execute(request);
    }
}
