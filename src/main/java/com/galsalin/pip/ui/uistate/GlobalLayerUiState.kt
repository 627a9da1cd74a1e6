/*
 * Immutable snapshot of which overlay layers are visible. Equal snapshots compare equal, so the
 * controller's StateFlow skips republishing an unchanged one.
 */
package com.galsalin.pip.ui.uistate

data class GlobalLayerUiState(
    val showMainLayer: Boolean = false,
    val showHintLayer: Boolean = false,
    val showActionLayer: Boolean = false,
    val showInviteLayer: Boolean = false
) {
    override fun toString(): String {
        return "PipGlobalLayerUiState(" +
                "showMainLayer=$showMainLayer, " +
                "showHintLayer=$showHintLayer, "+
                "showActionLayer=${showActionLayer}, "+
                "showInviteLayer=${showInviteLayer}"+
                ")"
    }
}
