/*
 * Turns revoke-message results from the messenger into RevokeModel values on indicateData,
 * sometimes carrying a dialog event to show. A UI listener receives the callback,
 * handleRevokeMessageResult reads flags from the extras bundle, picks a success or failure
 * message, and emits the model. The listener is attached either through indicateLiveData's
 * observer lifecycle or by calling registerListener and unregisterListener, which add and remove
 * the same listener object, so those two calls should be paired.
 */
package com.belrozo.videobox.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.model.indicate.RevokeModel
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.viewmodel.indicate.MMLiveData

/**
 * A view model handler for the IndicateViewModel UI rendering.
 */
class IndicateViewModel(
    private val inst: MessengerInstance):ViewModel() {
    companion object {
        private const val logTag = "MMIndicateViewModel"
    }

    private val uiListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_RevokeMessageResult(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            recallMsgId: String?,
            svr: Long,
            threadSvr: Long,
            result: Boolean,
            fileIds: MutableList<String>?,
            extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            // fileIds is dropped here; every other value is passed on unchanged.
            handleRevokeMessageResult(actionOwner, sessionId, guid, recallMsgId, svr, threadSvr, result, extras)
        }
    }

    // LiveData to manage Indicate lifecycle
    val indicateLiveData = IndicateLiveData(uiListener, inst)

    val indicateData = MMLiveData<RevokeModel>()

    fun registerListener() {
        inst.getMessengerUIListenerMgr().addListener(uiListener)
    }

    fun unregisterListener() {
        inst.getMessengerUIListenerMgr().removeListener(uiListener)
    }

    private fun handleRevokeMessageResult(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        recallMsgId: String?,
        svr: Long,
        threadSvr: Long,
        result: Boolean,
        extras: Bundle?
    ) {
        // Without a messenger or a current user nothing is emitted at all, not even a model with
        // no event.
        val zoomMessenger = inst.zoomMessenger ?: return
        val myself = zoomMessenger.myself ?: return

        // A missing bundle gives null, which is not equal to 3, so deletedByAdmin is false.
        val deletedByAdmin: Boolean = extras?.getInt("act_type", 0) == 3
        val deleteOnline: Boolean = extras?.getBoolean("ol_del", false) ?: false
        val amActionOwner = StringUtils.isSameString(myself.jid, actionOwner)
        val amMsgOwner: Boolean = StringUtils.isSameString(myself.jid, extras?.getString("msg_owner"))

        Logger2.log(logTag,
            "indicateRevokeMessageResult, result: $result, $actionOwner, $sessionId, $guid, $recallMsgId, $svr, $threadSvr, deletedByAdmin: $deletedByAdmin, deleteOnline: $deleteOnline, amActionOwner: $amActionOwner extra: $extras")

        // On success a dialog appears only for online admin deletes: the actor sees one text, the
        // message owner another, and anyone else none. On failure only the actor of an online
        // delete sees a dialog, with the admin-removal text when deletedByAdmin is true and the
        // plain delete text otherwise.
        val event = if(result) {
            if(deleteOnline && deletedByAdmin) {
                if(amActionOwner) {
                    createSimpleMessageEvent("RevokeMessageSuccess", "RevokeMessage", R.string.zm_mm_lbl_remove_success_actioner_416576)
                }else if(amMsgOwner){
                    createSimpleMessageEvent("RevokeMessageSuccess", "RevokeMessage", R.string.zm_mm_lbl_remove_success_466928)
                }else{
                    null
                }
            }else{
                null
            }
        }else{
            if(deleteOnline && amActionOwner) {
                createSimpleMessageEvent("RevokeMessageFailed", "RevokeMessage", if(deletedByAdmin) R.string.zm_mm_lbl_remove_failed_416576 else R.string.zm_mm_lbl_delete_failed_64189)
            }else{
                null
            }
        }
        val msgComponentType = extras?.getInt("msg_component_type", 0) ?: 0
        // The model is emitted for every result, with a null event when no dialog applies; the
        // session and the recalled message may be null.
        val session = zoomMessenger.getSessionById(sessionId)
        val revokeModel = RevokeModel(sessionId, guid, svr, threadSvr,
            result, session, session?.getMessageById(recallMsgId), event, msgComponentType)
        indicateData.emit(revokeModel)
    }

    /**
     * create a message display event directly
     */
    private fun createSimpleMessageEvent(action:String, tag:String, msgId:Int):EventTask {
        return SimpleMessageEvent(action, msgId, tag)
    }

    class SimpleMessageEvent(action:String, private val msgId:Int, private val tag:String):EventTask(action) {
        override fun run(ui: EventTarget) {
            // Only a visible, attached dialog fragment shows the message; any other target does
            // nothing.
            if (ui !is ZMDialogFragment) {
                return
            }
            if (ui.isHidden || ui.isDetached) {
                return
            }
            val message = SimpleMessageDialog.newInstance(msgId)
            // The dialog is shown through the parent fragment manager under the tag passed in,
            // which is "RevokeMessage" for both success and failure.
            message.show(ui.parentFragmentManager, tag)
        }
    }
}
