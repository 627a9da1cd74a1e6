package us.zoom.meeting.sharesource.base

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Logical scope of a share source environment.
 * Created at initialize and closed at release.
 */
class ShareSourceScope internal constructor(
    private val context: CoroutineContext
) : CoroutineScope, Closeable {
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * This cancels the context's Job. A closed scope cannot run new work, so initialize creates a
     * fresh one each time.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
