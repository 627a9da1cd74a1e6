/*
 * Holds a composable slot drawing the filled Material warning icon at 20 dp with a fixed tint.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val warningIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Warning,
        contentDescription = null,
        modifier = Modifier
            .size(20.dp),
        tint = Color(0xFFFF2638)
    )
}
