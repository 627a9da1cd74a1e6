/*
 * Draws the filled close icon at a fixed size, using the caller's string as its accessibility
 * content description.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.Close

@Composable
internal fun DismissIcon(
    dismissIconDes: String
) {
    // The size is fixed here, so callers cannot pass their own modifier.
    val modifier = Modifier.size(20.dp)

    Icon(
         imageVector = PrismIcons.Filled.Close,
        contentDescription = dismissIconDes,
        modifier = modifier
    )
}
