/*
 * Shares one cached thread pool for background tasks; idle threads are reused, and new ones are
 * created when all are busy.
 */
package app.aldetra.cn.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的工作线程池
 */
public class ThreadUtil {
    private static final ThreadUtil INSTANCE = new ThreadUtil();
    private final ExecutorService mPool = Executors.newCachedThreadPool();

    public static ThreadUtil getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mPool.execute(runnable);
    }
}
