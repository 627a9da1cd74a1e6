/*
 * Closes the more-menu by writing false into the shared expanded state when invoked.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.runtime.MutableState

class CollapseMoreMenuAction(private val expandedDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = false
    }
}
