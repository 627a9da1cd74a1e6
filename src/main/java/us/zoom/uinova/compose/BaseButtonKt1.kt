/*
 * Renders a centered, themed sample row of four video toggle buttons that covers every pairing of
 * checked or unchecked with enabled or disabled. A host can call the sample directly or pass it
 * anywhere composable content is expected. The Android context is read once during composition and
 * captured by the toast callbacks, which display whatever checked value a button reports back.
 */
package us.zoom.uinova.compose

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

object IconToggleButtonSamples:@Composable ()-> Unit {

    @Composable
    override fun invoke() {
        // LocalContext can only be read inside composition, not inside the plain callback lambdas
        // below, so it is captured here for the toasts.
        val context = LocalContext.current
        // Fills the available width with the theme's background color and centers the row
        // horizontally and vertically.
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(LocalZMPrismColors.current.backgroundColor()),
            contentAlignment = Alignment.Center
        ) {

            // spacedBy puts 16 dp between adjacent buttons only, not at the row's outer edges.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Enabled by default and unchecked, with a callback that ignores the reported
                // value.
                ZmIconToggleButton(
                    icon = ImageVector.vectorResource(R.drawable.zm_ic_video_cancel),
                    nameId = R.string.zm_btn_video,
                    isChecked = false,
                    onValueChange = {

                    }
                )

                // The toast concatenates the reported state, for example "enable isChecked=false"
                // when the callback receives false.
                ZmIconToggleButton(
                    icon = ImageVector.vectorResource(R.drawable.zm_ic_video_on),
                    nameId = R.string.zm_btn_video,
                    isChecked = true,
                    onValueChange = { isChecked ->
                        Toast.makeText(context, "enable isChecked=" + isChecked, Toast.LENGTH_SHORT)
                            .show()
                    }
                )

                // Disabled and unchecked, with a callback that does nothing.
                ZmIconToggleButton(
                    icon = ImageVector.vectorResource(R.drawable.zm_ic_video_cancel),
                    nameId = R.string.zm_btn_video,
                    isChecked = false,
                    enabled = false,
                    onValueChange = {

                    }
                )

                // Disabled and checked, with both onValueChange and onClick supplied, each
                // showing its own toast.
                ZmIconToggleButton(
                    icon = ImageVector.vectorResource(R.drawable.zm_ic_video_on),
                    nameId = R.string.zm_btn_video,
                    isChecked = true,
                    enabled = false,
                    onValueChange = { isChecked ->
                        Toast.makeText(
                            context,
                            "diabsle isChecked=" + isChecked,
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onClick = {
                        Toast.makeText(context, "diabsle and clickable", Toast.LENGTH_SHORT).show()
                    }
                )


            }
        }
    }

}
