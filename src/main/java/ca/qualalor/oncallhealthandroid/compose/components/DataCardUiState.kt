/*
 * Bundles one data card's content: title, icon, metadata rows, action labels, buttons, footer and
 * two composable slots.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

data class DataCardUiState(
    val title: String,
    val headerContent: @Composable ColumnScope.() -> Unit = {},
    val showHeaderContent: Boolean = false,
    val endStatusContent: @Composable () -> Unit = {},
    val showEndStatusContent: Boolean = false,
    @DrawableRes val iconResourceId: Int = 0,
    val metadata: List<DataCardMetadata> = emptyList(),
    val actionLabels: List<DataCardActionLabel> = emptyList(),
    val buttons: List<DataCardButton> = emptyList(),
    val footerText: String = ""
)
