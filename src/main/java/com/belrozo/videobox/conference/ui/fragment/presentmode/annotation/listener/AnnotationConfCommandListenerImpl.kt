/*
 * Turns conference command callbacks into AnnotationStateListener calls. Focus-mode, whitelist and
 * host changes, and cohost changes aimed at the local user, all merge into one
 * onAnnotationStateUpdate through refreshAnnotationVisibility. Each other event is passed on with
 * its argument unchanged. Every callback first logs at error level. No state is kept beyond the
 * listener.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent
import com.belrozo.videobox.conference.model.data.ConfCmdData
import us.zoom.core.helper.Logger2

/**
 * The listener is non-null and held for the object's lifetime; every forwarded event goes to it.
 */
class AnnotationConfCommandListenerImpl(private val listener: AnnotationStateListener) :
    AnnotationConfCommandListener {

    companion object {
        private const val TAG = "AnnotationConfCommandListenerImpl"
    }

    override fun onShareFocusModeChanged() {
        Logger2.e(TAG, "[onShareFocusModeChanged]")
        refreshAnnotationVisibility()
    }

    override fun onShareFocusModeWhitelistChanged() {
        Logger2.e(TAG, "[onShareFocusModeWhitelistChanged]")
        refreshAnnotationVisibility()
    }

    override fun onHostChanged() {
        Logger2.e(TAG, "[onHostChanged]")
        refreshAnnotationVisibility()
    }


    /**
     * This single funnel does not tell the listener which event fired, so the listener must work
     * out visibility from the current state.
     */
    private fun refreshAnnotationVisibility() {
        Logger2.e(TAG, "[refreshAnnotationVisibility]")
        listener.onAnnotationStateUpdate()
    }

    override fun onCohostAssigned(info: ConfCmdData) {
        Logger2.e(TAG, "[onCohostAssigned] info:$info")
        // Cohost assignments for other users are only logged; ConfHelper2.isSelfCmd decides
        // whether the local user is meant.
        if (ConfHelper2.isSelfCmd(info)) {
            refreshAnnotationVisibility()
        }
    }

    override fun onCohostRevoked(info: ConfCmdData) {
        Logger2.e(TAG, "[onCohostRevoked] info:$info")
        // Same filter as onCohostAssigned, so losing cohost triggers a refresh only for the local
        // user.
        if (ConfHelper2.isSelfCmd(info)) {
            refreshAnnotationVisibility()
        }
    }

    /**
     * Pass-through methods from here on forward their argument unchanged, with no filtering.
     */
    override fun onAnnotationEnableStatusChanged(enable: Boolean) {
        Logger2.e(TAG, "[onAnnotationEnableStatusChanged] enbale:$enable")
        listener.onAnnotationEnableStatusChanged(enable)
    }

    override fun onAnnotationShutDown() {
        Logger2.e(TAG, "[onAnnotationShutDown]")
        listener.onAnnotationShutDown()
    }

    override fun onAnnotationStartUp(event: AnnotateStartedUpEvent) {
        Logger2.e(TAG, "[onAnnotationStartUp] event:$event")
        listener.onAnnotationStartUp(event)
    }

    override fun onAnnotationSupportChanged(supportAnnotate: Boolean) {
        Logger2.e(TAG, "[onAnnotationSupportChanged] supportRemoteContorl:$supportAnnotate")
        listener.onAnnotationSupportChanged(supportAnnotate)
    }

    override fun onAnnotationViewClose() {
        Logger2.e(TAG, "[onAnnotationViewClose]")
        listener.onAnnotationViewClose()
    }

    override fun onToolbarVisibilityChanged(visible: Boolean) {
        Logger2.e(TAG, "[onToolbarVisibilityChanged] visible:$visible")
        listener.onToolbarVisibilityChanged(visible)
    }
}
