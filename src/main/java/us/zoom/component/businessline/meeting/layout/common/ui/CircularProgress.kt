package us.zoom.component.businessline.meeting.layout.common.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.LocalZMPrismColors

/** Small indeterminate spinner sized to sit beside a line of 14sp status text. */
@Composable
fun CircularProgress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(16.dp),
        color = LocalZMPrismColors.current.textColor(),
        strokeWidth = 2.dp
    )
}
