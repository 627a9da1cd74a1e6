package us.zoom.component.businessline.meeting.feature.bar.top.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.videomeetings.R

/**
 * The switch-camera top bar button in both of its states, enabled and disabled, side by side.
 */
@Composable
internal fun SwitchCameraRow() {
    Row(modifier = Modifier.background(Color(0xFF1C1C1E))) {
        TopbarButton(R.drawable.icon_topbar_switch_camera, {}, true, "")
        TopbarButton(R.drawable.icon_topbar_switch_camera, {}, false, "")
    }
}
