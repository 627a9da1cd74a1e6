package us.zoom.prism.compose.widgets.dialog

import androidx.compose.ui.graphics.Color

/**
 * Represents the colors of the alert dialog.
 */
class ZMAlertDialogColors(
    /**
     * The dialog container color.
     */
    val containerColor: Color = Color.Transparent,
    /**
     * The alert title text color.
     */
    val titleColor: Color = Color.Transparent,
    /**
     * The alert message text color.
     */
    val textColor: Color = Color.Transparent
)
