package us.zoom.core.model;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work done once on a background thread, with its result delivered on the main thread.
 */
public abstract class ZMAsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private volatile Status status = Status.PENDING;

    @Nullable
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the main thread with the result of doInBackground.
     */
    protected void onPostExecute(@Nullable Result result) {
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    /**
     * A task runs once; executing it again throws IllegalStateException.
     */
    @SafeVarargs
    @NonNull
    public final ZMAsyncTask<Params, Progress, Result> execute(Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = Status.RUNNING;
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            MAIN_HANDLER.post(() -> {
                status = Status.FINISHED;
                onPostExecute(result);
            });
        });
        return this;
    }
}
