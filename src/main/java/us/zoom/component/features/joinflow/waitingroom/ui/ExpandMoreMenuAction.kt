/*
 * Opens the more-menu by setting the shared expanded state to true.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.runtime.MutableState

class ExpandMoreMenuAction(private val expandedDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = true
    }
}
