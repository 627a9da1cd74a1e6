/*
 * Coroutine scope whose close cancels the Job in its context, which stops every coroutine launched
 * in it.
 */
package us.zoom.uicommon.capture.preventor.base

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 可关闭的协程域，关闭时取消其上下文
 */
internal class LifecycleScope(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    override fun close() {
        // If the context holds no Job, this call does nothing.
        coroutineContext.cancel()
    }
}
