package us.zoom.libtools.core;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared background threads: a pool for one-off work and a scheduler for timed work.
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    @NonNull
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    @NonNull
    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULER;
    }

    public static void execute(@NonNull Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** Runs the task on the scheduler thread after delayMillis. */
    public static void executeDelayed(long delayMillis, @NonNull Runnable runnable) {
        SCHEDULER.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
