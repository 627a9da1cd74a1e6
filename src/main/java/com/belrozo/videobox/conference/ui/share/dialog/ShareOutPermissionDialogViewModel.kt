/*
 * Holds the single alert state the permission dialog renders, scoped to its activity. updateState
 * replaces any previous state, and clearState drops it so a later onCreateDialog finds none.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import androidx.lifecycle.ViewModel
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState

class ShareOutPermissionDialogViewModel: ViewModel() {

    private var alertState: ShareOutBlockedAlertState? = null

    fun updateState(state: ShareOutBlockedAlertState) {
        Logger2.info(TAG, "[updateState]")
        alertState = state
    }

    fun getState(): ShareOutBlockedAlertState? {
        return alertState
    }

    fun clearState() {
        Logger2.info(TAG, "[clearState]")
        alertState = null
    }

    companion object {
        private const val TAG = "ShareOutPermissionDialogViewModel"
    }
}
