package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.repository.InviteLinkRepository

/** Invite-link state shared by the invite screens of one activity. */
class InviteLinkViewModel(private val repository: InviteLinkRepository) : ViewModel() {

    private val _link = MutableLiveData<String>()
    /** The newest invite link, e.g. after a reset. */
    val link: LiveData<String> = _link

    private val _shareLinkReady = MutableLiveData<Boolean>()
    val shareLinkReady: LiveData<Boolean> = _shareLinkReady

    fun updateLink(link: String) {
        _link.value = link
    }

    fun setShareLinkReady(ready: Boolean) {
        _shareLinkReady.value = ready
    }

    fun isFeatureEnabled(): Boolean = repository.isShareInviteLinkEnabled()

    /** Sharing invite links needs deep links on as well. */
    fun isInviteLinkEnabled(): Boolean = repository.isShareInviteLinkEnabled() && repository.isDeepLinkEnabled()

    fun isInviteValidForGroup(groupId: String?): Boolean = repository.isInviteValidForGroup(groupId)
}
