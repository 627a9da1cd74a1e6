package us.zoom.zphone.zpbx.voicemail.external.chat

import android.app.Activity
import android.content.Context
import android.view.View
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.interfaces.DefaultDialogClickListener
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmSIPKbVoicemailCryptoManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager

/**
 * Manages voicemail cards rendered inside the chat message stream for a single session.
 *
 * It is [register]/[unregister]-ed around the lifetime of its owner and holds:
 *
 * - The [PBXChatVoicemailCardView]s currently attached, keyed by voicemail id
 *   (see [obtainCardView] / [getDisplayedCardViews]); views are tracked via [CardAttachListener].
 * - A shared [PBXChatVoicemailCardMediaPlayer] used for voicemail playback.
 * - Listeners ([pbxRepositoryListener], [dataServiceListener], [cardEventListener])
 *   for call-history repository events (deletes, relationship updates), restrict-by-IP state,
 *   and can-decrypt notifications.
 * - A coroutine [CoroutineScope]; [unregister] cancels it and releases the media player.
 *
 * @param context Context used for string resources and dialogs.
 * @param sessionId Chat session identifier, stored on every built [PbxCallHistoryItem].
 */
class PBXChatVoicemailManager(
    private val context: Context,
    private val sessionId: String
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; work runs on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Media player shared by all cards of this session. */
    private val mediaPlayer: PBXChatVoicemailCardMediaPlayer = PBXChatVoicemailCardMediaPlayer(context, this)

    /** Emits the call id of each deleted voicemail card. */
    private val deletedCallIds = MutableSharedFlow<String>()

    /**
     * Voicemail cards currently attached to the chat list, keyed by voicemail id.
     */
    private val displayCardMap: HashMap<String, PBXChatVoicemailCardView> by lazy { HashMap() }

    /**
     * Returns the live map, not a copy, so changes by callers alter card tracking.
     */
    fun getDisplayedCardViews(): HashMap<String, PBXChatVoicemailCardView> = displayCardMap

    /**
     * Listener for voicemail deletions and shared relationship updates of the call history repository.
     **/
    private val pbxRepositoryListener = object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        override fun OnVoiceMailDeleted(deleteDatas: List<String>?, bOK: Boolean, errorCode: Int) {
            super.OnVoiceMailDeleted(deleteDatas, bOK, errorCode)
            // This error code is checked before bOK, so this failure shows the error message and
            // never touches the displayed cards.
            if (errorCode == 201) { // no auth
                Logger2.e(TAG, "[OnVoiceMailDeleted] delete failed, no auth.")
                CmmSIPCallManager.getInstance().showToast(context.getString(R.string.zm_sip_unable_to_delete_voice_mail_181739))
                return
            }
            if (bOK && deleteDatas != null) {
                deleteDatas.forEach {
                    // The map is keyed by voicemail id, so only deleted ids that currently have an
                    // attached card emit; the call id comes from the removed card's item.
                    val callId = displayCardMap.remove(it)?.getItem()?.callId
                    if (!callId.isNullOrEmpty()) {
                        Logger2.e(TAG, "[OnVoiceMailDeleted] delete success, callId: $callId")
                        // emit suspends, so it runs in the scope. The flow has no replay or
                        // buffer, so an id emitted while nothing collects is dropped, and
                        // emissions stop once unregister cancels the scope.
                        scope.launch {
                            deletedCallIds.emit(callId)
                        }
                    }
                }
            }
        }

        override fun OnUpdateVoicemailSharedRelationship() {
            super.OnUpdateVoicemailSharedRelationship()
            for (view in displayCardMap.values) {
                val callId = view.getItem()?.callId
                val pbxVoicemailHistory = CmmPBXVoicemailManager.instance.getVoicemailDetail(callId)
                if (pbxVoicemailHistory == null) {
                    Logger2.e(TAG, "[OnUpdateVoicemailSharedRelationship] failed to get voicemail by call id, callId: $callId")
                    continue
                }

                // Rebuilt the same way as in obtainCardView, with callId and sessionId set; keep
                // both places in step.
                val pbxCallHistoryItem = PbxCallHistoryItem(pbxVoicemailHistory)
                pbxCallHistoryItem.callId = callId
                pbxCallHistoryItem.setSessionId(sessionId)
                view.setVoicemailItem(pbxCallHistoryItem)
            }
        }
    }

    /**
     * Listener to address Restrict by IP changes
     */
    private val dataServiceListener: IDataServiceListenerUI.IDataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun onRestrictByIPControl(isRestrict: Boolean) {
            super.onRestrictByIPControl(isRestrict)
            Logger2.e(TAG, "NotifyRestrictByIPControl: is restrict = $isRestrict")
            if (isRestrict) {
                mediaPlayer.stopMedia()
            }

            // Cards are rebound whether restriction is turned on or lifted; playback is stopped
            // only when it is turned on.
            displayCardMap.values.onEach {
                it.refreshBinding()
            }
        }
    }

    /**
     * Listener for can-decrypt notifications of voicemails.
     */
    private val cardEventListener = object : CmmSIPKbVoicemailCryptoManager.CanDecryptListener {
        override fun onCanDecryptRefresh() {
            displayCardMap.values.onEach {
                it.refreshBinding()
            }
        }

        override fun onCanDecryptReset() {
            Logger2.e(TAG, "[onCanDecryptReset] requestCanDecrypt")
            requestDecryption()
        }
    }

    companion object {
        private const val TAG = "PBXChatVoicemailManager"
    }

    /**
     * Issue a request to decrypt voicemails on the chat view.
     */
    private fun requestDecryption() {
        val data = ArrayList<PbxCallHistoryItem>()
        displayCardMap.values.onEach {
            it.getItem()?.let { it1 -> data.add(it1) }
        }

        // No request is sent when no attached card has an item.
        if (data.isNotEmpty()) {
            CmmSIPKbVoicemailCryptoManager.requestCanDecryptForCallHistory(data)
        }
    }

    /**
     * Stops voicemail playback.
     */
    fun stopPlayback() {
        mediaPlayer.stopMedia()
    }

    /**
     * Flow emitting the call id of each deleted voicemail card.
     */
    fun getDeletedCallIdFlow(): SharedFlow<String> = deletedCallIds

    /**
     * Flow with the playback state of the shared media player.
     */
    fun getPlaybackState(): StateFlow<Int> = mediaPlayer.getMediaStatusFlow()

    /**
     * To be called when a `Context` is about to be in an active state,
     */
    fun register() {
        CallHistoryManager.getInstance().addCallHistoryListener(pbxRepositoryListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        CmmSIPKbVoicemailCryptoManager.addCanDecryptListener(cardEventListener)
        mediaPlayer.registerListeners()
    }

    /**
     * To be called when a `Context` (`Lifecycle`) is about to be finished.
     */
    fun unregister() {
        // A cancelled scope stays cancelled, so register after this does not revive it and later
        // launches in it never run.
        scope.cancel()
        CallHistoryManager.getInstance().removeCallHistoryListener(pbxRepositoryListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        CmmSIPKbVoicemailCryptoManager.removeCanDecryptListener(cardEventListener)
        mediaPlayer.release()
    }

    /**
     * Construct a card view for the voicemail with the given call id.
     */
    fun obtainCardView(activity: Activity?, callId: String?): View? {
        // Returns null for a missing activity, a null or empty call id, or a voicemail with no
        // details.
        if (activity == null || callId.isNullOrEmpty()) {
            return null
        }

        val pbxVoicemailHistory = CmmPBXVoicemailManager.instance.getVoicemailDetail(callId)
        if (pbxVoicemailHistory == null) {
            Logger2.e(TAG, "[obtainCardView] failed to get voicemail by call id, callId: $callId")
            return null
        }

        val view = PBXChatVoicemailCardView(activity)
        val pbxCallHistoryItem = PbxCallHistoryItem(pbxVoicemailHistory)
        pbxCallHistoryItem.callId = callId
        pbxCallHistoryItem.setSessionId(sessionId)

        // Every card shares this session's media player.
        view.bind(mediaPlayer, pbxCallHistoryItem)
        val voicemailId = pbxCallHistoryItem.id
        // Cards without a voicemail id are returned but never enter displayCardMap, so they get no
        // deletion, shared-relationship, restrict-by-IP or decrypt updates.
        if (voicemailId.isNullOrEmpty()) {
            return view // ignore attach/detach listeners
        }

        /** For tracking voicemail views. **/
        view.addOnAttachStateChangeListener(CardAttachListener(voicemailId))

        return view
    }

    /**
     * To request the deletion of a pbx voicemail.
     */
    fun deleteVoicemail(context: Context, item: PbxCallHistoryItem) {
        val voicemailId = item.id
        if (voicemailId == null) {
            return
        }

        // With this option the voicemail is removed at once; otherwise removal waits for
        // confirmation in the dialog.
        if (PbxFeatureOptions.isPbxFeature40()) {
            CallHistoryManager.getInstance().removeCallHistory(voicemailId)
        } else {
            val title = context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709)
            val message = context.getString(R.string.zm_sip_msg_delete_voicemail_169819)
            val bodyBtn = context.getString(R.string.zm_btn_delete)
            val negativeBtn = context.getString(R.string.zm_btn_cancel)
            ConfirmAlertDialog.show(context, title, message, bodyBtn, negativeBtn, DeleteConfirmListener(voicemailId))
        }
    }

    /**
     * Deletes the voicemail once the deletion is confirmed.
     */
    private class DeleteConfirmListener(private val voicemailId: String) :
        DefaultDialogClickListener() {
        /**
         * Holds only the voicemail id and no reference to the manager, since this class is nested,
         * not inner.
         */
        override fun onPositiveClick() {
            CallHistoryManager.getInstance().removeCallHistory(voicemailId)
        }
    }

    /**
     * To figure out when a card view instance is attached to the chat view.
     * @property voicemailId matching identifier for voicemail
     */
    private inner class CardAttachListener(private val voicemailId: String) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            if (view !is PBXChatVoicemailCardView) {
                return
            }

            displayCardMap[voicemailId] = view
        }

        override fun onViewDetachedFromWindow(view: View) {
            if (view !is PBXChatVoicemailCardView) {
                return
            }

            // Remove only if the map still points at this view. A newer card for the same
            // voicemail id may attach before the old one detaches, and removing unconditionally
            // would drop the newer card from tracking.
            if (displayCardMap[voicemailId] == view) {
                displayCardMap.remove(voicemailId)
            }
        }
    }

    /**
     * The same scope that unregister cancels.
     */
    fun getCoroutineScope(): CoroutineScope {
        return scope
    }
}
