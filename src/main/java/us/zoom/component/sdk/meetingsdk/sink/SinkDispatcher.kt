package us.zoom.component.sdk.meetingsdk.sink

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.ThrowUtils

/**
 * This class is used to manage observers.
 *
 * Dispatching must be done on the main thread through "dispatchToObservers";
 * observers are added and removed through "observe" and "unobserve".
 *
 * The dispatcher is not synchronized, so observers should be added and removed
 * on the main thread as well.
 */
class SinkDispatcher<T>(
    val tag: String = "",
) : ObservableSink<T> {

    companion object {
        private const val TAG = "ZmSinkDispatcher"
        private const val debug = false
    }

    /**
     * The registered observers, in insertion order.
     */
    private val observers = mutableSetOf<T>()

    /**
     * Runs [block] on every registered observer.
     */
    override fun dispatchToObservers(block: T.() -> Unit) {
        // this method must be run on the UI thread; a call from another thread
        // is reported so that the caller can be corrected.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("a: sinks must be daspatched on the main thread")
        }

        // exceptions thrown by an observer are caught and forwarded
        // to the default uncaught exception handler.
        try {
            // iterate over a copy, so that observers may be added or removed
            // while dispatching without breaking the iteration
            observers.toSet().forEach(block)
        } catch (e: Throwable) {
            // One throwing observer ends this dispatch, so the observers after it in the set are
            // skipped. With no default handler set, the exception is dropped.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Backed by a set, so adding an observer twice keeps one entry and the logged size stays the
     * same.
     */
    override fun observe(observer: T) {
        val before = observers.size
        observers.add(observer)
        val after = observers.size
        Logger2.log(TAG, "$tag: observe called, size changes from $before to $after, observer=$observer")
    }

    /**
     * Removing an observer that was never added changes nothing; the log then shows equal sizes.
     */
    override fun unobserve(observer: T) {
        val before = observers.size
        observers.remove(observer)
        val after = observers.size
        Logger2.log(TAG, "$tag: unobserve called, size changes from $before to $after, observer=$observer")
    }
}
