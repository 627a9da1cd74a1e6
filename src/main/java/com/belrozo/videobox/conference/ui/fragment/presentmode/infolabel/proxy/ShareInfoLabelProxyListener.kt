/*
 * Callbacks a ShareInfoLabelProxy makes when a label text or toolbar visibility actually changes.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy

interface ShareInfoLabelProxyListener {
    fun onWaitingInfoChanged(content: String?)

    fun onShareUserInfoChanged(content: String?)

    fun onPausedInfoChanged(content: String?)

    fun onToolbarVisibilityChanged(isVisible: Boolean)
}
