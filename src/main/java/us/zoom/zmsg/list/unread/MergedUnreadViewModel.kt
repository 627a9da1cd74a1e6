/*
 * Keeps two string sets in StateFlows that collectors can observe: the ids of sessions whose
 * unread counts are merged, and the keys of tabs hidden from the merge. The add and remove methods
 * ignore null and replace the set with a new one.
 */
package us.zoom.zmsg.list.unread

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Activity-wide record of the sessions whose unread counts are merged, and of the tabs hidden from the merge. */
class MergedUnreadViewModel : ViewModel() {
    private val _sessions = MutableStateFlow<Set<String>>(emptySet())
    val sessions: StateFlow<Set<String>> = _sessions
    private val _hiddenTabs = MutableStateFlow<Set<String>>(emptySet())
    val hiddenTabs: StateFlow<Set<String>> = _hiddenTabs

    fun addSession(sessionId: String?) {
        sessionId ?: return
        // Adding an id already present gives an equal set, which StateFlow does not emit again.
        _sessions.update { it + sessionId }
    }

    fun removeSession(sessionId: String?) {
        sessionId ?: return
        _sessions.update { it - sessionId }
    }

    fun hideTab(tabKey: String?) {
        tabKey ?: return
        _hiddenTabs.update { it + tabKey }
    }

    fun showTab(tabKey: String?) {
        tabKey ?: return
        _hiddenTabs.update { it - tabKey }
    }
}
