/*
 * Tap handler that drops focus from whichever composable holds it; the tap position passed in is
 * never read.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

private class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(tapPosition: Offset) {
        // Any tap clears the current focus.
        focusManager.clearFocus()
    }
}
