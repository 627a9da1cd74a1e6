package us.zoom.zimmsg.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager

/**
 * The user's own contact link (the QR code page): asked of the messenger's deep-link manager for
 * the user's jid, as a chat's invite link is asked for its session; reset makes a new one. The
 * link arrives through the manager's callbacks; loading is true until it does.
 */
class ContactLinkViewModel : ViewModel() {

    private val loadingState = MutableLiveData(false)
    private val contactLink = MutableLiveData<String?>()

    private val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
        override fun onInviteLinkCreated(linkURL: String?, ttl: Long, resultCode: Int) {
            onLink(linkURL)
        }

        override fun onResetInviteLink(link: String?, ttl: Long, result: Int) {
            onLink(link)
        }
    }

    private fun onLink(link: String?) {
        DeepLinkV2ManagerUI.getInstance().removeListener(listener)
        contactLink.postValue(link)
        loadingState.postValue(false)
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getContactLink(): LiveData<String?> = contactLink

    fun loadContactLink() {
        request { manager, jid -> manager.sendExternalInviteLinkRequest(jid, 0) }
    }

    fun resetContactLink() {
        request { manager, jid -> manager.sendResetInviteLinkRequest(jid, 0) }
    }

    private fun request(send: (DeepLinkV2Manager, String) -> Unit) {
        val messenger = MessengerModule.getZoomMessenger()
        val manager = messenger?.deepLinkManager
        val jid = messenger?.myself?.jid
        if (manager == null || jid.isNullOrEmpty()) {
            loadingState.postValue(false)
            return
        }
        loadingState.postValue(true)
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        send(manager, jid)
    }

    override fun onCleared() {
        DeepLinkV2ManagerUI.getInstance().removeListener(listener)
    }
}
