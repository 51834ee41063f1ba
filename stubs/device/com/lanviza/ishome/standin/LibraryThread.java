package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the vendor library's own worker thread: the thread on which the native camera
 * platform calls back into Java through NativeInternal's private on* methods (JNI CallVoidMethod).
 *
 * A request's answer is held until the caller has stored its task under the request id in
 * NativeInternal.callbackMap (BaseTask registers it right after the native call returns, a
 * RetryTask one main-loop turn later), the way the real library answers a network round trip
 * later. NativeInternal itself then posts the result to the main looper.
 */
final class LibraryThread {

    /** How long an answer waits for its task to be registered before it is delivered anyway. */
    private static final long REGISTER_WAIT_MS = 3000;
    private static final long POLL_MS = 5;

    private static ScheduledExecutorService executor = newExecutor();
    /** Bumped by restart(): work scheduled for an earlier platform is dropped. */
    private static volatile int generation;
    private static final Map<String, Method> methods = new HashMap<>();

    private LibraryThread() {
    }

    private static ScheduledExecutorService newExecutor() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "camera-platform");
            t.setDaemon(true);
            return t;
        });
    }

    /** Drops every pending answer and notice (platform reset between tests). */
    static synchronized void restart() {
        generation++;
        executor.shutdownNow();
        executor = newExecutor();
    }

    /** Runs work on the library thread after delayMs. */
    static synchronized void later(long delayMs, Runnable work) {
        executor.schedule(guard(generation, work), Math.max(0, delayMs), TimeUnit.MILLISECONDS);
    }

    /** A broadcast notice (no request id): NativeInternal.method(args) from the library thread. */
    static void notice(String method, Object... args) {
        later(0, () -> call(method, args));
    }

    static void noticeAfter(long delayMs, String method, Object... args) {
        later(delayMs, () -> call(method, args));
    }

    /**
     * The answer to request reqId: NativeInternal.method(args), delivered once reqId's task is
     * registered.
     */
    static void answer(int reqId, String method, Object... args) {
        answerAfter(0, reqId, method, args);
    }

    static void answerAfter(long delayMs, int reqId, String method, Object... args) {
        long deadline = System.currentTimeMillis() + delayMs + REGISTER_WAIT_MS;
        int gen = generation;
        later(delayMs, new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (!isRegistered(reqId) && System.currentTimeMillis() < deadline) {
                    later(POLL_MS, this);
                    return;
                }
                call(method, args);
            }
        });
    }

    /**
     * Answers with the on* that matches the type of callback the caller registered: the library
     * answers one kind of query (say a calendar) through whichever entry point the SDK layer
     * waits on.
     */
    static void answerByCallback(int reqId, CallbackChoice choice) {
        long deadline = System.currentTimeMillis() + REGISTER_WAIT_MS;
        int gen = generation;
        later(0, new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (!isRegistered(reqId) && System.currentTimeMillis() < deadline) {
                    later(POLL_MS, this);
                    return;
                }
                choice.answer(registeredCallback(reqId));
            }
        });
    }

    interface CallbackChoice {
        void answer(Object callback);
    }

    static boolean isRegistered(int reqId) {
        return callbackMap().containsKey(reqId);
    }

    static Object registeredCallback(int reqId) {
        BaseTask task = callbackMap().get(reqId);
        return task == null ? null : task.getBaseCallback();
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, BaseTask> callbackMap() {
        try {
            Field f = NativeInternal.class.getDeclaredField("callbackMap");
            f.setAccessible(true);
            return (Map<Integer, BaseTask>) f.get(NativeInternal.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** NativeInternal.method(args) on the current thread (JNI calls into the registered sink). */
    static void call(String method, Object... args) {
        try {
            Method m = method(method);
            m.invoke(NativeInternal.getInstance(), args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("NativeInternal." + method, e);
        }
    }

    private static synchronized Method method(String name) throws NoSuchMethodException {
        Method m = methods.get(name);
        if (m == null) {
            for (Method candidate : NativeInternal.class.getDeclaredMethods()) {
                if (candidate.getName().equals(name)) {
                    m = candidate;
                    break;
                }
            }
            if (m == null) {
                throw new NoSuchMethodException(name);
            }
            m.setAccessible(true);
            methods.put(name, m);
        }
        return m;
    }

    private static Runnable guard(int scheduledIn, Runnable work) {
        return () -> {
            if (scheduledIn != generation) {
                return;
            }
            try {
                work.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        };
    }
}
