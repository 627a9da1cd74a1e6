package com.qualalor.oncallformkit.views.sheets

import com.qualalor.oncallformkit.models.OnCallParticipant

/**
 * Receives the assign request from AssignFormSheetAdapter, with the chosen participants.
 */
internal interface AssignFormSheetAdapterDelegate {

    /**
     * Tells the delegate the user has selected to assign the form
     *
     * @param participants a list of participants selected to receive the form
     */
    fun didTapAssignForm(participants: List<OnCallParticipant>)
}
