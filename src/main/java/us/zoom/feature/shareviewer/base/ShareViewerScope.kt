/*
 * Wraps a coroutine context as a closeable scope; close cancels the context's Job, and with it
 * every coroutine launched in the scope.
 */
package us.zoom.feature.shareviewer.base

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ShareViewerScope(
    private val context: CoroutineContext
) : Closeable, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        coroutineContext.cancel()
    }

}
