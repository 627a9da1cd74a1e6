package us.zoom.zimmsg.teamchat.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChatSubfragmentViewModel(private val scope: CoroutineScope) {

    /**
     * With no replay or buffer, emit waits until every current collector takes the event; with no
     * collector, the event is lost.
     */
    val refreshEvents = MutableSharedFlow<RefreshFlags>()

    /**
     * Requests a refresh of the tab bar.
     */
    fun notifyRefreshTabBar() {
        // Emitting runs in scope so callers never suspend.
        scope.launch {
            refreshEvents.emit(RefreshFlags(isNeedRefresh = true, isJustRefreshMoreTab = false))
        }
    }

    /**
     * Requests a refresh of the tab bar.
     * @param justRefreshMoreTab if true, just refresh the more tab
     */
    fun notifyRefreshTabBar(justRefreshMoreTab: Boolean) {
        scope.launch {
            refreshEvents.emit(RefreshFlags(isNeedRefresh = true, isJustRefreshMoreTab = justRefreshMoreTab))
        }
    }
}
