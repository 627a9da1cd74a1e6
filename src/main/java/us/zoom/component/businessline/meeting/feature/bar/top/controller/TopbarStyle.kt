/*
 * Shared top bar styling: an opaque background color and a fixed width.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.controller

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TopbarStyle {

    val backgroundColor = Color(0xFF101418)

    val width = 280.dp
}
