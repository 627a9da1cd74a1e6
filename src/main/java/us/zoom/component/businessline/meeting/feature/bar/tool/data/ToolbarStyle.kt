package us.zoom.component.businessline.meeting.feature.bar.tool.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Defines the styling constants for toolbar menus.
 *
 * ToolbarStyle provides constants that determine the aesthetics of a toolbar menu such as width and color.
 *
 * @property width Specifies the width of the menu.
 * @property color Specifies the background color of the menu.
 */
object ToolbarStyle {
    /** Width of the menu. */
    val width = 280.dp

    /** Background color of the menu. */
    val color = Color(0xFF101418)
}
