package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * 间距规范
 * 通用间距值
 */

private val LARGE_SPACING: Dp = 40.dp
/**
 * Both values stay private, and callers read them through smallSpacing and largeSpacing.
 */
private val SMALL_SPACING: Dp = 12.dp

/**
 * 获取小间距值
 *
 * @return Dp 小间距值。
 */
val smallSpacing: Dp get() = SMALL_SPACING

/**
 * 获取大间距值
 *
 * @return Dp 大间距值。
 */
val largeSpacing: Dp get() = LARGE_SPACING
