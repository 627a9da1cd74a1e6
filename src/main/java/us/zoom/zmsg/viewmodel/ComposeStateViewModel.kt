package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Compose-box state kept across view re-creation: whether the draft was edited locally, after which
 * incoming draft sync events no longer overwrite the input.
 */
class ComposeStateViewModel : ViewModel() {
    private var draftChangedLocally = false

    fun markDraftChangedLocally() {
        draftChangedLocally = true
    }

    fun isDraftChangedLocally(): Boolean = draftChangedLocally
}
