/*
 * Runs SafeTask instances on a shared pool and routes their failures to a handler owned by each
 * task. The pool keeps no idle core threads, grows to 30 threads, and ends threads that sit idle
 * for 60 seconds. It queues nothing: the SynchronousQueue hands each task straight to a thread, so
 * a 31st concurrent task is rejected.
 */
package app.oauth.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final ExecutorService executor = new ThreadPoolExecutor(0, 30, 60L, TimeUnit.SECONDS, new SynchronousQueue());

    public static void execute(SafeTask task) {
        try {
            executor.execute(task);
        } catch (Exception e) {
            task.uncaughtHandler.uncaughtException(Thread.currentThread(), e);
        }
    }

    public abstract static class SafeTask implements Runnable {
        public final Thread.UncaughtExceptionHandler uncaughtHandler;

        /**
         * The default handler only prints the stack trace.
         */
        public SafeTask() {
            uncaughtHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    e.printStackTrace();
                }
            };
        }

        /**
         * Records the throwable on the request's record, then sends a report through ErrorReporter
         * with a fixed error code and message.
         */
        public SafeTask(final Context context, final AuthRequest request) {
            uncaughtHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    request.getRecord().errors.add(e);
                    ErrorReporter.getInstance(context).report("200025", "发生未知错误", request, null);
                }
            };
        }

        public abstract void perform();

        @Override
        public void run() {
            // The handler is set on the pool thread only for this run. An exception from perform
            // skips the reset below and reaches this handler as the thread ends.
            Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
            perform();
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

}
