/*
 * Holds a SessionUnreadState shared flow without replay, so collectors miss any values emitted
 * before they subscribe.
 */
package us.zoom.zimmsg.teamchat.sample

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

@Deprecated(message = "Useless")
class SampleViewModel : ViewModel() {
    val events = MutableSharedFlow<SessionUnreadState>()
}
