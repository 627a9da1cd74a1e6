package us.zoom.prism.compose.widgets.dialog

import androidx.compose.ui.graphics.Color

/**
 * Represents the colors of the full screen dialog.
 */
class ZMFullScreenDialogColors(
    /**
     * The dialog container color.
     */
    val containerColor: Color = Color.Transparent,
    /**
     * The dialog title bar container color.
     */
    val titleBarColor: Color = Color.Transparent,
    /**
     * The dialog title text color.
     */
    val titleColor: Color = Color.Transparent,
    /**
     * The dialog close icon button color.
     */
    val closeIconColor: Color = Color.Transparent
)
