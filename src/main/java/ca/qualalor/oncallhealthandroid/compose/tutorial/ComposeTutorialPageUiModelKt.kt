/*
 * Holds the top and bottom margins, in dp, that ComposeTutorialPageUiModel applies to its Top and
 * Bottom constraint modes.
 */
@file:JvmName("ComposeTutorialPageUiModelKt")

package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.ui.unit.dp

internal val PHONE_TOP_MARGIN = 70.dp
internal val TABLET_TOP_MARGIN = 110.dp
internal val PHONE_BOTTOM_MARGIN = 55.dp
internal val TABLET_BOTTOM_MARGIN = 105.dp
