package us.zoom.libtools.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs work on the main thread.
 */
public class MainThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(@NonNull Runnable runnable) {
        HANDLER.post(runnable);
    }

    /**
     * Runs after the delay only if the owner has not been destroyed by then.
     */
    public static void postDelayed(@NonNull LifecycleOwner owner, long delayMillis, @NonNull Runnable runnable) {
        HANDLER.postDelayed(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        }, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts.
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
