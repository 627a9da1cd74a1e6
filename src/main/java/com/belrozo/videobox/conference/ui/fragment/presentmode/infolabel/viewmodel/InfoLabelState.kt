/*
 * Closed set of label states: waiting, paused or hidden, with no payload.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

sealed interface InfoLabelState {

    object WaitingState : InfoLabelState

    object PausedState : InfoLabelState

    object HiddenState : InfoLabelState
}
