/*
 * Holds at most one implementation of T, which is injected and removed at runtime, and forwards
 * calls to it through delegateToImpl. inject overwrites any earlier impl, uninject clears it, and
 * tag only labels the log lines.
 */
package us.zoom.component.sdk.meetingsdk.impl

import us.zoom.component.sdk.meetingsdk.api.impl.MeetingApiDelegate
import us.zoom.core.helper.Logger2

internal class ImplDelegate<T>(val tag: String = "") : MeetingApiDelegate<T> {

    private var impl: T? = null

    companion object {
        private const val TAG = "ZmImplDelegate"
    }

    // Runs the block on the injected impl; any failure goes to the default uncaught exception handler.
    override fun <R> delegateToImpl(block: (T) -> R): R? {
        return try {
            // Without an injected impl the block never runs and null comes back, the same result
            // as a block that returns null.
            impl?.let(block)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
            null
        }
    }

    override fun inject(impl: T) {
        Logger2.log(TAG, "$tag: inject called, impl=$impl")
        this.impl = impl
    }

    override fun uninject() {
        Logger2.log(TAG, "$tag: uninject called")
        impl = null
    }
}
