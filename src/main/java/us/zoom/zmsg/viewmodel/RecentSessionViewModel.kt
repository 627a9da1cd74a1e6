package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.repository.InviteLinkRepository

/** State of the recent-session picker that comes from the messenger's invite-link settings. */
class RecentSessionViewModel(private val repository: InviteLinkRepository) : ViewModel() {

    /**
     * With share invite links on, the picker leaves out its "recent" header and may offer the
     * invite-by-link row in its place.
     */
    fun isRecentHidden(): Boolean = repository.isShareInviteLinkEnabled()
}
