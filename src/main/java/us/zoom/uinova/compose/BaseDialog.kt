/*
 * A Material3 AlertDialog with a title, message text and a single text button; all colours, the
 * shape and the window properties come from the caller.
 */
package us.zoom.uinova.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

/** An alert with a title, a message and one confirm button, in the colors and shape given. */
@Composable
fun BaseDialog(
    onDismiss: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    shape: Shape,
    containerColor: Color,
    titleColor: Color,
    messageColor: Color,
    properties: DialogProperties,
) {
    // No dismiss button is passed. Tapping confirm only runs onConfirm, so the caller must stop
    // showing the dialog itself; back presses or outside taps call onDismiss as the properties
    // allow.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = confirmText) } },
        title = { Text(text = title) },
        text = { Text(text = message) },
        shape = shape,
        containerColor = containerColor,
        titleContentColor = titleColor,
        textContentColor = messageColor,
        properties = properties,
    )
}
