/*
 * Decodes a contact link through the messenger's deep-link manager and publishes the named contact
 * as a ContactInfoResult. decodeContactLink stores the request id the manager returns and
 * registers the decode listener. The listener ignores callbacks for other request ids and
 * unregisters itself on the matching one. It then looks up the buddy by the decoded session id and
 * posts the result. onCleared unregisters the listener if the view model goes away first.
 */
package us.zoom.zimmsg.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

/**
 * Decodes a contact link for the send-contact-request page: the messenger's deep-link manager
 * decodes it and its decode callback names the contact, posted as a ContactInfoResult (result 0
 * on success, else the decode's error code; null when the link could not be sent for decoding).
 */
class ContactRequestViewModel : ViewModel() {

    private val contactInfoResult = MutableLiveData<IMProtos.ContactInfoResult?>()
    /**
     * Id of the decode still awaited. A newer decodeContactLink call replaces it, so only the
     * latest request's callback is posted.
     */
    private var pendingRequestId: String? = null

    private val decodeListener: DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIDecodeListener =
        DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIDecodeListener {
            requestId, _, sessionId, _, _, errorCode, _, _, _ ->
        if (!StringUtils.isSameString(requestId, pendingRequestId)) return@IDeepLinkV2ManagerUIDecodeListener
        pendingRequestId = null
        DeepLinkV2ManagerUI.getInstance().removeDecodeListener(listener())
        // The buddy is looked up only on success with a session id; otherwise the name is empty
        // and the result carries the error code.
        val buddy = if (errorCode == 0 && !sessionId.isNullOrEmpty())
            MessengerModule.getZoomMessenger()?.getBuddyWithJID(sessionId) else null
        contactInfoResult.postValue(
            IMProtos.ContactInfoResult.newBuilder()
                .setUserId(StringUtils.safeString(sessionId))
                .setName(StringUtils.safeString(buddy?.screenName))
                .setResult(errorCode)
                .build()
        )
    }

    private fun listener(): DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIDecodeListener = decodeListener

    fun getContactInfoResult(): LiveData<IMProtos.ContactInfoResult?> = contactInfoResult

    fun isNetworkAvailable(): Boolean {
        // Without an application context the network counts as unavailable.
        val context = ZmBaseApplication.getAppContext() ?: return false
        return NetworkUtils.isNetworkAvailable(context)
    }

    fun decodeContactLink(link: String?) {
        val requestId = MessengerModule.getZoomMessenger()?.deepLinkManager?.decodeLink(link)
        if (requestId.isNullOrEmpty()) {
            contactInfoResult.postValue(null)
            return
        }
        pendingRequestId = requestId
        DeepLinkV2ManagerUI.getInstance().addDecodeListener(decodeListener)
    }

    override fun onCleared() {
        DeepLinkV2ManagerUI.getInstance().removeDecodeListener(decodeListener)
    }
}
