/*
 * Delays an action by delayMillis and drops it if debounce is called again first, so only the last
 * call in a burst runs.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ZmCreateBoDebouncer(private val delayMillis: Long = 500L) {
    private var job: Job? = null

    fun debounce(scope: CoroutineScope, action: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            if (isActive) {
                action()
            }
        }
    }
}
