/*
 * Shared dp, sp and color values for the share viewer views, kept in one object so layouts use
 * matching sizes.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

internal object ShareViewDimens {
    // 通用尺寸
    val paddingCompact = 6.dp
    val paddingXSmall = 6.dp
    val paddingSmall = 8.dp
    val paddingSmallItem = 8.dp
    val paddingLarge = 16.dp
    val spacingSmall = 4.dp
    // 这里目前是16.dp
    val paddingTop = 16.dp
    val paddingNarrow = 6.dp
    val spacingXSmall = 4.dp
    // 目前是12.dp
    val itemSpacing = 12.dp
    // 目前是8.dp
    val spacingTiny = 8.dp
    val spacingMedium = 12.dp
    val iconSize = 20.dp
    val iconSizeLarge = 28.dp
    val panelWidth = 280.dp
    // 字体大小
    val fontSize12 = 12.sp
    // 字体范围 XS=8, S=12
    val labelFontSize = 8.sp
    val labelLargeFontSize = 12.sp
    // 颜色资源ID
    val colorBorder = R.color.zm_v1_black_200
    // 固定颜色规范
    val colorBackground = Color(0xFF101418)
}
