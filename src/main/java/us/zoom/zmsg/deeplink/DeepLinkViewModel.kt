package us.zoom.zmsg.deeplink

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.Date
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.listener.UrlLaunchListener
import us.zoom.zmsg.msgapp.model.ChatProtEventType
import us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode

/**
 * Activity-scoped deep-link state of the chat screens, built by [DeepLinkViewModelFactory].
 *
 * While a chat screen is resumed it takes the chat deep links the engine launches (the tab
 * navigation leaves them to it while the activity is active) and opens the linked session.
 * [isDeepLinkMode] tells the menus to mark the link items as new until the user has used a link.
 */
class DeepLinkViewModel(
    private val deepLinkRepository: CmcDeepLinkService,
    private val chatInfoRepository: DeepLinkDataSource,
    private val stateRepository: TimestampStore,
    private val messengerApp: MessengerInstance,
) : ViewModel() {

    private var activityRef: WeakReference<Activity>? = null
    private var listening = false
    private var hostRef: WeakReference<Activity>? = null
    private val shareLinkEvent = MutableLiveData<Pair<ReceivedDeepLinkModel, CMCExternalJoinModel?>>()
    private val backEvent = MutableLiveData<Long>()

    private val urlLaunchListener = object : UrlLaunchListener {
        override fun handleUrlEvent(
            event: ChatProtEventType?,
            receiveDeepLinkModel: ReceivedDeepLinkModel?,
            errorCode: UrlLaunchErrorCode?
        ): Boolean {
            val activity = activityRef?.get() ?: return false
            // A failed launch (non-zero error code) is left to the other listeners.
            if (errorCode != null && errorCode.chatProtEventType != 0) {
                return false
            }
            val model = receiveDeepLinkModel ?: return false
            val sessionId = model.getSessionKey()
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return false
            }
            if (model.getLinkIdValue().isNotEmpty() && chatInfoRepository.getChatSession(sessionId) == null) {
                // A share link of a channel the user is not in yet: the screen shows the link sheet.
                chatInfoRepository.requestChatInfo(null, sessionId) { info, _ ->
                    shareLinkEvent.postValue(Pair(model, info?.cmcExternalJoinModel))
                }
                return true
            }
            DeepLinkViewHelper.jumpToSession(
                activity,
                sessionId,
                model.getMessageIdValue(),
                model.getServerTimeValue(),
                messengerApp
            )
            onChatOpened()
            // The screen that let the link through closes once the chat is open.
            backEvent.postValue((backEvent.value ?: 0L) + 1)
            return true
        }
    }

    /** A channel share link to show in the link sheet: the link and the channel's join details. */
    fun getShareLinkEvent(): LiveData<Pair<ReceivedDeepLinkModel, CMCExternalJoinModel?>> = shareLinkEvent

    /** Counts the chats opened through a link; each new value asks the screen to close. */
    fun getBackEvent(): LiveData<Long> = backEvent

    /** The activity of the screen that shows this model; [resume] listens for it again. */
    fun attach(activity: Activity?) {
        hostRef = activity?.let { WeakReference(it) }
    }

    /** The activity last attached (the screen showing the link items), or null. */
    fun getHostActivity(): Activity? = hostRef?.get()

    fun resume() {
        hostRef?.get()?.let { onResume(it) }
    }

    /** True while deep links are available and the user has not used a link yet. */
    fun isDeepLinkMode(): Boolean =
        deepLinkRepository.isFeatureAvailable() && stateRepository.getTimestamp(KEY_LINK_USED, messengerApp) == null

    /** A chat was opened through a link: the link items are no longer new. */
    fun onChatOpened() {
        stateRepository.setTimestamp(KEY_LINK_USED, Date(), messengerApp)
    }

    /** The user used a link item of a message: the link items are no longer new. */
    fun reset() {
        onChatOpened()
    }

    /**
     * Sends the join request of a channel share link. The request belongs to the activity, so it
     * is answered after the link sheet is gone: with [openSession], a request the server accepts
     * (result 0) opens the channel once it is a local session (a request still waiting for
     * approval has none, and nothing opens).
     */
    fun joinByLink(sessionId: String?, linkId: String?, privilegeType: Int, accountTrusted: Boolean, openSession: Boolean) {
        deepLinkRepository.requestExternalJoin(sessionId, linkId, privilegeType, accountTrusted) { result, _, _ ->
            if (openSession && result == 0) {
                DeepLinkViewHelper.jumpToSession(activityRef?.get(), sessionId, null, 0L, messengerApp)
            }
        }
    }

    fun onResume(activity: Activity) {
        activityRef = WeakReference(activity)
        if (!listening) {
            deepLinkRepository.addListener3(urlLaunchListener)
            listening = true
        }
    }

    fun onPause() {
        if (listening) {
            deepLinkRepository.removeListener2(urlLaunchListener)
            listening = false
        }
        activityRef = null
    }

    override fun onCleared() {
        onPause()
    }

    companion object {
        private const val KEY_LINK_USED = "deep_link_used_time"
    }
}
