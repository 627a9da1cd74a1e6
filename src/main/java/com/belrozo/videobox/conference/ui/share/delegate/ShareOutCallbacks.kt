/*
 * Declares share-out callbacks: lifecycle events from request through finish, cancel, retry and
 * reset, sending and visibility flags, new feed state and content info, shared URLs, and showing
 * or hiding blocked-presenter alerts. None has a default body, so an implementer must define every
 * method.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutFeedDataState

/**
 * Receives share-out state and UI updates.
 */
interface ShareOutCallbacks {
    fun onShareRequested()
    fun onSendingChanged(isSending: Boolean)
    fun setShareOutVisible(isVisible: Boolean)
    fun onShareError()
    fun onShareFinished()
    fun onShareCancelled()
    fun onShareStart()
    fun onShareStop()
    fun onShareResume()
    fun onShareReset()
    fun onShareRetry()
    fun updateShareState(state: ShareOutFeedDataState)
    fun updateShareInfo(newInfo: ShareOutContentInfo?)
    fun onUrlShared(url: String)
    fun showBlockedAlert(alert: SharePresenterAlert)
    fun hideBlockedAlert(shareOutBlockedAlertStateTag: String)
    fun onShareUiRefresh()
    fun onShareStateChanged()
}
