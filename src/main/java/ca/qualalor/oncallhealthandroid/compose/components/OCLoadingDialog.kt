/*
 * Shows a modal progress dialog that only the caller can remove, by recomposing with showLoading
 * set to false.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * While [showLoading] is true, a spinner dialog blocks the screen; back and outside taps do not
 * close it.
 */
@Composable
fun OCLoadingDialog(showLoading: Boolean) {
    // The early return means false composes nothing, so flipping the flag is what closes the
    // dialog.
    if (!showLoading) return
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Surface(shape = RoundedCornerShape(12.dp)) {
            // The 24dp padding keeps the spinner clear of the rounded corners.
            Box(modifier = Modifier.padding(24.dp)) {
                CircularProgressIndicator()
            }
        }
    }
}
