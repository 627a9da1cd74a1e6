/*
 * Receives toolbar visibility changes forwarded from conference LiveData.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener

interface ShareInfoLabelListener {
    fun onToolbarVisibilityChanged(visible: Boolean)
}
