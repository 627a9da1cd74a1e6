/*
 * Callbacks that a screen-share annotation toolbar implements to receive the events the helper
 * forwards to it.
 */
package com.belrozo.videobox.helper

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent

interface ScreenShareAnnotationToolbarHost {
    fun onAnnotateStarted(event: AnnotateStartedUpEvent)
    fun onAnnotateShutDown()
    fun onAnnoStatusChanged()
    fun onAnnoToolbarVisibleChanged(visible: Boolean)
}
