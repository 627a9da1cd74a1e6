/*
 * Defines a reusable row-scoped composable slot that renders the fixed label "Show Bottom Sheet".
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val showBottomSheetButtonContent: @Composable RowScope.() -> Unit = {
    Text("Show Bottom Sheet")
}
