package us.zoom.feature.shareout.base

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Closeable coroutine scope used by the presenter host.
 * Closing it cancels the jobs of its context.
 */
class PresenterScope(private val context : CoroutineContext) : Closeable, CoroutineScope{
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Cancels the context's Job, so later launches in this scope are cancelled at once. A new
     * PresenterScope is needed to run work again.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
