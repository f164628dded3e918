/*
 * One process-wide instance hands Runnables either to the main thread or to one background thread.
 */
package cn.aldevia.xlholder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (inline when already there) or on one disk IO thread.
 */
class XLTaskExecutor {

    private static final XLTaskExecutor sInstance = new XLTaskExecutor();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * With a single thread, disk tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService mDiskIO = Executors.newSingleThreadExecutor();

    static XLTaskExecutor getInstance() {
        return sInstance;
    }

    void executeOnMainThread(Runnable runnable) {
        // On the main looper the task runs inline and is done before this call returns. From any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }
}
