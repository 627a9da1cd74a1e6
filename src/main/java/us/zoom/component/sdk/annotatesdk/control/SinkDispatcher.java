/*
 * Generic observer list that fans a notification out to its observers, either posted to the main
 * thread or run directly on the caller's thread. Registration and dispatch share one
 * unsynchronized ArrayList. Throwables raised during the loop go to the default uncaught-exception
 * handler, not to the caller.
 */
package us.zoom.component.sdk.annotatesdk.control;

import java.util.ArrayList;
import java.util.function.Consumer;

import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr;
import us.zoom.component.sdk.annotatesdk.api.DispatchingObservable;
import us.zoom.component.sdk.annotatesdk.api.Notifier;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class SinkDispatcher<T> implements DispatchingObservable<T> {
    private static final String TAG = "AnnoSinkDispatcher";
    /**
     * Kept in registration order. Duplicates are allowed, so an observer added twice is notified
     * twice.
     */
    private final ArrayList<T> observers = new ArrayList<>();
    private final String tag;

    public SinkDispatcher(String tag2) {
        this.tag = tag2;
    }

    /**
     * Each observer gets its own post to the main handler, so observers run on later main-loop
     * turns, in list order. An observer unobserved in between is still notified, because it was
     * captured when the post was made.
     */
    @Override
    public void dispatchToObservers(Notifier<T> notifier) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState(getClass().getSimpleName() + ": sinks must be daspatched on the main thread");
        }
        try {
            this.observers.forEach(new Consumer<T>() {
                @Override // java.util.function.Consumer
                public void accept(T t) {
                    AnnoSDKMgr.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifier.notifyObserver(t);
                        }
                    });
                }
            });
        } catch (Throwable th) {
            // With no default handler set, the throwable is dropped.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    /**
     * Runs observers synchronously and in list order. A throwing observer ends the loop, and the
     * observers after it are skipped. An observer that calls observe or unobserve here makes
     * ArrayList.forEach throw ConcurrentModificationException into the catch.
     */
    @Override
    public void dispatchToObserversNotCheckThread(Notifier<T> notifier) {
        try {
            this.observers.forEach(new Consumer<T>() {
                @Override // java.util.function.Consumer
                public void accept(T t) {
                    notifier.notifyObserver(t);
                }
            });
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    @Override
    public void observe(T t) {
        int size = this.observers.size();
        this.observers.add(t);
        int size2 = this.observers.size();
        Logger2.debug(TAG, this.tag + ":observe called, size changes from " + size + " to " + size2 + " , observer=" + t);
    }

    /**
     * Removes only the first equal entry. An absent observer leaves the size unchanged and is
     * logged as, for example, 2 to 2.
     */
    @Override
    public void unobserve(T t) {
        int size = this.observers.size();
        this.observers.remove(t);
        int size2 = this.observers.size();
        Logger2.debug(TAG, this.tag + ":unobserve called, size changes from " + size + " to " + size2 + " , observer=" + t);
    }
}
