/*
 * Connects UI callbacks to event sources looked up through ServiceLocator, and does nothing if a
 * service is absent. The voicemail function starts one coroutine per flow in the owner's
 * lifecycleScope, so collection stops when that scope is cancelled. The session function
 * subscribes the fragment to two communication actions.
 */
package us.zoom.zimmsg.chats

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.bridge.core.ServiceLocator
import us.zoom.zmsg.sessionaction.ActionValue
import us.zoom.zmsg.sessionaction.ISessionCommunicationService
import us.zoom.zmsg.sessionaction.SessionCommunicateAction
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService

/**
 * Registers observers for voicemail-related events when the service exposes the corresponding flow.
 */
fun registerVoicemailObservers(
    lifecycleOwner: LifecycleOwner,
    sessionId: String,
    vmMediaObserver: ((Int) -> Unit)? = null,
    onVMDeletedObserver: ((String) -> Unit)? = null,
    onVoicemailAdd: ((Triple<String?, Boolean, Bundle>) -> Unit)? = null,
    onVoicemailStatus: ((Boolean) -> Unit)? = null,
    onPbxFunctionEnable: ((Boolean) -> Unit)? = null
) {
    // If no voicemail service is registered, no coroutine is launched and no callback ever fires.
    val pbxVMBusinessService = ServiceLocator.getService(IPbxVMBusinessService::class.java) ?: return
    // Collecting suspends until its flow completes, so each flow gets its own coroutine;
    // collecting them in sequence in one coroutine would stall on the first flow.
    lifecycleOwner.lifecycleScope.launch {
        val sharedFlow = pbxVMBusinessService.getVoicemailMediaStateFlow(sessionId)
        // A null flow skips collection, and the coroutine finishes at once.
        sharedFlow?.collect {
            // When vmMediaObserver is null, the safe call skips evaluating the argument, so
            // emissions are consumed and dropped.
            vmMediaObserver?.invoke(it!!)
        }
    }
    lifecycleOwner.lifecycleScope.launch {
        val sharedFlow = pbxVMBusinessService.getOnDeleteSharedFlow(sessionId)
        sharedFlow?.collect {
            onVMDeletedObserver?.invoke(it!!)
        }
    }

    lifecycleOwner.lifecycleScope.launch {
        val sharedFlow = pbxVMBusinessService.getOnVoicemailAddFlow(sessionId)
        sharedFlow?.collect {
            onVoicemailAdd?.invoke(it!!)
        }
    }

    lifecycleOwner.lifecycleScope.launch {
        val sharedFlow = pbxVMBusinessService.getVoicemailEnableFlow(sessionId)
        sharedFlow?.collect {
            onVoicemailStatus?.invoke(it!!)
        }
    }

    lifecycleOwner.lifecycleScope.launch {
        // This flow is not keyed by sessionId, unlike the other four.
        val sharedFlow = pbxVMBusinessService.getPBXFunctionEnableFlow()
        sharedFlow?.collect {
            onPbxFunctionEnable?.invoke(it!!)
        }
    }
}

/**
 * Registers observers for session communication actions like open comment and scroll to bottom.
 */
fun registerSessionCommunicationObservers(
    fragment: Fragment,
    openCommentObserver: (ActionValue<Any?>) -> Unit,
    scrollBottomObserver: (ActionValue<Any?>) -> Unit
) {
    // If this service is absent, neither action is subscribed.
    val communicationService =
        ServiceLocator.getService(ISessionCommunicationService::class.java) ?: return
    communicationService.subscribe(
        SessionCommunicateAction.OPEN_COMMENT,
        fragment,
        openCommentObserver
    )
    communicationService.subscribe(
        SessionCommunicateAction.SCROLL_BOTTOM,
        fragment,
        scrollBottomObserver
    )
}
