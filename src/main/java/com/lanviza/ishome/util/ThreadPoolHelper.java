/*
 * Runs background work on one shared ThreadPoolExecutor: execute hands each Runnable to the static
 * pool, whose threads are named with a running counter.
 */
package com.lanviza.ishome.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPoolHelper {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * The CPU count minus one is clamped to the range 2 to 4: 8 CPUs give 4 core threads and 2
     * CPUs give 2. The maximum is twice that plus one, so 9 or 5.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;

    /**
     * At most 128 tasks wait here. Threads above the core count start only once this queue is
     * full, and they end after 30 s idle. When the queue is full and every thread is busy, new
     * tasks go to the handler below.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue(128);

    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + threadCount.getAndIncrement());
        }
    };

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            30L,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // rejected tasks are silently dropped
                }
            });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
