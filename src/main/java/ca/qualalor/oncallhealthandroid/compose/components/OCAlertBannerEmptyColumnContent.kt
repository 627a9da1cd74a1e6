/*
 * Supplies a ColumnScope lambda that emits nothing, usable wherever an empty column slot is
 * required.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object OCAlertBannerEmptyColumnContent {
    val content: @Composable ColumnScope.() -> Unit = {
    }
}
