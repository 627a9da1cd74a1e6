/*
 * Immutable snapshot of the action panel: which buttons show and whether audio and video are on.
 * Its toString is used in the controller's logs.
 */
package com.galsalin.pip.ui.uistate

data class ActionPanelUiState(
    val showAudioBtn: Boolean = false,
    val showVideoBtn: Boolean = false,
    val isAudioOn: Boolean = false,
    val isVideoOn: Boolean = false
) {
    override fun toString(): String {
        return "PipActionPanelUiState(" +
                "showAudioBtn=$showAudioBtn, " +
                "showVideoBtn=$showVideoBtn, " +
                "isAudioOn=$isAudioOn, " +
                "isVideoOn=$isVideoOn" +
                ")"
    }
}
